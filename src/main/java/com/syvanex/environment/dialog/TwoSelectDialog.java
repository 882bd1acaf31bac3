/*
 * Confirmation dialog with a message and two caller-labelled buttons. Cancel only dismisses, while
 * confirm runs the caller's listener.
 */
package com.syvanex.environment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.syvanex.environment.utils.Utils;

public class TwoSelectDialog extends BaseDialog {

    private String message;
    private String sureText;
    private String cancelText;
    /**
     * Runs on confirm in place of any built-in action. This class does not dismiss on confirm, so
     * the listener must close the dialog itself if it should go away.
     */
    private View.OnClickListener ensureListener;

    public TwoSelectDialog(Context context, String message, String sureText, String cancelText, View.OnClickListener listener) {
        super(context);
        this.message = message;
        this.sureText = sureText;
        this.cancelText = cancelText;
        this.ensureListener = listener;
    }

    @Override
    protected void initView(View v) {
        TextView messageTv = v.findViewById(R.id.message_tv);
        messageTv.setText(message);

        TextView ensureTv = v.findViewById(R.id.ensure_tv);
        ensureTv.setText(sureText);
        // A null listener leaves the confirm button with no click action.
        ensureTv.setOnClickListener(ensureListener);

        TextView cancelTv = v.findViewById(R.id.cancel_tv);
        cancelTv.setText(cancelText);
        cancelTv.setOnClickListener(view -> dismissDialog());


    }

    @Override
    protected void initDialogAttribute(DialogView dialog) {
        super.initDialogAttribute(dialog);
        dialog.setWidth(Utils.getScreenWidth(mContext) - Utils.dip2px(mContext, 75));
        dialog.setHeight(Utils.dip2px(mContext, 150));
        dialog.setDimAmount(0.3f);
        dialog.setDimBehind(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_two_select;
    }
}
