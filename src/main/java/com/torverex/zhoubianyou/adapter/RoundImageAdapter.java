/*
 * Binds a list of PlayBean items to rows inflated from view_round, each row showing a rounded
 * picture and a name. getView reuses recycled rows through a ViewHolder kept in the view tag, and
 * setSelectItem only asks the list to redraw.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.PlayBean;

import java.util.List;

public class RoundImageAdapter extends BaseAdapter<PlayBean> {
    private final int cornerRadius;

    public RoundImageAdapter(Context ctx, List<PlayBean> list) {
        super(ctx, list);
        cornerRadius = ctx.getResources().getDimensionPixelSize(R.dimen.img_corner_radius);
    }

    public void setSelectItem(int select) {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means there is no row to recycle, so one is inflated and its views
        // are bound once; later calls read the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.view_round, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Wraps the position around the item count, so with three items position 4 shows item 1.
        PlayBean pb = getItem(position % getCount());

        vh.img.setScaleType(ImageView.ScaleType.FIT_XY);
        // A null or empty URL skips loading and leaves the image view as it was.
        if (!TextUtils.isEmpty(pb.getPictureUrl()))
            ImageUtil.displayRound(pb.getPictureUrl(), vh.img, R.drawable.loading_square_small);
        vh.tv.setVisibility(View.VISIBLE);
        vh.tv.setText(pb.getName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv)
        TextView tv;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
