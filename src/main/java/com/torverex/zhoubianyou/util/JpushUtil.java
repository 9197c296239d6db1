/*
 * A single static lookup that tries the telephony service first and falls back to secure settings;
 * nothing is cached, so each call asks the system again.
 */
package com.torverex.zhoubianyou.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Device id the old screens send as "IMEI": the phone's IMEI where the app may read it, else the
 * device's ANDROID_ID.
 */
public class JpushUtil {

    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service also leaves imei null.
            imei = tm != null ? tm.getDeviceId() : null;
        } catch (SecurityException e) {
            // READ_PHONE_STATE not granted
        }
        // Null and empty both fall back to ANDROID_ID.
        return TextUtils.isEmpty(imei)
                ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : imei;
    }
}
