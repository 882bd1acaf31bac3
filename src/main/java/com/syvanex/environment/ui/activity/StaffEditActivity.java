/*
 * Shows one staff member's details and courses in a single RecyclerView, and lets the user switch
 * to an edit mode to submit changes or, outside edit mode, delete the member. The list starts with
 * a StaffAddInfo header row and a StaffAddBtn row. getStaffDetail fills the header object in
 * place, and getCourseList appends CourseItemBean rows page by page through the adapter's
 * load-more hook; both requests share the page counter. The bottom button reaches onViewClicked
 * through the view binding, and what it does depends on isEdit. Avatar taps come back through
 * clickAvatar, which keeps the tapped view and info object so the picked image can be previewed
 * and its uploaded URL written back before submitting.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.StaffEditAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.DeptApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.bean.StaffAddBtn;
import com.syvanex.environment.bean.StaffAddInfo;
import com.syvanex.environment.bean.StaffBean;
import com.syvanex.environment.bean.StaffDetailBean;
import com.syvanex.environment.event.UpdateStaffEvent;
import com.syvanex.environment.listener.OssUploadFileListener;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.utils.GlideLoader;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.ImagePermissionCheckExt;
import com.syvanex.environment.utils.PermissionTool;
import com.syvanex.environment.utils.UploadFileUtil;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.valvorio.netlibrary.net.utils.ToastUtil;
import com.lcw.library.imagepicker.ImagePicker;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 成员详情修改；
 */
public class StaffEditActivity extends BaseActivity implements StaffEditAdapter.OnClickAvatarListener {

    /**
     * Bound by StaffEditActivity_ViewBinding; its label switches between submit and delete
     * together with isEdit.
     */
    TextView deleteTv;
    TitleView titleView;
    RecyclerView rv;
    /**
     * Flipped by the title's right button; onViewClicked reads it to choose between update and
     * delete.
     */
    private boolean isEdit;//是否是编辑状态；

    private StaffEditAdapter mAdapter;
    /**
     * Row 0 is the info header, row 1 is the add-button row, and course rows are appended after
     * them.
     */
    private List<MultiItemEntity> list = new ArrayList<>();
    /**
     * This is the same object as row 0, so its setters change the shown header after
     * notifyDataSetChanged, and submit reads its fields.
     */
    private StaffAddInfo staffAddInfo = new StaffAddInfo();

    /**
     * Counts from 1 and goes up before each load-more request; getStaffDetail sends it too.
     */
    private int page = 1;


    public static void start(Context context, String staffId) {
        Intent intent = new Intent(context, StaffEditActivity.class);
        // init reads the id back under this same "userId" key.
        intent.putExtra("userId", staffId);
        context.startActivity(intent);
    }

