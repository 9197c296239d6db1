/*
 * Feeds a city picker. In normal mode, rows 0–3 are fixed blocks: the located city, up to three
 * recent cities, up to six nearby places and up to six popular cities. Every later row is a city
 * from the sorted list, with a letter header on the first city of each letter. With isfilter set,
 * every row is a plain city row. Taps on block entries carry an AllCityBean and are handed to the
 * hosting CitySelectActivity.
 */
package com.torverex.zhoubianyou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.CitySelectActivity;
import com.torverex.zhoubianyou.entity.AllCityBean;

import java.util.List;

@SuppressLint("DefaultLocale")
public class SortAdapter extends BaseAdapter implements SectionIndexer, OnClickListener {
    /**
     * Sorted city rows. Its size alone sets getCount, so in normal mode entries 0–3 occupy the
     * slots that the fixed blocks draw over.
     */
    private List<AllCityBean> list = null;
    private List<AllCityBean> hotlist = null;
    /**
     * Raw JSON for the nearby block, read with the fdName, fdColumnID and fdMain keys.
     */
    private JSONArray aroundlist = null;
    /**
     * Raw JSON for the history block, read with the name, columnID and isMain keys.
     */
    private JSONArray hislist = null;
    private String gpsCity = "";
    /**
     * When true, positions 0–3 render as ordinary city rows instead of fixed blocks.
     */
    public boolean isfilter = false;

    private Context mContext;

    public SortAdapter(Context mContext, List<AllCityBean> list, List<AllCityBean> hot, JSONArray around, JSONArray his, String gps) {
        this.mContext = mContext;
        this.list = list;
        this.hotlist = hot;
        this.aroundlist = around;
        this.hislist = his;
        gpsCity = gps;
    }

    public void updateListView(List<AllCityBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Fixed blocks are inflated fresh on every call and ignore the recycled view.
     */
    public View getView(final int position, View view, ViewGroup arg2) {
        if (!isfilter) {
            switch (position) {
                case 0:
                    view = getViewGPS(view);
                    break;
                case 1:
                    view = getViewHistory(view);
                    break;
                case 2:
                    view = getViewAround(view);
                    break;
                case 3:
                    view = getViewHot(view);
                    break;
                default:
                    view = getViewCity(position, view);
                    break;
            }
        } else {
            view = getViewCity(position, view);
        }
        return view;
    }

    private View getViewHistory(View view){
        view = inflate(R.layout.item_citylist_history);
        ViewHolderHistoryList viewHolder = new ViewHolderHistoryList(view);
        TextView[] tvs = {viewHolder.tvHis1,viewHolder.tvHis2,viewHolder.tvHis3};
        // At most three entries are drawn. A missing isMain becomes 1, and a non-numeric columnID
        // makes parseInt throw NumberFormatException.
        for(int i=0;i<(hislist.size()<3?hislist.size():3);i++){
            JSONObject obj = hislist.getJSONObject(i);
            tvs[i].setText(obj.getString("name"));
            tvs[i].setTag(new AllCityBean(Integer.parseInt(obj.getString("columnID")), obj.getString("name"), Integer.parseInt(obj.getString("isMain")==null?"1":obj.getString("isMain"))));
            tvs[i].setOnClickListener(this);
        }
        return view;
    }

    private View getViewAround(View view){
        view = inflate(R.layout.item_citylist_hotaround);
        ViewHolderHotCity viewHolder = new ViewHolderHotCity(view);
        viewHolder.tvLetter.setText("我的周边");
        TextView[] tvs = {viewHolder.tvHot1,viewHolder.tvHot2,viewHolder.tvHot3,viewHolder.tvHot4,viewHolder.tvHot5,viewHolder.tvHot6 };
        // Caps at six entries, one per text view. fdColumnID is parsed from its string form, while
        // fdMain is read with getInteger.
        for(int i=0;i<(aroundlist.size()<6?aroundlist.size():6);i++){
            JSONObject obj = aroundlist.getJSONObject(i);
            tvs[i].setText(obj.getString("fdName"));
            tvs[i].setTag(new AllCityBean(Integer.parseInt(obj.getString("fdColumnID")), obj.getString("fdName"), obj.getInteger("fdMain")));
            tvs[i].setOnClickListener(this);
        }
        return view;
    }

    private View getViewHot(View view){
        view = inflate(R.layout.item_citylist_hotaround);
        ViewHolderHotCity viewHolder = new ViewHolderHotCity(view);
        viewHolder.tvLetter.setText("热门城市");
        TextView[] tvs = {viewHolder.tvHot1,viewHolder.tvHot2,viewHolder.tvHot3,viewHolder.tvHot4,viewHolder.tvHot5,viewHolder.tvHot6 };
        // The hot beans themselves become the tags, so a tap hands that same object to the
        // activity.
        for(int i=0;i<(hotlist.size()<6?hotlist.size():6);i++){
            tvs[i].setText(hotlist.get(i).getFdName());
            tvs[i].setTag(hotlist.get(i));
            tvs[i].setOnClickListener(this);
        }
        return view;
    }

    private View getViewGPS(View view){
        view = inflate(R.layout.item_citylist_gps);
        ViewHolderGPSCity viewHolder = new ViewHolderGPSCity(view);
        viewHolder.tv_city.setText(gpsCity);
        return view;
    }

    private View getViewCity(int position, View view){
        ViewHolderCityList viewHolder;
        // Fixed blocks never set a plain tag, so a recycled block view yields null here and a
        // fresh item_citylist is inflated.
        if (view == null || (viewHolder = (ViewHolderCityList) view.getTag())==null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_citylist,null);
            viewHolder = new ViewHolderCityList(view);
            view.setTag(viewHolder);
        }

        final AllCityBean mContent = list.get(position);
        // The header shows only on a section's first row. For sort letters A, A, B at positions
        // 0–2, getPositionForSection returns 0, 0 and 2. So rows 0 and 2 show their letter and row
        // 1 hides it.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        AllCityBean acb= list.get(position);
        viewHolder.tvTitle.setText(acb.getFdName());
        // The bean is kept under the tag_city key and no listener is set here, so city rows do not
        // reach this adapter's onClick.
        viewHolder.tvTitle.setTag(R.id.tag_city,acb);
        return  view;
    }

