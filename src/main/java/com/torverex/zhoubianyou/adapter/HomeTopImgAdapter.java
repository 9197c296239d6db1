/*
 * Serves a ViewPager of small top advertisement images, one inflated page per search result. Each
 * page loads its picture at a fixed 120dp height and forwards clicks with its position and result
 * to a HomeTopAdItemOnClickListener. setDatas replaces the list contents and clearData empties
 * them. Because getItemPosition always reports POSITION_NONE, each notifyDataSetChanged rebuilds
 * every page from the current list.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页顶部小图广告的适配器
 */
public class HomeTopImgAdapter extends PagerAdapter {

    protected Context mContext;
    protected List<ConditonSearchResult> mList;
    private App app;
    private HomeTopAdItemOnClickListener itemOnClickListener;
    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * 返回一个对象，这个对象表明了PagerAdapter适配器选择哪个对象放在当前的ViewPager中,instantiateItem中创建的对象
     * return true表示instantiateItem创建的对象
     */
    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View)obj);
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the ViewPager that no existing page keeps its place, so every page is destroyed
        // and re-instantiated after notifyDataSetChanged.
        return POSITION_NONE;
    }

    public ConditonSearchResult getItem(int position)
    {
        return mList.get(position);
    }



    public HomeTopImgAdapter(Context mContext, List<ConditonSearchResult> list)
    {
        this.mContext = mContext;
        mList=list;
        app = App.getInstance();

    }



    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(mContext, R.layout.item_top_imageview, null);
        ImageView imageView = (ImageView)view.findViewById(R.id.top_imageview);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A width of 0 or less means the screen size is not yet known, so the image loads without
        // a target size.
        if (app.screenWidth > 0)
            PicassoImageUtil.loadImage(mContext, getItem(position).getPictureUrl(), R.drawable.loading_discover_top, app.screenWidth, DisplayUtil.dp2px(mContext, 120), imageView);
        else
            PicassoImageUtil.loadImage(mContext, getItem(position).getPictureUrl(), R.drawable.loading_discover_top, imageView);

        ViewGroup.LayoutParams vglp = imageView.getLayoutParams();
        // Forces the image height to 120dp, the same height passed to the loader above, whatever
        // the layout file sets.
        vglp.height = DisplayUtil.dp2px(mContext,120);
        imageView.setLayoutParams(vglp);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position check skips clicks on a page left over after the list shrank, where
                // getItem would otherwise throw.
                if(itemOnClickListener != null && position < mList.size())
                    itemOnClickListener.topAdItemOnClick(v,position,getItem(position));
            }
        });
        container.addView(view);
        return view;
    }

    /**
     * Copies the new items into the existing list. Unlike clearData, it does not call
     * notifyDataSetChanged, so the pager refreshes only when the caller notifies it.
     */
    public void setDatas(List<ConditonSearchResult> datas)
    {
        if (mList == null)
            mList = new ArrayList<>();
        mList.clear();
        if (datas != null)
            mList.addAll(datas);
    }

    public void clearData()
    {
        if (mList == null)
            mList = new ArrayList<>();
        mList.clear();
        notifyDataSetChanged();
    }

    public void setItemOnClickListener(HomeTopAdItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }
    public interface HomeTopAdItemOnClickListener {
        public void topAdItemOnClick(View view,int position,Object bean);
    }
}
