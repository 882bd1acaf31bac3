/*
 * Holder for a list of CategoryOfCourseBean in rows; the getter returns the stored list itself,
 * possibly null.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class CategoryOfCourseListBean {

    private List<CategoryOfCourseBean> rows;

    public List<CategoryOfCourseBean> getRows() {
        return rows;
    }

    public void setRows(List<CategoryOfCourseBean> rows) {
        this.rows = rows;
    }


}
