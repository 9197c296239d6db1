/*
 * Carries a chosen day together with the pixel position of its cell and the cell view itself. The
 * bean is Serializable, but the view is not serialized, so a serialized copy keeps only the date
 * and the two coordinates.
 */
package com.torverex.zhoubianyou.calendar;

import android.view.View;

import java.io.Serializable;
import java.util.Date;

/**
 * A picked day of the old calendar: the date, and where its cell sits (left and bottom in px) in
 * the month view that drew it.
 */
public class DateBean implements Serializable {

    private Date selectDate;
    private int left;
    private int bottom;
    /**
     * transient, so a deserialized copy has this field null and must not rely on getDateView.
     */
    private transient View dateView;

    public Date getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(Date selectDate) {
        this.selectDate = selectDate;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public View getDateView() {
        return dateView;
    }

    /**
     * The two overloads accept only DateView or NonePriceDateView, yet both store the cell as a
     * plain View and return it as one.
     */
    public void setDateView(DateView dateView) {
        this.dateView = dateView;
    }

    public void setDateView(NonePriceDateView dateView) {
        this.dateView = dateView;
    }
}
