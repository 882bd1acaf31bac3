/*
 * Shows a searchable, paged list of topics, with a row of hot tags above it. Pull to refresh, the
 * search key, each text edit, a hot tag tap and a SendTopciSuccessEvent all reset page to 1,
 * re-enable load-more and call getTopicList. getTopicList sends the current tagId, the trimmed
 * search text, page and pageSize, while load-more moves page forward instead. The fragment is
 * registered with EventBus from onAttach to onDetach, so events can arrive before loadData has
 * built the adapter.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.HotTagAdapter;
import com.syvanex.environment.adapter.TopicItemAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.TopicApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.TopicItemBean;
import com.syvanex.environment.bean.TopicListBean;
import com.syvanex.environment.bean.TopicTagsBean;
import com.syvanex.environment.event.DeleteTopicEvent;
import com.syvanex.environment.event.SendTopciSuccessEvent;
import com.syvanex.environment.ui.activity.ArticleDetailActivity;
import com.syvanex.environment.ui.activity.SendTopicActivity;
import com.syvanex.environment.utils.Utils;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import butterknife.BindView;
import butterknife.OnClick;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 话题
 */

public class TabTopicFragment extends LazyFragment {

    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.add_topic_img)
    ImageView addTopicImg;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.topic_rv)
    RecyclerView topicRv;
    @BindView(R.id.hot_tag_rv)
    RecyclerView hotTagRv;
    private TopicItemAdapter mAdapter;
    private HotTagAdapter hotTagAdapter;
    /**
     * Empty means no tag filter; only a hot tag tap sets it.
     */
    private String tagId = "";
    /**
     * The 1-based page sent with each request; only the load-more listener raises it, and only a
     * failed load lowers it.
     */
    private int page = 1;
    /**
     * Also the threshold in getTopicList: a reply shorter than this ends paging.
     */
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_topic;
    }

    @Override
    protected void loadData() {
        // The Flexbox layout wraps the tags onto new lines as the row fills.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        hotTagRv.setLayoutManager(layoutManager);
        hotTagAdapter = new HotTagAdapter(new ArrayList<>());
        hotTagRv.setAdapter(hotTagAdapter);
        hotTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position 0 is the "hot topics" header
            if (position != 0) {
                // The adapter data includes the header added in getTags, so the position indexes
                // it directly.
                TopicTagsBean.RowsBean bean = hotTagAdapter.getData().get(position);
                // tagId changes first, so the reload that setText fires through afterTextChanged
                // already sends the new tag.
                tagId = bean.getTagId();
                searchEt.setText(bean.getName());
                searchEt.setSelection(bean.getName().length());
                mAdapter.setEnableLoadMore(true);
                page = 1;
                getTopicList();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is turned off at once, so the reload runs without it showing.
            mSwipeRefreshLayout.setRefreshing(false);
            // Re-enabled so that a list which hit loadMoreEnd on an earlier short page can page
            // again.
            mAdapter.setEnableLoadMore(true);
            page = 1;
            getTopicList();
        });
        topicRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TopicItemAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(topicRv);
        mAdapter.setOnLoadMoreListener(() -> {
            // page is moved forward before the request and moved back if it fails.
            page++;
            getTopicList();
        }, topicRv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicItemBean bean = mAdapter.getItem(position);
            // Opens the detail screen for the tapped topic's talkId.
            ArticleDetailActivity.start(getActivity(), bean.getTalkId());
        });
        searchEt.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        searchEt.setSingleLine(false);
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; returning false leaves any other action to its
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                page = 1;
                getTopicList();
                return true;
            }
            return false;
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to the text, whether typed or set by a hot tag tap, reloads page 1
                // with the new text, so each keystroke sends a request.
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                page = 1;
                getTopicList();
            }
        });
        getTags();
        getTopicList();
    }

    @OnClick(R.id.add_topic_img)
    public void onViewClicked() {
        // The compose screen opens only when Utils.isLogin returns true.
        if (Utils.isLogin(getActivity())) {
            Intent intent = new Intent(getActivity(), SendTopicActivity.class);
            startActivity(intent);
        }
    }

    private void getTags() {
        Api.getService(TopicApi.class).getTopicTags().startSub(new XYObserver<TopicTagsBean>() {
            @Override
            public void onSuccess(TopicTagsBean bean) {
                // The server's list is changed in place: a header row built here goes to index 0,
                // so the server's tag at index n ends up at adapter position n + 1.
                List<TopicTagsBean.RowsBean> rows = bean.getRows();
                TopicTagsBean.RowsBean head = new TopicTagsBean.RowsBean();
                head.setHead(true);
                head.setName("热门话题:");
                rows.add(0, head);
                hotTagAdapter.setNewData(rows);
            }
        });
    }

    private void getTopicList() {
        // The text is trimmed before it is sent; for example, "  air " is sent as "air".
        String text = searchEt.getText().toString().trim();
        Api.getService(TopicApi.class).getTopicList(tagId, text, page, pageSize)
                .startSub(new XYObserver<TopicListBean>() {
                    @Override
                    public void onSuccess(TopicListBean bean) {
                        // Pages after the first are appended; page 1 replaces the list.
                        if (page > 1) {
                            mAdapter.addData(bean.getRows());
                        } else {
                            mAdapter.setNewData(bean.getRows());
                            // Posted so that the scroll runs after topicRv has handled the new
                            // data.
                            topicRv.post(() -> topicRv.scrollToPosition(0));
                        }
                        // With pageSize 20, a reply of 13 rows ends paging, while exactly 20 rows
                        // leaves load-more on for the next page, even if that page turns out to be
                        // empty.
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
                        // Completing rather than ending keeps load-more available for a retry.
                        mAdapter.loadMoreComplete();
                    }
                });
    }

    public void onEventMainThread(SendTopciSuccessEvent event) {
        // Before the tab first loads, or once its views are unbound, there is no list to reload.
        if (mAdapter == null || mSwipeRefreshLayout == null) return;
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
        page = 1;
        getTopicList();
    }

    public void onEventMainThread(DeleteTopicEvent event) {
        // Before the tab first loads there is no list to remove the topic from.
        if (mAdapter == null) return;
        // Stays -1 when no loaded topic has the event's id, and then nothing is removed.
        int index = -1;
        for (TopicItemBean bean : mAdapter.getData()) {
            if (bean.getTalkId().equals(event.topicId)) {
                // lastIndexOf finds the matched object's position in the adapter list.
                index = mAdapter.getData().lastIndexOf(bean);
                break;
            }
        }
        if (index != -1) {
            mAdapter.remove(index);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered for the whole time the fragment is attached, which is longer than its views
        // exist; that is why the handlers check for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
