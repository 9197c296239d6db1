/*
 * Connects an InvoiceListAdapter.ViewHolder to the views of one inflated invoice row. The
 * constructor looks up nine children of the source view by id and stores them in the holder's
 * fields, and unbind clears those fields again. unbind can succeed only once, because it drops the
 * target reference afterward.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class InvoiceListAdapter$ViewHolder_ViewBinding<T extends InvoiceListAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public InvoiceListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or its view has
    // another type, so a layout missing any of these nine views cannot be bound.
    target.mTvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTvItemTitle'", TextView.class);
    target.mTvItemType = Utils.findRequiredViewAsType(source, R.id.tv_item_type, "field 'mTvItemType'", TextView.class);
    target.mTvItemContacts = Utils.findRequiredViewAsType(source, R.id.tv_item_contacts, "field 'mTvItemContacts'", TextView.class);
    target.mTvItemTel = Utils.findRequiredViewAsType(source, R.id.tv_item_tel, "field 'mTvItemTel'", TextView.class);
    target.mTvItemAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_address, "field 'mTvItemAddress'", TextView.class);
    target.mItvItemEdit = Utils.findRequiredViewAsType(source, R.id.itv_item_edit, "field 'mItvItemEdit'", IconTextView.class);
    target.mItvItemDelete = Utils.findRequiredViewAsType(source, R.id.itv_item_delete, "field 'mItvItemDelete'", IconTextView.class);
    target.mLlItemOperation = Utils.findRequiredViewAsType(source, R.id.ll_item_operation, "field 'mLlItemOperation'", LinearLayout.class);
    target.mItvItemSeleted = Utils.findRequiredViewAsType(source, R.id.itv_item_selected, "field 'mItvItemSeleted'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvItemTitle = null;
    target.mTvItemType = null;
    target.mTvItemContacts = null;
    target.mTvItemTel = null;
    target.mTvItemAddress = null;
    target.mItvItemEdit = null;
    target.mItvItemDelete = null;
    target.mLlItemOperation = null;
    target.mItvItemSeleted = null;

    // Clearing the reference is what makes any later unbind throw.
    this.target = null;
  }
}
