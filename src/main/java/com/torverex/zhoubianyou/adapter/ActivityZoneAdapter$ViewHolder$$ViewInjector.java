package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ActivityZoneAdapter$ViewHolder$$ViewInjector<T extends ActivityZoneAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Binds the four activity-row fields. findRequiredView throws, naming the field, if
   * item_activity_zone lacks any of these ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_activity_listitem_zone, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_activity_listitem_zone, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_activity_listitem_zone_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_activity_listitem_zone_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_activity_listitem_zone_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_activity_listitem_zone_subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_activity_listitem_zone_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_activity_listitem_zone_type, "field 'tvType'");
  }

  /**
   * Nulls all four fields so the holder drops its references to the row's views.
   */
  @Override public void reset(T target) {
    target.iv = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvType = null;
  }
}
