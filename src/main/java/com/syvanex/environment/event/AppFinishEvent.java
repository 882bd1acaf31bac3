package com.syvanex.environment.event;

/**
 * The user refused the service terms.
 */
public class AppFinishEvent {
}
