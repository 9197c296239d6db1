/*
 * Binds the group title row's top divider and title container to a TicketGroupTitleViewHolder as
 * plain Views. Only their presence is checked, not their type. unbind nulls both fields and the
 * target, and a second call throws IllegalStateException.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;

public class SpotDetailAdapter$TicketGroupTitleViewHolder_ViewBinding<T extends SpotDetailAdapter.TicketGroupTitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpotDetailAdapter$TicketGroupTitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids are required, so a row layout lacking either one makes the constructor throw.
    target.titleTopLine = Utils.findRequiredView(source, R.id.lineview_products_top, "field 'titleTopLine'");
    target.groupTitleView = Utils.findRequiredView(source, R.id.layout_product_group_title, "field 'groupTitleView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTopLine = null;
    target.groupTitleView = null;

    this.target = null;
  }
}
