/*
 * Read-only pair of a category id and its display name, with getters only.
 */
package com.syvanex.environment.bean;

/**
 * An article category.
 */
public class CategoryBean {
    private String categoryId;
    private String name;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }
}
