/*
 * Lists interactive activities in a paged, pull-to-refresh list and opens the tapped one in
 * WebViewActivity. init shows the spinner and requests page 1. request rewrites the shared params
 * map and posts it with this fragment as the listener, and onResponse replaces the adapter for
 * page 1 and appends for later pages. Load-more reads the last requested page back from params.
 */
package com.torverex.zhoubianyou.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.torverex.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.WebViewActivity;
import com.torverex.zhoubianyou.adapter.InteractiveActivityAdapter;
import com.torverex.zhoubianyou.entity.InteractiveActivityBean;
import com.torverex.zhoubianyou.url.appChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InteractiveActivityListFragment extends BaseFragment implements
        Response.Listener<ResponseBean>, SwipeRefreshLayout.OnRefreshListener, AutoLoadMoreListView.OnLoadMoreListener{

    @BindView(R.id.srl_interactive_activity_list)
    SwipeRefreshLayout srl;
    @BindView(R.id.lv_interactive_activity)
    AutoLoadMoreListView lv;


    private int length = 20;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_interactive_activity_list;
    }

    @Override
    public void onResponse(ResponseBean response) {
        if (response.getMethod() == appChannel.GetInteractive) {
            List<InteractiveActivityBean> interactiveActivityBeans = JSON.parseArray(response.getBody(), InteractiveActivityBean.class);
            // Pages count from 1 here, so page 1 stops the spinner and builds a fresh adapter, and
            // later pages are appended.
            if (response.getPage() == 1) {
                srl.setRefreshing(false);
                lv.setAdapter(new InteractiveActivityAdapter(getActivity(), interactiveActivityBeans));
            } else if (response.getPage() > 1) {
                lv.loadMore(interactiveActivityBeans);
            }
        }
    }

    @Override
    protected void init() {
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.green);
        lv.setLoadMoreListener(this);
        srl.setRefreshing(true);
        lv.init();
        request(1);
    }

    @OnItemClick(R.id.lv_interactive_activity)
    void onItemClick(View v) {
        // The bean is read from the row view's tag under tag_interactive_activity; a row without
        // that tag does nothing on tap.
        InteractiveActivityBean iab = (InteractiveActivityBean) v.getTag(R.id.tag_interactive_activity);
        if(iab!=null){
            Bundle data = new Bundle();
            data.putString("TITLE", iab.getFdInteractiveName());
            // TITLE and URL are the extra keys handed to WebViewActivity.
            data.putString("URL", iab.getFdURL());
            start(WebViewActivity.class, data);
        }
    }

    @Override
    public void onRefresh() {
        request(1);
        lv.init();
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the one stored by the last request; after page 1, for example,
        // this requests page 2.
        request((Integer)params.get("page") + 1);
    }

    private void request(int page) {
        params.put("searchTime", 0);
        params.put("page", page);
        params.put("size",length);
        post(appChannel.GetInteractive,params,this);
    }

    /**
     * Shared by all requests, so it holds the last page requested when onLoadMore reads it.
     */
    Map<String, Object> params = new HashMap<>();
}
