/*
 * Collects a phone number and a verification code to bind the phone, in one of two modes chosen by
 * the "phone_binding_type" extra. In BINDING_COMMON mode, the send button requests a code and
 * submit sends it for verification; the number goes back to the caller once the server accepts it.
 * In BINDING_SPECIAL mode, the send button first asks the server whether the number can be bound,
 * and submit returns number and code to the caller without a request. Every server reply arrives
 * in onResponse, which tells requests apart by the response bean's method and starts the resend
 * countdown on success.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.GetCodeResposeBody;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.url.Album;
import com.torverex.zhoubianyou.util.My60sUtil;
import com.torverex.zhoubianyou.util.MyCheckUtil;

import java.util.HashMap;
import java.util.Map;

public class PhoneBindingActivity extends BaseActivity implements Response.Listener<ResponseBean>{

    @BindView(R.id.et_phonenum)
    EditText etPhonenum;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btnSendCode)
    TextView btnSendCode;
    /**
     * Hold the trimmed input from the last click; the requests and the returned intent read these
     * fields, not the views.
     */
    private String phonenum, code;
    /**
     * Countdown start in seconds. It is decremented once before a countdown starts and reset to 60
     * on the next send click after a countdown exists.
     */
    private int needCodeTime = 60;
    /**
     * Set true when a code request succeeds. While true, a send click only shows the phone rule
     * toast.
     */
    private boolean bNeedVcode = false;
    private My60sUtil my60sUtil;

    public static final int BINDING_COMMON = 0;
    public static final int BINDING_SPECIAL = 1;
    public static final int TYPE_IS_REG = 1;
    public static final int TYPE_GET_CODE = 2;

    /**
     * Stays -1 when the extra is missing; then neither send nor submit issues a request or returns
     * a result.
     */
    private int type = -1;

    @Override
    public void onResponse(ResponseBean rb) {
        // Each branch matches the reply against the constant that was passed to post for that
        // request.
        if (rb.getMethod() == AccountV2.GenerateCode) {
            GetCodeResposeBody codeBody = JSON.parseObject(rb.getBody(), GetCodeResposeBody.class);
            switch (rb.getHead().getCode()) {
                case 0:
                    bNeedVcode = true;
                    btnSendCode.setSelected(false);
                    btnSendCode.setClickable(false);
                    String btnSendCodeText = btnSendCode.getText().toString();
                    // Decrementing first makes the button show 59 at once (60 becomes 59), and
                    // empty message 1 is posted to my60sUtil's handler 1000 ms later.
                    needCodeTime--;
                    my60sUtil = new My60sUtil(needCodeTime, btnSendCodeText, bNeedVcode, btnSendCode);
                    btnSendCode.setText(String.valueOf(needCodeTime));
                    my60sUtil.getHandler().sendEmptyMessageDelayed(1, 1000);
                    codeBody.getCode();
                    break;
                default:
                    // On any non-zero head code, the server message is shown with a suffix string,
                    // and bNeedVcode stays as it was, so no countdown starts.
                    toast(rb.getHead().getMessage() + getResources().getString(R.string.http_rewrite));
                    break;
            }
        } else if (rb.getMethod() == AccountV2.VerificationCode) {
            switch (rb.getHead().getCode()) {
                case 0:
                    // Reusing the starting intent returns the caller's own extras plus phonenum.
                    Intent intent = getIntent();
                    intent.putExtra("phonenum", phonenum);
                    setResult(RESULT_OK, intent);
                    this.finish();
                    break;
                default:
                    toast(rb.getHead().getMessage() + getResources().getString(R.string.http_rewrite));
                    break;
            }
        } else if (rb.getMethod() == Album.OpenLoginCheck) {
            switch (rb.getHead().getCode()) {
                case 0:
                    JSONObject jsonObject = JSON.parseObject(rb.getBody());
                    // 1 means the phone can be bound; otherwise the server message is shown
                    int flag = (Integer) jsonObject.get("code");
                    if (flag == 1) {
                        bNeedVcode = true;
                        btnSendCode.setSelected(false);
                        btnSendCode.setClickable(false);
                        String btnSendCodeText = btnSendCode.getText().toString();
                        needCodeTime--;
                        my60sUtil = new My60sUtil(needCodeTime, btnSendCodeText, bNeedVcode, btnSendCode);
                        btnSendCode.setText(String.valueOf(needCodeTime));
                        my60sUtil.getHandler().sendEmptyMessageDelayed(1, 1000);
                    } else {
                        String code = jsonObject.getString("msg");
                        toast(code);
                    }
                    break;
                default:
                    // A non-zero head code for this check ends silently, with no toast and no
                    // countdown.
                    break;
            }
        }
    }

    @Override
    protected void init() {
        setTitle(R.string.my_phone_binding);
        type = this.getIntent().getIntExtra("phone_binding_type", -1);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_phonebinding;
    }

    @OnClick(R.id.layout_clear)
    void onClickClear() {
        etPhonenum.setText(null);
    }

    @OnClick(R.id.btnSendCode)
    void onClickBtnCode() {
        phonenum = etPhonenum.getText().toString().trim();
        boolean isphone = MyCheckUtil.isMobileNO(phonenum);
        // Once a countdown has been created, its own flag decides whether sending is still
        // blocked, and the start time is reset to 60 for the next countdown.
        if (my60sUtil != null) {
            bNeedVcode = my60sUtil.isbNeedVcode();
            needCodeTime = 60;
        }
        // An invalid number and a blocked send both end in the same phone rule toast.
        if (!bNeedVcode && isphone) {
            if (type == BINDING_COMMON) {
                getCode();
            } else if (type == BINDING_SPECIAL) {
                openLoginCheck(TYPE_GET_CODE);
            }
        } else {
            toast(R.string.my_phone_rule);
        }
    }

    @OnClick(R.id.btn_submit)
    void onClickSubmit() {
        phonenum = etPhonenum.getText().toString().trim();
        code = etCode.getText().toString().trim();
        boolean isphone = MyCheckUtil.isMobileNO(phonenum);
        if (isphone) {
            if (!TextUtils.isEmpty(code)) {
                if (type == BINDING_COMMON) {
                    submit();
                } else if (type == BINDING_SPECIAL) {
                    // In special mode this screen does not verify the code; number and code go
                    // back to the caller as entered.
                    Intent intent = getIntent();
                    intent.putExtra("phonenum", phonenum);
                    intent.putExtra("code", code);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            } else {
                toast(R.string.my_code_rule);
            }
        } else {
            toast(R.string.my_phone_rule);
        }
    }

    private void getCode() {
        Map<String, Object> reqParams = new HashMap<String, Object>();
        reqParams.put("phone", phonenum);
        reqParams.put("type", "verification_register");
        post(AccountV2.GenerateCode, reqParams, this, false);
    }

    private void submit() {
        Map<String, Object> reqParams = new HashMap<String, Object>();
        reqParams.put("phone", phonenum);
        reqParams.put("type", "verification");
        reqParams.put("code", code);
        post(AccountV2.VerificationCode, reqParams, this);
    }

    /**
     * The parameter shadows the type field, and the only caller passes TYPE_GET_CODE. code holds
     * the value from the last submit click (null before any) and is sent as both openType and
     * value.
     */
    private void openLoginCheck(int type) {
        Map<String, Object> reqParams = new HashMap<String, Object>();
        reqParams.put("phone", phonenum);
        reqParams.put("type", type);
        reqParams.put("openType", code);
        reqParams.put("value", code);
        post(Album.OpenLoginCheck, reqParams, this);
    }

}
