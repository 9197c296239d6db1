/*
 * Runs phone-number registration. The user fills in phone, password, SMS code and an optional
 * invitation code, and every request is posted with this activity as its listener, so onResponse
 * starts each next step. A submit goes through the invitation check (only when a code was
 * entered), then the SMS code check, then account creation. The saved user id and session then
 * drive distributor linking, invitation submission and a gift card query. The string fields carry
 * the trimmed input between these asynchronous steps, isRegisterSuccess turns later errors into a
 * successful finish, and isRegisterAction asks reGetUserSession to retry the register call.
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
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.GetCodeResposeBody;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.url.appDistributor;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.CountDownUtil;
import com.torverex.zhoubianyou.util.MyCheckUtil;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Every request here names this activity as its listener, so one onResponse receives all replies
 * and tells them apart by response.getMethod().
 */
public class RegisterActivity extends BaseActivity implements HttpResponse.Listener {

    @BindView(R.id.register_phonenumber)
    EditText registerPhoneNumber;
    @BindView(R.id.clear_phonenumber)
    TextView clearPhoneNumber;
    @BindView(R.id.register_password)
    EditText registerPassword;
    @BindView(R.id.clear_password)
    TextView clearPassword;
    @BindView(R.id.register_verifycode)
    EditText registerVerifyCode;
    @BindView(R.id.clear_verifycode)
    TextView clearVerifyCode;
    @BindView(R.id.register_invitationcode)
    EditText registerInvitationCode;
    @BindView(R.id.clear_invitationcode)
    TextView clearInvitationCode;
    @BindView(R.id.btn_getverifycode)
    Button btnGetVerifyCode;
    @BindView(R.id.btn_register_submit)
    Button btnRegisterSubmit;

