package com.syvanex.environment.event;

/**
 * Staff were added.
 */
public class AddStaffEvent {
}
