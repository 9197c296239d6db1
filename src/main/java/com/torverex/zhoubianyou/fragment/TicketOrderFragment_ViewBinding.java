/*
 * Binds the ticket order form of a TicketOrderFragment. It looks up views by id into fields of the
 * fragment and routes clicks, plus edits to the quantity field, to the fragment's handler methods.
 * Each view given a listener is also kept in a private field of this binding. That includes four
 * views with no field on the target: order notes, consult phone, and the more-date text and icon.
 * unbind calls the superclass, nulls the target fields, then detaches every click listener and the
 * text watcher and drops the kept views, so it must follow a completed constructor.
 */
package com.torverex.zhoubianyou.fragment;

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
import com.torverex.zhoubianyou.commons.BaseFragment_ViewBinding;

/**
 * Unlike a plain field binding, this class owns state: the views it attached listeners to and the
 * quantity watcher. unbind uses these to undo the registrations.
 */
public class TicketOrderFragment_ViewBinding<T extends TicketOrderFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Kept here because unbind nulls target.llSecurity before it detaches listeners, and the
   * listener still has to be cleared on this exact view.
   */
  private View llSecurityView;

  private View tvTodayView;

  private View tvTomorrowView;

  private View tvDateView;

  private View etNumView;
  /**
   * Stored because removeTextChangedListener removes only the instance that was registered. A
   * fresh watcher passed at unbind would leave this one attached.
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

  /**
   * target is final so the anonymous listeners can capture it. Each view therefore references the
   * fragment until unbind detaches the listener.
   */
  @UiThread
  public TicketOrderFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused for every view that also gets a handler. The view is found untyped, then castView
    // checks its class against the same id. The description names both the field and the method so
    // a missing id says what depended on it.
    View view;
    target.rootView = Utils.findRequiredView(source, R.id.rootlayout, "field 'rootView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_security, "field 'llSecurity' and method 'onClickSecurity'");
    target.llSecurity = Utils.castView(view, R.id.ll_security, "field 'llSecurity'", LinearLayout.class);
    llSecurityView = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive before it re-enables
    // itself on a later main-thread pass, so a quick double tap calls onClickSecurity once. The
    // same holds for every other click handler in this constructor.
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
    // The order date text is bound as tvDate, but its id is tv_order_date. The handler is
    // onClickOrderDate.
    view = Utils.findRequiredView(source, R.id.tv_order_date, "field 'tvDate' and method 'onClickOrderDate'");
    target.tvDate = Utils.castView(view, R.id.tv_order_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOrderDate();
      }
    });
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    // The quantity field gets two registrations, a click handler and a text watcher. unbind has to
    // undo both.
    view = Utils.findRequiredView(source, R.id.et_order_num, "field 'etNum', method 'TextClick', and method 'onTextChanged'");
    target.etNum = Utils.castView(view, R.id.et_order_num, "field 'etNum'", EditText.class);
    etNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TextClick();
      }
    });
    // Only onTextChanged forwards, passing the full new text and dropping start, before and count;
    // the other two callbacks do nothing. A TextWatcher also fires for text set from code, so the
    // fragment's handler runs on programmatic changes too. The cast to TextView below is valid
    // because castView has just checked the view as an EditText, a TextView subclass.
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
    // Plus and minus are separate handlers. This binding does no counting; any limit on the
    // quantity lies in the fragment's handlers.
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
    target.tvPriceXNum = Utils.findRequiredViewAsType(source, R.id.tv_price_x_num, "field 'tvPriceXNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvGiftCard = Utils.findRequiredViewAsType(source, R.id.tv_gift_card, "field 'tvGiftCard'", TextView.class);
    target.tvCashBack = Utils.findRequiredViewAsType(source, R.id.tv_cashback, "field 'tvCashBack'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.vsDate = Utils.findRequiredViewAsType(source, R.id.vs_date, "field 'vsDate'", ViewSwitcher.class);
    // These discount views use untyped lookups, so the layout may use any widget for them. The
    // fragment can only show, hide or otherwise treat them as plain View.
    target.layout_YouHui = Utils.findRequiredView(source, R.id.layout_youhui, "field 'layout_YouHui'");
    target.vsYouHui = Utils.findRequiredViewAsType(source, R.id.vs_youhui, "field 'vsYouHui'", ViewSwitcher.class);
    target.youHuiGoLogin = Utils.findRequiredViewAsType(source, R.id.layout_discount_login, "field 'youHuiGoLogin'", LinearLayout.class);
    target.lineDiscount = Utils.findRequiredView(source, R.id.lineview_discount, "field 'lineDiscount'");
    target.youhuiSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_subtitle, "field 'youhuiSubTitle'", TextView.class);
    target.giftCardActive = Utils.findRequiredView(source, R.id.tv_giftcard_active, "field 'giftCardActive'");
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
    // The two checkboxes are bound without listeners. The clickable rows that hold them are wired
    // above through onClickGiftCard and onClickCashBack.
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
    // This view is bound only for its handler, so there is no castView and no target field. The
    // private field is the only reference that lets unbind detach the listener.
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

  /**
   * Undoes the constructor in two passes: first the target's fields, then the listeners on the
   * views this binding kept. The second pass relies on the private fields being non-null, so
   * calling unbind twice would fail on the first setOnClickListener.
   */
  @Override
  public void unbind() {
    // The target is read before super.unbind() so the field clears below keep working through the
    // local reference.
    T target = this.target;

    super.unbind();

    // Only fields assigned on target are nulled here. The four handler-only views never had target
    // fields.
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

    // Detaching the listener removes the view's reference to the captured target, and nulling the
    // private field releases the view from this binding.
    llSecurityView.setOnClickListener(null);
    llSecurityView = null;
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
    tvTomorrowView.setOnClickListener(null);
    tvTomorrowView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    // Both registrations on the quantity field are undone. The watcher is removed before its field
    // is nulled, because removing null would leave the original watcher attached.
    etNumView.setOnClickListener(null);
    ((TextView) etNumView).removeTextChangedListener(etNumTextWatcher);
    etNumTextWatcher = null;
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
