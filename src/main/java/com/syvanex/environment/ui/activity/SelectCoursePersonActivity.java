/*
 * Lets the user pick staff to receive the courses whose ids arrive in the "courseIds" extra. init
 * wires the select-all title button and row taps, then loads departments with their users and
 * flattens them into one list in which each department header is followed by its StaffBean rows.
 * The confirm click gathers the selected users' ids and posts them with the course ids, closing
 * the screen on success. Selection state lives on the StaffBean objects in the adapter data, which
 * every path reads or writes.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.StaffSelectAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.api.DeptApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.DeptBean;
import com.syvanex.environment.bean.StaffBean;
import com.syvanex.environment.bean.StaffListBean;
import com.syvanex.environment.bean.StaffResultBean;
import com.syvanex.environment.ui.view.TitleView;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.valvorio.netlibrary.net.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分配课程
 */
public class SelectCoursePersonActivity extends BaseActivity {

    TitleView titleView;
    RecyclerView staffRv;

    private StaffSelectAdapter mAdapter;
    /**
     * Flipped only by the title button; tapping single rows does not change it.
     */
    private boolean isAll;

    private String courseIds;

    /**
     * ids is passed through unchanged as the "courseIds" extra that init reads back.
     */
    public static void start(Context context, String ids) {
        Intent intent = new Intent(context, SelectCoursePersonActivity.class);
        intent.putExtra("courseIds", ids);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        courseIds = getIntent().getStringExtra("courseIds");
        // Each press flips isAll, relabels the button and sets every staff row to the new value;
        // the instanceof check skips department headers.
        titleView.setRight("全选", view -> {
            isAll = !isAll;
            titleView.setRight(isAll ? "取消全选" : "全选");
            for (MultiItemEntity entity : mAdapter.getData()) {
                if (entity instanceof StaffBean) {
                    ((StaffBean) entity).setSelect(isAll);
                }
            }
            mAdapter.notifyDataSetChanged();

        });

        staffRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new StaffSelectAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(staffRv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // item type 1 is a staff row
            if (mAdapter.getData().get(position).getItemType() == 1) {
                // The cast relies on rows of type 1 being StaffBean objects; taps on header rows
                // are ignored.
                StaffBean bean = (StaffBean) mAdapter.getData().get(position);
                bean.setSelect(!bean.isSelect());
                mAdapter.notifyDataSetChanged();

            }
        });

        getStaffList();
    }

    private void getStaffList() {


        Api.getService(DeptApi.class)
                .getStaffList()
                .startSub(new XYObserver<StaffResultBean>() {
                    @Override
                    public void onSuccess(StaffResultBean listBean) {
                        // Example: rows A with users u1 and u2 and B with u3 become [A, u1, u2, B,
                        // u3]; a department with no users still gets its header.
                        List<MultiItemEntity> staffList = new ArrayList<>();
                        for (StaffListBean bean : listBean.getRows()) {
                            DeptBean deptBean = new DeptBean();
                            deptBean.setDeptName(bean.getDeptName());
                            deptBean.setDeptId(bean.getDeptId());
                            staffList.add(deptBean);
                            for (StaffBean user : bean.getUserList()) {
                                staffList.add(user);
                            }
                        }
                        // Replaces whatever the adapter held with the flattened list.
                        mAdapter.setNewData(staffList);
                    }

                });
    }

    public void onViewClicked() {
        // Builds a comma-terminated id list in display order; for example, selected users 5 and 9
        // give "5,9,", which is sent with its trailing comma.
        StringBuilder builder = new StringBuilder();
        for (MultiItemEntity entity : mAdapter.getData()) {
            if (entity instanceof StaffBean) {
                StaffBean staffBean = (StaffBean) entity;
                if (staffBean.isSelect()) {
                    builder.append(staffBean.getUserId()).append(",");
                }
            }
        }
        String staffIds = builder.toString();
        // With nothing selected the builder stays empty and no request is made.
        if (TextUtils.isEmpty(staffIds)) {
            return;
        }
        Api.getService(CourseApi.class)
                .giveCourse(courseIds, staffIds)
                .startSub(new XYObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        ToastUtil.showToast(mContext, "分配成功");
                        // Closing only on success leaves the screen and its selections in place
                        // after an API error.
                        finish();
                    }

                    @Override
                    public void onApiError(int code, String message, String data) {
                        super.onApiError(code, message, data);

                        // Shows the server's message after the base class has handled the error.
                        ToastUtil.showToast(mContext, message);

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_course_person;
    }
}
