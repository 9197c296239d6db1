/*
 * Lets the user enter, edit or just view invoice details, then hands the result back to the screen
 * that opened it through an EventBus post. init() reads an optional InvoiceBean and a read-only
 * flag from the intent, binds listeners, and fills the form and the content picker. On submit,
 * checkInputParams() gates addInvoiceData(): logged-in users post the form to the server and
 * finish on success, while others skip the request and finish at once. Both paths, and the "no
 * invoice needed" action, end in a post under the same ADD_INVOICE_SUCCESS tag. Back presses ask
 * for confirmation whenever any field or the picker holds a value.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.InvoiceBean;
import com.torverex.zhoubianyou.entity.PickerItemBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.util.MyCheckUtil;
import com.torverex.zhoubianyou.widget.ListPickerDialog;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 添加发票信息
 */
public class AddInvoiceActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, ListPickerDialog.PickerItemOnClickListener{
    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;                           //actionbar 标题
    @BindView(R.id.et_invoice_title)
    EditText mEtInvoiceTitle;                           //发票抬头
    @BindView(R.id.et_invoice_content)
    EditText mEtInvoiceContent;                         //开票内容
    @BindView(R.id.itv_invoice_content_arrow)
    IconTextView mItvInvoiceContentArrow;               //开票内容右箭头
    @BindView(R.id.et_invoice_person)
    EditText mEtInvoicePerson;                          //收票人
    @BindView(R.id.et_invoice_address)
    EditText mEtInvoiceAddress;                         //收票地址
    @BindView(R.id.et_invoice_tel)
    EditText mEtInvoiceTel;                             //收票人电话
    @BindView(R.id.ll_invoice_content)
    View mLayoutInvoiceContent;                         //开票内容的根布局
    @BindView(R.id.tv_invoice_unneed)
    TextView mTvUnNeed;                                 //不需要发票
    @BindView(R.id.btn_submit_confirm)
    Button mBtnSubmitConfirm;                           //提交和确认按钮
    @BindView(R.id.fl_submit_confirm)
    FrameLayout mFlSubmitConfirm;                       //提交和确认按钮的根布局

    private InvoiceBean mInvoiceBean;                   //发票数据
    private boolean isReadOnly;                         //发票是否是只读的
    private ListPickerDialog mPickerDialog;             //开票项目选择器对话框
    private List<PickerItemBean> mPickerDatas;          //开票项目选择器的数据
    /**
     * The same text is also written out literally for the empty-title case in checkInputParams().
     */
    private final String TIPS_MESSAGE_FILLINFO = "请完整填写全部信息";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_invoice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Both extras are optional: with no bean the form starts empty and the request id is sent
        // as an empty string; with no flag the screen is editable.
        mInvoiceBean = getIntent().getParcelableExtra("param_invoice_bean");
        isReadOnly = getIntent().getBooleanExtra("param_invoice_readonly", false);

        //初始化view
        initStatusView(true);
        mActionbarTitle.setText("发票信息");
        // The "no invoice needed" option appears only for a user who is not logged in and was
        // passed an existing invoice; it also gets its click listener only in that case.
        if(!isLogined() && null != mInvoiceBean){
            mTvUnNeed.setVisibility(View.VISIBLE);
            mTvUnNeed.setOnClickListener(this);
        }else{
            mTvUnNeed.setVisibility(View.GONE);
        }

        //listener
        mLayoutInvoiceContent.setOnClickListener(this);
        mBtnSubmitConfirm.setOnClickListener(this);
        // The content field and its parent layout share one click branch, so tapping either opens
        // the picker instead of typing.
        mEtInvoiceContent.setOnClickListener(this);
        mEtInvoiceTitle.setOnEditorActionListener(this);
        mEtInvoicePerson.setOnEditorActionListener(this);
        mEtInvoiceAddress.setOnEditorActionListener(this);
        mEtInvoiceTel.setOnEditorActionListener(this);

        //初始化数据
        initDatas();
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        //初始化数据
        mPickerDatas = new ArrayList<>();
        mPickerDatas.add(new PickerItemBean("1", "旅游费"));
        mPickerDatas.add(new PickerItemBean("2", "代订房费"));
        mPickerDatas.add(new PickerItemBean("3", "旅游信息咨询费"));
        mPickerDatas.add(new PickerItemBean("4", "会务费"));
        mPickerDatas.add(new PickerItemBean("5", "代订门票费"));
        // The ids are sent to the server as fdAction, so they must keep their current values; the
        // list runs "1" to "5" and then "7".
        mPickerDatas.add(new PickerItemBean("7", "团费"));

        mPickerDialog = new ListPickerDialog(this);

