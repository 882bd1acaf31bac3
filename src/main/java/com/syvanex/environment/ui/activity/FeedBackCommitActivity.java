/*
 * Collects a feedback text and an optional single photo, then submits both under the type passed
 * to start. A tap on the photo view shows a permission dialog, then runs a camera permission
 * check, and only then opens the image picker; the picked path comes back through onActivityResult
 * into photoPath and is previewed. On submit, commit checks the text and shows the loading
 * indicator. It then either uploads the photo first and passes the returned path to
 * uploadFeedBack, or calls uploadFeedBack directly with an empty string. The view fields are
 * filled in by the companion binding class.
 */
package com.syvanex.environment.ui.activity;

import android.app.Activity;
import android.arch.core.util.Function;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.listener.OssUploadFileListener;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.utils.GlideLoader;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.ImagePermissionCheckExt;
import com.syvanex.environment.utils.PermissionTool;
import com.syvanex.environment.utils.UploadFileUtil;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.valvorio.netlibrary.net.utils.ToastUtil;
import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.util.List;

public class FeedBackCommitActivity extends BaseActivity {

    /**
     * Passed to the picker and checked in onActivityResult, which keeps the picker's result apart
     * from any other result this activity receives.
     */
    private static final int REQUEST_CODE_PICKER = 1;

    EditText feedbackEt;
    ImageView feedbackPhoto;
    ShapeTextView commitTv;
    private String type;
    /**
     * Local path of the picked image. It stays null until a pick succeeds, a later pick overwrites
     * it, and a null or empty value makes commit skip the upload.
     */
    private String photoPath;

    /**
     * Stores the type under the "type" extra, which init reads back, so the key must match in both
     * places.
     */
    public static void start(Context context, String type){
        Intent intent = new Intent(context,FeedBackCommitActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_commit;
    }

    /**
     * Both the photo view and the submit button are routed here by the binding class.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_photo:
                // Two gates run in order: the dialog hands the activity to apply, and the camera
                // check then runs the lambda that opens a picker limited to one image, with the
                // camera shown and videos hidden.
                ImagePermissionCheckExt.checkImagePermissionFeedbackDialog(this,new Function<Activity, Void>() {
                    @Override
                    public Void apply(Activity activity) {
                        PermissionTool.checkCameraPermission(activity,() -> {
                            ImagePicker.getInstance()
                                    .setTitle("图片")
                                    .showCamera(true)
                                    .showImage(true)
                                    .showVideo(false)
                                    .setSingleType(true).setMaxCount(1)
                                    .setImageLoader(new GlideLoader())
                                    .start(activity, REQUEST_CODE_PICKER);
                        });
                        // Function requires a return value, and Void has no instances, so null is
                        // the only value to return.
                        return null;
                    }
                });
                break;
            case R.id.commit_tv:
                commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or another request code leaves photoPath and the preview unchanged.
        if (requestCode == REQUEST_CODE_PICKER && resultCode == RESULT_OK) {
            List<String> selectItems = data.getStringArrayListExtra("selectItems");
            // Only the first entry is read because the picker was limited to one item.
            photoPath = selectItems.get(0);
            GlideUtil.loadImage(feedbackPhoto,photoPath);
        }
    }

    private void commit() {
        String feedbackStr = feedbackEt.getText().toString();
        // isEmpty does not trim, so whitespace-only text passes. Returning before showLoading
        // means no indicator is left open.
        if (TextUtils.isEmpty(feedbackStr)) {
            ToastUtil.showToast(mContext, "请输入反馈内容");
            return;
        }
        showLoading();
        // With a photo, the feedback call waits for the upload's success callback; without one,
        // the empty string stands for no image.
        if (!TextUtils.isEmpty(photoPath)){
            uploadImg(photoPath);
        }else{
            uploadFeedBack("");
        }
    }

    private void uploadImg(String photoPath) {
        // The success callback's parameter is the uploaded path, not the local one. On failure,
        // loading is closed here because uploadFeedBack never runs.
        UploadFileUtil.upload(new File(photoPath), new OssUploadFileListener() {
            @Override
            public void uploadSuccess(String photoPath) {
                uploadFeedBack(photoPath);
            }

            @Override
            public void uploadFailure() {
                showToast("图片上传失败");
                closeLoading();
            }
        });
    }

    private void uploadFeedBack(String photoPath){
        // The text is read again rather than passed from commit, so it is whatever the field holds
        // once any upload has finished.
        String content = feedbackEt.getText().toString();
        Api.getService(AccountApi.class)
                .uploadFeedBack(type,content,photoPath)
                .startSub(new XYObserver<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        ToastUtil.showToast(mContext, "提交成功");
                        finish();
                    }

                    @Override
                    public void onApiError(int code, String message, String payload) {
                        super.onApiError(code, message, payload);
                        ToastUtil.showToast(mContext, "提交失败");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        closeLoading();
                    }
                });
    }
}
