/*
 * Binds SearchPoiResult items into grid cells that show a cover image, name, address and a styled
 * price, and reuses each inflated cell through a holder stored in its tag. getView picks the price
 * formatter by item type: type 3 uses getActivityPrice, which gives a free label when the price is
 * not positive, and other types use getPrice. Both formatters draw the first and last characters
 * of the formatted price at 10dp and bold the characters between them.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.List;

public class HotelDetailLikeAdapter extends BaseAdapter<SearchPoiResult> {
    public HotelDetailLikeAdapter(Context ctx, List<SearchPoiResult> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SearchPoiResult bean = getItem(position);

        YouLikeGridViewHolder viewHolder;
        // A cell is inflated and its views looked up only when no recycled view is passed in, and
        // the holder is kept in the tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.recycle_griditem_youlike, null);
            viewHolder = new YouLikeGridViewHolder();
            viewHolder.coverImageView = (ImageView) convertView.findViewById(R.id.imageview_youlike_cover);
            viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.tv_youlike_title);
            viewHolder.addressTextView = (TextView) convertView.findViewById(R.id.tv_youlike_address);
            viewHolder.priceTextView = (TextView) convertView.findViewById(R.id.tv_youlike_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (YouLikeGridViewHolder) convertView.getTag();
        }

        // The image request is sized to 97x77 dp converted to pixels, and the placeholder drawable
        // shows until the image arrives.
        PicassoImageUtil.loadImage(ctx, bean.getPictureUrl(), R.drawable.loading_wide_middle,
                DisplayUtil.dp2px(97), DisplayUtil.dp2px(77), viewHolder.coverImageView);

        viewHolder.titleTextView.setText(bean.getName());
        viewHolder.addressTextView.setText(bean.getAddress());

        // For type 3 the price is hidden only below zero, so a price of 0 stays visible as the
        // free label, while -1 hides it.
        if(bean.getType() == 3){
            viewHolder.priceTextView.setText(getActivityPrice(bean));
            if (bean.getPrice() < 0) {
                viewHolder.priceTextView.setVisibility(View.GONE);
            }else {
                viewHolder.priceTextView.setVisibility(View.VISIBLE);
            }
        }else {
            // Other types hide the price at zero or below, so a zero price never shows here.
            viewHolder.priceTextView.setText(getPrice(bean));
            if (bean.getPrice() <= 0) {
                viewHolder.priceTextView.setVisibility(View.GONE);
            }else {
                viewHolder.priceTextView.setVisibility(View.VISIBLE);
            }
        }


        return convertView;
    }

    static class YouLikeGridViewHolder {
        ImageView coverImageView;
        TextView titleTextView;
        TextView addressTextView;
        TextView priceTextView;
    }

    /**
     * The span indexes assume the formatted string has at least two characters; for a 5-character
     * string, indexes 0 and 4 get 10dp and indexes 1 to 3 are bold.
     */
    protected CharSequence getPrice(SearchPoiResult result) {
        CharSequence charSequence;
        String priceStr = ctx.getString(R.string.discover_price_start, result.getPrice());
        SpannableString sbs = new SpannableString(priceStr);
        sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbs.setSpan(new StyleSpan(Typeface.BOLD), 1, sbs.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbs.setSpan(new AbsoluteSizeSpan(10, true), priceStr.length() - 1, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        charSequence = sbs;
        return charSequence;
    }

    protected CharSequence getActivityPrice(SearchPoiResult result) {
        CharSequence charSequence;
        SpannableString sbs;
        // A positive price gets the same styling as getPrice, and zero or negative gives the
        // literal label with every character at 10dp.
        if (result.getPrice() > 0) {
            String priceStr = ctx.getString(R.string.discover_price_start, result.getPrice());
            sbs = new SpannableString(priceStr);
            sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sbs.setSpan(new StyleSpan(Typeface.BOLD), 1, sbs.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sbs.setSpan(new AbsoluteSizeSpan(10, true), priceStr.length() - 1, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sbs = new SpannableString("免费");
            sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, sbs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        charSequence = sbs;
        return charSequence;
    }

}
