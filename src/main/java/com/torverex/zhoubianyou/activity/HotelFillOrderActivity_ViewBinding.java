/*
 * Connects HotelFillOrderActivity's order-form view fields to views in the inflated layout and
 * detaches them on unbind. The constructor calls the parent binding, then resolves each field
 * through ButterKnife's required lookups. These throw an IllegalStateException naming the field
 * when the id is absent or the view has the wrong class. The lookups write the activity's fields
 * directly, so the field names and declared types here must match that class. unbind() nulls each
 * field assigned in the constructor, in the same order.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.widget.FlowLayout;

public class HotelFillOrderActivity_ViewBinding<T extends HotelFillOrderActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The parent constructor binds first. A missing id anywhere below aborts the binding with an
   * exception, and the fields assigned before that point stay set.
   */
  @UiThread
  public HotelFillOrderActivity_ViewBinding(T target, View source) {
    super(target, source);

    // actionbar_right is checked against the project's IconTextView, so the layout must declare
    // that class or a subclass of it, or the typed lookup throws.
    target.actionbarRightTv = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'actionbarRightTv'", IconTextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_main, "field 'mScrollView'", ScrollView.class);
    target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'productNameTextView'", TextView.class);
    // Both ViewStubs are bound while still uninflated. Once a stub is inflated it removes itself
    // from the hierarchy, so these fields then point at detached stubs, and the inflated content
    // has to be reached another way.
    target.formViewStub1 = Utils.findRequiredViewAsType(source, R.id.input_form_viewstub1, "field 'formViewStub1'", ViewStub.class);
    target.formViewStub2 = Utils.findRequiredViewAsType(source, R.id.input_form_viewstub2, "field 'formViewStub2'", ViewStub.class);
    // Untyped lookups like this one return a plain View, so no class check is made and the layout
    // may use any View type under this id.
    target.buyNoticeView = Utils.findRequiredView(source, R.id.layout_bug_notice, "field 'buyNoticeView'");
    target.selectMoreDateLayout = Utils.findRequiredViewAsType(source, R.id.layout_select_more_date, "field 'selectMoreDateLayout'", RelativeLayout.class);
    // The minus and plus Buttons and the count EditText are only found here. This binding attaches
    // no listeners, so any link between them comes from the activity.
    target.minusBtn = Utils.findRequiredViewAsType(source, R.id.ib_minus, "field 'minusBtn'", Button.class);
    target.plusBtn = Utils.findRequiredViewAsType(source, R.id.ib_plus, "field 'plusBtn'", Button.class);
    // Each description string feeds only the exception message, so it must repeat the field name
    // as declared for the error to point at the right field.
    target.numberEidt = Utils.findRequiredViewAsType(source, R.id.et_order_num, "field 'numberEidt'", EditText.class);
    target.showDateTextView = Utils.findRequiredViewAsType(source, R.id.tv_fillorder_date, "field 'showDateTextView'", TextView.class);
    target.moreDateIconTextView = Utils.findRequiredViewAsType(source, R.id.itv_more_date, "field 'moreDateIconTextView'", IconTextView.class);
    target.useGiftCardView = Utils.findRequiredView(source, R.id.layout_giftcard, "field 'useGiftCardView'");
    target.useFanXianView = Utils.findRequiredView(source, R.id.layout_fanxian, "field 'useFanXianView'");
    target.fanxianTotal = Utils.findRequiredViewAsType(source, R.id.tv_fanxian_total, "field 'fanxianTotal'", TextView.class);
    target.fanxianBaseTextView = Utils.findRequiredViewAsType(source, R.id.tv_fanxian_base, "field 'fanxianBaseTextView'", TextView.class);
    target.fanxianMobileTextView = Utils.findRequiredViewAsType(source, R.id.tv_fanxian_mobile_order, "field 'fanxianMobileTextView'", TextView.class);
    // The two CheckBoxes are bound without listeners, like every view in this binding. Their
    // checked state is read and handled by the activity.
    target.giftCardCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_giftcard, "field 'giftCardCheckBox'", CheckBox.class);
    target.callBackCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_fanxian, "field 'callBackCheckBox'", CheckBox.class);
    target.totalPriceText = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalPriceText'", TextView.class);
    target.callbackPriceTitleText = Utils.findRequiredViewAsType(source, R.id.tv_callback_price_title, "field 'callbackPriceTitleText'", TextView.class);
    target.callbackPriceText = Utils.findRequiredViewAsType(source, R.id.tv_callback_price, "field 'callbackPriceText'", TextView.class);
    target.realityPayPriceText = Utils.findRequiredViewAsType(source, R.id.tv_reality_pay_price, "field 'realityPayPriceText'", TextView.class);
    target.payPriceText = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'payPriceText'", TextView.class);
    target.roomAndNightNumText = Utils.findRequiredViewAsType(source, R.id.tv_room_and_night_number, "field 'roomAndNightNumText'", TextView.class);
    target.serviceCallLayout = Utils.findRequiredView(source, R.id.layout_service_call, "field 'serviceCallLayout'");
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_subimit_order, "field 'submitBtn'", Button.class);
    // datesLayout is typed as the project's FlowLayout, so a layout declaring any other ViewGroup
    // under layout_dates fails the type check at bind time.
    target.datesLayout = Utils.findRequiredViewAsType(source, R.id.layout_dates, "field 'datesLayout'", FlowLayout.class);
    target.addDateBtn = Utils.findRequiredViewAsType(source, R.id.btn_add_date, "field 'addDateBtn'", Button.class);
    target.nightNumText = Utils.findRequiredViewAsType(source, R.id.tv_night_number, "field 'nightNumText'", TextView.class);
    target.roomNumText = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'roomNumText'", TextView.class);
    target.tuanUnitPriceText = Utils.findRequiredViewAsType(source, R.id.tv_tuan_unit_price, "field 'tuanUnitPriceText'", TextView.class);
    target.cleanDateText = Utils.findRequiredViewAsType(source, R.id.itv_clean_date, "field 'cleanDateText'", IconTextView.class);
    target.totalFanxianView = Utils.findRequiredView(source, R.id.layout_fanxian_total, "field 'totalFanxianView'");
    target.totalFanxianBottomLine = Utils.findRequiredView(source, R.id.line_fanxian_total_bottom, "field 'totalFanxianBottomLine'");
    target.giftCardCountText = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_count, "field 'giftCardCountText'", TextView.class);
    target.rzbzView = Utils.findRequiredView(source, R.id.ll_security, "field 'rzbzView'");
    target.selectedView = Utils.findRequiredView(source, R.id.layout_select_date, "field 'selectedView'");
    target.discountLoginView = Utils.findRequiredView(source, R.id.layout_discount_login, "field 'discountLoginView'");
    target.discountSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_subtitle, "field 'discountSubTitle'", TextView.class);
    target.discountLineView = Utils.findRequiredView(source, R.id.lineview_discount, "field 'discountLineView'");
    target.giftActiveText = Utils.findRequiredViewAsType(source, R.id.tv_giftcard_active, "field 'giftActiveText'", TextView.class);
    // invoiceLayout and invoiceText are typed lookups, while invoiceIcon next to them is untyped
    // and may be any View.
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.fillorder_invoice_layout, "field 'invoiceLayout'", LinearLayout.class);
    target.invoiceText = Utils.findRequiredViewAsType(source, R.id.fillorder_invoice_text, "field 'invoiceText'", TextView.class);
    target.invoiceIcon = Utils.findRequiredView(source, R.id.fillorder_invoice_icon, "field 'invoiceIcon'");
    target.mTvRefundExplain = Utils.findRequiredViewAsType(source, R.id.tv_refund_explain, "field 'mTvRefundExplain'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the nulling below still has the activity even if the
    // parent clears this.target.
    T target = this.target;
    super.unbind();

    // Dropping these references lets the view tree be collected once the activity is torn down.
    // Any read of these fields after unbind yields null.
    target.actionbarRightTv = null;
    target.mScrollView = null;
    target.productNameTextView = null;
    target.formViewStub1 = null;
    target.formViewStub2 = null;
    target.buyNoticeView = null;
    target.selectMoreDateLayout = null;
    target.minusBtn = null;
    target.plusBtn = null;
    target.numberEidt = null;
    target.showDateTextView = null;
    target.moreDateIconTextView = null;
    target.useGiftCardView = null;
    target.useFanXianView = null;
    target.fanxianTotal = null;
    target.fanxianBaseTextView = null;
    target.fanxianMobileTextView = null;
    target.giftCardCheckBox = null;
    target.callBackCheckBox = null;
    target.totalPriceText = null;
    target.callbackPriceTitleText = null;
    target.callbackPriceText = null;
    target.realityPayPriceText = null;
    target.payPriceText = null;
    target.roomAndNightNumText = null;
    target.serviceCallLayout = null;
    target.submitBtn = null;
    target.datesLayout = null;
    target.addDateBtn = null;
    target.nightNumText = null;
    target.roomNumText = null;
    target.tuanUnitPriceText = null;
    target.cleanDateText = null;
    target.totalFanxianView = null;
    target.totalFanxianBottomLine = null;
    target.giftCardCountText = null;
    target.rzbzView = null;
    target.selectedView = null;
    target.discountLoginView = null;
    target.discountSubTitle = null;
    target.discountLineView = null;
    target.giftActiveText = null;
    target.invoiceLayout = null;
    target.invoiceText = null;
    target.invoiceIcon = null;
    target.mTvRefundExplain = null;
  }
}
