package com.umeng.socialize.media;

/**
 * Plain stand-in for Umeng share, a service that cannot be had here: a web link to share.
 */
public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
