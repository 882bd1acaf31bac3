package com.syvanex.environment.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syvanex.environment.R;
import com.syvanex.environment.event.ShowShopEvent;

import de.greenrobot.event.EventBus;

/**
 * What the study list shows when the user has no course: a button that leads to the shop tab.
 */
public class CourseEmptyView extends FrameLayout {

    public CourseEmptyView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_course_empty, this, true);
        // This view only broadcasts ShowShopEvent; whoever owns the tabs switches to the shop.
        findViewById(R.id.go_shop_tv).setOnClickListener(v -> EventBus.getDefault().post(new ShowShopEvent()));
    }
}
