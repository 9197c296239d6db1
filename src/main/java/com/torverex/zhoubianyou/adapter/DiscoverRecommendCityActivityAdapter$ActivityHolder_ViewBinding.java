/*
 * Binds and releases the row views of an ActivityHolder. The constructor looks up each required
 * view by id under the row view and stores it in the holder's fields, and unbind sets the same
 * fields back to null so the holder no longer refers to those views. The constructor has to run
 * first, and unbind may run only once per binding.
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

public class DiscoverRecommendCityActivityAdapter$ActivityHolder_ViewBinding<T extends DiscoverRecommendCityActivityAdapter.ActivityHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverRecommendCityActivityAdapter$ActivityHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when the id is missing under source,
    // and the AsType variants also check the view's class, so the row layout must keep these ids
    // and widget types.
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

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call throws here because the first call cleared target at its end.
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

    // Clearing the target is what makes any later unbind call fail.
    this.target = null;
  }
}
