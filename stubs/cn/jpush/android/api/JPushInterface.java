package cn.jpush.android.api;

import android.content.Context;

/**
 * Plain stand-in for JPush, a push service that cannot be had here: it keeps the settings and
 * receives nothing. Only the members the app calls.
 */
public class JPushInterface {
    private static boolean debugMode;
    private static Context context;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
