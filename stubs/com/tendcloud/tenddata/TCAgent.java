// Stand-in for the TalkingData analytics SDK (not served by any registry): reports nothing.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

public class TCAgent {

    /**
     * Read by nothing here; in the TalkingData SDK it turns on the SDK's own log output.
     */
    public static boolean LOG_ON = false;

    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> params) {
    }

    public static void onError(Context context, Throwable t) {
    }
}
