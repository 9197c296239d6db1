/*
 * Runs a top-anchored, full-width dialog for claiming insurance, moving through a start panel, a
 * form panel and a success panel, with a loading overlay above them. The start button slides the
 * form in; the form button validates the fields and, if all pass, shows the overlay and hands the
 * values to the registered OnReceiveInsuranceListener. That listener's owner must then call
 * onReceiveSuccess or onReceiveFail to hide the overlay. Success also slides in the success panel
 * and sets a flag, so later shows keep that panel instead of returning to the start panel.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.IDCardUtil;
import com.torverex.zhoubianyou.util.MyCheckUtil;
import com.torverex.zhoubianyou.util.ToastUtil;

/**
 * 保险领取
 */
public class InsuranceDialog extends Dialog {

    private Context context;

    private View rootView;
    private TextView closeTextView;

    private View startLayout;
    private TextView startTitle;
    private View startReceive;
    private Animation leftInAnim;
    private Animation leftOutAnim;

    private View receiveLayout;
    private EditText receiveName;
    private EditText receiveIdCard;
    private EditText receivePhoneNumber;
    private EditText receiveEmail;
    private RadioGroup genderRadioGroup;
    private View receiveBtn;

    private View loadingLayout;

    private View successLayout;
    private TextView successText;

    /**
     * isInitView keeps updateInfo from touching views before onCreate binds them; isReceiveSuccess
     * is set only by onReceiveSuccess and never cleared here.
     */
    private boolean isInitView = false;
    private boolean isReceiveSuccess = false;

    private OnReceiveInsuranceListener onReceiveInsuranceListener;

    /**
     * Called from the form button only after every field passes validation; the implementer must
     * answer with onReceiveSuccess or onReceiveFail, or the loading overlay stays visible.
     */
    public interface OnReceiveInsuranceListener {
        /**
         * 领取资格
         *
         * @param name 姓名
         * @param gender 性别
         * @param idCardNumber 身份证号
         * @param phoneNumber 手机号
         * @param email 邮箱
         */
        void onReceive(String name, String gender, String idCardNumber, String phoneNumber, String email);
    }

    public InsuranceDialog(Context context) {
        this(context, R.style.TipsDialog);
    }

    public InsuranceDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

