/*
 * Supplies pages for a looping ViewPager. With two or more items it reports dataSize + 2 pages:
 * page 0 repeats the last item and page dataSize+1 repeats the first, so a swipe past either end
 * lands on a duplicate that the pager can then jump away from. instantiateItem maps each pager
 * position to a real data index, asks the subclass's getItemView for the page View, and adds it to
 * the container; destroyItem removes it. toRealPosition reads the dataSize cached by getCount, so
 * getCount must have run first.
 */
package com.syvanex.environment.ui.view.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class AutoPagerAdapter<T> extends PagerAdapter {

    protected List<T> mFocusImages = new ArrayList<T>();
    protected Context mContext;

    // 数据源的大小
    private int dataSize;

    public AutoPagerAdapter(Context context, List<T> mFocusImages) {
        this.mContext = context;
        this.mFocusImages = mFocusImages;
    }

    /**
     * Data
     *
     * @param position
     * @return
     */
    public T getItem(int position) {
        // Returns null for a null or empty list; otherwise position must already be a real data
        // index, because List.get throws for anything out of range.
        return mFocusImages != null && mFocusImages.size() > 0
                ? mFocusImages.get(position) : null;
    }

    @Override
    public int getCount() {
        // Caches the size for toRealPosition. Example: 3 items give 5 pages, while 1 item gives
        // exactly 1 page, which disables the duplicate end pages.
        dataSize = mFocusImages.size();
        if (dataSize == 1) {
            return 1;
        } else if (dataSize > 1) {
            // 只有一个图片才不轮播
            return dataSize + 2;
        }
        return 0;
    }

    /**
     * Data size
     *
     * @return
     */
    public int getDataSize() {
        return mFocusImages.size();
    }

    /**
     * position to real position
     *
     * @param position
     * @return
     */
    private int toRealPosition(int position) {
        // Example with dataSize 3: page 0 maps to 2, page 4 maps to 0, page 2 maps to 1. With a
        // single item the position passes through unchanged.
        if (getDataSize() > 1) {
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
        }
        return position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        position = toRealPosition(position);
        View view = getItemView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public abstract View getItemView(ViewGroup container, int position);

}
