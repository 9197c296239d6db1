/*
 * Lists the bus route plans of a route search, one row per BusPath. getView recycles rows through
 * the PathViewHolder stored in the view tag, builds the title from the bus lines of the path's
 * steps, and formats duration, total distance and walking distance with the two package-visible
 * static helpers.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;

import java.util.List;
import java.util.Locale;

/**
 * 公交路线方案列表：每行一个方案，标题为换乘的公交线路，下方为耗时、总距离和步行距离。
 */
public class BusPathAdapter extends BaseAdapter<BusPath> {

    public BusPathAdapter(Context ctx, List<BusPath> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PathViewHolder holder;
        // New rows get a PathViewHolder in their tag and recycled rows reuse it, so the two
        // findViewById calls run once per row view.
        if (convertView == null) {
            convertView = inflate(R.layout.item_path);
            holder = new PathViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PathViewHolder) convertView.getTag();
        }
        BusPath busPath = getItem(position);
        holder.tvPathTitle.setText(getBusPathTitle(busPath));
        // Example in a locale with a decimal point: a duration of 3900 s, a distance of 12500 m
        // and a walk of 800 m give "1小时5分钟 | 12.5公里 | 步行800米".
        holder.tvPathInfo.setText(String.format(Locale.getDefault(), "%s | %s | 步行%s",
                getFriendlyTime(busPath.getDuration()),
                getFriendlyLength(busPath.getDistance()),
                getFriendlyLength(busPath.getWalkDistance())));
        return convertView;
    }

    /**
     * 换乘线路名，去掉括号里的起终点，如"123路 > 45路"；全程步行时为"步行"。
     */
    private String getBusPathTitle(BusPath busPath) {
        StringBuilder sb = new StringBuilder();
        if (busPath.getSteps() != null) {
            for (BusStep busStep : busPath.getSteps()) {
                // Steps with no bus line are skipped. Where a step lists several lines, only the
                // first is named.
                if (busStep.getBusLines() == null || busStep.getBusLines().size() == 0) {
                    continue;
                }
                RouteBusLineItem busLineItem = busStep.getBusLines().get(0);
                String busName = busLineItem.getBusLineName();
                // A line name such as "123路(A站--B站)" is cut at the first "(" to "123路"; names
                // without "(" are kept whole.
                int bracketIndex = busName.indexOf("(");
                if (bracketIndex >= 0) {
                    busName = busName.substring(0, bracketIndex);
                }
                if (sb.length() > 0) {
                    sb.append(" > ");
                }
                sb.append(busName);
            }
        }
        return sb.length() == 0 ? "步行" : sb.toString();
    }

    /**
     * Seconds as "1小时5分钟" or "25分钟"; anything under a minute shows as 1 minute.
     */
    static String getFriendlyTime(long second) {
        // Rounds up to whole minutes: 61 s becomes 2 minutes, and 0 s gives 0 minutes, which the
        // max lifts to 1.
        long minute = Math.max(1, (second + 59) / 60);
        if (minute >= 60) {
            // Whole hours drop the minute part, so 7200 s becomes 120 minutes and then "2小时",
            // while 3900 s becomes "1小时5分钟".
            return minute % 60 == 0 ? String.format(Locale.getDefault(), "%d小时", minute / 60)
                    : String.format(Locale.getDefault(), "%d小时%d分钟", minute / 60, minute % 60);
        }
        return String.format(Locale.getDefault(), "%d分钟", minute);
    }

    /**
     * Metres as "800米" below a kilometre, otherwise "2.5公里".
     */
    static String getFriendlyLength(float meter) {
        if (meter < 1000) {
            // Below 1000 the metres are truncated, so 999.9 shows as "999米". From 1000 the value
            // is shown in kilometres with one decimal, so 2500 becomes "2.5公里".
            return String.format(Locale.getDefault(), "%d米", (int) meter);
        }
        return String.format(Locale.getDefault(), "%.1f公里", meter / 1000f);
    }

    /**
     * Row of item_path, shared by the bus, drive and walk path lists.
     */
    static class PathViewHolder {
        TextView tvPathTitle;
        TextView tvPathInfo;

        PathViewHolder(View view) {
            tvPathTitle = (TextView) view.findViewById(R.id.tv_path_title);
            tvPathInfo = (TextView) view.findViewById(R.id.tv_path_info);
        }
    }
}
