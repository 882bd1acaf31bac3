package com.syvanex.environment.bean;

/**
 * The user's state in a live class: zt 1 is removed, status 1 is muted.
 */
public class LiveUserStatusBean {
    /**
     * Both read 0 when absent, meaning not removed and not muted.
     */
    private int zt;
    private int status;

    public int getZt() {
        return zt;
    }

    public int getStatus() {
        return status;
    }
}
