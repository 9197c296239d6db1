/*
 * Binds ViewHolderNear's single LinearLayout field from a row view and clears it once on unbind.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.LinearLayout;

import com.torverex.zhoubianyou.R;

/**
 * Binds ll to ll_home_near. Injection fails if the id is absent.
 */
public class ActivityListAdapter$ViewHolderNear_ViewBinding<T extends ActivityListAdapter.ViewHolderNear>
        implements Unbinder {
    /**
     * Held from construction until unbind, then null.
     */
    protected T target;

    @UiThread public ActivityListAdapter$ViewHolderNear_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_home_near, "field 'll'");
        // castView fails unless the view at ll_home_near is a LinearLayout or a subclass.
        target.ll = Utils.castView(view, R.id.ll_home_near, "field 'll'", LinearLayout.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // A repeat unbind throws, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll = null;
        this.target = null;
    }
}
