/*
 * Binds an ActivityTypesAdapter.ViewHolder to its row: an icon, a type label and two divider
 * images, verLine and acrLine. The constructor assigns all four fields from source in order.
 * unbind clears them and the holder reference, so a second unbind throws.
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
public class ActivityTypesAdapter$ViewHolder_ViewBinding<T extends ActivityTypesAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields were set. It is null once unbound.
   */
  protected T target;

  /**
   * Binds the four holder fields from the row view. findRequiredView throws, naming the field, if
   * item_activity_type lacks any of these ids.
   */
  @UiThread public ActivityTypesAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity_ic, "field 'btnIcon'");
    target.btnIcon = Utils.castView(view, R.id.iv_activity_ic, "field 'btnIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_type, "field 'btnType'");
    target.btnType = Utils.castView(view, R.id.tv_activity_type, "field 'btnType'", TextView.class);
    // The vertical and horizontal dividers must also be ImageViews. A layout that uses another
    // view type under these ids fails the cast here.
    view = Utils.findRequiredView(source, R.id.iv_line_vertical, "field 'verLine'");
    target.verLine = Utils.castView(view, R.id.iv_line_vertical, "field 'verLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_line_across, "field 'acrLine'");
    target.acrLine = Utils.castView(view, R.id.iv_line_across, "field 'acrLine'", ImageView.class);
  }

  /**
   * Nulls all four fields so the holder no longer references the row's views. It must be bound
   * again before use.
   */
  @Override public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIcon = null;
    target.btnType = null;
    target.verLine = null;
    target.acrLine = null;
    this.target = null;
  }
}
