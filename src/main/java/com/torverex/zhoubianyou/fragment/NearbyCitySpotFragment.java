/*
 * Shows a paged, filterable list of attractions for up to eight nearby cities, with one tab per
 * city. Filter choices, page number, cached rows and a has-more flag are kept separately for each
 * city in SparseArrays keyed by city id. The host SpotTicketForCityActivity supplies the city list
 * through loadViewAndData, and the per-city filter lists and dialogs through initFliterDialog;
 * until both arrive, postSpotData asks the activity for them instead of searching. Tab selection,
 * pull-to-refresh, load-more and the filter dialogs' listeners all lead into postSpotData, which
 * builds the request with getSearchParam. Each response is stored under the city it was sent for,
 * and only touches the visible list if that city is still the selected tab.
 */
package com.torverex.zhoubianyou.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.SpotTicketForCityActivity;
import com.torverex.zhoubianyou.adapter.DiscoverRecommendFliterAdapter;
import com.torverex.zhoubianyou.adapter.DiscoverRecommendSpotHotelAdapter;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.AroundCity;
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

/**
 * 周边游 -> 周边城市
 */
public class NearbyCitySpotFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, LoadMoreListView.LoadMoreListener, KRefreshLayout.KOnRefreshListener {
    @BindView(R.id.my_listview) LoadMoreListView mListView;
    @BindView(R.id.refreshLayout) KRefreshLayout refreshLayout;
    @BindView(R.id.vs_city_tablayout)  ViewStub tabViewStub;

    /**
     * Adapter for the filter bar, supplied by the host in initFliterDialog; onTabSelected swaps in
     * the selected city's filter list.
     */
    private DiscoverRecommendFliterAdapter fliterAdapter;
    private DiscoverRecommendSpotHotelAdapter spotAdapter;
    /**
     * Set in onCreate; setUserVisibleHint and loadViewAndData do nothing before it.
     */
    private boolean isCreated = false;
    /**
     * Mirrors the last user-visible hint; loads and tab-switch list updates happen only while this
     * is true.
     */
    private boolean isShow = false;
    /**
     * Cleared once the first load is scheduled in showLoadData, so later visibility changes reload
     * only when the current tab has no data.
     */
    private boolean isFirstIn = true;
    private boolean hasLoadData = false;//tabselected会再次调用，防止选中未加载数据tab时重复加载
    /**
     * One search-parameter object shared by all cities; getSearchParam overwrites its fields
     * before every request.
     */
    private ConditonSearchParam params;
    /**
     * Rows requested per page; a page shorter than this marks the city's list as complete.
     */
    private int pageSize = 20;
    /**
     * City from the fragment arguments; initFliterDialog gives this key no default filter entries.
     */
    private int cityId;
    private List<AroundCity> citys;

    private TabLayout cityTabs;

    /**
     * Set once the city tabs are built; before that, postSpotData fetches the city list instead of
     * searching, and filter clicks are refused.
     */
    public boolean isLoadViewAndData = false;
    /**
     * Set once the per-city maps exist, so initFliterDialog runs only once.
     */
    public boolean hasInitFliterData = false;

