/*
 * Builds the home tab: a banner, a notice marquee, menu shortcuts and a news pager with one tab
 * per category. loadData first sizes the banner and, after layout, matches the toolbar and its
 * shadow to the top layout's height. It then starts three independent requests, and each fills its
 * own view on success, in whatever order they return. onViewClicked maps the clicked view's id to
 * the activity it opens.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.BannerPagerAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.BannerListBean;
import com.syvanex.environment.bean.CategoryBean;
import com.syvanex.environment.bean.CategoryListBean;
import com.syvanex.environment.bean.NoticeListBean;
import com.syvanex.environment.ui.activity.CourseRankActivity;
import com.syvanex.environment.ui.activity.FaListActivity;
import com.syvanex.environment.ui.activity.LiveListActivity;
import com.syvanex.environment.ui.activity.NewsListActivity;
import com.syvanex.environment.ui.activity.NoticeActivity;
import com.syvanex.environment.ui.activity.PlanListActivity;
import com.syvanex.environment.ui.view.marqueeView.MarqueeView;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.ui.view.viewpager.AutoViewPager;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;
import com.syvanex.environment.utils.Utils;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.List;

public class TabHomeFragment extends LazyFragment {


    View topLayoutShadow;
    LinearLayout topLayout;
    NoScrollViewPager viewpager;
    ImgTabLayout tabs;
    AppBarLayout appBarLayout;
    AutoViewPager topBanner;
    ImageView saoyisaoImg;
    TextView searchEt;
    ImageView noticeImg;
    MarqueeView noticeMarquee;
    TextView moreNoticeTv;
    LinearLayout noticeLayout;
    TextView homeLiveTv;
    TextView homePlanTv;
    TextView homeFaTv;
    TextView homeRankTv;
    LinearLayout homeMenuLayout;
    TextView moreNewsTv;
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_home;
    }

    @Override
    protected void loadData() {

        int width = Utils.getScreenWidth(getActivity());
        // The banner keeps a 16:9 shape; for example, a width of 1080 gives 1080 * 9 / 16 = 607
        // with integer division.
        int height = width * 9 / 16;
        // This cast needs the banner's parent to be a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topBanner.getLayoutParams();
        lp.width = width;
        lp.height = height;
        topBanner.setLayoutParams(lp);

        // Posting defers the work until the top layout has been laid out, so getHeight returns its
        // measured height rather than 0.
        topLayout.post(new Runnable() {
            @Override
            public void run() {
                // setLayoutParams asks for a new layout, so the heights apply at once.
                ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
                lp.height = topLayout.getHeight();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                toolbar.setLayoutParams(lp);

                ViewGroup.LayoutParams lp2 = topLayoutShadow.getLayoutParams();
                lp2.height = topLayout.getHeight();
                lp2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                topLayoutShadow.setLayoutParams(lp2);
            }
        });

        // The three requests do not depend on each other, so a failure in one leaves the other two
        // views filled.
        getBanner();
        getNotice();

        getCategory();


    }

    private void getBanner() {
        Api.getService(NewsApi.class)
                .getBanner("2")
                .startSub(new XYObserver<BannerListBean>() {
                    @Override
                    public void onSuccess(BannerListBean bean) {
                        if (bean.getRows() != null && bean.getRows().size() > 0) {
                            // A null or empty list leaves the banner without an adapter and
                            // without autoplay.
                            topBanner.setAdapter(new BannerPagerAdapter(getContext(), bean.getRows()));
                            topBanner.autoPlay();
                        }
                    }
                });
    }

    private void getNotice() {
        Api.getService(NewsApi.class)
                .getNoticeList(1, 5)
                .startSub(new XYObserver<NoticeListBean>() {
                    @Override
                    public void onSuccess(NoticeListBean bean) {
                        if (bean.getRows() != null && bean.getRows().size() > 0) {
                            // The marquee starts only when at least one notice came back;
                            // otherwise it stays empty.
                            noticeMarquee.startWithList(bean.getRows());
                        }
                    }
                });
    }

    private void getCategory() {
        Api.getService(NewsApi.class)
                .getCategory(1)
                .startSub(new XYObserver<CategoryListBean>() {
                    @Override
                    public void onSuccess(CategoryListBean bean) {
                        List<Fragment> fragments = new ArrayList<>();
                        List<CharSequence> titles = new ArrayList<>();
                        // The "All" tab uses an empty category id and sits at index 0, so the
                        // fragment and title lists stay paired by index as categories are added.
                        fragments.add(NewsChildFragment.getInstance(""));
                        titles.add("全部");
                        // A null rows list leaves only the "All" tab, as the banner and notice
                        // calls also check for null.
                        if (bean.getRows() != null) {
                            for (CategoryBean categoryBean : bean.getRows()) {
                                fragments.add(NewsChildFragment.getInstance(categoryBean.getCategoryId()));
                                titles.add(categoryBean.getName());
                            }
                        }
                        // The child fragment manager is used because the pages are nested inside
                        // this fragment.
                        ImgTabFragmentPagerAdapter mAdapter = new ImgTabFragmentPagerAdapter(getChildFragmentManager());
                        mAdapter.addFrag(fragments, titles);
                        viewpager.setAdapter(mAdapter);
                        // The tab strip is bound only after the pager has its adapter, so it can
                        // read the titles just added.
                        tabs.setViewPager(viewpager);
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The search field and the more-news link both open the same news list.
            case R.id.search_et:
            case R.id.more_news_tv:
                startActivity(new Intent(getActivity(), NewsListActivity.class));
                break;
            // The notice icon and the more-notices link both open the notice screen.
            case R.id.notice_img:
            case R.id.more_notice_tv:
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;
            case R.id.home_live_tv:
                startActivity(new Intent(getActivity(), LiveListActivity.class));
                break;
            case R.id.home_plan_tv:
                startActivity(new Intent(getActivity(), PlanListActivity.class));
                break;
            case R.id.home_fa_tv:
                startActivity(new Intent(getActivity(), FaListActivity.class));
                break;
            // An id not listed here falls out of the switch and does nothing.
            case R.id.home_rank_tv:
                startActivity(new Intent(getActivity(), CourseRankActivity.class));
                break;
        }
    }


}
