/*
 * Shows the steps of one walking route, one WalkStep per row. It reuses DriveStepAdapter's step
 * holder with the item_step layout and BusPathAdapter's length formatter, so walking steps render
 * in the same row format as driving steps.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.route.WalkStep;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;

import java.util.List;

/**
 * 步行路线的分段说明：每行一段的导航文字和这段的距离。
 */
public class WalkStepAdapter extends BaseAdapter<WalkStep> {

    public WalkStepAdapter(Context ctx, List<WalkStep> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is stored as the row's tag, so a recycled row reuses its looked-up views
        // instead of searching again.
        DriveStepAdapter.StepViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_step);
            holder = new DriveStepAdapter.StepViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DriveStepAdapter.StepViewHolder) convertView.getTag();
        }
        WalkStep step = getItem(position);
        holder.tvStepInstruction.setText(step.getInstruction());
        // The step's own distance is formatted by the same helper that formats whole-route
        // lengths.
        holder.tvStepDistance.setText(BusPathAdapter.getFriendlyLength(step.getDistance()));
        return convertView;
    }
}
