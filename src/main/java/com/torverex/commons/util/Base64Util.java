/*
 * Encodes and decodes strings as Base64 with Android's DEFAULT flags, using the platform default
 * charset for bytes.
 */
package com.torverex.commons.util;

import android.util.Base64;

public class Base64Util {
    public static String decode(String str){
        return new String(Base64.decode(str.getBytes(), Base64.DEFAULT));
    }

    public static String encode(String str){
        return new String(Base64.encodeToString(str.getBytes(), Base64.DEFAULT));
    }
}
