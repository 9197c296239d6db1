package com.torverex.zhoubianyou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torverex.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;

/**
 * Binds the three required views by id and sends list item clicks to onItemClick. A view missing
 * from the layout fails at bind time.
 */
public class ActivityListFragment$$ViewInjector<T extends com.torverex.zhoubianyou.fragment.ActivityListFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.srl_activity_list, "field 'srl_recomon'");
        target.srl_recomon = (SwipeRefreshLayout) finder.castView(view, R.id.srl_activity_list, "field 'srl_recomon'");
        view = (View) finder.findRequiredView(source, R.id.lv_activity_list,
                "field 'lv_recomon' and method 'onItemClick'");
        target.lv_recomon = (AutoLoadMoreListView) finder.castView(view, R.id.lv_activity_list, "field 'lv_recomon'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the row view and position are passed; the parent and row id are dropped.
                target.onItemClick(p1, p2);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_activity_list, "field 'rl'");
        target.rl = (RelativeLayout) finder.castView(view, R.id.rl_activity_list, "field 'rl'");
    }

    /**
     * Drops the view references so they are not held once the view is gone.
     */
    @Override
    public void reset(T target) {
        target.srl_recomon = null;
        target.lv_recomon = null;
        target.rl = null;
    }
}
