/*
 * Binds the four views of the "more products" row (a top divider, the container, a count text and
 * an arrow IconTextView) to a TicketGroupMoreViewHolder, and clears them on unbind. Every id must
 * be present in the row view, or construction throws. unbind works only once.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class SpotDetailAdapter$TicketGroupMoreViewHolder_ViewBinding<T extends SpotDetailAdapter.TicketGroupMoreViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpotDetailAdapter$TicketGroupMoreViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // moreViewTopLine and moreView are looked up as plain View, so any widget type under those ids
    // is accepted. Only the ids' presence is checked.
    target.moreViewTopLine = Utils.findRequiredView(source, R.id.divider_line_product_bottom, "field 'moreViewTopLine'");
    target.moreView = Utils.findRequiredView(source, R.id.layout_other_product, "field 'moreView'");
    target.moreNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_other_product, "field 'moreNumberTextView'", TextView.class);
    target.moreArrowIcon = Utils.findRequiredViewAsType(source, R.id.itv_other_arrow, "field 'moreArrowIcon'", IconTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreViewTopLine = null;
    target.moreView = null;
    target.moreNumberTextView = null;
    target.moreArrowIcon = null;

    this.target = null;
  }
}
