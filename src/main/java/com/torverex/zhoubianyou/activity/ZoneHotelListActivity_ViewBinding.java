/*
 * Binds ZoneHotelListActivity's pull-to-refresh container and its list view from an inflated
 * layout, and nulls both on unbind.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import android.support.v4.widget.SwipeRefreshLayout;

import android.view.View;

import com.torverex.zhoubianyou.R;

// Generated code from Butter Knife. Do not modify!
public class ZoneHotelListActivity_ViewBinding<T extends com.torverex.zhoubianyou.activity.ZoneHotelListActivity> implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards.
   */
  protected T target;

  /**
   * Both views are required; a layout without srl or lv fails here.
   */
  @UiThread public ZoneHotelListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.srl, "field 'srlZoneList'");
    // srlZoneList must be the support-library SwipeRefreshLayout and lvZoneList the app's
    // AutoLoadMoreListView; castView rejects any other class at these ids.
    target.srlZoneList = Utils.castView(view, R.id.srl, "field 'srlZoneList'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lv, "field 'lvZoneList'");
    target.lvZoneList = Utils.castView(view, R.id.lv, "field 'lvZoneList'", AutoLoadMoreListView.class);
  }

  /**
   * Only the references are dropped; listeners set in init remain on the views.
   */
  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srlZoneList = null;
    target.lvZoneList = null;
    // Dropping target makes a repeat unbind throw at the check above instead of running twice.
    this.target = null;
  }
}
