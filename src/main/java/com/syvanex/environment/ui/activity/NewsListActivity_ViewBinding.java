/*
 * Binds NewsListActivity's filter rows, list, labels and search box from its layout, and sends
 * clicks on the category row, the year row and the search button to the single onViewClicked
 * handler. Each clickable view is kept in its own field so unbind can detach its listener. The
 * one-argument constructor searches the window's decor view, and unbind clears every field and
 * listener exactly once.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.SwipeRecyclerView;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  /**
   * Each of these three clickable views is kept only so unbind can remove its listener.
   */
  private View newsClassifyView;

  private View newsSelectView;

  private View searchTvView;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing view is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.news_classify, "field 'newsClassify' and method 'onViewClicked'");
    target.newsClassify = Utils.castView(view, R.id.news_classify, "field 'newsClassify'", RelativeLayout.class);
    newsClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked tells the three sources apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_select, "field 'newsSelect' and method 'onViewClicked'");
    target.newsSelect = Utils.castView(view, R.id.news_select, "field 'newsSelect'", RelativeLayout.class);
    newsSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only read or updated by the activity and take no listener.
    target.newsRv = Utils.findRequiredViewAsType(source, R.id.news_rv, "field 'newsRv'", SwipeRecyclerView.class);
    target.classifyTv = Utils.findRequiredViewAsType(source, R.id.classify_tv, "field 'classifyTv'", TextView.class);
    target.selectTv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'selectTv'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    // The search button has no field in the activity; it is looked up only to wire its click.
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    searchTvView = view;
    // Like the other two, this debouncing listener filters rapid repeat taps, so a burst does not
    // trigger several refreshes.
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
    NewsListActivity target = this.target;
    // A second unbind throws, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsClassify = null;
    target.newsSelect = null;
    target.newsRv = null;
    target.classifyTv = null;
    target.selectTv = null;
    target.searchEt = null;

    // Each stored view has its listener removed before the reference is dropped, so none can reach
    // the released activity.
    newsClassifyView.setOnClickListener(null);
    newsClassifyView = null;
    newsSelectView.setOnClickListener(null);
    newsSelectView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
