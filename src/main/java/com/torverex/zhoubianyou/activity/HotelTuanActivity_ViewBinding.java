/*
 * Stores the tuan list view in the activity's field when bound, and clears it together with the
 * binding's target in unbind. No listeners are set.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.widget.ListView;

import android.view.View;

import com.torverex.zhoubianyou.R;

public class HotelTuanActivity_ViewBinding<T extends com.torverex.zhoubianyou.activity.HotelTuanActivity> implements Unbinder {
  protected T target;

  @UiThread public HotelTuanActivity_ViewBinding(final T target, View source) {
    // Kept for unbind; nothing else in this class reads it.
    this.target = target;

    View view;
    // The list view must exist in the layout, or binding fails.
    view = Utils.findRequiredView(source, R.id.listview_tuan, "field 'list_tuan'");
    target.list_tuan = Utils.castView(view, R.id.listview_tuan, "field 'list_tuan'", ListView.class);
  }

  /**
   * Drops the list reference.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list_tuan = null;
    this.target = null;
  }
}
