/*
 * Fills PlanChildFragment's refresh layout and list fields from the views with ids swipeRefresh
 * and news_rv in the inflated layout, and sets both fields back to null on unbind.
 */
package com.syvanex.environment.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class PlanChildFragment_ViewBinding implements Unbinder {
  private PlanChildFragment target;

  /**
   * findRequiredViewAsType fails straight away if an id is missing or the view has the wrong type,
   * instead of leaving a null field that would fail later.
   */
  public PlanChildFragment_ViewBinding(PlanChildFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.newsRv = Utils.findRequiredViewAsType(source, R.id.news_rv, "field 'newsRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlanChildFragment target = this.target;
    // unbind may be called only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.newsRv = null;
  }
}
