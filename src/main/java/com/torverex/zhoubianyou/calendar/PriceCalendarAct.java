/*
 * Hosts the price calendar screen. It loads the price list from the Intent into the
 * PriceDateHelper singleton, copies the selected day and price flags onto CalendarView, and only
 * then calls init, which sizes and builds the months. Picking a day returns it as the "selectTime"
 * extra with RESULT_OK and closes the screen. Finishing always clears the shared price data.
 */
package com.torverex.zhoubianyou.calendar;

import android.content.Intent;

import butterknife.BindView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;

import java.util.List;

public class PriceCalendarAct extends BaseActivity implements CalendarView.CalendarItemOnClickListener {
    public static final String EXTRAS_KEY_PRICE_LIST = "EXTRAS_KEY_PRICE_LIST";
    public static final String EXTRAS_KEY_SELECTED_DAY = "EXTRAS_KEY_SELECTED_DAY";
    public static final String EXTRAS_KEY_SHOW_PRICE = "EXTRAS_KEY_SHOW_PRICE";
    public static final String EXTRAS_KEY_PRICE_YUAN = "EXTRAS_KEY_PRICE_YUAN";

    @BindView(R.id.calendar_view)
    CalendarView calendarView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_price_calendar;
    }

    @Override
    protected void init() {
        super.init();
        initStatusView(true);
        initActionBar();

        // Must run before calendarView.init, which reads monthsSize and, through each month, the
        // price map. A missing extra leaves the helper empty.
        PriceDateHelper.getInstance()
                .withListData((List<PriceDateBean>) getIntent().getSerializableExtra(EXTRAS_KEY_PRICE_LIST));

        calendarView.setSelectedDay(getIntent().getStringExtra(EXTRAS_KEY_SELECTED_DAY));
        calendarView.setIsShowPrice(getIntent().getBooleanExtra(EXTRAS_KEY_SHOW_PRICE, false));
        calendarView.setPriceIsYuan(getIntent().getBooleanExtra(EXTRAS_KEY_PRICE_YUAN, false));
        calendarView.setCalendarItemOnClickListener(this);
        calendarView.init();
    }

    private void initActionBar() {
        setActionbarTitle("选择日期");
    }

    @Override
    public void calendarItemOnClick(String selectedDay, PriceDateBean priceDate) {
        Intent intent = new Intent();
        // Only the date string is returned, and the price bean is dropped.
        intent.putExtra("selectTime", selectedDay);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the data so that the singleton carries no prices into the next time the calendar
        // opens.
        PriceDateHelper.getInstance().clear();
    }
}
