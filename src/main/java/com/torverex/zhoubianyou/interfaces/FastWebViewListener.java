/*
 * Single hook that receives a WebView and the URL about to load, and returns a boolean decision.
 */
package com.torverex.zhoubianyou.interfaces;

import android.webkit.WebView;

public interface FastWebViewListener {
    boolean shouldOverrideUrlLoading(WebView view, String url);
}
