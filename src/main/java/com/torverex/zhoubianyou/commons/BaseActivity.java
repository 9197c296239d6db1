/*
 * Base screen that subclasses fill in with a layout and hook overrides. onCreate inflates that
 * layout, binds views, registers for bus events, loads default preferences, hides the empty and
 * no-network overlays, then runs the two init hooks. Every post fills in shared request parameters
 * and tags the request with httpTag, so finish can cancel all of this screen's calls at once.
 * Failures come back through onErrorResponse or onNetWorkErrorResponse, which map the exception
 * type to a string and either toast it or show the no-network overlay. Other helpers manage
 * dialogs, the status bar, permissions, fragments and routing of search or column items to detail,
 * list, web and payment screens.
 */
package com.torverex.zhoubianyou.commons;

import android.app.Activity;
import android.app.Service;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pingplusplus.android.Pingpp;
import com.umeng.analytics.MobclickAgent;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.IMethod;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.ActivityDetailActivity;
import com.torverex.zhoubianyou.activity.GoPayActivity;
import com.torverex.zhoubianyou.activity.HotelDetailActivity;
import com.torverex.zhoubianyou.activity.NavigationActivity;
import com.torverex.zhoubianyou.activity.ScenicSpotDetailActivity;
import com.torverex.zhoubianyou.commons.http.RequestHeadBean;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.AllCityBean;
import com.torverex.zhoubianyou.entity.CityParameter;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.HotelProductDetailBean;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.entity.SearchResultBean;
import com.torverex.zhoubianyou.entity.SearchRuleInfo;
import com.torverex.zhoubianyou.entity.SpotProductDetailBean;
import com.torverex.zhoubianyou.entity.UserInfoBean;
import com.torverex.zhoubianyou.http.HttpUtils;
import com.torverex.zhoubianyou.http.JsonResponse;
import com.torverex.zhoubianyou.http.exception.NoConnectionException;
import com.torverex.zhoubianyou.http.exception.ParseException;
import com.torverex.zhoubianyou.http.exception.ServerException;
import com.torverex.zhoubianyou.http.exception.UnauthorizedException;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.interfaces.KeybordChangedListener;
import com.torverex.zhoubianyou.url.Hotel;
import com.torverex.zhoubianyou.url.Zone;
import com.torverex.zhoubianyou.url.appDistributor;
import com.torverex.zhoubianyou.url.search;
import com.torverex.zhoubianyou.util.AndroidBug5497Workaround;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.NetworkUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.StatusBarUtils;
import com.torverex.zhoubianyou.util.ToastUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.LoadingDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements HttpResponse.ErrorListener {
    /**
     * Set once in onCreate and passed with every post, so HttpUtils.cancelTag in finish can cancel
     * exactly this screen's requests.
     */
    protected String httpTag;
    /**
     * Assigned in onCreate before anything else runs; statusHeight, appVerisonName, channelName
     * and distributorCode are read from it below, so these helpers cannot be used before onCreate.
     */
    public App app;
    /**
     * Null until onCreate; holds "session", "user_id" and any timestamps read by isExpired.
     */
    public SharedPreferences sp;//sharepreference对象
    /**
     * Created lazily by the first showProgressDialog call and reused after that; onDestroy
     * dismisses it.
     */
    protected LoadingDialog progressDialog;//管理progress框的展示和销毁
    @Nullable
    @BindView(R.id.actionbar_title)
    protected TextView actionbarTitle;//顶部标题栏
    /**
     * Spacer at the top of the layout; the status-view methods set its height to app.statusHeight
     * so content starts below the status bar.
     */
    private View actionbarTopView;
    //网络联接失败布局
    @Nullable
    @BindView(R.id.no_network_layout)
    protected View noNetWorkLayout;
    /**
     * The no-network overlay is wired and shown only when this button is also bound; see
     * initNoNetworkView and showNoNetworkView.
     */
    @Nullable
    @BindView(R.id.no_network_reload)
    protected TextView reloadBtn;
    //没有数据布局
    @Nullable
    @BindView(R.id.no_data_layout)
    protected View noDataLayout;
    @Nullable
    @BindView(R.id.no_data_text)
    protected TextView noDataText;
    /**
     * Updated by the setNoDataIconText overloads; calls are ignored when the layout lacks this
     * view.
     */
    @Nullable
    @BindView(R.id.not_data_icontext)
    protected IconTextView noDataIconText;
    /**
     * Set by the status-view methods that ask for dark status bar text; while true, onResume
     * leaves the status bar text alone.
     */
    protected boolean isSetBlackStatusBarTextColor=false;
    /**
     * Holds the result of StatusBarUtils.setStatusTextBlack; when false, the code paints a black
     * background behind the status bar instead of white.
     */
    protected boolean isSetBlackStatusBarTextColorSuccess=false;

    /**
     * 错误方法
     * @param error
     */
    @Override
    public void onErrorResponse(Exception error) {
        // Nothing is shown once the activity is finishing, so late responses on a closing screen
        // neither toast nor touch the dialog.
        if (!isFinishing()) {
            errorResponse(error);
            hideProgressDialog();
        }
    }

    /**
     * Tests the exception types in order and shows one short toast for the first match. Any other
     * type, including a plain Exception, falls back to R.string.err.
     */
    public void errorResponse(Exception error) {
        if (error instanceof NoConnectionException) {//无网络连接
            toast(R.string.no_net_err);
        } else if (error instanceof ConnectException) {//网络出错
            toast(R.string.network_err);
        } else if (error instanceof SocketTimeoutException) {//服务器连接超时
            toast(R.string.timeout_err);
        } else if (error instanceof UnauthorizedException) {//授权失败
            toast(R.string.authfailure_err);
        } else if (error instanceof ServerException) {//服务器内部异常
            toast(R.string.server_err);
        } else if (error instanceof ParseException) {//数据解析异常
            toast(R.string.parse_err);
        } else {
            toast(R.string.err);
        }
    }

    /**
     * Uses the same mapping as errorResponse but returns the text, so callers can show it in their
     * own view. It never returns null: a null error fails every instanceof test and reaches the
     * else branch.
     */
    public CharSequence getErrorMsg(Exception error) {
        CharSequence msg = null;
        if (error instanceof NoConnectionException) {
            msg = getString(R.string.no_net_err);
        } else if (error instanceof ConnectException) {
            msg = getString(R.string.network_err);
        } else if (error instanceof SocketTimeoutException) {
            msg = getString(R.string.timeout_err);
        } else if (error instanceof UnauthorizedException) {
            msg = getString(R.string.authfailure_err);
        } else if (error instanceof ServerException) {
            msg = getString(R.string.server_err);
        } else if (error instanceof ParseException) {
            msg = getString(R.string.parse_err);
        } else {
            msg = getString(R.string.err);
        }
        return msg;
    }

    /**
     * The route depends on the hooks. With the defaults (isToastNetworkError true), every error is
     * toasted. If a subclass returns false, connectivity failures (no connection, connect failure,
     * timeout) call onNetworkError, which shows the no-network overlay. Other errors are toasted
     * only if isShowOtherError allows it. The dialog is hidden first in every case.
     */
    public void onNetWorkErrorResponse(Exception error){
        if(!isFinishing()) {
            hideProgressDialog();
            if(isToastNetworkError()){
                errorResponse(error);
            }else{
                if(error instanceof NoConnectionException
                        || error instanceof ConnectException
                        || error instanceof SocketTimeoutException){
                    onNetworkError();
                }else{
                    if(isShowOtherError(error)){
                        errorResponse(error);
                    }
                }
            }
        }
    }

    /**
     * The dialog object is created even while finishing, but it is shown only if the activity is
     * not finishing.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        if (!isFinishing()) {
            progressDialog.show(msg);
        }
    }

    /**
     * progressDialog may still be null here if no dialog was ever shown; onErrorResponse and
     * onDestroy both call this unconditionally.
     */
    public void hideProgressDialog() {
        ContextUtil.safeDismissDialog(progressDialog, this);
    }

    /**
     * Returns false when the activity is finishing or no dialog has been created yet.
     */
    public boolean progressIsShow() {
        boolean isShow = false;
        if (!isFinishing() && progressDialog != null) {
            isShow = progressDialog.isShowing();
        }
        return isShow;
    }

    /**
     * The layout must contain loading_data_layout plus iv_loading_anim holding an
     * AnimationDrawable; if either is missing, the method only logs. The overlay is made visible
     * only when the animation starts with it, so a visible overlay means a running animation.
     */
    public void showLoadingLayout() {
        View loadLayout = findViewById(R.id.loading_data_layout);
        if (loadLayout == null) {
            LogUtil.d("XML布局文件中未导入Loading视图");
        } else {
            // An overlay that is already visible is skipped, so repeated calls do not restart the
            // animation.
            if (loadLayout.getVisibility() != View.VISIBLE) {
                ImageView loadImg = (ImageView) findViewById(R.id.iv_loading_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) loadImg.getDrawable();
                if (animationDrawable == null) {
                    LogUtil.d("Loading视图未指定图片");
                } else {
                    loadLayout.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                }
            }
        }
    }

    /**
     * Mirror of showLoadingLayout. The check is against GONE, so an overlay that is only INVISIBLE
     * still gets set to GONE and its animation stopped.
     */
    public void hideLoadingLayout() {
        View loadLayout = findViewById(R.id.loading_data_layout);
        if (loadLayout == null) {
            LogUtil.d("XML布局文件中未导入Loading视图");
        } else {
            if (loadLayout.getVisibility() != View.GONE) {
                ImageView loadImg = (ImageView) findViewById(R.id.iv_loading_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) loadImg.getDrawable();
                if (animationDrawable == null) {
                    LogUtil.d("Loading视图未指定图片");
                } else {
                    loadLayout.setVisibility(View.GONE);
                    animationDrawable.stop();
                }
            }
        }
    }

    /**
     * Checks visibility only; returns false when the layout has no loading overlay.
     */
    public boolean layoutIsLoading() {
        boolean loading = false;
        View loadLayout = findViewById(R.id.loading_data_layout);
        if (loadLayout == null) {
            LogUtil.d("XML布局文件中未导入Loading视图");
        } else {
            if (loadLayout.getVisibility() == View.VISIBLE) {
                loading = true;
            }
        }
        return loading;
    }

    @Deprecated
    public void onClickSearch(View v) {

    }

    @Deprecated
    public void onClickCity(View v) {

    }

    /**
     * Public with a single View parameter, the shape used by click handlers; it just routes to
     * onBackPressed.
     */
    public void onClickBack(View v) {
        onBackPressed();
    }

    /**
     * 点击actionbar返回顶部
     * @param v
     */
    public void onClickScrollToTop(View v) {
    }

    @Nullable
    public TextView getActionbarTitle() {
        return actionbarTitle;
    }

    public void hideActionbarTitle() {
        if (actionbarTitle != null) {
            actionbarTitle.setVisibility(View.GONE);
        }
    }

    public void showActionbarTitle() {
        if (actionbarTitle != null) {
            actionbarTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns an empty string rather than null when the layout has no title view.
     */
    public CharSequence getActionbarTitleStr() {
        return actionbarTitle != null ? actionbarTitle.getText() : "";
    }

    /**
     * A null title is ignored, so the current text stays.
     */
    public void setActionbarTitle(@Nullable CharSequence titleStr) {
        if (actionbarTitle != null && titleStr != null) {
            actionbarTitle.setText(titleStr);
        }
    }

    public void setActionbarTitle(@StringRes int resId) {
        if (actionbarTitle != null) {
            actionbarTitle.setText(resId);
        }
    }

    /**
     * The three wrappers differ only in the channel string passed to goPayment: "alipay", "wx" or
     * "upacp".
     */
    public void goPayForAlipay(int amount, String orderId, String orderTitle, String productId) {
        goPayment("alipay", amount, orderId, orderTitle, productId);
    }

    public void goPayForWechat(int amount, String orderId, String orderTitle, String productId) {
        goPayment("wx", amount, orderId, orderTitle, productId);
    }

    public void goPayForUpacp(int amount, String orderId, String orderTitle, String productId) {
        goPayment("upacp", amount, orderId, orderTitle, productId);
    }

    /**
     * Opens GoPayActivity with the order details as extras. The outcome comes back through
     * onActivityResult under Pingpp.REQUEST_CODE_PAYMENT. The unit of amount is whatever
     * GoPayActivity expects; it is passed through unchanged.
     */
    public void goPayment(String channel, int amount, String orderId, String orderTitle, String productId) {
        Intent intent = new Intent(this, GoPayActivity.class);
        intent.putExtra("pay_channel", channel);
        intent.putExtra("pay_order_amount", amount);
        intent.putExtra("pay_order_id", orderId);
        intent.putExtra("pay_order_title", orderTitle);
        intent.putExtra("pay_product_id", productId);
        startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
    }

    /**
     * ActionBar返回键的响应
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true, so the Up button counts as handled whether it pops a fragment or
        // finishes.
        boolean isHandled = true;
        switch (item.getItemId()) {
            //返回上个页面
            case android.R.id.home:
                //有fragment则出栈
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    // Up removes one fragment back-stack entry at a time; the activity finishes
                    // only once the stack is empty.
                    getSupportFragmentManager().popBackStack();
                } else {//无fragment则关闭Activity
                    finish();
                }
                break;
            default:
                // Any other menu item goes to the framework, and its result is returned unchanged.
                isHandled = super.onOptionsItemSelected(item);
                break;
        }
        return isHandled;
    }

    /**
     * 初始化
     */
    protected void init() {

    }

    /**
     * 初始化
     */
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Read by onCreate before ButterKnife binding, so every bound view and findViewById lookup
     * depends on this layout.
     */
    protected abstract int getLayoutResId();

    /**
     * Does nothing below API 19. On 19 and up it resizes the actionbar_toplayout spacer to
     * app.statusHeight and shows it. On 21 and up the content is also laid out behind the status
     * bar, and the spacer keeps it from sliding under it.
     */
    protected void initStatusView(){
        if (Build.VERSION.SDK_INT >= 19){
            if(Build.VERSION.SDK_INT >= 21){
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            actionbarTopView = findViewById(R.id.actionbar_toplayout);
            if (actionbarTopView != null) {
                // Generic LayoutParams here, so any parent layout type works; the overload below
                // casts to LinearLayout.
                ViewGroup.LayoutParams linearParams = actionbarTopView.getLayoutParams(); //取控件当前的布局参数
                linearParams.height = app.statusHeight;
                actionbarTopView.setLayoutParams(linearParams);//使设置好的布局参数应用到控件
                actionbarTopView.setVisibility(View.VISIBLE);
            }
        }
    }

    //设置状态栏背景状态
    protected void initStatusView(boolean isBlackStatusBarTextColor){
        // With false this is the same as initStatusView(). With true, and only on API 19 and up,
        // it also asks for dark status bar text and records whether that worked.
        if(isBlackStatusBarTextColor){
            if (Build.VERSION.SDK_INT >= 19){
                isSetBlackStatusBarTextColor=true;
                if(Build.VERSION.SDK_INT >= 21){
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                isSetBlackStatusBarTextColorSuccess= StatusBarUtils.setStatusTextBlack(getWindow(),true);
                actionbarTopView = findViewById(R.id.actionbar_toplayout);
                if (actionbarTopView != null) {
                    // The cast requires the spacer's parent to be a LinearLayout; any other parent
                    // type throws ClassCastException here.
                    LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) actionbarTopView.getLayoutParams(); //取控件当前的布局参数
                    linearParams.height = app.statusHeight;
                    actionbarTopView.setLayoutParams(linearParams);//使设置好的布局参数应用到控件
                    actionbarTopView.setVisibility(View.VISIBLE);
                    // If dark text could not be set, the spacer turns black instead of keeping its
                    // own background.
                    if(!isSetBlackStatusBarTextColorSuccess){
                        actionbarTopView.setBackgroundResource(R.color.black);
                    }
                }
            }
        }else{
            initStatusView();
        }
    }

    /**
     * Keyboard-screen variant that colors the status bar itself instead of using the in-layout
     * spacer. On 21 and up it clears the translucent flag, asks the system to draw the bar
     * background, and sets the bar white if dark text worked, otherwise black. On 19–20 it
     * overlays a colored view instead. Unlike the overload above, the flag is set true even below
     * API 19, where nothing else happens.
     */
    protected void initStatusViewKeyboard(boolean isBlackStatusBarTextColor){
        if(isBlackStatusBarTextColor){
            isSetBlackStatusBarTextColor=true;
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                isSetBlackStatusBarTextColorSuccess= StatusBarUtils.setStatusTextBlack(getWindow(),true);
                if(isSetBlackStatusBarTextColorSuccess){
                    getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.white));
                }else{
                    getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.black));
                }
            }else if (Build.VERSION.SDK_INT >= 19){
                // Window.setStatusBarColor needs API 21, so on 19–20 a view as tall as the status
                // bar is added to the top of the decor view to stand in for the bar's color.
                View mStatusBarTintView=new View(this);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                ViewGroup.LayoutParams params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, app.statusHeight);
                ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
                mStatusBarTintView.setLayoutParams(params);
                isSetBlackStatusBarTextColorSuccess= StatusBarUtils.setStatusTextBlack(getWindow(),true);
                if(isSetBlackStatusBarTextColorSuccess){
                    mStatusBarTintView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
                }else{
                    mStatusBarTintView.setBackgroundColor(ContextCompat.getColor(this,R.color.black));
                }
                mStatusBarTintView.setVisibility(View.VISIBLE);
                ((ViewGroup) getWindow().getDecorView()).addView(mStatusBarTintView);
            }

        }else{
            initStatusView();
        }
    }

    /**
     * 键盘调整
     */
    protected void initKeybord(){
        // On API 19 and up the resize is left to AndroidBug5497Workaround in translucent-status
        // mode. Older versions use adjustResize with the keyboard hidden at start.
        if(Build.VERSION.SDK_INT >= 19){
            AndroidBug5497Workaround.assistActivityTranslucentStatus(this, true);//键盘兼容
        }else{
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//键盘兼容
        }
    }

    /**
     * Same split as initKeybord(), but passes listener on to the workaround so keyboard show and
     * hide changes can be reported.
     */
    protected void initKeybord(KeybordChangedListener listener){
        if(Build.VERSION.SDK_INT >= 19){
            AndroidBug5497Workaround.assistActivityTransListener(this, true,listener);//键盘兼容
        }else{
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//键盘兼容
        }
    }

    /**
     * Returns true when the permission is held or the device is below API 23, where permissions
     * are granted at install. Otherwise it returns false. If a rationale should be shown, it calls
     * onNotShowRequestPermission and sends no request. If not, it requests the permission, and the
     * answer arrives in onRequestPermissionsResult under requestCode.
     */
    public boolean baseCheckPermission(@NonNull String permission,int requestCode){
        boolean isGranted=true;
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this,permission)) {
                    onNotShowRequestPermission(requestCode);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
                }
                isGranted=false;
            }
        }
        return isGranted;
    }

    /**
     * Empty hook called by baseCheckPermission in the rationale case.
     */
    public void onNotShowRequestPermission(int requestCode){

    }

    /**
     * OnCreate方法
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. app is needed by later helpers, setContentView must come before
        // ButterKnife.bind and any findViewById, and the init hooks run last so subclasses see
        // bound views, sp and app.
        super.onCreate(savedInstanceState);

        app = App.getInstance();
        // Elapsed milliseconds since boot, used only to group this screen's requests for
        // cancellation.
        httpTag = String.valueOf(SystemClock.elapsedRealtime());//生成HttpTag
        MobclickAgent.openActivityDurationTrack(false);//禁止默认的页面统计方式，这样将不会再自动统计Activity
        setContentView(getLayoutResId());
        // Paired with the unregister in onDestroy; the @Subscriber methods below start receiving
        // events from here.
        EventBus.getDefault().register(this);//EventBus注册
        ButterKnife.bind(this);//ButterKnife
        sp = PreferenceManager.getDefaultSharedPreferences(this);

        // Before Lollipop, the platform overscroll glow and edge drawables are found by name in
        // the "android" package and tinted with the app's main color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 给系统的滚动边缘效果着色
            int glowDrawableId = getResources().getIdentifier("overscroll_glow", "drawable", "android");
            Drawable androidGlow = ContextCompat.getDrawable(this, glowDrawableId);
            assert androidGlow != null;
            androidGlow.setColorFilter(ContextCompat.getColor(this, R.color.app_main_color), PorterDuff.Mode.SRC_ATOP);
            int edgeDrawableId = getResources().getIdentifier("overscroll_edge", "drawable", "android");
            Drawable androidEdge = ContextCompat.getDrawable(this, edgeDrawableId);
            assert androidEdge != null;
            androidEdge.setColorFilter(ContextCompat.getColor(this, R.color.app_main_color), PorterDuff.Mode.SRC_ATOP);
        }
        // Both overlays start GONE before the init hooks run, so subclasses start from a hidden
        // state.
        initNoNetworkView();
        initNoDataView();
        // init(Bundle) runs before init(); both are empty by default, and subclasses may override
        // either or both.
        init(savedInstanceState);//初始化（子类调用）
        init();
    }

    /**
     * Wired only when both the overlay and its reload button are bound. setOnClickListener(null)
     * still marks the overlay clickable, so it takes taps instead of passing them to views behind
     * it.
     */
    protected void initNoNetworkView(){
        if (noNetWorkLayout != null && reloadBtn != null) {
            noNetWorkLayout.setVisibility(View.GONE);
            noNetWorkLayout.setOnClickListener(null);
            reloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks connectivity before reloading. If online, onNoNetworkReloadData runs.
                    // If still offline, a NoConnectionException goes through
                    // onNetWorkErrorResponse, which with the default hooks toasts no_net_err.
                    if (NetworkUtil.isNetworkOnline(getApplicationContext())) {
                        onNoNetworkReloadData();
                    } else {
                        onNetWorkErrorResponse(new NoConnectionException());
                    }
                }
            });
        }
    }

    protected void initNoDataView(){
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.GONE);
            noDataLayout.setOnClickListener(null);
        }
    }

    /**
     * Shows the overlay only when reloadBtn is bound too, matching the condition in
     * initNoNetworkView.
     */
    protected void showNoNetworkView(){
        if (noNetWorkLayout != null) {
            if (reloadBtn != null) {
                noNetWorkLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void hideNoNetworkView(){
        if (noNetWorkLayout != null) {
            noNetWorkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 无网络连接情况下重新加载数据
     */
    protected void onNoNetworkReloadData(){
        // The default only hides the overlays. An override that skips super must hide them itself
        // or they stay on screen.
        hideSpecialLayout();
    }

    protected void showNoDataView(){
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void hideNoDataView(){
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both overloads do nothing when the layout has no not_data_icontext view; setNoDataText
     * behaves the same way for no_data_text.
     */
    protected void  setNoDataIconText(@StringRes int resId){
        if(noDataIconText!=null){
            noDataIconText.setText(resId);
        }
    }

    protected void setNoDataIconText(CharSequence charSequence){
        if(noDataIconText!=null){
            noDataIconText.setText(charSequence);
        }
    }

    protected void setNoDataText(@StringRes int resId){
        if(noDataText!=null){
            noDataText.setText(resId);
        }
    }

    protected void setNoDataText(CharSequence charSequence){
        if(noDataText!=null){
            noDataText.setText(charSequence);
        }
    }

    /**
     * Hides both the no-network and the no-data overlays.
     */
    protected void hideSpecialLayout(){
        hideNoNetworkView();
        hideNoDataView();
    }

    /**
     * Hook for onNetWorkErrorResponse; the default true toasts every error instead of showing the
     * no-network overlay.
     */
    protected boolean isToastNetworkError(){
        return true;
    }

    /**
     * Called only for connectivity errors, and only when isToastNetworkError returns false.
     */
    protected void onNetworkError(){
        showNoNetworkView();
    }

    /**
     * Called for non-connectivity errors when isToastNetworkError is false; returning false hides
     * them without a toast.
     */
    protected boolean isShowOtherError(Exception error){
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screens that asked for dark text keep the status bar as it is. All others reset it to
        // light text on every resume.
        if(isSetBlackStatusBarTextColor){
            if(!isSetBlackStatusBarTextColorSuccess){
            }
        }else{
            StatusBarUtils.setStatusTextBlack(getWindow(),false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        // Requests are cancelled and the Picasso cache is cleared before super.finish(). This runs
        // only on an explicit finish, not when the system destroys the activity for other reasons.
        HttpUtils.cancelTag(httpTag);//取消Http请求
        PicassoImageUtil.clearImageCache(this);//释放Picasso图片缓存
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate, and dismisses the dialog before the window goes away.
        EventBus.getDefault().unregister(this);//EventBus销毁
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * Event hooks keyed by bus tag, used with the tag strings as they stand. Each default body
     * only logs the payload, and subclasses override the ones they need. Since onCreate registers
     * every instance, each live screen gets every matching post.
     */
    @Subscriber(tag = "login_enent")
    protected void onUserLogin(MyResposeBody resposeBody) {
        LogUtil.d("onUserLogin", "" + resposeBody);
    }

    @Subscriber(tag = "logout_enent")
    protected void onUserLogout(boolean isLogout) {
        LogUtil.d("onUserLogout", "" + isLogout);
    }

    @Subscriber(tag = "get_login_userinfo")
    protected void onGetUserInfo(UserInfoBean userInfoBean) {
        LogUtil.d("onGetUserInfo", "" + userInfoBean);
    }

    @Subscriber(tag = "edit_userinfo")
    protected void onUpdateUserInfo(UserInfoBean userInfoBean) {
        LogUtil.d("onUpdateUserInfo", "" + userInfoBean);
    }

    @Subscriber(tag = "user_sessionerror")
    protected void userSessionError(boolean error) {
        LogUtil.d("userSessionError", "" + error);
    }

    @Subscriber(tag = "reget_usersession")
    protected void reGetUserSession(boolean isSuccess) {
        LogUtil.d("reGetUserSession", "" + isSuccess);
    }

    /**
     * Fires when an event with this tag carries the newly selected city; the default only logs it.
     */
    @Subscriber(tag = "selectcity_changedevent")
    protected void selectCityChanged(AllCityBean selectCity) {
        LogUtil.d("selectCityChanged", "" + selectCity);
    }

    /**
     * commitAllowingStateLoss lets this run even after state has been saved, where a plain commit
     * would throw. The cost is that such a transaction can be lost if the activity is restored.
     * Arguments are set only when data is non-null.
     */
    protected void add(int containerId, Fragment f, Bundle data) {
        if (data != null) {
            f.setArguments(data);
        }
        getSupportFragmentManager()
                .beginTransaction()
                .add(containerId, f)
                .commitAllowingStateLoss();
    }

    /**
     * Same rules as add, but removes whatever fragments are in the container first.
     */
    protected void replace(int containerId, Fragment f, Bundle data) {
        if (data != null) {
            f.setArguments(data);
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(containerId, f)
                .commitAllowingStateLoss();
    }

    /**
     * Adds the fragment with no arguments.
     */
    protected void add(int containerId, Fragment f) {
        add(containerId, f, null);
    }

    /**
     * Post请求Anything
     *
     * @param method     方法
     * @param reqParams  请求参数集合
     * @param listener   请求正确回调
     */
    public void post(IMethod method, Map<String, Object> reqParams, HttpResponse.Listener listener) {
        // Uses this activity as the error listener, so failures go through onErrorResponse and its
        // toasts.
        post(method, reqParams, listener, this);//this实现了HttpResponse.ErrorListener
    }

    /**
     * Common parameters are merged into the caller's map before sending; the caller's map is
     * changed in place, and httpTag ties the request to this screen.
     */
    public void post(IMethod method, Map<String, Object> reqParams, HttpResponse.Listener listener, HttpResponse.ErrorListener eListener) {
        appendParams(reqParams);
        JsonResponse.post(method, reqParams, listener, eListener, httpTag);
    }


    /**
     * Header-bean variant with the same merge and tag; failures go to onErrorResponse.
     */
    public void post(RequestHeadBean headBean,Map<String, Object> reqParams, HttpResponse.Listener listener) {
        post(headBean, reqParams, listener, this);
    }

    public void post(RequestHeadBean headBean,Map<String, Object> reqParams, HttpResponse.Listener listener, HttpResponse.ErrorListener eListener) {
        appendParams(reqParams);
        JsonResponse.post(headBean,reqParams, listener, eListener, httpTag);
    }

    /**
     * Each key is added only if the caller has not supplied it, so caller values always win. Empty
     * stored values are left out. Example: with session "abc" saved and user_id empty,
     * {productID=5} becomes {productID=5, platform=android, session=abc} plus version and source
     * when the App fields are non-empty.
     */
    private void appendParams(Map<String, Object> reqParams) {
        if (reqParams == null) {
            reqParams = new HashMap<>();
        }
        //platform
        if (!reqParams.containsKey("platform")) {
            reqParams.put("platform", "android");
        }
        //session
        if (!reqParams.containsKey("session")) {
            String session = sp.getString("session", null);
            if (!TextUtils.isEmpty(session)) {
                reqParams.put("session", session);
            }
        }
        // Reads the same "user_id" preference key that isLogined checks.
        String userId = sp.getString("user_id", null);
        //userID
        if (!reqParams.containsKey("userID") && !TextUtils.isEmpty(userId)) {
            reqParams.put("userID", userId);
        }
        //版本号
        if (!reqParams.containsKey("version") && !TextUtils.isEmpty(app.appVerisonName)) {
            reqParams.put("version", app.appVerisonName);
        }
        //渠道来源
        if (!reqParams.containsKey("source") && !TextUtils.isEmpty(app.channelName)) {
            reqParams.put("source", app.channelName);
        }
    }

    /**
     * Activity subclasses start with startActivityForResult when requestCode > 0, otherwise with
     * startActivity. Service subclasses go to startService. Any other ContextWrapper type is
     * silently ignored. The overloads pass -1 to mean "no result".
     */
    protected void start(Class<? extends ContextWrapper> cls, Bundle data, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (data != null) {
            intent.putExtras(data);
        }

        if (Activity.class.isAssignableFrom(cls)) {
            if (requestCode > 0) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }
        } else if (Service.class.isAssignableFrom(cls)) {
            startService(intent);
        }
    }

    protected void start(Class<? extends ContextWrapper> cls, Bundle data) {
        start(cls, data, -1);
    }

    protected void start(Class<? extends ContextWrapper> cls, int requestCode) {
        start(cls, null, requestCode);
    }

    protected void start(Class<? extends ContextWrapper> cls) {
        start(cls, null);
    }

    /**
     * A non-positive id shows a toast and opens nothing. The spot screen receives zoneId, zoneName
     * and zoneType=1, and countParams only when it is non-null.
     */
    public void startSpotDetailActivity(int spotId, String spotName, DataCountParams countParams) {
        if (spotId <= 0) {
            toast("参数不合法");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("zoneId", spotId);
            bundle.putString("zoneName", spotName);
            bundle.putInt("zoneType", 1);//1景点
            if (countParams != null) {
                bundle.putParcelable("data_count_params", countParams);
            }
            start(ScenicSpotDetailActivity.class, bundle);
        }
    }

    /**
     * Uses the same zoneId and zoneName keys as the spot screen but sets no zoneType.
     */
    public void startHotelDetailActivity(int hotelId, String hotelName, DataCountParams countParams) {
        if (hotelId <= 0) {
            toast("参数不合法");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("zoneId", hotelId);
            bundle.putString("zoneName", hotelName);
            if (countParams != null) {
                bundle.putParcelable("data_count_params", countParams);
            }
            start(HotelDetailActivity.class, bundle);
        }
    }

    /**
     * Uses its own extra keys, activityid and activityname, not the zone keys.
     */
    public void startActivityDetailActivity(int activityId, String activityName, DataCountParams countParams) {
        if (activityId <= 0) {
            toast("参数不合法");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("activityid", activityId);
            bundle.putString("activityname", activityName);
            if (countParams != null) {
                bundle.putParcelable("data_count_params", countParams);
            }
            start(ActivityDetailActivity.class, bundle);
        }
    }

    /**
     * With a null parent, layout_* attributes on the resource's root view are not applied until
     * the caller adds it to a parent with its own params.
     */
    protected View inflate(int resource) {
        return View.inflate(this, resource, null);
    }

    /**
     * The text variant passes this activity; the resource variant passes only the id to ToastUtil.
     */
    protected void toast(CharSequence msg) {
        ToastUtil.showShortMessage(this, msg);
    }

    protected void toast(int resId) {
        ToastUtil.showShortMessageByID(resId);
    }

    /**
     * Expects keyName to hold an elapsedRealtime value in milliseconds. A missing key (-1) counts
     * as expired. Example: stored 10000, now 70000, interval 60000 gives a difference of 60000 ≤
     * 60000, so not expired. Any exception while reading, such as a non-long value under that key,
     * removes the key and reports expired.
     */
    protected boolean isExpired(String keyName, long intervalUpdateTime) {
        boolean isExpired = true;
        try {
            if ((sp.getLong(keyName, -1) != -1) && (Math.abs(SystemClock.elapsedRealtime()- sp.getLong(keyName, -1)) <= intervalUpdateTime)) {
                isExpired = false;
            }
        } catch (Exception ex) {
            sp.edit().remove(keyName).apply();
        }
        return isExpired;
    }

    /**
     * In-memory variant: lastUpdateTime ≤ 0 means never updated. A difference exactly equal to the
     * interval is not expired, the same boundary as the preference version.
     */
    protected boolean isExpired(long lastUpdateTime, long intervalUpdateTime) {
        return lastUpdateTime <= 0 || (Math.abs(SystemClock.elapsedRealtime() - lastUpdateTime) > intervalUpdateTime);
    }

    protected void printException(Exception ex) {
    }

    /**
     * Logged in means a non-empty "user_id" preference, the same value appendParams sends as
     * userID.
     */
    public boolean isLogined(){
        return !TextUtils.isEmpty(sp.getString("user_id", null));
    }

    /**
     * Returns a new list keeping items of types 1–5 in input order; a null input gives an empty
     * list.
     */
    protected List<SearchResultBean> filterSearchDataSources(List<SearchResultBean> datas){
        List<SearchResultBean> tempDatas=new ArrayList<>();
        if(datas!=null){
            for (SearchResultBean data:datas) {
                switch (data.getType()){
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        tempDatas.add(data);
                        break;
                    default:
                        break;
                }
            }
        }
        return tempDatas;
    }

    /**
     * Keeps exactly the types startColumnDetail can handle (1–7, 11, 12), in a new list; a null
     * input gives an empty list.
     */
    protected List<ConditonSearchResult> filterColumnDataSources(List<ConditonSearchResult> datas){
        List<ConditonSearchResult> tempDatas=new ArrayList<>();
        if(datas!=null){
            for (ConditonSearchResult data:datas) {
                switch (data.getType()) {
                    case 1://景点
                    case 2://酒店
                    case 3://活动
                    case 4:
                    case 5:
                    case 6:
                    case 7://规则
                    case 11://原生页链接
                    case 12://酒店产品
                        tempDatas.add(data);
                        break;
                    default:
                        break;
                }
            }
        }
        return tempDatas;
    }

    /**
     * A null or empty targetTypes returns the input list itself, not a copy, so changes to the
     * result affect the caller's list. Otherwise it builds a new list in input order, and the
     * break adds each item at most once. Example: types (2, 12) keep hotel and hotel-product
     * items.
     */
    protected List<ConditonSearchResult> filterDataSources(List<ConditonSearchResult> datas, int... targetTypes){
        List<ConditonSearchResult> tempDatas=new ArrayList<>();
        if(datas != null){
            if(targetTypes == null || targetTypes.length == 0) {
                tempDatas = datas;
            }else{
                for (ConditonSearchResult data:datas) {
                    for (int type : targetTypes){
                        if(data.getType() == type){
                            tempDatas.add(data);
                            break;
                        }
                    }
                }
            }
        }
        return tempDatas;
    }

    /**
     * Returns whether navigation was started. For types 1, 2 and 12 with a product id, true is
     * returned at once, before the request completes. Type 7 returns false even after the rule
     * lookup starts. Type 11 passes on startNativePage's result, and unknown types return false
     * without doing anything.
     */
    protected boolean startColumnDetail(final ConditonSearchResult result, final CityParameter cityParameter, final DataCountParams countParams){
        boolean isStarted = false;
        switch (result.getType()) {
            case 1://景点
                if (result.getProductID() > 0) {
                    showProgressDialog();
                    getProductDetail(1, result.getProductID(), new HttpResponse.Listener() {
                        @Override
                        public void onResponse(ResponseBean response) {
                            hideProgressDialog();
                            // Both the response head code and the parsed body's code must be 0 to
                            // open the product page. Anything else falls back to the plain spot
                            // detail. A transport error only toasts and opens nothing.
                            if (response.getHead().getCode() == 0) {
                                SpotProductDetailBean detailBean = JSON.parseObject(response.getBody(), SpotProductDetailBean.class);
                                if (detailBean.getCode() == 0) {
                                    AppPageDispatch.startTicketProductDetail(BaseActivity.this, result.getProductID(), detailBean,result.isShowTimer());
                                    return;
                                }
                            }
                            startSpotDetailActivity(result.getId(), result.getName(), countParams);
                        }
                    }, new HttpResponse.ErrorListener() {
                        @Override
                        public void onErrorResponse(Exception error) {
                            hideProgressDialog();
                            toast("获取信息失败，请稍后重试");
                        }
                    });
                } else {
                    startSpotDetailActivity(result.getId(), result.getName(), countParams);
                }
                isStarted = true;
                break;
            // Hotel-product items (12) take the same path as hotels.
            case 2://酒店
            case 12://酒店产品
                if (result.getProductID() > 0) {
                    showProgressDialog();
                    getProductDetail(2, result.getProductID(), new HttpResponse.Listener() {
                        @Override
                        public void onResponse(ResponseBean response) {
                            hideProgressDialog();
                            if (response.getHead().getCode() == 0) {
                                HotelProductDetailBean detailBean = JSON.parseObject(response.getBody(), HotelProductDetailBean.class);
                                if (detailBean.getCode() == 0) {
                                    AppPageDispatch.startHotelProductDetail(BaseActivity.this, result.getProductID(), detailBean,result.isShowTimer());
                                    return;
                                }
                            }
                            startHotelDetailActivity(result.getId(), result.getName(), countParams);
                        }
                    }, new HttpResponse.ErrorListener() {
                        @Override
                        public void onErrorResponse(Exception error) {
                            hideProgressDialog();
                            toast("获取信息失败，请稍后重试");
                        }
                    });
                } else {
                    startHotelDetailActivity(result.getId(), result.getName(), countParams);
                }
                isStarted = true;
                break;
            case 3://活动
                startActivityDetailActivity(result.getId(), result.getName(), countParams);
                isStarted = true;
                break;
            case 4://网页类型
            case 5:
            case 6:
                // Only type 5 URLs are rewritten through UrlUtil.getStatsUrl with app and sp;
                // types 4 and 6 open the URL as given.
                if (result.getType() == 5) {
                    AppPageDispatch.startWebViewPage(this, result.getName(), UrlUtil.getStatsUrl(app, sp, result.getUrl()));
                } else {
                    AppPageDispatch.startWebViewPage(this, result.getName(), result.getUrl());
                }
                isStarted = true;
                break;
            case 7://规则
                // A non-positive rule id shows a toast and sends no request.
                if (result.getId() <= 0) {
                    toast("参数不合法");
                } else {
                    checkSearchRule(result.getId(), cityParameter, countParams);
                }
                break;
            case 11://原生页链接
                isStarted = startNativePage(result, cityParameter, countParams);
                break;
            default:
                break;
        }
        return isStarted;
    }

    /**
     * Looks up the rule by searchID, and its listType chooses one of four list screens. A nonzero
     * code, a null body or an unknown listType only closes the dialog. defaultTab is passed minus
     * one, so 1 becomes 0. Errors use their own listener, so onErrorResponse's toasts are not
     * shown.
     */
    protected void checkSearchRule(final int Id, final CityParameter cityParameter, final DataCountParams countParams) {
        showProgressDialog();
        Map<String, Object> searchRuleParam = new HashMap<>();
        searchRuleParam.put("searchID", Id);
        post(search.GetSearchRuleInfoByID, searchRuleParam, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    SearchRuleInfo ruleInfo = JSON.parseObject(response.getBody(), SearchRuleInfo.class);
                    if (ruleInfo != null && ruleInfo.getCode() == 0) {
                        switch (ruleInfo.getListType()) {
                            case 0://列表样式
                                AppPageDispatch.startOperateList(BaseActivity.this, Id, ruleInfo, cityParameter, countParams);
                                break;
                            case 1://内嵌样式
                                AppPageDispatch.startSearchRuleRecommendActivity(BaseActivity.this, ruleInfo.getKeyWord(), Id, ruleInfo.getDefaultTab() - 1, cityParameter, countParams);
                                break;
                            case 2://排行榜样式
                                AppPageDispatch.startLeaderboard(BaseActivity.this, Id, ruleInfo, cityParameter, countParams);
                                break;
                            case 3://大视图样式
                                AppPageDispatch.startOperateListBigImg(BaseActivity.this, Id, ruleInfo, cityParameter, countParams);
                                break;
                            default:
                                break;
                        }
                    }
                }
                // The dialog is closed after dispatch on every success-path outcome.
                hideProgressDialog();
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                hideProgressDialog();
            }
        });
    }

    /**
     * result.getUrl() holds a page key, not a web address. An empty key shows a toast and returns
     * false, and an unrecognised key returns false without a message. The list keys map to
     * startRecommendActivity with a flag and an index, such as 0 for spots or 1 for hotels.
     */
    protected boolean startNativePage(final ConditonSearchResult result, final CityParameter cityParameter, final DataCountParams countParams){
        boolean isStarted = false;
        if (TextUtils.isEmpty(result.getUrl())) {
            toast("参数不合法");
        } else {
            Bundle bundle = new Bundle();
            if (countParams != null) {
                bundle.putParcelable("data_count_params", countParams);
            }
            switch (result.getUrl()) {
                case "zonelist"://景点列表
                    AppPageDispatch.startRecommendActivity(BaseActivity.this, false, 0, cityParameter, countParams);
                    isStarted = true;
                    break;
                case "hotellist"://酒店列表
                    AppPageDispatch.startRecommendActivity(BaseActivity.this, false, 1, cityParameter, countParams);
                    isStarted = true;
                    break;
                case "actlist"://活动列表
                    AppPageDispatch.startRecommendActivity(BaseActivity.this, false, 4, cityParameter, countParams);
                    isStarted = true;
                    break;
                case "tavernlist"://小酒馆列表
                    AppPageDispatch.startRecommendActivity(BaseActivity.this, false, 3, cityParameter, countParams);
                    isStarted = true;
                    break;
                case "grouplist"://当地玩家列表
                    AppPageDispatch.startRecommendActivity(BaseActivity.this, false, 2, cityParameter, countParams);
                    isStarted = true;
                    break;
                case "navlist"://导航列表
                    // The navigation list ignores the city and count parameters.
                    start(NavigationActivity.class);
                    isStarted = true;
                    break;
                case "surroundlist"://周边游攻略列表
                    AppPageDispatch.startRecommendActivity(BaseActivity.this, true, 4, cityParameter, countParams);
                    isStarted = true;
                    break;
                case "zonelistcity"://门票/同城列表
                    // The second argument chooses the tab: 0 for city tickets, 1 for tickets
                    // nearby.
                    AppPageDispatch.startSpotTicketForCity(BaseActivity.this, 0, cityParameter);
                    isStarted = true;
                    break;
                case "zonelistaround"://门票/周边列表
                    AppPageDispatch.startSpotTicketForCity(BaseActivity.this, 1, cityParameter);
                    isStarted = true;
                    break;
                case "zonedetail"://景点详情页
                    startSpotDetailActivity(result.getId(), result.getName(), countParams);
                    isStarted = true;
                    break;
                case "hoteldetail"://酒店详情页
                    startHotelDetailActivity(result.getId(), result.getName(), countParams);
                    isStarted = true;
                    break;
                case "actdetail"://活动详情页
                    startActivityDetailActivity(result.getId(), result.getName(), countParams);
                    isStarted = true;
                    break;
                default:
                    break;
            }
        }
        return isStarted;
    }

    /**
     * Failures go to onErrorResponse.
     */
    protected void startSetDistributorOrder(int orderID,HttpResponse.Listener listener) {
        startSetDistributorOrder(orderID,listener,this);
    }

    /**
     * Sends only when app.distributorCode is non-empty. Otherwise no request is made, and neither
     * listener is ever called.
     */
    protected void startSetDistributorOrder(int orderID,HttpResponse.Listener listener,HttpResponse.ErrorListener errorListener) {
        if (!TextUtils.isEmpty(app.distributorCode)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("code", app.distributorCode);
            params.put("orderID", orderID);
            post(appDistributor.SetDistributorOrder, params, listener,errorListener);
        }
    }

    /**
     * Type 1 asks for a spot product and type 2 for a hotel product, both keyed by productID. Any
     * other type sends nothing and calls neither listener.
     */
    public void getProductDetail(int type,int productId,HttpResponse.Listener listener,
                                   HttpResponse.ErrorListener eListener){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("productID", productId);
        switch (type){
            case 1://景点产品
                post(Zone.GetZoneProductDetail, params, listener, eListener);
                break;
            case 2://酒店产品
                post(Hotel.GetHotelProductDetail, params, listener, eListener);
                break;
            default:
                break;
        }
    }
}
