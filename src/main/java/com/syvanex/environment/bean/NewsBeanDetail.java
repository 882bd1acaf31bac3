/*
 * Bundles a NewsBean info with two int flags, dz and fav, and a list of optTypes strings. The ints
 * default to 0 and the object fields to null until set; no logic here ties the flags to the info
 * or the list.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class NewsBeanDetail {

    private int dz;
    private int fav;
    private NewsBean info;
    private List<String> optTypes;

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public int getDz() {
        return dz;
    }

    public void setDz(int dz) {
        this.dz = dz;
    }

    public List<String> getOptTypes() {
        return optTypes;
    }

    public void setOptTypes(List<String> optTypes) {
        this.optTypes = optTypes;
    }

    public NewsBean getInfo() {
        return info;
    }

    public void setInfo(NewsBean info) {
        this.info = info;
    }



}
