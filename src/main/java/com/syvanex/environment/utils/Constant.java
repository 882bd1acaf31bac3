/*
 * Static string constants used as third-party SDK application identifiers and a secret.
 */
package com.syvanex.environment.utils;

public class Constant {

    public static final String AGORA_ID = "YOUR_AGORA_APP_ID";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    //友盟SDK 应用在友盟后台添加的应用标识
    public static final String UMENG_APP_ID = "YOUR_UMENG_APP_ID";

}
