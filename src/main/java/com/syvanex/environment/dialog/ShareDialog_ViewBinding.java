/*
 * Connects the five share icons in the given view to ShareDialog.onViewClicked and disconnects
 * them again. The constructor looks up each view by id in the source, keeps a reference to it and
 * attaches a debouncing click listener that forwards the clicked view. unbind clears those
 * listeners and references.
 */
package com.syvanex.environment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class ShareDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it also serves as the already-unbound flag.
   */
  private ShareDialog target;

  private View closeImg;
  private View weixinIcon;
  private View wxCircleImg;
  private View qqImg;
  private View dingdingImg;

  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source; the string names the bound method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onViewClicked'");
    closeImg = view;
    // Debouncing drops rapid repeat clicks, so a quick double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_icon, "method 'onViewClicked'");
    weixinIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_circle_img, "method 'onViewClicked'");
    wxCircleImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_img, "method 'onViewClicked'");
    qqImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dingding_img, "method 'onViewClicked'");
    dingdingImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeImg.setOnClickListener(null);
    closeImg = null;
    weixinIcon.setOnClickListener(null);
    weixinIcon = null;
    wxCircleImg.setOnClickListener(null);
    wxCircleImg = null;
    qqImg.setOnClickListener(null);
    qqImg = null;
    dingdingImg.setOnClickListener(null);
    dingdingImg = null;
  }
}
