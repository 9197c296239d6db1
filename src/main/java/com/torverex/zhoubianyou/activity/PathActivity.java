/*
 * Shows one computed bus, driving or walking route on an AMap map, with its steps listed in a
 * panel that slides over the map. The route arrives through the static path field, which the
 * caller fills before launch, and the intent supplies path_type and the start and end
 * LatLonPoints. init validates these, draws the overlay for the type and fills the list with the
 * matching step adapter. The panel is placed when the window first gains focus, and after that
 * each tvAnim click moves it between the top and a collapsed position.
 */
package com.torverex.zhoubianyou.activity;

import android.animation.Animator;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.WalkPath;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.BusStepAdapter;
import com.torverex.zhoubianyou.adapter.DriveStepAdapter;
import com.torverex.zhoubianyou.adapter.WalkStepAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.util.DisplayUtil;

/**
 * 路线展示（公交、自驾、步行）
 *
 */
public class PathActivity extends BaseActivity {

    @BindView(R.id.mv_map)
    MapView mv;
    @BindView(R.id.lv_path)
    ListView lvPath;
    @BindView(R.id.ll_path)
    LinearLayout llPath;
    @BindView(R.id.tv_anim)
    TextView tvAnim;

    /**
     * True means the next click raises the panel to y = 0; it flips only when an animation ends.
     */
    private boolean flag = true;

    /**
     * Guards the one-time placement in onWindowFocusChanged, since focus can be regained many
     * times.
     */
    private boolean isFirstIn = true;

    /**
     * 路线方式：公交
     */
    public static final int TYPE_BUS = 500;
    /**
     * 路线方式：自驾
     */
    public static final int TYPE_DRIVE = 600;
    /**
     * 路线方式：步行
     */
    public static final int TYPE_WALK = 700;

    /**
     * Static hand-over slot for the route. It must be set before each launch and must hold the
     * BusPath, DrivePath or WalkPath that matches path_type.
     */
    public static Path path = null;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_path;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initStatusView(true);
        setActionbarTitle(R.string.path);

        /*
         * get data
         */
        int type = getIntent().getIntExtra("path_type", -1);
        LatLonPoint start = getIntent().getParcelableExtra("start_point");
        LatLonPoint end = getIntent().getParcelableExtra("end_point");

        // If an extra is missing or path is still null, the activity shows a toast and finishes at
        // once, before the MapView is created.
        if (type == -1 || start == null || end == null || path == null) {
            toast("参数错误");
            finish();
        } else {
            /*
             * init data
             */
            mv.onCreate(savedInstanceState);
            AMap aMap = mv.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomPosition(1);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(start.getLatitude(), start.getLongitude()), 13));


            // Each case's cast requires path to be the subtype for that type, or it throws
            // ClassCastException; any other type value leaves the map without a route and the list
            // empty.
            switch (type) {
                case TYPE_BUS:
                    BusPath busPath = (BusPath) path;
                    BusRouteOverlay busRouteOverlay = new BusRouteOverlay(this, aMap, busPath, start, end);
                    busRouteOverlay.removeFromMap();
                    busRouteOverlay.addToMap();
                    busRouteOverlay.zoomToSpan();
                    BusStepAdapter busStepAdapter = new BusStepAdapter(PathActivity.this, busPath.getSteps());
                    lvPath.setAdapter(busStepAdapter);
                    break;
                case TYPE_DRIVE:
                    DrivePath drivePath = (DrivePath) path;
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath, start, end);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    DriveStepAdapter driveStepAdapter = new DriveStepAdapter(PathActivity.this, drivePath.getSteps());
                    lvPath.setAdapter(driveStepAdapter);
                    break;
                case TYPE_WALK:
                    WalkPath walkPath = (WalkPath) path;
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this, aMap, walkPath, start, end);
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                    WalkStepAdapter walkStepAdapter = new WalkStepAdapter(PathActivity.this, walkPath.getSteps());
                    lvPath.setAdapter(walkStepAdapter);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // On first focus only, the panel top moves to 200 dp above the bottom of the area below
        // the status bar. For example, with screenHeight 1920, statusHeight 60 and dp2px(200)
        // returning 600, y = 1260. The list gets that same 1260 as bottom padding.
        if (hasFocus && isFirstIn) {
            isFirstIn = false;
            llPath.animate().y(app.screenHeight - DisplayUtil.dp2px(200) - app.statusHeight).setDuration(300).start();
            lvPath.setPadding(0, 0, 0, app.screenHeight - DisplayUtil.dp2px(200) - app.statusHeight);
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

    @Override
    protected void onDestroy() {
        // MapView needs onDestroy like the other lifecycle calls passed on above. Clearing path
        // means a later launch that does not set it fails the check in init.
        mv.onDestroy();
        path = null;
        super.onDestroy();
    }

    @OnClick(R.id.tv_anim)
    void onClickPopup() {
        // Clicks stay disabled until onAnimationEnd turns them back on, so a second tap cannot
        // start a new move mid-animation; every click also drops the padding set at first
        // placement.
        tvAnim.setClickable(false);
        anim();
        lvPath.setPadding(0, 0, 0, 0);
    }

    private void anim() {
        int y = 0;
        if (flag) {
            y = 0;
            tvAnim.setText(R.string.ic_arrow_down);
        } else {
            // The collapsed position leaves tvAnim plus 50 dp visible at the bottom. For example,
            // with screenHeight 1920, a 120 px tvAnim, dp2px(50) returning 150 and statusHeight
            // 60, y = 1590.
            y = app.screenHeight - tvAnim.getHeight() - DisplayUtil.dp2px(50) - app.statusHeight;
            tvAnim.setText(R.string.ic_arrow_up);
        }
        llPath.animate().y(y).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                flag = !flag;
                tvAnim.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }


}
