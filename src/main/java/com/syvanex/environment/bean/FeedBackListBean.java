/*
 * Holds FeedBackBean entries in rows; getRows returns that same list, or null if unset.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class FeedBackListBean {

    private List<FeedBackBean> rows;

    public List<FeedBackBean> getRows() {
        return rows;
    }

    public void setRows(List<FeedBackBean> rows) {
        this.rows = rows;
    }


}
