package com.torverex.zhoubianyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.activity.ActivityDetailActivity;
import com.torverex.zhoubianyou.activity.DetailAlbumActivity;
import com.torverex.zhoubianyou.activity.MainActivity;
import com.torverex.zhoubianyou.activity.PanpicActivity;
import com.torverex.zhoubianyou.util.AlbumUtil;
import com.torverex.zhoubianyou.widget.ShareDialog;
import com.kf5sdk.ui.KF5ChatActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torverex.zhoubianyou.activity.ActivityInfoDetailActivity;
import com.torverex.zhoubianyou.activity.PathActivity;
import com.torverex.zhoubianyou.activity.RouteSearchActivity;
import com.torverex.zhoubianyou.entity.LocationState;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.torverex.zhoubianyou.activity.CommentListActivity;
import com.torverex.zhoubianyou.activity.LoginActivity;
import com.torverex.zhoubianyou.activity.MapActivity;
import com.torverex.zhoubianyou.activity.WebViewActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.entity.WebviewParameter;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.util.GetSessionUtil;
import com.torverex.zhoubianyou.activity.DiscriptActivity;
import com.torverex.zhoubianyou.activity.GiftCardInstructionActivity;
import com.torverex.zhoubianyou.activity.HotelDetailActivity;
import com.torverex.zhoubianyou.activity.HotelFillOrderActivity;
import com.torverex.zhoubianyou.activity.HotelIntroductionActivity;
import com.torverex.zhoubianyou.activity.HotelProductDetailActivity;
import com.torverex.zhoubianyou.activity.ScenicSpotDetailActivity;
import com.torverex.zhoubianyou.activity.TicketOrderActivity;
import com.torverex.zhoubianyou.activity.TicketProductDetailActivity;
import com.torverex.zhoubianyou.calendar.DayLayout;
import com.torverex.zhoubianyou.calendar.PriceCalendarAct;
import com.torverex.zhoubianyou.calendar.PriceDateBean;
import com.torverex.zhoubianyou.commons.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import backend.Backend;

/** The detail pages of spots, hotels, events and products, maps, reviews, share, service. */
@Config(qualifiers = "h6000dp")
public class DetailsTest extends AppTestBase {

