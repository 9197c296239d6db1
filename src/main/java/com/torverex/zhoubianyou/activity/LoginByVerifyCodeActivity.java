/*
 * Signs a user in with a phone number and an SMS code, then sends them on depending on whether the
 * account already has a password. getVerifyCode and startLogin check the input and show a progress
 * dialog before posting requests, and every reply comes back to onResponse, which branches on the
 * request's method. A successful code check saves the phone, user id and session in sp and then
 * asks whether a password exists. The answer either posts resposeBody on the "login_enent"
 * EventBus tag and finishes, or opens LoginSetPasswordActivity with that body. isLoginSuccess and
 * isLoginAction carry state between replies and the base class's session callback.
 */
package com.torverex.zhoubianyou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.util.CountDownUtil;
import com.torverex.zhoubianyou.util.MyCheckUtil;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 短信验证码登陆
 */
public class LoginByVerifyCodeActivity extends BaseActivity implements HttpResponse.Listener {
    @BindView(R.id.login_phonenumber)
    EditText phoneNumber;
    @BindView(R.id.login_verifycode)
    EditText verifyCode;
    @BindView(R.id.clear_phonenumber)
    TextView clearPhoneNumber;
    @BindView(R.id.clear_verifycode)
    TextView clearVerifyCode;
    @BindView(R.id.btn_getverifycode)
    Button btnGetVerifyCode;
    @BindView(R.id.btn_login_submit)
    Button btnLoginSubmit;

