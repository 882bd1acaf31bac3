package com.umeng.socialize;

/**
 * Plain stand-in for Umeng share's platform settings, a service that cannot be had here: it takes
 * the keys and uses none of them. Only the members the app calls.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }
}
