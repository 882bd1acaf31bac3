/*
 * Shows two LiveListFragment pages, made with arguments 1 and 2, under a tab strip, and lets a
 * search action refresh whichever page is visible. The view fields are filled by
 * LiveListActivity_ViewBinding, which also routes clicks on the search button to onViewClicked.
 */
package com.syvanex.environment.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.ui.fragment.LiveListFragment;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LiveListActivity extends BaseActivity {


  ViewPager viewpager;
  ImgTabLayout tabs;
  EditText searchEt;

  /**
   * Kept as a field in page order so that onViewClicked can find the fragment behind the current
   * pager index.
   */
  private List<Fragment> fragments = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_live_list;
  }

  @Override
  protected void init() {
    fragments.add(LiveListFragment.getInstance(1));
    fragments.add(LiveListFragment.getInstance(2));
    List<CharSequence> titles = new ArrayList<>();
    titles.add("直播计划");
    titles.add("直播回放");
    ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
    adapter.addFrag(fragments, titles);
    viewpager.setAdapter(adapter);
    tabs.setViewPager(viewpager);

  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.search_tv:
        Utils.hideSoftInput(searchEt);
        // The pager index doubles as the list index: page 1 maps to the fragment made with
        // argument 2, and that fragment receives the typed text.
        int position = viewpager.getCurrentItem();
        ((LiveListFragment) fragments.get(position)).refresh(searchEt.getText().toString());
        break;
    }
  }
}
