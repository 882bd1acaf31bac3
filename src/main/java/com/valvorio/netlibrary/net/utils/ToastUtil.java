package com.valvorio.netlibrary.net.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    /**
     * Shows a short toast on the main thread, from any thread; a null context shows nothing.
     */
    public static void showToast(Context context, final String message) {
        if (context == null) {
            return;
        }
        // The posted Runnable holds the application context, so an Activity passed in is not kept
        // alive until it runs.
        final Context appContext = context.getApplicationContext();
        // Posted even from the main thread, so the toast shows after the current message.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
