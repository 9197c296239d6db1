package com.torverex.zhoubianyou.util;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母（城市索引用）：按GB2312一级汉字（按拼音排序）的区位码范围查首字母
 */
public class CharacterParser {

    /** 各首字母在GB2312中第一个汉字的区位码，最后一项为一级汉字的结尾 */
    private static final int[] AREA_CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    private static final Charset GB2312 = Charset.forName("GB2312");

    private static CharacterParser instance = new CharacterParser();

    public static CharacterParser getInstance() {
        return instance;
    }

    /**
     * 每个字的首字母（大写），如 "北京" -> "BJ"；字母原样转大写，其余字符原样保留
     */
    public String getFirstLetters(String chs) {
        StringBuilder sb = new StringBuilder();
        for (char c : chs.toCharArray()) {
            sb.append(getFirstLetter(c));
        }
        return sb.toString();
    }

    private char getFirstLetter(char c) {
        if (c < 128) {
            return Character.toUpperCase(c);
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return c;
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= AREA_CODES[i] && code < AREA_CODES[i + 1]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
