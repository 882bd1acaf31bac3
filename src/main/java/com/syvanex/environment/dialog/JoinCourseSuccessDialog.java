/*
 * Centered 260dp-wide dialog built from dialog_join_success, where both the text button and the
 * close icon simply dismiss it.
 */
package com.syvanex.environment.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.syvanex.environment.utils.Utils;

public class JoinCourseSuccessDialog extends BaseDialog {

   public JoinCourseSuccessDialog(Context context) {
      super(context);
   }

   @Override
   protected void initView(View view) {
      // The layout must contain both ids, since findViewById returns null for a missing one and
      // setOnClickListener would then fail.
      View meKnowTv =view.findViewById(R.id.me_know_tv);
      View closeImg = view.findViewById(R.id.join_success_close_img);


      meKnowTv.setOnClickListener(v -> {dismissDialog();});

      closeImg.setOnClickListener(v -> {dismissDialog();});

   }

   @Override
   protected void initDialogAttribute(DialogView dialogView) {
      super.initDialogAttribute(dialogView);
      // Converts 260dp to pixels for this screen's density.
      dialogView.setWidth(Utils.dip2px(mContext, 260));
      dialogView.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
      dialogView.setGravity(Gravity.CENTER);
      dialogView.setDimAmount(0.5f);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.dialog_join_success;
   }
}
