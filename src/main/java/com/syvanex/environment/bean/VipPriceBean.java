/*
 * A membership product with id, name, money and protection text, plus a transient select flag; it
 * is item type 1 beside VipPriceTitleBean headers at 0.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A membership product; select is the list's own state.
 */
public class VipPriceBean implements MultiItemEntity {

    private String productId;
    private String name;
    /**
     * A string, so it is shown as given and needs parsing for any sum.
     */
    private String money;
    private String protection;
    private transient boolean select;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getProtection() {
        return protection;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getItemType() {
        // Type 1 marks product cells; VipPriceTitleBean returns 0 for its full-row titles.
        return 1;
    }
}
