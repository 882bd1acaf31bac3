/*
 * Links AddInvoiceActivity to its layout: it finds each view by id, casts it and stores it in the
 * activity's fields. It also attaches debouncing click listeners to the five clickable views, each
 * forwarding to target.onViewClicked. Those five views are kept in the viewNNN fields so unbind()
 * can detach their listeners. unbind() clears every field it set and can run only once.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.ui.view.TitleView;

public class AddInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as already released.
   */
  private AddInvoiceActivity target;

  /**
   * Holds the invoice_company view so unbind() can remove its listener.
   */
  private View view2131231040;

  private View view2131231047;

  private View view2131231043;

  private View view2131231044;

  /**
   * Holds the commit_tv view so unbind() can remove its listener.
   */
  private View view2131230885;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set, or the required lookups fail.
   */
  public AddInvoiceActivity_ViewBinding(AddInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required id that is missing makes the lookup throw, with the quoted field and method
   * description in the message.
   */
  public AddInvoiceActivity_ViewBinding(final AddInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    // Views that need both a field and a click listener are looked up once and then cast; views
    // that only need a field use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.invoice_company, "field 'invoiceCompany' and method 'onViewClicked'");
    target.invoiceCompany = Utils.castView(view, R.id.invoice_company, "field 'invoiceCompany'", TextView.class);
    view2131231040 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a quick double tap on
    // commit from normally reaching addInvoice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_personal, "field 'invoicePersonal' and method 'onViewClicked'");
    target.invoicePersonal = Utils.castView(view, R.id.invoice_personal, "field 'invoicePersonal'", TextView.class);
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.invoiceHeadEt = Utils.findRequiredViewAsType(source, R.id.invoice_head_et, "field 'invoiceHeadEt'", EditText.class);
    target.invoiceCodeEt = Utils.findRequiredViewAsType(source, R.id.invoice_code_et, "field 'invoiceCodeEt'", EditText.class);
    target.invoiceBankEt = Utils.findRequiredViewAsType(source, R.id.invoice_bank_et, "field 'invoiceBankEt'", EditText.class);
    target.invoiceBankCardEt = Utils.findRequiredViewAsType(source, R.id.invoice_bank_card_et, "field 'invoiceBankCardEt'", EditText.class);
    // The fields named for bank address and bank phone are bound to the company address and
    // company phone ids.
    target.invoiceBankAddressEt = Utils.findRequiredViewAsType(source, R.id.invoice_company_address_et, "field 'invoiceBankAddressEt'", EditText.class);
    target.invoiceBankPhoneEt = Utils.findRequiredViewAsType(source, R.id.invoice_company_phone_et, "field 'invoiceBankPhoneEt'", EditText.class);
    target.companyInvoiceLayout = Utils.findRequiredViewAsType(source, R.id.company_invoice_layout, "field 'companyInvoiceLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.invoice_content_definite, "field 'invoiceContentDefinite' and method 'onViewClicked'");
    target.invoiceContentDefinite = Utils.castView(view, R.id.invoice_content_definite, "field 'invoiceContentDefinite'", TextView.class);
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_content_des, "field 'invoiceContentDes' and method 'onViewClicked'");
    target.invoiceContentDes = Utils.castView(view, R.id.invoice_content_des, "field 'invoiceContentDes'", TextView.class);
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound to the email_tv id, but cast to EditText.
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", ShapeTextView.class);
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddInvoiceActivity target = this.target;
    // A second call throws here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views once the binding is released.
    target.titleView = null;
    target.invoiceCompany = null;
    target.invoicePersonal = null;
    target.invoiceHeadEt = null;
    target.invoiceCodeEt = null;
    target.invoiceBankEt = null;
    target.invoiceBankCardEt = null;
    target.invoiceBankAddressEt = null;
    target.invoiceBankPhoneEt = null;
    target.companyInvoiceLayout = null;
    target.invoiceContentDefinite = null;
    target.invoiceContentDes = null;
    target.emailEt = null;
    target.commitTv = null;

    // The listeners capture target, so they are detached from each stored view as well as the
    // fields being cleared.
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
  }
}
