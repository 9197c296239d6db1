// Stand-in for the zxing support library (not served by any registry): the signal after a scan.
// The speaker is a device, so no sound is played; vibration goes through the platform Vibrator
// when asked for.
package com.zxing.support.library.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class BeepManager {

    private static final long VIBRATE_DURATION = 200L;

    private final Activity activity;
    private final boolean vibrate;

    public BeepManager(Activity activity, boolean playBeep, boolean vibrate) {
        this.activity = activity;
        this.vibrate = vibrate;
    }

    public void playBeepSoundAndVibrate() {
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION);
            }
        }
    }

    public void close() {
    }
}
