package com.torverex.zhoubianyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.torverex.zhoubianyou.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start, as its host does it: Robolectric creates App and launches WelcomeActivity with
 * the backend stand-in running, follows the screens it opens to MainActivity and prints what the
 * screen shows. Run it with the README's start command.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        print(screen);
        for (int step = 0; step < 5; step++) {
            idleFor(5200);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
            if (screen.findViewById(R.id.btn_start) != null) {
                print(screen);
                screen.findViewById(R.id.btn_start).performClick();
                continue;
            }
            await(() -> false == true);
            print(screen);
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
        System.out.println(screenText(screen.getWindow().getDecorView()));
    }
}
