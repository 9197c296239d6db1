package com.torverex.zhoubianyou;

import static com.torverex.zhoubianyou.AccountTest.call;
import static com.torverex.zhoubianyou.AccountTest.click;
import static com.torverex.zhoubianyou.AccountTest.dialogButton;
import static com.torverex.zhoubianyou.AccountTest.dialogShows;
import static com.torverex.zhoubianyou.AccountTest.newPhone;
import static com.torverex.zhoubianyou.AccountTest.signUp;
import static com.torverex.zhoubianyou.AccountTest.started;
import static com.torverex.zhoubianyou.AccountTest.toastShows;
import static com.torverex.zhoubianyou.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.activity.AboutUsActivity;
import com.torverex.zhoubianyou.activity.CashAccountActivity;
import com.torverex.zhoubianyou.activity.CashRecordActivity;
import com.torverex.zhoubianyou.activity.CommInfoActivity;
import com.torverex.zhoubianyou.activity.FeedBackActivity;
import com.torverex.zhoubianyou.activity.GiftCardActivity;
import com.torverex.zhoubianyou.activity.GiftCardInstructionActivity;
import com.torverex.zhoubianyou.activity.GiftcardAddActivity;
import com.torverex.zhoubianyou.activity.HotelDetailActivity;
import com.torverex.zhoubianyou.activity.InteractiveActivity;
import com.torverex.zhoubianyou.activity.InvoiceListActivity;
import com.torverex.zhoubianyou.activity.LoginActivity;
import com.torverex.zhoubianyou.activity.MainActivity;
import com.torverex.zhoubianyou.activity.MyCollectionActivity;
import com.torverex.zhoubianyou.activity.PassengerListActivity;
import com.torverex.zhoubianyou.activity.SettingActivity;
import com.torverex.zhoubianyou.activity.WebViewActivity;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.entity.GiftCardBean;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.widget.FastWebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import cn.jpush.android.api.JPushInterface;

/** Favourites, gift cards, cash, promotions, feedback, settings, about, web page, Disney, common info. */
public class MyTabTest extends AppTestBase {

