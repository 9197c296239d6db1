/*
 * Fills a ZoneHotelCollListAdapter.ViewHolder from its row view and empties it again. Each field
 * is found by id and then cast to its declared type, and either step throws with the quoted field
 * name on failure. unbind can run only once, because it nulls the target along with the fields.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.View;

import com.torverex.zhoubianyou.R;

/**
 * Binds all seven holder fields. Every id, including tv_price, must exist in
 * item_activity_collection or findRequiredView throws.
 */
public class ZoneHotelCollListAdapter$ViewHolder_ViewBinding<T extends ZoneHotelCollListAdapter.ViewHolder> implements Unbinder {
  /**
   * Null once unbind has run. The guard in unbind relies on this.
   */
  protected T target;

  @UiThread public ZoneHotelCollListAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Only carries each found view into the following castView call, and is reassigned for every
    // field.
    View view;
    // Each castView call casts the found view to the field's declared type, ImageView or TextView.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv'");
    target.iv = Utils.castView(view, R.id.iv_img, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hold_time, "field 'tvHoldTime'");
    target.tvHoldTime = Utils.castView(view, R.id.tv_hold_time, "field 'tvHoldTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mark_ic, "field 'tvMarkIc'");
    target.tvMarkIc = Utils.castView(view, R.id.tv_mark_ic, "field 'tvMarkIc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zone_name, "field 'tvZoneName'");
    target.tvZoneName = Utils.castView(view, R.id.tv_zone_name, "field 'tvZoneName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  /**
   * Nulls every bound view so a detached holder no longer keeps the row's views.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvHoldTime = null;
    target.tvMarkIc = null;
    target.tvZoneName = null;
    target.tvPrice = null;
    // The target is dropped last so the guard above sees null on any later call.
    this.target = null;
  }
}
