/*
 * Shows a scenic-area guide as two vertical lists: a navigation list of tab groups and a content
 * list of the selected group's tabs. init sets up both lists and sends one post request. Its
 * listener parses the body into guideMapTabBeans, puts the nav adapter over the whole list and the
 * content adapter over the first group's tabs. switchTab later swaps the content list to another
 * group from that same shared list, so it only works after a successful, non-empty response.
 */
package com.torverex.zhoubianyou.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.NavigationContentAdapter;
import com.torverex.zhoubianyou.adapter.NavigationNavAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.GuideMapTabBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Zone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NavigationActivity extends BaseActivity {


    @BindView(R.id.recycleview_nav)
    RecyclerView recycleviewNav;
    @BindView(R.id.recycleview_content)
    RecyclerView recycleviewContent;
    private ArrayList<GuideMapTabBean> guideMapTabBeans;
    NavigationNavAdapter navAdapter;
    NavigationContentAdapter contentAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_navigation;
    }

    @Override
    protected void init() {
        super.init();
        initStatusView(true);
        setActionbarTitle("景区电子导览");

        LinearLayoutManager navLlm = new LinearLayoutManager(this);
        navLlm.setOrientation(LinearLayoutManager.VERTICAL);
        recycleviewNav.setLayoutManager(navLlm);
        LinearLayoutManager contentLlm = new LinearLayoutManager(this);
        contentLlm.setOrientation(LinearLayoutManager.VERTICAL);
        recycleviewContent.setLayoutManager(contentLlm);
        // The list must exist before the request, because the response listener appends into it
        // rather than replacing it.
        guideMapTabBeans = new ArrayList<>();
        getGuideMapListData();
    }

    /**
     * 获取导览数据
     */
    private void getGuideMapListData() {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("cityID", sp.getInt("city_id", -1));
        post(Zone.GetGuideMapList, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                // The dialog is dismissed before the code check, so it also closes when the
                // response code is not 0.
                hideProgressDialog();
                // Only head code 0 counts as success; any other code leaves both lists without
                // adapters.
                if (response.getHead().getCode() == 0) {
                    guideMapTabBeans.addAll(JSON.parseArray(response.getBody(), GuideMapTabBean.class));
                    navAdapter= new NavigationNavAdapter(NavigationActivity.this,guideMapTabBeans);
                    recycleviewNav.setAdapter(navAdapter);
                    // With zero groups there is no first group to show, so the content list and
                    // contentAdapter stay unset.
                    if(guideMapTabBeans.size()>0){
                        contentAdapter=new NavigationContentAdapter(NavigationActivity.this,guideMapTabBeans.get(0).getTabs());
                        recycleviewContent.setAdapter(contentAdapter);
                    }
                }
            }
        });
    }

    @Override
    public void onErrorResponse(Exception error) {
        super.onNetWorkErrorResponse(error);

    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        // Repeats the same request once the network is back, before the base class handling runs.
        getGuideMapListData();
        super.onNoNetworkReloadData();
    }

    /**
     * Takes a group index into guideMapTabBeans and reuses the existing contentAdapter, so
     * position must be in range and a successful response must already have created the adapter.
     */
    public void switchTab(int position) {
        contentAdapter.setGuideMapGroups(guideMapTabBeans.get(position).getTabs());
        contentAdapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recycleviewContent.getLayoutManager();
        // Returns to the top so the new group does not open at the previous group's scroll offset.
        layoutManager.scrollToPosition(0);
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
}
