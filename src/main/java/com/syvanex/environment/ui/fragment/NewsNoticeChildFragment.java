/*
 * Shows one tab of notices, type 1 or 2 from the "type" argument, in a SwipeRecyclerView that
 * fetches pages with getNewsNotice. Tapping a notice marks it read locally, reports it if it was
 * unread, and opens the related article by talkId. A ReadAllNoticeEvent marks every loaded row
 * read without sending any request. EventBus registration lasts from loadData to onDestroy.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.NewsNoticeAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NoticeApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.NewsNoticeBean;
import com.syvanex.environment.bean.NewsNoticeListBean;
import com.syvanex.environment.event.ReadAllNoticeEvent;
import com.syvanex.environment.ui.activity.ArticleDetailActivity;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NewsNoticeChildFragment extends LazyFragment {
    private SwipeRecyclerView noticeRv;
    /**
     * Overwritten in loadData by getInt("type"), which gives 0 when the argument is absent, so the
     * initial 1 only applies before loadData runs.
     */
    private int type = 1;
    private NewsNoticeAdapter mAdapter;

    public static NewsNoticeChildFragment getInstance(int type) {
        NewsNoticeChildFragment fragment = new NewsNoticeChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        EventBus.getDefault().register(this);
        type = getArguments().getInt("type");
        noticeRv = rootView.findViewById(R.id.notice_rv);
        noticeRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                // A new adapter is built on every call and stored in the field, so the click
                // handler and ReadAllNoticeEvent work on the most recently returned one.
                mAdapter = new NewsNoticeAdapter(new ArrayList<>());
                mAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                    NewsNoticeBean bean = mAdapter.getItem(position);
                    // Only an unread notice (isread 0) sends the read request, so repeated taps
                    // send nothing more; the request is started without an observer.
                    if (bean.getIsread() == 0) {
                        bean.setIsread(1);
                        Api.getService(NoticeApi.class).readNewsNotice(bean.getOptionId()).startSub();
                    }
                    // Redraws so the row already shows as read when the article opens.
                    mAdapter.notifyDataSetChanged();
                    ArticleDetailActivity.start(getActivity(), bean.getTalkId());
                });
                return mAdapter;
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter mAdapter) {
                // The mAdapter parameter shadows the field; it is the adapter SwipeRecyclerView
                // passes in.
                Api.getService(NoticeApi.class).getNewsNotice(type, page).startSub(new XYObserver<NewsNoticeListBean>() {
                    @Override
                    public void onSuccess(NewsNoticeListBean bean) {
                        if (bean.getRows() == null) {
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        // Page 1 replaces the list; later pages append.
                        if (page > 1)
                            mAdapter.addData(bean.getRows());
                        else
                            mAdapter.setNewData(bean.getRows());
                        // An empty page ends load-more, as a null rows result does above.
                        if (bean.getRows().size() > 0)
                            mAdapter.loadMoreComplete();
                        else
                            mAdapter.loadMoreEnd();
                    }
                });
            }
        });
    }

    public void onEventMainThread(ReadAllNoticeEvent event) {
        // Only rows already loaded are marked; rows from pages fetched afterwards keep the value
        // the server returns.
        for (NewsNoticeBean bean : mAdapter.getData()) {
            bean.setIsread(1);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }
}
