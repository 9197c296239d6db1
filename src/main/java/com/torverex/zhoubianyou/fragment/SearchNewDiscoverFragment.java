package com.torverex.zhoubianyou.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.otto.Subscribe;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.BusProvider;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.MainActivity;
import com.torverex.zhoubianyou.adapter.PopupListAdapter;
import com.torverex.zhoubianyou.adapter.SearchTypeAdapter;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.ActivityTypesGridBean;
import com.torverex.zhoubianyou.entity.LatLngBean;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.GPSUtil;
import com.torverex.zhoubianyou.entity.Gps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 地图搜索
 */
public class SearchNewDiscoverFragment extends AbsSearchFragment implements View.OnClickListener, PopupWindow.OnDismissListener, AbsListView.OnScrollListener {

    private PopupWindow pwDistance, pwTimes, pwTypes;
    private MapView mapView;
    private AMap aMap;

    private SearchTypeAdapter typeadapter;
    private PopupListAdapter distanceadapter, timesdapter;

    private LinearLayout Linear_Model;
    private LinearLayout Linear_Map;
    private RelativeLayout Relative_List;
    private RelativeLayout Relative_Map;
    private IconTextView Btn_Map;
    private IconTextView Btn_List;
    private IconTextView Btn_City;
    private IconTextView Btn_Around;
    private LinearLayout Linear_City;
    private LinearLayout Linear_Around;

    private ImageView iv_img;
    private TextView tv_Title;
    private TextView tv_Oneword;
    private TextView tv_city;
    private TextView tv_price;
    private LinearLayout Linear_buttom_spot;
    private LinearLayout Linear_buttom_hotel;
    private LinearLayout Linear_buttom_play;
    private LinearLayout Relative_item_Root;
    List<ActivityTypesGridBean> typelist;

    private SearchPoiResult currentResult;

    List<String> discontent = new Vector<String>();
    List<String> timecontent = new Vector<String>();

    private void composeArray() {
        String[] dis = getResources().getStringArray(R.array.distance);
        for (String d : dis) {
            discontent.add(d);
        }
        String[] time = getResources().getStringArray(R.array.time);
        for (String t : time) {
            timecontent.add(t);
        }
    }

    @Override
    public void onResponse(ResponseBean response) {
        if (response.getMethod() == CityActivity.GetCityActivityType) {
            typelist = JSON.parseArray(response.getBody(), ActivityTypesGridBean.class);
            if (typelist.size() > 0) {
                initPopupTypes(typelist);
            }
        } else if (response.getMethod() == destination.HybridSearch2 || response.getMethod() == destination.GetPoiListByGeo) {
            refreshList(response);
            refreshMap();
        } else if (response.getMethod() == destination.GetGaodeInfoByCityId) {
            LatLngBean latlng = JSON.parseObject(response.getBody(), LatLngBean.class);
            CameraMovePostion(latlng.getLatitude(), latlng.getLongitude());
        }
    }

