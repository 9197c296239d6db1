/*
 * Base for the Robolectric tests. It starts the backend once per class and publishes its address
 * as the system property zby.backend. Before each test it resets process-wide static state:
 * event-bus subscribers, ButterKnife's click debounce flag and real view animations. After each
 * test it waits for open OkHttp calls. await is the core: it idles the main looper in 20 ms steps
 * for up to 15 s, so replies posted by network threads get delivered. The other helpers launch
 * activities and read visible text.
 */
package com.torverex.zhoubianyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torverex.zhoubianyou.http.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;

/** Runs the app under Robolectric against the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startBackend() {
        // The address is set before any test launches an activity, so the app's requests already
        // see it.
        System.setProperty("zby.backend", Backend.start());
    }

    /**
     * View animations run by the clock, as on a device; the emulated ones would run the "my" tab's
     * endless header pan without end.
     */
    @Before
    public void realViewAnimations() {
        ShadowView.setUseRealViewAnimations(true);
    }

    /**
     * Each test gets a new app, so the process-wide event bus starts without the screens of an
     * earlier test (they would answer this test's events from a torn-down app).
     */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        // The private field is reached by reflection. If the library renames it, every test fails
        // here with NoSuchFieldException.
        java.lang.reflect.Field subscribers = org.simple.eventbus.EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((java.util.Map<?, ?>) subscribers.get(org.simple.eventbus.EventBus.getDefault())).clear();
    }

    /**
     * ButterKnife's click debounce is a static flag that a posted task sets back; a test that ends
     * right after a tap leaves it off for the next test's taps, so each test starts with it on.
     */
    @Before
    public void clickDebounceOn() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The target is null because the field is static.
        enabled.setBoolean(null, true);
    }

    /** Requests still out when a test ends are answered within it, not on the next test's main looper. */
    @After
    public void answerOpenRequests() {
        // A timeout here is ignored rather than failing the test. The final idle delivers replies
        // that arrived during the last poll.
        await(AppTestBase::requestsDone);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, letting the network threads answer, until the condition holds. */
    public static boolean await(BooleanSupplier condition) {
        // The 15 s deadline runs on wall-clock time, not looper time. The condition is checked
        // after each idle, so one that already holds returns on the first pass. An interrupt ends
        // the wait with false.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** True once each request the app sent through its OkHttp client has been answered. */
    public static boolean requestsDone() {
        Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        // Both running and queued calls count. The check covers only the client OkHttpUtils
        // returns.
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
    }

    public static void idleFor(long millis) {
        // Advances the looper's clock and runs the tasks that fall due, without really waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup takes the activity through create, start and resume, so its views exist and its
        // first requests are sent on return.
        return controller.setup().get();
    }

    public static Intent nextStarted(Activity activity) {
        // Each call consumes one intent, so calling again returns the next one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first shown view in the tree whose text is the given one, or null. */
    public static TextView findText(View view, String text) {
        // A hidden or GONE view is skipped along with its whole subtree. The search is
        // depth-first, parent before children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so styled text matches as well as plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown text views, in tree order, one line each. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and each kept text ends with a newline. For example, a "Yes"
        // and a "No" button give "Yes\nNo\n".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
