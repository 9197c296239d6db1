/*
 * Shows a paged, pull-to-refresh list of group-buy search results and lets the user narrow it with
 * a row of filter tabs and dialogs. init reads a DiscoverParameter from the arguments, builds the
 * list adapter and one ConditonSearchParam, and picks a three- or four-tab layout. The host must
 * pass the tab list and its adapter through initFliter before any tab or dialog listener fires.
 * Every filter change resets pageIndex to 1 and calls postTuanData, which fills the request in
 * getSearchParam and posts it; onResponse and onErrorResponse then replace, append or roll back a
 * page. showLoadData holds off the first load until the fragment is visible and its views are
 * bound.
 */
package com.torverex.zhoubianyou.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.DiscoverRecommendActivity;
import com.torverex.zhoubianyou.adapter.DiscoverRecommendFliterAdapter;
import com.torverex.zhoubianyou.adapter.DiscoverRecommendTuanAdapter;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DiscoverParameter;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliter;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliterPlace;
import com.torverex.zhoubianyou.entity.TuanProduct;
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

public class DiscoverRecommendTuanFragment extends BaseFragment implements KRefreshLayout.KOnRefreshListener, HttpResponse.Listener {

    @BindView(R.id.discoverrecommend_swiperefreshlayout)
    KRefreshLayout swipeRefreshLayout;
    @BindView(R.id.discoverrecommend_loadmorelistview)
    LoadMoreListView loadMoreListView;

    private boolean isCreated = false;
    /**
     * Latest visibility hint; setUserVisibleHint can arrive before init, so init reads this to
     * start the deferred first load.
     */
    private boolean isShow = false;
    /**
     * True until showLoadData first runs; that pass also builds the dialogs, so they are created
     * once.
     */
    private boolean isFirstIn = true;
    private boolean isNearBy = false;
    /**
     * Set on the first response with code 0, even an empty one; until then showLoadData retries
     * the load each time the fragment becomes visible.
     */
    private boolean hasLoadData = false;
    private boolean isInitFliter = false;

    private boolean isFromSearchPage = false;
    private boolean isLocalPage = false;
    private String searchKeyWord;

    /**
     * Tab states: index 0 toggles holding time, index 1 is the place tab (four-tab layout only),
     * fliterLength-2 the sort tab and fliterLength-1 the order-by tab. With four tabs sort is 2
     * and order-by 3; with three tabs they are 1 and 2.
     */
    private List<DiscoverRecommendFliter> fliterList;
    private int fliterLength;
    private DiscoverRecommendFliterPlaceDialog placeDialog;
    private DiscoverRecommendFliterSortDialog sortDialog;
    private DiscoverRecommendFliterCustomDialog orderByDialog;

    /**
     * "0" is the unset value for each of these filters; the listeners and getSearchParam compare
     * against it.
     */
    private String giftcardStr = "0";
    private String cashStr = "0";
    private String hotellevelStr = "0";
    private String conditionCityID = "0";
    private String destinationID = "0";
    private int orderbyInt = 0;

    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * -1 means no price bound and, for searchId, no saved search; getSearchParam takes the
     * saved-search branch whenever searchId is not -1.
     */
    private int hotelMinPrice = -1;
    private int hotelMaxPrice = -1;
    private int searchId = -1;
    private int searchHitType = 0;
    private int searchHitId = 0;

    private ConditonSearchParam params;
    private DiscoverRecommendFliterAdapter fliterAdapter;
    private DiscoverRecommendTuanAdapter tuanAdapter;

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
        // A missing parcel falls back to a default DiscoverParameter.
        DiscoverParameter discoverparameter = getArguments().getParcelable("discoverrecommend_parameter");
        if (discoverparameter == null) {
            discoverparameter = new DiscoverParameter();
        }

