/*
 * List item of view type 0 holding a date string in a public field that any caller may reassign at
 * any time.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LiveLabelBean implements MultiItemEntity {


    public String date;

    public LiveLabelBean(String date){
        this.date = date;
    }


    @Override
    public int getItemType() {
        return 0;
    }
}
