/*
 * Wraps a list of DeptBean rows, returned as stored and null until set.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class DeptListBean {

    private List<DeptBean> rows;

    public List<DeptBean> getRows() {
        return rows;
    }

    public void setRows(List<DeptBean> rows) {
        this.rows = rows;
    }


}
