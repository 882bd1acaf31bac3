package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section title of the membership list; type tells the section, and every title takes a whole
 * row.
 */
public class VipPriceTitleBean implements MultiItemEntity {
    public String title;
    /**
     * type tells the section; getItemType stays 0 for every title, whatever type is.
     */
    public int type;

    public VipPriceTitleBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
