package com.torverex.zhoubianyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.activity.AboutUsActivity;
import com.torverex.zhoubianyou.activity.AddInvoiceActivity;
import com.torverex.zhoubianyou.activity.AddPassengerActivity;
import com.torverex.zhoubianyou.activity.InvoiceListActivity;
import com.torverex.zhoubianyou.activity.BookNotesActivity;
import com.torverex.zhoubianyou.activity.CommInfoActivity;
import com.torverex.zhoubianyou.activity.CommitOrderFailedActivity;
import com.torverex.zhoubianyou.activity.GiftCardActivity;
import com.torverex.zhoubianyou.activity.GoPayActivity;
import com.torverex.zhoubianyou.activity.HotelFillOrderActivity;
import com.torverex.zhoubianyou.activity.HotelProductDetailActivity;
import com.torverex.zhoubianyou.calendar.DayLayout;
import com.torverex.zhoubianyou.calendar.PriceCalendarAct;
import com.torverex.zhoubianyou.activity.MyPayActivity;
import com.torverex.zhoubianyou.activity.ReservePaySuccessActivity;
import com.torverex.zhoubianyou.activity.PassengerListActivity;
import com.torverex.zhoubianyou.activity.TicketOrderActivity;
import com.torverex.zhoubianyou.activity.TicketProductDetailActivity;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.PayOrderBean;
import com.torverex.zhoubianyou.entity.PaySuccessBean;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.url.Charge;
import com.torverex.zhoubianyou.url.order;
import com.torverex.zhoubianyou.url.ticketOrder;
import com.torverex.zhoubianyou.util.GetSessionUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

import com.pingplusplus.android.Pingpp;

/** Booking and paying, through the app's screens against the backend stand-in (a tall screen shows whole lists). */
@Config(qualifiers = "h2400dp")
public class BookingTest extends AppTestBase {

    /** Logs a new phone in with an SMS code through the backend methods the login page calls; returns the page used. */
    private static BaseActivity login() {
        // The about page serves as the host: its post method and its sp preferences are what the
        // login calls below use.
        BaseActivity page = launch(AboutUsActivity.class, new Intent());
        // The await below holds the code requests back until saveSession has stored a session key
        // in sp.
        GetSessionUtil.getSession(page, response -> GetSessionUtil.saveSession(page.sp, response));
        assertTrue(await(() -> page.sp.getString("session", null) != null));
        // nextInt(90000000) plus 10000000 always gives 10000000 to 99999999, eight digits. The
        // phone is therefore eleven digits starting 137, e.g. 13712345678, so each run almost
        // always logs in a new user.
        String phone = "137" + (10000000 + new Random().nextInt(90000000));
        call(page, AccountV2.GenerateCode, "phone", phone, "type", "login");
        ResponseBean r = call(page, AccountV2.VerificationCode, "phone", phone, "type", "login", "code", Backend.lastSmsCode(phone));
        // The reply's user_id and session replace the anonymous session. commit writes
        // synchronously, so anything reading sp afterwards sees the logged-in user at once.
        page.sp.edit().putString("user_id", JSON.parseObject(r.getBody()).getString("user_id"))
                .putString("session", JSON.parseObject(r.getBody()).getString("session")).commit();
        return page;
    }

    /**
     * Posts one backend method through the page and waits for its callback. It asserts the head
     * code is 0, using the head message as the failure text, so any refusal from the backend fails
     * the calling test right here.
     */
    private static ResponseBean call(BaseActivity page, IMethod method, Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        // Arguments alternate key and value, e.g. ("phone", p, "type", "login") gives {phone=p,
        // type=login}. An odd count throws on the missing value, a non-String key throws on the
        // cast, and a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // The reply is captured in an AtomicReference so the callback lambda can set it and the
        // await condition can read it.
        final AtomicReference<ResponseBean> reply = new AtomicReference<>();
        page.post(method, params, reply::set);
        assertTrue(await(() -> reply.get() != null));
        assertEquals(reply.get().getHead().getMessage(), 0, reply.get().getHead().getCode());
        return reply.get();
    }

