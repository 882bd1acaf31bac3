package com.syvanex.environment.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.syvanex.environment.listener.PermissionSuccessListener;

/**
 * Asks at run time for the camera and storage, then calls back once all are granted.
 */
public class PermissionTool {
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Calls back at once when everything is granted already; otherwise a headless fragment asks
     * and calls back only if the user grants all. A refusal ends there.
     */
    public static void checkCameraPermission(Activity activity, PermissionSuccessListener listener) {
        // Below Android 6, permissions are granted at install, so the callback runs without
        // asking.
        if (PermissionUtils.isGranted(CAMERA_PERMISSIONS) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.successGet();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        // Commits even after the activity's state is saved, instead of throwing. The fragment has
        // no view and is found only by this tag.
        activity.getFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        private PermissionSuccessListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Recreated by the system without its caller: nothing is waiting for it.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                // Request code 1 is not checked in the result, because this fragment makes only
                // this one request.
                requestPermissions(CAMERA_PERMISSIONS, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result, as when the request is interrupted, counts as refused.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PermissionSuccessListener callback = listener;
            // The listener is cleared before removal, so a repeated result cannot call back twice.
            listener = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted && callback != null) {
                callback.successGet();
            }
        }
    }
}
