/*
 * Application subclass that starts the app's libraries and caches device, version, screen,
 * channel, user and location data in fields that other code reads through getInstance(). onCreate
 * sets the static instance and loads the default SharedPreferences first, because the icon restore
 * and the location restore both read them. DBFlow must be set up before initAppInfo loads the
 * stored user, and initAppInfo must run before initJPush, which reads deviceId and appVerisonCode.
 * saveUserInfo and userLogout keep the in-memory userInfo matched to the stored UserInfoBean row
 * and refresh the KF5 configuration after each change.
 */
package com.torverex.zhoubianyou;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.kf5sdk.init.KF5SDKInitializer;
import com.activeandroid.ActiveAndroid;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.tencent.bugly.Bugly;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.entity.AppDatabase;
import com.torverex.zhoubianyou.entity.AppLifeCycleCallback;
import com.torverex.zhoubianyou.entity.Gps;
import com.torverex.zhoubianyou.entity.LocationState;
import com.torverex.zhoubianyou.entity.MainTabItem;
import com.torverex.zhoubianyou.entity.UserInfoBean;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.GPSUtil;
import com.torverex.zhoubianyou.util.KF5Util;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.MainIconsHelper;
import com.torverex.zhoubianyou.util.PatchHelper;
import com.torverex.zhoubianyou.util.UMSocialUtil;

import java.util.List;

public class App extends MultiDexApplication {


    /**
     * Pixel sizes from the system display metrics; they stay 0 until initAppInfo runs.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;

    /**
     * Stays empty unless the main process finds a DISTRIBUTOR_CODE meta-data entry; see onCreate.
     */
    public String distributorCode = "";
    /**
     * Pixel height of the status bar; stays 0 when the reflective lookup fails.
     */
    public int statusHeight;
    /**
     * Version code from PackageManager, or 1 if the lookup fails; also passed to
     * DataCountComposeUtil.
     */
    public int appVerisonCode;
    public String appVerisonName;
    /**
     * Telephony device id, or "" when it can't be read; used as the push alias.
     */
    public String deviceId;
    public LocationState locationState = LocationState.Beginning;
    /**
     * The stored UserInfoBean loaded at startup; null when no row exists or after a successful
     * logout.
     */
    public UserInfoBean userInfo;
    /**
     * Value of the UMENG_CHANNEL meta-data, or null when that key is absent.
     */
    public String channelName = null;
    public boolean needReGetDes = false;
    /**
     * WGS-84 form of the last point passed to setPoint; null until setPoint first runs.
     */
    public Gps gps;


    /**
     * Static so callers can read the last coordinates without the instance; both are 0 until set
     * or restored from preferences.
     */
    private static double longitude = 0;
    private static double latitude = 0;
    /**
     * Assigned as the first step of onCreate; static methods such as setPoint dereference it.
     */
    private static App app = null;
    private SharedPreferences sp;

    public static void setLongitude(double longitude) {
        App.longitude = longitude;
    }

