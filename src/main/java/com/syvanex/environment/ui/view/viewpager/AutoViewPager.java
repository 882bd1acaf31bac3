/*
 * Combines a ViewPager with a row of radio-button dots and auto-advances a looping
 * AutoPagerAdapter. Callers call setAdapter, optionally setInterval and setOnPageSelectedListener,
 * then autoPlay. autoPlay reads the item count, moves to page 1, shows the dots and posts a
 * Runnable that advances one page per interval and reposts itself. onPageScrollStateChanged jumps
 * silently from the duplicate end pages to their real counterparts, and onPageSelected maps pages
 * to real indexes to check the matching dot and notify the listener. Touch down pauses the timer,
 * and touch up or cancel resumes it.
 */
package com.syvanex.environment.ui.view.viewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.syvanex.environment.R;
import com.syvanex.environment.utils.Utils;

/**
 * FileName:       AutoViewPager
 * Summary:        图片轮播控件
 */
public class AutoViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private RadioGroup rg;

    private Context context;/* 上下文 */

    /**
     * Set only by autoPlay, and true only when there is more than one item. It gates the Runnable,
     * start, stop, the dot updates, the end-page jumps and the index mapping.
     */
    private boolean isFocusImageAuto = false;
    private AutoPagerAdapter imageAdapter;
    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    /**
     * Item count captured by autoPlay. It is kept separately from the adapter's own cached size
     * and is used by onPageSelected and toRealPosition.
     */
    private int dataSize;

    private onPageSelectedListener listener;

    /**
     * Delay between automatic page advances, in milliseconds.
     */
    private long interval = 5000L;/* 切换时间间隔 */

    public AutoViewPager(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        setClipChildren(false);

        viewPager = new ViewPager(context);
        RelativeLayout.LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(viewPager, pagerParams);

        rg = new RadioGroup(context);
        rg.setOrientation(LinearLayout.HORIZONTAL);
        // The dot row is 6dp tall, centred horizontally and placed 9dp above the bottom edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, Utils.dip2px(context, 6));
        layoutParams.bottomMargin = Utils.dip2px(context, 9);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(CENTER_HORIZONTAL);
        addView(rg, layoutParams);

        // let pages draw into the padding area
        viewPager.setClipToPadding(false);
        // set off screen page limit as 2
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);

        // Advances by one page and reposts itself only while looping is on. Removing the callback
        // from mHandler ends the chain.
        mRunnable = new Runnable() {

            @Override
            public void run() {
                if (isFocusImageAuto) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    mHandler.postDelayed(mRunnable, interval);
                }
            }
        };
    }

    public void setAdapter(AutoPagerAdapter adapter) {
        this.imageAdapter = adapter;
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pausing on ACTION_DOWN keeps the timer from changing pages while the user drags.
                // The event is still passed on to super so the pager receives it.
                stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                start();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onPageSelected(int position) {
        // The modulo keeps the page within 0..dataSize+1. Example with dataSize 3: page 4 gives 4
        // % 5 = 4, which maps to real index 0.
        int pos = position % (dataSize + 2);
        int realPosition = toRealPosition(pos);
        // Dots are only updated while looping, but the listener below is notified in every case.
        if (isFocusImageAuto) {/** 在轮播的情况下应用复位 */
            if (rg != null && rg.getChildAt(realPosition) != null) {
                ((RadioButton) rg.getChildAt(realPosition)).setChecked(true);
            }
        }
        if (listener != null) {
            listener.selected(realPosition);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // 正在空闲
            case ViewPager.SCROLL_STATE_IDLE:
                // Example with 3 items: getCount is 5, so lastItem is 3. Settling on page 0 jumps
                // to page 3 (the last real item), and settling on page 4 jumps to page 1 (the
                // first real item). Passing false makes the jump happen without animation.
                if (state == ViewPager.SCROLL_STATE_IDLE && isFocusImageAuto) {
                    int curItem = viewPager.getCurrentItem();
                    int lastItem = viewPager.getAdapter().getCount() - 2;
                    if (curItem == 0) {
                        viewPager.setCurrentItem(lastItem, false);
                    } else if (curItem == lastItem + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
                break;
            // 正在拖动中
            case ViewPager.SCROLL_STATE_DRAGGING:
                break;
            // 已经释放
            case ViewPager.SCROLL_STATE_SETTLING:
                break;
        }
    }

    /**
     * The new value takes effect the next time the Runnable is posted.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * 获取图片数据之后调用， 必须在设置完图片和事件监听之后才能开启此方法<br>
     */
    public void autoPlay() {
        // Removes any pending advance first, so repeated autoPlay calls do not stack runnables.
        mHandler.removeCallbacks(mRunnable);
        dataSize = imageAdapter != null ? imageAdapter.getDataSize() : 0;
        if (imageAdapter != null && dataSize > 0) {
            isFocusImageAuto = dataSize > 1;
            if (isFocusImageAuto) {
                // When looping, page 1 is the first real item. A single item has only page 0.
                viewPager.setCurrentItem(1, false);
            } else {
                viewPager.setCurrentItem(0, false);
            }
            rg.setVisibility(isFocusImageAuto ? VISIBLE : GONE);
            if (isFocusImageAuto) {
                mHandler.postDelayed(mRunnable, interval);
                addIndicator();
            }
        }
    }

    /**
     * Rebuilds one dot per item: a 7dp square with 4dp side margins, the indicator selector as
     * background and no button drawable. It then checks the first dot. It expects at least one
     * item and is only called when there are two or more.
     */
    private void addIndicator() {
        rg.removeAllViews();
        for (int i = 0; i < imageAdapter.getDataSize(); i++) {
            RadioButton radioBtn = new RadioButton(context);
            radioBtn.setChecked(false);
            radioBtn.setButtonDrawable(null);
            radioBtn.setBackgroundResource(R.drawable.selector_indicator);
            int width = Utils.dip2px(context, 7);
            android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.setMargins(Utils.dip2px(context, 4), 0, Utils.dip2px(context, 4), 0);
            rg.addView(radioBtn, params);
        }
        ((RadioButton) rg.getChildAt(0)).setChecked(true);
    }

    /**
     * position to real position
     *
     * @param position
     * @return
     */
    private int toRealPosition(int position) {
        if (!isFocusImageAuto) {
            return position;
        }
        // 头部的position
        if (position == 0) {
            // 当滑动到第0页时，实际值应该是最后一页的值
            position = dataSize - 1;
        } else if (position > dataSize) {
            // 当滑动到第(dataSize+1)页的时候，实际值是第一个值
            position = 0;
        } else {
            // 当滑动在第1至第dataSize页的时候，实际值是position - 1
            position = position - 1;
        }
        return position;
    }

    /**
     * Does nothing unless looping is on. The advance is posted after one full interval.
     */
    public void start() {
        if (isFocusImageAuto) {
            mHandler.postDelayed(mRunnable, interval);
        }
    }

    public void stop() {
        if (isFocusImageAuto) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Unlike stop, clears every pending callback and message on mHandler whether or not looping is
     * on.
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 设置滚动切换条目监听<br>
     *
     * @param listener
     */
    public void setOnPageSelectedListener(onPageSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 广告图滚动监听<br>
     */
    public interface onPageSelectedListener {
        void selected(int position);
    }
}
