/*
 * Base class whose hooks all do nothing. It covers WebView events (URL override, resource load,
 * title, page finish, download) and page-script calls that pass a title, a description and share
 * data. Subclasses override only the hooks they need.
 */
package com.torverex.zhoubianyou.interfaces;

import android.webkit.WebView;

public class FastWebViewCallBack {

    public void shouldOverrideUrlLoading(WebView view, String url) {
    }

    public void onLoadResource(WebView view, String url) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }

    public void jsSetTitle(String title) {
    }

    public void jsShowDescription(String str) {
    }

    public void jsGetShareTag(boolean isShow) {
    }
    public void jsGetShareInfo(String shareInfo) {
    }
}
