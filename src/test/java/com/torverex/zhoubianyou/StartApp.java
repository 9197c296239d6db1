/*
 * Drives a full start for inspection rather than for checking. It launches the welcome screen,
 * then in a loop idles, takes the activity the current screen started, launches it and prints its
 * text, until MainActivity appears; on the way it taps through the first-run guide. It then picks
 * a city on a directly launched city screen and selects each later tab, printing the main screen
 * after each settle. Output goes to standard out, and the test's own assertion fires only when a
 * screen opens nothing.
 */
package com.torverex.zhoubianyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.torverex.zhoubianyou.activity.CitySelectActivity;
import com.torverex.zhoubianyou.activity.MainActivity;
import com.torverex.zhoubianyou.activity.WelcomeActivity;

import org.junit.Test;

/**
 * The app's start, as its host does it: Robolectric creates App and launches WelcomeActivity with
 * the backend stand-in running, follows the screens it opens to MainActivity and prints what each
 * screen shows. With no location fix here, the city is picked on the city screen, as a user
 * would. Run it with the README's start command.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        print(screen);
        while (!(screen instanceof MainActivity)) {
            // 5200 ms exceeds the two-second welcome delay plus the three-second ad wait that
            // StartTest mentions, so the next screen has started whichever path the welcome screen
            // took.
            idleFor(5200);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                throw new AssertionError("nothing opened after " + screen.getClass().getSimpleName());
            }
            // The recorded intent is only a record, so its activity is launched here with that
            // intent and its extras.
            screen = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            settle();
            print(screen);
            // btn_start identifies the guide screen without a class check. After the click, the
            // loop's next round picks up the screen it started.
            if (screen.findViewById(R.id.btn_start) != null) {
                // the first-run guide: swipe to its last page and press its button
                android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.findViewById(R.id.viewpager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                idleFor(500);
                // performClick calls the listener directly, with no hit test, unlike
                // ScreenWalkTest's tap.
                screen.findViewById(R.id.btn_start).performClick();
            }
        }
        // screen now holds MainActivity. The city screen is launched beside it, and the main
        // screen printed afterwards shows the city's effect.
        Activity cities = launch(CitySelectActivity.class, new Intent());
        print(cities);
        findText(cities.getWindow().getDecorView(), "上海").performClick();
        settle();
        print(screen);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.main_tablayout);
        // Tab 0 is already selected when the main screen opens, so selection starts at 1.
        for (int i = 1; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            settle();
            print(screen);
        }
    }

    /** Lets the network answer and the screen update (scrolls, animations) for a few seconds. */
    private static void settle() throws InterruptedException {
        // 60 rounds of a 50 ms scheduler idle plus a 50 ms real sleep give about three seconds of
        // each, so background threads really run and can answer.
        for (int i = 0; i < 60; i++) {
            idleFor(50);
            Thread.sleep(50);
        }
    }

    private static void print(Activity screen) {
        System.out.println("==== " + screen.getClass().getSimpleName() + " ====");
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.main_tablayout);
        if (tabs != null) {
            StringBuilder line = new StringBuilder("tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                line.append(" [").append(screenText(tabs.getTabAt(i).getCustomView()).trim()).append(']');
            }
            System.out.println(line);
        }
        if (!(screen instanceof MainActivity)) {
            System.out.println(screenText(screen.getWindow().getDecorView()));
            return;
        }
        // the tab page on screen only
        for (android.support.v4.app.Fragment page : ((MainActivity) screen).getSupportFragmentManager().getFragments()) {
            // getFragments may hold null entries. Only the page with its user-visible hint set is
            // the current tab, so the other tab pages are left out of the output.
            if (page != null && page.getUserVisibleHint() && page.getView() != null) {
                System.out.println(screenText(page.getView()));
            }
        }
    }
}
