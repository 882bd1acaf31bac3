package com.syvanex.environment.bean;

/**
 * A banner: its picture and the page it opens.
 */
public class BannerBean {
    /**
     * No setters: a banner is filled once, then only read.
     */
    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
