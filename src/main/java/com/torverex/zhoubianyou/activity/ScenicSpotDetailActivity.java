/*
 * Builds a scenic-spot detail page as one RecyclerView fed by a chain of POST requests. The zone
 * detail request runs first; only on success does it fill the top item and fire the product
 * request (which chains the cash-back request), the optional panorama request, two nearby-list
 * requests and the comment request, each of which refreshes its own adapter positions. The adapter
 * holds every loaded bean. isMarked drives the action bar's mark button colour, shareTemplateList
 * caches share templates after the first fetch, and a comment like clicked while logged out is
 * stored and replayed after login. A scroll listener feeds the top item's offset to the action bar
 * helper.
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
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.SpotDetailAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.CommentListNewBean;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.entity.PanPicBean;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.entity.ShareInfoModel;
import com.torverex.zhoubianyou.entity.ShareTemplate;
import com.torverex.zhoubianyou.entity.SpotDetailBean;
import com.torverex.zhoubianyou.entity.SpotProductBean;
import com.torverex.zhoubianyou.entity.SpotProductCashBack;
import com.torverex.zhoubianyou.entity.ZoneBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.Navigation;
import com.torverex.zhoubianyou.url.ObjectComment;
import com.torverex.zhoubianyou.url.Zone;
import com.torverex.zhoubianyou.url.cashback;
import com.torverex.zhoubianyou.url.comment;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.url.product;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DetailPageActionBarUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.ShareUtil;
import com.torverex.zhoubianyou.util.UrlUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 景区详情
 */
