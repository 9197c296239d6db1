/*
 * Feeds a grid of cover images built from search results, showing only complete rows. The
 * constructor sets a height-to-width scale from the span count. getView inflates the item layout
 * once per recycled view, fixes the cover height on first use, and loads each picture at a size
 * derived from the screen width and span count. clearData empties the list and refreshes the grid.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeTopGridAdapter extends BaseAdapter
{
    private Context context;
    private List<ConditonSearchResult> datas;
    private App app;
    private int spanCount;
    private int itemHeight;
    private double scale;

    public HomeTopGridAdapter(Context context, List<ConditonSearchResult> datas, int spanCount)
    {
        this.context = context;
        this.datas = datas;
        this.spanCount = spanCount;
        app = App.getInstance();
        // Only span counts 2 and 4 set a scale. Any other count leaves it at 0, which skips the
        // height override in getView.
        switch (spanCount){
            case 2:
                scale = 0.43;
                break;
            case 4:
                scale = 1.1;
                break;
        }
    }

    @Override
    public int getCount()
    {
        // Drops the partial last row. For example, 7 items with spanCount 4 give 7 − 3 = 4 cells.
        // spanCount must not be 0, or the modulo throws.
        return datas == null ? 0 :  (datas.size() % spanCount == 0 ? datas.size():datas.size() - datas.size() % spanCount);
    }

    @Override
    public Object getItem(int position)
    {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ConditonSearchResult result = (ConditonSearchResult) getItem(position);
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.griditem_discover_wherego, null);
            holder = new ViewHolder(convertView);
            if (scale > 0){
                // The height is computed once and cached. Integer division runs before scaling, so
                // 1080px with span 2 gives 540 × 0.43 = 232px, and span 4 gives 270 × 1.1 = 297px.
                if (itemHeight == 0) itemHeight =(int) (DisplayUtil.getScreenWidth(context) / spanCount*scale);
                FrameLayout.LayoutParams fllp = (FrameLayout.LayoutParams) holder.ivItemCover.getLayoutParams();
                fllp.height = itemHeight;
                holder.ivItemCover.setLayoutParams(fllp);
            }
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // When the screen width is known, the picture is resized to one column's width by the
        // cached height. Otherwise it loads at its natural size.
        if (app.screenWidth > 0)
            PicassoImageUtil.loadImage(context, result.getPictureUrl(), R.drawable.loading_wide_middle, app.screenWidth / spanCount, itemHeight, holder.ivItemCover,false );
        else
            PicassoImageUtil.loadImage(context, result.getPictureUrl(), R.drawable.loading_wide_middle, holder.ivItemCover,false );
        
        return convertView;
    }

    /**
     * A null list is replaced with an empty one so that clear and getCount work afterwards.
     */
    public void clearData()
    {
        if (datas == null)
            datas = new ArrayList<>();
        datas.clear();
        notifyDataSetChanged();
    }


    static class ViewHolder
    {
        @BindView(R.id.iv_item_cover) RoundedImageView ivItemCover;
        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
            // The rounded image view is forced to square corners in this grid.
            ivItemCover.setCornerRadius(0f);
        }
    }
}
