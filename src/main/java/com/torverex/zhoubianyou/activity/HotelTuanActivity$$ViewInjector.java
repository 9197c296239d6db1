package com.torverex.zhoubianyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

public class HotelTuanActivity$$ViewInjector<T extends com.torverex.zhoubianyou.activity.HotelTuanActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list view must exist in the layout, or binding fails.
    view = finder.findRequiredView(source, R.id.listview_tuan, "field 'list_tuan'");
    target.list_tuan = finder.castView(view, R.id.listview_tuan, "field 'list_tuan'");
  }

  /**
   * Drops the list reference.
   */
  @Override public void reset(T target) {
    target.list_tuan = null;
  }
}
