/*
 * Wraps a list of LiveItemBean entries in rows, stored and returned as the same reference.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class LiveListBean {

    private List<LiveItemBean> rows;

    public List<LiveItemBean> getRows() {
        return rows;
    }

    public void setRows(List<LiveItemBean> rows) {
        this.rows = rows;
    }

}
