package com.syvanex.environment.event;

/**
 * A web page finished loading.
 */
public class WebPageFinishedEvent {
}
