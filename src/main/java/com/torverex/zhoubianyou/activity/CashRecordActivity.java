/*
 * Shows a paged list of withdrawal records fetched from Charge.List, where a pull to refresh
 * reloads page 0 and reaching the list bottom requests the next page. getCashRecord posts the
 * request with this activity as listener, and onResponse or onErrorResponse handle the reply. The
 * shared pageIndex is set before each request and read in those callbacks to choose between
 * replacing and appending rows, and between finishing the refresh spinner and updating the
 * load-more footer. On failure of a later page it is stepped back.
 */
package com.torverex.zhoubianyou.activity;

import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.CashRecordAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.CashRecord;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Charge;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashRecordActivity extends BaseActivity implements HttpResponse.Listener, KRefreshLayout.KOnRefreshListener, LoadMoreListView.LoadMoreListener{

    @BindView(R.id.cashrecord_swiperefreshlayout)
    KRefreshLayout swipeRefreshLayout;
    @BindView(R.id.cashrecord_listview) LoadMoreListView loadMoreListView;

    private CashRecordAdapter cashRecordAdapter;
    /**
     * Page size sent with every request; a reply shorter than this marks the list as fully loaded.
     */
    private int length = 10;
    /**
     * Zero-based page of the request in flight, so it must be updated before getCashRecord is
     * called, because the callbacks branch on it.
     */
    private int pageIndex = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cash_record;
    }

    @Override
    protected void init() {
        initStatusView(true);
        setActionbarTitle(R.string.my_cash_record);
        swipeRefreshLayout.setOnRefreshListener(this);
        loadMoreListView.setLoadMoreListener(this);
        cashRecordAdapter = new CashRecordAdapter(this, new ArrayList<CashRecord>());

        loadMoreListView.setAdapter(cashRecordAdapter);
        // Runs the first load through the layout's message queue, so the refresh indicator is
        // switched on after init has returned rather than during it.
        swipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                pageIndex = 0;
                getCashRecord();
            }
        });
        setNoDataIconText(R.string.ic_no_cash);
        setNoDataText("暂无提现记录");
    }

    @Override
    public void onRefresh() {
        // A pull that arrives while a next-page load is pending is dismissed without a request, so
        // two requests never share pageIndex.
        if(loadMoreListView.isLoadingMore()){
            swipeRefreshLayout.finishRefreshWithAnimEnd();
        }else{
            pageIndex = 0;
            getCashRecord();
        }
    }

    @Override
    public void onLoadingMore() {
        // Advanced before the request; both failure paths step it back, so a retry asks for the
        // same page.
        pageIndex++;
        getCashRecord();
    }

    @Override
    public void onResponse(ResponseBean response) {
        if(response.getHead().getCode() == 0){
            JSONObject jsonObject = JSON.parseObject(response.getBody());
            // A success code whose body is null or has no "list" text falls through here without
            // finishing the spinner or the footer.
            if(jsonObject != null && !TextUtils.isEmpty(jsonObject.getString("list"))){
                List<CashRecord> list = JSON.parseArray(jsonObject.getString("list"),CashRecord.class);
                if(list != null && list.size() > 0){
                    if(pageIndex == 0){
                        swipeRefreshLayout.finishRefreshWithAnimEnd();
                        cashRecordAdapter.refreshData(list);
                    }else{
                        cashRecordAdapter.addData(list);
                    }
                    // With length 10, a page of 7 items sets the finished state, while a full page
                    // of 10 leaves further loading possible.
                    if(list.size() < length){
                        loadMoreListView.setLoadFinish();
                    }else{
                        loadMoreListView.setLoadSuccess();
                    }
                }else{
                    // An empty first page shows the no-data view, while an empty later page only
                    // ends loading.
                    if(pageIndex == 0){
                        swipeRefreshLayout.finishRefreshWithAnimEnd();
                        showNoDataView();
                    }else{
                        loadMoreListView.setLoadFinish();
                    }
                }
            }
        }else{
            toast(response.getHead().getMessage());
            if(pageIndex == 0){
                swipeRefreshLayout.finishRefreshWithAnimEnd();
            }else{
                // Undoes the increment from onLoadingMore so the next attempt requests the page
                // that failed.
                pageIndex--;
                loadMoreListView.setLoadFailed();
            }
        }
    }

    @Override
    public void onErrorResponse(Exception error) {
        if(pageIndex == 0){
            // Only a first-page failure goes through the base class's network-error handling; a
            // later-page failure just marks the footer failed.
            super.onNetWorkErrorResponse(error);
            swipeRefreshLayout.finishRefreshWithAnimEnd();
        }else{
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
        // A reload after lost connectivity always restarts from the first page.
        pageIndex = 0;
        getCashRecord();
        super.onNoNetworkReloadData();
    }

    private void getCashRecord(){
        hideSpecialLayout();

        Map<String,Object> params = new HashMap<>();
        params.put("type", 4);
        params.put("page",pageIndex);
        // Offset is page times page size, so page 2 sends start 20 alongside page 2.
        params.put("start",pageIndex * length);
        params.put("length",length);
        params.put("pay_mode","");

        post(Charge.List,params,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below, so each resume is matched by a pause.
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }
}
