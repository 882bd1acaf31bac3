/*
 * Shows a set of category pages behind tabs. init fetches the categories for group 3, then builds
 * one FaChildFragment per category behind an "all" page that has an empty id, and hands these to a
 * pager linked to the tabs. The search button passes the box's text to whichever page is showing.
 * fragments is filled only when the request succeeds, and the search path relies on its order
 * matching the pager's.
 */
package com.syvanex.environment.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CategoryBean;
import com.syvanex.environment.bean.CategoryListBean;
import com.syvanex.environment.ui.fragment.FaChildFragment;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.utils.Utils;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律法规
 */
public class FaListActivity extends BaseActivity {

    ViewPager viewpager;
    ImgTabLayout tabs;
    EditText searchEt;

    /**
     * Kept in the same order as the pager's pages, so the pager's current index picks the matching
     * fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void init() {
        getCategory();
    }

    private void getCategory() {
        Api.getService(NewsApi.class).getCategory(3).startSub(new XYObserver<CategoryListBean>() {
            @Override
            public void onSuccess(CategoryListBean categoryListBean) {
                List<CharSequence> titles = new ArrayList<>();
                // Index 0 is the "all" page, so category pages start at 1; for example, two
                // categories give three pages.
                fragments.add(FaChildFragment.getInstance(""));
                titles.add("全部");

                for (CategoryBean bean : categoryListBean.getRows()) {
                    fragments.add(FaChildFragment.getInstance(bean.getCategoryId()));
                    titles.add(bean.getName());
                }
                ImgTabFragmentPagerAdapter mAdapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
                mAdapter.addFrag(fragments, titles);
                viewpager.setAdapter(mAdapter);
                // The tabs are linked only after the adapter already holds every page and title.
                tabs.setViewPager(viewpager);
            }
        });
    }


    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_tv) {
            Utils.hideSoftInput(searchEt);
            // Before the categories arrive there is no page to search.
            if (fragments.isEmpty()) {
                return;
            }
            int currentItem = viewpager.getCurrentItem();
            // Only the visible page is refreshed with the keyword; the other pages keep their
            // earlier results.
            FaChildFragment fragment = (FaChildFragment) fragments.get(currentItem);
            fragment.refresh(searchEt.getText().toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fa_list;
    }
}
