/*
 * Finds StaffManageActivity's title, department text, list, manage button and select-all text by
 * id under a root. Clicks on the three clickable views go through debouncing listeners to the
 * shared onViewClicked(View). Each clickable view is kept in a field so unbind can detach its
 * listener. unbind also nulls the activity's fields and throws if it runs twice.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.ui.view.TitleView;

public class StaffManageActivity_ViewBinding implements Unbinder {
  private StaffManageActivity target;

  /**
   * This field and the next two let unbind remove the click listeners.
   */
  private View departmentTvView;

  private View staffManageTvView;

  private View allSelectTvView;

  @UiThread
  public StaffManageActivity_ViewBinding(StaffManageActivity target) {
    // The window's decor view is used as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManageActivity_ViewBinding(final StaffManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    // A missing view throws, and the text names both the field and the handler in that error.
    view = Utils.findRequiredView(source, R.id.department_tv, "field 'departmentTv' and method 'onViewClicked'");
    target.departmentTv = Utils.castView(view, R.id.department_tv, "field 'departmentTv'", TextView.class);
    departmentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.staffRv = Utils.findRequiredViewAsType(source, R.id.staff_rv, "field 'staffRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.staff_manage_tv, "field 'staffManageTv' and method 'onViewClicked'");
    target.staffManageTv = Utils.castView(view, R.id.staff_manage_tv, "field 'staffManageTv'", ShapeTextView.class);
    staffManageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_select_tv, "field 'allSelectTv' and method 'onViewClicked'");
    target.allSelectTv = Utils.castView(view, R.id.all_select_tv, "field 'allSelectTv'", TextView.class);
    allSelectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffManageActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.departmentTv = null;
    target.staffRv = null;
    target.staffManageTv = null;
    target.allSelectTv = null;

    // Listeners are removed before the fields are dropped, so the views no longer call back into
    // the activity.
    departmentTvView.setOnClickListener(null);
    departmentTvView = null;
    staffManageTvView.setOnClickListener(null);
    staffManageTvView = null;
    allSelectTvView.setOnClickListener(null);
    allSelectTvView = null;
  }
}
