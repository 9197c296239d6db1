/*
 * Connects an ActivityHolder to the nine views of one activity row and later releases them through
 * ButterKnife's Unbinder contract. The constructor looks up each view by id under the given root
 * and stores it directly in the holder's fields. unbind clears the same fields. The constructor
 * must run before the holder is read, and unbind may run only once per instance.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedImageView;

public class LeaderboardAdapter$ActivityHolder_ViewBinding<T extends LeaderboardAdapter.ActivityHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LeaderboardAdapter$ActivityHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout, and the quoted field name goes
    // into that error. A layout that drops one of these ids therefore fails as soon as the holder
    // is built.
    target.bottomView = Utils.findRequiredView(source, R.id.item_bottom_layout, "field 'bottomView'");
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.item_imageview_cover, "field 'coverImageView'", RoundedImageView.class);
    target.tagCityActivityType = Utils.findRequiredViewAsType(source, R.id.textview_tag_activitytype, "field 'tagCityActivityType'", TextView.class);
    target.tagCity = Utils.findRequiredViewAsType(source, R.id.textview_tag_city, "field 'tagCity'", TextView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_title, "field 'itemTitle'", TextView.class);
    target.activityTime = Utils.findRequiredViewAsType(source, R.id.item_activity_time, "field 'activityTime'", TextView.class);
    target.activityPlace = Utils.findRequiredViewAsType(source, R.id.item_activity_place, "field 'activityPlace'", TextView.class);
    target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.textview_item_distance, "field 'distanceTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.textview_item_price, "field 'priceTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomView = null;
    target.coverImageView = null;
    target.tagCityActivityType = null;
    target.tagCity = null;
    target.itemTitle = null;
    target.activityTime = null;
    target.activityPlace = null;
    target.distanceTextView = null;
    target.priceTextView = null;

    // Clearing target last is what makes the check above fire on every later call.
    this.target = null;
  }
}
