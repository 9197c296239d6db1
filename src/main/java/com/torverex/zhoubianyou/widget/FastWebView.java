/*
 * Extends the platform WebView to host the app's H5 pages inside native screens. init() configures
 * settings, installs the client, chrome client, download listener, long-click listener and a
 * JavaScript bridge named "Android". Page events from the WebView clients, and calls that page
 * scripts make on the bridge, are packed into Messages and sent to PostHandler, which forwards
 * them to the registered FastWebViewCallBack. H5 sharing runs as a chain: after a page finishes
 * with isShare set, injected scripts probe the DOM, report back through the bridge and end in
 * ShareHandler, which starts ShareUtil. The host Activity must pass its onActivityResult and
 * permission results through, and the view must sit in an Activity context because several paths
 * cast getContext() to Activity.
 */
package com.torverex.zhoubianyou.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.ActivityDetailActivity;
import com.torverex.zhoubianyou.activity.GiftCardActivity;
import com.torverex.zhoubianyou.activity.HotelDetailActivity;
import com.torverex.zhoubianyou.activity.InteractiveActivity;
import com.torverex.zhoubianyou.activity.LoginActivity;
import com.torverex.zhoubianyou.activity.MainActivity;
import com.torverex.zhoubianyou.activity.MyInfoActivity;
import com.torverex.zhoubianyou.activity.RegisterActivity;
import com.torverex.zhoubianyou.activity.ScenicSpotDetailActivity;
import com.torverex.zhoubianyou.entity.ShareInfoModel;
import com.torverex.zhoubianyou.entity.WebShareInfo;
import com.torverex.zhoubianyou.interfaces.FastWebViewCallBack;
import com.torverex.zhoubianyou.interfaces.FastWebViewListener;
import com.torverex.zhoubianyou.util.FileUtil;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.PhotographUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.ShareUtil;
import com.torverex.zhoubianyou.util.StringUtil;
import com.torverex.zhoubianyou.util.UrlUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * getContext() is cast to Activity for file choosers, full-screen video and onActivityResult, so a
 * non-Activity context makes those paths throw ClassCastException.
 */
public class FastWebView extends WebView {

    /**
     * Values for Message.what that PostHandler switches on; ShareHandler is a separate Handler, so
     * its own what value 0 does not collide with postShouldOverrideUrlLoading.
     */
    private static final int postShouldOverrideUrlLoading = 0;// 拦截加载URL
    private static final int postLoadResource = 1;// 加载资源
    private static final int postReceivedTitle = 2;// 得到标题
    private static final int postPageFinished = 3;// 加载完毕
    private static final int postDownloadStart = 4;// 文件下载
    private static final int postSetTitle = 5;// set JS title
    private static final int postJsShowDescription = 6;// JS description
    private static final int postJsGetShareInfo = 7;// JS share info
    private static final int postJsGetShareTag = 8;// 是否包含sharetag tagId

    /**
     * mCustomView and mCustomViewCallback are set together in onShowCustomView and cleared
     * together in onHideCustomView, and isFullVideo relies on both being non-null.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private FastWebViewCallBack callBack;
    private FastWebViewListener fastWebViewListener;
    private ShareUtil shareUtil;
    private View mCustomView;

    /**
     * Both handlers are created in init() without an explicit Looper, so they deliver on the
     * thread that constructs the view, normally the main thread, where the callbacks they invoke
     * run.
     */
    private PostHandler postHandler;
    private ShareHandler shareHandler;

    /**
     * Saved just before full-screen video changes the window, and written back in
     * onHideCustomView.
     */
    private int mOriginalOrientation;
    private int mOriginalSystemUiVisibility;

    private ContentLoadingProgressBar loadingProgressBar;
    private AlphaAnimation alphaAnimation;
    /**
     * Tracks the last visibility change; onDetachedFromWindow only tears the view down when this
     * is true.
     */
    private boolean isGone = false;
    private boolean isShare = false;
    private boolean hasShareTagId = false;
    /**
     * When false, FastLongClick consumes every long press so the WebView's own long-press handling
     * never runs.
     */
    private boolean onLongClickEvent = true;// 是否长按事件
    private boolean isShowImageChoose = false;//是否显示图片保存，选择框
    /**
     * Last URL loaded or finished. It is written by shouldOverrideUrlLoading, onPageFinished and
     * the download message, and read by ShareHandler as the fallback share link.
     */
    private String str_Url;

    private App app;
    private SharedPreferences sp;

    public FastWebView(Context context) {
        this(context, null);
    }

