/*
 * Renders a JSON array of mixed home-feed entries, choosing one of four layouts from each entry's
 * "type" field: a pager of top adverts, a single news row, a nearby section with title and "more"
 * rows, or a recommend section. Sections build their inner rows from the entry's "data" array in
 * fillData. Collect flags set through mark live in collMap and override the incoming ifColl on
 * every bind of news and section rows. Every clickable view forwards clicks to the context, which
 * must be a View.OnClickListener.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.commons.adapter.BaseJsonArrayAdapter;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.NewsBean;
import com.torverex.zhoubianyou.entity.ObjectBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListAdapter extends BaseJsonArrayAdapter {

    /**
     * View type ids. Type 0 is never returned, so getViewTypeCount reports 5 to cover 1 through 4.
     */
    private static final int TYPE_TOP = 1;
    private static final int TYPE_NEWS = 2;
    private static final int TYPE_NEAR = 3;
    private static final int TYPE_RECOMMEND = 4;

    /**
     * Maps news id to collect flag, filled by mark and kept for the adapter's lifetime; a later
     * call for the same id replaces the earlier flag.
     */
    private Map<Integer, Integer> collMap = new HashMap<>();

    public NewsListAdapter(Context context, JSONArray array) {
        super(context, array);
    }

    public void mark(int newsId, int ifColl) {
        collMap.put(newsId, ifColl);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The item is parsed again on each call, and getView plus the row builders parse it once
        // more.
        String type = JSON.parseObject(getItem(position)).getString("type");
        if ("topadvert".equals(type)) {
            return TYPE_TOP;
        } else if ("nearbyactivity".equals(type)) {
            return TYPE_NEAR;
        } else if ("commonNews".equals(type)) {
            return TYPE_NEWS;
        } else if ("recommend".equals(type)) {
            return TYPE_RECOMMEND;
        } else {
            // -1 is AdapterView.ITEM_VIEW_TYPE_IGNORE, so such rows are not recycled, and getView
            // gives them an empty View.
            return -1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_TOP) {
            return getViewTop(position, convertView);
        } else if (type == TYPE_NEWS) {
            return getViewNews(position, convertView);
        } else if (type == TYPE_NEAR) {
            return getViewNear(position, convertView);
        } else if (type == TYPE_RECOMMEND) {
            return getViewRecommend(position, convertView);
        } else {
            return new View(ctx);
        }
    }

    private View getViewTop(int position, View convertView) {
        ViewHolderTop holder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_home_top);
            holder = new ViewHolderTop(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderTop) convertView.getTag();
        }
        // A new pager adapter is built from the entry's data list on every bind, reused rows
        // included.
        holder.vpTop.setAdapter(new NewsTopAdapter(ctx, getDataList(position)));
        return convertView;
    }

    private View getViewNear(int position, View convertView) {
        ViewHolderNear holder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_news_near);
            holder = new ViewHolderNear(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderNear) convertView.getTag();
        }
        JSONObject obj = JSON.parseObject(getItem(position));
        // getIntValue yields 0 when cataID is absent.
        int cataId = obj.getIntValue("cataID");
        String cata = obj.getString("cataName");

        // The title row and the "more" row both carry the section's id and name as keyed tags, so
        // the click handler can tell which section was tapped from either one.
        holder.rlTitle.setTag(R.id.tag_cata_id, cataId);
        holder.rlTitle.setTag(R.id.tag_cata_name, cata);
        holder.rlTitle.setOnClickListener((View.OnClickListener) ctx);
        holder.tvCata.setText(cata);

        holder.rlMore.setTag(R.id.tag_cata_id, cataId);
        holder.rlMore.setTag(R.id.tag_cata_name, cata);
        holder.rlMore.setOnClickListener((View.OnClickListener) ctx);
        // The section name fills the format argument of R.string.more.
        holder.tvCataMore.setText(ctx.getResources().getString(R.string.more, cata));

        // drop entries left from an earlier item, keeping the title and "more" rows
        holder.ll.removeViews(1, holder.ll.getChildCount() - 2);
        // only the title and "more" rows present: items not added yet
        if (holder.ll.getChildCount() == 2) {
            // Entries are rebuilt on every bind from this item's data.
            fillData(position, convertView, holder.ll);
        }
        return convertView;
    }

    private View getViewRecommend(int position, View convertView) {
        // Reuses the nearby holder; title, "more" and more-text are @Nullable, so binding succeeds
        // on a layout without them, and this method leaves them alone.
        ViewHolderNear holder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_news_recommend);
            holder = new ViewHolderNear(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderNear) convertView.getTag();
        }
        JSONObject obj = JSON.parseObject(getItem(position));
        holder.tvLogo.setText(obj.getString("logoNum"));
        holder.tvCata.setText(obj.getString("cataName"));
        // Keeps only the first child, so the check below holds whenever the layout has at least
        // one child, and fillData rebuilds the rows on each bind.
        holder.ll.removeViews(1, holder.ll.getChildCount() - 1);
        if (holder.ll.getChildCount() == 1) {
            fillData(position, convertView, holder.ll);
        }
        return convertView;
    }

    private View getViewNews(int position, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_news);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A fresh bean is parsed on every bind, so the collMap override below only touches this
        // copy and is reapplied each time.
        NewsBean newsBean = JSON.parseObject(getItem(position), NewsBean.class);
        if (collMap.containsKey(newsBean.getId())) {
            newsBean.setIfColl(collMap.get(newsBean.getId()));
        }
        holder.tvTitle.setText(newsBean.getTitle());
        // With no images, the image view shows the placeholder.
        if ((newsBean.getImgList() != null) && (newsBean.getImgList().size() > 0)) {
            ImageUtil.display(newsBean.getImgList().get(0).getImgUrl(),
                    holder.iv,
                    R.drawable.loading_wide_big);
        } else {
            ImageUtil.display(null, holder.iv, R.drawable.loading_wide_big);
        }
        // INVISIBLE rather than GONE keeps the flag's space, so the row layout does not shift.
        if (newsBean.getQualityFlag() > 0) {
            holder.tvFlag.setBackgroundResource(newsBean.getFlagDrawable());
            holder.tvFlag.setVisibility(View.VISIBLE);
            holder.tvFlag.setText(newsBean.getFlagStr());
        } else {
            holder.tvFlag.setVisibility(View.INVISIBLE);
        }
        holder.tvMarkIc.setOnClickListener((View.OnClickListener) ctx);
        // The click handler gets the news id through this tag; the whole bean is reachable through
        // the tag_news tag set below.
        holder.tvMarkIc.setTag(newsBean.getId());
        if (newsBean.getIfColl() == 1) {
            holder.tvMarkIc.setTextColor(ctx.getResources().getColor(R.color.orange));
            holder.tvMarkIc.setText(R.string.ic_marked);
        } else {
            holder.tvMarkIc.setTextColor(0xFFffffff);
            holder.tvMarkIc.setText(R.string.ic_mark);
        }
        convertView.setTag(R.id.tag_news, newsBean);
        return convertView;
    }

    private List<ObjectBean> getDataList(int position) {
        // The entry's "data" field is read as text and parsed into ObjectBean items, used by both
        // getViewTop and fillData.
        String dataStr = JSON.parseObject(getItem(position)).getString("data");
        return JSON.parseArray(dataStr, ObjectBean.class);
    }

    private void fillData(int position, View convertView, LinearLayout ll) {
        // Count of fixed children before any row is added: 2 in a nearby section, 1 in a recommend
        // section. The insert index below is count - indexTag + 1. With [title, more] and three
        // beans, rows go to 1, 2 and 3, giving [title, a, b, c, more]; with one fixed child they
        // also go to 1, 2 and 3, which appends them.
        int indexTag = ll.getChildCount();
        for (ObjectBean bean : getDataList(position)) {
            View v = inflate(R.layout.item_news);
            TextView tvTitle = ButterKnife.findById(v, R.id.tv_news_title1);
            tvTitle.setText(bean.getFdName());
            ImageView iv = ButterKnife.findById(v, R.id.iv_news1);
            ImageUtil.display(bean.getFdPicURL(), iv, R.drawable.loading_wide_big);
            TextView tvMark = ButterKnife.findById(v, R.id.itv_news_mark);
            int ifColl = bean.getIfColl();
            try {
                // A flag set through mark takes precedence over the one that came with the data.
                if (collMap.containsKey(bean.getIntId())) ifColl = collMap.get(bean.getIntId());
            } catch (NumberFormatException e) {
                // an id that is no number has no mark in collMap
            }
            if (ifColl == 1) {
                tvMark.setTextColor(ctx.getResources().getColor(R.color.orange));
                tvMark.setText(R.string.ic_marked);
            } else {
                tvMark.setTextColor(0xFFffffff);
                tvMark.setText(R.string.ic_mark);
            }
            tvMark.setOnClickListener((View.OnClickListener) ctx);
            // The mark button carries the bean's id and the whole row carries the bean; the
            // context handles both clicks.
            tvMark.setTag(bean.getId());
            v.setTag(bean);
            v.setOnClickListener((View.OnClickListener) ctx);
            // insert after the first child, keeping the remaining fixed children at the end
            ll.addView(v, ll.getChildCount() - indexTag + 1);
        }
    }

    /**
     * Holds the pager for the top advert row.
     */
    static class ViewHolderTop {
        @BindView(R.id.vp_home_top)
        ViewPager vpTop;

        ViewHolderTop(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by the nearby and recommend layouts; ll is the container whose non-fixed children are
     * rebuilt on each bind.
     */
    static class ViewHolderNear {
        @BindView(R.id.ll_news_near)
        LinearLayout ll;
        @BindView(R.id.tv_news_cata)
        TextView tvCata;
        @BindView(R.id.itv_news)
        TextView tvLogo;

        @BindView(R.id.rl_news_near_title)
        @Nullable
        View rlTitle;

        @BindView(R.id.rl_news_near_more)
        @Nullable
        View rlMore;
        @BindView(R.id.tv_news_cata_more)
        @Nullable
        TextView tvCataMore;

        ViewHolderNear(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a single news row from item_news.
     */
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
