package com.syvanex.environment.bean;

/**
 * A user who came through the user's invitation.
 */
public class InviteRecordBean {

    private String userName;
    private String avatar;
    /**
     * createTime stays text as received; nothing here turns it into a date.
     */
    private String createTime;

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }
}
