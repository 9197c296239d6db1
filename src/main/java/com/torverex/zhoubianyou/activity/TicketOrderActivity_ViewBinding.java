/*
 * Wires up the ticket order screen. The constructor finds each required view in the source view
 * and stores it on the target activity. For tappable views it also installs a debounced click
 * listener that calls the matching target method, and it adds a text watcher on the order-number
 * field. Views that carry a listener are also kept in private fields of this binding, because
 * unbind still needs them after the target's fields are cleared. unbind works in two passes: it
 * nulls every target field, then detaches each listener and drops the binding's own reference.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class TicketOrderActivity_ViewBinding<T extends TicketOrderActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These fields hold each view that got a listener, including three views with no target field,
   * so unbind can remove the listener from the same instance it was set on.
   */
  private View llSecurityView;
  private View tvTodayView;
  private View tvTomorrowView;
  private View tvOrderDateView;
  private View etNumView;
  /**
   * Kept so unbind can pass this exact watcher instance to removeTextChangedListener; a new
   * instance would not match, and the old one would stay attached.
   */
  private TextWatcher etNumTextWatcher;
  private View ibPlusView;
  private View ibMinusView;
  private View llGiftCardView;
  private View llCashBackView;
  private View btnSubmitView;
  private View llOrderNotesView;
  private View llConsultPhoneView;
  private View tvMoreDateView;
  private View itvMoreDateView;

  @UiThread
  public TicketOrderActivity_ViewBinding(T target, View source) {
    // Each required lookup throws if its id is absent from the source view or the view is not the
    // named class; the quoted description names the field or method in that error message.
    super(target, source);

    // The target field actionbarLogin is filled from the actionbar_right id.
    target.actionbarLogin = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'actionbarLogin'", IconTextView.class);
    // rootView is fetched as a plain View with no cast, so any view type at that id is accepted.
    target.rootView = Utils.findRequiredView(source, R.id.rootlayout, "field 'rootView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
    // For views that also get a handler, the view is found once as a View, cast for the typed
    // field, and remembered in a binding field before the listener is attached; the same local is
    // reused for each such view below.
    View view = Utils.findRequiredView(source, R.id.ll_security, "field 'llSecurity' and method 'onClickSecurity'");
    target.llSecurity = Utils.castView(view, R.id.ll_security, "field 'llSecurity'", LinearLayout.class);
    llSecurityView = view;
    // The listener calls the handler through the constructor's target parameter, so it keeps the
    // activity reachable until unbind removes it; debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSecurity();
      }
    });
    target.tvConsultPhone = Utils.findRequiredViewAsType(source, R.id.tv_consult_phone, "field 'tvConsultPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onClickToday'");
    target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
    tvTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToday();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tomorrow, "field 'tvTomorrow' and method 'onClickTomorrow'");
    target.tvTomorrow = Utils.castView(view, R.id.tv_tomorrow, "field 'tvTomorrow'", TextView.class);
    tvTomorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTomorrow();
      }
    });
    // tvDate is bound from the tv_order_date id, and its taps go to onClickOrderDate.
    view = Utils.findRequiredView(source, R.id.tv_order_date, "field 'tvDate' and method 'onClickOrderDate'");
    target.tvDate = Utils.castView(view, R.id.tv_order_date, "field 'tvDate'", TextView.class);
    tvOrderDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOrderDate();
      }
    });
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    // The order-number field gets two hooks: a click listener that calls TextClick and a text
    // watcher that forwards edits to onTextChanged.
    view = Utils.findRequiredView(source, R.id.et_order_num, "field 'etNum', method 'TextClick', and method 'onTextChanged'");
    target.etNum = Utils.castView(view, R.id.et_order_num, "field 'etNum'", EditText.class);
    etNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TextClick();
      }
    });
    // Only onTextChanged is forwarded, with just the new text; the start, before and count
    // arguments are dropped, and the before and after callbacks do nothing.
    etNumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etNumTextWatcher);
    view = Utils.findRequiredView(source, R.id.ib_plus, "field 'ibPlus' and method 'onClickPlus'");
    target.ibPlus = Utils.castView(view, R.id.ib_plus, "field 'ibPlus'", ImageButton.class);
    ibPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_minus, "field 'ibMinus' and method 'onClickMinus'");
    target.ibMinus = Utils.castView(view, R.id.ib_minus, "field 'ibMinus'", ImageButton.class);
    ibMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMinus();
      }
    });
    // The display-only views below get no listener, so unbind only nulls them.
    target.tvPriceXNum = Utils.findRequiredViewAsType(source, R.id.tv_price_x_num, "field 'tvPriceXNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvGiftCard = Utils.findRequiredViewAsType(source, R.id.tv_gift_card, "field 'tvGiftCard'", TextView.class);
    target.tvCashBack = Utils.findRequiredViewAsType(source, R.id.tv_cashback, "field 'tvCashBack'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.vsDate = Utils.findRequiredViewAsType(source, R.id.vs_date, "field 'vsDate'", ViewSwitcher.class);
    // layout_YouHui, lineDiscount, giftCardActive and invoiceIcon are stored as plain View with no
    // type check.
    target.layout_YouHui = Utils.findRequiredView(source, R.id.layout_youhui, "field 'layout_YouHui'");
    target.vsYouHui = Utils.findRequiredViewAsType(source, R.id.vs_youhui, "field 'vsYouHui'", ViewSwitcher.class);
    target.youHuiGoLogin = Utils.findRequiredViewAsType(source, R.id.layout_discount_login, "field 'youHuiGoLogin'", LinearLayout.class);
    target.lineDiscount = Utils.findRequiredView(source, R.id.lineview_discount, "field 'lineDiscount'");
    target.youhuiSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_subtitle, "field 'youhuiSubTitle'", TextView.class);
    target.giftCardActive = Utils.findRequiredView(source, R.id.tv_giftcard_active, "field 'giftCardActive'");
    // The gift card and cash-back rows are clickable containers that route taps to the target's
    // handlers; their checkboxes are bound further down as fields only.
    view = Utils.findRequiredView(source, R.id.layout_giftcard, "field 'llGiftCard' and method 'onClickGiftCard'");
    target.llGiftCard = Utils.castView(view, R.id.layout_giftcard, "field 'llGiftCard'", LinearLayout.class);
    llGiftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGiftCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fanxian, "field 'llCashBack' and method 'onClickCashBack'");
    target.llCashBack = Utils.castView(view, R.id.layout_fanxian, "field 'llCashBack'", LinearLayout.class);
    llCashBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCashBack();
      }
    });
    target.giftcardCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_giftcard, "field 'giftcardCheckbox'", CheckBox.class);
    target.cashbackCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_fanxian, "field 'cashbackCheckbox'", CheckBox.class);
    target.tvGiftCardCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_count, "field 'tvGiftCardCount'", TextView.class);
    target.tvCashBackTotal = Utils.findRequiredViewAsType(source, R.id.tv_fanxian_total, "field 'tvCashBackTotal'", TextView.class);
    target.tvCashBackBase = Utils.findRequiredViewAsType(source, R.id.tv_fanxian_base, "field 'tvCashBackBase'", TextView.class);
    target.tvCashBackApp = Utils.findRequiredViewAsType(source, R.id.tv_fanxian_mobile_order, "field 'tvCashBackApp'", TextView.class);
    target.llTourists = Utils.findRequiredViewAsType(source, R.id.ll_tourists, "field 'llTourists'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickBtnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSubmit();
      }
    });
    target.rlMemo = Utils.findRequiredViewAsType(source, R.id.rl_tourist_memo, "field 'rlMemo'", RelativeLayout.class);
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_tourist_memo, "field 'etMemo'", EditText.class);
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.fillorder_invoice_layout, "field 'invoiceLayout'", LinearLayout.class);
    target.invoiceText = Utils.findRequiredViewAsType(source, R.id.fillorder_invoice_text, "field 'invoiceText'", TextView.class);
    target.invoiceIcon = Utils.findRequiredView(source, R.id.fillorder_invoice_icon, "field 'invoiceIcon'");
    // From here on the views are bound to a method only, with no target field set, so the
    // binding's private field is the only reference used to detach the listener later.
    view = Utils.findRequiredView(source, R.id.ll_order_notes, "method 'onClickNotes'");
    llOrderNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotes();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consult_phone, "method 'onClickConsult'");
    llConsultPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConsult();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_date, "method 'onClickMoreDate'");
    tvMoreDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_more_date, "method 'onClickIconMoreDate'");
    itvMoreDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIconMoreDate();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so the fields below can still be
    // nulled even if the base class clears this.target.
    T target = this.target;
    super.unbind();

    // Clearing these lets the released view tree be collected while the activity object lives on;
    // any target code that reads them after unbind sees null.
    target.actionbarLogin = null;
    target.rootView = null;
    target.tvTitle = null;
    target.tvTimeLimit = null;
    target.llSecurity = null;
    target.tvConsultPhone = null;
    target.tvToday = null;
    target.tvTomorrow = null;
    target.tvDate = null;
    target.tvUnitPrice = null;
    target.etNum = null;
    target.ibPlus = null;
    target.ibMinus = null;
    target.tvPriceXNum = null;
    target.tvTotalPrice = null;
    target.tvGiftCard = null;
    target.tvCashBack = null;
    target.tvRealPrice = null;
    target.vsDate = null;
    target.layout_YouHui = null;
    target.vsYouHui = null;
    target.youHuiGoLogin = null;
    target.lineDiscount = null;
    target.youhuiSubTitle = null;
    target.giftCardActive = null;
    target.llGiftCard = null;
    target.llCashBack = null;
    target.giftcardCheckbox = null;
    target.cashbackCheckbox = null;
    target.tvGiftCardCount = null;
    target.tvCashBackTotal = null;
    target.tvCashBackBase = null;
    target.tvCashBackApp = null;
    target.llTourists = null;
    target.btnSubmit = null;
    target.rlMemo = null;
    target.etMemo = null;
    target.invoiceLayout = null;
    target.invoiceText = null;
    target.invoiceIcon = null;

    // Each listener is detached before its binding field is nulled, because the field is the only
    // handle to that view here; swapping the two lines would throw a NullPointerException.
    llSecurityView.setOnClickListener(null);
    llSecurityView = null;
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
    tvTomorrowView.setOnClickListener(null);
    tvTomorrowView = null;
    tvOrderDateView.setOnClickListener(null);
    tvOrderDateView = null;
    ((TextView) etNumView).removeTextChangedListener(etNumTextWatcher);
    // The watcher is removed just before this and then nulled here; the click listener on the same
    // view is cleared next, so both hooks on the number field end up detached.
    etNumTextWatcher = null;
    etNumView.setOnClickListener(null);
    etNumView = null;
    ibPlusView.setOnClickListener(null);
    ibPlusView = null;
    ibMinusView.setOnClickListener(null);
    ibMinusView = null;
    llGiftCardView.setOnClickListener(null);
    llGiftCardView = null;
    llCashBackView.setOnClickListener(null);
    llCashBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    // The three method-only views are detached the same way, through their binding fields.
    llOrderNotesView.setOnClickListener(null);
    llOrderNotesView = null;
    llConsultPhoneView.setOnClickListener(null);
    llConsultPhoneView = null;
    tvMoreDateView.setOnClickListener(null);
    tvMoreDateView = null;
    itvMoreDateView.setOnClickListener(null);
    itvMoreDateView = null;
  }
}
