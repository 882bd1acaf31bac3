/*
 * Read-only id and value pair, with getters only.
 */
package com.syvanex.environment.bean;

/**
 * A feedback kind.
 */
public class FeedBackBean {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
