/*
 * List item of view type 0 holding one url, fixed at construction since no setter exists;
 * AddPhotoBean reports type 1 instead.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PhotoBean implements MultiItemEntity {

    private String url;

    public String getUrl() {
        return url;
    }

    public PhotoBean(String url) {
        this.url = url;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
