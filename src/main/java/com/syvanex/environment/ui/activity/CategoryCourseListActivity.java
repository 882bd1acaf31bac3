/*
 * Shows a paged course list for one category. start puts the name and id into the intent, and init
 * reads them back and sets the title to the name. init then gives SwipeRecyclerView a DataHelper
 * that supplies an empty ShopCourseAdapter and, for each page, calls getCourseList with the
 * category id and an empty second argument. Each response drives the adapter's new-data, append
 * and load-more states.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.ShopCourseAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseContentBean;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.ui.view.TitleView;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;

/**
 * 分类下的课程（更多课程）
 */
public class CategoryCourseListActivity extends BaseActivity {

    TitleView titleView;
    SwipeRecyclerView courseRv;

    private String categoryName;
    private String categoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_course_list;
    }

    /**
     * The extra keys here must match the ones init reads; a missing extra leaves the matching
     * field null.
     */
    public static void start(Context context, String categoryName, String categoryId) {
        Intent intent = new Intent(context, CategoryCourseListActivity.class);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }

    @Override
    protected void init() {

        categoryName = getIntent().getStringExtra("categoryName");
        categoryId = getIntent().getStringExtra("categoryId");

        // If the name extra is absent, null is passed to setTitle.
        titleView.setTitle(categoryName);

        courseRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                return new ShopCourseAdapter(new ArrayList<>());
            }

            // Called by SwipeRecyclerView with the page and limit it tracks; the mAdapter passed
            // in is the one getAdapter built.
            @Override
            public void getData(int page, int limit, BaseQuickAdapter mAdapter) {
                Api.getService(CourseApi.class).getCourseList(categoryId, "", page, limit)
                        .startSub(new XYObserver<CourseContentBean>() {
                            @Override
                            public void onSuccess(CourseContentBean data) {
                                // When rows are null the adapter is left unchanged and load-more
                                // ends.
                                if (data.getRows() == null) {
                                    mAdapter.loadMoreEnd();
                                    return;
                                }
                                // The first page replaces the data; later pages append.
                                if (page == 1) {
                                    mAdapter.setNewData(data.getRows());
                                } else {
                                    mAdapter.addData(data.getRows());
                                }
                                // Example: page 3 with 0 rows appends nothing and ends load-more.
                                // Page 3 with 10 rows appends them and marks this load complete.
                                // An empty page 1 sets an empty list and then ends load-more.
                                if (data.getRows().size() == 0) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        });
            }
        });
    }
}
