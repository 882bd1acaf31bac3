/*
 * Shows a paged news list for one category, with pull to refresh, load more and an optional
 * keyword filter. The fields page and keyWord are shared by the refresh listener, the load-more
 * listener and refresh(keyWord). Each of these resets or advances page and then calls getNewsList,
 * which sends the current values. The reply replaces the rows on page 1 and is appended otherwise.
 * Tapping a row opens the article detail screen.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.FaAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.NewsBean;
import com.syvanex.environment.bean.NewsListBean;
import com.syvanex.environment.ui.activity.ArticleDetailActivity;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;

public class FaChildFragment extends LazyFragment {
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView newsRv;


    private FaAdapter mAdapter;
    private String categoryId;
    /**
     * Page numbers start at 1, and each request asks for pageSize rows.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * keyWord stays null until refresh supplies one. It is then kept for later pages and for pull
     * refreshes.
     */
    private String keyWord;

    public static FaChildFragment getInstance(String categoryId) {
        FaChildFragment fragment = new FaChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        categoryId = getArguments().getString("categoryId");

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once instead of when the reply arrives.
                mSwipeRefreshLayout.setRefreshing(false);
                // Load more is turned back on because an earlier loadMoreEnd may have switched it
                // off.
                mAdapter.setEnableLoadMore(true);
                page = 1;
                getNewsList();
            }
        });
        newsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FaAdapter(new ArrayList());
        mAdapter.bindToRecyclerView(newsRv);
        mAdapter.setOnLoadMoreListener(() -> {
            // Page is advanced before the request; a failed request moves it back.
            page++;
            getNewsList();
        },newsRv);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsBean item = mAdapter.getItem(position);
            // The article id and address are taken from the tapped row.
            ArticleDetailActivity.startFromNewsShareChange(getActivity(), item.getArticleId(), item.getUrl(), 3);

        });
        getNewsList();
    }

    /**
     * This must run after loadData, because it uses the bound views and the adapter. It restarts
     * from page 1 with the new keyword.
     */
    public void refresh(String keyWord) {
        this.keyWord = keyWord;
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
        page = 1;
        getNewsList();
    }

    private void getNewsList() {
        Api.getService(NewsApi.class).getNewsList(categoryId, "3", keyWord, page, pageSize).startSub(new XYObserver<NewsListBean>() {
            @Override
            public void onSuccess(NewsListBean bean) {
                // With pageSize 20, a first reply of 20 rows replaces the list and keeps load more
                // on. A page 2 reply of 7 rows is then appended and ends loading.
                if (page > 1) {
                    mAdapter.addData(bean.getRows());
                } else {
                    mAdapter.setNewData(bean.getRows());
                }
                // a short page means there is nothing more to load
                if (bean.getRows().size() < pageSize)
                    mAdapter.loadMoreEnd();
                else
                    mAdapter.loadMoreComplete();

            }

            @Override
            public void onFailure(Throwable e) {
                // The failed page is asked for again the next time load-more fires.
                if (page > 1)
                    page--;
                // Completing, rather than ending, keeps load more enabled so the same page can be
                // retried.
                mAdapter.loadMoreComplete();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fa_list;
    }
}
