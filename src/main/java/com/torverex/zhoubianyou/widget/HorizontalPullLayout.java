/*
 * A FrameLayout that wraps one content child and lets the user drag it left past its end,
 * revealing a footer with an arrow and hint text. When the drag is released far enough,
 * OnPullMoreListener is called. The footer is inflated on attach, added above the content and
 * parked mFootWidth (48dp) to the right. The interceptor claims a leftward move only when the
 * child cannot scroll further toward its end, pulling is enabled and no earlier pull is still
 * settling. onTouchEvent then shifts the content and footer by a damped offset and switches
 * between the pull and release hints at mFootWidth. On release, an animation moves both back, and
 * state returns to DONE when it ends.
 */
package com.torverex.zhoubianyou.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

/**
 * 向左拉动查看更多的布局，右侧显示带箭头的footer
 */
public class HorizontalPullLayout extends FrameLayout {

    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;

    /**
     * Holds DONE, PULL_TO_REFRESH or RELEASE_TO_REFRESH. It stays non-DONE until the return
     * animation ends, which blocks a new pull in the interceptor until then.
     */
    private int state;

    private boolean isCanPull;
    private View mContentView;
    private View mFooterView;

    private RotateAnimation arrowRotateAnimToLeft;
    private RotateAnimation arrowRotateAnimToRight;
    private IconTextView mPullArrow;
    private TextView mPullText;

    /**
     * The x of the ACTION_DOWN seen by the interceptor; drag distance in onTouchEvent is measured
     * from it.
     */
    private float mTouchX;
    private float mCurrentX;

    private int mFootWidth;
    private DecelerateInterpolator decelerateInterpolator;
    private OnPullMoreListener mPullMoreListener;
    /**
     * The content's right padding as read on attach; the return animation restores it on every
     * frame.
     */
    private int contentPaddingRight;

    // 记录footer padding
    private int left;
    /**
     * Stored so that padding set before attach is applied when the footer is created.
     */
    private int top;
    private int right;
    private int bottom;

    public HorizontalPullLayout(Context context) {
        this(context, null);
    }

    public HorizontalPullLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPullLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Skips the setup in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        if (getChildCount() > 1) {
            throw new RuntimeException("can only have one child widget");
        }

        mFootWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        this.isCanPull = true;
        // A factor of 10 makes the curve 1 - (1 - t)^20, which is near 1 for most of the range, so
        // the damped offset is close to a linear third of the drag.
        this.decelerateInterpolator = new DecelerateInterpolator(10);

        // Both rotations keep their end angle (fill after), so the arrow stays flipped while the
        // release hint is shown.
        arrowRotateAnimToRight = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        arrowRotateAnimToRight.setDuration(300);
        arrowRotateAnimToRight.setFillAfter(true);
        arrowRotateAnimToLeft = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        arrowRotateAnimToLeft.setDuration(300);
        arrowRotateAnimToLeft.setFillAfter(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mContentView = getChildAt(0);

        if (mContentView != null) {
            contentPaddingRight = mContentView.getPaddingRight();
            // The null check keeps a re-attach from adding a second footer.
            if (mFooterView == null) {
                addRightView();
            }
        }
    }

    private void addRightView() {
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.layout_horizontal_pull_footer, this, false);
        // footer padding setting
        mFooterView.setPadding(left, top, right, bottom);
        mPullArrow = (IconTextView) mFooterView.findViewById(R.id.itv_item_icon);
        mPullText = (TextView) mFooterView.findViewById(R.id.tv_item_title);
        LayoutParams lp = (LayoutParams) mFooterView.getLayoutParams();
        lp.gravity = Gravity.END;
        // Index 1 places the footer after the content, so it is drawn on top at the right edge.
        addView(mFooterView, 1, lp);

