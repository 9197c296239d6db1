/*
 * Wraps any PagerAdapter so the pager can be swiped endlessly in both directions. With n > 1 real
 * pages the inner adapter has n + 2 positions: inner 0 shows real page n−1, inner 1..n show real
 * pages 0..n−1, and inner n+1 shows real page 0. Landing on either copy is corrected without
 * animation to the matching real position. The public position API and the outer page listeners
 * always see real positions, translated through toRealPosition and toInnerPosition. One
 * main-thread Handler drives auto-scrolling, which pauses while a finger is down and while the
 * view is detached.
 */
package com.torverex.zhoubianyou.widget.loopviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torverex.zhoubianyou.commons.widget.LoopTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环ViewPager：在真实页的两端各加一页（最后一页、第一页的副本），滑到副本时无动画跳回对应的真实页，
 * 看起来可以无限左右滑动。getAdapter/getCurrentItem/setCurrentItem 和页面监听用的都是真实位置。
 * autoScroll 为 true 时每隔一段时间自动翻页，isRightScroll 决定方向。
 */
public class LoopViewPager extends ViewPager {

    /**
     * Delay in milliseconds between automatic page turns, and after each touch ends.
     */
    private static final long AUTO_SCROLL_INTERVAL = 4000;

    /**
     * 是否自动翻页
     */
    protected boolean autoScroll;
    /**
     * 自动翻页的方向：true 向右（回到上一页），false 向左（翻到下一页）
     */
    protected boolean isRightScroll;

    private LoopPagerAdapterWrapper mAdapter;
    /**
     * Stored here so it can be applied to a wrapper created by a later setAdapter.
     */
    private boolean mBoundaryCaching;
    /**
     * Listeners registered through the overridden add method; created lazily and fed real
     * positions by onPageChangeListener.
     */
    private List<OnPageChangeListener> mOuterPageChangeListeners;
    private final List<LoopTouchListener> mLoopTouchListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Tracks attachment so scheduleAutoScroll never posts for a detached view.
     */
    private boolean mAttached;

