package com.syvanex.environment.event;

/**
 * The courses chosen in one category, joined by commas.
 */
public class CourseDistributeEvent {
    public String type;
    /**
     * For example, ids "3,7,9" means three courses of that type.
     */
    public String ids;

    public CourseDistributeEvent(String type, String ids) {
        this.type = type;
        this.ids = ids;
    }
}
