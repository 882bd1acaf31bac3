/*
 * Looks up the title view and the swipe list in the given root and stores them on the activity.
 * unbind nulls both fields and may run only once, since it clears target and throws on a second
 * call. No click listeners are attached.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.ui.view.TitleView;

public class CategoryCourseListActivity_ViewBinding implements Unbinder {
  private CategoryCourseListActivity target;

  public CategoryCourseListActivity_ViewBinding(CategoryCourseListActivity target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryCourseListActivity_ViewBinding(CategoryCourseListActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.courseRv = Utils.findRequiredViewAsType(source, R.id.course_rv, "field 'courseRv'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.courseRv = null;
  }
}
