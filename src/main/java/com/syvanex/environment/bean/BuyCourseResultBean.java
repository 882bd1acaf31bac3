package com.syvanex.environment.bean;

/**
 * The order a purchase made.
 */
public class BuyCourseResultBean {

    /**
     * No setter, so it stays null if the response lacks it.
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
