/*
 * Pull-to-refresh container that holds a header TextView it creates itself plus one content child.
 * The content's top is pushed down by mOffset and the header's bottom edge follows it, so at
 * offset 0 the header sits fully above the view. Interception starts a drag only when the content
 * is at its top. The move distance, halved, becomes mOffset, and on release the layout either
 * starts a refresh or animates back. All offset changes go through setOffset, which triggers a
 * relayout.
 */
package com.torverex.zhoubianyou.widget.refreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新布局：包住一个内容子View（列表等）。内容到顶后继续下拉，露出顶部的提示头，
 * 拉过提示头高度松手即进入刷新并回调 KOnRefreshListener.onRefresh()。
 */
public class KRefreshLayout extends ViewGroup {

    /**
     * The offset grows by half the finger distance; for example, a 200px pull moves the content
     * 100px.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Duration in milliseconds of every offset animation.
     */
    private static final int ANIM_DURATION = 200;

    private final TextView mHeaderView;
    private View mContentView;
    private KOnRefreshListener mListener;
    private boolean mRefreshing;
    /**
     * Minimum downward move before a gesture becomes a pull.
     */
    private final int mTouchSlop;
    private float mInitialDownY;
    private boolean mIsBeingDragged;
    /** 内容当前下移的距离 */
    private int mOffset;
    private ValueAnimator mAnimator;

    public KRefreshLayout(Context context) {
        this(context, null);
    }

    public KRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        mHeaderView.setPadding(0, padding, 0, padding);
        mHeaderView.setText("下拉刷新");
        // The header is always child 0, so getContentView picks the first other child.
        addView(mHeaderView);
    }

    public interface KOnRefreshListener {
        void onRefresh();
    }

    public void setOnRefreshListener(KOnRefreshListener listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * 只改变显示状态（露出或收起提示头），不回调onRefresh
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mHeaderView.setText(refreshing ? "正在刷新…" : "下拉刷新");
        // The target is the header's measured height, so before the first measure it is 0 and
        // nothing is revealed.
        animateOffsetTo(refreshing ? mHeaderView.getMeasuredHeight() : 0);
    }

    /**
     * 进入刷新状态并回调onRefresh，如切换城市后重新加载
     */
    public void startRefreshWithCallBack() {
        // The offset starts animating before onRefresh runs, so the header is already moving when
        // loading begins.
        setRefreshing(true);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    /**
     * 结束刷新，提示头以动画收起
     */
    public void finishRefreshWithAnimEnd() {
        setRefreshing(false);
    }

    /**
     * 内容是否还能向上滚动（即不在顶部）；不在顶部时不拦截下拉
     */
    public boolean canChildScrollUp() {
        // Reads the cached field directly, so it returns false before the first measure.
        return mContentView != null && mContentView.canScrollVertically(-1);
    }

    private View getContentView() {
        // Found once and cached, so a content child replaced later is not picked up.
        if (mContentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mHeaderView) {
                    mContentView = getChildAt(i);
                    break;
                }
            }
        }
        return mContentView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ViewGroup's default measure sizes the layout itself; the children are then measured
        // explicitly below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The header takes the full width and its natural height.
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        View content = getContentView();
        if (content != null) {
            // The content fills the area inside the padding regardless of its own layout params.
            content.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int headerHeight = mHeaderView.getMeasuredHeight();
        // The header's bottom sits at mOffset; for example, a 60px header at offset 30 spans
        // -30..30, showing its lower half.
        mHeaderView.layout(0, mOffset - headerHeight, width, mOffset);
        View content = getContentView();
        if (content != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop() + mOffset;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never takes the gesture while refreshing or disabled, or when the content can still
        // scroll up; the content then handles the touch.
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move past the slop counts, so upward moves never start a pull.
                if (ev.getY() - mInitialDownY > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        // Returning true hands the rest of the gesture to onTouchEvent, which keeps using the down
        // position recorded here.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                // Claims the gesture when no child took the down event.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from the original down point, so the slop distance is included;
                // dragging back above that point clamps the offset to 0.
                setOffset((int) Math.max(0, (ev.getY() - mInitialDownY) * DRAG_RATE));
                mHeaderView.setText(mOffset >= mHeaderView.getMeasuredHeight() ? "松开刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                // The mOffset > 0 check keeps a zero-height, unmeasured header from starting a
                // refresh on a bare tap.
                if (mOffset >= mHeaderView.getMeasuredHeight() && mOffset > 0) {
                    startRefreshWithCallBack();
                } else {
                    animateOffsetTo(0);
                }
                return true;
        }
        return false;
    }

    private void setOffset(int offset) {
        mOffset = offset;
        // requestLayout makes onLayout move the header and content to the new offset.
        requestLayout();
    }

    private void animateOffsetTo(int target) {
        if (mAnimator != null) {
            // Any running animation is cancelled first, so two animators never drive the offset at
            // once.
            mAnimator.cancel();
        }
        // Already at the target, so no animator is created.
        if (mOffset == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}
