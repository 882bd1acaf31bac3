/*
 * Pairs one StaffBean user with a list of CourseItemBean rows; both start null and are stored and
 * returned as given by plain setters and getters.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class StaffDetailBean {

    private StaffBean user;
    private List<CourseItemBean> rows;

    public StaffBean getUser() {
        return user;
    }

    public void setUser(StaffBean user) {
        this.user = user;
    }

    public List<CourseItemBean> getRows() {
        return rows;
    }

    public void setRows(List<CourseItemBean> rows) {
        this.rows = rows;
    }






}
