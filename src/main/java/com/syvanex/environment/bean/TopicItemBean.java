/*
 * Read-only forum topic: its talkId, title, content, author name, createTime, pictures and the
 * author's id in createById.
 */
package com.syvanex.environment.bean;

/**
 * A topic of the forum.
 */
public class TopicItemBean {
    private String talkId;
    private String title;
    private String content;
    private String userName;
    private String createTime;
    /**
     * All pictures arrive in one string; this class does not split them.
     */
    private String pics;
    private String createById;

    public String getTalkId() {
        return talkId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPics() {
        return pics;
    }

    public String getCreateById() {
        return createById;
    }
}
