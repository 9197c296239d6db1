/*
 * Binds the three text views of one product row onto a ChannelTuanListAdapter.ProductViewHolder
 * and clears them again. The constructor fills the holder's fields from the given root view;
 * unbind nulls them and may run only once.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;

public class ChannelTuanListAdapter$ProductViewHolder_ViewBinding<T extends ChannelTuanListAdapter.ProductViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChannelTuanListAdapter$ProductViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not a TextView, and the
    // quoted field name is used in that error.
    target.mTvItemTuanPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_item_tuan_price_old, "field 'mTvItemTuanPriceOld'", TextView.class);
    target.mTvItemTuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_tuan_price, "field 'mTvItemTuanPrice'", TextView.class);
    target.mItvItemTuanContent = Utils.findRequiredViewAsType(source, R.id.itv_item_tuan_content, "field 'mItvItemTuanContent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvItemTuanPriceOld = null;
    target.mTvItemTuanPrice = null;
    target.mItvItemTuanContent = null;

    this.target = null;
  }
}
