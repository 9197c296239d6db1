package com.torverex.zhoubianyou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Binds all seven holder fields. Every id, including tv_price, must exist in
 * item_activity_collection or findRequiredView throws.
 */
public class ZoneHotelCollListAdapter$ViewHolder$$ViewInjector<T extends ZoneHotelCollListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each castView call casts the found view to the field's declared type, ImageView or TextView.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_img, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_hold_time, "field 'tvHoldTime'");
    target.tvHoldTime = finder.castView(view, R.id.tv_hold_time, "field 'tvHoldTime'");
    view = finder.findRequiredView(source, R.id.tv_mark_ic, "field 'tvMarkIc'");
    target.tvMarkIc = finder.castView(view, R.id.tv_mark_ic, "field 'tvMarkIc'");
    view = finder.findRequiredView(source, R.id.tv_zone_name, "field 'tvZoneName'");
    target.tvZoneName = finder.castView(view, R.id.tv_zone_name, "field 'tvZoneName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  /**
   * Nulls every bound view so a detached holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.iv = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvHoldTime = null;
    target.tvMarkIc = null;
    target.tvZoneName = null;
    target.tvPrice = null;
  }
}
