/*
 * Binds TabShopFragment's tabs, searchEt and viewPager to the inflated layout and sends a
 * debounced tap on the search field to onViewClicked. unbind clears the three fields and removes
 * that listener. It can run only once; a second call throws IllegalStateException.
 */
package com.syvanex.environment.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

public class TabShopFragment_ViewBinding implements Unbinder {
  private TabShopFragment target;

  private View view2131231283;

  public TabShopFragment_ViewBinding(final TabShopFragment target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
    // search_et is both a field and a click target, so one lookup supplies both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onViewClicked'");
    target.searchEt = Utils.castView(view, R.id.search_et, "field 'searchEt'", TextView.class);
    view2131231283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TabShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.searchEt = null;
    target.viewPager = null;

    // The listener is removed before the view reference is dropped, so the view no longer calls
    // back into the fragment.
    view2131231283.setOnClickListener(null);
    view2131231283 = null;
  }
}
