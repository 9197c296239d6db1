/*
 * Lets the user enter a gift card's number and password and activate it. Clicks on the clear,
 * toggle and OK buttons go through one onClick switch, and typing in the number field shows or
 * hides the clear button. Submit checks both inputs locally and only then posts the activation
 * request behind a progress dialog. On success the fields are emptied, the GIFT_CARD_REFRESH event
 * is posted so the card list reloads from its first page, and the screen closes.
 */
package com.torverex.zhoubianyou.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Charge;
import com.torverex.zhoubianyou.util.MyCheckUtil;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class
GiftcardAddActivity extends BaseActivity implements View.OnClickListener, HttpResponse.Listener {

    @BindView(R.id.et_card_number)
    EditText etCardNum;
    @BindView(R.id.et_card_password)
    EditText etCardPsw;
    @BindView(R.id.clear_cardnumber)
    TextView cardNumberClear;
    @BindView(R.id.password_toggle)
    TextView passwordToggle;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Trimmed inputs are stored at submit and read by activateGiftCard.
     */
    private String num, psw;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_giftcard_add;
    }

    @Override
    protected void init() {
        super.init();
        initStatusView(true);
        setActionbarTitle("添加礼品卡");
        cardNumberClear.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_cardnumber:
                onClickClear();
                break;
            case R.id.password_toggle:
                onClickToggle();
                break;
            case R.id.btn_ok:
                onClickSubmit();
                break;
        }
    }

    @OnTextChanged(R.id.et_card_number)
    void onTextChangedNum(CharSequence s) {
        // INVISIBLE keeps the clear button's space, so the field doesn't shift when it appears.
        if (s.length() > 0) {
            cardNumberClear.setVisibility(View.VISIBLE);
        } else {
            cardNumberClear.setVisibility(View.INVISIBLE);
        }
    }

    void onClickClear() {
        etCardNum.setText("");
    }

    void onClickToggle() {
        // The toggle's selected state means the password is shown in plain text. Changing the
        // transformation method moves the cursor, so it is put back at the end each time.
        if (passwordToggle.isSelected()) {
            passwordToggle.setSelected(false);
            etCardPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etCardPsw.setSelection(etCardPsw.length());
        } else {
            passwordToggle.setSelected(true);
            etCardPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etCardPsw.setSelection(etCardPsw.length());
        }
    }

    void onClickSubmit() {
        num = etCardNum.getText().toString().trim();
        psw = etCardPsw.getText().toString().trim();
        boolean isNum = MyCheckUtil.isGiftCardNum(num);
        boolean isPsw = MyCheckUtil.isGiftCardPsw(psw);
        // The number is checked first, so if both inputs are wrong only the number rule is shown.
        if (isNum) {
            if (isPsw) {
                activateGiftCard();
            } else {
                toast(R.string.my_gift_card_psw_rule);
            }
        } else {
            toast(R.string.my_gift_card_num_rule);
        }
    }

    @Override
    public void onResponse(ResponseBean response) {
        // The dialog is hidden for every response, before the method is checked.
        hideProgressDialog();
        if (response.getMethod() == Charge.GiftCardActivation) {
            if (response.getHead().getCode() == 0) {
                toast(R.string.my_gift_card_activation_sucess);
                etCardNum.setText("");
                etCardPsw.setText("");
                // The boolean is ignored by the list's subscriber, which only reloads from page 0.
                EventBus.getDefault().post(true, "com.torverex.zhoubianyou.action.GIFT_CARD_REFRESH");
                finish();
            } else {
                toast(response.getHead().getMessage());
            }
        }
    }

    private void activateGiftCard() {
        showProgressDialog();
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("number", num);
        reqParams.put("password", psw);
        post(Charge.GiftCardActivation, reqParams, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }
}
