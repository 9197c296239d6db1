/*
 * Shows a list of images full screen in a swipeable pager. The list and starting index come from
 * the extras "IMG_LIST" and "IMG_POSITION". A click on a view with id iv_img, delivered to this
 * activity as listener, closes it.
 */
package com.torverex.zhoubianyou.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.ImgPagerAdapter;
import com.torverex.zhoubianyou.entity.ImgBean;

import java.util.List;

/**
 * 图片全屏
 */
public class ImgPagerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.vp_img)
    ViewPager vpImg;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_img;
    }

    @Override
    protected void init() {

        Bundle data = getIntent().getExtras();
        List<ImgBean> list = (List<ImgBean>)data.getSerializable("IMG_LIST");
        ImgPagerAdapter adapter = new ImgPagerAdapter(this, list);
        vpImg.setAdapter(adapter);
        // A missing "IMG_POSITION" reads as 0, the first image.
        vpImg.setCurrentItem(data.getInt("IMG_POSITION"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_img:
                finish();
                break;
        }
    }
}
