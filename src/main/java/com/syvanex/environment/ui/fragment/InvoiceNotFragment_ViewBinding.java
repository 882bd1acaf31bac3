/*
 * Binds InvoiceNotFragment's views from the inflated layout and routes clicks on four views to its
 * onViewClicked. The constructor looks up each required view, assigns the fragment's fields, and
 * keeps the clickable views in the numbered fields so that unbind can detach their listeners.
 * unbind clears the fragment's view fields and the listeners. A second call to unbind throws
 * IllegalStateException.
 */
package com.syvanex.environment.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.SwipeRecyclerView;

public class InvoiceNotFragment_ViewBinding implements Unbinder {
  private InvoiceNotFragment target;

  private View view2131231045;

  private View view2131231211;

  private View view2131230769;

  private View view2131231185;

  public InvoiceNotFragment_ViewBinding(final InvoiceNotFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description names the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.invoice_date_tv, "field 'invoiceDateTv' and method 'onViewClicked'");
    target.invoiceDateTv = Utils.castView(view, R.id.invoice_date_tv, "field 'invoiceDateTv'", TextView.class);
    view2131231045 = view;
    // DebouncingOnClickListener drops repeat clicks until its re-enable task runs on the main
    // thread, so one tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SwipeRecyclerView.class);
    target.selectPriceTv = Utils.findRequiredViewAsType(source, R.id.select_price_tv, "field 'selectPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.page_check_tv, "field 'pageCheckTv' and method 'onViewClicked'");
    target.pageCheckTv = Utils.castView(view, R.id.page_check_tv, "field 'pageCheckTv'", TextView.class);
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_check_tv, "field 'allCheckTv' and method 'onViewClicked'");
    target.allCheckTv = Utils.castView(view, R.id.all_check_tv, "field 'allCheckTv'", TextView.class);
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // next_tv has no field in the fragment; only its click is wired.
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'onViewClicked'");
    view2131231185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceNotFragment target = this.target;
    // Nulling target first makes a repeated unbind fail at once instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceDateTv = null;
    target.rv = null;
    target.selectPriceTv = null;
    target.pageCheckTv = null;
    target.allCheckTv = null;

    // Removing the listeners means these views no longer hold the listener objects that capture
    // the fragment.
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131231185.setOnClickListener(null);
    view2131231185 = null;
  }
}
