/*
 * Lists the user's subscribed courses in a paged SwipeRecyclerView and lets them be picked and
 * deleted in edit mode. The DataHelper hands out the adapter and loads each page from
 * CourseApi.getCollectList with type 5; page 1 replaces the data and later pages are appended. In
 * edit mode a tap on a course row toggles its selection and recounts the selection for the delete
 * label; outside edit mode it opens the live or picture-text course screen. Delete joins the
 * selected course ids, sends deleteCollect with type 5 and removes the same rows locally without
 * waiting for the reply.
 */
package com.syvanex.environment.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CourseItemAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.bean.CourseListBean;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.ui.view.TitleView;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.subscribe_rv)
    SwipeRecyclerView subscribeRv;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    private CourseItemAdapter mAdapter;
    /**
     * Shared by the title toggle and getAdapter, so the adapter always starts in the current mode.
     */
    private boolean isEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_subscribe;
    }

    @Override
    protected void init() {

        titleView.setRight("编辑", v -> {
            isEdit = !isEdit;
            titleView.setRight(isEdit ? "完成" : "编辑");
            deleteTv.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            deleteTv.setText("删除  (" + 0 + ")");
            // mAdapter is assigned later in init, but this lambda only runs on a tap, by which
            // time it is set.
            mAdapter.setEdit(isEdit);
        });
        mAdapter = new CourseItemAdapter(new ArrayList<>(), true);
        subscribeRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                // Each call reapplies the current mode and reattaches the listener, then returns
                // the same adapter instance.
                mAdapter.setEdit(isEdit);
                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    int itemType = mAdapter.getData().get(position).getItemType();
                    // Only rows of item type 1 are CourseItemBean, which the cast relies on; taps
                    // on other row types do nothing.
                    if (itemType == 1) {
                        CourseItemBean itemBean = (CourseItemBean) mAdapter.getData().get(position);
                        if (mAdapter.isEdit()) {
                            itemBean.setSelect(!itemBean.isSelect());
                            mAdapter.notifyDataSetChanged();

                            // The count is rebuilt from all rows rather than stepped, so three
                            // selected rows with one toggled off give 2.
                            int num = 0;
                            for (MultiItemEntity itemEntity : mAdapter.getData()) {
                                if (itemEntity.getItemType() == 1) {
                                    CourseItemBean entity = (CourseItemBean) itemEntity;
                                    if (entity.isSelect()) {
                                        num += 1;
                                    }
                                }
                            }
                            deleteTv.setText("删除  (" + num + ")");
                        } else {
                            // Course type 0 opens the live screen; any other type opens the
                            // picture-text screen.
                            if (itemBean.getType() == 0) {
                                CourseLiveActivity.start(mContext, itemBean.getCourseId());
                            } else {
                                CoursePictureTextActivity.start(mContext, itemBean.getCourseId());
                            }
                        }
                    }
                });
                return mAdapter;
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter mAdapter) {
                Api.getService(CourseApi.class).getCollectList(5, page)
                        .startSub(new XYObserver<CourseListBean>() {
                            @Override
                            public void onSuccess(CourseListBean bean) {
                                // A null row list leaves the adapter untouched and ends load-more.
                                if (bean.getRows() == null) {
                                    mAdapter.loadMoreEnd();
                                    return;
                                }
                                // Rows are copied into a MultiItemEntity list so they match the
                                // adapter's element type.
                                List<MultiItemEntity> data = new ArrayList<>();
                                for (CourseItemBean courseBean : bean.getRows()) {
                                    data.add(courseBean);
                                }
                                if (page > 1) {
                                    mAdapter.addData(data);
                                } else {
                                    mAdapter.setNewData(data);
                                }
                                // An empty page ends load-more; a non-empty one lets the next page
                                // be requested.
                                if (data.size() > 0) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        });

            }
        });
    }

    @OnClick(R.id.delete_tv)
    public void onViewClicked() {
        String ids = "";
        for (MultiItemEntity itemEntity : mAdapter.getData()) {
            if (itemEntity.getItemType() == 1) {
                CourseItemBean entity = (CourseItemBean) itemEntity;
                if (entity.isSelect()) {
                    ids += entity.getCourseId() + ",";
                }
            }
        }

        // With nothing selected, no request is sent and the list is left as is.
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        // Drops the trailing comma, so "7,9," becomes "7,9".
        ids = ids.substring(0, ids.length() - 1);

        Api.getService(CourseApi.class).deleteCollect(5, ids)
                .startSub();
        // The label is reset, but edit mode stays on.
        deleteTv.setText("删除  (0)");

        // 本地移除已选中的课程数据
        List<MultiItemEntity> deleteData = new ArrayList<>();
        for (MultiItemEntity itemEntity : mAdapter.getData()) {
            if (itemEntity.getItemType() == 1) {
                CourseItemBean entity = (CourseItemBean) itemEntity;
                if (entity.isSelect()) {
                    deleteData.add(entity);
                }
            }
        }

        // Rows are removed after the scan, so the list is not changed while it is being iterated.
        mAdapter.getData().removeAll(deleteData);
        mAdapter.notifyDataSetChanged();
    }
}
