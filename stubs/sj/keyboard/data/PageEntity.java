package sj.keyboard.data;

import android.view.View;

/**
 * Replacement for the XhsEmoticonsKeyboard library, which no registry serves: one page of a keyboard panel, with its view once made.
 */
public class PageEntity {
    protected View mRootView;

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }
}
