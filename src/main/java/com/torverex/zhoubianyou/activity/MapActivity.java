/*
 * Shows one place on an AMap 2D map and offers ways to get there. init() reads the place name and
 * raw GPS coordinates from the launching intent, converts them to the map's coordinate system,
 * drops a marker with a custom info window and centres the camera on it. Four optional buttons
 * share one click listener: one hands the raw coordinates to any external map app through a geo
 * URI, and three record a route type and open RouteSearchActivity with the place data. The
 * MapView's lifecycle is forwarded from the activity's own callbacks.
 */
package com.torverex.zhoubianyou.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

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
import com.torverex.zhoubianyou.util.GPSUtil;

public class MapActivity extends BaseActivity implements AMap.InfoWindowAdapter {

    @BindView(R.id.mv_map)
    MapView mv;
    private String zoneName;
    private double latitude;
    private double longitude;

    /**
     * Route-type codes. One is stored in type and sent to RouteSearchActivity under the key
     * "path_type".
     */
    public static final int TYPE_BUS = 500;
    public static final int TYPE_DRIVE = 600;
    public static final int TYPE_WALK = 700;
    private int type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initStatusView(true);
        // The MapView must receive onCreate before getMap() is used below.
        mv.onCreate(savedInstanceState);
        zoneName = getIntent().getStringExtra("ZONE_NAME");
        setActionbarTitle(zoneName);
        // A missing extra yields 0 for each coordinate, which still places a marker at 0,0 and
        // does not fail.
        latitude = getIntent().getDoubleExtra("LATITUDE", 0);
        longitude = getIntent().getDoubleExtra("LONGITUDE", 0);
        // The converted point is used only for the marker and camera. The geo URI and the route
        // search get the unconverted latitude and longitude fields.
        LatLng point = GPSUtil.
                aMapConvert(new LatLng(latitude, longitude), CoordinateConverter.CoordType.GPS);
        AMap aMap = mv.getMap();
        UiSettings settings = aMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        settings.setZoomPosition(0);
        // The adapter is registered before the marker is added and shown, so the first info window
        // is already built by getInfoWindow.
        aMap.setInfoWindowAdapter(this);
        MarkerOptions mo = new MarkerOptions()
                .position(point)
                .title(zoneName)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_overlay));
        Marker marker = aMap.addMarker(mo);
        marker.showInfoWindow();
        // Zoom level 16 is a street-level view centred on the marker.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16));

        // Each route view is looked up by id and may be absent from the layout. Only views that
        // exist get a listener, and the listener switches on the clicked view's id.
        View otherMap = findViewById(R.id.btn_other_map);
        if (otherMap != null) {
            otherMap.setOnClickListener(new MapClickListener());
        }
        View walkRoute = findViewById(R.id.ll_walk_route);
        if (walkRoute != null) {
            walkRoute.setOnClickListener(new MapClickListener());
        }
        View busRoute = findViewById(R.id.ll_bus_route);
        if (busRoute != null) {
            busRoute.setOnClickListener(new MapClickListener());
        }
        View driveRoute = findViewById(R.id.ll_drive_route);
        if (driveRoute != null) {
            driveRoute.setOnClickListener(new MapClickListener());
        }
    }

    private class MapClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_other_map:
                    try {
                        // Builds a URI such as geo:31.2,121.4?q=name. If no installed app handles
                        // ACTION_VIEW for it, startActivity throws and a toast is shown.
                        Uri mUri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + zoneName);
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException  e) {
                        toast(R.string.no_map_app_found);
                    }
                    break;
                case R.id.ll_walk_route:
                    // type is written before startRouteSearchActivity reads it, so this assignment
                    // must stay ahead of the call.
                    type = TYPE_WALK;
                    startRouteSearchActivity();
                    break;
                case R.id.ll_bus_route:
                    type = TYPE_BUS;
                    startRouteSearchActivity();
                    break;
                case R.id.ll_drive_route:
                    type = TYPE_DRIVE;
                    startRouteSearchActivity();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mv.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mv.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mv.onSaveInstanceState(outState);
    }

    /**
     * The map is destroyed before the activity's own teardown runs.
     */
    @Override
    protected void onDestroy() {
        mv.onDestroy();
        super.onDestroy();
    }

    /**
     * Returning null here is harmless, because getInfoWindow always returns a view and that view
     * replaces the whole default window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new gray-text Button carrying the marker title is built on each call and becomes the
        // complete info window.
        Button btn = new Button(this);
        btn.setText(marker.getTitle());
        btn.setTextColor(Color.GRAY);
        btn.setBackgroundResource(R.drawable.bg_map_overlay_text);
        return btn;
    }

    private final int TIME_SENSOR = 100;
    private float mAngle;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private long lastTime = 0;

    private AlertDialog dialog;

    /**
     * Passes the place name, the raw coordinates and the current route type. RouteSearchActivity
     * reads them by these exact keys.
     */
    private void startRouteSearchActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("ZONE_NAME", zoneName);
        bundle.putDouble("LATITUDE", latitude);
        bundle.putDouble("LONGITUDE", longitude);
        bundle.putInt("path_type", type);
        start(RouteSearchActivity.class, bundle);

    }
}
