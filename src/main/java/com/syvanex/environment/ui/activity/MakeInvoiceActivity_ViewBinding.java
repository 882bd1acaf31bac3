/*
 * Fills MakeInvoiceActivity's title bar, tab strip and pager from its layout, and nulls them again
 * on unbind.
 */
package com.syvanex.environment.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

public class MakeInvoiceActivity_ViewBinding implements Unbinder {
  private MakeInvoiceActivity target;

  /**
   * Looks views up under the window's decor view, so the content must already be set when this
   * runs.
   */
  public MakeInvoiceActivity_ViewBinding(MakeInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MakeInvoiceActivity_ViewBinding(MakeInvoiceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the message names
    // the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MakeInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail loudly.
    this.target = null;

    target.titleView = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
