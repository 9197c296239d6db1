/*
 * Shows a paged list of search results with large images, loaded by posting search conditions
 * (current location, optional search id, sort choice from the popup, page number and size) and
 * rendering each response in a HomePageListAdapter. onResume starts the first load,
 * pull-to-refresh reloads page 1, and scrolling to the end requests the next page. All three paths
 * share pageIndex, so onResponse and onErrorResponse use it to decide whether to replace or append
 * rows and step it back when a later page fails. Tapping a row opens a detail screen chosen by the
 * row's type, and tapping a row's collect control posts a toggle request and updates that row from
 * the server's answer.
 */
package com.torverex.zhoubianyou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.HomePageListAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.ActivityCollection;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.OperateListParameter;
import com.torverex.zhoubianyou.entity.SearchRuleInfo;
import com.torverex.zhoubianyou.entity.ZoneBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.search;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.OperateOderPopWindow;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 通用列表（大图类型）
 */
public class OperateListBigImgActivity extends BaseActivity implements HttpResponse.Listener, KRefreshLayout.KOnRefreshListener,
        LoadMoreListView.LoadMoreListener, AdapterView.OnItemClickListener, HomePageListAdapter.HomeCollectItemOnClickListener,
        OperateOderPopWindow.PopItemOnClickListener,PopupWindow.OnDismissListener {

    /**
     * Sort popup; its selectedObj.first is sent as the sort value on every request.
     */
    private OperateOderPopWindow mOderPopWindow;
    private HomePageListAdapter adapter;
    private ConditonSearchParam searchParam;
    /**
     * One-based page number shared by refresh, load-more and the response handlers; it is advanced
     * before a load-more request and stepped back if that page fails.
     */
    private int pageIndex = 1;
    /**
     * A returned page shorter than this ends load-more.
     */
    private int pageSize = 20;
    /**
     * Together with hasLoadData this makes onResume request data on first display and again on
     * every resume until a successful response has arrived.
     */
    private boolean isFirstIn = true;
    private boolean hasLoadData = false;

    private View headerView;
    private TextView headerTitleTv;
    private DataCountParams countParams;
    private SearchRuleInfo ruleInfo;//列表规则对象
    /**
     * -1 means no search id was supplied, and getParam then leaves the search id unset.
     */
    private int searchId = -1;

    @BindView(R.id.actionbar_title)
    TextView barTitleView;
    @BindView(R.id.actionbar_right)
    IconTextView rightBarIconView;
    @BindView(R.id.swiperefreshlayout)
    KRefreshLayout swipeRefreshLayout;
    @BindView(R.id.listView)
    LoadMoreListView mListView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_operate_bigimg_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The list definition is required; without it the screen shows a toast and closes before
        // any view setup runs.
        OperateListParameter parameter = (OperateListParameter) getIntent().getSerializableExtra("search_ruleinfo");
        if (parameter == null) {
            toast("列表对象缺失");
            finish();
        } else {
            searchId = parameter.getSearchId();
            ruleInfo = parameter.getRuleInfo();
            // Built once here, then updated in getParam before every request with fresh location,
            // sort and paging values.
            searchParam = new ConditonSearchParam(App.getLongitude(), App.getLatitude(),
                    "", parameter.getCityParameter().getCityId());
            initActionBar();
            mOderPopWindow = new OperateOderPopWindow(this);
            mOderPopWindow.setPopItemOnClickListener(this);
            mOderPopWindow.setOnDismissListener(this);
            swipeRefreshLayout.setOnRefreshListener(this);

            adapter = new HomePageListAdapter(this, new ArrayList());
            adapter.setCollectItemOnClickListener(this);
            mListView.setAdapter(adapter);
            // Load-more starts disabled so the end-of-list listener cannot fire before the first
            // page has loaded.
            mListView.setLoadFinish();
            mListView.setLoadMoreListener(this);
            mListView.setOnItemClickListener(this);

            // Optional statistics parameters; when present they are tagged with the search id, and
            // a list-view record is written at once.
            countParams = (DataCountParams) getIntent().getParcelableExtra("data_count_params");
            if (countParams != null) {
                countParams.setListObjId(searchId);
                DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getListObjectData(countParams));
            }
        }
    }

    private void initListHeaderView() {
        String subTitle = ruleInfo.getSubTitle();
        // The header is added at most once and only when a subtitle exists; it is called on a
        // successful first page, so the header appears together with the data.
        if (!TextUtils.isEmpty(subTitle) && headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.listview_top_operate_bigimg, mListView, false);
            headerView.setOnClickListener(null);

            headerTitleTv = (TextView) headerView.findViewById(R.id.tv_header_title);
            headerTitleTv.setText(subTitle);
            // The header takes list position 0, which onItemClick offsets for.
            mListView.addHeaderView(headerView);
        }
    }

    private void initActionBar() {
        initStatusView(true);
        barTitleView.setText(ruleInfo.getName());
        rightBarIconView.setText(R.string.ic_fliter_orderby);
        rightBarIconView.setVisibility(View.VISIBLE);
        rightBarIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort popup opens only while no refresh is running, and the icon stays dimmed
                // to 0.5 until onDismiss restores it.
                if (!swipeRefreshLayout.isRefreshing()) {
                    mOderPopWindow.showPopWindow(barTitleView);
                    rightBarIconView.setAlpha(0.5f);
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        rightBarIconView.setAlpha(1.0f);
    }

    private void postData() {
        post(search.GetSearchResultByConditon, getParam().getMap(), this);
    }

    private ConditonSearchParam getParam() {
        // Sort falls back to -1 when the popup has not been created.
        int sort = mOderPopWindow == null ? -1 : mOderPopWindow.selectedObj.first;
        // Location is refreshed on every request, so a refresh after moving uses the new position.
        searchParam.setLongitude(App.getLongitude());
        searchParam.setLatitude(App.getLatitude());
        if (searchId != -1) {
            searchParam.setSearchID(searchId);
        }
        searchParam.setSort(sort);
        searchParam.setPage(pageIndex);
        searchParam.setLimit(pageSize);
        return searchParam;
    }

    @Override
    public void onRefresh() {
        // While a load-more is in flight, the refresh is cancelled at once rather than sent, so
        // two requests never compete for pageIndex.
        if (mListView.isLoadingMore()) {
            swipeRefreshLayout.finishRefreshWithAnimEnd();
        } else {
            pageIndex = 1;
            postData();
        }
    }

    @Override
    public void onLoadingMore() {
        // Load-more is skipped during a refresh. For example, after page 2 has loaded, this
        // requests page 3.
        if (!swipeRefreshLayout.isRefreshing()) {
            pageIndex++;
            postData();
        }
    }

    @Override
    public void onResponse(ResponseBean response) {
        // A head code of 0 marks success, and any other code shows the server message.
        if (response.getHead().getCode() == 0) {
            hasLoadData = true;
            List<ConditonSearchResult> list = JSON.parseArray(response.getBody(), ConditonSearchResult.class);
            if (list != null && list.size() > 0) {
                List<ConditonSearchResult> dataList = filterData(list);
                // The filtered list only decides whether any row has a handled type; the adapter
                // is given the full page.
                if (dataList.size() > 0) {
                    if (pageIndex == 1) {
                        swipeRefreshLayout.finishRefreshWithAnimEnd();
                        initListHeaderView();
                        adapter.refreshData(list);
                    } else {
                        adapter.addDatas(list);
                    }
                    // With pageSize 20, a page of 20 rows keeps load-more enabled, while a page of
                    // 7 marks the end.
                    if (list.size() < pageSize) {
                        mListView.setLoadFinish();
                    } else {
                        mListView.setLoadSuccess();
                    }
                } else {
                    // When no row on the page has a handled type, the refresh animation stops and
                    // load-more ends, whatever the page number.
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                    mListView.setLoadFinish();
                }
            } else {
                // An empty first page clears old rows and shows the no-data view; an empty later
                // page only ends load-more.
                if (pageIndex == 1) {
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                    adapter.clearData();
                    showNoDataView();
                } else {
                    mListView.setLoadFinish();
                }
            }
        } else {
            toast(response.getHead().getMessage());
            if (pageIndex == 1) {
                swipeRefreshLayout.finishRefreshWithAnimEnd();
            } else {
                // Stepping back lets the next load-more retry the same page: if page 3 fails,
                // pageIndex returns to 2 and the retry asks for 3 again.
                pageIndex--;
                mListView.setLoadFailed();
            }
        }
    }

    @Override
    public void onErrorResponse(Exception error) {
        // A first-page failure goes to the base class network-error handling, while a later-page
        // failure rolls back pageIndex and shows the load-failed state.
        if (pageIndex == 1) {
            super.onNetWorkErrorResponse(error);
            swipeRefreshLayout.finishRefreshWithAnimEnd();
        } else if (pageIndex > 1) {
            pageIndex--;
            mListView.setLoadFailed();
        }
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        // After connectivity returns, the spinner is shown and the current page is requested
        // again.
        swipeRefreshLayout.setRefreshing(true);
        postData();
        super.onNoNetworkReloadData();
    }

    /**
     * 筛选项点击事件
     */
    @Override
    public void popItemOnClick(Pair pair, int position) {
        // Distance is shown in rows only for popup position 4; any new sort choice restarts at
        // page 1 with the spinner shown.
        adapter.setShowDistance(position == 4);
        // Scrolls to the top only when there are rows, so the reloaded first page starts in view.
        if(adapter.getCount() > 0){
            mListView.setSelection(0);
        }
        swipeRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        postData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a header, list position 1 maps to adapter index 0. The bounds check drops taps on
        // the header (index -1) and on anything past the last row.
        int index = headerView == null ? position : position - 1;
        if (index < adapter.getCount() && index >= 0) {
            // The tapped index is recorded in the statistics parameters before they are handed to
            // the detail screen.
            if (countParams != null) {
                countParams.setObjIndex(index);
            }
            ConditonSearchResult result = (ConditonSearchResult) adapter.getItem(index);
            if (result != null) {
                // Types 12 and 2 both open the hotel detail; types other than 1, 2, 3 and 12 do
                // nothing.
                switch (result.getType()) {
                    case 1:
                        startSpotDetailActivity(result.getId(), result.getName(), countParams);
                        break;
                    case 12:
                    case 2:
                        startHotelDetailActivity(result.getId(), result.getName(), countParams);
                        break;
                    case 3:
                        startActivityDetailActivity(result.getId(), result.getName(), countParams);
                        break;
                }
            }
        }
    }

    @Override
    public void onItemClickForCollect(int itemType, final int itemId, final boolean isMraked,final int position) {
        // Collect taps are ignored during a refresh, while the rows may be replaced.
        if (!swipeRefreshLayout.isRefreshing()) {
            // Types 1 and 2 share the zone collection endpoint, and type 3 uses the activity
            // endpoint; other types, including 12, are ignored.
            switch (itemType) {
                case 1:
                case 2:
                    sendMarkSpotAndHotelPost(itemId, isMraked, position);
                    break;
                case 3:
                    sendMarkActivityPost(itemId, isMraked, position);
                    break;
            }
        }
    }

    private void sendMarkActivityPost(int activityId, final boolean isMarked, final int position) {
        // Without a stored user id the login screen opens instead of sending the request.
        String uid = sp.getString("user_id", null);
        if (!TextUtils.isEmpty(uid)) {
            showProgressDialog("正在处理...");
            Map map = new HashMap();
            map.put("activityID", activityId);
            map.put("IMEI", app.deviceId);
            post(CityActivity.SetCityActivityCollection_1_2, map, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    hideProgressDialog();
                    if (response.getHead().getCode() == 0) {
                        ActivityCollection actColl = JSON.parseObject(response.getBody(), ActivityCollection.class);
                        // The row takes the collected state returned by the server rather than the
                        // inverse of isMarked, and the badge event is posted only when the item
                        // ends up collected.
                        adapter.updateMarkState(position, actColl.isIfColl());
                        if (actColl.isIfColl()) {
                            EventBus.getDefault().post(true, "com.torverex.zhoubianyou.action.BADGE_COLLECTION");
                        }
                    }
                }
            }, new HttpResponse.ErrorListener() {
                @Override
                public void onErrorResponse(Exception error) {
                    hideProgressDialog();
                    // isMarked, the state before the tap, picks which failure message is shown.
                    if (isMarked) {
                        toast("取消收藏失败");
                    } else {
                        toast("收藏失败");
                    }
                }
            });
        } else {
            start(LoginActivity.class);
        }
    }

    private void sendMarkSpotAndHotelPost(int zoneId, final boolean isMarked, final int position) {
        String uid = sp.getString("user_id", null);
        if (!TextUtils.isEmpty(uid)) {
            showProgressDialog("正在处理...");
            Map map = new HashMap();
            map.put("zoneID", zoneId);
            post(CityActivity.SetZoneCollection, map, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    hideProgressDialog();
                    if (response.getHead().getCode() == 0) {
                        ZoneBean zoneBean = JSON.parseObject(response.getBody(), ZoneBean.class);
                        // An ifColl value of 1 marks the zone as collected, and any other value as
                        // not collected.
                        if (zoneBean.getIfColl() == 1) {
                            adapter.updateMarkState(position, true);
                            EventBus.getDefault().post(true, "com.torverex.zhoubianyou.action.BADGE_COLLECTION");
                        } else {
                            adapter.updateMarkState(position, false);
                        }
                    }
                }
            }, new HttpResponse.ErrorListener() {
                @Override
                public void onErrorResponse(Exception error) {
                    hideProgressDialog();
                    if (isMarked) {
                        toast("取消收藏失败");
                    } else {
                        toast("收藏失败");
                    }
                }
            });
        } else {
            start(LoginActivity.class);
        }
    }

    /**
     * Keeps rows of types 12, 1, 2 and 3 in their original order, dropping all others; null or
     * empty input gives an empty list, never null.
     */
    private List<ConditonSearchResult> filterData(List<ConditonSearchResult> list) {
        List<ConditonSearchResult> returnList = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (ConditonSearchResult result : list) {
                switch (result.getType()) {//1景区 2酒店 3活动
                    case 12:
                    case 1:
                    case 2:
                    case 3:
                        returnList.add(returnList.size(), result);
                        break;
                }
            }
        }
        return returnList;
    }

    @Override
    public void onClickBack(View v) {
        onBackPressed();
    }

    @Override
    public void onClickScrollToTop(View v) {
        super.onClickScrollToTop(v);
        // The list view may already be cleared by unbinding, hence the null check.
        if (mListView != null) {
            mListView.smoothScrollToPosition(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFirstIn is cleared at once, but hasLoadData stays false until a successful response,
        // so each resume retries until one load succeeds.
        if (isFirstIn || !hasLoadData) {
            // Posted so it runs after the refresh layout is attached; the check skips the request
            // if a refresh or load-more is already running.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!swipeRefreshLayout.isRefreshing() && !mListView.isLoadingMore()) {
                        swipeRefreshLayout.setRefreshing(true);
                        postData();
                    }
                }
            });
            isFirstIn = false;
        }
        // Analytics resume is paired with the pause call in onPause.
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }
}
