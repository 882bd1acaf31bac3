/*
 * Connects TabTopicFragment to its inflated layout. Each view is looked up by id and stored in a
 * fragment field, and add_topic_img gets a debounced listener that calls onViewClicked. unbind
 * clears those fields and the listener.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class TabTopicFragment_ViewBinding implements Unbinder {
  private TabTopicFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View addTopicImgView;

  @UiThread
  public TabTopicFragment_ViewBinding(final TabTopicFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, with the field named in the
    // message.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_topic_img, "field 'addTopicImg' and method 'onViewClicked'");
    target.addTopicImg = Utils.castView(view, R.id.add_topic_img, "field 'addTopicImg'", ImageView.class);
    addTopicImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The bound method takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.topicRv = Utils.findRequiredViewAsType(source, R.id.topic_rv, "field 'topicRv'", RecyclerView.class);
    target.hotTagRv = Utils.findRequiredViewAsType(source, R.id.hot_tag_rv, "field 'hotTagRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabTopicFragment target = this.target;
    // target is set to null just below, so this check makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.addTopicImg = null;
    target.mSwipeRefreshLayout = null;
    target.topicRv = null;
    target.hotTagRv = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // callback.
    addTopicImgView.setOnClickListener(null);
    addTopicImgView = null;
  }
}
