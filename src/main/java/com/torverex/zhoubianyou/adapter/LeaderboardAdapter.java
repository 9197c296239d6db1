/*
 * Supplies rows for a ListView of search results, drawing each result with one of two layouts
 * chosen by its numeric type. refreshData, addData and clearData replace, append to or empty the
 * adapter's own list, then ask the view to redraw. getView asks getItemViewType which layout
 * applies and passes the row to spotHotleView or cityActivityView. Both row builders reuse a
 * recycled view's holder through its tag, so each visibility they change must be set again for
 * every item. When a ListView is passed in, taps on a spot row's top area are forwarded to it as
 * ordinary item clicks.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.ActivityTypeBean;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.HotelFacitity;
import com.torverex.zhoubianyou.entity.LableBean;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.StringUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardAdapter extends BaseAdapter {
    private Context context;

    private List<ConditonSearchResult> mList;

    /**
     * These values are the view type ids and must stay 0 and 1, inside the range that
     * getViewTypeCount sets.
     */
    private final int SPOTHOTEL = 0;
    private final int CITYACTIVITY = 1;

    /**
     * Optional target for forwarded item clicks. When it is null, spot rows get no top-area click
     * handler.
     */
    private ListView adapterView;

    /**
     * Leaves adapterView null, so rows built through this constructor forward no clicks.
     */
    @Deprecated
    public LeaderboardAdapter(Context context,List<ConditonSearchResult> mList) {
        this.context = context;
        // refreshData creates the backing list when it is absent, so mList is set after either
        // constructor runs.
        refreshData(mList);
    }
    public LeaderboardAdapter(Context context,List<ConditonSearchResult> mList, ListView adapterView) {
        this.context = context;
        refreshData(mList);
        this.adapterView = adapterView;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Replaces all rows. The entries are copied into the adapter's own list, so later changes to
     * the caller's list are not seen until the next refresh. A null list leaves the adapter empty.
     */
    public void refreshData(List<ConditonSearchResult> list){
        if(mList == null){
            mList = new ArrayList<>();
        }
        mList.clear();

        if (list != null) {
            mList.addAll(list);
        }

        notifyDataSetChanged();
    }
    /**
     * Appends after the existing rows without clearing them. A null list adds nothing but still
     * triggers a redraw.
     */
    public void addData(List<ConditonSearchResult> list){
        if(mList == null){
            mList = new ArrayList<>();
        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData(){
        if(mList == null){
            mList = new ArrayList<>();
        }
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Throws for any position outside 0 to getCount()-1.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1, 2 and 12 share the spot and hotel layout, and type 3 uses the activity layout.
        // Any other type falls to BaseAdapter's default of 0, which is also SPOTHOTEL.
        switch (mList.get(position).getType()){
            case 1:
            case 2:
            case 12:
                return SPOTHOTEL;
            case 3:
                return CITYACTIVITY;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public int getViewTypeCount() {
        // The two layouts are recycled separately, so a view handed back to getView always comes
        // from a row of the same type as the requested position.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case SPOTHOTEL:
                convertView = spotHotleView(position,convertView,parent);
                break;
            case CITYACTIVITY:
                convertView = cityActivityView(position,convertView,parent);
                break;
        }
        return convertView;
    }

    private View spotHotleView(int position, View convertView, ViewGroup parent){
        SpotHotelViewHolder holder;
        // convertView is null only when no recycled row of this type is available. The holder is
        // then created once and kept in the tag for later reuse.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_discover_spothotel,parent,false);
            holder = new SpotHotelViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (SpotHotelViewHolder) convertView.getTag();
        }
        final ConditonSearchResult searchResult = mList.get(position);
        // Only the last row shows bottomView. For example, with 10 results position 9 shows it and
        // positions 0 to 8 hide it.
        if(position == getCount()-1){
            holder.bottomView.setVisibility(View.VISIBLE);
            if(searchResult.getIsMap() == 1){
                holder.bottomView.setBackgroundResource(R.color.white);
            }
        }else{
            holder.bottomView.setVisibility(View.GONE);
        }
        if(searchResult != null){
            if(adapterView != null){
                final SpotHotelViewHolder clickHolder = holder;
                holder.topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is shifted by the header count because ListView positions
                        // include header rows. With one header, adapter position 0 is reported as
                        // 1.
                        adapterView.performItemClick(clickHolder.rootView, position + adapterView.getHeaderViewsCount(),
                                getItemId(position));
                    }
                });
            }
            // Type 1 rows show the today and level tags and may offer the map link. Type 2 rows
            // show the hotel tags, and type 12 rows hide all of these.
            if(searchResult.getType() == 1){
                holder.tagGoodSelect.setVisibility(View.GONE);
                if(searchResult.getToday() == 1){
                    holder.tagTodayPlay.setVisibility(View.VISIBLE);
                }else{
                    holder.tagTodayPlay.setVisibility(View.GONE);
                }

                // getSpotLevel returns an empty string for stars outside 3 to 5, and the tag is
                // then hidden. For example, star 4 gives AAAA and keeps the tag visible.
                String spotStar = getSpotLevel(searchResult.getStar());
                holder.typeTag.setText(spotStar);
                if(TextUtils.isEmpty(spotStar)){
                    holder.typeTag.setVisibility(View.GONE);
                }else{
                    holder.typeTag.setVisibility(View.VISIBLE);
                }
                holder.hotelTagLayout.setVisibility(View.GONE);
                if(searchResult.getIsMap() == 1){
                    if(position == getCount()-1){
                        holder.bottomView.setBackgroundResource(R.color.white);
                    }
                    holder.onLineDrawMap.setVisibility(View.VISIBLE);
                    holder.onLineDrawMap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener captures this row's result, and it is replaced whenever
                            // the recycled view is bound again to a row with a map.
                            AppPageDispatch.startWebViewPage(context, searchResult.getName(), UrlUtil.zoneMap(searchResult.getId()));
                        }
                    });
                }else{
                    holder.onLineDrawMap.setVisibility(View.GONE);
                }
            }else if(searchResult.getType() == 2){
                holder.onLineDrawMap.setVisibility(View.GONE);
                holder.tagTodayPlay.setVisibility(View.GONE);
                if(searchResult.getConfirm() == 1){
                    holder.tagGoodSelect.setVisibility(View.VISIBLE);
                }else{
                    holder.tagGoodSelect.setVisibility(View.GONE);
                }
                holder.typeTag.setText(getHotelLevel(searchResult.getStar()));
                holder.typeTag.setVisibility(View.VISIBLE);
                if(searchResult.getFacilities() != null && searchResult.getFacilities().size() >= 1){
                    holder.hotelTagLayout.setVisibility(View.VISIBLE);
                    // The divider is hidden when the level text is empty, for example for star 0
                    // or 6, so it never sits beside an empty level tag.
                    if(TextUtils.isEmpty(getHotelLevel(searchResult.getStar()))){
                        holder.hotelTagLine.setVisibility(View.GONE);
                    }else{
                        holder.hotelTagLine.setVisibility(View.VISIBLE);
                    }

                    // All four facility tags are hidden first, so a recycled row keeps none from
                    // the previous hotel. Keys 1 to 4 then each reveal one tag; other keys are
                    // ignored and repeated keys change nothing.
                    holder.hotelTagPool.setVisibility(View.GONE);
                    holder.hotelTagSpa.setVisibility(View.GONE);
                    holder.hotelTagWifi.setVisibility(View.GONE);
                    holder.hotelTagPark.setVisibility(View.GONE);

                    for (HotelFacitity facitity : searchResult.getFacilities()){
                        if(facitity.getKey() == 1){
                            holder.hotelTagPool.setVisibility(View.VISIBLE);
                        }else if(facitity.getKey() == 2){
                            holder.hotelTagSpa.setVisibility(View.VISIBLE);
                        }else if(facitity.getKey() == 3){
                            holder.hotelTagWifi.setVisibility(View.VISIBLE);
                        }else if(facitity.getKey() == 4){
                            holder.hotelTagPark.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    holder.hotelTagLayout.setVisibility(View.GONE);
                }
            }else if(searchResult.getType() == 12){
                holder.onLineDrawMap.setVisibility(View.GONE);
                holder.tagTodayPlay.setVisibility(View.GONE);
                holder.tagGoodSelect.setVisibility(View.GONE);
                holder.typeTag.setVisibility(View.GONE);
                holder.hotelTagLayout.setVisibility(View.GONE);
            }

            // The cover is loaded at 120 by 87 dp converted to pixels, while activity rows use a
            // height of 96.
            PicassoImageUtil.loadImage(context,searchResult.getPictureUrl(),holder.coverImageView,DisplayUtil.dp2px(120),DisplayUtil.dp2px(87));
            holder.tagCity.setText(searchResult.getDestName());
            holder.itemTitle.setText(searchResult.getName());

            // Follows the same hide-then-reveal pattern as the facilities: keys 1, 2 and 3 each
            // show one discount tag. A null or empty list hides the whole container.
            if(searchResult.getDiscount() != null && searchResult.getDiscount().size() > 0){
                holder.discountTagLayout.setVisibility(View.VISIBLE);
                holder.tagGiftCard.setVisibility(View.GONE);
                holder.tagCash.setVisibility(View.GONE);
                holder.tagApp.setVisibility(View.GONE);
                for(LableBean lable : searchResult.getDiscount()){
                    if(lable.getKey() == 1){
                        holder.tagGiftCard.setVisibility(View.VISIBLE);
                    }else if(lable.getKey() == 2){
                        holder.tagCash.setVisibility(View.VISIBLE);
                    }else if(lable.getKey() == 3){
                        holder.tagApp.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                holder.discountTagLayout.setVisibility(View.GONE);
            }

            // The stored distance is divided by 1000 before formatting. For example, 2345 becomes
            // 2.345f and is then passed to the two-decimal formatter.
            holder.distanceTextView.setText(context.getString(R.string.discover_distance,StringUtil.getTwoDecimalString(searchResult.getDistance()/1000f)));
            // Prices are held in hundredths, so 12550 becomes 125.5f before formatting. A zero or
            // negative price hides the price view.
            if(searchResult.getPrice() <= 0){
                holder.priceTextView.setVisibility(View.GONE);
            }else{
                holder.priceTextView.setVisibility(View.VISIBLE);
                holder.priceTextView.setText(getPrice(StringUtil.getDecimalString(searchResult.getPrice()/100f)));
            }
        }
        return convertView;
    }
    public View cityActivityView(int position,View convertView,ViewGroup parent){
        ActivityHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_discover_cityactivity,parent,false);
            holder = new ActivityHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ActivityHolder)convertView.getTag();
        }

        if(position == getCount()-1){
            holder.bottomView.setVisibility(View.VISIBLE);
        }else{
            holder.bottomView.setVisibility(View.GONE);
        }
        final ConditonSearchResult searchResult = mList.get(position);
        if(searchResult != null){
            // Only a non-empty user type list shows the tag. A null or empty list hides it.
            if(searchResult.getUserType() != null && searchResult.getUserType().size() > 0){
                holder.tagCityActivityType.setVisibility(View.VISIBLE);
                // Only the first user type is shown, and each entry must be an ActivityTypeBean or
                // reading it fails.
                holder.tagCityActivityType.setText(searchResult.getUserType().get(0).getTypeName());
            }else {
                holder.tagCityActivityType.setVisibility(View.GONE);
            }
            PicassoImageUtil.loadImage(context,searchResult.getPictureUrl(),holder.coverImageView,DisplayUtil.dp2px(120),DisplayUtil.dp2px(96));
            holder.tagCity.setText(searchResult.getDestName());
            holder.itemTitle.setText(searchResult.getName());
            holder.activityTime.setText(context.getString(R.string.discover_cityactivity_time,searchResult.getPartTime()));
            holder.activityPlace.setText(context.getString(R.string.discover_cityactivity_address,searchResult.getAddress()));
            holder.distanceTextView.setText(context.getString(R.string.discover_distance,StringUtil.getTwoDecimalString(searchResult.getDistance()/1000f)));
            // Unlike spot rows, a zero or negative price is shown as a fixed 11sp label instead of
            // being hidden.
            if(searchResult.getPrice() <= 0){
                SpannableString sbs = new SpannableString("免费");
                sbs.setSpan(new AbsoluteSizeSpan(11, true), 0, sbs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.priceTextView.setText(sbs);
            }else{
                holder.priceTextView.setText(getPrice(StringUtil.getDecimalString(searchResult.getPrice()/100f)));
            }
        }
        return convertView;
    }

    /**
     * Holder for spot and hotel rows. rootView is kept because forwarded clicks pass it to
     * performItemClick.
     */
    class SpotHotelViewHolder {
        View rootView;
        @BindView(R.id.item_bottom_layout)
        View bottomView;
        @BindView(R.id.item_layout_toplayout)
        View topLayout;
        @BindView(R.id.item_imageview_cover)
        RoundedImageView coverImageView;
        @BindView(R.id.textview_tag_today_play)
        TextView tagTodayPlay;
        @BindView(R.id.textview_tag_city)
        TextView tagCity;
        @BindView(R.id.imageview_tag_good_select)
        ImageView tagGoodSelect;
        @BindView(R.id.textview_item_title)
        TextView itemTitle;
        @BindView(R.id.textview_typetag)
        IconTextView typeTag;
        @BindView(R.id.hotel_taglayout)
        LinearLayout hotelTagLayout;
        @BindView(R.id.hotel_tagline)
        TextView hotelTagLine;
        @BindView(R.id.hotel_tagpool)
        TextView hotelTagPool;//泳池
        @BindView(R.id.hotel_tagspa)
        TextView hotelTagSpa;//spa
        @BindView(R.id.hotel_tagwifi)
        IconTextView hotelTagWifi;//wifi
        @BindView(R.id.hotel_tagpark)
        TextView hotelTagPark;//停车场
        @BindView(R.id.tag_giftcard)
        TextView tagGiftCard;
        @BindView(R.id.tag_cash)
        TextView tagCash;
        @BindView(R.id.tag_app)
        TextView tagApp;
        @BindView(R.id.textview_item_distance)
        TextView distanceTextView;
        @BindView(R.id.textview_item_price)
        TextView priceTextView;
        @BindView(R.id.online_draw_map_layout)
        RelativeLayout onLineDrawMap;
        @BindView(R.id.discount_taglayout)
        LinearLayout discountTagLayout;
        public SpotHotelViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }

    class ActivityHolder{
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
        /**
         * Unlike SpotHotelViewHolder, this holder keeps no root view, because activity rows
         * forward no clicks.
         */
        public ActivityHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    private String getSpotLevel(int star){
        return star == 5 ? "AAAAA" : star == 4 ? "AAAA" : star == 3 ? "AAA" : "";
    }

    private String getHotelLevel(int star){
        // Maps stars 1 to 5 to fixed level labels and any other value to an empty string.
        return star == 5 ? "五星级" : star == 4 ? "四星级" : star == 3 ? "舒适型" : star == 2 ? "经济型" : star == 1 ? "度假型" : "";
    }
    /**
     * Fills the discover_price_start string with the price, sizes its first and last characters at
     * 10sp and bolds everything between them. The spans therefore assume exactly one character
     * before and one after the bold price.
     */
    private Spanned getPrice(String price){
        SpannableString sbs = new SpannableString(context.getString(R.string.discover_price_start,price));
        sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbs.setSpan(new StyleSpan(Typeface.BOLD), 1 , sbs.length()-1 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbs.setSpan(new AbsoluteSizeSpan(10, true), sbs.length()-1, sbs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sbs;
    }

}
