/*
 * Binds the fragment's two web view fields to views in the inflated layout and clears them again
 * on unbind. Each lookup fails if its id is missing from the layout or the view found is not a
 * MyWebView.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.MyWebView;

public class CategoryDesFragment_ViewBinding implements Unbinder {
  private CategoryDesFragment target;

  @UiThread
  public CategoryDesFragment_ViewBinding(CategoryDesFragment target, View source) {
    this.target = target;

    target.teacherWebView = Utils.findRequiredViewAsType(source, R.id.webView_category_teacher, "field 'teacherWebView'", MyWebView.class);
    target.categoryWebView = Utils.findRequiredViewAsType(source, R.id.webView_category, "field 'categoryWebView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDesFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws here instead of silently
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherWebView = null;
    target.categoryWebView = null;
  }
}
