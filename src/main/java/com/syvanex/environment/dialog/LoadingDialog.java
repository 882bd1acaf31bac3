/*
 * Small centered square dialog that plays a frame animation while work runs. It cannot be closed
 * by touching outside it. When it is dismissed, it calls an optional OnDialogDismissListener.
 */
package com.syvanex.environment.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.syvanex.environment.utils.Utils;

public class LoadingDialog extends BaseDialog {

    private OnDialogDismissListener listener;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initView(View view) {
        ImageView loadingImg = view.findViewById(R.id.loading_img);
        // R.drawable.loading must be an animation-list, because the background is then cast to
        // AnimationDrawable; the animation starts each time initView runs.
        loadingImg.setBackgroundResource(R.drawable.loading);
        AnimationDrawable animSplash = (AnimationDrawable) loadingImg.getBackground();
        animSplash.start();
    }

    @Override
    protected void initDialogAttribute(DialogView dialogView) {
        super.initDialogAttribute(dialogView);

        // The listener field is read at dismiss time, so setOnDialogDismissListener may be called
        // before or after this; with no listener, nothing is called.
        dialogView.setOnDialogDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        // 60dp converted to pixels and used for both sides, which keeps the dialog square.
        int width = Utils.dip2px(mContext, 60);

        dialogView.setWidth(width);
        dialogView.setHeight(width);
        dialogView.setGravity(Gravity.CENTER);
        // Touches outside the dialog are ignored, so the dialog stays up until code dismisses it.
        dialogView.setCanceledOnTouchOutside(false);
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.listener = listener;
    }

    public interface OnDialogDismissListener {
        void onDismiss();
    }
}
