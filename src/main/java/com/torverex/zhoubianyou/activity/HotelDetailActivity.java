/*
 * Shows one hotel's detail page in a single RecyclerView driven by a HotelDetailAdapter, filled by
 * several independent POST requests keyed on the zone id taken from the launching intent. init
 * builds the list and calls getHotelDetailData, which starts the detail, room-product and
 * group-buy requests together. Once the detail arrives, its coordinates and id drive follow-up
 * requests for the panorama, nearby spots, you-may-like places and comments. Each response stores
 * its data on the adapter and refreshes the whole list, position 0, or a position counted back
 * from the end. Collecting, sharing and comment likes each check login first, and a like tapped
 * while logged out is kept and replayed after login. A chosen date returns through
 * onActivityResult, which either reloads one night of products or hands prices to the adapter for
 * ordering.
 */
package com.torverex.zhoubianyou.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.HotelDetailAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.CommentListNewBean;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.HotelDetailBean;
import com.torverex.zhoubianyou.entity.HotelProductBean;
import com.torverex.zhoubianyou.entity.HotelTuanBean;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.entity.PanPicBean;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.entity.ShareInfoModel;
import com.torverex.zhoubianyou.entity.ShareTemplate;
import com.torverex.zhoubianyou.entity.ZoneBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.Hotel;
import com.torverex.zhoubianyou.url.Navigation;
import com.torverex.zhoubianyou.url.ObjectComment;
import com.torverex.zhoubianyou.url.comment;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DetailPageActionBarUtil;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.ShareUtil;
import com.torverex.zhoubianyou.util.StringUtil;
import com.torverex.zhoubianyou.util.UrlUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * init registers this activity as the adapter's comment-like listener, so like taps inside comment
 * rows arrive at onCommentLikeClick.
 */
