/*
 * Holds one calendar cell, inflated with a day label and a price label. It carries weekend, today
 * and over flags, plus the date string and price bean, which MonthLayout fills in and reads back
 * when styling cells and handling clicks. Its measure pass forces the cell to be square.
 */
package com.torverex.zhoubianyou.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;

public class DayLayout extends LinearLayout {
    private Context context;
    public TextView dayTextView;
    public TextView priceTextView;
    /**
     * Set only on cells that represent a real day, so empty padding cells keep null.
     */
    private String date; //yyyy-MM-dd;
    private boolean isWeekend;
    private boolean isToday;
    /**
     * Marks an unavailable day, either sold out or past. MonthLayout ignores clicks on such cells
     * and redraws them in the disabled colour when they are deselected.
     */
    private boolean isOver;
    private PriceDateBean priceDate;

    public DayLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View v = LayoutInflater.from(context).inflate(R.layout.item_calendar_day, this, true);
        dayTextView = (TextView) v.findViewById(R.id.tv_item_day);
        priceTextView = (TextView) v.findViewById(R.id.tv_item_price);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width offered by the parent and passes it as both measure specs, so the height
        // always equals the width.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }

    public boolean isToday() {
        return isToday;
    }

    public boolean isWeekend() {
        return isWeekend;
    }

    public void setIsWeekend(boolean isWeekend) {
        this.isWeekend = isWeekend;
    }

    public PriceDateBean getPriceDate() {
        return priceDate;
    }

    public void setPriceDate(PriceDateBean priceDate) {
        this.priceDate = priceDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isOver() {
        return isOver;
    }

    public void setIsOver(boolean isOver) {
        this.isOver = isOver;
    }

    /**
     * Two cells match only when both have a non-empty date and the dates are equal, so null or
     * empty dates never match. As an overload, it is chosen only when the argument's static type
     * is DayLayout.
     */
    public boolean equals(DayLayout dayLayout) {
        if (dayLayout != null && !TextUtils.isEmpty(dayLayout.getDate()) && !TextUtils.isEmpty(this.date))
            if (this.date.equals(dayLayout.getDate())) {
                return true;
            }
        return false;
    }
}
