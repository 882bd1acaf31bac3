/*
 * Attaches debouncing click listeners to the course and VIP layouts, and both forward to
 * onViewClicked. No views are stored in the activity, which declares no view fields. unbind
 * detaches the listeners and throws if it was already called.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
    private InvoiceActivity target;

    private View view2131230911;
    private View view2131231479;

    @UiThread
    public InvoiceActivity_ViewBinding(InvoiceActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
        this.target = target;

        View view;
        // The lookup is still required: a missing id throws with the method description.
        view = Utils.findRequiredView(source, R.id.course_layout, "method 'onViewClicked'");
        view2131230911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_layout, "method 'onViewClicked'");
        view2131231479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Only the listeners need clearing here, so target is checked and reset directly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        view2131230911.setOnClickListener(null);
        view2131230911 = null;
        view2131231479.setOnClickListener(null);
        view2131231479 = null;
    }
}
