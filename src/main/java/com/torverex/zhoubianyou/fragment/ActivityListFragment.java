/*
 * Shows a pull-to-refresh, auto-paging list of activities fetched from
 * appChannel.GetAppNewChannel, hosted either by MainActivity or by SearchClassifyActivity. All
 * requests share one map, params_recommon, which keeps filters, city, user and page between calls.
 * In the search host, onSearch fills the filters and then calls onCityChanged, which resets the
 * page and requests. onRefresh and onLoadMore only change the page before sending the same map
 * again. The response handler uses the returned page number and classifyType to decide whether to
 * replace the adapter or append rows; first-page results in MainActivity are cached in preferences
 * and shown on the next init before a refresh.
 */
package com.torverex.zhoubianyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.squareup.otto.Subscribe;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.BusProvider;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.ActivityDetailActivity;
import com.torverex.zhoubianyou.activity.MainActivity;
import com.torverex.zhoubianyou.activity.SearchClassifyActivity;
import com.torverex.zhoubianyou.activity.SpotDetailActivity;
import com.torverex.zhoubianyou.activity.WebViewActivity;
import com.torverex.zhoubianyou.adapter.ActivityListAdapter;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.AllCityBean;
import com.torverex.zhoubianyou.url.appChannel;
import com.torverex.zhoubianyou.util.AbsMainFragment;

import java.util.HashMap;
import java.util.Map;

