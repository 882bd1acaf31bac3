/*
 * Shows a paged list of live broadcasts grouped under tag labels, with a keyword filter.
 * SwipeRecyclerView calls getData for each page. Each page's rows are expanded into a mixed list
 * in which a LiveLabelBean comes before the first row of each tag not yet seen. dateList holds the
 * tags seen since page 1. refresh stores a new keyword and restarts paging, and every request
 * sends the current keyWord.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.LiveItemAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.LiveApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.LiveItemBean;
import com.syvanex.environment.bean.LiveLabelBean;
import com.syvanex.environment.bean.LiveListBean;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends LazyFragment {
    SwipeRecyclerView liveRv;

    /**
     * 1 selects the tvs path and any other value selects the his path. loadData sets it from the
     * arguments.
     */
    private int type = 1;

    /**
     * Tags that already have a label. They are kept across pages so that a tag continuing onto the
     * next page is not labelled twice.
     */
    private List<String> dateList = new ArrayList<>();
    private String keyWord = "";

    public static LiveListFragment getInstance(int type) {
        LiveListFragment liveListFragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        liveListFragment.setArguments(bundle);
        return liveListFragment;
    }

    /**
     * The keyword is stored before refreshing because each getData call reads keyWord.
     */
    public void refresh(String keyword) {
        keyWord = keyword;
        liveRv.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected void loadData() {
        type = getArguments().getInt("type", 1);
        liveRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                return new LiveItemAdapter(new ArrayList<>());
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter mAdapter) {
                String url = "/prod-api/api/live/his";
                if (type == 1) {
                    url = "/prod-api/api/live/tvs";
                }
                Api.getService(LiveApi.class).getLiveList(url, keyWord, page, pageSize)
                        .startSub(new XYObserver<LiveListBean>() {
                            @Override
                            public void onSuccess(LiveListBean result) {
                                if (result.getRows() == null) {
                                    mAdapter.loadMoreEnd();
                                    return;
                                }
                                // A first page starts the grouping afresh, so a refreshed or
                                // re-filtered list gets its labels again.
                                if (page == 1) {
                                    dateList.clear();
                                }
                                // Label items are inserted before the first entry of each new tag
                                List list = new ArrayList<>();
                                // For rows tagged A, A, B the list becomes label A, row, row,
                                // label B, row. A page 2 that starts with B then adds no label.
                                for (LiveItemBean bean : result.getRows()) {
                                    if (!dateList.contains(bean.getTag())) {
                                        dateList.add(bean.getTag());
                                        list.add(new LiveLabelBean(bean.getTag()));
                                    }
                                    list.add(bean);
                                }
                                if (page > 1) {
                                    mAdapter.addData(list);
                                } else {
                                    mAdapter.setNewData(list);
                                }
                                // Every row is added, so list is empty only when the page had no
                                // rows.
                                if (list.size() == 0) {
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
