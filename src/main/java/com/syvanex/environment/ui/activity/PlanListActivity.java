/*
 * Shows plan lists as tabbed pages. init asks the news API for category type 2, and on success
 * builds a leading "all" page plus one PlanChildFragment per category row. It then hands the
 * fragments and titles to the pager adapter and ties the tab strip to the pager. The search button
 * hides the keyboard and passes the search text to the fragment on the current page. The fragments
 * list is shared by both paths, and its order matches the pager positions.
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
import com.syvanex.environment.ui.fragment.PlanChildFragment;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.utils.Utils;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.List;

public class PlanListActivity extends BaseActivity {
    /**
     * Filled only by the category callback; it stays empty until that request succeeds.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The three views below are assigned by PlanListActivity_ViewBinding and are null before it
     * runs.
     */
    ViewPager viewpager;
    ImgTabLayout tabs;
    EditText searchEt;

    @Override
    protected void init() {
        getCategory();

    }

    private void getCategory() {
        Api.getService(NewsApi.class)
                .getCategory(2)
                .startSub(new XYObserver<CategoryListBean>() {
                    @Override
                    public void onSuccess(CategoryListBean data) {
                        List<CharSequence> tabTitles = new ArrayList<>();

                        // The unfiltered page takes position 0, so category rows take positions 1
                        // to n; for example, three rows give four pages and four titles.
                        PlanChildFragment allFragment = PlanChildFragment.getInstance("");
                        fragments.add(allFragment);
                        tabTitles.add("全部");
                        for (CategoryBean bean : data.getRows()) {
                            PlanChildFragment fragment = PlanChildFragment.getInstance(bean.getCategoryId());
                            fragments.add(fragment);
                            tabTitles.add(bean.getName());
                        }


                        // Titles and fragments are added in the same order, so tab i and page i
                        // describe the same category.
                        ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
                        adapter.addFrag(fragments, tabTitles);
                        viewpager.setAdapter(adapter);
                        tabs.setViewPager(viewpager);
                    }
                });

    }

    /**
     * 刷新Fragment
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_tv) {
            Utils.hideSoftInput(searchEt);
            // Before the categories arrive there is no page to search.
            if (fragments.isEmpty()) {
                return;
            }
            // The page index doubles as the list index because the adapter received the fragments
            // in this same order.
            int curIndex = viewpager.getCurrentItem();
            PlanChildFragment fragment = (PlanChildFragment) fragments.get(curIndex);
            String filter = searchEt.getText().toString();
            // The filter is whatever text is in the field when the button is pressed, passed on
            // unchanged.
            fragment.refresh(filter);
        }

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that the binding class requires.
        return R.layout.activity_plan_list;
    }
}
