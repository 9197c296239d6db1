/*
 * Pages a ViewPager through time-limited offers, one page per ConditonSearchResult showing its
 * image, countdown, title and prices. Each instantiateItem inflates a new view with a new holder
 * and adds it to the container; destroyItem removes it again. Because getItemPosition returns
 * POSITION_NONE, the pager drops and rebuilds every page whenever refreshData or clearData
 * notifies a change. The countdown view calls back on each state change, changeBuySateText then
 * recomputes the label beside it, and page taps go to the registered
 * HomePageTopBuyingItemOnClickListener.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.StringUtil;
import com.torverex.zhoubianyou.widget.BuyingTimeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomePageTopBuyingAdapter extends PagerAdapter {
    private Context context;
    /**
     * The adapter's own copy of the offers, set by the constructor through refreshData, so it is
     * non-null afterwards.
     */
    private List<ConditonSearchResult> mList;

    public HomePageTopBuyingAdapter(Context context, List<ConditonSearchResult> list) {
        this.context = context;
        refreshData(list);
    }

    /**
     * Copies the elements of datas into the adapter's list after clearing it; null leaves the list
     * empty.
     */
    public void refreshData(List<ConditonSearchResult> datas) {
        if (mList == null) {
            mList = new ArrayList<>();
        }

        mList.clear();

        if (datas != null) {
            mList.addAll(datas);
        }

        notifyDataSetChanged();
    }

    public void clearData() {
        if (mList == null) {
            mList = new ArrayList<>();
        }

        mList.clear();

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces a full rebuild after notifyDataSetChanged, so no
        // page keeps showing replaced data.
        return POSITION_NONE;
    }

    public ConditonSearchResult getItem(int position) {
        return mList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ConditonSearchResult result = getItem(position);
        final View view = LayoutInflater.from(context).inflate(R.layout.pageritem_homepage_top_buying, container, false);
        final ViewHolder holder = new ViewHolder(view);
        // The image is requested at 115 by 88 dp with a square placeholder.
        PicassoImageUtil.loadImage(context, result.getPictureUrl(), R.drawable.loading_square_middle, DisplayUtil.dp2px(115F), DisplayUtil.dp2px(88F), holder.buyingImage);

        // The listener ignores the state it receives and rereads buyingTime.buyingState. The
        // direct call after it sets the first label before any change is reported.
        holder.buyingTime.setBuyingDates(result.getStartTime(), result.getEndTime(), new BuyingTimeView.BuySateChangeListener() {
            @Override
            public void notifySateChange(int state) {
                changeBuySateText(holder);
            }
        });
        changeBuySateText(holder);
        holder.buyingTitle.setText(result.getName());
        if (result.getListPrice() > 0) {
            holder.buyingOldPrice.setVisibility(View.VISIBLE);
            // Prices are in hundredths: a list price of 12800 shows 原价 followed by the formatting
            // of 128.0F.
            holder.buyingOldPrice.setText(String.format(Locale.getDefault(), "原价%1$s", StringUtil.getDecimalString(result.getListPrice() / 100F)));
        } else {
            holder.buyingOldPrice.setVisibility(View.GONE);
        }

        if (result.getPrice() > 0) {
            // A space is placed before the amount. The first two characters of the formatted text
            // get 12sp, and every later character is bold.
            SpannableString sbs = new SpannableString(context.getString(R.string.rmb_and_price, " " + StringUtil.getDecimalString(result.getPrice() / 100F)));
            sbs.setSpan(new AbsoluteSizeSpan(12, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sbs.setSpan(new StyleSpan(Typeface.BOLD), 2, sbs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.buyingNewPrice.setText(sbs);
            holder.buyingNewPrice.setVisibility(View.VISIBLE);
        } else {
            // With no price, the old price is hidden as well, even when the list price is
            // positive.
            holder.buyingOldPrice.setVisibility(View.GONE);
            holder.buyingNewPrice.setVisibility(View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The tapped page view, its position and its entity are passed on.
                    onItemClickListener.topAdItemOnClick(view, position, result);
                }
            }
        });
        container.addView(view);
        return view;
    }

    /**
     * Reads the state from the countdown view: 1 shows 后开抢 and 2 shows 后结束, both in the black_text
     * color held by the variable green. Any other value shows 已结束 in the gray text color.
     */
    private void changeBuySateText(ViewHolder holder) {
        int green = ContextCompat.getColor(context, R.color.black_text);
        int gray = ContextCompat.getColor(context, R.color.gray_text);
        switch (holder.buyingTime.buyingState) {
            case 1:
                holder.buyingIcon.setTextColor(green);
                holder.buyingText.setTextColor(green);
                holder.buyingText.setText("后开抢");
                break;
            case 2:
                holder.buyingIcon.setTextColor(green);
                holder.buyingText.setTextColor(green);
                holder.buyingText.setText("后结束");
                break;
            default:
                holder.buyingIcon.setTextColor(gray);
                holder.buyingText.setTextColor(gray);
                holder.buyingText.setText("已结束");
                break;
        }
    }

    static class ViewHolder {
        @BindView(R.id.buying_image)
        ImageView buyingImage;
        @BindView(R.id.buying_icon)
        IconTextView buyingIcon;
        @BindView(R.id.buying_text)
        TextView buyingText;
        @BindView(R.id.buying_time)
        BuyingTimeView buyingTime;
        @BindView(R.id.buying_title)
        TextView buyingTitle;
        @BindView(R.id.buying_old_price)
        TextView buyingOldPrice;
        @BindView(R.id.buying_new_price)
        TextView buyingNewPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // setFlags replaces the paint's whole flag set with strike-through, which clears
            // anti-aliasing, so the next line turns it back on.
            buyingOldPrice.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
            buyingOldPrice.getPaint().setAntiAlias(true);
        }
    }

    public interface HomePageTopBuyingItemOnClickListener {
        <T> void topAdItemOnClick(View view, int position, T bean);
    }

    /**
     * Null until set; page taps are ignored while it is null.
     */
    private HomePageTopBuyingItemOnClickListener onItemClickListener;

    public void setItemOnClickListener(HomePageTopBuyingItemOnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
