/*
 * Backs the card pager under a map, with one page per amap Marker and each card filled from the
 * ConditonSearchResult stored as the marker's object. Callers rebuild the pages with clearDatas,
 * then appendDatas, then notifyDataSetChanged. getItemPosition makes every page be recreated on
 * that last call. getDataItem and getMarkerPosition link the pager and the map both ways, and a
 * tap on a card opens the detail screen chosen by the item's type.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.model.Marker;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近地图底部卡片：每页对应地图上的一个标记，显示标记所带的 ConditonSearchResult，点击打开详情。
 */
public class NearbyMapPagerAdapter extends PagerAdapter {

    private BaseActivity activity;
    /**
     * The adapter's own list of markers in page order; page i shows marker i.
     */
    private List<Marker> mDatas = new ArrayList<>();

    public NearbyMapPagerAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The caller calls notifyDataSetChanged after changing the pages.
     */
    public void clearDatas() {
        mDatas.clear();
    }

    /**
     * Appends, so two calls without clearDatas in between show the markers twice. A null list is
     * ignored.
     */
    public void appendDatas(List<Marker> markers) {
        if (markers != null) {
            mDatas.addAll(markers);
        }
    }

    /**
     * Null for a position outside the pages.
     */
    public Marker getDataItem(int position) {
        return position < 0 || position >= mDatas.size() ? null : mDatas.get(position);
    }

    /**
     * Page of the marker, or 0 when it has no page.
     */
    public int getMarkerPosition(Marker marker) {
        // indexOf matches by equals. A marker not among the pages gives -1, which maps to page 0,
        // the first card.
        int index = mDatas.indexOf(marker);
        return index < 0 ? 0 : index;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt on every data change, since a page may now show another marker.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pageritem_nearby_map, container, false);
        Marker marker = mDatas.get(position);
        // A null marker, or one with no object, leaves the card empty and not clickable. An object
        // of any other type makes the cast throw.
        final ConditonSearchResult result = marker == null ? null : (ConditonSearchResult) marker.getObject();
        if (result != null) {
            ImageView coverImage = (ImageView) view.findViewById(R.id.iv_item_cover);
            TextView titleText = (TextView) view.findViewById(R.id.tv_item_title);
            TextView priceText = (TextView) view.findViewById(R.id.tv_item_price);
            TextView distanceText = (TextView) view.findViewById(R.id.tv_item_distance);

            // The cover is loaded at 90 x 70 dp, converted to pixels.
            PicassoImageUtil.loadImage(activity, result.getPictureUrl(), R.drawable.loading_square_middle,
                    DisplayUtil.dp2px(90), DisplayUtil.dp2px(70), coverImage);
            titleText.setText(result.getName());
            // 价格以分为单位，0 表示没有价格
            if (result.getPrice() > 0) {
                priceText.setVisibility(View.VISIBLE);
                // For example, 12900 becomes 129.0 before it is formatted into
                // discover_price_start.
                priceText.setText(activity.getString(R.string.discover_price_start, StringUtil.getDecimalString(result.getPrice() / 100f)));
            } else {
                priceText.setVisibility(View.GONE);
            }
            // 距离以米为单位，2500 显示为 2.50
            distanceText.setText(activity.getString(R.string.discover_distance, StringUtil.getTwoDecimalString(result.getDistance() / 1000f)));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 类型：1 景点，2 酒店和 12 客栈打开酒店详情，3 活动；其他类型不处理
                    switch (result.getType()) {
                        case 1:
                            activity.startSpotDetailActivity(result.getId(), result.getName(), null);
                            break;
                        case 12:
                        case 2:
                            activity.startHotelDetailActivity(result.getId(), result.getName(), null);
                            break;
                        case 3:
                            activity.startActivityDetailActivity(result.getId(), result.getName(), null);
                            break;
                    }
                }
            });
        }
        // The page is added even when empty, so the page count always equals the marker count.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view returned by instantiateItem.
        container.removeView((View) object);
    }
}
