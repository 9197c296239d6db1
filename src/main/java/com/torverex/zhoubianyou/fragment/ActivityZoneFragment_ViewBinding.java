/*
 * Binds the zone ListView onto ActivityZoneFragment.lv and clears it on unbind;
 * findRequiredViewAsType fails when lv_activity_zone is missing or not a ListView.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;

public class ActivityZoneFragment_ViewBinding<T extends ActivityZoneFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityZoneFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_activity_zone, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    this.target = null;
  }
}
