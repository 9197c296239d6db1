/*
 * Runs a search screen that filters activities by type, distance and holding time through three
 * drop-down popups and shows the results in a list. Each filter choice is written to the
 * preferences object sp under keys such as searchtype, searchlocal, searchdistance and searchtime.
 * goSearch reads those keys back to build the HybridSearch2 request, so the popups, bus events and
 * requests all share state through the preferences. init resets those keys, builds the distance
 * and time popups, runs the first search and asks for the activity types. The type popup is built
 * only when that types answer arrives in onResponse, and search results arriving there go to
 * refreshList.
 */
package com.torverex.zhoubianyou.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.otto.Subscribe;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.BusProvider;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.PopupListAdapter;
import com.torverex.zhoubianyou.adapter.SearchTypeAdapter;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.ActivityTypesGridBean;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.util.DisplayUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Acts as click listener for the filter buttons and the type popup's header items, as the shared
 * dismiss listener of all three popups, and as the result list's scroll listener.
 */
public class SearchDiscoverFragment extends AbsSearchFragment implements View.OnClickListener, PopupWindow.OnDismissListener, AbsListView.OnScrollListener {
    private PopupListAdapter distanceadapter;
    private PopupListAdapter timesdapter;
    private PopupWindow pwDistance;
    private PopupWindow pwTimes;
    private PopupWindow pwTypes;

    private SearchTypeAdapter typeadapter;

    /**
     * Activity types parsed from the GetCityActivityType answer. Grid clicks and the label restore
     * in initPopupTypes index it by row position, so it must match the grid adapter's order.
     */
    List<ActivityTypesGridBean> typelist;
    /**
     * Distance and time labels copied from resources by composeArray. The popup click handlers
     * index them by row position, so they must be filled before the popups are used.
     */
    List<String> discontent = new Vector<String>();
    List<String> timecontent = new Vector<String>();

    private void composeArray(){
        String[] dis = getResources().getStringArray(R.array.distance);
        for (String d : dis
             ) {
            discontent.add(d);
        }
        String[] time = getResources().getStringArray(R.array.time);
        for (String t : time
                ) {
            timecontent.add(t);
        }
    }

    @Override
    public void onResponse(ResponseBean response) {
        // The response's method tells which request it answers; any other method falls through
        // both branches with no effect.
        if (response.getMethod()==CityActivity.GetCityActivityType){
            typelist = JSON.parseArray(response.getBody(), ActivityTypesGridBean.class);
            // With an empty list pwTypes stays null, and tapping the type button then shows the
            // error toast from showPopupWindow instead of a popup.
            if (typelist.size()>0){
                initPopupTypes(typelist);
            }
        }else if (response.getMethod()==destination.HybridSearch2){
            refreshList(response);

        }
    }

    /**
     * Builds the HybridSearch2 request from the saved filter keys. With isfirst the city comes
     * from city_id (default -1), and the serchcity key written by clearSearchCache is not read.
     * Later searches use serchcity, falling back to city_id and then 0. The progress dialog is
     * shown after post is called, and only when isshowdlg is set.
     */
    public void goSearch(boolean isshowdlg,boolean isfirst){
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("keyword", "");
            params.put("status", 1);
            params.put("type", sp.getInt("searchtype", 0));
        if (isfirst){
            params.put("cityID", sp.getInt("city_id",-1));
        }else{
            params.put("cityID", sp.getInt("serchcity", sp.getInt("city_id", 0)));
        }
            // These defaults apply only when a key is absent. After clearSearchCache the first
            // search sends type 3, local 2, activityType 0, arriveTime 0 and holdTime 0.
            params.put("local", sp.getInt("searchlocal", 3));
            params.put("activityType", sp.getInt("searchactivityid", 1));
            params.put("arriveTime", sp.getInt("searchdistance", 1));
            params.put("holdTime", sp.getInt("searchtime", 0));
            params.put("limit", 50);
            post(destination.HybridSearch2, params, this);
            if (isshowdlg)
                showprogressDialog();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_newclassify;
    }

