/*
 * Binds a phone number to the account by SMS code. Clicks on the four controls go to one listener.
 * Get-code and submit each validate the input, store the trimmed text in fields and post a request
 * with this activity as listener. onResponse tells the two replies apart by their method. A sent
 * code starts a 60-second countdown on the button. A verified code writes phone, user id and
 * session to shared preferences, posts a login event and closes the screen.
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
import com.torverex.zhoubianyou.entity.GetCodeResposeBody;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.CountDownUtil;
import com.torverex.zhoubianyou.util.MyCheckUtil;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class MyBindPhoneActivity extends BaseActivity implements HttpResponse.Listener {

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
     * These hold the text as it was at the last click. The request builders and the preference
     * write read them, not the live EditText.
     */
    private String phoneNumberStr;
    private String verifyCodeStr;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_bindphone;
    }

    @Override
    protected void init() {
        initStatusView(true);
        // Arguments are 60000 ms total and 1000 ms steps, acting on the get-code button. It is
        // started only after a successful code request.
        countDownUtil = new CountDownUtil(1000 * 60, 1000, btnGetVerifyCode);
        setActionbarTitle("绑定手机号");
        clearPhoneNumber.setOnClickListener(new BindPhoneOnClickListener());
        clearVerifyCode.setOnClickListener(new BindPhoneOnClickListener());
        btnGetVerifyCode.setOnClickListener(new BindPhoneOnClickListener());
        btnBindSubmit.setOnClickListener(new BindPhoneOnClickListener());
        initDialog();
    }
    private TipsDialog tipsDialog;
    /**
     * Tip dialog with no cancel button, shown when the get-code reply carries code 10024.
     */
    private void initDialog() {
        tipsDialog = new TipsDialog(this);
        tipsDialog.setOkStr("好的，我知道了");
        tipsDialog.setContentStr("该手机号已被注册，暂无法完成绑定。");
        tipsDialog.setLayoutGravity(Gravity.CENTER);
        tipsDialog.setIsShowCancel(false);
    }


    @OnTextChanged(R.id.bind_phonenumber)
    void onPhoneNumberTextChanged(CharSequence s) {
        showClearView(s, clearPhoneNumber);
    }

    @OnTextChanged(R.id.bind_verifycode)
    void onVerifyCodeTextChanged(CharSequence s) {
        showClearView(s, clearVerifyCode);
    }

    /**
     * INVISIBLE keeps the clear button's layout space, so the field does not shift as text appears
     * and disappears.
     */
    private void showClearView(CharSequence s, TextView clearText) {
        if (s.length() > 0) {
            clearText.setVisibility(View.VISIBLE);
        } else {
            clearText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The request is posted only for a number that MyCheckUtil accepts. The progress dialog opened
     * here is hidden in onResponse for every get-code reply.
     */
    private void getVerifyCode() {
        phoneNumberStr = bindPhoneNumber.getText().toString().trim();
        boolean isphone = MyCheckUtil.isMobileNO(phoneNumberStr);
        if (isphone) {
            startGetVerifyCode();
            showProgressDialog("正在获取验证码……");
        } else {
            toast(R.string.login_phone_rule_error);
        }
    }

    /**
     * The phone is checked first, then a non-empty code, so an invalid phone is reported even when
     * the code is also empty.
     */
    private void onBindSubmit() {
        phoneNumberStr = bindPhoneNumber.getText().toString().trim();
        verifyCodeStr = bindVerifyCode.getText().toString().trim();
        if (MyCheckUtil.isMobileNO(phoneNumberStr)) {
            if (!TextUtils.isEmpty(verifyCodeStr)) {
                checkVerifyCode();
                showProgressDialog("正在绑定……");
            } else {
                toast(R.string.login_verifycode_error);
            }
        } else {
            toast(R.string.login_phone_rule_error);
        }
    }

    private CountDownUtil countDownUtil;

    /**
     * Cancelling the countdown on finish stops it from updating the button after the screen
     * closes.
     */
    @Override
    public void finish() {
        super.finish();

        if(countDownUtil != null){
            countDownUtil.cancel();
        }
    }

    private class BindPhoneOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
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
     * The "binding" type is sent with both the generate and verify requests.
     */
    private void startGetVerifyCode() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("phone", phoneNumberStr);
        reqParams.put("type", "binding");
        post(AccountV2.GenerateCode, reqParams, this);
    }

    private void checkVerifyCode() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("phone", phoneNumberStr);
        reqParams.put("type", "binding");
        reqParams.put("code", verifyCodeStr);
        post(AccountV2.VerificationCode, reqParams, this);
    }

    //处理获取验证码和校验验证码的响应
    @Override
    public void onResponse(ResponseBean response) {
        // Replies are routed by comparing the response's method with the AccountV2 constants by
        // reference.
        if (response.getMethod() == AccountV2.GenerateCode) {
            hideProgressDialog();
            // Code 0 means the code was sent. The button stays disabled while the countdown runs.
            if (response.getHead().getCode() == 0) {
                GetCodeResposeBody codeBody = JSON.parseObject(response.getBody(), GetCodeResposeBody.class);
                countDownUtil.start();
                btnGetVerifyCode.setEnabled(false);
                codeBody.getCode();
                toast("已发送，验证码10分钟内输入有效");
            } else if(response.getHead().getCode() == 10024){
                ContextUtil.safeShowDialog(tipsDialog, this);
            }else {
                toast(response.getHead().getMessage());
            }
        } else if (response.getMethod() == AccountV2.VerificationCode) {
            if (response.getHead().getCode() == 0) {
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                MyResposeBody resposeBody = new MyResposeBody();
                resposeBody.setUser_id(jsonObject.getString("user_id"));
                resposeBody.setSession(jsonObject.getString("session"));
                // commit() writes synchronously and reports success. The login event and finish
                // happen only when the write succeeded.
                boolean commit = sp.edit().putString("phonenum", phoneNumberStr)
                        .putString("user_id", jsonObject.getString("user_id"))
                        .putString("session", jsonObject.getString("session"))
                        .commit();
                if (commit) {
                    EventBus.getDefault().post(resposeBody, "login_enent");
                    toast("绑定成功");
                    this.finish();
                }
            } else {
                hideProgressDialog();
                toast(response.getHead().getMessage());
            }
        }
    }
}
