/*
 * Shows a paged list of system notices in a SwipeRecyclerView, and marks notices read one at a
 * time or all at once. When the lazy fragment loads, it registers with EventBus and gives the list
 * a DataHelper that builds the adapter and fetches each page. Tapping an item marks it read and
 * opens its URL in a web view. A ReadAllNoticeEvent marks every loaded row read, and onDestroy
 * unregisters what loadData registered.
 */
package com.syvanex.environment.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.SystemNoticeAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NoticeApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.NoticeBean;
import com.syvanex.environment.bean.NoticeListBean;
import com.syvanex.environment.event.ReadAllNoticeEvent;
import com.syvanex.environment.ui.activity.WebViewActivity;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 系统消息
 */

public class SystemNoticeFragment extends LazyFragment {


    private SwipeRecyclerView noticeRv;
    private SystemNoticeAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void loadData() {
        EventBus.getDefault().register(this);

        this.noticeRv = rootView.findViewById(R.id.notice_rv);
        noticeRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                // The adapter is kept in the field so that the click listener and
                // onEventMainThread work on this same instance.
                mAdapter = new SystemNoticeAdapter(new ArrayList());
                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    NoticeBean item = mAdapter.getItem(position);
                    // Only a status of 0 is changed to 1 and sent to the server, so tapping the
                    // same notice again sends no second read request.
                    if (item.getUserStatus() == 0) {
                        item.setUserStatus(1);
                        Api.getService(NoticeApi.class).readSystemNotice(item.getNoticeId()).startSub();
                    }
                    mAdapter.notifyDataSetChanged();
                    WebViewActivity.start(getActivity(), item.getUrl());
                });
                return mAdapter;
            }

            @Override
            public void getData(int page, int pageSize, final BaseQuickAdapter mAdapter) {
                Api.getService(NoticeApi.class).getSystemNotice(page)
                        .startSub(new XYObserver<NoticeListBean>() {
                            @Override
                            public void onSuccess(NoticeListBean bean) {
                                // With no rows, load-more ends as it does for an empty page.
                                if (bean.getRows() == null) {
                                    mAdapter.loadMoreEnd();
                                    return;
                                }

                                // Page 1 replaces the whole list, as on a refresh, and any later
                                // page, such as page 2, is appended.
                                if (page > 1) {
                                    mAdapter.addData(bean.getRows());
                                } else {
                                    mAdapter.setNewData(bean.getRows());
                                }
                                // A non-empty page lets load-more ask for the next page, and an
                                // empty page ends paging.
                                if (bean.getRows().size() > 0) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        });
            }
        });
    }


    /**
     * Only rows already in the adapter are changed, and rows fetched later keep the status the
     * server sends.
     */
    public void onEventMainThread(ReadAllNoticeEvent event) {
        for (NoticeBean bean : mAdapter.getData()) {
            bean.setUserStatus(1);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
