/*
 * Presents login and registration as two swipeable pages with a matching tab strip. Unlike the
 * other screens here, it looks up its own views with findViewById inside init.
 */
package com.syvanex.environment.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.ui.fragment.LoginFragment;
import com.syvanex.environment.ui.fragment.RegisterFragment;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {
  private ViewPager viewpager;
  private ImgTabLayout tabs;

  @Override
  protected void init() {
    tabs = findViewById(R.id.tabs);
    viewpager = findViewById(R.id.viewpager);
    // The fragment and title lists are paired by index when handed to addFrag, so page 0 is login
    // under the first title and page 1 is registration under the second.
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(new LoginFragment());
    fragments.add(new RegisterFragment());
    List<CharSequence> titles = new ArrayList<>();
    titles.add("登录");
    titles.add("注册");
    ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
    adapter.addFrag(fragments, titles);
    viewpager.setAdapter(adapter);
    tabs.setViewPager(viewpager);

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }
}
