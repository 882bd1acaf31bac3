/*
 * Lists the user's own topics page by page in a SwipeRecyclerView, and a tap opens the topic's
 * article by its talkId. topicRv is assigned by MyTopicFragment_ViewBinding, so loadData relies on
 * that binding having run. A DeleteTopicEvent removes the matching row without reloading. EventBus
 * registration lasts from loadData to onDestroy.
 */
package com.syvanex.environment.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.TopicItemAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.TopicApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.TopicItemBean;
import com.syvanex.environment.bean.TopicListBean;
import com.syvanex.environment.event.DeleteTopicEvent;
import com.syvanex.environment.ui.activity.ArticleDetailActivity;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MyTopicFragment extends LazyFragment {
    SwipeRecyclerView topicRv;
    /**
     * One adapter for the fragment's life; getAdapter always returns it, and the delete handler
     * reads it.
     */
    private TopicItemAdapter mAdapter;

    @Override
    protected void loadData() {
        EventBus.getDefault().register(this);
        mAdapter = new TopicItemAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            TopicItemBean bean = mAdapter.getItem(position);
            ArticleDetailActivity.start(getActivity(), bean.getTalkId());
        });
        topicRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                return mAdapter;
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter mAdapter) {
                // The mAdapter parameter here shadows the field; it is the adapter
                // SwipeRecyclerView passes in.
                Api.getService(TopicApi.class).getMyTopicList(page).startSub(new XYObserver<TopicListBean>() {
                    @Override
                    public void onSuccess(TopicListBean topicListBean) {
                        if (page > 1)
                            mAdapter.addData(topicListBean.getRows());
                        else {
                            mAdapter.setNewData(topicListBean.getRows());
                            // The scroll is posted so it runs after the new first page is laid
                            // out, bringing a refreshed list back to its top.
                            topicRv.post(() -> topicRv.scrollToPosition(0));
                        }
                        // A short page ends paging; e.g. with pageSize 10, 7 rows stop load-more,
                        // while exactly 10 rows allow one more request even if it comes back
                        // empty.
                        if (topicListBean.getRows().size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
            }
        });
    }

    public void onEventMainThread(DeleteTopicEvent event) {
        int position = -1;
        // Stops at the first row whose talkId equals the event's id and takes its position from
        // lastIndexOf on that bean. With no match, position stays -1 and nothing is removed.
        for (TopicItemBean bean : mAdapter.getData()) {
            if (bean.getTalkId().equals(event.topicId)) {
                position = mAdapter.getData().lastIndexOf(bean);
                break;
            }
        }
        if (position != -1)
            mAdapter.remove(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_topic;
    }
}
