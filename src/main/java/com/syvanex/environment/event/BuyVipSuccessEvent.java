package com.syvanex.environment.event;

/**
 * A membership was bought.
 */
public class BuyVipSuccessEvent {
}
