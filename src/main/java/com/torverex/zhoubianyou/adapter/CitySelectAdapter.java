/*
 * Drives a sectioned city picker. The constructor copies the full city list and sorts it by sort
 * letter. fliterData swaps showList between that list and a filtered copy and sets isFilter, which
 * hides the header rows. Positions below getHeaderCount are the GPS and hot rows; the rest index
 * showList after subtracting that count, and getItemViewType, getItem, getView and
 * getPositionBySide all rely on the same offset. Every city tap reaches
 * CitySelectItemClickListener through CityClickListener.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.AllCityBean;
import com.torverex.zhoubianyou.entity.CityList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 城市选择列表。未过滤时顶部依次是定位城市行（showGps 为 true 时）和热门城市行，下面是按首字母分组的全部城市；
 * 输入过滤文字后只列出匹配的城市。
 */
public class CitySelectAdapter extends BaseAdapter {

    /**
     * View type ids. getViewTypeCount returns 3, so these must stay 0, 1 and 2.
     */
    private static final int TYPE_GPS = 0;
    private static final int TYPE_HOT = 1;
    private static final int TYPE_CITY = 2;

    /**
     * 热门城市行最多显示的城市数
     */
    private static final int HOT_MAX = 6;

    private Context context;
    private AllCityBean gpsCity;
    private AllCityBean selectCity;
    /**
     * When false there is no GPS row, and the hot row, if any, sits at position 0.
     */
    private boolean showGps;
    /**
     * Taken from cityList as is, not copied. Null or empty means there is no hot row.
     */
    private List<AllCityBean> hotList;
    /**
     * All cities ordered by first letter, "#" last.
     */
    private List<AllCityBean> allList = new ArrayList<>();
    /**
     * The cities shown now: allList, or the matches of the filter text.
     */
    private List<AllCityBean> showList;
    /**
     * True while filter text is set; the header rows are hidden then.
     */
    private boolean isFilter = false;

    private CitySelectItemClickListener itemClickListener;

    /**
     * Receives the city of a tapped row, the GPS entry or a hot-city cell.
     */
    public interface CitySelectItemClickListener {
        void onItemClick(AllCityBean cityBean);
    }

    /**
     * selectCity is the current city, drawn in the main colour in the list.
     */
    public CitySelectAdapter(Context context, CityList cityList, AllCityBean gpsCity, AllCityBean selectCity, boolean showGps) {
        this.context = context;
        this.gpsCity = gpsCity;
        this.selectCity = selectCity;
        this.showGps = showGps;
        if (cityList != null) {
            hotList = cityList.getHotColumnList();
            if (cityList.getColumnList() != null) {
                allList.addAll(cityList.getColumnList());
            }
        }
        // Cities with an empty sort letter fall under "#", which sorts after every letter, so "B",
        // "#", "A" become "A", "B", "#". Collections.sort is stable, so cities sharing a letter
        // keep their incoming order.
        Collections.sort(allList, new Comparator<AllCityBean>() {
            @Override
            public int compare(AllCityBean c1, AllCityBean c2) {
                String s1 = getLetter(c1);
                String s2 = getLetter(c2);
                if (s1.equals(s2)) {
                    return 0;
                }
                if (s1.equals("#")) {
                    return 1;
                }
                if (s2.equals("#")) {
                    return -1;
                }
                return s1.compareTo(s2);
            }
        });
        // showList starts as allList itself, not a copy.
        showList = allList;
    }