    /**
     * setText replaces the field's content directly; the field's text watchers fire, but no key
     * events are sent.
     */
    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static void click(Activity page, int id) {
        // performClick returns false when the view has no click listener, so a tap on a dead view
        // fails here. idleFor(100) then advances the clock so work the click posted can run before
        // the caller reads the screen.
        assertTrue(page.findViewById(id).performClick());
        idleFor(100);
    }

    private static boolean toastIs(String text) {
        // String.valueOf turns a missing toast (null) into the text "null", so with no toast shown
        // this returns false instead of throwing.
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    private static View root(Activity page) {
        // Searching from the decor view covers the action bar as well as the content, which is
        // where buttons such as actionbar_right sit.
        return page.getWindow().getDecorView();
    }

    /** The page the activity started last, created from its Intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // The start request must name the expected class before it is launched, so a tap that
        // opened some other page fails here rather than later.
        Intent next = nextStarted(from);
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    private static void addPassenger(PassengerListActivity list, String first, String last, String phone, String id) {
        // Each passenger goes through the list's header button and the add page's save. The method
        // returns only after the add page finishes and the save toast shows.
        click(list, R.id.ll_header_add);
        AddPassengerActivity add = follow(list, AddPassengerActivity.class);
        // first goes into et_lastname_zh and last into et_firstname_zh; the list then shows the
        // two joined in that order.
        type(add, R.id.et_lastname_zh, first);
        type(add, R.id.et_firstname_zh, last);
        type(add, R.id.et_user_tel, phone);
        type(add, R.id.et_user_card_number, id);
        click(add, R.id.actionbar_right);
        assertTrue(await(add::isFinishing));
        assertTrue(toastIs("保存成功"));
    }

    @Test
    public void travellersAreManagedAndChosenAtCheckout() {
        BaseActivity page = login();
        CommInfoActivity info = launch(CommInfoActivity.class, new Intent());
        click(info, R.id.ll_item_passenger);
        PassengerListActivity list = follow(info, PassengerListActivity.class);
        assertTrue(await(() -> findText(root(list), "还没有常用旅客\n添加后预订更方便") != null));
        assertTrue(await(() -> findText(root(list), "还没有常用旅客\n添加后预订更方便") != null));

        // the harmless mistakes: no name, then a wrong ID number
        click(list, R.id.ll_header_add);
        AddPassengerActivity add = follow(list, AddPassengerActivity.class);
        // With every field empty, the name check is the one that answers.
        click(add, R.id.actionbar_right);
        assertTrue(toastIs("请填写姓名"));
        type(add, R.id.et_lastname_zh, "张");
        type(add, R.id.et_firstname_zh, "三");
        type(add, R.id.et_user_tel, "13912345678");
        type(add, R.id.et_user_card_number, "110105194912310021");
        click(add, R.id.actionbar_right);
        // This ID number is refused for its format; the same number ending in a lowercase x is
        // then accepted.
        assertTrue(toastIs("身份证号码格式不正确"));
        type(add, R.id.et_user_card_number, "11010519491231002x");
        click(add, R.id.actionbar_right);
        assertTrue(await(add::isFinishing));
        // An empty ID number still saves, so only the name and phone are required here.
        addPassenger(list, "李", "四", "13812345678", "");
        assertTrue(await(() -> findText(root(list), "张三") != null && findText(root(list), "李四") != null));
        // The stored ID is listed with its final x in upper case.
        assertNotNull(findText(root(list), "11010519491231002X"));

        // edit 李四's phone, then delete 张三
        View lisi = row(findText(root(list), "李四"));
        assertTrue(lisi.findViewById(R.id.itv_item_edit).performClick());
        // Editing reuses the add page; only the phone is retyped before saving.
        AddPassengerActivity edit = follow(list, AddPassengerActivity.class);
        type(edit, R.id.et_user_tel, "13800001111");
        click(edit, R.id.actionbar_right);
        assertTrue(await(() -> findText(root(list), "13800001111") != null));
        assertTrue(row(findText(root(list), "张三")).findViewById(R.id.itv_item_delete).performClick());
        // Deletion waits on the tips dialog; confirm checks the question before pressing OK.
        confirm("确定删除该旅客信息？");
        assertTrue(await(() -> findText(root(list), "张三") == null));
        assertNotNull(findText(root(list), "李四"));

        // choose one at checkout
        TicketOrderActivity form = ticketForm(5001, "迪士尼一日票（成人）");
        // The form opens the passenger list for a result, and the list returns the chosen
        // traveller only after btn_select_confirm.
        click(form, R.id.itv_tourist_name_add);
        ShadowActivity.IntentForResult choose = startedForResult(form, PassengerListActivity.class);
        PassengerListActivity pick = launch(PassengerListActivity.class, choose.intent);
        assertTrue(await(() -> findText(root(pick), "李四") != null));
        // The row is tapped through the list's item-click path, then confirmed. The list's result
        // code and Intent are handed to the form as the system would hand them.
        clickRow(row(findText(root(pick), "李四")));
        click(pick, R.id.btn_select_confirm);
        shadowOf(form).receiveResult(choose.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // Both the name and the phone retyped in the edit reach the form, so the form reads the
        // saved passenger, not the original entry.
        assertEquals("李四", ((EditText) form.findViewById(R.id.et_tourist_name)).getText().toString());
        assertEquals("13800001111", ((EditText) form.findViewById(R.id.et_tourist_phone)).getText().toString());
    }

    /** Taps a list row as the list view does. */
    private static void clickRow(View row) {
        // The row's parent is cast to ListView, so the row must be a direct child of one.
        android.widget.ListView rows = (android.widget.ListView) row.getParent();
        int at = rows.getPositionForView(row);
        // getPositionForView maps the row to its adapter position, and the item id comes from the
        // adapter too. performItemClick returns true only when an item-click listener is set.
        assertTrue(rows.performItemClick(row, at, rows.getItemIdAtPosition(at)));
    }

    /** The ticket order form the product page's "预订" opens, loaded. */
    private static TicketOrderActivity ticketForm(int productID, String name) {
        // A bare Activity is the caller, so AppPageDispatch builds the product page's Intent
        // itself.
        Activity host = Robolectric.setupActivity(Activity.class);
        AppPageDispatch.startTicketProductDetail(host, productID);
        TicketProductDetailActivity product = follow(host, TicketProductDetailActivity.class);
        // The product name appears once the detail has loaded; buy is tapped only after that.
        assertTrue(await(() -> findText(root(product), name) != null));
        click(product, R.id.btn_product_buy);
        TicketOrderActivity form = follow(product, TicketOrderActivity.class);
        // The form is returned only after its rootlayout is visible.
        assertTrue(await(() -> form.findViewById(R.id.rootlayout).getVisibility() == View.VISIBLE));
        return form;
    }

    private static String tomorrow() {
        // Adds 86,400,000 ms (24 × 60 × 60 × 1000, one day) to now and formats the result as
        // yyyy-MM-dd in the default locale, matching the date the pay page shows.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() + 86400000));
    }

    /** Books 2 tickets of 5001 for tomorrow, as a logged-in user; returns the pay page's Intent. */
    private static Intent bookTickets(boolean mistakes) {
        TicketOrderActivity form = ticketForm(5001, "迪士尼一日票（成人）");
        if (mistakes) {
            // With no date chosen, submit answers in the tips dialog, not a toast.
            click(form, R.id.btn_submit);
            assertEquals("请先选择使用日期", tips());
        }
        // tv_tomorrow picks the next day and ib_plus raises the count from one to two; the pay
        // page later shows 2份.
        click(form, R.id.tv_tomorrow);
        click(form, R.id.ib_plus);
        type(form, R.id.et_tourist_name, "王五");
        if (mistakes) {
            // A ten-digit phone such as 1391234567 is refused; the eleven-digit one below passes.
            type(form, R.id.et_tourist_phone, "1391234567");
            click(form, R.id.btn_submit);
            assertEquals("手机号填写有误，请修正", tips());
        }
        type(form, R.id.et_tourist_phone, "13912345678");
        // Tomorrow's price is ¥399, and two tickets give 2 × 399 = 798, the total shown on
        // tv_real_price.
        assertEquals("明日\n¥399", ((TextView) form.findViewById(R.id.tv_tomorrow)).getText().toString());
        assertEquals("¥798", ((TextView) form.findViewById(R.id.tv_real_price)).getText().toString());
        click(form, R.id.btn_submit);
        // Each failed check calls idleAndFalse, which advances the clock, so delayed work after
        // the order is placed gets to run. The condition turns true only once the form has started
        // a page.
        assertTrue(await(() -> shadowOf(form).peekNextStartedActivity() != null || idleAndFalse()));
        Intent pay = nextStarted(form);
        assertEquals(MyPayActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    /** The content of the tips dialog showing last. */
    private static String tips() {
        return ((TextView) tipsDialog().findViewById(R.id.tips_content)).getText().toString();
    }

    private static android.app.Dialog tipsDialog() {
        // Every shown dialog is scanned, and the last one still showing that has a tips_content
        // view is kept, so an older dismissed tips dialog is skipped.
        android.app.Dialog found = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tips_content) != null) {
                found = d;
            }
        }
        assertNotNull(found);
        return found;
    }

