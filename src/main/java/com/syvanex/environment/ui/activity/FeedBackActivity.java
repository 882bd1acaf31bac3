/*
 * Lists feedback entries. init binds a FeedBackAdapter to the RecyclerView and loads the list
 * once, and tapping an entry opens FeedBackCommitActivity with that entry's id.
 */
package com.syvanex.environment.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.FeedBackAdapter;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.FeedBackListBean;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;

/**
 * 反馈列表
 */

public class FeedBackActivity extends BaseActivity {

    RecyclerView feedbackRv;

    private FeedBackAdapter mAdapter;

    @Override
    protected void init() {
        feedbackRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new FeedBackAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(feedbackRv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The id is read from the adapter's current data at tap time, so it always matches the
            // row that is shown.
            FeedBackCommitActivity.start(mContext, mAdapter.getItem(position).getId());
        });

        getList();
    }

    private void getList() {
        Api.getService(AccountApi.class).getFeedBackList().startSub(new XYObserver<FeedBackListBean>() {
            @Override
            public void onSuccess(FeedBackListBean feedBackListBean) {
                // A null list keeps the empty adapter from init instead of replacing its data.
                if (feedBackListBean.getRows() == null) {
                    return;
                }
                mAdapter.setNewData(feedBackListBean.getRows());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }
}
