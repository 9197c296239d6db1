/*
 * Shows a full-screen pager of album images taken from AlbumUtil.getAlbumList(), with a
 * "current/total" counter. It starts at the page given by the intent's "album_beans_index". init
 * builds an AlbumViewPageAdapter over that list and keeps the counter in step through
 * onPageSelected. A null or empty list ends the screen with a toast before any adapter is set.
 */
package com.torverex.zhoubianyou.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.entity.DetailAlbumBean;
import com.torverex.zhoubianyou.util.AlbumUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.List;
import java.util.Locale;

public class DetailAlbumActivity extends BaseActivity {
    @BindView(R.id.viewpager_detail_album)
    ViewPager mViewPage;
    @BindView(R.id.tv_imgs_count)
    TextView countTextView;
    /**
     * Format of the counter. Positions are shown from 1, so index 0 of 5 images prints "1/5".
     */
    private static final String albumStr = "%1$d/%2$d";

    private List<DetailAlbumBean> imgBeans;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_detail_album;
    }


    @Override
    protected void init() {
        super.init();
        initStatusView();
        //获取图片列表
        imgBeans = AlbumUtil.getAlbumList();
        if (imgBeans == null || imgBeans.size() == 0) {
            toast("没有可查看的图片");
            finish();
            return;
        }
        // Defaults to 0 when the extra is absent. The same value sets both the first counter text
        // and the starting page.
        int index = getIntent().getIntExtra("album_beans_index", 0);
        countTextView.setText(String.format(Locale.getDefault(), albumStr, (index + 1), imgBeans.size()));
        AlbumViewPageAdapter adapter = new AlbumViewPageAdapter(imgBeans);
        mViewPage.setAdapter(adapter);
        mViewPage.setCurrentItem(index);
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter always uses the size of the same imgBeans list that the adapter
                // shows.
                countTextView.setText(String.format(Locale.getDefault(), albumStr, (position + 1), imgBeans.size()));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        hideActionbarTitle();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.exit(0);
    }

    /**
     * Creates one page per list entry, each a new simple_imageview inflated when needed and
     * removed in destroyItem. isViewFromObject compares by identity, which works because
     * instantiateItem returns the page view itself as the key.
     */
    class AlbumViewPageAdapter extends PagerAdapter {

        private List<DetailAlbumBean> imgsList;

        public AlbumViewPageAdapter(List<DetailAlbumBean> imgsList) {
            this.imgsList = imgsList;
        }

        @Override
        public int getCount() {
            return imgsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(DetailAlbumActivity.this, R.layout.simple_imageview, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imgview_item);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Loads each bean's getWaterUrl image, scaled to fit whole inside the page, with a
            // wide placeholder shown until it loads.
            PicassoImageUtil.loadImage(DetailAlbumActivity.this, imgsList.get(position).getWaterUrl(), R.drawable.loading_wide_middle, imageView);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.analysisUtil.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }
}
