/*
 * Sets a password, or changes it when the "ispasswordinit" extra is true. In that case the
 * old-password row is shown and its value is sent; otherwise the row is hidden and the account
 * phone is sent with type "reset". editPassword checks the input, then modifyPassword posts a
 * single RePassword request. onResponse saves the returned user id and session in sp, posts the
 * body on EventBus under "login_enent", shows a mode-specific toast and closes the screen.
 */
package com.torverex.zhoubianyou.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.torverex.zhoubianyou.util.MyCheckUtil;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 设置或修改密码
 */
public class PasswordModifyActivity extends BaseActivity implements HttpResponse.Listener {
    
    @BindView(R.id.oldpassword_layout)
    LinearLayout oldPasswordLayout;
    @BindView(R.id.edit_oldpassword)
    EditText editOldPassword;
    @BindView(R.id.clear_oldpassword)
    TextView clearOldPassword;
    @BindView(R.id.edit_newpassword)
    EditText editNewPassword;
    @BindView(R.id.clear_newpassword)
    TextView clearNewPassword;
    @BindView(R.id.edit_renewpassword)
    EditText editReNewPassword;
    @BindView(R.id.clear_renewpassword)
    TextView clearReNewPassword;
    @BindView(R.id.btn_submit)
    Button btnEditPassword;

    // 用户初始化密码状态
    private boolean isPasswordInit;

