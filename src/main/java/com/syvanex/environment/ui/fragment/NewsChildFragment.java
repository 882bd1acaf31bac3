/*
 * Shows a paged list of news articles for the category passed as the "categoryId" argument.
 * loadData binds a NewsAdapter to rv and fetches the first page. Each time the adapter's load-more
 * fires, it asks for the next page, so the page field is state shared by the listener and
 * getNewsList. A tap opens the article with its id and url.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class NewsChildFragment extends LazyFragment {
    private String categoryId;
    RecyclerView rv;
    /**
     * Page number of the current request; 1 means the list is replaced rather than appended.
     */
    private int page = 1;
    /**
     * Used both as the request size and as the cut-off for ending load-more.
     */
    private int pageSize = 20;
    private NewsAdapter homeNewsAdapter;


    public static NewsChildFragment getInstance(String categoryId) {
        NewsChildFragment fragment = new NewsChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        categoryId = getArguments().getString("categoryId");
        //新闻
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeNewsAdapter = new NewsAdapter(new ArrayList<>());
        homeNewsAdapter.bindToRecyclerView(rv);
        // The counter is incremented before the request and goes back if the request fails; nothing
        // resets it to 1.
        homeNewsAdapter.setOnLoadMoreListener(() -> {
            page = page + 1;
            getNewsList();
        }, rv);
        homeNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                NewsBean bean = homeNewsAdapter.getItem(position);
                ArticleDetailActivity.startFromNewsShareChange(getActivity(), bean.getArticleId(), bean.getUrl(), 1);
            }
        });
        //文章
        getNewsList();
    }

    private void getNewsList() {
        Api.getService(NewsApi.class).getNewsList(categoryId, "1", page, pageSize).startSub(new XYObserver<NewsListBean>() {
            @Override
            public void onSuccess(NewsListBean newsListBean) {
                // Page 1 replaces the list; later pages append.
                if (page > 1)
                    homeNewsAdapter.addData(newsListBean.getRows());
                else
                    homeNewsAdapter.setNewData(newsListBean.getRows());
                // A page shorter than pageSize ends paging; e.g. 12 rows on page 3 are appended
                // and load-more stops, while exactly 20 rows leave it open for page 4.
                if (newsListBean.getRows().size() < pageSize)
                    homeNewsAdapter.loadMoreEnd();
                else
                    homeNewsAdapter.loadMoreComplete();
            }

            @Override
            public void onFailure(Throwable e) {
                // The failed page is asked for again the next time load-more fires.
                if (page > 1)
                    page = page - 1;
                // Completing instead of ending keeps load-more active, so scrolling can retry the
                // request.
                homeNewsAdapter.loadMoreComplete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_child;
    }
}
