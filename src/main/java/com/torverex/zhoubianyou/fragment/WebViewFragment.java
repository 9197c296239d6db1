/*
 * Hosts a FastWebView in a tab and defers setup and the first page load until onCreate,
 * onCreateView and a visible hint have all happened, which the boolean flags track. Both init and
 * setUserVisibleHint call initViews, and the first call that finds every condition met installs
 * the listeners and calls initUrl, which sets the session cookie and loads str_Url. Link taps
 * inside the page open a separate web view page that carries the current share info.
 * FragmentCallBack turns the page's JavaScript share signals into webShareInfo and the share
 * button's visibility. Permission and activity results are forwarded to both ShareUtil and the web
 * view.
 */
package com.torverex.zhoubianyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.util.Base64Util;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.entity.ShareInfoModel;
import com.torverex.zhoubianyou.entity.WebShareInfo;
import com.torverex.zhoubianyou.entity.WebviewParameter;
import com.torverex.zhoubianyou.interfaces.FastWebViewCallBack;
import com.torverex.zhoubianyou.interfaces.FastWebViewListener;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.NetworkUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.ShareUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.FastWebView;

/**
 * Tab fragment that hosts a FastWebView. The page loads lazily, once per view, on the first moment
 * the fragment is created, has its view, and is visible.
 */
public class WebViewFragment extends BaseFragment {
    @BindView(R.id.actionbar_toplayout)
    View actionbarTopLayout;
    @BindView(R.id.actionbar_title)
    TextView titleView;
    @BindView(R.id.actionbar_share)
    TextView shareText;
    @BindView(R.id.webView)
    FastWebView webView;
    @BindView(R.id.loadingprogressbar)
    ContentLoadingProgressBar loadingProgressBar;

    /**
     * Parsed from the page in jsGetShareInfo and set to null when parsing fails. The share button
     * reads it, and each page opened from a link is given it, possibly null.
     */
    private WebShareInfo webShareInfo;
    /**
     * Both initUrl and the guard in mobclickPageStart read this url.
     */
    private String str_Url = null;

    /**
     * Created only in initViews, so it stays null until the first load; the forwarding methods
     * below check for that.
     */
    private ShareUtil shareUtil;

    /**
     * initViews reads these four flags. isLoaded is set after a load so later calls do nothing,
     * until onDestroyView clears it together with isCreatedView.
     */
    protected boolean isCreated = false;
    protected boolean isCreatedView = false;
    protected boolean isLoaded = false;
    protected boolean isUserVisible = false;
    /**
     * Set by onUserLogin. While it is true, each mobclickPageStart on a loaded view calls initUrl
     * again, so the page reloads with the current session cookie.
     */
    protected boolean isLoginEvent = false;

    /**
     * init reads this once, so setStatusBar only takes effect if it is called before init runs.
     */
    private boolean isSetStatusBar = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUserVisibleHint ignores hints until this is true, so a visible hint that arrives
        // before onCreate is not recorded and the load waits for the next visible hint.
        isCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isCreatedView = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setStatusBar(){
        isSetStatusBar = true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The share button starts hidden and is shown only after jsGetShareInfo parses share info
        // from the page.
        setStatusBarBackground(actionbarTopLayout,isSetStatusBar);
        shareText.setVisibility(View.GONE);
        shareText.setOnClickListener(new FragementClickListener());
        titleView.setText("上海迪士尼度假区");
        // On first creation this loads only if a visible hint has already been recorded; otherwise
        // the next setUserVisibleHint(true) starts the load.
        initViews();
    }

    private void initViews() {
        // Example: a tab that is created but not shown fails the isUserVisible check and returns.
        // When it becomes visible, all four hold and the page loads. Later calls stop at isLoaded
        // until onDestroyView clears it.
        if (isCreated && isCreatedView && !isLoaded && isUserVisible) {

            shareUtil = new ShareUtil(getActivity());

            webView.setLoadingProgressBar(loadingProgressBar);
            webView.setActivity(getActivity());
            webView.setShare(true);
            // Every navigation returns true, so this web view keeps its own page. A non-empty url
            // opens in a new web view page that carries the current share info; an empty url is
            // dropped.
            webView.setFastWebViewListener(new FastWebViewListener() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (!TextUtils.isEmpty(url)) {
                        WebviewParameter parameter = new WebviewParameter("", url);

                        parameter.setActivityShare(true);
                        parameter.setActivityShareInfo(webShareInfo);
                        AppPageDispatch.startWebViewPage(getActivity(), parameter);
                    }
                    return true;
                }
            });
            // The callback receives navigation checks and the page's JavaScript share events.
            webView.setCallBack(new FragmentCallBack());

            initUrl();

