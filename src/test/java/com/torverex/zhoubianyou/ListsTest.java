package com.torverex.zhoubianyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torverex.zhoubianyou.activity.ActivityDetailActivity;
import com.torverex.zhoubianyou.activity.ArroundCityActivity;
import com.torverex.zhoubianyou.activity.ChannelActListActivity;
import com.torverex.zhoubianyou.activity.ChannelHotelListActivity;
import com.torverex.zhoubianyou.activity.ChannelSpotListActivity;
import com.torverex.zhoubianyou.activity.ChannelTuanListActivity;
import com.torverex.zhoubianyou.activity.CitySelectActivity;
import com.torverex.zhoubianyou.activity.DiscoverRecommendActivity;
import com.torverex.zhoubianyou.activity.HotelProductDetailActivity;
import com.torverex.zhoubianyou.activity.InlocalActivity;
import com.torverex.zhoubianyou.activity.LeaderboardActivity;
import com.torverex.zhoubianyou.activity.MainActivity;
import com.torverex.zhoubianyou.activity.NavigationActivity;
import com.torverex.zhoubianyou.activity.NearbyMapActivity;
import com.torverex.zhoubianyou.activity.OperateListActivity;
import com.torverex.zhoubianyou.activity.OperateListBigImgActivity;
import com.torverex.zhoubianyou.activity.ScenicSpotDetailActivity;
import com.torverex.zhoubianyou.activity.SpotTicketForCityActivity;
import com.torverex.zhoubianyou.activity.WebViewActivity;
import com.torverex.zhoubianyou.entity.CityParameter;
import com.torverex.zhoubianyou.entity.WebviewParameter;
import com.torverex.zhoubianyou.fragment.DiscoverRecommendCityActivityFragment;
import com.torverex.zhoubianyou.fragment.DiscoverRecommendHotelFragment;
import com.torverex.zhoubianyou.fragment.DiscoverRecommendInnFragment;
import com.torverex.zhoubianyou.fragment.DiscoverRecommendTuanFragment;
import com.torverex.zhoubianyou.fragment.NearbyCitySpotFragment;
import com.torverex.zhoubianyou.fragment.SpotForCityFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The local page, the channel and recommendation lists, the map and guide maps. */
public class ListsTest extends AppTestBase {

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until the recycler view holds at least so many items, and lays it out. */
    private static RecyclerView items(Activity a, int id, int atLeast) {
        final RecyclerView rv = (RecyclerView) a.findViewById(id);
        assertTrue(await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= atLeast));
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The texts of every row the list's adapter makes, one row a line. */
    private static String rows(AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(screenText(list.getAdapter().getView(i, null, list)).replace('\n', ' ')).append('\n');
        }
        return out.toString();
    }

    /** Waits until the list shows at least so many rows that hold the text, and returns its rows. */
    private static String rows(Activity a, int id, int atLeast, String text) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= atLeast && rows(list).contains(text)));
        return rows(list);
    }

    /** The local page of the given city, as the app opens it for a nearby city. */
    private static InlocalActivity localPage(int cityId, String name) {
        InlocalActivity local = launch(InlocalActivity.class, new Intent().putExtra("global_cityparameter", new CityParameter(cityId, name)));
        idleFor(200);
        return local;
    }

    /** Taps the row with the text in the latest shown pop-up list. */
    private static void pickInPopup(String text) {
        PopupWindow pop = popUp();
        assertTrue(pop.isShowing());
        ListView list = (ListView) pop.getContentView().findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (screenText(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.performItemClick(null, i, i);
                idleFor(400);
                return;
            }
        }
        throw new AssertionError("no " + text + " in the pop-up");
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    @Test
    public void localPageShowsCityListsAndOpensNearbyCity() {
        MainActivity main = home("上海");
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(1).select();
        // the chart's titles come from the server's local channel; the newest events below it
        assertTrue(await(() -> findText(root(main), "民宿") != null && findText(root(main), "外滩灯光音乐节") != null
                && findText(root(main), "古镇夜市") != null));
        RecyclerView ranking = items(main, R.id.rv_spot_ranking_title, 2);
        assertTrue(await(() -> screenText(ranking).contains("上海迪士尼乐园") && screenText(ranking).contains("朱家角古镇")));
        RecyclerView nearby = items(main, R.id.rv_nearby_target_content, 2);
        nearby.getChildAt(0).performClick();
        InlocalActivity local = follow(main, InlocalActivity.class);
        idleFor(200);
        assertTrue(await(() -> findText(root(local), "苏州") != null));
        RecyclerView spots = items(local, R.id.rv_spot_ranking_title, 1);
        assertTrue(await(() -> screenText(spots).contains("拙政园")));

        // a city the server doesn't know: its nearby list fails
        launch(InlocalActivity.class, new Intent().putExtra("global_cityparameter", new CityParameter(999, "火星")));
        idleFor(200);
        assertTrue(await(() -> "获取失败 :10002".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void nearbyCitiesListOpensTheLocalPage() {
        InlocalActivity local = launch(InlocalActivity.class, new Intent().putExtra("global_cityparameter", new CityParameter(236, "上海")));
        idleFor(200);
        // the row pulls on to the whole list only when there are more than six
        RecyclerView row = items(local, R.id.rv_nearby_target_content, 6);
        row.scrollBy(100000, 0);
        View pull = local.findViewById(R.id.hpl_nearby_target_content);
        long at = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, -400}, {MotionEvent.ACTION_UP, -400}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(at, at, e[0], e[1], 20, 0));
        }
        idleFor(100);
        ArroundCityActivity around = follow(local, ArroundCityActivity.class);
        RecyclerView cities = items(around, R.id.recycleview_content, 7);
        assertTrue(screenText(cities).contains("嘉兴"));
        cities.getChildAt(1).performClick();
        InlocalActivity next = follow(around, InlocalActivity.class);
        assertEquals("嘉兴", ((TextView) next.findViewById(R.id.tv_header_city_name)).getText().toString());

        ArroundCityActivity none = launch(ArroundCityActivity.class, new Intent());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void spotChannelListsTheCitysSpotsAndSortsThem() {
        Intent open = nextStartedIntent(localPage(236, "上海"), R.id.ll_chart_spot);
        assertEquals(ChannelSpotListActivity.class.getName(), open.getComponent().getClassName());
        // while the subjects are still loading (here: no network), the subject filter can't open
        String backend = System.getProperty("zby.backend");
        System.setProperty("zby.backend", "http://127.0.0.1:9");
        try {
            ChannelSpotListActivity offline = launch(ChannelSpotListActivity.class, open);
            idleFor(500);
            offline.findViewById(R.id.ll_filtrate_subject).performClick();
            assertTrue(ShadowToast.showedToast("筛选数据加载中..."));
        } finally {
            System.setProperty("zby.backend", backend);
        }

        ChannelSpotListActivity spots = launch(ChannelSpotListActivity.class, open);
        // a row counts the reviews its page lists
        assertTrue(rows(spots, R.id.listView, 3, "上海野生动物园").contains("3.7分 3条点评"));
        spots.findViewById(R.id.ll_filtrate_sort).performClick();
        pickInPopup("低价优先");
        AdapterView<?> list = (AdapterView<?>) spots.findViewById(R.id.listView);
        assertTrue(await(() -> inOrder(rows(list), "朱家角古镇", "上海野生动物园", "上海迪士尼乐园")));
        assertEquals("低价优先", ((TextView) spots.findViewById(R.id.tv_sort_text)).getText().toString());
        // 返现: the spots with a cashback ticket, tagged so
        spots.findViewById(R.id.ll_filtrate_type).performClick();
        View offers = shown(popUp());
        clickText(offers, "返现");
        clickText(offers, "确定");
        assertTrue(await(() -> rows(list).contains("上海迪士尼乐园") && !rows(list).contains("朱家角古镇")));
        assertTrue(rows(list), rows(list).contains("返现"));
    }

    @Test
    public void hotelChannelFiltersByPlace() {
        ChannelHotelListActivity hotels = follow(tap(localPage(236, "上海"), R.id.ll_chart_hotel), ChannelHotelListActivity.class);
        rows(hotels, R.id.listView, 2, "外滩江景酒店");
        assertTrue(rows(hotels, R.id.listView, 2, "迪士尼玩具总动员酒店").contains("外滩江景酒店"));
        // the place filter comes from the server: the city's districts and trading areas
        assertTrue(await(() -> popUp() != null || !hotels.findViewById(R.id.ll_filtrate_area).performClick()));
        View pop = shown(popUp());
        assertTrue(await(() -> findText(pop, "商圈") != null && findText(pop, "黄浦区") != null));
        clickText(pop, "黄浦区");
        pop.findViewById(R.id.tv_pop_confirm).performClick();
        AdapterView<?> list = (AdapterView<?>) hotels.findViewById(R.id.listView);
        assertTrue(await(() -> rows(list).contains("外滩江景酒店") && !rows(list).contains("迪士尼")));
    }

    @Test
    public void packageChannelOpensAProduct() {
        ChannelTuanListActivity packages = follow(tap(localPage(236, "上海"), R.id.ll_chart_group), ChannelTuanListActivity.class);
        String shown = rows(packages, R.id.listView, 2, "江景房+浦江游船套餐");
        assertTrue(shown, shown.contains("一晚住宿+两张乐园门票套餐"));
        AdapterView<?> list = (AdapterView<?>) packages.findViewById(R.id.listView);
        // dearest first by the packages' prices (the hotels' own go the other way)
        packages.findViewById(R.id.ll_filtrate_sort).performClick();
        pickInPopup("高价优先");
        assertTrue(await(() -> inOrder(rows(list), "一晚住宿+两张乐园门票套餐", "江景房+浦江游船套餐")));
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.layout_item_include_1).performClick();
        Intent product = nextStarted(packages);
        assertEquals(HotelProductDetailActivity.class.getName(), product.getComponent().getClassName());
    }

    @Test
    public void eventChannelListsEventsAndOpensOne() {
        ChannelActListActivity events = follow(tap(localPage(236, "上海"), R.id.ll_chart_activity), ChannelActListActivity.class);
        String shown = rows(events, R.id.listView, 4, "古镇夜市");
        assertTrue(shown, shown.contains("外滩灯光音乐节") && shown.contains("亲子自然探索营"));
        ListView list = (ListView) events.findViewById(R.id.listView);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals(ActivityDetailActivity.class.getName(), nextStarted(events).getComponent().getClassName());
    }

    @Test
    public void recommendListFiltersByPlaceAndOpensTheMap() {
        launch(MainActivity.class, new Intent());
        CitySelectActivity select = launch(CitySelectActivity.class, new Intent().putExtra("cityselect_getdatatype", 3));
        assertTrue(await(() -> findText(root(select), "上海") != null));
        findText(root(select), "上海").performClick();
        DiscoverRecommendActivity recommend = follow(select, DiscoverRecommendActivity.class);
        // the spots of the city and the cities around
        String shown = rows(recommend, R.id.discoverrecommend_loadmorelistview, 3, "乌镇西栅");
        assertTrue(shown, shown.contains("拙政园") && shown.contains("朱家角古镇"));
        GridView filters = (GridView) recommend.findViewById(R.id.discoverrecommend_gridview_filter);
        AdapterView<?> list = (AdapterView<?>) recommend.findViewById(R.id.discoverrecommend_loadmorelistview);
        // 今日可订: a spot with no product on sale today goes
        assertTrue(shown, shown.contains("良渚古城遗址公园"));
        filters.performItemClick(null, 0, 0);
        assertTrue(await(() -> rows(list).contains("拙政园") && !rows(list).contains("良渚古城遗址公园")));
        pick(dialogOf(filters, 1), R.id.fliterplace_citylistview, "嘉兴");
        assertTrue(await(() -> rows(list).contains("乌镇西栅") && !rows(list).contains("拙政园")));
        // a district of the city, then a spot type in the filter's second column
        Dialog places = dialogOf(filters, 1);
        ((TabLayout) places.findViewById(R.id.fliterplace_tablayout)).getTabAt(1).select();
        pick(places, R.id.fliterplace_distinationgridview, "浦东新区");
        assertTrue(await(() -> rows(list).contains("上海迪士尼乐园") && !rows(list).contains("乌镇西栅")));
        Dialog filter = dialogOf(filters, 2);
        pick(filter, R.id.flitersort_listview_navigation, "类型");
        pick(filter, R.id.flitersort_listview_content, "自然风光");
        filter.findViewById(R.id.flitersort_confirm_text).performClick();
        assertTrue(await(() -> rows(list).contains("上海野生动物园") && !rows(list).contains("上海迪士尼乐园")));

        // the other tabs: hotels, group buys and inns of the cities around, the city's events
        TabLayout tabs = (TabLayout) recommend.findViewById(R.id.tablayout_discoverrecommend);
        Class<?>[] pages = {DiscoverRecommendHotelFragment.class, DiscoverRecommendTuanFragment.class,
                DiscoverRecommendInnFragment.class, DiscoverRecommendCityActivityFragment.class};
        String[] first = {"西湖国宾馆", "湖景双人下午茶套餐", "乌镇枕水客栈", "外滩灯光音乐节"};
        for (int i = 0; i < pages.length; i++) {
            tabs.getTabAt(i + 1).select();
            idleFor(500);
            rowsIn(recommend, pages[i], R.id.discoverrecommend_loadmorelistview, 1, first[i]);
        }

        // the hotels by the price and level their labels name, cheapest first
        tabs.getTabAt(1).select();
        idleFor(500);
        filter = dialogOf(filters, 2);
        pick(filter, R.id.flitersort_listview_content, "1000元以上");
        pick(filter, R.id.flitersort_listview_navigation, "星级");
        pick(filter, R.id.flitersort_listview_content, "五星级");
        filter.findViewById(R.id.flitersort_confirm_text).performClick();
        pick(dialogOf(filters, 3), R.id.flitercustom_listview, "价格最低");
        AdapterView<?> hotels = listIn(recommend, DiscoverRecommendHotelFragment.class, R.id.discoverrecommend_loadmorelistview);
        assertTrue(rows(hotels), await(() -> inOrder(rows(hotels), "外滩江景酒店", "西湖国宾馆") && !rows(hotels).contains("迪士尼")));

        recommend.findViewById(R.id.actionbar_right).performClick();
        assertEquals(NearbyMapActivity.class.getName(), nextStarted(recommend).getComponent().getClassName());

        DiscoverRecommendActivity none = launch(DiscoverRecommendActivity.class, new Intent());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void serverConfiguredListsShowTheirRulesPicks() {
        MainActivity main = home("上海");
        RecyclerView topics = (RecyclerView) main.findViewById(R.id.homepage_top_productrecyclerview);
        assertTrue(await(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() >= 4));
        while (nextStarted(main) != null) {
            // the location permission request
        }

        OperateListActivity plain = launch(OperateListActivity.class, ruleListOpenedBy(main, topics, 1, OperateListActivity.class));
        String shown = rows(plain, R.id.listView, 4, "乌镇西栅");
        assertTrue(shown, shown.contains("朱家角古镇") && shown.contains("拙政园") && shown.contains("小桥流水人家"));
        // the next page asks for page 2, which holds no more rows: none is listed twice
        int count = ((AdapterView<?>) plain.findViewById(R.id.listView)).getAdapter().getCount();
        plain.onLoadingMore();
        assertTrue(await(AppTestBase::requestsDone));
        assertEquals(count, ((AdapterView<?>) plain.findViewById(R.id.listView)).getAdapter().getCount());

        LeaderboardActivity board = launch(LeaderboardActivity.class, ruleListOpenedBy(main, topics, 2, LeaderboardActivity.class));
        AdapterView<?> ranking = (AdapterView<?>) board.findViewById(R.id.leaderboard_loadmorelistview);
        assertTrue(await(() -> ranking.getAdapter() != null && inOrder(rows(ranking), "上海迪士尼乐园", "上海野生动物园", "朱家角古镇")));

        OperateListBigImgActivity big = launch(OperateListBigImgActivity.class, ruleListOpenedBy(main, topics, 3, OperateListBigImgActivity.class));
        shown = rows(big, R.id.listView, 3, "外滩江景酒店");
        assertTrue(shown, shown.contains("朱家角水岸民宿") && !shown.contains("西湖国宾馆"));

        // as on a device, a screen that finishes in onCreate is not resumed
        OperateListActivity none = Robolectric.buildActivity(OperateListActivity.class, new Intent()).create().get();
        assertEquals("列表对象缺失", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void guideMapsByCityOpenTheMapPage() {
        // the home chart's "navlist" entry starts the page with a plain Intent; the user's city
        // first, the cities around it after
        home("上海");
        NavigationActivity guide = launch(NavigationActivity.class, new Intent());
        RecyclerView cities = items(guide, R.id.recycleview_nav, 4);
        assertTrue(screenText(cities).startsWith("上海") && screenText(cities).contains("嘉兴"));
        RecyclerView groups = items(guide, R.id.recycleview_content, 1);
        assertTrue(screenText(groups).contains("浦东新区"));
        GridView maps = (GridView) groups.getChildAt(0).findViewById(R.id.gridview_nav_content);
        String shown = rows(maps);
        assertTrue(shown, shown.contains("上海迪士尼乐园") && shown.contains("上海野生动物园"));
        maps.performItemClick(null, 1, 1);
        Intent web = nextStarted(guide);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(((WebviewParameter) web.getSerializableExtra("webview_parameter")).getUrl().endsWith("/zone/1003/map"));

        clickText(cities, "杭州");
        assertTrue(screenText(items(guide, R.id.recycleview_content, 1)).contains("西湖区"));
    }

    @Test
    public void spotTicketsInTheCityAndAround() {
        // the home chart's "zonelistcity" entry (its column dispatch: ColumnDispatchTest)
        MainActivity main = launch(MainActivity.class, new Intent());
        AppPageDispatch.startSpotTicketForCity(main, 0, new CityParameter(236, "上海"));
        SpotTicketForCityActivity tickets = follow(main, SpotTicketForCityActivity.class);
        String shown = rowsIn(tickets, SpotForCityFragment.class, 3, "上海野生动物园");
        assertTrue(shown, shown.contains("朱家角古镇") && !shown.contains("拙政园"));
        ((TabLayout) tickets.findViewById(R.id.tablayout_spot_city)).getTabAt(1).select();
        idleFor(500);
        shown = rowsIn(tickets, NearbyCitySpotFragment.class, 3, "乌镇西栅");
        assertTrue(shown, shown.contains("拙政园") && shown.contains("西湖游船") && !shown.contains("朱家角古镇"));
    }

    /** MainActivity with the city picked on the city screen, its home page loading. */
    private static MainActivity home(String city) {
        MainActivity main = launch(MainActivity.class, new Intent());
        assertTrue(await(() -> main.getSharedPreferences(main.getPackageName() + "_preferences", 0).getString("allcitylist", null) != null));
        findText(root(launch(CitySelectActivity.class, new Intent())), city).performClick();
        return main;
    }

    /** The rows of the list in the screen's fragment of that type, once it holds the text. */
    private static String rowsIn(FragmentActivity a, Class<?> type, int atLeast, String text) {
        return rowsIn(a, type, R.id.my_listview, atLeast, text);
    }

    private static String rowsIn(FragmentActivity a, Class<?> type, int id, int atLeast, String text) {
        AdapterView<?> list = listIn(a, type, id);
        boolean ok = await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= atLeast && rows(list).contains(text));
        assertTrue(type.getSimpleName() + ": " + (list.getAdapter() == null ? "no adapter" : rows(list)), ok);
        return rows(list);
    }

    private static AdapterView<?> listIn(FragmentActivity a, Class<?> type, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (AdapterView<?>) f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the filter bar's slot until its dialog shows (taps wait while the list loads). */
    private static Dialog dialogOf(GridView filters, int slot) {
        assertTrue(await(() -> {
            filters.performItemClick(null, slot, slot);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the row with the text in the dialog's list. */
    private static void pick(Dialog d, int id, String text) {
        AdapterView<?> list = (AdapterView<?>) d.findViewById(id);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (screenText(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + rows(list));
    }

    @Test
    public void nearbyMapShowsTheCitysPlacesAsCards() {
        // the app may locate, and is still waiting for its first fix
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = home("上海");
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(1).select();
        assertTrue(await(() -> findText(root(main), "外滩灯光音乐节") != null));
        while (nextStarted(main) != null) {
            // the pages opened so far
        }
        NearbyMapActivity map = follow(tap(main, R.id.rl_inlocal_find_arround), NearbyMapActivity.class);
        map.findViewById(R.id.iv_my_location).performClick();
        assertEquals("正在获取位置信息……", ShadowToast.getTextOfLatestToast());
        ViewPager cards = (ViewPager) map.findViewById(R.id.detail_viewpager);
        assertTrue(await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() >= 5));
        idleFor(500);
        String shown = screenText(cards);
        assertTrue(shown, shown.contains("上海迪士尼乐园"));
        cards.getChildAt(0).performClick();
        assertEquals(ScenicSpotDetailActivity.class.getName(), nextStarted(map).getComponent().getClassName());
    }

    /** Taps the home topic card at the position and returns the list page its rule opens. */
    private static Intent ruleListOpenedBy(MainActivity main, RecyclerView topics, int position, Class<?> page) {
        RecyclerView.Adapter cards = topics.getAdapter();
        RecyclerView.ViewHolder card = cards.createViewHolder(topics, cards.getItemViewType(position));
        cards.bindViewHolder(card, position);
        card.itemView.performClick();
        Intent[] started = new Intent[1];
        assertTrue(await(() -> (started[0] = nextStarted(main)) != null));
        assertEquals(page.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Taps the item that shows the text: the text view or the nearest parent that takes taps. */
    private static void clickText(View root, String text) {
        View v = findText(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static boolean inOrder(String text, String... names) {
        for (int i = 1; i < names.length; i++) {
            if (text.indexOf(names[i - 1]) < 0 || text.indexOf(names[i - 1]) > text.indexOf(names[i])) {
                return false;
            }
        }
        return true;
    }

    /** Taps the view and returns the activity. */
    private static <T extends Activity> T tap(T a, int id) {
        a.findViewById(id).performClick();
        return a;
    }

    private static PopupWindow popUp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The pop-up's content, measured and laid out as on a phone screen. */
    private static View shown(PopupWindow pop) {
        assertTrue(pop.isShowing());
        View v = pop.getContentView();
        idleFor(400);
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** Taps the view and returns the Intent it started. */
    private static Intent nextStartedIntent(Activity a, int id) {
        a.findViewById(id).performClick();
        return nextStarted(a);
    }
}
