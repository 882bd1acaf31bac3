package com.syvanex.environment.utils;

import android.content.res.Resources;

import com.syvanex.environment.App;

/**
 * Sizes of the screen's system parts.
 */
public class ScreenDimenUtil {
    private static final ScreenDimenUtil INSTANCE = new ScreenDimenUtil();

    public static ScreenDimenUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The status bar's height in pixels, or 0 when the system does not say.
     */
    public int getStatusBarHeight() {
        Resources resources = App.get().getResources();
        // getIdentifier gives 0 when the platform has no such dimen, and getDimensionPixelSize
        // would then throw.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
