package com.syvanex.environment.event;

/**
 * Every notice was marked read.
 */
public class ReadAllNoticeEvent {
}