    /** Opens the "my" tab of the main screen, taps the row and returns what it starts. */
    private static Intent fromMyTab(int row) {
        MainActivity main = launch(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(2).select();
        click(main, row);
        return started(main);
    }

    private static boolean shows(BaseActivity page, String text) {
        return findText(page.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void myFavourites() {
        signUp(newPhone(), "abc123");
        BaseActivity page = launch(AboutUsActivity.class, new Intent());
        for (int zone : new int[]{1001, 1002, 2001}) {
            assertEquals(0, call(page, CityActivity.SetZoneCollection, "zoneID", zone).getHead().getCode());
        }
        assertEquals(0, call(page, CityActivity.SetCityActivityCollection_1_2, "activityID", 3002).getHead().getCode());
        MyCollectionActivity mine = launch(MyCollectionActivity.class, fromMyTab(R.id.layout_collection));
        assertTrue(await(() -> shows(mine, "上海迪士尼乐园") && shows(mine, "朱家角古镇")));
        TabLayout tabs = (TabLayout) mine.findViewById(R.id.tablayout_mycollection);
        tabs.getTabAt(1).select();
        idleFor(500);
        assertTrue(await(() -> shows(mine, "迪士尼玩具总动员酒店")));
        tabs.getTabAt(2).select();
        idleFor(500);
        assertTrue(await(() -> shows(mine, "亲子自然探索营")));
        assertFalse(shows(mine, "外滩灯光音乐节"));
    }

    @Test
    public void giftCards() {
        signUp(newPhone(), "abc123");
        GiftCardActivity cards = launch(GiftCardActivity.class, fromMyTab(R.id.layout_gift_card));
        String[][] bought = {{"ZBY10", "888888"}, {"ZBY20", "666666"}};
        for (String[] card : bought) {
            click(cards, R.id.actionbar_right);
            GiftcardAddActivity add = launch(GiftcardAddActivity.class, started(cards));
            type(add, R.id.et_card_number, "123");
            type(add, R.id.et_card_password, card[1]);
            click(add, R.id.btn_ok);
            toastShows(add.getString(R.string.my_gift_card_num_rule));
            type(add, R.id.et_card_number, card[0] + (10000000 + new Random().nextInt(90000000)));
            click(add, R.id.btn_ok);
            toastShows(add.getString(R.string.my_gift_card_activation_sucess));
            assertTrue(add.isFinishing());
        }
        ListView list = (ListView) cards.findViewById(R.id.giftcard_listview);
        assertTrue(await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
        StringBuilder titles = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); i < list.getHeaderViewsCount() + 2; i++) {
            titles.append(((GiftCardBean) list.getAdapter().getItem(i)).getTitle()).append(' ');
        }
        assertTrue(titles.toString(), titles.toString().contains("通用礼品卡") && titles.toString().contains("门票专用礼品卡"));

        click(cards, R.id.giftcard_instruction);
        GiftCardInstructionActivity help = launch(GiftCardInstructionActivity.class, started(cards));
        assertTrue(shows(help, help.getString(R.string.my_gift_card_instructions)));
    }

    @Test
    public void cashAccountAndRecords() {
        // a friend registers with this user's invitation code, which earns ¥10 cash
        signUp(newPhone(), "abc123");
        BaseActivity page = launch(AboutUsActivity.class, new Intent());
        String code = JSON.parseObject(call(page, user.CheckAppRequestCode, "type", "getMyCode").getBody()).getString("code");
        String me = page.sp.getString("user_id", null);
        String mySession = page.sp.getString("session", null);
        signUp(newPhone(), "abc123");
        call(page, user.SetAppRequestCode, "code", code);
        page.sp.edit().putString("user_id", me).putString("session", mySession).commit();

        CashAccountActivity cash = launch(CashAccountActivity.class, fromMyTab(R.id.layout_cash));
        // the balance the "my" tab handed over shows at once; the server's is in when the loading dialog closes
        assertTrue(await(() -> shows(cash, "¥10") && !cash.progressIsShow()));
        type(cash, R.id.cash_alipay_account, "13900001111");
        type(cash, R.id.cash_alipay_name, "张三");
        type(cash, R.id.cash_alipay_money, "20");
        click(cash, R.id.btn_submit);
        toastShows(cash.getString(R.string.my_amount_tip_overdraw));
        for (String amount : new String[]{"3", "2.5"}) {
            type(cash, R.id.cash_alipay_money, amount);
            ShadowToast.reset();
            click(cash, R.id.btn_submit);
            toastShows(cash.getString(R.string.my_take_money_success));
        }
        assertTrue(shows(cash, "¥4.5"));

        click(cash, R.id.check_cash_record);
        CashRecordActivity records = launch(CashRecordActivity.class, started(cash));
        ListView list = (ListView) records.findViewById(R.id.cashrecord_listview);
        assertTrue(await(() -> list.getAdapter() != null && shows(records, "邀请好友奖励")));
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void interactivePromotions() {
        InteractiveActivity promotions = launch(InteractiveActivity.class, fromMyTab(R.id.layout_interactive_activity));
        ListView list = (ListView) promotions.findViewById(R.id.interactive_listview);
        assertTrue(await(() -> shows(promotions, "春季踏青季") && shows(promotions, "晒游记赢好礼") && shows(promotions, "国庆夜游")));
        assertTrue(shows(promotions, "已结束") && shows(promotions, "2024.03.01至2030.12.31"));
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, 0);
        Intent web = started(promotions);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getSerializableExtra("webview_parameter") != null);
    }

    @Test
    public void feedbackChat() {
        FeedBackActivity chat = launch(FeedBackActivity.class, fromMyTab(R.id.layout_feedback));
        ListView list = (ListView) chat.findViewById(R.id.list_feedback);
        assertTrue(await(() -> list.getAdapter() != null));
        // the stand-in keeps this device's chat for the whole run: a failed order's report may be in it
        int before = list.getAdapter().getCount();
        for (String text : new String[]{"退款多久到账", "门票可以改期吗"}) {
            type(chat, R.id.edit_input, text);
            click(chat, R.id.bt_send);
        }
        type(chat, R.id.edit_input, "   ");
        click(chat, R.id.bt_send);
        assertEquals(before + 2, list.getAdapter().getCount());
        // the messages are on the server once their requests are answered
        assertTrue(await(AppTestBase::requestsDone));

        // the chat comes back from the server when the screen opens again
        FeedBackActivity again = launch(FeedBackActivity.class, new Intent(chat, FeedBackActivity.class));
        ListView messages = (ListView) again.findViewById(R.id.list_feedback);
        assertTrue(await(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == before + 2));
        // scrolled to the newest, as the user would with a longer chat
        messages.setSelection(messages.getCount() - 1);
        idleFor(100);
        assertTrue(shows(again, "门票可以改期吗"));
    }

    @Test
    public void settings() throws IOException {
        try (FileOutputStream cached = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.cache"))) {
            cached.write(new byte[2048]);
        }
        SettingActivity setting = launch(SettingActivity.class, fromMyTab(R.id.layout_setting));
        CompoundButton push = (CompoundButton) setting.findViewById(R.id.receive_push);
        assertTrue(push.isChecked());
        push.setChecked(false);
        dialogShows("关闭新消息通知将无法收到给您推送的优惠信息，确认关闭吗？");
        dialogButton(R.id.tips_btnok);
        assertTrue(JPushInterface.isPushStopped(setting));
        push.setChecked(true);
        assertFalse(JPushInterface.isPushStopped(setting));

        assertTrue(await(() -> !((TextView) setting.findViewById(R.id.cache_size)).getText().toString().startsWith("0")));
        click(setting, R.id.clear_cache_layout);
        dialogShows("确定清除所有缓存吗？");
        dialogButton(R.id.tips_btnok);
        toastShows("已清除所有缓存");
        click(setting, R.id.clear_cache_layout);
        toastShows("暂时没有缓存");
        click(setting, R.id.check_update_layout);
    }

    @Test
    public void aboutUs() {
        AboutUsActivity about = launch(AboutUsActivity.class, fromMyTab(R.id.layout_aboutus));
        assertNotNull(about.findViewById(R.id.aboutus_image));
        assertFalse(about.isFinishing());
    }

    @Test
    public void webPageLinksAndBridge() {
        InteractiveActivity from = launch(InteractiveActivity.class, new Intent());
        AppPageDispatch.startWebViewPage(from, "活动", "");
        assertEquals("Url地址不合法", ShadowToast.getTextOfLatestToast());

        AppPageDispatch.startWebViewPage(from, "活动", "http://m.travelsite.example/interactive/1");
        WebViewActivity page = launch(WebViewActivity.class, started(from));
        FastWebView web = (FastWebView) ((android.view.ViewGroup) page.findViewById(R.id.webview_layout)).getChildAt(0);
        assertTrue(shadowOf((WebView) web).getLastLoadedUrl().startsWith("http://m.travelsite.example/interactive/1"));
        assertTrue(shows(page, "活动"));

        // a showNative link opens the app's own page
        assertTrue(shadowOf((WebView) web).getWebViewClient().shouldOverrideUrlLoading(web, "http://js//showNative?type=0&id=2001"));
        Intent hotel = started(page);
        assertEquals(HotelDetailActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals(2001, hotel.getIntExtra("zoneId", 0));

        // a link gets the session cookie on the app's own domain, not on a like-named site elsewhere
        for (String link : new String[]{"http://m.torverex.com/a", "http://m.torverex.net/a"}) {
            shadowOf((WebView) web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        }
        assertNotNull(CookieManager.getInstance().getCookie("http://m.torverex.com/a"));
        assertNull(CookieManager.getInstance().getCookie("http://m.torverex.net/a"));

        // the page's script calls the app through its "Android" bridge
        Object bridge = shadowOf((WebView) web).getJavascriptInterface("Android");
        String[][] calls = {{"gologin", LoginActivity.class.getName()}, {"goInterActivity", InteractiveActivity.class.getName()}};
        for (String[] call : calls) {
            try {
                java.lang.reflect.Method script = bridge.getClass().getMethod(call[0]);
                script.setAccessible(true);
                script.invoke(bridge);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            assertEquals(call[1], started(page).getComponent().getClassName());
        }

        // 关闭 leaves the page
        TextView close = (TextView) page.findViewById(R.id.actionbar_close);
        assertEquals("关闭", close.getText().toString());
        assertFalse(page.isFinishing());
        close.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void disneyEntry() {
        MainActivity main = launch(MainActivity.class, new Intent());
        View disney = main.findViewById(R.id.iv_disney_enter);
        // the entry starts shown; the server's Disney config gives it its address and click
        assertTrue(await(() -> disney.getVisibility() == View.VISIBLE && disney.hasOnClickListeners()));
        disney.performClick();
        Intent web = started(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = launch(WebViewActivity.class, web);
        assertTrue(shows(page, "上海迪士尼度假区"));
    }

    @Test
    public void commonInfo() {
        signUp(newPhone(), "abc123");
        CommInfoActivity info = launch(CommInfoActivity.class, fromMyTab(R.id.layout_coom_info));
        click(info, R.id.ll_item_passenger);
        assertEquals(PassengerListActivity.class.getName(), started(info).getComponent().getClassName());
        click(info, R.id.ll_item_invoice);
        assertEquals(InvoiceListActivity.class.getName(), started(info).getComponent().getClassName());
    }
}
