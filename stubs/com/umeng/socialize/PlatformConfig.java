package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for Umeng share's platform settings, a service that cannot be had here: it keeps
 * the keys it is given. Only the members the app calls.
 */
public class PlatformConfig {
    private static final Map<String, String> CONFIGS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        CONFIGS.put("weixin", appId);
    }

    public static void setWXFileProvider(String authority) {
        CONFIGS.put("weixin.fileprovider", authority);
    }

    public static void setQQZone(String appId, String appKey) {
        CONFIGS.put("qq", appId);
    }

    public static void setQQFileProvider(String authority) {
        CONFIGS.put("qq.fileprovider", authority);
    }
}
