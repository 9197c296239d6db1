/*
 * Lets a user reset a forgotten password by phone number: input is checked on the device, then
 * three POST requests are chained (request a code, verify the code, set the new password). All
 * three replies come back through onResponse, which tells them apart by the method in the
 * ResponseBean. phoneNumberStr, verifyCodeStr and passwordStr are captured when the user taps and
 * are reused by the later requests, so the reset sends what was typed at submit time. A successful
 * reset saves phone, user id and session in sp, posts the reply body on EventBus under
 * "login_enent" and closes the screen.
 */
package com.torverex.zhoubianyou.activity;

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
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.entity.GetCodeResposeBody;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.util.CountDownUtil;
import com.torverex.zhoubianyou.util.MyCheckUtil;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class PasswordForgetActivity extends BaseActivity implements HttpResponse.Listener {

    @BindView(R.id.forget_phonenumber)
    EditText forgetPhoneNumber;
    @BindView(R.id.clear_phonenumber)
    TextView clearPhoneNumber;
    @BindView(R.id.forget_verifycode)
    EditText verifyCode;
    @BindView(R.id.clear_verifycode)
    TextView clearVerifyCode;
    @BindView(R.id.btn_getverifycode)
    Button btnGetVerifyCode;
    @BindView(R.id.forget_password)
    EditText forgetPassword;
    @BindView(R.id.clear_password)
    TextView clearPassword;
    @BindView(R.id.btn_forget_submit)
    Button btnSubmit;

    /**
     * Counts 60000 ms in 1000 ms steps, so 60 one-second ticks on btnGetVerifyCode; started only
     * after the server accepts a code request.
     */
    private CountDownUtil countDownUtil;
    // 手机号
    private String phoneNumberStr;
    // 密码
    private String passwordStr;
    // 验证码
    private String verifyCodeStr;
    // 重置密码成功标注
    private boolean isResetPasswordSuccess = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_forgetpassword;
    }

    @Override
    protected void init() {
        initStatusView(true);

        countDownUtil = new CountDownUtil(60000,1000,btnGetVerifyCode);
        // 添加监听
        clearPhoneNumber.setOnClickListener(new ForgetOnClickListener());
        // Each view gets its own listener instance, but all of them dispatch through the same
        // view-id switch in onClick.
        clearVerifyCode.setOnClickListener(new ForgetOnClickListener());
        clearPassword.setOnClickListener(new ForgetOnClickListener());
        btnGetVerifyCode.setOnClickListener(new ForgetOnClickListener());
        btnSubmit.setOnClickListener(new ForgetOnClickListener());
        // Pressing the keyboard's Done action on the password field submits exactly like the
        // submit button.
        forgetPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other IME action returns false, so the system keeps its default handling.
                boolean handled = false;
                switch (actionId){
                    case EditorInfo.IME_ACTION_DONE:
                        resetPassword();
                        handled = true;
                        break;
                }
                return handled;
            }
        });
    }

    // 手机号输入框监听
    @OnTextChanged(R.id.forget_phonenumber)
    void onPhoneNumberTextChanged(CharSequence s) {
        showClearView(s, clearPhoneNumber);
    }

    // 验证码输入框监听
    @OnTextChanged(R.id.forget_verifycode)
    void onVerifyCodeTextChanged(CharSequence s) {
        showClearView(s, clearVerifyCode);
    }

    // 密码输入框监听
    @OnTextChanged(R.id.forget_password)
    void onPasswordTextChanged(CharSequence s) {
        showClearView(s, clearPassword);
    }

    /**
     *
     * showClearView()
     * 描述：显示或隐藏清除输入框内容按钮
     *
     */
    private void showClearView(CharSequence s, TextView clearText) {
        // Any non-empty text shows the clear button; empty text makes it INVISIBLE, which keeps
        // its layout space. A clear button setting "" fires the watcher again and so hides itself.
        if (s.length() > 0) {
            clearText.setVisibility(View.VISIBLE);
        } else {
            clearText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * getVerifyCode()
     * 描述：获取验证码
     */
    private void getVerifyCode() {
        // Stored in the field because startGetVerifyCode reads phoneNumberStr rather than taking a
        // parameter.
        phoneNumberStr = forgetPhoneNumber.getText().toString().trim();
        boolean isphone = MyCheckUtil.isMobileNO(phoneNumberStr);
        // A number rejected by isMobileNO only shows a toast; no request is sent and the countdown
        // does not start.
        if (isphone) {
            startGetVerifyCode();
            showProgressDialog("正在发送验证码……");
        } else {
            toast(R.string.login_phone_rule_error);
        }
    }

    /**
     *
     *  resetPassword()
     *  描述： 重置密码
     */
    private void resetPassword() {
        // Checks run in order: phone format, non-empty code, length 6 to 16 inclusive, then isPsw.
        // The first failure shows its toast and stops, so a 5-character password like "abc12"
        // stops at the length check.
        phoneNumberStr = forgetPhoneNumber.getText().toString().trim();
        passwordStr = forgetPassword.getText().toString().trim();
        verifyCodeStr = verifyCode.getText().toString().trim();
        if (MyCheckUtil.isMobileNO(phoneNumberStr)) {
            if (!TextUtils.isEmpty(verifyCodeStr)) {
                // Length is measured after trim, so "  123456  " counts as 6 characters.
                if (passwordStr.length() >= 6 && passwordStr.length() <= 16) {
                    if (MyCheckUtil.isPsw(passwordStr)) {
                        // Only the code check is sent here; the reset request is sent from
                        // onResponse once the code is accepted, so one progress dialog covers both
                        // requests.
                        checkGetVerifyCode();
                        showProgressDialog("正在重置密码……");
                    } else {
                        toast(R.string.login_password_rule_error);
                    }
                } else {
                    toast(R.string.login_password_length_error);
                }
            } else {
                toast(R.string.login_verifycode_error);
            }
        } else {
            toast(R.string.login_phone_rule_error);
        }
    }

    /** 获取验证码 startGetVerifyCode() */
    private void startGetVerifyCode() {
        Map<String, Object> reqParams = new HashMap<>();
        // All three requests send type "reset" with the phone, so the server sees the same flow
        // for code, check and reset.
        reqParams.put("phone", phoneNumberStr);
        reqParams.put("type", "reset");
        post(AccountV2.GenerateCode, reqParams, this);
    }

    /** 检测验证码是否输入正确 */
    private void checkGetVerifyCode() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("phone", phoneNumberStr);
        reqParams.put("type", "reset");
        reqParams.put("code", verifyCodeStr);
        post(AccountV2.VerificationCode, reqParams, this);
    }

    /** 重置密码 */
    private void startRestPassword() {
        Map<String, Object> reqParams = new HashMap<>();
        // The same value goes as password and repassword because this screen has a single password
        // field.
        reqParams.put("password", passwordStr);
        reqParams.put("repassword", passwordStr);
        reqParams.put("phone", phoneNumberStr);
        reqParams.put("type", "reset");
        post(AccountV2.RePassword, reqParams, this);
    }

    @Override
    public void onResponse(ResponseBean response) {
        // A head code of 0 means success in every branch; any other code shows the server's
        // message as a toast.
        if (response.getMethod() == AccountV2.GenerateCode) {
            hideProgressDialog();
            if (response.getHead().getCode() == 0) {
                GetCodeResposeBody body = JSON.parseObject(response.getBody(), GetCodeResposeBody.class);
                // The button is disabled and the countdown started only on success, so after a
                // failed send the user can try again at once.
                btnGetVerifyCode.setEnabled(false);
                countDownUtil.start();
                toast("已发送，验证码10分钟内输入有效");
            } else {
                toast(response.getHead().getMessage());
            }
        } else if (response.getMethod() == AccountV2.VerificationCode) {
            // On success the progress dialog stays up, because startRestPassword immediately sends
            // the next request; only a failure hides it here.
            if (response.getHead().getCode() == 0) {
                startRestPassword();
            } else {
                hideProgressDialog();
                toast(response.getHead().getMessage());
            }
        } else if (response.getMethod() == AccountV2.RePassword) {
            hideProgressDialog();
            if (response.getHead().getCode() == 0) {
                MyResposeBody body = JSON.parseObject(response.getBody(), MyResposeBody.class);

                // 数据统计缓存user_id
                DataCountComposeUtil.setUserId(body.getUser_id());

                // commit() writes synchronously and returns whether the values were saved; only
                // when it returns true does the screen toast, post the login event and close,
                // otherwise it stays open with no message.
                boolean commmit = sp.edit()
                        .putString("phonenum", phoneNumberStr)
                        .putString("user_id", body.getUser_id())
                        .putString("session", body.getSession())
                        .commit();
                if (commmit) {
                    toast("重置密码成功");
                    EventBus.getDefault().post(body,"login_enent");
                    finish();
                }
            } else {
                toast(response.getHead().getMessage());
            }
        }
    }

    @Override
    public void onErrorResponse(Exception error) {
        // Base error handling runs first; this screen then closes only if the flag is set.
        super.onErrorResponse(error);
        // 重置密码成功，自动登录失败，提醒用户重新登录
        if (isResetPasswordSuccess) {
            toast("自动登录失败");
            finish();
        }
    }

    @Override
    public void finish() {
        // The countdown is cancelled so its ticks stop updating the button; the null check covers
        // finish being called before init created it.
        super.finish();
        if (countDownUtil != null)
            countDownUtil.cancel();
    }

    /**
     * 事件监听类 ForgetOnClickListener
     */
    private class ForgetOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ids not listed fall to default and are ignored.
            switch (v.getId()) {
                // 清除手机号输入框内容
                case R.id.clear_phonenumber:
                    forgetPhoneNumber.setText("");
                    break;
                // 清除验证码输入框内容
                case R.id.clear_verifycode:
                    verifyCode.setText("");
                    break;
                // 获取验证码
                case R.id.btn_getverifycode:
                    getVerifyCode();
                    break;
                // 清除密码输入框内容
                case R.id.clear_password:
                    forgetPassword.setText("");
                    break;
                // 重置密码并重新登录
                case R.id.btn_forget_submit:
                    resetPassword();
                    break;

                default:
                    break;
            }
        }
    }
}
