/*
 * Fills MyCoinActivity's title bar, two coin labels and rules web view from its layout, and nulls
 * all four on unbind.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.MyWebView;
import com.syvanex.environment.ui.view.TitleView;

public class MyCoinActivity_ViewBinding implements Unbinder {
  private MyCoinActivity target;

  /**
   * Uses the decor view as the root, so binding must come after the content view is set.
   */
  public MyCoinActivity_ViewBinding(MyCoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCoinActivity_ViewBinding(MyCoinActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.coinAllTv = Utils.findRequiredViewAsType(source, R.id.coin_all_tv, "field 'coinAllTv'", TextView.class);
    target.coinCurrentTv = Utils.findRequiredViewAsType(source, R.id.coin_current_tv, "field 'coinCurrentTv'", TextView.class);
    // The web view field comes from the coin_get_rule_tv id, so the layout must place a MyWebView
    // under that id or this lookup throws.
    target.webViewRule = Utils.findRequiredViewAsType(source, R.id.coin_get_rule_tv, "field 'webViewRule'", MyWebView.class);
  }

  @Override
  public void unbind() {
    MyCoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.titleView = null;
    target.coinAllTv = null;
    target.coinCurrentTv = null;
    target.webViewRule = null;
  }
}
