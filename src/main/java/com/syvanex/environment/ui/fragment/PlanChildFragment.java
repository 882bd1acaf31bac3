/*
 * Shows a paged, pull-to-refresh list of news rows for one category, with an optional keyword
 * filter. loadData reads the category from the arguments, wires the refresh gesture, load-more and
 * item clicks on the adapter, and then asks for page 1. refresh(keyWord) resets to page 1 with a
 * new keyword. Every request goes through getNewsList, which reads the shared page, categoryId and
 * keyWord fields and, depending on page, either replaces the rows or appends to them. The view
 * fields are filled by PlanChildFragment_ViewBinding, so they must be bound before loadData runs,
 * and refresh needs loadData to have created mAdapter.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.NewsAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.NewsBean;
import com.syvanex.environment.bean.NewsListBean;
import com.syvanex.environment.ui.activity.ArticleDetailActivity;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;

public class PlanChildFragment extends LazyFragment {
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView newsRv;

    /**
     * 1-based page sent with each request; 1 replaces the list and any higher value appends to it.
     */
    private int page = 1;
    /**
     * Rows asked for per request, and also the last-page test: a reply with fewer than 20 rows
     * ends paging.
     */
    private int pageSize = 20;

    private NewsAdapter mAdapter;
    private String categoryId;
    private String keyWord;

    /**
     * categoryId travels in the arguments bundle, which loadData reads back; a fragment built with
     * the plain constructor has no arguments, so getArguments().getString would throw there.
     */
    public static PlanChildFragment getInstance(String categoryId) {
        PlanChildFragment fragment = new PlanChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paln_list;
    }

    @Override
    protected void loadData() {

        categoryId = getArguments().getString("categoryId");
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once instead of being kept up until the reply arrives.
                mSwipeRefreshLayout.setRefreshing(false);
                // Load-more is turned back on so paging works again after an earlier last page
                // ended it.
                mAdapter.setEnableLoadMore(true);
                page = 1;
                getNewsList();
            }
        });
        newsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NewsAdapter(new ArrayList<>());
        // The adapter must be bound to newsRv before the load-more listener is attached for that
        // same list.
        mAdapter.bindToRecyclerView(newsRv);
        // page is raised before the request; onFailure lowers it again if the request fails.
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            getNewsList();
        }, newsRv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsBean bean = mAdapter.getItem(position);
            ArticleDetailActivity.startFromNewsShareChange(getActivity(), bean.getArticleId(), bean.getUrl(), 2);
        });
        // First request, with page 1 and keyWord still null until refresh supplies one.
        getNewsList();
    }

    /**
     * Keeps the keyword for later load-more pages as well, not just for this first page.
     */
    public void refresh(String keyWord) {
        this.keyWord = keyWord;
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
        page = 1;
        getNewsList();
    }

    private void getNewsList() {
        Api.getService(NewsApi.class).getNewsList(categoryId, "2", keyWord, page, pageSize)
                .startSub(new XYObserver<NewsListBean>() {
                    @Override
                    public void onSuccess(NewsListBean bean) {
                        // page 1, from the first load, a pull-to-refresh or refresh, swaps in new
                        // rows; a higher page adds rows below the ones already shown.
                        if (page > 1) {
                            mAdapter.addData(bean.getRows());
                        } else {
                            mAdapter.setNewData(bean.getRows());
                        }
                        // With pageSize 20, a reply of 20 rows calls loadMoreComplete and the next
                        // scroll asks for page + 1; a reply of 7 rows calls loadMoreEnd and no
                        // further page is asked for.
                        if (bean.getRows().size() < pageSize) {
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
                        // Resets the load-more state so that another scroll can fire it again.
                        mAdapter.loadMoreComplete();
                    }
                });
    }
}
