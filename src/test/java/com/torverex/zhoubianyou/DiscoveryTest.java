package com.torverex.zhoubianyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torverex.zhoubianyou.activity.ActivityDetailActivity;
import com.torverex.zhoubianyou.activity.CitySelectActivity;
import com.torverex.zhoubianyou.activity.DiscoverRecommendActivity;
import com.torverex.zhoubianyou.activity.HotelDetailActivity;
import com.torverex.zhoubianyou.activity.LoginActivity;
import com.torverex.zhoubianyou.activity.LoginByVerifyCodeActivity;
import com.torverex.zhoubianyou.activity.MainActivity;
import com.torverex.zhoubianyou.activity.OperateListActivity;
import com.torverex.zhoubianyou.activity.RegisterActivity;
import com.torverex.zhoubianyou.activity.ScanCodeActivity;
import com.torverex.zhoubianyou.activity.ScenicSpotDetailActivity;
import com.torverex.zhoubianyou.activity.SearchActivity;
import com.torverex.zhoubianyou.activity.TicketOrderActivity;
import com.torverex.zhoubianyou.activity.WebViewActivity;
import com.torverex.zhoubianyou.adapter.HomePageListAdapter;
import com.torverex.zhoubianyou.entity.AllCityBean;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DiscoverParameter;
import com.torverex.zhoubianyou.entity.SearchResultBean;
import com.torverex.zhoubianyou.entity.WebviewParameter;
import com.torverex.zhoubianyou.fragment.HomePageFragment;
import com.torverex.zhoubianyou.widget.TouchSwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import backend.Backend;

