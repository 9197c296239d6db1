/*
 * Shows a paged, pull-to-refresh list of spot results fetched with
 * search.GetSearchResultByConditon, using a query built from the fragment arguments and the
 * filter-bar choices. init reads the DiscoverParameter and prepares the adapter and one reusable
 * query object. The first time the page becomes visible, showLoadData builds the filter dialogs
 * and requests page 1. The bar's list and adapter arrive through initFliter and must be set before
 * any filter event or filtered query runs. Each dialog listener writes shared filter fields, flips
 * its bar item's highlight and calls fliterChanged to restart at page 1, while onResponse and
 * onErrorResponse merge pages or step pageIndex back.
 */
package com.torverex.zhoubianyou.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.DiscoverRecommendActivity;
import com.torverex.zhoubianyou.adapter.DiscoverRecommendFliterAdapter;
import com.torverex.zhoubianyou.adapter.DiscoverRecommendSpotHotelAdapter;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DiscoverParameter;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliter;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliterPlace;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.search;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.widget.DiscoverRecommendFliterCustomDialog;
import com.torverex.zhoubianyou.widget.DiscoverRecommendFliterPlaceDialog;
import com.torverex.zhoubianyou.widget.DiscoverRecommendFliterSortDialog;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 景点推荐列表Fragment
 */