        isNearBy = discoverparameter.isNearBy();
        searchId = discoverparameter.getSearchId();
        isFromSearchPage = discoverparameter.isFromSearchPage();
        searchKeyWord = discoverparameter.getSearchKeyword();
        isLocalPage = discoverparameter.isLocalPage();
        int cityId = discoverparameter.getCityParameter().getCityId();
        int defaultOrderBy = discoverparameter.getDefaultOrderBy();
        // The passed default order is used only when item 2 is selected and the order is not -1;
        // the nearby case below overrides it with 5 either way.
        if (discoverparameter.getSelectItem() == 2 && defaultOrderBy != -1)
            orderbyInt = defaultOrderBy;

        swipeRefreshLayout.setOnRefreshListener(this);

        tuanAdapter = new DiscoverRecommendTuanAdapter(getActivity(), new ArrayList<ConditonSearchResult>(), loadMoreListView);
        tuanAdapter.setShowCity(!isLocalPage);
        tuanAdapter.setTuanProductItemClickListener(new TuanProductClickListener());
        loadMoreListView.setDivider(ContextCompat.getDrawable(getActivity(), R.color.transparent));
        loadMoreListView.setDividerHeight(10);
        loadMoreListView.setAdapter(tuanAdapter);
        loadMoreListView.setLoadMoreListener(new TuanLoadMoreListener());
        loadMoreListView.setOnItemClickListener(new TuanItemClickListener());

        // Built once here; getSearchParam updates this same object before every request.
        params = new ConditonSearchParam(App.getLongitude(), App.getLatitude(), "2,12", cityId);
        if (isNearBy) {
            loadMoreListView.setPadding(0, 10, 0, 0);
            orderbyInt = 5;
        }

