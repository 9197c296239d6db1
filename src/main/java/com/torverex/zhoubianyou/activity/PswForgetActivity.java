/*
 * Drives a password reset by SMS code in three requests that all answer to onResponse. The
 * send-code button posts GenerateCode for the entered phone. The submit button checks the form and
 * posts VerificationCode with the typed code, and only when that succeeds does Forget post
 * RePassword with type "reset". A successful reset then logs in with the same phone and password.
 * The phonenum, password, repassword and code fields are filled by the click handlers and read
 * later by the request builders, so Forget depends on onClickSubmit having run first.
 */
package com.torverex.zhoubianyou.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.GetCodeResposeBody;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.util.My60sUtil;
import com.torverex.zhoubianyou.util.MyCheckUtil;

import java.util.HashMap;
import java.util.Map;

public class PswForgetActivity extends LoginBaseActivity implements Response.Listener<ResponseBean> {

    @BindView(R.id.et_phonenum)
    EditText etPhonenum;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_repsw)
    EditText etRepsw;
    @BindView(R.id.btnSendCode)
    TextView btnSendCode;
    @BindView(R.id.inputText)
    EditText inputText;
    @BindView(R.id.layout_clear1)
    LinearLayout layoutClear1;
    @BindView(R.id.layout_clear2)
    LinearLayout layoutClear2;
    @BindView(R.id.layout_clear3)
    LinearLayout layoutClear3;
    private String phonenum;
    private String password;
    private String repassword;
    private String code;
    private My60sUtil my60sUtil;
    /**
     * Seconds left on the resend countdown. It is decremented before the first display, so a fresh
     * 60 shows as 59. It is put back to 60 on the next tap of the send button once a countdown
     * object exists.
     */
    private int needCodeTime = 60;
    /**
     * True while a sent code is still counting down; onClickBtnCode refuses to request another
     * code while it is set.
     */
    private boolean bNeedVcode = false;


    @Override
    public void onResponse(ResponseBean response) {

        // Responses are told apart by the AccountV2 method they answer. A head code of 0 means
        // success; anything else shows the server message followed by the http_rewrite text.
        if (response.getMethod() == AccountV2.GenerateCode) {

            GetCodeResposeBody codeBody = JSON.parseObject(response.getBody(), GetCodeResposeBody.class);

            if (response.getHead().getCode() == 0) {

                bNeedVcode = true;
                // Deselects and disables the button so it can't be tapped during the countdown.
                // My60sUtil gets the button's original label, the remaining seconds and the button
                // itself, and its handler's first message is sent one second later.
                btnSendCode.setSelected(false);

                btnSendCode.setClickable(false);

                String btnSendCodeText = btnSendCode.getText().toString();
                needCodeTime--;
                my60sUtil = new My60sUtil(needCodeTime, btnSendCodeText, bNeedVcode, btnSendCode);

                btnSendCode.setText(String.valueOf(needCodeTime));
                my60sUtil.getHandler().sendEmptyMessageDelayed(1, 1000);

                codeBody.getCode();
            } else {
                toast(response.getHead().getMessage() + getResources().getString(R.string.http_rewrite));
            }

        } else if (response.getMethod() == AccountV2.VerificationCode) {

            if (response.getHead().getCode() == 0) {

                // Only a verified code leads to the reset request, which reuses the password
                // fields read in onClickSubmit.
                Forget();

            } else {
                toast(response.getHead().getMessage() + getResources().getString(R.string.http_rewrite));
            }
        } else if (response.getMethod() == AccountV2.RePassword) {

            if (response.getHead().getCode() == 0) {

                // Signs straight in with the new password once the reset succeeds.
                executeLogin(phonenum, password);

            } else {
                toast(response.getHead().getMessage() + getResources().getString(R.string.http_rewrite));
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_forget;
    }

    @Override
    protected void init() {


    }

    @OnTextChanged(R.id.et_phonenum)
    void onTextChangedPhone(CharSequence s) {

        showClearView(s, layoutClear1, etPhonenum);

    }

    @OnTextChanged(R.id.et_psw)
    void onTextChangedPsw(CharSequence s) {

        showClearView(s, layoutClear2, etPsw);

    }

    @OnTextChanged(R.id.et_repsw)
    void onTextChangedRepsw(CharSequence s) {

        showClearView(s, layoutClear3, etRepsw);

    }

    @OnClick(R.id.layout_clear1)
    void onClickClear1() {
        etPhonenum.setText(null);
    }

    @OnClick(R.id.layout_clear2)
    void onClickClear2() {
        etPsw.setText(null);
    }

    @OnClick(R.id.layout_clear3)
    void onClickClear3() {
        etRepsw.setText(null);
    }

    @OnClick(R.id.btnSendCode)
    void onClickBtnCode() {

        phonenum = etPhonenum.getText().toString().trim();
        boolean isphone = MyCheckUtil.isMobileNO(phonenum);

        // Before any code was sent there is no countdown object and bNeedVcode stays false; after
        // that, the flag is read back from My60sUtil.
        if (my60sUtil != null) {
            bNeedVcode = my60sUtil.isbNeedVcode();
            needCodeTime = 60;
        }

        // One toast covers both an invalid number and a countdown that is still running.
        if (!bNeedVcode && isphone) {
            getCode();
        } else {
            toast(R.string.my_phone_rule);
        }
    }

    @OnClick(R.id.tv_Submit)
    void onClickSubmit() {

        phonenum = etPhonenum.getText().toString().trim();
        password = etPsw.getText().toString().trim();
        repassword = etRepsw.getText().toString().trim();
        code = inputText.getText().toString().trim();

        boolean isphone = MyCheckUtil.isMobileNO(phonenum);
        boolean isPswValid = MyCheckUtil.isPsw(password);

        // Checks run in order and stop at the first failure: phone, password rule, empty repeat,
        // mismatch. Only a form that passes all four is sent for code verification.
        if (!isphone || code == "-1") {
            toast(R.string.my_phone_rule);
        } else if (!isPswValid) {
            toast(R.string.my_psw_rule);
        } else if (repassword.length() == 0) {
            toast(R.string.my_submit_repsw);
        } else if (!password.equals(repassword)) {
            toast(R.string.my_not_samepsw);
        } else {
            Submit();
        }

    }

    private void getCode() {
        // Requests a verification code for the entered phone number
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("phone", phonenum);
        reqParams.put("type", "verification");

        post(AccountV2.GenerateCode, reqParams, this, false);
    }

    private void Submit() {

        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("phone", phonenum);
        // Uses the same type value as the send-code request, so the code is checked against the
        // one requested with it.
        reqParams.put("type", "verification");
        reqParams.put("code", code);

        post(AccountV2.VerificationCode, reqParams, this, false);

    }

    private void Forget() {


        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("password", password);
        reqParams.put("repassword", repassword);
        reqParams.put("phone", phonenum);
        reqParams.put("type", "reset");
        // The session is sent explicitly as null in the reset request.
        reqParams.put("session", null);

        post(AccountV2.RePassword, reqParams, this, false);

    }


}
