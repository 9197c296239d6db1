/*
 * Exercises BaseActivity.startColumnDetail through a launched AboutUsActivity that only serves as
 * host. item builds a result from a type, id and url. open dispatches it with 杭州 as the city,
 * asserts a true return and that the next started intent names the expected activity, and returns
 * that intent so the test can check its extras. The tests cover each known type and key, the
 * invalid-input toasts, and type 7, whose page starts only later, so the test waits for it.
 */
package com.torverex.zhoubianyou.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torverex.zhoubianyou.AppTestBase;
import com.torverex.zhoubianyou.activity.AboutUsActivity;
import com.torverex.zhoubianyou.activity.ActivityDetailActivity;
import com.torverex.zhoubianyou.activity.DiscoverRecommendActivity;
import com.torverex.zhoubianyou.activity.HotelDetailActivity;
import com.torverex.zhoubianyou.activity.LeaderboardActivity;
import com.torverex.zhoubianyou.activity.NavigationActivity;
import com.torverex.zhoubianyou.activity.OperateListActivity;
import com.torverex.zhoubianyou.activity.OperateListBigImgActivity;
import com.torverex.zhoubianyou.activity.ScenicSpotDetailActivity;
import com.torverex.zhoubianyou.activity.SpotTicketForCityActivity;
import com.torverex.zhoubianyou.activity.WebViewActivity;
import com.torverex.zhoubianyou.entity.CityParameter;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DiscoverParameter;
import com.torverex.zhoubianyou.entity.OperateListParameter;
import com.torverex.zhoubianyou.entity.SpotTicketForCityParameter;
import com.torverex.zhoubianyou.entity.WebviewParameter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Column dispatch: BaseActivity.startColumnDetail sends a server-driven item to a page by its type. */
public class ColumnDispatchTest extends AppTestBase {

    private BaseActivity page;
    /**
     * Every dispatch passes city 237, and the list pages check that 237 reaches their parameter.
     */
    private final CityParameter hangzhou = new CityParameter(237, "杭州");

    @Before
    public void openPage() {
        // A fresh host for each test starts with no recorded intents.
        page = launch(AboutUsActivity.class, new Intent());
    }

    private static ConditonSearchResult item(int type, int id, String url) {
        ConditonSearchResult r = new ConditonSearchResult();
        r.setType(type);
        r.setId(id);
        r.setName("条目" + id);
        r.setUrl(url);
        return r;
    }

