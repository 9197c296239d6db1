/*
 * Builds one list row per step of a bus route. Each row shows the walking directions into the step
 * and, when the step has a bus line, the line's name, first and last bus times, boarding and
 * alighting stations, stop count and a collapsible list of the stops in between. getView reuses a
 * recycled row's holder, fills it from the step, and sets an arrow click listener that expands or
 * collapses the stop list. Nested adapters render the walk steps and the stops, and format turns
 * the line's times into text.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BusStepAdapter extends BaseAdapter<BusStep>{

    /**
     * Shared by every row. A click sets it to false when a stop list is expanded and back to true
     * when one is collapsed.
     */
    private boolean flag = true;
    public BusStepAdapter(Context ctx, List<BusStep> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its holder kept in the view tag. A recycled row reuses that
        // holder, so anything set below carries over unless it is reset here.
        if (convertView == null) {
            convertView = inflate(R.layout.item_step_bus);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BusStep busStep = getItem(position);
        if (busStep != null) {
            if (busStep.getWalk() != null) {
                List<WalkStep> walkSteps = busStep.getWalk().getSteps();
                // Each bind builds a new nested adapter over this step's walk steps.
                SimpleWalkStepAdapter simpleWalkStepAdapter = new SimpleWalkStepAdapter(ctx, walkSteps);
                holder.lvWalkInstruction.setAdapter(simpleWalkStepAdapter);
            }
            RouteBusLineItem busLineItem = null;
            // Only the first of the step's bus lines is shown. A null or empty list leaves
            // busLineItem null, which hides the whole bus block.
            if (busStep.getBusLines() != null && busStep.getBusLines().size() != 0) {
                busLineItem = busStep.getBusLines().get(0);
            }
            if (busLineItem != null) {
                holder.llBus.setVisibility(View.VISIBLE);
                // 处理公交名称字符串，eg: 123(起点-终点) -> 123
                String busName = busLineItem.getBusLineName();
                // A name without "(" gives -1 and is kept whole. Otherwise only the text before
                // the first bracket remains.
                int bracketIndex = busName.indexOf("(");
                if (bracketIndex >= 0) {
                    busName = busName.substring(0, bracketIndex);
                }
                holder.tvBus.setText(busName);
                holder.tvFirstBusTime.setText(format(busLineItem.getFirstBusTime()));
                holder.tvLastBusTime.setText(format(busLineItem.getLastBusTime()));
                holder.tvDepartureBusStation.setText(busLineItem.getDepartureBusStation().getBusStationName());
                holder.tvArrivalBusStation.setText(busLineItem.getArrivalBusStation().getBusStationName());
                // The stop count is put into the station_num string resource with String.format.
                holder.tvPassStationsNum.setText(String.format(ctx.getResources().getString(R.string.station_num), busLineItem.getPassStationNum()));
                // The arrow appears only when there is at least one stop to expand.
                if (busLineItem.getPassStationNum() > 0) {
                    holder.tvArrow.setVisibility(View.VISIBLE);
                } else {
                    holder.tvArrow.setVisibility(View.GONE);
                }
                // Each bind points the arrow down and hides the stop list, so a recycled row never
                // keeps the expanded state of the row it showed before.
                holder.tvArrow.setText(ctx.getResources().getString(R.string.ic_arrow_down));
                holder.lvPassStation.setVisibility(View.GONE);
                List<BusStationItem> busStationItems = busLineItem.getPassStations();
                if (busStationItems != null) {
                    BusStationAdapter busStationAdapter = new BusStationAdapter(ctx, busStationItems);
                    holder.lvPassStation.setAdapter(busStationAdapter);
                }
            } else {
                holder.llBus.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so a recycled arrow toggles the station list
            // of the row it now shows. Each row's expanded state is read from its own station list.
            holder.tvArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whether to expand or collapse is read from the stop list's current
                    // visibility, which starts as GONE after every bind.
                    if (holder.lvPassStation.getVisibility() != View.VISIBLE) {
                        flag = false;
                        ((TextView)v).setText(ctx.getResources().getString(R.string.ic_arrow_up));
                        holder.lvPassStation.setVisibility(View.VISIBLE);
                    } else {
                        flag = true;
                        ((TextView)v).setText(ctx.getResources().getString(R.string.ic_arrow_down));
                        holder.lvPassStation.setVisibility(View.GONE);
                    }
                }
            });
        }
        return convertView;
    }
    
    /**
     * Formats a time as 24-hour HH:mm:ss in the default locale, so 6:30 PM becomes 18:30:00. A
     * null date returns null.
     */
    private String format(Date date) {
        String timeString = null;
        if (date != null) {
            // A new formatter is made per call rather than kept in a field.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            timeString = sdf.format(date);
        }
        return timeString;
    }

    /**
     * Holds one row's views. ButterKnife.bind finds them once, when the row is first inflated.
     */
    static class ViewHolder {
        @BindView(R.id.lv_walk_instruction)
        ListView lvWalkInstruction;
        @BindView(R.id.tv_bus)
        TextView tvBus;
        @BindView(R.id.tv_first_bus_time)
        TextView tvFirstBusTime;
        @BindView(R.id.tv_last_bus_time)
        TextView tvLastBusTime;
        @BindView(R.id.tv_departure_bus_station)
        TextView tvDepartureBusStation;
        @BindView(R.id.tv_arrival_bus_station)
        TextView tvArrivalBusStation;
        @BindView(R.id.tv_pass_stations_num)
        TextView tvPassStationsNum;
        @BindView(R.id.tv_arrow)
        TextView tvArrow;
        @BindView(R.id.lv_pass_station)
        ListView lvPassStation;
        @BindView(R.id.ll_bus)
        LinearLayout llBus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
