/*
 * Holds process-wide state in a singleton: the price list, a map from yyyy-MM-dd to PriceDateBean,
 * and the number of months the calendar shows. withListData replaces both collections, maps at
 * most 366 entries, and derives monthsSize from the last entry's date. clear empties the data but
 * leaves monthsSize unchanged.
 */
package com.torverex.zhoubianyou.calendar;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PriceDateHelper {

    private List<PriceDateBean> priceListData = new ArrayList<>();
    private HashMap<String, PriceDateBean> priceMapData = new HashMap<>();
    /**
     * Read by CalendarView.init. It stays 12 until a list with a parsable last date is loaded, and
     * clear does not reset it.
     */
    public int monthsSize = 12;

    private static PriceDateHelper helper;

    private PriceDateHelper(){
    }

    public static PriceDateHelper getInstance() {
        // Lazy creation happens inside a class lock, so concurrent first calls share one instance.
        synchronized (PriceDateHelper.class) {
            if (helper == null)
                helper = new PriceDateHelper();
            return helper;
        }
    }

    public PriceDateHelper withListData(List<PriceDateBean> priceListData) {
        // Every call first drops the previous data, so null or empty input leaves the helper
        // empty.
        clear();
        if (priceListData != null && priceListData.size() > 0) {
            this.priceListData.addAll(priceListData);
            for (int i = 0; i < this.priceListData.size(); i++) {
                // Indexes 0 to 365 are mapped, which is 366 entries. Later entries stay in the
                // list but cannot be looked up by date. For duplicate dates, the later entry wins.
                if(i > 365)
                    break;
                PriceDateBean pdb = this.priceListData.get(i);
                priceMapData.put(pdb.getDate(), pdb);
            }
            // The month count depends on the last list entry only, so the list must end with its
            // furthest date.
            PriceDateBean tempPdb = this.priceListData.get(this.priceListData.size() - 1);
            if (tempPdb != null && !TextUtils.isEmpty(tempPdb.getDate())) {
                try {
                    // The result is clamped to 1 to 13 months. A last date three months ahead
                    // gives 4, and one 20 months ahead gives 13. An unparsable date keeps the
                    // previous monthsSize.
                    int monthSpace = getMonthSpace(tempPdb.getDate());
                    if(monthSpace < 0)
                        monthsSize = 1;
                    else if(monthSpace > 12)
                        monthsSize = 13;
                    else
                        monthsSize = monthSpace + 1;
                } catch (ParseException e) {
                }
            }
        }
        // Returns the shared instance, so calls can be chained.
        return helper;
    }

    public List<PriceDateBean> getPriceListData() {
        return priceListData;
    }

    public HashMap<String, PriceDateBean> getPriceMapData() {
        return priceMapData;
    }

    public void clear() {
        priceListData.clear();
        priceMapData.clear();
    }

    /**
     * 结算两个日期相关的月份
     *
     * @param endDate 结束日期: 格式 yyyy-MM-dd
     */
    private int getMonthSpace(String endDate) throws ParseException {
        int monthday;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = new Date();
        Date endDate1 = sdf.parse(endDate);
        Calendar starCal = Calendar.getInstance();
        starCal.setTime(startDate);

        int sYear = starCal.get(Calendar.YEAR);
        int sMonth = starCal.get(Calendar.MONTH);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate1);

        int eYear = endCal.get(Calendar.YEAR);
        int eMonth = endCal.get(Calendar.MONTH);
        // Counts calendar months between today and endDate and ignores the day. From November to
        // February of the next year gives 12 + (1 − 10) = 3.
        monthday = (eYear - sYear) * 12 + (eMonth - sMonth);
        // The absolute value means an end date in a past month also yields a positive count.
        return Math.abs(monthday);
    }

}