    private String staffUserid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_edit;
    }

    @Override
    protected void init() {
        // Read first because both network calls in init send it.
        staffUserid = getIntent().getStringExtra("userId");
        // Each tap flips the mode, relabels the title, the right button and the bottom button,
        // then tells the adapter so rows switch between display and edit.
        titleView.setRight("编辑", v -> {
            isEdit = !isEdit;
            titleView.setRight(isEdit ? "完成" : "编辑");
            titleView.setTitle(isEdit ? "编辑成员" : "成员详情");
            deleteTv.setText(isEdit ? "提交" : "删除");
            mAdapter.setEdit(isEdit);
        });
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        // The header and button rows go in first so that course rows added by addData follow them.
        list.add(staffAddInfo);
        list.add(new StaffAddBtn());
        mAdapter = new StaffEditAdapter(list);
        mAdapter.bindToRecyclerView(rv);
        // The page is raised before the request; onFailure in getCourseList lowers it again.
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            getCourseList();
        }, rv);
        mAdapter.setOnClickAvatarListener(this);
        // Both requests start together with page 1; this one reads only the user part of the
        // reply.
        getStaffDetail();
        getCourseList();
    }

    /**
     * Copies the user fields into the existing staffAddInfo instead of replacing it, so row 0
     * stays the same object; a null user leaves the header as it was.
     */
    private void getStaffDetail() {
        Api.getService(DeptApi.class).getStaffDetail(staffUserid, page)
                .startSub(new XYObserver<StaffDetailBean>() {
                    @Override
                    public void onSuccess(StaffDetailBean bean) {
                        StaffBean staffBean = bean.getUser();
                        if (staffBean != null) {
                            staffAddInfo.setUserName(staffBean.getUserName());
                            staffAddInfo.setAvatar(staffBean.getAvatar());
                            staffAddInfo.setPhone(staffBean.getPhone());
                            staffAddInfo.setDeptId(staffBean.getDeptId());
                            staffAddInfo.setDeptName(staffBean.getDeptName());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Reads only the rows of the reply. Null or empty rows end load-more; otherwise the rows are
     * appended and loadMoreComplete allows the next page. Example: page 2 with 3 rows adds 3 rows,
     * then page 3 with 0 rows ends loading.
     */
    private void getCourseList() {
        Api.getService(DeptApi.class).getStaffDetail(staffUserid, page)
                .startSub(new XYObserver<StaffDetailBean>() {
                    @Override
                    public void onSuccess(StaffDetailBean bean) {
                        if (bean.getRows() == null) {
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        List<CourseItemBean> list = new ArrayList<>();
                        for (CourseItemBean courseBean : bean.getRows()) {
                            list.add(courseBean);
                        }
                        if (list.size() > 0) {
                            mAdapter.addData(list);
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The failed page is asked for again the next time load-more fires.
                        if (page > 1)
                            page--;
                        mAdapter.loadMoreComplete();
                    }
                });
    }

    /**
     * In edit mode it checks that name, phone and department are not null or empty, joins the
     * selected course ids and sends the update; otherwise it deletes this member.
     */
    public void onViewClicked() {
        if (isEdit) {
            if (TextUtils.isEmpty(staffAddInfo.getUserName())
                    || TextUtils.isEmpty(staffAddInfo.getPhone())
                    || TextUtils.isEmpty(staffAddInfo.getDeptId())) {
                ToastUtil.showToast(mContext, "请填写完整信息");
                return;
            }

            // Example: selected courses 3 and 7 give "3,7," and the trim below makes "3,7"; with
            // nothing selected, an empty string is sent.
            String courseIds = "";
            for (MultiItemEntity multiItemEntity : mAdapter.getData()) {
                if (multiItemEntity instanceof CourseItemBean) {
                    CourseItemBean courseBean = (CourseItemBean) multiItemEntity;
                    if (courseBean.isSelect())
                        courseIds = courseIds + courseBean.getCourseId() + ",";
                }
            }
            if (!TextUtils.isEmpty(courseIds)) {
                courseIds = courseIds.substring(0, courseIds.length() - 1);
            }
            Api.getService(DeptApi.class)
                    .updateStaff(staffUserid, staffAddInfo.getPhone(), staffAddInfo.getUserName(),
                            staffAddInfo.getAvatar(), staffAddInfo.getDeptId(), courseIds)
                    .startSub(new XYObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtil.showToast(mContext, "更新成功");
                            // Carries the id so StaffManageActivity, which listens for this event,
                            // reloads its list before this screen closes.
                            EventBus.getDefault().post(new UpdateStaffEvent(staffUserid));
                            finish();
                        }

                        @Override
                        public void onApiError(int error, String message, String result) {
                            // The default error handling runs first, then the server message is
                            // shown.
                            super.onApiError(error, message, result);
                            ToastUtil.showToast(mContext, message);
                        }
                    });
        } else {
            Api.getService(DeptApi.class).deleteStaff(staffUserid)
                    .startSub(new XYObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtil.showToast(mContext, "删除成功");
                            // Posts the same event as update, so the list screen reloads the same
                            // way.
                            EventBus.getDefault().post(new UpdateStaffEvent(staffUserid));
                            finish();
                        }

                        @Override
                        public void onApiError(int error, String message, String result) {
                            super.onApiError(error, message, result);
                            ToastUtil.showToast(mContext, message);
                        }
                    });
        }
    }

    /**
     * Set by clickAvatar and read in onActivityResult; both keep the last tapped row until the
     * next tap.
     */
    private ImageView clickHeadImg;
    private StaffAddInfo clickStaff;

    @Override
    public void clickAvatar(ImageView img, StaffAddInfo staffAddInfo) {
        clickHeadImg = img;
        clickStaff = staffAddInfo;
        ImagePermissionCheckExt.checkImagePermissionAvatarDialog(this, activity -> {
            PermissionTool.checkCameraPermission(activity, () -> {
                ImagePicker.getInstance()
                        .setTitle("图片")// 设置标题
                        .showCamera(true)// 设置是否显示拍照按钮
                        .showImage(true)// 设置是否展示图片
                        .showVideo(false)// 设置是否展示视频
                        .setSingleType(true)// 设置图片视频不能同时选择
                        .setMaxCount(1)// 设置最大选择图片数目
                        .setImageLoader(new GlideLoader())// 设置自定义图片加载器
                        .start(activity, 1);
            });
            return null;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only handles the picker started with code 1; cancelled picks are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The picker returns paths under "selectItems"; because the picker's max count is 1,
            // the first entry is the chosen image.
            ArrayList<String> pathList = data.getStringArrayListExtra("selectItems");
            String path = pathList.get(0);
            // The local file is previewed before the upload finishes.
            if (clickHeadImg != null)
                GlideUtil.loadCircleAvatar(clickHeadImg, path);
            uploadImg(path, clickStaff);
        }
    }

    /**
     * The avatar URL is written only on a successful upload; until then, and after a failure,
     * submit sends whatever avatar the object already holds.
     */
    private void uploadImg(String path, StaffAddInfo clickStaff) {
        if (clickStaff == null) return;
        UploadFileUtil.upload(new File(path), new OssUploadFileListener() {
            @Override
            public void uploadSuccess(String url) {
                clickStaff.setAvatar(url);
            }

            @Override
            public void uploadFailure() {
                showToast("图片上传失败");
            }
        });
    }
}
