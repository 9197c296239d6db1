/*
 * Checks the format of resident ID numbers. A 15-digit number passes with a valid 19xx birth date;
 * an 18-character number needs 17 digits plus a check character, a valid birth date and a matching
 * weighted checksum.
 */
package com.torverex.zhoubianyou.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号码校验：18位（含校验位）或旧的15位
 */
public class IDCardUtil {

    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a lower-case 'x' pass as the check character.
        String id = idCard.toUpperCase(Locale.getDefault());
        if (id.matches("\\d{15}")) {
            // A 15-digit number carries a six-digit yyMMdd date at index 6 to 11; prefixing "19"
            // makes it yyyyMMdd. No checksum is tested.
            return isBirthday("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        if (!isBirthday(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by the weight at the same index. The sum
            // mod 11 picks the expected last character from CHECK_CODE; for example, a sum of 2 or
            // 24 selects 'X'.
            sum += (id.charAt(i) - '0') * WEIGHT[i];
        }
        return CHECK_CODE[sum % 11] == id.charAt(17);
    }

    /**
     * yyyyMMdd 是否为真实存在且不晚于今天的日期
     */
    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Non-lenient parsing rejects dates such as month 13 or day 30 of February instead of
        // rolling them over.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Dates after today and years before 1900 are also rejected.
            return date != null && !date.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
