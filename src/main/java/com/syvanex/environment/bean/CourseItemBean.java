/*
 * A course row in a multi-item list, with server fields read through getters and two client
 * fields, index and select, that the list sets. Both are transient, so Gson parsing leaves index
 * null and select false until set.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A course in a list; select and index are the list's own state.
 */
public class CourseItemBean implements MultiItemEntity {
    private String courseId;
    /**
     * A server value, separate from getItemType, which returns 1 whatever this holds.
     */
    private int type;
    private String pic;
    private String name;
    private String teacherName;
    private String yprice;
    private String users;
    private transient String index;
    private transient boolean select;

    public String getCourseId() {
        return courseId;
    }

    public int getType() {
        return type;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getYprice() {
        return yprice;
    }

    public String getUsers() {
        return users;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getItemType() {
        // Every course uses item type 1, whatever its type field.
        return 1;
    }
}
