package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ActivityNearbyAdapter$NearbyViewHolder$$ViewInjector<T extends ActivityNearbyAdapter.NearbyViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Binds both holder fields from the row view. findRequiredView throws, naming the field, if
   * item_activity_nearby lacks either id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_activity_nearby, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_activity_nearby, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_activity_nearby_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_activity_nearby_title, "field 'tvTitle'");
  }

  /**
   * Drops both view references so the holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.iv = null;
    target.tvTitle = null;
  }
}
