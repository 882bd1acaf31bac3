/*
 * Binds CourseRankActivity's view fields and click handlers with ButterKnife: the constructor
 * looks up each view by id under the source view, and unbind clears the same fields and listeners.
 * Three taps are routed: cycle_select_tv to onViewClicked, back_img to onBackClicked and search_tv
 * to onSearchClicked. The clickable views are kept in fields so unbind can remove their listeners,
 * and an instance can be unbound only once.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

public class CourseRankActivity_ViewBinding implements Unbinder {
  private CourseRankActivity target;

  private View cycleSelectView;

  private View backImgView;

  private View searchTvView;

  @UiThread
  public CourseRankActivity_ViewBinding(CourseRankActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseRankActivity_ViewBinding(final CourseRankActivity target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.rankRv = Utils.findRequiredViewAsType(source, R.id.rank_rv, "field 'rankRv'", RecyclerView.class);
    // cycle_select_tv is both stored in a field and clickable, so it is looked up once as a plain
    // view and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.cycle_select_tv, "field 'cycleSelectTv' and method 'onViewClicked'");
    target.cycleSelectTv = Utils.castView(view, R.id.cycle_select_tv, "field 'cycleSelectTv'", TextView.class);
    cycleSelectView = view;
    // The debouncing listener ignores a repeat tap that arrives in the same frame, so one quick
    // double tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onBackClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onSearchClicked'");
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseRankActivity target = this.target;
    // A second unbind throws here, because the first call sets target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.searchEt = null;
    target.rankRv = null;
    target.cycleSelectTv = null;

    cycleSelectView.setOnClickListener(null);
    cycleSelectView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
