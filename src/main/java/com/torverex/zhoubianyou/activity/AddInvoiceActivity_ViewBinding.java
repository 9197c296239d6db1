/*
 * Binds the invoice screen's views to the fields of AddInvoiceActivity and nulls them again on
 * unbind. The constructor resolves each id in the source view after the base binding runs, and
 * unbind() clears the same fields after the base unbind. Every lookup is required, so a missing or
 * wrongly typed view makes binding fail instead of leaving a field null.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class AddInvoiceActivity_ViewBinding<T extends AddInvoiceActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public AddInvoiceActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Throws if the id is absent or the view is not the named class; the quoted field name
        // only appears in that error message.
        target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
        target.mEtInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'mEtInvoiceTitle'", EditText.class);
        target.mEtInvoiceContent = Utils.findRequiredViewAsType(source, R.id.et_invoice_content, "field 'mEtInvoiceContent'", EditText.class);
        target.mItvInvoiceContentArrow = Utils.findRequiredViewAsType(source, R.id.itv_invoice_content_arrow, "field 'mItvInvoiceContentArrow'", IconTextView.class);
        target.mEtInvoicePerson = Utils.findRequiredViewAsType(source, R.id.et_invoice_person, "field 'mEtInvoicePerson'", EditText.class);
        target.mEtInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.et_invoice_address, "field 'mEtInvoiceAddress'", EditText.class);
        target.mEtInvoiceTel = Utils.findRequiredViewAsType(source, R.id.et_invoice_tel, "field 'mEtInvoiceTel'", EditText.class);
        // This lookup has no type check or cast, because the content row is only used as a plain
        // View for click handling.
        target.mLayoutInvoiceContent = Utils.findRequiredView(source, R.id.ll_invoice_content, "field 'mLayoutInvoiceContent'");
        target.mTvUnNeed = Utils.findRequiredViewAsType(source, R.id.tv_invoice_unneed, "field 'mTvUnNeed'", TextView.class);
        target.mBtnSubmitConfirm = Utils.findRequiredViewAsType(source, R.id.btn_submit_confirm, "field 'mBtnSubmitConfirm'", Button.class);
        target.mFlSubmitConfirm = Utils.findRequiredViewAsType(source, R.id.fl_submit_confirm, "field 'mFlSubmitConfirm'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Held in a local before super.unbind() runs, so the clearing below does not depend on the
        // inherited field afterwards.
        T target = this.target;

        super.unbind();

        // After these assignments any use of the activity's view fields throws a
        // NullPointerException, so no listener or callback should touch them once unbound.
        target.mActionbarTitle = null;
        target.mEtInvoiceTitle = null;
        target.mEtInvoiceContent = null;
        target.mItvInvoiceContentArrow = null;
        target.mEtInvoicePerson = null;
        target.mEtInvoiceAddress = null;
        target.mEtInvoiceTel = null;
        target.mLayoutInvoiceContent = null;
        target.mTvUnNeed = null;
        target.mBtnSubmitConfirm = null;
        target.mFlSubmitConfirm = null;
    }
}
