/*
 * Lets a user who signed in with a third-party account bind a phone number or skip that step.
 * init() reads the provider type and the matching serialized user info from the intent. The
 * buttons request an SMS code through openLoginCheck or submit, which posts that provider's login
 * request with phone and code; skipping posts the same request with both null. Every reply reaches
 * onResponse, which either starts the countdown or shows the refusal dialog, or saves the session
 * to shared preferences, posts a login event and closes the screen. thirdPartyType, isBindPhone
 * and the phone field carry state between these steps.
 */
package com.torverex.zhoubianyou.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.entity.UserInfoQQ;
import com.torverex.zhoubianyou.entity.UserInfoSina;
import com.torverex.zhoubianyou.entity.UserInfoWeChat;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.url.Album;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.CountDownUtil;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.MyCheckUtil;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * The activity is its own HTTP callback: each post(...) below passes this, so every reply arrives
 * in onResponse.
 */
public class LoginBindPhoneActivity extends BaseActivity implements HttpResponse.Listener {

    @BindView(R.id.actionbar_right)
    TextView actionbarSkip;
    @BindView(R.id.bind_phonenumber)
    EditText bindPhoneNumber;
    @BindView(R.id.clear_phonenumber)
    TextView clearPhoneNumber;
    @BindView(R.id.bind_verifycode)
    EditText bindVerifyCode;
    @BindView(R.id.clear_verifycode)
    TextView clearVerifyCode;

    @BindView(R.id.btn_getverifycode)
    Button btnGetVerifyCode;
    @BindView(R.id.btn_bind_submit)
    Button btnBindSubmit;

