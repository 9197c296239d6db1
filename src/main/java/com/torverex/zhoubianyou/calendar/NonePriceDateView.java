/*
 * Draws one month of a calendar as a seven-column grid and turns taps into a selected date. init
 * records today, tomorrow and the day after, counts the month's week rows and sizes the view from
 * them. drawMonth walks one shared Calendar from the 1st across the grid: it greys dates before
 * today, circles the selected date and puts word labels on the next three days. Confirmed single
 * taps reach onDown, which maps the tap back to a day, stores it as the selection, reports it to
 * the cell click listener and redraws.
 */
package com.torverex.zhoubianyou.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class NonePriceDateView extends DateView {
	public NonePriceDateView(Context context, Date date, boolean isLimit,
			int totalPepole, Date selsectDate) {
		super(context);
		init(context, date, isLimit, totalPepole, selsectDate);
	}

	private void init(Context context, Date date, boolean isLimit,
			int totalPepole, Date selsectDate) {
		mContext = context;
		mDate = date;
		mCount = totalPepole;
		mSelectDate = selsectDate;
		mResources = mContext.getResources();
		// The Calendars here use a fixed GMT+08:00 zone, so day boundaries do not follow the
		// device's zone.
		mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		Calendar calendarTemp = Calendar.getInstance(TimeZone
				.getTimeZone("GMT+08:00"));
		mToday = new Date(calendarTemp.getTimeInMillis());
		calendarTemp.add(Calendar.DAY_OF_MONTH, 1);
		mTomorrow = new Date(calendarTemp.getTimeInMillis());
		calendarTemp.add(Calendar.DAY_OF_MONTH, 1);
		mAfterTomorrow = new Date(calendarTemp.getTimeInMillis());
		calendarTemp.setTime(date);
		calendarTemp.set(Calendar.DAY_OF_MONTH, 1); // 设置当月为1
		calendarTemp.add(Calendar.MONTH, 1); // 加一个月
		calendarTemp.add(Calendar.DAY_OF_MONTH, -1); // 减去一天
		// The row count is the week number of the month's last day; for example, with weeks
		// starting on Sunday, a 31-day month that starts on a Saturday ends on a Monday in week 6.
		mCurMonthWeeks = calendarTemp.get(Calendar.WEEK_OF_MONTH); // 得到这个月一共几周
		this.mGestureDetector = new GestureDetector(context,
				new CalendarGestureDetoreListener());
		// Density scaling runs only while mScale is still 0, so the base sizes are multiplied once
		// and not on every init.
		if (mScale == 0) {
			mScale = mResources.getDisplayMetrics().density;
			if (mScale != 1) {
				mOriginalY = (int) (mOriginalY * mScale);
				mCellW = (int) (mCellW * mScale);
				mCellH = (int) (mCellH * mScale);
			}
		}
		mHeight = mCellH * mCurMonthWeeks + 8;
		mDayPaint = new Paint();
		mDayPaint.setAntiAlias(true);
		mDayPaint.setTextSize(30);
		mDayPaint.setStyle(Paint.Style.FILL);
		mDayPaint.setTextAlign(Paint.Align.CENTER);
		mTxtPaint = new Paint();
		mTxtPaint.setAntiAlias(true);
		mTxtPaint.setTextSize(25);
		mTxtPaint.setStyle(Paint.Style.FILL);
		mTxtPaint.setTextAlign(Paint.Align.CENTER);
		mCellFramePaint = new Paint();
		mCellFramePaint.setColor(Color.GRAY);
		mCellFramePaint.setStrokeWidth(0.5f);
		mCellFramePaint.setAntiAlias(true);
		mCellFramePaint.setStyle(Paint.Style.STROKE);
		mCellBgPaint = new Paint();
		mCellBgPaint.setAntiAlias(true);
		mCellBgPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawMonth(canvas);
		super.onDraw(canvas);
	}

	private void drawMonth(Canvas canvas) {
		// Cell width is recomputed from the current width on each draw; with mWidth 722 each cell
		// is 103 pixels and the last column stretches from 618 to 722.
		mCellW = mWidth / 7;
		mCalendar.setTime(mDate);
		mCalendar.set(Calendar.DAY_OF_MONTH, 1); // 设置为1号,当前日期既为本月第一天
		mCalendar.add(Calendar.MONTH, 1); // 加一个月
		// iMonthCur is the month after mDate's, so cells are left empty once the walking Calendar
		// reaches it.
		int iMonthCur = mCalendar.get(Calendar.MONTH);
		mCalendar.add(Calendar.DAY_OF_MONTH, -1); // 减去一天
		int iCalWeekOfMonth = mCalendar.get(Calendar.WEEK_OF_MONTH); // 得到这个月一共几周
		mCalendar.set(Calendar.DAY_OF_MONTH, 1);
		// Sunday falls in column 0, because DAY_OF_WEEK counts Sunday as 1.
		mStartDayWeek = (mCalendar.get(Calendar.DAY_OF_WEEK)) - 1;

		for (int r = 0; r < iCalWeekOfMonth; r++) { // 一个月最多6行
			int top = mOriginalY + r * mCellH;
			int bottom = mOriginalY + (r + 1) * mCellH;
			int yDay = top + mCellH / 3 + 10; // 文本y坐标
			int yPrice = bottom - 20; // 文本y坐标
			for (int c = 0; c < 7; c++) { // 一行7列
				int left = c * mCellW;
				int right = left + mCellW;
				if (c == 6) // 最后一列
					right = mWidth;
				int xDay = left + mCellW * 2 / 3 - 15;
				int xPrice = right - 25; // 文本x坐标
				int xSelectCircle = left + mCellW * 2 / 3 - 15;
				int ySelectCircle = top + mCellH / 3;
				// Blank cells before the 1st are skipped without advancing the Calendar.
				if (r == 0 && c < mStartDayWeek) // 第一行，Gone掉
					continue;
				if (mCalendar.get(Calendar.MONTH) == iMonthCur) {
					continue;
				}
				int iDay = mCalendar.get(Calendar.DAY_OF_MONTH);
				// Earlier dates are drawn grey with no circle or label, but the Calendar still
				// moves on one day.
				if (compateDate(mToday, mCalendar.getTime()) > 0) { // 以前日期置灰
					mDayPaint.setColor(Color.GRAY);
					mTxtPaint.setColor(Color.GRAY);
					canvas.drawText(iDay + "", (float) xDay, (float) yDay,
							mDayPaint);
					mCalendar.add(Calendar.DAY_OF_MONTH, 1); // 天数+1
					continue;
				}
				Date curDate = mCalendar.getTime();
				mDayPaint.setColor(Color.BLACK);
				mTxtPaint.setColor(Color.BLACK);
				if (c == 0 || c == 6) { // 周六日特殊处理
					mDayPaint.setColor(curTxtColor);
					mTxtPaint.setColor(curTxtColor);
				}
				if (mSelectDate != null) {
					if (compateDate(mSelectDate, curDate) == 0) { // 选中日期
						mCellBgPaint.setColor(selectBgColor);
						canvas.drawCircle(xSelectCircle,
								ySelectCircle + 14,
								(float) (mCellW / 2.1),
								mCellBgPaint); // 绘制圆形选中
						mDayPaint.setColor(selectTxtColor); // 选中字体颜色
						mTxtPaint.setColor(selectTxtColor);
						isNeedRefesh = true;
					}
				}
				String day = iDay + "";
				String txt = "";
				if (compateDate(curDate, mToday) == 0) {
					day = "今天";
				} else if (compateDate(curDate, mTomorrow) == 0) {
					day = "明天";
				} else if (compateDate(curDate, mAfterTomorrow) == 0) {
					day = "后天";
				} else {
					day = iDay + "";

				}
				canvas.drawText(day, (float) xDay, (float) yDay, mDayPaint);
				canvas.drawText(txt, xDay, mCellH / 2 + top + mCellH / 6,
						mTxtPaint);
				mCalendar.add(Calendar.DAY_OF_MONTH, 1); // 天数+1
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	private class CalendarGestureDetoreListener extends
			GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			NonePriceDateView.this.onDown(e);
			return true;
		}
	}

	private void onDown(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		// Column and row are 1-based; with 100-pixel cells, a tap at (250, 130) gives column 3 and
		// row 2, so cellID is 10, and with mStartDayWeek 3 that maps to day 7.
		int xWeek = (int) Math.ceil((double) (x / mCellW));
		int yMonth = (int) Math.ceil((double) (y / mCellH));
		int cellID = (yMonth - 1) * 7 + xWeek;
		Calendar ca = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		ca.setTime(mDate);
		// Blank cells give a day below 1 or past the month's last day; such taps are ignored instead
		// of rolling into the previous or next month.
		int iDay = cellID - mStartDayWeek;
		if (iDay < 1 || iDay > ca.getActualMaximum(Calendar.DAY_OF_MONTH))
			return;
		ca.set(Calendar.DAY_OF_MONTH, iDay);
		Date tempDate = ca.getTime();
		// Only today or later can be selected; the bean carries the tapped cell's left and bottom
		// pixel edges.
		if (compateDate(mToday, tempDate) <= 0) {
			DateBean dateBean = new DateBean();
			dateBean.setBottom(mCellH * yMonth); // 当前cell底部位置
			dateBean.setLeft((xWeek-1)*mCellW);
			dateBean.setDateView(this);
			mSelectDate = tempDate;
			dateBean.setSelectDate(mSelectDate);
			mCellClickListener.OnCellEndClick(dateBean);
			invalidate();
		}
	}
}
