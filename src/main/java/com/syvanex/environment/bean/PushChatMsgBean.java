/*
 * Wraps one ChatBean in a public field set by the constructor.
 */
package com.syvanex.environment.bean;

public class PushChatMsgBean {

    public ChatBean chatBean;

    public PushChatMsgBean(ChatBean chatBean){
        this.chatBean = chatBean;
    }
}
