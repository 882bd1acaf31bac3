/*
 * Fills CourseBuyDialog's view fields from an inflated source view and routes taps on seven of
 * them to its onViewClicked. Each view is looked up by id, type-checked and stored in the dialog's
 * package-private fields. The views that get listeners are also kept here so unbind can detach
 * them. unbind clears all fields and listeners and works only once.
 */
package com.syvanex.environment.dialog;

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

public class CourseBuyDialog_ViewBinding implements Unbinder {
   /**
    * Set to null by unbind; that null is what makes a second unbind throw.
    */
   private CourseBuyDialog target;

   /**
    * Kept only so unbind can remove the click listeners.
    */
   private View priceYearClick;
   private View priceForeverClick;
   private View fapiaoClick;
   private View coinClick;
   private View wxClick;
   private View zfbClick;
   private View buyClick;

   public CourseBuyDialog_ViewBinding(final CourseBuyDialog target, View source) {
      this.target = target;

      View view;
      // Fails with the given description if the layout has no view with this id.
      view = Utils.findRequiredView(source, R.id.price_year_tv, "field 'priceYearTv' and method 'onViewClicked'");
      // Checks that the found view is of the expected class before it is stored.
      target.priceYearTv = Utils.castView(view, R.id.price_year_tv, "field 'priceYearTv'", TextView.class);
      priceYearClick = view;
      // ButterKnife's debouncing listener ignores rapid repeat clicks, and the lock is shared
      // across all its instances, so one tap cannot fire two options at once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.price_forever_tv, "field 'priceForeverTv' and method 'onViewClicked'");
      target.priceForeverTv = Utils.castView(view, R.id.price_forever_tv, "field 'priceForeverTv'", TextView.class);
      priceForeverClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // Wired to onViewClicked like the other options.
      view = Utils.findRequiredView(source, R.id.fapiao_layout, "field 'fapiaoLayout' and method 'onViewClicked'");
      target.fapiaoLayout = Utils.castView(view, R.id.fapiao_layout, "field 'fapiaoLayout'", RelativeLayout.class);
      fapiaoClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // The select images are only looked up; taps go to their enclosing layouts.
      target.coinSelectImg = Utils.findRequiredViewAsType(source, R.id.coin_select_img, "field 'coinSelectImg'", ImageView.class);
      view = Utils.findRequiredView(source, R.id.coin_layout, "field 'coinLayout' and method 'onViewClicked'");
      target.coinLayout = Utils.castView(view, R.id.coin_layout, "field 'coinLayout'", RelativeLayout.class);
      coinClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      target.wxSelectImg = Utils.findRequiredViewAsType(source, R.id.wx_select_img, "field 'wxSelectImg'", ImageView.class);
      view = Utils.findRequiredView(source, R.id.wx_layout, "field 'wxLayout' and method 'onViewClicked'");
      target.wxLayout = Utils.castView(view, R.id.wx_layout, "field 'wxLayout'", RelativeLayout.class);
      wxClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      target.zfbSelectImg = Utils.findRequiredViewAsType(source, R.id.zfb_select_img, "field 'zfbSelectImg'", ImageView.class);
      view = Utils.findRequiredView(source, R.id.zfb_layout, "field 'zfbLayout' and method 'onViewClicked'");
      target.zfbLayout = Utils.castView(view, R.id.zfb_layout, "field 'zfbLayout'", RelativeLayout.class);
      zfbClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
      view = Utils.findRequiredView(source, R.id.buy_tv, "field 'buyTv' and method 'onViewClicked'");
      target.buyTv = Utils.castView(view, R.id.buy_tv, "field 'buyTv'", ShapeTextView.class);
      buyClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // Stored with no listener.
      target.payTypeLayout = Utils.findRequiredViewAsType(source, R.id.pay_type_layout, "field 'payTypeLayout'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      // A local copy lets the field be nulled first while the dialog's fields are still cleared.
      CourseBuyDialog target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      // Clears the dialog's references to its views.
      target.priceYearTv = null;
      target.priceForeverTv = null;
      target.fapiaoLayout = null;
      target.coinSelectImg = null;
      target.coinLayout = null;
      target.wxSelectImg = null;
      target.wxLayout = null;
      target.zfbSelectImg = null;
      target.zfbLayout = null;
      target.moneyTv = null;
      target.buyTv = null;
      target.payTypeLayout = null;

      // Removing the listeners stops the views from keeping the dialog reachable through their
      // click handlers.
      priceYearClick.setOnClickListener(null);
      priceYearClick = null;
      priceForeverClick.setOnClickListener(null);
      priceForeverClick = null;
      fapiaoClick.setOnClickListener(null);
      fapiaoClick = null;
      coinClick.setOnClickListener(null);
      coinClick = null;
      wxClick.setOnClickListener(null);
      wxClick = null;
      zfbClick.setOnClickListener(null);
      zfbClick = null;
      buyClick.setOnClickListener(null);
      buyClick = null;
   }
}
