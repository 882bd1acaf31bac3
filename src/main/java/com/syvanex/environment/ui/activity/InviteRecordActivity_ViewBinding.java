/*
 * Binds the invite record screen. Both header text views and the swipe list are found in a root
 * view and assigned to the activity, and each header gets a debouncing listener that forwards to
 * onViewClicked. unbind clears the fields and listeners, and may be called only once.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.SwipeRecyclerView;

public class InviteRecordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind clears it first, so a second call throws.
     */
    private InviteRecordActivity target;

    /**
     * Header views are kept so unbind can detach their listeners.
     */
    private View view2131231031;
    private View view2131231036;

    @UiThread
    public InviteRecordActivity_ViewBinding(InviteRecordActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteRecordActivity_ViewBinding(final InviteRecordActivity target, View source) {
        this.target = target;

        View view;
        // The local view is reused for both headers, so each one is saved to its own field before
        // the next lookup replaces it.
        view = Utils.findRequiredView(source, R.id.invite_date_tv, "field 'inviteDateTv' and method 'onViewClicked'");
        target.inviteDateTv = Utils.castView(view, R.id.invite_date_tv, "field 'inviteDateTv'", TextView.class);
        view2131231031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_type_tv, "field 'inviteTypeTv' and method 'onViewClicked'");
        target.inviteTypeTv = Utils.castView(view, R.id.invite_type_tv, "field 'inviteTypeTv'", TextView.class);
        view2131231036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list has no click handler, so a typed lookup alone is enough.
        target.recordRv = Utils.findRequiredViewAsType(source, R.id.record_rv, "field 'recordRv'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.inviteDateTv = null;
        target.inviteTypeTv = null;
        target.recordRv = null;

        // Detaching the listeners drops their references to the activity.
        view2131231031.setOnClickListener(null);
        view2131231031 = null;
        view2131231036.setOnClickListener(null);
        view2131231036 = null;
    }
}
