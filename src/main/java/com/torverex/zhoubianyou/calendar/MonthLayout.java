/*
 * Lays out one month as a 6×7 grid of DayLayout cells inside WeekLayout rows, with Sunday first.
 * initDaysData must run after create has set the month's first day. It labels each cell, marks
 * weekends, today, tomorrow and the day after, past days and sold-out days, looks up prices in the
 * PriceDateHelper map by yyyy-MM-dd, and highlights the preselected day. Clicks arrive through
 * WeekLayout and are filtered. An accepted click moves the highlight from the CalendarView-wide
 * selectedDayLayout to the new cell and is passed up through MonthItemOnClickListener.
 */
package com.torverex.zhoubianyou.calendar;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MonthLayout extends LinearLayout implements WeekLayout.WeekDayOnClickListener {
    private Context context;
    TextView monthTextView;
    /**
     * Must be the first day of the month, because initDaysData derives both the weekday offset and
     * every cell's date from it.
     */
    Calendar month; //每个月第一天
    private String selectedDay;
    private boolean isShowPrice;
    private boolean priceIsYuan;

    /**
     * These are resource ids, resolved to colours through getResColor when applied.
     * selectedBgColor is a drawable and goes to setBackgroundResource instead.
     */
    private final int todayColor = R.color.red_mark;
    private final int normalColor = R.color.black_text;
    private final int disabledColor = R.color.gray_text;
    private final int weekendColor = R.color.app_main_color;
    private final int priceColor = R.color.black_text;
    private final int selectedColor = R.color.white;
    private final int selectedBgColor = R.drawable.bg_circle_green;

    public MonthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public static MonthLayout create(ViewGroup parent, LayoutInflater li, Calendar month) {
        // Inflation sets monthTextView in onFinishInflate, so the title can be written immediately
        // afterwards.
        MonthLayout view = (MonthLayout) li.inflate(R.layout.item_calendar_month, parent, false);
        view.month = month;
        // Calendar.MONTH is zero-based, hence the +1: a MONTH value of 4 is shown as 5月.
        view.monthTextView.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        return view;
    }

    public void initDaysData() {
        // 计算第一天是星期几
        int offsetDayCount = countNeedHowMuchEmpety(month);
        // 计算此月有多少天
        int totalDayCount = getDaysNumInMonth(month);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date tempToday = new Date();
        String todayStr = sdf.format(tempToday);
        Calendar tempTodayCal = Calendar.getInstance();
        tempTodayCal.setTime(tempToday);

        // The 42 cells are six weeks of seven. Cell i sits in row i/7 and column i%7, so cell 9 is
        // in row 1, column 2, which is Tuesday.
        for (int i = 0; i < 42; i++) {
            int posY = i / 7;
            int posX = i % 7;
            // A cell holds a day when offset ≤ i ≤ offset+days−1. For example, a month that starts
            // on Wednesday (offset 3) and has 30 days fills cells 3 to 32.
            boolean haveValue = !(i < offsetDayCount || i > (offsetDayCount + totalDayCount) - 1);
            int offsetY = 0;
            // Finds the index of the first WeekLayout child, so that rows are addressed after any
            // header children such as the title. This search repeats for every cell.
            for (int j = 0; j < getChildCount(); j++) {
                View v = getChildAt(j);
                if (v instanceof WeekLayout) {
                    offsetY = j;
                    break;
                }
            }
            WeekLayout weekLayout = (WeekLayout) getChildAt(posY + offsetY);
            if (weekLayout != null) {
                weekLayout.setWeekDayOnClickListener(this);

                // 不需要第六行时隐藏
                if (!haveValue && posY == 5 && posX == 0) {
                    weekLayout.setVisibility(View.GONE);
                } else {
                    DayLayout dayLayout = (DayLayout) weekLayout.getChildAt(posX % 7);
                    if (dayLayout != null) {
                        if (!haveValue) {
                            // INVISIBLE keeps the blank cell's space, so the columns stay aligned.
                            dayLayout.setVisibility(View.INVISIBLE);
                        } else {
                            // With offset 3, cell 3 is day 1 and cell 32 is day 30.
                            int day = i + 1 - offsetDayCount;
                            dayLayout.dayTextView.setText("" + day);
                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.setTime(month.getTime());
                            cal.add(Calendar.DATE, day - 1);
                            String calDayStr = sdf.format(cal.getTime());
                            dayLayout.setDate(calDayStr);
                            // Column 0 is Sunday and column 6 is Saturday.
                            if (posX == 0 || posX == 6) {
                                dayLayout.dayTextView.setTextColor(getResColor(weekendColor));
                                dayLayout.setIsWeekend(true);
                            } else {
                                dayLayout.dayTextView.setTextColor(getResColor(normalColor));
                            }

                            // The today label replaces the number. The checks below can still
                            // change the colours, so their order decides which style ends up
                            // shown.
                            if (todayStr.equals(calDayStr)) {
                                dayLayout.dayTextView.setText("今天");
                                dayLayout.dayTextView.setTextColor(getResColor(todayColor));
                                dayLayout.setIsToday(true);
                            }

                            // This only compares days within today's month, so a tomorrow that
                            // falls in the next month keeps its plain number. For example, when
                            // today is the 31st, the 1st of the next month is not labelled.
                            if (cal.get(Calendar.YEAR) == tempTodayCal.get(Calendar.YEAR) &&
                                    cal.get(Calendar.MONTH) == tempTodayCal.get(Calendar.MONTH)) {
                                if (cal.get(Calendar.DAY_OF_MONTH) - tempTodayCal.get(Calendar.DAY_OF_MONTH) == 1) {
                                    dayLayout.dayTextView.setText("明天");
                                } else if (cal.get(Calendar.DAY_OF_MONTH) - tempTodayCal.get(Calendar.DAY_OF_MONTH) == 2) {
                                    dayLayout.dayTextView.setText("后天");
                                }
                            }

                            // A day with no price entry is greyed entirely. A day whose bean has
                            // price 0, or stock and overStock both 0, keeps its day colour but
                            // shows the sold-out text. Both cases are marked over, so their clicks
                            // are ignored.
                            if (isShowPrice) {
                                PriceDateBean priceBean = PriceDateHelper.getInstance().getPriceMapData().get(calDayStr);
                                if (priceBean == null) {
                                    dayLayout.dayTextView.setTextColor(getResColor(R.color.gray_text));
                                    dayLayout.priceTextView.setText("售罄");
                                    dayLayout.priceTextView.setTextColor(getResColor(R.color.gray_text));
                                    dayLayout.setIsOver(true);
                                } else if (priceBean.getStock() == 0 && priceBean.getOverStock() == 0 || priceBean.getPrice() == 0) {
                                    dayLayout.priceTextView.setText("售罄");
                                    dayLayout.priceTextView.setTextColor(getResColor(R.color.gray_text));
                                    dayLayout.setIsOver(true);
                                } else {
                                    // When priceIsYuan is false, the price is taken as fen, so
                                    // 12550 becomes 125.5 before it is formatted.
                                    double price = priceIsYuan ? priceBean.getPrice() : (priceBean.getPrice() / 100.0);
                                    dayLayout.priceTextView.setText(context.getString(R.string.rmb) + StringUtil.getDecimalString(price));
                                    // Only priced, in-stock days receive a bean, which
                                    // weekDayOnClick and the calendar listener depend on.
                                    dayLayout.setPriceDate(priceBean);
                                    if (posX == 0 || posX == 6) {
                                        dayLayout.priceTextView.setTextColor(getResColor(weekendColor));
                                    } else {
                                        dayLayout.priceTextView.setTextColor(getResColor(priceColor));
                                    }
                                }
                            } else {
                                dayLayout.priceTextView.setVisibility(View.GONE);
                            }

                            // 选中的日期
                            if (!TextUtils.isEmpty(selectedDay) && selectedDay.equals(calDayStr)) {
                                dayLayout.setBackgroundResource(selectedBgColor);
                                dayLayout.dayTextView.setTextColor(getResColor(selectedColor));
                                dayLayout.priceTextView.setTextColor(getResColor(selectedColor));
                                ((CalendarView) getParent()).selectedDayLayout = dayLayout;
                            }

                            // Earlier days of the current month are greyed and marked over, even
                            // if they have a price. Earlier months never reach this check, because
                            // CalendarView starts at the current month.
                            if (cal.get(Calendar.YEAR) == tempTodayCal.get(Calendar.YEAR) &&
                                    cal.get(Calendar.MONTH) == tempTodayCal.get(Calendar.MONTH) &&
                                    cal.get(Calendar.DAY_OF_MONTH) < tempTodayCal.get(Calendar.DAY_OF_MONTH)) {
                                dayLayout.dayTextView.setTextColor(getResColor(disabledColor));
                                dayLayout.setIsOver(true);
                                if (dayLayout.priceTextView.getVisibility() == View.VISIBLE) {
                                    // Blanks a past day's price text but leaves the label in
                                    // place.
                                    dayLayout.priceTextView.setText("");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        monthTextView = (TextView) findViewById(R.id.tv_month);
    }

    @Override
    public void weekDayOnClick(DayLayout dayView) {
        //dayLayout为传入的无效的点击不做处理
        if (dayView.getPriceDate() == null && isShowPrice || dayView.isOver()) {
            return;
        }

        // 清空以前一天
        clearDayBg(dayView);
        //设置点击颜色
        selectDayBg(dayView);

        if (monthItemOnClickListener != null) {
            monthItemOnClickListener.monthItemOnClick(dayView);
        }
        ((CalendarView) getParent()).selectedDayLayout = dayView;
    }

    private void clearDayBg(DayLayout dayView) {
        DayLayout selectedDayLayout = ((CalendarView) getParent()).selectedDayLayout;
        // Clicking the already selected date skips the reset, so its highlight simply stays.
        if (selectedDayLayout != null && !selectedDayLayout.equals(dayView)) {
            selectedDayLayout.setBackgroundColor(getResColor(R.color.transparent));  //重置背景
            // Restores the colours initDaysData gave. Over days get the disabled colour. Other
            // days get the weekend or normal colour, and today's day colour overrides either.
            if (selectedDayLayout.isOver()) {
                selectedDayLayout.dayTextView.setTextColor(getResColor(disabledColor));
                selectedDayLayout.priceTextView.setTextColor(getResColor(disabledColor));
            } else {
                if (selectedDayLayout.isWeekend()) {
                    selectedDayLayout.dayTextView.setTextColor(getResColor(weekendColor));
                    selectedDayLayout.priceTextView.setTextColor(getResColor(weekendColor));
                } else {
                    selectedDayLayout.dayTextView.setTextColor(getResColor(normalColor));
                    selectedDayLayout.priceTextView.setTextColor(getResColor(priceColor));
                }
                if (selectedDayLayout.isToday()) {
                    selectedDayLayout.dayTextView.setTextColor(getResColor(todayColor));
                }
            }
            selectedDayLayout.invalidate();
        }
    }

    private void selectDayBg(DayLayout dayView) {
        dayView.setBackgroundResource(selectedBgColor);   //设置选中颜色
        dayView.dayTextView.setTextColor(getResColor(selectedColor));
        dayView.priceTextView.setTextColor(getResColor(selectedColor));
    }

    /**
     * 计算一个月有多少天
     */
    int getDaysNumInMonth(Calendar cal) {
        // Returns the actual month length, for example 29 for February in a leap year.
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 计算1号是星期几 , 每一行第一个为星期天, 星期天不空格子,星期一 空一个格子,以此类推
     */
    int countNeedHowMuchEmpety(Calendar cal) {
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so subtracting one gives the number of
        // empty cells before day 1. A Wednesday (4) gives 3.
        int n = cal.get(Calendar.DAY_OF_WEEK);

        return n - 1;
    }

    @ColorInt
    private int getResColor(@ColorRes int resColorId) {
        return ContextCompat.getColor(context, resColorId);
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

    public void setMonthItemOnClickListener (MonthItemOnClickListener monthItemOnClickListener  ){
        this.monthItemOnClickListener = monthItemOnClickListener  ;
    }

    private MonthItemOnClickListener monthItemOnClickListener ;

    public interface MonthItemOnClickListener {
        void monthItemOnClick(DayLayout dayView);
    }
}