    /**
     * Per-city state, all keyed by city id and filled with defaults in initFliterDialog: filter
     * values as strings where "0" means unset, the page index starting at 1, cached rows (null
     * means never loaded or the first page failed) and whether more pages remain.
     */
    private SparseArray<String> userTypeIDMap;
    private SparseArray<String> destinationIDMap;
    private SparseArray<Integer> orderbyMap;
    private SparseArray<String> giftcardMap;
    private SparseArray<String> cashMap;
    private SparseArray<String> spotlevelMap;
    private SparseIntArray pageIndexMap;
    private SparseArray<List<ConditonSearchResult>> dataListMap;
    private SparseBooleanArray hasMoreDataMap;
    private SparseArray<List<DiscoverRecommendFliter>> fliterListMap;
    private SparseArray<DiscoverRecommendFliterSortDialog> sortDialogMap;
    private SparseArray<DiscoverRecommendFliterCustomDialog> orderByDialogMap;
    private SparseArray<DiscoverRecommendFliterPlaceDialog> placeDialogMap;
    /**
     * Id of the selected tab; -100 before any tab exists, in which case getSearchParam searches
     * aroundCityIds instead of one city.
     */
    private int citySelectId = -100;
    /**
     * Comma-separated ids of the second through last tab cities, built in initCityTabs.
     */
    private String aroundCityIds;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_spotticket_city;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;

    }

    @Override
    protected void init() {
        // Without the serialized parameter the method returns before the adapter, listeners,
        // params and tab strip are set up.
        final Bundle bundle = getArguments();
        SpotTicketForCityParameter parameter = (SpotTicketForCityParameter) bundle
                .getSerializable("spotticket_forcityparameter");
        if (parameter == null) {
            toast("参数错误");
            return;
        }
        cityId = parameter.getCityParameter().getCityId();

        refreshLayout.setOnRefreshListener(this);

        spotAdapter = new DiscoverRecommendSpotHotelAdapter(getActivity(), new ArrayList<ConditonSearchResult>(), mListView);
        mListView.setAdapter(spotAdapter);
        mListView.setLoadMoreListener(this);
        mListView.setOnItemClickListener(new ListOnItemClickListener());

        // Created once here; getSearchParam refreshes location and filter fields on it before each
        // request.
        params = new ConditonSearchParam(App.getLongitude(), App.getLatitude(), "1" , cityId);

        // If the fragment became visible before its views were ready, the pending first load
        // starts now.
        if (isShow) {
            showLoadData();
        }

        // The tab strip must exist before loadViewAndData, since initCityTabs configures and fills
        // it.
        cityTabs = (TabLayout) tabViewStub.inflate();
    }

    /**
     * 获取城市信息成功
     */
    public void onGetCitySuccess() {
        // Retries the deferred load; showLoadData only posts a request on first showing or when
        // the current tab has no data.
        if (isShow) {
            showLoadData();
        }
    }

    /**
     * 获取城市信息失败
     */
    public void onGetCityError(Exception error) {
        // The spinner is stopped only while visible, and refreshLayout is null before the views
        // are bound.
        onErrorResponse(error);
        if (isShow) {
            if(refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    public void loadViewAndData(List<AroundCity> citys) {
        // Runs once, and only after onCreate with a non-null list; later calls are ignored even
        // with a different list.
        if (isLoadViewAndData || citys == null || !isCreated) return;
        isLoadViewAndData = true;
        this.citys = citys;
        mListView.setLoadMoreListener(this);
        initCityTabs();
    }

    /**
     * Builds one tab per city, capped at eight, tagging each with its city id so onTabSelected can
     * read it back.
     */
    private void initCityTabs() {
        if (citys == null) return;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getActivity().getResources().getDisplayMetrics());
        cityTabs.setPadding(padding,0,padding,0);
        cityTabs.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_light_gray));
        cityTabs.setOnTabSelectedListener(this);
        cityTabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Example: 11 cities give 8 tabs; ids 5, 6, 7 give citySelectId 5 and aroundCityIds "6,7"
        // once the trailing comma is cut.
        int cityCount = citys.size() > 8 ? 8 : citys.size();
        aroundCityIds = "";
        for (int i = 0; i < cityCount; i++) {
            AroundCity city = citys.get(i);
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_nearby_city_item, cityTabs, false);
            v.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_light_gray));
            TextView tv = (TextView)v.findViewById(R.id.tv_item_title);
            tv.setBackgroundResource(R.drawable.bg_tab_round_gray);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setText(city.getFdName());
            TabLayout.Tab itemTab = cityTabs.newTab().setCustomView(v);
            itemTab.setTag(city.getFdAroundCityID());
            cityTabs.addTab(itemTab, false);
            if (i == 0) {
                citySelectId = city.getFdAroundCityID();
            } else {
                aroundCityIds = aroundCityIds + city.getFdAroundCityID() + ",";
            }
        }
        // Drops the trailing comma left by the loop; with a single city the string stays empty.
        if(!TextUtils.isEmpty(aroundCityIds) && aroundCityIds.endsWith(","))
            aroundCityIds = (String) aroundCityIds.subSequence(0, aroundCityIds.length() - 1);

        // Tabs were added unselected, so selecting the first one fires onTabSelected, which loads
        // or shows that city's data.
        cityTabs.getTabAt(0).select();
    }

    /**
     * 初始化FliterDialog
     */
    public void initFliterDialog(DiscoverRecommendFliterAdapter fliterAdapter,
                                 SparseArray<List<DiscoverRecommendFliter>> fliterListMap,
                                 SparseArray<DiscoverRecommendFliterPlaceDialog> placeDialogMap,
                                 SparseArray<DiscoverRecommendFliterSortDialog> sortDialogMap,
                                 SparseArray<DiscoverRecommendFliterCustomDialog> orderByDialogMap) {
        // Keeps the first set of maps, so filter state survives later calls.
        if(hasInitFliterData) return;
        this.fliterAdapter = fliterAdapter;
        this.fliterListMap = fliterListMap;
        this.placeDialogMap = placeDialogMap;
        this.sortDialogMap = sortDialogMap;
        this.orderByDialogMap = orderByDialogMap;
        giftcardMap = new SparseArray<>();
        cashMap = new SparseArray<>();
        spotlevelMap = new SparseArray<>();
        userTypeIDMap = new SparseArray<>();
        destinationIDMap = new SparseArray<>();
        orderbyMap = new SparseArray<>();
        pageIndexMap = new SparseIntArray();
        dataListMap = new SparseArray<>();
        hasMoreDataMap = new SparseBooleanArray();
        // Every filter key except the argument city gets defaults: no filters, page 1, no cached
        // rows, more data assumed.
        for (int i = 0; i < fliterListMap.size(); i++) {
            if(fliterListMap.keyAt(i) == cityId) continue;
            giftcardMap.put(fliterListMap.keyAt(i), "0");
            cashMap.put(fliterListMap.keyAt(i), "0");
            spotlevelMap.put(fliterListMap.keyAt(i), "0");
            userTypeIDMap.put(fliterListMap.keyAt(i), "0");
            destinationIDMap.put(fliterListMap.keyAt(i), "0");
            orderbyMap.put(fliterListMap.keyAt(i), 0);
            pageIndexMap.put(fliterListMap.keyAt(i), 1);
            dataListMap.put(fliterListMap.keyAt(i), null);
            hasMoreDataMap.put(fliterListMap.keyAt(i), true);
        }
        hasInitFliterData = true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        assert tab.getTag() != null;
        // The tag is the city id set in initCityTabs, parsed back from its string form.
        citySelectId = Integer.valueOf(tab.getTag().toString());
        // While hidden only citySelectId changes; the list and filter bar are left as they are.
        if(isShow) {
            // A null cache means never loaded or the last first-page request failed, so the list
            // is cleared and a fresh request starts.
            if (dataListMap.get(citySelectId) == null) {
                if(spotAdapter != null)
                    spotAdapter.clearData();
                refreshLayout.setRefreshing(true);
                postSpotData(citySelectId);
                hasLoadData = false;
            } else {
                // Cached rows are shown without a request, restoring the no-data view or the
                // load-more footer state saved for this city.
                hasLoadData = true;
                refreshLayout.setRefreshing(false);
                if(dataListMap.get(citySelectId).size() == 0) {
                    showNoDataView();
                } else {
                    hideSpecialLayout();
                    if (hasMoreDataMap.get(citySelectId)) {
                        mListView.setLoadSuccess();
                    } else {
                        mListView.setLoadFinish();
                    }
                }
                spotAdapter.refreshData(dataListMap.get(citySelectId));
                // Scrolls back to the top so the new city's list does not open at the old
                // position.
                if(spotAdapter != null && spotAdapter.getCount()>1)
                    mListView.setSelection(0);
            }
            // The filter bar always switches to this city's own filter flags.
            fliterAdapter.refreshData(fliterListMap.get(citySelectId));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh before the cities arrive asks the host for them; otherwise it restarts
        // the current city at page 1.
        if (citys == null) {
            ((SpotTicketForCityActivity)getActivity()).getAroundCityList();
        } else {
            pageIndexMap.put(citySelectId, 1);
            postSpotData(citySelectId);
        }
    }

    @Override
    public void onLoadingMore() {
        // The page is advanced before the request, and postSpotData's failure paths step it back.
        // Example: if page 2 fails, the index returns to 1, so the next attempt asks for page 2
        // again.
        int pageIndex = pageIndexMap.get(citySelectId) + 1;
        pageIndexMap.put(citySelectId, pageIndex);
        postSpotData(citySelectId);
    }

    public int getSelectCityId() {
        return citySelectId;
    }

    /**
     * 列表监听事件
     */
    protected class ListOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Header rows are subtracted so the position indexes the adapter; clicks outside its
            // range are ignored.
            int current = position - mListView.getHeaderViewsCount();
            if (current >= 0 && current < spotAdapter.getCount()) {
                ConditonSearchResult item = (ConditonSearchResult) spotAdapter.getItem(current);
                if (item != null) {
                    startSpotDetailActivity(item.getId(), item.getName(), null);
                }
            }
        }
    }

    /**
     * 列表筛选项 监听事件
     */
    public class SpotFliterItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Filter clicks are refused while a refresh or load-more runs, or before the tabs
            // exist, so a second request cannot overlap.
            if (refreshLayout.isRefreshing() || mListView.isLoadingMore() || !isLoadViewAndData) {
                toast("正在加载数据中……");
                return;
            }
            // Positions match the filter entries. Position 0 toggles entry 0, which is sent as the
            // hold-time flag, and reloads at once. Position 1 first asks the host to set place
            // data, then opens the place dialog; positions 2 and 3 open the sort and order-by
            // dialogs, whose listeners reload on change. Other positions do nothing.
            switch (position) {
                case 0:
                    if (fliterListMap.get(citySelectId).get(0).isSelect()) {
                        fliterListMap.get(citySelectId).get(0).setIsSelect(false);
                    } else {
                        fliterListMap.get(citySelectId).get(0).setIsSelect(true);
                    }
                    fliterChanged();
                    break;
                case 1:
                    ((SpotTicketForCityActivity)getActivity()).setPlaceData();
                    ContextUtil.safeShowDialog((Dialog) placeDialogMap.get(citySelectId), getActivity());
                    break;
                case 2:
                    ContextUtil.safeShowDialog((Dialog) sortDialogMap.get(citySelectId), getActivity());
                    break;
                case 3:
                    ContextUtil.safeShowDialog((Dialog) orderByDialogMap.get(citySelectId), getActivity());
                    break;
            }
        }
    }

    /**
     * Place Dialog 监听事件
     */
    public class SpotPlaceItemClickListener implements DiscoverRecommendFliterPlaceDialog.FliterPlaceItemClickListener {

        @Override
        public void onItemSelectChanged(DiscoverRecommendFliterPlace fliterPlace) {
            if (fliterPlace != null) {
                LogUtil.d("onItemSelectChanged", fliterPlace.toString());
                // Only a place of type 2 changes the destination; other types keep the stored one
                // but still recompute the highlight and reload.
                if (fliterPlace.getPlaceType() == 2) {
                    destinationIDMap.put(citySelectId, String.valueOf(fliterPlace.getPlaceId()));
                }
                // Entry 1 is highlighted whenever the stored destination is not "0".
                if (destinationIDMap.get(citySelectId).equals("0")) {
                    fliterListMap.get(citySelectId).get(1).setIsSelect(false);
                } else {
                    fliterListMap.get(citySelectId).get(1).setIsSelect(true);
                }
                fliterChanged();
            }
        }
    }

    /**
     * Sort Dialog 监听事件
     */
    public class SpotOptionChangedListener implements DiscoverRecommendFliterSortDialog.FliterSortOptionChangedListener {

        @Override
        public void onOptionChanged(HashMap<String, String> hashMap) {
            LogUtil.d("onOptionChanged", hashMap.toString());
            // Only the four known keys are stored and others are ignored; keys absent from the map
            // keep their earlier value.
            for (Map.Entry<String, String> map : hashMap.entrySet()) {
                if (map.getKey().equals("giftcard")) {
                    giftcardMap.put(citySelectId, map.getValue());
                } else if (map.getKey().equals("cash")) {
                    cashMap.put(citySelectId, map.getValue());
                } else if (map.getKey().equals("spotlevel")) {
                    spotlevelMap.put(citySelectId, map.getValue());
                } else if (map.getKey().equals("spottype")) {
                    userTypeIDMap.put(citySelectId, map.getValue());
                }
            }
            // Entry 2 is highlighted when any of the four values differs from "0".
            if (giftcardMap.get(citySelectId).equals("0") && cashMap.get(citySelectId).equals("0")
                    && spotlevelMap.get(citySelectId).equals("0") && userTypeIDMap.get(citySelectId).equals("0")) {
                fliterListMap.get(citySelectId).get(2).setIsSelect(false);
            } else {
                fliterListMap.get(citySelectId).get(2).setIsSelect(true);
            }
            fliterChanged();
        }
    }

    /**
     * OrderBy Dialog 监听事件
     */
    public class SpotOrderByChangedListener implements DiscoverRecommendFliterCustomDialog.FliterOrderByChangedListener {
        @Override
        public void onOrderByChanged(int orderby) {
            LogUtil.d("onOrderByChanged", "" + orderby);
            orderbyMap.put(citySelectId, orderby);
            // Entry 3 is highlighted for any order other than 0.
            if (orderbyMap.get(citySelectId) == 0) {
                fliterListMap.get(citySelectId).get(3).setIsSelect(false);
            } else {
                fliterListMap.get(citySelectId).get(3).setIsSelect(true);
            }
            fliterChanged();
        }
    }

    /**
     * 筛选条件回调
     */
    private void fliterChanged() {
        // Redraws the filter highlights, then restarts the current city from page 1 with the
        // spinner shown.
        fliterAdapter.notifyDataSetChanged();
        pageIndexMap.put(citySelectId, 1);
        if(spotAdapter != null && spotAdapter.getCount()>1)
            mListView.setSelection(0);
        refreshLayout.setRefreshing(true);
        postSpotData(citySelectId);
    }

    /**
     * 联网加载数据
     */
    private void postSpotData(final int searchCityId) {
        // Until cities and filters have both been supplied, the call only asks the host for
        // whichever is missing first, cities before filters, and sends no search.
        if (!isLoadViewAndData) {
            ((SpotTicketForCityActivity)getActivity()).getAroundCityList();
        } else if (!hasInitFliterData) {
            ((SpotTicketForCityActivity)getActivity()).setPlaceData();
        } else {
            // Assumes more pages until the response says otherwise.
            hasMoreDataMap.put(searchCityId, true);
            hideSpecialLayout();
            post(search.GetSearchResultByConditon, getSearchParam(searchCityId).getMap(), new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    if (response.getHead().getCode() == 0) {
                        // Compared when the response arrives, so a reply for a tab the user has
                        // left updates only that city's cache, not the visible list.
                        boolean isCurrentPage = searchCityId == citySelectId;
                        if (isCurrentPage) {
                            hasLoadData = true;
                        }
                        List<ConditonSearchResult> list = JSON.parseArray(response.getBody(), ConditonSearchResult.class);
                        if (list != null && list.size() > 0) {
                            // Page 1 replaces the cached rows and the adapter contents; later
                            // pages append to both.
                            if (pageIndexMap.get(searchCityId) == 1) {
                                dataListMap.put(searchCityId, list);
                                if (isCurrentPage) {
                                    refreshLayout.finishRefreshWithAnimEnd();
                                    spotAdapter.refreshData(list);
                                }
                            } else {
                                dataListMap.get(searchCityId).addAll(list);
                                if (isCurrentPage) {
                                    spotAdapter.addData(list);
                                }
                            }
                            // Example: 20 rows keep load-more open, while 13 rows mark the city
                            // complete.
                            if (list.size() < pageSize) {
                                if (isCurrentPage) {
                                    mListView.setLoadFinish();
                                }
                                hasMoreDataMap.put(searchCityId, false);
                            } else {
                                if (isCurrentPage) {
                                    mListView.setLoadSuccess();
                                }
                                hasMoreDataMap.put(searchCityId, true);
                            }
                        } else {
                            // An empty first page is cached as an empty list, not null, so
                            // returning to the tab shows the no-data view without another request.
                            if (pageIndexMap.get(searchCityId) == 1) {
                                if (isCurrentPage) {
                                    spotAdapter.clearData();
                                    refreshLayout.finishRefreshWithAnimEnd();
                                    showNoDataView();
                                }
                                dataListMap.put(searchCityId, new ArrayList<ConditonSearchResult>());
                            } else {
                                if (isCurrentPage) {
                                    mListView.setLoadFinish();
                                }
                            }
                            hasMoreDataMap.put(searchCityId, false);
                        }
                    } else {
                        // A non-zero code counts as failure. A failed first page resets the cache
                        // to null so the next tab selection reloads, and a failed later page steps
                        // the index back for retry.
                        toast(response.getHead().getMessage());
                        boolean isCurrentPage = searchCityId == citySelectId;
                        if (pageIndexMap.get(searchCityId) == 1) {
                            dataListMap.put(searchCityId, null);
                            if (isCurrentPage) {
                                refreshLayout.finishRefreshWithAnimEnd();
                            }
                        } else {
                            pageIndexMap.put(searchCityId, pageIndexMap.get(searchCityId) - 1);
                            if (isCurrentPage) {
                                mListView.setLoadFailed();
                            }
                        }
                    }
                }
            }, new HttpResponse.ErrorListener() {
                @Override
                public void onErrorResponse(Exception error) {
                    // A network failure follows the same rollback, and the error is reported only
                    // if the city is still selected.
                    boolean isCurrentPage = searchCityId == citySelectId;
                    if (pageIndexMap.get(searchCityId) == 1) {
                        dataListMap.put(searchCityId, null);
                        if (isCurrentPage) {
                            onNetWorkErrorResponse(error);
                            refreshLayout.finishRefreshWithAnimEnd();
                        }
                    } else {
                        pageIndexMap.put(searchCityId, pageIndexMap.get(searchCityId) - 1);
                        if (isCurrentPage) {
                            mListView.setLoadFailed();
                            NearbyCitySpotFragment.this.onErrorResponse(error);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected boolean isToastNetworkError() {
        // Returns false to the base class; failures are reported by postSpotData's error listener,
        // and only for the selected tab.
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        // Reloads the current city with the spinner shown before the base handling runs.
        refreshLayout.setRefreshing(true);
        postSpotData(citySelectId);
        super.onNoNetworkReloadData();
    }

    /**
     * 获取查询条件Param
     */
    public ConditonSearchParam getSearchParam(int searchCityId) {
        // Every field is rewritten on each call because the same params object serves all cities.
        params.setLatitude(App.getLatitude());
        params.setLongitude(App.getLongitude());
        // Filter entry 0 selected sends hold time "1", otherwise "0".
        params.setHoldTime(fliterListMap.get(searchCityId).get(0).isSelect() ? "1" : "0");
        params.setCityRange(4);
        // The -100 sentinel searches all the other tab cities at once.
        if(searchCityId == -100) {
            params.setConditionCityID(aroundCityIds);
        } else {
            params.setConditionCityID(String.valueOf(searchCityId));
        }

        params.setDestinationID(destinationIDMap.get(searchCityId));
        params.setUserTypeID(userTypeIDMap.get(searchCityId));
        params.setStar(spotlevelMap.get(searchCityId));
        params.setSort(orderbyMap.get(searchCityId));
        // Discount from the two switches: both "0" gives "0", both "1" gives "1,2", only gift card
        // gives "1", only cash gives "2"; any other pair leaves the value set by the previous
        // call.
        if (giftcardMap.get(searchCityId).equals("0") && cashMap.get(searchCityId).equals("0")) {
            params.setDiscount("0");
        } else if (giftcardMap.get(searchCityId).equals("1") && cashMap.get(searchCityId).equals("1")) {
            params.setDiscount("1,2");
        } else if (giftcardMap.get(searchCityId).equals("1")) {
            params.setDiscount("1");
        } else if (cashMap.get(searchCityId).equals("1")) {
            params.setDiscount("2");
        }
        // Page and limit drive the server paging that postSpotData's page-1 and short-page checks
        // rely on.
        params.setPage(pageIndexMap.get(searchCityId));
        params.setLimit(pageSize);
        return params;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d("SpotFragment", "show:" + isVisibleToUser);
        // Hints delivered before onCreate are not recorded.
        if (isCreated) {
            isShow = isVisibleToUser;
            if (isVisibleToUser)
                showLoadData();

            if (!isFirstIn) {
            }
        }
    }

    private void showLoadData() {
        // Returns while the views are unbound; init starts the load later if isShow is already
        // true.
        if (refreshLayout == null)
            return;

        // Loads on first showing, or again when the current tab has no data yet.
        if (isFirstIn || !hasLoadData) {
            // Posting defers the request until the refresh layout has been laid out, and it is
            // skipped if a refresh or load-more is already running.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!refreshLayout.isRefreshing() && !mListView.isLoadingMore()) {
                        refreshLayout.setRefreshing(true);
                        postSpotData(citySelectId);
                    }
                }
            });
            isFirstIn = false;
        }
    }
}
