/*
 * Binds LiveListFragment's liveRv to the live_rv view of the layout and clears it again on unbind.
 * A second unbind throws IllegalStateException.
 */
package com.syvanex.environment.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.SwipeRecyclerView;

public class LiveListFragment_ViewBinding implements Unbinder {
  private LiveListFragment target;

  public LiveListFragment_ViewBinding(LiveListFragment target, View source) {
    this.target = target;

    // Throws at binding time if the layout has no live_rv of this type.
    target.liveRv = Utils.findRequiredViewAsType(source, R.id.live_rv, "field 'liveRv'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveRv = null;
  }
}
