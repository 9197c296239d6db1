/*
 * Shows the user's orders in an embedded WebView. The "ORDER_TYPE" extra picks one of three order
 * pages, a session cookie is set for that page's URL, and clicked links stay inside the view. The
 * back key steps through the WebView history and closes the screen only when there is no earlier
 * page.
 */
package com.torverex.zhoubianyou.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.util.UrlUtil;

public class OrderActivity extends BaseActivity{

    @BindView(R.id.webView)
    WebView wv;

    @Override
    protected void init() {
        setTitle(R.string.my_order);
        initWebView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Loading stops on every key press, not only on back, and returning true consumes all
        // keys.
        wv.stopLoading();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv != null && wv.canGoBack()) {
                wv.goBack();
            } else {
                finish();
            }
        }
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        String url = null;
        // 4: zone, 5: hotel, 6: group buying
        int type = this.getIntent().getIntExtra("ORDER_TYPE", 4);
        WebSettings ws = wv.getSettings();
        ws.setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the clicked URL in the same view and returning true keeps navigation
                // inside this screen instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        // A type other than 4, 5 or 6 leaves url null for both the cookie and the load.
        if (type == 4) {
            url = UrlUtil.orderZone();
        }else if (type == 5) {
            url = UrlUtil.orderHotel();
        } else if (type == 6) {
            url = UrlUtil.orderTuan();
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String cookieStr = "session=";
        // The session value is appended only when getString yields a non-empty "user_id";
        // otherwise the cookie is just "session=" with an empty value.
        if(!TextUtils.isEmpty(sp.getString("user_id", null))){
            String session = sp.getString("session", null);
            cookieStr += session;
        }
        cookieManager.setCookie(url, cookieStr);
        wv.loadUrl(url);
    }
}
