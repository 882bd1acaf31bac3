/*
 * Looks up PlanListActivity's pager, tab strip and search field under a root view, and sends
 * clicks on search_tv to onViewClicked(View). unbind clears those references and the listener, and
 * it throws if called a second time.
 */
package com.syvanex.environment.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

public class PlanListActivity_ViewBinding implements Unbinder {
  private PlanListActivity target;

  private View view2131231289;

  /**
   * The activity window's decor view is the lookup root, so the content view must already be set.
   */
  public PlanListActivity_ViewBinding(PlanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanListActivity_ViewBinding(final PlanListActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    // search_tv is not stored on the activity; this class keeps it only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlanListActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabs = null;
    target.searchEt = null;

    view2131231289.setOnClickListener(null);
    view2131231289 = null;
  }
}
