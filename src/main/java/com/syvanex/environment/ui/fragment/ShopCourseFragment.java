/*
 * Shows a paged, pull-to-refresh list of courses for one category in one of two modes chosen by
 * the factory methods. In shop mode a ShopHeadView header shows banners and categories. In
 * distribute mode there is no header, and CourseEditEvent can switch the list into an edit mode
 * for selecting courses. loadData reads the arguments, builds the adapter and listeners and asks
 * for page 1; getCourseContent refreshes the rows and header on page 1 and appends rows on later
 * pages. In edit mode a tap toggles a course's selection and posts CourseDistributeEvent, and
 * otherwise it opens the course screen that matches the course type.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.ShopCourseAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.CourseContentBean;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.event.CourseDistributeEvent;
import com.syvanex.environment.event.CourseEditEvent;
import com.syvanex.environment.ui.activity.CourseLiveActivity;
import com.syvanex.environment.ui.activity.CoursePictureTextActivity;
import com.syvanex.environment.ui.view.ShopHeadView;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ShopCourseFragment extends LazyFragment {
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView courseRv;

    private ShopCourseAdapter mAdapter;

    /**
     * 1-based page; 1 replaces the rows and header, and any higher value appends rows.
     */
    private int page = 1;
    /**
     * Rows per request, and also the last-page test: fewer than 10 rows back ends paging.
     */
    private int pageSize = 10;
    private String categoryId;
    private ShopHeadView headView;
    /**
     * Read from the arguments in loadData; true only for fragments built with getDisInstance.
     */
    private boolean isDistribute;
    /**
     * Copied into the adapter only once, in loadData; after that, edit mode changes only through
     * CourseEditEvent.
     */
    private boolean isEdit;

    public static ShopCourseFragment getInstance(String categoryId) {
        ShopCourseFragment fragment = new ShopCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ShopCourseFragment getDisInstance(String categoryId) {
        ShopCourseFragment fragment = new ShopCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        bundle.putBoolean("isDistribute", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Has effect only if called before loadData builds the adapter.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_course;
    }

    @Override
    protected void loadData() {

        categoryId = getArguments().getString("categoryId");
        // Defaults to false when the key is absent, as it is for getInstance.
        isDistribute = getArguments().getBoolean("isDistribute", false);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                page = 1;
                getCourseContent();
            }
        });
        courseRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ShopCourseAdapter(new ArrayList<>(), isDistribute);
        mAdapter.setEdit(isEdit);
        // The header is built in both modes so getCourseContent can always fill it, but it is
        // attached to the list only in shop mode.
        headView = new ShopHeadView(getActivity());
        if (!isDistribute) {
            mAdapter.addHeaderView(headView);
        }
        mAdapter.bindToRecyclerView(courseRv);
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            getCourseContent();
        }, courseRv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseItemBean bean = mAdapter.getData().get(position);

            if (mAdapter.isEdit()) {
                bean.setSelect(!bean.isSelect());
                mAdapter.notifyDataSetChanged();
                // comma-separated ids of all selected courses
                String ids = "";
                // The string is rebuilt from the whole list on every tap, so the event always
                // carries the current selection; for example, selecting ids 3 and 7 gives "3,7,"
                // with a trailing comma.
                for (CourseItemBean courseItemBean : mAdapter.getData()) {
                    if (courseItemBean.isSelect()) {
                        ids = ids + courseItemBean.getCourseId() + ",";
                    }
                }
                // categoryId goes with the ids so the receiver can tell which category list the
                // selection came from.
                EventBus.getDefault().post(new CourseDistributeEvent(categoryId, ids));
            } else {
                // Type 0 opens CourseLiveActivity, and every other type opens
                // CoursePictureTextActivity.
                if (bean.getType() == 0) {
                    CourseLiveActivity.start(getActivity(), bean.getCourseId());
                } else {
                    CoursePictureTextActivity.start(getActivity(), bean.getCourseId());
                }
            }
        });

        getCourseContent();
    }

    private void getCourseContent() {
        Api.getService(CourseApi.class).getCourseContent(categoryId, "", page, pageSize)
                .startSub(new XYObserver<CourseContentBean>() {
                    @Override
                    public void onSuccess(CourseContentBean courseContentBean) {
                        if (page > 1) {
                            mAdapter.addData(courseContentBean.getRows());
                        } else {
                            // Banners and categories are set only on page 1, so later pages leave
                            // the header as it is.
                            headView.setBanner(courseContentBean.getBanners());
                            headView.setCategory(courseContentBean.getCategorys());
                            mAdapter.setNewData(courseContentBean.getRows());
                        }
                        // With pageSize 10, a reply of 10 rows allows another page, while a reply
                        // of 4 rows calls loadMoreEnd.
                        if (courseContentBean.getRows().size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The failed page is asked for again the next time load-more fires.
                        if (page > 1)
                            page--;
                        mAdapter.loadMoreComplete();
                    }
                });
    }

    /**
     * Only the distribute lists of CourseManageActivity follow its edit mode; the shop tab's lists
     * keep opening courses.
     */
    public void onEventMainThread(CourseEditEvent event) {
        // Registration happens in onAttach, so an event can arrive before loadData has created the
        // adapter; the null check skips it in that case.
        if (null != mAdapter && isDistribute) {
            mAdapter.setEdit(event.isEdit);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach and unregistered in onDetach, which keeps the pair balanced
        // across the fragment's attach lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
