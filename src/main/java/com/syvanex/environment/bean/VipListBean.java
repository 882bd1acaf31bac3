/*
 * Holds two independent VipPriceBean lists, row0 and row1, each with its own accessor pair;
 * neither list is checked, copied or merged here.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class VipListBean {

    private List<VipPriceBean> row0;
    private List<VipPriceBean> row1;

    public List<VipPriceBean> getRow0() {
        return row0;
    }

    public void setRow0(List<VipPriceBean> row0) {
        this.row0 = row0;
    }

    public List<VipPriceBean> getRow1() {
        return row1;
    }

    public void setRow1(List<VipPriceBean> row1) {
        this.row1 = row1;
    }




}