    /** Dispatches the item and returns the page it started (asserting it reported a start). */
    private Intent open(int type, int id, String url, Class<?> expected) {
        assertTrue(page.startColumnDetail(item(type, id, url), hangzhou, null));
        // Each open takes exactly one started intent, which lets the null check at the end show
        // that the unknown items started nothing.
        Intent next = nextStarted(page);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void eachTypeOpensItsPage() {
        // Type 1 passes the id as zoneId and its own type as zoneType.
        Intent spot = open(1, 1101, null, ScenicSpotDetailActivity.class);
        assertEquals(1101, spot.getIntExtra("zoneId", 0));
        assertEquals(1, spot.getIntExtra("zoneType", 0));
        assertEquals(2101, open(2, 2101, null, HotelDetailActivity.class).getIntExtra("zoneId", 0));
        // Types 2 and 12 both open hotel detail with the id as zoneId.
        assertEquals(2301, open(12, 2301, null, HotelDetailActivity.class).getIntExtra("zoneId", 0));
        assertEquals(3001, open(3, 3001, null, ActivityDetailActivity.class).getIntExtra("activityid", 0));

        // web types: only 5 gets the stats parameters
        WebviewParameter web = (WebviewParameter) open(4, 0, "http://h5.example/a?x=1", WebViewActivity.class)
                .getSerializableExtra("webview_parameter");
        // Type 4 passes the url unchanged.
        assertEquals("http://h5.example/a?x=1", web.getUrl());
        web = (WebviewParameter) open(5, 0, "http://h5.example/a?x=1", WebViewActivity.class)
                .getSerializableExtra("webview_parameter");
        // Type 5 appends the stats parameters with & because the url already has a query; they
        // start with userID and end with the platform.
        assertTrue(web.getUrl(), web.getUrl().startsWith("http://h5.example/a?x=1&userID="));
        assertTrue(web.getUrl(), web.getUrl().endsWith("&platform=android"));
        // Type 6 also opens the web page, with no check on its url.
        open(6, 0, "http://h5.example/b", WebViewActivity.class);

        // native pages by key
        DiscoverParameter hotels = open(11, 0, "hotellist", DiscoverRecommendActivity.class)
                .getParcelableExtra("discoverrecommend_parameter");
        // The key sets the first selected item, 1 for hotellist and 0 for zonelist, and the city
        // travels inside the parameter.
        assertEquals(1, hotels.getSelectItem());
        assertEquals(237, hotels.getCityParameter().getCityId());
        assertEquals(0, ((DiscoverParameter) open(11, 0, "zonelist", DiscoverRecommendActivity.class)
                .getParcelableExtra("discoverrecommend_parameter")).getSelectItem());
        open(11, 0, "navlist", NavigationActivity.class);
        SpotTicketForCityParameter around = (SpotTicketForCityParameter) open(11, 0, "zonelistaround", SpotTicketForCityActivity.class)
                .getSerializableExtra("spotticket_forcityparameter");
        // zonelistaround selects item 1 and zonelistcity item 0.
        assertEquals(1, around.getSelectItem());
        assertEquals(0, ((SpotTicketForCityParameter) open(11, 0, "zonelistcity", SpotTicketForCityActivity.class)
                .getSerializableExtra("spotticket_forcityparameter")).getSelectItem());

        // a type or key the app doesn't know opens nothing
        assertFalse(page.startColumnDetail(item(8, 1101, null), hangzhou, null));
        assertFalse(page.startColumnDetail(item(11, 0, "nosuchpage"), hangzhou, null));
        assertNull(nextStarted(page));
    }

    @Test
    public void itemWithoutIdOrKeyOpensNothingAndSaysInvalid() {
        // Types 1, 2, 3 and 7 need an id, and an id of 0 counts as missing.
        for (int type : new int[]{1, 2, 3, 7}) {
            // Toasts are reset each round so the assertion reads this round's toast, not an
            // earlier one.
            ShadowToast.reset();
            page.startColumnDetail(item(type, 0, null), hangzhou, null);
            assertEquals("type " + type, "参数不合法", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // Type 11 needs a non-empty key, and an empty url fails even with an id set.
        assertFalse(page.startColumnDetail(item(11, 1101, ""), hangzhou, null));
        assertEquals("参数不合法", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Type 4 with an empty url shows the bad-url message instead.
        page.startColumnDetail(item(4, 1, ""), hangzhou, null);
        assertEquals("Url地址不合法", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(page));
    }

    @Test
    public void ruleItemOpensTheListStyleOfItsRule() {
        // Rule ids 71 to 74 must open the style at the same index, so the list style depends on
        // the rule looked up by its id.
        Class<?>[] styles = {OperateListActivity.class, DiscoverRecommendActivity.class, LeaderboardActivity.class, OperateListBigImgActivity.class};
        for (int i = 0; i < styles.length; i++) {
            page.startColumnDetail(item(7, 71 + i, null), hangzhou, null);
            // Type 7 starts its page only later, so the test polls with peek, which leaves the
            // intent for nextStarted.
            assertTrue(await(() -> shadowOf(page).peekNextStartedActivity() != null));
            Intent list = nextStarted(page);
            assertEquals(styles[i].getName(), list.getComponent().getClassName());
            // The DiscoverRecommendActivity style carries the rule id in a parcelable
            // DiscoverParameter, and the others carry an OperateListParameter under
            // search_ruleinfo.
            assertEquals(71 + i, i == 1 ? ((DiscoverParameter) list.getParcelableExtra("discoverrecommend_parameter")).getSearchId()
                    : ((OperateListParameter) list.getSerializableExtra("search_ruleinfo")).getSearchId());
        }
    }
}
