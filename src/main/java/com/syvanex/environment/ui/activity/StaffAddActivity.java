/*
 * Builds a screen for adding staff: a list that starts with one staff form and an add-button row,
 * followed by purchased courses loaded page by page. The title bar's right button switches the
 * adapter in and out of edit mode. Tapping a staff avatar opens a one-image picker after a
 * permission check, and the chosen image is shown at once and uploaded; the returned URL is stored
 * on that staff entry. Submitting checks every staff form, gathers the selected course ids and
 * sends the staff list as JSON with those ids, then posts an AddStaffEvent and closes.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.StaffAddAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.api.DeptApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseContentBean;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.bean.StaffAddBtn;
import com.syvanex.environment.bean.StaffAddInfo;
import com.syvanex.environment.event.AddStaffEvent;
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

public class StaffAddActivity extends BaseActivity implements StaffAddAdapter.OnClickAvatarListener {
    TitleView titleView;

    RecyclerView rv;

    private List<MultiItemEntity> list = new ArrayList<>();
    private StaffAddAdapter mAdapter;
    /**
     * Page number of the course list; it starts at 1, goes up on each load-more and goes back down
     * when a request fails.
     */
    private int page = 1;
    private boolean isEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_add;
    }

    @Override
    protected void init() {
        // The same button toggles between edit and done, and the adapter is told the new mode each
        // time.
        titleView.setRight("编辑", v -> {
            isEdit = !isEdit;
            titleView.setRight(isEdit ? "完成" : "编辑");
            mAdapter.setEdit(isEdit);
        });
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Course items returned by later requests are appended after these two rows.
        list.add(new StaffAddInfo());
        list.add(new StaffAddBtn());
        mAdapter = new StaffAddAdapter(list);
        mAdapter.bindToRecyclerView(rv);
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            getCourseList();
        }, rv);
        mAdapter.setOnClickAvatarListener(this);
        // Loads the first page; later pages come from the load-more listener.
        getCourseList();
    }

    private void getCourseList(){
        Api.getService(CourseApi.class)
            .getBuyCourseList(page)
            .startSub(new XYObserver<CourseContentBean>() {
            @Override
            public void onSuccess(CourseContentBean courseContentBean) {
                // A null rows list ends paging like an empty page.
                if (courseContentBean.getRows() == null) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                List<CourseItemBean> items = new ArrayList<>();
                for (CourseItemBean courseItemBean : courseContentBean.getRows()) {
                    items.add(courseItemBean);
                }
                // An empty page tells the adapter there is no more data, so load-more stops
                // firing.
                if(items.size() > 0){
                    mAdapter.addData(items);
                    mAdapter.loadMoreComplete();
                }else {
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
     * Runs when the submit view is tapped, as wired by the view binding. It walks every adapter
     * row and stops at the first staff form that lacks a name, phone or department, without
     * sending anything.
     */
    public void onViewClicked() {
        List<StaffAddInfo> staffList = new ArrayList<>();
        String courseIds = "";
        for (MultiItemEntity multiItemEntity : mAdapter.getData()) {
            if(multiItemEntity instanceof StaffAddInfo){
                StaffAddInfo staffAddInfo = (StaffAddInfo)multiItemEntity;
                if(TextUtils.isEmpty(staffAddInfo.getUserName())
                    || TextUtils.isEmpty(staffAddInfo.getPhone())
                    || TextUtils.isEmpty(staffAddInfo.getDeptId())){
                    ToastUtil.showToast(mContext, "请填写完整信息");
                    return;
                }
                staffList.add(staffAddInfo);
            }else if(multiItemEntity instanceof CourseItemBean) {
                CourseItemBean courseItemBean = (CourseItemBean)multiItemEntity;
                if(courseItemBean.isSelect()){
                    // Each selected id gets a trailing comma; ids 3 and 7 give "3,7,", and the
                    // last comma is cut off below to give "3,7".
                    courseIds += courseItemBean.getCourseId() + ",";
                }
            }
        }
        // Submitting needs at least one staff form.
        if(staffList.size() == 0){
            ToastUtil.showToast(mContext, "请添加员工");
            return;
        }

        // With no course selected courseIds stays empty and is sent as it is.
        if(!TextUtils.isEmpty(courseIds)){
            courseIds = courseIds.substring(0, courseIds.length() - 1);
        }

        // The staff entries, with any avatar URL set by a finished upload, go to the server as one
        // JSON array.
        String staffListJson = new Gson().toJson(staffList);

        Api.getService(DeptApi.class)
            .addStaff(staffListJson,courseIds)
            .startSub(new XYObserver<String>() {
                @Override
                public void onSuccess(String s) {
                    ToastUtil.showToast(mContext, "添加成功");
                    // The event is posted before finish so that other screens listening for it can
                    // react to the new staff.
                    EventBus.getDefault().post(new AddStaffEvent());
                    finish();
                }

                @Override
                public void onApiError(int code, String msg, String data) {
                    super.onApiError(code, msg, data);
                    ToastUtil.showToast(mContext, "添加失败");
                }
            });
    }

    /**
     * The tapped avatar view and its staff entry are kept here because the picked image only
     * arrives later, in onActivityResult.
     */
    private ImageView clickHeadImg;
    private StaffAddInfo clickStaff;
    @Override
    public void clickAvatar(ImageView imageView, StaffAddInfo staffAddInfo) {
        this.clickHeadImg = imageView;
        this.clickStaff = staffAddInfo;
        ImagePermissionCheckExt.checkImagePermissionAvatarDialog(this, activity -> {
            PermissionTool.checkCameraPermission(activity, () -> {
                // Single-selection picker limited to one image, with the camera shown; request
                // code 1 is the one onActivityResult checks.
                ImagePicker.getInstance()
                        .setTitle("图片")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .setSingleType(true)
                        .setMaxCount(1)
                        .setImageLoader(new GlideLoader())
                        .start(activity, 1);
            });
            // The permission callback has to return a value, and null is what it gets here.
            return null;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The picker returns the chosen paths under "selectItems"; only the first is used,
            // since at most one can be picked.
            ArrayList<String> imagePaths = data.getStringArrayListExtra("selectItems");
            String imgPath = imagePaths.get(0);
            if (clickHeadImg != null) {
                GlideUtil.loadCircleAvatar(clickHeadImg, imgPath);
            }
            // The image shows in the avatar straight away, while the upload runs separately.
            uploadImg(imgPath, clickStaff);
        }
    }

    private void uploadImg(String imagePath, StaffAddInfo staffAddInfo) {
        if(staffAddInfo == null){
            return;
        }
        UploadFileUtil.upload(new File(imagePath), new OssUploadFileListener(){
            @Override
            public void uploadSuccess(String imageUrl) {
                // The uploaded URL is stored on the same entry object that onViewClicked later
                // turns into JSON.
                staffAddInfo.setAvatar(imageUrl);
            }

            @Override
            public void uploadFailure() {
                showToast("图片上传失败");
            }
        });
    }
}
