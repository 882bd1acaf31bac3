package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for Umeng sign-in, a service that cannot be had here. Signing in answers, on the
 * main thread, as if the other app were not installed (onError), unless a test's own call has set
 * the profile to answer with (setSignInAnswer). Removing the authorisation answers at once.
 */
public class UMShareAPI {
    private static final int ACTION_AUTH = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> signInAnswer;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * For tests: the profile (e.g. "uid") the next sign-ins answer with; null to answer "not
     * installed" again.
     */
    public static void setSignInAnswer(Map<String, String> answer) {
        signInAnswer = answer;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        final Map<String, String> answer = signInAnswer == null ? null : new HashMap<>(signInAnswer);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (answer != null) {
                listener.onComplete(platform, ACTION_GET_PROFILE, answer);
            } else {
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable("没有安装应用"));
            }
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
        }
    }
}