/** Locate me, switch city, the home page and its popup, favourites, search, scan, distributor. */
public class DiscoveryTest extends AppTestBase {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : screenText(d.getWindow().getDecorView());
    }

    private static void clickInDialog(String text) {
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /** Opens the page the activity started last, the way the app built its Intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = started(from);
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** The next page the activity starts, once the app has it (some pages are picked by a reply). */
    private static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        await(() -> {
            do {
                next[0] = nextStarted(from);
            } while (next[0] != null && next[0].getComponent() == null); // a permission request
            return next[0] != null;
        });
        return next[0];
    }

    private static boolean homeLoaded(MainActivity main) {
        ListView list = (ListView) main.findViewById(R.id.homepage_listview);
        return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
    }

    private static String homeText(MainActivity main) {
        return screenText(main.findViewById(R.id.homepage_listview));
    }

    /** MainActivity with the city picked on the city screen and the home page loaded. */
    private static MainActivity mainIn(String city) {
        MainActivity main = launch(MainActivity.class, new Intent());
        assertTrue(await(() -> prefs().getString("allcitylist", null) != null));
        CitySelectActivity select = launch(CitySelectActivity.class, new Intent());
        findText(select.getWindow().getDecorView(), city).performClick();
        assertTrue(await(() -> homeLoaded(main)));
        while (nextStarted(main) != null) {
            // the location permission request
        }
        return main;
    }

    /** Logs in with an SMS code on the app's code-login screen (the stand-in registers a new phone). */
    private static void login(String phone) {
        LoginByVerifyCodeActivity page = launch(LoginByVerifyCodeActivity.class, new Intent());
        ((EditText) page.findViewById(R.id.login_phonenumber)).setText(phone);
        page.findViewById(R.id.btn_getverifycode).performClick();
        assertTrue(await(() -> Backend.lastSmsCode(phone) != null));
        ((EditText) page.findViewById(R.id.login_verifycode)).setText(Backend.lastSmsCode(phone));
        page.findViewById(R.id.btn_login_submit).performClick();
        assertTrue(await(() -> prefs().getString("user_id", null) != null));
    }

    /** A fix as the AMap client hands it to its listener. */
    private static AMapLocation fix(double lat, double lng) {
        AMapLocation loc = new AMapLocation(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        return loc;
    }

    @Test
    public void locateMeRefusedThenFixInAnotherCitySwitches() {
        MainActivity main = launch(MainActivity.class, new Intent());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(dialogText(), dialogText().contains("开启定位，马上为您推荐您身边的精品周边游"));

        // "选城市": the user picks Shanghai, and the home page loads it
        clickInDialog("选城市");
        assertTrue(await(() -> prefs().getString("allcitylist", null) != null));
        findText(follow(main, CitySelectActivity.class).getWindow().getDecorView(), "上海").performClick();
        assertTrue(await(() -> homeLoaded(main)));

        // later the permission is given; the device has a fix in Hangzhou
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(30.2741);
        device.setLongitude(120.1551);
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(device);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // the served AMap client doesn't read Robolectric's device: its listener gets the fix
        main.onLocationChanged(fix(30.2741, 120.1551));
        assertTrue(await(() -> dialogText().contains("检测到您的定位是杭州，现在为您切换到杭州")));
        assertEquals("上海", prefs().getString("city_name", null));
        clickInDialog("好的");
        assertEquals("杭州", prefs().getString("city_name", null));
    }

    @Test
    public void switchCityFiltersByPinyin() {
        MainActivity main = mainIn("上海");
        main.findViewById(R.id.homepage_logo).performClick();
        CitySelectActivity select = follow(main, CitySelectActivity.class);
        EditText filter = (EditText) select.findViewById(R.id.filter_edit);
        ListView list = (ListView) select.findViewById(R.id.country_lvcountry);
        filter.setText("xyz");
        assertEquals(0, list.getAdapter().getCount());
        filter.setText("hz");
        assertEquals("杭州", ((AllCityBean) list.getAdapter().getItem(0)).getFdName());
        filter.setText("su");
        assertEquals(1, list.getAdapter().getCount());
        idleFor(100);
        assertNotNull(findText(list, "苏州"));
        list.getChildAt(0).performClick();
        assertTrue(select.isFinishing());
        assertEquals("苏州", prefs().getString("city_name", null));
        assertTrue(await(() -> homeLoaded(main) && homeText(main).contains("拙政园") && !homeText(main).contains("迪士尼")));

        // from the local tab the city screen switches the local page
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(1).select();
        assertTrue(await(() -> main.findViewById(R.id.ll_header_switchcity) != null));
        main.findViewById(R.id.ll_header_switchcity).performClick();
        findText(follow(main, CitySelectActivity.class).getWindow().getDecorView(), "杭州").performClick();
        assertEquals("杭州", ((TextView) main.findViewById(R.id.tv_header_city_name)).getText().toString());
    }

    @Test
    public void homeAdPopupOpensItsItemOncePerDay() {
        MainActivity main = mainIn("上海");
        main.mIvHomeTips.performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.iv_dialog_cover).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1001, follow(main, ScenicSpotDetailActivity.class).getIntent().getIntExtra("zoneId", 0));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), prefs().getString("sp_home_dialog_time", null));
        // asked again the same day, it stays away
        ShadowDialog.reset();
        ((HomePageFragment) main.getCurrentFragment()).getHomeAdDialog();
        assertTrue(await(AppTestBase::requestsDone));
        idleFor(100);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeSectionsShowWhatTheyGetAndTapsDispatch() {
        MainActivity main = mainIn("杭州");
        assertTrue(await(() -> main.findViewById(R.id.homepage_top_productlayout).getVisibility() == View.VISIBLE));
        for (int id : new int[]{R.id.homepage_top_adlayout, R.id.homepage_top_chartlayout, R.id.homepage_top_recommendlayout}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // Hangzhou has two spots: too few for the good-scenery strip, which stays hidden
        assertEquals(View.GONE, main.findViewById(R.id.homepage_top_scenerylayout).getVisibility());

        ListView list = (ListView) main.findViewById(R.id.homepage_listview);
        ConditonSearchResult first = (ConditonSearchResult) list.getAdapter().getItem(1);
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent detail = started(main);
        assertEquals(first.getName(), detail.getStringExtra(first.getType() == 3 ? "activityname" : "zoneName"));

        // the topic strip's rule item: the stand-in's rule names a plain list
        RecyclerView topics = (RecyclerView) main.findViewById(R.id.homepage_top_productrecyclerview);
        RecyclerView.Adapter topicCards = topics.getAdapter();
        RecyclerView.ViewHolder card = topicCards.createViewHolder(topics, topicCards.getItemViewType(1));
        topicCards.bindViewHolder(card, 1);
        card.itemView.performClick();
        assertEquals(OperateListActivity.class.getName(), started(main).getComponent().getClassName());

        // at the list's top, a sideways drag on a home pager keeps the pull-to-refresh off; a downward drag leaves it on
        TouchSwipeRefreshLayout pull = (TouchSwipeRefreshLayout) main.findViewById(R.id.homepage_refreshLayout);
        while (list.canScrollVertically(-1)) {
            list.scrollListBy(-100);
        }
        for (int id : new int[]{R.id.homepage_top_adviewpager, R.id.homepage_top_chartviewpager}) {
            View pager = main.findViewById(id);
            for (int[] move : new int[][]{{100, 0}, {0, 100}}) {
                pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
                pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10 + move[0], 10 + move[1], 0));
                assertEquals(move[0] > 0, pull.canChildScrollUp());
                pager.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10 + move[0], 10 + move[1], 0));
            }
        }

        // a refresh while the server can't be reached: the list's request fails
        String backend = System.getProperty("zby.backend");
        System.setProperty("zby.backend", "http://127.0.0.1:9");
        try {
            ShadowToast.reset();
            ((HomePageFragment) main.getCurrentFragment()).onRefresh();
            assertTrue(await(() -> main.getString(R.string.network_err).equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            System.setProperty("zby.backend", backend);
        }
    }

    @Test
    public void weekendStripOpensNearbyCitiesAndMore() {
        MainActivity main = mainIn("上海");
        TabLayout strip = (TabLayout) main.findViewById(R.id.homepage_top_weekendaroundcity);
        assertTrue(await(() -> strip.getTabCount() == 5));
        strip.getTabAt(0).select();
        DiscoverParameter nearest = nextStarted(main).getParcelableExtra("discoverrecommend_parameter");
        assertEquals("苏州", nearest.getCityParameter().getCityName());
        strip.getTabAt(4).select();
        CitySelectActivity more = follow(main, CitySelectActivity.class);
        ((EditText) more.findViewById(R.id.filter_edit)).setText("jx");
        idleFor(100);
        ((ListView) more.findViewById(R.id.country_lvcountry)).getChildAt(0).performClick();
        Intent picked = nextStarted(more);
        assertEquals(DiscoverRecommendActivity.class.getName(), picked.getComponent().getClassName());
        assertEquals(241, ((DiscoverParameter) picked.getParcelableExtra("discoverrecommend_parameter")).getCityParameter().getCityId());
    }

    @Test
    public void favouritesFromTheHomeListNeedLoginAndAreKeptPerUser() {
        MainActivity main = mainIn("上海");
        ListView list = (ListView) main.findViewById(R.id.homepage_listview);
        HomePageListAdapter items = (HomePageListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        items.getView(0, null, list).findViewById(R.id.homepage_mark).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        login("13900000009");
        // the list reloads for the user; then a spot and an event are marked, and the spot unmarked again
        assertTrue(await(() -> homeLoaded(main)));
        int spot = position(items, 1), event = position(items, 3);
        for (int at : new int[]{spot, event, spot}) {
            int before = ((ConditonSearchResult) items.getItem(at)).getIfColl();
            items.getView(at, null, list).findViewById(R.id.homepage_mark).performClick();
            assertTrue(await(() -> ((ConditonSearchResult) items.getItem(at)).getIfColl() != before));
        }
        assertEquals(0, ((ConditonSearchResult) items.getItem(spot)).getIfColl());
        assertEquals(1, ((ConditonSearchResult) items.getItem(event)).getIfColl());

        // the detail pages' 收藏 button: the spot and a hotel get marked, the event unmarked
        while (nextStarted(main) != null) {
            // the new user's set-password page
        }
        int[] at = {spot, position(items, 2), event};
        List<Class<? extends Activity>> pages = List.of(ScenicSpotDetailActivity.class, HotelDetailActivity.class, ActivityDetailActivity.class);
        for (int i = 0; i < at.length; i++) {
            list.performItemClick(null, at[i] + list.getHeaderViewsCount(), 0);
            Activity page = follow(main, pages.get(i));
            assertTrue(await(AppTestBase::requestsDone));
            TextView mark = (TextView) page.findViewById(R.id.actionbar_mark);
            String before = i < 2 ? "收藏" : "已收藏";
            assertEquals(before, mark.getText().toString());
            mark.performClick();
            assertTrue(await(() -> !before.contentEquals(mark.getText())));
        }
    }

    private static int position(HomePageListAdapter items, int type) {
        for (int i = 0; i < items.getCount(); i++) {
            if (((ConditonSearchResult) items.getItem(i)).getType() == type) {
                return i;
            }
        }
        throw new AssertionError("no item of type " + type);
    }

    @Test
    public void searchShowsGroupedHitsAndKeepsHistory() {
        MainActivity main = mainIn("上海");
        main.findViewById(R.id.homepage_search).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        View hot = search.findViewById(R.id.hotsearchkey_layout);
        assertTrue(await(() -> findText(hot, "古镇") != null && findText(hot, "上海迪士尼乐园") != null));

        EditText box = (EditText) search.findViewById(R.id.edittext_search);
        box.setText("zzz");
        idleFor(300);
        View noData = search.findViewById(R.id.no_data_layout);
        assertTrue(await(() -> noData.getVisibility() == View.VISIBLE));
        assertEquals(search.getString(R.string.search_no_data), ((TextView) search.findViewById(R.id.no_data_text)).getText().toString());

        box.setText("西湖");
        idleFor(300);
        ExpandableListView results = (ExpandableListView) search.findViewById(R.id.searchdata_listview);
        assertTrue(await(() -> results.getExpandableListAdapter().getGroupCount() >= 3));
        SearchResultBean spots = (SearchResultBean) results.getExpandableListAdapter().getGroup(0);
        assertEquals("西湖游船", spots.getDataList().get(0).getName());
        results.performItemClick(null, 0, 0);
        DiscoverParameter list = nextStarted(search).getParcelableExtra("discoverrecommend_parameter");
        assertEquals("西湖", list.getSearchKeyword());
        assertEquals(0, list.getSelectItem());

        // the keyword is kept: back on the start page it is in the history, and a tap searches it again
        box.setText("");
        idleFor(2100);
        TextView kept = findText(search.findViewById(R.id.historysearchkey_layout), "西湖");
        assertNotNull(kept);
        kept.performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchdata_layout).getVisibility());
        assertTrue(prefs().getString("history_searchkeyword", "").contains("西湖"));
    }

    /** A picture file holding the text as a QR code (or a blank one for null). */
    private static Uri picture(String text) throws Exception {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        BitMatrix code = text == null ? new BitMatrix(240) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
            }
        }
        File file = File.createTempFile("scan", ".png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** Picks the picture in the gallery the scan page opens, and waits for the decoding. */
    private static void choosePicture(ScanCodeActivity scan, Uri picture) {
        ShadowToast.reset();
        while (nextStarted(scan) != null) {
            // the camera permission request
        }
        scan.findViewById(R.id.scancode_choseimage).performClick();
        Intent chooser = nextStarted(scan);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(scan).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        await(() -> ShadowToast.getLatestToast() != null || shadowOf(scan).peekNextStartedActivity() != null
                || ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    /** Pictures are decoded for real, through zxing core. */
    @Test
    public void scanAPictureOfADistributorCode() throws Exception {
        MainActivity main = mainIn("上海");
        main.findViewById(R.id.homepage_scancode).performClick();
        ScanCodeActivity scan = follow(main, ScanCodeActivity.class);

        choosePicture(scan, picture(null));
        assertEquals("无法识别", ShadowToast.getTextOfLatestToast());

        String payload = Base64.getEncoder().encodeToString("type=1&id=1101&distributorCode=XH01".getBytes(StandardCharsets.UTF_8));
        choosePicture(scan, picture("http://scan.example/distributor.php?c=" + payload));
        assertEquals(1101, follow(scan, ScenicSpotDetailActivity.class).getIntent().getIntExtra("zoneId", 0));
        assertEquals("XH01", App.getInstance().distributorCode);
        assertEquals("XH01", prefs().getString("DISTRIBUTOR_CODE", null));

        // another address opens in the web page; other text is shown as it is
        choosePicture(scan, picture("https://trip.example/spring"));
        Intent web = started(scan);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://trip.example/spring", ((WebviewParameter) web.getSerializableExtra("webview_parameter")).getUrl());
        choosePicture(scan, picture("ZBY-TICKET-0042"));
        assertEquals("扫描结果", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("ZBY-TICKET-0042", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    @Config(qualifiers = "h6000dp")
    public void distributorCodeOpensItsPageOnFirstLaunchAndGetsTheNewUser() {
        // the code the App reads from the DISTRIBUTOR_CODE meta-data or a scanned code
        App.getInstance().distributorCode = "XH01";
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("isfirstopenapp", true));
        ScenicSpotDetailActivity spot = follow(main, ScenicSpotDetailActivity.class);
        assertEquals(1101, spot.getIntent().getIntExtra("zoneId", 0));

        assertTrue(await(() -> prefs().getString("session", null) != null));
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        String phone = "13900000012";
        ((EditText) register.findViewById(R.id.register_phonenumber)).setText(phone);
        register.findViewById(R.id.btn_getverifycode).performClick();
        assertTrue(await(() -> Backend.lastSmsCode(phone) != null));
        ((EditText) register.findViewById(R.id.register_verifycode)).setText(Backend.lastSmsCode(phone));
        ((EditText) register.findViewById(R.id.register_password)).setText("abc123");
        register.findViewById(R.id.btn_register_submit).performClick();
        assertTrue(await(() -> prefs().getString("user_id", null) != null));
        assertTrue(await(() -> Backend.attributions().contains("XH01 user:" + prefs().getString("user_id", null))));

        // the new user books a ticket on the distributor's page: the order is attributed too
        assertTrue(await(() -> spot.findViewById(R.id.item_booking_btn) != null));
        spot.findViewById(R.id.item_booking_btn).performClick();
        TicketOrderActivity order = follow(spot, TicketOrderActivity.class);
        View tomorrow = order.findViewById(R.id.tv_tomorrow);
        assertTrue(await(() -> tomorrow.getTag(R.id.tag_price) != null));
        tomorrow.performClick();
        ((EditText) order.findViewById(R.id.et_tourist_name)).setText("王小明");
        ((EditText) order.findViewById(R.id.et_tourist_phone)).setText(phone);
        idleFor(100); // ButterKnife takes one click a frame
        order.findViewById(R.id.btn_submit).performClick();
        assertTrue(await(() -> Backend.attributions().stream().anyMatch(a -> a.startsWith("XH01 order:"))));
    }
}
