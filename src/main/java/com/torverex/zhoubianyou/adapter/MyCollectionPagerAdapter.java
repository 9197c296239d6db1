/*
 * Serves three ready-made CollectionListFragment pages to a ViewPager, in the order the
 * constructor receives them. Each page's title is taken from the same index of titles. The page
 * count is fixed at three, so titles must hold at least three entries or getPageTitle fails for
 * the later pages.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torverex.zhoubianyou.fragment.CollectionListFragment;

/**
 * 我的收藏：景点、酒店、玩乐三页，页标题按同样顺序给出。
 */
public class MyCollectionPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private CollectionListFragment[] fragments;

    public MyCollectionPagerAdapter(FragmentManager fm, String[] titles, CollectionListFragment zone,
                                    CollectionListFragment hotel, CollectionListFragment activity) {
        super(fm);
        this.titles = titles;
        this.fragments = new CollectionListFragment[]{zone, hotel, activity};
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment given at construction every time; no new fragment is created.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
