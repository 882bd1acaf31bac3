/*
 * Finds the title view and the all-course list in the given root and stores them on
 * CourseAllActivity. unbind nulls both and throws if called again after target has been cleared.
 * No listeners are attached here.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.ui.view.TitleView;

public class CourseAllActivity_ViewBinding implements Unbinder {
  private CourseAllActivity target;

  public CourseAllActivity_ViewBinding(CourseAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseAllActivity_ViewBinding(CourseAllActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the requested
    // type, so a mismatch between layout and field surfaces here.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.allCourseRv = Utils.findRequiredViewAsType(source, R.id.all_course_rv, "field 'allCourseRv'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.allCourseRv = null;
  }
}
