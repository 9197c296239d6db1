/*
 * Fills each search-result row from a SearchPoiResult: the name, the one-line intro, the address,
 * the price text, a picture and a map icon. getView reuses a recycled row when it gets one and
 * reads that row's ViewHolder back from the view tag, so the ButterKnife lookups run only when a
 * row is first inflated. Tapping the map icon opens WebViewActivity with the item's name as TITLE
 * and, as URL, the address that UrlUtil.zoneMap builds from the item's id.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.WebViewActivity;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each SearchPoiResult item to a row of item_searchresult_list. Rows are recycled, and each
 * row keeps its ViewHolder in the view tag.
 */
public class SearchResultListAdapter extends BaseAdapter<SearchPoiResult> {

    private final List<SearchPoiResult> list = new ArrayList<>();
    /**
     * Width passed to ImageUtil.display when a row's picture is loaded.
     */
    public static final int IMG_WIDTH = 240;

    public SearchResultListAdapter(Context ctx, List<SearchPoiResult> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so a new row is inflated and its
        // holder is stored in the tag; otherwise the holder stored earlier is read back from the
        // tag.
        if (convertView == null) {
            convertView = inflate(R.layout.item_searchresult_list);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below can read this row's item.
        final SearchPoiResult sr = getItem(position);
        holder.tvTitle.setText(sr.getName()); // 活动名称
        holder.tv_Oneword.setText(sr.getOneword()); // 一句话介绍
        holder.tv_City.setText(sr.getAddress()); // 城市名字
        holder.tv_Price.setText(sr.getPriceText()); // 价格
        holder.img_Head.setTag(sr.getPictureUrl());
        // An isMap value of 0 hides the map icon, and any other value shows it; both cases are set
        // so that a recycled row never keeps the old state.
        holder.ictv_Ismap.setVisibility(sr.getIsMap() == 0 ? View.GONE : View.VISIBLE);

        // A non-empty URL loads the picture at IMG_WIDTH with a loading placeholder; a null or
        // empty URL shows img_welcome instead, which also replaces any picture left on a recycled
        // row.
        if (sr.getPictureUrl() != null && !TextUtils.isEmpty(sr.getPictureUrl()))
            ImageUtil.display(sr.getPictureUrl(), holder.img_Head, IMG_WIDTH, R.drawable.loading_square_big);
        else
            holder.img_Head.setImageResource(R.drawable.img_welcome);

        // A new listener is set on every bind, so the icon on a recycled row opens the map for the
        // item it now shows, not for the one it held before.
        holder.ictv_Ismap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putString("TITLE", sr.getName());
                data.putString("URL", UrlUtil.zoneMap(sr.getId()));
                ctx.startActivity(new Intent(ctx, WebViewActivity.class).putExtras(data));
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views, which ButterKnife finds by id in the inflated item layout.
     */
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.text_oneword)
        TextView tv_Oneword;
        @BindView(R.id.text_city)
        TextView tv_City;
        @BindView(R.id.ictv_ismap)
        IconTextView ictv_Ismap;
        @BindView(R.id.text_price)
        TextView tv_Price;
        @BindView(R.id.iv_img)
        ImageView img_Head;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Binds the same view ids to the same fields as ViewHolder.
     */
    static class ViewHolder09 {
        @BindView(R.id.tv_title)
        TextView tvTitle;// 活动名称
        @BindView(R.id.text_oneword)
        TextView tv_Oneword;//一句话描述
        @BindView(R.id.text_city)
        TextView tv_City;//城市名称
        @BindView(R.id.ictv_ismap)
        IconTextView ictv_Ismap;// 周边图
        @BindView(R.id.text_price)
        TextView tv_Price;//活动价格
        @BindView(R.id.iv_img)
        ImageView img_Head;//活动图片

        ViewHolder09(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
