/*
 * Covers the launcher's two paths, the guide and the main screen, with each test setting only the
 * preferences it needs. A returning start is set up by storing the current version code and an
 * expired cached ad: the launcher then opens MainActivity and starts LoadImageService, which, once
 * run, stores pages that point at Backend. With nothing stored, the launcher opens the guide
 * instead. The main-screen test waits on preference keys filled from backend answers, picks a
 * city, and checks back-press behaviour across the tabs.
 */
package com.torverex.zhoubianyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.torverex.zhoubianyou.activity.CitySelectActivity;
import com.torverex.zhoubianyou.activity.GuidePagesActivity;
import com.torverex.zhoubianyou.activity.MainActivity;
import com.torverex.zhoubianyou.activity.WelcomeActivity;
import com.torverex.zhoubianyou.service.LoadImageService;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The launcher, the first-run guide and the main tabs. */
public class StartTest extends AppTestBase {

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void openAppGoesToMainAfterTwoSeconds() {
        // Storing the current appVerisonCode sets up a returning start; the next test stores
        // nothing and gets the guide.
        prefs().edit().putInt("version", App.getInstance().appVerisonCode)
                .putString("welcome_pages", "[{\"fdUrl\":\"http://x/a.png\",\"fdStart\":\"2000-01-01 00:00:00\",\"fdStop\":\"2001-01-01 00:00:00\"}]")
                .putBoolean("welcome_image_cache_complete", true).commit();
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        // Nothing has started before the two-second delay runs out.
        assertEquals(null, nextStarted(welcome));
        idleFor(2100);
        // the cached ad ran out long ago, so no extra 3 s wait
        Intent next = nextStarted(welcome);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // the launcher also started the service that fetches the next ad from the server
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LoadImageService.class.getName(), service.getComponent().getClassName());
        // A started service is only recorded, so it is built from the recorded intent and
        // startCommand runs its work.
        Robolectric.buildService(LoadImageService.class, service).create().startCommand(0, 1);
        // The stored pages now contain Backend's address, showing the fetch reached it and its
        // answer was saved.
        assertTrue(await(() -> prefs().getString("welcome_pages", "").contains(Backend.address())));
    }

    @Test
    public void firstRunShowsGuideWhoseLastPageStartsMain() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        idleFor(2100);
        Intent next = nextStarted(welcome);
        assertEquals(GuidePagesActivity.class.getName(), next.getComponent().getClassName());

        GuidePagesActivity guide = launch(GuidePagesActivity.class, next);
        View start = guide.findViewById(R.id.btn_start);
        // The start button is not visible before the last page.
        assertFalse(start.getVisibility() == View.VISIBLE);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idleFor(500);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent main = nextStarted(guide);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The guide's intent flags MainActivity as opened for the first time.
        assertTrue(main.getBooleanExtra("isfirstopenapp", false));
    }

    @Test
    public void mainShowsThreeTabsAndHomeItemsFromBackend() {
        MainActivity main = launch(MainActivity.class, new Intent());
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tablayout);
        assertEquals(3, tabs.getTabCount());
        // The city list is fetched at start, and the test waits until it is cached under
        // allcitylist.
        assertTrue(await(() -> prefs().getString("allcitylist", null) != null));
        // pulled before any city is picked: the refresh ends
        KRefreshLayout refresh = (KRefreshLayout) main.findViewById(R.id.homepage_refreshLayout);
        refresh.startRefreshWithCallBack();
        // With no city picked yet, a pull must still end the refresh instead of leaving it
        // spinning.
        assertTrue(await(() -> !refresh.isRefreshing()));
        // no location here: the user picks the city, and the home page loads it
        CitySelectActivity select = launch(CitySelectActivity.class, new Intent());
        findText(select.getWindow().getDecorView(), "杭州").performClick();
        assertTrue(select.isFinishing());
        final ListView list = (ListView) main.findViewById(R.id.homepage_listview);
        // Items beyond the header and footer views show that home items for the picked city
        // arrived.
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        // A session key appears in preferences once the backend has answered.
        assertTrue(await(() -> prefs().getString("session", null) != null));

        // back on another tab returns home; on home the first back only warns
        idleFor(2500);
        tabs.getTabAt(2).select();
        // On tab 2, the first back press only returns to tab 0.
        main.onBackPressed();
        assertEquals(0, tabs.getSelectedTabPosition());
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_and_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press on home after the warning finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
