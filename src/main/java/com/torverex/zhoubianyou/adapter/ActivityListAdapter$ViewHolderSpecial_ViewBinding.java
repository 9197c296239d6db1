/*
 * Attaches the ViewPager of an ActivityListAdapter.ViewHolderSpecial row at construction and
 * clears it on unbind. Build one binding per row view and unbind it at most once.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.torverex.zhoubianyou.R;

/**
 * Binds vpSpecial to vp_home_special. Injection fails if the id is missing or the view is not a
 * ViewPager.
 */
public class ActivityListAdapter$ViewHolderSpecial_ViewBinding<T extends ActivityListAdapter.ViewHolderSpecial>
        implements Unbinder {
    protected T target;

    @UiThread public ActivityListAdapter$ViewHolderSpecial_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.vp_home_special, "field 'vpSpecial'");
        target.vpSpecial = Utils.castView(view, R.id.vp_home_special, "field 'vpSpecial'", ViewPager.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeated call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vpSpecial = null;
        // Clearing target is what makes the check above fire on the next call.
        this.target = null;
    }
}
