package com.syvanex.environment.bean;

/**
 * A saved chat message of a live class.
 */
public class LiveChatBean {
    /**
     * Unlike ChatBean, this has no item type, so it cannot join the chat list as it is.
     */
    private String userId;
    private String userName;
    private String content;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }
}
