/*
 * Wraps the CourseItemBean rows of a course list; getRows returns the stored list or null.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class CourseListBean {

    private List<CourseItemBean> rows;

    public List<CourseItemBean> getRows() {
        return rows;
    }

    public void setRows(List<CourseItemBean> rows) {
        this.rows = rows;
    }


}
