/*
 * Read-only holder of the uid, RTM token and channel name that a live class's messaging login
 * needs; it has getters only.
 */
package com.syvanex.environment.bean;

/**
 * The messaging login of a live class.
 */
public class AgoraConfigBean {
    private String uid;
    private String rtm_token;
    private String channel;

    public String getUid() {
        return uid;
    }

    public String getRtm_token() {
        return rtm_token;
    }

    public String getChannel() {
        return channel;
    }
}
