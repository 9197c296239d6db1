/*
 * Lists a hotel's group-buy products from the products array of a JSON object, plus one appended
 * trailing entry for booking the hotel itself, marked by an ismy key. getView numbers each row
 * from 1 and picks what to show by that key. Product rows fill price, validity, description,
 * notice, flag buttons and an expandable info section. The trailing row hides those parts and
 * shows the hotel name. Both kinds of buy button open WebViewActivity with a title and an order
 * URL built by UrlUtil.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.WebViewActivity;
import com.torverex.zhoubianyou.util.UrlUtil;

public class HotelTuanAdapter extends BaseAdapter {
    private Context mContext;
    private JSONObject dataobj;
    private JSONArray dataList;

    public HotelTuanAdapter(Context ctx,JSONObject obj) {
        mContext = ctx;
        dataobj = obj;
        // products must hold a fastjson JSONArray, or this cast fails. A missing key leaves
        // dataList null, and the add below then throws.
        dataList=(JSONArray)dataobj.get("products");
        // trailing entry for booking the hotel itself
        JSONObject myself=new JSONObject();
        // getView only checks that ismy is non-null, so any entry carrying that key is treated as
        // the booking row.
        myself.put("ismy","myself");
        dataList.add(myself);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = inflate(R.layout.item_hoteltuan);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        // Rows are numbered from 1, so position 0 shows "1", and the trailing booking row gets the
        // last number.
        holder.tv_Number.setText(position+1+"");
        final JSONObject obj = (JSONObject) dataList.get(position);
        // Product rows have no ismy key. Showing lin_buttom and relative_time again is needed
        // because a recycled view may last have been the booking row, which hides them.
        if (obj.get("ismy")==null) {
            holder.lin_buttom.setVisibility(View.VISIBLE);
            holder.relative_time.setVisibility(View.VISIBLE);
            // Every field read in this branch must be present, since toString on a missing value
            // throws NullPointerException. A saleStatus of "0" picks the first label and any other
            // value picks the second.
            holder.tv_Buy.setText(obj.get("saleStatus").toString().equals("0") ? "即将开卖" : "立即抢购");
            holder.tv_Descript.setText(obj.get("productName").toString());
            // Keeps only the first ten characters of each time. For example, a value starting with
            // a yyyy-MM-dd date keeps just that date. A value shorter than ten characters makes
            // substring throw.
            holder.tv_ActiveTime.setText("有效期:" + obj.get("startTime").toString().substring(0, 10) + " 至 " + obj.get("endTime").toString().substring(0, 10));
            // Html.fromHtml parses the markup, and toString keeps only its plain text, dropping
            // any styling.
            holder.tv_ShuoMing.setText(Html.fromHtml(obj.get("productDescription").toString()).toString());
            holder.tv_XuZhi.setText(Html.fromHtml(obj.get("buyNotice").toString()).toString());
            holder.tv_nowPrice.setText("￥" + obj.get("price").toString());
            holder.tv_oldPrice.setText("￥" + obj.get("listPrice").toString());
            // setFlags replaces the paint's whole flag set, which clears anti-aliasing, so the
            // next line turns it back on.
            holder.tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置删除线
            holder.tv_oldPrice.getPaint().setAntiAlias(true);//抗锯齿
            // A new listener is made on each bind and captures this row's product, so a recycled
            // view orders the product it currently shows.
            holder.lin_Buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("TITLE", dataobj.get("hotelName").toString());
                    data.putString("URL", UrlUtil.orderHotelTuan(dataobj.get("hotelId").toString(), obj.get("productId").toString()));
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtras(data);
                    mContext.startActivity(intent);
                }
            });

            // Each service flag hides its button when it is "0" and shows it for any other value.
            // A missing key makes getString return null, and equals then throws.
            if (obj.getString("giftCardStatus").equals("0")){
                holder.btn_Quan.setVisibility(View.GONE);
            }else {
                holder.btn_Quan.setVisibility(View.VISIBLE);
            }

            if (obj.getString("weekendAvailable").equals("0")){
                holder.btn_useTime.setVisibility(View.GONE);
            }else {
                holder.btn_useTime.setVisibility(View.VISIBLE);
            }
            if (obj.getString("refundAvailable").equals("0")){
                holder.btn_Tui.setVisibility(View.GONE);
            }else {
                holder.btn_Tui.setVisibility(View.VISIBLE);
            }

            // holder is assigned in both branches above, so it is not effectively final. This copy
            // lets the anonymous listeners capture it.
            final ViewHolder finalHolder = holder;
            // The header toggles the info section. A hidden section is shown with the up arrow,
            // and a visible one is hidden with the down arrow.
            holder.lin_info_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalHolder.lin_info_content.getVisibility() == View.GONE){
                        finalHolder.lin_info_content.setVisibility(View.VISIBLE);
                        finalHolder.itv_arrow.setText(R.string.ic_arrow_up);
                    }else {
                        finalHolder.lin_info_content.setVisibility(View.GONE);
                        finalHolder.itv_arrow.setText(R.string.ic_arrow_down);
                    }
                }
            });
            // The close arrow runs the same toggle as the header, so either one collapses or
            // expands the section.
            holder.itv_arrow_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalHolder.lin_info_content.getVisibility() == View.GONE){
                        finalHolder.lin_info_content.setVisibility(View.VISIBLE);
                        finalHolder.itv_arrow.setText(R.string.ic_arrow_up);
                    }else {
                        finalHolder.lin_info_content.setVisibility(View.GONE);
                        finalHolder.itv_arrow.setText(R.string.ic_arrow_down);
                    }
                }
            });

        }else {
            // Booking row: it carries no product data, so the bottom and validity parts are hidden
            // and the label is fixed.
            holder.lin_buttom.setVisibility(View.GONE);
            holder.relative_time.setVisibility(View.GONE);
            holder.tv_Descript.setText(dataobj.get("hotelName").toString());
            holder.tv_Buy.setText("立即预订");
            // Only hotel-level fields are used here, so the order URL is built from hotelId alone.
            holder.lin_Buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("TITLE", dataobj.get("hotelName").toString());
                    data.putString("URL", UrlUtil.Hotelorder(dataobj.get("hotelId").toString()));
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtras(data);
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Inflates with a null root, so the view is not attached to any parent. The ListView attaches
     * it when getView returns it.
     */
    public View inflate(int resource) {
        return View.inflate(mContext, resource, null);
    }

    /**
     * Every field is required by the generated binding. Each id must exist in item_hoteltuan with
     * a matching view type.
     */
    static class ViewHolder {
        @BindView(R.id.text_number)
        TextView tv_Number;
        @BindView(R.id.text_descript)
        TextView tv_Descript;
        @BindView(R.id.text_buy)
        TextView tv_Buy;
        @BindView(R.id.linear_buy)
        LinearLayout lin_Buy;
        @BindView(R.id.text_activetime)
        TextView tv_ActiveTime;
        @BindView(R.id.text_now_price)
        TextView tv_nowPrice;
        @BindView(R.id.text_old_price)
        TextView tv_oldPrice;
        @BindView(R.id.text_shuoming)
        TextView tv_ShuoMing;
        @BindView(R.id.text_xuzhi)
        TextView tv_XuZhi;
        @BindView(R.id.bt_use_quan)
        TextView btn_Quan;
        @BindView(R.id.bt_use_time)
        TextView btn_useTime;
        @BindView(R.id.bt_use_tui)
        TextView btn_Tui;
        @BindView(R.id.linear_info_show)
        LinearLayout lin_info_show;
        @BindView(R.id.linear_info)
        LinearLayout lin_info_content;
        @BindView(R.id.itext_arrow)
        IconTextView itv_arrow;
        @BindView(R.id.itext_arrow_close)
        IconTextView itv_arrow_close;
        @BindView(R.id.linear_buttom)
        LinearLayout lin_buttom;
        @BindView(R.id.linear_timeand)
        RelativeLayout relative_time;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
