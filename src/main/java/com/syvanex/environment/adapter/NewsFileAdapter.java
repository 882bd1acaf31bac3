/*
 * Lists attachment addresses by file name and opens them on tap. Addresses ending in .png or .jpg
 * go to the image viewer. Any other address is downloaded through FileDownloadManager, and on
 * success openFile runs on the UI thread. openFile hands the local file to another app with a MIME
 * type chosen from the file's extension.
 */
package com.syvanex.environment.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.controller.FileDownloadManager;
import com.syvanex.environment.listener.DownloadFileListener;
import com.syvanex.environment.ui.activity.ShowImageActivity;

import com.valvorio.netlibrary.net.utils.ToastUtil;

import java.io.File;
import java.util.List;

public class NewsFileAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NewsFileAdapter(List<String> data) {
        super(R.layout.item_news_file_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView newsFileTv = helper.getView(R.id.news_file_name);

        // Shows the text after the last slash, so "files/docs/plan.pdf" shows "plan.pdf". With no
        // slash, lastIndexOf returns -1 and the whole string is shown.
        newsFileTv.setText(item.substring(item.lastIndexOf("/") + 1));

        newsFileTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is case-sensitive, so endings such as ".PNG" or ".jpeg" take the
                // download path.
                if (item.endsWith(".png") || item.endsWith(".jpg")) {
                    ShowImageActivity.start(mContext, item);
                } else {
                    FileDownloadManager.get().downCourseFile(item, new DownloadFileListener() {
                        @Override
                        public void downloadSuccess(String filePath) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    openFile(mContext, filePath);
                                }
                            });
                        }

                        @Override
                        public void downloadFail() {

                        }
                    });
                }
            }
        });
    }

    public void openFile(Context context, String filePath) {
        // This is the fallback type for any extension not matched below, such as .doc, .docx or
        // .txt.
        String type = "application/msword";
        if (filePath.endsWith(".pdf")) {
            type = "application/pdf";
        } else if (filePath.endsWith(".ppt")) {
            type = "application/vnd.ms-powerpoint";
        } else if (filePath.endsWith(".pptx")) {
            // ".pptx" does not end with ".ppt", so it passes the previous check and is matched
            // here.
            type = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        } else if (filePath.endsWith(".mp4")) {
            type = "video/mp4";
        }

        File file = new File(filePath);
        Uri uri;
        // From API 24 on, passing a raw file uri in an intent throws FileUriExposedException, so a
        // FileProvider content uri is built instead. Its authority must match the provider
        // declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.syvanex.huanzhistudy.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This grant lets the receiving app read the content uri, which it could not open
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, type);
        // When no installed app handles the type, a toast is shown instead of letting the
        // exception propagate.
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(mContext, "没有可以打开此文件的应用");
        }
    }
}
