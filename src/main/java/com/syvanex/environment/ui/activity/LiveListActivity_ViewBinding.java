/*
 * Binds LiveListActivity's pager, tabs and search field, and wires the search button's clicks to
 * the activity's onViewClicked. unbind nulls those fields and detaches the listener, so the button
 * no longer holds the activity through it.
 */
package com.syvanex.environment.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  /**
   * Held so that unbind can remove the click listener, which captures target.
   */
  private View searchTvView;

  public LiveListActivity_ViewBinding(LiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveListActivity_ViewBinding(final LiveListActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    searchTvView = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    // A debouncing listener ignores a click that arrives before it re-enables after the previous
    // one, so a quick double tap runs a single search.
    searchTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LiveListActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabs = null;
    target.searchEt = null;

    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
