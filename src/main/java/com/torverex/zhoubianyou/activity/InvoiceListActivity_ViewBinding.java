/*
 * Binds InvoiceListActivity's title, edit toggle, list, add button and no-data ViewStub to views
 * found by id in the source view. Each lookup is required and type-checked. unbind sets all five
 * fields back to null after the base binding has been unbound.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class InvoiceListActivity_ViewBinding<T extends InvoiceListActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public InvoiceListActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
        target.mActionbarRight = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'mActionbarRight'", IconTextView.class);
        target.mLvInvoiceMain = Utils.findRequiredViewAsType(source, R.id.lv_invoice_main, "field 'mLvInvoiceMain'", ListView.class);
        target.mBtnInvoiceAdd = Utils.findRequiredViewAsType(source, R.id.btn_invoice_add, "field 'mBtnInvoiceAdd'", Button.class);
        // The stub itself is bound, not its layout, so the activity inflates the empty-state view
        // later from this field.
        target.mVsNoData = Utils.findRequiredViewAsType(source, R.id.vs_invoice_nodate, "field 'mVsNoData'", ViewStub.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind, so the fields below are cleared on
        // that same object afterwards.
        T target = this.target;

        super.unbind();
        target.mActionbarTitle = null;
        target.mActionbarRight = null;
        target.mLvInvoiceMain = null;
        target.mBtnInvoiceAdd = null;
        target.mVsNoData = null;
    }
}
