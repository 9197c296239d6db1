/*
 * Binds a list of news beans to item_news_2 rows with an image, a title, an optional quality flag
 * and a mark button whose clicks go to the context. Flags recorded through mark are kept per news
 * id in collMap and written onto each bean as it is bound, so after notifyDataSetChanged they win
 * over the bean's own value.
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
import com.torverex.zhoubianyou.entity.NewsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListAdapter2 extends BaseAdapter<NewsBean>{

    /**
     * Maps news id to collect flag; entries are never removed, and a repeated id keeps the latest
     * flag.
     */
    private Map<Integer, Integer> collMap = new HashMap<>();

    public NewsListAdapter2(Context context, List<NewsBean> list) {
        super(context, list);
    }

    public void mark(int newsId, int ifColl) {
        collMap.put(newsId, ifColl);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_news_2);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsBean newsBean = getItem(position);
        // The bean returned by getItem is updated in place before it is drawn.
        if (collMap.containsKey(newsBean.getId())) {
            newsBean.setIfColl(collMap.get(newsBean.getId()));
        }
        holder.tvTitle.setText(newsBean.getTitle());
        // With no images, null goes to ImageUtil.display along with the placeholder drawable.
        if ((newsBean.getImgList() != null) && (newsBean.getImgList().size() > 0)) {
            ImageUtil.display(newsBean.getImgList().get(0).getImgUrl(),
                    holder.iv,
                    R.drawable.loading_wide_big);
        } else {
            ImageUtil.display(null, holder.iv, R.drawable.loading_wide_big);
        }
        if (newsBean.getQualityFlag() > 0) {
            holder.tvFlag.setVisibility(View.VISIBLE);
            holder.tvFlag.setBackgroundResource(newsBean.getFlagDrawable());
            holder.tvFlag.setText(newsBean.getFlagStr());
        } else {
            holder.tvFlag.setVisibility(View.INVISIBLE);
        }
        holder.tvMarkIc.setOnClickListener((View.OnClickListener) ctx);
        holder.tvMarkIc.setTag(newsBean.getId());
        // Mark state shows only as a color, red_mark when collected and white_mark otherwise; the
        // button's text is not set here.
        if (newsBean.getIfColl() == 1) {
            holder.tvMarkIc.setTextColor(ctx.getResources().getColor(R.color.red_mark));
        } else {
            holder.tvMarkIc.setTextColor(ctx.getResources().getColor(R.color.white_mark));
        }
        // The bean goes in a keyed tag, so the ViewHolder in the plain tag is not replaced.
        convertView.setTag(R.id.tag_news, newsBean);
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.iv_news1)
        ImageView iv;
        @BindView(R.id.tv_news_title1)
        TextView tvTitle;
        @BindView(R.id.tv_news_flag1)
        TextView tvFlag;
        @BindView(R.id.itv_news_mark)
        TextView tvMarkIc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
