/*
 * Binds the image and title of an ActivityNearbyAdapter.NearbyViewHolder row to the holder's iv
 * and tvTitle fields and releases them in unbind. After unbind the binding cannot be used again.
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
public class ActivityNearbyAdapter$NearbyViewHolder_ViewBinding<T extends ActivityNearbyAdapter.NearbyViewHolder> implements Unbinder {
  /**
   * Kept so that unbind can reach the same holder. It is nulled at the end of unbind.
   */
  protected T target;

  /**
   * Binds both holder fields from the row view. findRequiredView throws, naming the field, if
   * item_activity_nearby lacks either id.
   */
  @UiThread public ActivityNearbyAdapter$NearbyViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity_nearby, "field 'iv'");
    // castView checks that the found view is an ImageView; if it is not, binding fails with the
    // field name.
    target.iv = Utils.castView(view, R.id.iv_activity_nearby, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_nearby_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_activity_nearby_title, "field 'tvTitle'", TextView.class);
  }

  /**
   * Drops both view references so the holder no longer keeps the row's views.
   */
  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException, because target was cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tvTitle = null;
    this.target = null;
  }
}
