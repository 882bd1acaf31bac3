package com.syvanex.environment.event;

/**
 * The user agreed to the service terms.
 */
public class AppAgreeEvent {
}
