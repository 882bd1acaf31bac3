package com.syvanex.environment.event;

/**
 * The user's information changed.
 */
public class UpdateUserInfoEvent {
}