    public static void setLatitude(double latitude) {
        App.latitude = latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static double getLatitude() {
        return latitude;
    }

    /**
     * Stores both coordinates, recomputes gps and saves both values as strings so
     * initDefaultLocationInfo can restore them on the next launch. apply() writes asynchronously.
     * Needs onCreate to have set app and app.sp.
     */
    public static void setPoint(double longitude, double latitude) {
        setLongitude(longitude);
        setLatitude(latitude);
        // The converter takes latitude first, the reverse of this method's parameter order.
        app.gps = GPSUtil.gcj_To_Gps84(latitude, longitude);
        app.sp.edit().putString("location_longitude", String.valueOf(longitude)).putString("location_latitude", String.valueOf(latitude)).apply();
    }

    public static App getInstance() {
        return app;
    }

    public boolean appIsRunning = false;
    public AnalysisUtil analysisUtil ;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because initDefaultLocationInfo calls setPoint, which reads app.gps and
        // app.sp.
        app = this;

        //判断是否为主进程
        final boolean isMainProcess = getPackageName().equals(ContextUtil.getCurrentProcessName(this));

        // Set before getLocalMainTabIconsData and initDefaultLocationInfo, which both read it.
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        getLocalMainTabIconsData();

        //base
        initDbFlow();
        UMSocialUtil.initUMConfig();
        analysisUtil = AnalysisUtil.getInstance();
        analysisUtil.init(this);
        initDefaultLocationInfo();
        initAppInfo();
        // Runs after initAppInfo because it reads deviceId and appVerisonCode.
        initJPush();

        // getIntMetaData returns -1 when the key is missing, so -1 means no code is configured.
        // The int is a string resource id resolved by getString; if that string is empty, a value
        // saved under the same preference key is used instead.
        if (isMainProcess && getIntMetaData("DISTRIBUTOR_CODE", -1) != -1) {
            distributorCode = app.getString(getIntMetaData("DISTRIBUTOR_CODE", -1));
            if (TextUtils.isEmpty(distributorCode)) {
                if (sp.contains("DISTRIBUTOR_CODE")) {
                    distributorCode = sp.getString("DISTRIBUTOR_CODE", "");
                }
            }
        }

        //3rdParty
        Bugly.init(getApplicationContext(), BUGLY_APP_ID_RELEASE, false);
        KF5SDKInitializer.initialize(this);
        KF5Util.initKF5Config(this, null);

        // Receives the process flag so the callback can tell the main process apart.
        registerActivityLifecycleCallbacks(new AppLifeCycleCallback(isMainProcess));

        // Needs appVerisonName, which initAppInfo filled earlier.
        if (isMainProcess)
            PatchHelper.INSTANCE.init(this, appVerisonName);
    }

    private void initDefaultLocationInfo() {
        // Restores only when both strings are present. setPoint wrote them with String.valueOf, so
        // for example "113.26" parses back to 113.26.
        if (!TextUtils.isEmpty(sp.getString("location_longitude", "")) && !TextUtils.isEmpty(sp.getString("location_latitude", ""))) {
            App.setPoint(Double.valueOf(sp.getString("location_longitude", "")), Double.valueOf(sp.getString("location_latitude", "")));
        }
    }


    private void initDbFlow() {
        FlowConfig databaseConfig = new FlowConfig.Builder(this)
                .build();
        FlowManager.init(databaseConfig);
        // the older screens' store (SettingsFragment, ActivityListAdapter, PhoneConfig)
        ActiveAndroid.initialize(this);
    }

    private static final String BUGLY_APP_ID_DEBUG = "YOUR_BUGLY_DEBUG_APP_ID"; /* 注册时申请的APPID */
    private static final String BUGLY_APP_ID_RELEASE = "YOUR_BUGLY_RELEASE_APP_ID"; /* 注册时申请的APPID */

