/*
 * Read-only record of a course the user studies: ids and name, cover link, price, department,
 * createTime, a progress rate and an int courseType.
 */
package com.syvanex.environment.bean;

/**
 * A course the user studies.
 */
public class MyCourseBean {
    private String courseId;
    private String courseName;
    private String courseUrl;
    /**
     * A string, like CourseItemBean's yprice, shown as given.
     */
    private String yprice;
    private String deptName;
    private String deptId;
    private String createTime;
    /**
     * rate comes as a string, so any numeric use needs parsing first.
     */
    private String rate;
    private int courseType;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public String getYprice() {
        return yprice;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRate() {
        return rate;
    }

    public int getCourseType() {
        return courseType;
    }
}
