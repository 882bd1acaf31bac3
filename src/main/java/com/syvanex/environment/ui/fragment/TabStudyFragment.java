/*
 * Shows the user's study summary and a paged, filterable list of their courses. loadData wires up
 * the list, item clicks and delete confirmation, then fetches the summary and the department list.
 * The summary and the first page are fetched again when uiVisibleHint runs or a RefreshStudyEvent
 * arrives. The three pickers write courseType, courseStatus and deptId, and getStudyList reads
 * them when it builds each request, so a filter change takes effect on the next list load. Each
 * XYObserver here overrides only onSuccess.
 */
package com.syvanex.environment.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.MyCourseAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.api.DeptApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.DeptBean;
import com.syvanex.environment.bean.MyCourseListBean;
import com.syvanex.environment.bean.MyStudyStatus;
import com.syvanex.environment.dialog.TwoSelectDialog;
import com.syvanex.environment.event.RefreshStudyEvent;
import com.syvanex.environment.ui.activity.CourseLiveActivity;
import com.syvanex.environment.ui.activity.CoursePictureTextActivity;
import com.syvanex.environment.ui.view.CourseEmptyView;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.utils.TimeUtil;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import butterknife.BindView;
import butterknife.OnClick;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabStudyFragment extends LazyFragment {
    @BindView(R.id.total_course_num)
    TextView totalCourseNum;
    @BindView(R.id.finish_course_num)
    TextView finishCourseNum;
    @BindView(R.id.study_course_num)
    TextView studyCourseNum;
    @BindView(R.id.all_study_time)
    TextView allStudyTime;
    @BindView(R.id.today_study_time)
    TextView todayStudyTime;
    @BindView(R.id.course_company_tv)
    TextView courseCompanyTv;
    @BindView(R.id.course_status_tv)
    TextView courseStatusTv;
    @BindView(R.id.course_type_tv)
    TextView courseTypeTv;
    @BindView(R.id.my_course_rv)
    SwipeRecyclerView myCourseRv;

    /**
     * Backs myCourseRv; it is created in loadData, so it is null until then.
     */
    private MyCourseAdapter mAdapter;
    /**
     * Empty or null means no department filter; only the company picker sets it.
     */
    private String deptId;
    /**
     * -1 means no type filter; otherwise it is the picker index minus one, so 0 or 1 for the
     * second and third entries.
     */
    private int courseType = -1;
    /**
     * -1 means no status filter; otherwise it is 0 to 2 from the picker.
     */
    private int courseStatus = -1;
    /**
     * Cached for the company picker; null until getDeptList succeeds.
     */
    private List<DeptBean> deptBeans;
    /**
     * A field rather than a local, because the confirm lambda refers to the dialog inside the same
     * statement that creates it.
     */
    private TwoSelectDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_study;
    }

    @Override
    protected void loadData() {
        // Paired with the unregister in onDestroy; greenrobot EventBus calls onEventMainThread on
        // the main thread for each posted RefreshStudyEvent.
        EventBus.getDefault().register(this);
        mAdapter = new MyCourseAdapter(new ArrayList<>());
        // The list view asks for data through this helper; getData ignores pageSize and the
        // adapter argument and passes on only the page.
        myCourseRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                return mAdapter;
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter adapter) {
                getStudyList(page);
            }
        });
        mAdapter.setEmptyView(new CourseEmptyView(getActivity()));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Course type 0 opens the live screen; any other value opens the picture-text screen.
            if (mAdapter.getItem(position).getCourseType() == 0) {
                CourseLiveActivity.start(getActivity(), mAdapter.getItem(position).getCourseId());
            } else {
                CoursePictureTextActivity.start(getActivity(), mAdapter.getItem(position).getCourseId());
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.course_delete_img) {
                // The position is captured at click time and used both to read the course id and
                // to remove the row once the server confirms.
                dialog = new TwoSelectDialog(getActivity(), "确定删除该课程？", "确定", "取消", v -> {
                    dialog.dismissDialog();
                    deleteCourse(mAdapter.getItem(position).getCourseId(), position);
                });
                dialog.show();
            }
        });
        // Only the summary and the departments are requested here; the course list is not.
        getStudyStatus();
        getDeptList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void uiVisibleHint() {
        // Each time the tab is shown, the summary and the first page are fetched again with the
        // current filters.
        getStudyStatus();
        getStudyList(1);
    }

    /**
     * Does the same reload as uiVisibleHint, triggered by a RefreshStudyEvent posted elsewhere.
     */
    public void onEventMainThread(RefreshStudyEvent event) {
        getStudyStatus();
        getStudyList(1);
    }

    private void getStudyStatus() {
        Api.getService(CourseApi.class).getStudyStatus()
                .startSub(new XYObserver<MyStudyStatus>() {
                    @Override
                    public void onSuccess(MyStudyStatus status) {
                        // Appending "" turns each count into text, because an int passed straight
                        // to setText would be read as a string resource id. The finished count
                        // comes from getA3 and the studying count from getA2.
                        totalCourseNum.setText(status.getTotal() + "");
                        finishCourseNum.setText(status.getA3() + "");
                        studyCourseNum.setText(status.getA2() + "");
                        // The total duration comes from getStudys and today's from getM, and both
                        // are formatted by TimeUtil.getStudyDuration.
                        allStudyTime.setText(TimeUtil.getStudyDuration(status.getStudys()));
                        todayStudyTime.setText(TimeUtil.getStudyDuration(status.getM()));
                    }
                });
    }

    private void getStudyList(int page) {
        // Only the filters that are set are sent, while pageNum is always sent. Example: with the
        // type picker on its second entry and status and department left at all, the params are
        // {type=0, pageNum=1}.
        HashMap<String, Object> params = new HashMap<>();
        if (courseType != -1) {
            params.put("type", courseType);
        }
        if (courseStatus != -1) {
            params.put("status", courseStatus);
        }
        if (!TextUtils.isEmpty(deptId)) {
            params.put("deptId", deptId);
        }
        params.put("pageNum", page);
        Api.getService(CourseApi.class).getStudyList(params)
                .startSub(new XYObserver<MyCourseListBean>() {
                    @Override
                    public void onSuccess(MyCourseListBean bean) {
                        // A null row list leaves the adapter unchanged and ends load-more.
                        if (bean.getRows() == null) {
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        // Later pages are appended. Page 1 replaces the whole list and scrolls
                        // back to the top, so a new filter result starts at its first row.
                        if (page > 1) {
                            mAdapter.addData(bean.getRows());
                        } else {
                            mAdapter.setNewData(bean.getRows());
                            myCourseRv.scrollToPosition(0);
                        }
                        // An empty page marks the end of the list; a non-empty one lets the list
                        // ask for the next page.
                        if (bean.getRows().size() > 0) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    private void deleteCourse(String courseId, int position) {
        Api.getService(CourseApi.class).deleteCourse(courseId).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String s) {
                // The row leaves the list only after the server call succeeds.
                mAdapter.remove(position);
            }
        });
    }

    private void getDeptList() {
        Api.getService(DeptApi.class).getCourseDeptList()
                .startSub(new XYObserver<List<DeptBean>>() {
                    @Override
                    public void onSuccess(List<DeptBean> depts) {
                        // Kept for the company picker; if the picker opens before this arrives, it
                        // offers only the all entry.
                        deptBeans = depts;
                    }
                });
    }

    @OnClick({R.id.course_status_tv, R.id.course_company_tv, R.id.course_type_tv, R.id.my_course_tv})
    public void onViewClicked(View view) {
        // Each picker is built again on every click, so the department picker lists whatever
        // deptBeans holds at that moment.
        switch (view.getId()) {
            case R.id.course_type_tv:
                List<String> types = new ArrayList<>();
                types.add("全部");
                types.add("精品课程");
                types.add("图文课程");

                OptionsPickerView pvTypeCourse = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
                    // Index 0 maps to -1, meaning no filter; index 1 maps to 0 and index 2 to 1,
                    // and that value is sent as type.
                    courseType = options1 == 0 ? -1 : options1 - 1;
                    courseTypeTv.setText(types.get(options1));
                    // The field is set before refresh, so any getStudyList call it leads to reads
                    // the new filter.
                    myCourseRv.refresh();
                }).build();
                pvTypeCourse.setPicker(types);
                pvTypeCourse.show();
                break;
            case R.id.course_status_tv:
                List<String> status = new ArrayList<>();
                status.add("全部");
                status.add("未开始");
                status.add("已开始");
                status.add("已结束");

                OptionsPickerView pvCourseStatus = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
                    // Index 0 maps to -1; indexes 1 to 3 map to 0 to 2.
                    courseStatus = options1 == 0 ? -1 : options1 - 1;
                    courseStatusTv.setText(status.get(options1));
                    myCourseRv.refresh();
                }).build();
                pvCourseStatus.setPicker(status);
                pvCourseStatus.show();

                break;
            case R.id.course_company_tv:
                List<String> deptNames = new ArrayList<>();
                deptNames.add("全部");
                // Entry 0 is always the all option, so department i in deptBeans sits at picker
                // index i + 1.
                if (deptBeans != null && deptBeans.size() > 0) {
                    for (DeptBean bean : deptBeans) {
                        deptNames.add(bean.getDeptName());
                    }
                }
                OptionsPickerView pvCompany = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
                    if (options1 == 0) {
                        // getStudyList skips an empty id through TextUtils.isEmpty, so no deptId
                        // is sent. Otherwise the index shift is undone, so picking index 3 selects
                        // deptBeans.get(2).
                        deptId = "";
                    } else {
                        deptId = deptBeans.get(options1 - 1).getDeptId();
                    }
                    courseCompanyTv.setText(deptNames.get(options1));
                    myCourseRv.refresh();
                }).build();
                pvCompany.setPicker(deptNames);
                pvCompany.show();
        }
    }
}
