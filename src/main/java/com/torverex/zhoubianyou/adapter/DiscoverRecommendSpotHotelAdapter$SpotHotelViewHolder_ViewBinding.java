/*
 * Binds each view field of a SpotHotelViewHolder to its child in an item row, and clears those
 * fields again. The constructor looks up every resource id under the source view and stores the
 * result in the holder's package-visible fields. unbind sets the same fields back to null and
 * drops the target, so each binding can be undone only once.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedImageView;

/**
 * T is the holder type whose fields are written, so a subclass of SpotHotelViewHolder can be bound
 * through the same code.
 */
public class DiscoverRecommendSpotHotelAdapter$SpotHotelViewHolder_ViewBinding<T extends DiscoverRecommendSpotHotelAdapter.SpotHotelViewHolder> implements Unbinder {
  /**
   * Stays set from construction until unbind and is null afterwards; unbind uses it to detect a
   * second call.
   */
  protected T target;

  /**
   * With Butter Knife's Utils, a missing id makes the lookup throw an IllegalStateException whose
   * message includes the quoted field description, so a layout lacking any of these ids fails as
   * soon as the row is bound.
   */
  @UiThread
  public DiscoverRecommendSpotHotelAdapter$SpotHotelViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // bottomView and topLayout are declared as plain View, so the untyped lookup is enough and no
    // class check is made.
    target.bottomView = Utils.findRequiredView(source, R.id.item_bottom_layout, "field 'bottomView'");
    target.topLayout = Utils.findRequiredView(source, R.id.item_layout_toplayout, "field 'topLayout'");
    // The typed lookup also casts the found view to the given class and fails with the field
    // description if the layout holds a different widget type at that id.
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.item_imageview_cover, "field 'coverImageView'", RoundedImageView.class);
    target.tagTodayPlay = Utils.findRequiredViewAsType(source, R.id.textview_tag_today_play, "field 'tagTodayPlay'", TextView.class);
    target.tagCity = Utils.findRequiredViewAsType(source, R.id.textview_tag_city, "field 'tagCity'", TextView.class);
    target.tagGoodSelect = Utils.findRequiredViewAsType(source, R.id.imageview_tag_good_select, "field 'tagGoodSelect'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_title, "field 'itemTitle'", TextView.class);
    target.typeTag = Utils.findRequiredViewAsType(source, R.id.textview_typetag, "field 'typeTag'", IconTextView.class);
    target.hotelTagLayout = Utils.findRequiredViewAsType(source, R.id.hotel_taglayout, "field 'hotelTagLayout'", LinearLayout.class);
    target.hotelTagLine = Utils.findRequiredViewAsType(source, R.id.hotel_tagline, "field 'hotelTagLine'", TextView.class);
    target.hotelTagPool = Utils.findRequiredViewAsType(source, R.id.hotel_tagpool, "field 'hotelTagPool'", TextView.class);
    target.hotelTagSpa = Utils.findRequiredViewAsType(source, R.id.hotel_tagspa, "field 'hotelTagSpa'", TextView.class);
    target.hotelTagWifi = Utils.findRequiredViewAsType(source, R.id.hotel_tagwifi, "field 'hotelTagWifi'", IconTextView.class);
    target.hotelTagPark = Utils.findRequiredViewAsType(source, R.id.hotel_tagpark, "field 'hotelTagPark'", TextView.class);
    target.tagGiftCard = Utils.findRequiredViewAsType(source, R.id.tag_giftcard, "field 'tagGiftCard'", TextView.class);
    target.tagCash = Utils.findRequiredViewAsType(source, R.id.tag_cash, "field 'tagCash'", TextView.class);
    target.tagApp = Utils.findRequiredViewAsType(source, R.id.tag_app, "field 'tagApp'", TextView.class);
    target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.textview_item_distance, "field 'distanceTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.textview_item_price, "field 'priceTextView'", TextView.class);
    target.onLineDrawMap = Utils.findRequiredViewAsType(source, R.id.online_draw_map_layout, "field 'onLineDrawMap'", RelativeLayout.class);
    target.discountTagLayout = Utils.findRequiredViewAsType(source, R.id.discount_taglayout, "field 'discountTagLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after the target was cleared, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the row's views from the holder, so a holder that outlives its
    // row does not keep them reachable.
    target.bottomView = null;
    target.topLayout = null;
    target.coverImageView = null;
    target.tagTodayPlay = null;
    target.tagCity = null;
    target.tagGoodSelect = null;
    target.itemTitle = null;
    target.typeTag = null;
    target.hotelTagLayout = null;
    target.hotelTagLine = null;
    target.hotelTagPool = null;
    target.hotelTagSpa = null;
    target.hotelTagWifi = null;
    target.hotelTagPark = null;
    target.tagGiftCard = null;
    target.tagCash = null;
    target.tagApp = null;
    target.distanceTextView = null;
    target.priceTextView = null;
    target.onLineDrawMap = null;
    target.discountTagLayout = null;

    // Clearing the target last is what makes the null check above reject any later call.
    this.target = null;
  }
}
