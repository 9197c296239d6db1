/*
 * Links the five TextView fields of an OtherProductListAdapter.ViewHolder to the views of a
 * product row under ButterKnife's Unbinder contract. The constructor resolves each field by id and
 * type, and unbind nulls the fields and the stored target.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;

public class OtherProductListAdapter$ViewHolder_ViewBinding<T extends OtherProductListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public OtherProductListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or is not a TextView, so the row layout must
        // hold all five ids.
        target.mTvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTvItemTitle'", TextView.class);
        target.mTvItemOpen = Utils.findRequiredViewAsType(source, R.id.tv_item_open, "field 'mTvItemOpen'", TextView.class);
        target.mTvItemSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_item_sale_count, "field 'mTvItemSaleCount'", TextView.class);
        target.mTvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'mTvItemPrice'", TextView.class);
        target.mTvItemPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_item_price_old, "field 'mTvItemPriceOld'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvItemTitle = null;
        target.mTvItemOpen = null;
        target.mTvItemSaleCount = null;
        target.mTvItemPrice = null;
        target.mTvItemPriceOld = null;

        this.target = null;
    }
}
