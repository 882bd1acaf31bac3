/*
 * Mutable department id and name, shown as item type 0 in a multi-item list.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A department of the user's company.
 */
public class DeptBean implements MultiItemEntity {
    private String deptId;
    private String deptName;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    @Override
    public int getItemType() {
        // StaffBean and StaffAddInfo return 1 and 3, so a mixed list can lay out each kind apart.
        return 0;
    }
}
