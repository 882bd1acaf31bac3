package com.syvanex.environment.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
    private ShowImageActivity target;

    public ShowImageActivity_ViewBinding(ShowImageActivity target) {
        // Binds against the decor view, so setContentView must have run before construction.
        this(target, target.getWindow().getDecorView());
    }

    public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing or the type differs, so layout
        // changes fail at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imageVp = Utils.findRequiredViewAsType(source, R.id.image_vp, "field 'imageVp'", ViewPager.class);
        target.imagePointLayout = Utils.findRequiredViewAsType(source, R.id.image_point_layout, "field 'imagePointLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShowImageActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the activity reference first so this binding no longer holds it.
        this.target = null;

        target.tvTitle = null;
        target.imageVp = null;
        target.imagePointLayout = null;
    }
}
