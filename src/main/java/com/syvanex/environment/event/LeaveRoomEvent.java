package com.syvanex.environment.event;

/**
 * The user was removed from the live class.
 */
public class LeaveRoomEvent {
}
