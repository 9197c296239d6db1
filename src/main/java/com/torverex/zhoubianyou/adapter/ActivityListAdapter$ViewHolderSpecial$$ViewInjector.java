package com.torverex.zhoubianyou.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Binds vpSpecial to vp_home_special. Injection fails if the id is missing or the view is not a
 * ViewPager.
 */
public class ActivityListAdapter$ViewHolderSpecial$$ViewInjector<T extends ActivityListAdapter.ViewHolderSpecial>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_home_special, "field 'vpSpecial'");
        target.vpSpecial = finder.castView(view, R.id.vp_home_special, "field 'vpSpecial'");
    }

    @Override public void reset(T target) {
        target.vpSpecial = null;
    }
}