        // Starts the footer one footer width to the right, outside the visible area.
        ViewCompat.setTranslationX(mFooterView, mFootWidth);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentX = mTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 关键，当水平滑动的时候使得父控件不拦截子控件的touch事件
                // 这样就可以使当前控件的子控件单独的去完成touch事件的处理
                // canChildScrollLeft 防止点击事件冲突
                if (ev.getX() - mTouchX < 0 && !canChildScrollLeft() && state == DONE && isCanPull) {
                    // Stops the parent from taking the rest of this gesture while the pull is in
                    // progress.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return isIntercept;
                }
                break;
        }
        // All other events fall through to FrameLayout, which does not intercept them.
        isIntercept = super.onInterceptTouchEvent(ev);
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isTouch = true;
        mCurrentX = event.getX();
        // dx is the leftward drag distance, clamped to the range 0 to 3 footer widths, so dragging
        // right gives 0.
        float dx = mTouchX - mCurrentX;
        dx = Math.min(mFootWidth * 3, dx);
        dx = Math.max(0, dx);
        float offsetX = getFootOffsetX(dx);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mContentView != null && mFooterView != null) {
                    // Because offsetX reaches mFootWidth only at the clamped dx of 3 footer
                    // widths, the release hint appears only after a drag of three footer widths.
                    // The pull branch runs on every move, but flips the arrow back only when
                    // leaving the release state.
                    if (offsetX < mFootWidth) {
                        changeFooterByState(PULL_TO_REFRESH);
                    } else if (state != RELEASE_TO_REFRESH) {
                        changeFooterByState(RELEASE_TO_REFRESH);
                    }
                    ViewCompat.setTranslationX(mContentView, -offsetX);
                    // The footer keeps pace with the content, moving from its width offset toward
                    // 0 as offsetX grows.
                    ViewCompat.setTranslationX(mFooterView, mFooterView.getLayoutParams().width - offsetX);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mContentView != null && mFooterView != null) {
                    createAnimTransXForFoot(mContentView, 0, mFooterView);
                    // The animation has only just started, so this still reads the content's
                    // position at release; the listener runs only if the pull reached a full
                    // footer width.
                    if (ViewCompat.getTranslationX(mContentView) <= -mFootWidth && mPullMoreListener != null) {
                        // Posted, so the callback runs on a later message, after this touch event
                        // has been handled.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullMoreListener.onPullRight(HorizontalPullLayout.this);
                            }
                        }, 0);
                    }
                } else {
                    changeFooterByState(DONE);
                }
                break;

            default:
                isTouch = super.onTouchEvent(event);
                break;
        }

        return isTouch;

    }

    private void createAnimTransXForFoot(final View targetView, final float valueX, final View footLayout) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(targetView.getTranslationX(), valueX);
        valueAnimator.setDuration(350);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The footer follows the content at its width plus the content's negative
                // translation, so it slides back out as the content returns to 0.
                float transX = (Float) animation.getAnimatedValue();
                ViewCompat.setTranslationX(targetView, transX);
                if (footLayout != null) {
                    ViewCompat.setTranslationX(footLayout, mFooterView.getLayoutParams().width + transX);
                }
                targetView.setPadding(targetView.getPaddingLeft(), targetView.getPaddingTop(), contentPaddingRight, targetView.getPaddingBottom());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the return to 0 resets the hint and arrow; this clears the pull state and
                // allows the next pull.
                if (valueX == 0) {
                    changeFooterByState(DONE);
                }
            }

        });
        valueAnimator.start();
    }

    private float getFootOffsetX(float x) {
        // x is first scaled to 0..1 by dividing by 3 footer widths, then damped and multiplied by
        // x/3. For a drag of 0.3 widths: t = 0.1, f = 1 - 0.9^20 ≈ 0.88, so the offset is about
        // 0.088 widths. A drag of 3 widths gives exactly 1 width.
        return decelerateInterpolator.getInterpolation(((x / mFootWidth) / 3)) * x / 3;
    }

    public boolean canChildScrollLeft() {
        // Direction 1 asks whether the content can still scroll to reveal more on its right, which
        // a leftward drag would do.
        return mContentView == null ? false : ViewCompat.canScrollHorizontally(mContentView, 1);
    }

    /**
     * Does nothing until both the content and the footer exist.
     */
    private void changeFooterByState(int state) {
        if (mContentView != null && mFooterView != null) {
            switch (state) {
                case DONE:
                    mPullText.setText("滑动查看更多");
                    mPullArrow.clearAnimation();
                    this.state = DONE;
                    break;

                case PULL_TO_REFRESH:
                    mPullText.setText("滑动查看更多");
                    // The arrow rotates back only when leaving the release state, so repeated
                    // moves inside the pull zone do not restart the animation.
                    if (this.state == RELEASE_TO_REFRESH) {
                        mPullArrow.startAnimation(arrowRotateAnimToLeft);
                    }
                    this.state = PULL_TO_REFRESH;
                    break;

                case RELEASE_TO_REFRESH:
                    mPullText.setText("释放查看更多");
                    mPullArrow.startAnimation(arrowRotateAnimToRight);
                    this.state = RELEASE_TO_REFRESH;
                    break;

                default:
                    break;
            }
        }
    }

    public void setPullMoreListener(OnPullMoreListener pullMoreListener) {
        mPullMoreListener = pullMoreListener;
    }

    /**
     * Stored even before the footer exists, so addRightView applies the values on attach; if the
     * footer already exists, they are applied at once.
     */
    public void setFooterViewPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        if (mFooterView != null) {
            mFooterView.setPadding(left, top, right, bottom);
        }
    }

    public void setCanPull(boolean canPull) {
        this.isCanPull = canPull;
    }

    public interface OnPullMoreListener {
        void onPullRight(View view);
    }
}
