/*
 * Publishes a topic with a title, a tag, text and up to three photos. init sets up a four-column
 * photo grid whose list starts with the add tile, and fetches the tag list; the label click opens
 * a tag picker once tags are loaded. addPhoto opens the image picker, onActivityResult rebuilds
 * the grid from the picked paths, and deleteItem removes one photo. addTopic checks the fields,
 * then either uploads each photo and posts once all URLs are in, or posts straight away; success
 * broadcasts an event and closes the screen. photoPaths and list must stay in step: one PhotoBean
 * per path, plus the add tile while under the limit.
 */
package com.syvanex.environment.ui.activity;

import android.app.Activity;
import android.arch.core.util.Function;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.SendPhotoAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.TopicApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.AddPhotoBean;
import com.syvanex.environment.bean.PhotoBean;
import com.syvanex.environment.bean.TopicTagsBean;
import com.syvanex.environment.dialog.TagSelectDialog;
import com.syvanex.environment.event.SendTopciSuccessEvent;
import com.syvanex.environment.listener.OssUploadFileListener;
import com.syvanex.environment.utils.GlideLoader;
import com.syvanex.environment.utils.ImagePermissionCheckExt;
import com.syvanex.environment.utils.PermissionTool;
import com.syvanex.environment.utils.UploadFileUtil;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.lcw.library.imagepicker.ImagePicker;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布院话题
 */
public class SendTopicActivity extends BaseActivity implements SendPhotoAdapter.OnAddDeleteListener {
    EditText topicTitleEt;
    TextView topicLabelTv;
    EditText topicContentEt;
    RecyclerView photoRv;

    /**
     * Grid data: PhotoBean rows in path order, followed by addPhotoBean while another photo may be
     * added.
     */
    private List<MultiItemEntity> list = new ArrayList<>();
    private SendPhotoAdapter adapter;
    private static final int MAX_PHOTO_NUM = 3;
    /**
     * Local paths of the picked images, in grid order; these are what get uploaded.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    private AddPhotoBean addPhotoBean = new AddPhotoBean();
    private TopicTagsBean tagsBean;
    /**
     * Set only by the tag dialog callback; addTopic refuses to post until it holds an id.
     */
    private String topicTagId="";


    @Override
    protected void init() {
        list.add(addPhotoBean);//添加列表添加项
        // One column more than the photo limit, so up to the full set of photos, or fewer photos
        // plus the add tile, fit in a single row.
        photoRv.setLayoutManager(new GridLayoutManager(this, MAX_PHOTO_NUM + 1));
        adapter = new SendPhotoAdapter(list);
        adapter.setOnAddDeleteListener(this);
        adapter.bindToRecyclerView(photoRv);

        getTags();
    }

    public void onViewClicked() {
        // Does nothing until getTags has stored a non-empty tag list.
        if (tagsBean != null && tagsBean.getRows().size() > 0) {
            new TagSelectDialog(mContext, tagsBean.getRows(), (topicId, topicName) -> {
                topicTagId = topicId;
                topicLabelTv.setText(topicName);
            }).show();
        }
    }

