/*
 * Shows one route step per row: the instruction text and the step's distance formatted by
 * BusPathAdapter.getFriendlyLength. A row is inflated from item_step or reused through its tag
 * holder.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.route.DriveStep;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;

import java.util.List;

/**
 * 自驾路线的分段说明：每行一段的导航文字和这段的距离。
 */
public class DriveStepAdapter extends BaseAdapter<DriveStep> {

    public DriveStepAdapter(Context ctx, List<DriveStep> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StepViewHolder holder;
        if (convertView == null) {
            // Inflated through the base class's inflate helper.
            convertView = inflate(R.layout.item_step);
            holder = new StepViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StepViewHolder) convertView.getTag();
        }
        DriveStep step = getItem(position);
        holder.tvStepInstruction.setText(step.getInstruction());
        // Uses the same distance formatting as the route list, so units match between the two
        // screens.
        holder.tvStepDistance.setText(BusPathAdapter.getFriendlyLength(step.getDistance()));
        return convertView;
    }

    /**
     * Row of item_step, shared with WalkStepAdapter.
     */
    static class StepViewHolder {
        TextView tvStepInstruction;
        TextView tvStepDistance;

        StepViewHolder(View view) {
            tvStepInstruction = (TextView) view.findViewById(R.id.tv_step_instruction);
            tvStepDistance = (TextView) view.findViewById(R.id.tv_step_distance);
        }
    }
}
