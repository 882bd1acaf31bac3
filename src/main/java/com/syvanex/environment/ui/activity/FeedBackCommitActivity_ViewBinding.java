/*
 * Finds the feedback screen's text field, photo view and submit button in a root view and stores
 * them in the activity's fields. The photo view and the button get debouncing click listeners that
 * forward to onViewClicked. unbind undoes this and may be called only once.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.ShapeTextView;

public class FeedBackCommitActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind clears it first, so a second unbind call throws.
     */
    private FeedBackCommitActivity target;

    /**
     * Both clickable views are kept so unbind can remove their listeners later.
     */
    private View view2131230964;
    private View view2131230885;

    @UiThread
    public FeedBackCommitActivity_ViewBinding(FeedBackCommitActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackCommitActivity_ViewBinding(final FeedBackCommitActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw, quoting the description string, when the id is absent or the
        // view has a different type.
        target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.feedback_photo, "field 'feedbackPhoto' and method 'onViewClicked'");
        target.feedbackPhoto = Utils.castView(view, R.id.feedback_photo, "field 'feedbackPhoto'", ImageView.class);
        view2131230964 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on submit does not
        // send the feedback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
        target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", ShapeTextView.class);
        view2131230885 = view;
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
        FeedBackCommitActivity target = this.target;
        // Guards against a second unbind. Without it the listener fields below would already be
        // null and the calls on them would fail.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.feedbackEt = null;
        target.feedbackPhoto = null;
        target.commitTv = null;

        // Removing the listeners drops their anonymous classes' references to the activity.
        view2131230964.setOnClickListener(null);
        view2131230964 = null;
        view2131230885.setOnClickListener(null);
        view2131230885 = null;
    }
}
