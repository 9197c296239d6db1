/*
 * Builds a vertical price calendar. init reads the month count from the PriceDateHelper singleton,
 * then schedules one MonthLayout per month, starting with the current month. The selected day,
 * price display flag and price unit flag must be set before init, because they are copied into
 * each MonthLayout when it is created. Day clicks that a MonthLayout accepts are forwarded here
 * and then on to CalendarItemOnClickListener as a date string and a price bean.
 */
package com.torverex.zhoubianyou.calendar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarView extends LinearLayout implements MonthLayout.MonthItemOnClickListener {
    private Context context;

    private String selectedDay;
    private boolean isShowPrice;
    private boolean priceIsYuan;

    /**
     * This is only a default, because init overwrites it with PriceDateHelper's monthsSize.
     */
    private int totalMonths = 6;
    private List<MonthLayout> monthLayouts;

    /**
     * Shared by all MonthLayouts, it holds the day currently highlighted so that a click in any
     * month can clear the old highlight, even one in another month.
     */
    public DayLayout selectedDayLayout;

    public CalendarView(Context context) {
        super(context);
        this.context = context;
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void init() {
        monthLayouts = new ArrayList<>();
        totalMonths = PriceDateHelper.getInstance().monthsSize;
        initMonthsView();
    }

    public void initMonthsView() {
        for (int i = 0; i < totalMonths; i++) {
            // Month i is added after 50*i ms, so the fourth month (i=3) is added after 150 ms and
            // the months are appended in order, one per post.
            postDelayed(new AddMonthViewRunnable(i), 50 * i);
        }

    }

    private class AddMonthViewRunnable implements Runnable {

        private int index;

        public AddMonthViewRunnable(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            MonthLayout monthLayout = createMonthLayout(index);
            monthLayout.initDaysData();
        }
    }

    @NonNull
    private MonthLayout createMonthLayout(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Pinning the date to day 1 gives each MonthLayout the first day of its month, which
        // initDaysData uses for both the weekday offset and every cell's date.
        calendar.set(Calendar.DATE, 1);  //固定每个月的1号
        calendar.add(Calendar.MONTH, month);  //从当前月开始
        MonthLayout monthLayout = MonthLayout.create(
                this,
                LayoutInflater.from(context),
                calendar);
        monthLayout.setSelectedDay(selectedDay);
        monthLayout.setIsShowPrice(isShowPrice);
        monthLayout.setPriceIsYuan(priceIsYuan);
        monthLayout.setMonthItemOnClickListener(this);
        // The month is added as a child before initDaysData runs, because a preselected day makes
        // MonthLayout cast getParent to CalendarView.
        addView(monthLayout);
        monthLayouts.add(monthLayout);
        return monthLayout;
    }

    private CalendarItemOnClickListener calendarItemOnClickListener;

    @Override
    public void monthItemOnClick(DayLayout clickView) {
        if (calendarItemOnClickListener != null) {
            // Passes the day's yyyy-MM-dd string and its price bean. The bean stays null for days
            // that were never given a price.
            calendarItemOnClickListener.calendarItemOnClick(clickView.getDate(), clickView.getPriceDate());
        }
    }

    /**
     * 选中的日期
     */
    public void setSelectedDay(String selectedDay) {
        this.selectedDay = selectedDay;
    }

    /**
     * 是否显示价格
     */
    public void setIsShowPrice(boolean isShowPrice) {
        this.isShowPrice = isShowPrice;
    }

    /**
     * 价格是否为元,false=分
     */
    public void setPriceIsYuan(boolean priceIsYuan) {
        this.priceIsYuan = priceIsYuan;
    }

    public void setCalendarItemOnClickListener(CalendarItemOnClickListener calendarItemOnClickListener) {
        this.calendarItemOnClickListener = calendarItemOnClickListener;
    }

    /**
     * 日历Item点击监听，点击item返回所点击的日期{@link DayLayout}
     * 包含价格信息和{@link PriceDateBean}模型
     */
    public interface CalendarItemOnClickListener {
        void calendarItemOnClick(String date, PriceDateBean priceDate);
    }
}