    /**
     * Runs after refreshList in onResponse because it reads resultlist. The first result is taken
     * before the loop, and the detail strip shows it until a marker is tapped.
     */
    private void refreshMap() {
        // clear() removes every marker, the location marker too. currentResult is reset so a tap
        // on linear_root falls back to the first result.
        aMap.clear();
        currentResult = null;
        SearchPoiResult first = resultlist.size() > 0 ? resultlist.getObject(0, SearchPoiResult.class) : null;
        for (int i = 0; i < resultlist.size(); i++) {
            SearchPoiResult s = resultlist.getObject(i, SearchPoiResult.class);
            // Stores the list index in the result so a tap on the detail strip can pass it to
            // ClickItemtoActivity.
            s.setPosition(i);
            MarkerOptions markerOption = new MarkerOptions();
            // Result coordinates are taken as WGS-84 and converted to GCJ-02 before they are
            // placed on the AMap map.
            Gps gps = GPSUtil.gps84_To_Gcj02(s.getLatitude(), s.getLongitude());
            // Each marker has its own try, so one failing result is skipped and the rest are still
            // added.
            try {
                markerOption.position(new LatLng(gps.getWgLat(), gps.getWgLon()));
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_org));
                Marker mark = aMap.addMarker(markerOption);
                // A non-null object marks a search-result marker. The click listener ignores
                // markers whose object is null, such as the location marker.
                mark.setObject(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // In around mode the camera is centred on the user, so the camera and the marker are
        // redrawn after clear().
        if (!isCityModel) showMyLocation();
        if (first != null)
            ShowDetailOntitle(first);
    }

    private Marker myLocationMark = null;

    private void showMyLocation() {
        // Keeps at most one location marker by removing the previous one before adding a new one.
        if (myLocationMark != null)
            myLocationMark.remove();
        // The app's location comes from the map's own locator, so it is already in the map's
        // coordinates. The camera position uses zoom 13, tilt 0 and bearing 0.
        LatLng point = new LatLng(App.getLatitude(), App.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(point, 13, 0, 0)));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(point);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        myLocationMark = aMap.addMarker(markerOption);
        // A null object keeps this marker out of the selection logic in onMarkerClick.
        myLocationMark.setObject(null);
    }

