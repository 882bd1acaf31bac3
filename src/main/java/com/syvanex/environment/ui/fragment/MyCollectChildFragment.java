/*
 * Shows one tab of the user's collected items. Type 0 lists courses, types 1 and 2 list articles
 * through NewsAdapter, and any other type uses FaAdapter. loadData gives SwipeRecyclerView a
 * DataHelper: its getAdapter builds the matching adapter, and its getData fetches one page through
 * getCollect. In edit mode a tap toggles a row's selection and posts a CollectDeleteNumEvent with
 * the current count and id list; otherwise the tap opens the course or article. CollectEditEvent
 * and CollectDeleteEvent come through EventBus from onAttach to onDetach, so they can arrive
 * before the list exists.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CourseItemAdapter;
import com.syvanex.environment.adapter.FaAdapter;
import com.syvanex.environment.adapter.NewsAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.CollectListBean;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.bean.CourseListBean;
import com.syvanex.environment.bean.NewsBean;
import com.syvanex.environment.event.CollectDeleteEvent;
import com.syvanex.environment.event.CollectDeleteNumEvent;
import com.syvanex.environment.event.CollectEditEvent;
import com.syvanex.environment.ui.activity.ArticleDetailActivity;
import com.syvanex.environment.ui.activity.CourseLiveActivity;
import com.syvanex.environment.ui.activity.CoursePictureTextActivity;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyCollectChildFragment extends LazyFragment {
    /**
     * Read from the "type" argument in loadData, defaulting to 1 when absent. It chooses both the
     * adapter and the request in getCollect, and is sent back in each CollectDeleteNumEvent.
     */
    private int type;
    private SwipeRecyclerView collectRv;
    /**
     * Only read when getQuickAdapter builds the adapter, so setEdit affects this tab only if
     * called before the list is set up. After that, edit mode changes only through
     * CollectEditEvent.
     */
    private boolean isEdit = false;

    /**
     * The type goes into the arguments Bundle, so loadData can read it back even after the
     * fragment is recreated.
     */
    public static MyCollectChildFragment getInstance(int type) {
        MyCollectChildFragment fragment = new MyCollectChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void loadData() {
        type = getArguments().getInt("type", 1);
        collectRv = rootView.findViewById(R.id.collect_rv);
        // SwipeRecyclerView calls getAdapter for the list adapter and getData with a page number
        // for each page; getCollect replaces the list on page 1 and appends on later pages.
        collectRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                return getQuickAdapter();
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter mAdapter) {
                getCollect(mAdapter, page);
            }
        });
    }

    private BaseQuickAdapter getQuickAdapter() {
        // Course tab: its data holds mixed item types. Only entries of item type 1 are
        // CourseItemBean rows that react to taps or count as selected.
        if (type == 0) {
            CourseItemAdapter adapter = new CourseItemAdapter(new ArrayList(), true);
            adapter.setEdit(isEdit);
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                if (adapter.getData().get(position).getItemType() == 1) {
                    CourseItemBean bean = (CourseItemBean) adapter.getData().get(position);
                    if (adapter.isEdit()) {
                        bean.setSelect(!bean.isSelect());
                        adapter.notifyDataSetChanged();
                        // Recounts every selected row after each toggle rather than tracking a
                        // change; e.g. with courses 7 and 9 selected, num is 2 and ids is "7,9,"
                        // with a trailing comma.
                        int num = 0;
                        String ids = "";
                        for (MultiItemEntity entity : adapter.getData()) {
                            if (entity.getItemType() == 1) {
                                CourseItemBean item = (CourseItemBean) entity;
                                if (item.isSelect()) {
                                    num = num + 1;
                                    ids = ids + item.getCourseId() + ",";
                                }
                            }
                        }
                        // Posted on every toggle, including when the count falls to 0 and ids is
                        // empty.
                        EventBus.getDefault().post(new CollectDeleteNumEvent(type, num, ids));
                    } else {
                        // Course type 0 opens CourseLiveActivity; any other course type opens
                        // CoursePictureTextActivity.
                        if (bean.getType() == 0)
                            CourseLiveActivity.start(getActivity(), bean.getCourseId());
                        else
                            CoursePictureTextActivity.start(getActivity(), bean.getCourseId());
                    }
                }
            });
            return adapter;
        } else if (type == 1 || type == 2) {
            NewsAdapter adapter = new NewsAdapter(new ArrayList<>());
            adapter.setEdit(isEdit);
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                NewsBean bean = adapter.getData().get(position);
                if (adapter.isEdit()) {
                    bean.setSelect(!bean.isSelect());
                    adapter.notifyDataSetChanged();
                    // Same recount as the course branch, keyed by article id; selecting articles 3
                    // and 5 gives num 2 and ids "3,5,".
                    int num = 0;
                    String ids = "";
                    for (NewsBean item : adapter.getData()) {
                        if (item.isSelect()) {
                            num = num + 1;
                            ids = ids + item.getArticleId() + ",";
                        }
                    }
                    EventBus.getDefault().post(new CollectDeleteNumEvent(type, num, ids));
                } else
                    ArticleDetailActivity.startFromNews(getActivity(), adapter.getItem(position).getArticleId(), adapter.getItem(position).getUrl());
            });
            return adapter;
        } else {
            // Every type other than 0, 1 and 2 lands here, negative values included. FaAdapter
            // rows are also NewsBean and are handled exactly as in the NewsAdapter branch.
            FaAdapter adapter = new FaAdapter(new ArrayList<>());
            adapter.setEdit(isEdit);
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                NewsBean bean = adapter.getData().get(position);
                if (adapter.isEdit()) {
                    bean.setSelect(!bean.isSelect());
                    adapter.notifyDataSetChanged();
                    int num = 0;
                    String ids = "";
                    for (NewsBean item : adapter.getData()) {
                        if (item.isSelect()) {
                            num = num + 1;
                            ids = ids + item.getArticleId() + ",";
                        }
                    }
                    EventBus.getDefault().post(new CollectDeleteNumEvent(type, num, ids));
                } else
                    ArticleDetailActivity.startFromNews(getActivity(), adapter.getItem(position).getArticleId(), adapter.getItem(position).getUrl());
            });
            return adapter;
        }
    }

    private void getCollect(BaseQuickAdapter mAdapter, int page) {
        // Course collections come from CourseApi with a fixed first argument of 4 and the page.
        // All other tabs pass their own type to NewsApi.
        if (type == 0) {
            Api.getService(CourseApi.class).getCollectList(4, page).startSub(new XYObserver<CourseListBean>() {
                @Override
                public void onSuccess(CourseListBean bean) {
                    // A null rows result ends load-more like an empty page.
                    if (bean.getRows() == null) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    // Rows are copied into a fresh List<CourseItemBean> before they reach the
                    // adapter, whose data holds MultiItemEntity entries.
                    List<CourseItemBean> list = new ArrayList<>();
                    for (CourseItemBean item : bean.getRows()) {
                        list.add(item);
                    }
                    // Page 1 replaces whatever is shown, which also drops earlier selections;
                    // later pages append.
                    if (page > 1)
                        mAdapter.addData(list);
                    else
                        mAdapter.setNewData(list);
                    // Any non-empty page keeps load-more open, so this tab stops asking only once
                    // a page comes back empty or null.
                    if (list.size() > 0)
                        mAdapter.loadMoreComplete();
                    else
                        mAdapter.loadMoreEnd();
                }
            });
        } else
            Api.getService(NewsApi.class).getCollectList(type, page).startSub(new XYObserver<CollectListBean>() {
                @Override
                public void onSuccess(CollectListBean bean) {
                    if (bean.getRows() == null) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    if (page > 1)
                        mAdapter.addData(bean.getRows());
                    else
                        mAdapter.setNewData(bean.getRows());
                    if (bean.getRows().size() > 0)
                        mAdapter.loadMoreComplete();
                    else
                        mAdapter.loadMoreEnd();
                }
            });
    }

    /**
     * Switches edit mode on whichever adapter this tab created; does nothing before the tab has
     * loaded and its adapter exists.
     */
    public void onEventMainThread(CollectEditEvent event) {
        if (collectRv != null && collectRv.getAdapter() != null) {
            // The adapter's class, not the type field, decides which setEdit is called. Every
            // registered tab receives the event, so all loaded tabs switch together.
            if (collectRv.getAdapter() instanceof NewsAdapter)
                ((NewsAdapter) collectRv.getAdapter()).setEdit(event.isEdit);
            else if (collectRv.getAdapter() instanceof FaAdapter)
                ((FaAdapter) collectRv.getAdapter()).setEdit(event.isEdit);
            else if (collectRv.getAdapter() instanceof CourseItemAdapter)
                ((CourseItemAdapter) collectRv.getAdapter()).setEdit(event.isEdit);
        }
    }

    /**
     * Removes selected rows locally only; news, case and law lists all hold NewsBean rows. A tab
     * that has not loaded has nothing to remove.
     */
    public void onEventMainThread(CollectDeleteEvent event) {
        // instanceof is false for null, so this single null fallback covers a tab whose list was
        // never built.
        BaseQuickAdapter adapter = collectRv == null ? null : collectRv.getAdapter();
        if (adapter instanceof NewsAdapter || adapter instanceof FaAdapter) {
            List<NewsBean> data = adapter.getData();
            // Selected rows are gathered first and removed afterwards, because removing inside a
            // for-each over the same list would throw ConcurrentModificationException.
            List<NewsBean> list = new ArrayList<>();
            for (NewsBean bean : data) {
                if (bean.isSelect())
                    list.add(bean);
            }
            // Changes the adapter's own data list directly, then redraws every row. No new
            // CollectDeleteNumEvent is posted after the removal.
            data.removeAll(list);
            adapter.notifyDataSetChanged();
        } else if (adapter instanceof CourseItemAdapter) {
            CourseItemAdapter courseAdapter = (CourseItemAdapter) adapter;
            List<CourseItemBean> list = new ArrayList<>();
            for (MultiItemEntity entity : courseAdapter.getData()) {
                if (entity.getItemType() == 1) {
                    CourseItemBean bean = (CourseItemBean) entity;
                    if (bean.isSelect())
                        list.add(bean);
                }
            }
            courseAdapter.getData().removeAll(list);
            courseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering on attach rather than in loadData lets events reach the fragment before
        // collectRv is set, which is why both handlers check it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, the fragment no longer receives edit or delete events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect;
    }
}
