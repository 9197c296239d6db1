/*
 * Builds the rows of a discovery list from one JSON array whose layout is fixed by position. Row 0
 * is a header of four shortcut icons, and rows 1, 3 and 5 are dividers. Row 2 shows up to four
 * spots from the array held at index 2, row 4 shows up to six activities from the array at index
 * 4, row 6 is a hotel heading, and each later row shows the hotel object at its own index. Each
 * bound image carries its source JSON entry as its view tag, and all clicks reach the single
 * onClick, which either writes search settings through the owning fragment and opens
 * DiscoverInsideActivity, or hands the tagged entry to the fragment.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.commons.adapter.BaseJsonArrayAdapter;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.WideImageView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.DiscoverInsideActivity;
import com.torverex.zhoubianyou.entity.ObjectBean;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.fragment.DiscoverOutsideFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 玩乐 adapter
 */
public class DiscoverListAdapter extends BaseJsonArrayAdapter implements View.OnClickListener {

    /**
     * Of these constants, only TYPE_ACTIVITY and TYPE_HOTEL are read in this class: the first as
     * the searchtype value for activity searches, the second to size getViewTypeCount.
     */
    private static final int TYPE_DISCOVER = 1;
    private static final int TYPE_SPOT = 2;// 景点
    private static final int TYPE_ACTIVITY = 3;//活动
    private static final int TYPE_HOTEL = 4; //酒店


    /**
     * Maps an activity id to the ifColl value last passed to mark; entries are added or
     * overwritten, never removed here.
     */
    private Map<Integer, Integer> collMap;
    /**
     * Read once in the constructor from the integer resource activity_type_size_px.
     */
    private int typeSize;
    /**
     * Owning fragment; click handling goes through it both to store search settings and to start
     * activities.
     */
    private DiscoverOutsideFragment frgement;

    public DiscoverListAdapter(Context ctx, JSONArray arr, DiscoverOutsideFragment f) {
        super(ctx, arr);
        collMap = new HashMap<>();
        typeSize = ctx.getResources().getInteger(R.integer.activity_type_size_px);
        frgement = f;
    }

    /**
     * Records ifColl for activityId, replacing any earlier value for that id, then asks the list
     * to rebuild its rows.
     */
    public void mark(int activityId, int ifColl) {
        collMap.put(activityId, ifColl);
        notifyDataSetChanged();
    }


    @Override
    public int getViewTypeCount() {
        // Reports 8 view types, computed as TYPE_HOTEL (4) times 2.
        return TYPE_HOTEL * 2;
    }

    @Override
    public int getItemViewType(int position) {
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // The row kind comes from position alone, not from the data: position 5 is a divider, and
        // position 9 is the hotel at arr index 9, because every position from 7 upward falls to
        // the default branch.
        switch (position) {
            case 0:
                view = getViewTop(position, convertView);
                break;
            case 1:
            case 3:
            case 5:
                view = getViewDiver(convertView);
                break;
            case 2:
                view = getViewSpot(position, convertView);
                break;
            case 4:
                view = getViewActivity(position, convertView);
                break;
            case 6:
                view = getViewHotelTitle(position, convertView);
                break;
            default:
                view = getViewHotelContent(position, convertView);
                break;
        }
        return view;
    }

    private View getViewDiver(View convertView) {
        // A divider has no data, so a recycled view is returned unchanged.
        if (convertView == null) {
            convertView = inflate(R.layout.item_discover_diver);
        }
        return convertView;
    }


    /**
     * TOP
     */
    private View getViewTop(int position, View convertView) {
        ViewHolderTop holder;
        // A fresh row stores its holder as the view tag and a recycled row reads it back, so the
        // cast relies on convertView having come from the same layout.
        if (convertView == null) {
            convertView = inflate(R.layout.item_discover_top);
            holder = new ViewHolderTop(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderTop) convertView.getTag();
        }
        // Listeners are set again on every bind, whether the row is fresh or reused; onClick tells
        // the four icons apart by view id.
        holder.ictv_activity.setOnClickListener(this);
        holder.ictv_sopt.setOnClickListener(this);
        holder.ictv_hotel.setOnClickListener(this);
        holder.ictv_daolan.setOnClickListener(this);
        return convertView;
    }

