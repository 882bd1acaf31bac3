package com.syvanex.environment.event;

/**
 * Show the study tab.
 */
public class StudyShowEvent {
}
