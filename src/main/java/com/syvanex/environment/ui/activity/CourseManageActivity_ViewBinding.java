/*
 * Binds CourseManageActivity's four annotated fields to views found by id and routes taps on the
 * distribute view to onViewClicked through a debouncing listener. The required lookups throw if a
 * view is missing or has the wrong type, and the message names the field. unbind can run only
 * once: it nulls the fields, detaches the listener, and throws on a second call.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

@UiThread
public class CourseManageActivity_ViewBinding implements Unbinder {
  private CourseManageActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View view7f0800bb;

  @UiThread
  public CourseManageActivity_ViewBinding(CourseManageActivity target) {
    // Searches the activity's whole window for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseManageActivity_ViewBinding(final CourseManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // A single lookup serves both the distributeTv field and the click binding.
    view = Utils.findRequiredView(source, R.id.course_distribute_tv, "field 'distributeTv' and method 'onViewClicked'");
    target.distributeTv = Utils.castView(view, R.id.course_distribute_tv, "field 'distributeTv'", ShapeTextView.class);
    view7f0800bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseManageActivity target = this.target;
    // Clearing target first makes any repeated unbind fail fast instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tabs = null;
    target.viewpager = null;
    target.distributeTv = null;

    // Removing the listener stops the view from referencing the activity after unbinding.
    view7f0800bb.setOnClickListener(null);
    view7f0800bb = null;
  }
}
