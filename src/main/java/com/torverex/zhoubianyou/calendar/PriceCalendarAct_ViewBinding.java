/*
 * Binds the layout's required calendar_view to PriceCalendarAct.calendarView on construction,
 * failing if the view is absent or not a CalendarView. On unbind, it sets the field back to null
 * after the base binding has been released.
 */
package com.torverex.zhoubianyou.calendar;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class PriceCalendarAct_ViewBinding<T extends PriceCalendarAct> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PriceCalendarAct_ViewBinding(T target, View source) {
    super(target, source);

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.calendarView = null;
  }
}