    private View getViewSpot(int position, View convertView) {
        ViewHolderSpot holder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_discover_spot);
            holder = new ViewHolderSpot(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderSpot) convertView.getTag();
        }
        JSONArray arrcontent;
        // Index 2 of the array is expected to hold the spot list; any other type there leaves the
        // row as inflated or recycled, without filling it.
        Object obj = arr.get(2);
        if (obj instanceof JSONArray) {
            arrcontent = arr.getJSONArray(2);
        } else {
            return convertView;
        }
        // If the first entry has one key or fewer, it counts as a placeholder and the block stays
        // blank. An empty array also leaves the block blank.
        if (arrcontent == null || arrcontent.isEmpty() || arrcontent.getJSONObject(0).size() <= 1) {
            return convertView;
        }
        WideImageView[] images = {holder.img_sopt1, holder.img_sopt2, holder.img_sopt3, holder.img_sopt4};
        TextView[] tvs = {holder.tv_sopt1, holder.tv_sopt2, holder.tv_sopt3, holder.tv_sopt4};
        // At most four slots are filled: with 6 entries only the first 4 show, and with 2 entries
        // slots 3 and 4 are not touched by this loop.
        for (int i = 0; i < Math.min(arrcontent.size(), images.length); i++) {
            ImageUtil.display(arrcontent.getJSONObject(i).getString("pictureUrl"), images[i], R.drawable.loading_wide_big);
            tvs[i].setText(arrcontent.getJSONObject(i).getString("name"));
            // The entry itself becomes the tag so onClick can turn it into a SearchPoiResult.
            images[i].setTag(arrcontent.getJSONObject(i));
            images[i].setOnClickListener(this);
        }
        return convertView;
    }

    private View getViewActivity(int position, View convertView) {
        ViewHolderActivity holder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_discover_activity);
            holder = new ViewHolderActivity(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderActivity) convertView.getTag();
        }
        JSONArray arrcontent;
        // Same steps as the spot row, but it reads index 4, fills up to six images with no
        // captions, and takes the image from picUrl rather than pictureUrl.
        Object obj = arr.get(4);
        if (obj instanceof JSONArray) {
            arrcontent = arr.getJSONArray(4);
        } else {
            return convertView;
        }
        if (arrcontent == null || arrcontent.isEmpty() || arrcontent.getJSONObject(0).size() <= 1) {
            return convertView;
        }
        WideImageView[] images = {holder.img_activity1, holder.img_activity2, holder.img_activity3, holder.img_activity4, holder.img_activity5, holder.img_activity6};
        // With 3 entries, images 1 to 3 are bound and images 4 to 6 are left as they were.
        for (int i = 0; i < Math.min(arrcontent.size(), images.length); i++) {
            ImageUtil.display(arrcontent.getJSONObject(i).getString("picUrl"), images[i], R.drawable.loading_wide_big);
            images[i].setTag(arrcontent.getJSONObject(i));
            images[i].setOnClickListener(this);
        }
        return convertView;
    }


    private View getViewHotelTitle(int position, View convertView) {
        // The hotel heading is static, so only inflation is needed.
        if (convertView == null) {
            convertView = inflate(R.layout.item_discover_hoteltitle);
        }
        return convertView;
    }

    /**
     * 热推酒店内容
     */
    private View getViewHotelContent(int position, View convertView) {
        ViewHolderHotelContent holder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_discover_hotelcontent);
            holder = new ViewHolderHotelContent(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderHotelContent) convertView.getTag();
        }
        // Unlike the spot and activity rows, each hotel row reads the object at its own position,
        // so every arr entry from index 7 on must be a JSONObject.
        JSONObject obj = arr.getJSONObject(position);
        ImageUtil.display(obj.getString("pictureUrl"), holder.img_hotel, R.drawable.loading_wide_big);
        holder.tv_name.setText(obj.getString("name"));
        holder.tv_price.setText(obj.getString("priceText"));
        holder.img_hotel.setTag(obj);
        holder.img_hotel.setOnClickListener(this);
        // Only the last position hides its divider; with arr.size() of 10, position 9 is the row
        // whose divider is hidden.
        if (position == arr.size() - 1) {
            holder.ll_diver.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Parses the item at position as a JSON object, takes its data field as a string, and parses
     * that into a list of ObjectBean.
     */
    private List<ObjectBean> getDataList(int position) {
        String data = JSON.parseObject(getItem(position)).getString("data");
        return JSON.parseArray(data, ObjectBean.class);
    }

    @Override
    public void onClick(View v) {
        // Only the image bind methods set tags, and always to JSONObjects; the header icons carry
        // none, so obj is null for them and only the image branches read it.
        JSONObject obj = v.getTag() == null ? null : (JSONObject) v.getTag();

        switch (v.getId()) {
            // The spot icon and the daolan icon both store searchtype 1 and differ only in
            // searchismap, 0 versus 1.
            case R.id.ictv_discover_sopt://搜索所有的景点
                frgement.setSpData("searchtype", 1);
                frgement.setSpData("searchismap", 0);
                frgement.startActivity(new Intent(ctx, DiscoverInsideActivity.class));
                break;
            case R.id.ictv_discover_hotel://搜索所有的酒店
                // This branch stores only searchtype, with no searchismap or searchusertypeid
                // value.
                frgement.setSpData("searchtype", 2);
                frgement.startActivity(new Intent(ctx, DiscoverInsideActivity.class));
                break;
            case R.id.ictv_discover_activity://搜索所有的活动
                // searchusertypeid is 0 here, whereas the activity image branch stores the tapped
                // entry's typeID.
                frgement.setSpData("searchtype", TYPE_ACTIVITY);
                frgement.setSpData("searchusertypeid", 0);
                frgement.startActivity(new Intent(ctx, DiscoverInsideActivity.class));
                break;
            case R.id.ictv_discover_daolan://搜索所有的景点（地图）
                frgement.setSpData("searchtype", 1);
                frgement.setSpData("searchismap", 1);
                frgement.startActivity(new Intent(ctx, DiscoverInsideActivity.class));
                break;
            // The spot images and the hotel image id share one branch, so every spot and every
            // hotel row reaches ClickItemtoActivity with a second argument of 0.
            case R.id.iv_spot_1://景点推荐的内容
            case R.id.iv_spot_2:
            case R.id.iv_spot_3:
            case R.id.iv_spot_4:
            case R.id.iv_hotel_1://酒店内容
                // The tagged entry is serialized and parsed back as SearchPoiResult before it is
                // passed to the fragment.
                frgement.ClickItemtoActivity(JSON.parseObject(obj.toJSONString(), SearchPoiResult.class), 0);
                break;
            case R.id.iv_activity_1://活动推荐的内容
            case R.id.iv_activity_2:
            case R.id.iv_activity_3:
            case R.id.iv_activity_4:
            case R.id.iv_activity_5:
            case R.id.iv_activity_6:
                // Opens the activity search filtered by the tapped entry's typeID; fastjson's
                // getIntValue yields 0 when that key is absent.
                frgement.setSpData("searchtype", TYPE_ACTIVITY);
                frgement.setSpData("searchismap", 0);
                frgement.setSpData("searchusertypeid", obj.getIntValue("typeID"));
                frgement.setSpData("searchactivityid", 0);
                frgement.startActivity(new Intent(ctx, DiscoverInsideActivity.class));
                break;
        }
    }

    /**
     * ButterKnife.bind fills each annotated field from the row view by its id, so the header
     * layout must contain all four icon ids.
     */
    static class ViewHolderTop {

        @BindView(R.id.ictv_discover_sopt)
        IconTextView ictv_sopt;
        @BindView(R.id.ictv_discover_hotel)
        IconTextView ictv_hotel;
        @BindView(R.id.ictv_discover_activity)
        IconTextView ictv_activity;
        @BindView(R.id.ictv_discover_daolan)
        IconTextView ictv_daolan;

        ViewHolderTop(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Four image and caption pairs, in the same order as the arrays built in getViewSpot.
     */
    static class ViewHolderSpot {
        @BindView(R.id.iv_spot_1)
        WideImageView img_sopt1;
        @BindView(R.id.tv_spot_1)
        TextView tv_sopt1;
        @BindView(R.id.iv_spot_2)
        WideImageView img_sopt2;
        @BindView(R.id.tv_spot_2)
        TextView tv_sopt2;
        @BindView(R.id.iv_spot_3)
        WideImageView img_sopt3;
        @BindView(R.id.tv_spot_3)
        TextView tv_sopt3;
        @BindView(R.id.iv_spot_4)
        WideImageView img_sopt4;
        @BindView(R.id.tv_spot_4)
        TextView tv_sopt4;

        ViewHolderSpot(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Six images and no text views, since activity entries get no caption.
     */
    static class ViewHolderActivity {
        @BindView(R.id.iv_activity_1)
        WideImageView img_activity1;
        @BindView(R.id.iv_activity_2)
        WideImageView img_activity2;
        @BindView(R.id.iv_activity_3)
        WideImageView img_activity3;
        @BindView(R.id.iv_activity_4)
        WideImageView img_activity4;
        @BindView(R.id.iv_activity_5)
        WideImageView img_activity5;
        @BindView(R.id.iv_activity_6)
        WideImageView img_activity6;

        ViewHolderActivity(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * ll_diver is the divider that getViewHotelContent hides on the last row; all hotel rows share
     * the iv_hotel_1 image id.
     */
    static class ViewHolderHotelContent {
        @BindView(R.id.iv_hotel_1)
        WideImageView img_hotel;
        @BindView(R.id.linear_hoteldiver)
        LinearLayout ll_diver;
        @BindView(R.id.tv_hotel_name)
        TextView tv_name;
        @BindView(R.id.tv_hotel_price)
        TextView tv_price;

        ViewHolderHotelContent(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
