/*
 * Looks up the thirteen views of a passenger list row and stores them in a
 * PassengerListAdapter.ViewHolder: name, pinyin, phone, ID card, the passport and pass rows, the
 * selection icon and the edit, delete and operation controls. unbind clears all of them.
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

public class PassengerListAdapter$ViewHolder_ViewBinding<T extends PassengerListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PassengerListAdapter$ViewHolder_ViewBinding(T target, View source) {
    // Held until unbind, which uses it to reach the fields and then drops it. A null value means
    // the binding is already released.
    this.target = target;

    // Each lookup throws, citing the quoted field name, when source lacks the id or the view found
    // is not of the given class. A layout missing any of these views therefore fails as soon as
    // the row is built.
    target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTvItemName'", TextView.class);
    target.mTvItemNamePinyin = Utils.findRequiredViewAsType(source, R.id.tv_item_name_pinyin, "field 'mTvItemNamePinyin'", TextView.class);
    target.mTvItemMobile = Utils.findRequiredViewAsType(source, R.id.tv_item_mobile, "field 'mTvItemMobile'", TextView.class);
    target.mTvItemIdcard = Utils.findRequiredViewAsType(source, R.id.tv_item_idcard, "field 'mTvItemIdcard'", TextView.class);
    target.mTvItemPassport = Utils.findRequiredViewAsType(source, R.id.tv_item_passport, "field 'mTvItemPassport'", TextView.class);
    target.mLlPassengerPassport = Utils.findRequiredViewAsType(source, R.id.ll_passenger_passport, "field 'mLlPassengerPassport'", LinearLayout.class);
    target.mTvItemPasscard = Utils.findRequiredViewAsType(source, R.id.tv_item_passcard, "field 'mTvItemPasscard'", TextView.class);
    target.mLlPassengerHkpass = Utils.findRequiredViewAsType(source, R.id.ll_passenger_hkpass, "field 'mLlPassengerHkpass'", LinearLayout.class);
    target.mLlPassengerListitemFormbg = Utils.findRequiredViewAsType(source, R.id.ll_passenger_listitem_formbg, "field 'mLlPassengerListitemFormbg'", LinearLayout.class);
    target.mItvItemSelected = Utils.findRequiredViewAsType(source, R.id.itv_item_selected, "field 'mItvItemSelected'", IconTextView.class);
    target.mItvItemEdit = Utils.findRequiredViewAsType(source, R.id.itv_item_edit, "field 'mItvItemEdit'", IconTextView.class);
    target.mItvItemDelete = Utils.findRequiredViewAsType(source, R.id.itv_item_delete, "field 'mItvItemDelete'", IconTextView.class);
    target.mLlItemOperation = Utils.findRequiredViewAsType(source, R.id.ll_item_operation, "field 'mLlItemOperation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvItemName = null;
    target.mTvItemNamePinyin = null;
    target.mTvItemMobile = null;
    target.mTvItemIdcard = null;
    target.mTvItemPassport = null;
    target.mLlPassengerPassport = null;
    target.mTvItemPasscard = null;
    target.mLlPassengerHkpass = null;
    target.mLlPassengerListitemFormbg = null;
    target.mItvItemSelected = null;
    target.mItvItemEdit = null;
    target.mItvItemDelete = null;
    target.mLlItemOperation = null;

    // Dropping the holder last lets the holder, and the row views its fields pointed to, be
    // collected while this binding object is still referenced.
    this.target = null;
  }
}
