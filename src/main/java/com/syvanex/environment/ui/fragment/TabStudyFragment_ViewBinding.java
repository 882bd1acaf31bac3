/*
 * Connects TabStudyFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields, and gives the four clickable views listeners that forward to
 * onViewClicked. The clickable views are also kept here, so unbind can detach their listeners
 * after it clears the fragment's fields.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.SwipeRecyclerView;

public class TabStudyFragment_ViewBinding implements Unbinder {
  private TabStudyFragment target;

  /**
   * Held only so unbind can remove the click listener; the fragment's field for the same view is
   * cleared separately.
   */
  private View courseCompanyView;
  private View courseStatusView;
  private View courseTypeView;
  private View myCourseView;

  @UiThread
  public TabStudyFragment_ViewBinding(final TabStudyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and the quoted text names the field in that error.
    target.totalCourseNum = Utils.findRequiredViewAsType(source, R.id.total_course_num, "field 'totalCourseNum'", TextView.class);
    target.finishCourseNum = Utils.findRequiredViewAsType(source, R.id.finish_course_num, "field 'finishCourseNum'", TextView.class);
    target.studyCourseNum = Utils.findRequiredViewAsType(source, R.id.study_course_num, "field 'studyCourseNum'", TextView.class);
    target.allStudyTime = Utils.findRequiredViewAsType(source, R.id.all_study_time, "field 'allStudyTime'", TextView.class);
    target.todayStudyTime = Utils.findRequiredViewAsType(source, R.id.today_study_time, "field 'todayStudyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_company_tv, "field 'courseCompanyTv' and method 'onViewClicked'");
    target.courseCompanyTv = Utils.castView(view, R.id.course_company_tv, "field 'courseCompanyTv'", TextView.class);
    courseCompanyView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a double tap
    // opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_status_tv, "field 'courseStatusTv' and method 'onViewClicked'");
    target.courseStatusTv = Utils.castView(view, R.id.course_status_tv, "field 'courseStatusTv'", TextView.class);
    courseStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_type_tv, "field 'courseTypeTv' and method 'onViewClicked'");
    target.courseTypeTv = Utils.castView(view, R.id.course_type_tv, "field 'courseTypeTv'", TextView.class);
    courseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myCourseRv = Utils.findRequiredViewAsType(source, R.id.my_course_rv, "field 'myCourseRv'", SwipeRecyclerView.class);
    // my_course_tv has no fragment field; it is looked up only so the click listener can be
    // attached.
    view = Utils.findRequiredView(source, R.id.my_course_tv, "method 'onViewClicked'");
    myCourseView = view;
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
    TabStudyFragment target = this.target;
    // The first call sets target to null, so this check makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalCourseNum = null;
    target.finishCourseNum = null;
    target.studyCourseNum = null;
    target.allStudyTime = null;
    target.todayStudyTime = null;
    target.courseCompanyTv = null;
    target.courseStatusTv = null;
    target.courseTypeTv = null;
    target.myCourseRv = null;

    // Listeners are detached so the views stop holding callbacks that reference the fragment.
    courseCompanyView.setOnClickListener(null);
    courseCompanyView = null;
    courseStatusView.setOnClickListener(null);
    courseStatusView = null;
    courseTypeView.setOnClickListener(null);
    courseTypeView = null;
    myCourseView.setOnClickListener(null);
    myCourseView = null;
  }
}
