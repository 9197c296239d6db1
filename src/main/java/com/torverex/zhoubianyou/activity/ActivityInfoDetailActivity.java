/*
 * Shows one zone's detail screen with two tabs: a web page of image-and-text content, created the
 * first time its tab is chosen, and a map with a single labelled marker at the zone. init(Bundle)
 * reads a DetailInfoParameter from the launching intent, builds the tabs, selects the requested
 * one, wires the external-map and route buttons, and sets up the map. A missing parameter or an
 * out-of-range tab index closes the screen instead. The map view's lifecycle is driven from the
 * activity's own callbacks. The route buttons pass the raw coordinates, the zone name and a route
 * type to RouteSearchActivity.
 */
package com.torverex.zhoubianyou.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.entity.DetailInfoParameter;
import com.torverex.zhoubianyou.util.GPSUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.FastWebView;

/**
 * 活动详情
 */
public class ActivityInfoDetailActivity extends BaseActivity implements AMap.InfoWindowAdapter {

    @BindView(R.id.tablayout_activityinfo)
    TabLayout tabLayout;

    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    /**
     * Not bound from the layout; stays null until showImageListContent first runs, which is why
     * the map-tab branch checks it for null.
     */
    FastWebView webView;  // 详情（图文详情）

    @BindView(R.id.linear_map)
    LinearLayout llMap;   // 地图
    @BindView(R.id.mv_map)
    MapView mapView;      // 地图

    private int zoneId;
    private String zoneName;
    /**
     * Only a default; init(Bundle) overwrites it from the parameter before the URL is built.
     */
    private int zoneType = 1;
    private double latitude;
    private double longitude;