    public void setItemClickListener(CitySelectItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the cities whose name contains the text, or whose pinyin or initials start with it
     * ("hz" finds 杭州). Empty text shows the whole list with the header rows again.
     */
    public void fliterData(String key) {
        if (TextUtils.isEmpty(key)) {
            isFilter = false;
            showList = allList;
        } else {
            isFilter = true;
            // Pinyin and initials are lower-cased on both sides, so typing "HZ" works like "hz".
            // The Chinese name is matched against the raw key.
            String lowerKey = key.toLowerCase(Locale.getDefault());
            List<AllCityBean> result = new ArrayList<>();
            for (AllCityBean city : allList) {
                String name = city.getFdName();
                String chars = city.getNameChars();
                String letters = city.getNameLetters();
                if ((name != null && name.contains(key))
                        || (chars != null && chars.toLowerCase(Locale.getDefault()).startsWith(lowerKey))
                        || (letters != null && letters.toLowerCase(Locale.getDefault()).startsWith(lowerKey))) {
                    result.add(city);
                }
            }
            // Each call filters from allList again, so both narrowing and widening the text give
            // correct results.
            showList = result;
        }
        notifyDataSetChanged();
    }

    /**
     * List position of the first city under the side bar letter, or -1 when no city has it.
     */
    public int getPositionBySide(String letter) {
        for (int i = 0; i < showList.size(); i++) {
            if (getLetter(showList.get(i)).equals(letter)) {
                // Offset by the header rows. With both the GPS and hot rows shown, the first "A"
                // city at index 0 of showList is at list position 2.
                return getHeaderCount() + i;
            }
        }
        return -1;
    }

    private int getHeaderCount() {
        if (isFilter) {
            return 0;
        }
        int count = showGps ? 1 : 0;
        // A null or empty hotList adds no row, so getHotView is never reached without hot cities.
        if (hotList != null && hotList.size() > 0) {
            count++;
        }
        return count;
    }

    private static String getLetter(AllCityBean city) {
        return TextUtils.isEmpty(city.getSortLetters()) ? "#" : city.getSortLetters();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With isFilter true the header count is 0, so every row is a city row.
        if (position >= getHeaderCount()) {
            return TYPE_CITY;
        }
        // There are at most two header positions: 0 is the GPS row when showGps is set, and the
        // other header is the hot row.
        return showGps && position == 0 ? TYPE_GPS : TYPE_HOT;
    }

    @Override
    public int getCount() {
        return getHeaderCount() + showList.size();
    }

    /**
     * The gps city, the hot list, or the city of the row.
     */
    @Override
    public Object getItem(int position) {
        switch (getItemViewType(position)) {
            case TYPE_GPS:
                return gpsCity;
            case TYPE_HOT:
                // The hot row's item is the whole hot list, not one city.
                return hotList;
            default:
                return showList.get(position - getHeaderCount());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_GPS:
                return getGpsView(convertView, parent);
            case TYPE_HOT:
                return getHotView(convertView, parent);
            default:
                return getCityView(position, convertView, parent);
        }
    }

    private View getGpsView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_citylist_gps, parent, false);
        }
        TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        catalog.setText("定位城市");
        // 还没有定位过时 id 为 -1，不能点选
        if (gpsCity == null || gpsCity.getFdColumnID() == -1 || TextUtils.isEmpty(gpsCity.getFdName())) {
            title.setText("暂无定位城市");
            title.setOnClickListener(null);
        } else {
            title.setText(gpsCity.getFdName());
            title.setOnClickListener(new CityClickListener(gpsCity));
        }
        return convertView;
    }

    private View getHotView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_citylist_hotaround, parent, false);
        }
        TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
        catalog.setText("热门城市");
        // ids and HOT_MAX both count six cells, so cities beyond the sixth are not shown. Unused
        // cells become INVISIBLE, keeping their space, and lose their listener so a recycled row
        // cannot fire for an old city.
        int[] ids = {R.id.title_hot1, R.id.title_hot2, R.id.title_hot3, R.id.title_hot4, R.id.title_hot5, R.id.title_hot6};
        for (int i = 0; i < HOT_MAX; i++) {
            TextView hot = (TextView) convertView.findViewById(ids[i]);
            if (i < hotList.size()) {
                hot.setVisibility(View.VISIBLE);
                hot.setText(hotList.get(i).getFdName());
                hot.setOnClickListener(new CityClickListener(hotList.get(i)));
            } else {
                hot.setVisibility(View.INVISIBLE);
                hot.setOnClickListener(null);
            }
        }
        return convertView;
    }

    private View getCityView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_citylist, parent, false);
        }
        TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        int index = position - getHeaderCount();
        AllCityBean city = showList.get(index);
        // 每组第一个城市上方显示首字母
        String letter = getLetter(city);
        // The letter is compared with the previous shown city, so a filtered list also gets a
        // header per group. For example, for B, B, C the letter shows at indexes 0 and 2.
        if (index == 0 || !letter.equals(getLetter(showList.get(index - 1)))) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(letter);
        } else {
            catalog.setVisibility(View.GONE);
        }
        title.setText(city.getFdName());
        // Matched by column id, so a different object for the same city still highlights.
        boolean isSelect = selectCity != null && selectCity.getFdColumnID() == city.getFdColumnID();
        title.setTextColor(ContextCompat.getColor(context, isSelect ? R.color.app_main_color : R.color.black_text));
        // The whole row is clickable here, while in the GPS and hot rows only the title cells are.
        convertView.setOnClickListener(new CityClickListener(city));
        return convertView;
    }

    /**
     * Each bind creates a new listener holding that row's city, so a recycled view never reports
     * an old city. itemClickListener is read at click time, so setting it after binding still
     * works.
     */
    private class CityClickListener implements View.OnClickListener {
        private AllCityBean city;

        CityClickListener(AllCityBean city) {
            this.city = city;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(city);
            }
        }
    }
}
