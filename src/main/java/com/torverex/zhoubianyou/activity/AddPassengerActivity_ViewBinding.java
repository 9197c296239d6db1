/*
 * Binds the add-passenger screen's views into the fields of an AddPassengerActivity and clears
 * them again. The constructor first lets BaseActivity_ViewBinding bind its own views, then looks
 * up each id under the source view and assigns the result to the matching field on the target.
 * Each lookup is required, so ButterKnife's Utils throws if an id is missing from the layout or
 * the view is not of the given class. unbind() is meant to run once, when the activity no longer
 * needs its views, and sets every field bound here back to null.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class AddPassengerActivity_ViewBinding<T extends AddPassengerActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddPassengerActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The quoted field name is used only in the error message that Utils builds when this lookup
    // fails, so it should match the field it fills.
    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mActionbarRight = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'mActionbarRight'", IconTextView.class);
    target.mEtLastnameZh = Utils.findRequiredViewAsType(source, R.id.et_lastname_zh, "field 'mEtLastnameZh'", EditText.class);
    target.mEtFirstnameZh = Utils.findRequiredViewAsType(source, R.id.et_firstname_zh, "field 'mEtFirstnameZh'", EditText.class);
    target.mEtLastnameEn = Utils.findRequiredViewAsType(source, R.id.et_lastname_en, "field 'mEtLastnameEn'", EditText.class);
    target.mEtFirstnameEn = Utils.findRequiredViewAsType(source, R.id.et_firstname_en, "field 'mEtFirstnameEn'", EditText.class);
    target.mEtUserTel = Utils.findRequiredViewAsType(source, R.id.et_user_tel, "field 'mEtUserTel'", EditText.class);
    target.mEtUserEmail = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'mEtUserEmail'", EditText.class);
    // Several inputs are bound together with the LinearLayout row that holds them, such as the
    // default checkbox here and later the card type, birthday and nationality rows, so the
    // activity can reach both the input and its row.
    target.mCbSetdefault = Utils.findRequiredViewAsType(source, R.id.cb_setdefault, "field 'mCbSetdefault'", CheckBox.class);
    target.mLlSetdefault = Utils.findRequiredViewAsType(source, R.id.ll_setdefault, "field 'mLlSetdefault'", LinearLayout.class);
    target.mEtUserCardType = Utils.findRequiredViewAsType(source, R.id.et_user_card_type, "field 'mEtUserCardType'", EditText.class);
    target.mLlUserCardType = Utils.findRequiredViewAsType(source, R.id.ll_user_card_type, "field 'mLlUserCardType'", LinearLayout.class);
    target.mEtUserCardNumber = Utils.findRequiredViewAsType(source, R.id.et_user_card_number, "field 'mEtUserCardNumber'", EditText.class);
    target.mEtUserBirthday = Utils.findRequiredViewAsType(source, R.id.et_user_birthday, "field 'mEtUserBirthday'", EditText.class);
    target.mLlUserBirthday = Utils.findRequiredViewAsType(source, R.id.ll_user_birthday, "field 'mLlUserBirthday'", LinearLayout.class);
    target.mEtUserNationality = Utils.findRequiredViewAsType(source, R.id.et_user_nationality, "field 'mEtUserNationality'", EditText.class);
    // The gender radio buttons and their text labels are bound one by one, apart from the
    // RadioGroup that holds the buttons.
    target.mRbGenderMale = Utils.findRequiredViewAsType(source, R.id.rb_gender_male, "field 'mRbGenderMale'", RadioButton.class);
    target.mTvGenderMale = Utils.findRequiredViewAsType(source, R.id.tv_gender_male, "field 'mTvGenderMale'", TextView.class);
    target.mRbGenderFemale = Utils.findRequiredViewAsType(source, R.id.rb_gender_female, "field 'mRbGenderFemale'", RadioButton.class);
    target.mTvGenderFemale = Utils.findRequiredViewAsType(source, R.id.tv_gender_female, "field 'mTvGenderFemale'", TextView.class);
    target.mRgUserGender = Utils.findRequiredViewAsType(source, R.id.rg_user_gender, "field 'mRgUserGender'", RadioGroup.class);
    target.mLlUserNationality = Utils.findRequiredViewAsType(source, R.id.ll_user_nationality, "field 'mLlUserNationality'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the fields below are cleared
    // on the same activity whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    // Nulling each field drops the activity's references to the views of its layout.
    target.mActionbarTitle = null;
    target.mActionbarRight = null;
    target.mEtLastnameZh = null;
    target.mEtFirstnameZh = null;
    target.mEtLastnameEn = null;
    target.mEtFirstnameEn = null;
    target.mEtUserTel = null;
    target.mEtUserEmail = null;
    target.mCbSetdefault = null;
    target.mLlSetdefault = null;
    target.mEtUserCardType = null;
    target.mLlUserCardType = null;
    target.mEtUserCardNumber = null;
    target.mEtUserBirthday = null;
    target.mLlUserBirthday = null;
    target.mEtUserNationality = null;
    target.mRbGenderMale = null;
    target.mTvGenderMale = null;
    target.mRbGenderFemale = null;
    target.mTvGenderFemale = null;
    target.mRgUserGender = null;
    target.mLlUserNationality = null;
  }
}
