/*
 * Serves a fixed list of fragments to a ViewPager and gives TabLayout a title for each page from
 * the array at the same index. Fragment creation and reuse are left to FragmentPagerAdapter.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pager whose page titles come from a parallel array, for TabLayout.setupWithViewPager.
 * titles[i] names fragments.get(i).
 */
public class FragmentWithTitleAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list; it is not copied.
     */
    private List<Fragment> fragments;
    private String[] titles;

    public FragmentWithTitleAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so when fragments is null this is
        // never reached.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title leaves the tab without text.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
