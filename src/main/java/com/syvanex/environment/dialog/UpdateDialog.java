/*
 * Update prompt: confirm hands the download URL to whichever app handles ACTION_VIEW for it, and
 * cancel only dismisses.
 */
package com.syvanex.environment.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.syvanex.environment.utils.Utils;

public class UpdateDialog extends BaseDialog {

    private String downLoadUrl;

    public UpdateDialog(Context context, String downLoadUrl) {
        super(context);
        this.downLoadUrl = downLoadUrl;
    }

    @Override
    protected void initView(View v) {
        TextView messageTv = v.findViewById(R.id.message_tv);

        TextView ensureTv = v.findViewById(R.id.ensure_tv);

        TextView cancelTv = v.findViewById(R.id.cancel_tv);

        ensureTv.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Uri.parse does not validate the string. If no app can handle the URI, startActivity
            // throws ActivityNotFoundException and the dismiss below is skipped.
            intent.setData(Uri.parse(downLoadUrl));
            mContext.startActivity(intent);
            // Runs only after the intent has started.
            dismissDialog();
        });

        cancelTv.setOnClickListener(view -> dismissDialog());

    }

    @Override
    protected void initDialogAttribute(DialogView dialog) {
        super.initDialogAttribute(dialog);
        dialog.setWidth(Utils.dip2px(mContext, 280));
        dialog.setHeight(Utils.dip2px(mContext, 150));
        dialog.setDimAmount(0.3f);
        dialog.setDimBehind(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }
}
