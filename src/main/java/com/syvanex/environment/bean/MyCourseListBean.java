/*
 * Holds MyCourseBean entries in rows; the getter returns null until a list has been set.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class MyCourseListBean {

    private List<MyCourseBean> rows;

    public List<MyCourseBean> getRows() {
        return rows;
    }

    public void setRows(List<MyCourseBean> rows) {
        this.rows = rows;
    }


}
