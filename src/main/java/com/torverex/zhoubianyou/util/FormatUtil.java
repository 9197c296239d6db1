/*
 * Number helpers: the deprecated formatters forward to StringUtil, and doubleScale_2 rounds
 * half-up to two decimals.
 */
package com.torverex.zhoubianyou.util;

import java.math.BigDecimal;

public class FormatUtil {

    @Deprecated
    public static String doubleFormatToStr_2(double numb) {
        return StringUtil.getTwoDecimalString(numb);
    }

    public static double doubleScale_2(double numb) {
        // The exact binary value is kept, so 1.005, stored just below, gives 1.0.
        BigDecimal bigDecimal = new BigDecimal(numb);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Deprecated
    public static String doubleFormatToIntOrDoubleStr_2(double numb) {
        return StringUtil.getDecimalString(numb);
    }
}
