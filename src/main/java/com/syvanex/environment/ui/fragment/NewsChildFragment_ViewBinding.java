/*
 * ButterKnife binding: the constructor looks up the required RecyclerView by the news_rv id and
 * writes it into the fragment's rv field, failing if the view is absent or of another type.
 */
package com.syvanex.environment.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

/**
 * Binds rv from the layout; unbind clears it and throws if it is called twice.
 */
public class NewsChildFragment_ViewBinding implements Unbinder {
  private NewsChildFragment target;

  public NewsChildFragment_ViewBinding(NewsChildFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.news_rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the field is cleared, so a second unbind finds null and throws.
    this.target = null;

    target.rv = null;
  }
}
