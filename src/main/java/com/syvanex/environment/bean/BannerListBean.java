/*
 * Wraps the banners in a rows list; getRows returns null when rows was never set.
 */
package com.syvanex.environment.bean;

import java.util.List;

/**
 * The banners.
 */
public class BannerListBean {
    private List<BannerBean> rows;

    public List<BannerBean> getRows() {
        return rows;
    }
}
