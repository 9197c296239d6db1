/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the 16-byte digest as hex; the upper-case
 * form is the lower-case one converted.
 */
package com.torverex.zhoubianyou.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * MD5摘要，32位十六进制
 */
public class MD5Utils {

    /**
     * 大写十六进制
     */
    public static String md5(String str) {
        return md5LowerCase(str).toUpperCase(Locale.US);
    }

    /**
     * 小写十六进制
     */
    public static String md5LowerCase(String str) {
        try {
            // Every Java platform must provide MD5, so the catch is not expected to run; a null
            // str throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff drops the sign, so byte -1 becomes 255 and prints "ff"; %02x pads, so
                // 10 prints "0a", giving 32 characters in all.
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
