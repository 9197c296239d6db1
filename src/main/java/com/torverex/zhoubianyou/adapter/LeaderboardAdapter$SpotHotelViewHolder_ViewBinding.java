/*
 * Fills a SpotHotelViewHolder with the twenty-one views of a spot or hotel row and clears them
 * again through ButterKnife's Unbinder interface. The constructor resolves every view by id
 * beneath the source view and casts most of them to the widget type the holder field declares.
 * unbind sets the same fields back to null in the same order. Because target is held only between
 * these two calls, one binding can release its holder once, and a second release is refused.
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

public class LeaderboardAdapter$SpotHotelViewHolder_ViewBinding<T extends LeaderboardAdapter.SpotHotelViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LeaderboardAdapter$SpotHotelViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no cast, so bottomView and topLayout accept any
    // widget class. The calls that follow cast the found view to the named class and fail if it
    // has another class.
    target.bottomView = Utils.findRequiredView(source, R.id.item_bottom_layout, "field 'bottomView'");
    target.topLayout = Utils.findRequiredView(source, R.id.item_layout_toplayout, "field 'topLayout'");
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.item_imageview_cover, "field 'coverImageView'", RoundedImageView.class);
    target.tagTodayPlay = Utils.findRequiredViewAsType(source, R.id.textview_tag_today_play, "field 'tagTodayPlay'", TextView.class);
    target.tagCity = Utils.findRequiredViewAsType(source, R.id.textview_tag_city, "field 'tagCity'", TextView.class);
    target.tagGoodSelect = Utils.findRequiredViewAsType(source, R.id.imageview_tag_good_select, "field 'tagGoodSelect'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_title, "field 'itemTitle'", TextView.class);
    // typeTag and hotelTagWifi are typed as IconTextView rather than TextView, so the row layout
    // must declare those two ids with that class or the cast fails here.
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
    // The map link is bound as a RelativeLayout and the two tag containers as LinearLayout,
    // matching the holder's field types.
    target.onLineDrawMap = Utils.findRequiredViewAsType(source, R.id.online_draw_map_layout, "field 'onLineDrawMap'", RelativeLayout.class);
    target.discountTagLayout = Utils.findRequiredViewAsType(source, R.id.discount_taglayout, "field 'discountTagLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Reached when unbind is called a second time, because the end of the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the holder from keeping the row's views after release.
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

    this.target = null;
  }
}
