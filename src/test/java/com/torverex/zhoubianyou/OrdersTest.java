/*
 * Exercises the order screens reached from the "my" tab's order list: listing and filtering, the
 * ticket, hotel and package detail pages, cancel, delete, invoice, resume paying, voucher and
 * refund, and reviews with photos. Each test logs in a new user in login(), places orders through
 * call exactly as the booking pages post them, and only then opens the screens. The list shows
 * orders newest first, so a row index picks a known order; tapInRow and rows build row views
 * straight from the adapter. Paying goes through pay, which plays the payment service's charge and
 * then its success webhook over HTTP.
 */
package com.torverex.zhoubianyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.torverex.zhoubianyou.activity.AboutUsActivity;
import com.torverex.zhoubianyou.activity.AddCommentActivity;
import com.torverex.zhoubianyou.activity.ChannelHotelListActivity;
import com.torverex.zhoubianyou.activity.CommentSuccessActivity;
import com.torverex.zhoubianyou.activity.HotelOrderDetailActivity;
import com.torverex.zhoubianyou.activity.InlocalActivity;
import com.torverex.zhoubianyou.activity.MainActivity;
import com.torverex.zhoubianyou.activity.MyCommentActivity;
import com.torverex.zhoubianyou.activity.MyOrderListActivity;
import com.torverex.zhoubianyou.activity.MyPayActivity;
import com.torverex.zhoubianyou.activity.OrderDetailCheckInvoiceActivity;
import com.torverex.zhoubianyou.activity.OrderRefundApplyActivity;
import com.torverex.zhoubianyou.activity.SpotOrderDetailActivity;
import com.torverex.zhoubianyou.activity.TuanOrderDetailActivity;
import com.torverex.zhoubianyou.adapter.FragmentWithTitleAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.CityParameter;
import com.torverex.zhoubianyou.entity.UserInfoBean;
import com.torverex.zhoubianyou.entity.WebviewParameter;
import com.torverex.zhoubianyou.url.Account;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.url.HotelOrder;
import com.torverex.zhoubianyou.url.comment;
import com.torverex.zhoubianyou.url.ticketOrder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The user's orders, from the "my" tab's 我的订单, against the stand-in. */
public class OrdersTest extends AppTestBase {

    /**
     * The activity whose post method sends every request; set in login and used by call.
     */
    private BaseActivity page;

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** A new user (a phone no other test uses) logs in by SMS code through the app's request path; the profile is kept as the "my" tab keeps it. */
    @Before
    public void login() {
        // Any activity will do: only its post method and its access to the saved session are used.
        page = launch(AboutUsActivity.class, new Intent());
        // "136" plus an eight-digit, zero-padded random number gives an eleven-digit phone, e.g.
        // 136 followed by 00012345.
        String phone = "136" + String.format("%08d", new Random().nextInt(100000000));
        // A session must be saved before the code request, because post sends the saved session
        // with every call.
        prefs().edit().putString("session", JSON.parseObject(call(AccountV2.GenerateSession, "mac", "m").getBody()).getString("session")).commit();
        call(AccountV2.GenerateCode, "phone", phone, "type", "login");
        // Backend.lastSmsCode reads the code sent to this phone, so the login needs no real SMS.
        ResponseBean in = call(AccountV2.VerificationCode, "phone", phone, "type", "login", "code", Backend.lastSmsCode(phone));
        // The session from the verification reply replaces the pre-login one; every later call
        // runs as this user.
        prefs().edit().putString("phonenum", phone).putString("user_id", JSON.parseObject(in.getBody()).getString("user_id"))
                .putString("session", JSON.parseObject(in.getBody()).getString("session")).commit();
        // Stored through App the same way the "my" tab stores it, for screens that read the
        // profile from there.
        App.getInstance().saveUserInfo(JSON.parseObject(call(Account.UserInformation).getBody(), UserInfoBean.class));
    }

