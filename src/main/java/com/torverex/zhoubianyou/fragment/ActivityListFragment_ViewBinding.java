/*
 * Connects ActivityListFragment's swipe-refresh layout, auto-load-more list and relative layout to
 * their views in the inflated layout, and routes list row clicks back to the fragment. The
 * constructor does every lookup in one pass, and unbind reverses it. Unbind may run only once,
 * because a second call finds target null and throws.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;

/**
 * Binds the three required views by id and sends list item clicks to onItemClick. A view missing
 * from the layout fails at bind time.
 */
public class ActivityListFragment_ViewBinding<T extends com.torverex.zhoubianyou.fragment.ActivityListFragment>
        implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    protected T target;

    @UiThread public ActivityListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.srl_activity_list, "field 'srl_recomon'");
        target.srl_recomon = Utils.castView(view, R.id.srl_activity_list, "field 'srl_recomon'", SwipeRefreshLayout.class);
        // The same view is both stored as lv_recomon and given the click listener, so clicks come
        // from the cast AutoLoadMoreListView itself.
        view = Utils.findRequiredView(source, R.id.lv_activity_list,
                "field 'lv_recomon' and method 'onItemClick'");
        target.lv_recomon = Utils.castView(view, R.id.lv_activity_list, "field 'lv_recomon'", AutoLoadMoreListView.class);
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the row view and position are passed; the parent and row id are dropped.
                target.onItemClick(p1, p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_activity_list, "field 'rl'");
        target.rl = Utils.castView(view, R.id.rl_activity_list, "field 'rl'", RelativeLayout.class);
    }

    /**
     * Drops the view references so they are not held once the view is gone.
     */
    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.srl_recomon = null;
        target.lv_recomon = null;
        target.rl = null;
        this.target = null;
    }
}