public class HotelDetailActivity extends BaseActivity implements HotelDetailAdapter.OnCommentLikeClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * init overwrites this with the intent's zoneName extra, which is null when the extra is
     * absent, so the empty default does not outlast init.
     */
    public String zoneName = "";
    /**
     * Key for nearly every request below; it is -1 when the intent has no zoneId, in which case
     * onClickShare sends nothing while the other requests still send -1.
     */
    private int zoneId;
    private HotelDetailBean hotelDetailBean;
    /**
     * Room products from the latest product request; the first entry is marked open before the
     * adapter gets the list.
     */
    private List<HotelProductBean> hotelProductBeans;
    private HotelTuanBean hotelTuanBean;
    /**
     * Position 0 must hold a TopViewHolder, because the scroll listener casts it. Several
     * callbacks also refresh the last or second-to-last position by counting back from
     * getItemCount.
     */
    private HotelDetailAdapter adapter;

    @BindView(R.id.actionbar_layout) View actionbarLayout;
    @BindView(R.id.actionbar_toplayout) View actionbarTopView;
    @BindView(R.id.actionbar_bottomline) View actionbarBottomLine;
    @BindView(R.id.actionbar_back) TextView backText;
    @BindView(R.id.actionbar_mark) TextView markText;
    @BindView(R.id.actionbar_share) TextView shareText;
    /**
     * Set from the detail's ifColl flag and then from each collect response. The error toast in
     * onClickMark reads it to tell a failed cancel from a failed collect.
     */
    private boolean isMarked = false;
    private ProgressDialog shareRequestDialog;
    /**
     * Stays null until a share request returns code 0; once set, share taps go straight to
     * startShare without asking the server again.
     */
    private List<ShareTemplate> shareTemplateList;
    private ShareUtil shareUtil;

    private DetailPageActionBarUtil actionBarUtil;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hotel_detail;
    }

    @Override
    protected void init() {
        super.init();
        initStatusView(true);
        initActionBar();
        zoneName = getIntent().getStringExtra("zoneName");
        zoneId = getIntent().getIntExtra("zoneId",-1);
        shareUtil = new ShareUtil(this);

        adapter = new HotelDetailAdapter(this);
        adapter.setOnCommentLikeClickListener(this);
        // The custom manager swallows IndexOutOfBoundsException during layout, and auto-measure is
        // turned off on it before it is attached.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyClerViewScrollListener());

        getHotelDetailData();

        // A launch intent that carries count params has them stamped with this zone id and object
        // type 2, then passed with 200 to DataCountComposeUtil and written out by
        // DataCountFileUtil; without the extra, nothing is recorded.
        DataCountParams countParams = getIntent().getParcelableExtra("data_count_params");
        if(countParams != null) {
            countParams.setObjectId(zoneId);
            countParams.setObjectType(2);
            DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetailData(200, countParams));
        }
    }

    private void initActionBar(){
        // Passes the status-bar text colour flags held by BaseActivity so the helper can style the
        // bar and the back, mark and share buttons.
        actionBarUtil = new DetailPageActionBarUtil(this,
                actionbarLayout,actionbarTopView,
                actionbarBottomLine
        );
        actionBarUtil.init(
                isSetBlackStatusBarTextColor,
                isSetBlackStatusBarTextColorSuccess,
                backText, markText, shareText);
    }

    /**
     * Starts three requests back to back: detail, products and group buying. Products and group
     * buying do not wait for the detail; panorama, nearby places and comments are only requested
     * from inside the detail callback, and only when the detail parses to non-null.
     */
    private void getHotelDetailData(){
        Map<String, Object> sendparm = new HashMap<>();
        sendparm.put("zoneID",zoneId);
        post(Hotel.GetHotelDetail, sendparm, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                // A non-zero response code is ignored here, so the page keeps whatever the other
                // requests have filled in.
                if(response.getHead().getCode() == 0){
                    hotelDetailBean = JSON.parseObject(response.getBody(), HotelDetailBean.class);
                    if(hotelDetailBean != null){
                        // ifColl equal to 1 counts as collected; any other value leaves the mark
                        // button in its uncollected colour.
                        isMarked = (hotelDetailBean.getIfColl() == 1);
                        actionBarUtil.updateTopBtnColor(isMarked);
                        adapter.setHotelDetailBean(hotelDetailBean);
                        // Only the top row is refreshed, since the other requests refresh their
                        // own rows.
                        adapter.notifyItemChanged(0);
                        // The panorama is only requested when panState is 1, using the zone id
                        // reported by the detail rather than the intent's.
                        if(hotelDetailBean.getPanState() == 1) {
                            getPanPicData(hotelDetailBean.getZoneID());
                        }
                        getNearyHotelAndSpot(hotelDetailBean.getLatitude(), hotelDetailBean.getLongitude());
                        getCommentData();
                    }
                    LogUtil.d("postHotelData:",JSON.toJSONString(hotelDetailBean));
                }
            }
        });
        // Empty dates on the first load leave the choice of dates to the server, and because
        // startDate is empty an empty result neither toasts nor clears anything.
        getHotelProductsData("","");
        //团购信息
        getHotelTuanData();
    }

    /**
     * Dates are yyyy-MM-dd strings or empty; the city comes from the city_id preference, falling
     * back to 115.
     */
    private void getHotelProductsData(String startDate, String endDate){
        Map<String, Object> zsParams = new HashMap<>();
        zsParams.put("startDate", startDate);//形式 yyyy-MM-dd
        zsParams.put("endDate", endDate);//形式 yyyy-MM-dd
        zsParams.put("hotelID", zoneId);
        zsParams.put("needLable", 1);
        zsParams.put("cityID", sp.getInt("city_id", 115));
        post(Hotel.GetHotelProductsByDate, zsParams, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if(response.getHead().getCode() == 0){
                    hotelProductBeans = JSON.parseArray(response.getBody(), HotelProductBean.class);
                    if(hotelProductBeans != null && hotelProductBeans.size() > 0){
                        // The first product is opened before the adapter sees the list, so it is
                        // shown expanded.
                        hotelProductBeans.get(0).setIsOpen(true);
                        adapter.setHotelProductBeans(hotelProductBeans);
                        adapter.notifyDataSetChanged();
                    }else {
                        // Only a date-specific search with no results clears the rooms and tells
                        // the user that nothing is on sale for that date; an empty initial load
                        // leaves the adapter untouched.
                        if(!TextUtils.isEmpty(startDate)){
                            toast("所选日期没有相关产品可售");
                            adapter.setHotelProductBeans(null);
                            adapter.roomTypeItemCount = 0;
                            // The room rows are gone from the count, so the whole list is
                            // refreshed to keep the adapter's positions consistent.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

    }

    /**
     * Fetches group-buy products for this hotel with the same city fallback, then redraws the
     * whole list whenever a bean is parsed.
     */
    private void getHotelTuanData(){
        Map<String, Object> listPara = new HashMap<>();
        listPara.put("hotelId",zoneId);
        listPara.put("needLable", 1);
        listPara.put("cityID", sp.getInt("city_id", 115));
        post(Hotel.GetHotelProducts, listPara, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if(response.getHead().getCode() == 0){
                    hotelTuanBean = JSON.parseObject(response.getBody(), HotelTuanBean.class);
                    if(hotelTuanBean != null) {
                        adapter.setHotelTuanBean(hotelTuanBean);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Sends two GetPoiListByGeo queries around the hotel's coordinates: type 1 with size 3 fills
     * the spot recommendations, and type 2 with size 5 and this zone as fdObjectID fills the
     * you-may-like list.
     */
    private void getNearyHotelAndSpot(double latitude, double longitude){
        Map<String, Object> getSpotParams = new HashMap<>();
        getSpotParams.put("latitude",latitude);
        getSpotParams.put("longitude",longitude);
        getSpotParams.put("status",1);
        getSpotParams.put("type",1);
        getSpotParams.put("size",3);
        post(destination.GetPoiListByGeo, getSpotParams, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if(response.getHead().getCode() == 0) {
                    List<SearchPoiResult> nearylist = JSON.parseArray(response.getBody(), SearchPoiResult.class);
                    if(nearylist != null) {
                        adapter.setSpotRecommendBeans(nearylist);
                        // Spot recommendations redraw the second-to-last adapter position.
                        adapter.notifyItemChanged(adapter.getItemCount() - 2);
                    }
                }
            }
        });

        Map<String, Object> params = new HashMap<>();
        params.put("latitude",latitude);
        params.put("longitude",longitude);
        params.put("status",1);
        params.put("type",2);
        params.put("fdObjectID", zoneId);
        params.put("size",5);
        post(destination.GetPoiListByGeo, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if(response.getHead().getCode() == 0){
                    List<SearchPoiResult> likelist = JSON.parseArray(response.getBody(), SearchPoiResult.class);
                    if(likelist != null) {
                        // Only a full page of 5 is trimmed, to indices 0 to 3; a reply of 3 or 4
                        // items is shown as it is.
                        if(likelist.size() == 5){
                            likelist.remove(4);
                        }
                        adapter.setYoulikeBeans(likelist);
                        // The you-may-like list redraws the last adapter position.
                        adapter.notifyItemChanged(adapter.getItemCount() - 1);
                    }
                }
            }
        });
    }

    /**
     * The parameter shadows the field, and the caller passes the detail's own zone id. The adapter
     * gets the panorama only when fdResult is 1, and then the second-to-last position is redrawn.
     */
    private void getPanPicData(int zoneId){
        Map<String, Object> params = new HashMap<>();
        params.put("fdType", 2);
        params.put("fdObjectID", zoneId);
        post(Navigation.PanPic, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if(response.getHead().getCode() == 0){
                    PanPicBean panPicBean = JSON.parseObject(response.getBody(), PanPicBean.class);
                    if(panPicBean != null){
                        if(panPicBean.getFdResult() == 1) {
                            adapter.setPanPicBean(panPicBean);
                            adapter.notifyItemChanged(adapter.getItemCount() - 2);
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for the first 3 comments of this zone with no picture filter.
     */
    private void getCommentData(){
        Map<String, Object> params = new HashMap<>();
        params.put("zoneID", zoneId);
        params.put("star", 0);
        params.put("length", 3);//一页请求的数量
        params.put("hasPic", 0);
        // This second put replaces the 0 stored under star above, so the request sends an empty
        // star value.
        params.put("star", "");
        params.put("userID", "");
        // An empty session is added only when the user is logged out.
        if(!isLogined()){
            params.put("session","");
        }
        post(comment.List, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if(response.getHead().getCode() == 0) {
                    CommentListNewBean tempBean = JSON.parseObject(response.getBody(), CommentListNewBean.class);
                    // The parsed bean goes to the adapter unchecked, and both the top row and the
                    // second-to-last row are redrawn.
                    adapter.setCommentBean(tempBean);
                    adapter.notifyItemChanged(0);
                    adapter.notifyItemChanged(adapter.getItemCount() - 2);
                }
            }
        });
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    public void onErrorResponse(Exception error) {
        super.onNetWorkErrorResponse(error);
    }

    @Override
    protected void onNoNetworkReloadData() {
        getHotelDetailData();
        super.onNoNetworkReloadData();
    }

    /**
     * onActivityResult matches this code to read a chosen check-in date from the result's
     * selectTime extra.
     */
    public static final int REQ_CODE_SELECT_DATE = 1010;
    /**
     * Checks login through the user_id preference rather than isLogined. The server flips the
     * collection state, and the ifColl in its reply decides the new isMarked. A logged-out user is
     * sent to LoginActivity and nothing is retried.
     */
    public void onClickMark(View view){
        if(!TextUtils.isEmpty(sp.getString("user_id", null))) {
            Map<String, Object> params = new HashMap<>();
            params.put("zoneID", zoneId);
            post(CityActivity.SetZoneCollection, params, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    if(response.getHead().getCode() == 0){
                        ZoneBean zoneBean = JSON.parseObject(response.getBody(), ZoneBean.class);
                        if(zoneBean.getIfColl() == 1){
                            // Only a switch to collected posts true on the default EventBus under
                            // the collection-badge tag; uncollecting posts nothing.
                            EventBus.getDefault().post(true,
                                    "com.torverex.zhoubianyou.action.BADGE_COLLECTION");
                            isMarked = true;
                        }else {
                            isMarked = false;
                        }
                        actionBarUtil.updateTopBtnColor(isMarked);
                    }else {
                        // A non-zero code shows the server's message and leaves isMarked and the
                        // button colours unchanged.
                        toast(response.getHead().getMessage());
                    }
                }
            }, new HttpResponse.ErrorListener() {
                @Override
                public void onErrorResponse(Exception error) {
                    // isMarked still holds the state from before the request, so it picks which
                    // failure message fits.
                    if(isMarked){
                        toast("取消收藏失败");
                    }else {
                        toast("收藏失败");
                    }
                }
            });
        }else {
            start(LoginActivity.class);
        }
    }

    /**
     * Reuses cached templates when they are present. Otherwise it shows a reused progress dialog
     * and requests type 2 templates for this zone. Success, a non-zero code and a network error
     * all end in startShare, so sharing still opens, with null templates, when the request fails.
     */
    public void onClickShare(View view){
        if(shareTemplateList != null){
            startShare();
        }else {
            if(zoneId != -1){
                if(shareRequestDialog == null) {
                    shareRequestDialog = new ProgressDialog(this);
                    shareRequestDialog.setMessage("正在请求...");
                }
                ContextUtil.safeShowDialog(shareRequestDialog,this);
                Map<String, Object> params = new HashMap<>();
                params.put("type", 2);
                params.put("id", zoneId);
                post(user.GetAppShareV2, params, new HttpResponse.Listener() {
                    @Override
                    public void onResponse(ResponseBean response) {
                        ContextUtil.safeDismissDialog(shareRequestDialog, HotelDetailActivity.this);
                        if(response.getHead().getCode() == 0){
                            shareTemplateList = JSON.parseArray(response.getBody(), ShareTemplate.class);
                        }
                        startShare();
                    }
                }, new HttpResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(Exception error) {
                        ContextUtil.safeDismissDialog(shareRequestDialog, HotelDetailActivity.this);
                        startShare();
                    }
                });
            }
        }
    }

    @Override
    public void onNotShowRequestPermission(int requestCode) {
        if(shareUtil != null) {
            shareUtil.onNotShowRequestPermission(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(shareUtil != null) {
            shareUtil.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Allows one like request at a time; taps while one is pending are dropped. Both listeners
     * reset it, so a finished request always unlocks the next one.
     */
    private boolean isRequestingLike = false;
    private void requestLikeComment(final View itemView){
        if(!isRequestingLike) {
            isRequestingLike = true;
            Map<String, Object> params = new HashMap<>();
            // The comment id and current like count are read from tags on the row view, so the
            // adapter must set both before a like can be sent.
            params.put("commentID", itemView.getTag(R.id.tag_comment_id));
            post(ObjectComment.LikeComment, params, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    // Clearing the held row here stops onUserLogin from sending the same like a
                    // second time.
                    goonCommentItemView = null;
                    isRequestingLike = false;
                    if(response.getHead().getCode() == 0) {
                        int resCode = JSON.parseObject(response.getBody()).getIntValue("res");
                        // Only res values 1 and 2 change the row, by turning the icon and count
                        // orange and disabling the like button. Any other value, or a non-zero
                        // code, leaves it as it was.
                        if(resCode == 1 || resCode == 2) {
                            IconTextView mItvCommentGood = (IconTextView) itemView.findViewById(R.id.itv_comment_good);
                            TextView mItemCommentGoodCount = (TextView) itemView.findViewById(R.id.item_comment_good_count);
                            if(mItvCommentGood != null && mItemCommentGoodCount != null) {
                                mItemCommentGoodCount.setTextColor(ContextCompat.getColor(HotelDetailActivity.this, R.color.orange));
                                mItvCommentGood.setTextColor(ContextCompat.getColor(HotelDetailActivity.this, R.color.orange));
                                mItvCommentGood.setEnabled(false);
                                mItvCommentGood.setOnClickListener(null);
                                int goodNum = (int) itemView.getTag(R.id.tag_comment_good_num);
                                mItemCommentGoodCount.setVisibility(View.VISIBLE);
                                // The count is bumped when res is 1, or when it was 0. For
                                // example, res 1 with a tagged count of 4 shows (5), and res 2
                                // with 0 shows (1), while res 2 with 7 keeps the existing text.
                                if(resCode == 1 || goodNum == 0) {
                                    mItemCommentGoodCount.setText(String.format(Locale.getDefault(),
                                            "(%d)", goodNum + 1));
                                }
                            }
                        }
                    }
                }
            }, new HttpResponse.ErrorListener() {
                @Override
                public void onErrorResponse(Exception error) {
                    goonCommentItemView = null;
                    isRequestingLike = false;
                }
            });
        }
    }

    /**
     * Holds the row whose like was tapped while logged out; it is replayed by onUserLogin and
     * cleared when a like request finishes.
     */
    private View goonCommentItemView;
    @Override
    public void onCommentLikeClick(View commentItemView) {
        if(commentItemView != null) {
            if(isLogined()) {
                requestLikeComment(commentItemView);
            }else {
                start(LoginActivity.class);
                goonCommentItemView = commentItemView;
            }
        }
    }

    @Override
    protected void onUserLogin(MyResposeBody resposeBody) {
        super.onUserLogin(resposeBody);
        if(goonCommentItemView != null){
            onCommentLikeClick(goonCommentItemView);
        }
    }

    @Override
    public void onClickBack(View v){
        onBackPressed();
    }

    @Override
    public void onClickScrollToTop(View v) {
        super.onClickScrollToTop(v);
        if(mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Does nothing until the detail has loaded. The discount price is divided by 100 as a float,
     * so 12345 becomes 123.45 before StringUtil formats it, and the cover is reduced to a
     * thumbnail URL with the default width and quality.
     */
    private void startShare(){
        if(hotelDetailBean != null) {
            ShareInfoModel shareInfoModel = new ShareInfoModel(2);
            shareInfoModel.setShareInfo(shareInfoModel.new ShareInfo(
                    PicassoImageUtil.getThumbUrl(hotelDetailBean.getCover(), PicassoImageUtil.DEFAULT_WIDTH, PicassoImageUtil.DEFAULT_QUALITY),
                    UrlUtil.hotel(zoneId)));
            shareInfoModel.setHotelShareInfo(shareInfoModel.new HotelShareInfo(hotelDetailBean.getName(),
                    StringUtil.getDecimalString((float) hotelDetailBean.getDiscountPrice() / 100),
                    hotelDetailBean.getRecommendText()
            ));
            shareUtil.startShare(shareInfoModel, shareTemplateList, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(shareUtil != null) {
            shareUtil.onActivityResult(requestCode,resultCode,data);
        }
        if(resultCode == RESULT_OK && requestCode == REQ_CODE_SELECT_DATE){
            String selectedDate = data.getStringExtra("selectTime");
            if(!TextUtils.isEmpty(selectedDate)){
                // Picking the same date as the adapter already holds does nothing more.
                if(!selectedDate.equals(adapter.getSelectedDate())) {
                    adapter.setSelectedDate(selectedDate);
                    adapter.notifyDataSetChanged();
                    // With no pending room, or no price array on it, products are reloaded for a
                    // one-night stay. Otherwise the pending room goes straight to ordering with
                    // its prices.
                    if(adapter.getTempRoomBean() == null || adapter.getTempRoomBean().getPricesArray() == null){
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Date today;
                        try {
                            today = sdf.parse(selectedDate);
                        } catch (ParseException e) {
                            today = new Date();
                        }
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(today);
                        // Calendar.add rolls across month and year ends, so check-out is always
                        // the next calendar day.
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        String checkOutDate = sdf.format(calendar.getTime());
                        getHotelProductsData(selectedDate, checkOutDate);
                    }else {
                        adapter.goHotelRoomOrder(selectedDate, adapter.getTempRoomBean().getPricesArray());
                    }
                }
            }else {
                toast("未能获取到选择日期");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }

    /**
     * Catches IndexOutOfBoundsException thrown by the base layout pass and only prints it, so that
     * layout pass ends early instead of crashing the page.
     */
    private class WrapContentLinearLayoutManager extends LinearLayoutManager {
        WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both the state-change and scroll callbacks recompute the action bar from the top row's
     * position.
     */
    class RecyClerViewScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            changeActionBarAlpha();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            changeActionBarAlpha();
        }

        /**
         * The top row's holder is null once it has scrolled away and been recycled, and then the
         * action bar keeps its last state. Otherwise the absolute top offset is passed on, so a
         * top of -120 gives 120.
         */
        private void changeActionBarAlpha(){
            HotelDetailAdapter.TopViewHolder topViewHolder = (HotelDetailAdapter.TopViewHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
            View rootView = null;
            if(topViewHolder != null) {
                rootView = topViewHolder.rootView;
            }
            if(rootView != null) {
                int topY = Math.abs(rootView.getTop());
                actionBarUtil.onScroll(topY);
            }
        }
    }
}
