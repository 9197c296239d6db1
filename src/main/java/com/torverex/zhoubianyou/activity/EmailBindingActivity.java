/*
 * Lets the user enter an email address and hands it back to the caller. An address passed in as
 * the "email" extra fills the shared edit layout; otherwise a hint shows. Typing toggles a clear
 * button. Submitting checks the trimmed text, then either returns it with RESULT_OK or shows the
 * rule message and keeps the screen open.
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

/**
 * 邮箱绑定
 */
public class EmailBindingActivity extends BaseActivity {
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.layout_clear)
    LinearLayout layoutClear;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected int getLayoutResId() {
        return R.layout.common_info_edit;
    }

    @Override
    protected void init() {
        setTitle(R.string.my_email_binding);
        tvTips.setVisibility(View.GONE);

        String email = getIntent().getStringExtra("email");
        if (TextUtils.isEmpty(email)) {
            etInfo.setHint(R.string.my_email_hint);
        } else {
            etInfo.setText(email);
        }
    }

    @OnTextChanged(R.id.et_info)
    void onTextChangedPhone(CharSequence s) {
        showClearView(s, layoutClear);
    }

    @OnClick(R.id.layout_clear)
    void onClickClear() {
        // Clearing fires the text-change callback with empty text, which hides the clear button
        // again.
        etInfo.setText(null);
    }

    protected void showClearView(CharSequence s, LinearLayout layout) {
        if (s.length() > 0) {
            layout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the field does not shift as
            // the button appears and vanishes.
            layout.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.btn_submit)
    void onClickBtnSubmit() {
        String email = etInfo.getText().toString().trim();
        boolean isEmail = MyCheckUtil.isEmail(email);
        if (isEmail) {

            // The result reuses the launching intent, so its other extras go back to the caller
            // along with the replaced "email" value.
            Intent data = getIntent();
            data.putExtra("email", email);
            setResult(RESULT_OK, data);

            finish();
        } else {
            toast(R.string.my_email_rule);
        }
    }
}
