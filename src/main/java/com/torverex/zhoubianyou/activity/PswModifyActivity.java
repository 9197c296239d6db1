/*
 * Changes the signed-in user's password. The submit button checks the old, new and repeated
 * entries, and modifyPsw posts RePassword with the phone stored in shared preferences under
 * "phonenum". On success, onResponse stores the returned user_id and closes the screen. Each
 * input's clear button is shown by showClearView while its field has text, and tapping it empties
 * that field.
 */
package com.torverex.zhoubianyou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ModifyPswResposeBody;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.util.MyCheckUtil;

import java.util.HashMap;
import java.util.Map;

public class PswModifyActivity extends LoginBaseActivity implements Response.Listener<ResponseBean> {

    @BindView(R.id.et_oldpsw)
    EditText etOldpsw;
    @BindView(R.id.et_newpsw)
    EditText etNewpsw;
    @BindView(R.id.et_repsw)
    EditText etRepsw;
    @BindView(R.id.layout_clear1)
    LinearLayout layoutClear1;
    @BindView(R.id.layout_clear2)
    LinearLayout layoutClear2;
    @BindView(R.id.layout_clear3)
    LinearLayout layoutClear3;
    private String oldpsw;
    private String newpsw;
    private String repsw;

    @Override
    public void onResponse(ResponseBean response) {

        // Only RePassword responses are handled. The body is parsed before the result code is
        // checked but is read only on success.
        if (response.getMethod() == AccountV2.RePassword) {

            ModifyPswResposeBody body = JSON.parseObject(response.getBody(), ModifyPswResposeBody.class);

            if (response.getHead().getCode() == 0) {

                // commit writes the user_id synchronously, before the toast and finish.
                sp.edit().putString("user_id", body.getUser_id()).commit();

                toast(R.string.my_modify_success);

                finish();

            } else {
                toast(response.getHead().getMessage() + getResources().getString(R.string.http_rewrite));
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_modify;
    }

    @Override
    protected void init() {

        setTitle(R.string.my_password_edit);


    }

    @OnTextChanged(R.id.et_oldpsw)
    void onTextChangedPhone(CharSequence s) {

        showClearView(s, layoutClear1);

    }

    @OnTextChanged(R.id.et_newpsw)
    void onTextChangedPsw(CharSequence s) {

        showClearView(s, layoutClear2);

    }

    @OnTextChanged(R.id.et_repsw)
    void onTextChangedRepsw(CharSequence s) {

        showClearView(s, layoutClear3);

    }

    @OnClick(R.id.layout_clear1)
    void onClickClear1() {
        etOldpsw.setText(null);
    }

    @OnClick(R.id.layout_clear2)
    void onClickClear2() {
        etNewpsw.setText(null);
    }

    @OnClick(R.id.layout_clear3)
    void onClickClear3() {
        etRepsw.setText(null);
    }

    @OnClick(R.id.btn_submit)
    void onClickSubmit() {

        oldpsw = etOldpsw.getText().toString().trim();
        newpsw = etNewpsw.getText().toString().trim();
        repsw = etRepsw.getText().toString().trim();

        boolean isNewPswValid = MyCheckUtil.isPsw(newpsw);

        // Checks stop at the first failure. The old password only has to be non-empty, the new one
        // must pass isPsw, and the repeat must be non-empty and equal to the new one.
        if (oldpsw.length() == 0) {
            toast(R.string.my_submit_oldpsw);
        } else if (!isNewPswValid) {
            toast(R.string.my_psw_rule);
        } else if (repsw.length() == 0) {
            toast(R.string.my_submit_repsw);
        } else if (!newpsw.equals(repsw)) {
            toast(R.string.my_not_samepsw);
        } else {
            modifyPsw();
        }

    }

    private void modifyPsw() {

        // Falls back to null when no phone number was stored, and in that case null is sent as the
        // phone.
        String phonenum = sp.getString("phonenum", null);

        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("password", newpsw);
        reqParams.put("repassword", repsw);
        reqParams.put("oldpassword", oldpsw);
        reqParams.put("phone", phonenum);
        reqParams.put("session", null);

        post(AccountV2.RePassword, reqParams, this, false);

    }

    /**
     * Two-argument variant used by this screen. Any text shows the clear button, while an empty
     * field hides it with INVISIBLE, so it still takes up its space in the layout.
     */
    protected void showClearView(CharSequence s, LinearLayout ll) {
        if (s.length() > 0) {
            ll.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.INVISIBLE);
        }
    }
}
