/*
 * Attaches CashRecordListFragment's swipe-refresh layout and auto-load-more list to their views in
 * the inflated layout, and detaches them on unbind.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;

/**
 * Binds both views by id onto the fragment's fields. findRequiredView fails if either id is absent
 * from the layout.
 */
public class CashRecordListFragment_ViewBinding<T extends com.torverex.zhoubianyou.fragment.CashRecordListFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses that to refuse a second call.
   */
  protected T target;

  @UiThread public CashRecordListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.srl_cash_record_list, "field 'srl'");
    // castView throws if the view found is not a SwipeRefreshLayout, and the message names field
    // 'srl'.
    target.srl = Utils.castView(view, R.id.srl_cash_record_list, "field 'srl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_cash_record_list, "field 'lv'");
    target.lv = Utils.castView(view, R.id.lv_cash_record_list, "field 'lv'", AutoLoadMoreListView.class);
  }

  /**
   * Drops the view references so the fragment no longer holds them.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srl = null;
    target.lv = null;
    this.target = null;
  }
}
