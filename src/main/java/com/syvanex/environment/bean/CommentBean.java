/*
 * A mutable comment record: its optionId, text, author name and avatar, author id and a createTime
 * string. Every field has a setter, so the app can build a comment itself, as LocalCommentEvent
 * carries the user's own comment to be shown before a reload.
 */
package com.syvanex.environment.bean;

/**
 * A comment on an article or topic.
 */
public class CommentBean {
    private String optionId;
    private String content;
    private String userName;
    private String userAvatar;
    /**
     * Kept as the raw string; no date parsing happens here.
     */
    private String createTime;
    /**
     * The author's id, kept apart from the display userName.
     */
    private String userId;

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