    public void addTopic() {
        String title = topicTitleEt.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入话题标题");
            return;
        }
        if (TextUtils.isEmpty(topicTagId)) {
            showToast("请选择话题标签");
            return;
        }
        String content = topicContentEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入话题内容");
            return;
        }

        // The loading indicator is closed by sendTopic's onComplete or by an upload failure.
        showLoading();
        if (photoPaths.size() > 0) {
            uploadImgs(title, content);
        } else {
            sendTopic(title, content, "");
        }


    }

    private void uploadImgs(final String title, final String content) {
        showLoading();
        // flags[i] stays null until photo i uploads, and fileUrls[i] keeps its URL at the photo's
        // own index, so URLs come out in selection order whatever order the uploads finish in.
        final Boolean[] flags = new Boolean[photoPaths.size()];
        final String[] fileUrls = new String[photoPaths.size()];

        int index = 0;
        for (String photoPath : photoPaths) {
            final int position = index;
            UploadFileUtil.upload(new File(photoPath), new OssUploadFileListener() {
                @Override
                public void uploadSuccess(String url) {
                    flags[position] = true;
                    fileUrls[position] = url;
                    // Example with two photos: after the first success flags is [true, null] and
                    // nothing is sent; after the second it is [true, true], and the join gives
                    // "u0,u1," trimmed to "u0,u1".
                    if (checkAllSuccess(flags)) {
                        //所有图片上传完成

                        String photoUrls = "";
                        for (String fileUrl : fileUrls) {
                            photoUrls = photoUrls + fileUrl + ",";
                        }
                        //去掉后面的逗号
                        photoUrls = photoUrls.substring(0, photoUrls.length() - 1);
                        sendTopic(title, content, photoUrls);

                    }
                }

                @Override
                public void uploadFailure() {
                    // Each failing photo shows its own toast, and the topic is not sent because
                    // that photo's slot never becomes true.
                    showToast("图片上传失败");
                    closeLoading();
                }
            });
            index++;


        }
    }

    private void sendTopic(String title, String content, String photoUrls) {
        Api.getService(TopicApi.class)
                .addTopic(title,topicTagId, content, photoUrls)
                .startSub(new XYObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        showToast("发布成功");

                        // Lets other screens learn that a topic was published before this one
                        // closes.
                        EventBus.getDefault().post(new SendTopciSuccessEvent());
                        finish();

                    }

                    @Override
                    public void onApiError(int code, String message, String data) {
                        super.onApiError(code, message, data);
                        showToast(message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        closeLoading();

                    }
                });
    }

    /**
     * Returns true only when no slot is null; an empty array returns true.
     */
    public static synchronized boolean checkAllSuccess(Boolean[] rst) {
        for (Boolean r : rst) {
            if (r == null) {
                return false;
            }
        }
        return true;
    }


    private void getTags() {
        Api.getService(TopicApi.class)
                .getTopicTags()
                .startSub(new XYObserver<TopicTagsBean>() {
                    @Override
                    public void onSuccess(TopicTagsBean topicTagsBean) {
                        // Kept for onViewClicked, which checks it before opening the tag dialog.
                        tagsBean = topicTagsBean;
                    }
                });

    }

    @Override
    public void addPhoto() {
        // The image-permission dialog runs first, then the camera permission check, and only then
        // the picker with request code 1, which onActivityResult matches.
        ImagePermissionCheckExt.checkImagePermissionDialog(this, new Function<Activity, Void>() {
            @Override
            public Void apply(Activity activity) {
                PermissionTool.checkCameraPermission(activity,()->{
                    ImagePicker.getInstance()
                            .setTitle("图片")
                            .showCamera(true)
                            .showImage(true)
                            .showVideo(false)
                            .setSingleType(true)
                            .setMaxCount(MAX_PHOTO_NUM)
                            .setImagePaths(SendTopicActivity.this.photoPaths)
                            .setImageLoader(new GlideLoader())
                            .start(activity, 1);

                });

                return null;
            }
        });
    }

    @Override
    public void deleteItem(PhotoBean item) {
        // Removes both the tile and its path so that the two lists stay matched.
        list.remove(item);
        photoPaths.remove(item.getUrl());
        adapter.notifyDataSetChanged();

        // Deleting from a full set of three brings the add tile back; the contains check keeps it
        // from being added twice.
        if (photoPaths.size() < MAX_PHOTO_NUM && !list.contains(addPhotoBean)) {
            list.add(addPhotoBean);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns the whole selection, so both lists are rebuilt from it rather than
        // appended to.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<String> photos = data.getStringArrayListExtra("selectItems");

            photoPaths.clear();
            list.clear();
            for (String path : photos) {
                photoPaths.add(path);
                list.add(new PhotoBean(path));

            }
            list.add(addPhotoBean);
            adapter.notifyDataSetChanged();

            // At three photos the add tile is dropped; for example, picking three leaves [p1, p2,
            // p3] with no add tile.
            if (photoPaths.size() >= MAX_PHOTO_NUM) {
                list.remove(addPhotoBean);
                adapter.notifyDataSetChanged();

            }
        }


    }

    @Override
    protected int getLayoutId() {
        // This layout must hold every id that SendTopicActivity_ViewBinding requires.
        return R.layout.activity_send_topic;
    }
}
