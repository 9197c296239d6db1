/*
 * Runs the app's three-tab main screen (home, local trips, my) in a pager that cannot be swiped
 * and is driven only by the tab bar, and coordinates start-up work around it. init builds the
 * pager before the tab bar, refreshes cached city lists, the session and an entry-icon config
 * through post, and starts location. Replies arrive either in onResponse or in inline listeners.
 * Location runs as a chain: permission check, then an AMap fix in onLocationChanged, then a city
 * lookup in getDesByGeo, then a dialog or an EventBus city-change event. The shared
 * app.locationState ties the chain to one reusable error dialog, whose buttons read it when
 * clicked.
 */
package com.torverex.zhoubianyou.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.umeng.analytics.MobclickAgent;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.adapter.BaseFragmentPagerAdapter;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.ConfigFlingViewPager;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.AllCityBean;
import com.torverex.zhoubianyou.entity.AppLifeCycle;
import com.torverex.zhoubianyou.entity.CityActivityType;
import com.torverex.zhoubianyou.entity.CityBean;
import com.torverex.zhoubianyou.entity.CityParameter;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.Gps;
import com.torverex.zhoubianyou.entity.LocationState;
import com.torverex.zhoubianyou.entity.MainTabItem;
import com.torverex.zhoubianyou.entity.PhoneConfigBean;
import com.torverex.zhoubianyou.fragment.HomePageFragment;
import com.torverex.zhoubianyou.fragment.MyFragment;
import com.torverex.zhoubianyou.fragment.TabInLocalFragment;
import com.torverex.zhoubianyou.fragment.WebViewFragment;
import com.torverex.zhoubianyou.interfaces.EventObjectListener;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.appDistributor;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.util.AppLifeCycleUtil;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.GetSessionUtil;
import com.torverex.zhoubianyou.util.GlobalGetDataUtil;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.MainIconsHelper;
import com.torverex.zhoubianyou.widget.BadgeView;
import com.torverex.zhoubianyou.widget.LoadingLocationDialog;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as its own listener for HTTP replies, pager paging, AMap fixes and tab selection, so each
 * of those callbacks is handled in this class.
 */
public class MainActivity extends BaseActivity implements HttpResponse.Listener, ViewPager.OnPageChangeListener, AMapLocationListener, TabLayout.OnTabSelectedListener {

    /**
     * Request code checked in onActivityResult; a child screen started with it that returns
     * EXIT_RES sends the pager back to page 0.
     */
    public static final int MAIN_REQ = 1;

    public static final int EXIT_RES = 2;

    /**
     * 定位权限请求码
     */
    private final static int PERMISSIONLOCATION_CODE = 10100;

    /**
     * sd卡读写权限请求码
     */
    private final static int PERMISSIONSTORAGE_CODE = 10200;

    /**
     * 电话状态权限请求码
     */
    private final static int PERMISSIONPHONE_CODE = 10300;

    /**
     * Titles in pager order. Their count also bounds the index accepted by selectMainPageIndex and
     * decides which position counts as the My tab in the badge handlers: 2 with the three titles
     * set in init.
     */
    private String[] tabTitles;

    /**
     * Guide overlay shown on each launch until a tap stores SHOW_HOME_TIPS as false.
     */
    @BindView(R.id.iv_home_tips)
    public ImageView mIvHomeTips;

    @BindView(R.id.main_tablayout)
    public TabLayout mainTab;

    /**
     * Badge drawn over the My tab icon; initBadgeView creates it only once initTabBar has stored
     * myTabItemView.
     */
    private BadgeView badgeView;
    /**
     * Custom view of the third tab, kept so the badge can anchor to its icon.
     */
    private View myTabItemView;
    /**
     * One dialog reused for every location outcome: each show method rewrites its texts, and its
     * click listeners branch on app.locationState at click time rather than at show time.
     */
    private TipsDialog locationErrorDialog;

    @BindView(R.id.iv_disney_enter)
    public ImageView mIvDisneyEnter;

    /**
     * Rationale dialog for location, built on first need in onNotShowRequestPermission and reused
     * afterwards.
     */
    private TipsDialog permissionDialog;
    /**
     * Shown while a location fix or city lookup is pending; each outcome dialog hides it first.
     */
    private LoadingLocationDialog loadingLocationDialog;
    /**
     * elapsedRealtime of the last back press on the home tab that showed the exit toast; 0 at
     * start, so the first such press shows the toast.
     */
    private long lastBackPressedTime;

    /**
     * 首页fragment
     */
    private HomePageFragment homepageFragment;

    /**
     * 周边游fragment
     */
    private TabInLocalFragment inlocalFragment;

    /**
     * 我的fragment
     */
    private MyFragment myFragment;