public class ScenicSpotDetailActivity extends BaseActivity implements HttpResponse.Listener,
        SpotDetailAdapter.OnCommentLikeClickListener{

    /**
     * Overwritten in init with the "zoneName" extra, so it becomes null when the launching intent
     * lacks that extra.
     */
    public String zoneName = "";
    /**
     * Stays -1 when the intent has no "zoneId" extra; onClickShare treats -1 as "no zone" and
     * skips the template request.
     */
    private int zoneId = -1;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.actionbar_layout)
    View actionbarLayout;
    @BindView(R.id.actionbar_toplayout)
    View actionbarTopView;
    @BindView(R.id.actionbar_bottomline)
    View actionbarBottomLine;
    @BindView(R.id.actionbar_back)
    TextView backText;
    @BindView(R.id.actionbar_mark)
    TextView markText;
    @BindView(R.id.actionbar_share)
    TextView shareText;

    private SpotDetailAdapter mAdapter;

    /**
     * Set from the detail response's ifColl and again from each collection response; both paths
     * pass it to actionBarUtil to recolour the mark button.
     */
    private boolean isMarked = false;
    private ShareUtil shareUtil;
    /**
     * Null until the share-template request succeeds; once set, later share clicks reuse it and
     * send no request.
     */
    private List<ShareTemplate> shareTemplateList;
    /**
     * Created lazily on the first share click that needs a request, then reused.
     */
    private ProgressDialog shareRequestDialog;
    private DetailPageActionBarUtil actionBarUtil;
    /**
     * Built in init after getSpotDetail is called; it is read only in startShare, so it exists by
     * then.
     */
    private DecimalFormat decimalFormat;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scenicspot_detail;
    }

    @Override
    protected void init() {
        super.init();
        initStatusView(true);
        // Must run before any detail response or scroll event, because both call into
        // actionBarUtil.
        initActionBar();
        this.zoneName = getIntent().getStringExtra("zoneName");
        this.zoneId = getIntent().getIntExtra("zoneId", -1);
        this.shareUtil = new ShareUtil(this);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        // Turns off auto-measure on the custom manager, which also catches
        // IndexOutOfBoundsException during layout.
        layoutManager.setAutoMeasureEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new SpotDetailAdapter(this);
        mAdapter.setOnCommentLikeClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The listener reads the top item's offset on every scroll and state change to drive the
        // action bar.
        mRecyclerView.addOnScrollListener(new RecyClerViewScrollListener());
        // 获得详情
        getSpotDetail();

        // 初始化价格保留的小数点格式
        decimalFormat = new DecimalFormat("0.##");

        //数据统计
        DataCountParams dataCountParams = getIntent().getParcelableExtra("data_count_params");
        // Statistics are written only when the launcher passed these params; the object id is set
        // to this zone before the record is composed.
        if(dataCountParams != null) {
            dataCountParams.setObjectId(this.zoneId);
            dataCountParams.setObjectType(1);

            DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetailData(200, dataCountParams));
        }
    }

    private void initActionBar() {
        actionBarUtil = new DetailPageActionBarUtil(this, actionbarLayout,
                actionbarTopView, actionbarBottomLine);
        actionBarUtil.init(isSetBlackStatusBarTextColor,
                isSetBlackStatusBarTextColorSuccess, backText, markText, shareText);
    }

    /**
     * 获得详情
     */
    private void getSpotDetail(){
        // Every other request on this page starts from this response, so a failed or unparsable
        // detail leaves the list with only what the adapter shows without data.
        Map<String, Object> params = new HashMap<>();
        params.put("zoneID", this.zoneId);
        post(Zone.GetZoneDetail, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if(response.getHead().getCode()==0){
                    SpotDetailBean bean = JSON.parseObject(response.getBody(),SpotDetailBean.class);
                    if(bean!=null){
                        // The detail bean has to be in the adapter before the product request
                        // runs, because the product response copies latitude and longitude from
                        // mAdapter.getDetailBean().
                        mAdapter.setDetailBean(bean);
                        mAdapter.notifyItemChanged(0);
                        // 1 means collected, matching the collection response handling below; any
                        // other value shows the button as unmarked.
                        isMarked = bean.getIfColl() == 1;
                        actionBarUtil.updateTopBtnColor(isMarked);

                        // 继续请求产品
                        getSpotProducts();

                        //获取全景图数据
                        if(bean.getPanState() == 1) {
                            // The panorama request is sent only when panState is 1; otherwise the
                            // panorama stays unset.
                            getPanPicData(bean.getZoneID());
                        }
                        // 周边酒店推荐数据接口
                        getNearbyHotel(bean.getLatitude(), bean.getLongitude());
                        // 猜你喜欢的景区推荐数据接口
                        getYouLikeSpot(bean.getLatitude(), bean.getLongitude());
                        // 获得评论数据
                        getCommentData();
                    }else {
                        toast("解析数据错误");
                    }
                }else {
                    toast(response.getHead().getMessage());
                }
            }
        });
    }

    /**
     * 获得景区下的产品
     */
    private void getSpotProducts() {
        // Asks for up to 100 products starting at offset 0, so a zone with more than 100 products
        // shows only the first 100.
        Map<String, Object> params = new HashMap<>();
        params.put("zone", this.zoneId);
        params.put("site", -1);
        params.put("type", 1);
        params.put("start", 0);
        params.put("length", 100);
        params.put("needLable", 1);
        params.put("cityID", sp.getInt("city_id", 115));

        post(product.List, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if(response.getHead().getCode()==0){
                    SpotProductBean tempBean = JSON.parseObject(response.getBody(),SpotProductBean.class);
                    // An empty or missing product id list adds no ticket rows and skips the
                    // cash-back request.
                    if(tempBean!=null && tempBean.getProduct() != null && tempBean.getProduct().getId().size()>0) {
                        tempBean.setZoneId(zoneId);
                        tempBean.setLatitude(mAdapter.getDetailBean().getLatitude());
                        tempBean.setLongitude(mAdapter.getDetailBean().getLongitude());
                        mAdapter.setSpotProductBean(tempBean);
                        // Ticket rows are inserted right after the top item at position 0, so
                        // their count comes from the adapter after the bean is set.
                        mAdapter.notifyItemRangeInserted(1, mAdapter.getTicketGroupItemCount());
                        if(tempBean.getProduct() != null && tempBean.getProduct().getId().size()>0)
                        getProductsCashBack();
                    }
                }else {
                    toast(response.getHead().getMessage());
                }
            }
        });
    }

    /**
     * 获得商品可对应的返现
     */
    private void getProductsCashBack() {
        // Re-checks the adapter's product bean, since the request body sends its id list as
        // "products".
        if(mAdapter.getSpotProductBean() != null
                && mAdapter.getSpotProductBean().getProduct() != null
                && mAdapter.getSpotProductBean().getProduct().getId().size()>0){
            Map<String, Object> params = new HashMap<>();
            params.put("product_id", "");
            params.put("product_count", 1);
            params.put("mac", sp.getString("mac", ""));
            params.put("is_show", 0);
            params.put("phone", "");
            params.put("products", mAdapter.getSpotProductBean().getProduct().getId());
            post(cashback.Achieve, params, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    if(response.getHead().getCode()==0){
                        SpotProductCashBack tempBean = JSON.parseObject(response.getBody(),SpotProductCashBack.class);
                        // The cash-back result is attached to the product bean already in the
                        // adapter, so it is dropped if that bean is gone.
                        if(tempBean!=null && mAdapter.getSpotProductBean() != null){
                            mAdapter.getSpotProductBean().setCashBack(tempBean);
                            // Refreshes the same range that was inserted for the ticket rows so
                            // they can show cash-back data.
                            mAdapter.notifyItemRangeChanged(1,mAdapter.getTicketGroupItemCount());
                        }
                    }
                }
            });
        }
    }

    /**
     * 获得周边的酒店推荐数据
     * @param latitude
     * @param longitude
     */
    private void getNearbyHotel(double latitude  , double longitude ){
        // Requests at most 3 results near the zone's coordinates; this request uses type 2 where
        // the other geo request uses type 1.
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", latitude);//纬度
        params.put("longitude", longitude);//经度
        params.put("status", 1);
        params.put("type", 2);
        params.put("size", 3);

        post(destination.GetPoiListByGeo, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if(response.getHead().getCode()==0){
                    List<SearchPoiResult> nearylist = JSON.parseArray(response.getBody(),SearchPoiResult.class);
                    if(nearylist!=null){
                        // A null parse result leaves the previous list in place; an empty list is
                        // still stored and refreshed.
                        mAdapter.setNearbyRecommendBeans(nearylist);
                        // Targets the second-to-last adapter position, the same one refreshed by
                        // the panorama and comment responses.
                        mAdapter.notifyItemChanged(mAdapter.getItemCount()-2);
                    }
                }
            }
        });
    }

    /**
     * 获得猜你喜欢的推荐数据
     * @param latitude
     * @param longitude
     */
    private void getYouLikeSpot(double latitude  , double longitude ){
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", latitude);//纬度
        params.put("longitude", longitude);//经度
        params.put("status", 1);
        params.put("type", 1);
        // Unlike the other geo request, this one also sends the current zone id as fdObjectID.
        params.put("fdObjectID", this.zoneId);
        params.put("size", 5);

        post(destination.GetPoiListByGeo, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if(response.getHead().getCode()==0){
                    List<SearchPoiResult> likelist = JSON.parseArray(response.getBody(),SearchPoiResult.class);
                    if(likelist!=null){
                        // Five results are requested, and when exactly five come back the fifth is
                        // dropped, so at most four are shown: 5 returned gives 4, 3 returned keeps
                        // all 3.
                        if(likelist.size() == 5) {
                            // 移除第5个
                            likelist.remove(4);
                        }
                        mAdapter.setYoulikeBeans(likelist);
                        // This list refreshes the last adapter position.
                        mAdapter.notifyItemChanged(mAdapter.getItemCount()-1);
                    }
                }
            }
        });
    }

    /**
     * 获得全景图数据
     */
    private void getPanPicData(int id){
        Map<String, Object> params = new HashMap<>();
        params.put("fdType", 1);
        params.put("fdObjectID", id);

        post(Navigation.PanPic, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if(response.getHead().getCode()==0){
                    PanPicBean tempBean = JSON.parseObject(response.getBody(),PanPicBean.class);
                    // Any other fdResult, or a failed parse, leaves the adapter without a panorama
                    // bean.
                    if(tempBean!=null && tempBean.getFdResult() == 1){// 1 有全景图
                        mAdapter.setPanPicBean(tempBean);
                        mAdapter.notifyItemChanged(mAdapter.getItemCount()-2);
                    }
                }
            }
        });
    }

    /**
     * Fetches up to 3 comments for the zone once the detail response succeeds.
     */
    private void getCommentData() {
        Map<String, Object> params = new HashMap<>();
        params.put("zoneID", this.zoneId);
        params.put("star", 0);
        params.put("length", 3);
        params.put("hasPic", 0);
        params.put("star", "");
        params.put("userID", "");
        if(!isLogined()){
            params.put("session", "");
        }
        post(comment.List, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if(response.getHead().getCode()==0) {
                    CommentListNewBean tempBean = JSON.parseObject(response.getBody(), CommentListNewBean.class);
                    // The parsed bean is stored even when it is null, replacing any earlier
                    // comment data.
                    mAdapter.setCommentBean(tempBean);
                    // 刷新原有的评论的数量
                    mAdapter.notifyItemChanged(0);
                    mAdapter.notifyItemChanged(mAdapter.getItemCount()-2);
                }
            }
        });
    }

    /**
     * The activity is the success listener only for the collection request, so the method check
     * ignores anything else routed here.
     */
    @Override
    public void onResponse(ResponseBean response) {
        if(response.getMethod() == CityActivity.SetZoneCollection){
            ZoneBean myResult = JSON.parseObject(response.getBody(),ZoneBean.class);
            // A failed head code or unparsable body leaves isMarked and the button unchanged.
            if(response.getHead().getCode() != 0 || myResult == null){
                return;
            }
            if(myResult.getIfColl() == 1){ // 1为收藏，0为取消收藏

                // The badge event is posted only when an item becomes collected, not when it is
                // removed.
                EventBus.getDefault().post(true, "com.torverex.zhoubianyou.action.BADGE_COLLECTION");

                isMarked = true;
            }else {
                isMarked = false;
            }
            actionBarUtil.updateTopBtnColor(isMarked);
        }
    }

    /**
     * 点击了收藏
     *
     * @param v
     */
    public void onClickMark(View v) {
        // A stored user_id counts as logged in here; without one the user is sent to the login
        // screen and nothing is posted.
        if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
            Map<String, Object> params = new HashMap<>();
            params.put("zoneID", this.zoneId);
            // Success goes to this activity's onResponse; failures show a message chosen by the
            // state before the click, since isMarked has not changed yet.
            post(CityActivity.SetZoneCollection, params, this, new HttpResponse.ErrorListener() {
                @Override
                public void onErrorResponse(Exception error) {

                    if (isMarked) {
                        toast("取消收藏失败");
                    }
                    else {
                        toast("收藏失败");
                    }


                }
            });
        }
        else {
            start(LoginActivity.class);
        }
    }

    /**
     * 点击了分享
     *
     * @param view
     */
    public void onClickShare(View view) {
        // A cached template list shares at once; otherwise templates are fetched only when a zone
        // id is known, and with no zone id the click does nothing.
        if (shareTemplateList != null) {
            startShare();
        } else if (this.zoneId != -1) {
            if (shareRequestDialog == null) {
                shareRequestDialog = new ProgressDialog(this);
                shareRequestDialog.setMessage("正在请求...");
            }
            ContextUtil.safeShowDialog(shareRequestDialog, this);
            Map<String, Object> params = new HashMap<>();
            params.put("type", 1);
            params.put("id", this.zoneId);
            post(user.GetAppShareV2, params, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    // The dialog is dismissed before sharing, and startShare runs whether or not
                    // the head code was 0, so a failed fetch shares with a null template list and
                    // the next click fetches again.
                    ContextUtil.safeDismissDialog(shareRequestDialog, ScenicSpotDetailActivity.this);
                    if (response.getHead().getCode() == 0) {
                        shareTemplateList = JSON.parseArray(response.getBody(),ShareTemplate.class);
                    }
                    startShare();
                }
            }, new HttpResponse.ErrorListener() {
                @Override
                public void onErrorResponse(Exception error) {
                    // A network failure also falls through to sharing, leaving shareTemplateList
                    // null for a retry.
                    ContextUtil.safeDismissDialog(shareRequestDialog, ScenicSpotDetailActivity.this);
                    startShare();
                }
            });
        }
    }

    @Override
    public void onNotShowRequestPermission(int requestCode) {
        // Permission callbacks are forwarded to shareUtil, which was created in init.
        if (shareUtil != null) {
            shareUtil.onNotShowRequestPermission(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (shareUtil != null) {
            shareUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Allows one like request at a time; clicks while one is pending are ignored, not queued.
     */
    private boolean isRequestingLike;
    /**
     * Holds the comment view whose like was clicked while logged out, so onUserLogin can replay
     * it; cleared when a like request ends either way.
     */
    private View goonCommentItemView;

    /**
     * The comment id is read from a view tag the adapter must set, and on success the same view is
     * updated in place instead of re-binding the item.
     */
    private void requestLikeComment(final View commentItemView) {
        if (!isRequestingLike) {
            isRequestingLike = true;
            Map<String, Object> params = new HashMap<>();
            params.put("commentID", commentItemView.getTag(R.id.tag_comment_id));
            post(ObjectComment.LikeComment, params, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    goonCommentItemView = null;
                    isRequestingLike = false;
                    if (response.getHead().getCode() == 0) {
                        JSONObject jsonObject = JSON.parseObject(response.getBody());
                        int resCode = jsonObject.getIntValue("res");
                        // Both res 1 and res 2 mark the like icon orange and disable it; any other
                        // res leaves the view as is.
                        if (resCode == 1 || resCode == 2) {
                            IconTextView mItvCommentGood = (IconTextView) commentItemView.findViewById(R.id.itv_comment_good);
                            TextView mItemCommentGoodCount = (TextView) commentItemView.findViewById(R.id.item_comment_good_count);
                            if (mItvCommentGood != null && mItemCommentGoodCount != null) {
                                mItemCommentGoodCount.setTextColor(ContextCompat.getColor(ScenicSpotDetailActivity.this, R.color.orange));
                                mItvCommentGood.setTextColor(ContextCompat.getColor(ScenicSpotDetailActivity.this, R.color.orange));
                                mItvCommentGood.setEnabled(false);
                                mItvCommentGood.setOnClickListener(null);
                                // The tag must hold an Integer; a missing tag fails when unboxed.
                                int goodNum = (int) commentItemView.getTag(R.id.tag_comment_good_num);
                                mItemCommentGoodCount.setVisibility(View.VISIBLE);
                                // With goodNum 4, res 1 shows "(5)" and res 2 leaves the text as
                                // bound; with goodNum 0 either res shows "(1)".
                                if (resCode == 1 || goodNum == 0) {
                                    mItemCommentGoodCount.setText(String.format(Locale.getDefault(), "(%d)", ++goodNum));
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

    @Override
    public void onCommentLikeClick(View commentItemView) {
        if (commentItemView != null) {
            // A logged-out click opens login and keeps the view, so the like is sent after
            // onUserLogin replays this method.
            if (isLogined()) {
                requestLikeComment(commentItemView);
            } else {
                start(LoginActivity.class);
                goonCommentItemView = commentItemView;
            }
        }
    }

    @Override
    protected void onUserLogin(MyResposeBody resposeBody) {
        super.onUserLogin(resposeBody);
        // Replays a like that was stored before login; the field is cleared only when that like
        // request completes.
        if (goonCommentItemView != null) {
            onCommentLikeClick(goonCommentItemView);
        }
    }

    private void startShare() {
        // Does nothing until the detail bean has loaded, so an early share click shows no share
        // panel.
        if (mAdapter.getDetailBean() != null) {
            ShareInfoModel mShareInfo = new ShareInfoModel(1);
            mShareInfo.setShareInfo(mShareInfo.new ShareInfo(
                    PicassoImageUtil.getThumbUrl(mAdapter.getDetailBean().getCover(), PicassoImageUtil.DEFAULT_WIDTH, PicassoImageUtil.DEFAULT_QUALITY),
                    UrlUtil.zone(this.zoneId)));
            // The price is divided by 100 and formatted with "0.##": 12550 gives "125.5" and 12000
            // gives "120".
            mShareInfo.setSpotShareInfo(mShareInfo.new SpotShareInfo(
                    mAdapter.getDetailBean().getName(),
                    decimalFormat.format(Float.valueOf(mAdapter.getDetailBean().getDiscountPrice()) / 100),
                    mAdapter.getDetailBean().getIntroduce()));
            shareUtil.startShare(mShareInfo, shareTemplateList, null);
        }
    }

    /**
     * Errors from requests that use the activity as error listener go to the base network-error
     * handling.
     */
    @Override
    public void onErrorResponse(Exception error) {
        super.onNetWorkErrorResponse(error);
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        super.onNoNetworkReloadData();
        // Restarts the whole request chain, since every other request is fired from the detail
        // response.
        getSpotDetail();
    }

    @Override
    public void onClickScrollToTop(View v) {
        super.onClickScrollToTop(v);
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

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
         * When the top item is scrolled out, its holder is null and the action bar keeps its last
         * state; a top of -120 px passes 120 to onScroll.
         */
        private void changeActionBarAlpha() {
            SpotDetailAdapter.TopViewHolder holder = (SpotDetailAdapter.TopViewHolder)
                    mRecyclerView.findViewHolderForAdapterPosition(0);
            View rootView = null;
            if (holder != null) {
                rootView = holder.rootView;
            }
            if (rootView != null) {
                int topY = Math.abs(rootView.getTop());
                actionBarUtil.onScroll(topY);
            }
        }
    }

    /**
     * Layout passes that throw IndexOutOfBoundsException, for example when adapter notifications
     * and the data disagree, are logged and skipped instead of crashing the activity.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result callbacks go to shareUtil after the base class has handled them.
        if (shareUtil != null) {
            shareUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics tracking is paired with onPause below so each visible period is recorded.
        app.analysisUtil.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }
}