    public FastWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FastWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FastWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public FastWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init();
    }

    /**
     * Called by the system when the canvas was created and the window visibility was changed
     */
    protected void onVisibilityChanged(View changedView, int visibility) {
        // GONE (8) and INVISIBLE (4) pause the WebView and free memory; VISIBLE (0) resumes it, so
        // a hidden tab stops its scripts and media until it is shown again.
        super.onVisibilityChanged(changedView, visibility);
        // visibility -> 0可见,4不可见,8消失
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            isGone = true;
            startPause();
            freeMemory();
        } else {
            isGone = false;
            startResume();
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a view whose last visibility change hid it gets destroyed here. A view detached
        // while still visible keeps its bridge and native state.
        if (isGone) {
            // 分享消毁
            shareUtil = null;
            removeJavascriptInterface("Android");// 移除Javascript接口
            destroy();
        }
    }

    public boolean isWebviewPaused() {
        boolean flag = false;
        try {
            // Calls a method named isPaused by reflection. Any lookup or invocation failure is
            // logged and reported as false, which makes startPause call onPause anyway.
            Method isPaused = Class.forName("android.webkit.WebView").getMethod("isPaused");
            flag = (Boolean) isPaused.invoke(this);
        } catch (Exception e) {
            flag = false;
            LogUtil.e("WebView isPaused:" + e.getMessage());
        }
        return flag;
    }

    /**
     * 暂停当前界面上的webview
     */
    public void startPause() {
        // Skips onPause only when the reflective check positively reports that the view is already
        // paused.
        if (!isWebviewPaused())
            onPause();
    }

    /**
     * 重新加载当前界面的webview
     */
    public void startResume() {
        onResume();
    }

    public boolean isFullVideo() {
        // True only while full-screen video supplied by onShowCustomView is on screen.
        return mCustomView != null && mCustomViewCallback != null;
    }

    public void setConfigCallback(WindowManager windowManager) {
        // Runs only above SDK 15. It walks field types mWebViewCore, then mBrowserFrame, then the
        // static sConfigCallback, and sets that object's mWindowManager. Every exception is
        // swallowed, so on platforms without these fields the method does nothing.
        if (Build.VERSION.SDK_INT > 15) {
            try {
                Field field = android.webkit.WebView.class.getDeclaredField("mWebViewCore");
                field = field.getType().getDeclaredField("mBrowserFrame");
                field = field.getType().getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                // The static callback is read with a null receiver. If it has not been created yet
                // there is nothing to patch, so the method returns early.
                Object configCallback = field.get(null);
                if (null == configCallback)
                    return;
                field = field.getType().getDeclaredField("mWindowManager");
                field.setAccessible(true);
                field.set(configCallback, windowManager);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void destroy() {
        // destroy() passes null here to drop the window manager reference, then disables scripts
        // and detaches the clients before stopping the load, so no client callback runs against a
        // view being torn down.
        setConfigCallback(null);
        getSettings().setJavaScriptEnabled(false);
        removeAllViews();
        destroyDrawingCache();
        setWebChromeClient(null);
        setWebViewClient(null);
        stopLoading();
        clearFormData();
        clearHistory();
        try {
            // freeMemory is wrapped because its failure must not prevent the final
            // super.destroy().
            freeMemory();
        } catch (Exception e) {
        }
        // Must come last; after the platform destroy the view cannot be used for any of the calls
        // above.
        super.destroy();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        // In a layout editor preview App and the preferences are unavailable, so the view is left
        // with its default settings.
        if (isInEditMode())
            return;
        app = App.getInstance();
        sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(500);
        // Created before any settings or clients are installed, because the clients and the bridge
        // send messages to these handlers as soon as loading starts.
        shareHandler = new ShareHandler(this);
        postHandler = new PostHandler(this);

        // Has an effect only on SDK 17, where it switches the accessibility manager's state off
        // before the WebView is configured.
        disableAccessibility(getContext());

        WebSettings webSettings = getSettings();
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        // 其他细节操作
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        // The FAR default zoom is set only below KitKat, and the plugin state only below 18, so
        // newer devices keep the platform defaults.
        if (Build.VERSION.SDK_INT < 19)
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        if (Build.VERSION.SDK_INT < 18) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }

        // Appends a fixed token and the app version so pages can tell they are running inside the
        // app; the previous user agent is kept as the prefix.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " AndroidYkqzbyApp/" + app.appVerisonName);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        // Geolocation permission data is stored in the app-private "database" directory of the
        // application context.
        String dir = this.getContext().getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        // AppCache files go to the application cache directory, so they are removed whenever the
        // app cache is cleared.
        webSettings.setAppCachePath(this.getContext().getApplicationContext().getCacheDir().getAbsolutePath());
        setWebViewClient(new CustomeWebClient());
        // The name "Android" must match the window.Android calls in loadShareTagById, loadShareTag
        // and loadShareInfo, and the removeJavascriptInterface call in onDetachedFromWindow.
        addJavascriptInterface(new JsOperation(), "Android");
        // Runs after the bridge is added and only below SDK 17, removing three interface names
        // from the view.
        deleteJavascriptLeak();//JS漏洞
        setWebChromeClient(new CustomeWebChromeClient());
        setDownloadListener(new WebViewDownLoadListener());
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Below KitKat, automatic image loading is off while a page loads; onPageFinished turns it
        // back on so the text renders before the images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        setOnLongClickListener(new FastLongClick());
        // Uses the application's window manager instead of an Activity's, and destroy() clears it
        // again with null.
        setConfigCallback((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));
    }

    /**
     * 禁掉accessibility
     */
    private void disableAccessibility(Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        try {
            // The reflective setState(0) is attempted only on SDK 17 with accessibility enabled.
            // Any Exception or Error is ignored, so other versions are never affected.
            if (17 == sdkVersion && context != null) {
                AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (am.isEnabled()) {
                    Method set = am.getClass().getDeclaredMethod("setState", int.class);
                    set.setAccessible(true);
                    set.invoke(am, 0);
                }
            }
        } catch (Exception | Error e) {
            // nothing to do , in case of InvocationTargetException and
            // IllegalArgumentException,IllegalAccessException,NullPointException,NoSuchMethodException
        }
    }

    public boolean isShowImageChoose() {
        return isShowImageChoose;
    }

    public void setShowImageChoose(boolean showImageChoose) {
        isShowImageChoose = showImageChoose;
    }

    public boolean isOnLongClickEvent() {
        return onLongClickEvent;
    }

    public void setOnLongClickEvent(boolean onLongClickEvent) {
        this.onLongClickEvent = onLongClickEvent;
    }

    public void setLoadingProgressBar(ContentLoadingProgressBar loadingProgressBar) {
        this.loadingProgressBar = loadingProgressBar;
    }

    public void setActivity(Activity activity) {
        // Only the first Activity passed in creates a ShareUtil; later calls are ignored until
        // onDetachedFromWindow nulls it.
        if (shareUtil == null)
            shareUtil = new ShareUtil(activity);
    }

    public void setCallBack(FastWebViewCallBack callBack) {
        this.callBack = callBack;
    }

    public void setFastWebViewListener(FastWebViewListener fastWebViewListener) {
        this.fastWebViewListener = fastWebViewListener;
    }

    public void setShare(boolean isShare) {
        this.isShare = isShare;
    }

    /**
     * 移除系统自带的JS接口
     */
    private void deleteJavascriptLeak() {
        // Each removal is a no-op when no interface with that name is present.
        if (Build.VERSION.SDK_INT < 17) {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return super.startActionMode(callback);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return super.startActionMode(callback, type);
    }

    private class MyFastUMListener implements UMShareListener {

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // After a successful share, calls the page's shareSuccessCallback with
            // UrlUtil.getShareInfo's text as the script argument. An empty result skips the call,
            // and errors or cancels are not reported to the page.
            if (!TextUtils.isEmpty(UrlUtil.getShareInfo(app, share_media)))
                loadUrl("javascript:shareSuccessCallback(" + UrlUtil.getShareInfo(app, share_media) + ")");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    }

    /**
     * 获取是否存在shareTagId
     */
    public void loadShareTagById(final WebView view) {
        // First step of the share chain: the page reports through getShareTagById whether an
        // element with id ykqAppShare exists.
        view.loadUrl("javascript:window.Android.getShareTagById(document.getElementById(\"ykqAppShare\")!=null)");
    }

    /**
     * 获取是否存在shareTag
     */
    public void loadShareTag(WebView view) {
        // Reports the number of blockquote elements to getShareTag, which sends count > 0 to the
        // callback; for example, 2 blockquotes report true.
        view.loadUrl("javascript:window.Android.getShareTag(document.getElementsByTagName(\"blockquote\").length);");
    }

    /**
     * 获取H5分享的信息
     */
    public void loadShareInfo(WebView view) {
        // Reads the innerHTML of the ykqAppShare node when getShareTagById found it, otherwise the
        // first blockquote, and hands the string to the bridge's getShareInfo.
        if (hasShareTagId) {
            view.loadUrl("javascript:window.Android.getShareInfo(document.getElementById(\"ykqAppShare\").innerHTML);");
        } else {
            view.loadUrl("javascript:window.Android.getShareInfo(document.getElementsByTagName(\"blockquote\")[0].innerHTML);");
        }
    }

    /**
     * Android 4.4
     */
    private ValueCallback<Uri> mKitkatFilePathCallback;
    /**
     * Android 5.0
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Shared by onShowFileChooser and openFileChooser; the host Activity must forward results with
     * this request code to onActivityResult.
     */
    private final int INPUT_FILE_REQUEST_CODE = 1000;
    /**
     * Absolute path of the file the camera intent was told to write. It is used only when the
     * result comes back with no data intent.
     */
    private String mPicturePath;

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The SDK check picks which pending callback to answer: mFilePathCallback on 21 and up,
        // mKitkatFilePathCallback below.
        if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK) {
                    // A camera capture with EXTRA_OUTPUT returns no data intent, so the preset
                    // mPicturePath is used; a picked file comes back as a content URI and FileUtil
                    // turns it into a file path.
                    if (intent == null) {
                        if (mPicturePath != null) {
                            results = new Uri[]{Uri.parse("file://" + mPicturePath)};
                        }
                    } else {
                        String dataString = FileUtil.getFileAbsolutePath((Activity) getContext(), intent
                                .getData());
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse("file://" + dataString)};
                        }
                    }
                }
                // Every result with this request code answers the page, with null when cancelled
                // or unresolved. Clearing the callback afterwards means a page file input is
                // answered exactly once.
                mFilePathCallback.onReceiveValue(results);
                mFilePathCallback = null;
                mPicturePath = null;
            }
        } else {
            if (requestCode == INPUT_FILE_REQUEST_CODE && mKitkatFilePathCallback != null) {
                Uri result = null;
                if (resultCode == Activity.RESULT_OK) {
                    if (intent == null) {
                        if (mPicturePath != null) {
                            result = Uri.parse("file://" + mPicturePath);
                        }
                    } else {
                        String dataString = FileUtil.getFileAbsolutePath((Activity) getContext(), intent
                                .getData());
                        if (dataString != null) {
                            result = Uri.parse("file://" + dataString);
                        }
                    }
                }
                // Same contract for the single-Uri callback: always answered, then cleared
                // together with the photo path.
                mKitkatFilePathCallback.onReceiveValue(result);
                mKitkatFilePathCallback = null;
                mPicturePath = null;
            }
        }
    }

    /**
     * 是否权限
     */
    public void onNotShowRequestPermission(int requestCode) {
        // Permission events are handed to ShareUtil and dropped while it is null, before
        // setActivity or after detach.
        if (shareUtil != null)
            shareUtil.onNotShowRequestPermission(requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (shareUtil != null)
            shareUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private boolean isLogined() {
        // Logged in means a non-empty user_id in the default shared preferences; a missing key
        // gives null, which counts as logged out.
        return !TextUtils.isEmpty(sp.getString("user_id", null));
    }

    /**
     * 链接的主机是否属于自家域名（torverex.com 及其子域名）
     */
    public static boolean isAppDomain(String url) {
        // A URL without a host, such as "tel:123", returns false before the comparison.
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        // Passes for the bare domain and for any host ending in a dot plus the domain. A host
        // whose last label only ends with the same letters fails, because the dot is required.
        return "torverex.com".equals(host) || host.endsWith(".torverex.com");
    }

    /**
     * 自定义下载方式
     */
    private class WebViewDownLoadListener implements DownloadListener {

        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are handed to whatever app handles ACTION_VIEW for the URL; with no such
            // app, startActivity throws and the callback is not told.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
            // Download details travel in a Bundle rather than Message.obj because there are five
            // values; PostHandler reads them back by the same keys.
            if (callBack != null) {
                Message message = new Message();
                message.what = postDownloadStart;
                Bundle obj = new Bundle();
                obj.putString("url", url);
                obj.putString("userAgent", userAgent);
                obj.putString("contentDisposition", contentDisposition);
                obj.putString("mimetype", mimetype);
                obj.putLong("contentLength", contentLength);
                message.setData(obj);
                postHandler.sendMessage(message);
            }
        }
    }

    /**
     * 自定义WebChromeClient接口
     */
    private class CustomeWebChromeClient extends WebChromeClient {

        /**
         * @param view    当前webview
         * @param url     页面url
         * @param message 弹出框内容
         * @param result  关闭alert方法（必须调用）
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Shows the alert natively; the dialog cannot be cancelled, so its OK button is the
            // only way to reach result.confirm() and release the waiting script.
            new AlertDialog.Builder(getContext()).setTitle("提示").setMessage(message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            }).setCancelable(false).create().show();
            return true;
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles are forwarded through the handler and are dropped when no callback is
            // registered.
            if (callBack != null) {
                Message message = new Message();
                message.what = postReceivedTitle;
                message.obj = title;
                postHandler.sendMessage(message);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // With no progress bar attached, progress is ignored.
            if (loadingProgressBar == null)
                return;
            loadingProgressBar.setProgress(newProgress);
            // For example, 40 shows the bar again if it was gone; 100 starts the 500 ms fade and
            // hides it.
            if (newProgress == 100) {
                loadingProgressBar.setAnimation(alphaAnimation);
                alphaAnimation.start();
                loadingProgressBar.hide();
            } else if (loadingProgressBar.getVisibility() == GONE) {
                loadingProgressBar.show();
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       final GeolocationPermissions.Callback callback) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("是否允许访问您的地理位置信息？");
            // One listener serves both buttons. Allow grants and retains the permission for the
            // origin; cancel denies without retaining.
            DialogInterface.OnClickListener dialogButtonOnClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int clickedButton) {
                    if (DialogInterface.BUTTON_POSITIVE == clickedButton)
                        callback.invoke(origin, true, true);
                    else if (DialogInterface.BUTTON_NEGATIVE == clickedButton)
                        callback.invoke(origin, false, false);
                }
            };
            // 设置Positive按钮信息"允许"，并监听Button事件
            builder.setPositiveButton("允许", dialogButtonOnClickListener);
            builder.setNegativeButton("取消", dialogButtonOnClickListener);
            builder.show();
            // The dialog is only shown here; the page gets its answer later, when a button calls
            // callback.invoke.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A page can open a new chooser before the previous one returned, so the old callback
            // gets null first to finish its request.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            // Stored before the accept-type check, so with no accept types no chooser opens and
            // the callback waits for a later chooser or result.
            mFilePathCallback = filePathCallback;
            if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                boolean isAddCamera = false;
                for (int i = 0; i < fileChooserParams.getAcceptTypes().length; i++) {
                    // Any accept type containing "image/" adds the camera option; for example,
                    // {"image/png", ".pdf"} sets isAddCamera.
                    if (fileChooserParams.getAcceptTypes()[i].contains("image/")) {
                        isAddCamera = true;
                    }
                }
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType(TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0]) ? "*/*" : fileChooserParams.getAcceptTypes()[0]);
                Intent[] intentArray;
                if (isAddCamera) {
                    Intent takePictureIntent = PhotographUtil.takePhotoIntent();
                    // The camera is offered only if an app can take the photo and the photo
                    // directory exists; otherwise the chooser lists pickers only.
                    if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                        boolean isCreated = PhotographUtil.makeTakePhotoDir();
                        if (isCreated) {
                            File photoFile = PhotographUtil.getTakePhotoFile();
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(photoFile));
                            // Recorded here so onActivityResult can answer with this file when the
                            // camera returns no data intent.
                            mPicturePath = photoFile.getAbsolutePath();
                        } else {
                            takePictureIntent = null;
                        }
                    } else {
                        takePictureIntent = null;
                    }
                    contentSelectionIntent.setType("image/*");
                    if (takePictureIntent != null) {
                        intentArray = new Intent[]{takePictureIntent};
                    } else {
                        intentArray = new Intent[0];
                    }
                } else {
                    intentArray = new Intent[0];
                }
                // The chooser wraps the content picker and puts the camera intent, if any, as an
                // extra initial choice.
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择文件");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                ((Activity) getContext()).startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
                LogUtil.d("onShowFileChooser:" + fileChooserParams);
            }
            // Returning true tells the WebView this override handles the file request and will
            // answer the callback.
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            // Single-file counterpart of onShowFileChooser for WebViews below 5.0. Unlike it, it
            // does not answer a previous pending callback before replacing it.
            mKitkatFilePathCallback = uploadFile;
            if (!TextUtils.isEmpty(acceptType)) {
                boolean isAddCamera = false;
                if (acceptType.contains("image/")) {
                    isAddCamera = true;
                }
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType(acceptType);
                Intent[] intentArray;
                if (isAddCamera) {
                    Intent takePictureIntent = PhotographUtil.takePhotoIntent();
                    if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                        boolean isCreated = PhotographUtil.makeTakePhotoDir();
                        if (isCreated) {
                            File photoFile = PhotographUtil.getTakePhotoFile();
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(photoFile));
                            mPicturePath = photoFile.getAbsolutePath();
                        } else {
                            takePictureIntent = null;
                        }
                    } else {
                        takePictureIntent = null;
                    }
                    contentSelectionIntent.setType("image/*");
                    if (takePictureIntent != null) {
                        intentArray = new Intent[]{takePictureIntent};
                    } else {
                        intentArray = new Intent[0];
                    }
                } else {
                    intentArray = new Intent[0];
                }
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择文件");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                ((Activity) getContext()).startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
                LogUtil.d("openFileChooser:" + acceptType);
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return super.getDefaultVideoPoster();
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while video is already full screen closes the current one and
            // ignores the new view.
            if (mCustomView != null) {
                onHideCustomView();
            } else {
                mCustomView = view;
                // UI visibility flags and orientation are captured before they change, so
                // onHideCustomView can restore the page layout exactly.
                mOriginalSystemUiVisibility = ((Activity) getContext()).getWindow().getDecorView().getSystemUiVisibility();
                mOriginalOrientation = ((Activity) getContext()).getRequestedOrientation();
                mCustomViewCallback = callback;
                FrameLayout decor = (FrameLayout) ((Activity) getContext()).getWindow().getDecorView();
                decor.addView(mCustomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Flags are added only on SDK levels that support them: hide navigation always,
                // the layout and full-screen flags from 16, immersive from 19; the screen is then
                // forced to landscape.
                int visibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                if (Build.VERSION.SDK_INT >= 16)
                    visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
                if (Build.VERSION.SDK_INT >= 19)
                    visibility |= View.SYSTEM_UI_FLAG_IMMERSIVE;
                ((Activity) getContext()).getWindow().getDecorView().setSystemUiVisibility(visibility);
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public void onHideCustomView() {
            // Undoes onShowCustomView in reverse: removes the video view, restores UI flags and
            // orientation, then tells the WebView the custom view is gone.
            FrameLayout decor = (FrameLayout) ((Activity) getContext()).getWindow().getDecorView();
            decor.removeView(mCustomView);
            mCustomView = null;
            ((Activity) getContext()).getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
            ((Activity) getContext()).setRequestedOrientation(mOriginalOrientation);
            // Expects a prior onShowCustomView; without one the callback is null here.
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
    }

    /**
     * 自定义WebViewClient接口
     */
    private class CustomeWebClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Keeps the default behaviour of the base WebViewClient for certificate errors.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = false;//是否拦截url加载
            // mailto:, geo: and tel: links go to an external app and are never loaded in the page.
            if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getContext().startActivity(intent);
                return true;
            } else if (url.startsWith("http://js//showNative")) {
                HashMap<String, String> map = StringUtil.getUrlParams(url);
                String type = map.get("type");
                String id = map.get("id");
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
                    Bundle bundle = new Bundle();
                    switch (Integer.valueOf(type)) {
                        case 0:// 酒店详情
                            bundle.putString("zoneName", "");
                            bundle.putInt("zoneId", Integer.valueOf(id));
                            Intent hotelIntent = new Intent(getContext(), HotelDetailActivity.class);
                            hotelIntent.putExtras(bundle);
                            getContext().startActivity(hotelIntent);
                            break;
                        case 1:// 景区详情
                            bundle.putString("zoneName", "");
                            bundle.putInt("zoneId", Integer.valueOf(id));
                            Intent spotIntent = new Intent(getContext(), ScenicSpotDetailActivity.class);
                            spotIntent.putExtras(bundle);
                            getContext().startActivity(spotIntent);
                            break;
                        case 2:// 活动详情
                            bundle.putString("activityname", "");
                            bundle.putInt("activityid", Integer.valueOf(id));
                            Intent activityIntent = new Intent(getContext(), ActivityDetailActivity.class);
                            activityIntent.putExtras(bundle);
                            getContext().startActivity(activityIntent);
                            break;
                        case 3: // 酒店产品详情页
                        // Types 3 and 5 both open the hotel product detail page.
                        case 5:
                            AppPageDispatch.startHotelProductDetail(getContext(), Integer.valueOf(id));
                            break;
                        case 4: // 景区门票详情页
                            AppPageDispatch.startTicketProductDetail(getContext(), Integer.valueOf(id));
                            break;
                    }
                    // Consumed even when type matches no case. If type or id is missing the URL is
                    // not consumed here and continues to the http check below.
                    return true;
                }
            }
            if (!url.contains("intent://") && (url.contains("http://") || url.contains("https://"))) {// 非intent scheme的http(s)链接
                // A listener, when set, decides alone; the callback notification, cookie and
                // loadUrl steps below are then skipped.
                if (fastWebViewListener != null) {
                    result = fastWebViewListener.shouldOverrideUrlLoading(view, url);
                } else {
                    if (callBack != null) {
                        Message message = new Message();
                        message.what = postShouldOverrideUrlLoading;
                        message.obj = url;
                        postHandler.sendMessage(message);
                    }
                    // 自家域名的链接附加zmap参数并写入session cookie
                    if (!url.contains("alipay") && isAppDomain(url)) {
                        // Own-domain URLs without "alipay" get UrlUtil.addZmap applied, and the
                        // cookie is set on the rewritten URL before it loads.
                        str_Url = UrlUtil.addZmap(url);
                        CookieManager mCookieManager = CookieManager.getInstance();
                        mCookieManager.setAcceptCookie(true); // 开启cookies使用
                        // The cookie is always written. Logged out it is "session=" with an empty
                        // value, so a session left from an earlier login is replaced.
                        String setCookie = "session=";
                        if (isLogined()) {
                            setCookie += sp.getString("session", "");
                        }
                        mCookieManager.setCookie(str_Url, setCookie);
                    } else {
                        str_Url = url;
                    }
                    // Loads the URL in this view and returns true, so the platform does not start
                    // a second load of the original URL.
                    view.loadUrl(str_Url);
                    result = true;
                }
            } else {
                if (url.contains("weixin")||url.contains("alipay")) {
                    try {
                        getContext().startActivity(Intent.parseUri(url, Intent.URI_INTENT_SCHEME));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                result = true;
            }
            return result;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Keeps the URL that actually finished, which after redirects may differ from the one
            // requested in shouldOverrideUrlLoading.
            str_Url = url;
            if (callBack != null) {
                Message message = new Message();
                message.what = postPageFinished;
                message.obj = url;
                postHandler.sendMessage(message);
            }
            // Turns image loading back on for devices where init() disabled it, once the text of
            // the page has rendered.
            if (!getSettings().getLoadsImagesAutomatically()) {
                getSettings().setLoadsImagesAutomatically(true);
            }
            // Starts the share probe only for views marked with setShare(true); the rest of the
            // chain runs through the bridge methods.
            if (isShare) {
                loadShareTagById(view);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // Each resource request is forwarded, so a callback sees many messages for one page.
            if (callBack != null) {
                Message message = new Message();
                message.what = postLoadResource;
                message.obj = url;
                postHandler.sendMessage(message);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * Static with a weak reference, so queued messages do not keep a discarded view alive;
     * messages arriving after collection are dropped.
     */
    private static class PostHandler extends Handler {
        WeakReference<FastWebView> webViewWeakReference;

        public PostHandler(FastWebView fastWebView) {
            webViewWeakReference = new WeakReference<>(fastWebView);
        }

        @Override
        public void handleMessage(Message msg) {
            FastWebView fastWebView = webViewWeakReference.get();
            if (fastWebView == null) {
                return;
            }
            // The callback is checked again when the message is handled, because it can be
            // replaced or cleared after the message was queued.
            if (fastWebView.callBack != null) {
                switch (msg.what) {
                    case postShouldOverrideUrlLoading:
                        fastWebView.callBack.shouldOverrideUrlLoading(fastWebView, msg.obj.toString());
                        break;
                    case postLoadResource:
                        fastWebView.callBack.onLoadResource(fastWebView, msg.obj.toString());
                        break;
                    case postReceivedTitle:
                        fastWebView.callBack.onReceivedTitle(fastWebView, msg.obj.toString());
                        break;
                    case postPageFinished:
                        fastWebView.callBack.onPageFinished(fastWebView, msg.obj.toString());
                        break;
                    case postSetTitle:
                        fastWebView.callBack.jsSetTitle(msg.obj.toString());
                        break;
                    case postDownloadStart:
                        Bundle obj = msg.getData();
                        // Refreshes str_Url from the current page so a share after a download
                        // links to the page, not the download URL.
                        fastWebView.str_Url = fastWebView.getUrl();
                        fastWebView.callBack.onDownloadStart(obj.getString("url"), obj.getString("userAgent"), obj.getString("contentDisposition"), obj.getString("mimetype"), obj.getLong("contentLength"));
                        break;
                    case postJsShowDescription:
                        fastWebView.callBack.jsShowDescription(msg.obj.toString());
                        break;
                    case postJsGetShareInfo:
                        fastWebView.callBack.jsGetShareInfo(msg.obj.toString());
                        break;
                    case postJsGetShareTag:
                        // Message.obj holds a boxed Boolean from getShareTag and is unboxed here.
                        fastWebView.callBack.jsGetShareTag((boolean) msg.obj);
                        break;
                }
            }
        }
    }

    /**
     * Handles only what 0 from the bridge's share method. Nothing happens while ShareUtil is null,
     * that is before setActivity or after detach.
     */
    private static class ShareHandler extends Handler {

        WeakReference<FastWebView> webViewWeakReference;

        public ShareHandler(FastWebView fastWebView) {
            webViewWeakReference = new WeakReference<>(fastWebView);
        }

        @Override
        public void handleMessage(Message msg) {
            FastWebView fastWebView = webViewWeakReference.get();
            if (fastWebView == null) {
                return;
            }
            if (msg != null && msg.what == 0 && null != msg.obj && fastWebView.shareUtil != null) {
                WebShareInfo webShareInfo = null;
                try {
                    // Malformed JSON from the page is ignored and no share starts.
                    webShareInfo = JSON.parseObject(msg.obj.toString(), WebShareInfo.class);
                } catch (Exception e) {
                    webShareInfo = null;
                }
                if (webShareInfo != null) {
                    ShareInfoModel shareInfoModel = new ShareInfoModel(4);
                    // Share link choice: targeturl from the page with UrlUtil.addZmap applied; if
                    // it is empty, str_Url; if that is empty too, the current getUrl().
                    shareInfoModel.setShareInfo(shareInfoModel.new ShareInfo(PicassoImageUtil.getThumbUrl(webShareInfo.getImgurl(), PicassoImageUtil.DEFAULT_WIDTH, PicassoImageUtil.DEFAULT_QUALITY), TextUtils.isEmpty(webShareInfo.getTargeturl()) ? (TextUtils.isEmpty(fastWebView.str_Url) ? fastWebView.getUrl() : fastWebView.str_Url) : UrlUtil.addZmap(webShareInfo.getTargeturl())));// targeturl为空用url
                    shareInfoModel.setH5ShareInfo(shareInfoModel.new H5ShareInfo(webShareInfo.getTitle(), webShareInfo.getContent()));
                    // The new MyFastUMListener instance reports a successful share back to the
                    // page.
                    fastWebView.shareUtil.startShare(shareInfoModel, null, fastWebView.new MyFastUMListener());
                }
            }
        }
    }

    /**
     * 自定义JS接口
     */
    private class JsOperation {

        /**
         * Created once per bridge, so the sound is loaded when the view is initialised instead of
         * on each play.
         */
        SoundPool soundPool;
        Integer soundId;

        public JsOperation() {
            // Up to 5 simultaneous streams on the music stream. Loading is asynchronous, so
            // playMusic called before the load finishes may play nothing.
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 5);
            soundId = soundPool.load(getContext(), R.raw.shake_sound, 1);
        }

        @JavascriptInterface
        public void showDescription(String str) {
            if (callBack != null) {
                Message message = new Message();
                message.what = postJsShowDescription;
                message.obj = str;
                postHandler.sendMessage(message);
            }
        }

        // 页面是否含有id为ykqAppShare的分享节点
        @JavascriptInterface
        public void getShareTagById(boolean hasShareTag) {
            // Bridge calls arrive off the UI thread, so the next loadUrl step is posted to the
            // view. hasShareTagId is set before posting so loadShareInfo reads the fresh value.
            if (hasShareTag) {
                hasShareTagId = true;
                FastWebView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        loadShareInfo(FastWebView.this);
                    }
                });
            } else {
                hasShareTagId = false;
                FastWebView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        loadShareTag(FastWebView.this);
                    }
                });
            }
        }

        // 获取H5是否可以分享
        @JavascriptInterface
        public void getShareTag(int taglength) {
            // Reports whether sharing is possible as count > 0; for example, 0 blockquotes report
            // false.
            if (callBack != null) {
                Message message = new Message();
                message.what = postJsGetShareTag;
                message.obj = taglength > 0;
                postHandler.sendMessage(message);
            }
        }

        // 获取H5分享的信息
        @JavascriptInterface
        public void getShareInfo(String shareinfo) {
            if (callBack != null) {
                Message message = new Message();
                message.what = postJsGetShareInfo;
                message.obj = shareinfo;
                postHandler.sendMessage(message);
            }
        }

        /**
         * 分享操作
         */
        @JavascriptInterface
        public void share(String str) {
            // Empty strings are ignored; anything else goes to ShareHandler, which parses it as
            // JSON share data.
            if (!TextUtils.isEmpty(str)) {
                Message message = new Message();
                message.what = 0;
                message.obj = str;
                shareHandler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void setTitle(String str) {
            if (callBack != null) {
                Message message = new Message();
                message.what = postSetTitle;
                message.obj = str;
                postHandler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void gologin() {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }

        @JavascriptInterface
        public void goRegister() {
            getContext().startActivity(new Intent(getContext(), RegisterActivity.class));
        }

        @JavascriptInterface
        public void goGiftCard() {
            // Pages that need a user open LoginActivity instead when no user_id is stored; goBind
            // applies the same rule.
            if (isLogined())
                getContext().startActivity(new Intent(getContext(), GiftCardActivity.class));
            else
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }

        @JavascriptInterface
        public void goInterActivity() {
            getContext().startActivity(new Intent(getContext(), InteractiveActivity.class));
        }

        @JavascriptInterface
        public void goBind() {
            if (isLogined())
                getContext().startActivity(new Intent(getContext(), MyInfoActivity.class));
            else
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }

        @JavascriptInterface
        public void goMain() {
            // Posts index 0 under the "main_viewpager_index" tag before starting MainActivity.
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and closes the activities
            // above it.
            EventBus.getDefault().post(0, "main_viewpager_index");
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getContext().startActivity(intent);
        }

        @JavascriptInterface
        public void playMusic() {
            // Plays the preloaded sound once at full volume on both channels, normal speed, no
            // loop.
            soundPool.play(
                    soundId, //soundID
                    1.0f,  //leftVolume 左声道
                    1.0f,  //rightVolume 右声道
                    0,   //priority 优先级
                    0,   //loop 循环播放次数
                    1.0f   //rate 回放速度，该值在0.5-2.0之间，1为正常速度
            );
        }
    }

    /**
     * WebView长按事件
     */
    private class FastLongClick implements OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the press, so with long-press disabled no text selection or
            // context menu appears.
            if (!onLongClickEvent) {
                return true;
            }
            WebView.HitTestResult result = ((WebView) v).getHitTestResult();
            if (null == result)
                return false;
            int type = result.getType();
            switch (type) {
                case HitTestResult.UNKNOWN_TYPE:
                    break;
                case HitTestResult.PHONE_TYPE: // 处理拨号
                case HitTestResult.EMAIL_TYPE: // 处理Email
                case HitTestResult.GEO_TYPE:
                    break;
                // Long presses on images are consumed, so the WebView shows no default menu for
                // them.
                case HitTestResult.IMAGE_TYPE: // 处理长按图片
                    return true;
                case HitTestResult.ANCHOR_TYPE: // 带链接的图片
                case HitTestResult.SRC_ANCHOR_TYPE: // 处理长按链接地址，复制地址
                    break;
                case HitTestResult.EDIT_TEXT_TYPE:
                    break;
                default:
                    break;
            }
            // Every other hit type, including links, phone numbers and edit fields, falls through
            // to the WebView's default long-press handling.
            return false;
        }
    }

}
