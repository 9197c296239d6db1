/*
 * Checks user-entered strings against fixed regular expressions, with one public isXxx method for
 * each kind of field. Every check goes through matches, which returns false for null and requires
 * the whole string to fit the pattern. Because of this, the patterns need no ^ or $ anchors.
 * isRealName is the only check that adds a rule beyond its pattern.
 */
package com.torverex.zhoubianyou.util;

import java.util.regex.Pattern;

/**
 * 输入格式校验：手机号、账号、密码、昵称、拼音、邮箱、金额、礼品卡
 */
public class MyCheckUtil {

    /** 11位手机号，1开头，第二位3~9 */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    /** 周边游号：5~10位数字，不以0开头 */
    private static final Pattern TORVEREX_NO = Pattern.compile("[1-9]\\d{4,9}");
    /** 密码：6~16位字母、数字或英文符号，不含空格和中文 */
    private static final Pattern PSW = Pattern.compile("[A-Za-z0-9\\p{Punct}]{6,16}");
    /** 昵称/姓名：2~16位汉字、字母、数字或下划线 */
    private static final Pattern NICKNAME = Pattern.compile("[\\u4e00-\\u9fa5A-Za-z0-9_]{2,16}");
    /** 拼音：字母，音节之间可用单个空格隔开 */
    private static final Pattern PINYIN = Pattern.compile("[A-Za-z]+( [A-Za-z]+)*");
    /** 真实姓名：2到15个汉字，少数民族姓名可含间隔号· */
    private static final Pattern REAL_NAME = Pattern.compile("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    /** 金额：非负数，最多两位小数 */
    private static final Pattern AMOUNT = Pattern.compile("(0|[1-9]\\d*)(\\.\\d{1,2})?");
    /** 礼品卡号：10~20位字母或数字 */
    private static final Pattern GIFT_CARD_NUM = Pattern.compile("[A-Za-z0-9]{10,20}");
    /** 礼品卡密码：6~16位字母或数字 */
    private static final Pattern GIFT_CARD_PSW = Pattern.compile("[A-Za-z0-9]{6,16}");

    /**
     * Uses Matcher.matches, not find, so "13812345678x" fails the mobile check even though it
     * contains a valid number. A null argument is rejected before the pattern is used.
     */
    private static boolean matches(Pattern pattern, String str) {
        return str != null && pattern.matcher(str).matches();
    }

    public static boolean isMobileNO(String mobiles) {
        return matches(MOBILE, mobiles);
    }

    public static boolean isTorveRexNO(String no) {
        return matches(TORVEREX_NO, no);
    }

    public static boolean isPsw(String psw) {
        return matches(PSW, psw);
    }

    public static boolean isNickname(String nickname) {
        return matches(NICKNAME, nickname);
    }

    public static boolean isPinYin(String pinyin) {
        return matches(PINYIN, pinyin);
    }

    public static boolean isRealName(String name) {
        // The pattern only limits which characters are allowed, and the length bound is applied
        // here. The middle dot counts as a character, so "阿·布" has length 3 and passes, while a
        // single character fails. matches returns false for null first, so the length calls never
        // see null.
        return matches(REAL_NAME, name) && name.length() >= 2 && name.length() <= 15;
    }

    public static boolean isEmail(String email) {
        return matches(EMAIL, email);
    }

    /**
     * Accepts "0", "0.5" and "12.34" but rejects "01", "1.", "-3" and "1.234". Only a lone 0 may
     * start with zero, and a fraction, if present, needs one or two digits.
     */
    public static boolean isAmountOfMoney(String amount) {
        return matches(AMOUNT, amount);
    }

    public static boolean isGiftCardNum(String num) {
        return matches(GIFT_CARD_NUM, num);
    }

    public static boolean isGiftCardPsw(String psw) {
        return matches(GIFT_CARD_PSW, psw);
    }
}
