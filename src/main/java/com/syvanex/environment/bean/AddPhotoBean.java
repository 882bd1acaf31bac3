/*
 * Data-free list item that always reports view type 1 to a multi-type adapter.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddPhotoBean implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 1;
    }
}
