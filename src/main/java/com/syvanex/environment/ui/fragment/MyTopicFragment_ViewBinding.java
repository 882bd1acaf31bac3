/*
 * Butter Knife binding for MyTopicFragment. The constructor finds topic_rv in source, checks it is
 * a SwipeRecyclerView, and stores it in topicRv. unbind clears the field and the target, and a
 * second call throws.
 */
package com.syvanex.environment.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.SwipeRecyclerView;

public class MyTopicFragment_ViewBinding implements Unbinder {
  private MyTopicFragment target;

  public MyTopicFragment_ViewBinding(MyTopicFragment target, View source) {
    this.target = target;

    target.topicRv = Utils.findRequiredViewAsType(source, R.id.topic_rv, "field 'topicRv'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicRv = null;
  }
}
