/*
 * Lets the user change their nickname. init stops unless a user record is loaded, pre-fills the
 * field from the "nickname" intent extra and wires the submit button. Each text change shows or
 * hides the clear icon, and disables submit while the text equals the stored nickname. Submit
 * validates the trimmed text, shows a progress dialog and posts it with this activity as the
 * listener. On response code 0 the cached user gets the new name, is broadcast as "edit_userinfo"
 * and the screen closes; errors only hide the dialog.
 */
package com.torverex.zhoubianyou.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Account;
import com.torverex.zhoubianyou.util.MyCheckUtil;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class MyModifyNickNameActivity extends BaseActivity implements HttpResponse.Listener{

    @BindView(R.id.nickname_info)
    EditText etInfo;
    @BindView(R.id.textview_tips)
    TextView textviewTips;
    @BindView(R.id.nickname_clear)
    IconTextView clearNickname;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_modifynickname;
    }

    @Override
    protected void init() {
        initStatusView(true);
        // With no loaded user the screen closes at once, and the return skips the rest of setup
        // for a finishing activity.
        if(app.userInfo == null){
            toast("获取用户信息失败");
            finish();
            return;
        }

        textviewTips.setText(getString(R.string.my_nickname_tips));

        setActionbarTitle(R.string.my_nickname_edit);
        String nickname = getIntent().getStringExtra("nickname");
        etInfo.setHint(R.string.my_nickname_hint);
        if(!TextUtils.isEmpty(nickname)) {
            etInfo.setText(nickname);
            // Puts the cursor at the end of the text but at most at position 15: a 6-character
            // name puts it at 6, a 20-character name at 15.
            etInfo.setSelection(nickname.length() <= 15 ? nickname.length() : 15);
        }

        // Submit uses submitClick rather than an annotated handler. Its switch acts only on
        // btn_submit.
        btnSubmit.setOnClickListener(new submitClick());
    }

    @OnTextChanged(R.id.nickname_info)
    void onTextChangedPhone(CharSequence s) {
        showClearView(s, clearNickname);
        // Unchanged text disables submit so the same name is not resent. setText in init also
        // fires this, so a pre-filled name equal to the stored one starts with submit disabled.
        if(s.toString().equals(app.userInfo.getNick_name())){
            btnSubmit.setTextColor(ContextCompat.getColor(MyModifyNickNameActivity.this,  R.color.white));
            btnSubmit.setEnabled(false);
        }else {
            btnSubmit.setTextColor(ContextCompat.getColor(MyModifyNickNameActivity.this,  R.color.white));
            btnSubmit.setEnabled(true);
        }
    }

    @OnClick(R.id.nickname_clear)
    void onClickClear() {
        etInfo.setText("");
    }

    protected void showClearView(CharSequence s, IconTextView clear){
        if(s.length() > 0){
            clear.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the icon's layout space, so the field does not shift as text comes
            // and goes.
            clear.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Holds the last submitted trimmed value. onResponse copies it into the cached user, so it
     * must be set before the request is posted.
     */
    String nickname;
    private class submitClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_submit:
                    // Trimmed before validation, so " Tom " is checked and sent as "Tom".
                    nickname = etInfo.getText().toString().trim();
                    boolean isNickname = MyCheckUtil.isNickname(nickname);
                    if(isNickname){
                        showProgressDialog("正在修改……");
                        updateUserNickName(nickname);
                    }else {
                        toast("昵称格式错误");
                    }
                    break;
            }
        }
    }

    @Override
    public void onResponse(ResponseBean res) {
        hideProgressDialog();
        // A head code of 0 means success. Any other code shows the server's message and keeps the
        // screen open for another try.
        if(res.getHead().getCode() == 0) {
            app.userInfo.setNick_name(nickname);
            // Tells subscribers to the "edit_userinfo" tag that the user object now carries the
            // new nickname.
            EventBus.getDefault().post(app.userInfo,"edit_userinfo");
            toast("昵称设置成功");
            finish();
        }else{
            toast(res.getHead().getMessage());
        }
    }

    @Override
    public void onErrorResponse(Exception error) {
        // Runs the base error handling first, then closes the dialog opened on submit.
        super.onErrorResponse(error);
        hideProgressDialog();
    }

    private void updateUserNickName(String nickName){
        Map<String,Object> params=new HashMap<String,Object>();
        // The mac value comes from shared preferences, with null as the default. The other profile
        // fields are sent explicitly as null next to nick_name.
        params.put("mac", sp.getString("mac",null));
        params.put("nick_name", nickName);
        params.put("true_name", null);
        params.put("new_phone", null);
        params.put("old_phone", null);
        params.put("gender", null);
        params.put("picture", null);

        post(Account.ModifyUser, params, this);
    }

}
