/*
 * Shows each string in reasonList as one ViewPager page. Each page is inflated from
 * pageritem_hotel_detail_recommend and carries its text in tv_recommend_reason. The list is held
 * as given, not copied, and a null list gives no pages.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;

import java.util.List;

/**
 * 推荐理由：每页一条文字，与 LinePageIndicator 一起使用。
 */
public class HotelDetailRecommendPageAdapter extends PagerAdapter {

    private List<String> reasonList;
    private Context context;

    /**
     * Takes the list first and the context second, the reverse of the other adapters here.
     */
    public HotelDetailRecommendPageAdapter(List<String> reasonList, Context context) {
        this.reasonList = reasonList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return reasonList == null ? 0 : reasonList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated against the container without attaching, then added explicitly below, as a
        // PagerAdapter must do.
        View view = LayoutInflater.from(context).inflate(R.layout.pageritem_hotel_detail_recommend, container, false);
        TextView reasonText = (TextView) view.findViewById(R.id.tv_recommend_reason);
        // instantiateItem is called only for positions below getCount, so the list is non-null and
        // the index valid here.
        reasonText.setText(reasonList.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
