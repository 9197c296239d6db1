/*
 * Loads a paged list of inns from the conditional-search endpoint and shows it in a
 * pull-to-refresh, load-more list. init reads the launch DiscoverParameter and fixes the mode:
 * nearby, saved search, search or local page, or home entry. The first visible showing builds the
 * filter dialogs and posts page 1. Dialog listeners write their choices into fields and call
 * fliterChanged, which restarts from page 1; onResponse and onErrorResponse then fill the adapter
 * and keep pageIndex consistent. fliterList and fliterAdapter come from the hosting activity
 * through initFliter, which must run before any filter-driven request, because getSearchParam and
 * fliterChanged both use them.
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
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DiscoverRecommendInnFragment extends BaseFragment implements
        KRefreshLayout.KOnRefreshListener, HttpResponse.Listener {
    @BindView(R.id.discoverrecommend_swiperefreshlayout)
    KRefreshLayout swipeRefreshLayout;
    @BindView(R.id.discoverrecommend_loadmorelistview)
    LoadMoreListView loadMoreListView;
    /*是否已经创建*/
    private boolean isCreated = false;
    /*是否可见*/
    private boolean isShow = false;
    /*是否第一次可见,专门用来第一次进入加载数据*/
    private boolean isFirstIn = true;
    /*是否附近*/
    private boolean isNearBy = false;
    /*是否加载过*/
    private boolean hasLoadData = false;
    /*是否初始化Fliter*/
    private boolean isInitFliter = false;
    /*是否从搜索页面进入*/
    private boolean isFromSearchPage = false;
    /*是不是本地页*/
    private boolean isLocalPage = false;
    /*送礼卡*/
    private String giftcardStr = "0";
    /*优惠券*/
    private String cashStr = "0";
    /*指定城市*/
    private String conditionCityID = "0";
    /*指定终点站*/
    private String destinationID = "0";
    /*排序方式*/
    private int orderbyInt = 0;
    /*页数*/
    private int pageIndex = 1;
    /**
     * Also the short-page threshold: a response with fewer rows than this ends load-more.
     */
    private int pageSize = 20;
    /*价格范围*/
    private int innMinPrice = -1;
    /**
     * -1 in both price bounds, together with "0" discounts, counts as no filter when the filter
     * chip state is worked out.
     */
    private int innMaxPrice = -1;
    /*搜索结果类表数据*/
    private int searchId = -1;
    /**
     * Sent only when searchHitType is 0.
     */
    private String searchKeyWord;
    /*适配器*/
    private DiscoverRecommendSpotHotelAdapter innAdapter;
    private DiscoverRecommendFliterAdapter fliterAdapter;
    /*fliter*/
    private List<DiscoverRecommendFliter> fliterList;
    private DiscoverRecommendFliterPlaceDialog placeDialog;
    private DiscoverRecommendFliterSortDialog sortDialog;
    private DiscoverRecommendFliterCustomDialog orderByDialog;
    /**
     * Chooses which request field receives searchHitId in getSearchParam; 0 sends the keyword
     * instead.
     */
    private int searchHitType = 0;
    private int searchHitId = 0;
    /**
     * 3 for search or local pages and 4 for home entry; the last two indices are always the filter
     * and sort chips.
     */
    private int fliterLength;

    /*当前fliter参数*/
    private ConditonSearchParam params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discover_recommend;
    }

    @Override
    protected void init() {
        // getArguments() must be non-null; a missing parcelable falls back to a
        // default-constructed parameter.
        DiscoverParameter parameter = getArguments().getParcelable("discoverrecommend_parameter");
        if (parameter == null) {
            parameter = new DiscoverParameter();
        }
        isNearBy = parameter.isNearBy();
        searchId = parameter.getSearchId();
        isFromSearchPage = parameter.isFromSearchPage();
        searchKeyWord = parameter.getSearchKeyword();
        isLocalPage = parameter.isLocalPage();
        int cityId = parameter.getCityParameter().getCityId();
        int defaultOrderBy = parameter.getDefaultOrderBy();
        // The launch default order is applied only in this exact case; otherwise orderbyInt stays
        // 0.
        if (parameter.getSelectItem() == 3 && defaultOrderBy != -1) {
            orderbyInt = defaultOrderBy;
        }

        swipeRefreshLayout.setOnRefreshListener(this);
        innAdapter = new DiscoverRecommendSpotHotelAdapter(getActivity(), new ArrayList<>(), loadMoreListView);
        innAdapter.setShowCity(!isLocalPage);
        loadMoreListView.setAdapter(innAdapter);
        loadMoreListView.setLoadMoreListener(new InnLoadMoreListener());
        loadMoreListView.setOnItemClickListener(new InnItemClickListener());
        // Built once and mutated on every request, so a field set in an earlier request stays set
        // unless a later branch overwrites it.
        params = new ConditonSearchParam(
                App.getLongitude(),
                App.getLatitude(),
                "12",
                cityId);
        if (isNearBy) {
            loadMoreListView.setPadding(0, 10, 0, 0);
            // Nearby mode always sorts by 5, overriding any default order applied above.
            orderbyInt = 5;
        }

        // Home entry has an extra region chip at index 1, hence one more filter slot.
        if (isFromSearchPage || isLocalPage) {
            fliterLength = 3;
            searchHitType = parameter.getSearchpageHitType();
            searchHitId = parameter.getSearchpageHitId();
        } else {//首页跳转过来
            fliterLength = 4;
        }

        // Covers the case where the fragment became visible before its views were ready; otherwise
        // setUserVisibleHint starts the first load.
        if (isShow) {
            showLoadData();
        }
    }

    /**
     * Only the first call is kept; later calls are ignored, so the list and adapter stay the ones
     * the activity first passed.
     */
    public void initFliter(List<DiscoverRecommendFliter> list, DiscoverRecommendFliterAdapter adapter) {
        if (!isInitFliter) {
            this.fliterList = list;
            this.fliterAdapter = adapter;
            isInitFliter = true;
        }
    }

    /**
     * Called once, from the first showLoadData; the place dialog exists only for home entry,
     * matching the region chip.
     */
    private void initDialogData() {
        if (!isFromSearchPage && !isLocalPage) {
            placeDialog = new DiscoverRecommendFliterPlaceDialog(getActivity());
            ((DiscoverRecommendActivity) getActivity()).setPlaceCityData(placeDialog);
            placeDialog.setFliterPlaceItemClickListener(new InnPlaceItemClickListener());
        }

        sortDialog = new DiscoverRecommendFliterSortDialog(getActivity(), DiscoverRecommendFliterSortDialog.INNTYPE);
        sortDialog.setFliterSortOptionChangedListener(new InnOptionChangedListener());

        if ((isFromSearchPage || isLocalPage) && searchHitType == 0) {
            //搜索页和本地页
            orderByDialog = new DiscoverRecommendFliterCustomDialog(getActivity(), DiscoverRecommendFliterCustomDialog.SEARCHTYPE);
        } else {
            orderByDialog = new DiscoverRecommendFliterCustomDialog(getActivity(), DiscoverRecommendFliterCustomDialog.INNTYPE);
            // If the dialog rejects the current order value, the fragment falls back to 0 so its
            // state matches what the dialog shows.
            if (!orderByDialog.setDefaultOrderBy(orderbyInt)) {
                orderbyInt = 0;
            }
        }
        orderByDialog.setFliterOrderByChangedListener(new InnOrderByChangedListener());
    }

    /**
     * Any filter change restarts paging at page 1 and shows the refresh spinner before posting.
     */
    private void fliterChanged() {
        fliterAdapter.notifyDataSetChanged();
        pageIndex = 1;
        if (innAdapter != null && innAdapter.getCount() > 1) {
            loadMoreListView.setSelection(0);
        }
        swipeRefreshLayout.setRefreshing(true);
        postInnData();
    }


    private void postInnData() {
        hideSpecialLayout();
        // The response comes back to this fragment's onResponse or onErrorResponse.
        post(search.GetSearchResultByConditon,
                getSearchParam().getMap(),
                this);
    }

    /**
     * Branch priority is nearby, then saved searchId, then filter state. Discount example:
     * giftcard "1" and cash "0" sends "1"; both "1" sends "1,2"; both "0" sends "0".
     */
    public ConditonSearchParam getSearchParam() {
        params.setLatitude(App.getLatitude());
        params.setLongitude(App.getLongitude());
        if (isNearBy) {
            params.setCityRange(0);
            params.setSort(orderbyInt);
        } else if (searchId != -1) {//搜索类表数据
            params.setSearchID(searchId);
        } else {
            //营业时间
            params.setHoldTime(fliterList.get(0).isSelect() ? "2" : "0");
            params.setLowestPrice(innMinPrice);//价格范围
            params.setHighestPrice(innMaxPrice);
            if (giftcardStr.equals("0") && cashStr.equals("0")) {
                params.setDiscount("0");
            } else if (giftcardStr.equals("1") && cashStr.equals("1")) {
                params.setDiscount("1,2");
            } else if (giftcardStr.equals("1")) {
                params.setDiscount("1");
            } else if (cashStr.equals("1")) {
                params.setDiscount("2");
            }
            params.setSort(orderbyInt);

            // City range is 0 for search pages and 1 for local pages before the hit type is
            // applied; hit type 1 overrides it with 4 plus the hit id as city.
            if (isFromSearchPage || isLocalPage) {
                if (isFromSearchPage) {
                    params.setCityRange(0);
                } else {
                    params.setCityRange(1);
                }
                switch (searchHitType) {
                    case 0:
                        // Keyword searches send sort -1 no matter which order the user picked.
                        params.setSort(-1);
                        params.setKeyword(searchKeyWord);
                        break;
                    case 1:
                        params.setCityRange(4);
                        params.setConditionCityID(String.valueOf(searchHitId));
                        break;
                    case 2:
                        params.setDestinationID(String.valueOf(searchHitId));
                        break;
                    case 3:
                        params.setUserTypeID(String.valueOf(searchHitId));
                        break;
                    case 4:
                        params.setTagTypeID(String.valueOf(searchHitId));
                        break;
                }
            } else {//首页跳转过来
                // "0" means no city was picked; the destination is always sent and is "0" when
                // none was chosen.
                if (conditionCityID.equals("0")) {
                    params.setCityRange(2);
                } else {//指定城市
                    params.setCityRange(4);
                    params.setConditionCityID(conditionCityID);
                }
                params.setDestinationID(destinationID);
            }
        }
        // Paging is set in every branch.
        params.setPage(pageIndex);
        params.setLimit(pageSize);
        return params;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        postInnData();
    }

    @Override
    public void onResponse(ResponseBean response) {
        // Code 0 is success; the body is a JSON array parsed into result rows.
        if (response.getHead().getCode() == 0) {
            hasLoadData = true;
            List<ConditonSearchResult> list = JSON.parseArray(response.getBody(), ConditonSearchResult.class);
            if (list != null && list.size() > 0) {
                // Page 1 replaces the list; later pages append to it.
                if (pageIndex == 1) {
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                    innAdapter.refreshData(list);
                } else {
                    innAdapter.addData(list);
                }
                // Example: 20 rows calls setLoadSuccess so more can load; 13 rows calls
                // setLoadFinish.
                if (list.size() < pageSize) {
                    loadMoreListView.setLoadFinish();
                } else {
                    loadMoreListView.setLoadSuccess();
                }
            } else {
                // An empty first page clears old rows and shows the no-data view; an empty later
                // page just ends load-more.
                if (pageIndex == 1) {
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                    innAdapter.clearData();
                    //显示转无数据页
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
                // InnLoadMoreListener raised pageIndex before posting, so this rolls it back.
                // Example: a failed page 3 resets to 2, and the next load-more asks for 3 again.
                pageIndex--;
                loadMoreListView.setLoadFailed();
            }
        }
    }

    @Override
    public void onErrorResponse(Exception err) {
        if (pageIndex == 1) {
            // First-page failures use the base class's network-error handling; later pages roll
            // back like a server error.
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
        // Returns false to the base class's check on toasting network errors.
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        // Retries with the current filters from page 1 or the current page, whichever pageIndex
        // holds.
        swipeRefreshLayout.setRefreshing(true);
        postInnData();
        super.onNoNetworkReloadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
        // May run before init has bound the views; showLoadData's null check guards that.
        if (isVisibleToUser) {
            showLoadData();
        }

        if (!isFirstIn && isNearBy) {
        }
    }

    private void showLoadData() {
        // Runs on the first showing, and on later showings until a successful response sets
        // hasLoadData.
        if (swipeRefreshLayout != null && (isFirstIn || !hasLoadData)) {
            if (isFirstIn) {
                initDialogData();
            }
            // Posting defers the request until the layout is attached; a refresh or load-more
            // already running skips it to avoid a duplicate request.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!swipeRefreshLayout.isRefreshing() && !loadMoreListView.isLoadingMore()) {
                        swipeRefreshLayout.setRefreshing(true);
                        postInnData();
                    }
                }
            });
            // Cleared at once, so the dialogs are built only once even if this first load fails.
            isFirstIn = false;
        }
    }

    public void scrollToTop() {
        if (loadMoreListView != null) {
            loadMoreListView.smoothScrollToPosition(0);
        }
    }

    private class InnLoadMoreListener implements LoadMoreListView.LoadMoreListener {
        @Override
        public void onLoadingMore() {
            // Incremented before posting; the failure paths in onResponse and onErrorResponse undo
            // it.
            pageIndex++;
            postInnData();
        }
    }

    /**
     * Positions follow the chip layout: with 3 chips they are open-now, filter, sort; with 4 they
     * are open-now, region, filter, sort.
     */
    public class InnFliterItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicks during a refresh or load-more only show a toast, so filters cannot change
            // mid-request.
            if (!swipeRefreshLayout.isRefreshing() && !loadMoreListView.isLoadingMore()) {
                if (isFromSearchPage || isLocalPage) {
                    switch (position) {
                        case 0://营业中
                            if (fliterList.get(0).isSelect()) {
                                fliterList.get(0).setIsSelect(false);
                            } else {
                                fliterList.get(0).setIsSelect(true);
                            }
                            fliterChanged();
                            break;
                        case 1://筛选
                            ContextUtil.safeShowDialog(sortDialog, getActivity());
                            break;
                        case 2://排序
                            ContextUtil.safeShowDialog(orderByDialog, getActivity());
                            break;
                    }
                } else {//首页跳转过来
                    switch (position) {
                        case 0://营业中
                            if (fliterList.get(0).isSelect()) {
                                fliterList.get(0).setIsSelect(false);
                            } else {
                                fliterList.get(0).setIsSelect(true);
                            }
                            fliterChanged();
                            break;
                        case 1://地区
                            ((DiscoverRecommendActivity) getActivity()).setPlaceCityData(placeDialog);
                            ContextUtil.safeShowDialog(placeDialog, getActivity());
                            break;
                        case 2://筛选
                            ContextUtil.safeShowDialog(sortDialog, getActivity());
                            break;
                        case 3://排序
                            ContextUtil.safeShowDialog(orderByDialog, getActivity());
                            break;
                    }
                }
            } else {
                toast("正在加载数据中……");
            }
        }
    }

    /**
     * Recognised keys update the fields and other keys are ignored; a non-numeric price value
     * makes Integer.valueOf throw NumberFormatException.
     */
    private class InnOptionChangedListener implements DiscoverRecommendFliterSortDialog.FliterSortOptionChangedListener {
        @Override
        public void onOptionChanged(HashMap<String, String> hashMap) {
            LogUtil.d("onOptionChanged", hashMap.toString());
            Set<Map.Entry<String, String>> set = hashMap.entrySet();
            for (Map.Entry<String, String> map : set) {
                if (map.getKey().equals("giftcard")) {
                    giftcardStr = map.getValue();
                } else if (map.getKey().equals("cash")) {
                    cashStr = map.getValue();
                } else if (map.getKey().equals("hotelminprice")) {
                    innMinPrice = Integer.valueOf(map.getValue());
                } else if (map.getKey().equals("hotelmaxprice")) {
                    innMaxPrice = Integer.valueOf(map.getValue());
                }
            }
            // The filter chip is at fliterLength - 2 (index 2 with 4 chips). It is marked when any
            // discount or price differs from its default.
            if (giftcardStr.equals("0") && cashStr.equals("0") && innMinPrice == -1 && innMaxPrice == -1) {
                fliterList.get(fliterLength - 2).setIsSelect(false);
            } else {
                fliterList.get(fliterLength - 2).setIsSelect(true);
            }
            fliterChanged();
        }
    }

    private class InnOrderByChangedListener implements DiscoverRecommendFliterCustomDialog.FliterOrderByChangedListener {
        @Override
        public void onOrderByChanged(int orderby) {
            LogUtil.d("onOrderByChanged", orderby + "");
            orderbyInt = orderby;
            if (orderbyInt == 0) {
                // The sort chip is last; order 0 counts as unsorted.
                fliterList.get(fliterLength - 1).setIsSelect(false);
            } else {
                fliterList.get(fliterLength - 1).setIsSelect(true);
            }
            fliterChanged();
        }
    }

    private class InnPlaceItemClickListener implements DiscoverRecommendFliterPlaceDialog.FliterPlaceItemClickListener {
        @Override
        public void onItemSelectChanged(DiscoverRecommendFliterPlace fliterPlace) {
            if (fliterPlace != null) {
                LogUtil.d("onItemSelectChanged", fliterPlace.toString());
                // Type 1 picks a city and type 2 a destination, each clearing the other; other
                // types leave both ids unchanged.
                if (fliterPlace.getPlaceType() == 1) {
                    conditionCityID = String.valueOf(fliterPlace.getPlaceId());
                    destinationID = "0";
                } else if (fliterPlace.getPlaceType() == 2) {
                    destinationID = String.valueOf(fliterPlace.getPlaceId());
                    conditionCityID = "0";
                }
                if (conditionCityID.equals("0") && destinationID.equals("0")) {
                    // Index 1 is the region chip, present only in the 4-chip home layout.
                    fliterList.get(1).setIsSelect(false);
                } else {
                    fliterList.get(1).setIsSelect(true);
                }
                fliterChanged();
            }
        }
    }

    private class InnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list position includes header views; subtracting them gives the adapter index,
            // and positions outside the adapter are ignored.
            int current = position - loadMoreListView.getHeaderViewsCount();
            if (current >= 0 && current < innAdapter.getCount()) {
                ConditonSearchResult item = (ConditonSearchResult) innAdapter.getItem(current);
                if (item != null) {
                    if (isNearBy) {
                        startHotelDetailActivity(item.getId(), item.getName(),null);
                    } else {
                        startHotelDetailActivity(item.getId(), item.getName(), null);
                    }
                }
            }
        }
    }
}
