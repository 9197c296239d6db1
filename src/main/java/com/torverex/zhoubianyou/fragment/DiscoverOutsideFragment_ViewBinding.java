/*
 * Binds DiscoverOutsideFragment's swipe-refresh layout and auto-load-more list by id and releases
 * them on unbind. Each lookup keeps its own local View instead of reusing one variable, with the
 * same effect.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;

public class DiscoverOutsideFragment_ViewBinding<T extends com.torverex.zhoubianyou.fragment.DiscoverOutsideFragment> implements Unbinder {
  protected T target;

  @UiThread public DiscoverOutsideFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View srlView = Utils.findRequiredView(source, R.id.srl_discover, "field 'srl'");
    target.srl = Utils.castView(srlView, R.id.srl_discover, "field 'srl'", SwipeRefreshLayout.class);
    // The layout id must be exactly list_discover and the view an AutoLoadMoreListView, or binding
    // throws.
    View listView = Utils.findRequiredView(source, R.id.list_discover, "field 'list_discover'");
    target.list_discover = Utils.castView(listView, R.id.list_discover, "field 'list_discover'", AutoLoadMoreListView.class);
  }
  
  @Override public void unbind() {
    T target = this.target;
    // A repeat unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srl = null;
    target.list_discover = null;
    this.target = null;
  }
}
