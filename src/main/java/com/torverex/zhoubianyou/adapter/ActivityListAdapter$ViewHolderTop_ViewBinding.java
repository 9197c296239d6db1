/*
 * Connects ActivityListAdapter.ViewHolderTop to its row. The constructor finds three required
 * views under source and casts them into vpTop, llNarrow and llButtomPoint, and unbind nulls the
 * same three and then drops the holder. The two steps pair up one to one, so a field added to one
 * must also be added to the other.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.torverex.zhoubianyou.R;

/**
 * Fills the pager, llNarrow and the dot container of ViewHolderTop. All three ids are required,
 * and each view must match its field type.
 */
public class ActivityListAdapter$ViewHolderTop_ViewBinding<T extends ActivityListAdapter.ViewHolderTop>
        implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    protected T target;

    @UiThread public ActivityListAdapter$ViewHolderTop_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView runs before castView, so a missing id and a wrong view type fail as
        // separate errors for the same field.
        view = Utils.findRequiredView(source, R.id.vp_home_top, "field 'vpTop'");
        target.vpTop = Utils.castView(view, R.id.vp_home_top, "field 'vpTop'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_narrow_strip, "field 'llNarrow'");
        target.llNarrow = Utils.castView(view, R.id.ll_narrow_strip, "field 'llNarrow'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_buttom_point, "field 'llButtomPoint'");
        target.llButtomPoint = Utils.castView(view, R.id.ll_buttom_point, "field 'llButtomPoint'", LinearLayout.class);
    }

    /**
     * Nulls all three fields.
     */
    @Override public void unbind() {
        T target = this.target;
        // A repeated unbind throws rather than nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vpTop = null;
        target.llNarrow = null;
        target.llButtomPoint = null;
        this.target = null;
    }
}
