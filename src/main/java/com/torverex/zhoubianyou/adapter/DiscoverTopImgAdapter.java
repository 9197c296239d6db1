/*
 * Shows one page per search result, each a picture loaded at screen width and 100dp high, for a
 * PagerAdapter-driven pager. The adapter keeps its own copy of the list, built by setDatas, which
 * only replaces that copy and does not notify the pager. instantiateItem inflates the page, adds
 * it to the container and returns the view itself as the page key. isViewFromObject and
 * destroyItem both rely on that key. A tap on a page goes to the optional listener with the
 * position the page was built for.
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

public class DiscoverTopImgAdapter extends PagerAdapter {
    protected Context mContext;
    protected List<ConditonSearchResult> mList;
    private DisTopAdItemOnClickListener itemOnClickListener;
    private App app;

    public interface DisTopAdItemOnClickListener {
        void topAdItemOnClick(View v, int position);
    }

    /**
     * The constructor always runs setDatas, so mList is never null here and a null list yields 0
     * pages.
     */
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page's root view as its key, so a plain identity check
        // matches view to page.
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    public ConditonSearchResult getItem(int position) {
        return mList.get(position);
    }

    public DiscoverTopImgAdapter(Context mContext, List<ConditonSearchResult> list) {
        this.mContext = mContext;
        setDatas(list);
        app = App.getInstance();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(mContext, R.layout.item_top_imageview, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.top_imageview);
        // The image is requested at the same 100dp height that the lines below force on the
        // ImageView, so the loaded bitmap and the view agree.
        PicassoImageUtil.loadImage(mContext, getItem(position).getPictureUrl(),
                R.drawable.loading_discover_top, app.screenWidth, DisplayUtil.dp2px(100), imageView);
        ViewGroup.LayoutParams vglp = imageView.getLayoutParams();
        vglp.height = DisplayUtil.dp2px(100);
        imageView.setLayoutParams(vglp);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickListener != null) {
                    // position is the final parameter captured when the page was built, so the
                    // reported index is that page's slot in mList.
                    itemOnClickListener.topAdItemOnClick(v, position);
                }
            }
        });
        container.addView(view);
        return view;
    }


    public void setDatas(List<ConditonSearchResult> datas) {
        // The list is created on the first call, which comes from the constructor, and the
        // caller's items are copied into it. Later changes to the caller's list do not reach the
        // pager, and null leaves it empty.
        if (mList == null)
            mList = new ArrayList<>();
        mList.clear();
        if (datas != null) {
            mList.addAll(datas);
        }
    }

    public void setItemOnClickListener(DisTopAdItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

}
