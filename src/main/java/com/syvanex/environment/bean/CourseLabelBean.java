/*
 * List item of view type 0 holding one courseType number, set by the constructor and never changed
 * afterwards since no setter exists.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CourseLabelBean implements MultiItemEntity {
    private int courseType;



    public int getCourseType() {
        return courseType;
    }

    public CourseLabelBean(int courseType) {
        this.courseType = courseType;
    }
    @Override
    public int getItemType() {
        return 0;
    }
}
