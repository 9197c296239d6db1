/*
 * Binds the spot-order detail screen's views to fields on a SpotOrderDetailActivity and later
 * releases them. The constructor lets the base binding set itself up first, then looks up each
 * view by resource id inside source and stores it on the target. unbind undoes this by nulling
 * each of those same fields after the base has unbound. The two lists must stay in step: a field
 * looked up in the constructor but left out of unbind keeps the activity holding that view after
 * unbinding.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

/**
 * The type parameter lets one binding class serve SpotOrderDetailActivity or any subclass of it,
 * because it only assigns fields that SpotOrderDetailActivity declares.
 */
public class SpotOrderDetailActivity_ViewBinding<T extends SpotOrderDetailActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Marks the constructor as main-thread only, since it reads the view hierarchy; Android lint
     * flags calls made from other threads.
     */
    @UiThread
    public SpotOrderDetailActivity_ViewBinding(T target, View source) {
        // Runs before the lookups below so the base binding is in place, including the target
        // reference that unbind reads back later.
        super(target, source);

        // Each required lookup searches source for the id and throws an exception naming the
        // quoted field if the view is missing. A layout without any of these ids therefore crashes
        // at bind time instead of leaving a null field. The AsType form also checks that the view
        // found is an instance of the given class.
        target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
        target.mActionbarRight = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'mActionbarRight'", IconTextView.class);
        // Plain findRequiredView does no cast, so the layout may use any view class for this id.
        // It still fails if the id is absent.
        target.mLlOrderStateBg = Utils.findRequiredView(source, R.id.ll_order_state_bg, "field 'mLlOrderStateBg'");
        target.mItvOrderStateIcon = Utils.findRequiredViewAsType(source, R.id.itv_order_state_icon, "field 'mItvOrderStateIcon'", IconTextView.class);
        target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
        target.mTvOrderProductName = Utils.findRequiredViewAsType(source, R.id.tv_order_product_name, "field 'mTvOrderProductName'", TextView.class);
        target.mTvOrderUseDate = Utils.findRequiredViewAsType(source, R.id.tv_order_use_date, "field 'mTvOrderUseDate'", TextView.class);
        target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
        target.mTvOrderPersonName = Utils.findRequiredViewAsType(source, R.id.tv_order_person_name, "field 'mTvOrderPersonName'", TextView.class);
        target.mTvOrderPersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_person_phone, "field 'mTvOrderPersonPhone'", TextView.class);
        target.mTvOrderTaketicketAdress = Utils.findRequiredViewAsType(source, R.id.tv_order_taketicket_adress, "field 'mTvOrderTaketicketAdress'", TextView.class);
        target.mTvOrderTaketicketMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_taketicket_method, "field 'mTvOrderTaketicketMethod'", TextView.class);
        target.mTvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'mTvOrderTotalPrice'", TextView.class);
        target.mTvOrderParkVoucher = Utils.findRequiredViewAsType(source, R.id.tv_order_park_voucher, "field 'mTvOrderParkVoucher'", TextView.class);
        target.mTvOrderParkVoucherSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_order_park_voucher_subtitle, "field 'mTvOrderParkVoucherSubtitle'", TextView.class);
        target.mLlOrderParkVoucher = Utils.findRequiredViewAsType(source, R.id.ll_order_park_voucher, "field 'mLlOrderParkVoucher'", LinearLayout.class);
        target.mLlOrderRefoudDes = Utils.findRequiredViewAsType(source, R.id.ll_order_refoud_des, "field 'mLlOrderRefoudDes'", LinearLayout.class);
        target.mTvOrderAddressProname = Utils.findRequiredViewAsType(source, R.id.tv_order_address_proname, "field 'mTvOrderAddressProname'", TextView.class);
        target.mTvOrderAddressDes = Utils.findRequiredViewAsType(source, R.id.tv_order_address_des, "field 'mTvOrderAddressDes'", TextView.class);
        target.mRlOrderZoneIntroduce = Utils.findRequiredViewAsType(source, R.id.rl_order_zone_introduce, "field 'mRlOrderZoneIntroduce'", RelativeLayout.class);
        target.mLlOrderMap = Utils.findRequiredViewAsType(source, R.id.ll_order_map, "field 'mLlOrderMap'", LinearLayout.class);
        target.mTvOrderContact = Utils.findRequiredViewAsType(source, R.id.tv_order_contact, "field 'mTvOrderContact'", TextView.class);
        target.mLlOrderContact = Utils.findRequiredViewAsType(source, R.id.ll_order_contact, "field 'mLlOrderContact'", LinearLayout.class);
        target.mTvOrderInvoiceIcon = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice_icon, "field 'mTvOrderInvoiceIcon'", TextView.class);
        target.mTvOrderInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice_info, "field 'mTvOrderInvoiceInfo'", TextView.class);
        target.mLlOrderInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_invoice_info, "field 'mLlOrderInvoiceInfo'", LinearLayout.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        target.mTvOrderCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_order_createtime, "field 'mTvOrderCreatetime'", TextView.class);
        // Only the ViewStub placeholder is bound here. Views it inflates later are not reached
        // through this binding and must be found by other code.
        target.mVsOrderGoonPayment = Utils.findRequiredViewAsType(source, R.id.vs_order_goon_payment, "field 'mVsOrderGoonPayment'", ViewStub.class);
        // The lookups are independent searches by id, so their order does not matter. A new
        // binding only needs one matching line here and one in unbind.
        target.mTvShowOnlyParkVoucher = Utils.findRequiredViewAsType(source,R.id.tv_showonly_order_park_voucher,"field 'mTvShowOnlyParkVoucher'",TextView.class);
        target.mItvParkVoucherArrow = Utils.findRequiredViewAsType(source,R.id.itv_order_park_voucher_arrow,"field 'mItvParkVoucherArrow'",IconTextView.class);
        // Bound as a plain View with no type check, like the state background above, so any view
        // class in the layout fits.
        target.mLineOrderDetailDiscount = Utils.findRequiredView(source,R.id.line_order_detail_discount,"field 'mLineOrderDetailDiscount'");
        target.mTvOrderGiftcardMoney = Utils.findRequiredViewAsType(source,R.id.tv_order_giftcard_money,"field 'mTvOrderGiftcardMoney'",TextView.class);
        target.mTvOrderCashbackMoney = Utils.findRequiredViewAsType(source,R.id.tv_order_cashback_money,"field 'mTvOrderCashbackMoney'",TextView.class);
        target.mLlOrderDetailDiscount = Utils.findRequiredViewAsType(source,R.id.ll_order_detail_discount,"field 'mLlOrderDetailDiscount'",LinearLayout.class);
        target.mLlOrderCommentInfo = Utils.findRequiredViewAsType(source,R.id.ll_order_comment_info,"field 'mLlOrderCommentInfo'", LinearLayout.class);
        target.mTvOrderPersonShowText = Utils.findRequiredViewAsType(source,R.id.tv_order_person_showtext,"field 'mTvOrderPersonShowText'",TextView.class);
        // Last lookup. Missing or wrongly typed views all throw before the constructor returns, so
        // the target is never left with some of these fields bound and others not.
        target.mBtnGoComment = Utils.findRequiredViewAsType(source,R.id.btn_order_comment,"field 'mBtnGoComment'",Button.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the nulling below still has
        // the activity whatever the base does with its own reference.
        T target = this.target;
        super.unbind();

        // Setting each field to null drops the activity's hold on the view tree so the views can
        // be garbage-collected. Activity code that reads these fields after unbind will get null.
        target.mActionbarTitle = null;
        target.mActionbarRight = null;
        target.mLlOrderStateBg = null;
        target.mItvOrderStateIcon = null;
        target.mTvOrderState = null;
        target.mTvOrderProductName = null;
        target.mTvOrderUseDate = null;
        target.mTvOrderCount = null;
        target.mTvOrderPersonName = null;
        target.mTvOrderPersonPhone = null;
        target.mTvOrderTaketicketAdress = null;
        target.mTvOrderTaketicketMethod = null;
        target.mTvOrderTotalPrice = null;
        target.mTvOrderParkVoucher = null;
        target.mTvOrderParkVoucherSubtitle = null;
        target.mLlOrderParkVoucher = null;
        target.mLlOrderRefoudDes = null;
        target.mTvOrderAddressProname = null;
        target.mTvOrderAddressDes = null;
        target.mRlOrderZoneIntroduce = null;
        target.mLlOrderMap = null;
        target.mTvOrderContact = null;
        target.mLlOrderContact = null;
        target.mTvOrderInvoiceIcon = null;
        target.mTvOrderInvoiceInfo = null;
        target.mLlOrderInvoiceInfo = null;
        target.mTvOrderNumber = null;
        target.mTvOrderCreatetime = null;
        // The stub reference is cleared like the others, even if it has already been inflated.
        target.mVsOrderGoonPayment = null;
        target.mTvShowOnlyParkVoucher = null;
        target.mItvParkVoucherArrow = null;
        target.mLineOrderDetailDiscount = null;
        target.mTvOrderGiftcardMoney = null;
        target.mTvOrderCashbackMoney = null;
        target.mLlOrderDetailDiscount = null;
        target.mLlOrderCommentInfo = null;
        target.mTvOrderPersonShowText = null;
        target.mBtnGoComment = null;
    }
}
