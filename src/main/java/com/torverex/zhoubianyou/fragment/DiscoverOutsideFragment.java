/*
 * Builds the nearby discovery screen as one list backed by one JSONArray, with seven fixed slots
 * followed by a variable tail of hotel posts. init registers with the event bus, wires
 * pull-to-refresh and calls initList, which creates the placeholder slots and then calls initData.
 * initData clears three loaded flags and sends the spot-post, hotel-post and activity-type
 * requests. Each listener swaps its result into arrContent and sets its own flag, and the refresh
 * spinner stops only once all three flags are set. Pull-to-refresh and city change events both
 * rerun initData against the same array.
 */
package com.torverex.zhoubianyou.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.squareup.otto.Subscribe;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.BusProvider;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.DiscoverListAdapter;
import com.torverex.zhoubianyou.entity.AllCityBean;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.destination;

import java.util.HashMap;
import java.util.Map;

/**
 * 发现 周边
 *
 */
public class DiscoverOutsideFragment extends AbsSearchFragment implements SwipeRefreshLayout.OnRefreshListener {
    
    @BindView(R.id.srl_discover)
    SwipeRefreshLayout srl;
    @BindView(R.id.list_discover)
    AutoLoadMoreListView list_discover;
    /**
     * 热门笔记
     */
    private static final int POST_TYPE_SPOT = 1;
    /**
     * 酒店笔记
     */
    private static final int POST_TYPE_HOTEL = 2;
    /**
     * 活动类型
     */
    private static final int TYPE_POS_ACTIVITY = 4;

    /**
     * 某某热门笔记
     */
    private static final int TYPE_POS_SPOT = 2;
    /**
     * 某酒店笔记
     */
    private static final int TYPE_POS_HOTEL = 6;
    
    /**
     * Shared by the adapter and all three response listeners; indexes 0 to 6 are fixed slots and
     * everything from index 7 on is the hotel post tail, so slot indexes must stay below 7.
     */
    private JSONArray arrContent;
    
    private DiscoverListAdapter out_adapter;

    /**
     * A flag is true once its request's response has been applied; initData clears all three
     * before sending, so the spinner stops only after the slowest of the three replies.
     */
    private boolean isloadSpot=true,isloadHotel=true,isloadType=true;
    
    /**
     * 配置布局文件ID
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discover_outside;
    }
    
    /**
     * 初始化
     */
    @Override
    protected void init() {
        super.init();
        BusProvider.getInstance().register(this);
        tv_actiontitle.setText(getActivity().getResources().getString(R.string.action_discover));
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.green);
        initList();
    }
    
    
    private void initList() {
        arrContent = new JSONArray();
        // Seven empty objects reserve the slots, so the listeners' remove(index) then add(index,
        // list) replace one slot in place and the hotel tail always starts at index 7.
        for(int i=0;i<7;i++){
            arrContent.add(new JSONObject());
        }
        out_adapter = new DiscoverListAdapter(getActivity(), arrContent, this);
        list_discover.setAdapter(out_adapter);
        initData();
    }

    private void initData() {
        isloadHotel=false;
        isloadSpot=false;
        isloadType=false;
        // TYPE_POS_ACTIVITY and TYPE_POS_HOTEL are sent here as the limit values, 4 for spot posts
        // and 6 for hotel posts, not as slot indexes.
        getOutsideRecommonpost(POST_TYPE_SPOT, TYPE_POS_ACTIVITY);
        getOutsideRecommonpost(POST_TYPE_HOTEL, TYPE_POS_HOTEL);
        getOutsideType();
    }

    public void setSpData(String cityActivityType, int value) {
        // commit writes the preference synchronously and returns only after the write has
        // finished.
        sp.edit().putInt(cityActivityType,value).commit();
    }

    /**
     * 发现-----周边---获取活动类型数据(玩啊,吃啊,睡啊,)
     */
    private void getOutsideType() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("limit", 6);
        post(CityActivity.GetCityActivityType_1_2,reqParams,new Response.Listener<ResponseBean>() {
            @Override
            public void onResponse(ResponseBean res) {
                if (res.getMethod() == CityActivity.GetCityActivityType_1_2) { //活动类型
                    JSONArray list = JSON.parseArray(res.getBody());
                    // The raw list is cached in preferences under the method name before it is
                    // shown.
                    sp.edit().putString("GetCityActivityType_1_2",list.toJSONString()).commit();
                    // Removing and re-adding at index 4 replaces the activity-type slot without
                    // shifting the other slots or the hotel tail.
                    arrContent.remove(TYPE_POS_ACTIVITY);//活动类型array
                    arrContent.add(TYPE_POS_ACTIVITY, list);
                    isloadType=true;
                    if(isloadType&&isloadHotel&&isloadSpot){
                        srl.setRefreshing(false);
                    }
                }
                // Runs for any response delivered to this listener, even when the method does not
                // match.
                out_adapter.notifyDataSetChanged();
            }
        });
    }
    
    
    
    /**
     * 发现-----周边----某某热门笔记
     */
    private void getOutsideRecommonpost(final int type, final int limit) {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("status", 1);
        reqParams.put("type", type);//1景点     2酒店
        reqParams.put("local", 2);
        reqParams.put("sort", 4);
        // Falls back to -1 when no city_id has been stored.
        reqParams.put("cityID", sp.getInt("city_id", -1));
        reqParams.put("longitude", App.getLongitude());
        reqParams.put("latitude", App.getLatitude());
        reqParams.put("limit", limit);
        post(destination.HybridSearch2,reqParams,new Response.Listener<ResponseBean>() {
            @Override
            public void onResponse(ResponseBean res) {
                if (res.getMethod() == destination.HybridSearch2) {
                    JSONArray	list = JSON.parseArray(res.getBody());
                    if(type==POST_TYPE_SPOT){//景点
                        // Spot posts are stored as one nested array in slot 2.
                        arrContent.remove(TYPE_POS_SPOT);
                        arrContent.add(TYPE_POS_SPOT, list);

                        isloadSpot=true;
                        if(isloadType&&isloadHotel&&isloadSpot){
                            srl.setRefreshing(false);
                        }
                    }else if(type==POST_TYPE_HOTEL){//酒店
                        // Hotel posts, unlike the other results, are not kept in a slot and are
                        // added element by element after the fixed slots.
                        isloadHotel=true;
                        if(isloadType&&isloadHotel&&isloadSpot){
                            srl.setRefreshing(false);
                        }
                        //先删除酒店的原数据
                        if (arrContent.size()>7){
                            JSONArray dellist= new JSONArray();
                            for (int i=7;i<arrContent.size();i++){
                                dellist.add(arrContent.get(i));
                            }
                            arrContent.removeAll(dellist);
                        }
                        arrContent.addAll(list);
                    }
                 out_adapter.notifyDataSetChanged();
                }
            }
        });
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Each request in this class passes its own listener, so this override has no work.
     */
    @Override
    public void onResponse(ResponseBean response) {

    }

    @Override
	public void onDestroy() {
		// Unregisters the bus subscription made in init.
		BusProvider.getInstance().unregister(this);
		super.onDestroy();
	}

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Bus event for a city change: the list scrolls to the first row, then all three sections
     * reload, and the post requests read city_id from preferences.
     */
    @Subscribe
    public void onCityChanged(AllCityBean city) {
        // 回到顶部
        list_discover.setSelection(0);
        initData();
    }
}