    @Override
    protected void init() {
        BusProvider.getInstance().register(this);
        // clearSearchCache must write its defaults before the popups read searchlocal and
        // searchtime to pick their first labels. composeArray must fill the label lists that the
        // popups' adapters and click handlers use.
        clearSearchCache();
        composeArray();
        initPopupDistance();
        initPopupTime();

        // The first search runs without a dialog and takes the city from city_id.
        goSearch(false,true);

        lv = (ListView) getActivity().findViewById(R.id.lv_search);
        lv.setOnItemClickListener(this);
        lv.setOnScrollListener(this);

        // Activity types are requested with no parameters; the type popup is built when this
        // answer reaches onResponse.
        Map<String, Object> params = new HashMap<String, Object>();
        post(CityActivity.GetCityActivityType, params, this);

        getActivity().findViewById(R.id.bt_distance).setOnClickListener(this);
        getActivity().findViewById(R.id.bt_time).setOnClickListener(this);
        getActivity().findViewById(R.id.bt_type).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Resets each filter key to its starting state: type 3 with no activity picked (pos -1), the
     * city from DataCountComposeUtil's station id, local 2 with distance 0, and time 0. With these
     * values the distance label shows distance[2] and the time label shows time[2].
     */
    private void clearSearchCache(){
            sp.edit()
                    .putInt("searchtype",3)
                    .putInt("searchactivityid", 0)
                    .putInt("searchactivitypos", -1)
                    .putInt("serchcity", DataCountComposeUtil.getStationid())
                    .putInt("searchlocal",2)
                    .putInt("searchdistance",0)
                    .putInt("searchtime", 0)
                    .commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Each filter button switches its arrow to the down icon before opening; onDismiss
            // switches all arrows back.
            case R.id.bt_distance:
                ((TextView)getActivity().findViewById(R.id.tv_distance_arrow)).setText(R.string.ic_arrow_down);
                showPopupWindow(pwDistance, v);
                break;
            case R.id.bt_time:
                ((TextView)getActivity().findViewById(R.id.tv_time_arrow)).setText(R.string.ic_arrow_down);
                showPopupWindow(pwTimes,v);
                break;
            case R.id.bt_type:
                ((TextView)getActivity().findViewById(R.id.tv_type_arrow)).setText(R.string.ic_arrow_down);
                showPopupWindow(pwTypes,v);
                break;
            // The type popup's header items set the broad type 0, 1 or 2. searchactivityid is left
            // as it was and is still sent as activityType.
            case R.id.text_alltype:
                sp.edit().putInt("searchtype",0).commit();
                ((TextView)getActivity().findViewById(R.id.text_typename)).setText(R.string.search_alltype);
                goSearch(true,false);
                pwTypes.dismiss();
                break;
            case R.id.text_scenery:
                sp.edit().putInt("searchtype",1).commit();
                ((TextView)getActivity().findViewById(R.id.text_typename)).setText(R.string.search_scenery);
                goSearch(true,false);
                pwTypes.dismiss();
                break;
            case R.id.text_hotel:
                sp.edit().putInt("searchtype",2).commit();
                ((TextView)getActivity().findViewById(R.id.text_typename)).setText(R.string.search_hotel);
                goSearch(true,false);
                pwTypes.dismiss();
                break;
            // Type 3 also clears the picked activity, so the label restore in initPopupTypes shows
            // the generic play label (pos -1) rather than an entry of typelist.
            case R.id.text_play:
                sp.edit().putInt("searchtype",3).commit();
                sp.edit().putInt("searchactivityid",0).commit();
                sp.edit().putInt("searchactivitypos",-1).commit();
                ((TextView)getActivity().findViewById(R.id.text_typename)).setText(R.string.search_play);
                goSearch(true,false);
                pwTypes.dismiss();

                break;
        }
    }
    private void showPopupWindow(PopupWindow pop, View v){
        // A null popup means the type list has not arrived yet or came back empty.
        if (pop==null)
            toast(getResources().getString(R.string.html_err));
        else{
            ((FrameLayout)getActivity().findViewById(R.id.fl_search_classify)).setForeground(new ColorDrawable(getResources().getColor(R.color.black_trans)));
            // Centres the popup under the anchor. A 300px popup under a 100px button gives
            // (300-100)/2*-1 = -100, so it overhangs 100px on each side. The division is integer,
            // so an odd difference drops half a pixel.
            pop.showAsDropDown(v,(pop.getWidth()-v.getWidth()) /2 * -1,0);

        }
    }
    /**
     * Builds the type popup from four header items handled by onClick plus a grid of activity
     * types. It then restores the label text from the saved searchtype and searchactivitypos.
     */
    private void initPopupTypes(List<ActivityTypesGridBean> list) {


        View itemRoot = inflate(R.layout.popup_searchgridview);
        GridView gv = (GridView) itemRoot.findViewById(R.id.grid_type);

        itemRoot.findViewById(R.id.text_alltype).setOnClickListener(this);
        itemRoot.findViewById(R.id.text_play).setOnClickListener(this);
        itemRoot.findViewById(R.id.text_hotel).setOnClickListener(this);
        itemRoot.findViewById(R.id.text_scenery).setOnClickListener(this);




        // Picking a grid entry forces searchtype 3 and stores two values: the type id, which is
        // sent as activityType, and the row position, which later restores the label. It reads the
        // field typelist, the same list that onResponse passes in.
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sp.edit().putInt("searchtype",3).commit();
                sp.edit().putInt("searchactivityid",typelist.get(position).getTypeID()).commit();
                sp.edit().putInt("searchactivitypos",position).commit();
                ((TextView)getActivity().findViewById(R.id.text_typename)).setText(typelist.get(position).getTypeName());
                pwTypes.dismiss();
                goSearch(true,false);

            }
        });

        typeadapter = new SearchTypeAdapter(getActivity(),list,false);
        gv.setAdapter(typeadapter);

        int width = getResources().getDimensionPixelSize(R.dimen.popup_cities_width);
        // The popup is twice the shared popup width wide and 1.1 times it tall; the last argument
        // makes it focusable.
        pwTypes = new PopupWindow(itemRoot, width * 2, (int) (width * 1.1), true);
        pwTypes.setAnimationStyle(R.style.popup_cities);
        pwTypes.setBackgroundDrawable(new ColorDrawable());
        pwTypes.setOnDismissListener(this);

        // A searchtype outside 0 to 3 leaves the label as inflated.
        switch (getSpIntCotent("searchtype")){
            case 0:
                ((TextView)getActivity().findViewById(R.id.text_typename)).setText(R.string.search_alltype);
                break;
            case 1:
                ((TextView)getActivity().findViewById(R.id.text_typename)).setText(R.string.search_scenery);
                break;
            case 2:
                ((TextView)getActivity().findViewById(R.id.text_typename)).setText(R.string.search_hotel);
                break;
            case 3:
                switch (getSpIntCotent("searchactivitypos")){
                    case -1:
                        ((TextView)getActivity().findViewById(R.id.text_typename)).setText(R.string.search_play);
                        break;
                    // searchactivitypos is a row index into typelist, so it must be a valid
                    // position in the current list.
                    default:
                        ((TextView)getActivity().findViewById(R.id.text_typename)).setText(typelist.get(getSpIntCotent("searchactivitypos")).getTypeName());
                }

                break;
        }
    }

    /**
     * Otto subscriber for filter changes posted from elsewhere. The map carries value (an int as
     * text), type (distance, time or city) and isshow, and nothing happens without a value.
     * Distance also switches searchlocal to 1. City passes the id to
     * DataCountComposeUtil.setStationid, the class clearSearchCache reads the station id from. Any
     * other type skips the writes but still searches.
     */
    @Subscribe
    public void SelectConditionChange(HashMap<String ,String>  value){

        ActivityBean ab = new ActivityBean();
        if (value!=null && value.get("value")!=null) {
            int id;
            // A value that is not a decimal int throws NumberFormatException here.
            id=Integer.parseInt(value.get("value"));
            if (value.get("type").equals("distance")){
                sp.edit().putInt("searchlocal",1).putInt("searchdistance",id).commit();
                ab.setArriveTime(id);
            } else if (value.get("type").equals("time")){
                ab.setHoldTime(id);
                sp.edit().putInt("searchtime",id).commit();
            }else if (value.get("type").equals("city")){
                sp.edit().putInt("serchcity",id).commit();

                DataCountComposeUtil.setStationid(id);
            }

            // Boolean.parseBoolean gives true only for "true" in any case, so a missing isshow
            // searches without the dialog.
            goSearch(Boolean.parseBoolean(value.get("isshow")),false);
        }
    }

    /**
     * Distance rows map to searchlocal and searchdistance. Row 0 is local 3, row 1 is local 1, row
     * 2 is local 2 with distance 0, and a row n above 2 is local 2 with distance n-2, so row 4
     * gives distance 2.
     */
    private void initPopupDistance() {
        ListView lv = (ListView) inflate(R.layout.popup_searchlist);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        sp.edit().putInt("searchlocal",3).commit();
                        break;
                    case 1:
                        sp.edit().putInt("searchlocal",1).commit();
                        break;
                    case 2:
                        sp.edit().putInt("searchlocal",2).putInt("searchdistance",0).commit();
                        break;
                    default:
                        sp.edit().putInt("searchlocal",2).putInt("searchdistance",position - 2).commit();
                        break;

                }

                ((TextView)getActivity().findViewById(R.id.text_distancename)).setText(discontent.get(position));
                pwDistance.dismiss();

                goSearch(true,false);
            }
        });

        // Reverses the row mapping. Local 2 with distance d shows distance[d+2], so distance 2
        // shows row 4's label. Local 1 shows row 1 whatever searchdistance holds, and an unknown
        // local leaves the label unchanged.
        switch (getSpIntCotent("searchlocal")){
            case 3:
                ((TextView)getActivity().findViewById(R.id.text_distancename)).setText(getResources().getStringArray(R.array.distance)[0]);
                break;
            case 1:
                ((TextView)getActivity().findViewById(R.id.text_distancename)).setText(getResources().getStringArray(R.array.distance)[1]);
                break;
            case 2:
                ((TextView)getActivity().findViewById(R.id.text_distancename)).setText(getResources().getStringArray(R.array.distance)[getSpIntCotent("searchdistance") + 2]);
                break;
        }

        distanceadapter = new PopupListAdapter(getActivity(),discontent);
        lv.setAdapter(distanceadapter);


        int width = getResources().getDimensionPixelSize(R.dimen.popup_search_width);
        // Height is 2.8 times the width, taller than the time popup's 1.3.
        pwDistance = new PopupWindow(lv, width, (int) (width * 2.8), true);
        pwDistance.setAnimationStyle(R.style.popup_cities);
        pwDistance.setBackgroundDrawable(new ColorDrawable());
        pwDistance.setOnDismissListener(this);
    }
    // Reads an int preference; if the stored value can't be read as int, resets it to 0.
    private int getSpIntCotent(String key)
    {
        int temp;
        try {
            temp = sp.getInt(key, 0);
        } catch (Exception e) {
            temp=0;
            sp.edit().putInt(key,0).commit();
        }
        return temp;
    }
    /**
     * Time rows and stored searchtime values are rotated: row 0 stores 1, row 1 stores 2 and row 2
     * stores 0.
     */
    private void initPopupTime() {
        ListView lv = (ListView) inflate(R.layout.popup_searchlist);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row beyond 2 leaves searchtime unchanged but still sets the label and
                // searches.
                switch (position){
                    case 0:
                        sp.edit().putInt("searchtime",1).commit();
                        break;
                    case 1:
                        sp.edit().putInt("searchtime",2).commit();
                        break;
                    case 2:
                        sp.edit().putInt("searchtime",0).commit();
                        break;

                }
                ((TextView)getActivity().findViewById(R.id.text_timename)).setText(timecontent.get(position));
                pwTimes.dismiss();
                goSearch(true,false);
            }
        });
        // Reverses the rotation so the label matches the row that stored the value: 0 shows
        // time[2], 1 shows time[0] and 2 shows time[1].
        switch (getSpIntCotent("searchtime")){
            case 0:
                ((TextView)getActivity().findViewById(R.id.text_timename)).setText(getResources().getStringArray(R.array.time)[2]);
                break;
            case 1:
                ((TextView)getActivity().findViewById(R.id.text_timename)).setText(getResources().getStringArray(R.array.time)[0]);
                break;
            case 2:
                ((TextView)getActivity().findViewById(R.id.text_timename)).setText(getResources().getStringArray(R.array.time)[1]);
                break;
        }
        timesdapter = new PopupListAdapter(getActivity(),timecontent);
        lv.setAdapter(timesdapter);


        int width = getResources().getDimensionPixelSize(R.dimen.popup_search_width);
        pwTimes = new PopupWindow(lv, width, (int) (width * 1.3), true);
        pwTimes.setAnimationStyle(R.style.popup_cities);
        pwTimes.setBackgroundDrawable(new ColorDrawable());
        pwTimes.setOnDismissListener(this);
    }

    /**
     * All three popups share this listener, so it removes the dim and puts every arrow back up
     * whichever popup closed.
     */
    @Override
    public void onDismiss() {
        ((FrameLayout)getActivity().findViewById(R.id.fl_search_classify)).setForeground(null);
        ((TextView)getActivity().findViewById(R.id.tv_distance_arrow)).setText(R.string.ic_arrow_up);
        ((TextView)getActivity().findViewById(R.id.tv_type_arrow)).setText(R.string.ic_arrow_up);
        ((TextView)getActivity().findViewById(R.id.tv_time_arrow)).setText(R.string.ic_arrow_up);
    }

    /**
     * Empty; the method is required by AbsListView.OnScrollListener.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Copies the list's current layout params into a fresh RelativeLayout.LayoutParams and
        // then sets only the bottom margin.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(lv.getLayoutParams());
        // True when the last item is visible: first 40 plus 10 visible equals a total of 50. The
        // totalItemCount check keeps an empty list, where 0+0==0, from getting the 48dp margin.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
            lp.setMargins(0, 0, 0, DisplayUtil.dp2px(getActivity(),48));
            lv.setLayoutParams(lp);
        }else{
            lp.setMargins(0, 0, 0, 0);
            lv.setLayoutParams(lp);
        }
    }
}