    /** Posts through BaseActivity.post (the saved session and the common params); fails on a non-zero code. */
    private ResponseBean call(IMethod method, Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        // Arguments go in key-value pairs; an odd count throws on the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        final AtomicReference<ResponseBean> reply = new AtomicReference<>();
        // post calls back asynchronously, so the reply is read through an AtomicReference and
        // polled for below.
        page.post(method, params, reply::set);
        assertTrue(await(() -> reply.get() != null));
        // The server's message is the failure text, so a refused request says why it was refused.
        assertEquals(reply.get().getHead().getMessage(), 0, reply.get().getHead().getCode());
        return reply.get();
    }

    private static List<Map<String, Object>> contacts(String... names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> c = new HashMap<>();
            c.put("clientName", name);
            c.put("clientPhone", "13911112222");
            list.add(c);
        }
        return list;
    }

    /** Places a ticket order (tomorrow) as TicketOrderActivity posts it, cashback chosen; returns the order id. */
    private String ticket(int product, int zone, int count, int price) {
        // price is per unit in cents and count the quantity: 39900 with count 2 shows as ¥798 on
        // the detail page.
        return JSON.parseObject(call(ticketOrder.TicketOrder, "Card", "Card", "product", product, "zone", zone, "count", count, "price", price,
                "time", LocalDate.now().plusDays(1).toString(), "source", 65, "contacts", contacts("张三")).getBody()).getString("order");
    }

    /** Places a room order (one night from tomorrow, one room) or a package order as HotelFillOrderActivity posts them. */
    private String hotel(int product, int total) {
        // Product 6101 is a room and 6102 a package; the product alone decides which detail page
        // the row opens.
        return JSON.parseObject(call(HotelOrder.HotelOrder, "product", product, "count", 1, "price", total, "time", LocalDate.now().plusDays(1).toString(),
                "contacts", contacts("李四"), "userName", "李四", "userPhone", "13911112222").getBody()).getString("order");
    }

    /** The list of a page of the order list (0 全部, 1 待付款, 2 待使用, 3 退款). */
    private static ListView orderList(MyOrderListActivity list, int page) {
        ViewPager pager = (ViewPager) list.findViewById(R.id.myorderlist_viewpager);
        // Each page of the ViewPager is a fragment from FragmentWithTitleAdapter; its view must
        // exist before its list can be found.
        return (ListView) ((FragmentWithTitleAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.myorderlist_listview);
    }

    /** What each row of the list shows, rows apart by a blank line. */
    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        // Rows come from getView with no recycled view, so rows off screen are included too;
        // header views are counted along with the others.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(screenText(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return out.toString();
    }

    private static boolean shows(ListView list, int rows) {
        // False until an adapter exists, so a list that is still loading reads as "not yet" and
        // does not throw.
        return list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows;
    }

    @Test
    public void listMyOrdersWithFilters() {
        // Placed in this order, so newest first the list must read 西湖游船, 西湖国宾馆, 朱家角古镇.
        ticket(5002, 1002, 2, 6000);
        hotel(6101, 158000);
        ticket(5101, 1101, 1, 5500);
        MainActivity main = launch(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(2).select();
        idleFor(500);
        // Opened through the row of the "my" tab, with that tab selected and given time to lay out
        // first.
        main.findViewById(R.id.layout_order).performClick();
        Intent open = nextStarted(main);
        assertEquals(MyOrderListActivity.class.getName(), open.getComponent().getClassName());

        MyOrderListActivity list = launch(MyOrderListActivity.class, open);
        ListView all = orderList(list, 0);
        assertTrue(await(() -> shows(all, 3)));
        String rows = rows(all);
        assertTrue(rows, rows.indexOf("西湖游船") < rows.indexOf("西湖国宾馆") && rows.indexOf("西湖国宾馆") < rows.indexOf("朱家角古镇"));
        TabLayout tabs = (TabLayout) list.findViewById(R.id.myorderlist_tablayout);
        // The unpaid tab's title carries the count of unpaid orders; all three are unpaid, so it
        // reads 待付款(3).
        assertTrue(await(() -> "待付款(3)".contentEquals(tabs.getTabAt(1).getText())));

        // the filter: tickets only
        list.findViewById(R.id.actionbar_title).performClick();
        // The filter choices are in a popup window that the title click opens, so they are read
        // from the latest popup.
        ListView filters = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popupwindow_fliterlistview);
        // Item 1 is tickets only: the hotel order drops out and the two ticket orders stay.
        filters.performItemClick(filters.getChildAt(1), 1, 1);
        assertTrue(await(() -> shows(all, 2)));
        rows = rows(all);
        assertTrue(rows, rows.contains("西湖游船") && rows.contains("朱家角古镇") && !rows.contains("西湖国宾馆"));
    }

    @Test
    public void sessionErrorClosesTheList() {
        // A session the server does not know makes the list's request fail; the list then toasts
        // and closes itself.
        prefs().edit().putString("session", "stale").commit();
        MyOrderListActivity list = launch(MyOrderListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class));
        assertTrue(await(list::isFinishing));
        assertTrue(ShadowToast.showedToast("用户信息错误，请重新登录"));
    }

    /** Opens the order list as the "my" tab's 我的订单 does and waits for its rows. */
    private static MyOrderListActivity openList(int rows) {
        // Opened with a bare Intent, as the "my" tab row opens it, with no extras.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class);
        MyOrderListActivity list = launch(MyOrderListActivity.class, open);
        assertTrue(await(() -> shows(orderList(list, 0), rows)));
        return list;
    }

    /** Taps the view of the given id in row i of the list's first page. */
    private static void tapInRow(MyOrderListActivity list, int row, int id) {
        ListView all = orderList(list, 0);
        // Builds a new row view from the adapter and taps its child, so the click listener the
        // adapter sets is the one that fires.
        all.getAdapter().getView(row, null, all).findViewById(id).performClick();
    }

    private static String dialogText() {
        // The whole dialog window's text, so both the dialog's message and its buttons are
        // matched.
        return screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void confirmDialog() {
        // Finds the confirm button on the dialog, whatever dialog class was used to show it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tips_btnok).performClick();
    }

    @Test
    public void ticketOrderDetailAndRefundNotes() {
        // The older of the two orders, so newest first it is row 1, the row tapped below.
        String id = ticket(5001, 1001, 2, 39900);
        ticket(5101, 1101, 1, 5500);
        MyOrderListActivity list = openList(2);
        tapInRow(list, 1, R.id.item_layout_toplayout);
        Intent open = nextStarted(list);
        assertEquals(SpotOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("orderdetail_id"));
        SpotOrderDetailActivity detail = launch(SpotOrderDetailActivity.class, open);
        TextView name = (TextView) detail.findViewById(R.id.tv_order_product_name);
        assertTrue(await(() -> "迪士尼一日票（成人）".contentEquals(name.getText())));
        String shown = screenText(detail.getWindow().getDecorView());
        // 2 tickets at 39900 cents each show as 2张 and ¥798; the unpaid state and the cashback
        // note show too, since the order was placed with cashback chosen.
        assertTrue(shown, shown.contains("待支付") && shown.contains("2张") && shown.contains("¥798") && shown.contains("可返现 ¥10"));
        detail.findViewById(R.id.ll_order_refoud_des).performClick();
        // The refund note opens a dialog whose text carries the rule checked here.
        assertTrue(dialogText(), dialogText().contains("游玩日前一天"));

        // Without an order id extra the detail page toasts and closes at once.
        SpotOrderDetailActivity none = launch(SpotOrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), SpotOrderDetailActivity.class));
        assertTrue(none.isFinishing());
        assertEquals("缺少必要参数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotelOrderDetailWithoutPhone() {
        // The hotel order is the newer one, so it is row 0.
        ticket(5101, 1101, 1, 5500);
        String id = hotel(6101, 158000);
        MyOrderListActivity list = openList(2);
        tapInRow(list, 0, R.id.item_layout_toplayout);
        Intent open = nextStarted(list);
        assertEquals(id, open.getStringExtra("orderdetail_id"));
        HotelOrderDetailActivity detail = launch(HotelOrderDetailActivity.class, open);
        TextView name = (TextView) detail.findViewById(R.id.tv_order_address_proname);
        assertTrue(await(() -> "西湖国宾馆".contentEquals(name.getText())));
        String shown = screenText(detail.getWindow().getDecorView());
        // One room for one night shows as 1间*1晚; no cashback note, because a hotel order does not
        // get one.
        assertTrue(shown, shown.contains("湖景套房含早") && shown.contains("李四") && shown.contains("1间*1晚") && !shown.contains("可返现"));
        detail.findViewById(R.id.ll_order_contact).performClick();
        // The hotel has no phone, so the contact row opens a dialog saying so and does not dial.
        assertTrue(dialogText(), dialogText().contains("该酒店暂无电话"));
    }

    @Test
    public void packageOrderDetail() {
        String id = hotel(6102, 39800);
        // Only the package order exists, so the list has a single row.
        MyOrderListActivity list = openList(1);
        tapInRow(list, 0, R.id.item_layout_toplayout);
        Intent open = nextStarted(list);
        assertEquals(TuanOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("orderdetail_id"));
        TuanOrderDetailActivity detail = launch(TuanOrderDetailActivity.class, open);
        assertTrue(await(() -> screenText(detail.getWindow().getDecorView()).contains("湖景双人下午茶套餐")));
        String shown = screenText(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("待支付") && shown.contains("西湖国宾馆"));
    }

    @Test
    public void cancelAnOrderFromTheList() {
        ticket(5002, 1002, 1, 6000);
        hotel(6101, 158000);
        MyOrderListActivity list = openList(2);
        // The cancel button sits inside the row; confirming the dialog sends the cancel request.
        tapInRow(list, 0, R.id.orderlist_cancelorder);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("确定取消订单？")));
        confirmDialog();
        // The failure text joins the latest toast and dialog, to show what came up instead of the
        // success toast.
        assertTrue(ShadowToast.getTextOfLatestToast() + dialogText(), await(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast())));
        // A cancelled order stays in the list with its new state, so there are still two rows.
        assertTrue(await(() -> shows(orderList(list, 0), 2) && rows(orderList(list, 0)).contains("已取消")));
        String rows = rows(orderList(list, 0));
        // The cancelled hotel order was the newer one, so it still comes before the unpaid ticket.
        assertTrue(rows, rows.indexOf("已取消") < rows.indexOf("待支付"));
    }

    @Test
    public void deleteAnOrderFromTheList() {
        String gone = ticket(5002, 1002, 1, 6000);
        // Cancelled first, as only a cancelled order gets the delete button in its row.
        call(ticketOrder.TicketCancel, "order", gone);
        ticket(5101, 1101, 1, 5500);
        MyOrderListActivity list = openList(2);
        // The cancelled order is the older one, so its delete button is in row 1.
        tapInRow(list, 1, R.id.orderlist_deleteorder);
        assertTrue(dialogText(), dialogText().contains("删除订单记录后无法还原和查询"));
        confirmDialog();
        assertTrue(await(() -> "订单删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(await(() -> shows(orderList(list, 0), 1)));
        // Closes this list so a new one can be opened, which must show only the remaining ticket,
        // read back from the server.
        list.finish();
        assertTrue(rows(orderList(openList(1), 0)).contains("西湖游船"));
    }

    @Test
    public void viewAnOrdersInvoice() {
        Map<String, Object> invoice = new HashMap<>();
        invoice.put("fdTypeID", "2");
        invoice.put("fdAction", "旅游服务");
        invoice.put("fdTitle", "杭州某某科技有限公司");
        invoice.put("fdAddressee", "王五");
        invoice.put("fdPhone", "13933334444");
        invoice.put("fdAddress", "杭州市西湖区文三路1号");
        // Posted with an invoice map, with the same keys the booking page sends, and without the
        // cashback flag the ticket helper sets.
        String id = JSON.parseObject(call(ticketOrder.TicketOrder, "product", 5101, "zone", 1101, "count", 1, "price", 5500,
                "time", LocalDate.now().plusDays(1).toString(), "contacts", contacts("张三"), "invoice", invoice).getBody()).getString("order");
        ticket(5002, 1002, 1, 6000);
        MyOrderListActivity list = openList(2);
        // The invoiced order is the older of the two, so it is row 1.
        tapInRow(list, 1, R.id.item_layout_toplayout);
        SpotOrderDetailActivity detail = launch(SpotOrderDetailActivity.class, nextStarted(list));
        TextView title = (TextView) detail.findViewById(R.id.tv_order_invoice_info);
        assertTrue(await(() -> "杭州某某科技有限公司".contentEquals(title.getText())));
        // Waits for the rest of the page, so the invoice row's click uses the order data loaded
        // with it.
        assertTrue(await(() -> ((TextView) detail.findViewById(R.id.tv_order_product_name)).getText().length() > 0));
        detail.findViewById(R.id.ll_order_invoice_info).performClick();
        Intent open = nextStarted(detail);
        assertEquals(OrderDetailCheckInvoiceActivity.class.getName(), open.getComponent().getClassName());
        String shown = screenText(launch(OrderDetailCheckInvoiceActivity.class, open).getWindow().getDecorView());
        assertTrue(shown, shown.contains("杭州某某科技有限公司") && shown.contains("订单支付后开具发票") && shown.contains("王五"));

        // With no invoice extra the page toasts and closes at once.
        OrderDetailCheckInvoiceActivity none = launch(OrderDetailCheckInvoiceActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailCheckInvoiceActivity.class));
        assertTrue(none.isFinishing());
        assertEquals("发票信息错误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumePayingFromTheList() {
        ticket(5002, 1002, 3, 6000);
        hotel(6101, 158000);
        MyOrderListActivity list = openList(2);
        tapInRow(list, 1, R.id.orderlist_continuepay);
        // The continue-pay row starts the pay page only after a reply arrives, so the test waits
        // for a started activity.
        assertTrue(await(() -> shadowOf(list).peekNextStartedActivity() != null));
        Intent open = nextStarted(list);
        assertEquals(MyPayActivity.class.getName(), open.getComponent().getClassName());
        MyPayActivity pay = launch(MyPayActivity.class, open);
        String shown = screenText(pay.getWindow().getDecorView());
        // 3 units at 6000 cents each show as 3份 and ¥180, with the contact given when the order
        // was placed.
        assertTrue(shown, shown.contains("朱家角联票") && shown.contains("3份") && shown.contains("¥180") && shown.contains("张三"));
    }

    /** Pays an order as the pay page and the payment service do: a charge for it, then the service's charge.succeeded. */
    private static void pay(String id) throws IOException {
        OkHttpClient http = new OkHttpClient();
        MediaType json = MediaType.parse("application/json");
        // A charge is created for the order first; its JSON is then embedded whole as the event's
        // object.
        String charge = http.newCall(new Request.Builder().url(Backend.address() + "/pingxx/charge")
                .post(RequestBody.create(json, "{\"channel\":\"alipay\",\"order_no\":\"" + id + "\"}")).build()).execute().body().string();
        String event = "{\"type\":\"charge.succeeded\",\"data\":{\"object\":" + charge + "}}";
        // The webhook answers with a body that has code 0 once it marks the order paid.
        assertTrue(http.newCall(new Request.Builder().url(Backend.address() + "/pingxx/webhook")
                .post(RequestBody.create(json, event)).build()).execute().body().string().contains("\"code\":0"));
    }

    @Test
    public void ticketVoucherAndRefund() throws IOException {
        String id = ticket(5001, 1001, 2, 39900);
        pay(id);
        ticket(5101, 1101, 1, 5500);
        MyOrderListActivity list = openList(2);
        tapInRow(list, 1, R.id.item_layout_toplayout);
        SpotOrderDetailActivity detail = launch(SpotOrderDetailActivity.class, nextStarted(list));
        TextView voucher = (TextView) detail.findViewById(R.id.tv_order_park_voucher);
        // A voucher code, starting with ZBY, appears only after payment; the order's page is
        // polled until it does.
        assertTrue(await(() -> voucher.getText().toString().startsWith("ZBY")));
        detail.findViewById(R.id.ll_order_park_voucher).performClick();
        Intent code = nextStarted(detail);
        // The voucher row opens a web page that shows an image named after the voucher code.
        assertTrue(((WebviewParameter) code.getSerializableExtra("webview_parameter")).getUrl().endsWith("/img/code-" + voucher.getText() + ".png"));

        TextView right = (TextView) detail.findViewById(R.id.actionbar_right);
        // For a paid order the action-bar button reads 申请退款 and opens the refund form.
        assertEquals("申请退款", right.getText().toString());
        right.performClick();
        Intent open = nextStarted(detail);
        assertEquals(OrderRefundApplyActivity.class.getName(), open.getComponent().getClassName());
        OrderRefundApplyActivity refund = launch(OrderRefundApplyActivity.class, open);
        ((EditText) refund.findViewById(R.id.et_order_refund_reason)).setText("行程有变");
        refund.findViewById(R.id.btn_order_refund_submit).performClick();
        assertTrue(await(refund::isFinishing));
        assertEquals("已成功提交", ShadowToast.getTextOfLatestToast());
        // The detail page, still open, must refresh its state to 退款中 after the refund is
        // submitted.
        assertTrue(await(() -> ((TextView) detail.findViewById(R.id.tv_order_state)).getText().toString().equals("退款中")));

        // a package's group-buy coupons
        // paid while its page shows 取消订单: the pay-success event refreshes it to 申请退款
        String pack = hotel(6102, 39800);
        // Opened while the package is unpaid, so its button first reads 取消订单.
        AppPageDispatch.startTuanOrderDetail(detail, pack);
        TuanOrderDetailActivity tuan = launch(TuanOrderDetailActivity.class, nextStarted(detail));
        TextView tuanRight = (TextView) tuan.findViewById(R.id.actionbar_right);
        assertTrue(await(() -> "取消订单".contentEquals(tuanRight.getText())));
        pay(pack);
        // Payment alone does not refresh the open page; this event, posted as after a payment,
        // makes it reload its state.
        EventBus.getDefault().post(2, "order_finish_event");
        assertTrue(await(() -> "申请退款".contentEquals(tuanRight.getText())));
        tuanRight.performClick();
        OrderRefundApplyActivity tuanRefund = launch(OrderRefundApplyActivity.class, nextStarted(tuan));
        // Submitted without a reason, and it is still accepted.
        tuanRefund.findViewById(R.id.btn_order_refund_submit).performClick();
        assertTrue(await(tuanRefund::isFinishing));
        assertEquals("已成功提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writeAReviewWithPhotosAndSeeIt() throws Exception {
        ticket(5101, 1101, 1, 5500);
        // Paid hotel order; the newest row, row 0, offers the review button.
        String id = hotel(6101, 158000);
        pay(id);
        MyOrderListActivity list = openList(2);
        tapInRow(list, 0, R.id.orderlist_comment);
        Intent open = nextStarted(list);
        assertEquals(AddCommentActivity.class.getName(), open.getComponent().getClassName());
        AddCommentActivity add = launch(AddCommentActivity.class, open);
        EditText text = (EditText) add.findViewById(R.id.et_comment_content);
        text.setText("湖景很好");
        add.findViewById(R.id.actionbar_right).performClick();
        // Fewer than 15 characters is refused with a toast, and the page stays open.
        assertEquals("评价要写满15字哦", ShadowToast.getTextOfLatestToast());

        text.setText("湖景房视野开阔，早餐丰富，服务周到，下次还来");
        ((RatingBar) add.findViewById(R.id.ratingbar_rank)).setRating(5);
        add.findViewById(R.id.tv_travel_tag_2).performClick();
        RecyclerView photos = (RecyclerView) add.findViewById(R.id.rv_selected_imgs);
        // Lets the photo grid lay out its cells before the last one is clicked.
        idleFor(100);
        // The last cell of the grid is the one clicked here to start the image picker.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        Intent pick = nextStarted(add);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Two 20x20 PNG files on disk, so the picker has real paths to return.
            java.io.File f = java.io.File.createTempFile("photo", ".png");
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getPath());
        }
        pick.putStringArrayListExtra(ImageGridActivity.EXTRA_PATHS, paths);
        // Builds the picker on the same Intent with EXTRA_PATHS added; its result code and Intent
        // are then handed back to the review page.
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).create().get();
        shadowOf(add).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        add.findViewById(R.id.actionbar_right).performClick();
        // Submitting with the text, rating, tag and photos closes the page and starts the success
        // page.
        assertTrue(await(add::isFinishing));
        Intent done = nextStarted(add);
        assertEquals(CommentSuccessActivity.class.getName(), done.getComponent().getClassName());

        CommentSuccessActivity success = launch(CommentSuccessActivity.class, done);
        success.findViewById(R.id.btn_comment_success_look).performClick();
        Intent mine = nextStarted(success);
        assertEquals(MyCommentActivity.class.getName(), mine.getComponent().getClassName());
        // The order id goes as an int extra; the order helpers return it as a string.
        assertEquals(Integer.parseInt(id), mine.getIntExtra("order_id", 0));

        // the hotel's list row counts the reviews its page lists, the new one too
        String count = JSON.parseObject(call(comment.List, "zoneID", 2101).getBody()).getString("feedbacks") + "条点评";
        // City 237 opens the local channel page, whose hotel entry lists the reviewed hotel first.
        InlocalActivity local = launch(InlocalActivity.class, new Intent().putExtra("global_cityparameter", new CityParameter(237, "杭州")));
        idleFor(200);
        local.findViewById(R.id.ll_chart_hotel).performClick();
        ListView hotels = (ListView) launch(ChannelHotelListActivity.class, nextStarted(local)).findViewById(R.id.listView);
        assertTrue(await(() -> hotels.getAdapter() != null && hotels.getAdapter().getCount() > 0
                && screenText(hotels.getAdapter().getView(0, null, hotels)).contains(count)));
    }

    @Test
    public void seeMyReview() throws IOException {
        String none = ticket(5101, 1101, 1, 5500);
        pay(none);
        String id = hotel(6101, 158000);
        pay(id);
        // Written straight through the review request with rank 4, which shows below as 4分.
        call(comment.Write, "order_id", Integer.parseInt(id), "content", "湖景房视野开阔，早餐丰富，服务周到，下次还来", "rank", 4, "travelType", 2);
        MyOrderListActivity list = openList(2);
        // The hotel order is the newest, so it is row 0.
        tapInRow(list, 0, R.id.item_layout_toplayout);
        HotelOrderDetailActivity detail = launch(HotelOrderDetailActivity.class, nextStarted(list));
        TextView hotelName = (TextView) detail.findViewById(R.id.tv_order_address_proname);
        assertTrue(await(() -> "西湖国宾馆".contentEquals(hotelName.getText())));
        View look = detail.findViewById(R.id.ll_order_comment_info);
        // The review row is shown only once the order has a review.
        assertEquals(View.VISIBLE, look.getVisibility());
        look.performClick();
        MyCommentActivity mine = launch(MyCommentActivity.class, nextStarted(detail));
        ListView reviews = (ListView) mine.findViewById(R.id.lv_comment_main);
        assertTrue(await(() -> reviews.getAdapter().getCount() == 1));
        String shown = rows(reviews);
        assertTrue(shown, shown.contains("湖景房视野开阔") && shown.contains("4分") && shown.contains("西湖国宾馆"));

        // The ticket order was paid but never reviewed, so opening its review shows the 暂无评论
        // toast.
        MyCommentActivity.startMyCommentDetail(detail, Integer.parseInt(none));
        launch(MyCommentActivity.class, nextStarted(detail));
        assertTrue(await(() -> "暂无评论".equals(ShadowToast.getTextOfLatestToast())));
    }
}
