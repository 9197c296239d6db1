/*
 * Pages through a fixed list of views built before the adapter. instantiateItem adds the view for
 * a position to the container and returns that view as the page key. destroyItem removes it, and
 * isViewFromObject matches the two by identity. Views are never rebuilt, so a view must have no
 * parent when the pager adds it, or addView throws.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager over views built beforehand (the nearby map and list pages).
 */
public class DiscoverViewAdapter extends PagerAdapter {

    /**
     * The caller's list itself; changes to it need notifyDataSetChanged.
     */
    private final ArrayList<View> views;

    public DiscoverViewAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
