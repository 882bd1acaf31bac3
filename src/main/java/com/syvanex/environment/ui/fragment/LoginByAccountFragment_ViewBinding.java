/*
 * Wires the fragment's two EditText fields, the ImageView field and five click listeners from the
 * inflated source view; unbind undoes all of it. Each clickable view is kept in its own field only
 * so unbind can detach its listener later. Every click reaches the fragment's single
 * onViewClicked, which has to tell the views apart by id.
 */
package com.syvanex.environment.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

/**
 * Binding for LoginByAccountFragment: it looks up the views by id and forwards their clicks to
 * onViewClicked.
 */
public class LoginByAccountFragment_ViewBinding implements Unbinder {
  private LoginByAccountFragment target;

  /**
   * Held so unbind can clear the listener; the same holds for the four view fields below.
   */
  private View rememberAccountView;

  private View accountCheckView;

  private View forgetPswTvView;

  private View loginTvView;

  private View phoneLoginTvView;

  public LoginByAccountFragment_ViewBinding(final LoginByAccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // EditText, naming the field in the message.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.pswEt = Utils.findRequiredViewAsType(source, R.id.psw_et, "field 'pswEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.remember_account, "method 'onViewClicked'");
    rememberAccountView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // account_check is both a field and a click source, so it is found once and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.account_check, "field 'accountCheck' and method 'onViewClicked'");
    target.accountCheck = Utils.castView(view, R.id.account_check, "field 'accountCheck'", ImageView.class);
    accountCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_psw_tv, "method 'onViewClicked'");
    forgetPswTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_tv, "method 'onViewClicked'");
    phoneLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByAccountFragment target = this.target;
    // A second unbind throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountCheck = null;
    target.phoneEt = null;
    target.pswEt = null;

    // Listeners are removed as well as references, since each anonymous listener holds the
    // fragment and the views would otherwise keep it reachable.
    rememberAccountView.setOnClickListener(null);
    rememberAccountView = null;
    accountCheckView.setOnClickListener(null);
    accountCheckView = null;
    forgetPswTvView.setOnClickListener(null);
    forgetPswTvView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    phoneLoginTvView.setOnClickListener(null);
    phoneLoginTvView = null;
  }
}
