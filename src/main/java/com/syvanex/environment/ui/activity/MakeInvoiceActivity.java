/*
 * Shows an order's invoices split into issued and not-issued pages under a two-tab strip. The
 * order type passed to start reaches both fragments.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.ui.fragment.InvoiceCompleteFragment;
import com.syvanex.environment.ui.fragment.InvoiceNotFragment;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MakeInvoiceActivity extends BaseActivity {
  /**
   * Intent extra key shared by start and init.
   */
  public static final String ORDERTYPE = "orderType";
  ImgTabLayout tabs;
  TitleView titleView;
  ViewPager viewpager;

  private int orderType = 0;

  /**
   * Opens this screen with an order type; a launch that omits the extra gets type 0 in init.
   */
  public static void start(Context context, int orderType) {
    Intent intent = new Intent(context, MakeInvoiceActivity.class);
    intent.putExtra(ORDERTYPE, orderType);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_make_invoice;
  }

  @Override
  protected void init() {
    orderType = getIntent().getIntExtra(ORDERTYPE, 0);
    // Each tab is half the screen width so that the two tabs span it; for example, 1080 px gives
    // 540 px per tab.
    tabs.setViewWidth(Utils.getScreenWidth(mContext) / 2);
    List<Fragment> fragments = new ArrayList<>();
    // Fragment order matches the titles added below: page 0 shows issued invoices and page 1 shows
    // invoices not yet issued.
    fragments.add(InvoiceCompleteFragment.getInstance(orderType));
    fragments.add(InvoiceNotFragment.getInstance(orderType));
    List<CharSequence> titles = new ArrayList<>();
    titles.add("已开票");
    titles.add("未开票");
    ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
    adapter.addFrag(fragments, titles);
    viewpager.setAdapter(adapter);
    tabs.setViewPager(viewpager);
  }
}
