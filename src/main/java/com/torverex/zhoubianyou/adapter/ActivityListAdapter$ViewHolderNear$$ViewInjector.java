package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Binds ll to ll_home_near. Injection fails if the id is absent.
 */
public class ActivityListAdapter$ViewHolderNear$$ViewInjector<T extends ActivityListAdapter.ViewHolderNear>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_home_near, "field 'll'");
        target.ll = finder.castView(view, R.id.ll_home_near, "field 'll'");
    }

    @Override public void reset(T target) {
        target.ll = null;
    }
}
