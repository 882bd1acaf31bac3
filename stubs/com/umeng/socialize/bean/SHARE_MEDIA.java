package com.umeng.socialize.bean;

/**
 * Plain stand-in for Umeng share, a service that cannot be had here: the platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, DINGTALK
}
