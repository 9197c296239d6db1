/*
 * Shows the search results for one search rule taken from the launching intent, fetched by posting
 * the device's current location, the rule's city and the search id. On the first resume, and on
 * any later resume until a response with code 0 arrives, it starts the pull-to-refresh spinner and
 * posts the request. The response callback keeps only results of types 1, 2, 3 and 12 and fills
 * the adapter, or else shows the empty view. Tapping a row opens a spot, hotel or activity detail
 * screen chosen by the row's type, passing along counting parameters whose object index is set to
 * the tapped position.
 */
package com.torverex.zhoubianyou.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.LeaderboardAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.OperateListParameter;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.search;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardActivity extends BaseActivity implements HttpResponse.Listener, KRefreshLayout.KOnRefreshListener {

    @BindView(R.id.leaderboard_swiperefreshlayout)
    KRefreshLayout swipeRefreshLayout;

    @BindView(R.id.leaderboard_loadmorelistview)
    LoadMoreListView loadMoreListView;
    private LeaderboardAdapter leaderboardAdapter;

    private ConditonSearchParam searchParam;

    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Together these make onResume fetch on the first resume and again on every later resume until
     * a response with code 0 sets hasLoadData.
     */
    private boolean isFirstIn = true;
    private boolean hasLoadData = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_leaderboard;
    }

    /**
     * getParam copies this into the request only when it differs from -1.
     */
    private int searchId = -1;

    private DataCountParams countParams;

    @Override
    protected void init() {
        initStatusView(true);
        // A missing rule parameter ends the screen before any listener or adapter is set.
        OperateListParameter parameter = (OperateListParameter) getIntent().getSerializableExtra("search_ruleinfo");
        if (parameter == null) {
            toast("列表对象缺失");
            finish();
            return;
        }
        setActionbarTitle(parameter.getRuleInfo().getKeyWord());
        searchId = parameter.getSearchId();
        // The location given here is overwritten by getParam before every request, so only the
        // city id and the empty third argument stay as built.
        searchParam = new ConditonSearchParam(App.getLongitude(), App.getLatitude(), "", parameter.getCityParameter().getCityId());
        swipeRefreshLayout.setOnRefreshListener(this);
        loadMoreListView.setLoadMoreListener(new LeardeBoardLoadMoreListener());
        leaderboardAdapter = new LeaderboardAdapter(this, new ArrayList<ConditonSearchResult>(), loadMoreListView);
        loadMoreListView.setAdapter(leaderboardAdapter);
        loadMoreListView.setOnItemClickListener(new LeaderBoardItemClickListener());
        // Load-more stays off, which matches the listener's empty onLoadingMore.
        loadMoreListView.setCanLoadMore(false);
        // Counting parameters are optional; when present they are tagged with the search id and
        // one record is handed to DataCountFileUtil at once.
        countParams = getIntent().getParcelableExtra("data_count_params");
        if (countParams != null) {
            countParams.setListObjId(searchId);
            DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getListObjectData(countParams));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstIn || !hasLoadData) {
            // The isRefreshing check inside the posted task stops a second request when a refresh
            // is already running.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(true);
                        postData();
                    }
                }
            });
            // Cleared as soon as the fetch is queued, not on success, so later resumes depend only
            // on hasLoadData.
            isFirstIn = false;
        }
        app.analysisUtil.onResume(this);
    }

    private void postData() {
        hideSpecialLayout();
        // This activity is the listener, so the result arrives in onResponse or onErrorResponse.
        post(search.GetSearchResultByConditon, this.getParam().getMap(), this);
    }

    /**
     * Updates and returns the shared searchParam rather than building a new one, so the city id
     * set in init carries over to each request.
     */
    private ConditonSearchParam getParam() {
        searchParam.setLongitude(App.getLongitude());
        searchParam.setLatitude(App.getLatitude());
        if (searchId != -1) {
            searchParam.setSearchID(searchId);
        }
        return searchParam;
    }

    @Override
    public void onRefresh() {
        postData();
    }

    @Override
    public void onResponse(ResponseBean responseBean) {
        // Code 0 is success; any other code shows the server message and stops the spinner but
        // leaves the current rows in place.
        if (responseBean.getHead().getCode() == 0) {
            hasLoadData = true;
            List<ConditonSearchResult> list = JSON.parseArray(responseBean.getBody(), ConditonSearchResult.class);
            // A null or empty array and an array with no supported types both clear the list and
            // show the empty view; otherwise the filtered list goes to refreshData.
            if (list != null && list.size() > 0) {
                List<ConditonSearchResult> dataList = filterData(list);
                if (dataList.size() == 0) {
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                    leaderboardAdapter.clearData();
                    showNoDataView();
                } else {
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                    leaderboardAdapter.refreshData(dataList);
                }
            } else {
                swipeRefreshLayout.finishRefreshWithAnimEnd();
                leaderboardAdapter.clearData();
                showNoDataView();
            }
        } else {
            toast(responseBean.getHead().getMessage());
            swipeRefreshLayout.finishRefreshWithAnimEnd();
        }
    }

    @Override
    public void onErrorResponse(Exception error) {
        // hasLoadData is left unchanged here, so the next resume fetches again.
        super.onNetWorkErrorResponse(error);
        swipeRefreshLayout.finishRefreshWithAnimEnd();
    }

    private class LeardeBoardLoadMoreListener implements LoadMoreListView.LoadMoreListener {
        @Override
        public void onLoadingMore() {

        }
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        swipeRefreshLayout.setRefreshing(true);
        postData();
        super.onNoNetworkReloadData();
    }

    private class LeaderBoardItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // ListView positions include header views, so they are shifted to adapter indexes;
            // with one header, a tap at position 3 becomes index 2, and out-of-range results such
            // as header taps are ignored.
            position -= loadMoreListView.getHeaderViewsCount();
            if (position < 0 || position >= leaderboardAdapter.getCount()) {
                return;
            }
            if (countParams != null) {
                // Written into the shared countParams, so the detail screen receives the index of
                // the most recent tap.
                countParams.setObjIndex(position);
            }

            ConditonSearchResult item = (ConditonSearchResult) leaderboardAdapter.getItem(position);
            if (item == null) {
                return;
            }

            // Types 2 and 12 both open the hotel screen; any other type does nothing.
            switch (item.getType()) {
                case 1:
                    startSpotDetailActivity(item.getId(), item.getName(), countParams);
                    break;
                case 2:
                case 12:
                    startHotelDetailActivity(item.getId(), item.getName(), countParams);
                    break;
                case 3:
                    startActivityDetailActivity(item.getId(), item.getName(), countParams);
                    break;
            }
        }
    }

    /**
     * Keeps the server's order because each match is appended at the end; for input types [1, 5,
     * 12] the result holds the type 1 and type 12 rows.
     */
    private List<ConditonSearchResult> filterData(List<ConditonSearchResult> list) {
        List<ConditonSearchResult> returnList = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (ConditonSearchResult result : list) {
                switch (result.getType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 12:
                        returnList.add(returnList.size(), result);
                        break;
                }
            }
        }
        return returnList;
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }

}
