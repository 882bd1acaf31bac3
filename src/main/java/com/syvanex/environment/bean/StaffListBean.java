/*
 * One department's id and name with its members as StaffBean items; getUserList returns null when
 * userList was never set.
 */
package com.syvanex.environment.bean;

import java.util.List;

/**
 * A department with its members.
 */
public class StaffListBean {
    private String deptId;
    private String deptName;
    private List<StaffBean> userList;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public List<StaffBean> getUserList() {
        return userList;
    }
}
