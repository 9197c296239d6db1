/*
 * Lets the user edit a nickname on a shared edit layout. init prefills the field from the incoming
 * "nickname" extra, and a clear button empties it. Submit validates the trimmed text. On success,
 * the same intent that started the screen goes back with RESULT_OK and the new "nickname" extra;
 * otherwise a rule message is toasted and the screen stays open.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.util.MyCheckUtil;

public class NickNameActivity extends BaseActivity {

    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.layout_clear)
    LinearLayout layoutClear;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void init() {
        setTitle(R.string.my_nickname_edit);
        tvTips.setText(R.string.my_nickname_tips);
        String nickname = this.getIntent().getStringExtra("nickname");
        // A missing or empty extra leaves the field blank and shows a hint instead.
        if (!TextUtils.isEmpty(nickname)) {
            etInfo.setText(nickname);
        } else {
            etInfo.setHint(R.string.my_nickname_hint);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.common_info_edit;
    }

    @OnTextChanged(R.id.et_info)
    void onTextChangedPhone(CharSequence s) {
        showClearView(s, layoutClear);
    }

    @OnClick(R.id.layout_clear)
    void onClickClear() {
        etInfo.setText(null);
    }

    protected void showClearView(CharSequence s, LinearLayout ll) {
        // INVISIBLE rather than GONE keeps the clear button's space, so the field does not shift
        // when text appears or is cleared.
        if (s.length() > 0) {
            ll.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.btn_submit)
    void onClickBtnSubmit() {
        // Trimming first means surrounding spaces neither fail the check nor reach the caller.
        String nickname = etInfo.getText().toString().trim();
        boolean isNickname = MyCheckUtil.isNickname(nickname);
        if (isNickname) {
            Intent intent = getIntent();
            intent.putExtra("nickname", nickname);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            toast(R.string.my_nickname_rule);
        }
    }

}
