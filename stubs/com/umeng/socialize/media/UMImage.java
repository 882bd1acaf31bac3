package com.umeng.socialize.media;

import android.content.Context;

/**
 * Plain stand-in for Umeng share, a service that cannot be had here: a picture from the app's
 * resources.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