    /**
     * lat and lng are treated as BD-09. The move is skipped while aMap is still null, that is,
     * before mapinit has taken the map from the view.
     */
    private void CameraMovePostion(double lat, double lng) {
        Gps gps = GPSUtil.bd09_To_Gcj02(lat, lng);
        LatLng point = new LatLng(gps.getWgLat(), gps.getWgLon());
        if (aMap != null)
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(point, 13, 0, 0)));
    }

    /**
     * Around mode sends a geo query near the device position with radius 50 and size 50. The type
     * filter comes from "searchtype".
     */
    public void goGetPoiListByGeo(boolean isshowdlg) {
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", App.getLongitude());
        params.put("latitude", App.getLatitude());
        params.put("status", 1);
        params.put("type", sp.getInt("searchtype", 0));
        params.put("radius", 50);
        params.put("size", 50);
        System.out.println("#####***" + params.toString());
        post(destination.GetPoiListByGeo, params, this);
        if (isshowdlg)
            showprogressDialog();
    }

    /**
     * City-mode search. Each filter is read from preferences and falls back to the default given
     * in the call when unset. Every call also asks for the city's position so the camera can
     * follow it.
     */
    public void goSearch(boolean isshowdlg, boolean isfirst) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", "");
        params.put("status", 1);
        params.put("type", sp.getInt("searchtype", 0));
        params.put("cityID", sp.getInt("city_id", -1));
        params.put("local", sp.getInt("searchlocal", 3));
        params.put("activityType", sp.getInt("searchactivityid", 1));
        params.put("arriveTime", sp.getInt("searchdistance", 1));
        params.put("holdTime", sp.getInt("searchtime", 0));
        params.put("longitude", App.getLongitude());
        params.put("latitude", App.getLatitude());
        params.put("limit", 50);
        System.out.println("#####" + params.toString());
        post(destination.HybridSearch2, params, this);
        if (isshowdlg)
            showprogressDialog();

        getCityLatLng();
    }

    private void getCityLatLng() {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", sp.getInt("city_id", -1));
        post(destination.GetGaodeInfoByCityId, params, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_newdiscover;
    }

    @Override
    protected void init() {
        BusProvider.getInstance().register(this);
        clearSearchCache();
        composeArray();
        initPopupDistance();
        initPopupTime();
        findViewAndsetListener();
        goSearch(false, true);

        Map<String, Object> params = new HashMap<String, Object>();
        post(CityActivity.GetCityActivityType, params, this);

        // mapinit runs after the first requests are posted. Replies reach aMap through refreshMap
        // and CameraMovePostion.
        mapinit();
    }

    private void findViewAndsetListener() {
        lv = (ListView) getActivity().findViewById(R.id.lv_search);
        lv.setOnItemClickListener(this);
        lv.setOnScrollListener(this);
        getActivity().findViewById(R.id.bt_distance).setOnClickListener(this);
        getActivity().findViewById(R.id.bt_time).setOnClickListener(this);
        getActivity().findViewById(R.id.bt_type).setOnClickListener(this);

        Linear_Map = (LinearLayout) getActivity().findViewById(R.id.linear_switchmap);
        Linear_Model = (LinearLayout) getActivity().findViewById(R.id.linear_switchmodel);
        Btn_Map = (IconTextView) getActivity().findViewById(R.id.bt_map);
        Btn_List = (IconTextView) getActivity().findViewById(R.id.bt_list);
        Relative_List = (RelativeLayout) getActivity().findViewById(R.id.relative_list);
        Relative_Map = (RelativeLayout) getActivity().findViewById(R.id.relative_map);
        Relative_List.setVisibility(View.VISIBLE);
        Relative_Map.setVisibility(View.GONE);
        Btn_Map.setOnClickListener(this);
        Btn_List.setOnClickListener(this);

        Btn_City = (IconTextView) getActivity().findViewById(R.id.bt_city);
        Btn_Around = (IconTextView) getActivity().findViewById(R.id.bt_around);
        Linear_City = (LinearLayout) getActivity().findViewById(R.id.linear_bottom);
        Linear_Around = (LinearLayout) getActivity().findViewById(R.id.linear_aroundbottom);
        Linear_City.setVisibility(View.VISIBLE);
        Linear_Around.setVisibility(View.GONE);
        Btn_City.setOnClickListener(this);
        Btn_Around.setOnClickListener(this);

        Relative_item_Root = (LinearLayout) getActivity().findViewById(R.id.linear_root);
        iv_img = (ImageView) getActivity().findViewById(R.id.iv_img);
        tv_Title = (TextView) getActivity().findViewById(R.id.tv_title);
        tv_Oneword = (TextView) getActivity().findViewById(R.id.text_oneword);
        tv_city = (TextView) getActivity().findViewById(R.id.text_city);
        tv_price = (TextView) getActivity().findViewById(R.id.text_price);
        Linear_buttom_spot = (LinearLayout) getActivity().findViewById(R.id.bt_spot);
        Linear_buttom_hotel = (LinearLayout) getActivity().findViewById(R.id.bt_hotel);
        Linear_buttom_play = (LinearLayout) getActivity().findViewById(R.id.bt_play);
        Linear_buttom_spot.setOnClickListener(this);
        Linear_buttom_hotel.setOnClickListener(this);
        Linear_buttom_play.setOnClickListener(this);
        Relative_item_Root.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mapView = (MapView) v.findViewById(R.id.map);
        // The MapView has to receive the saved state here. Every lifecycle call below is forwarded
        // to it as well.
        mapView.onCreate(savedInstanceState);
        return v;
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        mapView.onDestroy();
        super.onDestroy();
    }


    private void mapinit() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The listener returns true so the click counts as handled and the map's default marker
        // handling does not run.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only result markers react. The previously selected one goes back to orange, the
                // tapped one turns red, and its result fills the detail strip.
                if (marker.getObject() != null) {
                    if (lastMark != null) {
                        lastMark.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_org));
                    }
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_red));
                    aMap.invalidate();
                    currentResult = (SearchPoiResult) marker.getObject();
                    ShowDetailOntitle(currentResult);
                    lastMark = marker;
                }
                return true;
            }
        });
    }

    private void ShowDetailOntitle(SearchPoiResult sr) {
        ImageUtil.display(sr.getPictureUrl(), iv_img, R.drawable.loading_square_big);
        tv_Title.setText(sr.getName());
        tv_Oneword.setText(sr.getOneword());
        tv_city.setText(sr.getAddress());
        tv_price.setText(sr.getPriceText());
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void clearSearchCache() {
        // Resets the filters to type 3, no activity (pos -1, so the type label shows the generic
        // play text), searchlocal 2 with distance 0, and time 0. getCurrentcityid must return a
        // numeric string for parseInt.
        sp.edit().putInt("searchtype", 3).putInt("searchactivityid", 0).putInt("searchactivitypos", -1).putInt("serchcity", DataCountComposeUtil.getStationid()).
                putInt("searchlocal", 2).putInt("searchdistance", 0).putInt("searchtime", 0).commit();
    }

    public boolean isShowMap = false;

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.bt_list:
                Relative_Map.setVisibility(View.GONE);
                Relative_List.setVisibility(View.VISIBLE);
                Btn_Map.setTextColor(getResources().getColor(R.color.discover_blue_icon));
                Btn_List.setTextColor(getResources().getColor(R.color.text_white_to_gray));
                Linear_Map.setBackgroundResource(R.drawable.ic_find_up);
                isShowMap = false;
                ((MainActivity) getActivity()).vp.setFling(isShowMap);
                break;
            case R.id.bt_map:
                Relative_Map.setVisibility(View.VISIBLE);
                Relative_List.setVisibility(View.GONE);
                Btn_List.setTextColor(getResources().getColor(R.color.discover_blue_icon));
                Btn_Map.setTextColor(getResources().getColor(R.color.text_white_to_gray));
                Linear_Map.setBackgroundResource(R.drawable.ic_find_down);
                isShowMap = true;
                ((MainActivity) getActivity()).vp.setFling(isShowMap);
                // City mode centres on the first result, and around mode on the user.
                if (isCityModel) {
                    if (resultlist.size() > 0)
                        CameraMovePostion(resultlist.getObject(0, SearchPoiResult.class).getLatitude(), resultlist.getObject(0, SearchPoiResult.class).getLongitude());
                } else
                    showMyLocation();
                break;

            case R.id.bt_city:
                Linear_City.setVisibility(View.VISIBLE);
                Linear_Around.setVisibility(View.GONE);
                Btn_Around.setTextColor(getResources().getColor(R.color.discover_blue_icon));
                Btn_City.setTextColor(getResources().getColor(R.color.text_white_to_gray));
                Linear_Model.setBackgroundResource(R.drawable.ic_find_up);
                // isCityModel is set after the request is posted. refreshMap reads it when the
                // reply is handled in onResponse.
                goSearch(true, false);
                isCityModel = true;
                break;

            case R.id.bt_around:
                Linear_Around.setVisibility(View.VISIBLE);
                Linear_City.setVisibility(View.GONE);
                Btn_City.setTextColor(getResources().getColor(R.color.discover_blue_icon));
                Btn_Around.setTextColor(getResources().getColor(R.color.text_white_to_gray));
                Linear_Model.setBackgroundResource(R.drawable.ic_find_down);
                goGetPoiListByGeo(true);
                isCityModel = false;
                break;
            case R.id.bt_distance:
                ((TextView) getActivity().findViewById(R.id.tv_distance_arrow)).setText(R.string.ic_arrow_down);
                showPopupWindow(pwDistance, view);
                break;
            case R.id.bt_type:
                ((TextView) getActivity().findViewById(R.id.tv_type_arrow)).setText(R.string.ic_arrow_down);
                showPopupWindow(pwTypes, view);
                break;
            case R.id.bt_time:
                ((TextView) getActivity().findViewById(R.id.tv_time_arrow)).setText(R.string.ic_arrow_down);
                showPopupWindow(pwTimes, view);
                break;
            case R.id.bt_spot:
                // searchtype codes used throughout: 0 all types, 1 scenery, 2 hotel, 3 play and
                // activities.
                sp.edit().putInt("searchtype", 1).commit();
                ((TextView) getActivity().findViewById(R.id.text_typename)).setText(R.string.search_scenery);
                // The bottom buttons in around mode use the geo query. The matching items in the
                // type popup use goSearch instead.
                goGetPoiListByGeo(true);
                break;
            case R.id.bt_hotel:
                sp.edit().putInt("searchtype", 2).commit();
                ((TextView) getActivity().findViewById(R.id.text_typename)).setText(R.string.search_hotel);
                goGetPoiListByGeo(true);
                break;
            case R.id.text_hotel:
                sp.edit().putInt("searchtype", 2).commit();
                ((TextView) getActivity().findViewById(R.id.text_typename)).setText(R.string.search_hotel);
                goSearch(true, false);
                pwTypes.dismiss();
                break;
            case R.id.bt_play:
                // Choosing generic play clears the chosen activity. A pos of -1 makes
                // initPopupTypes restore the generic label.
                sp.edit().putInt("searchtype", 3).commit();
                sp.edit().putInt("searchactivityid", 0).commit();
                sp.edit().putInt("searchactivitypos", -1).commit();
                ((TextView) getActivity().findViewById(R.id.text_typename)).setText(R.string.search_play);
                goGetPoiListByGeo(true);
                break;
            case R.id.text_play:
                sp.edit().putInt("searchtype", 3).commit();
                sp.edit().putInt("searchactivityid", 0).commit();
                sp.edit().putInt("searchactivitypos", -1).commit();
                ((TextView) getActivity().findViewById(R.id.text_typename)).setText(R.string.search_play);
                goSearch(true, false);
                pwTypes.dismiss();
                break;
            case R.id.linear_root:
                // With no marker selected, the strip shows the first result, so the tap opens
                // index 0.
                if (currentResult != null)
                    ClickItemtoActivity(currentResult, currentResult.getPosition());
                else if (resultlist.size() > 0)
                    ClickItemtoActivity(resultlist.getObject(0, SearchPoiResult.class), 0);
                break;
            case R.id.text_alltype:
                sp.edit().putInt("searchtype", 0).commit();
                ((TextView) getActivity().findViewById(R.id.text_typename)).setText(R.string.search_alltype);
                goSearch(true, false);
                pwTypes.dismiss();
                break;

            case R.id.text_scenery:
                sp.edit().putInt("searchtype", 1).commit();
                ((TextView) getActivity().findViewById(R.id.text_typename)).setText(R.string.search_scenery);
                goSearch(true, false);
                pwTypes.dismiss();
                break;
        }
    }


    private void showPopupWindow(PopupWindow pop, View v) {
        // pwTypes stays null until the activity types arrive with at least one entry, so the tap
        // shows an error toast instead.
        if (pop == null) {
            toast(getResources().getString(R.string.html_err));
        } else {
            ((FrameLayout) getActivity().findViewById(R.id.fl_search_classify)).setForeground(new ColorDrawable(getResources().getColor(R.color.black_trans)));
            // The x offset centres the popup under the anchor. For a popup 300 px wide and an
            // anchor 100 px wide, (300 - 100) / 2 * -1 = -100. onDismiss removes the dim
            // foreground set above.
            pop.showAsDropDown(v, (pop.getWidth() - v.getWidth()) / 2 * -1, 0);
        }
    }

    private void initPopupTypes(List<ActivityTypesGridBean> list) {
        View itemRoot = inflate(R.layout.popup_searchgridview);
        GridView gv = (GridView) itemRoot.findViewById(R.id.grid_type);
        itemRoot.findViewById(R.id.text_alltype).setOnClickListener(this);
        itemRoot.findViewById(R.id.text_play).setOnClickListener(this);
        itemRoot.findViewById(R.id.text_hotel).setOnClickListener(this);
        itemRoot.findViewById(R.id.text_scenery).setOnClickListener(this);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sp.edit().putInt("searchtype", 3).commit();
                // The type id goes into the query, and the grid position is kept so the label can
                // be restored from typelist later.
                sp.edit().putInt("searchactivityid", typelist.get(position).getTypeID()).commit();
                sp.edit().putInt("searchactivitypos", position).commit();
                ((TextView) getActivity().findViewById(R.id.text_typename)).setText(typelist.get(position).getTypeName());
                pwTypes.dismiss();
                goSearch(true, false);
            }
        });

        typeadapter = new SearchTypeAdapter(getActivity(), list, false);
        gv.setAdapter(typeadapter);

        int width = getResources().getDimensionPixelSize(R.dimen.popup_cities_width);
        // For a width of 200 px the popup is 400 x 220 px. A background drawable is set so a touch
        // outside the popup dismisses it.
        pwTypes = new PopupWindow(itemRoot, width * 2, (int) (width * 1.1), true);
        pwTypes.setAnimationStyle(R.style.popup_cities);
        pwTypes.setBackgroundDrawable(new ColorDrawable());
        pwTypes.setOnDismissListener(SearchNewDiscoverFragment.this);
        int type = getSpIntCotent("searchtype");
        switch (type) {
            case 0:
                ((TextView) getActivity().findViewById(R.id.text_typename)).setText(R.string.search_alltype);
                break;
            case 1:
                ((TextView) getActivity().findViewById(R.id.text_typename)).setText(R.string.search_scenery);
                break;
            case 2:
                ((TextView) getActivity().findViewById(R.id.text_typename)).setText(R.string.search_hotel);
                break;
            case 3:
                // Any value other than -1 is used as an index into typelist, so it must come from
                // a grid position of that list.
                int p = getSpIntCotent("searchactivitypos");
                switch (p) {
                    case -1:
                        ((TextView) getActivity().findViewById(R.id.text_typename)).setText(R.string.search_play);
                        break;
                    default:
                        ((TextView) getActivity().findViewById(R.id.text_typename)).setText(typelist.get(p).getTypeName());
                        break;
                }

                break;
        }
    }

    @Subscribe
    public void SelectConditionChange(HashMap<String, String> value) {
        ActivityBean ab = new ActivityBean();
        if (value != null && value.get("value") != null) {
            int id = Integer.parseInt(value.get("value"));
            if (value.get("type").equals("distance")) {
                sp.edit().putInt("searchlocal", 1).putInt("searchdistance", id).commit();
                ab.setArriveTime(id);
            } else if (value.get("type").equals("time")) {
                ab.setHoldTime(id);
                sp.edit().putInt("searchtime", id).commit();
            } else if (value.get("type").equals("city")) {
                // A city change is ignored in around mode, so no search runs.
                if (!isCityModel)
                    return;
                sp.edit().putInt("serchcity", id).commit();
                DataCountComposeUtil.setStationid(id);
            }
            goSearch(Boolean.parseBoolean(value.get("isshow")), false);
        }
    }

    //距离选择
    private void initPopupDistance() {
        ListView lv = (ListView) inflate(R.layout.popup_searchlist);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row to preference mapping: row 0 gives local 3, row 1 gives local 1, row 2 gives
                // local 2 with distance 0, and row n >= 3 gives local 2 with distance n - 2. For
                // example, row 4 stores distance 2.
                switch (position) {
                    case 0:
                        sp.edit().putInt("searchlocal", 3).commit();
                        break;
                    case 1:
                        sp.edit().putInt("searchlocal", 1).commit();
                        break;
                    case 2:
                        sp.edit().putInt("searchlocal", 2).putInt("searchdistance", 0).commit();
                        break;
                    default:
                        sp.edit().putInt("searchlocal", 2).putInt("searchdistance", position - 2).commit();
                        break;
                }
                ((TextView) getActivity().findViewById(R.id.text_distancename)).setText(discontent.get(position));
                pwDistance.dismiss();
                goSearch(true, false);
            }
        });
        int local = getSpIntCotent("searchlocal");
        switch (local) {
            case 3:
                ((TextView) getActivity().findViewById(R.id.text_distancename)).setText(getResources().getStringArray(R.array.distance)[0]);
                break;
            case 1:
                ((TextView) getActivity().findViewById(R.id.text_distancename)).setText(getResources().getStringArray(R.array.distance)[1]);
                break;
            case 2:
                ((TextView) getActivity().findViewById(R.id.text_distancename)).setText(getResources().getStringArray(R.array.distance)[getSpIntCotent("searchdistance") + 2]);
                break;
        }

        // Rows come from discontent, so composeArray must have run before this.
        distanceadapter = new PopupListAdapter(getActivity(), discontent);
        lv.setAdapter(distanceadapter);

        int width = getResources().getDimensionPixelSize(R.dimen.popup_search_width);
        pwDistance = new PopupWindow(lv, width, (int) (width * 2.8), true);
        pwDistance.setAnimationStyle(R.style.popup_cities);
        pwDistance.setBackgroundDrawable(new ColorDrawable());
        pwDistance.setOnDismissListener(SearchNewDiscoverFragment.this);
    }

    /**
     * getInt throws when the key holds a value of another type. The key is then rewritten as 0 and
     * 0 is returned.
     */
    private int getSpIntCotent(String key) {
        int temp;
        try {
            temp = sp.getInt(key, 0);
        } catch (Exception e) {
            temp = 0;
            sp.edit().putInt(key, 0).commit();
        }
        return temp;
    }

    private void initPopupTime() {
        ListView lv = (ListView) inflate(R.layout.popup_searchlist);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row to "searchtime" mapping: row 0 gives 1, row 1 gives 2, row 2 gives 0. The
                // label switch below applies the inverse.
                switch (position) {
                    case 0:
                        sp.edit().putInt("searchtime", 1).commit();
                        break;
                    case 1:
                        sp.edit().putInt("searchtime", 2).commit();
                        break;
                    case 2:
                        sp.edit().putInt("searchtime", 0).commit();
                        break;
                }
                ((TextView) getActivity().findViewById(R.id.text_timename)).setText(timecontent.get(position));
                pwTimes.dismiss();
                goSearch(true, false);
            }
        });

        int time = getSpIntCotent("searchtime");
        switch (time) {
            case 0:
                ((TextView) getActivity().findViewById(R.id.text_timename)).setText(getResources().getStringArray(R.array.time)[2]);
                break;
            case 1:
                ((TextView) getActivity().findViewById(R.id.text_timename)).setText(getResources().getStringArray(R.array.time)[0]);
                break;
            case 2:
                ((TextView) getActivity().findViewById(R.id.text_timename)).setText(getResources().getStringArray(R.array.time)[1]);
                break;
        }

        timesdapter = new PopupListAdapter(getActivity(), timecontent);
        lv.setAdapter(timesdapter);

        int width = getResources().getDimensionPixelSize(R.dimen.popup_search_width);
        pwTimes = new PopupWindow(lv, width, (int) (width * 1.3), true);
        pwTimes.setAnimationStyle(R.style.popup_cities);
        pwTimes.setBackgroundDrawable(new ColorDrawable());
        pwTimes.setOnDismissListener(SearchNewDiscoverFragment.this);
    }


    private boolean isCityModel = true;
    private Marker lastMark;

    /**
     * All three popups share this handler, so every arrow and the dim foreground are reset
     * whichever popup closed.
     */
    @Override
    public void onDismiss() {
        ((FrameLayout) getActivity().findViewById(R.id.fl_search_classify)).setForeground(null);
        ((TextView) getActivity().findViewById(R.id.tv_distance_arrow)).setText(R.string.ic_arrow_up);
        ((TextView) getActivity().findViewById(R.id.tv_type_arrow)).setText(R.string.ic_arrow_up);
        ((TextView) getActivity().findViewById(R.id.tv_time_arrow)).setText(R.string.ic_arrow_up);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(lv.getLayoutParams());
        // totalItemCount != 0 keeps an empty list (0 + 0 == 0) from counting as scrolled to the
        // bottom.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {//滑动到最底部
            // At the bottom the list gets a 48 dp bottom margin. Otherwise the margin is 0. The
            // params are rebuilt from the current ones on every scroll callback.
            lp.setMargins(0, 0, 0, DisplayUtil.dp2px(getActivity(), 48));
            lv.setLayoutParams(lp);
        } else {
            lp.setMargins(0, 0, 0, 0);
            lv.setLayoutParams(lp);
        }
    }
}
