package com.syvanex.environment.bean;

/**
 * A course category of the shop tabs.
 */
public class CategoryOfCourseBean {
    private String id;
    private String value;

    /**
     * Returns null when the id was absent from the response.
     */
    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