    /**
     * skipDialog confirms leaving without a phone. tipsDialog is the single-button notice shown
     * when a code request is refused.
     */
    private TipsDialog skipDialog;
    private TipsDialog tipsDialog;
    /**
     * Only the one of these three that matches thirdPartyType is set in init; the other two stay
     * null, so every later read is guarded by the same type switch.
     */
    private UserInfoWeChat userInfoWeChat;
    private UserInfoSina userInfoSina;
    private UserInfoQQ userInfoQQ;
    private String phoneNumberStr;
    private String verifyCodeStr;
    private CountDownUtil countDownUtil;
    /**
     * -1 matches the intent default, so a missing extra falls into the error branch of init.
     */
    private int thirdPartyType = -1;// 三方类型
    /**
     * Set to true on submit and to false on skip; onResponse reads it to decide whether to store
     * the phone number and which toast to show.
     */
    private boolean isBindPhone = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_login_bindphone;
    }

    @Override
    protected void init() {
        initStatusView(true);
        // The type selects which class the "thirdparty_binding_info" extra is cast to: 2 reads a
        // UserInfoSina, 6 a UserInfoQQ and 8 a UserInfoWeChat.
        thirdPartyType = getIntent().getIntExtra("thirdparty_binding_type", -1);
        switch (thirdPartyType) {
            case 2:
                userInfoSina = (UserInfoSina) getIntent().getSerializableExtra("thirdparty_binding_info");
                break;
            case 6:
                userInfoQQ = (UserInfoQQ) getIntent().getSerializableExtra("thirdparty_binding_info");
                break;
            case 8:
                userInfoWeChat = (UserInfoWeChat) getIntent().getSerializableExtra("thirdparty_binding_info");
                break;
            // Any other value, including a missing extra, shows a toast and calls finish().
            default:
                toast("获取登录信息失败!");
                finish();
                break;
        }
        // The countdown uses 60 * 1000 ms total and 1000 ms steps on btnGetVerifyCode. It is
        // started only after the server confirms the SMS and is cancelled in finish().
        countDownUtil = new CountDownUtil(60 * 1000, 1000, btnGetVerifyCode);
        actionbarSkip.setVisibility(View.VISIBLE);
        actionbarSkip.setText("跳过");
        // Each view gets its own listener instance. The class has no state and dispatches on the
        // view id, so the instances behave alike.
        actionbarSkip.setOnClickListener(new BindPhoneOnClickListener());
        clearPhoneNumber.setOnClickListener(new BindPhoneOnClickListener());
        clearVerifyCode.setOnClickListener(new BindPhoneOnClickListener());
        btnGetVerifyCode.setOnClickListener(new BindPhoneOnClickListener());
        btnBindSubmit.setOnClickListener(new BindPhoneOnClickListener());
        // The dialogs must exist before the back key or the skip button is used, since both
        // dereference skipDialog.
        initDialog();
    }

    private void initDialog() {
        skipDialog = new TipsDialog(this);
        skipDialog.setOkStr("确定跳过");
        skipDialog.setCancelStr("绑定手机号");
        skipDialog.setContentStr("确定跳过绑定手机号？");
        skipDialog.setSubContentStr("跳过后可在【我的】页面绑定手机号");
        skipDialog.setLayoutGravity(Gravity.CENTER);
        skipDialog.addConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skip path sends null for phone and phoneCode. isBindPhone false makes
                // onResponse skip saving a phone and show the login toast.
                isBindPhone = false;
                switch (thirdPartyType) {
                    case 2:
                        sinaLogin(null, null);
                        break;
                    case 6:
                        qqLogin(null, null);
                        break;
                    case 8:
                        weChatLogin(null, null);
                        break;
                }
                showProgressDialog("正在登录……");
            }
        });
        tipsDialog = new TipsDialog(this);
        tipsDialog.setOkStr("好的，我知道了");
        tipsDialog.setContentStr("该手机号已被注册，暂无法完成绑定。");
        tipsDialog.setLayoutGravity(Gravity.CENTER);
        tipsDialog.setIsShowCancel(false);

    }

    /**
     * 监听返回键
     */
    @Override
    public void onBackPressed() {
        // The back key never closes the screen directly: it hides the skip dialog if it is open
        // and otherwise opens it, leaving the dialog's confirm button as the way out.
        if (skipDialog.isShowing()) {
            ContextUtil.safeDismissDialog(skipDialog, this);
        } else {
            ContextUtil.safeShowDialog(skipDialog, this);
        }
    }

    @OnTextChanged(R.id.bind_phonenumber)
    void onPhoneNumberTextChanged(CharSequence s) {
        // Called by the generated binding's TextWatcher on each edit of the phone field.
        showClearView(s, clearPhoneNumber);
    }

    @OnTextChanged(R.id.bind_verifycode)
    void onVerifyCodeTextChanged(CharSequence s) {
        showClearView(s, clearVerifyCode);
    }

    /**
     * INVISIBLE rather than GONE keeps the clear button's layout space, so the input does not
     * shift as text appears or disappears.
     */
    protected void showClearView(CharSequence s, TextView clearTxt) {
        if (s.length() > 0) {
            clearTxt.setVisibility(View.VISIBLE);
        } else {
            clearTxt.setVisibility(View.INVISIBLE);
        }
    }

    private class BindPhoneOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Dispatch is by view id; an id not listed here is ignored.
            switch (v.getId()) {
                case R.id.actionbar_right:
                    ContextUtil.safeShowDialog(skipDialog, LoginBindPhoneActivity.this);
                    break;
                case R.id.clear_phonenumber:
                    bindPhoneNumber.setText("");
                    break;
                case R.id.clear_verifycode:
                    bindVerifyCode.setText("");
                    break;
                case R.id.btn_getverifycode:
                    getVerifyCode();
                    break;
                case R.id.btn_bind_submit:
                    onBindSubmit();
                    break;
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // Stored in a field because openLoginCheck reads phoneNumberStr rather than taking it as a
        // parameter, so this assignment must come first.
        phoneNumberStr = bindPhoneNumber.getText().toString().trim();
        boolean isphone = MyCheckUtil.isMobileNO(phoneNumberStr);
        if (isphone) {// 校验手机号成功 请求获取验证码 接口
            // The account identifier sent with the code request differs by provider: the Sina uid,
            // the QQ access token or the WeChat openid.
            String value = "";
            switch (thirdPartyType) {
                case 2:
                    value = userInfoSina.getUid();
                    break;
                case 6:
                    value = userInfoQQ.getAccess_token();
                    break;
                case 8:
                    value = userInfoWeChat.getOpenid();
                    break;
            }
            openLoginCheck(thirdPartyType, value);
            // The progress dialog is hidden again in the OpenLoginCheck branch of onResponse.
            showProgressDialog("正在获取验证码……");
        } else {
            toast(R.string.login_phone_rule_error);
        }
    }

    /**
     * 绑定手机
     */
    private void onBindSubmit() {
        // Both inputs are kept in fields because thirdPartyLogin sends them and onResponse later
        // saves phoneNumberStr.
        phoneNumberStr = bindPhoneNumber.getText().toString().trim();
        verifyCodeStr = bindVerifyCode.getText().toString().trim();
        boolean isphone = MyCheckUtil.isMobileNO(phoneNumberStr);
        if (isphone) {// 校验手机号成功 进行验证码验证
            // The code is only checked for being non-empty here; its value goes out with the login
            // request.
            if (!TextUtils.isEmpty(verifyCodeStr)) {
                isBindPhone = true;
                thirdPartyLogin();// 请求三方登录接口
                showProgressDialog("正在绑定……");
            } else {
                toast(R.string.login_verifycode_error);
            }
        } else {
            toast(R.string.login_phone_rule_error);
        }
    }

    /**
     * http短信验证码
     */
    private void openLoginCheck(int openType, String value) {
        // phone comes from the field set by getVerifyCode, type is fixed at 1, openType is the
        // provider type and value is the account identifier.
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("phone", phoneNumberStr);
        reqParams.put("type", 1);
        reqParams.put("openType", openType);
        reqParams.put("value", value);
        post(Album.OpenLoginCheck, reqParams, this);
    }

    /**
     * 三方登录接口
     */
    private void thirdPartyLogin() {
        // Runs the same provider requests as the skip path, but passes the entered phone and code.
        switch (thirdPartyType) {
            case 2:
                sinaLogin(phoneNumberStr, verifyCodeStr);
                break;
            case 6:
                qqLogin(phoneNumberStr, verifyCodeStr);
                break;
            case 8:
                weChatLogin(phoneNumberStr, verifyCodeStr);
                break;
        }
    }

    /**
     * 新浪微博登录
     */
    private void sinaLogin(String phone, String phoneCode) {
        // phone and phoneCode are null on the skip path; HashMap stores null values, so the keys
        // are still present.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("phoneCode", phoneCode);
        params.put("access_token", userInfoSina.getAccess_token());
        params.put("uid", userInfoSina.getUid());
        params.put("expires_in", userInfoSina.getExpires_in());
        params.put("screen_name", userInfoSina.getScreen_name());
        params.put("avatar_large", userInfoSina.getAvatar_large());
        params.put("sourceID", 11);//第三方登陆来源
        post(Album.SinaLogin, params, this);
    }

    /**
     * QQ登录
     */
    private void qqLogin(String phone, String phoneCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("phoneCode", phoneCode);
        params.put("access_token", userInfoQQ.getAccess_token());
        params.put("uid", userInfoQQ.getUid());
        params.put("nickname", userInfoQQ.getNickname());
        params.put("figureurl", userInfoQQ.getFigureurl());
        params.put("sourceID", 11);//第三方登陆来源
        post(Album.QqLogin, params, this);
    }

    /**
     * 微信登录
     */
    private void weChatLogin(String phone, String phoneCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("phoneCode", phoneCode);
        params.put("access_token", userInfoWeChat.getAccess_token());
        params.put("expires_in", userInfoWeChat.getExpires_in());
        params.put("openid", userInfoWeChat.getOpenid());
        params.put("nickname", userInfoWeChat.getNickname());
        params.put("figureurl", userInfoWeChat.getFigureurl());
        params.put("refresh_token", userInfoWeChat.getRefresh_token());
        // Unlike the Sina and QQ requests, this one uses the key "source_id" and posts to
        // AccountV2 instead of Album.
        params.put("source_id", 11);//第三方登陆来源
        post(AccountV2.WeChatLogin, params, this);
    }

    @Override
    public void onResponse(ResponseBean response) {
        // Methods are compared with ==, so getMethod must return the same constant object that was
        // passed to post().
        if (response.getMethod() == Album.OpenLoginCheck) {
            hideProgressDialog();
            // Success needs two checks: a head code of 0 before the body is parsed, then a body
            // field "code" equal to 1.
            if (response.getHead().getCode() == 0) {//返回成功
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                if (jsonObject.getInteger("code") == 1) {//发送成功
                    // The button is disabled before the countdown starts, so a second request
                    // cannot be made while the timer runs.
                    btnGetVerifyCode.setEnabled(false);
                    countDownUtil.start();
                    toast("已发送，验证码10分钟内输入有效");
                } else {//发送失败
                    hideProgressDialog();
                    String msg = jsonObject.getString("msg");
                    LogUtil.d("msg", msg + "");
                    // Every body code other than 1 shows the fixed "already registered" notice.
                    // The server's message is only logged.
                    ContextUtil.safeShowDialog(tipsDialog, this);
                }
            } else {
                hideProgressDialog();
                toast(response.getHead().getMessage());
            }
        } else if (response.getMethod() == Album.SinaLogin
                || response.getMethod() == Album.QqLogin
                || response.getMethod() == AccountV2.WeChatLogin) {// 微信 qq 新浪 登录返回
            hideProgressDialog();
            if (response.getHead().getCode() == 0) {//返回成功
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                if (jsonObject.getInteger("code") == 1) {
                    MyResposeBody myResposeBody = new MyResposeBody();
                    // userID is read with get().toString(), so both numeric and string JSON values
                    // are accepted.
                    myResposeBody.setUser_id(jsonObject.get("userID").toString());
                    myResposeBody.setSession(jsonObject.getString("session"));
                    //登录标识
                    boolean commit = sp.edit().putString("user_id", myResposeBody.getUser_id())
                            .putString("session", myResposeBody.getSession())
                            .putInt("oauth_login_type", thirdPartyType).commit();// 同步 user_id session 至本地
                    // commit() writes synchronously and returns false on failure. With &&, a
                    // failed first write skips the user-info write, and any failure skips the
                    // event and finish().
                    switch (thirdPartyType) {
                        case 8:
                            commit = commit && sp.edit().putString("oauth_login_user_info", JSON.toJSONString(userInfoWeChat)).commit();
                            break;
                        case 2:
                            commit = commit && sp.edit().putString("oauth_login_user_info", JSON.toJSONString(userInfoSina)).commit();
                            break;
                        case 6:
                            commit = commit && sp.edit().putString("oauth_login_user_info", JSON.toJSONString(userInfoQQ)).commit();
                            break;
                    }
                    // If any write failed, the progress dialog is already hidden and the screen
                    // stays open with no message.
                    if (commit) {
                        // Subscribers must register under this exact tag string to receive the
                        // login body.
                        EventBus.getDefault().post(myResposeBody, "login_enent");// 发送登录成功消息
                        // The phone number is saved with the asynchronous apply() only on the bind
                        // path, after the event has been posted.
                        if (isBindPhone) {
                            //本地保存手机号
                            sp.edit().putString("phonenum", phoneNumberStr).apply();
                            toast("绑定成功");
                        } else {
                            toast("登录成功");
                        }
                        // Goes through the overridden finish(), which also cancels the countdown.
                        finish();
                    }
                } else {
                    toast(jsonObject.getString("msg"));
                }
            } else {
                toast(response.getHead().getMessage());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics call is paired with the one in onPause, so each resume is matched by a
        // pause.
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }

    @Override
    public void finish() {
        super.finish();
        // This can be null because init's error branch calls finish() before countDownUtil is
        // created.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
    }
}
