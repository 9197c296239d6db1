/*
 * Lists walking route plans from the AMap route search. Each row reuses BusPathAdapter's path row
 * holder with the item_path layout, and BusPathAdapter's time and length formatters. The row title
 * is built from the distinct road names found in the plan's steps.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 步行路线方案列表：标题为途经的道路，下方为耗时和距离。
 */
public class WalkPathAdapter extends BaseAdapter<WalkPath> {

    public WalkPathAdapter(Context ctx, List<WalkPath> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is kept in the row's tag, so a recycled row skips the view lookups.
        BusPathAdapter.PathViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_path);
            holder = new BusPathAdapter.PathViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BusPathAdapter.PathViewHolder) convertView.getTag();
        }
        WalkPath walkPath = getItem(position);
        // 最多列出前三条不同的道路，没有道路名时显示"方案N"
        List<String> roads = new ArrayList<>();
        if (walkPath.getSteps() != null) {
            for (WalkStep step : walkPath.getSteps()) {
                String road = step.getRoad();
                // Steps are read in order, and roads already listed are skipped. Steps on roads A,
                // A, B, C, D give A > B > C.
                if (!TextUtils.isEmpty(road) && !roads.contains(road) && roads.size() < 3) {
                    roads.add(road);
                }
            }
        }
        // Position 0 with no named roads shows 方案1. Roads A and B show 途经 A > B.
        holder.tvPathTitle.setText(roads.isEmpty() ? "方案" + (position + 1) : "途经 " + TextUtils.join(" > ", roads));
        // The raw duration and distance go to BusPathAdapter's formatters and are joined as "time
        // | length".
        holder.tvPathInfo.setText(String.format(Locale.getDefault(), "%s | %s",
                BusPathAdapter.getFriendlyTime(walkPath.getDuration()),
                BusPathAdapter.getFriendlyLength(walkPath.getDistance())));
        return convertView;
    }
}