    private final Runnable mAutoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing, and stops rescheduling, when auto-scroll is off, there is no adapter,
            // or there are fewer than two real pages.
            if (autoScroll && mAdapter != null && mAdapter.isLooping()) {
                int count = mAdapter.getCount();
                int cur = LoopViewPager.super.getCurrentItem();
                // 停在副本上时先跳回对应的真实页
                if (cur == 0 || cur == count - 1) {
                    // Example with n = 3: inner 4 maps to real 0 and back to inner 1, so the
                    // animated step goes to inner 2 rather than past the end.
                    cur = mAdapter.toInnerPosition(mAdapter.toRealPosition(cur));
                    LoopViewPager.super.setCurrentItem(cur, false);
                }
                LoopViewPager.super.setCurrentItem(cur + (isRightScroll ? -1 : 1), true);
                // Reposts itself for the next turn; scheduleAutoScroll first removes any pending
                // post, so only one stays queued.
                scheduleAutoScroll();
            }
        }
    };

    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Registered on the superclass directly, because addOnPageChangeListener is overridden to
        // collect outer listeners only.
        super.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * 为true时两端真实页的视图在离屏时保留（不交给真实adapter销毁），跳回时直接复用
     */
    public void setBoundaryCaching(boolean flag) {
        mBoundaryCaching = flag;
        if (mAdapter != null) {
            mAdapter.setBoundaryCaching(flag);
        }
    }

    public void addLoopTouchListener(LoopTouchListener listener) {
        mLoopTouchListeners.add(listener);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // A null adapter clears the pager, and positions then pass through untranslated.
        mAdapter = adapter == null ? null : new LoopPagerAdapterWrapper(adapter);
        if (mAdapter != null) {
            mAdapter.setBoundaryCaching(mBoundaryCaching);
        }
        super.setAdapter(mAdapter);
        if (mAdapter != null) {
            // Starts on real page 0, which is inner 1 when looping.
            super.setCurrentItem(mAdapter.toInnerPosition(0), false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return mAdapter != null ? mAdapter.getRealAdapter() : null;
    }

    @Override
    public int getCurrentItem() {
        // Returns 0 when no adapter is set.
        return mAdapter != null ? mAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Callers pass real positions, which are shifted to inner positions here.
        super.setCurrentItem(mAdapter != null ? mAdapter.toInnerPosition(item) : item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(mAdapter != null ? mAdapter.toInnerPosition(item) : item);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (mOuterPageChangeListeners == null) {
            mOuterPageChangeListeners = new ArrayList<>();
        }
        // Duplicates are not filtered, so adding the same listener twice makes it fire twice.
        mOuterPageChangeListeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (mOuterPageChangeListeners != null) {
            mOuterPageChangeListeners.remove(listener);
        }
    }

    @Override
    public void clearOnPageChangeListeners() {
        if (mOuterPageChangeListeners != null) {
            mOuterPageChangeListeners.clear();
        }
    }

    /**
     * 真实adapter数据变化：重建外层的页并回到第一页
     */
    private void onNotifyDataSetChanged() {
        if (mAdapter != null) {
            // Rebuilds the inner pages, then returns to real page 0 and restarts the auto-scroll
            // timer.
            mAdapter.notifyDataSetChanged();
            super.setCurrentItem(mAdapter.toInnerPosition(0), false);
            scheduleAutoScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every registered LoopTouchListener gets each event before the pager handles it.
        for (LoopTouchListener listener : mLoopTouchListeners) {
            listener.dispatchTouchEvent(ev);
        }
        // 手指按住时暂停自动翻页
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(mAutoScrollRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger restarts the full interval rather than resuming the earlier
                // countdown.
                scheduleAutoScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        scheduleAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        // Removing the pending post keeps the Handler from turning pages on a detached view.
        mHandler.removeCallbacks(mAutoScrollRunnable);
        super.onDetachedFromWindow();
    }

    private void scheduleAutoScroll() {
        // Removing first keeps at most one pending post, so repeated calls only restart the delay.
        mHandler.removeCallbacks(mAutoScrollRunnable);
        if (autoScroll && mAttached) {
            mHandler.postDelayed(mAutoScrollRunnable, AUTO_SCROLL_INTERVAL);
        }
    }

    private final OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
        // Last real position reported to onPageSelected, so a move between a copy and its real
        // page passes silently.
        private int mPreviousPosition = -1;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mOuterPageChangeListeners == null || mAdapter == null) {
                return;
            }
            int realPosition = mAdapter.toRealPosition(position);
            // 副本页上的滚动按真实页汇报，最后一个真实页往后滑时不再汇报偏移
            if (positionOffset == 0 || realPosition != mAdapter.getRealCount() - 1) {
                // The listener list is copied so a listener may remove itself while it is being
                // called.
                for (OnPageChangeListener l : new ArrayList<>(mOuterPageChangeListeners)) {
                    l.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
                }
            } else {
                // Example with n = 3: inner 3 or inner 0 at offset 0.4 both map to real 2 and are
                // reported as (2, 0, 0).
                for (OnPageChangeListener l : new ArrayList<>(mOuterPageChangeListeners)) {
                    l.onPageScrolled(realPosition, 0, 0);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (mAdapter == null) {
                return;
            }
            int realPosition = mAdapter.toRealPosition(position);
            // Example with n = 3: the silent jump from inner 4 to inner 1 maps real 0 to real 0
            // and fires nothing. The field is updated even when there are no outer listeners.
            if (mPreviousPosition != realPosition) {
                mPreviousPosition = realPosition;
                if (mOuterPageChangeListeners != null) {
                    for (OnPageChangeListener l : new ArrayList<>(mOuterPageChangeListeners)) {
                        l.onPageSelected(realPosition);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // A copy is swapped for its real page only after scrolling has fully stopped, so the
            // jump is never visible mid-swipe.
            if (mAdapter != null && state == SCROLL_STATE_IDLE && mAdapter.isLooping()) {
                int position = LoopViewPager.super.getCurrentItem();
                if (position == 0 || position == mAdapter.getCount() - 1) {
                    LoopViewPager.super.setCurrentItem(mAdapter.toInnerPosition(mAdapter.toRealPosition(position)), false);
                }
            }
            // Outer listeners get the state after the correction, so at idle the inner position
            // already points at a real page.
            if (mOuterPageChangeListeners != null) {
                for (OnPageChangeListener l : new ArrayList<>(mOuterPageChangeListeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        }
    };

    /**
     * 包装真实adapter：真实页多于一页时前后各加一个副本页
     */
    private class LoopPagerAdapterWrapper extends PagerAdapter {
        private final PagerAdapter mRealAdapter;
        /**
         * Boundary page objects whose destroyItem was deferred, keyed by inner position; emptied
         * at every finishUpdate and on each data change.
         */
        private final SparseArray<Object> mCachedItems = new SparseArray<>();
        private boolean mBoundaryCaching;

        LoopPagerAdapterWrapper(PagerAdapter adapter) {
            this.mRealAdapter = adapter;
            // Any notifyDataSetChanged on the real adapter drops the cached pages and resets the
            // pager to its first page.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    mCachedItems.clear();
                    onNotifyDataSetChanged();
                }
            });
        }

        void setBoundaryCaching(boolean flag) {
            mBoundaryCaching = flag;
        }

        PagerAdapter getRealAdapter() {
            return mRealAdapter;
        }

        int getRealCount() {
            return mRealAdapter.getCount();
        }

        boolean isLooping() {
            // With zero or one real page no copies are added, and positions map one to one.
            return getRealCount() > 1;
        }

        int toRealPosition(int position) {
            if (!isLooping()) {
                return position;
            }
            int realCount = getRealCount();
            // Example with n = 3: inner 0 gives -1 % 3 = -1, corrected to 2; inner 4 gives 3 % 3 =
            // 0.
            int real = (position - 1) % realCount;
            return real < 0 ? real + realCount : real;
        }

        int toInnerPosition(int realPosition) {
            return isLooping() ? realPosition + 1 : realPosition;
        }

        private boolean isBoundary(int position) {
            // Inner 1 and inner n are the real pages the copies jump back to.
            return position == 1 || position == getRealCount();
        }

        @Override
        public int getCount() {
            return isLooping() ? getRealCount() + 2 : getRealCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 刚被“销毁”的两端页还在缓存里时直接拿回来，避免跳页时重建
            if (mBoundaryCaching && isLooping() && isBoundary(position)) {
                Object cached = mCachedItems.get(position);
                if (cached != null) {
                    mCachedItems.remove(position);
                    return cached;
                }
            }
            // Copies and real pages are both created by the real adapter at the real position, so
            // each copy is a separate page object for the same data.
            return mRealAdapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (mBoundaryCaching && isLooping() && isBoundary(position)) {
                // 推迟到 finishUpdate 再真正销毁
                mCachedItems.put(position, object);
            } else {
                mRealAdapter.destroyItem(container, toRealPosition(position), object);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return mRealAdapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Passed through unchanged, so the real adapter's answers about changed or removed
            // pages apply to inner positions as well.
            return mRealAdapter.getItemPosition(object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mRealAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // Anything still cached was not reclaimed by instantiateItem during this update, so it
            // is now destroyed at its real position.
            for (int i = 0; i < mCachedItems.size(); i++) {
                int position = mCachedItems.keyAt(i);
                mRealAdapter.destroyItem(container, toRealPosition(position), mCachedItems.valueAt(i));
            }
            mCachedItems.clear();
            mRealAdapter.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mRealAdapter.setPrimaryItem(container, toRealPosition(position), object);
        }
    }
}
