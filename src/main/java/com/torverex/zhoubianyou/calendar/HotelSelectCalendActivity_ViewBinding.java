/*
 * Adds the action bar's back and title TextViews of HotelSelectCalendActivity on top of what
 * BaseActivity_ViewBinding binds.
 */
package com.torverex.zhoubianyou.calendar;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class HotelSelectCalendActivity_ViewBinding<T extends HotelSelectCalendActivity>
    extends BaseActivity_ViewBinding<T> {
  @UiThread public HotelSelectCalendActivity_ViewBinding(final T target, View source) {
    // The base binding runs first and binds its own fields before these two are looked up.
    super(target, source);

    View view;
    // findRequiredView fails when the layout lacks this id. The message names the field.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack'");
    target.actionbarBack = Utils.castView(view, R.id.actionbar_back, "field 'actionbarBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = Utils.castView(view, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
  }

  @Override public void unbind() {
    // target is captured before super.unbind runs, so the two fields below can still be cleared
    // after the base releases its own fields.
    T target = this.target;

    super.unbind();

    // Clears the view references on unbind so the activity stops holding them.
    target.actionbarBack = null;
    target.actionbarTitle = null;
  }
}