public class ActivityListFragment extends AbsMainFragment implements SwipeRefreshLayout.OnRefreshListener,
        AutoLoadMoreListView.OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.srl_activity_list)
    SwipeRefreshLayout srl_recomon;
    @BindView(R.id.lv_activity_list)
    AutoLoadMoreListView lv_recomon;
    @BindView(R.id.rl_activity_list)
    RelativeLayout rl;


    /**
     * -1 means no classify filter, which is the main list. onSearch sets it, and 5 and 6 change
     * paging and parameters.
     */
    private int classifyType = -1;
    /**
     * Reused for every request, so filters set once in onSearch stay in place for later refreshes
     * and load-more calls.
     */
    private Map<String, Object> params_recommon = new HashMap<String, Object>();
    private boolean isShowActionBar = true;

    /**
     * Takes effect only when called before init, which reads the flag once to show or hide
     * linear_action_title.
     */
    public void setIsshowActionBar(boolean isshow) {
        isShowActionBar = isshow;
    }

    /**
     * The inflated view goes to lv_recomon.init on every city change and refresh. Its three links
     * are handled by onClick.
     */
    private void initButtom() {
        buttomView = inflate(R.layout.item_main_buttom);
        buttomView.findViewById(R.id.text_recommend).setOnClickListener(this);
        buttomView.findViewById(R.id.text_news).setOnClickListener(this);
        buttomView.findViewById(R.id.text_discover).setOnClickListener(this);
    }

    /**
     * Acts only inside SearchClassifyActivity, and there buttomView is dropped so the list is
     * initialised without the bottom links. classifyType and ismain are parsed through toString,
     * so numbers or strings both work, but cityID is cast, so it must be an Integer. Keys missing
     * from the map are stored as null.
     */
    @Subscribe
    public void onSearch(HashMap map) {
        if (getActivity() instanceof SearchClassifyActivity) {
            classifyType = Integer.parseInt(map.get("classifyType").toString());
            buttomView = null;
            params_recommon.put("uType", map.get("uType"));
            // Type 5 starts paging at 4. onCityChanged leaves the page alone for type 5 and
            // onRefresh resets it to 4, so 4 stays the first page.
            if (classifyType == 5) params_recommon.put("page", 4);
            else if (classifyType == 6)
                params_recommon.put(map.get("rtype").toString(), map.get("rid"));
            params_recommon.put("today", map.get("today"));
            params_recommon.put("toWeekend", map.get("toWeekend"));
            params_recommon.put("recommend", map.get("recommend"));
            params_recommon.put("nearby", map.get("nearby"));
            params_recommon.put("longitude", map.get("longitude"));
            params_recommon.put("latitude", map.get("latitude"));
            params_recommon.put("status", 1);
            // Only the ID (read through getFdColumnID) is used by onCityChanged, so the empty name
            // does not matter here.
            onCityChanged(new AllCityBean((int) map.get("cityID"), "", Integer.parseInt( map.get("ismain").toString())));
        }
    }


    /**
     * Also a bus subscriber. It shows the spinner, resets the list, and writes cityID directly, so
     * the fallback in checkRequesData does not apply after a city change.
     */
    @Subscribe
    public void onCityChanged(AllCityBean city) {
        srl_recomon.setRefreshing(true);
        lv_recomon.init(buttomView);
        if (classifyType != 5) params_recommon.put("page", 1);
        params_recommon.put("cityID", city.getFdColumnID());
        refreshActionTitle();
        getAppChannelRecomon(params_recommon);
    }

    /**
     * Hides the switch header and shows the single title; both views come from the base class.
     */
    private void refreshActionTitle() {
        linear_Switch.setVisibility(View.GONE);
        rl_SingleTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the list from the first page: 4 for type 5, 1 otherwise.
     */
    @Override
    public void onRefresh() {
        lv_recomon.init(buttomView);
        params_recommon.put("page", classifyType == 5 ? 4 : 1);
        getAppChannelRecomon(params_recommon);
    }

    /**
     * If no page was set yet, the first call requests page 2. On the main list the pages go 1 → 2
     * → 3, and the response for page 3 turns load-more off.
     */
    @Override
    public void onLoadMore() {
        if (!params_recommon.containsKey("page")) {
            params_recommon.put("page", 1);
        }
        params_recommon.put("page", (int) params_recommon.get("page") + 1);
        getAppChannelRecomon(params_recommon);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_activity_list;
    }

    /**
     * Registers on the bus here. onDestroy unregisters.
     */
    @Override
    protected void init() {
        super.init();
        BusProvider.getInstance().register(this);
        if (getActivity() instanceof SearchClassifyActivity) lv_recomon.tv.setPadding(0, 0, 0, 0);
        initButtom();
        refreshActionTitle();
        srl_recomon.setColorSchemeResources(R.color.green);
        srl_recomon.setOnRefreshListener(this);
        lv_recomon.setLoadMoreListener(this);
        if (isShowActionBar) linear_action_title.setVisibility(View.VISIBLE);
        else linear_action_title.setVisibility(View.GONE);

        /** 先显示缓存的推荐数据（接口成功取得首页数据时缓存），再刷新 */
        if (getActivity() instanceof MainActivity) {
            String json_recomon_Cache = sp.getString("activity_list_cache_recommon", null);
            if (!TextUtils.isEmpty(json_recomon_Cache)) {
                JSONArray data = JSON.parseArray(json_recomon_Cache);
                lv_recomon.setAdapter(new ActivityListAdapter(getActivity(), data, srl_recomon,
                        (classifyType != -1 ? false : true)));
                onRefresh();
            }
        }
        tv_actiontitle.setText("");
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Both tags are set on the row view. The activity tag wins if both are present, and a row with
     * neither tag does nothing. Hotel and zone open SpotDetailActivity with zoneType 2 and 1; any
     * other type opens ActivityDetailActivity with the row's screen Y and no transition animation.
     * A JSONObject tag opens its URL in WebViewActivity.
     */
    private void ListViewOnItenClick(View v, int postion) {
        Object activity = v.getTag(R.id.tag_activity);
        Object digit = v.getTag(R.id.tag_activity_digit);
        if (activity != null) {
            ActivityBean ab = (ActivityBean) activity;
            if (ab.getType().equals("hotel")) {
                startActivity(new Intent(getActivity(), SpotDetailActivity.class)
                        .putExtra("zoneId", ab.getActivityID())
                        .putExtra("needLable", 1)
                        .putExtra("zoneType", 2)
                        .putExtra("zoneName", ab.getActivityName()));

            } else if (ab.getType().equals("zone")) {
                startActivity(new Intent(getActivity(), SpotDetailActivity.class)
                        .putExtra("zoneId", ab.getActivityID())
                        .putExtra("zoneType", 1)
                        .putExtra("needLable", 1).putExtra("zoneName", ab.getActivityName()));
            } else {
                Bundle data = new Bundle();
                data.putSerializable("ACTIVITY", ab);
                data.putInt("TOP_LOC", getTopLoc(v));
                start(ActivityDetailActivity.class, data);
                getActivity().overridePendingTransition(0, 0);
            }
        } else if (digit != null) {
            JSONObject ob = (JSONObject) digit;
            Bundle linkData = new Bundle();
            linkData.putString("TITLE", ob.getString("activityName"));
            linkData.putString("URL", ob.getString("url"));
            start(WebViewActivity.class, linkData);
        }
    }

    @OnItemClick(R.id.lv_activity_list)
    void onItemClick(View v, int postion) {
        ListViewOnItenClick(v, postion);
    }

    /**
     * Fills cityID from the stored city_id, or -1, only when no city was set. The user keys are
     * removed when logged out because the map is reused, so an earlier user would otherwise be
     * sent again.
     */
    private void checkRequesData(Map<String, Object> reqmap) {
        if (reqmap.get("cityID") == null)
            reqmap.put("cityID", sp.getInt("city_id", -1));
        //已登录时传用户ID，否则去掉用户参数
        if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
            reqmap.put("userType", 0);
            reqmap.put("value", sp.getString("user_id", null));
        } else {
            reqmap.remove("userType");
            reqmap.remove("value");
        }
    }

    /**
     * Set to null after onSearch, so search results get no bottom links.
     */
    private View buttomView;

    /**
     * The animation is loaded on each click. Recommend opens SearchClassifyActivity with classify
     * type 5. News and discover animate tab 1 or 2 of MainActivity's mainTab and move its pager to
     * that page only when the animation ends; these casts need MainActivity as the host.
     */
    @Override
    public void onClick(View v) {
        Animation animFadein = null;
        animFadein = AnimationUtils.loadAnimation(getActivity(), R.anim.tabindex_anim);

        switch (v.getId()) {
            case R.id.text_recommend:
                Bundle dataNear = new Bundle();
                dataNear.putInt("CLASSIFY_TYPE", 5);
                dataNear.putString("TYPE_NAME", "往期精选");
                start(SearchClassifyActivity.class, dataNear);
                break;
            case R.id.text_news:
                animFadein.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        ((MainActivity) getActivity()).vp.setCurrentItem(1, true);
                    }
                });
                ((ViewGroup) ((MainActivity) getActivity()).mainTab.getChildAt(0)).getChildAt(1).startAnimation(animFadein);
                break;
            case R.id.text_discover:
                animFadein.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        ((MainActivity) getActivity()).vp.setCurrentItem(2, true);
                    }
                });
                ((ViewGroup) ((MainActivity) getActivity()).mainTab.getChildAt(0)).getChildAt(2).startAnimation(animFadein);
                break;
        }
    }


    /**
     * Overwrites any nearby value from onSearch. A stored validcity_id_ismain below 1, including
     * the missing default of -1, gives nearby 1; anything else gives 0.
     */
    private void getAppChannelRecomon(Map<String, Object> reqParams) {
        checkRequesData(reqParams);
        if (sp.getInt("validcity_id_ismain", -1) < 1) reqParams.put("nearby", 1);
        else reqParams.put("nearby", 0);
        post(appChannel.GetAppNewChannel, reqParams, new Response.Listener<ResponseBean>() {

            @Override
            public void onResponse(ResponseBean res) {
                if (res.getMethod() == appChannel.GetAppNewChannel) {
                    String json = res.getBody();
                    JSONArray arr = JSON.parseArray(json);
                    // For types -1 and 5, pages 2, 3 and 5 and above append, while pages 1 and 4
                    // replace the list. Type 5 therefore starts at 4 and appends from 5. The main
                    // list appends page 3 and then stops paging, which makes three pages at most.
                    if (classifyType == -1 || classifyType == 5) {
                        if ((res.getPage() > 1 && res.getPage() < 4) || res.getPage() > 4) {
                            lv_recomon.loadMore(arr);
                            if (classifyType == -1 && res.getPage() == 3) {
                                lv_recomon.disableLoadMore();
                            }
                        } else {
                            srl_recomon.setRefreshing(false);
                            lv_recomon.setAdapter(new ActivityListAdapter(getActivity(), arr,
                                    srl_recomon, (classifyType != -1 ? false : true)));
                            /**
                             * 如果是第一次请求的数据，缓存数据
                             */
                            if (arr.size() > 0 && getActivity() instanceof MainActivity) {
                                sp.edit().putString("activity_list_cache_recommon",
                                        json).commit();
                            }
                        }
                    } else {
                        // Other classify types use plain paging: page 1 replaces the list and
                        // every later page appends.
                        if (res.getPage() > 1) {
                            lv_recomon.loadMore(arr);
                        } else {
                            srl_recomon.setRefreshing(false);
                            lv_recomon.setAdapter(new ActivityListAdapter(getActivity(), arr,
                                    srl_recomon, (classifyType != -1 ? false : true)));
                            if (arr.size() > 0 && getActivity() instanceof MainActivity) {
                                sp.edit().putString("activity_list_cache_recommon",
                                        json).commit();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns only the Y coordinate on screen, which becomes TOP_LOC for the detail screen.
     */
    private int getTopLoc(View v) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        return loc[1];
    }
}
