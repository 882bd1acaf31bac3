/*
 * Builds a two-page tabbed screen: a ViewPager fed by ImgTabFragmentPagerAdapter holding
 * SystemNoticeFragment and NewsNoticeFragment, with the tab strip attached to the pager. The 全部已读
 * action only posts ReadAllNoticeEvent; the notice fragments that subscribe to it do the marking.
 */
package com.syvanex.environment.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.event.ReadAllNoticeEvent;
import com.syvanex.environment.ui.fragment.NewsNoticeFragment;
import com.syvanex.environment.ui.fragment.SystemNoticeFragment;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知: system notices and the likes and comments on my posts; the title action marks the
 * loaded notices read.
 */
public class NoticeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void init() {
        TitleView titleView = findViewById(R.id.title_view);
        titleView.setRight("全部已读", v -> EventBus.getDefault().post(new ReadAllNoticeEvent()));
        // Pages and titles are paired by index, so a new page needs an entry in both lists in the
        // same position.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SystemNoticeFragment());
        fragments.add(new NewsNoticeFragment());
        List<CharSequence> titles = new ArrayList<>();
        titles.add("系统消息");
        titles.add("互动消息");
        ViewPager viewpager = findViewById(R.id.viewpager);
        // The child fragments are managed by this activity's support FragmentManager through the
        // adapter.
        ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(fragments, titles);
        // The adapter is set before the tab layout is attached to the pager.
        viewpager.setAdapter(adapter);
        ((ImgTabLayout) findViewById(R.id.tabs)).setViewPager(viewpager);
    }
}
