/*
 * Draws one month of a date picker as a grid of seven columns, one row per week, and lets the user
 * tap an open day. init fixes the month, today, tomorrow, the day after and the row count, and the
 * row count sets the height that onMeasure reports. onDraw walks a Calendar from the month's first
 * day and matches each day against the price-and-stock JSON entries by its "yyyy-MM-dd" text to
 * pick colors, the label and the price or sold-out line. A confirmed single tap goes through the
 * GestureDetector to onDown, which maps the touch back to a day, applies the same past and stock
 * checks, stores the selection, notifies the listener and redraws.
 */
package com.torverex.zhoubianyou.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateView extends View {
	/**
	 * Set to true when drawMonth paints the selection circle for mSelectDate.
	 */
	public boolean isNeedRefesh = false;// 是否需要刷新
	public static final int CELL_COUNT = 7;// 每排的个数
	public static final int BACKGROUND_MARGIN = 2;// 选择背景遮罩比单元格小的程度
	/**
	 * Every Calendar here is built in this zone, so "today" and month boundaries follow it rather
	 * than the device zone.
	 */
	public static final String mTimeZone = "GMT+08:00";

	public int mOriginalY; // 开始绘制的Y
	/**
	 * In dp until init multiplies it by display density once; at density 3 it becomes 210 px.
	 */
	public int mCellH = 70; // 单元格高度
	/**
	 * Week-of-month of the month's last day, counted with the Calendar's first-day-of-week
	 * setting; init turns it into mHeight.
	 */
	public int mCurMonthWeeks;// 绘制的月份的行数
	/**
	 * 0 for Sunday through 6 for Saturday; drawMonth's leading blanks and onDown's tap-to-day
	 * mapping both subtract it.
	 */
	public int mStartDayWeek;// 开始绘制的日子的是周几
	public int mCount;// 标识，看这个日历是月份列表中从上到下的第几个日历
	public int mWidth; // 绘制区域大小
	public int mHeight; // 绘制区域大小
	/**
	 * Recomputed on each draw as mWidth / 7; onDown divides touch coordinates by the last drawn
	 * value.
	 */
	public int mCellW; // 单元格宽度

	public Date mDate; // 绘制那个月的日期
	/**
	 * Shared cursor that drawMonth resets to the month's first day and advances one day per filled
	 * cell.
	 */
	public Calendar mCalendar;// 用于月份的切换

	public Resources mResources;// 提供各种资源管理(颜⾊，图⽚)
	public Context mContext;
	public Paint mDayPaint; // 文字的画笔
	public Paint mTxtPaint; // mCurMonthDay 数字下边的显示文字 画笔
	public Paint mCellFramePaint;// 边框的画笔
	public Paint mCellBgPaint;// 单元格背景颜色的画笔

	/**
	 * Stays 0 until init reads the display density, so pixel scaling happens once per instance.
	 */
	public float mScale = 0; // 转换度量单位
	public Date mSelectDate; // 点击九宫格对应的日期
	public Date mToday;// 今天
	public GestureDetector mGestureDetector; // 手势
	public OnCellClickListener mCellClickListener;// 监听

	/**
	 * Entries carry "date" as yyyy-MM-dd, "price", "stock" and "overStock". A day is open when
	 * stock or overStock is -1 or above 0, and a missing count reads as 0. While this is null,
	 * nothing is drawn.
	 */
	private JSONArray mPriceStockArray;  // 价格库存数组

	/**
	 * 1 means "price" is in hundredths and is divided by 100 before display; any other value shows
	 * it unchanged.
	 */
	private int priceUnitType;
	public int selectBgColor = getResources().getColor(R.color.purple_discover);
	public int selectTxtColor = Color.WHITE;
	public int curTxtColor = getResources().getColor(R.color.app_main_color);

	/**
	 * Ignores the parent's constraints: the width is the screen width and the height is the
	 * mHeight worked out in init, both passed as exact specs.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		mWidth = mResources.getDisplayMetrics().widthPixels;
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * onSingleTapConfirmed fires only after the double-tap timeout passes without a second tap, so
	 * a day is selected after that short delay.
	 */
	private class CalendarGestureDetoreListener extends GestureDetector.SimpleOnGestureListener {// 手势
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			DateView.this.onDown(e);
			return true;
		}
	}

	public Date mTomorrow;
	public Date mAfterTomorrow;

	/**
	 * Stores the month, the selection and the price array, derives three consecutive days from one
	 * Calendar, and sizes the view from the month's row count.
	 */
	@SuppressWarnings("WrongConstant")
	private void init(Context context, Date date, boolean isSelected, int count, Date selsectDate, JSONArray priceArray) {
		mContext = context;
		mDate = date;
		mCount = count;
		mSelectDate = selsectDate;
		mPriceStockArray = priceArray;

		mResources = mContext.getResources();

		mCalendar = Calendar.getInstance(TimeZone.getTimeZone(mTimeZone));

		Calendar tempCalendar = Calendar.getInstance(TimeZone.getTimeZone(mTimeZone));
		mToday = new Date(tempCalendar.getTimeInMillis());

		// Advancing the same Calendar keeps the three dates on consecutive days, also across month
		// ends.
		tempCalendar.add(Calendar.DAY_OF_MONTH, 1);
		mTomorrow = new Date(tempCalendar.getTimeInMillis());

		tempCalendar.add(Calendar.DAY_OF_MONTH, 1);
		mAfterTomorrow = new Date(tempCalendar.getTimeInMillis());

		// 获得一个月有几周
		tempCalendar.setTime(mDate);
		// First day, plus one month, minus one day lands on the last day of mDate's month. With
		// Sunday-first weeks, a 31-day month starting on a Saturday ends in week 6.
		tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
		tempCalendar.add(Calendar.MONTH, 1);
		tempCalendar.add(Calendar.DATE, -1);
		mCurMonthWeeks = tempCalendar.get(Calendar.WEEK_OF_MONTH);
		mGestureDetector = new GestureDetector(context, new CalendarGestureDetoreListener()); // 手势

		if (mScale == 0) {
			mScale = mResources.getDisplayMetrics().density;
			if (mScale != 1) {
				mOriginalY = (int) (mOriginalY * mScale);
				mCellW = (int) (mCellW * mScale);
				mCellH = (int) (mCellH * mScale);
			}
		}
		// 70 dp at density 3 gives 210 px, so a five-row month is 210 * 5 + 8 = 1058 px high.
		mHeight = (mCellH * (mCurMonthWeeks) + 8);

		// 日1
		mDayPaint = new Paint();
		// Paint for the upper day label; center alignment makes textXOff the middle of the text.
		mDayPaint.setAntiAlias(true);
		mDayPaint.setTextSize(30);
		mDayPaint.setStyle(Paint.Style.FILL);
		mDayPaint.setTextAlign(Paint.Align.CENTER);
		// 日2
		mTxtPaint = new Paint();
		// Paint for the price or sold-out line beneath the label.
		mTxtPaint.setAntiAlias(true);
		mTxtPaint.setTextSize(25);
		mTxtPaint.setStyle(Paint.Style.FILL);
		mTxtPaint.setTextAlign(Paint.Align.CENTER);
		// 单元格边框
		mCellFramePaint = new Paint();
		mCellFramePaint.setColor(Color.GRAY);
		mCellFramePaint.setStrokeWidth(0.5f);
		mCellFramePaint.setAntiAlias(true);
		mCellFramePaint.setStyle(Paint.Style.STROKE);
		// 单元格背景
		mCellBgPaint = new Paint();
		mCellBgPaint.setAntiAlias(true);
		mCellBgPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Without a price array the grid stays blank.
		if (mPriceStockArray != null) {
			this.drawMonth(canvas);
		}
		super.onDraw(canvas);
	}

	/**
	 * 绘制月份
	 *
	 * @param canvas
	 */
	private void drawMonth(Canvas canvas) {
		// Column width comes from the measured width on each draw; 1080 / 7 gives 154 px.
		mCellW = mWidth / CELL_COUNT;
		mCalendar.setTime(mDate);
		mCalendar.set(Calendar.DAY_OF_MONTH, 1);
		mCalendar.add(Calendar.MONTH, 1);
		// Month index of the following month; once the cursor reaches it, the remaining cells of
		// the last row stay empty.
		int nextMoveMonth = mCalendar.get(Calendar.MONTH);
		mCalendar.add(Calendar.DATE, -1);
		int weeks = mCalendar.get(Calendar.WEEK_OF_MONTH);// 获取这个月有几排
		// 获取开始时间
		mCalendar.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so this is the zero-based column of day 1. A
		// month starting on a Wednesday leaves columns 0 to 2 blank.
		mStartDayWeek = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;// 获得开始的是当前月的第一天是周几
		for (int i = 0; i < weeks; i++) {// 根据列数，去加载日历格子
			int yOffset = mOriginalY + mCellH * i; // cell高度的位移
			int yOffset2 = mOriginalY + mCellH * (i + 1);

			// The label baseline sits a third of the way down plus 10 px. The price line is drawn
			// at half plus a sixth of the cell, about two thirds down.
			int textY1Off = mCellH / 3 + yOffset + 10; // 中间数字的y轴位移
			int textY2Off = yOffset2 - 20;

			for (int j = 0; j < CELL_COUNT; j++) {
				int cellL = j * mCellW; // 每一个cell的左
				int cellR = (cellL + mCellW);

				if (j == 6) {
					cellR = mWidth; // 获取到的周描宽度有点误差，把周六轮廓的右修复到最清晰的UI状态
				}
				// 数字的X位移 抵消文字的一半
				int textXOff = cellL + (mCellW * 2 / 3) - 15;
				int textXOff2 = cellR - 25;

				// Same x as textXOff; used as the center of the selection circle.
				int mCellH2 = cellL + (mCellW * 2 / 3) - 15;
				int textY2Off2 = yOffset + (mCellH / 3);
				// 画月份
				if (i == 0 && j < mStartDayWeek) {
					// 本月第一天之前的空格
				} else if (mCalendar.get(Calendar.MONTH) == nextMoveMonth) {
					// 已画到下个月
				} else {
					int curDay = mCalendar.get(Calendar.DAY_OF_MONTH); // 默认都是天数如15
					// Positive when today's yyyyMMdd string sorts after the cell's, that is, when
					// the day is already past.
					Boolean isBefore = compateDate(mToday, mCalendar.getTime()) > 0;
					if (isBefore) {
						mDayPaint.setColor(Color.GRAY);
						mTxtPaint.setColor(Color.GRAY);
						canvas.drawText(curDay + "", textXOff, textY1Off, mDayPaint);
						// Past days show only a gray number. The cursor must still advance before
						// continue, or every later cell would repeat this day.
						mCalendar.add(Calendar.DAY_OF_MONTH, 1);
						continue;
					}else{
						// 当前日期
						Date curDate = mCalendar.getTime();
						// 处理字体颜色
						mDayPaint.setColor(Color.GRAY);
						mTxtPaint.setColor(Color.GRAY);
						// Colors start gray and only a matching open entry below raises them, so
						// days with no entry or no stock stay gray.
						if (mPriceStockArray != null) {
							for (int k = 0; k < mPriceStockArray.size(); k++) {
								JSONObject obj = mPriceStockArray.getJSONObject(k);
								if (obj != null) {
									int stock = obj.getInteger("stock")==null?0:obj.getInteger("stock");
									int overStock = obj.getInteger("overStock")==null?0:obj.getInteger("overStock");
									if (compareFormat2.format(curDate).equals(obj.getString("date"))) {
										if (stock == -1 || stock > 0 || overStock == -1 || overStock > 0) {
											mDayPaint.setColor(Color.BLACK);
											mTxtPaint.setColor(Color.BLACK);
											// Columns 0 and 6 are Sunday and Saturday under the
											// Sunday-first layout.
											if (j == 0 || j == 6) {// 周六日时，文字变色
												mDayPaint.setColor(curTxtColor);
												mTxtPaint.setColor(curTxtColor);
											}
											if (mSelectDate != null) {
												if (compateDate(mSelectDate, curDate) == 0) { // 当前是选择的日期
													mCellBgPaint.setColor(selectBgColor);
													// Drawn before the label so the white text lands on
													// top; a radius of mCellW / 2.1 keeps the circle
													// slightly inside the cell.
													canvas.drawCircle(mCellH2, textY2Off2 + 14, (float) (mCellW / 2.1), mCellBgPaint);
													mDayPaint.setColor(selectTxtColor);
													mTxtPaint.setColor(selectTxtColor);
													isNeedRefesh = true;
												}
											}
										}
									}
								}
							}
						}
						String text = curDay + "";
						// Today, tomorrow and the day after replace the number; they are compared
						// by calendar day, so the time of day does not matter.
						if (compateDate(curDate, mToday) == 0) { // 是当天
							text = "今天";
						} else if (compateDate(curDate, mTomorrow) == 0) { // 是明天
							text = "明天";
						} else if (compateDate(curDate, mAfterTomorrow) == 0) { // 是后天
							text = "后天";
						}
						canvas.drawText(text, textXOff, textY1Off, mDayPaint);//绘制日期数字
						// Records whether any entry matched this day; when none did, the day shows
						// the sold-out text.
						boolean flag = false;
						if (mPriceStockArray != null) {
							for (int k = 0; k < mPriceStockArray.size(); k++) {
								JSONObject obj = mPriceStockArray.getJSONObject(k);
								if (obj != null) {
									int stock = obj.getInteger("stock")==null?0:obj.getInteger("stock");
									int overStock = obj.getInteger("overStock")==null?0:obj.getInteger("overStock");
									if (compareFormat2.format(curDate).equals(obj.getString("date"))) {
										if (stock == -1 || stock > 0 || overStock == -1 || overStock > 0) {
											String result;
											if (priceUnitType == 1) {
												// With unit type 1, 12345 becomes "123.45", and
												// 10000 becomes "100.00", which is trimmed to "100".
												result = String.format("%.2f",mPriceStockArray.getJSONObject(k).getDouble("price") / 100).replace(".00", "");
											} else {
												result = String.format("%.2f", mPriceStockArray.getJSONObject(k).getDouble("price")).replace(".00", "");
											}
											canvas.drawText(mContext.getResources().getString(R.string.rmb) + result, textXOff, mCellH / 2 + yOffset + mCellH / 6, mTxtPaint);
										} else {
											// A matched entry with no stock left shows "售罄".
											canvas.drawText("售罄", textXOff, mCellH / 2 + yOffset + mCellH / 6, mTxtPaint);
										}
										flag = true;
									}
								}
							}
						}
						if (!flag) {
							canvas.drawText("售罄", textXOff, mCellH / 2 + yOffset + mCellH / 6, mTxtPaint);
						}
						// Only drawn days advance the cursor, so the blanks before day 1 do not
						// use up days.
						mCalendar.add(Calendar.DAY_OF_MONTH, 1); // 循环之后天数+1
					}
				}
			}
		}
	}

	/**
	 * compareFormat uses yyyyMMdd so that string order equals date order.
	 */
	public final SimpleDateFormat compareFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
	public final SimpleDateFormat compareFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	/**
	 * Returns a negative, zero or positive value as cur's day is earlier than, equal to or later
	 * than oCur's, comparing only the formatted year, month and day.
	 */
	public int compateDate(Date cur, Date oCur) {
		String curStr = compareFormat.format(cur);
		String oCurStr = compareFormat.format(oCur);
		return curStr.compareTo(oCurStr);
	}

	/**
	 * 列表中是否包含该日期
	 *
	 * @param dates
	 * @param checkDate
	 * @return
	 */
	public boolean listContainDate(List<Date> dates, Date checkDate) {
		// Linear scan by calendar day; an empty list gives false.
		for (Date date : dates) {
			if (compateDate(date, checkDate) == 0)
				return true;
		}
		return false;
	}

	/**
	 * Feeds down, move and up events to the gesture detector and returns true to keep receiving
	 * the gesture; other actions are not forwarded.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				mGestureDetector.onTouchEvent(event);
				break;
			case MotionEvent.ACTION_UP:
				mGestureDetector.onTouchEvent(event);
				break;
			case MotionEvent.ACTION_MOVE:
				mGestureDetector.onTouchEvent(event);
				break;
		}
		return true;
	}

	private void onDown(MotionEvent ev) {
		// 解算down到在哪一个日期上
		int downX = (int) Math.ceil(ev.getX() / mCellW);// X轴
		int downY = (int) Math.ceil(ev.getY() / mCellH);// Y轴
		// Zero-based day index. Row 1, column 5 in a month starting on a Wednesday (mStartDayWeek
		// 3) gives 0 + 5 - 3 - 1 = 1, which is day 2, a Thursday.
		int clickItemIndex = ((downY - 1) * 7 + downX) - mStartDayWeek - 1;

		Calendar selectCalendar = Calendar.getInstance(TimeZone.getTimeZone(mTimeZone));
		selectCalendar.setTime(mDate);
		// Blank cells before day 1 or past month end select nothing.
		if (clickItemIndex < 0 || clickItemIndex >= selectCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			return;
		}
		selectCalendar.set(Calendar.DAY_OF_MONTH, clickItemIndex + 1);
		Date downDate = selectCalendar.getTime();// 点击的时间
		// Past days cannot be picked, matching their gray drawing.
		if (compateDate(mToday, downDate) > 0) {
			return;
		}
		// Uses the same open-stock rule as drawMonth; the first open entry for the day allows the
		// pick.
		boolean isNoStock = true;
		for (int i = 0; i < mPriceStockArray.size(); i++) {
			JSONObject obj = mPriceStockArray.getJSONObject(i);
			if (obj != null) {
				int stock = obj.getInteger("stock")==null?0:obj.getInteger("stock");
				int overStock = obj.getInteger("overStock")==null?0:obj.getInteger("overStock");
				if (compareFormat2.format(downDate).equals(mPriceStockArray.getJSONObject(i).getString("date"))) {
					if (stock == -1 || stock > 0 || overStock == -1 || overStock > 0) {
						isNoStock = false;
						break;
					}
				}
			}
		}
		if (isNoStock) {
			return;
		}
		DateBean dataBean = new DateBean();
		// Bottom and left are the tapped cell's pixel edges, taken from the 1-based row and
		// column.
		dataBean.setBottom(mCellH * downY);
		dataBean.setLeft((downX - 1) * mCellW);
		dataBean.setDateView(this);
		mSelectDate = downDate;
		dataBean.setSelectDate(downDate);
		// Called with no null check, so a listener must be set before taps arrive; OnCellClick and
		// OnCellsStartClick are not called here.
		mCellClickListener.OnCellEndClick(dataBean);
		// Redraws so the selection circle moves to the new day.
		this.invalidate();// 重画
	}

	/**
	 * 接口
	 */
	public interface OnCellClickListener {
		void OnCellClick(DateBean b);

		void OnCellEndClick(DateBean b);

		void OnCellsStartClick(DateBean b);
	}

	// 唯一的接口对象
	public void setOnCellClickListener(OnCellClickListener listener) {
		mCellClickListener = listener;
	}

	/**
	 * Does not run init, so the paints, calendars, mDate and the price array stay unset.
	 */
	public DateView(Context context) {
		super(context);
	}

	public DateView(Context context, AttributeSet attrs, int defStyle, Date date, boolean isSelected, int count, Date selsectDate, JSONArray dates30) {
		super(context, attrs, defStyle);
		init(context, date, isSelected, count, selsectDate, dates30);
	}

	public DateView(Context context, AttributeSet attrs, Date date, boolean isSelected, int count, Date selsectDate, JSONArray dates30) {
		super(context, attrs);
		init(context, date, isSelected, count, selsectDate, dates30);
	}

	public DateView(Context context, Date date, boolean isSelected, int count, Date selsectDate, JSONArray dates30) {
		super(context);
		init(context, date, isSelected, count, selsectDate, dates30);
	}

	/**
	 * The only constructor that sets priceUnitType; the others leave it 0, so their prices show
	 * unconverted.
	 */
	public DateView(Context context, Date date, boolean isSelected, int count, Date selsectDate, JSONArray dates30, int priceUnitType) {
		super(context);
		this.priceUnitType = priceUnitType;
		init(context, date, isSelected, count, selsectDate, dates30);
	}

	public Date getmDate() {
		return mDate;
	}
}
