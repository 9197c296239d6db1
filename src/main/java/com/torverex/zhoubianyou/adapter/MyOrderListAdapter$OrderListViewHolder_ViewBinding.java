/*
 * Binds each view field of an order-list row holder to the child view with the matching id, and
 * clears those fields again. The constructor keeps the holder and fills every field from the row
 * view. unbind sets the same fields to null and drops the holder, so each binding can be unbound
 * only once. Butterknife's findRequiredView and findRequiredViewAsType throw when an id is missing
 * from the row, and the quoted field name goes into that error message.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;

public class MyOrderListAdapter$OrderListViewHolder_ViewBinding<T extends MyOrderListAdapter.OrderListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderListAdapter$OrderListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // topLayout is the only field bound as a plain View. Every other lookup also checks that the
    // view is a TextView, so a view of another type fails here instead of at first use.
    target.topLayout = Utils.findRequiredView(source, R.id.item_layout_toplayout, "field 'topLayout'");
    target.orderIcon = Utils.findRequiredViewAsType(source, R.id.orderlist_icon, "field 'orderIcon'", TextView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.orderlist_type, "field 'orderType'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderlist_status, "field 'orderStatus'", TextView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.orderlist_name, "field 'orderName'", TextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.orderlist_address, "field 'orderAddress'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderlist_time, "field 'orderTime'", TextView.class);
    target.orderCount = Utils.findRequiredViewAsType(source, R.id.orderlist_count, "field 'orderCount'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderlist_price, "field 'orderPrice'", TextView.class);
    target.orderScanCode = Utils.findRequiredViewAsType(source, R.id.orderlist_scancode, "field 'orderScanCode'", TextView.class);
    target.orderContinuePay = Utils.findRequiredViewAsType(source, R.id.orderlist_continuepay, "field 'orderContinuePay'", TextView.class);
    target.orderDelete = Utils.findRequiredViewAsType(source, R.id.orderlist_deleteorder, "field 'orderDelete'", TextView.class);
    target.orderCancel = Utils.findRequiredViewAsType(source, R.id.orderlist_cancelorder, "field 'orderCancel'", TextView.class);
    target.orderComment = Utils.findRequiredViewAsType(source, R.id.orderlist_comment, "field 'orderComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so a second call always throws here rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topLayout = null;
    target.orderIcon = null;
    target.orderType = null;
    target.orderStatus = null;
    target.orderName = null;
    target.orderAddress = null;
    target.orderTime = null;
    target.orderCount = null;
    target.orderPrice = null;
    target.orderScanCode = null;
    target.orderContinuePay = null;
    target.orderDelete = null;
    target.orderCancel = null;
    target.orderComment = null;

    // Dropping the reference marks this binding as used up and stops it from keeping the holder
    // alive.
    this.target = null;
  }
}