    /**
     * Route type codes stored in pathType and sent to the route screen as "path_type".
     */
    public static final int TYPE_BUS = 500;
    public static final int TYPE_DRIVE = 600;
    public static final int TYPE_WALK = 700;
    private int pathType;//路线类型，用于判断是从哪个按钮点击跳转而来

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_activity_info_detail;
    }

    @Override
    protected void init() {
        // Runs apart from init(Bundle) and hides the map action bar only when the layout contains
        // one.
        initStatusView(true);

        View mapActionbar = findViewById(R.id.map_actionbarlayout);
        if (null != mapActionbar)
            mapActionbar.setVisibility(View.GONE);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        DetailInfoParameter parameter = (DetailInfoParameter)
                getIntent().getSerializableExtra("detailinfo_parameter");
        // The return matters: finish() does not stop this method, so without it the next lines
        // would dereference a null parameter.
        if (parameter == null) {
            finish();
            toast("参数错误");
            return;
        }
        zoneId = parameter.getZoneId();
        zoneName = parameter.getZoneName();
        zoneType = parameter.getZoneType();
        int select = parameter.getSelelctItem();
        latitude = parameter.getLatitude();
        longitude = parameter.getLongitude();

        String[] tabTitle = {"图文详情", "地图"};
        // Passing false leaves each tab unselected here; the select() call below, made after the
        // listener is registered, is what triggers the first onTabSelected.
        for (int i = 0; i < tabTitle.length; i++) {
            tabLayout.addTab(
                    tabLayout.newTab().setText(tabTitle[i]).setCustomView(R.layout.item_discoverrecommend_tablayout),
                    i, false);
        }

        // select must be 0 or 1; for example, select = 2 shows the toast and finishes without
        // building the map.
        if (select >= 0 && select < tabTitle.length) {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(final TabLayout.Tab tab) {
                    switch (tab.getPosition()) {
                        case 0: // 详情
                            // Creates and loads the web view on the first selection only; later
                            // selections just toggle visibility.
                            showImageListContent();
                            webView.setVisibility(View.VISIBLE);
                            llMap.setVisibility(View.GONE);
                            break;
                        case 1: // 地图
                            if (webView != null)
                                webView.setVisibility(View.GONE);
                            llMap.setVisibility(View.VISIBLE);
                            break;
                    }
                }

                @Override
                public void onTabUnselected(final TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(final TabLayout.Tab tab) {

                }
            });

            TabLayout.Tab tab = tabLayout.getTabAt(select);
            if (tab != null)
                tab.select();
            // The title follows the initial tab only; the listener does not update it on later
            // switches.
            setActionbarTitle(tabTitle[select]);

            // Each of the four views gets its own listener instance; all of them dispatch on the
            // clicked view's id.
            View viewOther = null;
            viewOther = findViewById(R.id.btn_other_map);
            if (null != viewOther)
                viewOther.setOnClickListener(new ActivityInfoClickListener());
            viewOther = findViewById(R.id.ll_walk_route);
            if (null != viewOther)
                viewOther.setOnClickListener(new ActivityInfoClickListener());
            viewOther = findViewById(R.id.ll_bus_route);
            if (null != viewOther)
                viewOther.setOnClickListener(new ActivityInfoClickListener());
            viewOther = findViewById(R.id.ll_drive_route);
            if (null != viewOther)
                viewOther.setOnClickListener(new ActivityInfoClickListener());

            initMap(savedInstanceState);
        } else {
            toast("select参数越界");
            finish();
        }
    }

    /**
     * Routes clicks on the other-map button and the three route buttons.
     */
    private class ActivityInfoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_other_map:
                    try {
                        // Uses the unconverted coordinates and the raw zone name, e.g. latitude
                        // 30.5, longitude 114.3 and name "Park" give "geo:30.5,114.3?q=Park";
                        // ActivityNotFoundException means no installed app handles the URI.
                        Uri mUri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + zoneName);
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        toast(R.string.no_map_app_found);
                    }
                    break;
                case R.id.ll_walk_route:
                    // pathType must be set first because startRouteSearchActivity reads the field
                    // rather than taking a parameter.
                    pathType = TYPE_WALK;
                    startRouteSearchActivity();
                    break;
                case R.id.ll_bus_route:
                    pathType = TYPE_BUS;
                    startRouteSearchActivity();
                    break;
                case R.id.ll_drive_route:
                    pathType = TYPE_DRIVE;
                    startRouteSearchActivity();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * mapView.onCreate must come before getMap. The stored coordinates are treated as GPS and
     * converted to AMap's coordinate system for the marker and camera only; all other uses keep
     * the raw values.
     */
    private void initMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        LatLng latLng = new LatLng(latitude, longitude);
        LatLng newLatLng = GPSUtil.aMapConvert(latLng, CoordinateConverter.CoordType.GPS);
        AMap aMap = mapView.getMap();
        UiSettings settings = aMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        settings.setZoomPosition(0);
        // Makes getInfoWindow below build the marker's popup.
        aMap.setInfoWindowAdapter(this);
        MarkerOptions mo = new MarkerOptions().position(newLatLng).title(zoneName)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_overlay));

        Marker marker = aMap.addMarker(mo);
        // Opens the title popup at once, so the zone name shows without a tap.
        marker.showInfoWindow();

        // Zoom 15 is centred on the converted position.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, 15.0f));
    }

    private void showImageListContent() {
        if (null == webView) {
            webView = (FastWebView) LayoutInflater.from(this).
                    inflate(R.layout.layout_webview, contentLayout, false);
            // Index 0 puts the web view first among the RelativeLayout's children, so it is drawn
            // beneath the views added later.
            contentLayout.addView(webView, 0);
            // Loaded once; the URL depends on zoneType and zoneId from the intent parameter.
            webView.loadUrl(UrlUtil.DetailImagelist(zoneType, zoneId));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.analysisUtil.onResume(this);
        // Each map lifecycle call mirrors the activity callback it sits in.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The map writes its state into outState before the superclass saves the rest.
        mapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        if (contentLayout != null) {
            // Detaches the web view and the other children so the activity no longer holds them;
            // the field is then nulled.
            contentLayout.removeAllViews();
            contentLayout = null;
        }
        super.onDestroy();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow always returns a full view, so no contents view is supplied.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Builds a plain gray label on the overlay background; the text is the marker title set in
        // initMap, i.e. zoneName.
        TextView textView = new TextView(this);
        textView.setText(marker.getTitle());
        textView.setTextColor(Color.GRAY);
        textView.setBackgroundResource(R.drawable.bg_map_overlay_text);
        return textView;
    }

    //跳转路线详情页面
    private void startRouteSearchActivity() {
        // Sends the unconverted coordinates, the current pathType and the zone name under these
        // keys.
        Bundle arguments = new Bundle();

        arguments.putDouble("LATITUDE", latitude);
        arguments.putDouble("LONGITUDE", longitude);
        arguments.putInt("path_type", pathType);
        arguments.putString("ZONE_NAME", zoneName);

        start(RouteSearchActivity.class, arguments);
    }

}
