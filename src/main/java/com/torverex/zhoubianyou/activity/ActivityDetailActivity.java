/*
 * Shows one city activity's details. init reads the id and name from the intent, may log a view
 * record, sets up the list and action bar, and posts the detail request, whose answer comes back
 * in onResponse. A parsed answer fills the adapter, sets the booking button and bookmark state,
 * and then requests nearby places, so the nearby list always follows the detail. Sharing and
 * bookmarking need activityBean to be loaded first, and share templates are cached after one
 * successful fetch. Scrolling passes the top row's offset to the action bar helper, and lifecycle
 * and permission callbacks are forwarded to the adapter and the share helper.
 */
package com.torverex.zhoubianyou.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.ActivityDetailAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.entity.ShareInfoModel;
import com.torverex.zhoubianyou.entity.ShareTemplate;
import com.torverex.zhoubianyou.entity.WebviewParameter;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DetailPageActionBarUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.ShareUtil;
import com.torverex.zhoubianyou.util.UrlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ActivityDetailActivity extends BaseActivity implements HttpResponse.Listener {
    /**
     * Stays null until a detail response parses; the share, bookmark and booking handlers check it
     * before use.
     */
    private ActivityBean activityBean;
    private TextView bookingBtn;
    private ActivityDetailAdapter detailAdapter;
    public ShareUtil shareUtil;
    private RecyclerView detailRecyclerView;
    private String activityName;
    /**
     * Holds -1 when the intent has no id, and it is sent to the server unchanged.
     */
    private int activityId;
    /**
     * Mirrors the server's ifColl == 1. It decides the action bar colour and which failure toast a
     * bookmark error shows.
     */
    private boolean isMarked = false;
    private DetailPageActionBarUtil actionBarUtil;
    /**
     * Stays null until a template request answers with code 0, so a failed or non-zero answer
     * makes the next share click request the templates again.
     */
    private List<ShareTemplate> shareTemplateList;
    /**
     * Created on the first share click and reused on later clicks.
     */
    private ProgressDialog shareRequestDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_activitydetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initStatusView(true);
        detailRecyclerView = (RecyclerView) findViewById(R.id.activitydetail_recyclerview);
        bookingBtn = (TextView) findViewById(R.id.activitydetail_booking);
        bookingBtn.setOnClickListener(new ActivityOnclickListener());
        shareUtil = new ShareUtil(this);

        activityName = getIntent().getStringExtra("activityname");
        activityId = getIntent().getIntExtra("activityid", -1);
        detailAdapter = new ActivityDetailAdapter(this,activityName);
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(false);
        detailRecyclerView.setLayoutManager(linearLayoutManager);
        detailRecyclerView.setAdapter(detailAdapter);
        detailRecyclerView.addOnScrollListener(new activityScrollListener());
        // Hands the saved state to the adapter; onSaveInstanceState below stores that state.
        detailAdapter.onCreate(savedInstanceState);


        DataCountParams countParams = getIntent().getParcelableExtra("data_count_params");
        // A view record is written only when the caller passed count params; they are stamped with
        // this activity's id and object type 3 first.
        if(countParams!=null){
            countParams.setObjectId(activityId);
            countParams.setObjectType(3);
            DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetailData(200, countParams));
        }

        // 初始化actionbar title区
        actionBarUtil = new DetailPageActionBarUtil(this, findViewById(R.id.actionbar_layout),
                findViewById(R.id.actionbar_toplayout), findViewById(R.id.actionbar_bottomline));
        actionBarUtil.init(isSetBlackStatusBarTextColor, isSetBlackStatusBarTextColorSuccess,
                (TextView) findViewById(R.id.actionbar_back), (TextView) findViewById(R.id.actionbar_mark),
                (TextView) findViewById(R.id.actionbar_share));
        // Runs last because its response handler uses the adapter and actionBarUtil, which are
        // created above.
        getActivityDetail();
    }

    //获取活动详情
    private void getActivityDetail() {
        // A logged-in user is identified by userType 0 and the stored user id; otherwise userType
        // 1 and the device id are sent.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
            params.put("userType", 0);
            params.put("value", sp.getString("user_id", null));
        } else {
            params.put("userType", 1);
            params.put("value", app.deviceId);
        }
        params.put("activityID", activityId);
        post(CityActivity.GetCityActivityDetail_1_2, params, this);
        showProgressDialog("加载中……");
    }

    @Override
    public void onResponse(ResponseBean response) {
        // Only the detail request reports to this listener; the nearby, share and bookmark
        // requests use their own anonymous listeners.
        if (response.getMethod() == CityActivity.GetCityActivityDetail_1_2) {
            hideProgressDialog();
            activityBean = JSON.parseObject(response.getBody(), ActivityBean.class);
            if (activityBean != null) {
                detailAdapter.refreshData(activityBean);
                // The booking button shows only when orderType is 1 and an order URL exists. The
                // list then gets 44dp of bottom padding so its last rows can scroll clear of the
                // button.
                if (activityBean.getOrderType() == 1 && !TextUtils.isEmpty(activityBean.getOrderUrl())) {
                    detailRecyclerView.setPadding(0, 0, 0, DisplayUtil.dp2px(44));
                    bookingBtn.setVisibility(View.VISIBLE);
                } else {
                    bookingBtn.setVisibility(View.GONE);
                }
                isMarked = activityBean.getIfColl() == 1;
                actionBarUtil.updateTopBtnColor(isMarked);
                // Chained after the detail answer because the nearby query needs this bean's
                // latitude, longitude and id.
                getNearByActivity();
            }else{
                toast("解析失败");
            }
        }
    }

    private void getNearByActivity(){
        Map<String,Object> params = new HashMap<>();
        params.put("latitude",activityBean.getLatitude());
        params.put("longitude",activityBean.getLongitude());
        params.put("status",1);
        params.put("type",3);
        params.put("fdObjectID",activityBean.getActivityID());
        // Asks for 5 places but shows at most 4. With 5 results index 4 is removed; with 3 results
        // all 3 stay.
        params.put("size",5);
        post(destination.GetPoiListByGeo, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if(response.getHead().getCode()==0){
                    List<SearchPoiResult> likelist = JSON.parseArray(response.getBody(), SearchPoiResult.class);
                    // An unparsable body still refreshes the nearby section with an empty list. A
                    // non-zero code leaves the section untouched.
                    if(likelist==null){
                        detailAdapter.refreshNearbyData(new ArrayList<SearchPoiResult>());
                    }else{
                        if(likelist.size() == 5){
                            //去掉最后一个
                            likelist.remove(4);
                        }
                        detailAdapter.refreshNearbyData(likelist);
                    }
                }
            }
        });
    }

    /**
     * Cached templates share at once. Otherwise, once details have loaded, the templates are
     * fetched behind a dialog. Success, non-zero code and network error all go on to startShare,
     * so sharing still opens with null templates if the fetch fails.
     */
    public void onClickShare(View v) {
        if (shareTemplateList != null) {
            startShare();
        } else if(activityBean!=null){
            if (shareRequestDialog == null) {
                shareRequestDialog = new ProgressDialog(this);
                shareRequestDialog.setMessage("正在请求...");
            }
            ContextUtil.safeShowDialog(shareRequestDialog, this);

            Map<String, Object> params = new HashMap<>();
            params.put("type", 3);
            params.put("id", activityBean.getActivityID()); // 活动id
            post(user.GetAppShareV2, params, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    ContextUtil.safeDismissDialog(shareRequestDialog, ActivityDetailActivity.this);

                    if (response.getHead().getCode() == 0) {
                        shareTemplateList = JSON.parseArray(response.getBody(), ShareTemplate.class);
                    }
                    startShare();
                }
            }, new HttpResponse.ErrorListener() {
                @Override
                public void onErrorResponse(Exception error) {
                    ContextUtil.safeDismissDialog(shareRequestDialog, ActivityDetailActivity.this);
                    startShare();
                }
            });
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
            shareUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Users who are not logged in are sent to LoginActivity instead. The request carries no target
     * state: the new bookmark state is read from the response's ifColl.
     */
    public void onClickMark(View v) {
        if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
            if(activityBean!=null){
                Map<String,Object> params = new HashMap<>();
                params.put("activityID",activityBean.getActivityID());
                params.put("userID",sp.getString("user_id",null));
                post(CityActivity.SetCityActivityCollection_1_2,params, new HttpResponse.Listener() {
                    @Override
                    public void onResponse(ResponseBean response) {
                        if(response.getHead().getCode()==0){
                            ActivityBean ab = JSON.parseObject(response.getBody(),ActivityBean.class);

                            if(ab.getIfColl()==1){
                                // The tagged true event goes out only when the activity becomes
                                // bookmarked, not when the bookmark is removed.
                                EventBus.getDefault().post(true, "com.torverex.zhoubianyou.action.BADGE_COLLECTION");
                                isMarked = true;
                            }else{
                                isMarked = false;
                            }
                            actionBarUtil.updateTopBtnColor(isMarked);
                        }else{
                            toast(response.getHead().getMessage());
                        }
                    }
                }, new HttpResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(Exception error) {
                        // The wording follows the state before the click: a marked activity
                        // reports that unbookmarking failed.
                        if(isMarked) {
                            toast("取消收藏失败");
                        }else{
                            toast("收藏失败");
                        }
                    }
                });
            }
        }else{
            start(LoginActivity.class);
        }
    }

    private class ActivityOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the booking button is handled; its click does nothing until details with an
            // order URL have loaded.
            switch (v.getId()){
                case R.id.activitydetail_booking:
                    if(activityBean!=null && !TextUtils.isEmpty(activityBean.getOrderUrl())){
                        Bundle data = new Bundle();
                        // The order URL passes through UrlUtil.getStatsUrl before it opens in
                        // WebViewActivity under the activity's name.
                        data.putSerializable("webview_parameter", new WebviewParameter(activityBean.getActivityName(),
                            UrlUtil.getStatsUrl(app, sp, activityBean.getOrderUrl())));
                        start(WebViewActivity.class, data);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareUtil != null) {
            shareUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void startShare() {
        // The template request answers asynchronously, so the activity may be finishing by then or
        // may still lack details; sharing is skipped in either case.
        if (isFinishing() || activityBean == null) {
            return;
        }

        // Type 3 matches the type sent in the template request. shareTemplateList may still be
        // null here.
        ShareInfoModel shareInfoModel = new ShareInfoModel(3);
        shareInfoModel.setActivityShareInfo(shareInfoModel.new ActivityShareInfo(activityBean.getActivityName(), activityBean.getHighlights()));
        shareInfoModel.setShareInfo(shareInfoModel.new ShareInfo(PicassoImageUtil.getThumbUrl(activityBean.getImgUrl(), PicassoImageUtil.DEFAULT_WIDTH, PicassoImageUtil.DEFAULT_QUALITY), UrlUtil.activity(activityBean.getActivityID())));

        shareUtil.startShare(shareInfoModel, shareTemplateList, null);
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        super.onNoNetworkReloadData();
        // After connectivity returns, the detail request runs again, and a good answer triggers
        // the nearby request again as well.
        getActivityDetail();
    }

    @Override
    public void onErrorResponse(Exception error) {
        // Only the detail request's failures reach this handler; the other requests have their own
        // error handling or none.
        super.onNetWorkErrorResponse(error);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the adapter add its own state, which init hands back through
        // detailAdapter.onCreate.
        detailAdapter.onSaveInstanceState(outState);
    }

    @Override
    public void onClickScrollToTop(View v) {
        super.onClickScrollToTop(v);
        if(detailRecyclerView != null) {
            detailRecyclerView.smoothScrollToPosition(0);
        }
    }

    private class activityScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            changeActionBarAlpha();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            changeActionBarAlpha();
        }

        private void changeActionBarAlpha() {
            // Uses row 0's offset. Example: a top row scrolled up by 120px has getTop() -120, so
            // onScroll receives 120. When row 0 has no holder, for instance after being recycled
            // off screen, the action bar keeps its last state.
            ActivityDetailAdapter.TopViewHolder topViewHolder = (ActivityDetailAdapter.TopViewHolder) detailRecyclerView.findViewHolderForAdapterPosition(0);
            View rootView = topViewHolder != null ? topViewHolder.rootView : null ;
            if(rootView != null) {
                final int topY = Math.abs(rootView.getTop());
                actionBarUtil.onScroll(topY);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter gets the same resume, pause and destroy calls as the activity.
        detailAdapter.onResume();
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        detailAdapter.onPause();
        app.analysisUtil.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(shareUtil != null) {
            // Releases the share helper's resources before the adapter is told the activity is
            // destroyed.
            shareUtil.clearShare();
        }
        if (detailAdapter != null) {
            detailAdapter.onDestroy();
        }
    }
}