    protected View inflate(int resource) {
        return View.inflate(mContext, resource, null);
     }

    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter; for example, 'B' gives 66.
        return list.get(position).getSortLetters().charAt(0);
    }


    /**
     * Linear scan for the first entry whose uppercased first sort letter equals the section code;
     * returns -1 if none matches. getViewCity runs it for every bound row.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }


    @SuppressLint("DefaultLocale")
    private String getAlpha(String str) {
        // Takes the first non-blank character, uppercased, and maps anything outside A–Z to "#";
        // for example, "3D" gives "#". A blank string makes substring throw.
        String  sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }


    static class ViewHolderCityList {
        @BindView(R.id.catalog)
        TextView tvLetter;
        @BindView(R.id.title)
        TextView tvTitle;

        ViewHolderCityList(View v) {
            ButterKnife.bind(this, v);
        }
    }

    static class ViewHolderGPSCity {
        @BindView(R.id.title)
        TextView tv_city;

        ViewHolderGPSCity(View v) {
            ButterKnife.bind(this, v);
        }
    }

    static class ViewHolderHistoryList{
        @BindView(R.id.title_his1)
        TextView tvHis1;
        @BindView(R.id.title_his2)
        TextView tvHis2;
        @BindView(R.id.title_his3)
        TextView tvHis3;

        ViewHolderHistoryList(View v) {
            ButterKnife.bind(this, v);
        }
    }

    static class ViewHolderHotCity {
        @BindView(R.id.catalog)
        TextView tvLetter;
        @BindView(R.id.title_hot1)
        TextView tvHot1 ;
        @BindView(R.id.title_hot2)
        TextView tvHot2 ;
        @BindView(R.id.title_hot3)
        TextView tvHot3 ;
        @BindView(R.id.title_hot4)
        TextView tvHot4 ;
        @BindView(R.id.title_hot5)
        TextView tvHot5 ;
        @BindView(R.id.title_hot6)
        TextView tvHot6 ;

        ViewHolderHotCity(View v) {
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public void onClick(View view) {
        // The cast throws ClassCastException unless the adapter was built with a
        // CitySelectActivity as its Context.
        AllCityBean acb=(AllCityBean) view.getTag();
        ((CitySelectActivity)mContext).clickCityItem(acb);
    }
}
