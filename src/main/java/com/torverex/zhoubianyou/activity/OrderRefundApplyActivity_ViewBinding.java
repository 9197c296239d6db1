/*
 * Binds the refund page's ten views into OrderRefundApplyActivity's fields, on top of whatever
 * BaseActivity_ViewBinding binds. The constructor looks each ID up in the source view and assigns
 * it to the matching target field. unbind runs the base unbinding and then sets each of those ten
 * fields back to null so the activity no longer holds the views. Because every lookup is required,
 * the layout containing all ten IDs must already be in the source view when the binding is
 * constructed.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class OrderRefundApplyActivity_ViewBinding<T extends OrderRefundApplyActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public OrderRefundApplyActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Utils.findRequiredViewAsType throws if the ID is absent or the view is not of the given
        // class, and the quoted field name appears in that error message.
        target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
        target.mVsOrderRefundSpotInfo = Utils.findRequiredViewAsType(source, R.id.vs_order_refund_spot_info, "field 'mVsOrderRefundSpotInfo'", ViewStub.class);
        target.mVsOrderRefundTuanInfo = Utils.findRequiredViewAsType(source, R.id.vs_order_refund_tuan_info, "field 'mVsOrderRefundTuanInfo'", ViewStub.class);
        target.mRbtnOrderRefundActive = Utils.findRequiredViewAsType(source, R.id.rbtn_order_refund_active, "field 'mRbtnOrderRefundActive'", AppCompatRadioButton.class);
        target.mRbtnOrderRefundConsult = Utils.findRequiredViewAsType(source, R.id.rbtn_order_refund_consult, "field 'mRbtnOrderRefundConsult'", AppCompatRadioButton.class);
        target.mRgroupOrderRefundType = Utils.findRequiredViewAsType(source, R.id.rgroup_order_refund_type, "field 'mRgroupOrderRefundType'", RadioGroup.class);
        target.mEtOrderRefundReason = Utils.findRequiredViewAsType(source, R.id.et_order_refund_reason, "field 'mEtOrderRefundReason'", EditText.class);
        target.mTvOrderRefundWords = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_words, "field 'mTvOrderRefundWords'", TextView.class);
        target.mBtnOrderRefundSubmit = Utils.findRequiredViewAsType(source, R.id.btn_order_refund_submit, "field 'mBtnOrderRefundSubmit'", Button.class);
        target.mTvOrderRefundTips = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_tips, "field 'mTvOrderRefundTips'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), and its fields are nulled
        // afterwards in the same order they were assigned.
        T target = this.target;

        super.unbind();

        target.mActionbarTitle = null;
        target.mVsOrderRefundSpotInfo = null;
        target.mVsOrderRefundTuanInfo = null;
        target.mRbtnOrderRefundActive = null;
        target.mRbtnOrderRefundConsult = null;
        target.mRgroupOrderRefundType = null;
        target.mEtOrderRefundReason = null;
        target.mTvOrderRefundWords = null;
        target.mBtnOrderRefundSubmit = null;
        target.mTvOrderRefundTips = null;
    }
}
