/*
 * Turns each DrivePath into a title and a summary line. It reuses BusPathAdapter's PathViewHolder
 * and its time and length formatters, and uses BaseAdapter's inflate and getItem. The title lists
 * the roads the route uses; the summary joins duration, distance, traffic lights and tolls.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 自驾路线方案列表：标题为途经的主要道路，下方为耗时、距离、红绿灯数和过路费。
 */
public class DrivePathAdapter extends BaseAdapter<DrivePath> {

    public DrivePathAdapter(Context ctx, List<DrivePath> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusPathAdapter.PathViewHolder holder;
        if (convertView == null) {
            // item_path is the same layout the bus list uses, so PathViewHolder's ids fit it.
            convertView = inflate(R.layout.item_path);
            holder = new BusPathAdapter.PathViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BusPathAdapter.PathViewHolder) convertView.getTag();
        }
        DrivePath drivePath = getItem(position);
        // 最多列出前三条不同的道路，没有道路名时显示"方案N"
        List<String> roads = new ArrayList<>();
        // With null steps no roads are collected and the title falls back to "方案N".
        if (drivePath.getSteps() != null) {
            for (DriveStep step : drivePath.getSteps()) {
                String road = step.getRoad();
                // For steps on roads A, B, A, C, D this keeps A, B, C; the duplicate A and the
                // fourth road D are skipped, and the loop keeps going but adds nothing more.
                if (!TextUtils.isEmpty(road) && !roads.contains(road) && roads.size() < 3) {
                    roads.add(road);
                }
            }
        }
        // position + 1 numbers the plans from 1, so the first row reads "方案1".
        holder.tvPathTitle.setText(roads.isEmpty() ? "方案" + (position + 1) : "途经 " + TextUtils.join(" > ", roads));
        String info = String.format(Locale.getDefault(), "%s | %s | 红绿灯%d个",
                BusPathAdapter.getFriendlyTime(drivePath.getDuration()),
                BusPathAdapter.getFriendlyLength(drivePath.getDistance()),
                drivePath.getTotalTrafficlights());
        // Tolls of zero or less are left out. The int cast truncates, so 12.5 prints as 12元.
        if (drivePath.getTolls() > 0) {
            info += String.format(Locale.getDefault(), " | 过路费%d元", (int) drivePath.getTolls());
        }
        holder.tvPathInfo.setText(info);
        return convertView;
    }
}
