/*
 * Shows a paged, pull-to-refresh list of spot search results for one city and reloads it when the
 * host's filter dialogs change. init builds the search parameters from the fragment arguments and
 * wires up the list. Loading starts only once the fragment is both created and visible, through
 * setUserVisibleHint, loadViewAndData and showLoadData. The host must call initFliterData before
 * any search, because getSearchParam reads the shared filter list, whose entries 0 to 3 are
 * flagged for the hold-time, place, option and order-by filters. Each request goes out through
 * postSpotData and comes back to onResponse or onErrorResponse, which use page to choose between
 * replacing and appending rows.
 */
package com.torverex.zhoubianyou.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.SpotTicketForCityActivity;
import com.torverex.zhoubianyou.adapter.DiscoverRecommendFliterAdapter;
import com.torverex.zhoubianyou.adapter.DiscoverRecommendSpotHotelAdapter;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliter;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliterPlace;
import com.torverex.zhoubianyou.entity.SpotTicketForCityParameter;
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

public class SpotForCityFragment extends BaseFragment implements LoadMoreListView.LoadMoreListener,
        KRefreshLayout.KOnRefreshListener, HttpResponse.Listener, AdapterView.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    KRefreshLayout refreshLayout;
    @BindView(R.id.my_listview)
    LoadMoreListView mListView;

    private DiscoverRecommendSpotHotelAdapter spotAdapter;//景点
    /**
     * Created once in init and then changed in place by getSearchParam before every request; it
     * stays null when the arguments lack a parameter object, because init stops early in that
     * case.
     */
    private ConditonSearchParam params;
    /**
     * 1-based page of the current request; onLoadingMore raises it before posting, and the failure
     * paths lower it again so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Sent as the limit; a response shorter than this marks the list as fully loaded.
     */
    private int pageSize = 20;
    private boolean isCreated = false;
    private boolean isShow = false;
    /**
     * True until showLoadData first schedules a load; together with hasLoadData it lets later
     * visibility changes retry only while no successful response has arrived.
     */
    private boolean isFirstIn = true;
    private boolean hasLoadData = false;
    private boolean hasInitFliterData = false;

    private List<DiscoverRecommendFliter> fliterList;
    private DiscoverRecommendFliterAdapter fliterAdapter;
    private DiscoverRecommendFliterPlaceDialog placeDialog;
    private DiscoverRecommendFliterSortDialog sortDialog;
    private DiscoverRecommendFliterCustomDialog orderByDialog;

    /**
     * Filter values chosen in the dialogs, kept as strings where "0" means no restriction;
     * getSearchParam copies them into params on every request.
     */
    private String giftcardStr = "0";
    private String cashStr = "0";
    private String spotlevelStr = "0";
    private String userTypeID = "0";
    private String destinationID = "0";
    private int orderbyInt = 0;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_spotticket_city;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUserVisibleHint() can run before onCreate(). This flag keeps it from loading until
        // then.
        isCreated = true;
    }

    @Override
    protected void init() {
        // A missing parameter object leaves params null and the list unwired, since the method
        // returns before any setup.
        SpotTicketForCityParameter parameter = (SpotTicketForCityParameter)
                getArguments().getSerializable("spotticket_forcityparameter");
        if (parameter == null) {
            toast("参数错误");
            return;
        }
        params = new ConditonSearchParam(
                App.getLongitude(),
                App.getLatitude(),
                "1",
                parameter.getCityParameter().getCityId());
        refreshLayout.setOnRefreshListener(this);
        spotAdapter = new DiscoverRecommendSpotHotelAdapter(getActivity(), new ArrayList<ConditonSearchResult>(), mListView);
        mListView.setAdapter(spotAdapter);
        mListView.setLoadMoreListener(this);
        mListView.setOnItemClickListener(this);
        // Converts 10dp to pixels for the screen density (for example 20 px at density 2.0) and
        // applies it as top padding while keeping the existing bottom padding.
        int headerAndFooter = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        int bottomHeight = mListView.getPaddingBottom();
        mListView.setPadding(0, headerAndFooter, 0, bottomHeight);
        mListView.setLoadMoreListener(this);
        // Marks the view as ready and starts the first load if the page is already visible.
        loadViewAndData();
    }

    private boolean isLoadViewAndData = false;

    /**
     * The body runs at most once; if the page is not visible yet, a later setUserVisibleHint(true)
     * starts the load instead.
     */
    public void loadViewAndData() {
        if (!isLoadViewAndData) {
            if (isShow) {
                showLoadData();
            }
            isLoadViewAndData = true;
        }
    }

    /**
     * Only the first call stores the shared filter objects and attaches listeners to the three
     * dialogs; later calls are ignored, so the first call must pass non-null dialogs.
     */
    public void initFliterData(List<DiscoverRecommendFliter> fliterList,
                               DiscoverRecommendFliterAdapter fliterAdapter,
                               DiscoverRecommendFliterPlaceDialog placeDialog,
                               DiscoverRecommendFliterSortDialog sortDialog,
                               DiscoverRecommendFliterCustomDialog orderByDialog) {
        if (!hasInitFliterData) {

            this.fliterList = fliterList;
            this.fliterAdapter = fliterAdapter;
            this.placeDialog = placeDialog;
            this.sortDialog = sortDialog;
            this.orderByDialog = orderByDialog;
            placeDialog.setFliterPlaceItemClickListener(new SpotPlaceItemClickListener());
            sortDialog.setFliterSortOptionChangedListener(new SpotOptionChangedListener());
            orderByDialog.setFliterOrderByChangedListener(new SpotOrderByChangedListener());

            hasInitFliterData = true;
        }
    }

    /**
     * Every filter change ends here: it redraws the filter indicators, restarts at page 1, scrolls
     * to the top when there is more than one row, and shows the spinner while page 1 is requested.
     */
    private void fliterChanged() {
        fliterAdapter.notifyDataSetChanged();
        page = 1;
        if (spotAdapter != null && spotAdapter.getCount() > 1) {
            mListView.setSelection(0);
        }
        refreshLayout.setRefreshing(true);
        postSpotData();
    }

    private void postSpotData() {
        hideSpecialLayout();
        post(search.GetSearchResultByConditon, getSearchParam().getMap(), this);
    }

    /**
     * Rewrites location, filters, page and limit on the shared params each time, so each request
     * reflects the latest state; fliterList must already be set by initFliterData.
     */
    public ConditonSearchParam getSearchParam() {
        params.setLongitude(App.getLongitude());
        params.setLatitude(App.getLatitude());
        params.setHoldTime(fliterList.get(0).isSelect() ? "1" : "0");
        params.setCityRange(1);
        params.setDestinationID(destinationID);//区域
        params.setUserTypeID(userTypeID);//类型
        params.setStar(spotlevelStr);//级别
        params.setSort(orderbyInt);
        // Both flags on gives "1,2", only giftcard gives "1", only cash gives "2", and both "0"
        // gives "0"; any other combination of values leaves the previous discount unchanged.
        if (giftcardStr.equals("0") && cashStr.equals("0")) {
            params.setDiscount("0");// 0, 1, 2, 1,2
        } else if (giftcardStr.equals("1") && cashStr.equals("1")) {
            params.setDiscount("1,2");
        } else if (giftcardStr.equals("1")) {
            params.setDiscount("1");
        } else if (cashStr.equals("1")) {
            params.setDiscount("2");
        }
        params.setPage(page);
        params.setLimit(pageSize);
        return params;
    }


    @Override
    public void onResponse(ResponseBean response) {
        // Code 0 means success; page decides whether the body replaces the rows (page 1, which
        // also ends pull-to-refresh) or is appended.
        if (response.getHead().getCode() == 0) {
            hasLoadData = true;
            List<ConditonSearchResult> list = JSON.parseArray(response.getBody(), ConditonSearchResult.class);
            if (list != null && list.size() > 0) {
                if (page == 1) {
                    refreshLayout.finishRefreshWithAnimEnd();
                    spotAdapter.refreshData(list);
                } else {
                    spotAdapter.addData(list);
                }
                //传回来的数据比要求的每页返回的数据数量小，表示已经加载完所有数据
                if (list.size() < pageSize) {
                    mListView.setLoadFinish();
                } else {
                    mListView.setLoadSuccess();
                }
            } else {
                // An empty first page clears the old rows and shows the empty view; an empty later
                // page only means there is no more data.
                if (page == 1) {
                    refreshLayout.finishRefreshWithAnimEnd();
                    spotAdapter.clearData();
                    showNoDataView();
                } else {
                    mListView.setLoadFinish();
                }
            }
        } else {
            toast(response.getHead().getMessage());
            if (page == 1) {
                refreshLayout.finishRefreshWithAnimEnd();
            } else {
                // Undoes the increment from onLoadingMore so the next load-more retries the same
                // page.
                page--;
                mListView.setLoadFailed();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Turns the list position into an adapter index by skipping header views, so position 3
        // with one header becomes item 2; positions outside the adapter, such as the footer, are
        // ignored.
        position = position - mListView.getHeaderViewsCount();
        if (position >= 0 && position < spotAdapter.getCount()) {
            ConditonSearchResult item = (ConditonSearchResult) spotAdapter.getItem(position);
            if (item != null) {
                startSpotDetailActivity(item.getId(), item.getName(), null);
            }
        }
    }


    @Override
    public void onErrorResponse(Exception err) {
        // Mirrors onResponse: a page-1 failure goes through the base network-error handling, and a
        // later page gets the plain error handling plus a page rollback.
        if (page == 1) {
            super.onNetWorkErrorResponse(err);
            refreshLayout.finishRefreshWithAnimEnd();
        } else {
            super.onErrorResponse(err);
            page--;
            mListView.setLoadFailed();
        }
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        // Shows the spinner and re-requests the current page before the base class handles the
        // reload.
        refreshLayout.setRefreshing(true);
        postSpotData();
        super.onNoNetworkReloadData();
    }


    @Override
    public void onRefresh() {
        page = 1;
        postSpotData();
    }

    @Override
    public void onLoadingMore() {
        // Moves to the next page before posting; onResponse appends it, and the failure paths step
        // page back.
        page++;
        postSpotData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept even before onCreate: the pager shows its first page before creating it, and init
        // then starts the load.
        isShow = isVisibleToUser;
        // Before onCreate nothing loads here; init later calls loadViewAndData, which uses the
        // stored isShow.
        if (isCreated) {
            if (isVisibleToUser) {
                showLoadData();
            }
            if (!isFirstIn) {
            }
        }
    }

    private void showLoadData() {
        // Loads only on the first visible showing, or while no successful response has arrived, so
        // returning to this page does not reload data that is already shown.
        if (refreshLayout != null && (isFirstIn || !hasLoadData)) {
            // Posted to the view's queue so it runs after layout; the check inside skips the
            // request if a refresh or load-more is already running.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!refreshLayout.isRefreshing() && !mListView.isLoadingMore()) {
                        refreshLayout.setRefreshing(true);
                        postSpotData();
                    }
                }
            });
            // Cleared when the load is scheduled, before the posted request actually runs.
            isFirstIn = false;
        }
    }

    private class SpotPlaceItemClickListener implements DiscoverRecommendFliterPlaceDialog.FliterPlaceItemClickListener {

        @Override
        public void onItemSelectChanged(DiscoverRecommendFliterPlace place) {
            if (place != null) {
                LogUtil.d("onItemSelectChanged", place.toString());
                // Only place type 2 updates destinationID; other types keep the previous value but
                // still trigger a reload.
                if (place.getPlaceType() == 2) {
                    destinationID = String.valueOf(place.getPlaceId());
                }
                // Entry 1 of fliterList flags the place filter as active whenever a destination
                // other than "0" is set.
                if (destinationID.equals("0")) {
                    fliterList.get(1).setIsSelect(false);
                } else {
                    fliterList.get(1).setIsSelect(true);
                }
                fliterChanged();
            }
        }
    }


    private class SpotOptionChangedListener implements DiscoverRecommendFliterSortDialog.FliterSortOptionChangedListener {

        @Override
        public void onOptionChanged(HashMap<String, String> currentSelectMap) {
            LogUtil.d("onOptionChanged", currentSelectMap.toString());
            // Only the four known keys are copied; any key absent from the map keeps its earlier
            // value.
            for (Map.Entry<String, String> map : currentSelectMap.entrySet()) {
                if (map.getKey().equals("giftcard")) {
                    giftcardStr = map.getValue();
                } else if (map.getKey().equals("cash")) {
                    cashStr = map.getValue();
                } else if (map.getKey().equals("spotlevel")) {
                    spotlevelStr = map.getValue();
                } else if (map.getKey().equals("spottype")) {
                    userTypeID = map.getValue();
                }
            }

            // Entry 2 shows as selected when any of the four options differs from "0".
            if (giftcardStr.equals("0") && cashStr.equals("0") && spotlevelStr.equals("0") && userTypeID.equals("0")) {
                fliterList.get(2).setIsSelect(false);
            } else {
                fliterList.get(2).setIsSelect(true);
            }
            fliterChanged();
        }
    }

    private class SpotOrderByChangedListener implements DiscoverRecommendFliterCustomDialog.FliterOrderByChangedListener {

        @Override
        public void onOrderByChanged(int orderby) {
            LogUtil.d("onOrderByChanged", "" + orderby);
            orderbyInt = orderby;
            // Order-by 0 counts as no sorting choice, so entry 3 is flagged only for other values.
            if (orderbyInt == 0) {
                fliterList.get(3).setIsSelect(false);
            } else {
                fliterList.get(3).setIsSelect(true);
            }
            fliterChanged();
        }
    }


    /**
     * Public so the host can attach it to the filter bar; positions 0 to 3 match the fliterList
     * entries, and clicks are refused while a refresh or load-more is running.
     */
    public class SpotFliterItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (refreshLayout.isRefreshing() || mListView.isLoadingMore()) {
                toast("正在加载数据中……");
                return;
            }

            switch (position) {
                case 0:
                    // Position 0 flips the hold-time flag and reloads right away, with no dialog.
                    if (fliterList.get(0).isSelect()) {
                        fliterList.get(0).setIsSelect(false);
                    } else {
                        fliterList.get(0).setIsSelect(true);
                    }
                    fliterChanged();
                    break;
                case 1:
                    ((SpotTicketForCityActivity) getActivity()).setPlaceData();
                    // Before the place dialog opens, the host activity is asked to fill in the
                    // place data; the cast requires that host to be SpotTicketForCityActivity.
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
    }
}
