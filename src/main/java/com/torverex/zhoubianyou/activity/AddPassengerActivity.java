/*
 * Shows a form for creating or editing a frequent traveller and saves it to the server. init picks
 * the mode from the "param_passenger_bean" extra. Without it the form starts empty and saves
 * through Account.AddPassenger. With it the fields are prefilled and saving uses
 * Account.UpdatePassenger with the passenger's id. One number box serves three certificate types:
 * the number shown is copied into the current type's card bean before saving, before opening
 * CertificateTypeActivity and before change checks, and the bean returned from that screen
 * replaces its type's bean. A successful save posts the rebuilt passenger on EventBus and closes;
 * leaving with unsaved input asks for confirmation first.
 */
package com.torverex.zhoubianyou.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.IMethod;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.PassengerBean;
import com.torverex.zhoubianyou.entity.PassengerCardBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Account;
import com.torverex.zhoubianyou.util.IDCardUtil;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.MyCheckUtil;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Serves as its own click listener for the save button and form rows, and as the callback of the
 * birthday picker.
 */
public class AddPassengerActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * The view bound as et_firstname_zh is read and written as the Chinese last name (cnLastName),
     * and et_lastname_zh as the Chinese first name; init, the request and buildFormPassenger all
     * use this same mapping.
     */
    @BindView(R.id.et_firstname_zh) EditText mEtFirstnameZh;
    @BindView(R.id.et_lastname_zh) EditText mEtLastnameZh;
    @BindView(R.id.et_lastname_en) EditText mEtLastnameEn;
    @BindView(R.id.et_firstname_en) EditText mEtFirstnameEn;
    @BindView(R.id.et_user_tel) EditText mEtUserTel;
    @BindView(R.id.cb_setdefault) CheckBox mCbSetdefault;
    @BindView(R.id.ll_setdefault) LinearLayout mLlSetdefault;

    @BindView(R.id.actionbar_title) TextView mActionbarTitle;
    @BindView(R.id.actionbar_right) IconTextView mActionbarRight;

    @BindView(R.id.rb_gender_male) RadioButton mRbGenderMale;
    @BindView(R.id.rb_gender_female) RadioButton mRbGenderFemale;
    @BindView(R.id.rg_user_gender) RadioGroup mRgUserGender;
    @BindView(R.id.ll_user_card_type) LinearLayout mLlUserCardType;
    @BindView(R.id.tv_gender_male) TextView mTvGenderMale;
    @BindView(R.id.tv_gender_female) TextView mTvGenderFemale;
    @BindView(R.id.et_user_email) EditText mEtUserEmail;
    @BindView(R.id.et_user_card_number) EditText mEtUserCardNumber;

    /**
     * One bean per certificate type, with codes "1", "2" and "3". Each keeps its own number, so
     * switching types keeps what was typed for another, and every non-empty one is sent together
     * on save.
     */
    private PassengerCardBean idCardBean;
    private PassengerCardBean passportCardBean;
    private PassengerCardBean hkCardBean;
    @BindView(R.id.et_user_birthday) EditText mEtUserBirthday;
    @BindView(R.id.ll_user_birthday) LinearLayout mLlUserBirthday;
    @BindView(R.id.et_user_nationality) EditText mEtUserNationality;
    @BindView(R.id.ll_user_nationality) LinearLayout mLlUserNationality;
    @BindView(R.id.et_user_card_type) EditText mEtUserCardType;

    /**
     * Type code whose number is currently shown in mEtUserCardNumber. It starts at 1, so the form
     * opens on the ID card and edit mode fills the box with the ID card number.
     */
    private int currentCardType = 1;
    /**
     * Matched in onActivityResult to recognise the reply from CertificateTypeActivity.
     */
    private int CHOICE_REQUEST_CODE = 10000;
    private PassengerBean mPassenger;
    /**
     * Seed date for the birthday picker; month is zero-based, as Calendar and DatePicker expect.
     */
    private int year;
    private int month;
    private int day;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_passenger;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStatusView(true);

        mPassenger = (PassengerBean) getIntent().getParcelableExtra("param_passenger_bean");
        // The caller's flag is applied first; initPassengerInfo can later turn the checkbox on,
        // but never off.
        mCbSetdefault.setChecked(getIntent().getBooleanExtra("param_passenger_default", false));

        if (mPassenger == null) {
            mActionbarTitle.setText("添加常用旅客");
            // Codes match the switch in onActivityResult: 1 ID card, 2 passport, 3 Hong Kong and
            // Macau pass.
            idCardBean = new PassengerCardBean("1", "");
            passportCardBean = new PassengerCardBean("2", "");
            hkCardBean = new PassengerCardBean("3", "");
        } else {
            mActionbarTitle.setText("编辑常用旅客");
            idCardBean = new PassengerCardBean("1", mPassenger.getFdIDCardNum());
            passportCardBean = new PassengerCardBean("2", mPassenger.getFdPassportNum());
            hkCardBean = new PassengerCardBean("3", mPassenger.getFdHKPassportNum());
        }

        mActionbarRight.setText("保存");
        mActionbarRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mActionbarRight.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
        mActionbarRight.setVisibility(View.VISIBLE);

        mActionbarRight.setOnClickListener(this);
        mLlSetdefault.setOnClickListener(this);
        mLlUserCardType.setOnClickListener(this);
        mEtUserCardType.setOnClickListener(this);
        mLlUserBirthday.setOnClickListener(this);
        mEtUserBirthday.setOnClickListener(this);
        mTvGenderMale.setOnClickListener(this);
        mTvGenderFemale.setOnClickListener(this);

        // Defaults to 1 January 1990 (month 0). They are set before initPassengerInfo so that a
        // parseable stored birthday can replace them.
        year = 1990;
        month = 0;
        day = 1;

        if (mPassenger != null) {
            initPassengerInfo(mPassenger);
        }
    }

    private void initPassengerInfo(PassengerBean passenger) {
        mEtFirstnameZh.setText(passenger.getFdCnLastName());
        mEtLastnameZh.setText(passenger.getFdCnFirstName());
        // Puts the cursor at the end of the prefilled text.
        mEtLastnameZh.setSelection(passenger.getFdCnFirstName().length());
        mEtFirstnameEn.setText(passenger.getFdEnFirstName());
        mEtLastnameEn.setText(passenger.getFdEnLastName());
        mEtUserTel.setText(passenger.getFdPhone());
        mEtUserEmail.setText(passenger.getFdEmail());
        if ("1".equals(passenger.getFdDefault())) mCbSetdefault.setChecked(true);
        if ("1".equals(passenger.getFdGender())) mRbGenderMale.setChecked(true);
        if ("2".equals(passenger.getFdGender())) mRbGenderFemale.setChecked(true);
        idCardBean.setCardNumber(passenger.getFdIDCardNum());
        passportCardBean.setCardNumber(passenger.getFdPassportNum());
        hkCardBean.setCardNumber(passenger.getFdHKPassportNum());
        // Only the ID card number is shown, matching the starting currentCardType of 1; the other
        // numbers wait in their beans until that type is chosen.
        mEtUserCardNumber.setText(idCardBean.getCardNumber());
        mEtUserBirthday.setText(passenger.getFdBirth());
        mEtUserNationality.setText(passenger.getFdCountry());
        // A birthday that fails to parse as yyyy-MM-dd is only logged. The picker then keeps 1
        // January 1990, while the text box still shows the stored string.
        if (!TextUtils.isEmpty(passenger.getFdBirth())) {
            try {
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                calendar.setTime(format.parse(passenger.getFdBirth()));
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DATE);
            } catch (ParseException e) {
                LogUtil.e("生日格式化错误：" + passenger.getFdBirth());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_right:
                // The visible number is stored first so that checkInput and the request see the
                // latest text; checkInput reports its own failure with a toast.
                setCardNumberValue();
                if (checkInput()) {
                    addPassengerRequest();
                }
                break;
            case R.id.ll_setdefault:
                mCbSetdefault.setChecked(!mCbSetdefault.isChecked());
                break;
            case R.id.ll_user_card_type:
            case R.id.et_user_card_type:
                Bundle bundle = new Bundle();
                // Storing the typed number first lets the chooser receive all three current
                // numbers; "selected" tells it which type is active.
                setCardNumberValue();
                bundle.putInt("selected", currentCardType);
                bundle.putParcelable("idCardBean", idCardBean);
                bundle.putParcelable("passportCardBean", passportCardBean);
                bundle.putParcelable("hkCardBean", hkCardBean);
                Intent intent = new Intent(this, CertificateTypeActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, CHOICE_REQUEST_CODE);
                break;
            case R.id.tv_gender_male:
                mRbGenderMale.setChecked(true);
                break;
            case R.id.tv_gender_female:
                mRbGenderFemale.setChecked(true);
                break;
            case R.id.ll_user_birthday:
            case R.id.et_user_birthday:
                // Opens at the last picked or loaded date; the choice comes back through
                // onDateSet.
                DatePickerDialog mDatePickerDialog = new DatePickerDialog(this, this,year,month,day);
                mDatePickerDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Writes the text box into the bean of currentCardType only. ID numbers are upper-cased with
     * the default locale, so a trailing "x" is stored as "X"; passport and pass numbers are kept
     * as typed.
     */
    private void setCardNumberValue() {
        String cardNumber = mEtUserCardNumber.getText().toString();
        if (currentCardType == 1) {
            idCardBean.setCardNumber(cardNumber.toUpperCase(Locale.getDefault()));
        } else if (currentCardType == 2) {
            passportCardBean.setCardNumber(cardNumber);
        } else if (currentCardType == 3) {
            hkCardBean.setCardNumber(cardNumber);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        // The month is shifted back to 1-based and no field is zero-padded: picking 5 March 1990
        // (monthOfYear 2) gives "1990-3-5".
        mEtUserBirthday.setText(String.format(Locale.getDefault(), "%d-%d-%d", year, monthOfYear + 1, dayOfMonth));
    }

    /**
     * 检查输入内容
     */
    private boolean checkInput() {
        // Rules run in order, and only the first failing one is shown. Email is optional, and an
        // ID card number is checked only when present. A birthday is required whenever a passport
        // or pass number exists, even while the ID card type is on screen.
        boolean isOk = false;
        if (TextUtils.isEmpty(mEtLastnameZh.getText()) || TextUtils.isEmpty(mEtFirstnameZh.getText())) {
            toast("请填写姓名");
        } else if (TextUtils.isEmpty(mEtUserTel.getText())) {
            toast("请填写手机号码");
        } else if (!MyCheckUtil.isMobileNO(mEtUserTel.getText().toString())) {
            toast("手机号码格式不正确");
        } else if (!TextUtils.isEmpty(mEtUserEmail.getText().toString()) && !MyCheckUtil.isEmail(mEtUserEmail.getText().toString())) {
            toast("邮箱格式不正确");
        } else if (!TextUtils.isEmpty(idCardBean.getCardNumber()) && (idCardBean.getCardNumber().length() > 0) && !IDCardUtil.isIDCard(idCardBean.getCardNumber())) {
            toast("身份证号码格式不正确");
        } else if ((!TextUtils.isEmpty(passportCardBean.getCardNumber()) || !TextUtils.isEmpty(hkCardBean.getCardNumber())) && TextUtils.isEmpty(mEtUserBirthday.getText().toString())) {
            toast("请选择出生日期");
        } else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * 发送添加或编辑旅客请求
     */
    private void addPassengerRequest() {
        Map<String, Object> reqParams = new HashMap<>();
        // contactId is set only in edit mode, which pairs with the UpdatePassenger choice below.
        if (mPassenger != null) {
            reqParams.put("contactId", mPassenger.getId());
        }
        reqParams.put("cnFirstName", mEtLastnameZh.getText().toString());
        reqParams.put("cnLastName", mEtFirstnameZh.getText().toString());
        // Names are joined without a separator: the Chinese name is cnFirstName then cnLastName,
        // and the English name is enFirstName then enLastName, so "San" and "Zhang" give
        // "SanZhang".
        reqParams.put("name", mEtLastnameZh.getText().toString() + mEtFirstnameZh.getText().toString());
        reqParams.put("enFirstName", mEtFirstnameEn.getText().toString());
        reqParams.put("enLastName", mEtLastnameEn.getText().toString());
        reqParams.put("english", mEtFirstnameEn.getText().toString() + mEtLastnameEn.getText().toString());
        // 1 is male, 2 is female, and 0 means neither radio is checked; buildFormPassenger uses
        // the same codes as strings.
        reqParams.put("sex", mRbGenderMale.isChecked() ? 1 : (mRbGenderFemale.isChecked() ? 2 : 0));
        reqParams.put("birth", mEtUserBirthday.getText().toString());
        reqParams.put("phone", mEtUserTel.getText().toString());
        reqParams.put("email", mEtUserEmail.getText().toString());
        reqParams.put("default", mCbSetdefault.isChecked() ? 1 : 0);
        reqParams.put("country", mEtUserNationality.getText().toString());

        // Only certificates with a number are sent, in the order ID card, pass, passport. When
        // none has a number, identityInfo is left out entirely.
        List<PassengerCardBean> cardBeanList = new ArrayList<>();
        if (!TextUtils.isEmpty(idCardBean.getCardNumber())) cardBeanList.add(idCardBean);
        if (!TextUtils.isEmpty(hkCardBean.getCardNumber())) cardBeanList.add(hkCardBean);
        if (!TextUtils.isEmpty(passportCardBean.getCardNumber())) cardBeanList.add(passportCardBean);

        if (cardBeanList.size() > 0) {
            reqParams.put("identityInfo", JSON.toJSON(cardBeanList));
        }

        showProgressDialog("正在保存...");
        IMethod method = Account.AddPassenger;
        if (mPassenger != null)
            method = Account.UpdatePassenger;
        post(method,
                reqParams,
                new HttpResponse.Listener() {
                     @Override
                     public void onResponse(ResponseBean response) {
                         hideProgressDialog();
                         // Success needs head code 0 and a non-empty contactId in the body. Code 0
                         // without an id is still reported as a failure, and the screen stays
                         // open.
                         if (response.getHead().getCode() == 0) {
                             JSONObject jsonObject = JSON.parseObject(response.getBody());
                             if (!jsonObject.containsKey("contactId") || TextUtils.isEmpty(jsonObject.getString("contactId"))) {
                                 toast("保存失败，请稍后再试");
                                 return;
                             }
                             toast("保存成功");
                             // The event carries the passenger rebuilt from the form plus the
                             // server's id, not a copy returned by the server; listeners
                             // registered for this tag receive it.
                             PassengerBean addBean = buildFormPassenger();
                             addBean.setId(jsonObject.getString("contactId"));
                             EventBus.getDefault().post(addBean, "com.torverex.zhoubianyou.action.ADD_PASENGER_SUCCESS");
                             finish();
                         } else {
                             // The non-zero code is appended to the message shown to the user.
                             toast("保存失败，请稍后再试 : " + response.getHead().getCode());
                         }
                     }
                 },
                new HttpResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(Exception error) {
                        // The progress dialog is hidden on both the error path and the response
                        // path.
                        hideProgressDialog();
                        toast("保存失败，请稍后再试");
                     }
                }
        );
    }

    @NonNull
    private PassengerBean buildFormPassenger() {
        PassengerBean addBean = new PassengerBean();
        addBean.setFdCnLastName(mEtFirstnameZh.getText().toString());
        addBean.setFdCnFirstName(mEtLastnameZh.getText().toString());
        addBean.setFdName(mEtLastnameZh.getText().toString() + mEtFirstnameZh.getText().toString());
        addBean.setFdEnLastName(mEtLastnameEn.getText().toString());
        addBean.setFdEnFirstName(mEtFirstnameEn.getText().toString());
        addBean.setFdEnglish(mEtFirstnameEn.getText().toString() + mEtLastnameEn.getText().toString());
        addBean.setFdDefault(mCbSetdefault.isChecked() ? "1" : "0");
        addBean.setFdPhone(mEtUserTel.getText().toString());
        // The ID card number is written to both FdIdNumber and FdIDCardNum.
        addBean.setFdIdNumber(idCardBean.getCardNumber());

        addBean.setFdIDCardNum(idCardBean.getCardNumber());
        addBean.setFdHKPassportNum(hkCardBean.getCardNumber());
        addBean.setFdPassportNum(passportCardBean.getCardNumber());

        addBean.setFdGender(mRbGenderMale.isChecked() ? "1" : (mRbGenderFemale.isChecked() ? "2" : "0"));
        addBean.setFdEmail(mEtUserEmail.getText().toString());
        addBean.setFdBirth(mEtUserBirthday.getText().toString());
        addBean.setFdCountry(mEtUserNationality.getText().toString());
        return addBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies with other request codes, and cancelled results, are ignored.
        if (resultCode == RESULT_OK && requestCode == CHOICE_REQUEST_CODE) {
            PassengerCardBean cardBean = data.getParcelableExtra("selectbean");
            if (cardBean != null && !TextUtils.isEmpty(cardBean.getCardType())) {
                // The box shows the returned number, or is cleared if there is none. The returned
                // bean then replaces the stored bean of its type, so a number edited in the
                // chooser is kept.
                if (!TextUtils.isEmpty(cardBean.getCardNumber())) {
                    mEtUserCardNumber.setText(cardBean.getCardNumber());
                } else {
                    mEtUserCardNumber.setText("");
                }
                switch (cardBean.getCardType()) {
                    case "1": // 身份证
                        currentCardType = 1;
                        mEtUserCardType.setText("身份证");
                        idCardBean = cardBean;
                        // Visibility by type: the ID card hides gender, birthday and nationality;
                        // a passport shows all three; a pass shows gender and birthday but hides
                        // nationality. Values in hidden rows are still sent on save.
                        mRgUserGender.setVisibility(View.GONE);
                        mLlUserBirthday.setVisibility(View.GONE);
                        mLlUserNationality.setVisibility(View.GONE);
                        break;
                    case "2": // 护照
                        currentCardType = 2;
                        mEtUserCardType.setText("护照");
                        passportCardBean = cardBean;
                        mRgUserGender.setVisibility(View.VISIBLE);
                        mLlUserBirthday.setVisibility(View.VISIBLE);
                        mLlUserNationality.setVisibility(View.VISIBLE);
                        break;
                    case "3": // 港澳通行证
                        currentCardType = 3;
                        mEtUserCardType.setText("港澳通行证");
                        hkCardBean = cardBean;
                        mRgUserGender.setVisibility(View.VISIBLE);
                        mLlUserBirthday.setVisibility(View.VISIBLE);
                        mLlUserNationality.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // For a new passenger, any non-empty text field triggers the prompt; gender or the default
        // checkbox alone do not. When editing, the form is compared with the original instead.
        if (mPassenger == null) {
            if (!TextUtils.isEmpty(mEtFirstnameZh.getText().toString()) || !TextUtils.isEmpty(mEtLastnameZh.getText().toString()) || !TextUtils.isEmpty(mEtFirstnameEn.getText().toString()) || !TextUtils.isEmpty(mEtLastnameEn.getText().toString())
                    || !TextUtils.isEmpty(mEtUserTel.getText().toString()) || !TextUtils.isEmpty(mEtUserEmail.getText().toString()) || !TextUtils.isEmpty(mEtUserCardNumber.getText().toString())
                    || !TextUtils.isEmpty(mEtUserBirthday.getText().toString()) || !TextUtils.isEmpty(mEtUserNationality.getText().toString())) {
                showTipsDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            if (isDataChanged()) {
                showTipsDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Any field differing from the original counts as changed, including one where the original
     * holds null, since form values other than card numbers are never null. Birthdays are compared
     * as strings, so the same date in another format also counts.
     */
    private boolean isDataChanged() {
        // Stores the visible number first so the comparison sees it; this updates the bean just as
        // saving would.
        setCardNumberValue();
        PassengerBean formBean = buildFormPassenger();

        if (formBean.getFdCnLastName().equals(mPassenger.getFdCnLastName())
                && formBean.getFdCnFirstName().equals(mPassenger.getFdCnFirstName())
                && formBean.getFdEnLastName().equals(mPassenger.getFdEnLastName())
                && formBean.getFdEnFirstName().equals(mPassenger.getFdEnFirstName())
                && formBean.getFdDefault().equals(mPassenger.getFdDefault())
                && formBean.getFdPhone().equals(mPassenger.getFdPhone())
                && TextUtils.equals(formBean.getFdIDCardNum(), mPassenger.getFdIDCardNum())
                && TextUtils.equals(formBean.getFdHKPassportNum(), mPassenger.getFdHKPassportNum())
                && TextUtils.equals(formBean.getFdPassportNum(), mPassenger.getFdPassportNum())
                && formBean.getFdGender().equals(mPassenger.getFdGender())
                && formBean.getFdEmail().equals(mPassenger.getFdEmail())
                && formBean.getFdBirth().equals(mPassenger.getFdBirth())
                && formBean.getFdCountry().equals(mPassenger.getFdCountry())) {
            return false;
        } else {
            return true;
        }
    }

    private void showTipsDialog() {
        // Confirming finishes the screen without saving anything.
        final TipsDialog tipsDialog = new TipsDialog(this);
        tipsDialog.addConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tipsDialog.setContentStr("旅客信息未保存，确定返回？");
        tipsDialog.setCancelStr("否");
        tipsDialog.setOkStr("是");
        tipsDialog.setLayoutGravity(Gravity.CENTER);
        tipsDialog.show();
    }
}
