/*
 * Backs a grid of promotion banners with a private list of ConditonSearchResult items. The
 * constructor sizes every cell once from the screen width. getView inflates a cover ImageView,
 * fixes its height and keeps it as the view's tag for reuse, then loads the item's picture at the
 * cell size. refreshData and clearData replace the items and refresh the grid.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页促销图格：两列横幅图，只显示整行，单数时最后一张不显示。
 * Clicks are handled by the grid's own item listener, which indexes the same list.
 */
public class HomePageTopPromotionAdapter extends BaseAdapter {

    /**
     * Column count. Both getCount and the cell width are computed from it.
     */
    private static final int SPAN_COUNT = 2;

    private Context context;
    private List<ConditonSearchResult> mList;
    /**
     * Half the screen width times 0.43, e.g. 540 * 0.43 = 232 px on a 1080 px screen.
     */
    private int itemWidth;
    /**
     * Derived from itemWidth in the constructor. For example, a 1080 px screen gives 540 * 0.43 =
     * 232.2, truncated to 232 px. A value of 0 or less leaves the layout's own cover height.
     */
    private int itemHeight;

    public HomePageTopPromotionAdapter(Context context, List<ConditonSearchResult> list) {
        this.context = context;
        // Computed once at construction, so cells keep this size for the adapter's lifetime.
        itemWidth = DisplayUtil.getScreenWidth() / SPAN_COUNT;
        itemHeight = (int) (itemWidth * 0.43);
        refreshData(list);
    }

    public void clearData() {
        refreshData(null);
    }

    public void refreshData(List<ConditonSearchResult> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Trims the count to whole rows. With 5 items, 5 - 5 % 2 = 4 cells are shown and the fifth
        // is never bound; with 1 item the grid is empty.
        return mList == null ? 0 : mList.size() - mList.size() % SPAN_COUNT;
    }

    @Override
    public ConditonSearchResult getItem(int position) {
        // No bounds check is made here; positions come from getCount, which never exceeds the list
        // size.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView coverImage;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_homepage_top_promotion, parent, false);
            coverImage = (ImageView) convertView.findViewById(R.id.iv_item_cover);
            // The height is set only on a newly inflated view, because reused views already carry
            // it.
            if (itemHeight > 0) {
                ViewGroup.LayoutParams lp = coverImage.getLayoutParams();
                lp.height = itemHeight;
                coverImage.setLayoutParams(lp);
            }
            // The ImageView is stored as the tag, so any convertView handed back must come from
            // this adapter.
            convertView.setTag(coverImage);
        } else {
            coverImage = (ImageView) convertView.getTag();
        }
        // A zero size (screen width unknown) loads the image at its default size.
        PicassoImageUtil.loadImage(context, getItem(position).getPictureUrl(), R.drawable.loading_wide_middle, itemWidth, itemHeight, coverImage);
        return convertView;
    }
}
