package com.syvanex.environment.bean;

/**
 * The member a live-class command is about.
 */
public class LeaveRoomBean {
    /**
     * Only the id comes with the command; no other member data.
     */
    private String id;

    public String getId() {
        return id;
    }
}
