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
import com.torverex.zhoubianyou.activity.AddPassengerActivity;
import com.torverex.zhoubianyou.activity.CommInfoActivity;
import com.torverex.zhoubianyou.activity.MyPayActivity;
import com.torverex.zhoubianyou.activity.PassengerListActivity;
import com.torverex.zhoubianyou.activity.TicketOrderActivity;
import com.torverex.zhoubianyou.activity.TicketProductDetailActivity;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.util.GetSessionUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

/** Jobs 38–46: booking and paying, through the app's screens against the backend stand-in (a tall screen shows whole lists). */
@Config(qualifiers = "h2400dp")
public class BookingTest extends AppTestBase {

    /** Logs a new phone in with an SMS code through the backend methods the login page calls; returns the page used. */
    private static BaseActivity login() {
        BaseActivity page = launch(AboutUsActivity.class, new Intent());
        GetSessionUtil.getSession(page, response -> GetSessionUtil.saveSession(page.sp, response));
        assertTrue(await(() -> page.sp.getString("session", null) != null));
        String phone = "137" + (10000000 + new Random().nextInt(90000000));
        call(page, AccountV2.GenerateCode, "phone", phone, "type", "login");
        ResponseBean r = call(page, AccountV2.VerificationCode, "phone", phone, "type", "login", "code", Backend.lastSmsCode(phone));
        page.sp.edit().putString("user_id", JSON.parseObject(r.getBody()).getString("user_id"))
                .putString("session", JSON.parseObject(r.getBody()).getString("session")).commit();
        return page;
    }

    private static ResponseBean call(BaseActivity page, IMethod method, Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        final AtomicReference<ResponseBean> reply = new AtomicReference<>();
        page.post(method, params, reply::set);
        assertTrue(await(() -> reply.get() != null));
        assertEquals(reply.get().getHead().getMessage(), 0, reply.get().getHead().getCode());
        return reply.get();
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static void click(Activity page, int id) {
        assertTrue(page.findViewById(id).performClick());
        idleFor(100);
    }

    private static boolean toastIs(String text) {
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    private static View root(Activity page) {
        return page.getWindow().getDecorView();
    }

    /** The page the activity started last, created from its Intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    private static void addPassenger(PassengerListActivity list, String first, String last, String phone, String id) {
        click(list, R.id.ll_header_add);
        AddPassengerActivity add = follow(list, AddPassengerActivity.class);
        type(add, R.id.et_lastname_zh, first);
        type(add, R.id.et_firstname_zh, last);
        type(add, R.id.et_user_tel, phone);
        type(add, R.id.et_user_card_number, id);
        click(add, R.id.actionbar_right);
        assertTrue(await(add::isFinishing));
        assertTrue(toastIs("保存成功"));
    }

    @Test
    public void travellersAreAddedEditedAndDeleted() {
        BaseActivity page = login();
        CommInfoActivity info = launch(CommInfoActivity.class, new Intent());
        click(info, R.id.ll_item_passenger);
        PassengerListActivity list = follow(info, PassengerListActivity.class);
        assertTrue(await(() -> findText(root(list), "还没有常用旅客\n添加后预订更方便") != null));
        assertTrue(await(() -> findText(root(list), "还没有常用旅客\n添加后预订更方便") != null));

        // the harmless mistakes: no name, then a wrong ID number
        click(list, R.id.ll_header_add);
        AddPassengerActivity add = follow(list, AddPassengerActivity.class);
        click(add, R.id.actionbar_right);
        assertTrue(toastIs("请填写姓名"));
        type(add, R.id.et_lastname_zh, "张");
        type(add, R.id.et_firstname_zh, "三");
        type(add, R.id.et_user_tel, "13912345678");
        type(add, R.id.et_user_card_number, "110105194912310021");
        click(add, R.id.actionbar_right);
        assertTrue(toastIs("身份证号码格式不正确"));
        type(add, R.id.et_user_card_number, "11010519491231002x");
        click(add, R.id.actionbar_right);
        assertTrue(await(add::isFinishing));
        addPassenger(list, "李", "四", "13812345678", "");
        assertTrue(await(() -> findText(root(list), "张三") != null && findText(root(list), "李四") != null));
        assertNotNull(findText(root(list), "11010519491231002X"));

        // edit 李四's phone, then delete 张三
        View lisi = row(findText(root(list), "李四"));
        assertTrue(lisi.findViewById(R.id.itv_item_edit).performClick());
        AddPassengerActivity edit = follow(list, AddPassengerActivity.class);
        type(edit, R.id.et_user_tel, "13800001111");
        click(edit, R.id.actionbar_right);
        assertTrue(await(() -> findText(root(list), "13800001111") != null));
        assertTrue(row(findText(root(list), "张三")).findViewById(R.id.itv_item_delete).performClick());
        confirm("确定删除该旅客信息？");
        assertTrue(await(() -> findText(root(list), "张三") == null));
        assertNotNull(findText(root(list), "李四"));
    }

    /** The ticket order form the product page's "预订" opens, loaded. */
    private static TicketOrderActivity ticketForm(int productID) {
        Activity host = Robolectric.setupActivity(Activity.class);
        AppPageDispatch.startTicketProductDetail(host, productID);
        TicketProductDetailActivity product = follow(host, TicketProductDetailActivity.class);
        assertTrue(await(() -> screenText(root(product)).contains("¥399起")));
        click(product, R.id.btn_product_buy);
        TicketOrderActivity form = follow(product, TicketOrderActivity.class);
        assertTrue(await(() -> form.findViewById(R.id.rootlayout).getVisibility() == View.VISIBLE));
        return form;
    }

    private static String tomorrow() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() + 86400000));
    }

    /** Books 2 tickets of 5001 for tomorrow, as a logged-in user; returns the pay page's Intent. */
    private static Intent bookTickets(boolean mistakes) {
        TicketOrderActivity form = ticketForm(5001);
        if (mistakes) {
            click(form, R.id.btn_submit);
            assertEquals("请先选择使用日期", tips());
        }
        click(form, R.id.tv_tomorrow);
        click(form, R.id.ib_plus);
        type(form, R.id.et_tourist_name, "王五");
        if (mistakes) {
            type(form, R.id.et_tourist_phone, "1391234567");
            click(form, R.id.btn_submit);
            assertEquals("手机号填写有误，请修正", tips());
        }
        type(form, R.id.et_tourist_phone, "13912345678");
        assertEquals("明日\n¥399", ((TextView) form.findViewById(R.id.tv_tomorrow)).getText().toString());
        assertEquals("¥798", ((TextView) form.findViewById(R.id.tv_real_price)).getText().toString());
        click(form, R.id.btn_submit);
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
        idleFor(100);
        return false;
    }

    @Test
    public void job38TicketIsBookedAndGoesToPay() {
        login();
        Intent pay = bookTickets(true);
        MyPayActivity page = launch(MyPayActivity.class, pay);
        String shown = screenText(root(page));
        assertTrue(shown, shown.contains("迪士尼一日票（成人）") && shown.contains(tomorrow()) && shown.contains("2份") && shown.contains("王五"));
    }

    /** The list row (a child of the list) holding the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Presses the OK button of the shown dialog, checking its text. */
    private static void confirm(String text) {
        assertEquals(text, tips());
        assertTrue(tipsDialog().findViewById(R.id.tips_btnok).performClick());
        idleFor(100);
    }
}