    /** Lets delayed tasks (the order page reads the order 500 ms after placing it) run. */
    private static boolean idleAndFalse() {
        // Returning false keeps await polling; the clock advance is the useful side effect.
        idleFor(100);
        return false;
    }

    @Test
    public void ticketIsBookedAndGoesToPay() {
        login();
        Intent pay = bookTickets(true);
        MyPayActivity page = launch(MyPayActivity.class, pay);
        // The pay page must repeat the product, the use date, the count and the holder entered on
        // the form.
        String shown = screenText(root(page));
        assertTrue(shown, shown.contains("迪士尼一日票（成人）") && shown.contains(tomorrow()) && shown.contains("2份") && shown.contains("王五"));
    }

    /** The activity the page started (or starts, while the network answers) for a result, of the given type. */
    private static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> type) {
        AtomicReference<ShadowActivity.IntentForResult> found = new AtomicReference<>();
        assertTrue(await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            // Earlier for-result starts of other pages are drawn off and dropped until one names
            // the wanted type. The await lets a page that starts it only after a reply still be
            // caught.
            while (next != null && !next.intent.getComponent().getClassName().equals(type.getName())) {
                next = shadowOf(from).getNextStartedActivityForResult();
            }
            found.set(next);
            return next != null;
        }));
        // The plain started-activity record must name the same page as the for-result record.
        assertEquals(type.getName(), nextStarted(from).getComponent().getClassName());
        return found.get();
    }

    /** Taps union pay on the pay page: GoPayActivity gets the charge and the payment stand-in's answer, handed back to the page. */
    private static void payByUnionPay(MyPayActivity pay) {
        // The union pay row is tapped only once it is visible.
        assertTrue(await(() -> pay.findViewById(R.id.upmpLayout).getVisibility() == View.VISIBLE));
        click(pay, R.id.upmpLayout);
        ShadowActivity.IntentForResult go = startedForResult(pay, GoPayActivity.class);
        // GoPayActivity finishes by itself after the payment answer; its result code and Intent
        // then go back to the pay page.
        GoPayActivity goPay = launch(GoPayActivity.class, go.intent);
        assertTrue(await(goPay::isFinishing));
        shadowOf(pay).receiveResult(go.intent, shadowOf(goPay).getResultCode(), shadowOf(goPay).getResultIntent());
    }

    private static String orderStatus(BaseActivity page, String orderId) {
        // Reads the order's app_status_name through TicketOrderDetail, e.g. 待支付 before payment and
        // 待出行 after.
        return JSON.parseObject(call(page, order.TicketOrderDetail, "order_id", orderId).getBody()).getString("app_status_name");
    }

    @Test
    public void payIsUnpaidUnlessTheTestSaysPaid() {
        BaseActivity page = login();
        Intent payIntent = bookTickets(false);
        // The order id comes from the PayOrderBean parcelled under pay_orderdata in the pay page's
        // Intent.
        String orderId = ((PayOrderBean) payIntent.getParcelableExtra("pay_orderdata")).getOrderId();
        MyPayActivity pay = launch(MyPayActivity.class, payIntent);
        assertEquals("¥798", ((TextView) pay.findViewById(R.id.moneypay)).getText().toString());

        payByUnionPay(pay);
        assertTrue(toastIs("支付取消"));
        assertNull(shadowOf(pay).peekNextStartedActivity());
        assertEquals("待支付", orderStatus(page, orderId));

        Pingpp.setTestResult("success");
        payByUnionPay(pay);
        assertTrue(toastIs("支付成功"));
        assertEquals(ReservePaySuccessActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
        assertEquals("待出行", orderStatus(page, orderId));

        // the harmless mistake: the half hour to pay runs out
        MyPayActivity late = launch(MyPayActivity.class, bookTickets(false));
        // 1801 s is one second past 30 × 60 = 1800 s, so the payment countdown has run out. The
        // label then reads 订单已过期, and a pay tap is refused by toast.
        idleFor(1801 * 1000L);
        assertEquals("订单已过期", ((TextView) late.findViewById(R.id.tv_time1)).getText().toString());
        click(late, R.id.upmpLayout);
        assertTrue(toastIs("订单已过期，无法进行支付"));
    }

    @Test
    public void paidOrderShowsItsRedEnvelope() {
        login();
        MyPayActivity pay = launch(MyPayActivity.class, bookTickets(false));
        Pingpp.setTestResult("success");
        payByUnionPay(pay);
        ReservePaySuccessActivity done = follow(pay, ReservePaySuccessActivity.class);
        assertNotNull(findText(root(done), "支付完成"));
        View envelope = done.findViewById(R.id.paysuccess_redenvelope_imageview);
        // The envelope image is awaited rather than read at once, because it becomes visible only
        // after the page has loaded.
        assertTrue(await(() -> envelope.getVisibility() == View.VISIBLE));
        assertTrue(envelope.performClick());
        // 5% of ¥798, at most ¥20
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("20", ((TextView) dialog.findViewById(R.id.redenvelope_title)).getText().toString());

        // With an empty Intent the page has no payment data, so it toasts 参数错误 and finishes.
        ReservePaySuccessActivity none = launch(ReservePaySuccessActivity.class, new Intent());
        assertTrue(toastIs("参数错误"));
        assertTrue(none.isFinishing());
    }

    @Test
    public void soldOutOrderFailsAndIsReported() {
        BaseActivity page = login();
        // Product 5003 is filled for tomorrow at the form's starting count.
        TicketOrderActivity form = ticketForm(5003, "野生动物园成人票");
        click(form, R.id.tv_tomorrow);
        type(form, R.id.et_tourist_name, "赵六");
        type(form, R.id.et_tourist_phone, "13900001111");
        // meanwhile someone else buys the last two
        Map<String, String> buyer = new HashMap<>();
        buyer.put("clientName", "钱七");
        buyer.put("clientPhone", "13900002222");
        // This order goes straight to the backend under the same login, bypassing the form. The
        // form's submit that follows therefore meets stock that is already gone.
        call(page, ticketOrder.TicketOrder, "product", 5003, "zone", 1003, "time", tomorrow(), "count", 2, "price", 13000,
                "contacts", java.util.Collections.singletonList(buyer));
        click(form, R.id.btn_submit);
        // The failed submit still starts a page, the failure page, in addition to showing the
        // sold-out toast.
        assertTrue(await(() -> shadowOf(form).peekNextStartedActivity() != null));
        assertTrue(toastIs("该产品已售完 订单提交失败"));
        CommitOrderFailedActivity failed = follow(form, CommitOrderFailedActivity.class);
        assertNotNull(findText(root(failed), "野生动物园成人票"));
        assertNotNull(findText(root(failed), "购买产品数量超限"));
        // tv_commit sends the failure report from the failure page; 提交成功 confirms it was accepted.
        click(failed, R.id.tv_commit);
        assertTrue(await(() -> toastIs("提交成功")));
    }

    /** The hotel order form for a room of 6001 from tomorrow, as the product page and its calendar open it. */
    private static HotelFillOrderActivity roomForm() {
        // Unlike ticketForm, the hotel product goes through the price calendar for a result before
        // the form opens.
        Activity host = Robolectric.setupActivity(Activity.class);
        AppPageDispatch.startHotelProductDetail(host, 6001);
        HotelProductDetailActivity product = follow(host, HotelProductDetailActivity.class);
        assertTrue(await(() -> findText(root(product), "迪士尼玩具总动员酒店") != null));
        click(product, R.id.btn_product_buy);
        ShadowActivity.IntentForResult calendar = startedForResult(product, PriceCalendarAct.class);
        PriceCalendarAct pick = launch(PriceCalendarAct.class, calendar.intent);
        // The 500 ms idle gives the calendar time to build its day cells before day() searches
        // them.
        idleFor(500);
        DayLayout cell = day(root(pick), tomorrow());
        assertNotNull(cell);
        cell.performClick();
        // RESULT_OK with the calendar's own result Intent is handed to the product page, which
        // then starts the fill-order page for the picked date.
        shadowOf(product).receiveResult(calendar.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        HotelFillOrderActivity form = follow(product, HotelFillOrderActivity.class);
        // The submit button enables once the form has loaded; the form is returned only then.
        assertTrue(await(() -> form.findViewById(R.id.btn_subimit_order).isEnabled()));
        return form;
    }

    private static DayLayout day(View v, String date) {
        // Depth-first search through the view tree. In the loop, the instanceof test makes a leaf
        // that is not a group end at once. The result is null when no cell carries the date.
        if (v instanceof DayLayout && date.equals(((DayLayout) v).getDate())) {
            return (DayLayout) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            DayLayout d = day(((android.view.ViewGroup) v).getChildAt(i), date);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void hotelRoomAndPackageAreBookedAndGoToPay() {
        login();
        HotelFillOrderActivity form = roomForm();
        assertEquals("确认并提交订单", ((TextView) form.findViewById(R.id.btn_subimit_order)).getText().toString());
        click(form, R.id.btn_subimit_order);
        // On an empty form, the first resident's name is the check that answers.
        assertTrue(toastIs("请填写入住人姓名1"));
        type(form, R.id.tilayout_rz_name1, "孙八");
        type(form, R.id.tilayout_name, "孙八");
        // A seven-digit phone is refused; the eleven-digit one below passes.
        type(form, R.id.tilayout_phone, "1391234");
        click(form, R.id.btn_subimit_order);
        assertTrue(toastIs("请正确填写手机号"));
        type(form, R.id.tilayout_phone, "13912345678");
        // btn_add_date adds a night, so the summary reads 2晚*1间: two nights, one room.
        click(form, R.id.btn_add_date);
        assertEquals("2晚*1间", ((TextView) form.findViewById(R.id.tv_room_and_night_number)).getText().toString());
        // The total is read after the extra night, so the pay page is checked against the form's
        // own figure.
        String total = ((TextView) form.findViewById(R.id.tv_reality_pay_price)).getText().toString();
        click(form, R.id.btn_subimit_order);
        assertTrue(await(() -> shadowOf(form).peekNextStartedActivity() != null || idleAndFalse()));
        MyPayActivity pay = launch(MyPayActivity.class, nextStarted(form));
        String shown = screenText(root(pay));
        // The pay page shows the check-in date followed by 至, the resident and the same total.
        assertTrue(shown, shown.contains("迪士尼玩具总动员酒店") && shown.contains(tomorrow() + "至") && shown.contains("孙八") && shown.contains(total));

        // a package: no date, bought by the piece
        Activity host = Robolectric.setupActivity(Activity.class);
        AppPageDispatch.startHotelProductDetail(host, 6002);
        HotelProductDetailActivity product = follow(host, HotelProductDetailActivity.class);
        assertTrue(await(() -> findText(root(product), "一晚住宿+两张乐园门票套餐") != null));
        click(product, R.id.btn_product_buy);
        // A package opens the fill-order page directly, with no calendar in between.
        HotelFillOrderActivity pack = follow(product, HotelFillOrderActivity.class);
        assertTrue(await(() -> pack.findViewById(R.id.btn_subimit_order).isEnabled()));
        // ib_plus makes two pieces; 2份 and ¥3360 on the pay page then check both the count and the
        // total.
        click(pack, R.id.ib_plus);
        type(pack, R.id.tilayout_name, "周九");
        type(pack, R.id.tilayout_phone, "13912345679");
        click(pack, R.id.btn_subimit_order);
        assertTrue(await(() -> shadowOf(pack).peekNextStartedActivity() != null || idleAndFalse()));
        MyPayActivity packPay = launch(MyPayActivity.class, nextStarted(pack));
        shown = screenText(root(packPay));
        assertTrue(shown, shown.contains("一晚住宿+两张乐园门票套餐") && shown.contains("2份") && shown.contains("¥3360") && shown.contains("周九"));
    }

    private static void addInvoice(InvoiceListActivity list, String title, boolean mistake) {
        // Adds one invoice through the list's add button. With mistake set, an empty submit is
        // refused by toast first.
        click(list, R.id.btn_invoice_add);
        AddInvoiceActivity add = follow(list, AddInvoiceActivity.class);
        if (mistake) {
            click(add, R.id.btn_submit_confirm);
            assertTrue(toastIs("请完整填写全部信息"));
        }
        type(add, R.id.et_invoice_title, title);
        click(add, R.id.ll_invoice_content);
        // The content field opens a picker dialog; the latest dialog is taken as that picker and
        // its item is tapped by its text.
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(findText(picker.getWindow().getDecorView(), "代订门票费").performClick());
        type(add, R.id.et_invoice_person, "吴十");
        type(add, R.id.et_invoice_address, "上海市黄浦区南京东路1号");
        type(add, R.id.et_invoice_tel, "13912340000");
        click(add, R.id.btn_submit_confirm);
        assertTrue(await(add::isFinishing));
        assertTrue(toastIs("提交成功"));
    }

    @Test
    public void invoiceIsAddedAndChosenAtCheckout() {
        login();
        TicketOrderActivity form = ticketForm(5001, "迪士尼一日票（成人）");
        // A fresh form starts with no invoice, shown as 不需要.
        assertEquals("不需要", ((TextView) form.findViewById(R.id.fillorder_invoice_text)).getText().toString());
        click(form, R.id.fillorder_invoice_layout);
        ShadowActivity.IntentForResult choose = startedForResult(form, InvoiceListActivity.class);
        InvoiceListActivity list = launch(InvoiceListActivity.class, choose.intent);
        addInvoice(list, "上海某某科技有限公司", true);
        addInvoice(list, "个人", false);
        assertTrue(await(() -> findText(root(list), "上海某某科技有限公司") != null && findText(root(list), "个人") != null));

        // In this chooser a row tap selects the invoice and finishes the list at once, with no
        // confirm button.
        clickRow(row(findText(root(list), "上海某某科技有限公司")));
        assertTrue(list.isFinishing());
        shadowOf(form).receiveResult(choose.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("上海某某科技有限公司", ((TextView) form.findViewById(R.id.fillorder_invoice_text)).getText().toString());
    }

    @Test
    public void giftCardIsChosenAtCheckout() {
        BaseActivity page = login();
        // Like the login phone, the card number is a fixed prefix plus eight random digits, so
        // each run activates fresh cards.
        String number = "ZBY20" + (10000000 + new Random().nextInt(90000000));
        call(page, Charge.GiftCardActivation, "number", number, "password", "666666");
        // A second card is activated with its own password; call asserts head code 0 for both
        // activations.
        call(page, Charge.GiftCardActivation, "number", "ZBY10" + (10000000 + new Random().nextInt(90000000)), "password", "888888");
        TicketOrderActivity form = ticketForm(5001, "迪士尼一日票（成人）");
        // Both activated cards apply to this ticket, so the form counts 2张可用.
        assertTrue(await(() -> "2张可用".equals(((TextView) form.findViewById(R.id.tv_gift_card_count)).getText().toString())));
        click(form, R.id.layout_giftcard);
        ShadowActivity.IntentForResult choose = startedForResult(form, GiftCardActivity.class);
        GiftCardActivity cards = launch(GiftCardActivity.class, choose.intent);
        assertTrue(await(() -> findText(root(cards), "门票专用礼品卡") != null && findText(root(cards), "通用礼品卡") != null));
        click(cards, R.id.giftcard_use);
        // Tapping use with nothing chosen is refused by toast.
        assertTrue(toastIs("还未选择礼品卡"));
        // Gift card rows take a plain click on the row view, not the list's item-click path used
        // for passengers.
        assertTrue(row(findText(root(cards), "门票专用礼品卡")).performClick());
        click(cards, R.id.giftcard_use);
        assertTrue(cards.isFinishing());
        shadowOf(form).receiveResult(choose.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        // The chosen card lowers the form's price to ¥379, and the pay page charges the same
        // amount.
        assertEquals("¥379", ((TextView) form.findViewById(R.id.tv_real_price)).getText().toString());
        MyPayActivity pay = launch(MyPayActivity.class, submit(form));
        assertEquals("¥379", ((TextView) pay.findViewById(R.id.moneypay)).getText().toString());

        // a card that covers the whole order: zero pay, no pay page
        TicketOrderActivity free = ticketForm(5101, "西湖游船票");
        click(free, R.id.layout_giftcard);
        ShadowActivity.IntentForResult pick = startedForResult(free, GiftCardActivity.class);
        GiftCardActivity general = launch(GiftCardActivity.class, pick.intent);
        assertTrue(await(() -> findText(root(general), "通用礼品卡") != null));
        assertTrue(row(findText(root(general), "通用礼品卡")).performClick());
        click(general, R.id.giftcard_use);
        shadowOf(free).receiveResult(pick.intent, shadowOf(general).getResultCode(), shadowOf(general).getResultIntent());
        // With nothing left to pay, submit starts the success page directly, passing a
        // PaySuccessBean under paysuccess_data, and the order is already 待出行.
        Intent done = submit(free);
        assertEquals(ReservePaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("待出行", orderStatus(page, ((PaySuccessBean) done.getSerializableExtra("paysuccess_data")).getOrderId()));
    }

    /** Fills the date and the ticket holder, submits and returns what the form starts next. */
    private static Intent submit(TicketOrderActivity form) {
        // Unlike bookTickets there is no ib_plus tap, so the order keeps the form's starting
        // count.
        click(form, R.id.tv_tomorrow);
        type(form, R.id.et_tourist_name, "郑一");
        type(form, R.id.et_tourist_phone, "13912345670");
        click(form, R.id.btn_submit);
        // Uses the same clock-advancing wait as bookTickets, so delayed work after the order is
        // placed can run.
        assertTrue(await(() -> shadowOf(form).peekNextStartedActivity() != null || idleAndFalse()));
        return nextStarted(form);
    }

    @Test
    public void bookingNotesShowTheProductsNotices() {
        TicketOrderActivity form = ticketForm(5001, "迪士尼一日票（成人）");
        // The heading 购买须知 is absent from the form itself; the notes live on the page that
        // ll_order_notes opens.
        assertNull(findText(root(form), "购买须知"));
        click(form, R.id.ll_order_notes);
        BookNotesActivity notes = follow(form, BookNotesActivity.class);
        String shown = screenText(root(notes));
        assertTrue(shown, shown.contains("预订须知") && shown.contains("凭身份证于乐园入口检票入园") && shown.contains("游玩日前一天24点前可退"));
        // The empty placeholder is absent, so the product's own notices were loaded.
        assertNull(findText(root(notes), "暂无预订须知"));
        // a room's form hands on the room's notes
        HotelFillOrderActivity room = roomForm();
        // The room form's notice row opens the same notes page, carrying the room's check-in rule.
        click(room, R.id.layout_bug_notice);
        assertTrue(screenText(root(follow(room, BookNotesActivity.class))).contains("14点后入住"));
    }

    /** The list row (a child of the list) holding the view. */
    private static View row(View view) {
        // Climbs until the parent is a list, so the returned view is the whole row. The starting
        // view must sit inside a list.
        while (!(view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Presses the OK button of the shown dialog, checking its text. */
    private static void confirm(String text) {
        // The dialog text is checked before OK is tapped, so a wrong question fails the test
        // instead of being confirmed.
        assertEquals(text, tips());
        assertTrue(tipsDialog().findViewById(R.id.tips_btnok).performClick());
        idleFor(100);
    }
}
