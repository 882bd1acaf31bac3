/*
 * Bundles a TopicItemBean info with two int flags, dz and fav, plus an optTypes list of strings,
 * in the same field layout as NewsBeanDetail. Ints start at 0 and references at null; nothing here
 * checks or links these fields.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class TopicDetailBean {

    private int dz;
    private int fav;
    private TopicItemBean info;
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

    public TopicItemBean getInfo() {
        return info;
    }

    public void setInfo(TopicItemBean info) {
        this.info = info;
    }



}
