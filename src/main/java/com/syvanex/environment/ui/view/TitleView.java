package com.syvanex.environment.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvanex.environment.R;

/**
 * The screens' title bar: a back image that finishes the host activity unless the screen sets its
 * own listener on back_img, the title (the titleText attribute or setTitle), and on the right a
 * text and two menu icons. Passing a null listener keeps the one set before.
 */
public class TitleView extends RelativeLayout {
    private final TextView titleTv;
    private final TextView rightTv;
    private final ImageView rightMenu;
    private final ImageView rightMenu2;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so the layout's views become this view's children and
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_title, this, true);
        titleTv = findViewById(R.id.title_tv);
        rightTv = findViewById(R.id.right_tv);
        rightMenu = findViewById(R.id.right_menu);
        rightMenu2 = findViewById(R.id.right_menu2);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        // With no titleText attribute, getString gives null and the title starts empty.
        titleTv.setText(a.getString(R.styleable.TitleView_titleText));
        // The TypedArray must be recycled once read; nothing reads from it after this line.
        a.recycle();
        // This only finishes when the view's context is the Activity itself. A wrapped context
        // fails the instanceof check, and tapping back then does nothing.
        findViewById(R.id.back_img).setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setRight(String text, OnClickListener listener) {
        setRight(text);
        if (listener != null) {
            rightTv.setOnClickListener(listener);
        }
    }

    /**
     * Changes only the right text; its listener stays.
     */
    public void setRight(String text) {
        rightTv.setText(text);
        rightTv.setVisibility(VISIBLE);
    }

    public void setRightMenu(int drawableRes, OnClickListener listener) {
        showMenu(rightMenu, drawableRes, listener);
    }

    public void setRightMenu2(int drawableRes, OnClickListener listener) {
        showMenu(rightMenu2, drawableRes, listener);
    }

    /**
     * This is shared by both menus. The image and visibility change even when the listener is
     * null.
     */
    private void showMenu(ImageView menu, int drawableRes, OnClickListener listener) {
        menu.setImageResource(drawableRes);
        menu.setVisibility(VISIBLE);
        if (listener != null) {
            menu.setOnClickListener(listener);
        }
    }
}
