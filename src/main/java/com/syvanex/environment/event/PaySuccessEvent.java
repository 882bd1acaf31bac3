package com.syvanex.environment.event;

/**
 * A course was paid for.
 */
public class PaySuccessEvent {
}
