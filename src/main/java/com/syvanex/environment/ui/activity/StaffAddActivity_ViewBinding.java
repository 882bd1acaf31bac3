/*
 * Finds the add-staff screen's title view and list under a root view, assigns them to the
 * activity, and makes taps on the submit view call onViewClicked. The one-argument constructor
 * uses the window's decor view as that root. Unbind clears the fields and the click listener and
 * may run only once.
 */
package com.syvanex.environment.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.TitleView;

public class StaffAddActivity_ViewBinding implements Unbinder {
    private StaffAddActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View staffAddTv;

    public StaffAddActivity_ViewBinding(StaffAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StaffAddActivity_ViewBinding(final StaffAddActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.staff_add_tv, "method 'onViewClicked'");
        staffAddTv = view;
        // A debouncing listener, so taps in quick succession produce a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        StaffAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.rv = null;

        // Removing the listener means the view no longer calls into the unbound activity.
        staffAddTv.setOnClickListener(null);
        staffAddTv = null;
    }
}
