/*
 * Shows one paged list of saved spots, hotels or activities, picked by the TYPE_ID argument, with
 * pull-to-refresh and load-more. init attaches the adapter for that type. init and
 * setUserVisibleHint both route through showLoadData, so the first request starts once the views
 * exist and the page is visible. getData posts the shared params with pageIndex and length; the
 * response handlers replace the list on page 1 and append on later pages, and they roll pageIndex
 * back when a later page fails. The mark-icon listeners toggle one item's saved state with a
 * separate request and redraw only that row.
 */
package com.torverex.zhoubianyou.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.ActivityCollListAdapter;
import com.torverex.zhoubianyou.adapter.SpotHotelCollListAdapter;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.ZoneHotelBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.interfaces.MarkIconClickListener;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class CollectionListFragment extends BaseFragment implements
        HttpResponse.Listener,
        KRefreshLayout.KOnRefreshListener {

    /**
     * These values are read from the "TYPE_ID" argument; a missing argument means TYPE_SPOT.
     */
    public static final int TYPE_SPOT = 1; // 景点Type
    public static final int TYPE_HOTEL = 2; // 酒店Type
    public static final int TYPE_ACTIVITY = 3; // 活动Type

    @BindView(R.id.collection_loadmorelistview) LoadMoreListView loadMoreListView;
    @BindView(R.id.collection_swiperefreshlayout) KRefreshLayout swipeRefreshLayout;

    /**
     * Reused by every list request and by activity mark toggles, so keys put by one call stay in
     * the map and are sent with later requests.
     */
    private Map<String, Object> params = new HashMap<>();

    private SpotHotelCollListAdapter spotHotelCollListAdapter;
    private ActivityCollListAdapter activityCollListAdapter;

    /**
     * Doubles as the page size sent as "limit" and as the threshold for more pages: a reply with
     * fewer than 10 rows ends paging.
     */
    private int length = 10; // 每页长度
    /**
     * A value of 1 means replace mode: responses refresh the adapter instead of appending.
     */
    private int pageIndex = 1; // 页码

    /**
     * Together with hasLoadData, lets showLoadData load once on first view and again only while no
     * successful response has arrived.
     */
    private boolean isFirstIn = true; // 是否第一次进入
    private boolean hasLoadData = false; // 是否已经加载数据
    private boolean isCreated = false; // Fragment是否初始化

    /**
     * Mirrors setUserVisibleHint, because the hint can arrive before init has bound the views.
     */
    private boolean isShow = false; // 页面是否显示
    private int type; // 类型[景点、酒店、活动]

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isCreated = true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_collection_list;
    }

    @Override
    protected void init() {
        // getArguments() must be non-null here; only a missing key falls back to TYPE_SPOT.
        type = getArguments().getInt("TYPE_ID", TYPE_SPOT);
        setNoDataIconText(R.string.ic_no_collect);
        // Values outside 1–3 set no no-data text here.
        switch (type) {
            case TYPE_SPOT:
                setNoDataText(R.string.collect_no_scenery);
                break;
            case TYPE_HOTEL:
                setNoDataText(R.string.collect_no_hotel);
                break;
            case TYPE_ACTIVITY:
                setNoDataText(R.string.collect_no_activity);
                break;
        }

        swipeRefreshLayout.setOnRefreshListener(this);
        loadMoreListView.setLoadMoreListener(new CollectionLoadMoreListener());
        // Both adapters are created whatever the type, but only the one attached below receives
        // data.
        spotHotelCollListAdapter = new SpotHotelCollListAdapter(getActivity(), new ArrayList<ZoneHotelBean>());
        activityCollListAdapter = new ActivityCollListAdapter(getActivity(), new ArrayList<ActivityBean>());
        // Spots and hotels share one adapter and mark listener; the item click listener tells them
        // apart by type.
        switch (type) {
            case TYPE_SPOT:
            case TYPE_HOTEL:
                spotHotelCollListAdapter.setMarkIconClickListener(new ZoneHotelMarkIconClickListener());
                loadMoreListView.setAdapter(spotHotelCollListAdapter);
                break;
            case TYPE_ACTIVITY:
                activityCollListAdapter.setMarkIconClickListener(new ActivityMarkIconClickListener());
                loadMoreListView.setAdapter(activityCollListAdapter);
                break;
        }
        loadMoreListView.setOnItemClickListener(new CollectionItemClickListener());

        // If the page became visible before its views were bound, the earlier showLoadData call
        // did nothing, so the load starts now.
        if (isShow) {
            showLoadData();
        }
    }

    /**
     * Event-bus handler that reloads from the first page when the collection badge event is
     * posted.
     */
    @Subscriber(tag = "com.torverex.zhoubianyou.action.BADGE_COLLECTION")
    private void onCollectionAction(boolean isShow) {
        pageIndex = 1;
        swipeRefreshLayout.setRefreshing(true);
        getData();
    }

    @Override
    public void onRefresh() {
        // Skipped during load-more, because both paths share pageIndex; resetting it to 1 mid-load
        // would make that response be handled as a first page.
        if (loadMoreListView.isLoadingMore()) {
            return;
        }
        pageIndex = 1;
        swipeRefreshLayout.setRefreshing(true);
        getData();
    }

    /**
     * "start" carries the page number, not a row offset. Activity lists identify the requester as
     * type 0 plus the saved user_id when logged in, or type 1 plus the device id otherwise.
     */
    private void getData() {
        params.put("longitude", App.getLongitude());
        params.put("latitude", App.getLatitude());
        params.put("start", pageIndex);
        params.put("limit", length);
        switch (type) {
            case TYPE_SPOT:
                post(CityActivity.GetNearbyZoneList, params, this);
                break;
            case TYPE_HOTEL:
                post(CityActivity.GetNearbyHotelList, params, this);
                break;
            case TYPE_ACTIVITY:
                if (isLogined()) {
                    params.put("type", 0);
                    params.put("value", sp.getString("user_id", null));
                } else {
                    params.put("type", 1);
                    params.put("value", app.deviceId);
                }
                post(CityActivity.GetCityActivityCollectionList_1_2, params, this);
                break;
        }
    }


    /**
     * Responses are told apart by comparing the method constant by reference, so both spot and
     * hotel replies use the first branch.
     */
    @Override
    public void onResponse(ResponseBean response) {
        if (response.getMethod() == CityActivity.GetNearbyZoneList ||
                response.getMethod() == CityActivity.GetNearbyHotelList) {
            // Code 0 marks success. hasLoadData is set even when the list is empty, so a later
            // showLoadData does not reload an empty result.
            if (response.getHead().getCode() == 0) {
                hasLoadData = true;
                List<ZoneHotelBean> zoneHotelBeans = JSON.parseArray(response.getBody(), ZoneHotelBean.class);
                if (zoneHotelBeans != null && zoneHotelBeans.size() > 0) {
                    // Page 1 replaces the adapter contents and ends the refresh animation; later
                    // pages append.
                    if (pageIndex == 1) {
                        swipeRefreshLayout.finishRefreshWithAnimEnd();
                        spotHotelCollListAdapter.refreshData(zoneHotelBeans);
                    } else {
                        spotHotelCollListAdapter.addData(zoneHotelBeans);
                    }
                    // A full page (10 or more rows) means more may exist. For example, 7 rows on
                    // page 2 mark loading as finished.
                    if (zoneHotelBeans.size() >= length) {
                        loadMoreListView.setLoadSuccess();
                    } else {
                        loadMoreListView.setLoadFinish();
                    }
                } else {
                    // An empty first page shows the no-data view; an empty later page only ends
                    // paging.
                    if (pageIndex == 1) {
                        swipeRefreshLayout.finishRefreshWithAnimEnd();
                        showNoDataView();
                    } else {
                        loadMoreListView.setLoadFinish();
                    }
                }
            } else {
                // On a server error, page 1 only stops the spinner. A later page steps pageIndex
                // back, so a retry asks for the same page: page 3 fails, pageIndex returns to 2,
                // and the next load-more asks for 3 again.
                toast(response.getHead().getMessage());
                if (pageIndex == 1) {
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                } else {
                    pageIndex--;
                    loadMoreListView.setLoadFailed();
                }
            }
        } else if (response.getMethod() == CityActivity.GetCityActivityCollectionList_1_2) {
            if (response.getHead().getCode() == 0) {
                hasLoadData = true;
                List<ActivityBean> activityBeans = JSON.parseArray(response.getBody(), ActivityBean.class);
                if (activityBeans != null && activityBeans.size() > 0) {
                    if (pageIndex == 1) {
                        swipeRefreshLayout.finishRefreshWithAnimEnd();
                        activityCollListAdapter.refreshData(activityBeans);
                    } else {
                        activityCollListAdapter.addData(activityBeans);
                    }
                    if (activityBeans.size() >= length) {
                        loadMoreListView.setLoadSuccess();
                    } else {
                        loadMoreListView.setLoadFinish();
                    }
                } else {
                    if (pageIndex == 1) {
                        swipeRefreshLayout.finishRefreshWithAnimEnd();
                        showNoDataView();
                    } else {
                        loadMoreListView.setLoadFinish();
                    }
                }
            } else {
                toast(response.getHead().getMessage());
                if (pageIndex == 1) {
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                } else {
                    pageIndex--;
                    loadMoreListView.setLoadFailed();
                }
            }
        }
    }

    @Override
    public void onErrorResponse(Exception err) {
        // A first-page network error goes to the base network-error handling. A later page rolls
        // pageIndex back as in onResponse.
        if (pageIndex == 1) {
            super.onNetWorkErrorResponse(err);
            swipeRefreshLayout.finishRefreshWithAnimEnd();
        } else if (pageIndex > 1) {
            super.onErrorResponse(err);
            pageIndex --;
            loadMoreListView.setLoadFailed();
        }
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        swipeRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        getData();
        super.onNoNetworkReloadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
        if (isShow)
            showLoadData();
    }


    private void showLoadData() {
        // swipeRefreshLayout is still null before binding, so early calls do nothing here and init
        // repeats the check.
        if (swipeRefreshLayout != null && (isFirstIn || !hasLoadData)) {
            // Posted so it runs after the current layout pass. The inner check avoids a second
            // request when a refresh or load-more is already running.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!swipeRefreshLayout.isRefreshing() && !loadMoreListView.isLoadingMore()) {
                        swipeRefreshLayout.setRefreshing(true);
                        getData();
                    }
                }
            });
            // Cleared as soon as the load is scheduled, even if the runnable then skips; after
            // that, only the missing-data condition can trigger a load.
            isFirstIn = false;
        }
    }

    /**
     * 加载更多监听
     */
    private class CollectionLoadMoreListener implements LoadMoreListView.LoadMoreListener {

        @Override
        public void onLoadingMore() {
            // Incremented before the request; the failure paths decrement it again.
            pageIndex++;
            getData();
        }
    }

    /**
     * Item点击监听
     */
    private class CollectionItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position is passed straight to the adapter, and a null item is ignored instead of
            // opening a detail page.
            switch (type) {
                case CollectionListFragment.TYPE_SPOT:
                    ZoneHotelBean spot = spotHotelCollListAdapter.getItem(position);
                    if (spot != null)
                        startSpotDetailActivity(spot.getZoneID(), spot.getName(), null);
                    break;
                case CollectionListFragment.TYPE_HOTEL:
                    ZoneHotelBean hotel = spotHotelCollListAdapter.getItem(position);
                    if (hotel != null)
                        startHotelDetailActivity(hotel.getZoneID(), hotel.getName(), null);
                    break;
                case CollectionListFragment.TYPE_ACTIVITY:
                    ActivityBean activityBean = activityCollListAdapter.getItem(position);
                    if (activityBean != null)
                        startActivityDetailActivity(activityBean.getActivityID(), activityBean.getActivityName(), null);
                    break;
            }
        }
    }

    /**
     * 活动收藏监听
     */
    private class ActivityMarkIconClickListener implements MarkIconClickListener<ActivityBean> {

        @Override
        public void onClickMark(final ActivityBean bean, final int position) {
            // Writes activityID and IMEI into the shared params map, so these keys also ride along
            // with later list requests.
            params.put("activityID", bean.getActivityID());
            params.put("IMEI", app.deviceId);
            post(CityActivity.SetCityActivityCollection_1_2, params, new HttpResponse.Listener() {
                        @Override
                        public void onResponse(ResponseBean res) {
                            // The reply is parsed as an ActivityBean, and its ifColl replaces the
                            // row's state. If parsing yields null, the message is chosen from the
                            // current state: ifColl 1 means the item was saved, so removing it
                            // failed.
                            if (res.getHead().getCode() == 0) {
                                ActivityBean activityBean = JSON.parseObject(res.getBody(), ActivityBean.class);
                                if (activityBean != null) {
                                    bean.setIfColl(activityBean.getIfColl());
                                    activityCollListAdapter.refreshItem(bean, position);
                                } else {
                                    if (bean.getIfColl() == 1) {
                                        toast("取消收藏失败");
                                    } else {
                                        toast("收藏失败");
                                    }
                                }
                            } else {
                                toast(res.getHead().getMessage());
                            }
                        }
                    },
                    new HttpResponse.ErrorListener() {
                        @Override
                        public void onErrorResponse(Exception error) {
                            if (bean.getIfColl() == 1) {
                                toast("取消收藏失败");
                            } else {
                                toast("收藏失败");
                            }
                        }
                    });
        }
    }

    /**
     * 景点、住宿收藏监听
     */
    private class ZoneHotelMarkIconClickListener implements MarkIconClickListener<ZoneHotelBean> {

        @Override
        public void onClickMark(final ZoneHotelBean bean, final int position) {
            // Uses its own map, unlike the activity listener, so the list params are not touched.
            Map<String, Object> params = new HashMap<>();
            params.put("zoneID", bean.getZoneID());
            post(CityActivity.SetZoneCollection, params, new HttpResponse.Listener() {
                        @Override
                        public void onResponse(ResponseBean res) {
                            if (res.getHead().getCode() == 0) {
                                // The reply is read as an ActivityBean only to take its ifColl
                                // value for this row.
                                ActivityBean activityBean = JSON.parseObject(res.getBody(), ActivityBean.class);
                                if (activityBean != null) {
                                    bean.setIfColl(activityBean.getIfColl());
                                    spotHotelCollListAdapter.refreshItem(bean, position);
                                } else {
                                    if (bean.getIfColl() == 1) {
                                        toast("取消收藏失败");
                                    } else {
                                        toast("收藏失败");
                                    }
                                }
                            } else {
                                toast(res.getHead().getMessage());
                            }
                        }
                    },
                    new HttpResponse.ErrorListener() {
                        @Override
                        public void onErrorResponse(Exception error) {
                            // On a transport error the row keeps its old state, and the toast
                            // tells whether saving or unsaving failed.
                            if (bean.getIfColl() == 1) {
                                toast("取消收藏失败");
                            } else {
                                toast("收藏失败");
                            }
                        }
                    });
        }
    }
}
