/*
 * Populates a LiveActivity's pager, tab strip and video player fields from its view hierarchy, and
 * clears them again on unbind so the activity stops referencing those views.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hengyi.fastvideoplayer.library.FastVideoPlayer;
import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  /**
   * The window's decor view is the lookup root, so the layout must already be set on the activity
   * when this runs.
   */
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, so a layout mismatch
    // fails here and not on first use.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", FastVideoPlayer.class);
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabs = null;
    target.videoPlayer = null;
  }
}
