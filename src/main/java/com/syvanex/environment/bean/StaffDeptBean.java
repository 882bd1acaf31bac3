/*
 * Data-free list item reporting view type 0; it declares no fields at all.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StaffDeptBean implements MultiItemEntity {





    @Override
    public int getItemType() {
        return 0;
    }
}