    // 原密码
    private String oldPasswordStr;
    // 新密码
    private String newPasswordStr;
    // 重复新密码
    private String reNewPasswordStr;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_modifypassword;
    }

    @Override
    protected void init() {
        initStatusView(true);

        isPasswordInit = getIntent().getBooleanExtra("ispasswordinit",false);
        // The screen needs app.userInfo because modifyPassword reads the phone from it.
        if (app.userInfo == null) {
            toast("获取用户信息失败");
            finish();
        }

        // GONE removes the old-password row from the layout entirely, unlike the INVISIBLE used
        // for the clear buttons.
        if (isPasswordInit) {
            oldPasswordLayout.setVisibility(View.VISIBLE);
            setActionbarTitle("修改密码");
        } else {
            oldPasswordLayout.setVisibility(View.GONE);
            setActionbarTitle("设置密码");
        }

        // 添加监听
        clearOldPassword.setOnClickListener(new PasswordModifyClickListener());
        clearNewPassword.setOnClickListener(new PasswordModifyClickListener());
        clearReNewPassword.setOnClickListener(new PasswordModifyClickListener());
        btnEditPassword.setOnClickListener(new PasswordModifyClickListener());
        // Pressing Done on the repeat field submits like the submit button.
        editReNewPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                switch (actionId){
                    case EditorInfo.IME_ACTION_DONE:
                        editPassword();
                        handled = true;
                        break;
                }
                return handled;
            }
        });
    }

    // 旧密码输入框监听
    @OnTextChanged(R.id.edit_oldpassword)
    void onOldPwdTextChanged(CharSequence s){
        showClearView(s,clearOldPassword);
    }

    // 新密码输入框监听
    @OnTextChanged(R.id.edit_newpassword)
    void onNewPwdTextChanged(CharSequence s){
        showClearView(s,clearNewPassword);
    }

    // 第二次新密码输入框监听
    @OnTextChanged(R.id.edit_renewpassword)
    void onReNewPwdTextChanged(CharSequence s){
        showClearView(s,clearReNewPassword);
    }

    /**
     *showClearView()
     * 描述：输入框内容变化后清除按钮状态变化统一处理逻辑
     */
    private void showClearView(CharSequence s,TextView clearText){
        // Shows the clear button for non-empty text; empty text hides it but keeps its space.
        if (s.length() > 0) {
            clearText.setVisibility(View.VISIBLE);
        } else {
            clearText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     *
     * editPassword()
     * 描述：修改密码
     */
    private void editPassword(){
        oldPasswordStr = editOldPassword.getText().toString().trim();
        newPasswordStr = editNewPassword.getText().toString().trim();
        reNewPasswordStr = editReNewPassword.getText().toString().trim();

        // The old password is checked only in change mode: it must be non-empty and pass isPsw, or
        // a toast is shown and nothing is sent.
        if (isPasswordInit && (oldPasswordStr.length() <= 0 || !MyCheckUtil.isPsw(oldPasswordStr))) {
            toast("请输入正确的原密码");
        } else if (MyCheckUtil.isPsw(newPasswordStr) && newPasswordStr.length() > 0) {
            // The repeat must also be non-empty, pass isPsw and match exactly, so "abc123" against
            // "abc124" gives the "enter again" toast.
            if (reNewPasswordStr.length() > 0 && MyCheckUtil.isPsw(reNewPasswordStr) && newPasswordStr.equals(reNewPasswordStr)) {
                // The dialog is shown before the request; onResponse hides it before anything
                // else.
                showProgressDialog("正在修改……");
                modifyPassword();
            } else {
                toast("请再次输入正确的新密码");
            }
        } else {
            toast("新密码格式错误");
        }
    }

    /** 设置密码*/
    private void modifyPassword() {
        // The phone is only sent in set mode.
        String phonenum = app.userInfo.getPhone();

        Map<String, Object> reqParams = new HashMap<>();
        // Change mode sends the old password; set mode sends type "reset" and the account phone
        // instead.
        if ( isPasswordInit ) {
            reqParams.put("oldpassword", oldPasswordStr);
            reqParams.put("type", "");
        } else {
            reqParams.put("type", "reset");
            reqParams.put("phone", phonenum);
        }
        reqParams.put("password", newPasswordStr);
        // reNewPasswordStr is already known to equal newPasswordStr after editPassword's checks.
        reqParams.put("repassword", reNewPasswordStr);
        post(AccountV2.RePassword, reqParams, this);
    }

    @Override
    protected void userSessionError(boolean error) {
        // Closes the screen after the base class has handled the session error.
        super.userSessionError(error);
        finish();
    }

    @Override
    public void onResponse(ResponseBean response) {
        // Hidden for every reply, before the method is checked.
        hideProgressDialog();
        if (response.getMethod() == AccountV2.RePassword) {
                if (response.getHead().getCode() == 0) {
                    // Read as a generic JSONObject; only user_id and session are copied into a new
                    // MyResposeBody.
                    JSONObject jsonObject = JSON.parseObject(response.getBody());
                    MyResposeBody myResposeBody = new MyResposeBody();
                    myResposeBody.setUser_id(jsonObject.getString("user_id"));
                    myResposeBody.setSession(jsonObject.getString("session"));

                    // Only user id and session are saved here; unlike the forget screen, phonenum
                    // is not written. commit() is synchronous.
                    boolean commit = sp.edit()
                            .putString("user_id", myResposeBody.getUser_id())
                            .putString("session", myResposeBody.getSession())
                            .commit();
                    // If commit returns false, no toast or event follows and the screen stays
                    // open.
                    if (commit) {
                        EventBus.getDefault().post(myResposeBody,"login_enent");
                        if (isPasswordInit) {
                            toast(R.string.my_modify_success);
                        } else {
                            toast("密码设置成功");
                        }
                        finish();
                    }
                } else {
                    toast(response.getHead().getMessage());
                }
        }
    }

    /**
     * 事件监听类 PasswordModifyClickListener
     */
    private class PasswordModifyClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // There is no default branch, so clicks on other ids do nothing.
            switch (view.getId()){
                // 提交设置新密码
                case R.id.btn_submit:
                    editPassword();
                    break;
                // 清除旧密码输入框内容
                case R.id.clear_oldpassword:
                    editOldPassword.setText("");
                    break;
                // 清除新密码输入框内容
                case R.id.clear_newpassword:
                    editNewPassword.setText("");
                    break;
                // 清除二次新密码输入框内容
                case R.id.clear_renewpassword:
                    editReNewPassword.setText("");
                    break;
            }
        }
    }
}