    /**
     * Fills statusHeight, version data, deviceId and screen size, then loads the stored user and
     * the channel name.
     */
    private void initAppInfo() {
        getStatusHeight(getApplicationContext());
        getAppVersionInfo(getApplicationContext());
        getDeviceId(getApplicationContext());
        getScreenWidthHeight();
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                // querySingle yields the first row or null. saveUserInfo keeps at most one row, so
                // that row is the current user.
                userInfo = SQLite.select().from(UserInfoBean.class).querySingle(databaseWrapper);
            }
        });
        ButterKnife.setDebug(false);

        channelName = getMetaData("UMENG_CHANNEL", null);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        // Aliases this install by deviceId, which may be "" when the telephony id could not be
        // read.
        JPushInterface.setAlias(this, deviceId, null);

        DataCountComposeUtil.setIMEI(deviceId);
        DataCountComposeUtil.setVerCode(appVerisonCode);
    }

    public void getLocalMainTabIconsData() {
        // JSON array of MainTabItem stored under local_icon_data; when it is missing or empty, no
        // icons are fetched.
        String iconData = sp.getString("local_icon_data", null);
        if (!TextUtils.isEmpty(iconData)) {
            List<MainTabItem> itemsArray = JSON.parseArray(iconData, MainTabItem.class);
            MainIconsHelper.getInstance(this).fetchIcons(itemsArray,true);
        }
    }


    /**
     * Reads string meta-data from the application entry in the manifest; returns defaultValue when
     * the key is absent or the package lookup throws.
     */
    public String getMetaData(String key, String defaultValue) {
        String dataValue = defaultValue;
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            dataValue = appInfo.metaData.getString(key, defaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d("getMetaData", "" + e.getMessage());
        }
        return dataValue;
    }

    /**
     * Integer variant; a meta-data value that references a resource is read here as its int
     * resource id.
     */
    public int getIntMetaData(String key, int defaultValue) {
        int dataValue = defaultValue;
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            dataValue = appInfo.metaData.getInt(key, defaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d("getMetaData", "" + e.getMessage());
        }
        return dataValue;
    }

    /**
     * If the bean's row already exists it is updated in place; otherwise every UserInfoBean row is
     * deleted before saving, so the table holds only this user. userInfo and KF5 are updated
     * inside the same transaction.
     */
    public void saveUserInfo(final UserInfoBean bean) {
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                if (bean.exists(databaseWrapper)) {
                    bean.update(databaseWrapper);
                } else {
                    SQLite.delete(UserInfoBean.class).execute(databaseWrapper);
                    bean.save(databaseWrapper);
                }
                userInfo = bean;
                KF5Util.initKF5Config(app, null);
            }
        });
    }

    /**
     * Deletes the stored user, then clears the session keys in the given preferences with a
     * synchronous commit. userInfo is cleared, KF5 refreshed and true returned only when that
     * commit succeeds.
     */
    public boolean userLogout(SharedPreferences sp) {
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                SQLite.delete(UserInfoBean.class).execute(databaseWrapper);
            }
        });
        if (sp.edit().putString("user_id", null).putString("phonenum", null).putString("session", null).putString("oauth_login_type", null).putString("oauth_login_user_info", null).commit()) {

            userInfo = null;
            KF5Util.initKF5Config(App.this, null);
            return true;
        } else return false;

    }

    /**
     * Reads the hidden status_bar_height id through reflection on the internal R$dimen class, then
     * converts it to pixels; any exception leaves the height at 0.
     */
    private void getStatusHeight(Context context) {
        int statusHeight = 0;
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = dimenClass.newInstance();
            int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height")
                    .get(dimenInstance).toString());
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            LogUtil.d("getStatusHeight", "Exception:" + e.getMessage());
        }
        this.statusHeight = statusHeight;
    }

    private void getScreenWidthHeight() {
        // Uses Resources.getSystem, so the sizes come from system resources rather than this app's
        // context.
        this.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        this.screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        LogUtil.d("screenWidth:" + this.screenWidth + ",screenHeight:" + this.screenHeight);
    }

    private void getAppVersionInfo(Context context) {
        String versionName = "";
        // Defaults used when the lookup fails: code 1 and name "". A null or empty versionName
        // also becomes "".
        int versionCode = 1;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
            if (versionName == null || versionName.length() <= 0) {
                versionName = "";
            }
        } catch (Exception e) {
            LogUtil.e("VersionInfo", "Exception:" + e.getMessage());
        }
        this.appVerisonName = versionName;
        this.appVerisonCode = versionCode;
    }

    /**
     * Any exception, such as a SecurityException without the phone-state permission, leaves the id
     * empty; a null result also becomes "".
     */
    public void getDeviceId(Context context) {
        String version = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            version = telephonyManager.getDeviceId();
        } catch (Exception e) {
            LogUtil.e("VersionInfo", "Exception:" + e.getMessage());
        }
        if (TextUtils.isEmpty(version)) {
            version = "";
        }
        this.deviceId = version;
    }
}
