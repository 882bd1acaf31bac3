package com.syvanex.environment.event;

/**
 * Study records changed.
 */
public class RefreshStudyEvent {
}
