/*
 * A read-only company member with ids, name, phone, avatar and department, plus a transient select
 * flag the list toggles; it is item type 1 in a multi-item list.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A member of the user's company; select is the list's own state.
 */
public class StaffBean implements MultiItemEntity {
    private String userId;
    private String userName;
    private String phone;
    private String avatar;
    private String deptId;
    private String deptName;
    /**
     * Transient, so Gson parsing leaves it false and a reload clears every choice.
     */
    private transient boolean select;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getItemType() {
        // Type 1 sets members apart from DeptBean rows at 0 when both share a list.
        return 1;
    }
}
