/*
 * Signs a user in on one screen, either with phone number and password or through WeChat, QQ or
 * Sina accounts obtained via the Umeng SDK. Phone login validates the input, posts AccountV2.Login
 * and, on success, saves user_id and session to sp, posts the body to EventBus under "login_enent"
 * and finishes. Third-party login chains asynchronous steps: doOauthVerify collects tokens,
 * getUserInfo collects the profile and sets thirdPartyType, openLoginCheck asks the server whether
 * a phone must be bound, then either LoginBindPhoneActivity opens or a platform login request is
 * posted. Every server reply arrives in onResponse, which tells requests apart by the method
 * constant they were posted with.
 */
package com.torverex.zhoubianyou.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.entity.UserInfoQQ;
import com.torverex.zhoubianyou.entity.UserInfoSina;
import com.torverex.zhoubianyou.entity.UserInfoTencentWb;
import com.torverex.zhoubianyou.entity.UserInfoWeChat;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.url.Album;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.MyCheckUtil;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 登录注册界面
 */
public class LoginActivity extends BaseActivity implements HttpResponse.Listener {

    /**
     * Platform codes for third-party login: sent as openType in openLoginCheck, saved as
     * oauth_login_type after success, and held in thirdPartyType between callbacks.
     */
    public static final int TYPE_TENCENT = 1; //腾讯微博
    public static final int TYPE_SINA = 2; //新浪微博
    public static final int TYPE_QQ = 6; //qq
    public static final int TYPE_WECHAT = 8; //微信
    public static final int CODE_BIND_PHONE = 100; //跳转到绑定手机号界面
    @BindView(R.id.btn_login_submit)
    Button btnLoginSubmit;
    @BindView(R.id.clear_password)
    TextView clearPassword;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.login_password)
    TextView loginPassword;
    @BindView(R.id.clear_phonenumber)
    TextView clearPhoneNumber;
    @BindView(R.id.login_byverifycode)
    TextView loginVerifyCode;
    @BindView(R.id.login_phonenumber)
    TextView loginPhoneNumber;
    @BindView(R.id.login_thirdparty_sina)
    TextView loginBySina;
    @BindView(R.id.login_thirdparty_qq)
    TextView loginByQQ;
    @BindView(R.id.login_thirdparty_weixin)
    TextView loginByWeiXin;
    @BindView(R.id.actionbar_right)
    TextView actionbarReigster;
    /**
     * Comes from UMShareAPI.get in init; onActivityResult must forward results to it.
     */
    private UMShareAPI umShareAPI;//友盟sdk 通向登录的api
    private String phoneNumberStr, passwordStr;

    /**
     * Each profile object is filled in two stages, first from the auth map and then from the
     * profile map, before it is sent or serialized.
     */
    private UserInfoSina userInfoSina = new UserInfoSina();
    private UserInfoTencentWb userInfoTencentWb = new UserInfoTencentWb();
    private UserInfoQQ userInfoQQ = new UserInfoQQ();
    private UserInfoWeChat userInfoWeChat = new UserInfoWeChat();
    /**
     * Stays -1 until getUserInfo succeeds. With -1, startThirdPartyLogin posts nothing and
     * startBindPhone adds no profile to the bundle.
     */
    private int thirdPartyType = -1;
    /**
     * Set after WeChat auth is launched and cleared by every auth callback; onResume reads it to
     * detect a return from WeChat with no result.
     */
    private boolean isGetWXInfo = false;//当前是否获取微信的用户信息
    private TipsDialog unRegisterDialog; //未注册 提示对话框
    /**
     * Set when the phone login reply is 10016 or 10006; reGetUserSession reads it, retries once
     * and clears it.
     */
    private boolean isLoginAction = false; //是否点击登录
    private AlertDialog dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_login;
    }

    @Override
    protected void init() {
        super.init();
        initStatusView(true);
        umShareAPI = UMShareAPI.get(this);
        actionbarReigster.setText("注册");
        actionbarReigster.setVisibility(View.VISIBLE);
        actionbarReigster.setOnClickListener(new LoginClickListener());
        clearPhoneNumber.setOnClickListener(new LoginClickListener());
        clearPassword.setOnClickListener(new LoginClickListener());
        forgetPassword.setOnClickListener(new LoginClickListener());
        loginVerifyCode.setOnClickListener(new LoginClickListener());
        btnLoginSubmit.setOnClickListener(new LoginClickListener());
        loginByWeiXin.setOnClickListener(new LoginClickListener());
        loginByQQ.setOnClickListener(new LoginClickListener());
        loginBySina.setOnClickListener(new LoginClickListener());
        initDilaog();
        // Lets the keyboard's Done key run the same validation as the login button. Returning
        // false for other actions leaves them to the default handling.
        loginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        loginByPhonePassword();
                        handled = true;
                        break;
                }
                return handled;

            }

        });
    }

    /**
     * Built once here and shown later from onResponse when the server answers 10004. Confirm opens
     * RegisterActivity; this code sets no handler for cancel.
     */
    private void initDilaog() {
        unRegisterDialog = new TipsDialog(this);
        unRegisterDialog.setOkStr("立即注册");
        unRegisterDialog.setCancelStr("暂时不用");
        unRegisterDialog.setContentStr("你的手机号未注册，是否现在去注册？");
        unRegisterDialog.setLayoutGravity(Gravity.CENTER);
        unRegisterDialog.addConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(RegisterActivity.class);
            }
        });
    }

    @OnTextChanged(R.id.login_phonenumber)
    void onPhoneTextChanged(CharSequence s) {
        // Both fields use the same helper, so each clear button is visible exactly when its own
        // field holds text.
        showClearView(s, clearPhoneNumber);
    }

    @OnTextChanged(R.id.login_password)
    void onPasswordTextChanged(CharSequence s) {
        showClearView(s, clearPassword);
    }


    //当手机号或者密码改变的时候，出现清空按钮
    protected void showClearView(CharSequence s, TextView clearTxt) {
        // INVISIBLE instead of GONE keeps the button's space, so the layout does not shift while
        // typing.
        if (s.length() > 0) {
            clearTxt.setVisibility(View.VISIBLE);
        } else {
            clearTxt.setVisibility(View.INVISIBLE);
        }
    }

    //用户点击，手机号，密码登录
    private void loginByPhonePassword() {
        // Both values are trimmed and kept in fields because phonePasswordLogin sends them and
        // onResponse saves phoneNumberStr after success.
        phoneNumberStr = loginPhoneNumber.getText().toString().trim();
        passwordStr = loginPassword.getText().toString().trim();
        // Checks run in order: phone format, then length, then the isPsw rule. For example,
        // "abc12" fails on length (5 < 6) before the rule result is looked at.
        boolean ispsw = MyCheckUtil.isPsw(passwordStr);
        // A number passes if either the mobile pattern or the isTorveRexNO pattern accepts it.
        if (!(MyCheckUtil.isMobileNO(phoneNumberStr) || MyCheckUtil.isTorveRexNO(phoneNumberStr))) {
            toast(R.string.login_phone_rule_error);
        } else if (passwordStr.length() < 6 || passwordStr.length() > 16) {
            toast(getString(R.string.login_password_length_error));
        } else if (ispsw) {
            // The progress dialog stays open until a reply hides it. reGetUserSession relies on
            // progressIsShow to know a login is still pending.
            phonePasswordLogin();
            showProgressDialog("登录中……");
        } else {
            toast(getString(R.string.login_password_rule_error));
        }
    }

    protected void onResume() {
        super.onResume();
        // Every resume and pause is reported to the app's analysis helper.
        app.analysisUtil.onResume(this);
        // Returning from WeChat without any auth callback leaves isGetWXInfo true. After 2000 ms,
        // if it is still true, the dialog is hidden and a failure toast is shown.
        if (isGetWXInfo) {
            // The delay is posted through the action bar view's handler, so the check runs on the
            // UI thread.
            actionbarReigster.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isGetWXInfo) {
                        isGetWXInfo = false;
                        hideProgressDialog();
                        toast("授权失败");
                    }
                }
            }, 2000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }

    //请求第三方登录
    private void loginByThirdParty(SHARE_MEDIA platform) {
        // The dialog opened here is closed by whichever callback ends the flow: an auth failure, a
        // profile failure, or the server reply.
        showProgressDialog("获取信息中……");
        umShareAPI.doOauthVerify(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                isGetWXInfo = false;
                if (map != null) {
                    // Every platform must return expires_in; an empty value counts as a failed
                    // authorization.
                    String expires_in = map.get("expires_in");//有效时间
                    if (TextUtils.isEmpty(expires_in)) {
                        hideProgressDialog();
                        toast(R.string.login_thirdpatry_failed);
                    } else {
                        // The required keys differ by platform. Sina needs uid, QQ needs openid
                        // and access_token, and WeChat needs openid, access_token and
                        // refresh_token.
                        if (share_media == SHARE_MEDIA.SINA) {
                            if (!TextUtils.isEmpty(map.get("uid"))) {
                                userInfoSina.setUid(map.get("uid"));
                                userInfoSina.setExpires_in(expires_in);
                            } else {
                                hideProgressDialog();
                                toast(R.string.login_thirdpatry_failed);
                            }
                        } else if (share_media == SHARE_MEDIA.QQ) {
                            if (TextUtils.isEmpty(map.get("openid")) || TextUtils.isEmpty(map.get("access_token"))) {
                                hideProgressDialog();
                                toast(R.string.login_thirdpatry_failed);
                            } else {
                                // QQ's openid is stored as uid, and openLoginCheck later sends it
                                // as the platform identifier.
                                userInfoQQ.setUid(map.get("openid"));
                                userInfoQQ.setAccess_token(map.get("access_token"));
                            }
                        } else if (share_media == SHARE_MEDIA.WEIXIN) {
                            if (TextUtils.isEmpty(map.get("openid"))
                                    || TextUtils.isEmpty(map.get("access_token"))
                                    || TextUtils.isEmpty(map.get("refresh_token"))) {
                                hideProgressDialog();
                                toast(R.string.login_thirdpatry_failed);
                            } else {
                                userInfoWeChat.setOpenid(map.get("openid"));
                                userInfoWeChat.setExpires_in(expires_in);
                                userInfoWeChat.setAccess_token(map.get("access_token"));
                                userInfoWeChat.setRefresh_token(map.get("refresh_token"));
                            }
                        }
                        getUserInfo(share_media);
                    }
                } else {
                    hideProgressDialog();
                    toast(R.string.login_thirdpatry_failed);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                toast(R.string.my_oauth_error);
                isGetWXInfo = false;
                hideProgressDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                isGetWXInfo = false;
                toast(R.string.login_thirdpatry_cancel);
                hideProgressDialog();
            }
        });
    }

    //获取第三方用户信息
    private void getUserInfo(SHARE_MEDIA platform) {
        // The second SDK step. It adds profile data to the objects filled during auth, sets
        // thirdPartyType, and starts the server check with the platform's unique id.
        umShareAPI.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (map != null && map.size() > 0) {
                    if (share_media == SHARE_MEDIA.QQ) {
                        userInfoQQ.setNickname(map.get("screen_name"));
                        userInfoQQ.setFigureurl(map.get("profile_image_url"));
                        thirdPartyType = TYPE_QQ;
                        openLoginCheck(thirdPartyType, userInfoQQ.getUid());
                    } else if (share_media == SHARE_MEDIA.SINA) {
                        // For Sina, uid and access_token are taken from this profile map and
                        // overwrite what auth stored.
                        userInfoSina.setUid(map.get("uid"));
                        userInfoSina.setAccess_token(map.get("access_token"));
                        userInfoSina.setScreen_name(map.get("screen_name"));
                        userInfoSina.setAvatar_large(map.get("profile_image_url"));
                        thirdPartyType = TYPE_SINA;
                        openLoginCheck(thirdPartyType, userInfoSina.getUid());
                    } else if (share_media == SHARE_MEDIA.WEIXIN) {
                        thirdPartyType = TYPE_WECHAT;
                        // WeChat uses its own key names, headimgurl and nickname, instead of the
                        // profile_image_url and screen_name used for QQ and Sina.
                        userInfoWeChat.setFigureurl(map.get("headimgurl"));
                        userInfoWeChat.setNickname(map.get("nickname"));
                        // WeChat is identified by openid, while QQ and Sina pass the value stored
                        // as uid.
                        openLoginCheck(thirdPartyType, userInfoWeChat.getOpenid());
                    }
                } else {
                    toast(R.string.my_oauth_get_info_failed);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hideProgressDialog();
                toast(R.string.my_oauth_get_info_failed);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    //点击事件
    private class LoginClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // One listener class serves every clickable view and routes the click by view id.
            switch (v.getId()) {
                case R.id.actionbar_right:
                    start(RegisterActivity.class);
                    break;
                case R.id.clear_phonenumber: //清除手机号
                    loginPhoneNumber.setText("");
                    break;
                case R.id.btn_login_submit: //登录按钮
                    loginByPhonePassword();
                    break;
                case R.id.forget_password: //忘记密码
                    start(PasswordForgetActivity.class);
                    break;
                case R.id.clear_password: //清除密码
                    loginPassword.setText("");
                    break;
                case R.id.login_byverifycode: //验证码登录
                    start(LoginByVerifyCodeActivity.class);
                    break;
                case R.id.login_thirdparty_weixin: //微信登录
                    // WeChat and QQ auth run only when the client app is installed. Sina is
                    // started without this check.
                    if (umShareAPI.isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN)) {
                        loginByThirdParty(SHARE_MEDIA.WEIXIN);
                        isGetWXInfo = true;
                    } else {
                        toast("请安装微信客户端");
                    }
                    break;
                case R.id.login_thirdparty_qq: //qq登录
                    if (umShareAPI.isInstall(LoginActivity.this, SHARE_MEDIA.QQ)) {
                        loginByThirdParty(SHARE_MEDIA.QQ);
                    } else {
                        toast("请安装QQ客户端");
                    }
                    break;
                case R.id.login_thirdparty_sina: //新浪登录
                    loginByThirdParty(SHARE_MEDIA.SINA);
                    break;
            }
        }
    }

    //手机号，密码 登录
    private void phonePasswordLogin() {
        // Reads phoneNumberStr and passwordStr, so loginByPhonePassword or an earlier call must
        // have set them. reGetUserSession calls this again with the same values.
        Map<String, Object> reqParams = new HashMap<String, Object>();
        reqParams.put("username", phoneNumberStr);
        reqParams.put("password", passwordStr);
        reqParams.put("type", "wap");
        reqParams.put("source_id", 11);
        // The reply comes back to onResponse, matched by the AccountV2.Login reference.
        post(AccountV2.Login, reqParams, this);
    }

    //跳转到绑定手机号界面
    private void startBindPhone() {
        // LoginBindPhoneActivity receives the platform code and the matching Serializable profile
        // under fixed keys. The profile must agree with the type for the receiver to use it.
        Bundle bundle = new Bundle();
        bundle.putInt("thirdparty_binding_type", thirdPartyType);
        switch (thirdPartyType) {
            case TYPE_QQ:
                bundle.putSerializable("thirdparty_binding_info", userInfoQQ);
                break;
            case TYPE_SINA:
                bundle.putSerializable("thirdparty_binding_info", userInfoSina);
                break;
            case TYPE_WECHAT:
                bundle.putSerializable("thirdparty_binding_info", userInfoWeChat);
                break;
        }
        start(LoginBindPhoneActivity.class, bundle);
    }

    //开始第三方登录
    private void startThirdPartyLogin() {
        // Picks the login request that matches the platform found in getUserInfo; all three
        // replies are handled in a single branch of onResponse.
        switch (thirdPartyType) {
            case TYPE_QQ:
                qqLogin();
                break;
            case TYPE_SINA:
                sinaLogin();
                break;
            case TYPE_WECHAT:
                weChatLogin();
                break;
        }
    }

    //openType 开放平台类型
    //value 开放平台唯一标识
    private void openLoginCheck(int openType, String value) {
        // type is always 3 here. The reply body carries a code field, and 1 means a phone number
        // must be bound first.
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("type", 3);
        reqParams.put("openType", openType);
        reqParams.put("value", value);
        post(Album.OpenLoginCheck, reqParams, this);
    }

    //新浪微博登录
    private void sinaLogin() {
        // Every third-party login sends sourceID 11, the same number the phone login sends under
        // the key source_id.
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("access_token", userInfoSina.getAccess_token());
        params.put("uid", userInfoSina.getUid());
        params.put("expires_in", userInfoSina.getExpires_in());
        params.put("screen_name", userInfoSina.getScreen_name());
        params.put("avatar_large", userInfoSina.getAvatar_large());
        params.put("sourceID", 11);
        post(Album.SinaLogin, params, this);
    }

    //qq登录
    private void qqLogin() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("access_token", userInfoQQ.getAccess_token());
        params.put("uid", userInfoQQ.getUid());
        params.put("nickname", userInfoQQ.getNickname());
        params.put("figureurl", userInfoQQ.getFigureurl());
        params.put("sourceID", 11);
        post(Album.QqLogin, params, this);
    }

    //微信登录
    private void weChatLogin() {
        Map<String, Object> params = new HashMap<String, Object>();
        // WeChat sends the most fields, including refresh_token and expires_in from the auth step.
        params.put("access_token", userInfoWeChat.getAccess_token());
        params.put("expires_in", userInfoWeChat.getExpires_in());
        params.put("openid", userInfoWeChat.getOpenid());
        params.put("nickname", userInfoWeChat.getNickname());
        params.put("figureurl", userInfoWeChat.getFigureurl());
        params.put("refresh_token", userInfoWeChat.getRefresh_token());
        params.put("sourceID", 11);
        post(AccountV2.WeChatLogin, params, this);
    }

    @Override
    protected void reGetUserSession(boolean isSuccess) {
        // Retries only if the last login reply asked for a new session and the login dialog is
        // still showing. The flag is cleared either way, so each such reply causes at most one
        // retry.
        if (isLoginAction) {
            if (progressIsShow()) {
                phonePasswordLogin();
            }
            isLoginAction = false;
        }
    }

    @Override
    public void onResponse(ResponseBean response) {
        // Requests are told apart by reference equality on the method constant they were posted
        // with.
        if (response.getMethod() == AccountV2.Login) { //手机号密码登录
            if (response.getHead().getCode() == 0) {
                hideProgressDialog();
                // A head code of 0 means success; the body is then parsed into MyResposeBody for
                // user_id and session.
                MyResposeBody myResposeBody = JSON.parseObject(response.getBody(), MyResposeBody.class);
                DataCountComposeUtil.setUserId(myResposeBody.getUser_id()); //数据统计登录时候设置user_id
                // commit writes synchronously and returns whether the write succeeded. The login
                // event and finish happen only after the session is stored, so listeners of
                // "login_enent" can read it from sp.
                boolean commit = sp.edit()
                        .putString("phonenum", phoneNumberStr)
                        .putString("user_id", myResposeBody.getUser_id())
                        .putString("session", myResposeBody.getSession())
                        .commit();
                if (commit) {
                    EventBus.getDefault().post(myResposeBody, "login_enent");
                    finish();
                    toast(R.string.login_success);
                }
            } else if (response.getHead().getCode() == 10016 || response.getHead().getCode() == 10006) {
                isLoginAction = true;
            } else if (response.getHead().getCode() == 10004) { //手机号未注册
                hideProgressDialog();
                ContextUtil.safeShowDialog(unRegisterDialog, this);

            } else {
                hideProgressDialog();
                toast(response.getHead().getMessage());
            }
        } else if (response.getMethod() == AccountV2.GenerateSession) {

        } else if (response.getMethod() == Album.OpenLoginCheck) { //第三方登录校验
            // The check's dialog is hidden first; a new one opens only if a platform login
            // follows.
            hideProgressDialog();
            if (response.getHead().getCode() == 0) {
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                // A missing code field in the body is reported as a third-party error and ends the
                // flow.
                if (jsonObject.get("code") != null) {
                    if (jsonObject.getInteger("code") == 1) { //code为1，代表需要绑定手机号
                        toast("请绑定手机号");
                        startBindPhone();
                    } else { //已经注册过的用户
                        showProgressDialog("正在登录……");
                        startThirdPartyLogin();
                    }
                } else {
                    toast(R.string.login_thirdpatry_error);
                }
            } else {
                toast(response.getHead().getMessage());
            }
        } else if (response.getMethod() == Album.QqLogin
                || response.getMethod() == Album.SinaLogin
                || response.getMethod() == AccountV2.WeChatLogin) { //第三方登录
            hideProgressDialog();
            if (response.getHead().getCode() == 0) {
                // A head code of 0 only means the request reached the server; the body's own code
                // must also be 1 for the login to succeed.
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                if (jsonObject.getInteger("code") == 1) { //success!!
                    MyResposeBody myResposeBody = new MyResposeBody();
                    // userID is read with toString, so any JSON type it comes as becomes a string.
                    myResposeBody.setUser_id(jsonObject.get("userID").toString());
                    myResposeBody.setSession(jsonObject.getString("session"));
                    // The session data and the platform code are saved first. The platform profile
                    // is then saved as JSON in a second commit, and commit stays true only if both
                    // writes succeed.
                    boolean commit = sp.edit()
                            .putString("user_id", myResposeBody.getUser_id())
                            .putString("session", myResposeBody.getSession())
                            .putInt("oauth_login_type", thirdPartyType)
                            .commit();
                    switch (thirdPartyType) {
                        case TYPE_QQ:
                            if (commit)
                                if (sp.edit().putString("oauth_login_user_info", JSON.toJSONString(userInfoQQ)).commit())
                                    commit = true;
                                else commit = false;
                            break;
                        case TYPE_SINA:
                            if (commit)
                                if (sp.edit().putString("oauth_login_user_info", JSON.toJSONString(userInfoSina)).commit())
                                    commit = true;
                                else commit = false;
                            break;
                        case TYPE_WECHAT:
                            if (commit)
                                if (sp.edit().putString("oauth_login_user_info", JSON.toJSONString(userInfoWeChat)).commit())
                                    commit = true;
                                else commit = false;
                            break;
                    }
                    if ((int)jsonObject.get("ifInit") == 1) {

                    }
                    // Same ending as phone login: the event is posted and the screen closes only
                    // after storage succeeded.
                    if (commit) {
                        EventBus.getDefault().post(myResposeBody, "login_enent");
                        toast("登录成功");
                        finish();
                    }
                } else {
                    // When the body code is not 1, the body's msg is shown instead of the head
                    // message.
                    toast(jsonObject.getString("msg"));
                }
            } else {
                toast(response.getHead().getMessage());
            }
        }
    }

    @Override
    public void onErrorResponse(Exception error) {
        // Network errors go to the base class handling; no flags or dialogs are reset here.
        super.onErrorResponse(error);
    }

    /**
     * 登录加载成功，退出页面
     * @param resposeBody
     */
    @Override
    protected void onUserLogin(MyResposeBody resposeBody) {
        // Called by the base class when a login completes, possibly from another screen such as
        // verify-code login. Any non-null body closes this screen too.
        if (resposeBody != null) {
            finish();
        }
    }
}
