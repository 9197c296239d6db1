/*
 * Binds GiftCardListFragment's swipe-refresh layout and auto-load-more list from the gift card
 * layout, and clears both on unbind. Binding fails at construction if either id is missing or has
 * another view type.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;

public class GiftCardListFragment_ViewBinding<T extends com.torverex.zhoubianyou.fragment.GiftCardListFragment> implements Unbinder {
  /**
   * Cleared by unbind; a null here makes the next unbind throw.
   */
  protected T target;

  @UiThread public GiftCardListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View srlView = Utils.findRequiredView(source, R.id.srl_gift_card_list, "field 'srl'");
    target.srl = Utils.castView(srlView, R.id.srl_gift_card_list, "field 'srl'", SwipeRefreshLayout.class);
    View listView = Utils.findRequiredView(source, R.id.lv_gift_card, "field 'lv'");
    target.lv = Utils.castView(listView, R.id.lv_gift_card, "field 'lv'", AutoLoadMoreListView.class);
  }
  
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Both fields go back to null so the fragment keeps no views after unbind.
    target.srl = null;
    target.lv = null;
    this.target = null;
  }
}
