/*
 * Wraps the user's collected articles as a rows list of NewsBean items.
 */
package com.syvanex.environment.bean;

import java.util.List;

/**
 * The user's collected articles.
 */
public class CollectListBean {
    private List<NewsBean> rows;

    public List<NewsBean> getRows() {
        return rows;
    }
}
