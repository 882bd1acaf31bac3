package com.syvanex.environment.bean;

/**
 * The newest app version: its number and where to get it.
 */
public class CheckVersionBean {

    /**
     * An int, so a missing key reads as 0, not null.
     */
    private int appId;
    private String url;

    public int getAppId() {
        return appId;
    }

    public String getUrl() {
        return url;
    }
}
