/*
 * Shows the about-us picture in a zoomable image view and fits it to the screen width the first
 * time the window gains focus. It frees the image in finish(), drops the view reference in
 * onDestroy, and reports resume and pause to the analytics helper.
 */
package com.torverex.zhoubianyou.activity;

import android.graphics.PointF;

import butterknife.BindView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.util.DisplayUtil;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.aboutus_image)
    SubsamplingScaleImageView aboutusImage;
    private boolean isFirstIn = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void init() {
        super.init();
        initStatusView(true);
        initActionBar();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The view's height is only known once it has been laid out, and focus can come back many
        // times, so the fit runs only on the first focus.
        if(hasFocus && isFirstIn) {
            // Example: a 1080px screen and a 720px drawable give scale 1.5. The y centre is half
            // the view height in image units (1920 / 1.5 / 2 = 640), so the image's top lines up
            // with the view's top.
            float scale = app.screenWidth / (float) DisplayUtil.getImageWidth(this, R.drawable.img_about_us);
            aboutusImage.setScaleAndCenter(scale, new PointF(app.screenWidth / 2f,
                    aboutusImage.getHeight() / scale / 2));
            isFirstIn = false;
        }
    }
    private void initActionBar() {
        setActionbarTitle(R.string.my_aboutus);
    }


    @Override
    public void finish() {
        if(aboutusImage != null) {
            // Releases the image held by the view while it still exists; onDestroy nulls the
            // reference afterwards.
            aboutusImage.recycle();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        aboutusImage = null;
        super.onDestroy();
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
