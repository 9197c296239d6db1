/*
 * Binds a SortAdapter.ViewHolderHistoryList to three text views, one per history slot, and clears
 * them in unbind. Each id is looked up in the source view and cast to TextView, in slot order.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.widget.TextView;

import android.view.View;

import com.torverex.zhoubianyou.R;

/**
 * All three history slots are required. A layout missing any of these ids fails on binding.
 */
public class SortAdapter$ViewHolderHistoryList_ViewBinding<T extends SortAdapter.ViewHolderHistoryList> implements Unbinder {
  /**
   * Holder set by the constructor and nulled by unbind.
   */
  protected T target;

  @UiThread public SortAdapter$ViewHolderHistoryList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Slot n of the row maps to tvHisn. A missing id or a non-TextView view stops binding at that
    // slot, and earlier slots stay assigned.
    view = Utils.findRequiredView(source, R.id.title_his1, "field 'tvHis1'");
    target.tvHis1 = Utils.castView(view, R.id.title_his1, "field 'tvHis1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_his2, "field 'tvHis2'");
    target.tvHis2 = Utils.castView(view, R.id.title_his2, "field 'tvHis2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_his3, "field 'tvHis3'");
    target.tvHis3 = Utils.castView(view, R.id.title_his3, "field 'tvHis3'", TextView.class);
  }

  /**
   * Clears all three references so the holder no longer holds the views.
   */
  @Override public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHis1 = null;
    target.tvHis2 = null;
    target.tvHis3 = null;
    // Cleared after the three slots, so a repeat call hits the guard.
    this.target = null;
  }
}
