/*
 * Lists the products of a ticket or hotel zone, driven by zoneType and two display switches.
 * getCount caps the rows at 3 until setSpread(true). showOldPrice adds a struck-through list price
 * and also turns off the bold room name in hotel titles. Each row's open button dispatches to the
 * ticket or hotel product detail according to zoneType. Items and the context come from the base
 * adapter's list and ctx fields.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.zhoubianyou.entity.OtherProductBean;
import com.torverex.zhoubianyou.util.FormatUtil;

import java.util.List;
import java.util.Locale;

public class OtherProductListAdapter extends BaseAdapter<OtherProductBean> {

    /**
     * Set only in the constructor. A value of 1 opens ticket details, and 2 opens hotel details
     * and enables room-name titles. Other values make the open button do nothing.
     */
    private int zoneType;
    private boolean isSpread;
    private boolean showOldPrice;

    public OtherProductListAdapter(Context ctx, List<OtherProductBean> list, int zoneType) {
        super(ctx, list);
        this.zoneType = zoneType;
    }

    /**
     * For example, 5 products show 3 rows while collapsed and 5 after setSpread(true). Two
     * products show 2 rows either way, and a null list gives 0.
     */
    @Override
    public int getCount() {
        int i = list == null ? 0 : list.size();
        return i>3&&!isSpread?3:i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final OtherProductBean productBean = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.listitem_product_detail, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Hotel rows without old prices get the HTML title "<strong>room</strong> - product", so
        // the room name renders bold ahead of the product name.
        if (zoneType == 2 && !showOldPrice){
            viewHolder.mTvItemTitle.setText(Html.fromHtml(
                    String.format(Locale.getDefault(), "<strong>%s</strong> - %s", productBean.getRoomName(), productBean.getProductName())));
        }else{
            viewHolder.mTvItemTitle.setText(productBean.getProductName());
        }

        // The price is stored in hundredths and divided by 100. Only the first character is
        // reduced to 10sp, which covers the currency text when the rmb string is a single
        // character.
        SpannableString sbs = new SpannableString(ctx.getText(R.string.rmb)+
                FormatUtil.doubleFormatToIntOrDoubleStr_2(productBean.getPrice() / 100.0));
        sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTvItemPrice.setText(sbs);

        if (showOldPrice) {
            viewHolder.mTvItemPriceOld.setVisibility(View.VISIBLE);
            viewHolder.mTvItemPriceOld.setText(String.format(Locale.getDefault(), "原价￥%s",
                    FormatUtil.doubleFormatToIntOrDoubleStr_2(productBean.getListPrice() / 100.0)));
            // setFlags replaces every paint flag with strike-through, which also clears
            // anti-aliasing, so anti-aliasing is turned back on in the next line.
            viewHolder.mTvItemPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.mTvItemPriceOld.getPaint().setAntiAlias(true);
        } else {
            viewHolder.mTvItemPriceOld.setVisibility(View.GONE);
        }

        viewHolder.mTvItemSaleCount.setText(String.format(Locale.getDefault(), "已售%d", productBean.getSales()));

        viewHolder.mTvItemOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (zoneType) {
                    case 1:
                        AppPageDispatch.startTicketProductDetail(ctx, productBean.getProductID());
                        break;
                    case 2:
                        AppPageDispatch.startHotelProductDetail(ctx, productBean.getProductID());
                        break;
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_item_title)
        TextView mTvItemTitle;
        @BindView(R.id.tv_item_open)
        TextView mTvItemOpen;
        @BindView(R.id.tv_item_sale_count)
        TextView mTvItemSaleCount;
        @BindView(R.id.tv_item_price)
        TextView mTvItemPrice;
        @BindView(R.id.tv_item_price_old)
        TextView mTvItemPriceOld;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Takes effect on the next getCount call, so callers must call notifyDataSetChanged afterwards
     * for rows to appear or disappear.
     */
    public void setSpread(boolean spread) {
        isSpread = spread;
    }

    /**
     * Read during getView, so already drawn rows keep their old look until the list is redrawn.
     */
    public void setShowOldPrice(boolean showOldPrice) {
        this.showOldPrice = showOldPrice;
    }
}
