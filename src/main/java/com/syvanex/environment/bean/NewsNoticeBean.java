/*
 * A notice about the user's topic: who acted and when, an int type, content, pictures in optpics,
 * and the optionId and talkId it points to. isread alone has a setter, so the client can mark the
 * notice read locally.
 */
package com.syvanex.environment.bean;

/**
 * A like or comment on the user's topic; isread 0 is unread.
 */
public class NewsNoticeBean {
    private String userAvatar;
    private String userName;
    private String createTime;
    private int type;
    private String content;
    private String optpics;
    private int isread;
    private String optionId;
    private String talkId;

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getOptpics() {
        // One string for the pictures; this class does not split it.
        return optpics;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public String getOptionId() {
        return optionId;
    }

    public String getTalkId() {
        return talkId;
    }
}
