/*
 * Hosts one in-app web page described by a WebviewParameter from the launching Intent, inflating a
 * FastWebView into a container and routing its callbacks back into this activity. init styles the
 * action bar and sets up the view; the first onResume, or the next one after a login or logout,
 * builds the URL, passes the stored session to the site's own hosts as a cookie, and loads it.
 * Page callbacks keep str_Url on the current page and update the title and share button. The share
 * button passes webShareInfo to ShareUtil, and a successful share is reported back to the page
 * through JavaScript. Permission and activity results go to both ShareUtil and the web view.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.util.Base64Util;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.entity.ShareInfoModel;
import com.torverex.zhoubianyou.entity.WebShareInfo;
import com.torverex.zhoubianyou.entity.WebviewParameter;
import com.torverex.zhoubianyou.interfaces.FastWebViewCallBack;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.NetworkUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.ShareUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.FastWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rootview)
    LinearLayout shareRootView;
    @BindView(R.id.actionbar_close)
    TextView closeText;
    @BindView(R.id.actionbar_share)
    TextView shareText;
    @BindView(R.id.webview_layout)
    FrameLayout webviewLayout;
    @BindView(R.id.loadingprogressbar)
    ContentLoadingProgressBar loadingProgressBar;

    /**
     * Inflated in init rather than bound; stays null when init finishes early because the
     * parameter is missing.
     */
    FastWebView webView;

    private ShareUtil shareUtil;
    private WebShareInfo webShareInfo;
    private WebviewParameter webviewParameter;

    /**
     * Current page URL: built once in onResume, then replaced by each navigated or finished URL so
     * reloads and shares use the latest page.
     */
    private String str_Url = null;
    /**
     * Set by login or logout events so the next onResume reloads the page with a refreshed session
     * cookie.
     */
    private boolean isLoginEvent = false;
    /**
     * True only until the first onResume has loaded the page.
     */
    private boolean isFirshIn = true;
    /**
     * When true the close button shows a home icon and the web view is not put in share mode;
     * initActionbar forces it to false when there is no share info.
     */
    private boolean isActivityShare = false;

    /**
     * Holds at most the two most recent URLs from shouldOverrideUrlLoading, since one is removed
     * before each add once two are held; onDownloadStart uses the other entry to step away from a
     * download link.
     */
    private List<String> urlList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init() {
        initStatusView(true);
        initKeybord();

        // Without this parameter nothing else is set up, so the activity shows a toast and
        // finishes.
        webviewParameter = (WebviewParameter) getIntent().getSerializableExtra("webview_parameter");
        if (webviewParameter == null) {
            toast("参数错误");
            finish();
        } else {
            isActivityShare = webviewParameter.isActivityShare();
            webShareInfo = webviewParameter.getActivityShareInfo();
            initActionbar();
            shareUtil = new ShareUtil(this);

            // Inflated with attachToRoot false and inserted at index 0, so the frame's other
            // children, such as the progress bar, are drawn over it.
            webView = (FastWebView) LayoutInflater.from(this).inflate(R.layout.layout_webview, webviewLayout, false);
            webviewLayout.addView(webView, 0);
            webView.setLoadingProgressBar(loadingProgressBar);
            if (!isActivityShare){
                webView.setShare(true);
            }
            webView.setCallBack(new fastWebViewCallBack());
            webView.setActivity(this);
            // Zoom controls are enabled only when the caller asks for them.
            webView.getSettings().setBuiltInZoomControls(webviewParameter.isCanZoom());

            urlList = new ArrayList<>();
        }

    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        // Reloads only once a URL exists; before the first onResume, str_Url is still null.
        if (webView != null && !TextUtils.isEmpty(str_Url)) {
            initUrl();
        }
        super.onNoNetworkReloadData();
    }

    @Override
    protected void onNetworkError() {
        super.onNetworkError();

        // Blanks the current page body by running a script in the page, so old content is not left
        // showing.
        webView.loadUrl("javascript:document.body.innerHTML=\"\"");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key press is consumed here; other keys return false without calling super.
        boolean isFinish = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键
            backPressed();
            isFinish = true;
        }
        return isFinish;
    }

    private void backPressed() {
        // Stops loading first. While a video is full screen the press does nothing more; otherwise
        // it walks back through web history before leaving the activity.
        webView.stopLoading();
        if (webView.isFullVideo()) return;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onClickBack(View v) {
        backPressed();
    }

    /**
     * Leaves the activity whatever web history exists, unlike back.
     */
    public void onClickClose(View v) {
        webView.stopLoading();
        finish();
    }

    private void initActionbar() {
        // Share-style pages get a larger home icon in the app colour and no title padding;
        // ordinary pages get a text close button and a padded title.
        if (isActivityShare) {
            closeText.setText(R.string.ic_webviewactivity_home);
            closeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            closeText.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));

            if (getActionbarTitle() != null) {
                getActionbarTitle().setPadding(0, 0, 0, 0);
            }
        } else {
            closeText.setText("关闭");
            closeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            closeText.setTextColor(ContextCompat.getColor(this, R.color.black_text));

            if (getActionbarTitle() != null) {
                getActionbarTitle().setPadding(DisplayUtil.dp2px(10), 0, DisplayUtil.dp2px(10), 0);
            }
        }

        // Without share info the share button is hidden and the share-style flag is cleared,
        // although the close-button styling above has already been applied.
        if (webShareInfo == null) {
            isActivityShare = false;
            shareText.setVisibility(View.GONE);
        } else {
            shareText.setVisibility(View.VISIBLE);
        }
        shareText.setOnClickListener(this);
        // The title can later be replaced by onReceivedTitle only if this leaves it empty, and by
        // jsSetTitle at any time.
        setActionbarTitle(TextUtils.isEmpty(webviewParameter.getTitle()) ? "" : webviewParameter.getTitle());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_share:
                if (webShareInfo != null) {
                    startShare();
                }
                break;
        }
    }

    @Override
    public void onNotShowRequestPermission(int requestCode) {
        // Both the share helper and the web view may request permissions, so each is given the
        // outcome.
        if (shareUtil != null) {
            shareUtil.onNotShowRequestPermission(requestCode);
        }
        if (webView != null) {
            webView.onNotShowRequestPermission(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (shareUtil != null) {
            shareUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (webView != null) {
            webView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void startShare() {
        // The share link is the page's target URL, Base64-decoded and passed through addZmap, or
        // the current page URL when no target is given; the thumbnail is derived from the share
        // image URL.
        ShareInfoModel shareInfoModel = new ShareInfoModel(4);
        shareInfoModel.setShareInfo(shareInfoModel.new ShareInfo(
                PicassoImageUtil.getThumbUrl(webShareInfo.getImgurl(), PicassoImageUtil.DEFAULT_WIDTH, PicassoImageUtil.DEFAULT_QUALITY),
                TextUtils.isEmpty(webShareInfo.getTargeturl()) ? str_Url : UrlUtil.addZmap(Base64Util.decode(webShareInfo.getTargeturl()))));
        shareInfoModel.setH5ShareInfo(shareInfoModel.new H5ShareInfo(webShareInfo.getTitle(), webShareInfo.getContent()));
        shareUtil.startShare(shareInfoModel, null, new WebViewUMListener());
    }

    @Override
    protected void onResume() {
        app.analysisUtil.onResume(this);
        // Loads only on the first resume or after a login or logout event; any other resume just
        // resumes the web view.
        if (isFirshIn || isLoginEvent) {
            if (str_Url == null) {
                str_Url = webviewParameter.getUrl();
                // Falls back to the site's home address when the caller gave no URL.
                str_Url = str_Url == null ? "http://m.travelsite.example" : str_Url;
                // City and location parameters are added only for the site's own hosts, and never
                // for URLs containing "alipay"; the city ID comes from preferences, with 236 as
                // the default.
                if (!str_Url.contains("alipay") && isSiteHost(str_Url)) {
                    str_Url = UrlUtil.addZmap(str_Url);
                    str_Url = UrlUtil.addUrlParam(str_Url, "cityID", String.valueOf(sp.getInt("city_ValidColumnID", 236)));
                    str_Url = UrlUtil.addUrlParam(str_Url, "latitude", String.valueOf(App.getLatitude()));
                    str_Url = UrlUtil.addUrlParam(str_Url, "longitude", String.valueOf(App.getLongitude()));
                }
            }
            initUrl();
            isFirshIn = false;
            isLoginEvent = false;
            if (!NetworkUtil.isNetworkOnline(getApplicationContext())) {
                onNetworkError();
            }
        }
        webView.startResume();
        super.onResume();
    }

    /**
     * Accepts the bare domain or any subdomain, ignoring case; a host that only contains the
     * domain elsewhere fails the suffix test. URLs without a host, such as opaque "javascript:"
     * URLs, return false.
     */
    private static boolean isSiteHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return "travelsite.example".equals(host) || host.endsWith(".travelsite.example");
    }

    private void initUrl() {
        // Applies the same host rule as onResume, because str_Url may now be any navigated page.
        // The cookie carries the saved session when logged in and an empty value otherwise, so a
        // reload after logout sends an empty session.
        if (!str_Url.contains("alipay") && isSiteHost(str_Url)) {
            // 通过 cookie 把登录 session 传给网页
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String cookieStr = "session=";
            cookieStr += isLogined() ? sp.getString("session", "") : "";
            cookieManager.setCookie(str_Url, cookieStr);
        }
        webView.loadUrl(str_Url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.startPause();
        app.analysisUtil.onPause(this);
    }

    @Override
    protected void onUserLogin(MyResposeBody resposeBody) {
        if (resposeBody != null) {
            // Any non-null login response marks the page for reload on the next resume.
            isLoginEvent = true;
        }
    }

    @Override
    protected void onUserLogout(boolean isLogout) {
        if (isLogout) {
            isLoginEvent = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to both, since either may have started an activity for a result.
        if (webView != null) {
            webView.onActivityResult(requestCode, resultCode, data);
        }
        if (shareUtil != null) {
            shareUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the share helper and removes the web view from its container before the base
        // class tears down, dropping both references.
        if (shareUtil != null) {
            shareUtil.clearShare();
            shareUtil = null;
        }

        if (webviewLayout != null) {
            webviewLayout.removeAllViews();
            webviewLayout = null;
        }

        super.onDestroy();
    }

    private class fastWebViewCallBack extends FastWebViewCallBack {
        @Override
        public void shouldOverrideUrlLoading(WebView view, String url) {
            // Each navigation becomes the current URL and is pushed onto the two-entry list; if
            // the device is offline, the page is blanked.
            str_Url = url;
            if (urlList.size() > 1) {
                urlList.remove(0);
            }
            urlList.add(url);
            if (!NetworkUtil.isNetworkOnline(getApplicationContext())) {
                onNetworkError();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            str_Url = url;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (webView != null) {
                // With history and two recorded URLs, the download URL is dropped from the list;
                // if the web view still shows it, the remaining entry is loaded, otherwise str_Url
                // follows the shown page. For example, list [A, D] with D showing becomes [A] and
                // A loads. With no history, the activity finishes after one second.
                if (webView.copyBackForwardList().getSize() > 0 && urlList.size() > 1) {
                    if (urlList.contains(url)) {
                        urlList.remove(url);
                    }
                    if (webView.getUrl().equals(url)) {
                        webView.loadUrl(urlList.get(0));
                    } else {
                        str_Url = webView.getUrl();
                    }
                } else {
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Page titles apply only while no title is set.
            if (TextUtils.isEmpty(getActionbarTitleStr())) {
                setActionbarTitle(title);
            }
        }

        @Override
        public void jsGetShareTag(boolean hasTag) {
            // A share tag makes the web view ask the page for its share info, which arrives in
            // jsGetShareInfo; without a tag the share button is hidden.
            if (hasTag) {
                if (webView != null) {
                    webView.loadShareInfo(webView);
                }
            } else {
                shareText.setVisibility(View.GONE);
            }
        }

        @Override
        public void jsGetShareInfo(String shareInfo) {
            // JSON that fails to parse is treated as no share info; a null argument leaves the
            // current share state unchanged.
            if (shareInfo != null) {
                try {
                    webShareInfo = JSON.parseObject(shareInfo, WebShareInfo.class);
                } catch (Exception e) {
                    webShareInfo = null;
                }
                if (webShareInfo == null) {
                    shareText.setVisibility(View.GONE);
                } else {
                    shareText.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void jsSetTitle(String title) {
            setActionbarTitle(title);
        }
    }

    private class WebViewUMListener implements UMShareListener {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // On success, the string from UrlUtil.getShareInfo is passed to the page's
            // shareSuccessCallback; errors and cancels are ignored.
            if (!TextUtils.isEmpty(UrlUtil.getShareInfo(app, share_media))) {
                webView.loadUrl("javascript:shareSuccessCallback(" + UrlUtil.getShareInfo(app, share_media) + ")");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    }

}
