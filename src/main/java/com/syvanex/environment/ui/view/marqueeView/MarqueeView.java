/*
 * Shows the notice titles one after another in a ViewFlipper. Each title is a single-line
 * TextView, cut with an ellipsis when too long. Titles fade in and out every 3 seconds.
 * startWithList replaces whatever was shown before.
 */
package com.syvanex.environment.ui.view.marqueeView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.syvanex.environment.R;
import com.syvanex.environment.bean.NoticeBean;

import java.util.List;

/**
 * Shows the notices' titles one after another, each for a few seconds.
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each title stays for 3000 ms before the next one fades in.
        setFlipInterval(3000);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    public void startWithList(List<NoticeBean> notices) {
        // Stops and clears first, so a second call replaces the old titles instead of adding to
        // them.
        stopFlipping();
        removeAllViews();
        for (NoticeBean notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setText(notice.getNoticeTitle());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(getResources().getColor(R.color.color_333333));
            // The size is 13sp, because setTextSize(float) takes scaled pixels.
            textView.setTextSize(13);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single title stays still. An empty list shows nothing and does not flip.
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}
