/*
 * Lets a user who has just signed in by SMS code choose a password, or skip that step. init reads
 * the phone number and MyResposeBody from the intent extras and, if any of them is missing, posts
 * the body on the "login_enent" EventBus tag and finishes. setPassword checks length, pattern and
 * match before startSetPassword posts the request with the session from the earlier code check.
 * onResponse saves the returned user id and session in sp and posts the updated body. The skip
 * button and the back key both go through skipDialog, whose confirm button also posts the body and
 * finishes.
 */
package com.torverex.zhoubianyou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.MyCheckUtil;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/** 设置密码页面 */
public class LoginSetPasswordActivity extends BaseActivity implements HttpResponse.Listener {
    @BindView(R.id.actionbar_right)
    TextView actionbarSkip;
    @BindView(R.id.set_password)
    EditText setPassword;
    @BindView(R.id.set_repassword)
    EditText setRePassword;
    @BindView(R.id.clear_password)
    TextView clearPassword;
    @BindView(R.id.clear_repassword)
    TextView clearRePassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Built in initDialog during init; onBackPressed relies on it being set.
     */
    private TipsDialog skipDialog;
    private String phoneNumberStr;
    private String passwordStr;
    private String rePasswordStr;
    /**
     * Comes from the intent extras, and init replaces it with an empty instance when absent, so it
     * is never null afterwards.
     */
    private MyResposeBody resposeBody;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_login_setpassword;
    }

    @Override
    protected void init() {
        initStatusView(true);

        Bundle bundle = getIntent().getExtras();

        if(bundle != null) {
            phoneNumberStr = bundle.getString("phonenumber");
            resposeBody = (MyResposeBody) bundle.getSerializable("myresposebody");
        }
        // For example, extras holding an empty phonenumber still post the body and finish; finish
        // does not return from init, so the setup below still runs and skipDialog is still
        // created.
        if(bundle == null || TextUtils.isEmpty(phoneNumberStr) || resposeBody == null) {
            if(resposeBody == null) {
                // An empty body is created so that the posted event never carries null.
                resposeBody = new MyResposeBody();
            }
            // 页面参数不对，则先将用户信息发送出去，再关闭当前页面
            EventBus.getDefault().post(resposeBody, "login_enent");
            finish();
        }

        actionbarSkip.setText("跳过");
        actionbarSkip.setVisibility(View.VISIBLE);
        actionbarSkip.setOnClickListener(new LoginClickListener());
        clearPassword.setOnClickListener(new LoginClickListener());
        clearRePassword.setOnClickListener(new LoginClickListener());
        btnSubmit.setOnClickListener(new LoginClickListener());

        // This must run in init because onBackPressed calls skipDialog.isShowing().
        initDialog();

        /** 软键盘回车结束 */
        setRePassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits and returns true; other keyboard actions return
                // false and get default handling.
                switch(actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        setPassword();
                        return true;
                }
                return false;
            }
        });
    }

    /** 跳过设置密码的确认对话框 */
    private void initDialog() {
        skipDialog = new TipsDialog(this);
        skipDialog.setOkStr("确定跳过");
        skipDialog.setCancelStr("设置密码");
        skipDialog.setContentStr("确定跳过设置密码？");
        skipDialog.setSubContentStr("跳过后可在【我的】页面设置新密码");
        skipDialog.setLayoutGravity(Gravity.CENTER);
        // Confirming the skip completes the login with the body from the code check, without a
        // password.
        skipDialog.addConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(resposeBody, "login_enent");
                toast("登录成功");
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key only toggles the dialog and never calls super, so the screen closes only by
        // confirming the skip, by setting a password, or through onUserLogin.
        if(skipDialog.isShowing()) {
            ContextUtil.safeDismissDialog(skipDialog, this);
        } else {
            ContextUtil.safeShowDialog(skipDialog, this);
        }
    }

    @OnTextChanged(R.id.set_password)
    void onPasswordTextChanged(CharSequence s) {
        // The clear button is shown only while the field has text.
        if(s.length() > 0) {
            clearPassword.setVisibility(View.VISIBLE);
        } else {
            clearPassword.setVisibility(View.INVISIBLE);
        }
    }

    @OnTextChanged(R.id.set_repassword)
    void onRePasswordTextChanged(CharSequence s) {
        if(s.length() > 0) {
            clearRePassword.setVisibility(View.VISIBLE);
        } else {
            clearRePassword.setVisibility(View.INVISIBLE);
        }
    }

    private class LoginClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.actionbar_right:
                    ContextUtil.safeShowDialog(skipDialog, LoginSetPasswordActivity.this);
                    break;

                case R.id.clear_password:
                    setPassword.setText("");
                    break;

                case R.id.clear_repassword:
                    setRePassword.setText("");
                    break;

                case R.id.btn_submit:
                    setPassword();
                    break;
            }
        }
    }

    private void setPassword() {
        passwordStr = setPassword.getText().toString().trim();
        rePasswordStr = setRePassword.getText().toString().trim();

        // Length is counted after trim: "abc12" (5) or a 17-character input fails here before the
        // pattern check runs.
        if(passwordStr.length() >= 6 && passwordStr.length() <= 16) {
            if(MyCheckUtil.isPsw(passwordStr)) {
                // Both sides are trimmed, so trailing spaces in either field do not cause a
                // mismatch.
                if(passwordStr.equals(rePasswordStr)) {
                    startSetPassword();

                } else {
                    toast("请再次输入正确的密码");
                }
            } else {
                toast(getString(R.string.login_password_rule_error));
            }
        } else {
            toast(getString(R.string.login_password_length_error));
        }
    }

    /** 设置密码，session是从验证码接口返回的 */
    private void startSetPassword() {
        Map<String, Object> reqParams = new HashMap<>();

        reqParams.put("phone", "");
        reqParams.put("type", "reset");
        reqParams.put("password", passwordStr);
        reqParams.put("repassword", rePasswordStr);
        // The session returned by the code check is what this request sends along.
        reqParams.put("session", resposeBody.getSession());

        post(AccountV2.RePassword, reqParams, this);
    }

    @Override
    public void onResponse(ResponseBean response) {
        if(response.getMethod() == AccountV2.RePassword) {
            hideProgressDialog();
            if(response.getHead().getCode() == 0) {
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                // The reply's user id and session overwrite those in the shared body, so the
                // posted event carries the new values.
                resposeBody.setUser_id(jsonObject.getString("user_id"));
                resposeBody.setSession(jsonObject.getString("session"));
                // 更新本地保存的USER_ID和SESSION
                boolean commit = sp.edit().putString("user_id", resposeBody.getUser_id())
                        .putString("session", resposeBody.getSession()).commit();

                // If the write fails, nothing is shown and the screen stays open.
                if(commit) {
                    toast("密码设置成功");
                    // 同时发送更新后的用户数据
                    EventBus.getDefault().post(resposeBody, "login_enent");
                    finish();
                }
            } else {
                // On failure the server message is shown and the screen stays open so the user can
                // try again.
                toast(response.getHead().getMessage());
            }
        }
    }

    /** 事件通知 */
    @Override
    protected void onUserLogin(MyResposeBody mResposeBody) {
        // The isFinishing check stops a second finish when this screen is already closing.
        if(mResposeBody != null && !isFinishing()) {		// 登录成功，关闭当前页面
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
}
