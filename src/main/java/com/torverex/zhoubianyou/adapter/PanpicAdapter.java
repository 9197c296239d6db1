/*
 * Feeds a RecyclerView with one header row showing a title, followed by one row per
 * PanPicBean.PanDetail entry. getItemViewType gives position 0 type 0, which onCreateViewHolder
 * builds in code as a styled TextView. Every later position gets type 1 and is inflated from a
 * layout. onBindViewHolder shifts the position down by one to index the data list, shows each
 * entry's cover, title and size, and wires its button to open a web page with the entry's URL. A
 * null list still yields the header alone.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.PanPicBean;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.List;

public class PanpicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<PanPicBean.PanDetail> datas;

    private String title;

    public PanpicAdapter(Context context, String title,List<PanPicBean.PanDetail> datas) {
        this.context = context;
        this.datas = datas;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The header is a plain TextView 65dp tall, with 10dp top and bottom margins and 8dp
        // padding, each converted to pixels using the screen density.
        if (viewType == 0) {
            TextView topTextView = new TextView(context);
            int topHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, context.getResources().getDisplayMetrics());
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            // FrameLayout.LayoutParams is used because plain ViewGroup.LayoutParams cannot hold
            // margins.
            ViewGroup.LayoutParams vglp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight);
            ((FrameLayout.LayoutParams) vglp).setMargins(0, margin, 0, margin);
             topTextView.setLayoutParams(vglp);
            topTextView.setPadding(padding, padding, padding, padding);
            topTextView.setGravity(Gravity.CENTER);
            topTextView.setTextColor(ContextCompat.getColor(context, R.color.black_text));
            topTextView.setBackgroundColor(Color.WHITE);
            topTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            topTextView.setMaxLines(2);
            holder = new TopViewHolder(topTextView);
        } else if (viewType == 1) {
            // Passing parent with attachToRoot false applies the layout's own size parameters
            // without adding the view to the list yet.
            View itemView = LayoutInflater.from(context).inflate(R.layout.recycleitem_panpic, parent, false);
            holder = new ItemViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            TopViewHolder viewHolder = ((TopViewHolder) holder);
            viewHolder.titleView.setText(title);
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder  viewHolder = ((ItemViewHolder) holder);
            // Position 0 is the header, so item rows read datas at position - 1. With three
            // entries, positions 1 to 3 map to indexes 0 to 2.
            final PanPicBean.PanDetail panDetail = datas.get(position - 1);
            viewHolder.tvItemTitle.setText(panDetail.getFdTitle());
            if (!TextUtils.isEmpty(panDetail.getFdFile_url())) {
                PicassoImageUtil.loadImage(context, panDetail.getFdFile_url(), R.drawable.loading_discover_top, viewHolder.ivItemCover, true);
            }
            viewHolder.sizeTextView.setText("大小：" + panDetail.getFdSize() + "MB");
            // A new listener is set on every bind, so a recycled row opens the entry it now shows
            // and not the one it held before.
            viewHolder.experienceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppPageDispatch.startWebViewPage(context, panDetail.getFdTitle(), panDetail.getFdUrl());
                }
            });
            // Because of the header, the last item sits at position datas.size(), so only that row
            // hides its divider. The else branch restores the divider for recycled rows.
            if(position == datas.size()){
                viewHolder.lineviewItemBottom.setVisibility(View.GONE);
            } else {
                viewHolder.lineviewItemBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header; a null list still shows it.
        return datas == null ? 1 : datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    static class TopViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        public TopViewHolder(View itemView) {
            super(itemView);
            titleView = ((TextView) itemView);
        }
    }


    static class ItemViewHolder  extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;

        @BindView(R.id.iv_item_cover)
        ImageView ivItemCover;

        @BindView(R.id.layoutbtn_item_experience)
        View experienceBtn;

        @BindView(R.id.tv_item_size)
        TextView sizeTextView;

        @BindView(R.id.lineview_item_bottom)
        View lineviewItemBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
