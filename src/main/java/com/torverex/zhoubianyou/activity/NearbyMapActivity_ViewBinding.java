/*
 * Fills NearbyMapActivity's tab layout, map view, my-location button and detail pager by id, on
 * top of the base class's bindings. Each lookup is required, so a missing or wrongly typed view
 * fails at bind time with the quoted field name.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class NearbyMapActivity_ViewBinding<T extends NearbyMapActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public NearbyMapActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tablayoutDisMap = Utils.findRequiredViewAsType(source, R.id.tablayout_dis_map, "field 'tablayoutDisMap'", TabLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.myLocationBtn = Utils.findRequiredViewAsType(source, R.id.iv_my_location, "field 'myLocationBtn'", IconTextView.class);
    target.detailViewPager = Utils.findRequiredViewAsType(source, R.id.detail_viewpager, "field 'detailViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    // The target was read into a local before the base unbind; each bound view is then nulled so
    // the activity no longer references it.
    target.tablayoutDisMap = null;
    target.mapView = null;
    target.myLocationBtn = null;
    target.detailViewPager = null;
  }
}