    /**
     * Built once in init and started only after a successful code request; finish cancels it.
     */
    private CountDownUtil countDownUtil;
    /**
     * Trimmed input captured by getVerifyCode and registerSubmit. The request builders and
     * onResponse read these later, so each step uses the text as it was at submit time, not what
     * the fields hold now.
     */
    private String phoneNumberStr;
    private String passwordStr;
    private String verifyCodeStr;
    private String invitationCodeStr;
    /**
     * Kept from the register reply so its user id can feed the distributor and invitation
     * requests.
     */
    private MyResposeBody resposeBody;
    /**
     * Both dialogs are created once in initDialog and reused each time a reply needs them.
     */
    private TipsDialog hasRegisterDialog;
    private TipsDialog giftCardDialog;
    /**
     * Set once the account is created and saved; onErrorResponse then finishes with the success
     * message instead of the base error handling.
     */
    private boolean isRegisterSuccess = false;
    /**
     * Set when the register reply carries code 10016 or 10006; reGetUserSession reads and clears
     * it.
     */
    private boolean isRegisterAction = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_register;
    }


    @Override
    protected void init() {
        super.init();
        initStatusView(true);
        // Given 1000 * 60 = 60000 and 1000 together with the get-code button, which the
        // GenerateCode branch disables before starting the countdown.
        countDownUtil = new CountDownUtil(1000 * 60, 1000, btnGetVerifyCode);
        // Each view gets its own RegisterClickListener instance, but each instance switches on the
        // clicked view's id, so any instance can serve any of these six views.
        clearPhoneNumber.setOnClickListener(new RegisterClickListener());
        clearPassword.setOnClickListener(new RegisterClickListener());
        clearVerifyCode.setOnClickListener(new RegisterClickListener());
        clearInvitationCode.setOnClickListener(new RegisterClickListener());
        btnGetVerifyCode.setOnClickListener(new RegisterClickListener());
        btnRegisterSubmit.setOnClickListener(new RegisterClickListener());
        initDialog();
        // The IME "done" key on the last field submits the form, the same as the submit button.
        registerInvitationCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        registerSubmit();
                        break;
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for it still runs after registerSubmit.
                return false;
            }
        });
    }


    /**
     * Only the confirm button of hasRegisterDialog gets a listener, and it just closes this
     * screen. The gift card dialog's two buttons both end in finish.
     */
    private void initDialog() {
        hasRegisterDialog = new TipsDialog(this);
        hasRegisterDialog.setOkStr("直接登录");
        hasRegisterDialog.setCancelStr("暂时不用");
        hasRegisterDialog.setContentStr("该手机后已注册，是否现在去登录？");
        hasRegisterDialog.addConfirmClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
        giftCardDialog = new TipsDialog(this);
        // Back and outside taps are disabled, so the user must pick one of the two buttons, and
        // both of them finish the activity.
        giftCardDialog.setCanceledOnTouchOutside(false);
        giftCardDialog.setCancelable(false);
        giftCardDialog.setOkStr(getString(R.string.register_check_gifcard));
        giftCardDialog.setCancelStr(getString(R.string.register_cancel_gifcard));
        giftCardDialog.setContentStr(getString(R.string.reigster_gifcard_tips));
        giftCardDialog.addConfirmClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Opens the gift card screen first, then closes registration so back navigation
                // does not return to it.
                start(GiftCardActivity.class);
                RegisterActivity.this.finish();
            }
        });
        giftCardDialog.addCancelClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
    }


    @OnTextChanged(value = R.id.register_phonenumber,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPhoneNumberTextChanged(CharSequence s) {
        showClearView(s, clearPhoneNumber);
    }


    @OnTextChanged(value = R.id.register_password,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPasswordTextChanged(CharSequence s) {
        showClearView(s, clearPassword);
    }


    @OnTextChanged(value = R.id.register_verifycode,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onVerifyCodeTextChanged(CharSequence s) {
        showClearView(s, clearVerifyCode);
    }


    @OnTextChanged(value = R.id.register_invitationcode,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onInvitationCodeTextChanged(CharSequence s) {
        showClearView(s, clearInvitationCode);
    }


    /**
     * Shows a field's clear button only while the field has text. INVISIBLE rather than GONE keeps
     * the button's space, so the layout does not shift as the user types.
     */
    private void showClearView(CharSequence s, TextView clearText) {
        if (s.length() > 0) {
            clearText.setVisibility(View.VISIBLE);
        } else {
            clearText.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Validates only the phone number. Other fields are not needed to request a code.
     */
    private void getVerifyCode() {
        phoneNumberStr = registerPhoneNumber.getText().toString().trim();
        boolean isphone = MyCheckUtil.isMobileNO(phoneNumberStr);
        if (isphone) {
            // The request is posted before the progress dialog is shown; the GenerateCode branch
            // of onResponse hides it again.
            startGetVerifyCode();
            showProgressDialog("正在发送验证码……");
        } else {
            toast(R.string.my_phone_rule);
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: phone
     * format, non-empty SMS code, password length, password format. For example, "abc12" passes
     * the first two checks but has length 5, so only the length error is shown and nothing is
     * posted.
     */
    private void registerSubmit() {
        phoneNumberStr = registerPhoneNumber.getText().toString().trim();
        passwordStr = registerPassword.getText().toString().trim();
        verifyCodeStr = registerVerifyCode.getText().toString().trim();
        invitationCodeStr = registerInvitationCode.getText().toString().trim();
        if (MyCheckUtil.isMobileNO(phoneNumberStr)) {
            if (!TextUtils.isEmpty(verifyCodeStr)) {
                if (passwordStr.length() >= 6 && passwordStr.length() <= 16) {
                    if (MyCheckUtil.isPsw(passwordStr)) {
                        // With no invitation code the chain starts at the SMS code check.
                        // Otherwise it starts with the invitation check, whose "res" 1 reply then
                        // calls checkGetVerifyCode.
                        if (TextUtils.isEmpty(invitationCodeStr)) {
                            checkGetVerifyCode();//验证验证码
                            showProgressDialog("正在注册……");
                        } else {
                            checkRequestCode();
                            showProgressDialog("正在注册……");
                        }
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


    private class RegisterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.clear_phonenumber:
                    registerPhoneNumber.setText("");
                    break;

                case R.id.clear_verifycode:
                    registerVerifyCode.setText("");
                    break;

                case R.id.btn_getverifycode:
                    getVerifyCode();
                    break;

                case R.id.clear_password:
                    registerPassword.setText("");
                    break;

                case R.id.clear_invitationcode:
                    registerInvitationCode.setText("");
                    break;

                case R.id.btn_register_submit:
                    registerSubmit();
                    break;
            }
        }
    }


    /**
     * Uses the same type value as checkGetVerifyCode, so the later check looks up the code issued
     * by this request.
     */
    private void startGetVerifyCode() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("phone", phoneNumberStr);
        reqParams.put("type", "verification_register");
        post(AccountV2.GenerateCode, reqParams, this);
    }

    private void checkRequestCode() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("type", "checkCode");
        reqParams.put("code", invitationCodeStr);
        post(user.CheckAppRequestCode, reqParams, this);
    }

    private void checkGetVerifyCode() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("phone", phoneNumberStr);
        reqParams.put("type", "verification_register");
        reqParams.put("code", verifyCodeStr);
        post(AccountV2.VerificationCode, reqParams, this);
    }

    /**
     * Sends the phone number as the username and the one password twice, as both password and
     * repassword. Only the VerificationCode success branch and reGetUserSession call it.
     */
    private void startRegister() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("username", phoneNumberStr);
        reqParams.put("password", passwordStr);
        reqParams.put("repassword", passwordStr);
        reqParams.put("tpe", "wap");
        reqParams.put("source_id", 11);
        post(AccountV2.Register, reqParams, this);
    }

    /**
     * Sends the invitation code entered before registration, linked to the new account's user id.
     */
    protected void startRequestCode(String uid, String invicode) {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("userID", uid);
        reqParams.put("code", invicode);
        post(user.SetAppRequestCode, reqParams, this);
    }

    /**
     * Posts with no parameters. Its RegisterGiftcard reply decides between the gift card dialog
     * and registerSuccess.
     */
    protected void startRegisterGiftCard() {
        Map<String, Object> reqParams = new HashMap<>();
        post(user.RegisterGiftcard, reqParams, this);
    }

    /**
     * Runs only when app.distributorCode is non-empty. Its reply goes to an inline listener that
     * ignores it, so it never affects the registration chain or the progress dialog.
     */
    protected void startSetDistributorUser(String UserId) {
        if (!TextUtils.isEmpty(app.distributorCode)) {
            Map<String, Object> params = new HashMap<>();
            params.put("code", app.distributorCode);
            params.put("userID", UserId);
            post(appDistributor.SetDistributorUser, params, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    // do nothing
                }
            });
        }
    }

    /**
     * Retries registration after the session is renewed, but only when the last register reply
     * asked for it.
     */
    @Override
    protected void reGetUserSession(boolean isSuccess) {
        if (isRegisterAction) {//重新获取session后继续注册
            // The progress dialog still showing means the register flow is still waiting on this
            // step, so startRegister is resent with the saved phone and password.
            if (progressIsShow())
                startRegister();
            // Cleared whether or not the session renewal succeeded, so a later renewal does not
            // trigger another register call.
            isRegisterAction = false;
        }
    }


    @Override
    public void onResponse(ResponseBean response) {

        // Replies are matched by comparing the method constants with ==, and each branch decides
        // whether the progress dialog stays up for the next request.
        if (response.getMethod() == AccountV2.GenerateCode) {//获取验证码
            hideProgressDialog();
            GetCodeResposeBody body = JSON.parseObject(response.getBody(), GetCodeResposeBody.class);
            // Head code 0 disables the button and starts the countdown. Code 10123 shows the
            // already-registered dialog. Any other code shows the server message.
            if (response.getHead().getCode() == 0) {
                btnGetVerifyCode.setEnabled(false);
                countDownUtil.start();
                toast("已发送，验证码10分钟内输入有效");
            } else if (response.getHead().getCode() == 10123) {
                ContextUtil.safeShowDialog(hasRegisterDialog, this);
            } else {
                toast(response.getHead().getMessage());
            }
        } else if (response.getMethod() == AccountV2.GenerateSession) {

        }
        //邀请码返回（判断是否存在）
        else if (response.getMethod() == user.CheckAppRequestCode) {
            if (response.getHead().getCode() == 0) {
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                // The "res" value drives the next step: 1 continues to the SMS code check with the
                // dialog still up, while 2 and 0 stop with a toast.
                if (jsonObject.getInteger("res") == 1) {// 有效
                    checkGetVerifyCode();
                } else if (jsonObject.getInteger("res") == 2) {// 已过期
                    hideProgressDialog();
                    toast("邀请码活动已过期,请清空邀请码");
                } else if (jsonObject.getInteger("res") == 0) {// 错误
                    hideProgressDialog();
                    toast("邀请码错误，请修改或清空邀请码");
                }
            } else {
                hideProgressDialog();
                toast(response.getHead().getMessage());
            }
        }
        //校验验证码
        else if (response.getMethod() == AccountV2.VerificationCode) {
            if (response.getHead().getCode() == 0) {
                // A valid SMS code chains straight into account creation; the progress dialog
                // stays up.
                startRegister();
            } else {
                hideProgressDialog();
                toast(response.getHead().getMessage());
            }
        }
        // 注册
        else if (response.getMethod() == AccountV2.Register) {
            if (response.getHead().getCode() == 0) {//注册成功
                resposeBody = JSON.parseObject(response.getBody(), MyResposeBody.class);
                // commit writes the user id, session and phone number synchronously and returns
                // whether the write succeeded.
                boolean commit = sp.edit().putString("user_id", resposeBody.getUser_id()).
                        putString("session", resposeBody.getSession()).
                        putString("phonenum", phoneNumberStr).commit();//保存

                // The follow-up requests, the success flag and the login event only happen when
                // the preferences were saved.
                if (commit) {//保存成功
                    startSetDistributorUser(resposeBody.getUser_id());
                    isRegisterSuccess = true;
                    // Posts the parsed register reply on the default EventBus under the
                    // "login_enent" tag for any subscriber to that tag.
                    EventBus.getDefault().post(resposeBody, "login_enent");
                    //无邀请码直接请求礼品卡，否则先提交邀请码
                    if (TextUtils.isEmpty(invitationCodeStr)) {
                        startRegisterGiftCard();
                    } else {
                        startRequestCode(resposeBody.getUser_id(), invitationCodeStr);
                    }
                }
            } else if (response.getHead().getCode() == 10016 || response.getHead().getCode() == 10006) {
                // The progress dialog is left showing on purpose, since reGetUserSession resends
                // startRegister only while it is visible.
                isRegisterAction = true;// 更换user session  继续注册
            } else if (response.getHead().getCode() == 10005) {
                // Code 10005 shows the same already-registered dialog as code 10123 in the code
                // request branch.
                hideProgressDialog();
                ContextUtil.safeShowDialog(hasRegisterDialog, this);
            } else {
                hideProgressDialog();
                toast(response.getHead().getMessage());
            }
        }
        // 提交邀请码
        else if (response.getMethod() == user.SetAppRequestCode) {
            // The gift card query is sent whatever the invitation reply says, so the flow always
            // continues to the gift card step.
            startRegisterGiftCard();
            if (response.getHead().getCode() == 0) {
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                if (jsonObject.getInteger("res") == 1) {

                } else if (jsonObject.getInteger("res") == 0) {

                } else if (jsonObject.getInteger("res") == 2) {

                }
            }
        }
        // 注册时是否获得礼品卡
        else if (response.getMethod() == user.RegisterGiftcard) {
            JSONObject jsonObject = JSON.parseObject(response.getBody());
            // "res" 1 hides progress and shows the non-cancelable gift card dialog, using the
            // server's "msg" as its text when it is non-empty. Any other value ends with
            // registerSuccess.
            if (jsonObject.getInteger("res") == 1) {// 能获得礼品卡

                hideProgressDialog();
                if (!TextUtils.isEmpty(jsonObject.getString("msg"))) {
                    giftCardDialog.setContentStr(jsonObject.getString("msg"));
                }
                ContextUtil.safeShowDialog(giftCardDialog, this);
            } else {
                if (jsonObject.getInteger("res") == 0) {

                } else if (jsonObject.getInteger("res") == 2) {

                }
                registerSuccess();
            }
        }
    }

    /**
     * Common end of a successful registration: hides progress, shows a toast and closes the
     * screen.
     */
    private void registerSuccess() {
        hideProgressDialog();
        toast("注册成功");
        finish();
    }

    @Override
    public void onErrorResponse(Exception error) {
        // Once the account exists, a failed follow-up request (distributor, invitation or gift
        // card) still ends as success, because the account is already saved.
        if (isRegisterSuccess)
            registerSuccess();
        else
            super.onErrorResponse(error);
    }

    @Override
    public void finish() {
        // Cancels the countdown on every path that closes the screen, since each button and dialog
        // here leaves through finish.
        super.finish();
        if (countDownUtil != null)
            countDownUtil.cancel();
    }
}