    /**
     * Created in init with the send-code button and cancelled in finish, so it lives only as long
     * as this screen.
     */
    private CountDownUtil countDownUtil;
    private String phoneNumberStr;
    private String verifyCodeStr;
    /**
     * Set true once the code check succeeds, so that onErrorResponse still publishes the user info
     * if a later request fails.
     */
    private boolean isLoginSuccess = false;
    /**
     * Set when the code check returns 10016 or 10006, and used up once by reGetUserSession.
     */
    private boolean isLoginAction = false;
    /**
     * Shared across replies: filled from the code-check reply, then either posted on the event bus
     * or handed to the set-password screen.
     */
    private MyResposeBody resposeBody = new MyResposeBody();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_login_verifycode;
    }

    @Override
    protected void init() {
        initStatusView(true);
        // 1000 * 60 = 60000 ms in total, ticking every 1000 ms, so 60 ticks on btnGetVerifyCode.
        countDownUtil = new CountDownUtil(1000 * 60, 1000, btnGetVerifyCode);

        // One listener class serves all four views and picks the action by view id.
        clearPhoneNumber.setOnClickListener(new LoginClickListener());
        clearVerifyCode.setOnClickListener(new LoginClickListener());
        btnGetVerifyCode.setOnClickListener(new LoginClickListener());
        btnLoginSubmit.setOnClickListener(new LoginClickListener());

        /** 软键盘回车结束 */
        verifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action is consumed, returning true after starting the
                // login; other actions return false so the default handling runs.
                switch(actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        startLogin();
                        return true;
                }
                return false;
            }
        });
    }

    @OnTextChanged(R.id.login_phonenumber)
    void onPhoneNumberTextChanged(CharSequence s) {
        showClearView(s, clearPhoneNumber);
    }

    @OnTextChanged(R.id.login_verifycode)
    void onVerifyCodeTextChanged(CharSequence s) {
        showClearView(s, clearVerifyCode);
    }

    /**
     * INVISIBLE rather than GONE keeps the clear button's space, so the field does not shift as
     * text comes and goes.
     */
    private void showClearView(CharSequence s, TextView clear) {
        if(s.length() > 0) {
            clear.setVisibility(View.VISIBLE);
        } else {
            clear.setVisibility(View.INVISIBLE);
        }
    }

    private class LoginClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.clear_phonenumber:
                    phoneNumber.setText("");
                    break;

                case R.id.clear_verifycode:
                    verifyCode.setText("");
                    break;

                case R.id.btn_getverifycode:
                    getVerifyCode();
                    break;

                case R.id.btn_login_submit:
                    startLogin();
                    break;
            }
        }
    }

    private void getVerifyCode() {
        // Stored in the field because startGetVerifyCode reads phoneNumberStr and not the view, so
        // this must run before the request.
        phoneNumberStr = phoneNumber.getText().toString().trim();
        if(MyCheckUtil.isMobileNO(phoneNumberStr)) {
            showProgressDialog("正在发送验证码……");
            startGetVerifyCode();
        } else {
            toast(R.string.my_phone_rule);
        }
    }

    /**
     * Both values are stored before checkVerifyCode reads them; the phone is checked first, so
     * with both fields bad only the phone error is shown.
     */
    private void startLogin() {
        phoneNumberStr = phoneNumber.getText().toString().trim();
        verifyCodeStr = verifyCode.getText().toString().trim();

        if(MyCheckUtil.isMobileNO(phoneNumberStr)) {
            if(!TextUtils.isEmpty(verifyCodeStr)) {
                showProgressDialog("正在登录……");
                checkVerifyCode();
            } else {
                toast(R.string.login_verifycode_error);
            }
        } else {
            toast(R.string.login_phone_rule_error);
        }
    }

    /** 点击获取验证码 */
    private void startGetVerifyCode() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("phone", phoneNumberStr);
        reqParams.put("type", "login");

        // The reply arrives in onResponse under the GenerateCode branch.
        post(AccountV2.GenerateCode, reqParams, this);
    }

    /** 验证验证码是否输入正确 */
    private void checkVerifyCode() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("phone", phoneNumberStr);
        reqParams.put("type", "login");
        reqParams.put("code", verifyCodeStr);
        reqParams.put("source_id", 11);

        post(AccountV2.VerificationCode, reqParams, this);
    }

    /** 检查用户是否设置密码 */
    private void checkUserPassword() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phoneNumberStr);
        // The reply is handled in the CheckPassword branch, which decides between finishing and
        // the set-password screen.
        post(AccountV2.CheckPassword, params, this);
    }

    @Override
    protected void reGetUserSession(boolean isSuccess) {
        // The flag is cleared whether or not a retry happens, so one flagged failure gives at most
        // one resend, and only while the progress dialog is still shown.
        if(isLoginAction) {
            if(progressIsShow()) {
                checkVerifyCode();
            }
            isLoginAction = false;
        }
    }

    @Override
    public void onResponse(ResponseBean response) {
        if(response.getMethod() == AccountV2.GenerateCode) {
            hideProgressDialog();
            if(response.getHead().getCode() == 0) {
                // The button is disabled and the countdown started only on code 0; on failure the
                // server message is shown and the button stays enabled.
                btnGetVerifyCode.setEnabled(false);
                countDownUtil.start();
                toast("已发送，验证码10分钟内输入有效");
            } else {
                toast(response.getHead().getMessage());
            }

        } else if(response.getMethod() == AccountV2.VerificationCode) {
            if(response.getHead().getCode() == 0) {
                // user_id and session are read from the JSON body and kept both in resposeBody and
                // in sp.
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                isLoginSuccess = true;
                // 拿到返回的user_id和session，设置到实体类里，再传递到SetPasswordActivity
                resposeBody.setUser_id(jsonObject.getString("user_id"));
                resposeBody.setSession(jsonObject.getString("session"));
                // 将手机号和user_id存在本地
                boolean commit = sp.edit().putString("phonenum", phoneNumberStr)
                        .putString("user_id", jsonObject.getString("user_id"))
                        .putString("session", jsonObject.getString("session")).commit();
                // commit writes synchronously and returns whether it worked; if it fails, the
                // password check is not sent and the progress dialog stays up.
                if(commit) {
                    checkUserPassword();
                }

            } else {
                // These two codes keep the dialog open and set isLoginAction so that the next
                // reGetUserSession call resends the check; any other code ends the attempt with
                // the server message.
                if(response.getHead().getCode() == 10016 || response.getHead().getCode() == 10006) {
                    isLoginAction = true;
                } else {
                    hideProgressDialog();
                    toast(response.getHead().getMessage());
                }
            }

        } else if(response.getMethod() == AccountV2.GenerateSession) {

        } else if(response.getMethod() == AccountV2.CheckPassword) {
            // The dialog is hidden before branching, so every outcome of the password check leaves
            // it closed.
            hideProgressDialog();
            if(response.getHead().getCode() == 0) {
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                if(jsonObject.getInteger("result") == 1) {
                    // 判断用户是否有设置密码，result：0为不存在，1为存在；有设置，就更新本地用户信息，并登录
                    EventBus.getDefault().post(resposeBody, "login_enent");
                    finish();
                    toast("登录成功");

                } else if(jsonObject.getInteger("result") == 0) {
                    // 没有设置密码，则跳到SetPassWord页面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("myresposebody", resposeBody);
                    bundle.putString("phonenumber", phoneNumberStr);
                    // This screen is not finished here; it closes later through onUserLogin when a
                    // non-null body is delivered.
                    start(LoginSetPasswordActivity.class, bundle);

                } else {
                    // Any result other than 0 or 1 is treated like an existing password, only
                    // without the toast.
                    EventBus.getDefault().post(resposeBody, "login_enent");
                    finish();
                }

            } else {
                // The code check has already succeeded by now, so a failed password check still
                // publishes the body and closes the screen as a login.
                toast(response.getHead().getMessage());
                EventBus.getDefault().post(resposeBody, "login_enent");
                finish();
            }
        }
    }

    @Override
    public void onErrorResponse(Exception error) {
        super.onErrorResponse(error);
        // Only a failure after a successful code check publishes resposeBody; earlier failures
        // just close the dialog.
        hideProgressDialog();
        if(isLoginSuccess) {		// 登录是成功的,发送用户信息
            EventBus.getDefault().post(resposeBody, "login_enent");
        }
    }

    /** 事件通知 */
    @Override
    protected void onUserLogin(MyResposeBody mResposeBody) {
        if(mResposeBody != null) {		// 登录成功，关闭当前Activity
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics helper sees each visible period of
        // this screen.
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
        // Cancelling here stops the ticks on the button once the screen closes; the null check
        // covers a finish before init has created it.
        if(countDownUtil != null) {
            countDownUtil.cancel();
        }
    }
}
