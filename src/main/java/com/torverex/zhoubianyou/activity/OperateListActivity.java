/*
 * Shows one search rule as a paged list: a header with the rule's cover, title and subtitle,
 * followed by result rows. Requests go through postData with a page number and a limit of 20.
 * onResponse keeps only result types 1, 2, 3 and 12, then either replaces the rows (page 1) or
 * appends them. Pull-to-refresh resets pageIndex to 1, load-more increments it, and failures roll
 * it back. The first load starts from onResume. List scrolling moves the floating action bar
 * according to how far the header has scrolled.
 */
package com.torverex.zhoubianyou.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.OperateListAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.OperateListParameter;
import com.torverex.zhoubianyou.entity.SearchRuleInfo;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.search;
import com.torverex.zhoubianyou.util.DetailPageActionBarUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营简单列表页
 */
public class OperateListActivity extends BaseActivity implements LoadMoreListView.LMOnScrollListener,
        HttpResponse.Listener,
        KRefreshLayout.KOnRefreshListener,
        LoadMoreListView.LoadMoreListener,
        AdapterView.OnItemClickListener {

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


    @BindView(R.id.swiperefreshlayout)
    KRefreshLayout swipeRefreshLayout;//刷新布局
    @BindView(R.id.listView)
    LoadMoreListView mListView;
    private OperateListAdapter adapter;
    /**
     * Every request asks for 20 rows; a reply shorter than this is treated as the last page when
     * filtering removes everything.
     */
    private final static int pageSize = 20;
    /**
     * 1-based page shared by refresh, load-more and both response callbacks. Those callbacks read
     * it to tell a refresh reply (1) from a load-more reply (above 1).
     */
    private int pageIndex = 1;
    /**
     * onResume starts a load while this is true or while hasLoadData is false.
     */
    private boolean isFirstIn = true;//是否是第一次进入
    /**
     * Set on any reply with code 0, even an empty one, so a successful empty result stops the
     * onResume reload.
     */
    private boolean hasLoadData = false;//是否已经加载完数据
    private DetailPageActionBarUtil actionBarUtil;
    private SearchRuleInfo ruleInfo;
    private ConditonSearchParam searchParam;
    private View headerView;
    private ImageView headerCoverIv;
    private TextView headerTitleTv;
    private TextView headerSubTitleTv;
    private DataCountParams countParams;// 统计信息
    /**
     * -1 means no operation search id; getParam only sends searchID when it differs from -1.
     */
    private int searchId = -1; //搜索id,运营搜索id

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_operate_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Without this parameter there is no rule to show, so the activity toasts, finishes and
        // returns before any view setup.
        OperateListParameter parameter = (OperateListParameter) getIntent().
                getSerializableExtra("search_ruleinfo");
        if (parameter == null) {
            toast("列表对象缺失");
            finish();
            return;
        }
        searchId = parameter.getSearchId();
        ruleInfo = parameter.getRuleInfo();
        // Starts with an empty keyword and the passed city id; getParam overwrites the coordinates
        // before each request.
        searchParam = new ConditonSearchParam(App.getLongitude(),
                App.getLatitude(), "", parameter.getCityParameter().getCityId());
        initActionBar();
        swipeRefreshLayout.setOnRefreshListener(this);
        initListHeaderView();
        // The header takes list position 0, which is why onItemClick subtracts 1 from every
        // position.
        mListView.addHeaderView(headerView);
        adapter = new OperateListAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setLoadFinish();
        mListView.setLMOnScrollListener(this);
        mListView.setOnItemClickListener(this);

        // ------------统计
        countParams = getIntent().getParcelableExtra("data_count_params");
        // When statistics params came with the intent, records this list object under searchId
        // before any data loads.
        if (countParams != null) {
            countParams.setListObjId(searchId);
            String data = DataCountComposeUtil.getListObjectData(countParams);
            DataCountFileUtil.writeCountData2SD(data);
        }

    }

    /**
     * 初始化listview 头部
     */
    private void initListHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.listview_top_operate, mListView, false);
        headerCoverIv = (ImageView) headerView.findViewById(R.id.iv_header_cover);
        // Makes the header clickable with no action, so taps on it are consumed by the header.
        headerView.setOnClickListener(null);
        PicassoImageUtil.loadImage(this, ruleInfo.getPicUrl(),
                R.drawable.loading_wide_big, headerCoverIv);
        headerTitleTv = (TextView) headerView.findViewById(R.id.tv_header_title);
        headerTitleTv.setText(ruleInfo.getName());
        headerSubTitleTv = (TextView) headerView.findViewById(R.id.tv_header_subtitle);
        headerSubTitleTv.setText(ruleInfo.getSubTitle());
    }

    /**
     * 初始化浮动的actionBar
     */
    private void initActionBar() {
        initStatusView(true);
        actionBarUtil = new DetailPageActionBarUtil(this, actionbarLayout, actionbarTopView, actionbarBottomLine);
        actionBarUtil.init(isSetBlackStatusBarTextColor, isSetBlackStatusBarTextColorSuccess, backText, markText, shareText);
        // Only the back button is used on this page; mark and share stay hidden.
        markText.setVisibility(View.GONE);
        shareText.setVisibility(View.GONE);
    }


    /**
     * post请求数据
     */
    private void postData() {
        post(search.GetSearchResultByConditon, getParam().getMap(), this);
    }

    /**
     * Mutates and returns the single shared searchParam; for example, with pageIndex 3 it sends
     * the current location, page 3 and limit 20.
     */
    private ConditonSearchParam getParam() {
        searchParam.setLongitude(App.getLongitude());
        searchParam.setLatitude(App.getLatitude());
        if (searchId != -1) {
            searchParam.setSearchID(searchId);
        }
        searchParam.setPage(pageIndex);
        searchParam.setLimit(pageSize);
        return searchParam;
    }


    @Override
    public void onRefresh() {
        // A refresh during load-more is ended at once, so two requests never work against the same
        // pageIndex.
        if (mListView.isLoadingMore()) {
            swipeRefreshLayout.finishRefreshWithAnimEnd();
            return;
        }
        pageIndex = 1;
        postData();
    }

    @Override
    public void onLoadingMore() {
        // Increments before posting; onResponse and onErrorResponse undo this if the page fails.
        pageIndex++;
        postData();
    }

    /**
     * Worked cases: page 1 returns 20 rows, none of a kept type, so 20 is not below pageSize and
     * page 2 is requested automatically. A reply of 7 rows, all filtered out, counts as the end:
     * rows are cleared and the no-data view shown.
     */
    @Override
    public void onResponse(ResponseBean response) {
        if (response.getHead().getCode() == 0) {
            this.hasLoadData = true;
            List<ConditonSearchResult> list = JSON.parseArray(response.getBody(), ConditonSearchResult.class);
            if (list != null && list.size() > 0) {
                // 过滤不符合的数据
                List<ConditonSearchResult> _list = filterData(list);
                if (_list.size() == 0) {
                    if (list.size() < pageSize) {
                        swipeRefreshLayout.finishRefreshWithAnimEnd();
                        adapter.clearData();
                        showNoDataView();
                    } else {
                        pageIndex++;
                        postData();
                    }
                    return;
                }
                // Page 1 replaces the rows, which also ends the refresh animation; later pages
                // append.
                if (pageIndex == 1) {
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                    adapter.reFreshData(_list);
                } else {
                    adapter.addData(_list);
                }
                mListView.setLoadFinish();

            } else {
                // An empty first page means no results at all, while an empty later page only ends
                // the load-more.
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
            // On an error code, page 1 just stops the refresh. A later page steps back one, so a
            // load-more from page 2 to 3 that fails leaves pageIndex at 2 and the retry asks for
            // page 3 again.
            if (pageIndex == 1) {
                swipeRefreshLayout.finishRefreshWithAnimEnd();
            } else {
                pageIndex--;
                mListView.setLoadFailed();
            }
        }
    }

    @Override
    public void onErrorResponse(Exception error) {
        // Only the first page gets the base network error handling; the `> 1` check keeps
        // pageIndex from falling below 1.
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
        // Shows the refresh spinner and re-requests with the current pageIndex.
        swipeRefreshLayout.setRefreshing(true);
        postData();
        super.onNoNetworkReloadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 maps to row 0. The header gives -1 and positions past the rows give an index
        // at or beyond the count; both are ignored.
        int index = position - 1;//this is included header view
        if (index >= adapter.getCount() || index < 0) {
            return;
        }

        // -----------------统计
        if (countParams != null) {
            // Records which row was opened in the statistics params before they are handed to the
            // detail screen.
            countParams.setObjIndex(index);
        }
        ConditonSearchResult result = (ConditonSearchResult) adapter.getItem(index);
        if (result != null) {
            // Type 1 opens a spot, 2 and 12 a hotel, 3 an activity; these are the same types
            // filterData keeps, and any other type does nothing.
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

    /**
     * 过滤不符合的数据
     */
    private List<ConditonSearchResult> filterData(List<ConditonSearchResult> list) {
        List<ConditonSearchResult> _list = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return _list;
        }

        for (ConditonSearchResult result : list) {
            switch (result.getType()) {
                case 1:
                case 12:
                case 2:
                case 3:
                    _list.add(_list.size(), result);
                    break;
            }
        }

        return _list;


    }


    @Override
    public void onClickBack(View v) {
        onBackPressed();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        changeActionBarAlpha();
    }

    private void changeActionBarAlpha() {
        View topView = headerView;
        if (topView != null) {
            // getTop turns more negative as the header scrolls up, so its absolute value is the
            // scrolled distance passed to the action bar.
            int topY = Math.abs(topView.getTop());//获取顶部图片移动距离
            actionBarUtil.onScroll(topY);
        }
    }

    //-----------view点击事件-------------------------------//


    @Override
    public void onClickScrollToTop(View v) {
        super.onClickScrollToTop(v);
        if (mListView != null) {
            // Smooth-scrolls the list back to position 0, the header.
            mListView.smoothScrollToPosition(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstIn || !hasLoadData) {
            // Posted so it runs after the refresh layout is ready. It skips the request if a
            // refresh or load-more is already running, which avoids a duplicate page request.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!swipeRefreshLayout.isRefreshing() && !mListView.isLoadingMore()) {
                        swipeRefreshLayout.setRefreshing(true);
                        postData();
                    }
                }
            });
            // Cleared at once, so later resumes only reload while no successful reply has arrived.
            isFirstIn = false;
        }
        // Passes the resume and pause lifecycle events on to app.analysisUtil.
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }
}
