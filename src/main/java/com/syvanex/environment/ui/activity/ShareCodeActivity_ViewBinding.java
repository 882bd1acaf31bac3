/*
 * Finds the share screen's title view and share image view under a root view and stores them in
 * the activity's fields; unbind sets those fields to null again. The one-argument constructor uses
 * the window's decor view as that root.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.ShareImageView;
import com.syvanex.environment.ui.view.TitleView;

public class ShareCodeActivity_ViewBinding implements Unbinder {
    private ShareCodeActivity target;

    public ShareCodeActivity_ViewBinding(ShareCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareCodeActivity_ViewBinding(ShareCodeActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ShareImageView.class);
    }

    @Override
    public void unbind() {
        ShareCodeActivity target = this.target;
        // Unbind works only once: the first call clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.shareImg = null;
    }
}
