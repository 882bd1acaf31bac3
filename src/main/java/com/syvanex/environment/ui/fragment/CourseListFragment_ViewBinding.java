/*
 * Binds the fragment's course list field to the RecyclerView with id course_rv and clears it on
 * unbind. The lookup fails if that id is missing or is not a RecyclerView.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class CourseListFragment_ViewBinding implements Unbinder {
  private CourseListFragment target;

  @UiThread
  public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
    this.target = target;

    target.courseRv = Utils.findRequiredViewAsType(source, R.id.course_rv, "field 'courseRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListFragment target = this.target;
    // The first unbind nulls target, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRv = null;
  }
}
