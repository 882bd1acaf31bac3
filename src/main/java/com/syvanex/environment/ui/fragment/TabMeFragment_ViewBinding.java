/*
 * Connects TabMeFragment's view fields and its onViewClicked handler to the views of an inflated
 * layout. The constructor looks up each id under source and stores the typed view in the
 * fragment's field. For each clickable id it also keeps the view in a field of its own and
 * installs a debouncing listener that passes the tapped view to onViewClicked. unbind reverses
 * this exactly once: it clears the fragment's fields, detaches every listener and drops the kept
 * views. Calling it a second time throws.
 */
package com.syvanex.environment.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class TabMeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind checks for null here to detect a repeated
   * call.
   */
  private TabMeFragment target;

  /**
   * Each of the sixteen view fields keeps one clickable view so unbind can remove its listener
   * later. Each field matches one case in TabMeFragment.onViewClicked.
   */
  private View view2131231127;

  private View view2131231240;

  private View view2131231110;

  private View view2131231151;

  private View view2131231152;

  private View view2131231112;

  private View view2131231123;

  private View view2131231116;

  private View view2131231124;

  private View view2131231125;

  private View view2131231115;

  private View view2131231113;

  private View view2131231117;

  private View view2131231126;

  private View view2131231121;

  private View view2131231139;

  /**
   * Every lookup is required, so source must contain all of these ids or findRequiredView fails
   * during construction. Every listener passes the clicked view, and onViewClicked switches on its
   * id.
   */
  public TabMeFragment_ViewBinding(final TabMeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. It is used for views that only fill a
    // field and take no clicks.
    target.meHead = Utils.findRequiredViewAsType(source, R.id.me_head, "field 'meHead'", ImageView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.me_sex_img, "field 'sexImg'", ImageView.class);
    target.meNameTv = Utils.findRequiredViewAsType(source, R.id.me_name_tv, "field 'meNameTv'", TextView.class);
    // me_vip_deadline is both a field and a click target. It is found once as a plain View, cast
    // for the field, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.me_vip_deadline, "field 'meVipDeadline' and method 'onViewClicked'");
    target.meVipDeadline = Utils.castView(view, R.id.me_vip_deadline, "field 'meVipDeadline'", TextView.class);
    view2131231127 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meAgeTv = Utils.findRequiredViewAsType(source, R.id.me_age_tv, "field 'meAgeTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.me_company_tv, "field 'companyTv'", TextView.class);
    // The two menu containers are bound as plain View, because the fragment only toggles their
    // visibility.
    target.manageLayout = Utils.findRequiredView(source, R.id.manager_menu, "field 'manageLayout'");
    target.staffLayout = Utils.findRequiredView(source, R.id.staff_menu, "field 'staffLayout'");
    // From here on each id is only a click target and the fragment has no field for it. The view
    // reference lives only in this class, so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.qrcode_img, "method 'onViewClicked'");
    view2131231240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_company_layout, "method 'onViewClicked'");
    view2131231110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coin_tv, "method 'onViewClicked'");
    view2131231151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect_tv, "method 'onViewClicked'");
    view2131231152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_course_layout, "method 'onViewClicked'");
    view2131231112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_staff_layout, "method 'onViewClicked'");
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_invite_record_layout, "method 'onViewClicked'");
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_study_layout, "method 'onViewClicked'");
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_subscribe_layout, "method 'onViewClicked'");
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_help_layout, "method 'onViewClicked'");
    view2131231115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_feedback_layout, "method 'onViewClicked'");
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_invoice_layout, "method 'onViewClicked'");
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_version_layout, "method 'onViewClicked'");
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_privacy_layout, "method 'onViewClicked'");
    view2131231121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineTelTv, "method 'onViewClicked'");
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TabMeFragment target = this.target;
    // A second unbind finds target already null and stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later call fails at the guard above.
    this.target = null;

    // Only the eight fields set in the constructor are cleared. isEmployee and other fragment
    // state stay as they are.
    target.meHead = null;
    target.sexImg = null;
    target.meNameTv = null;
    target.meVipDeadline = null;
    target.meAgeTv = null;
    target.companyTv = null;
    target.manageLayout = null;
    target.staffLayout = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds a
    // listener that calls back into the fragment.
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231240.setOnClickListener(null);
    view2131231240 = null;
    view2131231110.setOnClickListener(null);
    view2131231110 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
    view2131231152.setOnClickListener(null);
    view2131231152 = null;
    view2131231112.setOnClickListener(null);
    view2131231112 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131231115.setOnClickListener(null);
    view2131231115 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
  }
}
