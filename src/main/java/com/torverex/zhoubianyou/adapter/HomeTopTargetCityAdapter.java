/*
 * Turns a private copy of ConditonSearchResult items into ViewPager pages, each a one-line text
 * view showing the item's name. instantiateItem builds a page, adds it and returns the view itself
 * as the page key. isViewFromObject compares against that key, and destroyItem removes it. The
 * listener is read at click time, so it may be set after pages exist.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torverex.zhoubianyou.entity.ConditonSearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the home page's destinations, one page each; a tap on a page goes to the inside item
 * listener with its destination.
 */
public class HomeTopTargetCityAdapter extends PagerAdapter {

    /**
     * Receives the tapped page view together with the item that page shows.
     */
    public interface HomeTargetPageInsideItemClickListener {
        void insideItemOnClick(View view, ConditonSearchResult result);
    }

    private final Context ctx;
    private final List<ConditonSearchResult> list = new ArrayList<>();
    private HomeTargetPageInsideItemClickListener insideItemClickListener;

    public HomeTopTargetCityAdapter(Context ctx, List<ConditonSearchResult> list) {
        this.ctx = ctx;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public void setInsideItemClickListener(HomeTargetPageInsideItemClickListener listener) {
        this.insideItemClickListener = listener;
    }

    /**
     * Only clearing is offered; the items given at construction cannot be replaced.
     */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // result is final so the click handler reports the item this page was built for.
        final ConditonSearchResult result = list.get(position);
        // Inflated with no parent, so addView below gives the page the container's default layout
        // params.
        TextView tv = (TextView) View.inflate(ctx, android.R.layout.simple_list_item_1, null);
        tv.setText(result.getName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (insideItemClickListener != null) {
                    insideItemClickListener.insideItemOnClick(v, result);
                }
            }
        });
        // The adapter itself must add the page to the container before returning it.
        container.addView(tv);
        return tv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }
}
