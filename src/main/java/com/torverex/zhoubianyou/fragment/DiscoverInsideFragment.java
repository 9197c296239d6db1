/*
 * Shows search results for the saved city, or for the area around the user, as a list and as
 * markers on an AMap map, with a bottom detail bar and a filter popup. Requests go out through
 * post with this fragment as the listener. onResponse sends result lists to refreshList and
 * refreshMap, and sends city coordinates to the camera. Search settings live in the shared
 * preferences sp, which goSearch and goGetPoiListByGeo read on every call. The popup's MyCheckBox
 * views are grouped per category in all_list, and the Otto bus, registered in init and released in
 * onDestroy, delivers condition changes.
 */
package com.torverex.zhoubianyou.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.volley.Response;
import com.squareup.otto.Subscribe;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.BusProvider;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.LatLngBean;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.util.GPSUtil;
import com.torverex.zhoubianyou.entity.Gps;
import com.torverex.zhoubianyou.widget.MyCheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

public class DiscoverInsideFragment extends AbsSearchFragment
        implements View.OnClickListener, PopupWindow.OnDismissListener, MyCheckBox.Callbacks{


    private MapView mapView;

    /**
     * Obtained once in mapinit; refreshMap, showMyLocation and the marker listener use it without
     * a null check.
     */
    private AMap aMap;
    /**
     * Single marker for the user's position; its attached object is null, so the marker click
     * listener ignores it.
     */
    private Marker myLocationMark = null;
    private IconTextView Btn_Map;
    private IconTextView Btn_List;
    private LinearLayout Linear_Map;
    /**
     * Result picked by a marker click; refreshMap resets it to null, so a detail bar click falls
     * back to the first result.
     */
    private SearchPoiResult currentResult;
    private IconTextView Btn_City;
    private IconTextView Btn_Around;
    private LinearLayout Linear_Model;
    /**
     * True for the city search and false for the around-me geo search; refreshMap and the map
     * toggle read it to decide whether to center on the user.
     */
    private boolean isCityModel = true;
    private LinearLayout Linear_Around;
    public LinearLayout Relative_List;
    public RelativeLayout Relative_Map;
    /**
     * Public flag that is set true when the map pane is shown and false when the list pane is
     * shown.
     */
    public boolean isShowMap = false;
    private ImageView iv_img;
    private TextView tv_Title;
    private TextView tv_Oneword;
    private TextView tv_city;
    private TextView tv_price;
    private IconTextView ictc_ismap;

    private LinearLayout Linear_buttom_spot;

    private LinearLayout Linear_buttom_hotel;
    private LinearLayout Linear_buttom_play;
    private LinearLayout Linear_Switch_around;
    LinearLayout ll_selsect;

    /**
     * Marker currently drawn with the red icon; it is turned back to the orange icon when another
     * result marker is clicked.
     */
    private Marker lastMark;
    private LinearLayout Relative_item_Root;
    private LinearLayout ll_qunaer_check;
    private LinearLayout ll_wanshenme_check;
    private PopupWindow popupWindow;
    private View popView;
    private View parent;
    private TextView tv_switchcityname, tv_switchmyname;
    private IconTextView btn_switch;

    /**
     * Three levels: category, group within the category, and boxes of a group. Each
     * addCheckViewinList call appends one category, and reset and the exclusive-click logic walk
     * it by these indices.
     */
    private List<List<List<MyCheckBox>>> all_list = new ArrayList<>();
    /**
     * One list per filter category; getRequestParams reads the same lists on submit.
     */
    private List<List<MyCheckBox>> cityList = new ArrayList<>();
    private List<List<MyCheckBox>> timeList = new ArrayList<>();
    private List<List<MyCheckBox>> typeList = new ArrayList<>();
    private List<List<MyCheckBox>> youhuiList = new ArrayList<>();
    private List<List<MyCheckBox>> orderList = new ArrayList<>();


    /**
     * Bound through DiscoverInsideFragment_ViewBinding; parent is assigned in init before any
     * click can reach here.
     */
    @OnClick(R.id.btn_select)
    void onClickSelect() {
        // Each tap reshows the same PopupWindow, built once in initPopupWindow, so box states
        // carry over between openings.
        popupWindow.setAnimationStyle(R.style.popWindow_animation);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void initPopupWindow() {
        // Inflated without a parent, so the layout root's own params are ignored; the width and
        // height given to the PopupWindow below decide its size.
        popView = getActivity().getLayoutInflater().inflate(
                R.layout.activity_discover_select, null);
        this.ll_qunaer_check = (LinearLayout) this.popView.findViewById(R.id.ll_qunaer_check);
        this.ll_wanshenme_check = (LinearLayout) this.popView.findViewById(R.id.ll_wanshenme_check);


        // 创建一个PopuWidow对象
        popView.findViewById(R.id.ictv_close).setOnClickListener(this);
        popView.findViewById(R.id.btn_submit).setOnClickListener(this);
        popView.findViewById(R.id.btn_reset).setOnClickListener(this);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        this.popupWindow.setOnDismissListener(this);
        // The saved search type changes which options exist: type 2 loses the mcb_11 time option,
        // and type 3 loses the discount section and the mcb_40 sort option while mcb_44 is shown
        // instead.
        int type = this.sp.getInt("searchtype", 0);
        if (type == 2){
            this.popView.findViewById(R.id.mcb_11).setVisibility(View.GONE);
        }
        if (type == 3){
            this.popView.findViewById(R.id.ll_youhui).setVisibility(View.GONE);
            this.popView.findViewById(R.id.mcb_40).setVisibility(View.GONE);
            this.popView.findViewById(R.id.mcb_44).setVisibility(View.VISIBLE);
         }
        // The city category is added to all_list inside the response callback, whereas the type,
        // discount, time and sort categories are added right here, so category indices in all_list
        // follow when that response is handled.
        initPopCity();
        this.initPopType();

        // Each inner array is one group. A lone first box forms its own group, so checking it
        // clears the rest of the category and checking any other box clears it; for example,
        // checking mcb_31 unchecks mcb_30 but leaves mcb_32 alone. Every sort box is its own
        // group, so sort behaves as a single choice.
        int[][] youhui = {{R.id.mcb_30}, {R.id.mcb_31, R.id.mcb_32}};
        int[][] shashiwan = {{R.id.mcb_10}, {R.id.mcb_11, R.id.mcb_12}};
        int[][] paixu = {{R.id.mcb_40}, {R.id.mcb_44}, {R.id.mcb_41}, {R.id.mcb_42}, {R.id.mcb_43}};

        this.addCheckViewinList(youhui,youhuiList);
        this.addCheckViewinList(shashiwan,timeList);
        this.addCheckViewinList(paixu,orderList);

    }

    /**
     * Looks up each id in popView, hooks the box to this fragment's onClick(MyCheckBox) and stores
     * it by group. Ids that find no view are dropped, so a group can end up shorter or empty. The
     * filled list is then appended to all_list as a new category.
     */
    private void addCheckViewinList(int[][] viewids,List<List<MyCheckBox>> list){
        for (int i = 0; i <viewids.length ; i++) {
            List<MyCheckBox> myCheckBoxes = new ArrayList<>();
            for (int j = 0; j <viewids[i].length ; j++) {
                MyCheckBox myCheckBox = ButterKnife.findById(this.popView, viewids[i][j]);
                if (myCheckBox!=null) {
                    myCheckBox.setCallbacks(this);
                    myCheckBoxes.add(myCheckBox);
                }
            }
            // Every group is added even when it is empty, so group indices match the rows of
            // viewids.
            list.add(myCheckBoxes);
        }
        this.all_list.add(list);
    }


    /**
     * Builds up to six activity type boxes from the cached JSON array under
     * GetCityActivityType_1_2; a missing cache falls back to an empty array and leaves only
     * mcb_20.
     */
    private void initPopType(){
        JSONArray aroundcity = JSON.parseArray(sp.getString("GetCityActivityType_1_2", "[]"));
        // Slots past the number of types stay 0; addCheckViewinList drops them when no view with
        // that id is found.
        int[] ids = new int[6];
        for (int i = 0; i < (aroundcity.size() > 6 ? 6 : aroundcity.size()); i++) {
            int cityiconid = R.string.ic_city1;
            JSONObject obj = aroundcity.getJSONObject(i);
            final MyCheckBox check = new MyCheckBox(getActivity());
            // Generated ids starting at 22345 let addCheckViewinList find these boxes in popView
            // by id; the city boxes use a separate range starting at 12345.
            check.setId(i + 22345);
            ids[i] = i + 22345;
            check.setBgres(R.drawable.bg_discover_2circle_blue);
            check.setEnumvalue(obj.getInteger("typeID"));
            getResources().getString(cityiconid);
            // The vector field is wrapped as a hexadecimal HTML character reference and unescaped,
            // which yields the single character shown as the icon.
            check.setIconText(StringEscapeUtils.unescapeHtml4("&#x" + obj.getString("vector") + ";"));
            check.setNameText(obj.getString("typeName"));
            check.setSelsectcolor(getResources().getColor(R.color.blue_discover));
            this.ll_wanshenme_check.addView(check);
        }
        // mcb_20 forms one group and the generated boxes form the second, so picking any type
        // clears mcb_20, and picking mcb_20 clears all types.
        int[][] type = {{R.id.mcb_20}, ids};
        this.addCheckViewinList(type,typeList);
    }

    /**
     * Asks for the cities around the saved city_id and builds their boxes when the response
     * arrives; until then cityList is empty and not part of all_list.
     */
    private void initPopCity() {
        Map<String, Object> params = new HashMap<>();
        params.put("columnID", sp.getInt("city_id", -1));
        post(destination.GetAroundCityList, params, new Response.Listener<ResponseBean>() {
            @Override
            public void onResponse(ResponseBean response) {
                JSONArray aroundcity = JSONArray.parseArray(response.getBody());
                int[] ids = new int[6];
                // Slot 0 is the fixed box for the current city, carrying city_id as its value;
                // generated boxes fill slots 1 to 5.
                ids[0] = R.id.mcb_00;
                ((MyCheckBox) DiscoverInsideFragment.this.popView.findViewById(R.id.mcb_00)).setEnumvalue(DiscoverInsideFragment.this.sp.getInt("city_id", -1));
                // At most five around cities are used; with 8 returned, only the first 5 appear,
                // and ids 12345 to 12349 fill slots 1 to 5.
                for (int i = 0; i < (aroundcity.size() > 5 ? 5 : aroundcity.size()); i++) {
                    int cityiconid = R.string.ic_city1;
                    JSONObject obj = aroundcity.getJSONObject(i);
                    final MyCheckBox check = new MyCheckBox(getActivity());
                    check.setId(i + 12345);
                    ids[i+1] = i + 12345;
                    check.setEnumvalue(obj.getInteger("fdAroundCityID"));
                    check.setBgres(R.drawable.bg_discover_2circle_green);
                    // The icon text is the string resource whose id is i above ic_city1, so the
                    // i-th city takes the i-th following resource id.
                    check.setIconText(getResources().getString(cityiconid + i));
                    check.setNameText(obj.getString("fdName"));
                    check.setSelsectcolor(getResources().getColor(R.color.green));
                    DiscoverInsideFragment.this.ll_qunaer_check.addView(check);
                }
                // All city boxes share one group, so onClick(MyCheckBox) clears nothing among them
                // and several cities can be checked together.
                int[][] chengshi = {ids};
                DiscoverInsideFragment.this.addCheckViewinList(chengshi,cityList);
            }
        });

    }

    @Override
    public void onResponse(ResponseBean response) {
        // The dialog is hidden for every response, including the city coordinate response that
        // goSearch and goSearch20150909 request beside the result request.
        hideprogressDialog();
        // The city search and the geo search fill the same list and map; refreshList runs before
        // refreshMap, which rebuilds the markers from resultlist.
        if (response.getMethod() == destination.HybridSearch20150909 || response.getMethod() == destination.GetPoiListByGeo) {
            refreshList(response);
            refreshMap();
        } else if (response.getMethod() == destination.GetGaodeInfoByCityId) {
            // City coordinates are parsed into LatLngBean and passed to CameraMovePostion, which
            // converts them before moving the camera.
            LatLngBean latlng = JSON.parseObject(response.getBody(), LatLngBean.class);
            CameraMovePostion(latlng.getLatitude(), latlng.getLongitude());

        }
    }

    private void refreshMap() {
        // Clearing removes every marker, the location marker included, and currentResult is reset
        // so a detail bar click falls back to the first result.
        aMap.clear();
        currentResult = null;
        if (resultlist.size() > 0) {
            SearchPoiResult first = JSON.parseObject(resultlist.getString(0), SearchPoiResult.class);

            for (int i = 0; i < resultlist.size(); i++) {
                // Each result keeps its index in resultlist as its position, so a later detail bar
                // click opens the matching list item.
                SearchPoiResult s = JSON.parseObject(resultlist.getString(i), SearchPoiResult.class);
                s.setPosition(i);
                MarkerOptions markerOption = new MarkerOptions();
                // Result coordinates go through GPSUtil.gps84_To_Gcj02 before they are placed on
                // the map.
                Gps gps = GPSUtil.gps84_To_Gcj02(s.getLatitude(), s.getLongitude());

                // A failure while adding one marker is printed and skipped, so the remaining
                // results still get markers.
                try {
                    markerOption.position(new LatLng(gps.getWgLat(), gps.getWgLon()));
                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_org));
                    Marker mark = aMap.addMarker(markerOption);
                    // onMarkerClick reads this attached result back; a non-null object is what
                    // marks the marker as a result.
                    mark.setObject(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The user's position is marked, and the camera moved there, only in around-me mode.
            if (!isCityModel)
                showMyLocation();
            // The first result fills the detail bar until a marker is clicked.
            ShowDetailOntitle(first);
        }

    }

    private void showMyLocation() {
        // Removing the previous marker keeps a single location marker on the map.
        if (myLocationMark != null)
            myLocationMark.remove();
        // The app's location comes from the map's own locator, so it is already in the map's
        // coordinates.
        LatLng point = new LatLng(App.getLatitude(), App.getLongitude());
        // Zoom 13 with zero tilt and zero bearing, the same camera that CameraMovePostion uses.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(point, 13, 0, 0)));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(point);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        myLocationMark = aMap.addMarker(markerOption);
        // A null object makes onMarkerClick ignore taps on this marker.
        myLocationMark.setObject(null);
    }

    private void CameraMovePostion(double lat, double lng) {
        // Coordinates are converted with GPSUtil.bd09_To_Gcj02 first; the camera move is skipped
        // when the map is not obtained yet.
        Gps gps = GPSUtil.bd09_To_Gcj02(lat, lng);
        LatLng point = new LatLng(gps.getWgLat(), gps.getWgLon());
        if (aMap != null)
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(point, 13, 0, 0)));
    }

    /**
     * Around-me search: posts the saved location with radius 50, size 50 and the saved searchtype,
     * and onResponse handles the reply. The dialog is shown only when isshowdlg is true.
     */
    public void goGetPoiListByGeo(boolean isshowdlg) {
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", App.getLongitude());
        params.put("latitude", App.getLatitude());
        params.put("status", 1);
        params.put("type", sp.getInt("searchtype", 0));
        params.put("radius", 50);
        params.put("size", 50);
        post(destination.GetPoiListByGeo, params, this);
        if (isshowdlg)
            showprogressDialog();
    }

    /**
     * City search built from the saved search preferences, each with its own default: sort 1,
     * local 2, arriveTime 1, and city_id -1 when no city is saved. A GetGaodeInfoByCityId request
     * follows every search so the camera can move to the city.
     */
    public void goSearch(boolean isshowdlg, boolean isfirst) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", "");
        params.put("status", 1);
        params.put("zoneMap", this.sp.getInt("searchismap", 0));
        params.put("type", this.sp.getInt("searchtype", 0));
        params.put("sort", this.sp.getInt("searchsort", 1));
        params.put("cityID", this.sp.getInt("city_id", -1));
        params.put("local", this.sp.getInt("searchlocal", 2));
        params.put("activityType", this.sp.getInt("searchactivityid", 0));
        params.put("userType", this.sp.getInt("searchusertypeid", 0));
        params.put("arriveTime", this.sp.getInt("searchdistance", 1));
        params.put("holdTime", this.sp.getInt("searchtime", 0));
        params.put("longitude", App.getLongitude());
        params.put("latitude", App.getLatitude());
        params.put("limit", 50);
        post(destination.HybridSearch20150909, params, this);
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
        // Registered here so SelectConditionChange receives bus events until onDestroy unregisters
        // it.
        BusProvider.getInstance().register(this);

        // The frame fl_discover is both the anchor for the filter popup and the view that
        // showPopupWindow darkens.
        this.parent = getActivity().findViewById(R.id.fl_discover);
        // searchlocal is reset to 2 on every start, so the first search drops a distance mode set
        // by an earlier SelectConditionChange.
        sp.edit().putInt("searchlocal", 2).commit();
        initPopupWindow();
        findViewAndsetListener();
        // The first search runs without the progress dialog.
        this.goSearch(false, true);
        int type = this.sp.getInt("searchtype", 0);
        sp.getInt("searchismap", 0);
        mapinit();
        tv_cityname = (TextView) ButterKnife.findById(getActivity(),R.id.tv_actionbar_city);
        tv_cityname_arrow = (TextView) v.findViewById(R.id.tv_actionbar_city_arrow);
        // The action bar city label is used as a title here, so its click handler is removed.
        tv_cityname.setOnClickListener(null);
        // Types 1 to 3 each set a fixed title; any other type leaves the label's text as it was.
        switch (type) {
            case 1:
                tv_cityname.setText("打折门票");
                break;
            case 2:
                tv_cityname.setText("度假酒店");
                break;
            case 3:
                tv_cityname.setText("玩乐不停");
                break;
        }
        // The city switch shows the same title followed by the around suffix;
        // SelectConditionChange later replaces it with the chosen city's name.
        this.tv_switchcityname.setText(tv_cityname.getText() + "周边");

    }

    private void findViewAndsetListener() {
        // Views are looked up in the activity, not in this fragment's view, so they must already
        // be in the activity's hierarchy when init runs.
        lv = (ListView) getActivity().findViewById(R.id.lv_search);
        lv.setOnItemClickListener(this);
        getActivity().findViewById(R.id.bt_distance).setOnClickListener(this);
        getActivity().findViewById(R.id.bt_time).setOnClickListener(this);
        getActivity().findViewById(R.id.bt_type).setOnClickListener(this);
        this.Linear_Map = (LinearLayout) getActivity().findViewById(R.id.linear_switchmap);
        Linear_Model = (LinearLayout) getActivity().findViewById(R.id.linear_switchmodel);
        this.Btn_Map = (IconTextView) getActivity().findViewById(R.id.bt_map);
        this.Btn_List = (IconTextView) getActivity().findViewById(R.id.bt_list);
        this.Relative_List = (LinearLayout) getActivity().findViewById(R.id.relative_list);
        this.Relative_Map = (RelativeLayout) getActivity().findViewById(R.id.relative_map);
        // The list pane starts visible and the map pane hidden, which matches isShowMap being
        // false.
        this.Relative_List.setVisibility(View.VISIBLE);
        this.Relative_Map.setVisibility(View.GONE);
        this.Btn_Map.setOnClickListener(this);
        this.Btn_List.setOnClickListener(this);
        this.Btn_City = (IconTextView) getActivity().findViewById(R.id.bt_city);
        this.Btn_Around = (IconTextView) getActivity().findViewById(R.id.bt_around);
        this.Linear_Around = (LinearLayout) getActivity().findViewById(R.id.linear_aroundbottom);
        this.Linear_Around.setVisibility(View.GONE);
        this.Btn_City.setOnClickListener(this);
        this.Btn_Around.setOnClickListener(this);
        this.Relative_item_Root = (LinearLayout) getActivity().findViewById(R.id.linear_root);
        this.ll_selsect = ((LinearLayout) getActivity().findViewById(R.id.btn_select));
        this.iv_img = ((ImageView) getActivity().findViewById(R.id.iv_img));
        this.tv_Title = ((TextView) getActivity().findViewById(R.id.tv_title));
        this.tv_Oneword = ((TextView) getActivity().findViewById(R.id.text_oneword));
        this.tv_city = ((TextView) getActivity().findViewById(R.id.text_city));
        this.tv_price = ((TextView) getActivity().findViewById(R.id.text_price));
        this.ictc_ismap = (IconTextView) getActivity().findViewById(R.id.ictv_ismap);

        this.Linear_buttom_spot = (LinearLayout) getActivity().findViewById(R.id.bt_spot);
        this.Linear_buttom_hotel = (LinearLayout) getActivity().findViewById(R.id.bt_hotel);
        this.Linear_buttom_play = (LinearLayout) getActivity().findViewById(R.id.bt_play);
        this.Linear_buttom_spot.setOnClickListener(this);
        this.Linear_buttom_hotel.setOnClickListener(this);
        this.Linear_buttom_play.setOnClickListener(this);
        this.Relative_item_Root.setOnClickListener(this);

        this.Linear_Switch_around = (LinearLayout) getActivity().findViewById(R.id.ll_switch_around);
        this.tv_switchcityname = ((TextView) getActivity().findViewById(R.id.tv_cityname));
        this.tv_switchmyname = ((TextView) getActivity().findViewById(R.id.tv_myname));

        this.btn_switch = ((IconTextView) getActivity().findViewById(R.id.btn_switch));
        this.tv_switchcityname.setOnClickListener(this);
        this.tv_switchmyname.setOnClickListener(this);
        this.btn_switch.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mapView = (MapView) v.findViewById(R.id.map);
        // The MapView needs onCreate with the saved state here; onResume, onPause,
        // onSaveInstanceState and onDestroy below forward the rest of the lifecycle it needs.
        mapView.onCreate(savedInstanceState);
        return v;
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops bus events from reaching a destroyed fragment.
        BusProvider.getInstance().unregister(this);
        mapView.onDestroy();
        super.onDestroy();
    }

    private void mapinit() {
        // The map is fetched only once, so later init calls reuse it.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Only markers with an attached result react to a tap: the previously picked marker goes
        // back to orange, the tapped one turns red, and its result fills the detail bar.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.getObject() != null) {
                    if (lastMark != null)
                        lastMark.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_org));
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_red));
                    aMap.invalidate();
                    currentResult = (SearchPoiResult) marker.getObject();
                    DiscoverInsideFragment.this.ShowDetailOntitle(currentResult);
                    lastMark = marker;
                }

                // Returning true consumes the tap for every marker, so the map's default marker
                // handling does not run.
                return true;
            }
        });


    }

    /**
     * Fills the bottom detail bar; the map flag icon is hidden when isMap is 0 and shown for any
     * other value.
     */
    private void ShowDetailOntitle(final SearchPoiResult sr) {
        ImageUtil.display(sr.getPictureUrl(), iv_img, R.drawable.loading_square_big);
        tv_Title.setText(sr.getName());
        tv_Oneword.setText(sr.getOneword());
        tv_city.setText(sr.getAddress());
        tv_price.setText(sr.getPriceText());
        ictc_ismap.setVisibility(sr.getIsMap() == 0 ? View.GONE : View.VISIBLE);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_switch:
                // Toggles between list and map based on the list pane's visibility; the button
                // colors and the arrow background swap with it.
                if (this.Relative_List.getVisibility() == View.VISIBLE) {
                    this.Relative_Map.setVisibility(View.VISIBLE);
                    this.Relative_List.setVisibility(View.GONE);
                    Btn_List.setTextColor(getResources().getColor(R.color.discover_blue_icon));
                    Btn_Map.setTextColor(getResources().getColor(R.color.text_white_to_gray));
                    Linear_Map.setBackgroundResource(R.drawable.ic_find_down);
                    isShowMap = true;
                    // Switching to the map centers on the first result through CameraMovePostion
                    // when in city mode with results. Otherwise, including city mode with no
                    // results, it centers on the user's position.
                    if (this.isCityModel && resultlist.size() > 0)
                        this.CameraMovePostion(JSON.parseObject(resultlist.getString(0), SearchPoiResult.class).getLatitude(), JSON.parseObject(resultlist.getString(0), SearchPoiResult.class).getLongitude());
                    else
                        showMyLocation();

                } else {
                    this.Relative_Map.setVisibility(View.GONE);
                    this.Relative_List.setVisibility(View.VISIBLE);
                    Btn_Map.setTextColor(getResources().getColor(R.color.discover_blue_icon));
                    Btn_List.setTextColor(getResources().getColor(R.color.text_white_to_gray));
                    Linear_Map.setBackgroundResource(R.drawable.ic_find_up);
                    isShowMap = false;
                }
                break;
            case R.id.ictv_close:
                if (popupWindow != null)
                    popupWindow.dismiss();
                break;
            case R.id.btn_reset:
                // Reset unchecks every box in every category, then checks the first box of each
                // category's first group as the default.
                for (int i = 0; i < all_list.size(); i++) {
                    List<List<MyCheckBox>> list_cata = all_list.get(i);
                    for (int j = 0; j <list_cata.size() ; j++) {
                        List<MyCheckBox> list_catetype = list_cata.get(j);
                        for (int k = 0; k <list_catetype.size() ; k++) {
                            list_catetype.get(k).setIsCheck(false);
                        }
                    }
                    list_cata.get(0).get(0).setIsCheck(true);
                }
                break;
            case R.id.btn_submit:
                // Each category becomes a comma list of the checked boxes' values; nothing is
                // written back to sp, so a later goSearch uses the stored preferences again.
                String cityParams = getRequestParams(this.cityList);
                String timeParams = getRequestParams(this.timeList);
                String typeParams = getRequestParams(this.typeList);
                String youhuiParams = getRequestParams(this.youhuiList);
                String orderParams = getRequestParams(this.orderList);
                // Arguments go by position: the sort, city, discount, type and time lists fill
                // sort, cityID, discount, userType and holdTime.
                goSearch20150909(orderParams, cityParams, youhuiParams, typeParams, timeParams);
                if (popupWindow!=null)
                    popupWindow.dismiss();
                break;

            case R.id.tv_cityname:
            case R.id.bt_city:
                // City mode: the mode buttons and the switch highlight swap, then the city search
                // runs with the dialog shown.
                Linear_Around.setVisibility(View.GONE);
                Btn_Around.setTextColor(getResources().getColor(R.color.discover_blue_icon));
                Btn_City.setTextColor(getResources().getColor(R.color.text_white_to_gray));
                Linear_Model.setBackgroundResource(R.drawable.ic_find_up);
                tv_switchcityname.setTextColor(getResources().getColor(android.R.color.white));
                tv_switchmyname.setTextColor(getResources().getColor(R.color.green));
                Linear_Switch_around.setBackgroundResource(R.drawable.discover_left);
                goSearch(true, false);
                // isCityModel is set after the request goes out; refreshMap reads it when the
                // response is handled.
                isCityModel = true;
                break;
            case R.id.tv_myname:
            case R.id.bt_around:
                Linear_Around.setVisibility(View.GONE);
                Btn_City.setTextColor(getResources().getColor(R.color.discover_blue_icon));
                Btn_Around.setTextColor(getResources().getColor(R.color.text_white_to_gray));
                Linear_Model.setBackgroundResource(R.drawable.ic_find_down);
                tv_switchmyname.setTextColor(getResources().getColor(android.R.color.white));
                tv_switchcityname.setTextColor(getResources().getColor(R.color.green));
                Linear_Switch_around.setBackgroundResource(R.drawable.discover_right);
                // Around mode runs the geo search instead of the city search.
                goGetPoiListByGeo(true);
                isCityModel = false;
                break;

            case R.id.bt_spot:
                // Each category button saves its searchtype before the geo search so the request
                // carries it; the saved type also decides which popup options initPopupWindow
                // hides.
                sp.edit().putInt("searchtype", 1).commit();
                ((TextView) getActivity().findViewById(R.id.text_typename)).setText(R.string.search_scenery);
                goGetPoiListByGeo(true);
                break;
            case R.id.bt_hotel:
                sp.edit().putInt("searchtype", 2).commit();
                ((TextView) getActivity().findViewById(R.id.text_typename)).setText(R.string.search_hotel);
                goGetPoiListByGeo(true);
                break;
            case R.id.bt_play:
                sp.edit().putInt("searchtype", 3).commit();
                // The play category also resets the saved activity id to 0 and the saved position
                // to -1.
                sp.edit().putInt("searchactivityid", 0).commit();
                sp.edit().putInt("searchactivitypos", -1).commit();
                ((TextView) getActivity().findViewById(R.id.text_typename)).setText(R.string.search_play);
                goGetPoiListByGeo(true);
                break;
            case R.id.linear_root:
                // Opens the result picked by a marker, or the first result when none is picked;
                // with an empty list nothing happens.
                if (currentResult != null) {
                    ClickItemtoActivity(currentResult, currentResult.getPosition());
                } else {
                    if (resultlist.size() > 0)
                        ClickItemtoActivity(JSON.parseObject(resultlist.getString(0), SearchPoiResult.class), 0);
                }
                break;

        }
    }

    /**
     * Filtered city search sent by the popup's submit. Sort, city, discount, userType and holdTime
     * are comma lists built from the checked boxes, and an empty string is sent for a category
     * with nothing checked. The other fields come from sp as in goSearch, and the dialog is always
     * shown.
     */
    public void goSearch20150909(String sort, String cityids, String discount, String userType, String holdTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", "");
        params.put("status", 1);
        params.put("type", this.sp.getInt("searchtype", 0));
        params.put("sort", sort);
        params.put("cityID", cityids);
        params.put("activityType", this.sp.getInt("searchactivityid", 0));
        params.put("userType", userType);
        params.put("zoneMap", this.sp.getInt("searchismap", 0));
        params.put("arriveTime", this.sp.getInt("searchdistance", 1));
        params.put("holdTime", holdTime);
        params.put("discount", discount);
        params.put("longitude", App.getLongitude());
        params.put("latitude", App.getLatitude());
        params.put("limit", 50);
        post(destination.HybridSearch20150909, params, this);
        showprogressDialog();
        getCityLatLng();
    }


    /**
     * Darkens fl_discover with a foreground and drops the popup below v, shifted left by half the
     * width difference to center it; for a 600 pixel popup under a 200 pixel view, the x offset is
     * -200. A null popup only shows the error toast.
     */
    private void showPopupWindow(PopupWindow pop, View v) {
        if (pop == null) {
            toast(getResources().getString(R.string.html_err));
            return;
        }
        FrameLayout fl = (FrameLayout) getActivity().findViewById(R.id.fl_discover);
        fl.setForeground(new ColorDrawable(getResources().getColor(R.color.black_trans)));
        pop.showAsDropDown(v, ((pop.getWidth() - v.getWidth()) / 2) * -1, 10);

    }

    @Subscribe
    public void SelectConditionChange(HashMap<String, String> value) {
        ActivityBean ab = new ActivityBean();
        if (value != null && value.get("value") != null) {
            int id = Integer.parseInt(value.get("value"));
            if (value.get("type").equals("distance")) {
                this.sp.edit().putInt("searchlocal", 1).putInt("searchdistance", id).commit();
                ab.setArriveTime(id);
            } else if (value.get("type").equals("time")) {
                ab.setHoldTime(id);
                this.sp.edit().putInt("searchtime", id).commit();
            } else if (value.get("type").equals("city")) {
                this.tv_switchcityname.setText(value.get("cityname") + "周边");
                if (!isCityModel)
                    return;
                this.sp.edit().putInt("serchcity", id).commit();
                DataCountComposeUtil.setStationid(id);
            }
            this.goSearch(Boolean.parseBoolean(value.get("isshow")), false);
        }
    }

    /**
     * Reads an int preference; when reading throws, as SharedPreferences.getInt does for a value
     * of another type, it overwrites the key with 0 and returns 0.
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

    @Override
    public void onDismiss() {
    }

    // Unchecks the boxes of the other groups in the clicked box's category
    @Override
    public void onClick(MyCheckBox myCheckBox) {
        // m and n stay -1 when the box belongs to no group, and then nothing changes. The break
        // leaves only the group loop, so the category scan goes on. The clicked box's own group is
        // never touched, which lets boxes in one group be checked together.
        int m = -1, n = -1;
        for (int i = 0; i < all_list.size(); i++) {
            for (int j = 0; j <all_list.get(i).size() ; j++) {
                if (all_list.get(i).get(j).contains(myCheckBox)){
                    m = i;
                    n = j;
                    break;
                }
            }
        }
        if (m >=0 && n >= 0){
            for (int i = 0; i <all_list.get(m).size() ; i++) {
                if (i != n){
                    for (int k = 0; k < all_list.get(m).get(i).size(); k++) {
                        if (all_list.get(m).get(i).get(k).isCheck()){
                            all_list.get(m).get(i).get(k).setIsCheck(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins the enum values of the checked boxes across all groups, in group order, with commas
     * and drops the trailing comma: checked values 3 and 8 give "3,8", a single checked 3 gives
     * "3", and none gives an empty string.
     */
    private String getRequestParams(List<List<MyCheckBox>> listCheckBox){
        String params = "";
        for (int i = 0; i <listCheckBox.size() ; i++) {
            for (int j = 0; j <listCheckBox.get(i).size(); j++) {
                if (listCheckBox.get(i).get(j).isCheck()){
                    params = params + listCheckBox.get(i).get(j).getEnumvalue() + ",";
                }
            }
        }
        if (params.endsWith(",")){
            params = params.substring(0,params.length()-1);
        }
        return params;
    }
}
