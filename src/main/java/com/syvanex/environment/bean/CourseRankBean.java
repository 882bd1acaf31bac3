/*
 * Holds two separate CourseItemBean lists, list1 and list0, each with its own getter and setter;
 * nothing links, merges or orders the two lists.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class CourseRankBean {

    private List<CourseItemBean> list1;
    private List<CourseItemBean> list0;

    public List<CourseItemBean> getList1() {
        return list1;
    }

    public void setList1(List<CourseItemBean> list1) {
        this.list1 = list1;
    }

    public List<CourseItemBean> getList0() {
        return list0;
    }

    public void setList0(List<CourseItemBean> list0) {
        this.list0 = list0;
    }


}
