/*
 * Inflates its layout into itself, sizes the banner from the screen width and sets up the category
 * grid once in the constructor; the owning screen then pushes data in through setBanner and
 * setCategory whenever it loads. The category adapter starts empty and is refilled in place, and a
 * tap reads the clicked bean from the adapter's current data.
 */
package com.syvanex.environment.ui.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.BannerPagerAdapter;
import com.syvanex.environment.adapter.CourseCategoryAdapter;
import com.syvanex.environment.bean.BannerBean;
import com.syvanex.environment.bean.CourseCategoryBean;
import com.syvanex.environment.ui.activity.CategoryCourseListActivity;
import com.syvanex.environment.ui.view.viewpager.AutoViewPager;
import com.syvanex.environment.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The head of the shop list: the banner carousel, then the course categories, four to a row; a
 * category opens its course list.
 */
public class ShopHeadView extends LinearLayout {
    private final AutoViewPager banner;
    private final CourseCategoryAdapter categoryAdapter;

    public ShopHeadView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.view_shop_head, this, true);
        banner = findViewById(R.id.shop_banner);
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // Keeps the banner at 16:9: on a 1080-pixel-wide screen the height is 1080 * 9 / 16 = 607
        // after integer division.
        lp.height = Utils.getScreenWidth(activity) * 9 / 16;
        banner.setLayoutParams(lp);
        RecyclerView categoryRv = findViewById(R.id.category_rv);
        // Four columns, so eight categories fill two rows.
        categoryRv.setLayoutManager(new GridLayoutManager(activity, 4));
        categoryAdapter = new CourseCategoryAdapter(new ArrayList<>());
        categoryAdapter.bindToRecyclerView(categoryRv);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseCategoryBean bean = categoryAdapter.getData().get(position);
            // The category's name and id are passed to the list screen, started from the activity
            // given to the constructor.
            CategoryCourseListActivity.start(activity, bean.getName(), bean.getCategoryId());
        });
    }

    public void setBanner(List<BannerBean> banners) {
        // A null or empty list hides the banner, and autoPlay is started only when there is
        // something to show.
        boolean show = banners != null && !banners.isEmpty();
        banner.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // A new adapter is built on each call, so a reload replaces the pages rather than
            // appending.
            banner.setAdapter(new BannerPagerAdapter(getContext(), banners));
            banner.autoPlay();
        }
    }

    public void setCategory(List<CourseCategoryBean> categories) {
        // null is replaced by an empty list, so setNewData always gets a list and the grid simply
        // clears.
        categoryAdapter.setNewData(categories == null ? new ArrayList<>() : categories);
    }
}
