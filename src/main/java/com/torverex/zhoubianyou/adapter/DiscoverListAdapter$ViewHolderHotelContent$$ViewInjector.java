package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.commons.widget.WideImageView;
import com.torverex.zhoubianyou.R;

public class DiscoverListAdapter$ViewHolderHotelContent$$ViewInjector<T extends DiscoverListAdapter.ViewHolderHotelContent> implements ButterKnife.Injector<T> {
  /**
   * Binds the hotel row's image, name, price and divider. Each id must be present and of the cast
   * type, or inject fails naming the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_hotel_1, "field 'img_hotel'");
    target.img_hotel = (WideImageView) finder.castView(view, R.id.iv_hotel_1, "field 'img_hotel'");
    view = (View) finder.findRequiredView(source, R.id.tv_hotel_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_hotel_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_hotel_price, "field 'tv_price'");
    target.tv_price = (TextView) finder.castView(view, R.id.tv_hotel_price, "field 'tv_price'");
    view = (View) finder.findRequiredView(source, R.id.linear_hoteldiver, "field 'll_diver'");
    target.ll_diver = (LinearLayout) finder.castView(view, R.id.linear_hoteldiver, "field 'll_diver'");
  }

  /**
   * Clears all four references held by the holder.
   */
  @Override public void reset(T target) {
    target.img_hotel = null;
    target.tv_name = null;
    target.tv_price = null;
    target.ll_diver = null;
  }
}