            // Set only after initUrl returns, so an exception in initUrl leaves the fragment
            // unloaded and eligible for another attempt.
            isLoaded = true;
        }
    }

    private void initUrl() {
        // str_Url must be set before the first load, because contains() throws on null. The
        // session cookie is set only for urls on the app's own domain and not containing "alipay".
        if (!str_Url.contains("alipay") && FastWebView.isAppDomain(str_Url)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            //sessionkey 获得的方式
            String cookieStr = "session=";
            // Example: when logged in with a stored session "abc", the cookie is "session=abc";
            // when logged out it is "session=" with nothing after it.
            cookieStr = cookieStr + (isLogined() ? sp.getString("session", "") : "");
            cookieManager.setCookie(str_Url, cookieStr);
        }

        webView.loadUrl(str_Url);

        // The load is always issued. When the device is offline, onNetworkError then clears the
        // page body.
        if (!NetworkUtil.isNetworkOnline(getActivity()))
            onNetworkError();
    }




    /**
     * Either helper may still be null before the first load, so each is forwarded only when
     * present.
     */
    @Override
    public void onNotShowRequestPermission(int requestCode) {
        if (shareUtil != null){
            shareUtil.onNotShowRequestPermission(requestCode);
        }
        if (webView != null){
            webView.onNotShowRequestPermission(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (shareUtil != null){
            shareUtil.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
        if (webView != null){
            webView.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    private void startShare() {
        ShareInfoModel shareInfoModel = new ShareInfoModel(4);

        // The thumbnail uses the default width and quality. The link is the fragment's own str_Url
        // when the page gave no target url; otherwise it is the Base64-decoded target passed
        // through UrlUtil.addZmap.
        shareInfoModel.setShareInfo(shareInfoModel.new ShareInfo(
                PicassoImageUtil.getThumbUrl(webShareInfo.getImgurl(), PicassoImageUtil.DEFAULT_WIDTH, PicassoImageUtil.DEFAULT_QUALITY),
                TextUtils.isEmpty(webShareInfo.getTargeturl()) ? str_Url : UrlUtil.addZmap(Base64Util.decode(webShareInfo.getTargeturl()))
        ));
        shareInfoModel.setH5ShareInfo(shareInfoModel.new H5ShareInfo(
                webShareInfo.getTitle(),
                webShareInfo.getContent()
        ));

        // WebViewUMListener receives the share outcome and reports success back to the page.
        shareUtil.startShare(shareInfoModel, null, new WebViewUMListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            webView.onActivityResult(requestCode, resultCode, data);
        }
        if (shareUtil != null){
            shareUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        // initUrl runs before the base reload handling, so the session cookie is set again before
        // the page reloads.
        initUrl();
        super.onNoNetworkReloadData();
    }

    @Override
    protected void onNetworkError() {
        super.onNetworkError();
        // Runs a script that empties the body's innerHTML, so the page shows no content after a
        // network error.
        webView.loadUrl("javascript:document.body.innerHTML=\"\"");
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The view flags are cleared after super.onDestroyView, so a re-created view loads
            // again once visible; isCreated stays true.
            webView.removeAllViews();
        }
        super.onDestroyView();
        isCreatedView = false;
        isLoaded = false;
    }

    /*
    监听用户登录事件，进行拉新界面
     */
    @Override
    protected void onUserLogin(MyResposeBody resposeBody) {
        super.onUserLogin(resposeBody);
        if (resposeBody != null) {
            // A null response leaves the flag as it was.
            isLoginEvent = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated) {
            isUserVisible = isVisibleToUser;
            if (isVisibleToUser) {
                // Becoming visible both attempts the lazy load and starts page tracking; once the
                // page is loaded, initViews does nothing.
                initViews();
                mobclickPageStart();
            } else {
                mobclickPageEnd();
            }
        }
    }

    @Override
    public void mobclickPageStart() {
        super.mobclickPageStart();
        // On the first visible hint, initViews has just set isLoaded, so startResume also runs
        // right after that first load. The url must be non-empty for this branch to run.
        if (webView != null && isLoaded && !TextUtils.isEmpty(str_Url)) {
            webView.startResume();
            if (isLoginEvent) {
                initUrl();
            }
        }
        AnalysisUtil.getInstance().onPageStart(getActivity(), "Tab:WebViewFragment");
    }

    @Override
    public void mobclickPageEnd() {
        super.mobclickPageEnd();
        // The web view is paused only if a page was loaded into it.
        if (webView != null && isLoaded) {
            webView.startPause();
        }
        AnalysisUtil.getInstance().onPageEnd(getActivity(), "Tab:WebViewFragment");
    }

    private class FragmentCallBack extends FastWebViewCallBack {
        @Override
        public void shouldOverrideUrlLoading(WebView view, String url) {
            if (!NetworkUtil.isNetworkOnline(getActivity()))
                onNetworkError();
        }

        @Override
        public void jsGetShareTag(boolean flag) {
            // true asks the web view to load the page's share info; false hides the share button.
            if (flag) {
                if (webView != null) {
                    webView.loadShareInfo(webView);
                }
            } else {
                shareText.setVisibility(View.GONE);
            }
        }

        @Override
        public void jsGetShareInfo(String info) {
            // A null info leaves the previous webShareInfo and the button's visibility unchanged.
            if (info == null)
                return;
            try {
                // Any parse exception resets the info to null, which hides the button below.
                webShareInfo = JSON.parseObject(info, WebShareInfo.class);
            } catch (Exception e) {
                webShareInfo = null;
            }
            if (webShareInfo == null){
                shareText.setVisibility(View.GONE);
            }else{
                shareText.setVisibility(View.VISIBLE);
            }
        }
    }

    private class WebViewUMListener implements UMShareListener {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A non-empty result is placed directly into the script as the argument to
            // shareSuccessCallback; an empty result means the page is not told. The share info is
            // computed twice.
            if (!TextUtils.isEmpty(UrlUtil.getShareInfo(app, platform))){
                webView.loadUrl("javascript:shareSuccessCallback(" + UrlUtil.getShareInfo(app, platform) + ")");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }

    private class FragementClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.actionbar_share:
                    // A tap before any share info has been parsed does nothing.
                    if (webShareInfo != null){
                        startShare();
                    }
                    break;
            }
        }
    }
}
