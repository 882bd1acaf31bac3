package com.syvanex.environment.bean;

/**
 * A course category of the shop header.
 */
public class CourseCategoryBean {
    private String categoryId;
    /**
     * icon holds the picture; nothing here checks that it is set.
     */
    private String icon;
    private String name;

    public String getCategoryId() {
        return categoryId;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