        // leftOutAnim moves a panel from its place to one full width left over 500 ms; leftInAnim
        // starts one width right and ends in place, so the incoming panel follows from the right.
        leftOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,-1.0f,Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,0.0f);
        leftOutAnim.setDuration(500);
        leftInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,1.0f,
                Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,0.0f);
        leftInAnim.setDuration(500);
    }

    public void setOnReceiveInsuranceListener(OnReceiveInsuranceListener onReceiveInsuranceListener) {
        this.onReceiveInsuranceListener = onReceiveInsuranceListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup rootGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);

        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_insurance, rootGroup, false);
        setContentView(view);

        rootView = view.findViewById(R.id.insurance_rootview);
        closeTextView = (TextView) view.findViewById(R.id.insurance_close);

        startLayout = view.findViewById(R.id.insurance_startlayout);
        startReceive = view.findViewById(R.id.insurance_startreceive);
        startTitle = (TextView) view.findViewById(R.id.insurance_starttitle);
        startTitle.setText(getStartTitle());

        receiveLayout = view.findViewById(R.id.insurance_receivelayout);
        receiveName = (EditText) view.findViewById(R.id.insurance_receive_name);
        receiveIdCard = (EditText) view.findViewById(R.id.insurance_receive_idcard);
        receivePhoneNumber = (EditText) view.findViewById(R.id.insurance_receive_phonenumber);
        receiveEmail = (EditText) view.findViewById(R.id.insurance_receive_email);
        genderRadioGroup = (RadioGroup) view.findViewById(R.id.insurance_receive_gender);
        receiveBtn = view.findViewById(R.id.insurance_receive_btn);

        loadingLayout = view.findViewById(R.id.insurance_loadinglayout);

        successLayout = view.findViewById(R.id.insurance_successlayout);
        successText = (TextView) view.findViewById(R.id.insurance_successtext);

        startReceive.setOnClickListener(new InsturanceClickListener());
        closeTextView.setOnClickListener(new InsturanceClickListener());
        receiveBtn.setOnClickListener(new InsturanceClickListener());

        receiveEmail.setOnEditorActionListener(new InsuranceEditorAction());
        // Set before updateInfo so that call really updates the views; on the first display show()
        // runs before onCreate, while this is still false, so its updateInfo does nothing.
        isInitView = true;

        setCanceledOnTouchOutside(false);
        updateInfo();

        getWindow().setGravity(Gravity.TOP);

        WindowManager m = getWindow().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width =  dm.widthPixels;
        // Content is pushed down only when the screen exceeds 398dp (373dp plus 25dp), by (height
        // - 398dp)/2 - 75dp; worked in dp, a 700dp screen gives (700 - 398)/2 - 75 = 151 - 75 =
        // 76dp of top padding.
        if (dm.heightPixels-DisplayUtil.dp2px(373)>DisplayUtil.dp2px(25)){
            int paddintTop = (dm.heightPixels-DisplayUtil.dp2px(373+25))/2-DisplayUtil.dp2px(75);
            rootView.setPadding(0,paddintTop,0,0);
        }
        getWindow().setAttributes(p);
        getWindow().setWindowAnimations(R.style.AnimationUpDown);
    }

    /**
     * Checks run in the order name, ID card, phone, email, and only the first failure is toasted;
     * name and email are checked and sent with all spaces removed, ID card and phone as typed.
     * With no listener set, valid input does nothing.
     */
    private void startReceive() {
        if (!MyCheckUtil.isRealName(receiveName.getText().toString().replaceAll(" ", ""))){
            ToastUtil.showShortMessage("请输入正确的姓名");
        }else if(!IDCardUtil.isIDCard(receiveIdCard.getText().toString())){
            ToastUtil.showShortMessage("请输入正确的身份证号");
        }else if(!MyCheckUtil.isMobileNO(receivePhoneNumber.getText().toString())){
            ToastUtil.showShortMessage("请输入正确的手机号");
        }else if(!MyCheckUtil.isEmail(receiveEmail.getText().toString().replaceAll(" ", ""))){
            ToastUtil.showShortMessage("请输入正确的邮箱");
        } else if (onReceiveInsuranceListener != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            // Gender is "1" when the male button is checked and "2" for any other state, including
            // no selection.
            onReceiveInsuranceListener.onReceive(receiveName.getText().toString().replaceAll(" ", ""),
                    genderRadioGroup.getCheckedRadioButtonId() == R.id.insurance_receive_male ? "1" : "2",
                    receiveIdCard.getText().toString(), receivePhoneNumber.getText().toString(),
                    receiveEmail.getText().toString().replaceAll(" ", ""));
        }
    }

    /**
     * After success only the success text is set, since showSuccessView already made that panel
     * visible; otherwise every show returns to the start panel, though typed field values remain.
     */
    private void updateInfo() {
        if (isInitView) {
            if (isReceiveSuccess) {
                successText.setText(context.getString(R.string.insurance_hasreceive));
            } else {
                showStartView();
            }
        }
    }

    @Override
    public void show() {
        updateInfo();
        super.show();
    }

    private void showStartView() {
        startLayout.setVisibility(View.VISIBLE);
        receiveLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
    }

    /**
     * Each animation starts before its visibility change, so the parent keeps drawing the outgoing
     * panel while it slides away after being set GONE.
     */
    private void showReceiveView() {
        startLayout.startAnimation(leftOutAnim);
        startLayout.setVisibility(View.GONE);

        receiveLayout.startAnimation(leftInAnim);
        receiveLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
    }

    /**
     * Only hides the overlay, leaving the form and its values for another attempt; like
     * onReceiveSuccess it needs onCreate to have run, as the views are null before then.
     */
    public void onReceiveFail() {
        loadingLayout.setVisibility(View.GONE);
    }

    public void onReceiveSuccess() {
        isReceiveSuccess = true;
        loadingLayout.setVisibility(View.GONE);
        showSuccessView();
    }

    private void showSuccessView() {
        startLayout.setVisibility(View.GONE);
        receiveLayout.startAnimation(leftOutAnim);
        receiveLayout.setVisibility(View.GONE);

        successLayout.startAnimation(leftInAnim);
        successLayout.setVisibility(View.VISIBLE);
    }

    private Spanned getStartTitle() {
        SpannableString sbs = new SpannableString(context.getString(R.string.insurance_starttitle));
        // Styles the characters at indices 7 and 8 of the title (end index 9 is exclusive); the
        // string must be at least 9 characters or setSpan throws.
        sbs.setSpan(new TextAppearanceSpan(context, R.style.insurance_starttitle), 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sbs;
    }

    private class InsuranceEditorAction implements TextView.OnEditorActionListener {

        /**
         * Returns true for every action, so the editor's default handling of any IME action is
         * suppressed; only DONE also hides the keyboard.
         */
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ContextUtil.hideKeyboard(context, InsuranceDialog.this);
            }
            return true;
        }

    }

    private class InsturanceClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.insurance_close:
                    // The cast requires the dialog to have been built with an Activity context.
                    ContextUtil.safeDismissDialog(InsuranceDialog.this, (Activity) context);
                    break;
                case R.id.insurance_startreceive:
                    showReceiveView();
                    break;
                case R.id.insurance_receive_btn:
                    startReceive();
                    break;
            }
        }

    }
}
