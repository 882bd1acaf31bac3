/*
 * ButterKnife binding: the constructor looks up the required MyWebView by id and writes it into
 * the fragment's field, failing if the view is absent or of another type.
 */
package com.syvanex.environment.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.MyWebView;

/**
 * Binds webView from the layout; unbind clears it and throws if it is called twice.
 */
public class LiveDesFragment_ViewBinding implements Unbinder {
  private LiveDesFragment target;

  public LiveDesFragment_ViewBinding(LiveDesFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
  }

  @Override
  public void unbind() {
    LiveDesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the field is cleared, so a second unbind finds null and throws.
    this.target = null;

    target.webView = null;
  }
}
