package cn.jpush.android.api;

import android.content.Context;

/**
 * Plain stand-in for JPush, a push service that cannot be had here: it takes the settings and
 * receives nothing. Only the members the app calls.
 */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Empty, unlike JPush's init.
     */
    public static void init(Context context) {
    }
}
