/*
 * Binds the hotel order detail activity's views by looking each one up by resource id in a given
 * root view and storing it in the activity's fields, then releases them on unbind. The constructor
 * runs the base binding first and then resolves each field. A missing id or a view of the wrong
 * class throws during construction, so the layout must contain all of these ids. unbind() runs the
 * base unbind and then nulls every field set here, so the fields are usable only between the two
 * calls.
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
 * The type parameter lets a subclass of the activity reuse this binding; the same fields are
 * written whichever subclass is passed.
 */
public class HotelOrderDetailActivity_ViewBinding<T extends HotelOrderDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Must run on the main thread. Views are searched in source, not in target, so source must be
   * the inflated root that holds these ids; the quoted "field ..." strings appear only in the
   * exception message when a lookup fails.
   */
  @UiThread
  public HotelOrderDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the found view
    // cannot be cast to the given class, so each field's declared type must accept that class.
    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mActionbarRight = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'mActionbarRight'", IconTextView.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.mLlOrderStateBg = Utils.findRequiredView(source, R.id.ll_order_state_bg, "field 'mLlOrderStateBg'");
    target.mItvOrderStateIcon = Utils.findRequiredViewAsType(source, R.id.itv_order_state_icon, "field 'mItvOrderStateIcon'", IconTextView.class);
    target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
    target.mTvOrderProductName = Utils.findRequiredViewAsType(source, R.id.tv_order_product_name, "field 'mTvOrderProductName'", TextView.class);
    target.mTvOrderUseDate = Utils.findRequiredViewAsType(source, R.id.tv_order_use_date, "field 'mTvOrderUseDate'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvOrderPersonName = Utils.findRequiredViewAsType(source, R.id.tv_order_person_name, "field 'mTvOrderPersonName'", TextView.class);
    target.mTvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'mTvOrderTotalPrice'", TextView.class);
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
    // Holds the ViewStub itself; once a stub is inflated Android removes it from the hierarchy, so
    // this field never points at the inflated content.
    target.mVsOrderGoonPayment = Utils.findRequiredViewAsType(source, R.id.vs_order_goon_payment, "field 'mVsOrderGoonPayment'", ViewStub.class);
    target.mLineOrderDetailDiscount = Utils.findRequiredView(source, R.id.line_order_detail_discount, "field 'mLineOrderDetailDiscount'");
    target.mTvOrderGiftcardMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_giftcard_money, "field 'mTvOrderGiftcardMoney'", TextView.class);
    target.mTvOrderCashbackMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_cashback_money, "field 'mTvOrderCashbackMoney'", TextView.class);
    target.mLlOrderDetailDiscount = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_discount, "field 'mLlOrderDetailDiscount'", LinearLayout.class);
    target.mLlOrderCommentInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_comment_info, "field 'mLlOrderCommentInfo'", LinearLayout.class);
    // The field name and the id differ; the layout must provide btn_order_comment.
    target.mBtnGoComment = Utils.findRequiredViewAsType(source, R.id.btn_order_comment, "field 'mBtnGoComment'", Button.class);
  }

  @Override public void unbind() {
    // The target is read into a local before super.unbind(), so the nulling below still reaches
    // this activity even if the base class clears its own reference.
    T target = this.target;

    super.unbind();

    // Dropping each reference lets the view hierarchy be freed; any use of these fields after
    // unbind sees null.
    target.mActionbarTitle = null;
    target.mActionbarRight = null;
    target.mLlOrderStateBg = null;
    target.mItvOrderStateIcon = null;
    target.mTvOrderState = null;
    target.mTvOrderProductName = null;
    target.mTvOrderUseDate = null;
    target.mTvOrderCount = null;
    target.mTvOrderPersonName = null;
    target.mTvOrderTotalPrice = null;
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
    target.mVsOrderGoonPayment = null;
    target.mLineOrderDetailDiscount = null;
    target.mTvOrderGiftcardMoney = null;
    target.mTvOrderCashbackMoney = null;
    target.mLlOrderDetailDiscount = null;
    target.mLlOrderCommentInfo = null;
    target.mBtnGoComment = null;
  }
}