        // Search and local pages have no place tab, so they get three tabs and keep the hit type
        // and id that getSearchParam uses to narrow the query.
        if (isFromSearchPage || isLocalPage) {
            fliterLength = 3;
            searchHitType = discoverparameter.getSearchpageHitType();
            searchHitId = discoverparameter.getSearchpageHitId();
        } else {
            fliterLength = 4;
        }
        // If the fragment became visible before its views were bound, showLoadData returned early
        // then; this starts that load now.
        if (isShow) showLoadData();
    }

    /**
     * Only the first call is kept and later ones are ignored, so the tab list stays the object the
     * adapter displays.
     */
    public void initFliter(List<DiscoverRecommendFliter> list, DiscoverRecommendFliterAdapter adapter) {
        if (!isInitFliter) {
            fliterList = list;
            fliterAdapter = adapter;
            isInitFliter = true;
        }
    }

    private void initDialogData() {
        // The place dialog exists only in the four-tab layout, matching the tab positions handled
        // in TuanFliterItemClickListener.
        if (!isFromSearchPage && !isLocalPage) {
            placeDialog = new DiscoverRecommendFliterPlaceDialog(getActivity());
            ((DiscoverRecommendActivity) getActivity()).setPlaceData(placeDialog);
            placeDialog.setDialogType(2);
            placeDialog.setFliterPlaceItemClickListener(new TuanPlaceItemClickListener());
        }
        sortDialog = new DiscoverRecommendFliterSortDialog(getActivity(), DiscoverRecommendFliterSortDialog.TUANTYPE);
        sortDialog.setFliterSortOptionChangedListener(new TuanOptionChangedListener());
        // Hit type 0 on a search or local page is a keyword search and gets the SEARCHTYPE order
        // dialog; every other case gets TUANTYPE, and an order the dialog rejects falls back to 0.
        if ((!isFromSearchPage && !isLocalPage) || searchHitType != 0) {
            orderByDialog = new DiscoverRecommendFliterCustomDialog(getActivity(), DiscoverRecommendFliterCustomDialog.TUANTYPE);
            if (!orderByDialog.setDefaultOrderBy(orderbyInt)) orderbyInt = 0;
        } else {
            orderByDialog = new DiscoverRecommendFliterCustomDialog(getActivity(), DiscoverRecommendFliterCustomDialog.SEARCHTYPE);
        }
        orderByDialog.setFliterOrderByChangedListener(new TuanOrderByChangedListener());
    }

    private class TuanPlaceItemClickListener implements DiscoverRecommendFliterPlaceDialog.FliterPlaceItemClickListener {
        @Override
        public void onItemSelectChanged(DiscoverRecommendFliterPlace item) {
            if (item != null) {
                LogUtil.d("onItemSelectChanged", item.toString());

                // Type 1 picks a city and clears the destination, type 2 the reverse; any other
                // type leaves both as they were. The place tab is highlighted while either is not
                // "0".
                if (item.getPlaceType() == 1) {
                    conditionCityID = String.valueOf(item.getPlaceId());
                    destinationID = "0";
                } else if (item.getPlaceType() == 2) {
                    destinationID = String.valueOf(item.getPlaceId());
                    conditionCityID = "0";
                }
                if (conditionCityID.equals("0") && destinationID.equals("0")) {
                    fliterList.get(1).setIsSelect(false);
                } else {
                    fliterList.get(1).setIsSelect(true);
                }
                fliterChanged();
            }
        }
    }

    private class TuanOptionChangedListener implements DiscoverRecommendFliterSortDialog.FliterSortOptionChangedListener {
        @Override
        public void onOptionChanged(HashMap<String, String> map) {
            LogUtil.d("onOptionChanged", map.toString());
            // Only the listed keys are read, and absent keys keep their earlier values;
            // Integer.valueOf throws NumberFormatException on a non-numeric price.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey().equals("giftcard")) {
                    giftcardStr = entry.getValue();
                } else if (entry.getKey().equals("cash")) {
                    cashStr = entry.getValue();
                } else if (entry.getKey().equals("hotelminprice")) {
                    hotelMinPrice = Integer.valueOf(entry.getValue());
                } else if (entry.getKey().equals("hotelmaxprice")) {
                    hotelMaxPrice = Integer.valueOf(entry.getValue());
                } else if (entry.getKey().equals("hotellevel")) {
                    hotellevelStr = entry.getValue();
                }
            }
            // The sort tab is shown as selected unless every value is back at its unset default.
            if (giftcardStr.equals("0") && cashStr.equals("0") && hotellevelStr.equals("0") && (hotelMinPrice == -1) && (hotelMaxPrice == -1)) {
                fliterList.get(fliterLength - 2).setIsSelect(false);
            } else {
                fliterList.get(fliterLength - 2).setIsSelect(true);
            }
            fliterChanged();
        }
    }

    private class TuanOrderByChangedListener implements DiscoverRecommendFliterCustomDialog.FliterOrderByChangedListener {
        @Override
        public void onOrderByChanged(int orderby) {
            LogUtil.d("onOrderByChanged", "" + orderby);
            orderbyInt = orderby;
            // Order 0 is the default, so the order-by tab is drawn unselected.
            if (orderbyInt == 0) {
                fliterList.get(fliterLength - 1).setIsSelect(false);
            } else {
                fliterList.get(fliterLength - 1).setIsSelect(true);
            }
            fliterChanged();
        }
    }

    public class TuanFliterItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // While a refresh or load-more is running, taps only show a toast, so a tab tap never
            // starts a second request on top of it.
            if (!(swipeRefreshLayout.isRefreshing()) && !(loadMoreListView.isLoadingMore())) {
                if (isFromSearchPage || isLocalPage) {
                    // Three-tab layout: 0 toggles holding time, 1 opens sort, 2 opens order-by;
                    // other positions do nothing.
                    switch (position) {
                        case 0:
                            if (fliterList.get(0).isSelect()) {
                                fliterList.get(0).setIsSelect(false);
                            } else {
                                fliterList.get(0).setIsSelect(true);
                            }
                            fliterChanged();
                            break;
                        case 1:
                            ContextUtil.safeShowDialog(sortDialog, getActivity());
                            break;
                        case 2:
                            ContextUtil.safeShowDialog(orderByDialog, getActivity());
                            break;
                    }
                } else {
                    // Four-tab layout: 0 toggles holding time, 1 opens place, 2 sort, 3 order-by.
                    switch (position) {
                        case 0:
                            if (fliterList.get(0).isSelect()) {
                                fliterList.get(0).setIsSelect(false);
                            } else {
                                fliterList.get(0).setIsSelect(true);
                            }
                            fliterChanged();
                            break;
                        case 1:
                            ((DiscoverRecommendActivity) getActivity()).setPlaceData(placeDialog);
                            ContextUtil.safeShowDialog(placeDialog, getActivity());
                            break;
                        case 2:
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

    /**
     * Restarts the list for new filters: redraws the tabs, returns to page 1, jumps to the top
     * when there is more than one row, shows the spinner and posts. fliterAdapter must already be
     * set through initFliter.
     */
    private void fliterChanged() {
        fliterAdapter.notifyDataSetChanged();
        pageIndex = 1;
        if (tuanAdapter != null && tuanAdapter.getCount() > 1) loadMoreListView.setSelection(0);
        swipeRefreshLayout.setRefreshing(true);
        postTuanData();
    }

    private void postTuanData() {
        hideSpecialLayout();
        // This fragment is the listener, so the result arrives later in onResponse or
        // onErrorResponse.
        post(search.GetSearchResultByConditon, getSearchParam().getMap(), this);
    }

    /**
     * Exactly one of three branches runs: nearby sends cityRange 0 and the sort only, a saved
     * search sends only its id, and otherwise every filter is sent. Page and limit are set in all
     * three.
     */
    public ConditonSearchParam getSearchParam() {
        params.setLatitude(App.getLatitude());
        params.setLongitude(App.getLongitude());
        params.setHasGroupon(1);
        if (isNearBy) {
            params.setCityRange(0);
            params.setSort(orderbyInt);
        } else if (searchId != -1) {
            params.setSearchID(searchId);
        } else {
            params.setHoldTime(fliterList.get(0).isSelect() ? "2" : "0");
            params.setLowestPrice(hotelMinPrice);
            params.setHighestPrice(hotelMaxPrice);
            params.setStar(hotellevelStr);
            // Discount mapping: both "0" sends "0", both "1" sends "1,2", only giftcard "1" sends
            // "1", only cash "1" sends "2". For example giftcard "0" with cash "1" gives "2"; a
            // pair that matches none of these leaves the discount unchanged.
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
            // Search pages use range 0 and local pages range 1, then the hit type refines it: 0 is
            // a keyword search whose sort -1 overrides orderbyInt, 1 switches to range 4 with the
            // hit city, and 2 to 4 send the hit id as destination, user type or tag type.
            if (isFromSearchPage || isLocalPage) {
                if (isFromSearchPage) params.setCityRange(0);
                else params.setCityRange(1);
                switch (searchHitType) {
                    case 0:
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
                    default:
                        break;
                }
            } else {
                // With no city chosen the range is 2; a chosen city switches to range 4 and sends
                // its id. The destination is always sent, as "0" when unset.
                if (conditionCityID.equals("0")) params.setCityRange(2);
                else {
                    params.setCityRange(4);
                    params.setConditionCityID(conditionCityID);
                }
                params.setDestinationID(destinationID);
            }
        }
        // pageIndex is 1-based; load-more raises it and failures lower it again.
        params.setPage(pageIndex);
        params.setLimit(pageSize);
        return params;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        postTuanData();
    }

    @Override
    public void onResponse(ResponseBean bean) {
        // Code 0 is success; any other code shows the server's message.
        if (bean.getHead().getCode() == 0) {
            hasLoadData = true;
            List<ConditonSearchResult> list = JSON.parseArray(bean.getBody(), ConditonSearchResult.class);
            if (list != null && list.size() > 0) {
                // Page 1 replaces the rows and later pages append. A page shorter than pageSize is
                // the last one: with pageSize 20, a page of 12 rows calls setLoadFinish.
                if (pageIndex == 1) {
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                    tuanAdapter.refreshData(list);
                    if (list.size() < pageSize) {
                        loadMoreListView.setLoadFinish();
                    }
                } else {
                    if (list.size() < pageSize) {
                        loadMoreListView.setLoadFinish();
                    } else loadMoreListView.setLoadSuccess();
                    tuanAdapter.addData(list);
                }
                // Runs after either branch with the same test, so the footer's final state matches
                // the page size whatever the branch set.
                if (list.size() < pageSize) {
                    loadMoreListView.setLoadFinish();
                } else loadMoreListView.setLoadSuccess();
            } else {
                // An empty first page clears the list and shows the no-data view; an empty later
                // page only marks the end of the list.
                if (pageIndex == 1) {
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                    tuanAdapter.clearData();
                    showNoDataView();
                } else {
                    loadMoreListView.setLoadFinish();
                }
            }
        } else {
            toast(bean.getHead().getMessage());
            // A failed later page lowers pageIndex so the next load-more asks for it again; if
            // page 3 fails, pageIndex drops to 2 and the retry posts page 3.
            if (pageIndex == 1) {
                swipeRefreshLayout.finishRefreshWithAnimEnd();
            } else if (pageIndex > 1) {
                pageIndex--;
                loadMoreListView.setLoadFailed();
            }
        }
    }

    @Override
    public void onErrorResponse(Exception error) {
        // A failure on page 1 goes through the base network-error handling; later pages use the
        // plain error path and roll back like a failed response.
        if (pageIndex == 1) {
            super.onNetWorkErrorResponse(error);
            swipeRefreshLayout.finishRefreshWithAnimEnd();
        } else if (pageIndex > 1) {
            super.onErrorResponse(error);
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
        // Shows the spinner and reposts the current query before the base class handles the
        // reload.
        swipeRefreshLayout.setRefreshing(true);
        postTuanData();
        super.onNoNetworkReloadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
        if (isVisibleToUser) {
            showLoadData();
        }
        if (!isFirstIn && isNearBy) {

        }
    }

    private void showLoadData() {
        // Loads only once views are bound and either this is the first pass or no success has
        // arrived yet.
        if ((swipeRefreshLayout != null) && (isFirstIn || !hasLoadData)) {
            if (isFirstIn) initDialogData();
            // Posted to the layout's message queue so the refresh starts after the current pass.
            // The check inside runs at that later time, so a request started in between is not
            // doubled.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!(swipeRefreshLayout.isRefreshing()) && !(loadMoreListView.isLoadingMore())) {
                        swipeRefreshLayout.setRefreshing(true);
                        postTuanData();
                    }
                }
            });
            // Cleared now, before the posted request runs, so a quick second visibility change
            // does not rebuild the dialogs.
            isFirstIn = false;
        }
    }

    public void scrollToTop() {
        if (loadMoreListView != null) {
            loadMoreListView.smoothScrollToPosition(0);
        }
    }

    private class TuanLoadMoreListener implements LoadMoreListView.LoadMoreListener {
        @Override
        public void onLoadingMore() {
            // Raised before posting; onResponse and onErrorResponse lower it again if the page
            // fails.
            pageIndex += 1;
            postTuanData();
        }
    }

    private class TuanProductClickListener implements DiscoverRecommendTuanAdapter.TuanProductItemClickListener {
        @Override
        public void onClick(TuanProduct product) {
            if (product != null) {
                AppPageDispatch.startHotelProductDetail(getActivity(), product.getProductID());
            }
        }
    }

    private class TuanItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List positions include header views, so these are subtracted to get the adapter
            // index; taps outside the data rows fail the bounds check and do nothing.
            int index = position - loadMoreListView.getHeaderViewsCount();
            if (index >= 0 && index < tuanAdapter.getCount()) {
                ConditonSearchResult tuan = (ConditonSearchResult) tuanAdapter.getItem(index);
                if (tuan != null) {
                    if (isNearBy) {

                        startHotelDetailActivity(tuan.getId(), tuan.getName(), null);

                    } else {

                        startHotelDetailActivity(tuan.getId(), tuan.getName(), null);

                    }
                }
            }
        }
    }

}
