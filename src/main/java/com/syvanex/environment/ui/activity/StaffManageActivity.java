/*
 * Lists staff grouped under department header rows. The user can open a member's edit screen, add
 * a member, or switch to edit mode to select and delete several members. getStaffList flattens the
 * reply into DeptBean header rows, each followed by its StaffBean rows, and item type 1 is treated
 * as a staff row. The activity registers with EventBus in init and unregisters in onDestroy;
 * AddStaffEvent and UpdateStaffEvent both reload the whole list. Clicks on the three bound views
 * reach onViewClicked through the view binding.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.StaffItemAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.DeptApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.DeptBean;
import com.syvanex.environment.bean.StaffBean;
import com.syvanex.environment.bean.StaffListBean;
import com.syvanex.environment.bean.StaffResultBean;
import com.syvanex.environment.event.AddStaffEvent;
import com.syvanex.environment.event.UpdateStaffEvent;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.ui.view.TitleView;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StaffManageActivity extends BaseActivity {

    TitleView titleView;
    TextView departmentTv;
    RecyclerView staffRv;
    ShapeTextView staffManageTv;
    TextView allSelectTv;

    private StaffItemAdapter mAdapter;

    /**
     * In edit mode, row taps toggle selection, the bottom button deletes, and select-all is shown.
     */
    private boolean isEdit;
    /**
     * Holds the last select-all state; each tap flips it whatever the rows currently show.
     */
    private boolean isAll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_staff;
    }

    @Override
    protected void init() {
        // Registered here so the onEventMainThread methods get events until onDestroy.
        EventBus.getDefault().register(this);
        titleView.setRight("编辑", v -> {
            isEdit = !isEdit;
            titleView.setRight(isEdit ? "完成" : "编辑");
            mAdapter.setEdit(isEdit);
            staffManageTv.setText(isEdit ? "删除" : "添加成员");
            // INVISIBLE keeps the view's space in the layout, so the layout does not shift.
            allSelectTv.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        });
        staffRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new StaffItemAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(staffRv);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only type 1 rows are cast to StaffBean; taps on department headers do nothing.
            if (mAdapter.getData().get(position).getItemType() == 1) {
                StaffBean staffBean = (StaffBean) mAdapter.getData().get(position);
                if (isEdit) {
                    staffBean.setSelect(!staffBean.isSelect());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode a tap opens the edit screen, which posts UpdateStaffEvent
                    // back here.
                    StaffEditActivity.start(mContext, staffBean.getUserId());
                }
            }
        });
        getStaffList();
    }


    /**
     * Replaces all adapter data. Example: department A with 2 staff and B with 1 gives rows A,
     * staff, staff, B, staff, which is 5 in all.
     */
    private void getStaffList() {
        Api.getService(DeptApi.class).getStaffList()
                .startSub(new XYObserver<StaffResultBean>() {
                    @Override
                    public void onSuccess(StaffResultBean bean) {
                        List<MultiItemEntity> list = new ArrayList<>();
                        for (StaffListBean deptBean : bean.getRows()) {
                            // A new header row is built for each department, copying only its name
                            // and id.
                            DeptBean dept = new DeptBean();
                            dept.setDeptName(deptBean.getDeptName());
                            dept.setDeptId(deptBean.getDeptId());
                            list.add(dept);
                            for (StaffBean staffBean : deptBean.getUserList()) {
                                list.add(staffBean);
                            }
                        }
                        mAdapter.setNewData(list);
                    }
                });
    }

    /**
     * One handler serves the three bound views and picks the action by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.department_tv:
                List<String> listDepartment = new ArrayList<>();
                OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
                    String tx = listDepartment.get(options1);
                }).build();

                listDepartment.add("部门1");
                listDepartment.add("部门2");
                listDepartment.add("部门3");
                pvNoLinkOptions.setPicker(listDepartment);
                pvNoLinkOptions.show();
                break;
            case R.id.staff_manage_tv:
                // The manage button follows isEdit, the same flag that sets its label.
                if (isEdit) {
                    deleteStaff();
                } else {
                    startActivity(new Intent(mContext, StaffAddActivity.class));
                }
                break;
            case R.id.all_select_tv:
                // Sets every StaffBean row to the new state; header rows are skipped.
                isAll = !isAll;
                allSelectTv.setCompoundDrawablesWithIntrinsicBounds(isAll ? R.mipmap.circle_checked
                        : R.mipmap.circle_uncheck, 0, 0, 0);
                for (MultiItemEntity multiItemEntity : mAdapter.getData()) {
                    if (multiItemEntity instanceof StaffBean) {
                        ((StaffBean) multiItemEntity).setSelect(isAll);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Joins the selected user ids with commas, for example ids 5 and 9 give "5,9,". With nothing
     * selected no request is sent. On success the selected rows are removed locally instead of
     * reloading, and department headers stay even if they are left empty.
     */
    private void deleteStaff() {
        String staffs = "";
        for (MultiItemEntity multiItemEntity : mAdapter.getData()) {
            if (multiItemEntity.getItemType() == 1) {
                StaffBean staffBean = (StaffBean) multiItemEntity;
                if (staffBean.isSelect()) {
                    staffs = staffs + staffBean.getUserId() + ",";
                }
            }
        }
        if (!TextUtils.isEmpty(staffs)) {
            Api.getService(DeptApi.class).deleteStaff(staffs)
                    .startSub(new XYObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // Removes the rows that are still selected when the reply arrives.
                            List<MultiItemEntity> deleteData = new ArrayList<>();
                            for (MultiItemEntity entity : mAdapter.getData()) {
                                if (entity.getItemType() == 1) {
                                    StaffBean staffBean = (StaffBean) entity;
                                    if (staffBean.isSelect()) {
                                        deleteData.add(staffBean);
                                    }
                                }
                            }
                            mAdapter.getData().removeAll(deleteData);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }


    /**
     * Any added member triggers a full reload, not a local insert.
     */
    public void onEventMainThread(AddStaffEvent event) {
        getStaffList();
    }

    public void onEventMainThread(UpdateStaffEvent event) {
        getStaffList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }
}
