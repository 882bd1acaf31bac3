/*
 * Attaches debounced click listeners on the two login-option views of CompanyAccountActivity. Both
 * listeners forward the clicked view to onViewClicked, which tells them apart by id. No fields are
 * set on the activity, so unbind only removes the listeners and nulls the stored views; a second
 * unbind throws because target is already null.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class CompanyAccountActivity_ViewBinding implements Unbinder {
  private CompanyAccountActivity target;

  private View view2131231223;

  private View view2131230739;

  public CompanyAccountActivity_ViewBinding(CompanyAccountActivity target) {
    // The lookups start at the window's decor view, so this must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyAccountActivity_ViewBinding(final CompanyAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if this id is absent from the layout, and its message names the
    // bound method.
    view = Utils.findRequiredView(source, R.id.phone_login_tv, "method 'onViewClicked'");
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_phone_tv, "method 'onViewClicked'");
    view2131230739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131231223.setOnClickListener(null);
    view2131231223 = null;
    view2131230739.setOnClickListener(null);
    view2131230739 = null;
  }
}
