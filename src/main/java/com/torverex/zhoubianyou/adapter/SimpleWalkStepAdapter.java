/*
 * Lists walking steps, one row per WalkStep showing its instruction text. Rows come from the base
 * adapter's list and are reused when the list passes back a row.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.route.WalkStep;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;

import java.util.List;

/**
 * 公交换乘中的步行部分：每行只有一段导航文字。
 */
public class SimpleWalkStepAdapter extends BaseAdapter<WalkStep> {

    public SimpleWalkStepAdapter(Context ctx, List<WalkStep> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row already holds the layout, so inflating only when none is given avoids a new
        // view for each row.
        if (convertView == null) {
            convertView = inflate(R.layout.item_step_simple);
        }
        // The lookup runs on every call, because no holder is cached on the row.
        TextView tvStepInstruction = (TextView) convertView.findViewById(R.id.tv_step_instruction);
        // getItem returns the WalkStep at this position, and its instruction text replaces
        // whatever the reused row showed before.
        tvStepInstruction.setText(getItem(position).getInstruction());
        return convertView;
    }
}
