/*
 * Lists all courses of one type with paging. start passes an int courseType, and init reads it
 * back (default 0) and titles the screen by it. init then gives SwipeRecyclerView a DataHelper
 * that builds a CourseItemAdapter and fetches each page from getAllCourse. Each response is copied
 * into a new list that either replaces or extends the adapter's data, and load-more ends on a null
 * or empty page.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CourseItemAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseListBean;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.ui.view.TitleView;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.List;

public class CourseAllActivity extends BaseActivity {
    TitleView titleView;
    SwipeRecyclerView allCourseRv;

    private int courseType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_all;
    }

    public static void start(Context context, int courseType) {
        Intent intent = new Intent(context, CourseAllActivity.class);
        intent.putExtra("courseType", courseType);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // Only 0 gets the first title; any other value, including an unexpected one, gets the
        // second.
        courseType = getIntent().getIntExtra("courseType", 0);
        titleView.setTitle(courseType == 0 ? "精品课程" : "图文课程");
        allCourseRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {

                return new CourseItemAdapter(new ArrayList<>(), true);
            }

            @Override
            public void getData(int page, int limit, BaseQuickAdapter mAdapter) {
                Api.getService(CourseApi.class).getAllCourse(courseType, page, limit)
                        .startSub(new XYObserver<CourseListBean>() {
                            @Override
                            public void onSuccess(CourseListBean courseListBean) {
                                if (courseListBean.getRows() == null) {
                                    mAdapter.loadMoreEnd();
                                    return;
                                }
                                // Copying means the adapter is handed its own list rather than the
                                // one held by courseListBean.
                                List list = new ArrayList<>();
                                list.addAll(courseListBean.getRows());
                                // Any page of 1 or below replaces the data, so here the first page
                                // is taken to be 1.
                                if (page > 1) {
                                    mAdapter.addData(list);
                                } else {
                                    mAdapter.setNewData(list);
                                }
                                // Example: page 1 with 0 rows sets an empty list and ends
                                // load-more. Page 2 with 10 rows appends them and marks the load
                                // complete.
                                if (list.size() > 0) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        });
            }
        });
    }
}
