/*
 * Wraps a list of StaffListBean entries in rows, returned as the same reference and null until
 * set.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class StaffResultBean {

    private List<StaffListBean> rows;

    public List<StaffListBean> getRows() {
        return rows;
    }

    public void setRows(List<StaffListBean> rows) {
        this.rows = rows;
    }



}