public class DiscoverRecommendSpotFragment extends BaseFragment implements
        KRefreshLayout.KOnRefreshListener, HttpResponse.Listener {

    /**
     * Filled by the generated binding class and nulled again on unbind, which is why showLoadData
     * and scrollToTop check these views for null.
     */
    @BindView(R.id.discoverrecommend_swiperefreshlayout)
    KRefreshLayout swipeRefreshLayout;

    @BindView(R.id.discoverrecommend_loadmorelistview)
    LoadMoreListView loadMoreListView;

    private DiscoverRecommendSpotHotelAdapter spotAdapter;
    /**
     * Filter bar items shared with the bar's adapter: item 0 drives the hold-time flag, the last
     * item is order-by and the one before it is the sort dialog, with the place item at 1 only in
     * the four-item bar.
     */
    private List<DiscoverRecommendFliter> fliterList;
    private DiscoverRecommendFliterAdapter fliterAdapter;

    //是否创建
    private boolean isCreated = false;
    //是否界面可见
    private boolean isShow = false;
    //是否第一次进入
    private boolean isFirstIn = true;

    //是否附近的景点
    private boolean isNearBy = false;
    //是否已经加载过数据
    private boolean hasLoadData = false;

    //是否已经初始化筛选栏
    private boolean isInitFliter = false;
    //是否已经设置城市型景点
    private boolean isSetCityType = false;

    //筛选参数
    private String giftcardStr = "0";
    /**
     * Filter values are sent as strings where "0" means nothing chosen; pageIndex starts at 1, and
     * pageSize 20 also decides when load-more is finished.
     */
    private String cashStr = "0";
    private String spotlevelStr = "0";
    private String conditionCityID = "0";
    private String userTypeID = "0";
    private String destinationID = "0";
    private int orderbyInt = 0;
    private int pageIndex = 1;
    private int pageSize = 20;

    //初始化筛选栏长度
    private int fliterLength;
    //是否从搜索页进入
    private boolean isFromSearchPage = false;
    //是否我的当地页面
    private boolean isLocalPage = false;
    //搜索类别
    private int searchpageHitType;
    /**
     * Used with searchpageHitType in getSearchParam: types 1 to 4 send this id as the city,
     * destination, user type or tag id.
     */
    private int searchpageHitId;

    //搜索ID
    private int searchId = -1;
    //搜索关键字
    private String searchKeyWord;

    //Dialog
    private DiscoverRecommendFliterCustomDialog orderByDialog;
    private DiscoverRecommendFliterSortDialog sortDialog;
    private DiscoverRecommendFliterPlaceDialog placeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isCreated = true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discover_recommend;
    }

    @Override
    protected void init() {

        // getArguments() is dereferenced, so arguments must be set; only a missing parcelable
        // falls back to a default DiscoverParameter.
        DiscoverParameter parameter = getArguments().getParcelable(
                "discoverrecommend_parameter");

        if (null == parameter) {
            parameter = new DiscoverParameter();
        }

        this.isNearBy = parameter.isNearBy();
        this.searchId = parameter.getSearchId();
        this.isFromSearchPage = parameter.isFromSearchPage();
        this.searchKeyWord = parameter.getSearchKeyword();
        this.isLocalPage = parameter.isLocalPage();

        int cityId = parameter.getCityParameter().getCityId();

        int defaultOrderBy = parameter.getDefaultOrderBy();

        // The default order is taken only when the first tab is selected and the value is neither
        // -1 nor 0, e.g. selectItem 0 with default 3 gives 3, selectItem 1 leaves 0; the nearby
        // branch below overrides it with 5, and initDialogData may reset it to 0.
        if ((parameter.getSelectItem() == 0)
                && (defaultOrderBy != -1 && defaultOrderBy != 0)) {
            orderbyInt = defaultOrderBy;
        }

        this.swipeRefreshLayout.setOnRefreshListener(this);

        spotAdapter = new DiscoverRecommendSpotHotelAdapter(getActivity(),
                new ArrayList<ConditonSearchResult>(), loadMoreListView);
        // City names are shown on every page except the local page.
        spotAdapter.setShowCity(!isLocalPage);
        loadMoreListView.setAdapter(spotAdapter);

        loadMoreListView.setLoadMoreListener(new SpotLoadMoreListener());
        loadMoreListView.setOnItemClickListener(new SpotItemClickListener());

        // This single query object is created once and then mutated by getSearchParam for every
        // request.
        this.params = new ConditonSearchParam(App.getLongitude(),
                App.getLatitude(), "1", cityId);

        if (isNearBy) {
            loadMoreListView.setPadding(0, 10, 0, 0);
            orderbyInt = 5;
        }

        // Search and local pages use a three-item bar without the place item, so fliterLength is 3
        // instead of 4 and bar indexes are counted from it.
        if (isFromSearchPage || isLocalPage) {
            this.fliterLength = 3;
            searchpageHitType = parameter.getSearchpageHitType();
            searchpageHitId = parameter.getSearchpageHitId();
        } else {
            this.fliterLength = 4;
        }

        // If the page became visible before the views were bound, setUserVisibleHint could not
        // load, so the first load starts here.
        if (isShow) {
            showLoadData();
        }

    }

    /**
     * Only the first call is kept; later calls with another list or adapter are ignored.
     */
    public void initFliter(List<DiscoverRecommendFliter> list,
                           DiscoverRecommendFliterAdapter adapter) {

        if (!isInitFliter) {
            this.fliterList = list;
            this.fliterAdapter = adapter;
            isInitFliter = true;
        }
    }

    private void initDialogData() {

        // The place dialog exists only in the four-item bar; it is filled by the host activity,
        // which must be a DiscoverRecommendActivity or the cast fails.
        if (!isFromSearchPage && !isLocalPage) {
            // 地址
            placeDialog = new DiscoverRecommendFliterPlaceDialog(getActivity());
            ((DiscoverRecommendActivity) getActivity())
                    .setPlaceData(placeDialog);
            placeDialog.setDialogType(2);
            placeDialog.setFliterPlaceItemClickListener(new SpotPlaceItemClickListener());
        }

        // 筛选
        sortDialog = new DiscoverRecommendFliterSortDialog(getActivity(), DiscoverRecommendFliterSortDialog.SPOTTYPE);
        // setSpotCityType reports whether the city types could be set; a false result is retried
        // every time the sort item is tapped.
        isSetCityType = ((DiscoverRecommendActivity) getActivity())
                .setSpotCityType(sortDialog);
        sortDialog.setFliterSortOptionChangedListener(new SpotOptionChangedListener());

        // A keyword search (hit type 0) gets the search-type order dialog and keeps orderbyInt
        // unchanged, while getSearchParam sends sort -1 for such queries; other pages get the spot
        // dialog, and an order it cannot preselect falls back to 0.
        if ((isFromSearchPage || isLocalPage) && (searchpageHitType == 0)) {
            orderByDialog = new DiscoverRecommendFliterCustomDialog(getActivity(), DiscoverRecommendFliterCustomDialog.SEARCHTYPE);
        } else {
            orderByDialog = new DiscoverRecommendFliterCustomDialog(getActivity(), DiscoverRecommendFliterCustomDialog.SPOTTYPE);
            // 排序
            if (!orderByDialog.setDefaultOrderBy(orderbyInt)) {
                orderbyInt = 0;
            }
        }

        orderByDialog
                .setFliterOrderByChangedListener(new SpotOrderByChangedListener());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 with the current filters.
        pageIndex = 1;
        postSpotData();
    }

    private class SpotOrderByChangedListener implements
            DiscoverRecommendFliterCustomDialog.FliterOrderByChangedListener {
        @Override
        public void onOrderByChanged(int orderby) {
            LogUtil.d("onOrderByChanged", orderby + "");
            orderbyInt = orderby;
            // Order 0 counts as no choice, so the last bar item is highlighted only for a non-zero
            // order.
            if (orderbyInt == 0) {
                fliterList.get(fliterLength - 1).setIsSelect(false);
            } else {
                fliterList.get(fliterLength - 1).setIsSelect(true);
            }
            fliterChanged();
        }
    }

    public class SpotFliterItemClickListener implements
            AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // While a refresh or load-more request is running, taps only show a toast, so filters
            // cannot change under a pending page.
            if ((!swipeRefreshLayout.isRefreshing())
                    && (!loadMoreListView.isLoadingMore())) {

                // Positions follow the bar layout: in the three-item bar 1 is sort and 2 is order,
                // in the four-item bar 1 is place, 2 sort and 3 order; position 0 toggles item 0
                // and reloads at once.
                if (isFromSearchPage || isLocalPage) {
                    switch (position) {
                        case 0:
                            if(fliterList.get(0).isSelect()){
                                fliterList.get(0).setIsSelect(false);
                            }else{
                                fliterList.get(0).setIsSelect(true);
                            }
                            fliterChanged();
                            break;
                        case 1:
                            if (isSetCityType == false) {
                                isSetCityType = ((DiscoverRecommendActivity) getActivity())
                                        .setSpotCityType(sortDialog);
                            }
                            ContextUtil.safeShowDialog(sortDialog, getActivity());
                            break;
                        case 2:
                            ContextUtil.safeShowDialog(orderByDialog, getActivity());
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            if(fliterList.get(0).isSelect()){
                                fliterList.get(0).setIsSelect(false);
                            }else{
                                fliterList.get(0).setIsSelect(true);
                            }
                            fliterChanged();
                            break;
                        case 1:
                            ((DiscoverRecommendActivity) getActivity())
                                    .setPlaceData(placeDialog);
                            ContextUtil.safeShowDialog(placeDialog, getActivity());
                            break;
                        case 2:
                            if (isSetCityType == false) {
                                isSetCityType = ((DiscoverRecommendActivity) getActivity())
                                        .setSpotCityType(sortDialog);
                            }
                            ContextUtil.safeShowDialog(sortDialog, getActivity());
                            break;
                        case 3:
                            ContextUtil.safeShowDialog(orderByDialog, getActivity());
                            break;
                    }
                }
            } else {
                toast("正在加载数据中……");
            }
        }
    }

    private class SpotOptionChangedListener implements
            DiscoverRecommendFliterSortDialog.FliterSortOptionChangedListener {
        @Override
        public void onOptionChanged(HashMap<String, String> params) {
            LogUtil.d("onOptionChanged", params.toString());

            // Only the four known keys are read; a key absent from the map keeps its earlier value
            // and unknown keys are ignored.
            Iterator iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                if (entry.getKey().equals("giftcard")) {
                    giftcardStr = (String) entry.getValue();
                } else if (entry.getKey().equals("cash")) {
                    cashStr = (String) entry.getValue();
                } else if (entry.getKey().equals("spotlevel")) {
                    spotlevelStr = (String) entry.getValue();
                } else if (entry.getKey().equals("spottype")) {
                    userTypeID = (String) entry.getValue();
                }
            }

            // The sort item, second to last, is highlighted when any of the four values differs
            // from "0", e.g. spotlevel "3" with the rest "0" highlights it.
            if (giftcardStr.equals("0") && cashStr.equals("0")
                    && spotlevelStr.equals("0") && userTypeID.equals("0")) {
                fliterList.get(fliterLength - 2).setIsSelect(false);
            } else {
                fliterList.get(fliterLength - 2).setIsSelect(true);
            }

            fliterChanged();
        }
    }

    private class SpotPlaceItemClickListener implements
            DiscoverRecommendFliterPlaceDialog.FliterPlaceItemClickListener {
        @Override
        public void onItemSelectChanged(DiscoverRecommendFliterPlace place) {
            // A null place is ignored and causes no reload.
            if (place != null) {
                LogUtil.d("onItemSelectChanged", place.toString());
                // Type 1 sets the city and clears the destination, type 2 does the reverse, so at
                // most one of them is non-zero; any other type leaves both unchanged but still
                // reloads.
                if (place.getPlaceType() == 1) {
                    conditionCityID = String.valueOf(place.getPlaceId());
                    destinationID = "0";
                } else if (place.getPlaceType() == 2) {
                    destinationID = String.valueOf(place.getPlaceId());
                    conditionCityID = "0";
                }

                // Index 1 is the place item, which exists only in the four-item bar where this
                // dialog is created.
                if (conditionCityID.equals("0") && destinationID.equals("0")) {
                    fliterList.get(1).setIsSelect(false);
                } else {
                    fliterList.get(1).setIsSelect(true);
                }
                fliterChanged();
            }
        }
    }

    private void fliterChanged() {
        // Redraws the bar highlights, then restarts at page 1; the list jumps to the top only when
        // it has more than one row.
        fliterAdapter.notifyDataSetChanged();
        this.pageIndex = 1;
        // 跳至顶部
        if (spotAdapter != null && spotAdapter.getCount() > 1) {
            loadMoreListView.setSelection(0);
        }
        swipeRefreshLayout.setRefreshing(true);
        postSpotData();
    }

    private void postSpotData() {

        // Clears any special layout the base class shows before each request; this fragment
        // receives the result in onResponse or onErrorResponse.
        this.hideSpecialLayout();
        post(search.GetSearchResultByConditon, getSearchParam().getMap(), this);

    }

    private ConditonSearchParam params;

    public ConditonSearchParam getSearchParam() {

        // Because the same object is reused, any field a branch below does not set keeps the value
        // from an earlier call.
        this.params.setLatitude(App.getLatitude());
        this.params.setLongitude(App.getLongitude());

        // Nearby lists send only cityRange 0 and the sort, a search id sends only that id, and
        // otherwise the full filter set is sent.
        if (this.isNearBy) {
            this.params.setCityRange(0);
            this.params.setSort(orderbyInt);
        } else {
            if (searchId != -1) {
                this.params.setSearchID(searchId);
            } else {
                // Reads item 0 of the filter list, so initFliter must have run before this branch.
                this.params.setHoldTime((fliterList.get(0).isSelect() ? "1"
                        : "0"));
                this.params.setUserTypeID(userTypeID);
                this.params.setStar(spotlevelStr);

                // Gift card and cash flags merge into one discount value: both "0" gives "0", both
                // "1" gives "1,2", otherwise giftcard "1" gives "1" and cash "1" gives "2".
                if (giftcardStr.equals("0") && cashStr.equals("0")) {
                    this.params.setDiscount("0");
                } else if (giftcardStr.equals("1") && cashStr.equals("1")) {
                    this.params.setDiscount("1,2");
                } else if (giftcardStr.equals("1")) {
                    this.params.setDiscount("1");
                } else if (cashStr.equals("1")) {
                    this.params.setDiscount("2");
                }

                this.params.setSort(orderbyInt);

                // The main page sends range 2 when no city is chosen and range 4 with the chosen
                // city; the destination is always sent, "0" when none.
                if (!isFromSearchPage && !isLocalPage) {
                    if (conditionCityID.equals("0")) {
                        this.params.setCityRange(2);
                    } else {
                        this.params.setCityRange(4);
                        this.params.setConditionCityID(conditionCityID);
                    }

                    this.params.setDestinationID(destinationID);
                } else {

                    if (isFromSearchPage) {
                        this.params.setCityRange(0);
                    } else {
                        this.params.setCityRange(1);
                    }

                    // The hit type adds one condition: type 0 sends the keyword and replaces the
                    // sort with -1, type 1 narrows to the hit city with range 4, type 2 sets the
                    // destination, type 3 uses the hit id as user type only while the sort dialog
                    // left it at "0", type 4 sets the tag.
                    switch (searchpageHitType) {
                        case 0:
                            this.params.setSort(-1);
                            this.params.setKeyword(searchKeyWord);
                            break;
                        case 1:
                            this.params.setCityRange(4);
                            this.params.setConditionCityID(String
                                    .valueOf(searchpageHitId));
                            break;
                        case 2:
                            this.params.setDestinationID(String
                                    .valueOf(searchpageHitId));
                            break;
                        case 3:
                            if (userTypeID.equals("0")) {
                                this.params
                                        .setUserTypeID(String
                                                .valueOf(searchpageHitId));
                            }
                            break;
                        case 4:
                            this.params.setTagTypeID(String
                                    .valueOf(searchpageHitId));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // Paging is set last, so every branch sends the current page and a limit of 20.
        this.params.setPage(pageIndex);
        this.params.setLimit(pageSize);

        return this.params;
    }

    @Override
    public void onResponse(ResponseBean response) {
        // Code 0 marks success; any other code shows the server's message.
        if (response.getHead().getCode() == 0) {
            hasLoadData = true;
            List<ConditonSearchResult> list = JSON.parseArray(
                    response.getBody(), ConditonSearchResult.class);
            // Page 1 replaces the adapter data and later pages append; a page shorter than
            // pageSize ends load-more, e.g. 13 rows marks the list finished while 20 rows lets the
            // next page load.
            if (list != null && list.size() > 0) {

                if (pageIndex == 1) {
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                    spotAdapter.refreshData(list);
                } else {
                    spotAdapter.addData(list);
                }
                if (list.size() < pageSize) {
                    loadMoreListView.setLoadFinish();
                } else {
                    loadMoreListView.setLoadSuccess();
                }
            } else {
                // An empty first page clears the list and shows the no-data view; an empty later
                // page just ends loading.
                if (pageIndex == 1) {
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                    spotAdapter.clearData();
                    showNoDataView();
                } else {
                    loadMoreListView.setLoadFinish();
                }
            }
        } else {
            toast(response.getHead().getMessage());
            if (pageIndex == 1) {
                swipeRefreshLayout.finishRefreshWithAnimEnd();
            } else if (pageIndex > 1) {
                pageIndex--;
                loadMoreListView.setLoadFailed();
            }
        }
    }

    @Override
    public void onErrorResponse(Exception err) {
        // A failed first page goes to the base network-error handling; a failed later page goes to
        // the plain error handler and rolls pageIndex back as onResponse does.
        if (pageIndex == 1) {
            super.onNetWorkErrorResponse(err);
            swipeRefreshLayout.finishRefreshWithAnimEnd();
        } else if (pageIndex > 1) {
            super.onErrorResponse(err);
            pageIndex--;
            loadMoreListView.setLoadFailed();
        }
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        // Retries with the current page and filters, showing the refresh indicator first.
        swipeRefreshLayout.setRefreshing(true);
        postSpotData();
        super.onNoNetworkReloadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded so init can start the first load when visibility arrives before the views are
        // bound.
        isShow = isVisibleToUser;
        if (isVisibleToUser) {
            showLoadData();
        }
        if ((!isFirstIn) && isNearBy) {
        }
    }

    private void showLoadData() {
        // Loads only once views are bound, and only on the first visible call or while no request
        // has succeeded yet; dialogs are built on the first call only.
        if (swipeRefreshLayout != null && (isFirstIn || !hasLoadData)) {
            if (isFirstIn) {
                initDialogData();
            }

            // Posted to the refresh layout's queue and skipped if a refresh or load-more is
            // already running, so repeated visibility events do not send duplicate page-1
            // requests.
            swipeRefreshLayout.post(new Runnable() {

                @Override
                public void run() {
                    if ((!swipeRefreshLayout.isRefreshing())
                            && (!loadMoreListView.isLoadingMore())) {
                        swipeRefreshLayout.setRefreshing(true);
                        postSpotData();
                    }
                }
            });
            // Cleared before the posted task runs, so later visible calls reload only while
            // hasLoadData is false.
            isFirstIn = false;
        }
    }

    /**
     * 跳至顶部
     */
    public void scrollToTop() {
        if (this.loadMoreListView != null) {
            this.loadMoreListView.smoothScrollToPosition(0);
        }
    }

    private class SpotLoadMoreListener implements
            LoadMoreListView.LoadMoreListener {
        @Override
        public void onLoadingMore() {
            // The page is advanced before the request; onResponse and onErrorResponse step it back
            // on failure.
            pageIndex++;
            postSpotData();
        }
    }

    private class SpotItemClickListener implements
            AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // List positions include header views, so the header count is subtracted and checked
            // against the adapter size, e.g. with one header, position 1 is row 0 and position 0
            // is ignored.
            if (((position - loadMoreListView.getHeaderViewsCount()) >= 0)
                    && ((position - loadMoreListView.getHeaderViewsCount()) < spotAdapter
                    .getCount())) {

                ConditonSearchResult spot = (ConditonSearchResult) spotAdapter
                        .getItem(position
                                - loadMoreListView.getHeaderViewsCount()
                );

                if (spot != null) {
                    if (isNearBy) {
                        startSpotDetailActivity(spot.getId(), spot.getName(),
                                null);
                    } else {
                        startSpotDetailActivity(spot.getId(), spot.getName(),
                                null);
                    }
                }
            }
        }
    }
}
