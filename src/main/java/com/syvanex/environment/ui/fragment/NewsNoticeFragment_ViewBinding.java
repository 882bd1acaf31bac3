/*
 * Butter Knife binding for NewsNoticeFragment. The constructor finds the viewpager and tabs views
 * in source, checks each against its expected class, and assigns the fields. unbind nulls both
 * fields and the target, and a second unbind throws IllegalStateException.
 */
package com.syvanex.environment.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

public class NewsNoticeFragment_ViewBinding implements Unbinder {
  private NewsNoticeFragment target;

  public NewsNoticeFragment_ViewBinding(NewsNoticeFragment target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
  }

  @Override
  public void unbind() {
    NewsNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabs = null;
  }
}
