/*
 * Checks pure helper rules with plain JUnit and without AppTestBase: turning fen into yuan text,
 * an order's pay price after its gift card, reading Beijing wall-clock text as an instant, month
 * boundaries, and the phone, password and nickname checks. Each test gives inputs and the exact
 * expected result, so a change to a helper's output format or accepted range fails here.
 */
package com.torverex.zhoubianyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torverex.zhoubianyou.entity.SpotOrderDetail;
import com.torverex.zhoubianyou.util.DateUtil;
import com.torverex.zhoubianyou.util.FormatUtil;
import com.torverex.zhoubianyou.util.MyCheckUtil;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The rules of util/ the start, account and order flows rest on: prices, Beijing time, input checks. */
public class RulesTest {

    @Test
    public void pricesInFenShowAsYuanWithAtMostTwoDecimals() {
        // 12800 fen is 128.0 yuan, and a whole value drops its decimals to give "128". 12850 keeps
        // its one meaningful decimal as "128.5".
        assertEquals("128", FormatUtil.doubleFormatToIntOrDoubleStr_2(12800 / 100.0));
        assertEquals("128.5", FormatUtil.doubleFormatToIntOrDoubleStr_2(12850 / 100.0));
        assertEquals("19.99", FormatUtil.doubleFormatToIntOrDoubleStr_2(1999 / 100.0));
        // Unlike the method above, doubleFormatToStr_2 keeps two decimals, so 3.5 reads "3.50".
        assertEquals("3.50", FormatUtil.doubleFormatToStr_2(3.5));
        // an order pays its total less the gift card, never below zero
        SpotOrderDetail order = new SpotOrderDetail();
        // Totals are strings in fen: 12000 − 2050 = 9950 fen, which getPayPrice returns in yuan as
        // "99.5".
        order.setTotalPay("12000");
        order.setGiftCardMoney("2050");
        assertEquals("99.5", order.getPayPrice());
        // 12000 − 15000 would be −3000 fen, and the expected text is "0".
        order.setGiftCardMoney("15000");
        assertEquals("0", order.getPayPrice());
    }

    @Test
    public void beijingTimeTextBecomesTheRightInstantAndBadTextGivesNull() {
        // The default zone is shared by the whole process. It is restored in finally so later
        // tests in the same JVM keep their zone even when an assertion fails.
        TimeZone saved = TimeZone.getDefault();
        try {
            // The default zone is set to one that differs from GMT+8, so a conversion that used
            // the wrong zone would give a different instant.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
            // Beijing is GMT+8: its offset is 8 hours in milliseconds
            Calendar start = DateUtil.TransformByStringDate("2020-01-01 10:00:00",
                    new SimpleTimeZone(8 * 60 * 60 * 1000, "GMT"), TimeZone.getDefault());
            // 10:00 at GMT+8 minus 8 hours is 02:00 UTC. Date equality compares instants, so the
            // zone of the returned Calendar does not affect this check.
            assertEquals(Date.from(java.time.Instant.parse("2020-01-01T02:00:00Z")), start.getTime());
            // a flash sale with an unreadable date is shown as ended
            assertNull(DateUtil.TransformByStringDate("明天", new SimpleTimeZone(8 * 60 * 60 * 1000, "GMT"), TimeZone.getDefault()));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void eventCalendarMonthRunsFromTheFirstToTheNextFirst() {
        // getMonthBegin(0) and getMonthBegin(1) must bracket the current time.
        Date begin = DateUtil.getMonthBegin(0);
        Date end = DateUtil.getMonthBegin(1);
        Date now = new Date();
        assertTrue(!begin.after(now) && now.before(end));
        Calendar c = Calendar.getInstance();
        c.setTime(begin);
        assertEquals(1, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, c.get(Calendar.HOUR_OF_DAY));
        c.add(Calendar.MONTH, 1);
        assertEquals(end, c.getTime());
        // months past December carry into the next year
        c.setTime(begin);
        // An offset of 12 months lands on the same first of the month one year later, so offsets
        // above 11 roll into the next year.
        c.add(Calendar.YEAR, 1);
        assertEquals(c.getTime(), DateUtil.getMonthBegin(12));
    }

    @Test
    public void phoneMustBeElevenDigitsStartingWith13To19() {
        // Both ends of the accepted second-digit range, 3 and 9, pass. A second digit of 2 fails,
        // as do 10 or 12 digits, a letter and null.
        assertTrue(MyCheckUtil.isMobileNO("13812345678"));
        assertTrue(MyCheckUtil.isMobileNO("19912345678"));
        assertFalse(MyCheckUtil.isMobileNO("12812345678"));
        assertFalse(MyCheckUtil.isMobileNO("1381234567"));
        assertFalse(MyCheckUtil.isMobileNO("138123456789"));
        assertFalse(MyCheckUtil.isMobileNO("1381234567a"));
        assertFalse(MyCheckUtil.isMobileNO(null));
    }

    @Test
    public void passwordMustBeSixToSixteenPlainCharacters() {
        // Five characters is too short, 16 is the upper bound and 17 fails. The 16-character case
        // also shows that punctuation such as ! is accepted, while a space or Hanzi is not.
        assertFalse(MyCheckUtil.isPsw("12345"));
        assertTrue(MyCheckUtil.isPsw("abc123"));
        assertTrue(MyCheckUtil.isPsw("Abc!23456789012x"));
        assertFalse(MyCheckUtil.isPsw("Abc!23456789012xy"));
        assertFalse(MyCheckUtil.isPsw("abc 123"));
        assertFalse(MyCheckUtil.isPsw("密码abc123"));
    }

    @Test
    public void nicknameMustBeTwoToSixteenHanziLettersDigitsOrUnderscores() {
        // Two Hanzi is the minimum length and one is too few. Punctuation or a space fails, and 17
        // letters exceed the 16 limit.
        assertTrue(MyCheckUtil.isNickname("小明"));
        assertTrue(MyCheckUtil.isNickname("tom_2024"));
        assertFalse(MyCheckUtil.isNickname("明"));
        assertFalse(MyCheckUtil.isNickname("小明!"));
        assertFalse(MyCheckUtil.isNickname("a b"));
        assertFalse(MyCheckUtil.isNickname("abcdefghijklmnopq"));
    }
}
