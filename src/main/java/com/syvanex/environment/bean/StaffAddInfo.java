/*
 * A staff member being entered before adding: name, phone, department id and name, and avatar, all
 * with setters so a form can fill them in. It is item type 3 in a multi-item list.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A staff member being added; edit is the list's own state.
 */
public class StaffAddInfo implements MultiItemEntity {
    private String userName;
    private String phone;
    /**
     * deptId and deptName mirror DeptBean's two fields and should be set together.
     */
    private String deptId;
    private String deptName;
    private String avatar;
    /**
     * Transient, so it stays out of the JSON parsed or written for this record.
     */
    private transient boolean edit;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    @Override
    public int getItemType() {
        // Type 3 keeps the entry row apart from DeptBean at 0 and StaffBean at 1.
        return 3;
    }
}
