/*
 * Fills RegisterFragment's five input fields and its code button from the inflated layout, and
 * sends clicks on the code, register and weixin views to onViewClicked. unbind sets the fields
 * back to null and removes the three click listeners.
 */
package com.syvanex.environment.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Holds the clickable views so unbind can remove their listeners; the register and weixin views
   * have no field in the fragment itself.
   */
  private View getCodeView;
  private View registerView;
  private View weixinView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    target.companyEt = Utils.findRequiredViewAsType(source, R.id.company_et, "field 'companyEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.pswEt = Utils.findRequiredViewAsType(source, R.id.psw_et, "field 'pswEt'", EditText.class);
    target.pswAgainEt = Utils.findRequiredViewAsType(source, R.id.psw_again_et, "field 'pswAgainEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    View view;
    // get_code_tv is both a field and a click source, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_tv, "method 'onViewClicked'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyEt = null;
    target.phoneEt = null;
    target.pswEt = null;
    target.pswAgainEt = null;
    target.codeEt = null;
    target.getCodeTv = null;

    // Removing the listeners stops the views from calling back into the fragment after unbind.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
  }
}
