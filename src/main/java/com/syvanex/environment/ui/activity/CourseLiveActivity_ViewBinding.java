/*
 * Connects CourseLiveActivity's view fields and click handlers to its layout, and undoes this on
 * unbind. The constructor looks up each required view by id, casts it where the field has a
 * specific type, and sets debounced click listeners that call onViewJoin, onTryClicked and
 * onViewClicked. The three clicked views are kept in fields so unbind can remove their listeners.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hengyi.fastvideoplayer.library.FastVideoPlayer;
import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;

public class CourseLiveActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then throws.
     */
    private CourseLiveActivity target;

    private View view2131230909;
    private View view2131231460;
    private View view2131230898;

    public CourseLiveActivity_ViewBinding(CourseLiveActivity target) {
        // Uses the activity's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public CourseLiveActivity_ViewBinding(final CourseLiveActivity target, View source) {
        this.target = target;

        View view;
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", FastVideoPlayer.class);
        target.buyLine = Utils.findRequiredView(source, R.id.buy_line, "field 'buyLine'");
        target.buyLayout = Utils.findRequiredView(source, R.id.buy_layout, "field 'buyLayout'");
        // The join button is both a field and a click target, so it is looked up once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.course_join_btn, "field 'joinBtn' and method 'onViewJoin'");
        target.joinBtn = Utils.castView(view, R.id.course_join_btn, "field 'joinBtn'", TextView.class);
        view2131230909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewJoin();
            }
        });
        target.coursePriceTv = Utils.findRequiredViewAsType(source, R.id.course_price_tv, "field 'coursePriceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.video_try_img, "field 'tryImg' and method 'onTryClicked'");
        target.tryImg = Utils.castView(view, R.id.video_try_img, "field 'tryImg'", ImageView.class);
        view2131231460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTryClicked();
            }
        });
        // The buy button has only a click method and no field, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.course_buy_btn, "method 'onViewClicked'");
        view2131230898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CourseLiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.tabs = null;
        target.videoPlayer = null;
        target.buyLine = null;
        target.buyLayout = null;
        target.joinBtn = null;
        target.coursePriceTv = null;
        target.tryImg = null;

        // Removing the listeners drops their references to the target activity.
        view2131230909.setOnClickListener(null);
        view2131230909 = null;
        view2131231460.setOnClickListener(null);
        view2131231460 = null;
        view2131230898.setOnClickListener(null);
        view2131230898 = null;
    }
}
