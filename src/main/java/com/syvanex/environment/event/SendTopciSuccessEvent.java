package com.syvanex.environment.event;

/**
 * A topic was sent.
 */
public class SendTopciSuccessEvent {
}
