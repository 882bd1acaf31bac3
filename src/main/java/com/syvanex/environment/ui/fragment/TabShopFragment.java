/*
 * Shows course categories as tabs above a ViewPager and opens course search from the search field.
 * loadData starts one category request. On success each row becomes a ShopCourseFragment page
 * keyed by the row's id, with a tab titled by its value. Both lists go to a new
 * ImgTabFragmentPagerAdapter, and the tab strip is then tied to the pager.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.CategoryOfCourseBean;
import com.syvanex.environment.bean.CategoryOfCourseListBean;
import com.syvanex.environment.ui.activity.CourseSearchActivity;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.List;

public class TabShopFragment extends LazyFragment {
    ImgTabLayout tabs;
    TextView searchEt;
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_shop;
    }

    @Override
    protected void loadData() {
        getCategory();
    }


    //分类数据
    private void getCategory() {
        Api.getService(CourseApi.class).getCourseCategory()
                .startSub(new XYObserver<CategoryOfCourseListBean>() {
                    @Override
                    public void onSuccess(CategoryOfCourseListBean data) {
                        List<Fragment> list = new ArrayList<>();
                        List<CharSequence> tabTitles=new ArrayList<>();
                        // Pages and titles are appended in the same loop, so tab i always labels
                        // page i. An empty row list produces an adapter with no pages.
                        for (CategoryOfCourseBean bean : data.getRows()) {
                            list.add(ShopCourseFragment.getInstance(bean.getId()));
                            tabTitles.add(bean.getValue());
                        }

                        // The child fragment manager is used because the pages are nested inside
                        // this fragment. Each successful load replaces the previous adapter.
                        ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getChildFragmentManager());
                        adapter.addFrag(list, tabTitles);
                        viewPager.setAdapter(adapter);
                        tabs.setViewPager(viewPager);
                    }
                });
    }


    /**
     * Takes no view, since search_et is the only view wired to this handler.
     */
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), CourseSearchActivity.class));
    }
}
