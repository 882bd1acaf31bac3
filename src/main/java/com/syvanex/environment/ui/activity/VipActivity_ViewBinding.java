/*
 * Connects VipActivity's view fields to the views of its layout and sends clicks on the payment
 * rows and the buy button to its onViewClicked, using ButterKnife. The constructor looks up every
 * required view, fills the activity's fields and keeps each clickable view so that unbind can
 * later remove its listener. unbind may run only once: it clears the activity's fields and all
 * stored listeners.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.ShapeTextView;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * Clickable views are kept here as well as in the activity's fields, because unbind needs them
   * to detach the listeners after the activity's fields have been set to null.
   */
  private View coinLayoutView;

  private View wxLayoutView;

  private View zfbLayoutView;

  private View buyTvView;

  /**
   * This view has no field in the activity; it is kept only so that its listener can be removed.
   */
  private View fapiaoLayoutView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Binds against the window's decor view, so every id below must be found in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // rather than leaving the field null.
    target.meHead = Utils.findRequiredViewAsType(source, R.id.me_head, "field 'meHead'", ImageView.class);
    target.meNameTv = Utils.findRequiredViewAsType(source, R.id.me_name_tv, "field 'meNameTv'", TextView.class);
    target.meVipDeadline = Utils.findRequiredViewAsType(source, R.id.me_vip_deadline, "field 'meVipDeadline'", TextView.class);
    target.vipPriceRv = Utils.findRequiredViewAsType(source, R.id.vip_price_rv, "field 'vipPriceRv'", RecyclerView.class);
    target.coinSelectImg = Utils.findRequiredViewAsType(source, R.id.coin_select_img, "field 'coinSelectImg'", ImageView.class);
    // Clickable views are looked up as plain View first, so the same instance can be cast into the
    // field, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.coin_layout, "field 'coinLayout' and method 'onViewClicked'");
    target.coinLayout = Utils.castView(view, R.id.coin_layout, "field 'coinLayout'", RelativeLayout.class);
    coinLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap on buy_tv does
    // not create two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxSelectImg = Utils.findRequiredViewAsType(source, R.id.wx_select_img, "field 'wxSelectImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wx_layout, "field 'wxLayout' and method 'onViewClicked'");
    target.wxLayout = Utils.castView(view, R.id.wx_layout, "field 'wxLayout'", RelativeLayout.class);
    wxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zfbSelectImg = Utils.findRequiredViewAsType(source, R.id.zfb_select_img, "field 'zfbSelectImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zfb_layout, "field 'zfbLayout' and method 'onViewClicked'");
    target.zfbLayout = Utils.castView(view, R.id.zfb_layout, "field 'zfbLayout'", RelativeLayout.class);
    zfbLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_tv, "field 'buyTv' and method 'onViewClicked'");
    target.buyTv = Utils.castView(view, R.id.buy_tv, "field 'buyTv'", ShapeTextView.class);
    buyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payTypeLayout = Utils.findRequiredViewAsType(source, R.id.pay_type_layout, "field 'payTypeLayout'", LinearLayout.class);
    // Clicks on this view also go to onViewClicked. Its id matches none of the cases there, so it
    // ends in default.
    view = Utils.findRequiredView(source, R.id.fapiao_layout, "method 'onViewClicked'");
    fapiaoLayoutView = view;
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
    VipActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meHead = null;
    target.meNameTv = null;
    target.meVipDeadline = null;
    target.vipPriceRv = null;
    target.coinSelectImg = null;
    target.coinLayout = null;
    target.wxSelectImg = null;
    target.wxLayout = null;
    target.zfbSelectImg = null;
    target.zfbLayout = null;
    target.moneyTv = null;
    target.buyTv = null;
    target.payTypeLayout = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // activity.
    coinLayoutView.setOnClickListener(null);
    coinLayoutView = null;
    wxLayoutView.setOnClickListener(null);
    wxLayoutView = null;
    zfbLayoutView.setOnClickListener(null);
    zfbLayoutView = null;
    buyTvView.setOnClickListener(null);
    buyTvView = null;
    fapiaoLayoutView.setOnClickListener(null);
    fapiaoLayoutView = null;
  }
}
