package com.torverex.zhoubianyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.torverex.zhoubianyou.activity.GiftCardInstructionActivity;
import com.torverex.zhoubianyou.activity.HotelFillOrderActivity;
import com.torverex.zhoubianyou.activity.HotelProductDetailActivity;
import com.torverex.zhoubianyou.activity.ScenicSpotDetailActivity;
import com.torverex.zhoubianyou.activity.TicketOrderActivity;
import com.torverex.zhoubianyou.activity.TicketProductDetailActivity;
import com.torverex.zhoubianyou.calendar.DayLayout;
import com.torverex.zhoubianyou.calendar.PriceCalendarAct;
import com.torverex.zhoubianyou.calendar.PriceDateBean;
import com.torverex.zhoubianyou.commons.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/** Jobs 24-37: the detail pages of spots, hotels, events and products, maps, reviews, share, service. */
@Config(qualifiers = "h6000dp")
public class DetailsTest extends AppTestBase {

    /** The Intent the app's own code builds for a page, started from a plain screen of the app. */
    private static Intent started(Consumer<BaseActivity> start) {
        BaseActivity host = Robolectric.setupActivity(GiftCardInstructionActivity.class);
        start.accept(host);
        return shadowOf(host).getNextStartedActivityForResult().intent;
    }

    private static String text(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    private static boolean shows(Activity a, String s) {
        return text(a).contains(s);
    }

    /** The calendar's day cell of the given yyyy-MM-dd date. */
    private static DayLayout day(View v, String date) {
        if (v instanceof DayLayout && date.equals(((DayLayout) v).getDate())) {
            return (DayLayout) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DayLayout d = day(((ViewGroup) v).getChildAt(i), date);
                if (d != null) {
                    return d;
                }
            }
        }
        return null;
    }

    /** The next Saturday from today, yyyy-MM-dd. */
    private static String nextSaturday() {
        Calendar c = Calendar.getInstance();
        do {
            c.add(Calendar.DAY_OF_MONTH, 1);
        } while (c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
    }

    @Test
    public void job24SpotShowsTicketsReviewsAndNearbyThenBooks() {
        ScenicSpotDetailActivity page = launch(ScenicSpotDetailActivity.class,
                started(a -> a.startSpotDetailActivity(1001, "上海迪士尼乐园", null)));
        assertTrue(await(() -> shows(page, "迪士尼两日票") && shows(page, "返现5元") && shows(page, "烟花太美了，排队也值得")));
        String shown = text(page);
        assertTrue(shown, shown.contains("迪士尼一日票（成人）") && shown.contains("迪士尼一日票（儿童）"));
        assertTrue(shown, shown.contains("项目好玩，就是人多") && shown.contains("查看全部3条点评") && shown.contains("3人点评"));
        assertTrue(shown, shown.contains("迪士尼玩具总动员酒店"));
        View ticket = findText(page.getWindow().getDecorView(), "迪士尼一日票（儿童）");
        ((View) ticket.getParent()).findViewById(R.id.item_booking_btn).performClick();
        Intent order = nextStarted(page);
        assertEquals(TicketOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(5004, order.getIntExtra("product_id", 0));
        assertEquals(299.0, order.getDoubleExtra("DEFAULT_PRICE", 0), 0.001);

        launch(ScenicSpotDetailActivity.class, started(a -> a.startSpotDetailActivity(1999, "不存在", null)));
        assertTrue(await(() -> "解析数据错误".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void job28TicketProductShowsProductAndOthersThenBuys() {
        TicketProductDetailActivity page = launch(TicketProductDetailActivity.class,
                started(app -> AppPageDispatch.startTicketProductDetail(app, 5001)));
        assertTrue(await(() -> shows(page, "迪士尼一日票（成人）")));
        String shown = text(page);
        assertTrue(shown, shown.contains("¥399起") && shown.contains("返现5元"));
        assertTrue(shown, shown.contains("迪士尼一日票（儿童）") && shown.contains("迪士尼两日票"));
        page.findViewById(R.id.btn_product_buy).performClick();
        Intent order = nextStarted(page);
        assertEquals(TicketOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(5001, order.getIntExtra("product_id", 0));
        assertEquals(399.0, order.getDoubleExtra("DEFAULT_PRICE", 0), 0.001);

        TicketProductDetailActivity noId = launch(TicketProductDetailActivity.class,
                new Intent(App.getInstance(), TicketProductDetailActivity.class));
        assertEquals("缺少必要参数", ShadowToast.getTextOfLatestToast());
        assertTrue(noId.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void job29HotelProductPriceCalendarPicksADateForTheOrder() {
        HotelProductDetailActivity page = launch(HotelProductDetailActivity.class,
                started(app -> AppPageDispatch.startHotelProductDetail(app, 6001)));
        assertTrue(await(() -> shows(page, "迪士尼玩具总动员酒店")));
        String shown = text(page);
        assertTrue(shown, shown.contains("一晚住宿+两张乐园门票套餐") && shown.contains("家庭房含早"));
        page.findViewById(R.id.btn_product_buy).performClick();
        assertTrue(await(() -> shadowOf(page).peekNextStartedActivityForResult() != null));
        Intent calendar = shadowOf(page).getNextStartedActivityForResult().intent;
        List<PriceDateBean> prices = (List<PriceDateBean>) calendar.getSerializableExtra("EXTRAS_KEY_PRICE_LIST");
        assertEquals(60, prices.size());

        PriceCalendarAct pick = launch(PriceCalendarAct.class, calendar);
        idleFor(500);
        String saturday = nextSaturday();
        DayLayout cell = day(pick.getWindow().getDecorView(), saturday);
        assertNotNull(cell);
        assertEquals("¥1180", cell.priceTextView.getText().toString());
        cell.performClick();
        assertTrue(pick.isFinishing());
        shadowOf(page).receiveResult(calendar, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        Intent order = nextStarted(page);
        assertEquals(HotelFillOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(saturday, order.getStringExtra("SELECTED_DATE"));
        assertEquals("大床 - 主题客房+双人早餐", order.getStringExtra("ProductName"));

        // a room with no date on sale
        HotelProductDetailActivity closed = launch(HotelProductDetailActivity.class,
                started(app -> AppPageDispatch.startHotelProductDetail(app, 6003)));
        assertTrue(await(() -> shows(closed, "朱家角水岸民宿")));
        closed.findViewById(R.id.btn_product_buy).performClick();
        assertTrue(await(() -> "无法获取价格信息".equals(ShadowToast.getTextOfLatestToast())));
    }
}
