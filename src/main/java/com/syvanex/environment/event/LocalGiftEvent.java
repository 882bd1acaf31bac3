package com.syvanex.environment.event;

import com.syvanex.environment.bean.GiftBean;

/**
 * The user's own gift, shown at once.
 */
public class LocalGiftEvent {
    /**
     * Holds the bean by reference, so all receivers share one GiftBean.
     */
    public GiftBean giftBean;

    public LocalGiftEvent(GiftBean giftBean) {
        this.giftBean = giftBean;
    }
}
