/*
 * Shifts dates between time zones and builds month boundaries with Calendar. String dates are
 * parsed as yyyy-MM-dd HH:mm:ss and then passed to the millisecond shift, which uses only the
 * zones' raw offsets and so leaves out daylight saving.
 */
package com.torverex.zhoubianyou.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    public static long getTimeZoneRawOffset(TimeZone timeZone) {
        return timeZone.getRawOffset();
    }

    public static Calendar TransformDiffTimeZone(Date old, TimeZone sourceTimeZone, TimeZone destTimeZone) {
        long diffTimeZone = getTimeZoneRawOffset(sourceTimeZone) - getTimeZoneRawOffset(destTimeZone);
        // Example: source UTC+8 (28800000 ms) and destination UTC (0) differ by 28800000, so the
        // instant moves eight hours earlier.
        long time = old.getTime() - diffTimeZone;
        Calendar result = Calendar.getInstance(destTimeZone);
        result.setTimeInMillis(time);
        return result;
    }

    public static Calendar TransformByStringDate(String old, TimeZone sourceTimeZone, TimeZone destTimeZone) {
        Calendar result = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date date = format.parse(old);
            result = DateUtil.TransformDiffTimeZone(date, sourceTimeZone, destTimeZone);
        } catch (Exception e) {
            // 解析失败时返回null
        }

        // Null when parsing or conversion throws.
        return result;
    }

    /**
     * 获取第x个月第一天
     */
    public static Date getMonthBegin(int x){
        Calendar cal=Calendar.getInstance();
        // The lenient Calendar rolls an out-of-range month into another year, so x = 2 in November
        // gives January.
        cal.set(Calendar.MONTH,cal.get(Calendar.MONTH)+x);
        cal.set(Calendar.DAY_OF_MONTH,1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
}
