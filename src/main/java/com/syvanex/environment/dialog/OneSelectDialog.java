/*
 * Shows one message with a single confirm button whose only action is to close the dialog. The
 * three overrides give BaseDialog the layout to inflate, fill and wire the inflated views, and
 * size and dim the dialog window.
 */
package com.syvanex.environment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.syvanex.environment.utils.Utils;

public class OneSelectDialog extends BaseDialog {
    /**
     * Text for message_tv; it is set once in the constructor and read only when the view is built.
     */
    private String message;

    public OneSelectDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void initView(View v) {
        TextView messageTv = v.findViewById(R.id.message_tv);
        messageTv.setText(message);

        TextView sureTv = v.findViewById(R.id.ensure_tv);

        // Confirm gives no callback to the caller; it only dismisses.
        sureTv.setOnClickListener(view -> dismissDialog());
    }

    @Override
    protected void initDialogAttribute(DialogView dialog) {
        super.initDialogAttribute(dialog);
        // Width is the screen width less 75 dp, so it scales with the device, while height stays a
        // fixed 100 dp.
        dialog.setWidth(Utils.getScreenWidth(mContext) - Utils.dip2px(mContext, 75));
        dialog.setHeight(Utils.dip2px(mContext, 100));
        dialog.setDimAmount(0.5f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_one_select;
    }
}
