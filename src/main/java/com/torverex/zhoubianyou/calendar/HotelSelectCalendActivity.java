/*
 * Shows a month-by-month date picker over a price-and-stock list and returns the tapped day to the
 * caller. init reads the selected DateBean, the JSON price array and the price unit from the
 * launching Intent. It sizes the picker from the current month to the month of the array's last
 * entry and adds the picker to the layout. On a click, the date goes back as "selectTime" in
 * yyyy-MM-dd form with RESULT_OK, and the screen closes.
 */
package com.torverex.zhoubianyou.calendar;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日历选择
 */
public class HotelSelectCalendActivity extends BaseActivity{

    @BindView(R.id.actionbar_back)
    TextView actionbarBack;// 返回
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;// 标题

    private CalendarPickerView mCalendarPickerView;
    private LinearLayout mLayout;

    /**
     * Gives the result the same yyyy-MM-dd form the price entries use.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private JSONArray mPriceStockArray;  //价格库存数组
    private DateBean mSelectBean;
    private int priceUnitType;

    @Override
    protected void init() {
        super.init();
        initStatusView(true);
        initActionBar();
        mLayout = (LinearLayout) findViewById(R.id.more_simple_date_view_layout);
        Intent i = getIntent();
        if (i != null) {
            // The "bean" extra must be present, since its selected date is read below without a
            // check.
            mSelectBean = (DateBean) i.getSerializableExtra("bean");
            mPriceStockArray = JSONArray.parseArray(i.getStringExtra("price_stock_array"));
            priceUnitType = i.getIntExtra("price_unit", 0); //价格单位类型
        }
        //创建日历
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        // With no price data the difference counts as 1, so two months are shown.
        int monlen = 1;
        if (mPriceStockArray!=null && !mPriceStockArray.isEmpty()){
            // Takes the last array entry as the latest date. An entry two months after the current
            // month gives 2.
            monlen =getDiffMonth(df.format(new Date()),mPriceStockArray.getJSONObject(mPriceStockArray.size() - 1).getString("date")) ;
        }
        // Passes the difference plus one, so both the current month and the last entry's month are
        // shown.
        mCalendarPickerView = new CalendarPickerView(this, date, monlen+1, 0, mSelectBean.getSelectDate(),mPriceStockArray,priceUnitType);
        mLayout.addView(mCalendarPickerView);

        mCalendarPickerView.setOnItemClick(new CalendarPickerView.OnItemClickListener() {
            @Override
            public void OnItemClick(DateBean bean) {
                Intent i = new Intent();
                i.putExtra("selectTime", sdf.format(bean.getSelectDate()));
                setResult(RESULT_OK, i); // i 为 要传递的数据
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hotel_calendar_select;
    }

    private void initActionBar() {
        actionbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        actionbarTitle.setText("选择日期");
    }

    /**
     * 得到两个时间字符段相差的月数
     * @param beginDate
     * @param endDate
     * @return
     */
    public static int getDiffMonth(String beginDate, String endDate) {
        // Parsing stops after yyyy-MM, so longer strings such as yyyy-MM-dd also parse; on a
        // failure the trace is printed and null is passed on.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        Date dbeginDate = null;
        Date dendDate = null;
        try {
            dbeginDate = formatter.parse(beginDate);
            dendDate = formatter.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getDiffMonth(dbeginDate, dendDate);
    }

    /**
     * 得到两个时间相差的月数
     * @param beginDate
     * @param endDate
     * @return
     */
    public static int getDiffMonth(Date beginDate, Date endDate) {
        Calendar calbegin = Calendar.getInstance();
        Calendar calend = Calendar.getInstance();
        calbegin.setTime(beginDate);
        calend.setTime(endDate);
        int m_begin = calbegin.get(Calendar.MONTH) + 1;
        int m_end = calend.get(Calendar.MONTH) + 1;
        // Counts calendar months only and ignores days: from month 11 to month 2 of the next year
        // gives (2 - 11) + 12 = 3.
        int checkmonth = (m_end - m_begin)
                + (calend.get(Calendar.YEAR) - calbegin.get(Calendar.YEAR)) * 12;
        return checkmonth;
    }
}
