/*
 * Connects the eight invoice views used by OrderDetailCheckInvoiceActivity, covering the status
 * banner, status text and icon, title, action hint and recipient name, phone and address, to its
 * fields by resource id after the base class binding. unbind clears the same fields, so the
 * activity must not touch them after unbinding.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class OrderDetailCheckInvoiceActivity_ViewBinding<T extends OrderDetailCheckInvoiceActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public OrderDetailCheckInvoiceActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if its id is missing from the layout or the view's class differs from the
    // field type, so layout and field declarations must change together.
    target.invoiceStatusBg = Utils.findRequiredViewAsType(source, R.id.orderinvoice_statusbg, "field 'invoiceStatusBg'", RelativeLayout.class);
    target.invoiceStatus = Utils.findRequiredViewAsType(source, R.id.orderinvoice_status, "field 'invoiceStatus'", TextView.class);
    target.invoiceStatusIcon = Utils.findRequiredViewAsType(source, R.id.orderinvoice_statusicon, "field 'invoiceStatusIcon'", IconTextView.class);
    target.invoiceTitle = Utils.findRequiredViewAsType(source, R.id.orderinvoice_title, "field 'invoiceTitle'", TextView.class);
    target.invoiceAction = Utils.findRequiredViewAsType(source, R.id.orderinvoice_action, "field 'invoiceAction'", TextView.class);
    target.invoiceAddressee = Utils.findRequiredViewAsType(source, R.id.orderinvoice_addressee, "field 'invoiceAddressee'", TextView.class);
    target.invoicePhone = Utils.findRequiredViewAsType(source, R.id.orderinvoice_phone, "field 'invoicePhone'", TextView.class);
    target.invoiceAddress = Utils.findRequiredViewAsType(source, R.id.orderinvoice_address, "field 'invoiceAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base class is unbound first, and the target captured above is then used to null every
    // field bound in the constructor.
    super.unbind();

    target.invoiceStatusBg = null;
    target.invoiceStatus = null;
    target.invoiceStatusIcon = null;
    target.invoiceTitle = null;
    target.invoiceAction = null;
    target.invoiceAddressee = null;
    target.invoicePhone = null;
    target.invoiceAddress = null;
  }
}
