/*
 * Pages through a list of DetailAlbumBean pictures in a ViewPager, one image page per entry.
 * instantiateItem inflates simple_imageview, loads the entry's water URL into it with center crop
 * and adds it to the container. The view itself serves as the page key. A tap passes the page
 * index and the whole list to AppPageDispatch.startDetailAlbum.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.DetailAlbumBean;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.List;

/**
 * 详情页顶部相册：每页一张图，点击打开大图相册并定位到该图。
 */
public class HotelDetaiAlbumsPageAdapter extends PagerAdapter {

    private Context context;
    /**
     * The caller's list itself, also handed to the album page on a tap.
     */
    private List<DetailAlbumBean> imgsList;

    public HotelDetaiAlbumsPageAdapter(Context context, List<DetailAlbumBean> imgsList) {
        this.context = context;
        this.imgsList = imgsList;
    }

    @Override
    public int getCount() {
        return imgsList == null ? 0 : imgsList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.simple_imageview, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imgview_item);
        // The scale type is set in code, so it overrides whatever the layout declares.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        PicassoImageUtil.loadImage(context, imgsList.get(position).getWaterUrl(), R.drawable.loading_wide_middle, imageView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 大图页从点击的这一张开始
                AppPageDispatch.startDetailAlbum(context, position, imgsList);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the inflated page view returned above.
        container.removeView((View) object);
    }
}
