/*
 * Fills ShopCourseFragment's refresh layout and list fields from the views with ids swipe and
 * course_rv in the inflated layout, and sets both fields back to null on unbind.
 */
package com.syvanex.environment.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class ShopCourseFragment_ViewBinding implements Unbinder {
  private ShopCourseFragment target;

  /**
   * Each lookup fails at once if its id is missing or the view has the wrong type, so loadData
   * never sees a null field.
   */
  public ShopCourseFragment_ViewBinding(ShopCourseFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.courseRv = Utils.findRequiredViewAsType(source, R.id.course_rv, "field 'courseRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopCourseFragment target = this.target;
    // unbind may be called only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.courseRv = null;
  }
}
