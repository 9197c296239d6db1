/*
 * Turns a detail-content string into a styled Spanned by delegating to DetailContent.
 */
package com.torverex.zhoubianyou.util;

import android.text.Spanned;

public class DetailContentUtil {

    public static Spanned getDetailContent(String content) {
        DetailContent converter = new DetailContent(content);
        return converter.convert();
    }
}
