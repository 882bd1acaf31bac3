/*
 * Wraps one GiftBean in a public field set by the constructor.
 */
package com.syvanex.environment.bean;

public class PushChatGiftBean {

    public GiftBean giftBean;
    public PushChatGiftBean(GiftBean giftBean){
        this.giftBean = giftBean;
    }
}
