/*
 * Converts strings to and from Base64 with Android's DEFAULT flags, using the platform default
 * charset for bytes.
 */
package com.torverex.zhoubianyou.commons.util;

import android.util.Base64;

public class Base64Util {

    public static String decode(String str) {
        try {
            return new String(Base64.decode(str, Base64.DEFAULT));
        } catch (Exception e) {
            // Input that fails to decode is returned unchanged instead of propagating the
            // exception.
            return str;
        }
    }

    public static String encode(String bitmapsource) {
        return Base64.encodeToString(bitmapsource.getBytes(), Base64.DEFAULT);
    }
}
