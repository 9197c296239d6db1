/*
 * Connects CommInfoActivity's title text and its two row layouts to its fields, failing through
 * Utils if a required view is missing. unbind calls the base unbind and then nulls these three
 * fields, so the activity no longer holds the views.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class CommInfoActivity_ViewBinding<T extends CommInfoActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CommInfoActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mLlItemInvoice = Utils.findRequiredViewAsType(source, R.id.ll_item_invoice, "field 'mLlItemInvoice'", LinearLayout.class);
    target.mLlItemPassenger = Utils.findRequiredViewAsType(source, R.id.ll_item_passenger, "field 'mLlItemPassenger'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mActionbarTitle = null;
    target.mLlItemInvoice = null;
    target.mLlItemPassenger = null;
  }
}
