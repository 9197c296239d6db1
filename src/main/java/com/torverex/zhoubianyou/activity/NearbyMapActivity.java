/*
 * Shows categorized search results on an AMap 2D map as colored markers, with category tabs above
 * and a ViewPager of detail pages below. init reads a NearbyMapParameter from the intent, sets up
 * the map, tabs and pager, and posts the first tab selection. Selecting a tab calls
 * refreshMapMarkers. For a category with no cached markers it sends a search, and the response
 * caches the markers in the markers SparseArray and calls refreshMapMarkers again. That second
 * call takes the cached path into showTypeMarkers, which fills the pager. Map taps and page swipes
 * both go through changeMarkerToSelected, and the activity also serves as the map's location
 * source, updating the App-wide location state that the camera and the location button read.
 */
package com.torverex.zhoubianyou.activity;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.NearbyMapPagerAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.Gps;
import com.torverex.zhoubianyou.entity.LocationState;
import com.torverex.zhoubianyou.entity.NearbyMapParameter;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.search;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.GPSUtil;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.ArrayList;
import java.util.List;

public class NearbyMapActivity extends BaseActivity implements View.OnClickListener,
        TabLayout.OnTabSelectedListener, LocationSource, AMapLocationListener, AMap.InfoWindowAdapter,
        AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Request code shared by baseCheckPermission, the re-request in onNotShowRequestPermission and
     * the check in onRequestPermissionsResult, so all three refer to the location permission.
     */
    private static final int PERMISSIONLOCATION_CODE = 10800;

    /**
     * Tab positions; position 0 is the combined tab. The same numbers are the keys of markers, the
     * text stored as each marker's title and the key for icon lookup. When paramList has several
     * entries, entry typeIndex - 1 is used, so that list must follow this order.
     */
    private static final int TYPE_SPOT_INDEX = 1;
    private static final int TYPE_HOTEL_INDEX = 2;
    private static final int TYPE_TUAN_INDEX = 3;
    private static final int TYPE_KEZHAN_INDEX = 4;
    private static final int TYPE_ACT_INDEX = 5;


    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.iv_my_location)
    IconTextView myLocationBtn;
    @BindView(R.id.tablayout_dis_map)
    TabLayout tablayoutDisMap;
    @BindView(R.id.detail_viewpager)
    ViewPager detailViewPager;

    /**
     * Obtained from mapView in initMap; most map calls below assume initMap has already run.
     */
    private AMap aMap;

    /**
     * Supplied by the map in activate and cleared in deactivate; fixes passed to it draw the
     * my-location dot.
     */
    private OnLocationChangedListener onLocationChangedListener;
    // 声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient;

    private TipsDialog permissionDialog;

    /**
     * Markers per tab index. A missing key means that category was never fetched and triggers a
     * request, while an empty list means it was fetched with no results and hides the detail
     * pager.
     */
    private SparseArray<List<Marker>> markers;

    /**
     * Tab to select once the tabs exist; comes from the intent and is clamped in init.
     */
    private int selectTabItem = 0;
    /**
     * Whether the pager and location button are slid into view, so show and hide animate only on
     * an actual change.
     */
    private boolean detailLayoutIsVisible = false;
    /**
     * Marker currently drawn enlarged; changeMarkerToSelected restores it to normal size before
     * enlarging another.
     */
    private Marker selectedMarker;

    /**
     * Nearby mode changes several limits: page size 15 instead of 40, at most 3 instead of 8
     * markers per category on the combined tab, and no automatic selection of the first marker.
     */
    private boolean isNearBy = false;

    private NearbyMapPagerAdapter adapter;
    /**
     * Search parameters from the intent. It is either null, a single entry used only for the
     * initially selected tab, or one entry per category tab.
     */
    private List<ConditonSearchParam> paramList;

    private int cityId;

    /**
     * One row per tab holding its title and dot color; the row index equals the tab position.
     */
    private String[][] tabResouces = {
            {"全部", "#666666"},
            {"景点", "#2ecc71"},
            {"酒店", "#978DFE"},
            {"团购", "#FB4241"},
            {"客栈", "#50B0FF"},
            {"活动", "#FD9D07"}};


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nearby_map;
    }

    /**
     * Entry point from BaseActivity. A missing parameter finishes the activity before any view is
     * touched. The tab selection in initTabLayout is posted, so it runs after the adapter created
     * at the end of this method is attached.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initStatusView(true);

        NearbyMapParameter parameter = (NearbyMapParameter) getIntent().getSerializableExtra("nearbymap_parameter");

        if (parameter == null) {
            toast("参数错误");
            finish();
        } else {

            paramList = parameter.getParamList();
            isNearBy = parameter.isNearBy();
            selectTabItem = parameter.getSelectItem();
            // Clamps an out-of-range index to the spot tab; for example, selectItem 6 with six
            // rows becomes 1.
            if (selectTabItem >= tabResouces.length)
                selectTabItem = TYPE_SPOT_INDEX;
            cityId = parameter.getCityParameter().getCityId();
            markers = new SparseArray<>();

            if (isNearBy) {
                setActionbarTitle("附近");
            } else {
                setActionbarTitle(parameter.getTitle());
            }

            myLocationBtn.setOnClickListener(this);

            initMap(savedInstanceState);

            initTabLayout();

            // 初始化 viewpager and adapter
            adapter = new NearbyMapPagerAdapter(this);
            detailViewPager.setAdapter(adapter);
            detailViewPager.addOnPageChangeListener(this);
        }
    }

    /**
     * Parks the pager and location button 100dp below their resting place so that showDetailLayout
     * can slide them up to zero. At a display density of 3, detailH is 300 px.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int detailH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                100, getResources().getDisplayMetrics());

        myLocationBtn.setTranslationY(detailH);
        detailViewPager.setTranslationY(detailH);
        detailLayoutIsVisible = false;
    }

    /**
     * Builds one custom tab view per row of tabResouces. Tab 0 shows a plain title and every other
     * tab gets a bullet colored through an HTML font tag.
     */
    private void initTabLayout() {

        for (int i = 0; i < tabResouces.length; i++) {
            View v = View.inflate(this, R.layout.tab_item_map_item, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_item_title);
            if (i == 0) {
                tv.setText(Html.fromHtml(tabResouces[i][0]));
            } else {
                String titleStr = "<font color='" + tabResouces[i][1] + "'>•</font> " +
                        tabResouces[i][0];
                tv.setText(Html.fromHtml(titleStr));
            }
            // Added with setSelected false, so building the tabs does not fire onTabSelected or
            // start any search.
            tablayoutDisMap.addTab(tablayoutDisMap.newTab().setCustomView(v), false);
        }

        tablayoutDisMap.setOnTabSelectedListener(this);

        // Posted so the selection happens after layout and after init has created the adapter.
        // Because no tab was selected while adding, this select fires onTabSelected even for
        // position 0.
        tablayoutDisMap.post(new Runnable() {
            @Override
            public void run() {
                tablayoutDisMap.getTabAt(selectTabItem).select();
            }
        });
    }

    /**
     * MapView.onCreate must run before getMap, and the saved state saved in onSaveInstanceState is
     * restored through it. The built-in location and zoom buttons are turned off in favor of
     * myLocationBtn. Enabling my-location with this class as source makes the map call activate.
     */
    private void initMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);

        aMap.setInfoWindowAdapter(this);

        CameraUpdate cameraUpdate ;

        // The camera target follows the same order as onClick. It uses the App location when a fix
        // succeeded or needReGetDes is set, then the raw coordinates in app.gps when outside
        // China, and otherwise only zooms to 14 and keeps the default center.
        if (app.locationState == LocationState.Success ||
                app.needReGetDes) {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(
                    App.getLatitude(),
                    App.getLongitude()), 14);
        } else {
            if (app.locationState == LocationState.OutOfChina) {
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(
                        app.gps.getWgLat(),
                        app.gps.getWgLon()), 14);
            } else {
                cameraUpdate = CameraUpdateFactory.zoomTo(14);
            }
        }

        aMap.moveCamera(cameraUpdate);

        // Returning true consumes the tap, so the map skips its own default marker handling and
        // only the selection logic here runs.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                changeMarkerToSelected(marker);
                return true;
            }
        });
    }

    /**
     * Ignores markers with no attached result and taps on the already selected one. Otherwise it
     * shrinks the previous marker and enlarges the new one. selectedMarker is set before
     * updateMarkerState moves the pager, so the resulting onPageSelected sees an equal marker and
     * does not call back in.
     */
    private void changeMarkerToSelected(Marker marker) {

        if (marker.getObject() == null ||
                marker.equals(selectedMarker))
            return;

        if (selectedMarker != null) {
            updateMarkerState(selectedMarker, false);
        }
        selectedMarker = marker;
        updateMarkerState(marker, true);
    }

    /**
     * Slides both views to translation 0 over 300 ms. The button overshoots slightly, while the
     * pager decelerates.
     */
    private void showDetailLayout() {
        if (!detailLayoutIsVisible) {
            myLocationBtn.animate().translationY(0).setDuration(300)
                    .setInterpolator(new OvershootInterpolator());

            detailViewPager.animate().translationY(0).setDuration(300)
                    .setInterpolator(new DecelerateInterpolator()).start();

            detailLayoutIsVisible = true;
        }
    }

    /**
     * Returns both views to the same 100dp offset that onAttachedToWindow sets, computed the same
     * way.
     */
    private void hiddenDetailLayout() {
        if (detailLayoutIsVisible) {
            final int detailH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    100, getResources().getDisplayMetrics());

            myLocationBtn.animate().translationY(detailH).setDuration(300)
                    .setInterpolator(new DecelerateInterpolator());

            detailViewPager.animate().translationY(detailH).setDuration(300)
                    .setInterpolator(new DecelerateInterpolator()).start();

            detailLayoutIsVisible = false;
        }
    }


    /**
     * Redraws a marker's icon for its selected or normal state. A fresh view is inflated on each
     * call because BitmapDescriptorFactory.fromView takes a bitmap snapshot of it.
     */
    private void updateMarkerState(Marker marker, boolean isSelected) {

        View markerView = LayoutInflater.from(this).inflate(R.layout.map_marker_view, null);
        ImageView markerImgView = (ImageView) markerView.findViewById(R.id.iv_marker);

        if (isSelected) {
            // A selected icon is forced to a 40dp square; a normal icon keeps the size from the
            // layout.
            int selectedSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    40, getResources().getDisplayMetrics());
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                    selectedSize, selectedSize);

            markerImgView.setLayoutParams(lllp);
        }

        int markerType = 0;

        try {
            // The title holds the tab index written by addMapMarker. If parsing fails, markerType
            // stays 0 and getMarkerIconDrawable falls back to its default icon.
            markerType = Integer.valueOf(marker.getTitle());
        } catch (Exception ex) {
            LogUtil.d("markerType error:" + ex.getMessage());
        }

        markerImgView.setImageDrawable(getMarkerIconDrawable(markerType, isSelected));

        marker.setIcon(BitmapDescriptorFactory.fromView(markerView));

        // Same bottom-left anchor as addMapMarker, so the icon does not shift when it is swapped.
        marker.setAnchor(0, 1);

        // 设置z轴顺序
        marker.setZIndex(isSelected ? 100 : 0);

        if (aMap != null) {
            aMap.postInvalidate();
        }

        // Centers the camera using the same GPS-to-AMap conversion used to place the marker, so
        // the center lands on the marker. It then moves the pager to the marker's page.
        if (isSelected) {

            ConditonSearchResult csr = (ConditonSearchResult) marker.getObject();

            aMap.animateCamera(CameraUpdateFactory.changeLatLng(
                    GPSUtil.aMapConvert(new LatLng(csr.getLatitude(),
                            csr.getLongitude()), CoordinateConverter.CoordType.GPS)));

            detailViewPager.setCurrentItem(adapter.getMarkerPosition(marker));
        }
    }

    /**
     * Centers the map on the best known position without changing zoom, using the same order as
     * initMap. While locating is still in the Beginning state it shows a waiting toast, and in any
     * other failed state it shows an unavailable toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_my_location:
                if (app.locationState == LocationState.Success ||
                        app.needReGetDes) {
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(
                            App.getLatitude(),
                            App.getLongitude())));
                } else {
                    if (app.locationState == LocationState.OutOfChina) {
                        aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(
                                app.gps.getWgLat(),
                                app.gps.getWgLon())));
                    } else if (app.locationState == LocationState.Beginning) {
                        toast("正在获取位置信息……");
                    } else {
                        toast("无法获取位置信息……");
                    }
                }
                break;
        }
    }


    /**
     * Highlights the chosen tab and refreshes its category. The second argument is the backend
     * type code: spot 1, hotel 2, group-buy 2 as well, kezhan 12 and activity 3. Group-buy is told
     * apart from hotel by the groupon flag that refreshMapMarkers derives from the tab index.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //地图点切换
        TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_item_title);
        switch (tab.getPosition()) {

            case TYPE_SPOT_INDEX:
                tv.setBackgroundResource(R.drawable.bg_tab_round_green);
                refreshMapMarkers(TYPE_SPOT_INDEX, 1, true);
                break;
            case TYPE_HOTEL_INDEX:
                tv.setBackgroundResource(R.drawable.bg_tab_round_purple);
                refreshMapMarkers(TYPE_HOTEL_INDEX, 2, true);
                break;
            case TYPE_TUAN_INDEX:
                tv.setBackgroundResource(R.drawable.bg_tab_round_red);
                refreshMapMarkers(TYPE_TUAN_INDEX, 2, true);
                break;
            case TYPE_KEZHAN_INDEX:
                tv.setBackgroundResource(R.drawable.bg_tab_round_blue);
                refreshMapMarkers(TYPE_KEZHAN_INDEX, 12, true);
                break;
            case TYPE_ACT_INDEX:
                tv.setBackgroundResource(R.drawable.bg_tab_round_orange);
                refreshMapMarkers(TYPE_ACT_INDEX, 3, true);
                break;
            case 0:
                tv.setBackgroundResource(R.drawable.bg_tab_round_black);


                // On the All tab each call rebuilds the adapter from every cached type, so the All
                // tab pages through every type in tab order. Requests that return later add their
                // types when they arrive.
                refreshMapMarkers(TYPE_SPOT_INDEX, 1, true);
                refreshMapMarkers(TYPE_HOTEL_INDEX, 2, false);
                refreshMapMarkers(TYPE_TUAN_INDEX, 2, false);
                refreshMapMarkers(TYPE_KEZHAN_INDEX, 12, false);
                refreshMapMarkers(TYPE_ACT_INDEX, 3, false);
                break;
        }
    }

    /**
     * Tracing a first visit to the hotel tab: markers.get(2) is null, so a request goes out. Its
     * response stores the list under key 2, and since that tab is showing it calls this method
     * again. The call now takes the cached branch and reaches showTypeMarkers(2, true, ...).
     * requestType is used only when building a default request.
     */
    private void refreshMapMarkers(int typeIndex, int requestType, boolean isClearAdapter) {
        boolean isTuan = false;
        if (typeIndex == TYPE_TUAN_INDEX) {
            isTuan = true;
        }

        if (markers.get(typeIndex) == null) {
            if (paramList != null) {
                // With one parameter entry per category, entry typeIndex - 1 is reset to page 1
                // and limited to 15 results in nearby mode or 40 otherwise.
                if (paramList.size() > 1) {
                    ConditonSearchParam searchParam = paramList.get(typeIndex - 1);

                    searchParam.setPage(1);

                    if (isNearBy) {
                        searchParam.setLimit(15);
                    } else {
                        searchParam.setLimit(40);
                    }

                    searchResultByConditon(searchParam, isClearAdapter);
                } else {
                    // A single entry describes only the tab the activity was opened on; any other
                    // category is fetched with default parameters around the App location.
                    if (typeIndex == selectTabItem) {

                        ConditonSearchParam searchParam = paramList.get(0);
                        searchParam.setPage(1);
                        searchParam.setLimit(40);
                        searchResultByConditon(searchParam, isClearAdapter);
                    } else {
                        searchResultByConditon(requestType, isTuan, isClearAdapter);
                    }
                }
            } else {
                searchResultByConditon(requestType, isTuan, isClearAdapter);
            }
        } else {
            // On the combined tab the pager is shown and every cached category is displayed. On a
            // single tab, an empty result list hides the pager.
            if (tablayoutDisMap.getSelectedTabPosition() == 0) {
                showDetailLayout();
                showTypeMarkers(typeIndex, false, isClearAdapter);
            } else {
                if (markers.get(typeIndex).size() == 0) {
                    hiddenDetailLayout();
                } else {
                    showDetailLayout();
                }
                showTypeMarkers(typeIndex, true, isClearAdapter);
            }
        }
    }

    /**
     * With enabelKey set, only the markers of key are visible; without it, every cached category
     * is visible. The adapter is cleared when asked, or always in combined mode, and then rebuilt
     * from the categories that are visible.
     */
    private void showTypeMarkers(int key, boolean enabelKey, boolean isClearAdapter) {
        if (isClearAdapter || !enabelKey) {
            adapter.clearDatas();
            adapter.notifyDataSetChanged();
        }

        for (int i = 0; i < markers.size(); i++) {
            int k = markers.keyAt(i);
            boolean isVisible = false;
            if (key == k) {
                isVisible = true;
            }
            if (!enabelKey) {
                isVisible = true;
            }

            // On the combined tab each category contributes at most forMax markers. For example,
            // 40 cached spots outside nearby mode leave the first 8 visible and paged, with 32
            // hidden. On a single tab every marker of the visible category is shown and paged.
            int forMax = 8;
            if (isNearBy) {
                forMax = 3;
            }
            int j = 0;
            List<Marker> addAllTempMarkders = new ArrayList<>();
            List<Marker> tempMarker = markers.get(k);
            for (Marker marker : tempMarker) {
                j++;
                if (tablayoutDisMap.getSelectedTabPosition() == 0) {
                    if (j <= forMax) {
                        addAllTempMarkders.add(marker);
                        marker.setVisible(isVisible);
                    } else {
                        marker.setVisible(false);
                    }
                } else {
                    marker.setVisible(isVisible);
                }
            }
            if (isVisible) {
                if (tablayoutDisMap.getSelectedTabPosition() == 0) {
                    adapter.appendDatas(addAllTempMarkders);
                } else {
                    adapter.appendDatas(markers.get(k));
                }
            }
        }
        adapter.notifyDataSetChanged();
        // After rebuilding, the marker on the first page is selected, which centers the map on it
        // and keeps the pager in step. Nearby mode skips this.
        Marker marker = adapter.getDataItem(0);
        if (adapter.getCount() > 0 && marker != null && !isNearBy) {
            changeMarkerToSelected(marker);
        }
        if (aMap != null) {
            aMap.postInvalidate();
        }
    }

    /**
     * Clears the highlight background that onTabSelected set on the tab's title.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_item_title);
        tv.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Called by the location client every interval. Error code 0 is a fix, and it is forwarded to
     * the map listener to draw the my-location dot.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (amapLocation != null && amapLocation.getErrorCode() == 0) {

            if (onLocationChangedListener != null) {
                onLocationChangedListener.onLocationChanged(amapLocation);
            }
            double longitude = amapLocation.getLongitude();
            double latitude = amapLocation.getLatitude();

            com.amap.api.location.CoordinateConverter converter = new com.amap.api.location.CoordinateConverter(this);
            // When AMap has data for the coordinates, they become the App location and
            // needReGetDes is set, which initMap and onClick then prefer. Otherwise the state
            // becomes OutOfChina and only the raw coordinates are kept in app.gps.
            boolean isAMapDataAvailable = converter.isAMapDataAvailable(latitude, longitude);
            if (isAMapDataAvailable) {
                App.setPoint(longitude, latitude);
                app.needReGetDes = true;

                String cityCode = null;
                // A network ("lbs") fix supplies a city code, which is saved in preferences when
                // it is not empty. A "gps" fix is also stored in app.gps.
                if (amapLocation.getProvider().equals("lbs")) {
                    cityCode = amapLocation.getCityCode();
                } else if (amapLocation.getProvider().equals("gps")) {
                    app.gps = new Gps(latitude, longitude);
                }
                if (!TextUtils.isEmpty(cityCode)) {
                    sp.edit().putString("city_code", cityCode)
                            .apply();
                }

            } else {
                app.locationState = LocationState.OutOfChina;
                app.gps = new Gps(latitude, longitude);
            }

        } else if (amapLocation != null && amapLocation.getErrorCode() == 12) {

            toast("无法获取当前位置信息，请在设备的设置中开启app的定位权限");
            app.locationState = LocationState.PermissionDenied;

        } else {
            String errText = "定位失败," + (amapLocation == null ? "" :
                    (amapLocation.getErrorCode() + ": "
                            + amapLocation.getErrorInfo()));
            LogUtil.e("onLocationChanged", errText);
        }
    }

    /**
     * Sends one search and routes its results to a tab. A comma-separated type list is decided by
     * its first id; for example, "2,12" gives 2. A groupon flag of 1 turns type 2 into the
     * group-buy tab instead of hotel.
     */
    private void searchResultByConditon(final ConditonSearchParam params, final boolean isClearAdapter) {

        String[] types = params.getType().split(",");

        String typeIdStr;
        if (types.length > 1) {
            typeIdStr = types[0];
        } else {
            typeIdStr = params.getType();
        }

        final int type = Integer.valueOf(typeIdStr);

        final boolean isTuan = params.getHasGroupon() == 1;

        post(search.GetSearchResultByConditon, params.getMap(), new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {

                    List<ConditonSearchResult> tempData = JSON.parseArray(response.getBody(),
                            ConditonSearchResult.class);

                    if (tempData != null) {

                        int type_index;

                        // Maps backend type codes to tab indices, the reverse of the codes in
                        // onTabSelected. Any unknown code lands on the spot tab.
                        switch (type) {
                            case 1:
                                type_index = TYPE_SPOT_INDEX;
                                break;
                            case 2:
                                if (isTuan) {
                                    type_index = TYPE_TUAN_INDEX;
                                } else {
                                    type_index = TYPE_HOTEL_INDEX;
                                }
                                break;
                            case 3:
                                type_index = TYPE_ACT_INDEX;
                                break;
                            case 12:
                                type_index = TYPE_KEZHAN_INDEX;
                                break;
                            default:
                                type_index = TYPE_SPOT_INDEX;
                                break;
                        }

                        boolean markerIsShow = false;

                        // Markers are created visible only if their tab or the combined tab is
                        // showing when the response arrives. They are cached either way, so
                        // switching to that tab later uses them without a new request.
                        if (tablayoutDisMap.getSelectedTabPosition() == type_index ||
                                tablayoutDisMap.getSelectedTabPosition() == 0) {
                            markerIsShow = true;
                        }

                        List<Marker> tempMarkers = new ArrayList<Marker>();

                        for (ConditonSearchResult result : tempData) {

                            Marker marker = addMapMarker(result, false, type_index, markerIsShow);

                            tempMarkers.add(marker);
                        }

                        // Replaces any list previously stored for this tab.
                        markers.put(type_index, tempMarkers);

                        if (aMap != null) {
                            aMap.postInvalidate();
                        }
                        // Calling back into refreshMapMarkers now finds the cache, so it shows the
                        // markers and fills the pager instead of requesting again.
                        if (markerIsShow) {
                            refreshMapMarkers(type_index, type, isClearAdapter);
                        }
                    } else {
                        toast("解析数据为空");
                    }
                } else {
                    toast(response.getHead().getMessage());
                }
            }
        });


    }

    /**
     * Builds the default request around the App location for cityId. It sets city range 4, limit
     * 40 and sort 0. The groupon flag is set only for the group-buy tab so the response handler
     * routes it there.
     */
    private void searchResultByConditon(int type, boolean isTuan,
                                        boolean isClearAdapter) {
        ConditonSearchParam searchObj = new ConditonSearchParam(
                App.getLongitude(),
                App.getLatitude(),
                type + "", cityId);

        searchObj.setCityRange(4);
        searchObj.setConditionCityID(cityId + "");

        searchObj.setLimit(40);

        searchObj.setSort(0);

        if (isTuan) {
            searchObj.setHasGroupon(1);
        }

        searchResultByConditon(searchObj, isClearAdapter);

    }

    /**
     * Creates one map marker for a search result. Its position is converted from GPS coordinates
     * to AMap's coordinate system. The title keeps the tab index as text for updateMarkerState,
     * and the attached result lets selection read coordinates and accept the marker. Any exception
     * while building yields null.
     */
    private Marker addMapMarker(ConditonSearchResult showObj, boolean isSelected, int markerType,
                                boolean markerIsShow) {

        View markerView = LayoutInflater.from(this).inflate(R.layout.map_marker_view, null);
        ImageView markerImgView = (ImageView) markerView.findViewById(R.id.iv_marker);

        if (isSelected) {
            int selectedSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    40, getResources().getDisplayMetrics());
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                    selectedSize, selectedSize);

            markerImgView.setLayoutParams(lllp);
        }

        Marker marker;

        try {
            markerImgView.setImageDrawable(getMarkerIconDrawable(markerType, isSelected));

            BitmapDescriptor bd = BitmapDescriptorFactory.fromView(markerView);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(GPSUtil.aMapConvert(new LatLng(showObj.getLatitude(),
                    showObj.getLongitude()), CoordinateConverter.CoordType.GPS));
            markerOption.icon(bd);
            markerOption.title(markerType + "");
            markerOption.anchor(0, 1);
            marker = aMap.addMarker(markerOption);
            marker.setObject(showObj);
            marker.setVisible(markerIsShow);
        } catch (Exception e) {
            marker = null;
        }
        return marker;
    }

    /**
     * Picks the per-category pin drawable for the given tab index and state. Any other value, such
     * as 0 from a failed title parse, gets the generic location drawable.
     */
    private Drawable getMarkerIconDrawable(int type, boolean isSelected) {

        Drawable d;

        switch (type) {
            case TYPE_SPOT_INDEX:
                if (isSelected) {
                    d = ContextCompat.getDrawable(this, R.drawable.ic_map_loc_spot_n);
                } else {
                    d = ContextCompat.getDrawable(this, R.drawable.ic_map_loc_spot_s);
                }
                break;
            case TYPE_HOTEL_INDEX:
                if (isSelected) {
                    d = ContextCompat.getDrawable(this, R.drawable.ic_map_loc_hotel_n);
                } else {
                    d = ContextCompat.getDrawable(this, R.drawable.ic_map_loc_hotel_s);
                }
                break;
            case TYPE_TUAN_INDEX:
                if (isSelected) {
                    d = ContextCompat.getDrawable(this, R.drawable.ic_map_loc_tuan_n);
                } else {
                    d = ContextCompat.getDrawable(this, R.drawable.ic_map_loc_tuan_s);
                }
                break;
            case TYPE_KEZHAN_INDEX:
                if (isSelected) {
                    d = ContextCompat.getDrawable(this, R.drawable.ic_map_loc_ke_n);
                } else {
                    d = ContextCompat.getDrawable(this, R.drawable.ic_map_loc_ke_s);
                }
                break;
            case TYPE_ACT_INDEX:
                if (isSelected) {
                    d = ContextCompat.getDrawable(this, R.drawable.ic_map_loc_act_n);
                } else {
                    d = ContextCompat.getDrawable(this, R.drawable.ic_map_loc_act_s);
                }
                break;
            default:
                d = ContextCompat.getDrawable(this, R.drawable.location_org);
                break;
        }

        return d;
    }

    /**
     * Called by the map once my-location is enabled in initMap. The location client starts only
     * when baseCheckPermission reports the permission; otherwise the state is set to
     * PermissionDenied. A later answer arrives in onRequestPermissionsResult.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.onLocationChangedListener = onLocationChangedListener;
        if (baseCheckPermission("android.permission.ACCESS_FINE_LOCATION", PERMISSIONLOCATION_CODE)) {
            initLocationClient();
        } else {
            app.locationState = LocationState.PermissionDenied;
        }
    }

    /**
     * Used when the system will not show the permission prompt on its own. The dialog is built
     * once and reused, and confirming it asks for the permission again with the same request code.
     */
    @Override
    public void onNotShowRequestPermission(int requestCode) {
        switch (requestCode) {
            case PERMISSIONLOCATION_CODE:

                if (permissionDialog == null) {
                    permissionDialog = new TipsDialog(this);
                    permissionDialog.setLayoutGravity(Gravity.CENTER);
                    permissionDialog.setContentStr("获取当前位置信息需要定位权限");
                    permissionDialog.addConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ActivityCompat.requestPermissions(NearbyMapActivity.this,
                                    new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                                    PERMISSIONLOCATION_CODE);
                        }
                    });
                }
                ContextUtil.safeShowDialog(permissionDialog, this);

                break;

            default:

                break;
        }
    }

    /**
     * The client is created and configured only once: high-accuracy mode with a 10 * 1000 ms
     * interval, which is 10 seconds between fixes. Each call restarts it. deactivate and onDestroy
     * destroy it, and deactivate also nulls it so the next activate builds a new one.
     */
    private void initLocationClient() {
        if (mLocationClient == null) {
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //声明AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption;
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(10 * 1000);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        }
        // 每隔固定时间发起一次定位请求，在onDestroy()/deactivate()中销毁

        mLocationClient.startLocation();
    }

    /**
     * The first grant result decides the outcome. A grant starts locating, a refusal shows a toast
     * and marks PermissionDenied, and any other request code is passed to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONLOCATION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initLocationClient();
                } else {
                    toast("无法获取当前位置信息，请在设备的设置中开启app的定位权限");
                    app.locationState = LocationState.PermissionDenied;
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Dropping the listener stops fixes from reaching the map; the client is destroyed and cleared
     * so initLocationClient creates a new one next time.
     */
    @Override
    public void deactivate() {
        onLocationChangedListener = null;
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * Both info-window callbacks return null, and marker taps are consumed in initMap, so
     * selection is shown through icon size and the pager instead.
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * A swipe selects the marker on that page. The equality check skips pages that
     * updateMarkerState itself moved to for the selected marker.
     */
    @Override
    public void onPageSelected(int position) {
        Marker mk = adapter.getDataItem(position);
        if (mk != null && !mk.equals(selectedMarker))
            changeMarkerToSelected(adapter.getDataItem(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * MapView needs the activity lifecycle forwarded to it. The analytics resume here is paired
     * with the pause in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        app.analysisUtil.onResume(this);
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
        if (mapView != null)
            mapView.onPause();

    }

    /**
     * Lets MapView store its state so that initMap can restore it through mapView.onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

    /**
     * Destroys the map view and stops the location client when the activity ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }
}
