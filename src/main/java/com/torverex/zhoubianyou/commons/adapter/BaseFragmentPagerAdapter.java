/*
 * Serves a ViewPager from a fragment array fixed at construction: page n is fragments[n] and the
 * page count is the array length, so pages follow argument order.
 */
package com.torverex.zhoubianyou.commons.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * ViewPager adapter over a fixed set of fragments, one page each, in the order given.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // No bounds check here; a position outside 0 to length-1 throws
        // ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
