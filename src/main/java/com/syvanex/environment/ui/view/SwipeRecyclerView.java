/*
 * Wraps a RecyclerView it creates itself inside the refresh layout and keeps the page counter,
 * while loading is left to the helper: refresh resets to page 1 and asks it, load-more raises the
 * page and asks again. As this class never ends or completes load-more, the helper has to fill the
 * adapter and signal that itself.
 */
package com.syvanex.environment.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A list with pull-to-refresh and load-more, paged from 1. The screen hands it a DataHelper: its
 * adapter, and the call that loads a page into it. Setting the helper loads page 1.
 */
public class SwipeRecyclerView extends SwipeRefreshLayout {
    /**
     * Every page request asks for 10 items.
     */
    private static final int PAGE_SIZE = 10;

    private final RecyclerView recyclerView;
    private DataHelper dataHelper;
    private BaseQuickAdapter adapter;
    private int page = 1;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(this::refresh);
    }

    public void setDataHelper(DataHelper dataHelper) {
        this.dataHelper = dataHelper;
        adapter = dataHelper.getAdapter();
        adapter.bindToRecyclerView(recyclerView);
        // After refresh page is 1; the first load-more makes it 2 and calls getData(2, 10,
        // adapter).
        adapter.setOnLoadMoreListener(() -> {
            page++;
            this.dataHelper.getData(page, PAGE_SIZE, adapter);
        }, recyclerView);
        refresh();
    }

    /**
     * Loads page 1 again.
     */
    public void refresh() {
        // The spinner is hidden at once, before the helper's load finishes.
        setRefreshing(false);
        // Before setDataHelper there is nothing to load, so a pull does nothing.
        if (dataHelper == null) {
            return;
        }
        page = 1;
        // Load-more is switched back on here, as the helper may have turned it off when an earlier
        // list ended.
        adapter.setEnableLoadMore(true);
        dataHelper.getData(page, PAGE_SIZE, adapter);
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public interface DataHelper {
        BaseQuickAdapter getAdapter();

        void getData(int page, int pageSize, BaseQuickAdapter adapter);
    }
}
