/*
 * Pager base that takes its page count from a list, removes pages on destroy and inflates layouts.
 * A subclass only builds each page in instantiateItem, and it must return the same View it adds so
 * that isViewFromObject and destroyItem match it.
 */
package com.torverex.zhoubianyou.commons.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over a List&lt;T&gt;: one page per item. Subclasses build and add each page in
 * instantiateItem; the page view is the key object.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    protected Context ctx;
    protected List<T> list;

    public BasePagerAdapter(Context ctx, List<T> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        return list == null ? 0 : list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    protected View inflate(int resource) {
        // The view is inflated with no parent, so the caller must add it to the container itself.
        return View.inflate(ctx, resource, null);
    }
}
