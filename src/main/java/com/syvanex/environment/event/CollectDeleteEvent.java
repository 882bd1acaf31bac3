package com.syvanex.environment.event;

/**
 * The chosen collections are to be deleted.
 */
public class CollectDeleteEvent {
}
