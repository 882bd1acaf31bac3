/*
 * Lists five course rows. In edit mode a tap toggles a row's selection and broadcasts the ids of
 * all selected rows. Edit mode comes from setEdit before loading, or later from a CourseEditEvent
 * on EventBus; the fragment is registered from onAttach to onDetach. Each edit-mode tap rebuilds
 * the id string from every row and posts it, together with type as a string, in a
 * CourseDistributeEvent.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CourseManageAdapter;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.event.CourseDistributeEvent;
import com.syvanex.environment.event.CourseEditEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CourseManageFragment extends LazyFragment {
    private CourseManageAdapter mAdapter;
    private RecyclerView courseRv;
    private boolean isEdit;

    private int type;



    public static CourseManageFragment getInstance(int type) {
        CourseManageFragment fragment = new CourseManageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This value reaches the adapter only when loadData builds it. Changes after that must arrive
     * as a CourseEditEvent.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void loadData() {
        // Defaults to 1 when the key is absent.
        type = getArguments().getInt("type", 1);

        courseRv = rootView.findViewById(R.id.course_rv);
        List<CourseItemBean> list = new ArrayList();
        for (int i = 0; i < 5; i++) {
            list.add(new CourseItemBean());
        }
        mAdapter = new CourseManageAdapter(list);
        mAdapter.setEdit(isEdit);


        courseRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.bindToRecyclerView(courseRv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<CourseItemBean> datas = mAdapter.getData();
            CourseItemBean itemBean = datas.get(position);
            // Outside edit mode a tap does nothing.
            if(mAdapter.isEdit()) {
                itemBean.setSelect(!itemBean.isSelect());
                mAdapter.notifyDataSetChanged();

                // Each id ends with a comma, for example ids 12 and 3 become "12,3,".
                String ids = "";
                for (CourseItemBean bean : mAdapter.getData()) {
                    if (bean.isSelect())
                        ids += bean.getCourseId() + ",";
                }
                // Every tap posts the whole current selection, not just the change. With type 2
                // and rows 12 and 3 selected, the event carries "2" and "12,3,".
                EventBus.getDefault().post(new CourseDistributeEvent(String.valueOf(type), ids));
            }




        });

    }



    /**
     * Events that arrive before loadData has created the adapter are dropped, so setEdit is the
     * only way to set edit mode before loading.
     */
    public void onEventMainThread(CourseEditEvent event) {
        if(mAdapter != null)
            mAdapter.setEdit(event.isEdit);
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here is paired with unregister in onDetach, so events stop once the
        // fragment leaves its activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_manage;
    }
}
