/*
 * Plans bus, drive and walk routes from the device's current position to a destination passed in
 * the launching intent, and lists the resulting paths. init reads the extras and starts whichever
 * mode path_type names. Each tab handler either reuses a cached result or fires an asynchronous
 * AMap route query, and the matching callback caches the result, sets a has-result flag and fills
 * the list. Bus queries need a city code, so when none is stored a reverse geocode of the start
 * point runs first; its callback stores the code and re-enters the bus handler. Tapping a listed
 * path opens it using the current type and that mode's cached result.
 */
package com.torverex.zhoubianyou.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.BusPathAdapter;
import com.torverex.zhoubianyou.adapter.DrivePathAdapter;
import com.torverex.zhoubianyou.adapter.WalkPathAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.entity.LocationState;
import com.torverex.zhoubianyou.util.GPSUtil;

/**
 * 路线规划
 */

public class RouteSearchActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener,GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Mode codes read from the launching intent's path_type extra and passed on to
     * AppPageDispatch.startRoutePath; type holds one of them or -1.
     */
    public static final int TYPE_BUS = 500;
    public static final int TYPE_DRIVE = 600;
    public static final int TYPE_WALK = 700;


    @BindView(R.id.tv_start) TextView tvStart;
    @BindView(R.id.tv_end) TextView tvEnd;
    @BindView(R.id.lv_route_result) ListView lvResult;

    @BindView(R.id.tv_bus_route) TextView tvBusRoute;
    @BindView(R.id.tv_drive_route) TextView tvDriveRoute;
    @BindView(R.id.tv_walk_route) TextView tvWalkRoute;

    private RouteSearch routeSearch;
    /**
     * Last successful result per mode. Each stays null when a search returned no paths or an
     * error, which the handlers tell apart from "not searched yet" through the has-result flags
     * below.
     */
    private BusRouteResult busRouteResult;
    private DriveRouteResult driveRouteResult;
    private WalkRouteResult walkRouteResult;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    private int type = -1;  //当前路线规划类型
    /**
     * Set true as soon as a callback for that mode fires, whatever its outcome, so later tab taps
     * show the cached list or a no-result toast instead of querying again; nothing in this class
     * resets them.
     */
    private boolean hasBusRouteResult;
    private boolean hasDirveRouteResult;
    private boolean hasWalkRouteResult;

    /**
     * City code needed by bus queries. It may become null in init when nothing is stored under
     * city_code; TextUtils.isEmpty treats null and "" alike as missing.
     */
    private String cityCode = "";
    private GeocodeSearch geocoderSearch;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_route_search;
    }

    @Override
    protected void init() {
        initStatusView(true);
        setActionbarTitle(R.string.route_search);

        String zoneName = ( getIntent().getStringExtra("ZONE_NAME"));
        type = getIntent().getIntExtra("path_type", -1);
        cityCode = sp.getString("city_code", null);
        // The start point uses App's stored latitude and longitude as they are, while the
        // destination is converted from GPS coordinates by GPSUtil.aMapConvert. Missing LATITUDE
        // or LONGITUDE extras default to 0 and are converted all the same.
        startPoint = new LatLonPoint(App.getLatitude(),App.getLongitude());
        LatLng end = GPSUtil.aMapConvert(new LatLng(
                getIntent().getDoubleExtra("LATITUDE", 0),
                getIntent().getDoubleExtra("LONGITUDE", 0))
                ,CoordinateConverter.CoordType.GPS);
        endPoint = new LatLonPoint(end.latitude,end.longitude);
        tvStart.setText(R.string.my_location);
        tvEnd.setText(zoneName);

        // The listener must be set before any calculate*Asyn call below, because results arrive
        // only through this activity's callbacks.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        // Any other path_type, including the default -1, leaves every tab unselected and the list
        // empty until the user taps one.
        if (type==TYPE_BUS) {
            onClickBusRoute();
        } else if(type==TYPE_DRIVE) {
            onClickDriveRoute();
        } else if(type==TYPE_WALK) {
            onClickWalkRoute();
        }

    }


    @OnClick(R.id.btn_other_map)
    void onClickBtn() {
        try {
            // Builds a geo: URI from the raw LATITUDE and LONGITUDE extras rather than the
            // converted endPoint, with ZONE_NAME as the query, e.g. geo:30.1,120.2?q=<name>. If no
            // installed app can handle it, startActivity throws and a toast is shown instead.
            Uri mUri = Uri.parse("geo:"
                    + getIntent().getExtras().getDouble("LATITUDE") + ","
                    + getIntent().getExtras().getDouble("LONGITUDE")
                    + "?q=" + getIntent().getExtras().getString("ZONE_NAME"));
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            toast(R.string.no_map_app_found);
        }
    }

    @OnClick(R.id.tv_walk_route)
    void onClickWalkRoute() {
        //判断当前是否有位置信息
        if (!(app.locationState == LocationState.Success)  && !app.needReGetDes) {
            // Reached only when location did not succeed and app.needReGetDes is false; type and
            // tab selection stay unchanged.
            toast("无当前位置信息，无法规划路径");
            return;
        }
        type = TYPE_WALK;
        tvBusRoute.setSelected(false);
        tvDriveRoute.setSelected(false);
        tvWalkRoute.setSelected(true);
        // A finished search is reused. A non-null result refills the list, while a null one means
        // the earlier search found nothing, so the handler only toasts.
        if (hasWalkRouteResult) {
            if (walkRouteResult != null) {
                lvResult.setAdapter(new WalkPathAdapter(this,walkRouteResult.getPaths()));
            } else {
                lvResult.setAdapter(null);
                toast(R.string.no_result);
            }
        } else {
            // The list is cleared while the query runs so the previous mode's paths do not show
            // under the new tab; onWalkRouteSearched fills it later.
            lvResult.setAdapter(null);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint,endPoint);

            // fromAndTo包含路径规划的起点和终点，第二个参数表示步行模式
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo,
                    0);
            routeSearch.calculateWalkRouteAsyn(query);
        }
    }

    @OnClick(R.id.tv_bus_route)
    void onClickBusRoute() {

        //判断当前是否有位置信息
        if (!(app.locationState == LocationState.Success)  && !app.needReGetDes) {
            toast("无当前位置信息，无法规划路径");
            return;
        }
        // Without a city code the bus query cannot be built, so a reverse geocode of startPoint
        // within 200 m runs first. type and the tabs are left untouched until onRegeocodeSearched
        // calls this method again with the code set.
        if (TextUtils.isEmpty(cityCode)) {
            lvResult.setAdapter(null);
            // The geocoder is created once and reused on later taps.
            if (geocoderSearch == null) {
                geocoderSearch = new GeocodeSearch(this);
                geocoderSearch.setOnGeocodeSearchListener(this);
            }
            RegeocodeQuery query = new RegeocodeQuery(startPoint,200,
                    "autonavi");// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            geocoderSearch.getFromLocationAsyn(query);
            return;
        }
        type = TYPE_BUS;
        tvBusRoute.setSelected(true);
        tvDriveRoute.setSelected(false);
        tvWalkRoute.setSelected(false);
        if (hasBusRouteResult) {
            if (busRouteResult!=null) {
                lvResult.setAdapter(new BusPathAdapter(this,busRouteResult.getPaths()));
            } else {
                lvResult.setAdapter(null);
                toast(R.string.no_result);
            }
        } else {
            lvResult.setAdapter(null);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint,endPoint);
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo,
                    0, cityCode, 0);
            routeSearch.calculateBusRouteAsyn(query);
        }
    }

    @OnClick(R.id.tv_drive_route)
    void onClickDriveRoute() {
        //判断当前是否有位置信息
        if (!(app.locationState == LocationState.Success)  && !app.needReGetDes) {
            toast("无当前位置信息，无法规划路径");
            return;
        }
        type = TYPE_DRIVE;
        tvBusRoute.setSelected(false);
        tvDriveRoute.setSelected(true);
        tvWalkRoute.setSelected(false);

        if (hasDirveRouteResult) {
            if (driveRouteResult != null) {
                lvResult.setAdapter(new DrivePathAdapter(this,driveRouteResult.getPaths()));
            } else {
                lvResult.setAdapter(null);
                toast(R.string.no_result);
            }
        } else {
            lvResult.setAdapter(null);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint,endPoint);
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 5, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        // The flag is set before rCode is checked, so a failed or empty search is cached as a null
        // result and later bus tab taps just toast instead of retrying.
        hasBusRouteResult = true;
        // 1000 is handled as success; 1001 and 1002 get the key-error toast and any other code
        // gets the no-result toast.
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                busRouteResult = result;
                BusPathAdapter adapter = new BusPathAdapter(this,
                        busRouteResult.getPaths());
                lvResult.setAdapter(adapter);
                // The callback selects the bus tab even if the user switched tabs while waiting,
                // which keeps the selected tab and the listed adapter in step.
                type = TYPE_BUS;
                tvBusRoute.setSelected(true);
                tvDriveRoute.setSelected(false);
                tvWalkRoute.setSelected(false);
            } else {
                toast(R.string.no_result);
            }
        } else if (rCode == 1001 || rCode == 1002) {
            toast(R.string.error_key);
        } else {
            toast(R.string.no_result);
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // Same caching and result-code handling as onBusRouteSearched, for drive paths.
        hasDirveRouteResult = true;
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                driveRouteResult = result;
                DrivePathAdapter adapter = new DrivePathAdapter(this,
                        driveRouteResult.getPaths());
                lvResult.setAdapter(adapter);
                type = TYPE_DRIVE;
                tvBusRoute.setSelected(false);
                tvDriveRoute.setSelected(true);
                tvWalkRoute.setSelected(false);
            } else {
                toast(R.string.no_result);
            }
        } else if (rCode == 1001 || rCode == 1002) {
            toast(R.string.error_key);
        } else {
            toast(R.string.no_result);
        }
    }



    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        // Same caching and result-code handling as onBusRouteSearched, for walk paths.
        hasWalkRouteResult = true;
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                walkRouteResult = result;
                WalkPathAdapter adapter = new WalkPathAdapter(this,
                        walkRouteResult.getPaths());
                lvResult.setAdapter(adapter);
                type = TYPE_WALK;
                tvBusRoute.setSelected(false);
                tvDriveRoute.setSelected(false);
                tvWalkRoute.setSelected(true);
            } else {
                toast(R.string.no_result);
            }
        } else if (rCode == 1001 || rCode == 1002) {
            toast(R.string.error_key);
        } else {
            toast(R.string.no_result);
        }
    }



    /**
     * Ride routes are never requested here, so this callback does nothing.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {}


    @OnItemClick(R.id.lv_route_result)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Path path = null;
        // type picks which cached result the position indexes. It matches the listed adapter
        // because each place that sets a non-null adapter also sets type to that mode.
        switch (type) {
            case TYPE_BUS:
                if (busRouteResult != null) {
                    path = busRouteResult.getPaths().get(position);
                }
                break;
            case TYPE_DRIVE:
                if (driveRouteResult != null) {
                    path = driveRouteResult.getPaths().get(position);
                }
                break;
            case TYPE_WALK:
                if (walkRouteResult != null) {
                    path = walkRouteResult.getPaths().get(position);
                }
                break;
        }
        // path stays null for type -1 or a missing result, so the tap is ignored.
        if (path!=null) {
            AppPageDispatch.startRoutePath(this,startPoint,endPoint,type,path);
        }

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Codes other than 1000 are ignored without a toast. On success a non-empty city code is
        // saved under city_code so later launches skip the geocode, and the bus handler is re-run,
        // now passing its city-code check.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null) {
                cityCode = result.getRegeocodeAddress().getCityCode();

                if (!TextUtils.isEmpty(cityCode)) {
                    //存储城市码
                    sp.edit().putString("city_code", cityCode).apply();
                    onClickBusRoute();
                } else {
                    toast(R.string.no_city_code);
                }
            } else {
                toast(R.string.no_city_code);
            }
        }
    }

    /**
     * Forward geocoding is never requested, so this callback does nothing.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {}


}
