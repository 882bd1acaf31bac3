/*
 * Hosts two NewsNoticeChildFragment tabs, types 1 and 2, in a ViewPager with an ImgTabLayout strip
 * above it. The viewpager and tabs fields are assigned by NewsNoticeFragment_ViewBinding.
 */
package com.syvanex.environment.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.syvanex.environment.R;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsNoticeFragment extends LazyFragment {
    ViewPager viewpager;
    ImgTabLayout tabs;

    @Override
    protected void loadData() {
        // Fragments and titles are paired by index, so the first title labels the type 1 tab.
        List<Fragment> frgList = new ArrayList<>();
        frgList.add(NewsNoticeChildFragment.getInstance(1));
        frgList.add(NewsNoticeChildFragment.getInstance(2));
        List<CharSequence> titles = new ArrayList<>();
        titles.add("点赞");
        titles.add("评论");
        // The child fragment manager nests both tabs inside this fragment.
        ImgTabFragmentPagerAdapter pagerAdapter = new ImgTabFragmentPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFrag(frgList, titles);
        viewpager.setAdapter(pagerAdapter);
        tabs.setViewPager(viewpager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_notice;
    }
}
