/*
 * A horizontally scrolling row of text tabs. The chosen tab is coloured, bold and given the
 * indicator background. Tabs are built by setTabs, either from a ViewPager's page titles or from
 * setTabData. With a pager, taps turn the pager, and its page change picks the tab. Without a
 * pager, a tap picks the tab and tells the listener. After each choice the chosen tab is scrolled
 * to the middle.
 */
package com.syvanex.environment.ui.view.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs with a bar under the chosen one. The tabs come from a ViewPager's page titles and
 * follow its page, or from setTabData, where a tap tells the listener.
 */
public class ImgTabLayout extends HorizontalScrollView {
    private final LinearLayout tabsLayout;
    private final List<TextView> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private OnTabLayoutItemSelectListener listener;
    /**
     * 0 means tabs wrap their titles; a positive value gives every tab that width.
     */
    private int viewWidth;
    /**
     * Index of the chosen tab, compared in onTabClick so a tap on it again does nothing.
     */
    private int selected;

    public ImgTabLayout(Context context) {
        this(context, null);
    }

    public ImgTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the tab row stretch to the full width when the tabs together are narrower than the
        // view.
        setFillViewport(true);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Every tab's width in pixels; tabs fit their titles without it.
     */
    public void setViewWidth(int viewWidth) {
        // Also resizes tabs that already exist, so this can be called before or after the tabs are
        // built.
        this.viewWidth = viewWidth;
        for (TextView tab : tabs) {
            tab.setLayoutParams(tabParams());
        }
    }

    /**
     * The titles are read from the adapter once, at this call. The adapter must be set and filled
     * before this, since pages added later get no tab.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i));
        }
        // Keeps the tabs in step with the pager, whether the page changed by a swipe, in code or
        // by a tab tap.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Starts with the pager's current page as the chosen tab.
        setTabs(titles, viewPager.getCurrentItem());
    }

    public void setTabData(List<CharSequence> titles, int selected) {
        setTabs(titles, selected);
    }

    public void setOnTabLayoutItemSelectListener(OnTabLayoutItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds all tabs from scratch; old tabs and their listeners are dropped.
     */
    private void setTabs(List<CharSequence> titles, int selected) {
        tabsLayout.removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            // 12dp of space on each side of the title.
            int padding = Utils.dip2px(getContext(), 12);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            tabsLayout.addView(tab, tabParams());
            tabs.add(tab);
        }
        select(selected);
    }

    private LinearLayout.LayoutParams tabParams() {
        return viewWidth > 0 ? new LinearLayout.LayoutParams(viewWidth, LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * With a pager, the tab is not styled here: the pager changes page without animation, and its
     * onPageSelected calls select. The listener is not called in this mode. Without a pager, a tap
     * on the chosen tab is ignored.
     */
    private void onTabClick(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
        } else if (position != selected) {
            select(position);
            if (listener != null) {
                listener.onTabLayoutItemSelect(position);
            }
        }
    }

    /**
     * Restyles every tab, so exactly one looks chosen when the position is in range. Out of range,
     * such as -1, all tabs look unchosen and nothing scrolls.
     */
    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean chosen = i == position;
            tab.setTextColor(ContextCompat.getColor(getContext(), chosen ? R.color.colorPrimary : R.color.color_333333));
            tab.setTypeface(null, chosen ? Typeface.BOLD : Typeface.NORMAL);
            // Background 0 removes the indicator from tabs that are not chosen.
            tab.setBackgroundResource(chosen ? R.drawable.tab_indicator : 0);
        }
        if (position >= 0 && position < tabs.size()) {
            View tab = tabs.get(position);
            // Posted so the tab is laid out before its left edge and width are read. It centres
            // the tab: left 400, width 100 and view width 360 scroll to 400 - 130 = 270.
            // HorizontalScrollView clamps a negative target to the start.
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
    }

    public interface OnTabLayoutItemSelectListener {
        void onTabLayoutItemSelect(int position);
    }
}