    /** The location a test gave stays with the process: take it back. */
    @After
    public void noFix() {
        // Both values are process-wide: routePlanningListsRoutesAndOpensOne sets a point and
        // shareSendsTheTemplateToThePlatform marks WEIXIN uninstalled, so later tests would
        // otherwise inherit them.
        App.setPoint(0, 0);
        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, true);
    }

    /** The Intent the app's own code builds for a page, started from a plain screen of the app. */
    private static Intent started(Consumer<BaseActivity> start) {
        // A set-up GiftCardInstructionActivity is the host, because the start methods called here
        // are BaseActivity's.
        BaseActivity host = Robolectric.setupActivity(GiftCardInstructionActivity.class);
        start.accept(host);
        // Any for-result record the start left is read off and discarded; the plain started Intent
        // is what gets returned.
        shadowOf(host).getNextStartedActivityForResult();
        return nextStarted(host);
    }

    private static String text(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    private static boolean shows(Activity a, String s) {
        // A substring check on the whole screen's text, so a value split across views must be
        // matched with its separator, e.g. 网 and 免费WiFi joined by a line break.
        return text(a).contains(s);
    }

    /** The calendar's day cell of the given yyyy-MM-dd date. */
    private static DayLayout day(View v, String date) {
        // Depth-first over the calendar's views; returns null when no cell carries the date.
        if (v instanceof DayLayout && date.equals(((DayLayout) v).getDate())) {
            return (DayLayout) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DayLayout d = day(((ViewGroup) v).getChildAt(i), date);
                if (d != null) {
                    return d;
                }
            }
        }
        return null;
    }

    /** The views with the id, in tree order. */
    private static List<View> withId(View v, int id, List<View> found) {
        // Pre-order traversal: a view is added before its children, so the last entry is the last
        // view with the id in tree order.
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                withId(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
        return found;
    }

    /** The next Saturday from today, yyyy-MM-dd. */
    private static String nextSaturday() {
        Calendar c = Calendar.getInstance();
        // The do-while always moves at least one day first, so a run on a Saturday gives the
        // Saturday a week later, never today.
        do {
            c.add(Calendar.DAY_OF_MONTH, 1);
        } while (c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
    }

    /** The day so many days from today, yyyy-MM-dd. */
    private static String inDays(int days) {
        Calendar c = Calendar.getInstance();
        // inDays(0) is today and inDays(1) tomorrow; Calendar carries over month and year
        // boundaries.
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
    }

    /** Starts the calendar the page asked for, picks the day and hands the answer back to the page. */
    private static PriceCalendarAct pickDay(Activity page, String date, boolean byCell) {
        // Takes the calendar request the page recorded, so the caller must already have tapped
        // whatever opens the calendar.
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        PriceCalendarAct pick = launch(PriceCalendarAct.class, asked.intent);
        // The 500 ms idle lets the calendar build its cells before day() searches them.
        idleFor(500);
        if (byCell) {
            // day returns null for a date that has no cell, and this call then throws; the else
            // path accepts any date string.
            day(pick.getWindow().getDecorView(), date).performClick();
        } else {
            // calendarItemOnClick is called with the date and a null view, so a date is chosen
            // without looking for its cell, as for the 75-day date below.
            pick.calendarItemOnClick(date, null);
        }
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        return pick;
    }

    private static HotelDetailActivity hotel2001() {
        // The hotel page Intent is built by startHotelDetailActivity for hotel 2001.
        HotelDetailActivity page = launch(HotelDetailActivity.class,
                started(a -> a.startHotelDetailActivity(2001, "迪士尼玩具总动员酒店", null)));
        // The three texts sit in different sections, so waiting for all of them means rooms,
        // packages and reviews have all loaded.
        assertTrue(await(() -> shows(page, "主题客房+双人早餐") && shows(page, "一晚住宿+两张乐园门票套餐") && shows(page, "房间主题可爱，离乐园近")));
        return page;
    }

    @Test
    public void hotelShowsRoomsAndPicksADateAndRoom() {
        HotelDetailActivity page = hotel2001();
        String shown = text(page);
        assertTrue(shown, shown.contains("玩具主题客房") && shown.contains("家庭客房") && shown.contains("¥980") && !shown.contains("即将开售"));
        // 家庭房含早 sits under the folded room type, so it stays absent until that type opens below.
        assertTrue(shown, shown.contains("早餐不错") && shown.contains("2人点评") && shown.contains("2016年开业") && !shown.contains("家庭房含早"));
        // a closed room type opens on a tap on its title
        ((View) findText(page.getWindow().getDecorView(), "家庭客房").getParent()).performClick();
        assertTrue(await(() -> shows(page, "家庭房含早")));
        // a room without a date: its price calendar, then the order for the day picked
        ((View) findText(page.getWindow().getDecorView(), "主题客房+双人早餐").getParent().getParent())
                .findViewById(R.id.room_item_booking_btn).performClick();
        // The calendar request is awaited rather than read at once.
        assertTrue(await(() -> shadowOf(page).peekNextStartedActivityForResult() != null));
        String saturday = nextSaturday();
        pickDay(page, saturday, true);
        Intent order = nextStarted(page);
        assertEquals(HotelFillOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(saturday, order.getStringExtra("SELECTED_DATE"));
        // An absent extra reads as the default 0, so a missing ProductId fails rather than passing
        // silently.
        assertEquals(6001, order.getIntExtra("ProductId", 0));

        // a date first: the rooms on sale that night; a date past the rooms' sale has none
        page.findViewById(R.id.layout_select_date).performClick();
        // Picking a date on the hotel page itself filters the rooms to that night, and the chosen
        // date shows on the page.
        pickDay(page, inDays(1), true);
        assertTrue(await(() -> shows(page, inDays(1))));
        page.findViewById(R.id.layout_select_date).performClick();
        pickDay(page, inDays(75), false);
        assertTrue(await(() -> "所选日期没有相关产品可售".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(await(() -> !shows(page, "主题客房+双人早餐")));
    }

    @Test
    public void hotelIntroductionCallsTheHotel() {
        HotelDetailActivity page = hotel2001();
        page.findViewById(R.id.layout_hotel_detail_tagsmore).performClick();
        HotelIntroductionActivity intro = launch(HotelIntroductionActivity.class, nextStarted(page));
        // A 1000 ms idle lets the introduction fill in before its text is read.
        idleFor(1000);
        String shown = text(intro);
        assertTrue(shown, shown.contains("021-20998000") && shown.contains("2016年") && shown.contains("网\n免费WiFi") && shown.contains("停\n停车场"));
        intro.findViewById(R.id.hotelintroduction_hotelphone).performClick();
        Intent dial = nextStarted(intro);
        // ACTION_DIAL opens the dialer with the number filled in and needs no CALL_PHONE
        // permission, unlike the ACTION_CALL in phoneServiceCallsAfterThePermission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-20998000", dial.getDataString());

        // the group-buy section's title explains the group-buy service
        List<View> titles = withId(page.getWindow().getDecorView(), R.id.layout_room_group_title, new ArrayList<>());
        // The last layout_room_group_title in tree order is the group-buy section's title.
        titles.get(titles.size() - 1).performClick();
        DiscriptActivity steps = launch(DiscriptActivity.class, nextStarted(page));
        assertTrue(shows(steps, "团购套餐服务流程"));

        // finishing in onCreate, it is not resumed
        HotelIntroductionActivity none = Robolectric.buildActivity(HotelIntroductionActivity.class,
                new Intent(page, HotelIntroductionActivity.class)).create().get();
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    /** The day so many days from today, yyyy-MM-dd. */

    @Test
    public void spotShowsTicketsReviewsAndNearbyThenBooks() {
        ScenicSpotDetailActivity page = launch(ScenicSpotDetailActivity.class,
                started(a -> a.startSpotDetailActivity(1001, "上海迪士尼乐园", null)));
        assertTrue(await(() -> shows(page, "迪士尼两日票") && shows(page, "返现5元") && shows(page, "烟花太美了，排队也值得")));
        String shown = text(page);
        assertTrue(shown, shown.contains("迪士尼一日票（成人）") && shown.contains("迪士尼一日票（儿童）"));
        assertTrue(shown, shown.contains("项目好玩，就是人多") && shown.contains("查看全部3条点评") && shown.contains("3人点评"));
        // The nearby-hotel heading and the hotel name sit on consecutive lines of the screen text.
        assertTrue(shown, shown.contains("周边精选酒店\n迪士尼玩具总动员酒店"));
        View ticket = findText(page.getWindow().getDecorView(), "迪士尼一日票（儿童）");
        ((View) ticket.getParent()).findViewById(R.id.item_booking_btn).performClick();
        Intent order = nextStarted(page);
        assertEquals(TicketOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(5004, order.getIntExtra("product_id", 0));
        // The default price is a double, compared within 0.001.
        assertEquals(299.0, order.getDoubleExtra("DEFAULT_PRICE", 0), 0.001);

        launch(ScenicSpotDetailActivity.class, started(a -> a.startSpotDetailActivity(1999, "不存在", null)));
        assertTrue(await(() -> "解析数据错误".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Logs a new user in as the login screen does: a code login, the saved user and session, the login event. */
    private static void logIn(BaseActivity page) {
        GetSessionUtil.getSession(page, r -> GetSessionUtil.saveSession(page.sp, r));
        assertTrue(await(() -> page.sp.getString("session", null) != null));
        String phone = "137" + (10000000 + new Random().nextInt(90000000));
        call(page, AccountV2.GenerateCode, "phone", phone, "type", "login");
        ResponseBean r = call(page, AccountV2.VerificationCode, "phone", phone, "type", "login", "code", Backend.lastSmsCode(phone));
        // The body is parsed into MyResposeBody so the same object can be saved and also posted as
        // the login event.
        MyResposeBody body = JSON.parseObject(r.getBody(), MyResposeBody.class);
        page.sp.edit().putString("user_id", body.getUser_id()).putString("session", body.getSession()).commit();
        // Posted under the tag login_enent, so pages subscribed to that tag, such as the comment
        // list here, act on the login. This is what lets the pending like complete without another
        // tap.
        EventBus.getDefault().post(body, "login_enent");
    }

    /**
     * Returns the reply as it came; no head code is checked, and callers read what they need from
     * it.
     */
    private static ResponseBean call(BaseActivity page, IMethod method, Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        AtomicReference<ResponseBean> reply = new AtomicReference<>();
        page.post(method, params, reply::set);
        assertTrue(await(() -> reply.get() != null));
        return reply.get();
    }

    @Test
    public void reviewsFilterAndLikeAfterLogin() {
        ScenicSpotDetailActivity spot = launch(ScenicSpotDetailActivity.class,
                started(a -> a.startSpotDetailActivity(1001, "上海迪士尼乐园", null)));
        assertTrue(await(() -> shows(spot, "烟花太美了，排队也值得")));
        // layout_hotel_comment opens the full review list for this spot.
        spot.findViewById(R.id.layout_hotel_comment).performClick();
        CommentListActivity list = launch(CommentListActivity.class, nextStarted(spot));
        assertTrue(await(() -> shows(list, "烟花太美了，排队也值得") && shows(list, "项目好玩，就是人多") && shows(list, "餐饮太贵")));
        assertTrue(text(list), shows(list, "全部点评 (3)") && shows(list, "66%"));
        // Each filter tab carries its count, here 中评 1, and the list then keeps only reviews of
        // that grade.
        findText(list.getWindow().getDecorView(), "中评 1").performClick();
        assertTrue(await(() -> !shows(list, "烟花太美了，排队也值得") && shows(list, "餐饮太贵")));
        findText(list.getWindow().getDecorView(), "全部").performClick();
        assertTrue(await(() -> shows(list, "烟花太美了，排队也值得")));

        // liking while logged out asks for a login first, then the like goes through
        list.findViewById(R.id.itv_comment_good).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        logIn(list);
        // The count shown as (13) and the disabled button confirm that the like was sent and
        // cannot be sent twice.
        assertTrue(await(() -> shows(list, "(13)")));
        assertTrue(!list.findViewById(R.id.itv_comment_good).isEnabled());

        // startCommentList for spot 1002 opens a list that has no reviews.
        CommentListActivity none = launch(CommentListActivity.class, started(a -> CommentListActivity.startCommentList(a, 1002, 1)));
        assertTrue(await(() -> shows(none, "暂无评论")));
    }

    @Test
    public void eventShowsPlaceAndNearbyThenBooksAndMaps() {
        ActivityDetailActivity page = launch(ActivityDetailActivity.class,
                started(a -> a.startActivityDetailActivity(3001, "外滩灯光音乐节", null)));
        assertTrue(await(() -> shows(page, "外滩观景平台") && shows(page, "江南园林摄影展")));
        String shown = text(page);
        assertTrue(shown, shown.contains("外滩灯光音乐节") && shown.contains("免费") && shown.contains("021-63216000"));
        // Picture captions past the first few, such as 外滩灯光音乐节 4, stay hidden until 展开全部图片 is
        // tapped.
        assertTrue(shown, shown.contains("亲子自然探索营") && !shown.contains("外滩灯光音乐节 4"));
        findText(page.getWindow().getDecorView(), "展开全部图片").performClick();
        assertTrue(await(() -> shows(page, "外滩灯光音乐节 5")));
        assertEquals(3, ((GridView) page.findViewById(R.id.gridview_youlike)).getAdapter().getCount());
        page.findViewById(R.id.activitydetail_booking).performClick();
        Intent web = nextStarted(page);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The booking button opens the event's order page in the web view, passed as a
        // WebviewParameter under webview_parameter.
        assertTrue(((WebviewParameter) web.getSerializableExtra("webview_parameter")).getUrl().contains("m.travelsite.example/activity/3001/order"));
        page.findViewById(R.id.activitydetail_mapenter).performClick();
        Intent map = nextStarted(page);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map page receives the place name under ZONE_NAME.
        assertEquals("外滩观景平台", map.getStringExtra("ZONE_NAME"));
        MapActivity mapPage = launch(MapActivity.class, map);
        mapPage.findViewById(R.id.btn_other_map).performClick();
        // The geo URI carries latitude, then longitude, then q= the place name, the form map apps
        // on Android accept.
        assertEquals("geo:31.24,121.49?q=外滩观景平台", nextStarted(mapPage).getDataString());

        // Event 3999 does not exist, so the page toasts 解析失败.
        launch(ActivityDetailActivity.class, started(a -> a.startActivityDetailActivity(3999, "不存在", null)));
        assertTrue(await(() -> "解析失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    private static ActivityInfoDetailActivity mapOf1001() {
        ScenicSpotDetailActivity spot = launch(ScenicSpotDetailActivity.class,
                started(a -> a.startSpotDetailActivity(1001, "上海迪士尼乐园", null)));
        // The address line is awaited so the location row is tapped only after the spot's data has
        // arrived.
        assertTrue(await(() -> shows(spot, "地址 : 浦东新区川沙镇黄赵路310号")));
        spot.findViewById(R.id.layout_hotel_location).performClick();
        return launch(ActivityInfoDetailActivity.class, nextStarted(spot));
    }

    @Test
    public void locationMapOpensAnotherMapApp() {
        ActivityInfoDetailActivity map = mapOf1001();
        assertEquals("地图", map.getActionbarTitleStr().toString());
        assertEquals(View.VISIBLE, map.findViewById(R.id.linear_map).getVisibility());
        map.findViewById(R.id.btn_other_map).performClick();
        Intent geo = nextStarted(map);
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertEquals("geo:31.144,121.657?q=上海迪士尼乐园", geo.getDataString());

        // With checkActivities(true), Robolectric resolves a started Intent only against
        // registered activities. The geo Intent then finds no map app, and the page shows
        // no_map_app_found.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        map.findViewById(R.id.btn_other_map).performClick();
        assertEquals(map.getString(R.string.no_map_app_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void routePlanningListsRoutesAndOpensOne() {
        ActivityInfoDetailActivity map = mapOf1001();
        map.findViewById(R.id.ll_walk_route).performClick();
        Intent route = nextStarted(map);
        assertEquals(RouteSearchActivity.class.getName(), route.getComponent().getClassName());
        launch(RouteSearchActivity.class, route);
        // Without a location fix, the search page toasts and plans nothing.
        assertEquals("无当前位置信息，无法规划路径", ShadowToast.getTextOfLatestToast());

        // with a fix the walk search goes to AMap; its answer (two routes) is handed back as AMap does
        App.getInstance().locationState = LocationState.Success;
        // setPoint takes 121.50 then 31.20, while the route's LatLonPoint below gives the same
        // place as (31.20, 121.50).
        App.setPoint(121.50, 31.20);
        RouteSearchActivity search = launch(RouteSearchActivity.class, route);
        WalkRouteResult result = new WalkRouteResult();
        List<WalkPath> paths = new ArrayList<>();
        // Builds two paths, each with one 1200 m step along a named road and a duration of 900,
        // from the fix toward the park.
        for (String road : new String[]{"申迪北路", "川沙路"}) {
            WalkStep step = new WalkStep();
            step.setRoad(road);
            step.setInstruction("沿" + road + "步行");
            step.setDistance(1200);
            step.setPolyline(Arrays.asList(new LatLonPoint(31.20, 121.50), new LatLonPoint(31.14, 121.65)));
            WalkPath path = new WalkPath();
            path.setSteps(Collections.singletonList(step));
            path.setDistance(1200);
            path.setDuration(900);
            paths.add(path);
        }
        result.setPaths(paths);
        search.onWalkRouteSearched(result, 1000);
        ListView routes = (ListView) search.findViewById(R.id.lv_route_result);
        assertEquals(2, routes.getAdapter().getCount());
        idleFor(100);
        // The route summary names the second path's road, 途经 川沙路.
        assertTrue(shows(search, "途经 川沙路"));
        // Position 1 is the second route, so the path page must show that route's step.
        routes.performItemClick(routes.getChildAt(1), 1, 1);
        Intent pathPage = nextStarted(search);
        assertEquals(PathActivity.class.getName(), pathPage.getComponent().getClassName());
        PathActivity shown = launch(PathActivity.class, pathPage);
        // The path page is given window focus by hand before its steps are read.
        shown.onWindowFocusChanged(true);
        idleFor(100);
        assertTrue(shows(shown, "沿川沙路步行"));
    }

    private static ScenicSpotDetailActivity spot1001() {
        ScenicSpotDetailActivity spot = launch(ScenicSpotDetailActivity.class,
                started(a -> a.startSpotDetailActivity(1001, "上海迪士尼乐园", null)));
        // Both a review and the nearby hotel must be shown before the spot is returned.
        assertTrue(await(() -> shows(spot, "烟花太美了，排队也值得") && shows(spot, "迪士尼玩具总动员酒店")));
        return spot;
    }

    @Test
    public void panoramaListsScenesAndOpensOne() {
        ScenicSpotDetailActivity spot = spot1001();
        // the panorama entry shows once its own request has answered
        assertTrue(await(() -> spot.findViewById(R.id.layout_panpic_click).isShown()));
        spot.findViewById(R.id.layout_panpic_click).performClick();
        PanpicActivity pan = launch(PanpicActivity.class, nextStarted(spot));
        idleFor(100);
        // Each scene row shows its name and its download size, e.g. 大小：12.5MB.
        assertTrue(text(pan), shows(pan, "奇幻童话城堡") && shows(pan, "明日世界") && shows(pan, "大小：12.5MB"));
        ((View) findText(pan.getWindow().getDecorView(), "明日世界").getParent()).findViewById(R.id.layoutbtn_item_experience).performClick();
        Intent web = nextStarted(pan);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.travelsite.example/pan/1001/tomorrowland",
                ((WebviewParameter) web.getSerializableExtra("webview_parameter")).getUrl());

        // Created with no extras, the panorama page toasts 参数错误 and finishes.
        PanpicActivity none = Robolectric.buildActivity(PanpicActivity.class, new Intent(spot, PanpicActivity.class)).create().get();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void albumShowsThePicturesOneByOne() {
        ScenicSpotDetailActivity spot = spot1001();
        // The spot's image pager counter starts at 1/3, the first of three pictures.
        assertTrue(shows(spot, "1/3"));
        ((ViewPager) spot.findViewById(R.id.vp_hotel_images)).getChildAt(0).performClick();
        // created only: the album page ends the process when it is destroyed
        DetailAlbumActivity album = Robolectric.buildActivity(DetailAlbumActivity.class, nextStarted(spot)).setup().get();
        assertTrue(shows(album, "1/3"));
        ((ViewPager) album.findViewById(R.id.viewpager_detail_album)).setCurrentItem(2);
        assertTrue(shows(album, "3/3"));

        // AlbumUtil's preferences are cleared, so the album opened next with no extras has no
        // pictures to show.
        AlbumUtil.getAlbumSp().edit().clear().commit();
        DetailAlbumActivity none = Robolectric.buildActivity(DetailAlbumActivity.class, new Intent(spot, DetailAlbumActivity.class)).create().get();
        assertEquals("没有可查看的图片", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    private static boolean clock() {
        // Always returns true after advancing 100 ms. Placed first in an &&, it moves time on each
        // poll of await without deciding the result.
        idleFor(100);
        return true;
    }

    @Test
    public void shareSendsTheTemplateToThePlatform() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScenicSpotDetailActivity spot = spot1001();
        // lastShare is cleared so the await cannot pass on a share left by an earlier test.
        UMShareAPI.lastShare = null;
        shareDialog(spot).findViewById(R.id.wechat_sharelayout).performClick();
        // the share picture comes through Picasso, which hands its results on by the clock
        assertTrue(await(() -> clock() && UMShareAPI.lastShare != null));
        // The recorded share starts with the platform name, then the title, then the templated
        // text with the lowest price, e.g. 399元起, and the spot's page address.
        assertTrue(UMShareAPI.lastShare, UMShareAPI.lastShare.startsWith("WEIXIN 上海迪士尼乐园 我在周边游看到上海迪士尼乐园，399元起 http://m.travelsite.example/zone/1001"));
        shareDialog(spot).findViewById(R.id.sina_sharelayout).performClick();
        // The SINA share replaces lastShare, so its platform prefix shows that the second tap went
        // through.
        assertTrue(await(() -> clock() && UMShareAPI.lastShare.startsWith("SINA")));
        assertTrue(UMShareAPI.lastShare, UMShareAPI.lastShare.contains("#周边游# 上海迪士尼乐园，399元起 http://m.travelsite.example/zone/1001"));

        // With WEIXIN marked uninstalled, the moments entry is refused by toast and nothing is
        // shared.
        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, false);
        shareDialog(spot).findViewById(R.id.wechatcircle_sharelayout).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    private static Dialog shareDialog(Activity page) {
        page.findViewById(R.id.actionbar_share).performClick();
        // The latest dialog must be a ShareDialog and showing, so an older dialog is never taken.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void serviceRowOpensTheChat() {
        ScenicSpotDetailActivity spot = spot1001();
        spot.findViewById(R.id.layout_service_call).performClick();
        Intent chat = nextStarted(spot);
        assertEquals(KF5ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat page, launched from the service row's Intent, greets the visitor.
        assertTrue(shows(launch(KF5ChatActivity.class, chat), "您好，访客"));
    }

    @Test
    public void phoneServiceCallsAfterThePermission() {
        MainActivity main = launch(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(2).select();
        idleFor(500);
        main.findViewById(R.id.layout_phone).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(screenText(ask.getWindow().getDecorView()).contains("确认拨打客服电话？"));
        findText(ask.getWindow().getDecorView(), "拨打").performClick();
        // the permission is asked for and refused
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The refusal is delivered by calling onRequestPermissionsResult by hand with
        // PERMISSION_DENIED, as the system would after the user declines.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("无法拨打电话，请在设备的设置中开启app的拨打电话权限", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission granted, the same two taps go straight to an ACTION_CALL Intent with
        // no request.
        main.findViewById(R.id.layout_phone).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打").performClick();
        Intent call = nextStarted(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number called is the app's R.string.phone_num resource.
        assertEquals("tel:" + main.getString(R.string.phone_num), call.getDataString());
    }

    @Test
    public void ticketProductShowsProductAndOthersThenBuys() {
        TicketProductDetailActivity page = launch(TicketProductDetailActivity.class,
                started(app -> AppPageDispatch.startTicketProductDetail(app, 5001)));
        assertTrue(await(() -> shows(page, "迪士尼一日票（成人）")));
        String shown = text(page);
        // The header shows the lowest price with 起 and the cash-back label.
        assertTrue(shown, shown.contains("¥399起") && shown.contains("返现5元"));
        assertTrue(shown, shown.contains("迪士尼一日票（儿童）") && shown.contains("迪士尼两日票"));
        page.findViewById(R.id.btn_product_buy).performClick();
        Intent order = nextStarted(page);
        assertEquals(TicketOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(5001, order.getIntExtra("product_id", 0));
        assertEquals(399.0, order.getDoubleExtra("DEFAULT_PRICE", 0), 0.001);

        TicketProductDetailActivity noId = launch(TicketProductDetailActivity.class,
                new Intent(App.getInstance(), TicketProductDetailActivity.class));
        assertEquals("缺少必要参数", ShadowToast.getTextOfLatestToast());
        assertTrue(noId.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void hotelProductPriceCalendarPicksADateForTheOrder() {
        HotelProductDetailActivity page = launch(HotelProductDetailActivity.class,
                started(app -> AppPageDispatch.startHotelProductDetail(app, 6001)));
        assertTrue(await(() -> shows(page, "迪士尼玩具总动员酒店")));
        String shown = text(page);
        // the hotel's other rooms, each under its room's name
        assertTrue(shown, shown.contains("玩具主题客房 - 主题客房+双人早餐") && shown.contains("家庭客房 - 家庭房含早") && !shown.contains("null"));
        // each note under its heading
        assertTrue(shown, shown.contains("退改说明\n入住前一天18点前可免费取消\n使用说明\n凭入住人身份证"));
        page.findViewById(R.id.btn_product_buy).performClick();
        // The first buy tap opens the price calendar for a result once it has prices, so the
        // request is awaited.
        assertTrue(await(() -> shadowOf(page).peekNextStartedActivityForResult() != null));
        Intent calendar = shadowOf(page).getNextStartedActivityForResult().intent;
        // The calendar receives the product's 60 price entries in its Intent, under
        // EXTRAS_KEY_PRICE_LIST.
        List<PriceDateBean> prices = (List<PriceDateBean>) calendar.getSerializableExtra("EXTRAS_KEY_PRICE_LIST");
        assertEquals(60, prices.size());
        // left without a date: buy opens the calendar again, not the order page
        page.findViewById(R.id.btn_product_buy).performClick();
        assertEquals(PriceCalendarAct.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The calendar Intent read after the first tap is the one launched, while the second tap's
        // request is only checked.
        PriceCalendarAct pick = launch(PriceCalendarAct.class, calendar);
        idleFor(500);
        String saturday = nextSaturday();
        DayLayout cell = day(pick.getWindow().getDecorView(), saturday);
        assertNotNull(cell);
        // The Saturday's cell shows its own price, ¥1180, on its price view.
        assertEquals("¥1180", cell.priceTextView.getText().toString());
        cell.performClick();
        // Picking a day finishes the calendar at once, with its result set.
        assertTrue(pick.isFinishing());
        shadowOf(page).receiveResult(calendar, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        Intent order = nextStarted(page);
        assertEquals(HotelFillOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(saturday, order.getStringExtra("SELECTED_DATE"));
        // ProductName joins the room type and the product with " - ".
        assertEquals("玩具主题客房 - 主题客房+双人早餐", order.getStringExtra("ProductName"));

        // a room with no date on sale
        HotelProductDetailActivity closed = launch(HotelProductDetailActivity.class,
                started(app -> AppPageDispatch.startHotelProductDetail(app, 6003)));
        assertTrue(await(() -> shows(closed, "朱家角水岸民宿")));
        closed.findViewById(R.id.btn_product_buy).performClick();
        // Product 6003 has no price list, so the buy tap toasts instead of opening the calendar.
        assertTrue(await(() -> "无法获取价格信息".equals(ShadowToast.getTextOfLatestToast())));

        // a package is valid over its days on sale
        HotelProductDetailActivity pack = launch(HotelProductDetailActivity.class,
                started(app -> AppPageDispatch.startHotelProductDetail(app, 6002)));
        // Validity runs from inDays(0) to inDays(89): today through 89 days later, 90 days
        // counting both ends.
        assertTrue(await(() -> shows(pack, "有效期：" + inDays(0) + " 至 " + inDays(89))));
    }
}
