/*
 * Binds CoursePictureTextActivity's seven annotated fields to views found by id. It also wires two
 * debounced click handlers: the join view calls onViewJoin and the buy view calls onViewClicked.
 * Required lookups throw if a view is missing or has the wrong type, and the message names the
 * field. unbind can run only once: it clears the target, every field and both listeners, and a
 * second call throws IllegalStateException.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;

@UiThread
public class CoursePictureTextActivity_ViewBinding implements Unbinder {
  private CoursePictureTextActivity target;

  /**
   * Kept so unbind can detach the join view's listener.
   */
  private View view7f0800bd;

  /**
   * Kept so unbind can detach the buy view's listener; no activity field holds this view.
   */
  private View view7f0800b2;

  @UiThread
  public CoursePictureTextActivity_ViewBinding(CoursePictureTextActivity target) {
    // Searches the activity's whole window for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePictureTextActivity_ViewBinding(final CoursePictureTextActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
    target.buyLine = Utils.findRequiredView(source, R.id.buy_line, "field 'buyLine'");
    target.buyLayout = Utils.findRequiredView(source, R.id.buy_layout, "field 'buyLayout'");
    target.coursePriceTv = Utils.findRequiredViewAsType(source, R.id.course_price_tv, "field 'coursePriceTv'", TextView.class);
    // A single lookup serves both the joinBtn field and the click binding.
    view = Utils.findRequiredView(source, R.id.course_join_btn, "field 'joinBtn' and method 'onViewJoin'");
    target.joinBtn = Utils.castView(view, R.id.course_join_btn, "field 'joinBtn'", TextView.class);
    view7f0800bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewJoin();
      }
    });
    // The buy view is looked up only for its click binding, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.course_buy_btn, "method 'onViewClicked'");
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePictureTextActivity target = this.target;
    // Clearing target first makes any repeated unbind fail fast instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.viewpager = null;
    target.tabs = null;
    target.buyLine = null;
    target.buyLayout = null;
    target.coursePriceTv = null;
    target.joinBtn = null;

    // Removing both listeners stops the views from calling back into the activity after unbinding.
    view7f0800bd.setOnClickListener(null);
    view7f0800bd = null;
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
  }
}
