/*
 * Gates an image-related action behind a storage permission check. If READ_EXTERNAL_STORAGE is
 * already granted, the callback runs at once. Otherwise an alert dialog shows an explanatory
 * message and runs the callback only when the positive button is tapped. The three public entry
 * points differ only in their message text. Nothing here requests the permission itself.
 */
package com.syvanex.environment.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.core.util.Function;
import android.content.DialogInterface;

import com.syvanex.environment.R;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

public class ImagePermissionCheckExt {
    private static String imageHint = "云学堂将访问您的相册，请授予存储权限";
    private static String imageTopicHint = "云学堂将访问您的相机和相册，实现选择和拍摄话题图片的功能，请授予相机和存储权限，";
    private static String imageCameraPhotoHint = "云学堂将访问您的相机和相册，实现选择图片和视频的功能，请授予相机和存储权限，";
    private static String imageAvatarHint = "云学堂将访问您的相机和相册，实现选择和拍摄头像的功能，请授予相机和存储权限，";


        /**
         * Shows the topic-image message.
         */
        public static void checkImagePermissionDialog(Activity act, final Function<Activity, Void> onConfirm) {
        checkSimplePermission(act, imageTopicHint, onConfirm, new String[]{READ_EXTERNAL_STORAGE});
    }

    public static void checkImagePermissionAvatarDialog(Activity act, final Function<Activity, Void> onConfirm) {
        checkSimplePermission(act, imageAvatarHint, onConfirm, new String[]{READ_EXTERNAL_STORAGE});
    }

    public static void checkImagePermissionFeedbackDialog(Activity act, final Function<Activity, Void> onConfirm) {
        checkSimplePermission(act, imageCameraPhotoHint, onConfirm, new String[]{READ_EXTERNAL_STORAGE});
    }

    /**
     * Checks the permissions through PermissionUtils.isGranted. The callback always receives the
     * same activity that was passed in.
     */
    private static void checkSimplePermission(final Activity act, String message, final Function<Activity, Void> onConfirm, final String... permissions) {
        if (PermissionUtils.isGranted(permissions)) {
            onConfirm.apply(act);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                onConfirm.apply(act);
            }
        });
        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Refusing only dismisses the dialog; onConfirm is never called.
                dialogInterface.dismiss();
            }
        });
        // The buttons exist only after show(), so their colours are set on the dialog that show
        // returns.
        AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(act.getApplicationContext().getColor(R.color.color_999999));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(act.getApplicationContext().getColor(R.color.colorPrimary));
    }
}
