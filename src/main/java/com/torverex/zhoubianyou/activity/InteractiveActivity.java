/*
 * Shows the user's interactive activities as a paged list loaded from the GetInteractive channel,
 * ten items per page. Pull-to-refresh reloads page 1, and the list's load-more listener requests
 * the next page. init wires the views and queues the first page-1 request. request sends the
 * current page, and onResponse and onErrorResponse branch on pageIndex to tell a refresh from a
 * load-more. pageIndex is the shared state: load-more raises it before requesting, and a failed
 * later page lowers it again so the same page is asked for next time. Tapping a row opens the
 * item's URL in a web page titled with its name.
 */
package com.torverex.zhoubianyou.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.InteractiveActivityAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.InteractiveActivityBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.appChannel;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的互动-活动
 */
public class InteractiveActivity extends BaseActivity implements HttpResponse.Listener, KRefreshLayout.KOnRefreshListener {

    @BindView(R.id.interactive_swiperefreshlayout)
    KRefreshLayout swipeRefreshLayout;

    @BindView(R.id.interactive_listview)
    LoadMoreListView loadMoreListView;

    private InteractiveActivityAdapter activityAdapter;

    /**
     * Sent as "size". A page returning at least this many items keeps load-more enabled.
     */
    private int pageSize = 10;
    /**
     * One-based page of the latest request. A value of 1 means the adapter data is replaced, and
     * any higher value means the new items are appended.
     */
    private int pageIndex = 1;

    /**
     * Reused for every request. request overwrites all three keys each time, so no value from an
     * earlier page is left behind.
     */
    Map<String, Object> params = new HashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_interactive_activity;
    }

    @Override
    protected void init() {
        initStatusView(true);
        setActionbarTitle(R.string.my_interactive_activity);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Posted to the view's queue, so the first load starts after init has finished and shows
        // the refresh indicator while page 1 is fetched.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                pageIndex = 1;
                request();
            }
        });
        activityAdapter = new InteractiveActivityAdapter(this, new ArrayList<InteractiveActivityBean>());
        loadMoreListView.setAdapter(activityAdapter);
        loadMoreListView.setLoadMoreListener(new InteractiveLoadMoreListener());
        loadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions at or beyond the adapter's count are ignored, so getItem is only asked
                // for real data rows.
                if (position < activityAdapter.getCount()) {
                    InteractiveActivityBean bean = (InteractiveActivityBean)activityAdapter.getItem(position);
                    if (bean != null) {
                        AppPageDispatch.startWebViewPage(InteractiveActivity.this, bean.getFdInteractiveName(), bean.getFdURL());
                    }
                }
            }
        });
    }

    @Override
    public void onResponse(ResponseBean response) {
        // Only responses to GetInteractive are handled here; any other method falls through with
        // no effect.
        if (response.getMethod() == appChannel.GetInteractive) {
            if (response.getHead().getCode() == 0) {
                List<InteractiveActivityBean> interactiveActivityBeans = JSON.parseArray(response.getBody(), InteractiveActivityBean.class);
                if (interactiveActivityBeans == null || interactiveActivityBeans.size() < 0) {
                    if (pageIndex == 1) {
                        swipeRefreshLayout.finishRefreshWithAnimEnd();
                        toast("没有数据");
                    } else {
                        loadMoreListView.setLoadFinish();
                    }
                } else {
                    if (pageIndex == 1) {
                        swipeRefreshLayout.finishRefreshWithAnimEnd();
                        activityAdapter.refreshAdapter(interactiveActivityBeans);
                    } else {
                        activityAdapter.addData(interactiveActivityBeans);
                    }

                    // For example, 10 items with pageSize 10 leaves load-more on, while 7 items
                    // marks the list as finished.
                    if (interactiveActivityBeans.size() >= pageSize) {
                        loadMoreListView.setLoadSuccess();
                    } else {
                        loadMoreListView.setLoadFinish();
                    }
                }
            } else {
                if (pageIndex == 1) {
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                } else {
                    // Undoes the increment made in onLoadingMore, so the next load-more asks for
                    // the same page again.
                    pageIndex--;
                    loadMoreListView.setLoadFailed();
                }
                toast(response.getHead().getMessage());
            }
        }
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        super.onNoNetworkReloadData();
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh is refused while a load-more is in flight, so two requests never race to set
        // pageIndex and the adapter contents.
        if (loadMoreListView.isLoadingMore()) {
            swipeRefreshLayout.finishRefreshWithAnimEnd();
        } else {
            pageIndex = 1;
            request();
        }
    }

    private void request() {
        params.put("searchTime", 0);
        params.put("page", pageIndex);
        params.put("size", pageSize);

        post(appChannel.GetInteractive, params, this);
    }

    @Override
    public void onErrorResponse(Exception error) {
        if (pageIndex == 1) {
            // A failure on the first page goes to the base class's network-error handling. A
            // failure on a later page only marks the footer as failed.
            onNetWorkErrorResponse(error);
            swipeRefreshLayout.finishRefreshWithAnimEnd();
        } else {
            pageIndex--;
            loadMoreListView.setLoadFailed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }

    private class InteractiveLoadMoreListener implements LoadMoreListView.LoadMoreListener {
        @Override
        public void onLoadingMore() {
            // Raised before the request is sent; both failure paths lower it again.
            pageIndex ++;
            request();
        }
    }
}
