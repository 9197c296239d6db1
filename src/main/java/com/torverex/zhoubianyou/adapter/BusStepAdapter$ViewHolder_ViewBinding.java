/*
 * Fills the ten view fields of a BusStepAdapter row holder from a row view, and later clears them.
 * The constructor finds each view by its resource id under the source view and casts it to the
 * field's type. unbind nulls the same fields and then drops its reference to the holder, so each
 * binding can be released once.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;

public class BusStepAdapter$ViewHolder_ViewBinding<T extends BusStepAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each lookup is required: if one of the ten ids is missing under source, findRequiredViewAsType
   * throws an exception naming the field, so the row layout must contain every id.
   */
  @UiThread
  public BusStepAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.lvWalkInstruction = Utils.findRequiredViewAsType(source, R.id.lv_walk_instruction, "field 'lvWalkInstruction'", ListView.class);
    target.tvBus = Utils.findRequiredViewAsType(source, R.id.tv_bus, "field 'tvBus'", TextView.class);
    target.tvFirstBusTime = Utils.findRequiredViewAsType(source, R.id.tv_first_bus_time, "field 'tvFirstBusTime'", TextView.class);
    target.tvLastBusTime = Utils.findRequiredViewAsType(source, R.id.tv_last_bus_time, "field 'tvLastBusTime'", TextView.class);
    target.tvDepartureBusStation = Utils.findRequiredViewAsType(source, R.id.tv_departure_bus_station, "field 'tvDepartureBusStation'", TextView.class);
    target.tvArrivalBusStation = Utils.findRequiredViewAsType(source, R.id.tv_arrival_bus_station, "field 'tvArrivalBusStation'", TextView.class);
    target.tvPassStationsNum = Utils.findRequiredViewAsType(source, R.id.tv_pass_stations_num, "field 'tvPassStationsNum'", TextView.class);
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
    target.lvPassStation = Utils.findRequiredViewAsType(source, R.id.lv_pass_station, "field 'lvPassStation'", ListView.class);
    target.llBus = Utils.findRequiredViewAsType(source, R.id.ll_bus, "field 'llBus'", LinearLayout.class);
  }

  /**
   * Clears the same ten fields the constructor set, so the holder keeps no views. Call it at most
   * once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvWalkInstruction = null;
    target.tvBus = null;
    target.tvFirstBusTime = null;
    target.tvLastBusTime = null;
    target.tvDepartureBusStation = null;
    target.tvArrivalBusStation = null;
    target.tvPassStationsNum = null;
    target.tvArrow = null;
    target.lvPassStation = null;
    target.llBus = null;

    // Clearing the reference last makes any later call fail the null check above.
    this.target = null;
  }
}
