package com.torverex.zhoubianyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

// Generated code from Butter Knife. Do not modify!
public class ZoneHotelListActivity$$ViewInjector<T extends com.torverex.zhoubianyou.activity.ZoneHotelListActivity> implements ButterKnife.Injector<T> {
  /**
   * Both views are required; a layout without srl or lv fails here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl, "field 'srlZoneList'");
    target.srlZoneList = finder.castView(view, R.id.srl, "field 'srlZoneList'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lvZoneList'");
    target.lvZoneList = finder.castView(view, R.id.lv, "field 'lvZoneList'");
  }

  /**
   * Only the references are dropped; listeners set in init remain on the views.
   */
  @Override public void reset(T target) {
    target.srlZoneList = null;
    target.lvZoneList = null;
  }
}
