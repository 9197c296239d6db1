/*
 * Looks up the swipe-refresh layout and the list in the fragment's root view and stores them in
 * the fragment's srl and lv fields. It also sends list item clicks to the fragment's onItemClick.
 * Each construction allows one unbind, which nulls both fields and the stored target; a second
 * call throws.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;

public class InteractiveActivityListFragment_ViewBinding<T extends com.torverex.zhoubianyou.fragment.InteractiveActivityListFragment> implements Unbinder {
  protected T target;

  @UiThread public InteractiveActivityListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View srlView = Utils.findRequiredView(source, R.id.srl_interactive_activity_list, "field 'srl'");
    target.srl = Utils.castView(srlView, R.id.srl_interactive_activity_list, "field 'srl'", SwipeRefreshLayout.class);
    View listView = Utils.findRequiredView(source, R.id.lv_interactive_activity, "field 'lv' and method 'onItemClick'");
    target.lv = Utils.castView(listView, R.id.lv_interactive_activity, "field 'lv'", AutoLoadMoreListView.class);
    ((AdapterView)listView).setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        // Only the clicked row view reaches the fragment; parent, position and id are dropped, so
        // anything the fragment needs about the row must come from that view.
        target.onItemClick(view);
      }
    });
  }
  
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srl = null;
    target.lv = null;
    this.target = null;
  }
}
