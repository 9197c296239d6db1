/*
 * Binds a list of collected news beans to recycled rows, each showing an image, a title and a mark
 * toggle whose clicks go to the hosting context. Only the most recent mark call is remembered.
 * getView copies that stored flag onto the matching bean before drawing, so after
 * notifyDataSetChanged rebinds, the row shows the change.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.NewsCollBean;

import java.util.List;

public class NewsCollListAdapter extends BaseAdapter<NewsCollBean>{

    /**
     * Passed to ImageUtil.display on every image load in setImg.
     */
    private int width = 240;
    /**
     * Set together by mark. Before any call both are 0, so a bean whose id is 0 gets its flag set
     * to 0 on bind.
     */
    private int markedNewsId;
    private int markedIfColl;

    public NewsCollListAdapter(Context context, List<NewsCollBean> list) {
        super(context, list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_news_collection);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsCollBean newsBean = getItem(position);
        // The flag is written onto the bean itself, not only into the view.
        if (newsBean.getNewID() == markedNewsId) {
            newsBean.setIfColl(markedIfColl);
        }
        setImg(newsBean.getImgUrl(), holder.iv1);
        holder.tvTitle1.setText(newsBean.getNewName());
        // The context must implement View.OnClickListener or this cast throws ClassCastException;
        // the handler reaches the bean through the tag set next.
        holder.tvMarkIc.setOnClickListener((View.OnClickListener) ctx);
        holder.tvMarkIc.setTag(newsBean);
        if (newsBean.getIfColl() == 1) {
            holder.tvMarkIc.setText(R.string.ic_marked);
            holder.tvMarkIc.setTextColor(ctx.getResources().getColor(R.color.red_mark));
        } else {
            holder.tvMarkIc.setText(R.string.ic_mark);
            holder.tvMarkIc.setTextColor(0xFFffffff);
        }
        // Keyed tags are kept apart from the plain tag, so the ViewHolder stored with setTag can
        // still be read back.
        convertView.setTag(R.id.tag_news, newsBean);
        return convertView;
    }

    public void mark(int id, int ifColl) {
        this.markedNewsId = id;
        this.markedIfColl = ifColl;
        notifyDataSetChanged();
    }

    private void setImg(String url, ImageView iv) {
        // With a null url nothing is loaded and the image view is left as it was.
        if (url != null) {
            ImageUtil.display(url, iv, width, R.drawable.loading_square_middle);
        }
    }

    static class ViewHolder {
        @BindView(R.id.iv_news1)
        ImageView iv1;
        @BindView(R.id.iv_news_source1)
        ImageView ivSource1;
        @BindView(R.id.tv_news_title1)
        TextView tvTitle1;
        @BindView(R.id.tv_news_source1)
        TextView tvSource1;
        @BindView(R.id.tv_news_flag1)
        TextView tvFlag1;
        @BindView(R.id.itv_news_mark)
        TextView tvMarkIc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
