package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Fills a ViewHolder's fields from its row view. This is run by ButterKnife.inject(this, v) in the
 * holder's constructor.
 */
public class ZoneHotelListAdapter$ViewHolder$$ViewInjector<T extends ZoneHotelListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent. Every id below must
    // exist in item_zone_hotel_list.
    view = (View) finder.findRequiredView(source, R.id.iv_zone_listitem_bg, "field 'ivBg'");
    // castView fails, naming the field, if the view found is not the declared type.
    target.ivBg = (ImageView) finder.castView(view, R.id.iv_zone_listitem_bg, "field 'ivBg'");
    view = (View) finder.findRequiredView(source, R.id.tv_zone_listitem_title, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_zone_listitem_title, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_zone_listitem_rmb, "field 'tvRMB'");
    target.tvRMB = (TextView) finder.castView(view, R.id.tv_zone_listitem_rmb, "field 'tvRMB'");
    view = (View) finder.findRequiredView(source, R.id.tv_zone_listitem_discount_price, "field 'tvDiscountPrice'");
    target.tvDiscountPrice = (TextView) finder.castView(view, R.id.tv_zone_listitem_discount_price, "field 'tvDiscountPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_zone_listitem_qi, "field 'tvQi'");
    target.tvQi = (TextView) finder.castView(view, R.id.tv_zone_listitem_qi, "field 'tvQi'");
    view = (View) finder.findRequiredView(source, R.id.tv_zone_listitem_market_price, "field 'tvMarketPrice'");
    target.tvMarketPrice = (TextView) finder.castView(view, R.id.tv_zone_listitem_market_price, "field 'tvMarketPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_zone_listitem_discount, "field 'tvDiscount'");
    target.tvDiscount = (TextView) finder.castView(view, R.id.tv_zone_listitem_discount, "field 'tvDiscount'");
    view = (View) finder.findRequiredView(source, R.id.tv_zone_listitem_oneword, "field 'tvOneword'");
    target.tvOneword = (TextView) finder.castView(view, R.id.tv_zone_listitem_oneword, "field 'tvOneword'");
  }

  /**
   * Nulls every field injected above. A field added to inject must also be cleared here.
   */
  @Override public void reset(T target) {
    target.ivBg = null;
    target.tvName = null;
    target.tvRMB = null;
    target.tvDiscountPrice = null;
    target.tvQi = null;
    target.tvMarketPrice = null;
    target.tvDiscount = null;
    target.tvOneword = null;
  }
}
