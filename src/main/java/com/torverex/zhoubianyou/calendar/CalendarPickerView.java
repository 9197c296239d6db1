/*
 * Builds a vertical stack of month calendars in the GMT+08:00 zone. It starts at the month of the
 * given date and adds one section per month for the requested count. Each section shows the year
 * and month above a DateView; a NonePriceDateView is used when no price/stock array is given.
 * Start and end cell clicks copy their date into one shared DateBean and pass it to the listener
 * from setOnItemClick. That listener must be set before the user taps a cell.
 */
package com.torverex.zhoubianyou.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.torverex.zhoubianyou.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarPickerView extends LinearLayout {

	/**
	 * The pattern yields 7 characters. Indices 0-3 are the year, index 4 is 年, and indices 5-6 are
	 * the month, which is how init splits the year and month labels.
	 */
	private static final SimpleDateFormat formatDate = new SimpleDateFormat(
			"yyyy年MM", Locale.CHINA);
	private DateBean mSelectBean;
	public static final String mTimeZone = "GMT+08:00";
	private Context mContext;
	private OnItemClickListener mOnItemClick;
	public void setOnItemClick(OnItemClickListener event) {
		mOnItemClick = event;
	}
	private List<DateView> mDateViewList;
	private JSONArray mPriceStockArray;
	/**
	 * Only the constructor that takes it sets this; the others leave it at 0. It is read by init,
	 * which is why it is assigned before init runs.
	 */
	private int priceUnitType;
	public CalendarPickerView(Context context, Date date, int month,
			int numColumns, Date selectDate, JSONArray priceStockArray) {
		super(context);
		init(context, date, month, numColumns, selectDate, priceStockArray);
	}
	
	public CalendarPickerView(Context context, Date date, int month,
			int numColumns, Date selectDate, JSONArray priceStockArray,int priceUnitType) {
		super(context);
		this.priceUnitType=priceUnitType;
		init(context, date, month, numColumns, selectDate, priceStockArray);
	}

	public CalendarPickerView(Context context, AttributeSet attrs, Date date,
			int month, int numColumns, Date selectDate, JSONArray priceStockArray) {
		super(context, attrs);
		init(context, date, month, numColumns, selectDate, priceStockArray);
	}

	@SuppressLint("NewApi")
	public CalendarPickerView(Context context, AttributeSet attrs,
			int defStyle, Date date, int month, int numColumns,
			Date selectDate,JSONArray priceStockArray) {
		super(context, attrs, defStyle);
		init(context, date, month, numColumns, selectDate, priceStockArray);
	}

	private void init(Context context, Date date, int month, int numColumns,
			Date selectDate, JSONArray priceStockArray) {
		mContext = context;
		setOrientation(VERTICAL);
		mDateViewList = new ArrayList<DateView>();
		Calendar mCalendar = Calendar.getInstance(TimeZone
				.getTimeZone(mTimeZone));
		mCalendar.setTime(date);
		mSelectBean = new DateBean();
		mSelectBean.setSelectDate(selectDate);
		mPriceStockArray = priceStockArray;
		// Each pass adds one month to the calendar, so section i shows the start month plus i. A
		// month count of zero or less adds no sections.
		for (int i = 0; i < month; i++) {
			boolean isSelectable = false;
			LinearLayout view = (LinearLayout) LayoutInflater.from(mContext)
					.inflate(R.layout.calendar_picker_view_layout, null);
			TextView txtYear = (TextView) view
					.findViewById(R.id.simple_date_year);
			txtYear.setText(formatDate.format(mCalendar.getTime()).substring(0, 4));
			TextView txtMonth = (TextView) view
					.findViewById(R.id.simple_date_month);
			txtMonth.setText(formatDate.format(mCalendar.getTime()).substring(5));
			DateView dateView;
			// Without price data, the plain date view is used, and the price unit type is not
			// needed.
			if(mPriceStockArray==null){
				dateView= new NonePriceDateView(context,mCalendar.getTime(),isSelectable, numColumns,selectDate);
			}else{
				dateView= new DateView(context,mCalendar.getTime(),isSelectable, numColumns,selectDate, mPriceStockArray,priceUnitType);
			}
			// Each month gets its own listener instance, but all of them write into the same
			// mSelectBean.
			dateView.setOnCellClickListener(new CellClickedListener());
			view.addView(dateView);
			addView(view);
			mDateViewList.add(dateView);
			mCalendar.add(Calendar.MONTH, 1);
		}
	}

	private class CellClickedListener implements
			DateView.OnCellClickListener {
		@Override
		public void OnCellClick(DateBean bean) {

		}

		@Override
		public void OnCellsStartClick(DateBean bean) {
			// Null beans are ignored. The listener receives the same mSelectBean object each time,
			// so a kept reference sees later selections.
			if (bean != null) {
				mSelectBean.setSelectDate(bean.getSelectDate()); 
				mOnItemClick.OnItemClick(mSelectBean);
			}
		}

		@Override
		public void OnCellEndClick(DateBean bean) {
			if (bean!=null) {
				mSelectBean.setSelectDate(bean.getSelectDate());
				mOnItemClick.OnItemClick(mSelectBean);
			}
		}
	}

	public interface OnItemClickListener {
		void OnItemClick(DateBean selectDate);
	}
}
