/*
 * Binds the image, title, subtitle and type fields of an ActivityZoneAdapter.ViewHolder to the
 * row's views when the binding is built, and clears them in unbind. Construction and unbind must
 * run in that order, once each, because unbinding twice throws.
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
 * Generated code from Butter Knife. Do not modify!
 */
public class ActivityZoneAdapter$ViewHolder_ViewBinding<T extends ActivityZoneAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. The null check in unbind reads it.
   */
  protected T target;

  /**
   * Binds the four activity-row fields. findRequiredView throws, naming the field, if
   * item_activity_zone lacks any of these ids.
   */
  @UiThread public ActivityZoneAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity_listitem_zone, "field 'iv'");
    target.iv = Utils.castView(view, R.id.iv_activity_listitem_zone, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_listitem_zone_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_activity_listitem_zone_title, "field 'tvTitle'", TextView.class);
    // Subtitle and type are both TextViews. castView fails with the field name if the layout holds
    // another view type under these ids.
    view = Utils.findRequiredView(source, R.id.tv_activity_listitem_zone_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = Utils.castView(view, R.id.tv_activity_listitem_zone_subtitle, "field 'tvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_listitem_zone_type, "field 'tvType'");
    target.tvType = Utils.castView(view, R.id.tv_activity_listitem_zone_type, "field 'tvType'", TextView.class);
  }

  /**
   * Nulls all four fields so the holder drops its references to the row's views.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvType = null;
    // Clearing target makes any further unbind throw.
    this.target = null;
  }
}
