/*
 * Binds the views of one ticket-group item row to a TicketGroupItemViewHolder, then releases them.
 * The constructor looks up each id in the row view and stores the view in the matching holder
 * field. unbind nulls those same fields and then drops the target. The constructor therefore has
 * to run before any holder field is read, and unbind can run only once.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;

public class SpotDetailAdapter$TicketGroupItemViewHolder_ViewBinding<T extends SpotDetailAdapter.TicketGroupItemViewHolder> implements Unbinder {
  /**
   * Holds the holder being filled. It becomes null after unbind, and that is how unbind detects a
   * repeated call.
   */
  protected T target;

  @UiThread
  public SpotDetailAdapter$TicketGroupItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This is the holder's own itemView field (layout_group_content), which hides ViewHolder.itemView.
    target.itemView = Utils.findRequiredView(source, R.id.layout_group_content, "field 'itemView'");
    // findRequiredViewAsType throws when source lacks the id or the view is not the given class.
    // The quoted text names the field in that error, so every id below must exist in the row
    // layout.
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_item_price_old, "field 'tvItemPriceOld'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tvItemPrice'", TextView.class);
    target.tvSpotItemTime = Utils.findRequiredViewAsType(source, R.id.tv_spot_item_time, "field 'tvSpotItemTime'", TextView.class);
    target.itemBookingBtn = Utils.findRequiredViewAsType(source, R.id.item_booking_btn, "field 'itemBookingBtn'", Button.class);
    target.tagSpotPaytype = Utils.findRequiredViewAsType(source, R.id.tag_spot_paytype, "field 'tagSpotPaytype'", TextView.class);
    target.tagSpotFanxian = Utils.findRequiredViewAsType(source, R.id.tag_spot_fanxian, "field 'tagSpotFanxian'", TextView.class);
    target.tagSpotGiftcard = Utils.findRequiredViewAsType(source, R.id.tag_spot_giftcard, "field 'tagSpotGiftcard'", TextView.class);
    target.layoutProductDes = Utils.findRequiredViewAsType(source, R.id.layout_product_des, "field 'layoutProductDes'", LinearLayout.class);
    target.layoutBtnPresale = Utils.findRequiredViewAsType(source, R.id.layout_btn_presale, "field 'layoutBtnPresale'", FrameLayout.class);
    target.tvPresaleTime = Utils.findRequiredViewAsType(source, R.id.tv_presale_time, "field 'tvPresaleTime'", TextView.class);
  }

  /**
   * A subclass that overrides unbind must call this one, or these fields keep their views.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the holder from referencing the row's views. Any field added to the
    // constructor must also be cleared in this list.
    target.itemView = null;
    target.tvItemTitle = null;
    target.tvItemPriceOld = null;
    target.tvItemPrice = null;
    target.tvSpotItemTime = null;
    target.itemBookingBtn = null;
    target.tagSpotPaytype = null;
    target.tagSpotFanxian = null;
    target.tagSpotGiftcard = null;
    target.layoutProductDes = null;
    target.layoutBtnPresale = null;
    target.tvPresaleTime = null;

    this.target = null;
  }
}
