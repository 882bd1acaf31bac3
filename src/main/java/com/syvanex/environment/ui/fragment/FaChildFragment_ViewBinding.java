/*
 * Binds the swipe-refresh layout and the news RecyclerView fields to their views by id and clears
 * both on unbind. Each lookup fails if its id is missing or the view has another type.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class FaChildFragment_ViewBinding implements Unbinder {
  private FaChildFragment target;

  @UiThread
  public FaChildFragment_ViewBinding(FaChildFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.newsRv = Utils.findRequiredViewAsType(source, R.id.news_rv, "field 'newsRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaChildFragment target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.newsRv = null;
  }
}
