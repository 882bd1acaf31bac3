/*
 * Holds the fragments and their titles for a ViewPager in two parallel lists, matched by index.
 * getItem, getCount and getPageTitle only read from these lists.
 */
package com.syvanex.environment.ui.view.tablayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with their titles, for ImgTabLayout.setViewPager. Pages are told when they
 * become visible, which is when LazyFragment loads.
 */
public class ImgTabFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();

    public ImgTabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends to what is already there and does not replace it. The titles must line up with the
     * fragments one to one, since getPageTitle reads titles at the fragment's position; fewer
     * titles than fragments throws there.
     */
    public void addFrag(List<Fragment> fragments, List<CharSequence> titles) {
        this.fragments.addAll(fragments);
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
