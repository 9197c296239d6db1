/*
 * Walks the app by simulated touch: launcher, guide, city choice, every main tab, the tips and
 * phone dialogs, the avatar page, and a channel list with its sort popup and first row's page.
 * Every touch goes through tap. It scrolls the control into view, checks the whole screen,
 * hit-tests to confirm the touch lands on the control, then sends down and up events and settles.
 * Each screen a tap starts goes through opened, which takes the recorded intent, launches that
 * activity, settles it and checks it. check requires every visible clickable view to have a size,
 * and outside scrolling containers to lie on screen and be reachable.
 */
package com.torverex.zhoubianyou;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.torverex.zhoubianyou.activity.CitySelectActivity;
import com.torverex.zhoubianyou.activity.MainActivity;
import com.torverex.zhoubianyou.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app from its start on a 360 x 740 dp phone, by touch: the guide, the city, the three tabs,
 * sign-in, a channel list with its filter and a row's page, and dialogs. On each screen every control shown has a
 * size, lies on the screen and is the view that a touch on its middle reaches.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppTestBase {

    @Test
    public void eachWayInShowsControlsThatATouchReaches() throws ClassNotFoundException {
        // 2100 ms covers the welcome screen's two-second delay, the same wait StartTest uses,
        // before the next screen is read.
        Activity guide = opened(launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)), 2100);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // The start button shows only on the last guide page, so the pager jumps there and gets
        // 500 ms to settle before the tap.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idleFor(500);
        tap(guide.findViewById(R.id.btn_start));
        // A wait of 0 is enough because tap has already settled the screen after the click.
        MainActivity main = (MainActivity) opened(guide, 0);
        // The city screen is launched directly, as no location fix exists here, and tapping a city
        // must finish it.
        Activity cities = launch(CitySelectActivity.class, new Intent());
        check(cities.getWindow().getDecorView());
        tap(findText(cities.getWindow().getDecorView(), "上海"));
        assertTrue(cities.isFinishing());

        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tablayout);
        // Tabs are visited from last to first, so the loop ends with tab 0 selected and the next
        // taps find their views on that page.
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            tap(tabs.getTabAt(i).getCustomView());
            assertTrue(tabs.getTabAt(i).isSelected());
            check(main.getWindow().getDecorView());
        }
        tap(main.findViewById(R.id.iv_home_tips));
        // The close control is looked up in the dialog's own window, and tap checks that window
        // through the control's root view.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.itv_dialog_close));

        tap(tabs.getTabAt(2).getCustomView());
        tap(main.findViewById(R.id.layout_phone));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tips_btncancel));
        tap(main.findViewById(R.id.my_avater));
        opened(main, 0);

        tap(tabs.getTabAt(1).getCustomView());
        tap(main.findViewById(R.id.ll_chart_spot));
        Activity spots = opened(main, 0);
        tap(spots.findViewById(R.id.ll_filtrate_sort));
        // The sort options sit in a PopupWindow outside the activity's decor view, so it is taken
        // from the application shadow.
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sort.isShowing());
        tap(findText(sort.getContentView(), "销量优先"));
        assertFalse(sort.isShowing());
        ListView rows = (ListView) spots.findViewById(R.id.listView);
        // Rows arrive from the backend asynchronously. The first child past the headers is the
        // first data row and exists only once a response has been shown.
        assertTrue(await(() -> rows.getChildCount() > rows.getHeaderViewsCount()));
        tap(rows.getChildAt(rows.getHeaderViewsCount()));
        opened(spots, 0);
    }

    /** The screen that the page opened, with its controls checked. */
    private static Activity opened(Activity page, long wait) throws ClassNotFoundException {
        idleFor(wait);
        Intent next = nextStarted(page);
        assertNotNull("nothing opened from " + page.getClass().getSimpleName(), next);
        // Robolectric only records a started activity, so the class named in the intent is
        // launched with that same intent and its extras reach the new screen.
        Activity screen = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        // Settling first lets responses arrive and layout run, so the sizes and positions checked
        // are the real ones.
        settle(screen.getWindow().getDecorView());
        check(screen.getWindow().getDecorView());
        return screen;
    }

    /** Lets the network answer and the screen draw its frames (pagers scroll as they draw) for a second. */
    private static void settle(View root) {
        // The root must already be laid out, because createBitmap throws on a width or height of
        // 0.
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 20 rounds of 50 ms make up the second. Each round also waits for requestsDone, so
        // pending backend calls are answered before the frame is drawn.
        for (int i = 0; i < 20; i++) {
            idleFor(50);
            await(AppTestBase::requestsDone);
            root.draw(frame);
        }
    }

    /** Touches the middle of the view as a finger would, after checking that the touch reaches it. */
    private static void tap(View control) {
        assertNotNull(control);
        View root = control.getRootView();
        // a finger scrolls a list first to bring the control on the screen
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        idleFor(100);
        // The whole screen is checked before every tap, so a layout problem is reported on the
        // screen where it appears.
        check(root);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // The middle is in window coordinates: a 100 × 40 px view at (20, 600) is touched at (70,
        // 620).
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        expect(reaches(root, control, (int) x, (int) y), control, "is not where a touch reaches");
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and are 50 ms apart, well under the long-press timeout,
        // so they form a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(root);
    }

    /** Each shown control has a size; one that no list or pager scrolls lies on the screen and takes a touch. */
    private static void check(View root) {
        List<View> controls = new ArrayList<>();
        collect(root, controls);
        for (View control : controls) {
            expect(control.getWidth() > 0 && control.getHeight() > 0, control, "is 0 px");
            // Controls inside lists, scroll views, pagers or recycler views may sit off screen or
            // be partly hidden until scrolled, so only their size is enforced.
            if (scrolled(control)) {
                continue;
            }
            int[] at = new int[2];
            control.getLocationInWindow(at);
            // The control must fit entirely within the root's bounds, in window coordinates.
            expect(at[0] >= 0 && at[1] >= 0 && at[0] + control.getWidth() <= root.getWidth()
                    && at[1] + control.getHeight() <= root.getHeight(), control, "is off the screen");
            expect(reaches(root, control, at[0] + control.getWidth() / 2, at[1] + control.getHeight() / 2), control, "is covered");
        }
    }

    private static void collect(View view, List<View> controls) {
        // A view that is not VISIBLE hides its whole subtree, so recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Children of a clickable view are still walked, so each nested clickable view is checked
        // on its own.
        if (view.isClickable()) {
            controls.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), controls);
            }
        }
    }

    private static boolean scrolled(View view) {
        // The loop ends when the parent is no longer a View, which is above the decor view.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof AbsListView || parent instanceof ScrollView || parent instanceof HorizontalScrollView
                    || parent instanceof ViewPager || parent instanceof android.support.v4.widget.NestedScrollView
                    || parent instanceof android.support.v7.widget.RecyclerView) {
                return true;
            }
        }
        return false;
    }

    /** True if a touch at the window point goes to the control, to a view inside it or to the row holding it. */
    private static boolean reaches(View root, View control, int x, int y) {
        View target = target(root, x, y);
        // Either direction counts: the touch may land on a child inside the control, or on a
        // clickable row that contains the control.
        return target != null && (inside(target, control) || inside(control, target));
    }

    private static boolean inside(View view, View group) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == group) {
                return true;
            }
        }
        return false;
    }

    /** The deepest view, topmost first, that takes a touch at the window point. */
    private static View target(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A point outside the view, or a view that is not VISIBLE, rules out the whole subtree.
        // The right and bottom edges are exclusive.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are scanned last to first because, in default drawing order, later children
            // draw on top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = target(group.getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        // When no descendant takes the touch, the view takes it if it is clickable,
        // long-clickable, or a list or scroll view. Otherwise null lets the parent try the
        // siblings beneath, then itself.
        return view.isClickable() || view.isLongClickable() || view instanceof AbsListView || view instanceof ScrollView ? view : null;
    }

    /** Fails, naming the control by its class, id and words, unless the condition holds. */
    private static void expect(boolean condition, View control, String fault) {
        if (!condition) {
            String id = control.getId() >>> 24 != 0 ? control.getResources().getResourceEntryName(control.getId()) : "";
            throw new AssertionError(control.getClass().getSimpleName() + " " + id + " "
                    + screenText(control).trim().replace('\n', ' ') + " " + fault);
        }
    }
}
