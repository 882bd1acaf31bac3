/*
 * Binds PhoneCodeActivity's phone field, code field and get-code text view from a root view.
 * Clicks on phone_code_tv and next_tv both go to the single onViewClicked(View) handler, which
 * must tell them apart by the view it receives. unbind undoes every field and listener and may run
 * only once. The two view fields exist only so unbind can reach the views it put listeners on.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class PhoneCodeActivity_ViewBinding implements Unbinder {
  private PhoneCodeActivity target;

  private View view2131231220;

  private View view2131231185;

  /**
   * Uses the activity window's decor view as the lookup root, so the layout holding every required
   * id must already be set; otherwise the required lookups throw.
   */
  public PhoneCodeActivity_ViewBinding(PhoneCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneCodeActivity_ViewBinding(final PhoneCodeActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    // One lookup serves both the field and the click listener; the description names both uses so
    // the error raised for a missing id says what needed it.
    view = Utils.findRequiredView(source, R.id.phone_code_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.phone_code_tv, "field 'getCodeTv'", TextView.class);
    view2131231220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    PhoneCodeActivity target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.getCodeTv = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    view2131231220.setOnClickListener(null);
    view2131231220 = null;
    view2131231185.setOnClickListener(null);
    view2131231185 = null;
  }
}
