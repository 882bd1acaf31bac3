/*
 * A mutable chat message (id, nick, content) that a multi-item list renders as item type 1.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A chat message of a live class.
 */
public class ChatBean implements MultiItemEntity {
    private String id;
    private String nick;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        // A multi-item adapter picks a row layout by this constant; GiftBean, also a live-class
        // item, returns 2.
        return 1;
    }
}
