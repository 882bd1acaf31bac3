package com.syvanex.environment.event;

/**
 * The course lists go into or out of choosing.
 */
public class CourseEditEvent {
    /**
     * true starts choosing, false ends it; every course list gets the same flag.
     */
    public boolean isEdit;

    public CourseEditEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
