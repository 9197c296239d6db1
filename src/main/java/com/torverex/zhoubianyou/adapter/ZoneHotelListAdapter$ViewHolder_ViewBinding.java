/*
 * Binds eight views of a hotel list row to a ZoneHotelListAdapter.ViewHolder: the background image
 * ivBg and the text views tvName, tvRMB, tvDiscountPrice, tvQi, tvMarketPrice, tvDiscount and
 * tvOneword. Each binding is a lookup by id followed by a type cast. unbind undoes them in the
 * same order before dropping the target.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;

/**
 * Fills a ViewHolder's fields from its row view. This is run by ButterKnife.bind(this, v) in the
 * holder's constructor.
 */
public class ZoneHotelListAdapter$ViewHolder_ViewBinding<T extends ZoneHotelListAdapter.ViewHolder> implements Unbinder {
  /**
   * Null after unbind. A repeated unbind is detected through it.
   */
  protected T target;

  @UiThread public ZoneHotelListAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Holds each looked-up view just long enough to cast it, and is reassigned before every field.
    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent. Every id below must
    // exist in item_zone_hotel_list.
    view = Utils.findRequiredView(source, R.id.iv_zone_listitem_bg, "field 'ivBg'");
    // castView fails, naming the field, if the view found is not the declared type.
    target.ivBg = Utils.castView(view, R.id.iv_zone_listitem_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_zone_listitem_title, "field 'tvName'");
    target.tvName = Utils.castView(view, R.id.tv_zone_listitem_title, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zone_listitem_rmb, "field 'tvRMB'");
    target.tvRMB = Utils.castView(view, R.id.tv_zone_listitem_rmb, "field 'tvRMB'", TextView.class);
    // A renamed id in the layout fails here when the holder is built, not later when text is set.
    view = Utils.findRequiredView(source, R.id.tv_zone_listitem_discount_price, "field 'tvDiscountPrice'");
    target.tvDiscountPrice = Utils.castView(view, R.id.tv_zone_listitem_discount_price, "field 'tvDiscountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zone_listitem_qi, "field 'tvQi'");
    target.tvQi = Utils.castView(view, R.id.tv_zone_listitem_qi, "field 'tvQi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zone_listitem_market_price, "field 'tvMarketPrice'");
    target.tvMarketPrice = Utils.castView(view, R.id.tv_zone_listitem_market_price, "field 'tvMarketPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zone_listitem_discount, "field 'tvDiscount'");
    target.tvDiscount = Utils.castView(view, R.id.tv_zone_listitem_discount, "field 'tvDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zone_listitem_oneword, "field 'tvOneword'");
    target.tvOneword = Utils.castView(view, R.id.tv_zone_listitem_oneword, "field 'tvOneword'", TextView.class);
  }

  /**
   * Nulls every field bound above. A field added to the constructor must also be cleared here.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second call throws here, since the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBg = null;
    target.tvName = null;
    target.tvRMB = null;
    target.tvDiscountPrice = null;
    target.tvQi = null;
    target.tvMarketPrice = null;
    target.tvDiscount = null;
    target.tvOneword = null;
    // Cleared last so the guard above sees null on any later call.
    this.target = null;
  }
}
