/*
 * Injects the tag list view into TagSelectDialog and connects the cancel and confirm texts to its
 * onViewClicked; unbind undoes both.
 */
package com.syvanex.environment.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class TagSelectDialog_ViewBinding implements Unbinder {
  private TagSelectDialog target;

  private View cancelTv;
  private View sureTv;

  public TagSelectDialog_ViewBinding(TagSelectDialog target, View source) {
    this.target = target;

    View view;
    // Assigns the target's field directly, which is why tagRv is not private; this fails if tag_rv
    // is missing or is not a RecyclerView.
    target.tagRv = Utils.findRequiredViewAsType(source, R.id.tag_rv, "field 'tagRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    cancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
    sureTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable, so its field can still be cleared after
    // this.target is nulled as the unbound marker.
    TagSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagRv = null;

    cancelTv.setOnClickListener(null);
    cancelTv = null;
    sureTv.setOnClickListener(null);
    sureTv = null;
  }
}
