/*
 * Shows a fixed list of five rows in a vertical RecyclerView: one label row followed by four
 * course rows. The type given to getInstance is stored in the arguments and read back into type
 * when loadData runs.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CourseItemAdapter;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.bean.CourseLabelBean;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment extends LazyFragment {
    RecyclerView courseRv;


    private CourseItemAdapter mAdapter;
    private int type;


    public static CourseListFragment getInstance(int type) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // getInt gives 0 when the key is absent.
        type = getArguments().getInt("type");

        // courseRv must be bound before loadData runs, or this call throws.
        courseRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list holds MultiItemEntity so label and course rows can share one adapter. The label
        // sits at index 0 and the course rows at 1 to 4.
        List<MultiItemEntity> list = new ArrayList();
        list.add(new CourseLabelBean(0));
        for (int i = 0; i < 4; i++) {
            list.add(new CourseItemBean());
        }
        mAdapter = new CourseItemAdapter(list);
        mAdapter.bindToRecyclerView(courseRv);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_list;
    }
}
