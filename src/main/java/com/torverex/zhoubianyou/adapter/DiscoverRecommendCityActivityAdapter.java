/*
 * Fills list rows with activities from ConditonSearchResult items. The adapter keeps its own
 * ArrayList: refreshData replaces its contents, addData appends to it and clearData empties it,
 * and each of them then calls notifyDataSetChanged. getView reuses row views through an
 * ActivityHolder kept in the view tag. It writes the type tag, cover image, city, title, time,
 * place, distance and price, and getPrice styles any price above zero.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ActivityTypeBean;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.StringUtil;
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverRecommendCityActivityAdapter extends BaseAdapter {
    private Context context;
    /**
     * This flag is read only when an ActivityHolder is created, so a setShowCity call affects only
     * rows inflated after it; recycled rows keep the city visibility they were built with.
     */
    private boolean isShowCity = true;
    private List<ConditonSearchResult> mList;

    public DiscoverRecommendCityActivityAdapter(Context context,List<ConditonSearchResult> mList) {
        this.context = context;
        // refreshData creates mList, so the list is non-null after construction, and a null
        // argument gives an empty adapter.
        refreshData(mList);
    }

    public void setShowCity(boolean isShow){
        this.isShowCity = isShow;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public void refreshData(List<ConditonSearchResult> list) {
        if (mList == null) {
            mList = new ArrayList<ConditonSearchResult>();
        }
        mList.clear();
        // Only the references are copied into the adapter's own list, so later changes to the
        // caller's list don't show until the next refresh or add.
        if (list != null)
            mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<ConditonSearchResult> list) {
        if (mList == null) {
            mList = new ArrayList<ConditonSearchResult>();
        }
        if (list != null)
            mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mList == null) {
            mList = new ArrayList<ConditonSearchResult>();
        }
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check here, so a position outside 0 to getCount() - 1 throws from
        // List.get.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.listitem_discover_cityactivity, parent, false);
            holder = new ActivityHolder(convertView);
            // Keeping the holder in the tag lets a recycled row skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ActivityHolder) convertView.getTag();
        }

        // Visibility is set on every call because a recycled row may have shown the bottom view
        // before. With 5 items, only position 4 shows it.
        if (position == getCount() - 1) {
            holder.bottomView.setVisibility(View.VISIBLE);
        }else {
            holder.bottomView.setVisibility(View.GONE);
        }

        ConditonSearchResult activity = mList.get(position);
        // A null item leaves the recycled row's previous text and image in place.
        if (activity != null) {
            if(activity.getUserType()!=null && activity.getUserType().size()>0){
                holder.tagCityActivityType.setVisibility(View.VISIBLE);
                // Only the first user type is shown, and the element is read as an ActivityTypeBean.
                holder.tagCityActivityType.setText(activity.getUserType().get(0).getTypeName());
            }else {
                holder.tagCityActivityType.setVisibility(View.GONE);
            }
        // The cover is requested at 120 by 96 dp, converted to pixels.
        PicassoImageUtil.loadImage(this.context, activity.getPictureUrl(),holder.coverImageView,
                    DisplayUtil.dp2px(120), DisplayUtil.dp2px(96));
            holder.tagCity.setText(activity.getDestName());
            holder.itemTitle.setText(activity.getName());
            holder.activityTime.setText(context.getString(R.string.discover_cityactivity_time,activity.getPartTime()));
            holder.activityPlace.setText(context.getString(R.string.discover_cityactivity_address,activity.getAddress()));
            // The distance is divided by 1000 before formatting, so 2500 becomes 2.5.
            holder.distanceTextView.setText(context.getString(R.string.discover_distance,StringUtil.getTwoDecimalString(activity.getDistance() / 1000f)));
            // A price of zero or below shows a fixed label at 11 dip in place of a number.
            if(activity.getPrice()<=0){
                SpannableString sbs = new SpannableString("免费");
                sbs.setSpan(new AbsoluteSizeSpan(11,true),0,sbs.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.priceTextView.setText(sbs);
            }else {
                // The price is divided by 100 before formatting, so 1990 becomes 19.9, and
                // getPrice then styles the result.
                holder.priceTextView.setText(getPrice(StringUtil.getDecimalString(activity.getPrice() / 100f)));
            }
        }
        return convertView;
    }

    class ActivityHolder {
        @BindView(R.id.item_bottom_layout)
        View bottomView;
        @BindView(R.id.item_imageview_cover)
        RoundedImageView coverImageView;
        @BindView(R.id.textview_tag_activitytype)
        TextView tagCityActivityType;
        @BindView(R.id.textview_tag_city)
        TextView tagCity;
        @BindView(R.id.textview_item_title)
        TextView itemTitle;
        @BindView(R.id.item_activity_time)
        TextView activityTime;
        @BindView(R.id.item_activity_place)
        TextView activityPlace;
        @BindView(R.id.textview_item_distance)
        TextView distanceTextView;
        @BindView(R.id.textview_item_price)
        TextView priceTextView;

        public ActivityHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            // City visibility is set once per holder, not on each getView call.
            if (isShowCity) {//显示依赖于城市，显示所属城市
                tagCity.setVisibility(View.VISIBLE);
            } else {//不依赖于城市
                tagCity.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets the first and last characters of the formatted string to 11 dip and makes everything
     * between them bold. The text must be at least two characters long, or the bold range would
     * end before it starts.
     */
    private Spanned getPrice(String price) {
        SpannableString txt = new SpannableString(context.getString(R.string.discover_price_start,price));
        txt.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt.setSpan(new StyleSpan(Typeface.BOLD), 1, txt.length() - 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt.setSpan(new AbsoluteSizeSpan(11, true), txt.length() - 1, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return txt;
    }
}
