/*
 * Shows a full-screen, title-less onboarding pager with one stretched image per drawable in pics,
 * a circle indicator and a start button. init builds the pages and hides the button.
 * onPageSelected then animates the button in on the last page and out on any other page. Pressing
 * it opens MainActivity with first-open values and closes the guide. onResume and onPause report
 * the screen to the app's analytics helper.
 */
package com.torverex.zhoubianyou.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.viewpagerindicator.CirclePageIndicator;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.ViewPagerAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class GuidePagesActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager vp;
    @BindView(R.id.pager_indicator)
    CirclePageIndicator pageIndicator;
    @BindView(R.id.btn_start)
    Button startBtn;

    private ViewPagerAdapter vpAdapter;
    private List<View> views;

    // 引导图片资源
    private static final int[] pics = {
            R.drawable.guide_page_img_1,
            R.drawable.guide_page_img_2
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide_pages;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content view is added, so both calls
        // come before super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        super.init();

        // INVISIBLE rather than GONE keeps the button's layout space, and it is the state
        // onPageSelected tests before showing it.
        startBtn.setVisibility(View.INVISIBLE);
        views = new ArrayList<>();

        // 定义布局参数
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 初始化引导页视图列表
        for (int i = 0; i < pics.length; i++) {
            // One ImageView per drawable, so the page count equals pics.length; with two images,
            // position 1 is the last page.
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(mParams);
            iv.setImageResource(pics[i]);
            views.add(iv);
        }

        // Turns off the edge glow when dragging past the first or last page.
        vp.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        vp.addOnPageChangeListener(this);
        vpAdapter = new ViewPagerAdapter(views);
        vp.setAdapter(vpAdapter);

        pageIndicator.setSelectDiff(true);  // 动画
        // 5 dp is converted to pixels so the indicator dot keeps the same physical size on every
        // screen density.
        pageIndicator.setSelectRadius(DisplayUtil.dp2px(5f));   // 大小
        // Bound after setAdapter so the indicator finds the pager's pages.
        pageIndicator.setViewPager(vp);
    }

    @OnClick({R.id.btn_start})
    void goStart() {

        Bundle bundle = new Bundle();
        // Tells MainActivity to open on page 0 and that this is the first launch.
        bundle.putInt("main_viewpager_index", 0);
        bundle.putBoolean("isfirstopenapp", true);
        start(MainActivity.class, bundle);
        // Finishing keeps the Back key from returning to the guide.
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 判断是否是最后一页，若是则显示按钮
        if (position == vpAdapter.getCount() - 1 && startBtn.getVisibility() == View.INVISIBLE) {
            startBtn.setScaleX(0);
            startBtn.setScaleY(0);
            startBtn.setAlpha(0);
            startBtn.setVisibility(View.VISIBLE);
            startBtn.animate().setDuration(400).alpha(1).scaleX(1).scaleY(1).setInterpolator(new OvershootInterpolator()).start();

        } else if (startBtn.getVisibility() == View.VISIBLE) {
            // On any other page a visible button shrinks and fades out. The end listener hides it
            // and then detaches itself, because the animator keeps its listener and would
            // otherwise hide the button again after the next show animation.
            startBtn.animate().setDuration(400).alpha(0).scaleX(0).scaleY(0).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    startBtn.animate().setListener(null);
                    startBtn.setVisibility(View.INVISIBLE);
                }
            }).start();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics helper comes from the app reference provided by BaseActivity; onPause
        // reports the matching pause.
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }
}
