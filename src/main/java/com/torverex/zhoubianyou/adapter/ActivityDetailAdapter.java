/*
 * Drives a RecyclerView that shows one activity's detail page as a header row, then one row per
 * image, then a footer row of nearby suggestions. The host passes data in through refreshData (the
 * activity) and refreshNearbyData (the suggestions). The isUpdateTop and isUpdateBottom flags make
 * the header and footer fill their views once per refresh, not on every rebind. When there are
 * more than three images, only the first three rows appear until the toggle on the last visible
 * row inserts the rest. The header owns a MapView, and the host must forward its lifecycle calls
 * through onCreate, onSaveInstanceState, onResume, onPause and onDestroy.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.MapActivity;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.ActivityHighlightBean;
import com.torverex.zhoubianyou.entity.DetailAlbumBean;
import com.torverex.zhoubianyou.entity.ImgBean;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.util.GPSUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Position 0 is always TOP and the last position is always BOTTOM, and every position between
     * them is ITEM.
     */
    private final int TOP = 0;
    private final int ITEM = 1;
    private final int BOTTOM = 2;

    /**
     * Total image count, set when the header pager is built. It is read together with imgIndex for
     * the "n/total" label.
     */
    private int imgsCount;

    private Context mContext;

    /**
     * Fallback title, shown in the header only while activityBean is still null.
     */
    private String activityName;
    private ActivityBean activityBean;
    /**
     * Null means suggestions have not arrived yet, so the footer shows its loading text. An empty
     * list means they arrived with no entries.
     */
    private List<SearchPoiResult> likeList;

    /**
     * Whether rows past the third image are shown. Only the item toggle listener flips it.
     */
    private boolean isShowAllImage = false;
    /**
     * Set once the header has been filled and reset by refreshData. This stops scrolling rebinds
     * from refilling the header views.
     */
    private boolean isUpdateTop;
    /**
     * Same role as isUpdateTop for the footer, reset by refreshNearbyData.
     */
    private boolean isUpdateBottom;
    /**
     * True only while onBindViewHolder sets the toggle's checked state itself, so the toggle
     * listener can tell that change from a user tap.
     */
    private boolean onBind = false;

    /**
     * One-based page number of the header pager, kept up to date by the page listener.
     */
    private int imgIndex = 1;

    /**
     * Assigned by the TopViewHolder constructor. Every lifecycle forward is a no-op while it is
     * null.
     */
    private MapView mapView;
    private AMap aMap;
    /**
     * Kept so that a header created after the host's onCreate can still pass the same bundle to
     * mapView.onCreate.
     */
    private Bundle savedInstanceState;

    public ActivityDetailAdapter(Context mContext, String activityName){
        this.mContext = mContext;
        this.activityName = activityName;
        this.isShowAllImage = false;
    }

    /**
     * Clearing isUpdateTop before the full notify makes the next header bind repopulate its views.
     * getItemCount then reflects the new image list.
     */
    public void refreshData(ActivityBean activityBean){
        this.activityBean = activityBean;
        isUpdateTop = false;
        notifyDataSetChanged();
    }

    /**
     * Copies the entries into the adapter's own list, so a null argument still leaves a non-null
     * empty list. The footer shows that empty list as "no suggestions" rather than "loading".
     */
    public void refreshNearbyData(List<SearchPoiResult> likeList){
        if(this.likeList == null){
            this.likeList = new ArrayList<>();
        }
        this.likeList.clear();
        if(likeList != null){
            this.likeList.addAll(likeList);
        }
        // Works out the footer's adapter position, which must equal getItemCount() - 1. For
        // example: no bean gives 1, 2 images give 3, 5 collapsed images give 4, and 5 expanded
        // images give 6.
        int position = 1;
        if(activityBean != null && activityBean.getImgList() != null) {
            if(activityBean.getImgList().size() > 3) {
                if (isShowAllImage) {
                    position = activityBean.getImgList().size() + 1;
                } else {
                    position = 4;
                }
            }else{
                position = activityBean.getImgList().size() + 1;
            }
        }
        // The flag is cleared before the notify so the rebind of the footer actually refills it.
        isUpdateBottom = false;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // Returns images plus 2, capped at 5 while collapsed. For example: 5 images collapsed give
        // 5, expanded give 7, and 2 images give 4. A missing bean, or an empty image list, gives
        // 2, so the footer sits at position 1.
        if(activityBean != null && activityBean.getImgList() != null){
            if(activityBean.getImgList().size() > 3){
                if(isShowAllImage){
                    return activityBean.getImgList().size() + 2;
                }else{
                    return 5; // top + 3 items + bottom
                }
            }
            return activityBean.getImgList().size() + 2; // top + items + bottom
        }
        return 2; // top and bottom
    }

    @Override
    public int getItemViewType(int position) {
        // With only two rows, position 1 is BOTTOM, so no ITEM rows are created.
        if(position == 0){
            return TOP;
        }else if(position == getItemCount() - 1){
            return BOTTOM;
        }else{
            return ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case TOP:
                holder = new TopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycleritem_activitydetail_top, parent, false));
                break;
            case ITEM:
                holder = new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycleritem_activitydetail_item, parent, false));
                break;
            case BOTTOM:
                holder = new BottomViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycleitem_hotel_youlike, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header fills its views only when isUpdateTop is false. The pager adapter is built
        // only if the pager has none yet, so a later refresh keeps the pages it already has.
        if(holder instanceof TopViewHolder){
            TopViewHolder topViewHolder = (TopViewHolder)holder;
            if(!isUpdateTop){
                if(activityBean != null) {
                    if( activityBean.getImgList()!= null && activityBean.getImgList().size() > 0) {
                        if (topViewHolder.topImages.getAdapter() == null) {
                            List<DetailAlbumBean> imgList = new ArrayList<>();
                            for (ImgBean img : activityBean.getImgList()) {
                                DetailAlbumBean bean = new DetailAlbumBean();
                                bean.setTitle(img.getImgName());
                                bean.setWaterUrl(img.getImgUrl());
                                imgList.add(bean);
                            }
                            imgsCount = imgList.size();
                            // The label starts at the current imgIndex, for example "1/5" for a
                            // five-image list.
                            topViewHolder.imageCount.setText(String.format(Locale.getDefault(),"%1$d/%2$d",imgIndex,imgsCount));
                            topViewHolder.topImages.setAdapter(new HotelDetaiAlbumsPageAdapter(mContext, imgList));
                        }
                    }else{
                        topViewHolder.imageCount.setText("");
                    }
                    topViewHolder.activityName.setText(activityBean.getActivityName());
                    CharSequence priceStr = getPrice(activityBean.getPrice());
                    topViewHolder.activityPrice.setText(priceStr);
                    // getPrice returns an empty sequence when the price holds no digits, and in
                    // that case the whole price block is hidden.
                    if(TextUtils.isEmpty(priceStr.toString())){
                        topViewHolder.priceLayout.setVisibility(View.GONE);
                    }else{
                        topViewHolder.priceLayout.setVisibility(View.VISIBLE);
                        // The expandable price detail (HTML text) and its arrow toggle are offered
                        // only for a non-free price that has a price text.
                        if(!priceStr.toString().equals("免费") && !TextUtils.isEmpty(activityBean.getPriceText())){
                            topViewHolder.priceDetail.setText(Html.fromHtml(activityBean.getPriceText()));
                            topViewHolder.priceToggle.setVisibility(View.VISIBLE);
                            topViewHolder.priceToggle.setOnClickListener(new DetailTopOnClickListener(topViewHolder));
                        }else{
                            topViewHolder.priceToggle.setVisibility(View.GONE);
                        }
                    }
                    topViewHolder.activityTime.setText(activityBean.getDate());
                    if(!TextUtils.isEmpty(activityBean.getPhone())){
                        topViewHolder.activityPhone.setText(activityBean.getPhone());
                    }else{
                        // With no phone number, a string resource is shown instead. The phone
                        // click handler dials whatever text is displayed.
                        topViewHolder.activityPhone.setText(R.string.phone_num);
                    }
                    // setupMapView
                    moveMap(activityBean.getLatitude(), activityBean.getLongitude());

                    // A new DetailTopOnClickListener serves the phone, the map entry and the price
                    // toggle. Each one dispatches on the clicked view's id.
                    topViewHolder.activityPhone.setOnClickListener(new DetailTopOnClickListener(topViewHolder));
                    topViewHolder.activityMapEnter.setOnClickListener(new DetailTopOnClickListener(topViewHolder));
                    topViewHolder.activityMapTitle.setText(activityBean.getZoneName());
                    topViewHolder.activityMapAddress.setText(activityBean.getAddress());
                    // Highlights are joined with newlines, with no trailing newline after the last
                    // entry.
                    if(activityBean.getHighlights() != null && activityBean.getHighlights().size() > 0){
                        topViewHolder.hightPointLayout.setVisibility(View.VISIBLE);
                        StringBuilder hightBuilder = new StringBuilder();
                        for (int i = 0; i < activityBean.getHighlights().size(); i++) {
                            hightBuilder.append(activityBean.getHighlights().get(i).getHighlights());
                            if (i != activityBean.getHighlights().size() -1) {
                                hightBuilder.append("\n");
                            }
                        }
                        topViewHolder.activityHighpoint.setText(hightBuilder.toString());
                    }else{
                        topViewHolder.hightPointLayout.setVisibility(View.GONE);
                    }
                }else{
                    // The bean has not loaded yet, so only the constructor's name is shown. The
                    // flag below is still set, so the header waits for refreshData to reset it.
                    if(!TextUtils.isEmpty(activityName))
                        topViewHolder.activityName.setText(activityName);
                }
                isUpdateTop = true;
            }
        }else if(holder instanceof ItemViewHolder){
            // The header occupies position 0, so adapter position p shows image p - 1.
            ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
            if(activityBean != null && activityBean.getImgList() != null && activityBean.getImgList().size() > 0){
                final ImgBean img = activityBean.getImgList().get(position - 1);
                PicassoImageUtil.loadImage(mContext,
                        img.getImgUrl(),
                        R.drawable.loading_wide_big,
                        itemViewHolder.itemImageView.getWidth(),
                        itemViewHolder.itemImageView.getHeight(),
                        itemViewHolder.itemImageView);
                if(TextUtils.isEmpty(img.getImgName())){
                    itemViewHolder.itemTitle.setVisibility(View.GONE);
                }else{
                    itemViewHolder.itemTitle.setVisibility(View.VISIBLE);
                    itemViewHolder.itemTitle.setText(Html.fromHtml(img.getImgName()));
                }
                if(TextUtils.isEmpty(img.getImgText())){
                    itemViewHolder.itemDetail.setVisibility(View.GONE);
                }else{
                    itemViewHolder.itemDetail.setVisibility(View.VISIBLE);
                    itemViewHolder.itemDetail.setText(Html.fromHtml(img.getImgText()));
                }
                // The itemTop view is shown only above the first image row.
                if(position - 1 == 0){
                    itemViewHolder.itemTop.setVisibility(View.VISIBLE);
                }else{
                    itemViewHolder.itemTop.setVisibility(View.GONE);
                }
                // The toggle appears only on the row just before the footer, and only if that row
                // is at position 3 or later. For example, 5 images collapsed put it on position 3,
                // the third image. Expanded, it moves to position 5, the last image.
                if(position < 3 || position != getItemCount() - 2) {
                    itemViewHolder.itemToggle.setVisibility(View.GONE);
                    itemViewHolder.itemToggleLine.setVisibility(View.GONE);
                }else{
                    itemViewHolder.itemToggle.setVisibility(View.VISIBLE);
                    itemViewHolder.itemToggleLine.setVisibility(View.VISIBLE);
                    // The checked state is synced to isShowAllImage inside the onBind guard, so
                    // the listener does not treat it as a tap and flip the state again.
                    if(itemViewHolder.itemToggle.isChecked() != isShowAllImage){
                        onBind = true;
                        itemViewHolder.itemToggle.setChecked(isShowAllImage);
                        onBind = false;
                    }
                }
            }
        }else if(holder instanceof BottomViewHolder){
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // There are three footer states: a null list shows the loading text with the icon
            // hidden; a non-empty list installs the grid adapter, only once per holder; and an
            // empty list shows the empty-tips view instead of the grid.
            if(!isUpdateBottom){
                if(likeList == null){
                    bottomViewHolder.tipsIcon.setVisibility(View.GONE);
                    bottomViewHolder.tipsText.setText("加载中……");
                }else{
                    if(bottomViewHolder.guessYouLike.getAdapter() == null){
                        if(likeList.size() > 0) {
                            bottomViewHolder.tipsView.setVisibility(View.GONE);
                            bottomViewHolder.guessYouLike.setVisibility(View.VISIBLE);
                            bottomViewHolder.guessYouLike.setAdapter(new HotelDetailLikeAdapter(mContext, likeList));
                        }else{
                            bottomViewHolder.tipsIcon.setVisibility(View.VISIBLE);
                            bottomViewHolder.tipsText.setText("暂无猜你喜欢");
                            bottomViewHolder.tipsView.setVisibility(View.VISIBLE);
                            bottomViewHolder.guessYouLike.setVisibility(View.GONE);
                        }
                    }
                }
                isUpdateBottom = true;
            }
        }
    }

    /**
     * Null or empty input yields an empty sequence. The exact free literal, or a first digit run
     * of "0", yields the free label. Otherwise only the first digit run is used, so "80-120"
     * becomes "80". It is formatted into discover_price_start, with the first and last characters
     * at 11sp and everything between them in bold. Input with no digits also yields an empty
     * sequence.
     */
    public CharSequence getPrice(String price){
        if(TextUtils.isEmpty(price)){
            price = "";
        }
        CharSequence priceStr = "";
        if ("免费".equals(price)) {
            priceStr = getFreePrice();
        } else {
            Pattern p = Pattern.compile("[0-9]+");
            Matcher m = p.matcher(price);
            if (m.find()) {
                if (m.group().equals("0")) {
                    priceStr = getFreePrice();
                } else {
                    SpannableString spannableString = new SpannableString(mContext.getResources()
                            .getString(R.string.discover_price_start, m.group()));
                    priceStr = spannableString;
                    spannableString.setSpan(new AbsoluteSizeSpan(11, true), 0, 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(
                            new StyleSpan(Typeface.BOLD), 1,
                            spannableString.length() - 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(11, true),
                            spannableString.length() - 1, spannableString.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return priceStr;
    }

    /**
     * Builds the free label with all of its text at 11sp.
     */
    private CharSequence getFreePrice() {
        CharSequence priceStr;
        SpannableString spannableString = new SpannableString("免费");
        priceStr = spannableString;
        spannableString.setSpan(new AbsoluteSizeSpan(11, true), 0,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceStr;
    }

    /**
     * Returns -1 for empty input or input with no digits, and 0 for the free literal or a first
     * digit run of "0". Otherwise it parses the first digit run. A run too large for int, such as
     * "99999999999", throws inside valueOf, which is caught, so the result stays -1.
     */
    public int getIntPrice(String price) {
        int intPrice = -1;
        if (!TextUtils.isEmpty(price)) {
            if ("免费".equals(price)) {
                intPrice = 0;
            } else {
                Pattern p = Pattern.compile("[0-9]+");
                Matcher m = p.matcher(price);
                if (m.find()) {
                    if (m.group().equals("0")) {
                        intPrice = 0;
                    } else {
                        try {
                            intPrice = Integer.valueOf(m.group());
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        return intPrice;
    }

    /**
     * Passes the point through GPSUtil.aMapConvert with the GPS coordinate type, then centres the
     * camera on the result at zoom 16. Before the map exists it does nothing.
     */
    private void moveMap(double latitude, double longitude) {
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(GPSUtil
                            .aMapConvert(new LatLng(latitude,
                                            longitude),
                                    CoordinateConverter.CoordType.GPS), 16));
        }
    }

    /**
     * Always stores the bundle. The MapView is created only if the header already exists, and the
     * map's UI settings are applied only the first time aMap is fetched. It is called both by the
     * host and by the TopViewHolder constructor.
     */
    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
            if (aMap == null) {
                aMap = mapView.getMap();
                aMap.getUiSettings().setZoomControlsEnabled(false);
                aMap.getUiSettings().setLogoPosition(2);
            }
        }
    }

    /**
     * These forwards must be called from the host's matching lifecycle methods. Each one is
     * ignored until a header holder has set mapView.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    public void onResume() {
        if(mapView != null){
            mapView.onResume();
        }
    }

    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Besides looking up its views, the constructor publishes its MapView into the adapter's
     * mapView field and runs onCreate. A newly created header therefore takes over the map that
     * the lifecycle forwards drive.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder{
        public View rootView;
        public ViewPager topImages;
        public TextView activityName;
        public TextView imageCount;
        public View priceLayout;
        public TextView activityPrice;
        public IconTextView priceToggle;
        public TextView priceDetail;
        public View priceLine;
        public TextView activityTime;
        public TextView activityPhone;
        public View activityMapUpLayout;
        public TextView activityMapTitle;
        public TextView activityMapAddress;
        public TextView activityMapEnter;
        public View hightPointLayout;
        public TextView activityHighpoint;

        public TopViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            topImages = (ViewPager)itemView.findViewById(R.id.activitydetail_top_images);
            activityName = (TextView)itemView.findViewById(R.id.activitydetail_top_title);
            imageCount = (TextView)itemView.findViewById(R.id.activitydetail_top_imagecount);
            priceLayout = itemView.findViewById(R.id.activitydetail_pricelayout);
            activityPrice = (TextView)itemView.findViewById(R.id.activitydetail_price);
            priceToggle = (IconTextView)itemView.findViewById(R.id.activitydetail_pricetoggle);
            priceDetail = (TextView)itemView.findViewById(R.id.activitydetail_pricedetail);
            priceLine = itemView.findViewById(R.id.activitydetail_priceline);
            activityTime = (TextView)itemView.findViewById(R.id.activitydetail_time);
            activityPhone = (TextView)itemView.findViewById(R.id.activitydetail_phone);
            mapView = (MapView)itemView.findViewById(R.id.activitydetail_map);
            onCreate(savedInstanceState);
            activityMapUpLayout = itemView.findViewById(R.id.activitydetail_mapuplayout);
            // On an Android View, setting even a null click listener marks the view clickable, so
            // taps on this layer are consumed there and do nothing.
            activityMapUpLayout.setOnClickListener(null);
            activityMapTitle = (TextView)itemView.findViewById(R.id.activitydetail_maptitle);
            activityMapAddress = (TextView)itemView.findViewById(R.id.activitydetail_mapaddress);
            activityMapEnter = (TextView)itemView.findViewById(R.id.activitydetail_mapenter);
            hightPointLayout = itemView.findViewById(R.id.activitydetail_highpointlayout);
            activityHighpoint = (TextView)itemView.findViewById(R.id.detail_highpoint);

            topImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pager positions are zero-based, while the label is one-based.
                    imgIndex = position + 1;
                    imageCount.setText(String.format(Locale.getDefault(),"%1$d/%2$d",imgIndex,imgsCount));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Holds one image row. Its toggle listener is what expands and collapses the image list.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        public View itemTop;
        public RatioImageView itemImageView;
        public TextView itemTitle;
        public TextView itemDetail;
        public View itemToggleLine;
        public ToggleButton itemToggle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemTop = itemView.findViewById(R.id.activitydetail_itemtop);
            itemImageView = (RatioImageView)itemView.findViewById(R.id.activitydetail_itemimage);
            itemTitle = (TextView)itemView.findViewById(R.id.activitydetail_itemtitle);
            itemDetail = (TextView)itemView.findViewById(R.id.activitydetail_itemdetail);
            itemToggleLine = itemView.findViewById(R.id.activitydetail_itemtoggleline);
            itemToggle = (ToggleButton)itemView.findViewById(R.id.activitydetail_itemtoggle);

            itemToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Changes made by onBindViewHolder are skipped here, so only a user tap flips
                    // isShowAllImage.
                    if(!onBind) {
                        isShowAllImage = !isShowAllImage;
                        if (isShowAllImage) {
                            // Rows for images 4 onward sit at adapter positions 4 to size. For 6
                            // images, 3 rows are inserted at 4..6. Row 3 is then rebound so its
                            // toggle hides, because it is no longer the row before the footer.
                            // Collapsing removes the same range and rebinds row 3 so the toggle
                            // shows again.
                            notifyItemRangeInserted(4, activityBean.getImgList().size() - 3);
                            notifyItemChanged(3);
                        } else {
                            notifyItemRangeRemoved(4, activityBean.getImgList().size() - 3);
                            notifyItemChanged(3);
                        }
                    }
                }
            });
        }
    }

    /**
     * The tips stub is inflated right away, so the tip icon and text exist before the first footer
     * bind.
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder{
        public ViewStub tips;
        public View tipsView;
        public IconTextView tipsIcon;
        public TextView tipsText;
        public GridView guessYouLike;

        public BottomViewHolder(View itemView){
            super(itemView);
            tips = (ViewStub)itemView.findViewById(R.id.vs_empty_tips);
            // tipsView is a new field at this point, so the stub is always inflated here.
            if(tipsView == null){
                tipsView = tips.inflate();
            }
            tipsIcon = (IconTextView)tipsView.findViewById(R.id.itv_tips_icon);
            tipsText = (TextView)tipsView.findViewById(R.id.tv_tips_title);
            guessYouLike = (GridView)itemView.findViewById(R.id.gridview_youlike);
            guessYouLike.setOnItemClickListener(new BottomLikeOnitemClickListener());
        }
    }

    /**
     * One handler serves the price toggle, the phone text and the map entry, telling them apart by
     * view id.
     */
    private class DetailTopOnClickListener implements View.OnClickListener{
        private TopViewHolder topViewHolder;
        public DetailTopOnClickListener(TopViewHolder topViewHolder){
            this.topViewHolder = topViewHolder;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.activitydetail_pricetoggle:
                    // The detail text and the price divider line always have opposite visibility,
                    // and the arrow icon follows the detail's state.
                    if(topViewHolder.priceDetail.getVisibility() == View.GONE) {
                        topViewHolder.priceToggle.setText(R.string.ic_arrow_up);
                        topViewHolder.priceDetail.setVisibility(View.VISIBLE);
                        topViewHolder.priceLine.setVisibility(View.GONE);
                    }else {
                        topViewHolder.priceToggle.setText(R.string.ic_arrow_down);
                        topViewHolder.priceDetail.setVisibility(View.GONE);
                        topViewHolder.priceLine.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.activitydetail_phone:
                    // Opens the dialer with the displayed text, which may be the fallback resource
                    // when the bean had no phone.
                    mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + topViewHolder.activityPhone.getText().toString())));
                    break;
                case R.id.activitydetail_mapenter:
                    // The map screen opens only when there is a zone name. The coordinates are
                    // sent both as separate doubles and as a JSON string under "data".
                    if(activityBean != null && !TextUtils.isEmpty(activityBean.getZoneName())){
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE", activityBean.getZoneName());
                        bundle.putString("ZONE_NAME", activityBean.getZoneName());
                        bundle.putDouble("LONGITUDE", activityBean.getLongitude());
                        bundle.putDouble("LATITUDE", activityBean.getLatitude());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("longitude", activityBean.getLongitude());
                        jsonObject.put("latitude", activityBean.getLatitude());
                        bundle.putString("data", jsonObject.toJSONString());
                        mContext.startActivity(new Intent(mContext, MapActivity.class).putExtras(bundle));
                    }
                    break;
            }
        }
    }

    /**
     * Opens the detail screen for the tapped suggestion. mContext must be a BaseActivity, or the
     * cast throws ClassCastException.
     */
    private class BottomLikeOnitemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Null items from the grid adapter are ignored.
            SearchPoiResult searchPoiResult = (SearchPoiResult)parent.getItemAtPosition(position);
            if(searchPoiResult != null){
                ((BaseActivity)mContext).startActivityDetailActivity(searchPoiResult.getId(), searchPoiResult.getName(), null);
            }
        }
    }
}
