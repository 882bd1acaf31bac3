/*
 * Checks run-time permissions against the application context from App.get().
 */
package com.syvanex.environment.utils;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.syvanex.environment.App;

/**
 * Run-time permission checks against the app's context.
 */
public class PermissionUtils {

    /**
     * Returns false at the first permission not granted. With no permissions given, the result is
     * true.
     */
    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(App.get(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
