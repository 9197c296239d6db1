/*
 * Shows the user's personal tab: profile header, cash balance, gift-card count, badges for
 * feedback and collections, an optional order-confirmation banner, and entry rows that open other
 * screens or send logged-out users to LoginActivity. Data comes from requests posted with this
 * fragment as the listener, so every reply arrives in onResponse or onErrorResponse, which store
 * the user info, stamp currentTime and redraw through updateLayout. onStart and setUserVisibleHint
 * both refetch only when currentTime is zero or over five minutes old. Tab visibility drives the
 * analytics page events and an endless back-and-forth slide of the header background image.
 */
package com.torverex.zhoubianyou.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.AboutUsActivity;
import com.torverex.zhoubianyou.activity.CashAccountActivity;
import com.torverex.zhoubianyou.activity.CommInfoActivity;
import com.torverex.zhoubianyou.activity.FeedBackActivity;
import com.torverex.zhoubianyou.activity.GiftCardActivity;
import com.torverex.zhoubianyou.activity.InteractiveActivity;
import com.torverex.zhoubianyou.activity.LoginActivity;
import com.torverex.zhoubianyou.activity.MyCollectionActivity;
import com.torverex.zhoubianyou.activity.MyInfoActivity;
import com.torverex.zhoubianyou.activity.SettingActivity;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.entity.UserInfoBean;
import com.torverex.zhoubianyou.http.HttpUtils;
import com.torverex.zhoubianyou.http.callback.StringCallback;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Account;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.url.Charge;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.GetSessionUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.StringUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.BadgeView;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyFragment extends BaseFragment implements HttpResponse.Listener{

    public BadgeView badgeViewCollection;
    public BadgeView badgeViewFeedback;
    @BindView(R.id.my_edit_info) View layoutEditInfo;
    @BindView(R.id.my_avater) ImageView myAvatar;
    @BindView(R.id.my_nick) TextView myNick;
    @BindView(R.id.my_cash) TextView myCash;
    @BindView(R.id.my_giftcard) TextView myGiftcard;
    @BindView(R.id.mytoplayout) View myTopLayout;
    @BindView(R.id.tv_badge_target_collection) TextView tvBadgeTargetCollection;
    @BindView(R.id.tv_badge_target_feedback) Space tvBadgeTargetFeedback;
    @BindView(R.id.layout_collection) LinearLayout collectionLayout;
    @BindView(R.id.layout_order) LinearLayout orderLayout;
    @BindView(R.id.my_disneylayut) View disneyLayout;
    @BindView(R.id.my_disneyspace) View disneySpace;
    @BindView(R.id.layout_cash) LinearLayout cashLayout;
    @BindView(R.id.layout_gift_card) LinearLayout giftCardLayout;
    @BindView(R.id.layout_interactive_activity) LinearLayout interactivLayout;
    @BindView(R.id.wechat_number) TextView wechatNumber;
    @BindView(R.id.layout_feedback) LinearLayout feedBackLayout;
    @BindView(R.id.layout_setting) LinearLayout settingLayout;
    @BindView(R.id.layout_phone) LinearLayout phoneLayout;
    @BindView(R.id.layout_aboutus) LinearLayout aboutUsLayout;
    @BindView(R.id.layout_coom_info) LinearLayout commInfoLayout;
    @BindView(R.id.imageview_userinfobg) ImageView userInfoBg;
    private TipsDialog callPhoneDialog;

    /**
     * Elapsed-realtime stamp of the last successful user-info reply. Zero means no fetch since
     * this fragment started or since the logged-out layout was drawn, and that also triggers the
     * order-confirmation lookup.
     */
    private long currentTime = 0;
    /**
     * Lets onStart draw the cached user info only once. Later redraws come from network replies
     * and the login and logout callbacks.
     */
    private boolean isFirstIn = true;
    private ClipboardManager clipboardManager;
    private TranslateAnimation leftAnimation;
    private TranslateAnimation rightAnimation;
    /**
     * True while the tab is visible. animationRunnable reads it so that a delayed stop does not
     * clear an animation that was restarted in the meantime.
     */
    private boolean isStartAnimation = false;
    /**
     * Set in onCreate so that setUserVisibleHint, which can be called before the fragment is
     * created, does nothing until then.
     */
    protected boolean isCreated = false;
    private TipsDialog permissionDialog;

    /**
     * Request code shared by the permission request, onNotShowRequestPermission and
     * onRequestPermissionsResult. Only these three code paths may use this value.
     */
    private final static int PERMISSIONPHONE_CODE = 11000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void init() {
        callPhoneDialog = new TipsDialog(getActivity());
        callPhoneDialog.setLayoutGravity(Gravity.CENTER);
        callPhoneDialog.setContentGravity(Gravity.CENTER);
        callPhoneDialog.setContentStr("确认拨打客服电话？");
        callPhoneDialog.setSubContentStr("4000000000（每天9:00 - 21:00）");
        callPhoneDialog.setOkStr("拨打");
        callPhoneDialog.addConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call is placed here only when baseCheckPermission returns true. When it
                // returns false, the call is made in onRequestPermissionsResult if the user then
                // grants the permission.
                if(baseCheckPermission(Manifest.permission.CALL_PHONE,PERMISSIONPHONE_CODE))
                {
                    try {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.phone_num)));
                        startActivity(intent);
                    } catch (Exception e) {
                        toast("无法拨打电话，请在设备的设置中开启app的拨打电话权限");
                    }
                }
            }
        });
        //获取剪贴板的服务
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        // Each badge is attached to its own target view. The collection badge is toggled by
        // onCollectionAction and the feedback badge by onFeekbackAction and onClickFeedback.
        badgeViewCollection = new BadgeView(getActivity(), tvBadgeTargetCollection);
        badgeViewCollection.setTextSize(7);//S号字体大小
        badgeViewCollection.setBadgePosition(5);

        badgeViewFeedback = new BadgeView(getActivity(), tvBadgeTargetFeedback);
        badgeViewFeedback.setTextSize(7);//S号字体大小
        badgeViewFeedback.setBadgePosition(5);

        // The feedback badge is restored from the stored count, which onClickFeedback resets to
        // zero. This keeps a pending badge visible across restarts.
        if (sp.getInt("feedback_count", 0) > 0 ) {
            badgeViewFeedback.show();
        }

        // From KitKat on, the header is made taller by the status bar height. For example, at
        // density 2 with a 48 px status bar, the height becomes 500 + 48 = 548 px.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParam = myTopLayout.getLayoutParams();
            layoutParam.height = DisplayUtil.dp2px(250) + app.statusHeight;
            myTopLayout.setLayoutParams(layoutParam);
        }

        PicassoImageUtil.loadImage(getActivity(), R.drawable.bg_mycenter, userInfoBg);

        // A separate listener instance is made for every row, but all of them route by view id
        // through the same switch.
        myAvatar.setOnClickListener(new MyOnclickListener());
        collectionLayout.setOnClickListener(new MyOnclickListener());
        orderLayout.setOnClickListener(new MyOnclickListener());
        cashLayout.setOnClickListener(new MyOnclickListener());
        giftCardLayout.setOnClickListener(new MyOnclickListener());
        interactivLayout.setOnClickListener(new MyOnclickListener());
        settingLayout.setOnClickListener(new MyOnclickListener());
        phoneLayout.setOnClickListener(new MyOnclickListener());
        feedBackLayout.setOnClickListener(new MyOnclickListener());
        aboutUsLayout.setOnClickListener(new MyOnclickListener());
        commInfoLayout.setOnClickListener(new MyOnclickListener());
    }



    //电话权限
    @Override
    public void onNotShowRequestPermission(int requestCode) {
        // Only the phone permission code is handled here. The dialog is built once and reused, and
        // its confirm button asks for the permission again with the same code.
        if(requestCode == PERMISSIONPHONE_CODE) {
            if(permissionDialog == null) {
                permissionDialog = new TipsDialog(getActivity());
                permissionDialog.setLayoutGravity(Gravity.CENTER);
                permissionDialog.setContentStr("拨打客服电话需要拨打电话权限");
                permissionDialog.addConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},PERMISSIONPHONE_CODE);
                    }
                });
            }
            ContextUtil.safeShowDialog(permissionDialog,getActivity());
        }
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONPHONE_CODE:
                // An empty result array counts as a denial; this can happen when the request is
                // interrupted. Any other request code is passed up to the superclass.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.phone_num)));
                    startActivity(intent);
                } else {
                    toast("无法拨打电话，请在设备的设置中开启app的拨打电话权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * The slide is a ping-pong loop. The left animation moves the image from -38 dp to +38 dp over
     * 10 s, and when it ends it starts the right animation, which moves it back and then starts
     * this one again. Each animation is built once and reused. fillAfter keeps the image at its
     * end offset, so the next pass starts where the last one stopped. The loop runs until
     * clearAnimation is called.
     */
    private void startLeftAnimation() {
        if(leftAnimation== null) {
            leftAnimation = new TranslateAnimation(-DisplayUtil.dp2px(38), DisplayUtil.dp2px(38), 0, 0);
            leftAnimation.setDuration(10000);
            leftAnimation.setInterpolator(new LinearInterpolator());
            leftAnimation.setFillAfter(true);
            leftAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    startRightAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        userInfoBg.startAnimation(leftAnimation);
    }

    private void startRightAnimation() {
        if(rightAnimation == null) {
            rightAnimation = new TranslateAnimation(DisplayUtil.dp2px(38), -DisplayUtil.dp2px(38), 0, 0);
            rightAnimation.setDuration(10000);
            rightAnimation.setInterpolator(new LinearInterpolator());
            rightAnimation.setFillAfter(true);
            rightAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    startLeftAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        userInfoBg.startAnimation(rightAnimation);
    }

    /**
     * 监听处理意见反馈的新消息到来
     */
    @Subscriber(tag = "com.torverex.zhoubianyou.action.BADGE_FEEDBACK")
    private void onFeekbackAction(boolean isShow) {
        if(isShow) {
            badgeViewFeedback.show();
        } else {
            badgeViewFeedback.hide();
        }
    }

    /**
     * 监听处理收藏的新消息到来
     */
    @Subscriber(tag = "com.torverex.zhoubianyou.action.BADGE_COLLECTION")
    private void onCollectionAction(boolean isShow) {
        if(isShow) {
            // A show event is ignored while the collection screen is open, so the badge does not
            // appear for items the user is already looking at. A hide event is always applied.
            if (!MyCollectionActivity.isRunning) {
                badgeViewCollection.show();
            }
        } else {
            badgeViewCollection.hide();
        }
    }

    /**
     * Returns true if either badge is currently shown, so a caller can decide whether to mark the
     * tab itself.
     */
    public boolean showTabMyBadge() {
        return badgeViewFeedback.isShown()|| badgeViewCollection.isShown();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the bound header view as a check that the views are bound, because nothing can be
        // drawn or fetched before that.
        if(layoutEditInfo != null) {
            if(isFirstIn) {
                isFirstIn = false;
                updateLayout();
            }

            // Refetches only when logged in and when the data is stale. With currentTime at 100
            // 000 ms, elapsed time must pass 100 000 + 300 000 = 400 000 ms before a refetch. A
            // zero stamp refetches at once and also runs the order-confirmation lookup.
            if((currentTime==0||SystemClock.elapsedRealtime()-currentTime>1000*60*5)&&isLogined()) {
                if (currentTime == 0) {
                    getDisneyOrderInfo();
                }
                getNetworkData();
            }
        }
    }

    private void updateLayout() {

        // The logged-in branch needs both the login flag and cached user info. If either is
        // missing, the logged-out layout is drawn.
        if (isLogined() && app.userInfo != null) {
            layoutEditInfo.setVisibility(View.VISIBLE);
            setUserInfo(app.userInfo.getNick_name(), app.userInfo.getLogin_name(), app.userInfo.getPicture(), app.userInfo.getCash(), app.userInfo.getMoneyText());
        } else {
            // Resetting the stamp here makes the next visible start, once logged in again, refetch
            // at once and rerun the order-confirmation lookup.
            currentTime = 0;
            disneyLayout.setVisibility(View.GONE);
            disneySpace.setVisibility(View.VISIBLE);
            layoutEditInfo.setVisibility(View.INVISIBLE);
            PicassoImageUtil.loadImage(getActivity(),R.drawable.ic_head_weidenglu,myAvatar);
            myNick.setText(R.string.my_un_log_in);
            myCash.setText(getCashText("0"));
            myGiftcard.setText("0");
        }
    }

    @Override
    protected void onUserLogin(MyResposeBody resposeBody) {
        // Refreshes only for a login reply with a non-empty user_id. onResponse and onErrorResponse
        // hide the progress dialog.
        if(resposeBody != null && !TextUtils.isEmpty(resposeBody.getUser_id())) {
            showProgressDialog("获取信息中");
            getNetworkData();
        }
    }

    @Override
    protected void onUserLogout(boolean isLogout) {
        super.onUserLogout(isLogout);
        if(isLogout) {
            app.userInfo = null;
            // The layout is redrawn only if userLogout reports success. A new session is requested
            // in either case, and its reply is saved in the GenerateSession branch of onResponse.
            if (app.userLogout(sp)) {
                updateLayout();
            }
            GetSessionUtil.getSession(getActivity(), this);
        }
    }

    @Override
    protected void onUpdateUserInfo(UserInfoBean userInfoBean) {
        super.onUpdateUserInfo(userInfoBean);
        // The incoming user info replaces the cached one only when a user with a non-empty id is
        // already cached. The server data is then refetched so cash and the gift-card count stay
        // current.
        if(app.userInfo!=null&&!TextUtils.isEmpty(app.userInfo.getUser_id())) {
            app.userInfo = userInfoBean;
            app.saveUserInfo(app.userInfo);
            getNetworkData();
        }
    }

    private void onClickUserInfo() {
        if(isLogined()) {
            start(MyInfoActivity.class);
        } else {
            start(LoginActivity.class);
        }
    }

    private void onClickCollection() {
        if(isLogined()) {
            badgeViewCollection.hide();
            start(MyCollectionActivity.class);
        } else {
            start(LoginActivity.class);
        }
    }

    private void onClickCommInfo() {
        if(isLogined()) {
            start(CommInfoActivity.class);
        } else {
            start(LoginActivity.class);
        }
    }

    private void onClickOrder() {
        if(isLogined()) {
            // The banner is swapped for its spacer 1200 ms after the order list is started, not at
            // once. The runnable first checks that the hosting activity is not finishing.
            disneyLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!getActivity().isFinishing()&&disneyLayout!=null) {
                        disneyLayout.setVisibility(View.GONE);
                    }
                    disneySpace.setVisibility(View.VISIBLE);
                }
            },1200);
            AppPageDispatch.startMyOrderList(getActivity());
        } else {
            start(LoginActivity.class);
        }
    }

    private void onClickCash() {
        if(isLogined()) {
            // A refetch is started before opening the cash screen. The screen receives the cached
            // cash value, or 0 when no user info is cached.
            getNetworkData();
            Bundle bundle = new Bundle();
            bundle.putFloat("cashcount",app.userInfo!=null?app.userInfo.getCash():0);
            start(CashAccountActivity.class, bundle);
        } else {
            start(LoginActivity.class);
        }
    }

    private void onClickGiftCard() {
        if(isLogined()) {
            // A refetch is started so the gift-card count is updated when the user returns.
            // GIFT_CARD_REFRESH events also trigger a refetch.
            getNetworkData();
            start(GiftCardActivity.class);
        } else {
            start(LoginActivity.class);
        }
    }

    @Subscriber(tag = "com.torverex.zhoubianyou.action.GIFT_CARD_REFRESH")
    private void onGiftCardRefresh(boolean isAdd) {
        if(isLogined()) {
            getNetworkData();
        }
    }

    @OnLongClick(R.id.wechat_layout)
    boolean onWeChatLayoutLongClick() {
        if (null != clipboardManager) {
            // Copies the displayed contact number as plain text labelled "contact". Returning true
            // consumes the long press, so no click is also fired on this row.
            ClipData clipData = ClipData.newPlainText("contact", wechatNumber.getText().toString());
            clipboardManager.setPrimaryClip(clipData);
            toast("已复制微信号");
        }
        return true;
    }

    private void onClickFeedback() {
        // commit writes synchronously and reports success. The badge is hidden and the feedback
        // screen opened only if the zero count was saved, so the badge cannot come back on the
        // next start after being dismissed.
        boolean result = sp.edit().putInt("feedback_count", 0).commit();
        if(result) {
            badgeViewFeedback.hide();
            startActivity(new Intent(getActivity(), FeedBackActivity.class));
        }

    }

    /**
     * Shows the nickname if it is non-empty, otherwise the login name. With no image URL, the
     * default avatar is loaded. The gift-card count shown comes from the separate gift-card reply
     * in onResponse.
     */
    private void setUserInfo(String nickName,String loginName,String imgUrl ,float cash,String gitCardCount) {
        if(!TextUtils.isEmpty(nickName)) {
            myNick.setText(nickName);
        } else {
            myNick.setText(loginName);
        }

        if(!TextUtils.isEmpty(imgUrl)) {
            PicassoImageUtil.loadImage(getActivity(), imgUrl, R.drawable.ic_head_weidenglu, DisplayUtil.dp2px(75), DisplayUtil.dp2px(75), myAvatar);
        } else {
            PicassoImageUtil.loadImage(getActivity(), R.drawable.ic_head_weidenglu, myAvatar);
        }

        myCash.setText(getCashText(StringUtil.getDecimalString(cash)));
    }

    /**
     * Sends two independent requests. Their replies can arrive in any order and are told apart by
     * method in onResponse.
     */
    private void getNetworkData() {
        getUserInfo();
        getUserGiftCardList();
    }

    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        // Sends the stored "mac" value, or null if none was saved.
        params.put("mac",sp.getString("mac", null));
        post(Account.UserInformation, params, this);
    }

    private void getUserGiftCardList() {
        HashMap<String, Object> reqParams = new HashMap<>() ;

        // Asks for a one-item page starting at 0. Only the total "count" field of the reply is
        // read.
        reqParams.put("start", 0);
        reqParams.put("length", 1);
        reqParams.put("apply_type", "0");
        reqParams.put("order", 1);
        reqParams.put("sort", 2);
        reqParams.put("status", "");

        post(Charge.UserGiftCardList,reqParams,this);
    }

    private void getDisneyOrderInfo() {
        // Without a stored session no request is sent, so the banner keeps whatever state it
        // already has.
        if(TextUtils.isEmpty(sp.getString("session", ""))) {
            return;
        }
        HttpUtils.getData(UrlUtil.getDisneyConfirmationUrl(sp.getString("session", "")), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                boolean isShow = false;
                // A reply that contains "code" is treated as an error object and not parsed. A
                // JSON array with at least one entry shows the banner and posts true on the
                // confirmation badge tag. An empty array, a parse failure or an empty reply shows
                // the spacer. A network error leaves the banner unchanged.
                if(!TextUtils.isEmpty(response)&&!response.contains("code")) {
                    try {
                        JSONArray jsonArray = JSON.parseArray(response);
                        if(jsonArray.size()>0) {
                            isShow = true;
                            EventBus.getDefault().post(true, "com.torverex.zhoubianyou.action.BADGE_DISNEYCONFIRMATION");
                        }
                    } catch (Exception e) {
                    }
                }
                if(disneyLayout!=null) {
                    if(isShow) {
                        disneySpace.setVisibility(View.GONE);
                        disneyLayout.setVisibility(View.VISIBLE);
                    } else {
                        disneySpace.setVisibility(View.VISIBLE);
                        disneyLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Override
    protected void userSessionError(boolean isLogout) {
        super.userSessionError(isLogout);
        if(isLogout) {
            // A new session is requested first. Then, only if the user was logged in and the
            // logout succeeds, the layout is redrawn and the user is asked to log in again.
            GetSessionUtil.getSession(getActivity(), this);
            if(isLogined()) {
                if(app.userLogout(sp)) {
                    updateLayout();
                    toast("请重新登录");
                }
            }
        }
    }

    @Override
    public void onResponse(ResponseBean response) {
        // The progress dialog is hidden for every reply, including the session reply, because
        // onUserLogin shows it before fetching.
        hideProgressDialog();
        if(response.getMethod() == Account.UserInformation) {
            if(response.getHead().getCode() == 0) {
                // A successful user-info reply replaces and saves the cached user and stamps
                // currentTime, which starts the five-minute window checked in onStart and
                // setUserVisibleHint.
                app.userInfo = JSON.parseObject(response.getBody(), UserInfoBean.class);
                app.saveUserInfo(app.userInfo);
                currentTime = SystemClock.elapsedRealtime();
                updateLayout();
            } else if(response.getHead().getCode() == 10016 || response.getHead().getCode() == 10006) {
            } else {
                toast(response.getHead().getMessage());
            }
        } else if(response.getMethod() == Charge.UserGiftCardList) {
            if(response.getHead().getCode() == 0) {
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                if(jsonObject != null) {
                    // The count is shown as the server sends it. If the field is missing,
                    // getString returns null.
                    String count = jsonObject.getString("count");
                    myGiftcard.setText(count);
                }
            }
        } else if(response.getMethod() == AccountV2.GenerateSession) {
            GetSessionUtil.saveSession(sp,response);
        }
    }

    @Override
    public void onErrorResponse(Exception err) {
        hideProgressDialog();
        // Fetch errors are shown to the user only when there is no cached user info to fall back
        // on.
        if(app.userInfo == null) {
            toast("获取用户信息失败");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Uses the same staleness rule as onStart, with an extra check that the views are bound.
        // Showing the tab starts the analytics page and the slide, and hiding it ends them.
        if(isCreated) {
            if(isVisibleToUser) {
                if(myAvatar != null) {
                    if ((currentTime == 0 || SystemClock.elapsedRealtime() - currentTime > 1000 * 60 * 5) && isLogined()) {
                        if (currentTime == 0) {
                            getDisneyOrderInfo();
                        }
                        getNetworkData();
                    }
                }
                mobclickPageStart();
            } else {
                mobclickPageEnd();
            }
        }
    }

    @Override
    public void mobclickPageStart() {
        super.mobclickPageStart();
        // The flag is set before the slide starts and any pending delayed stop is cancelled.
        // Together these let a quick hide followed by a show keep the loop running.
        isStartAnimation = true;
        startLeftAnimation();
        handler.removeCallbacks(animationRunnable);
        AnalysisUtil.getInstance().onPageStart(getActivity(),"Tab:MyFragment");
    }

    @Override
    public void mobclickPageEnd() {
        super.mobclickPageEnd();
        isStartAnimation = false;
        handler.removeCallbacks(animationRunnable);
        // The slide is stopped 500 ms after the tab is hidden, not at once. Any earlier pending
        // stop is removed first, so only one is ever queued.
        handler.postDelayed(animationRunnable, 500);
        AnalysisUtil.getInstance().onPageEnd(getActivity(),"Tab:MyFragment");
    }

    private Handler handler = new Handler();
    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // The animation is cleared only if the activity still exists and is not finishing, the
            // image view is bound, and the tab has not become visible again since the stop was
            // queued.
            if(!(getActivity() == null || getActivity().isFinishing() || userInfoBg == null || isStartAnimation)) {
                userInfoBg.clearAnimation();
            }
        }
    };

    private class MyOnclickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // Routes by view id, so any view given this listener must have one of these ids to do
            // anything. The interactive, setting and about rows open their screens without a login
            // check.
            switch (view.getId()) {
                case R.id.my_avater:
                    onClickUserInfo();
                    break;
                case R.id.layout_cash:
                    onClickCash();
                    break;
                case R.id.layout_gift_card:
                    onClickGiftCard();
                    break;
                case R.id.layout_order:
                    onClickOrder();
                    break;
                case R.id.layout_collection:
                    onClickCollection();
                    break;
                case R.id.layout_coom_info:
                    onClickCommInfo();
                    break;
                case R.id.layout_interactive_activity:
                    start(InteractiveActivity.class);
                    break;
                case R.id.layout_feedback:
                    onClickFeedback();
                    break;
                case R.id.layout_setting:
                    start(SettingActivity.class);
                    break;
                case R.id.layout_phone:
                    ContextUtil.safeShowDialog(callPhoneDialog,getActivity());
                    break;
                case R.id.layout_aboutus:
                    start(AboutUsActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    private SpannableString getCashText(String text) {
        // For example, "12.5" becomes "¥12.5". The span covers only index 0, the currency sign,
        // and sets it to 12 dip. The digits keep the TextView's own size.
        SpannableString spannableString = new SpannableString(String.format("¥%1$s", text));

        spannableString.setSpan(new AbsoluteSizeSpan(12,true),0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
