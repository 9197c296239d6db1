/*
 * Binds the order detail screen's views to fields of TuanOrderDetailActivity and clears them on
 * unbind, in the same way as the other generated bindings. The constructor defers to
 * BaseActivity_ViewBinding first, then resolves each id through ButterKnife's Utils, which throws
 * IllegalStateException when a view is missing or has the wrong class. unbind reverses exactly the
 * assignments the constructor made, field for field.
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
 * The generic bound T lets subclasses of TuanOrderDetailActivity reuse this binding. The target
 * unbind clears is read through the field inherited from the base binding.
 */
public class TuanOrderDetailActivity_ViewBinding<T extends TuanOrderDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public TuanOrderDetailActivity_ViewBinding(T target, View source) {
    // The base constructor must come first in Java, so its own assignments on target are done
    // before this class's lookups.
    super(target, source);

    // Each lookup passes the field name as text only for the exception message. The class argument
    // is what is actually checked against the view found.
    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mActionbarRight = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'mActionbarRight'", IconTextView.class);
    // This one is bound without a class argument, so any View type at this id is accepted and only
    // its presence is checked. The same holds for the two line views further down.
    target.mLlOrderStateBg = Utils.findRequiredView(source, R.id.ll_order_state_bg, "field 'mLlOrderStateBg'");
    target.mItvOrderStateIcon = Utils.findRequiredViewAsType(source, R.id.itv_order_state_icon, "field 'mItvOrderStateIcon'", IconTextView.class);
    target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
    target.mTvOrderExpires = Utils.findRequiredViewAsType(source, R.id.tv_order_expires, "field 'mTvOrderExpires'", TextView.class);
    // Three LinearLayout containers are bound here for tickets, bespeak records and tuan info. The
    // cast check requires the layout to declare LinearLayout (or a subclass) at each id.
    target.mLlOrderTuanTickets = Utils.findRequiredViewAsType(source, R.id.ll_order_tuan_tickets, "field 'mLlOrderTuanTickets'", LinearLayout.class);
    target.mLlOrderBespeakRecord = Utils.findRequiredViewAsType(source, R.id.ll_order_bespeak_record, "field 'mLlOrderBespeakRecord'", LinearLayout.class);
    target.mLlOrderTuanInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_tuan_info, "field 'mLlOrderTuanInfo'", LinearLayout.class);
    target.mTvOrderProductZoneName = Utils.findRequiredViewAsType(source, R.id.tv_order_product_zone_name, "field 'mTvOrderProductZoneName'", TextView.class);
    target.mTvOrderProductName = Utils.findRequiredViewAsType(source, R.id.tv_order_product_name, "field 'mTvOrderProductName'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvOrderPersonName = Utils.findRequiredViewAsType(source, R.id.tv_order_person_name, "field 'mTvOrderPersonName'", TextView.class);
    target.mTvOrderPersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_person_phone, "field 'mTvOrderPersonPhone'", TextView.class);
    target.mTvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'mTvOrderTotalPrice'", TextView.class);
    target.mTvOrderAddressProname = Utils.findRequiredViewAsType(source, R.id.tv_order_address_proname, "field 'mTvOrderAddressProname'", TextView.class);
    target.mTvOrderAddressDes = Utils.findRequiredViewAsType(source, R.id.tv_order_address_des, "field 'mTvOrderAddressDes'", TextView.class);
    target.mRlOrderZoneIntroduce = Utils.findRequiredViewAsType(source, R.id.rl_order_zone_introduce, "field 'mRlOrderZoneIntroduce'", RelativeLayout.class);
    target.mLlOrderMap = Utils.findRequiredViewAsType(source, R.id.ll_order_map, "field 'mLlOrderMap'", LinearLayout.class);
    target.mTvOrderContact = Utils.findRequiredViewAsType(source, R.id.tv_order_contact, "field 'mTvOrderContact'", TextView.class);
    target.mLlOrderContact = Utils.findRequiredViewAsType(source, R.id.ll_order_contact, "field 'mLlOrderContact'", LinearLayout.class);
    target.mTvOrderProductExplain = Utils.findRequiredViewAsType(source, R.id.tv_order_product_explain, "field 'mTvOrderProductExplain'", TextView.class);
    target.mTvOrderInvoiceIcon = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice_icon, "field 'mTvOrderInvoiceIcon'", TextView.class);
    target.mTvOrderInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice_info, "field 'mTvOrderInvoiceInfo'", TextView.class);
    target.mLlOrderInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_invoice_info, "field 'mLlOrderInvoiceInfo'", LinearLayout.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_order_createtime, "field 'mTvOrderCreatetime'", TextView.class);
    target.mBtnOrderBespeak = Utils.findRequiredViewAsType(source, R.id.btn_order_bespeak, "field 'mBtnOrderBespeak'", Button.class);
    // The field receives the ViewStub object itself, not the layout it will inflate. After
    // ViewStub.inflate() replaces the stub in the hierarchy, this field still refers to the stub.
    target.mVsOrderGoonPayment = Utils.findRequiredViewAsType(source, R.id.vs_order_goon_payment, "field 'mVsOrderGoonPayment'", ViewStub.class);
    // These two divider views are untyped lookups, which is enough for callers that only need
    // plain View operations on them.
    target.mLineOrderBespeakRecordTop = Utils.findRequiredView(source, R.id.line_order_bespeak_record_top, "field 'mLineOrderBespeakRecordTop'");
    target.mLineOrderDetailDiscount = Utils.findRequiredView(source, R.id.line_order_detail_discount, "field 'mLineOrderDetailDiscount'");
    target.mTvOrderGiftcardMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_giftcard_money, "field 'mTvOrderGiftcardMoney'", TextView.class);
    target.mTvOrderCashbackMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_cashback_money, "field 'mTvOrderCashbackMoney'", TextView.class);
    target.mLlOrderDetailDiscount = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_discount, "field 'mLlOrderDetailDiscount'", LinearLayout.class);
    target.mTvOrderUseExplain = Utils.findRequiredViewAsType(source, R.id.tv_order_use_explain, "field 'mTvOrderUseExplain'", TextView.class);
    target.mLlOrderCommentInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_comment_info, "field 'mLlOrderCommentInfo'", LinearLayout.class);
    // The field name does not follow its id, which is btn_order_comment. Renaming that id in the
    // layout means editing this line.
    target.mBtnGoComment = Utils.findRequiredViewAsType(source, R.id.btn_order_comment, "field 'mBtnGoComment'", Button.class);
  }

  /**
   * Releases every view reference set in the constructor, so the activity does not keep this
   * layout reachable after unbinding. Fields read after this return null.
   */
  @Override
  public void unbind() {
    // The local copy keeps the target reference for the nulling below, regardless of what
    // super.unbind() does to the inherited field.
    T target = this.target;
    super.unbind();

    // These 37 assignments match the 37 lookups in the constructor. A binding added above without
    // a matching null here would outlive unbind.
    target.mActionbarTitle = null;
    target.mActionbarRight = null;
    target.mLlOrderStateBg = null;
    target.mItvOrderStateIcon = null;
    target.mTvOrderState = null;
    target.mTvOrderExpires = null;
    target.mLlOrderTuanTickets = null;
    target.mLlOrderBespeakRecord = null;
    target.mLlOrderTuanInfo = null;
    target.mTvOrderProductZoneName = null;
    target.mTvOrderProductName = null;
    target.mTvOrderCount = null;
    target.mTvOrderPersonName = null;
    target.mTvOrderPersonPhone = null;
    target.mTvOrderTotalPrice = null;
    target.mTvOrderAddressProname = null;
    target.mTvOrderAddressDes = null;
    target.mRlOrderZoneIntroduce = null;
    target.mLlOrderMap = null;
    target.mTvOrderContact = null;
    target.mLlOrderContact = null;
    target.mTvOrderProductExplain = null;
    target.mTvOrderInvoiceIcon = null;
    target.mTvOrderInvoiceInfo = null;
    target.mLlOrderInvoiceInfo = null;
    target.mTvOrderNumber = null;
    target.mTvOrderCreatetime = null;
    target.mBtnOrderBespeak = null;
    target.mVsOrderGoonPayment = null;
    target.mLineOrderBespeakRecordTop = null;
    target.mLineOrderDetailDiscount = null;
    target.mTvOrderGiftcardMoney = null;
    target.mTvOrderCashbackMoney = null;
    target.mLlOrderDetailDiscount = null;
    target.mTvOrderUseExplain = null;
    target.mLlOrderCommentInfo = null;
    target.mBtnGoComment = null;
  }
}
