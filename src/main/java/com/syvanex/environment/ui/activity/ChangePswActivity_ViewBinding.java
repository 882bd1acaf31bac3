/*
 * Binds the two password fields onto ChangePswActivity and attaches a debounced click listener on
 * the submit view. That listener calls the no-argument onViewClicked. unbind clears the fields and
 * the listener and may run only once, because it clears target and a second call throws.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class ChangePswActivity_ViewBinding implements Unbinder {
  private ChangePswActivity target;

  private View view2131231368;

  public ChangePswActivity_ViewBinding(ChangePswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
    this.target = target;

    View view;
    target.pswEt = Utils.findRequiredViewAsType(source, R.id.psw_et, "field 'pswEt'", EditText.class);
    target.pswAgainEt = Utils.findRequiredViewAsType(source, R.id.psw_again_et, "field 'pswAgainEt'", EditText.class);
    // This view is not stored on the activity; it is kept here only so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.take_psw_tv, "method 'onViewClicked'");
    view2131231368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pswEt = null;
    target.pswAgainEt = null;

    // Clearing the listener drops the activity reference captured by the anonymous class.
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
  }
}
