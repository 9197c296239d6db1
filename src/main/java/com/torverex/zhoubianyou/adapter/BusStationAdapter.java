/*
 * Shows the stations of a bus line in list order, one name per row, taking each BusStationItem
 * from the base adapter's list.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.busline.BusStationItem;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;

import java.util.List;

/**
 * 公交线路途经的车站，每行一个站名。
 */
public class BusStationAdapter extends BaseAdapter<BusStationItem> {

    public BusStationAdapter(Context ctx, List<BusStationItem> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflate(R.layout.item_bus_station);
        }
        // There is no view holder: the TextView is looked up on every call, whether the row is new
        // or recycled, and its text is overwritten.
        TextView tvStationName = (TextView) convertView.findViewById(R.id.tv_station_name);
        tvStationName.setText(getItem(position).getBusStationName());
        return convertView;
    }
}
