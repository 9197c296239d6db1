/*
 * Feeds a RecyclerView with news items, each showing a title and an image loaded at a fixed pixel
 * size read once from resources. Views are looked up once per holder, and each bind only updates
 * text, image and the tag on the clickable LinearLayout. The Context, which must implement
 * View.OnClickListener, reads the bound ObjectBean from the clicked view's tag.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ObjectBean;

import java.util.List;

public class HomeNewsAdapter extends RecyclerView.Adapter<HomeNewsAdapter.NewsViewHolder> {
    private Context ctx;
    private List<ObjectBean> list;
    private int imgSize;

    public HomeNewsAdapter(Context ctx, List<ObjectBean> list) {
        this.ctx = ctx;
        this.list = list;
        // Read once here and reused for every image load, so every row requests the same size.
        imgSize = ctx.getResources().getInteger(R.integer.home_news_size_px);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(ctx, R.layout.item_home_news_detail, null);
        NewsViewHolder holder = new NewsViewHolder(v);
        holder.iv = (ImageView) v.findViewById(R.id.iv_news);
        holder.tvTitle = (TextView) v.findViewById(R.id.tv_news_title);
        holder.ll = (LinearLayout) v.findViewById(R.id.ll_home_news);
        // The listener is set once per holder, not per bind. The tag set in onBindViewHolder is
        // what changes, telling the handler which item was clicked.
        holder.ll.setOnClickListener((View.OnClickListener) ctx);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        ObjectBean ob = list.get(position);
        holder.tvTitle.setText(ob.getFdName());
        ImageUtil.display(ob.getFdPicURL(), holder.iv, imgSize, R.drawable.loading_square_middle);
        holder.ll.setTag(ob);
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tvTitle;
        LinearLayout ll;

        public NewsViewHolder(View itemView) {
            super(itemView);
        }
    }

}