        mPickerDialog.setDatas(mPickerDatas);
        mPickerDialog.setPickerItemOnClickListener(this);

        //设置数据data
        if(null != mInvoiceBean){
            mEtInvoiceTitle.setText(mInvoiceBean.getFdTitle());
            // Puts the cursor after the prefilled title rather than at its start.
            mEtInvoiceTitle.setSelection(mEtInvoiceTitle.getText().length());
            mEtInvoiceContent.setText(mInvoiceBean.getActionText());
            mEtInvoicePerson.setText(mInvoiceBean.getFdAddressee());
            mEtInvoiceAddress.setText(mInvoiceBean.getFdAddress());
            mEtInvoiceTel.setText(mInvoiceBean.getFdPhone());
            // Seeding the picker with the stored id and label means the content check in
            // checkInputParams() passes without reopening the picker, and getSelectedObj() is
            // non-null for the back-press check.
            mPickerDialog.setSelectedObj(new PickerItemBean(mInvoiceBean.getFdAction(), mInvoiceBean.getActionText()));
        }

        //是否设置只读属性
        if(isReadOnly){
            // The content field is not disabled here; its picker is blocked instead by the
            // isReadOnly check in onClick().
            mEtInvoiceTitle.setEnabled(false);
            mEtInvoicePerson.setEnabled(false);
            mEtInvoiceAddress.setEnabled(false);
            mEtInvoiceTel.setEnabled(false);
            // Hiding the submit row removes the only path to checkInputParams() and
            // addInvoiceData() in read-only mode.
            mFlSubmitConfirm.setVisibility(View.GONE);
            mItvInvoiceContentArrow.setVisibility(View.GONE);
        }else{
            mFlSubmitConfirm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加发票信息
     */
    private void addInvoiceData() {
        final Map<String, Object> reqParams = new HashMap<>();

        // An empty id is sent when no invoice was passed in; the existing id is sent when editing
        // one.
        reqParams.put("id", null == mInvoiceBean ? "" : mInvoiceBean.getId());
        reqParams.put("fdUserID", sp.getString("user_id", ""));
        reqParams.put("fdTitle", mEtInvoiceTitle.getText().toString());             //发票抬头
        // getSelectedObj() is dereferenced without a null check; this relies on checkInputParams()
        // having rejected a missing selection first.
        reqParams.put("fdAction", mPickerDialog.getSelectedObj().getId());        //开票内容
        reqParams.put("fdAddressee", mEtInvoicePerson.getText().toString());        //收票人
        reqParams.put("fdAddress", mEtInvoiceAddress.getText().toString());         //收票地址
        reqParams.put("fdPhone", mEtInvoiceTel.getText().toString());               //电话

        //是否登录
        if(!isLogined()){
            // A user who is not logged in gets no server request; the form is handed back locally
            // through callbackAndFinish().
            callbackAndFinish();
        }else{
            showProgressDialog("提交中...");
            // Disabling the button stops a second submit while the request is in flight; both
            // callbacks enable it again.
            mBtnSubmitConfirm.setEnabled(false);
            //提交发票信息
            post(user.InsertInvoice, reqParams, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    hideProgressDialog();
                    mBtnSubmitConfirm.setEnabled(true);

                    // A head code of 0 counts as success; any other code stays on the screen and
                    // shows that code in the toast.
                    if(response.getHead().getCode() == 0){
                        toast("提交成功");
                        callbackAndFinish();
                    }else{
                        toast("提交失败，请稍后再试 : " + response.getHead().getCode());
                    }
                }
            }, new HttpResponse.ErrorListener() {
                @Override
                public void onErrorResponse(Exception error) {
                    hideProgressDialog();
                    mBtnSubmitConfirm.setEnabled(true);
                    toast("提交失败，请稍后再试");
                }
            });
        }
    }

    /**
     * 回调数据，并且关闭
     */
    private void callbackAndFinish() {
        // A fresh bean is built from the form, not mInvoiceBean, so only the five fields set below
        // reach the receiver.
        InvoiceBean addBean = new InvoiceBean();
        addBean.setFdTitle(mEtInvoiceTitle.getText().toString());                       //发票抬头
        addBean.setFdAction(mPickerDialog.getSelectedObj().getId());                  //开票内容id
        addBean.setFdAddressee(mEtInvoicePerson.getText().toString());                  //收票人
        addBean.setFdAddress(mEtInvoiceAddress.getText().toString());                   //收票地址
        addBean.setFdPhone(mEtInvoiceTel.getText().toString());                         //电话
        // Receivers subscribed under this tag get the bean; the "no invoice needed" branch in
        // onClick() posts an empty bean under the same tag.
        EventBus.getDefault().post(addBean, "com.torverex.zhoubianyou.action.ADD_INVOICE_SUCCESS");
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_invoice_content:       //选择开票内容
            case R.id.et_invoice_content:
                if(!isReadOnly){
                    mPickerDialog.show();
                }
                break;
            case R.id.tv_invoice_unneed:            //不需要发票
                // An empty InvoiceBean is posted so the receiver learns the user chose no invoice;
                // nothing is sent to the server.
                EventBus.getDefault().post(new InvoiceBean(), "com.torverex.zhoubianyou.action.ADD_INVOICE_SUCCESS");
                finish();
                break;
            case R.id.btn_submit_confirm:       //提交或确定
                if(checkInputParams()) {
                    addInvoiceData();
                }
                break;
        }
    }

    /**
     * 校验输入的参数
     * @return 输入是否完整有效
     */
    private boolean checkInputParams() {
        // Checks run top to bottom and stop at the first failure, so only one message appears at a
        // time. For example, with a title typed but no content chosen, the picker opens instead of
        // a toast and the method returns false before the person, address and phone fields are
        // checked.
        if(TextUtils.isEmpty(mEtInvoiceTitle.getText())) {
            toast("请完整填写全部信息");
            return false;
        }else if(null == mPickerDialog.getSelectedObj()){               //开票内容
            mPickerDialog.show();
            return false;
        }else if(TextUtils.isEmpty(mEtInvoicePerson.getText().toString())) {
            toast(TIPS_MESSAGE_FILLINFO);
            return false;
        }else if(TextUtils.isEmpty(mEtInvoiceAddress.getText().toString())) {
            toast(TIPS_MESSAGE_FILLINFO);
            return false;
        }else if(TextUtils.isEmpty(mEtInvoiceTel.getText().toString())) {
            toast(TIPS_MESSAGE_FILLINFO);
            return false;
        }else if(!MyCheckUtil.isMobileNO(mEtInvoiceTel.getText().toString())){
            toast("请填写正确的手机号码");
            return false;
        }
        return true;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (v.getId()){
            case R.id.et_invoice_title:
                // The Next actions move focus title → person → address → phone and skip the
                // content field, which is filled from the picker.
                if(actionId == EditorInfo.IME_ACTION_NEXT){
                    mEtInvoicePerson.requestFocus();
                }
                break;
            case R.id.et_invoice_person:
                if(actionId == EditorInfo.IME_ACTION_NEXT){
                    mEtInvoiceAddress.requestFocus();
                }
                break;
            case R.id.et_invoice_address:
                if(actionId == EditorInfo.IME_ACTION_NEXT){
                    mEtInvoiceTel.requestFocus();
                }
                break;
            case R.id.et_invoice_tel:
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    mEtInvoicePerson.clearFocus();
                }
                break;
        }
        // Returning false leaves the editor action unconsumed, so the default handling for Next
        // and Done still runs after the focus changes above.
        return false;
    }

    @Override
    public void popItemOnClick(PickerItemBean itemBean, int position) {
        if(null != itemBean){
            // Only the displayed label is set here; the id sent to the server is read later from
            // mPickerDialog.getSelectedObj().
            mEtInvoiceContent.setText(itemBean.getContent());
        }
    }

    @Override
    public void onBackPressed() {
        // A read-only screen cannot hold unsaved edits, so it goes back with no prompt.
        if(isReadOnly){             //只读状态，正常返回
            super.onBackPressed();
        }else {                     //非只读状态

            //发票信息编辑为空
            if (TextUtils.isEmpty(mEtInvoiceTitle.getText())
                    && null == mPickerDialog.getSelectedObj()
                    && TextUtils.isEmpty(mEtInvoicePerson.getText().toString())
                    && TextUtils.isEmpty(mEtInvoiceAddress.getText().toString())
                    && TextUtils.isEmpty(mEtInvoiceTel.getText().toString())) {             //正常退出

                // Leaves silently only when every field is empty and nothing is picked. A screen
                // opened with an existing invoice always has a picker selection, so it always
                // reaches the prompt.
                super.onBackPressed();
            } else {
                TipsDialog tipsDialog = new TipsDialog(this);
                tipsDialog.addConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming finishes without posting any EventBus event, so the opener
                        // gets no invoice data.
                        finish();
                    }
                });
                tipsDialog.setContentStr("发票信息未保存，确定返回？");
                tipsDialog.setCancelStr("否");
                tipsDialog.setOkStr("是");
                tipsDialog.setLayoutGravity(Gravity.CENTER);     //居中
                tipsDialog.show();
            }
        }
    }
}
