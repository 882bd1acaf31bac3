package com.umeng.commonsdk;

import android.content.Context;

/**
 * Plain stand-in for Umeng's common SDK set-up, a service that cannot be had here (the served
 * com.umeng.umsdk:common fails bytecode verification under Robolectric): it takes the settings and
 * uses none of them.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
