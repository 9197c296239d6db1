// Stand-in for the UMeng update SDK (not served by any registry). There is no update server:
// every check answers "no update" (status 1) on the main thread to the listener set last.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener listener;

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /**
     * The answer is posted, so a listener set right after this call still receives it.
     */
    public static void forceUpdate(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(STATUS_NO_UPDATE, new UpdateResponse());
                }
            }
        });
    }

    /**
     * Never reached with "no update"; there is no new version to offer.
     */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }
}
