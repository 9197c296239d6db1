/*
 * Feeds a list of nearby points from SearchPoiResult items. Each row loads a cover image, shows
 * the name and a distance label, and opens a detail screen when tapped. The item type chooses both
 * the label prefix and the screen that opens. The caller's list is read directly, so the rows
 * reflect whatever that list holds when they are bound.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.HotelDetailActivity;
import com.torverex.zhoubianyou.activity.ScenicSpotDetailActivity;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.text.DecimalFormat;
import java.util.List;

public class NearySpotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SearchPoiResult> spotRecommendBeans;
    private Context context;

    public NearySpotAdapter(Context context, List<SearchPoiResult> spotRecommendBeans) {
        this.spotRecommendBeans = spotRecommendBeans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.recycleitem_spot_neary, null);
        return new NeayHotelItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SearchPoiResult result = spotRecommendBeans.get(position);
        NeayHotelItemViewHolder itemViewHolder = (NeayHotelItemViewHolder) holder;

        // The image is requested at 250x160 dp converted to pixels, with a wide placeholder
        // drawable shown while it loads.
        PicassoImageUtil.loadImage(context,
                result.getPictureUrl(),
                R.drawable.loading_wide_middle,
                DisplayUtil.dp2px(250),
                DisplayUtil.dp2px(160),
                itemViewHolder.coverImageView);

        itemViewHolder.titleTextView.setText(result.getName());
        String typeTitle;
        String length;
        // Distance is treated as metres and shown in km with one decimal. The "#.0" pattern drops
        // the leading zero: 500 becomes 0.5 and formats as ".5", which the check below turns into
        // "0.5km". 2300 gives "2.3km" unchanged.
        double distance = result.getDistance() / 1000.0;

        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        length = decimalFormat.format(distance) + "km";
        if (result.getType() == 1) {
            typeTitle = "距离酒店";
        } else {
            typeTitle = "距离景区";
        }

        itemViewHolder.addressTextView.setText(typeTitle + (length.startsWith(".") ? "0" + length : length));

        // The last row hides its right spacer so no gap trails the final item. Both branches set
        // visibility because a recycled holder keeps its previous state.
        if (position == getItemCount() - 1) {
            itemViewHolder.rightSpaceView.setVisibility(View.GONE);
        } else {
            itemViewHolder.rightSpaceView.setVisibility(View.VISIBLE);
        }

        itemViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the type, name, id, the fixed channel value 61 and
                // the row position under these keys. Any screen that reads them must use the same
                // names.
                if (spotRecommendBeans.size()>0){
                    SearchPoiResult sr = spotRecommendBeans.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("zoneType",sr.getType());
                    bundle.putString("zoneName",sr.getName());
                    bundle.putInt("zoneId",sr.getId());
                    bundle.putInt("chanelId",61);
                    bundle.putInt("position",position);
                    Intent intent;
                    // Type 1 opens ScenicSpotDetailActivity, and any other type opens
                    // HotelDetailActivity.
                    if (sr.getType() == 1) {
                        intent = new Intent(context, ScenicSpotDetailActivity.class);
                    } else {
                        intent = new Intent(context, HotelDetailActivity.class);
                    }

                    intent.putExtras(bundle);

                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return spotRecommendBeans.size();
    }


    /**
     * Holds the row views, looked up once by id, so binding does not search the layout again for
     * each row.
     */
    class NeayHotelItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView coverImageView;
        TextView titleTextView;
        TextView addressTextView;
        View rightSpaceView;

        public NeayHotelItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            coverImageView = (ImageView) itemView.findViewById(R.id.imageview_spot_cover);
            titleTextView = (TextView) itemView.findViewById(R.id.tv_spot_title);
            addressTextView = (TextView) itemView.findViewById(R.id.tv_spot_address);
            rightSpaceView = itemView.findViewById(R.id.view_right_space);
        }
    }

}
