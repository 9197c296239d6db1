/*
 * Shows one full-width banner image per list item in a ViewPager and reports taps on a banner to
 * an optional HomeTopAdItemOnClickListener. refreshData and clearData change the adapter's own
 * copy of the list and then notify the pager. Because getItemPosition always answers
 * POSITION_NONE, that notification makes the pager drop every page and rebuild it from the new
 * list. Each page is inflated from item_top_imageview, with its image fixed at 120dp high and
 * loaded through PicassoImageUtil.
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

public class HomePageTopImgAdapter extends PagerAdapter {

    /**
     * This is the adapter's own list, created on first refresh and afterwards only cleared and
     * refilled, never replaced.
     */
    protected List<ConditonSearchResult> mList;
    private HomeTopAdItemOnClickListener itemOnClickListener;
    protected Context mContext;

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that no existing page is still valid, so after
        // notifyDataSetChanged each page is destroyed and instantiated again with current data.
        return POSITION_NONE;
    }

    public ConditonSearchResult getItem(int position) {
        return mList.get(position);
    }

    private App app;
    public HomePageTopImgAdapter(Context context, List<ConditonSearchResult> list) {
        this.mContext = context;
        this.app = App.getInstance();
        refreshData(list);
    }

    public void refreshData(List<ConditonSearchResult> list) {
        if (mList == null) {
            mList = new ArrayList<ConditonSearchResult>();
        }
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        final View view = View.inflate(mContext, R.layout.item_top_imageview, null);
        ImageView iv = (ImageView) view.findViewById(R.id.top_imageview);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // When the application has recorded a screen width, the image is requested at screen width
        // by 120dp, matching the height set below. Otherwise it is loaded without a target size.
        if(app.screenWidth > 0){
            PicassoImageUtil.loadImage(mContext, getItem(position).getPictureUrl(), R.drawable.loading_discover_top, app.screenWidth, DisplayUtil.dp2px(120), iv);
        }else{
            PicassoImageUtil.loadImage(mContext, getItem(position).getPictureUrl(), R.drawable.loading_discover_top, iv);
        }
        ViewGroup.LayoutParams vglp = iv.getLayoutParams();
        vglp.height = DisplayUtil.dp2px(120);
        iv.setLayoutParams(vglp);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemOnClickListener != null){
                    // The item is looked up by position when the banner is tapped, not when the
                    // page was built.
                    itemOnClickListener.topAdItemOnClick(view, position, getItem(position));
                }
            }
        });
        container.addView(view);
        return view;
    }

    /**
     * Empties the list while keeping the same list object, so getCount drops to 0 and the pager
     * removes all pages.
     */
    public void clearData() {
        if (mList == null) {
            mList = new ArrayList<ConditonSearchResult>();
        }
        mList.clear();
        notifyDataSetChanged();
    }

    public void setItemOnClickListener(HomeTopAdItemOnClickListener itemOnClickListener){
        this.itemOnClickListener = itemOnClickListener;
    }

    public interface HomeTopAdItemOnClickListener{
        <T> void topAdItemOnClick(View view, int position, T data);
    }
}
