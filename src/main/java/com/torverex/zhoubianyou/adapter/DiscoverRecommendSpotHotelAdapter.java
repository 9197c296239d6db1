/*
 * Shows search results as list rows, with a different set of tags depending on the result's type
 * code: 1, 2 or 12. getView inflates a row or reuses a recycled one, gets its SpotHotelViewHolder
 * from the row's tag, then sets texts, visibility, the cover image, the distance and a styled
 * price. Its own list is replaced by refreshData, extended by addData and emptied by clearData,
 * and each of these notifies the list so it redraws. If a ListView is passed in, a tap on a row's
 * top part is passed on as that list's item click.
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

public class DiscoverRecommendSpotHotelAdapter extends BaseAdapter{

    /**
     * Used to inflate rows, load images, read string resources and open the web page from the map
     * link.
     */
    private Context context;
    /**
     * Read only in the SpotHotelViewHolder constructor, so it affects rows inflated after it is
     * set, not recycled ones.
     */
    private boolean isShowCity = true;
    /**
     * Null when the deprecated constructor is used; then no click listener is put on topLayout and
     * taps are not forwarded.
     */
    private ListView adapterView;

    @Deprecated
    public DiscoverRecommendSpotHotelAdapter(Context context, List<ConditonSearchResult> mList) {
        this.context = context;
        refreshData(mList);
    }

    public DiscoverRecommendSpotHotelAdapter(Context context, List<ConditonSearchResult> mList, ListView adapterView) {
        this.context = context;
        this.adapterView = adapterView;
        refreshData(mList);
    }

    /**
     * Call this before the list creates its rows: rows that already exist keep the city tag
     * visibility they were created with.
     */
    public void setShowCity(boolean showCity) {
        isShowCity = showCity;
    }

    @Override public int getCount() {
        // The null check covers an empty state, although both constructors go through refreshData,
        // which creates the list.
        return mList == null ? 0 : mList.size();
    }

    /**
     * The adapter owns this list; the caller's lists are copied in with addAll, so later changes
     * to them do not appear until refreshData or addData is called again.
     */
    private List<ConditonSearchResult> mList;

    /**
     * Replaces all contents; a null list leaves the adapter empty rather than failing.
     */
    public void refreshData(List<ConditonSearchResult> list) {
        if (mList == null) {
            mList = new ArrayList<ConditonSearchResult>();
        }
        mList.clear();
        if (list != null)
            mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current contents; a null list changes nothing but still triggers a redraw.
     */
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

    /**
     * There is no range check, so a position outside 0 to getCount() - 1 throws
     * IndexOutOfBoundsException.
     */
    @Override public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * The id is just the position, so ids are not stable across refreshData or addData.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        final SpotHotelViewHolder holder;
        // A recycled row already has its holder in its tag, so inflation and view lookup happen
        // only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_discover_spothotel, parent, false);
            holder = new SpotHotelViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SpotHotelViewHolder) convertView.getTag();
        }
        final ConditonSearchResult searchResult = mList.get(position);

        // Rows are recycled, so each branch has to set bottomView's visibility explicitly; only
        // the last row shows it.
        if (position == getCount() - 1) {
            holder.bottomView.setVisibility(View.VISIBLE);
            if (searchResult.getIsMap() == 1) holder.bottomView.setBackgroundResource(R.color.white);
        } else {
            holder.bottomView.setVisibility(View.GONE);
        }
        if (searchResult != null) {

            // The listener is set again on every bind, so it captures this row's current position
            // and not that of the row the view last showed.
            if (adapterView != null) {
                holder.topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // performItemClick takes the ListView's own position, which counts header
                        // views; with 2 headers, adapter position 0 is reported as 2.
                        adapterView.performItemClick(holder.rootView, position + adapterView.getHeaderViewsCount(), getItemId(position));
                    }
                });
            }

            // Type 1: the good-select tag is hidden, the today tag follows getToday, and the level
            // tag shows the spot grade.
            if (searchResult.getType() == 1) {
                holder.tagGoodSelect.setVisibility(View.GONE);
                if (searchResult.getToday() == 1) {
                    holder.tagTodayPlay.setVisibility(View.VISIBLE);
                } else {
                    holder.tagTodayPlay.setVisibility(View.GONE);
                }

                // getSpotLevel returns an empty string for stars below 3, and an empty result
                // hides the tag; for example 4 gives "AAAA" and the tag is shown.
                String spotStar = getSpotLevel(searchResult.getStar());
                holder.typeTag.setText(spotStar);
                if (TextUtils.isEmpty(spotStar)) {
                    holder.typeTag.setVisibility(View.GONE);
                } else {
                    holder.typeTag.setVisibility(View.VISIBLE);
                }

                holder.hotelTagLayout.setVisibility(View.GONE);

                // When getIsMap is 1, the map layout is shown and opens a web page titled with the
                // result's name at the URL UrlUtil builds from its id.
                if (searchResult.getIsMap() == 1) {
                    if (position == getCount() - 1) {
                        holder.bottomView.setBackgroundResource(R.color.white);
                    }

                    holder.onLineDrawMap.setVisibility(View.VISIBLE);
                    holder.onLineDrawMap.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            AppPageDispatch.startWebViewPage(context, searchResult.getName(), UrlUtil.zoneMap(searchResult.getId()));
                        }
                    });
                } else {
                    holder.onLineDrawMap.setVisibility(View.GONE);
                }
            } else if (searchResult.getType() == 2) {
                holder.onLineDrawMap.setVisibility(View.GONE);
                holder.tagTodayPlay.setVisibility(View.GONE);
                if (searchResult.getConfirm() == 1) holder.tagGoodSelect.setVisibility(View.VISIBLE);
                else holder.tagGoodSelect.setVisibility(View.GONE);
                holder.typeTag.setVisibility(View.VISIBLE);
                holder.typeTag.setText(getHotelLevel(searchResult.getStar()));

                if (searchResult.getFacilities() != null && searchResult.getFacilities().size() >= 1) {
                    holder.hotelTagLayout.setVisibility(View.VISIBLE);
                    // The separator is shown only if a level label is there to separate from the
                    // facility tags.
                    if (TextUtils.isEmpty(getHotelLevel(searchResult.getStar())))
                        holder.hotelTagLine.setVisibility(View.GONE);
                    else
                        holder.hotelTagLine.setVisibility(View.VISIBLE);

                    // All four tags are hidden first, then shown per facility key: 1 pool, 2 spa,
                    // 3 wifi, 4 park. Other keys are ignored and a repeated key has no extra
                    // effect.
                    holder.hotelTagPool.setVisibility(View.GONE);
                    holder.hotelTagSpa.setVisibility(View.GONE);
                    holder.hotelTagWifi.setVisibility(View.GONE);
                    holder.hotelTagPark.setVisibility(View.GONE);

                    for (HotelFacitity facitity : searchResult.getFacilities()) {
                        if (facitity.getKey() == 1) holder.hotelTagPool.setVisibility(View.VISIBLE);
                        else if (facitity.getKey() == 2) holder.hotelTagSpa.setVisibility(View.VISIBLE);
                        else if (facitity.getKey() == 3) holder.hotelTagWifi.setVisibility(View.VISIBLE);
                        else if (facitity.getKey() == 4) holder.hotelTagPark.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.hotelTagLayout.setVisibility(View.GONE);
                }
            } else if (searchResult.getType() == 12) {
                holder.onLineDrawMap.setVisibility(View.GONE);
                holder.tagTodayPlay.setVisibility(View.GONE);
                holder.tagGoodSelect.setVisibility(View.GONE);
                holder.typeTag.setVisibility(View.GONE);
                holder.hotelTagLayout.setVisibility(View.GONE);

            }
            // The image is requested at 120 by 87 dp, converted to pixels for the device.
            PicassoImageUtil.loadImage(context, searchResult.getPictureUrl(), holder.coverImageView, DisplayUtil.dp2px(120), DisplayUtil.dp2px(87));
            holder.tagCity.setText(searchResult.getDestName());
            holder.itemTitle.setText(searchResult.getName());

            // The same hide-then-show pattern is used for discount tags: key 1 gift card, 2 cash,
            // 3 app, and other keys are ignored.
            if (searchResult.getDiscount() != null && searchResult.getDiscount().size() > 0) {
                holder.discountTagLayout.setVisibility(View.VISIBLE);
                holder.tagGiftCard.setVisibility(View.GONE);
                holder.tagCash.setVisibility(View.GONE);
                holder.tagApp.setVisibility(View.GONE);
                for (LableBean lableBean : searchResult.getDiscount()) {
                    if (lableBean.getKey() == 1) holder.tagGiftCard.setVisibility(View.VISIBLE);
                    else if (lableBean.getKey() == 2) holder.tagCash.setVisibility(View.VISIBLE);
                    else if (lableBean.getKey() == 3) holder.tagApp.setVisibility(View.VISIBLE);
                }
            } else {
                holder.discountTagLayout.setVisibility(View.GONE);
            }
            // The distance is divided by 1000f before two-decimal formatting; for example 2500
            // becomes 2.5.
            holder.distanceTextView.setText(context.getString(R.string.discover_distance, StringUtil.getTwoDecimalString(searchResult.getDistance() / 1000f)));
            // A zero or negative price hides the field. Otherwise the value is divided by 100f
            // before formatting; for example 12800 becomes 128.0.
            if (searchResult.getPrice() <= 0) {
                holder.priceTextView.setVisibility(View.GONE);
            } else {
                holder.priceTextView.setVisibility(View.VISIBLE);
                holder.priceTextView.setText(getPrice(StringUtil.getDecimalString(searchResult.getPrice() / 100f)));
            }
        }
        return convertView;
    }

    private String getSpotLevel(int star) {
        return star == 5 ? "AAAAA" : star == 4 ? "AAAA" : star == 3 ? "AAA" : "";
    }

    /**
     * Star values 1 to 5 map to fixed Chinese labels, for example 5 to the five-star label; any
     * other value gives an empty string.
     */
    private String getHotelLevel(int star) {
        return star == 5 ? "五星级" : star == 4 ? "四星级" : star == 3 ? "舒适型" : star == 2 ? "经济型" : star == 1 ? "度假型" : "";
    }

    /**
     * For a formatted text of length n, character 0 and character n-1 are drawn at size 10 in dip
     * units and characters 1 to n-2 are bold. The text needs at least two characters for these
     * span ranges to be valid.
     */
    private Spanned getPrice(String price) {
        SpannableString sbs = new SpannableString(context.getString(R.string.discover_price_start, price));
        sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbs.setSpan(new StyleSpan(Typeface.BOLD), 1, sbs.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbs.setSpan(new AbsoluteSizeSpan(10, true), sbs.length() - 1, sbs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sbs;
    }

    /**
     * This is an inner, non-static class so that its constructor can read the adapter's
     * isShowCity.
     */
    class SpotHotelViewHolder {
        View rootView;
        @BindView(R.id.item_bottom_layout) View bottomView;
        @BindView(R.id.item_layout_toplayout) View topLayout;
        @BindView(R.id.item_imageview_cover) RoundedImageView coverImageView;
        @BindView(R.id.textview_tag_today_play) TextView tagTodayPlay;
        @BindView(R.id.textview_tag_city) TextView tagCity;
        @BindView(R.id.imageview_tag_good_select) ImageView tagGoodSelect;
        @BindView(R.id.textview_item_title) TextView itemTitle;
        @BindView(R.id.textview_typetag) IconTextView typeTag;

        @BindView(R.id.hotel_taglayout) LinearLayout hotelTagLayout;
        @BindView(R.id.hotel_tagline) TextView hotelTagLine;
        @BindView(R.id.hotel_tagpool) TextView hotelTagPool;
        @BindView(R.id.hotel_tagspa) TextView hotelTagSpa;
        @BindView(R.id.hotel_tagwifi) IconTextView hotelTagWifi;
        @BindView(R.id.hotel_tagpark) TextView hotelTagPark;

        @BindView(R.id.tag_giftcard) TextView tagGiftCard;
        @BindView(R.id.tag_cash) TextView tagCash;
        @BindView(R.id.tag_app) TextView tagApp;

        @BindView(R.id.textview_item_distance) TextView distanceTextView;
        @BindView(R.id.textview_item_price) TextView priceTextView;
        @BindView(R.id.online_draw_map_layout) RelativeLayout onLineDrawMap;
        @BindView(R.id.discount_taglayout) LinearLayout discountTagLayout;

        public SpotHotelViewHolder(View rootView) {
            // Fields must be bound before tagCity is used below; rootView is kept so the click
            // handler can pass the row itself to performItemClick.
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            if (isShowCity)
                tagCity.setVisibility(View.VISIBLE);
            else
                tagCity.setVisibility(View.GONE);
        }
    }
}
