/*
 * Binds the date text and the invoice list, and attaches a click listener to the date text that
 * calls onViewClicked. The clicked view is kept in view7f080145 so unbind can detach the listener
 * after clearing the fields.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.SwipeRecyclerView;

public class InvoiceCompleteFragment_ViewBinding implements Unbinder {
  private InvoiceCompleteFragment target;

  private View view7f080145;

  @UiThread
  public InvoiceCompleteFragment_ViewBinding(InvoiceCompleteFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so the same view serves as both the field and the
    // click source. The lookup fails if the id is missing or the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.invoice_date_tv, "field 'invoiceDateTv' and method 'onViewClicked'");
    target.invoiceDateTv = Utils.castView(view, R.id.invoice_date_tv, "field 'invoiceDateTv'", TextView.class);
    view7f080145 = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, so rapid taps
    // trigger onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceCompleteFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceDateTv = null;
    target.rv = null;

    // Removing the listener drops its reference to the fragment, so the view no longer reaches a
    // cleared target.
    view7f080145.setOnClickListener(null);
    view7f080145 = null;
  }
}
