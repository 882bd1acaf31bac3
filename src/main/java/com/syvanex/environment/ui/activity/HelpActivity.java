/*
 * Shows help topics on two levels inside one RecyclerView. First comes the category list fetched
 * on start; tapping a category replaces it with that category's articles, and each article opens
 * in WebViewActivity. The step field records which level is on screen, and both the title back
 * button and the system back key use it to return to the categories before closing. Categories are
 * cached in categoryBeanList, so going back rebuilds the list without a new request.
 */
package com.syvanex.environment.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.HelpCategoryListAdapter;
import com.syvanex.environment.adapter.HelpListAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CategoryBean;
import com.syvanex.environment.bean.CategoryListBean;
import com.syvanex.environment.bean.NewsListBean;
import com.syvanex.environment.ui.view.TitleView;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.List;

public class HelpActivity extends BaseActivity {

    TitleView titleView;
    RecyclerView feedbackRv;

    private HelpCategoryListAdapter categoryAdapter;
    private HelpListAdapter mAdapter;

    private List<CategoryBean> categoryBeanList;

    /**
     * 0 while categories are shown (the default), 1 once a category's articles have loaded.
     */
    private int step;

    @Override
    protected void init() {
        // Mirrors onBackPressed; the two handlers must stay in step.
        titleView.findViewById(R.id.back_img).setOnClickListener(view -> {
            if (step == 1){
                initData();
                step = 0;
            }else{
                finish();
            }
        });
        feedbackRv.setLayoutManager(new LinearLayoutManager(mContext));
        getList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    private void getList() {
        Api.getService(NewsApi.class)
                .getCategory(4)
                .startSub(new XYObserver<CategoryListBean>() {
                    @Override
                    public void onSuccess(CategoryListBean bean) {
                        // Null rows leave categoryBeanList null, so initData, now and on later
                        // back presses, builds no category adapter.
                        if (bean.getRows() == null){
                            return;
                        }
                        categoryBeanList = bean.getRows();
                        initData();
                    }
                });
    }

    /**
     * Builds a new category adapter on every call, including on the way back from articles. It
     * returns early until the category request has succeeded.
     */
    private void initData() {
        if (categoryBeanList == null){
            return;
        }
        categoryAdapter = new HelpCategoryListAdapter(categoryBeanList);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // step only becomes 1 when the response has rows. A failed or row-less response leaves
            // the categories showing at step 0.
            Api.getService(NewsApi.class)
                    .getHelpList(categoryAdapter.getItem(position).getCategoryId(),4)
                    .startSub(new XYObserver<NewsListBean>() {
                        @Override
                        public void onSuccess(NewsListBean bean) {
                            if (bean.getRows() == null){
                                return;
                            }
                            step = 1;
                            mAdapter = new HelpListAdapter(bean.getRows());
                            mAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
                                // mAdapter is read at tap time, so it refers to the adapter of the
                                // article list currently shown.
                                WebViewActivity.start(mContext,mAdapter.getItem(position1).getUrl());
                            });
                            feedbackRv.setAdapter(mAdapter);
                        }
                    });
        });
        feedbackRv.setAdapter(categoryAdapter);
    }

    @Override
    public void onBackPressed() {
        // At the article level, back rebuilds the category list instead of closing the screen.
        if (step == 1){
            initData();
            step = 0;
        }else{
            super.onBackPressed();
        }
    }
}
