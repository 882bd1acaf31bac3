package com.syvanex.environment.event;

/**
 * Show the shop tab.
 */
public class ShowShopEvent {
}
