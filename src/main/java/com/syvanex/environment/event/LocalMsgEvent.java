package com.syvanex.environment.event;

import com.syvanex.environment.bean.ChatBean;

/**
 * The user's own chat message, shown at once.
 */
public class LocalMsgEvent {
    /**
     * Holds the ChatBean by reference; changing it after posting changes what receivers see.
     */
    public ChatBean chatBean;

    public LocalMsgEvent(ChatBean chatBean) {
        this.chatBean = chatBean;
    }
}
