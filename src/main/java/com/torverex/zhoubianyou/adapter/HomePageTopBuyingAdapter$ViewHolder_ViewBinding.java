/*
 * Binds the seven view fields of a HomePageTopBuyingAdapter.ViewHolder to views in an offer page,
 * and clears them again. ButterKnife.bind finds this class by the holder's name and runs the
 * constructor. unbind nulls the fields and the stored target, so a second call throws.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.widget.BuyingTimeView;

public class HomePageTopBuyingAdapter$ViewHolder_ViewBinding<T extends HomePageTopBuyingAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomePageTopBuyingAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view has another type, so a mismatched page layout fails at bind time.
    target.buyingImage = Utils.findRequiredViewAsType(source, R.id.buying_image, "field 'buyingImage'", ImageView.class);
    target.buyingIcon = Utils.findRequiredViewAsType(source, R.id.buying_icon, "field 'buyingIcon'", IconTextView.class);
    target.buyingText = Utils.findRequiredViewAsType(source, R.id.buying_text, "field 'buyingText'", TextView.class);
    target.buyingTime = Utils.findRequiredViewAsType(source, R.id.buying_time, "field 'buyingTime'", BuyingTimeView.class);
    target.buyingTitle = Utils.findRequiredViewAsType(source, R.id.buying_title, "field 'buyingTitle'", TextView.class);
    target.buyingOldPrice = Utils.findRequiredViewAsType(source, R.id.buying_old_price, "field 'buyingOldPrice'", TextView.class);
    target.buyingNewPrice = Utils.findRequiredViewAsType(source, R.id.buying_new_price, "field 'buyingNewPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target left by an earlier unbind marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buyingImage = null;
    target.buyingIcon = null;
    target.buyingText = null;
    target.buyingTime = null;
    target.buyingTitle = null;
    target.buyingOldPrice = null;
    target.buyingNewPrice = null;

    this.target = null;
  }
}
