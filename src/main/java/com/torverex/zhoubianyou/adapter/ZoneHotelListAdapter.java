/*
 * Binds each ZoneHotelBean to a hotel list row, reusing row views through a ViewHolder stored in
 * the view tag. The hosting Context doubles as the click listener for the cover image, and the
 * bean rides on that image as a keyed tag so the listener can tell which item was tapped. Price
 * views are toggled on every bind because recycled rows keep their earlier visibility.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ZoneHotelBean;

import java.util.List;

/**
 * 周边,酒店adapter
 *
 */
public class ZoneHotelListAdapter extends BaseAdapter<ZoneHotelBean> {

	//1为酒店
	private int type;
    /**
     * A type of 1 makes the market price follow the discount price's visibility; any other value
     * never sets the market price's visibility.
     */
    public ZoneHotelListAdapter(Context ctx, List<ZoneHotelBean> list,int type) {
        super(ctx, list);
		this.type=type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_zone_hotel_list);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZoneHotelBean hotelbean = getItem(position);
        // Writes the row index back into the shared bean, so the click handler reading the image
        // tag gets the current position.
        hotelbean.setPostion(position);

        ImageUtil.display(hotelbean.getCover(), holder.ivBg,R.drawable.loading_wide_big);
        // ctx must implement View.OnClickListener, or this cast throws ClassCastException on the
        // first bind.
        holder.ivBg.setOnClickListener((View.OnClickListener) ctx);
        holder.ivBg.setTag(R.id.iv_zone_listitem_bg,hotelbean);
        holder.tvName.setText(hotelbean.getName());
        holder.tvDiscountPrice.setText(String.valueOf(hotelbean.getDiscountPrice()));
        //没有优惠价时隐藏价格
        if(hotelbean.getDiscountPrice() <= 0) {
        	holder.tvRMB.setVisibility(View.GONE);
        	holder.tvDiscountPrice.setVisibility(View.GONE);
        	holder.tvQi.setVisibility(View.GONE);
        }else {
        	holder.tvRMB.setVisibility(View.VISIBLE);
        	holder.tvDiscountPrice.setVisibility(View.VISIBLE);
        	holder.tvQi.setVisibility(View.VISIBLE);
        }
        
        // This replaces all paint flags with strike-through alone rather than adding it to the
        // existing flags.
        holder.tvMarketPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvMarketPrice.setText(ctx.getString(R.string.markt_price,hotelbean.getMarketPrice()));
        if(type==1){//type==1是酒店
	        if(hotelbean.getDiscountPrice()<=0){
	        	holder.tvMarketPrice.setVisibility(View.GONE);
	        }else{
	        	holder.tvMarketPrice.setVisibility(View.VISIBLE);
	        }
        }
        holder.tvDiscount.setText(ctx.getString(R.string.discount, hotelbean.getDiscount()));
        holder.tvOneword.setText(hotelbean.getOneWord());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_zone_listitem_bg) ImageView ivBg;
        @BindView(R.id.tv_zone_listitem_title) TextView tvName;
        @BindView(R.id.tv_zone_listitem_rmb) TextView tvRMB;
        @BindView(R.id.tv_zone_listitem_discount_price) TextView tvDiscountPrice;
        @BindView(R.id.tv_zone_listitem_qi) TextView tvQi;
        @BindView(R.id.tv_zone_listitem_market_price) TextView tvMarketPrice;
        @BindView(R.id.tv_zone_listitem_discount) TextView tvDiscount;
        @BindView(R.id.tv_zone_listitem_oneword) TextView tvOneword;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
