/*
 * Formats numbers for display, either trimmed or fixed to two decimals, and formats file sizes. It
 * also splits a url's query string into a map. Each formatter builds a new DecimalFormat on every
 * call, so nothing is shared between calls.
 */
package com.torverex.zhoubianyou.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 金额、文件大小和url参数的字符串处理
 */
public class StringUtil {

    /**
     * 最多保留两位小数，去掉末尾的0，如 12.0 -> "12"，12.50 -> "12.5"
     */
    public static String getDecimalString(double value) {
        DecimalFormat df = new DecimalFormat("0.##");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    public static String getDecimalString(float value) {
        // Going through Float.toString keeps the short decimal form. 0.1f widened directly would
        // be 0.10000000149011612, but via the string it is 0.1, so the rounding works on the value
        // the user sees.
        return getDecimalString(Double.parseDouble(Float.toString(value)));
    }

    /**
     * 固定两位小数，如 3.5 -> "3.50"
     */
    public static String getTwoDecimalString(double value) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    /**
     * 文件大小，如 0B、512B、1.50KB、12.34MB、1.20GB
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Negative sizes also land in this branch as bytes. Each later branch divides by the power
        // of 1024 it passed: 2560 gives 2560/1024 = 2.5, shown as "2.50KB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        }
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    /**
     * 取url中?之后的参数，如 "http://a/b?id=5&type=2" -> {id=5, type=2}；值不做解码
     */
    public static HashMap<String, String> getUrlParams(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (url == null) {
            return map;
        }
        int index = url.indexOf('?');
        if (index < 0) {
            return map;
        }
        String query = url.substring(index + 1);
        // Empty pairs, as in "a=1&&b", are skipped. A pair with no "=", like "b", maps to an empty
        // string, and a pair starting with "=" is stored whole as a key. Repeated keys keep the
        // last value, and anything after "#" stays inside the last value.
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            } else if (pair.length() > 0) {
                map.put(pair, "");
            }
        }
        return map;
    }
}
