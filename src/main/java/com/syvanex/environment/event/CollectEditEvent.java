package com.syvanex.environment.event;

/**
 * The collection list goes into or out of editing.
 */
public class CollectEditEvent {
    /**
     * true enters editing, false leaves it; the field is public and mutable.
     */
    public boolean isEdit;

    public CollectEditEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
