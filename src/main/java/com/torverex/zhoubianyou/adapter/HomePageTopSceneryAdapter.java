/*
 * Pages through list items three at a time in a ViewPager, each page showing three image-and-title
 * cells from the pageritem_homepage_top_scenery layout. The adapter keeps its own copy of the
 * list, refilled by refreshData or emptied by clearData, each followed by notifyDataSetChanged.
 * getCount decides how many full triples become pages. instantiateItem fills a page from the three
 * consecutive items starting at position * 3, binding its views through ViewHolder. Tapping a cell
 * passes the view and the item that cell shows to the optional HomePageSceneryItemClickListener.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePageTopSceneryAdapter extends PagerAdapter{
    private Context context;
    private List<ConditonSearchResult> mList;
    private HomePageSceneryItemClickListener sceneryItemClickListener;

    /**
     * Supplies the screen width used to size the square images. The constructor sets it after
     * refreshData, which works because only instantiateItem reads it.
     */
    private App app;

    public HomePageTopSceneryAdapter(Context context, List<ConditonSearchResult> list) {
        this.context = context;
        refreshData(list);
        app = App.getInstance();
    }

    public void refreshData(List<ConditonSearchResult> list) {
        if(mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        if(list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Only whole triples become pages, capped at 5. For example, 10 items give 10 / 3 = 3
        // pages and the tenth item is not shown, 2 or fewer items give 0 pages, and more than 15
        // give 5, so at most the first 15 items appear.
        return mList == null ? 0 : mList.size() > 15 ? 5 : mList.size() / 3;
    }

    public void clearData() {
        if(mList == null){
            mList = new ArrayList<>();
        }
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.pageritem_homepage_top_scenery, container, false);
        ViewHolder holder = new ViewHolder(itemView);
        // Each cell is a third of the screen wide and square, and the image is requested at that
        // size.
        int width = app.screenWidth / 3;
        int height = width;
        // position is below getCount, which never exceeds size / 3, so position * 3 + 2 stays
        // inside the list.
        ConditonSearchResult result = mList.get(position * 3);
        holder.layout1.setOnClickListener(new ItemImgOnClickListener(result));
        PicassoImageUtil.loadImage(context, result.getPictureUrl(),  R.drawable.loading_square_middle, width, height, holder.image1);
        holder.title1.setText(result.getName());

        result = mList.get(position * 3 + 1);
        holder.layout2.setOnClickListener(new ItemImgOnClickListener(result));
        PicassoImageUtil.loadImage(context, result.getPictureUrl(),  R.drawable.loading_square_middle, width, height, holder.image2);
        holder.title2.setText(result.getName());

        result = mList.get(position * 3 + 2);
        holder.layout3.setOnClickListener(new ItemImgOnClickListener(result));
        PicassoImageUtil.loadImage(context, result.getPictureUrl(),  R.drawable.loading_square_middle, width, height, holder.image3);
        holder.title3.setText(result.getName());
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Fields stay package-private so ButterKnife's binding class in the same package can assign
     * them.
     */
    static class ViewHolder {
        @BindView(R.id.scenery_layout1)
        View layout1;
        @BindView(R.id.scenery_image1)
        ImageView image1;
        @BindView(R.id.scenery_title1)
        TextView title1;

        @BindView(R.id.scenery_layout2)
        View layout2;
        @BindView(R.id.scenery_image2)
        ImageView image2;
        @BindView(R.id.scenery_title2)
        TextView title2;

        @BindView(R.id.scenery_layout3)
        View layout3;
        @BindView(R.id.scenery_image3)
        ImageView image3;
        @BindView(R.id.scenery_title3)
        TextView title3;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Captures the item when the page is built. The outer listener is looked up only at tap time,
     * so it may be set after pages exist.
     */
    private class ItemImgOnClickListener implements View.OnClickListener {
        ConditonSearchResult result;

        public ItemImgOnClickListener(ConditonSearchResult result) {
            this.result = result;
        }

        @Override
        public void onClick(View v) {
            if(sceneryItemClickListener != null){
                sceneryItemClickListener.insideItemOnClick(v, result);
            }
        }
    }

    public void setSceneryItemClickListener(HomePageSceneryItemClickListener itemClickListener){
        this.sceneryItemClickListener = itemClickListener;
    }

    public interface HomePageSceneryItemClickListener{
        void insideItemOnClick(View view, ConditonSearchResult data);
    }
}
