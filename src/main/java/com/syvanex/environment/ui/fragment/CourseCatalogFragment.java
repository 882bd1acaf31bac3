/*
 * Shows one course's catalog as a list and announces which entry the user picked. loadData reads
 * the course id and a video flag from the arguments, builds the adapter on an empty list, then
 * requests the catalog; the reply replaces the list. A tap flags only the tapped entry as playing,
 * tags it with the course id and posts it on EventBus. clickCatalog remembers that entry so the
 * next tap can clear its flag.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CatalogAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.CourseCatalogBean;
import com.syvanex.environment.bean.CourseCatalogListBean;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CourseCatalogFragment extends LazyFragment {


    private CatalogAdapter mAdapter;
    private CourseCatalogBean clickCatalog;
    private String courseId;

    public CourseCatalogFragment() {
    }

    public static CourseCatalogFragment get(String courseId, boolean isVideo) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putBoolean("isVideo", isVideo);
        CourseCatalogFragment fragment = new CourseCatalogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Arguments are expected to come from get; if they are absent, this line throws. A missing
        // isVideo key means false.
        boolean isVideo = getArguments().getBoolean("isVideo", false);
        courseId = getArguments().getString("courseId");
        RecyclerView mRecyclerView = rootView.findViewById(R.id.catalog_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<CourseCatalogBean> list = new ArrayList();

        mAdapter = new CatalogAdapter(isVideo, list);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Clearing the previous entry first keeps at most one entry flagged as playing.
            // Tapping the same row twice clears it and sets it again, so it stays playing.
            if(clickCatalog != null)
                clickCatalog.setPlay(false);
            mAdapter.getItem(position).setPlay(true);
            clickCatalog = mAdapter.getItem(position);
            mAdapter.notifyDataSetChanged();
            // The posted object is the adapter's own item, so subscribers get the entry with its
            // play flag and course id already set.
            clickCatalog.setCourseId(courseId);
            EventBus.getDefault().post(clickCatalog);
        });
        getCatalog();


    }

    private void getCatalog() {

        Api.getService(CourseApi.class).getCatalog(courseId).startSub(new XYObserver<CourseCatalogListBean>() {


            @Override
            public void onSuccess(CourseCatalogListBean bean) {
                // Only success is handled here. The reply's rows replace whatever the list showed
                // before.
                mAdapter.setNewData(bean.getRows());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_course_catalog;
    }
}
