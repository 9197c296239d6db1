/*
 * Binds the four view fields of a TabInLocalFragment.ActViewHolder to views found by id in an
 * inflated item view, and unbind sets them back to null. The target reference is dropped at the
 * end of unbind, so a second unbind throws IllegalStateException.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;

public class TabInLocalFragment$ActViewHolder_ViewBinding<T extends TabInLocalFragment.ActViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TabInLocalFragment$ActViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field when its id is missing
        // from the source view.
        target.mIvItemCover = Utils.findRequiredViewAsType(source, R.id.iv_item_cover, "field 'mIvItemCover'", RatioImageView.class);
        target.mViewBaseLine = Utils.findRequiredView(source, R.id.view_base_line, "field 'mViewBaseLine'");
        target.mTvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTvItemTitle'", TextView.class);
        target.mTvItemAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_address, "field 'mTvItemAddress'", IconTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvItemCover = null;
        target.mViewBaseLine = null;
        target.mTvItemTitle = null;
        target.mTvItemAddress = null;

        this.target = null;
    }
}