    /**
     * Custom pager whose swiping init turns off, leaving the tab bar as the only way to change
     * pages.
     */
    @BindView(R.id.vp_main)
    public ConfigFlingViewPager vp;

    /**
     * Last parsed entry-icon config. The icon may show only when this is non-null with non-empty
     * fdContent, and onTabSelected checks that again on each tab switch.
     */
    private PhoneConfigBean disneyConfig;

    // 声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;

    /**
     * True until the window is first attached, which happens after the first onResume. onResume
     * uses it to tell the first resume (status bar fix) from later ones (relocation check and page
     * statistics).
     */
    protected boolean isFirstOpen = true;

    /**
     * Set when the user confirms the rationale dialog, so the dialog's dismiss listener does not
     * also show the denied dialog; every dismissal resets it.
     */
    private boolean isRequestPermission = false;//是否请求过获取权限

    /**
     * Null until the first located city or a city-change event; getDesByGeo treats null as the
     * first fix and adopts the located city without asking.
     */
    private CityBean cityLocation = null;//当前城市

    /**
     * Located city that differs from cityLocation, held while the switch dialog is open; the
     * confirm button copies it into cityLocation.
     */
    private CityBean newCityLocation = null;//新的城市



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Start-up sequence whose order matters: the pager must have its adapter before initTabBar
     * links tabs to it, and initTabBar must store the My tab view before initBadgeView anchors the
     * badge to it.
     */
    @Override
    protected void init() {
        super.init();

        initStatusView(true);

        if (sp.getBoolean("SHOW_HOME_TIPS", true)) {

            mIvHomeTips.setVisibility(View.VISIBLE);

            mIvHomeTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIvHomeTips.setVisibility(View.GONE);
                    // The home ad dialog is requested only when the preference commit succeeded
                    // and the home fragment exists.
                    if (sp.edit().putBoolean("SHOW_HOME_TIPS", false).commit() && homepageFragment != null) {
                        homepageFragment.getHomeAdDialog();
                    }
                }
            });

        }

        // 页面标题初始化
        tabTitles = new String[]{getResources().getString(R.string.tab_home),
                getResources().getString(R.string.tab_discover),
                getResources().getString(R.string.tab_my)};

        initViewPager();

        initTabBar();

        //禁用vp左右滑动
        vp.setFling(false);

        // Refetches the full city list when isExpired reports the entry stamped under
        // GetCityList's key as older than 21600000 ms (six hours), or when no list is cached.
        // onResponse writes that stamp.
        if (isExpired(destination.GetCityList.toString(), 21600000L) || TextUtils.isEmpty(sp.getString("allcitylist", null))) {//判断缓存是否过期
            post(destination.GetCityList, new HashMap<String, Object>(), this);
        }

        //获取session
        if (TextUtils.isEmpty(sp.getString("session", null))) {
            // Runs only when no session is stored; onResponse saves a successful GenerateSession
            // reply through saveSession.
            GetSessionUtil.getSession(this, this);
        }

        //保存的UserID
        DataCountComposeUtil.setUserId(sp.getString("user_id", "null"));

        //初始化徽标
        initBadgeView();

        // Posted to the tab bar's queue so that it runs after the tabs are laid out;
        // selectMainPageIndex turns any out-of-range intent index into 0.
        mainTab.post(new Runnable() {
            @Override
            public void run() {
                selectMainPageIndex(getIntent().getIntExtra("main_viewpager_index", 0));
            }
        });

        //开启城市列表的每天更新
        initCityData();

        // onDestroy clears this flag again.
        app.appIsRunning = true;

        onOpenDistributorApp();

        initDialog();

        // With the permission already granted, location starts 200 ms later through the tab bar's
        // queue; otherwise only PermissionDenied is recorded here, and the permission callbacks
        // below handle what follows.
        if (baseCheckPermission(Manifest.permission.ACCESS_FINE_LOCATION, PERMISSIONLOCATION_CODE)) {
            mainTab.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initAMapLoc();
                }
            }, 200L);
        } else {
            app.locationState = LocationState.PermissionDenied;
        }

        getDisneyConfig();
    }

    /**
     * Neither dialog can be closed by back or an outside tap, so the user must press a button, and
     * those buttons decide the next step from the current location state.
     */
    private void initDialog() {
        locationErrorDialog = new TipsDialog(this);
        locationErrorDialog.setCancelable(false);
        locationErrorDialog.setCanceledOnTouchOutside(false);

        locationErrorDialog.addCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (app.locationState == LocationState.PermissionDenied) {//没有定位权限
                    // In the denied state the cancel button is labelled to pick a city and opens
                    // the city picker. In the Success state it is labelled to stay and does
                    // nothing, so cityLocation is kept.
                    AppPageDispatch.startCitySelect(MainActivity.this, 1, new CityParameter(cityLocation));
                } else if (app.locationState == LocationState.Success) {//自动切换城市

                }
            }
        });
        locationErrorDialog.addConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (app.locationState == LocationState.PermissionDenied) {//没有定位权限
                    try {
                        // Opens the system application settings list and flags a relocation, so
                        // the next onResume checks the permission again; if starting settings
                        // throws, the city picker opens instead.
                        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS));

                        //定位权限改变
                        AppLifeCycleUtil.setNeedReLocation();

                    } catch (Exception e) {
                        AppPageDispatch.startCitySelect(MainActivity.this, 1, new CityParameter(cityLocation));
                    }

                } else if (app.locationState == LocationState.Success) {//自动切换城市
                    // Adopts the located city as a copy made by deepClone, then shows it on the
                    // local tab and broadcasts it through notifyUpdateCity.
                    cityLocation = CityBean.deepClone(newCityLocation);
                    notifyUpdateCity(cityLocation);

                } else if (app.locationState == LocationState.OutOfChina) {//不在国内定位
                    AppPageDispatch.startCitySelect(MainActivity.this, 1, new CityParameter(cityLocation));
                } else if (app.locationState == LocationState.Error) {//定位失败
                    AppPageDispatch.startCitySelect(MainActivity.this, 1, new CityParameter(cityLocation));
                }
            }
        });

        loadingLocationDialog = new LoadingLocationDialog(this);
        loadingLocationDialog.setCancelable(false);
        loadingLocationDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 显示没有定位权限
     */
    private void showPermissionDenid() {
        // Two buttons: confirm sends the user to settings and cancel opens the city picker, per
        // the denied branches of initDialog.
        hideLoadingLocationDialog();
        locationErrorDialog.setIsShowCancel(true);
        locationErrorDialog.setOkStr("去开启");
        locationErrorDialog.setCancelStr("选城市");
        locationErrorDialog.setContentStr("开启定位，马上为您推荐您身边的精品周边游");
        ContextUtil.safeShowDialog(locationErrorDialog, this);
    }

    /**
     * 显示定位错误
     */
    private void showLocationError() {
        hideLoadingLocationDialog();
        // Hiding cancel leaves one button; in the Error state its click opens the city picker.
        locationErrorDialog.setIsShowCancel(false);
        locationErrorDialog.setOkStr("去选择");
        locationErrorDialog.setContentStr("无法获取您当前的位置信息，你可以选择一个城市");
        ContextUtil.safeShowDialog(locationErrorDialog, this);
    }

    /**
     * 显示定位和之前不一致
     */
    private void showLocationDiffent() {
        hideLoadingLocationDialog();
        locationErrorDialog.setIsShowCancel(true);
        locationErrorDialog.setOkStr("好的");
        // Needs both cityLocation and newCityLocation non-null; getDesByGeo sets both before
        // calling. For example, with current city 上海 and located city 杭州, cancel reads 留在上海 and
        // confirm switches to 杭州.
        locationErrorDialog.setCancelStr("留在" + cityLocation.getValidname());
        locationErrorDialog.setContentStr("检测到您的定位是" + newCityLocation.getValidname() + "，现在为您切换到" + newCityLocation.getValidname());
        ContextUtil.safeShowDialog(locationErrorDialog, this);
    }

    /**
     * 不在国内定位
     */
    private void showLocationOutofChina() {
        hideLoadingLocationDialog();
        // Single button; in the OutOfChina state it opens the city picker.
        locationErrorDialog.setIsShowCancel(false);
        locationErrorDialog.setOkStr("去选择");
        locationErrorDialog.setContentStr("检测到您的定位不在国内，您可以选择一个中国国内的城市");
        ContextUtil.safeShowDialog(locationErrorDialog, this);
    }

    private void hideLoadingLocationDialog() {
        ContextUtil.safeDismissDialog(loadingLocationDialog, this);
    }

    @Override
    public void onNotShowRequestPermission(int requestCode) {
        if (requestCode == PERMISSIONLOCATION_CODE) {
            if (permissionDialog == null) {
                permissionDialog = new TipsDialog(this);
                permissionDialog.setLayoutGravity(Gravity.CENTER);
                permissionDialog.setContentStr("获取当前位置信息需要定位权限");

                permissionDialog.addConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 1. 标记已请求过动态权限
                         * 2. 唤起权限申请界面
                         */
                        isRequestPermission = true;
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONLOCATION_CODE);

                    }
                });

                permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Confirm sets the flag before the dismissal, so only a dismissal without
                        // confirm shows the denied dialog; resetting it readies the reused dialog
                        // for its next showing.
                        if (!isRequestPermission) {
                            showPermissionDenid();
                        }
                        isRequestPermission = false;

                    }
                });

            }

            ContextUtil.safeShowDialog(permissionDialog, this);
        } else if (requestCode == PERMISSIONSTORAGE_CODE) {

        } else if (requestCode == PERMISSIONPHONE_CODE) {

        } else if (getCurrentFragment() != null && getCurrentFragment() instanceof WebViewFragment) {
            getCurrentFragment().onNotShowRequestPermission(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONLOCATION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initAMapLoc();
                } else {
                    app.locationState = LocationState.PermissionDenied;
                    showPermissionDenid();
                }

                baseCheckPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONSTORAGE_CODE);

                break;

            case PERMISSIONSTORAGE_CODE:
                baseCheckPermission(Manifest.permission.READ_PHONE_STATE, PERMISSIONPHONE_CODE);
                break;
            case PERMISSIONPHONE_CODE:
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 分销渠道首次打开应用时跳转对应页面
     */
    private void onOpenDistributorApp() {
        // Acts only on a launch the intent marks as the first, and only when a distributor code is
        // set.
        if (!getIntent().getBooleanExtra("isfirstopenapp", false)) {
            return;
        }

        if (TextUtils.isEmpty(app.distributorCode)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("code", app.distributorCode);
        post(appDistributor.GetDistributorShowRule, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    ConditonSearchResult searchResult = JSON.parseObject(response.getBody(), ConditonSearchResult.class);
                    // A null result or type 0 means there is no page to open; any other type is
                    // opened through startColumnDetail with the current city.
                    if (searchResult == null || searchResult.getType() == 0) {
                        return;
                    }

                    startColumnDetail(searchResult, new CityParameter(cityLocation), null);
                }
            }
        });

    }

    /**
     * 初始化活动和开眼的城市列表
     */
    private void initCityData() {
        //活动城市列表
        getActivityCityColumnType();
        //开眼城市列表
        getSpotCityColumnType();

    }

    /**
     * 获取活动城市列表
     */
    private void getActivityCityColumnType() {
        // The cached list is stored as JSON, with the fetch time on its first element only. It
        // counts as fresh while that element is younger than 86400000 ms (one day). A missing key
        // parses as an empty list, so a fetch starts.
        List<CityActivityType> list = JSON.parseArray(sp.getString("activity_citycolumntype", "[]"), CityActivityType.class);
        if (list != null && list.size() > 0 && !isExpired(list.get(0).getUpdateTime(), 86400000L)) {
            return;
        } else {
            Map<String, Object> reqParams = new HashMap<>();
            reqParams.put("objectType", 3);
            post(CityActivity.GetCityColumnType, reqParams, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    if (response.getHead().getCode() == 0) {// 请求成功
                        List<CityActivityType> list = JSON.parseArray(response.getBody(), CityActivityType.class);
                        if (list != null && list.size() > 0) {
                            // Only the first element carries the stamp that the freshness check
                            // reads. An empty reply is still stored unstamped, so the next call
                            // fetches again.
                            list.get(0).setUpdateTime(SystemClock.elapsedRealtime());
                        }
                        sp.edit().putString("activity_citycolumntype", JSON.toJSONString(list)).apply();
                    }
                }
            });
        }
    }


    /**
     * 获取开眼城市列表
     */
    public void getSpotCityColumnType() {
        // Same cache scheme as getActivityCityColumnType, but requested with objectType 1 and
        // stored under spot_citycolumntype.
        List<CityActivityType> list = JSON.parseArray(sp.getString("spot_citycolumntype", "[]"), CityActivityType.class);
        if (list != null && list.size() > 0 && !isExpired(list.get(0).getUpdateTime(), 86400000L)) {
            return;
        } else {
            Map<String, Object> reqParams = new HashMap<>();
            reqParams.put("objectType", 1);
            post(CityActivity.GetCityColumnType, reqParams, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    if (response.getHead().getCode() == 0) {// 请求成功
                        List<CityActivityType> list = JSON.parseArray(response.getBody(), CityActivityType.class);
                        if (list != null && list.size() > 0) {
                            list.get(0).setUpdateTime(SystemClock.elapsedRealtime());
                        }
                        sp.edit().putString("spot_citycolumntype", JSON.toJSONString(list)).apply();
                    }
                }
            });
        }
    }

    /**
     * Fetches the config that drives the entry icon. Only a success body shaped like a JSON object
     * is parsed; any other body, and the empty error listener, leave the icon's visibility as it
     * was.
     */
    private void getDisneyConfig() {
        Map<String, Object> params = new HashMap<>();
        params.put("fdTypeID", 22);

        post(CityActivity.GetPhoneConfigByType, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    String bodyStr = response.getBody();
                    if (bodyStr.startsWith("{") && bodyStr.endsWith("}")) {
                        disneyConfig = JSON.parseObject(bodyStr, PhoneConfigBean.class);
                        if (disneyConfig == null || TextUtils.isEmpty(disneyConfig.getFdContent())) {
                            //隐藏
                            mIvDisneyEnter.setVisibility(View.GONE);
                        } else {
                            //显示
                            if (mainTab.getSelectedTabPosition() != 2) {//除MyFragment
                                mIvDisneyEnter.setVisibility(View.VISIBLE);
                            }

                            mIvDisneyEnter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads disneyConfig at click time, so a later config reply
                                    // changes where the icon leads.
                                    AppPageDispatch.startWebViewPage(MainActivity.this, "上海迪士尼度假区", disneyConfig.getFdContent());
                                }
                            });
                        }
                    }
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {

            }
        });
    }

    private void initTabBar() {
        // setupWithViewPager creates one tab per adapter page, so the loop runs once for each of
        // the three pages and gives each tab a custom view.
        mainTab.setupWithViewPager(vp);

        for (int i = 0; i < mainTab.getTabCount(); i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.item_main_tab, mainTab, false);
            TextView titleView = v.findViewById(R.id.item_title_tab);
            titleView.setText(tabTitles[i]);

            ImageView imgView = v.findViewById(R.id.item_img_tab);
            // A StateListDrawable uses the first state set that matches, in the order added.
            // Selected and pressed therefore both show the selected image, and the empty set,
            // which matches any state, must come last as the fallback.
            StateListDrawable drawable = new StateListDrawable();

            MainTabItem tabItem;
            MainIconsHelper helper = MainIconsHelper.getInstance(this);
            if (i == 0) {
                tabItem = helper.getHomeIcons();
                //选中后又长按-保持选中
                drawable.addState(new int[]{android.R.attr.state_selected}, tabItem.getSelectedDawb());
                drawable.addState(new int[]{android.R.attr.state_pressed}, tabItem.getSelectedDawb());
                drawable.addState(new int[]{}, tabItem.getUnselectDawb());
            } else if (i == 1) {
                tabItem = helper.getDiscoverIcons();
                //选中后又长按-保持选中
                drawable.addState(new int[]{android.R.attr.state_selected}, tabItem.getSelectedDawb());
                drawable.addState(new int[]{android.R.attr.state_pressed}, tabItem.getSelectedDawb());
                drawable.addState(new int[]{}, tabItem.getUnselectDawb());
            } else {
                // The third tab's view is kept for initBadgeView.
                myTabItemView = v;
                tabItem = helper.getMyIcons();
                //选中后又长按-保持选中
                drawable.addState(new int[]{android.R.attr.state_selected}, tabItem.getSelectedDawb());
                drawable.addState(new int[]{android.R.attr.state_pressed}, tabItem.getSelectedDawb());
                drawable.addState(new int[]{}, tabItem.getUnselectDawb());
            }
            imgView.setImageDrawable(drawable);

            @SuppressWarnings("ConstantConditions")
            TabLayout.Tab t = mainTab.getTabAt(i);
            if (t != null)
                t.setCustomView(v);
        }

        mainTab.addOnTabSelectedListener(this);
    }

    /**
     * 获取新头部城市
     */
    @Override
    @Subscriber(tag = "selectcity_changedevent")
    protected void selectCityChanged(AllCityBean selectCity) {
        // 获取新头部城市
        cityLocation = new CityBean(selectCity);
    }

    /**
     * 选中我的tab时隐藏徽标和迪士尼入口，其他tab按配置显示迪士尼入口
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Showing the My tab hides the badge. Leaving it does not show the badge again; only the
        // badge event handlers below do that.
        if (tab.getPosition() == 2) {//MyFragment
            if (badgeView != null) {
                badgeView.hide();
            }

            mIvDisneyEnter.setVisibility(View.GONE);
        } else if (disneyConfig != null && !TextUtils.isEmpty(disneyConfig.getFdContent())) {//非MyFragment
            mIvDisneyEnter.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting home or the local tab scrolls that page to the top. The local tab's position
        // depends on the title count, which is 1 with the three titles set in init.
        if (tab.getPosition() == 0) {//first
            homepageFragment.scrollToTop();
        }
        if ((tabTitles.length == 3 && tab.getPosition() == 1) || (tabTitles.length == 4 && tab.getPosition() == 2)) {//second
            inlocalFragment.scrollToTop();
        }
    }

    @Override
    public void onResponse(ResponseBean response) {
        if (response.getMethod() == AccountV2.GenerateSession) {
            if (response.getHead().getCode() == 0) {
                GetSessionUtil.saveSession(sp, response);
            }
        } else if (response.getMethod() == destination.GetCityList) {
            if (response.getHead().getCode() == 0) {
                // The timestamp is written only if every write that took place committed. An empty
                // base64 body leaves hasChanged true, so the stamp is still refreshed, though init
                // still refetches while allcitylist is empty.
                boolean hasChanged = true;
                if (!TextUtils.isEmpty(response.getBase64Body())) {
                    hasChanged = sp.edit().putString("allcitylist", response.getBase64Body()).commit();
                }
                //清除旧版本的城市列表缓存
                if (sp.contains("hot_citys")) {
                    hasChanged = (hasChanged && sp.edit().remove("hot_citys").commit());
                }
                if (sp.contains("all_cits")) {
                    hasChanged = (hasChanged && sp.edit().remove("all_cits").commit());
                }
                if (hasChanged) {
                    sp.edit().putLong(destination.GetCityList.toString(), SystemClock.elapsedRealtime()).apply();
                }

            }
        }
    }

    /**
     * 当loc城市与当前城市不符的时候的提示
     */
    @Deprecated
    private void showDiffCityDialog(ResponseBean response, final CityBean cb) {
        // Two-button dialog: cancel only dismisses it, while confirm dismisses it and broadcasts
        // cb through notifyUpdateCity.
        final Dialog dialog = new Dialog(this, R.style.TipsDialog);
        View dialogView = View.inflate(this, R.layout.dialog_go_city, null);
        TextView contentTextView = dialogView.findViewById(R.id.tv_dialog_content);
        contentTextView.setText("来到" + cb.getValidname() + "，看看路上怎么玩？");
        Button cancelBtn = dialogView.findViewById(R.id.btn_dialog_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextUtil.safeDismissDialog(dialog, MainActivity.this);
            }
        });
        Button confirmBtn = dialogView.findViewById(R.id.btn_dialog_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextUtil.safeDismissDialog(dialog, MainActivity.this);

                notifyUpdateCity(cb);
            }
        });

        dialog.setContentView(dialogView);
        ContextUtil.safeShowDialog(dialog, this);

    }

    /**
     * 通知切换城市
     */
    private void notifyUpdateCity(CityBean cb) {
        // The local tab's label always changes. saveCity gets the new city and the stored one
        // (defaults -1, "" and -1), and the app-wide change event is posted only when it returns
        // true.
        setFragmentCityText(cb.getValidname());
        boolean saveFlag = DataCountComposeUtil.saveCity(sp, cb.getValidColumnID(), cb.getValidname(), cb.getMain(), sp.getInt("city_ValidColumnID", -1), sp.getString("city_ValidColumnName", ""), sp.getInt("validcity_id_ismain", -1));
        if (saveFlag) {
            //通知切换
            EventBus.getDefault().post(new AllCityBean(cb), "selectcity_changedevent");
        }
    }

    /**
     * 通知本地城市切换
     */
    private void notifyLocalUpdateCity(CityBean cb) {
        // Changes only the local tab's city: nothing is persisted and cityLocation stays as it
        // was.
        setFragmentCityText(cb.getValidname());
        //今日游城市 通知切换
        EventBus.getDefault().post(new AllCityBean(cb), "local_selectcity_changedevent");
    }

    @Override
    public void onBackPressed() {
        // Back on another tab returns to home. On home, a press more than 2000 ms after the last
        // toast shows the toast again, and a press within 2000 ms exits. For example, toast at
        // 10000 and press at 11500: 1500 ≤ 2000, so the activity finishes.
        if (mainTab.getSelectedTabPosition() != 0) {
            TabLayout.Tab tab = mainTab.getTabAt(0);
            assert tab != null;
            tab.select();
        } else if (SystemClock.elapsedRealtime() - lastBackPressedTime > 2000) {
            toast(R.string.press_and_exit);
            lastBackPressedTime = SystemClock.elapsedRealtime();
        } else {
            super.onBackPressed();
        }
    }

    private void initAMapLoc() {
        // The state is set to Beginning before each attempt. The client is created and set up
        // once, then reused, in high-accuracy mode with a 10000 ms HTTP timeout.
        app.locationState = LocationState.Beginning;
        //初始化定位
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //初始化AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setHttpTimeOut(10 * 1000);
            mLocationClient.setLocationOption(mLocationOption);
        }
        // onLocationChanged stops the client on its first callback, so each call here yields a
        // single fix.
        mLocationClient.startLocation();

        //显示定位的loading窗口
        ContextUtil.safeShowDialog(loadingLocationDialog, this);
        // Dismissing the error dialog removes an earlier prompt when a retry starts, for example
        // after the user returns from settings.
        ContextUtil.safeDismissDialog(locationErrorDialog, this);
    }

    /**
     * 根据经纬度获取城市
     */
    private void getDesByGeo(final double longitude, final double latitude, final boolean isAutoLocation) {
        // isAutoLocation is true after a fresh fix and false for the lookup onResume repeats. When
        // it is false, no error or switch dialog is shown: the city is only saved, and adopted if
        // cityLocation is still null.
        synchronized (this) {
            GlobalGetDataUtil.getDesByGeo(MainActivity.this, longitude, latitude, new EventObjectListener() {
                @Override
                public <T> void onFinish(T object) {
                    // No city matched the coordinates.
                    if (object == null) {//数据库并没有该地理位置的城市
                        app.locationState = LocationState.Error;
                        if (isAutoLocation) {
                            showLocationError();
                        }

                    } else {
                        CityBean cb = (CityBean) object;

                        //保存定位过的城市ID
                        DataCountComposeUtil.setCityBean(cb);
                        DataCountComposeUtil.setStationid(cb.getValidColumnID());
                        //数据统计
                        DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getCommonsData(100));


                        app.locationState = LocationState.Success;
                        // The stored located city is rewritten only when its id differs from the
                        // one saved before.
                        if (cb.getValidColumnID() != sp.getInt("city_ValidColumnID", -1)) {
                            sp.edit().putInt("city_ValidColumnID", cb.getValidColumnID()).putString("city_ValidColumnName", cb.getValidname()).putInt("validcity_id_ismain", cb.getMain()).apply();
                        }

                        // First located city: adopted and broadcast without asking the user.
                        if (cityLocation == null) {
                            cityLocation = cb;//定位成功 直接赋值进入首页
                            notifyUpdateCity(cb);

                            hideLoadingLocationDialog();
                        } else {
                            if (isAutoLocation) {//自动定位

                                //今日游自动定位
                                notifyLocalUpdateCity(cb);

                                // Cities are compared by valid column id, not by name or object.
                                if (cityLocation.getValidColumnID() != cb.getValidColumnID()) {
                                    //选择的城市和现在的城市不同
                                    newCityLocation = cb;
                                    showLocationDiffent();
                                } else {
                                    //选择的城市和现在的城市相同
                                    hideLoadingLocationDialog();
                                }

                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Every path through this method sets app.locationState and either shows a result dialog
        // or continues to getDesByGeo.
        LogUtil.d("onLocationChanged", "aMapLocation:" + aMapLocation);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }

        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                final double longitude = aMapLocation.getLongitude(); //获取经度
                final double latitude = aMapLocation.getLatitude(); //获取纬度

                //判断是否在国内
                CoordinateConverter converter = new CoordinateConverter(this);
                // Code from isAMapDataAvailable is used here as the test for a point inside China;
                // false leads to the OutOfChina branch.
                boolean isAMapDataAvailable = converter.isAMapDataAvailable(latitude, longitude);

                if (isAMapDataAvailable) {
                    App.setPoint(longitude, latitude);
                    //定位结果处理
                    String cityCode = null;
                    // An lbs fix supplies the city code saved below; a gps fix instead records the
                    // raw coordinates in app.gps.
                    if (aMapLocation.getProvider().equals("lbs")) {
                        cityCode = aMapLocation.getCityCode();//获取城市code
                    } else if (aMapLocation.getProvider().equals("gps")) {
                        app.gps = new Gps(latitude, longitude);
                    }

                    if (!TextUtils.isEmpty(cityCode)) {
                        sp.edit().putString("city_code", cityCode).apply();//保存地区码
                    }
                    getDesByGeo(longitude, latitude, true);
                } else {
                    //不在国内
                    app.locationState = LocationState.OutOfChina;
                    app.gps = new Gps(latitude, longitude);
                    showLocationOutofChina();
                }

            } else if (aMapLocation.getErrorCode() == 12) {
                app.locationState = LocationState.PermissionDenied;
                showPermissionDenid();
            } else {
                app.locationState = LocationState.Error;
                showLocationError();
            }
        } else {
            app.locationState = LocationState.Error;
            showLocationError();
        }
    }

    public BaseFragment getCurrentFragment() {
        // Maps the selected tab position to its fragment. With no tab selected (position -1), this
        // returns null.
        BaseFragment bf = null;
        switch (mainTab.getSelectedTabPosition()) {
            case 0:
                bf = homepageFragment;
                break;
            case 1:
                bf = inlocalFragment;
                break;
            case 2:
                bf = myFragment;
                break;
        }
        return bf;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a MAIN_REQ result with EXIT_RES acts; every other pair is ignored after super has
        // run.
        switch (requestCode) {
            case MAIN_REQ:
                switch (resultCode) {
                    case EXIT_RES:
                        vp.setCurrentItem(0);
                        break;
                }
        }
    }

    @Override
    public void onDestroy() {
        // The flag is cleared and the location client released before super.onDestroy;
        // System.exit(0) then ends the whole process.
        app.appIsRunning = false;
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();

        System.exit(0);
    }

    private void initBadgeView() {
        // Runs after initTabBar; if the My tab view was never stored, badgeView stays null.
        if (myTabItemView != null) {
            badgeView = new BadgeView(this, myTabItemView.findViewById(R.id.item_img_tab));
            badgeView.setTextSize(7);
            badgeView.setBadgePosition(2);
            badgeView.setBadgeMargin(0);
        }
    }

    @Subscriber(tag = "com.torverex.zhoubianyou.action.BADGE_FEEDBACK")
    private void onFeekbackAction(boolean isShow) {
        if (mainTab.getSelectedTabPosition() != (tabTitles.length == 4 ? 3 : 2)) {//当前页不是我的
            if (isShow) {
                badgeView.show();
            } else {
                if (myFragment.badgeViewCollection.isShown()) {
                    badgeView.show();
                } else {
                    badgeView.hide();
                }
            }
        }
    }

    @Subscriber(tag = "com.torverex.zhoubianyou.action.BADGE_COLLECTION")
    private void onCollectionAction(boolean isShow) {
        if (mainTab.getSelectedTabPosition() != (tabTitles.length == 4 ? 3 : 2)) {//当前页不是我的
            if (isShow) {
                badgeView.show();
            } else {
                if (myFragment.badgeViewFeedback.isShown()) {
                    badgeView.show();
                } else {
                    badgeView.hide();
                }
            }
        }
    }

    @Subscriber(tag = "com.torverex.zhoubianyou.action.BADGE_DISNEYCONFIRMATION")
    private void onDisneyConfirmation(boolean isShow) {
        if (mainTab.getSelectedTabPosition() != (tabTitles.length == 4 ? 3 : 2)) {//当前页不是我的
            if (isShow) {
                badgeView.show();
            } else {
                if (myFragment.badgeViewCollection.isShown() || myFragment.badgeViewFeedback.isShown()) {
                    badgeView.show();
                } else {
                    badgeView.hide();
                }
            }
        }
    }

    /**
     * Needs inlocalFragment, which initViewPager creates.
     */
    public void setFragmentCityText(String city) {
        // 设置今日游选择城市
        inlocalFragment.setCityName(city);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // 创建Fragment实例
        homepageFragment = new HomePageFragment();
        inlocalFragment = new TabInLocalFragment();
        myFragment = new MyFragment();

        // 初始化ViewPager的适配器
        BaseFragmentPagerAdapter fpAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), homepageFragment, inlocalFragment, myFragment);
        vp.setAdapter(fpAdapter);
        // 3个页面一直保持在内存中 不被销毁
        vp.setOffscreenPageLimit(fpAdapter.getCount());
        vp.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscriber(tag = "main_viewpager_index")
    protected void selectMainPageIndex(int index) {
        LogUtil.d("selectMainPageIndex", "" + index);
        int selectIndex = 0;
        if (index >= 0 && index <= tabTitles.length - 1) {
            selectIndex = index;
        }
        TabLayout.Tab tab = mainTab.getTabAt(selectIndex);
        assert tab != null;
        tab.select();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // After this, onResume takes its later-resume branch.
        isFirstOpen = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // First resume: if the base class tried dark status-bar text and did not succeed, the two
        // content fragments adjust their own status bars.
        if (isFirstOpen) {
            if (isSetBlackStatusBarTextColor && !isSetBlackStatusBarTextColorSuccess) {
                homepageFragment.setStatusBar();
                inlocalFragment.setStatusBar();
            }
        } else {
            //定位权限改变
            AppLifeCycleUtil.getLifeCycle(new EventObjectListener() {
                @Override
                public <T> void onFinish(T object) {
                    // A relocation request, set when the user was sent to settings, is cleared
                    // together with needReGetDes before acting, so it runs once.
                    if (object != null && ((AppLifeCycle) object).isNeedReLocation()) {
                        //定位权限改变
                        AppLifeCycleUtil.resetNeedReLocation();
                        app.needReGetDes = false;

                        //当权限页正在显示不处理
                        if (permissionDialog == null || !permissionDialog.isShowing()) {
                            TabLayout.Tab tab = mainTab.getTabAt(0);
                            assert tab != null;
                            tab.select();

                            //有定位权限则重新定位
                            if (baseCheckPermission(Manifest.permission.ACCESS_FINE_LOCATION, PERMISSIONLOCATION_CODE)) {
                                initAMapLoc();
                            } else {
                                app.locationState = LocationState.PermissionDenied;
                            }
                        }
                    } else if (app.needReGetDes) {
                        app.needReGetDes = false;
                        getDesByGeo(App.getLongitude(), App.getLatitude(), false);
                    }
                }
            });

            //友盟统计
            BaseFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.mobclickPageStart();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        //友盟统计
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.mobclickPageEnd();
        }
    }
}
