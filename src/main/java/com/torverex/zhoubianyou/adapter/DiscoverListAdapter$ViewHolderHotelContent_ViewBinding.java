/*
 * Connects a DiscoverListAdapter.ViewHolderHotelContent to its row. The constructor finds and
 * casts four views into the holder, and unbind clears them and the target so that a repeat call
 * throws. Changing a widget's class in the layout without changing its cast breaks binding at
 * runtime.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torverex.zhoubianyou.commons.widget.WideImageView;
import com.torverex.zhoubianyou.R;

public class DiscoverListAdapter$ViewHolderHotelContent_ViewBinding<T extends DiscoverListAdapter.ViewHolderHotelContent> implements Unbinder {
  /**
   * The holder under binding; null after unbind.
   */
  protected T target;

  /**
   * Binds the hotel row's image, name, price and divider. Each id must be present and of the cast
   * type, or binding fails naming the field.
   */
  @UiThread public DiscoverListAdapter$ViewHolderHotelContent_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The id iv_hotel_1 fills the field img_hotel, so search by id, not by field name, when
    // editing the layout.
    view = Utils.findRequiredView(source, R.id.iv_hotel_1, "field 'img_hotel'");
    target.img_hotel = Utils.castView(view, R.id.iv_hotel_1, "field 'img_hotel'", WideImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_hotel_name, "field 'tv_name'");
    target.tv_name = Utils.castView(view, R.id.tv_hotel_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hotel_price, "field 'tv_price'");
    target.tv_price = Utils.castView(view, R.id.tv_hotel_price, "field 'tv_price'", TextView.class);
    // The divider id linear_hoteldiver fills ll_diver; the names differ.
    view = Utils.findRequiredView(source, R.id.linear_hoteldiver, "field 'll_diver'");
    target.ll_diver = Utils.castView(view, R.id.linear_hoteldiver, "field 'll_diver'", LinearLayout.class);
  }

  /**
   * Clears all four references held by the holder.
   */
  @Override public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_hotel = null;
    target.tv_name = null;
    target.tv_price = null;
    target.ll_diver = null;
    this.target = null;
  }
}
