/*
 * A system notice with title, content, icon, link and createTime, read through getters. userStatus
 * is the only settable field, so the client can mark the notice read without reloading.
 */
package com.syvanex.environment.bean;

/**
 * A system notice; userStatus 0 is unread.
 */
public class NoticeBean {
    private String noticeId;
    private String noticeTitle;
    private String noticeContent;
    private String icon;
    private String url;
    private String createTime;
    /**
     * An int read flag, the same idea NewsNoticeBean keeps in isread.
     */
    private int userStatus;

    public String getNoticeId() {
        return noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
