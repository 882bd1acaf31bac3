/*
 * Data-free list item that always reports view type 2 to its adapter.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StaffAddBtn implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 2;
    }
}
