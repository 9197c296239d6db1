/*
 * ListView that asks its listener for the next page when its last row becomes visible, and shows
 * status text in a footer TextView. onScroll sets isLoading and calls onLoadMore. The caller then
 * passes the page to loadMore, which appends it through the wrapped adapter's IAddMore. An empty
 * page instead shows the no-more text and stops scroll callbacks. isLoading keeps at most one
 * request open between those two calls. onInterceptTouchEvent leaves mostly horizontal drags to
 * child views.
 */
package com.torverex.zhoubianyou.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.IAddMore;

import java.util.List;

public class AutoLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    View.OnTouchListener mGestureListener;
    private GestureDetector mGestureDetector;
    public boolean isLoading;
    public OnLoadMoreListener onLoadMoreListener;
    public TextView tv;
    public View foot = null;
    public Context mContext;
    public AttributeSet mAttrs;

    public AutoLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAttrs = attrs;
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        setFadingEdgeLength(0);

        // Registers itself so that onScroll drives loading.
        setOnScrollListener(this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoLoadMoreListView);
        // Bottom padding for the footer text comes from the footerView_paddingBottom attribute and
        // defaults to 0.
        int paddingBottom = array.getDimensionPixelOffset(R.styleable.AutoLoadMoreListView_footerView_paddingBottom, 0);
        tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 0, 0, paddingBottom);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text));
        // Attaching tv before any adapter is set makes ListView wrap the adapter in a
        // HeaderViewListAdapter, which loadMore relies on.
        addCustomFootview(tv);

        array.recycle();
    }

    /**
     * This view is shown instead of tv once loading ends, through disableLoadMore or an empty
     * loadMore.
     */
    public void setCustomFoot(View foot) {
        this.foot = foot;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A value of -1 means no rows are laid out yet.
        if (getLastVisiblePosition() == -1) {
            return;
        }
        int items = totalItemCount;
        // totalItemCount includes the footer, so a count of 1 means the adapter has no rows and
        // only tv is present.
        if (items == 1) {
            if (tv != null)
                tv.setText(R.string.no_data);
            return;
        }
        int last = getLastVisiblePosition();
        // For example, with 20 adapter rows plus the footer, items is 21, and loading starts when
        // position 20, the footer, is the last one visible.
        if (last == items - 1) {
            if (!isLoading && onLoadMoreListener != null) {
                // Set before the callback, so repeated onScroll calls while the footer stays
                // visible do not request twice. loadMore and disableLoadMore clear it.
                isLoading = true;
                tv.setText(R.string.loading);
                onLoadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Restarts paging after disableLoadMore. It sets tv back to loading, reattaches tv even when a
     * footview is given, and registers the scroll listener again.
     */
    public void init(View footview) {
        if (footview != null)
            foot = footview;
        tv.setText(R.string.loading);

        addCustomFootview(tv);
        this.setOnScrollListener(this);
    }

    public void init() {
        init(null);
    }

    /**
     * data must be non-null. The adapter passed to setAdapter must implement IAddMore, or the cast
     * below fails.
     */
    public void loadMore(List data) {
        if (data.isEmpty()) {
            tv.setText(R.string.no_more);
            if (foot != null)
                addCustomFootview(foot);
            else
                addCustomFootview(tv);
            // With the listener removed, onScroll no longer runs, so no further pages are
            // requested until init is called.
            setOnScrollListener(null);
        } else {
            IAddMore adapter = (IAddMore)((HeaderViewListAdapter)getAdapter()).getWrappedAdapter();
            adapter.addMore(data);
        }
        // Cleared in both branches so that a later scroll can request again.
        isLoading = false;
    }

    /**
     * Gives the same end state as an empty page, for callers that have no list to pass.
     */
    public void disableLoadMore() {
        tv.setText(R.string.no_more);
        if (foot != null)
            addCustomFootview(foot);
        else
            addCustomFootview(tv);
        setOnScrollListener(null);
        isLoading = false;
    }

    /**
     * Removes tv and the custom foot before adding the given view. Each removal is wrapped
     * separately so that a failure in one does not block the other or the add.
     */
    public void addCustomFootview(View footview) {
        try {
            removeFooterView(tv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            removeFooterView(foot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int count = getFooterViewsCount();
        // Nothing is added if some other footer is still attached.
        if (count == 0 && footview != null) {
            addFooterView(footview);
        }
    }

    /**
     * Hold the path travelled on each axis since ACTION_DOWN and the last touch point.
     */
    private float xDistance, yDistance, xLast, yLast;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = event.getX();
                yLast = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = event.getX();
                final float curY = event.getY();

                // Absolute steps are summed, so back-and-forth motion counts. For example, moves
                // of +10 and then -10 in x give an xDistance of 20 even though the net movement is
                // 0.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // Returning false leaves the event to the touched child. Otherwise ListView's own
                // interception decides.
                if (xDistance > yDistance) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }

    // 滚动判断
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Claims the scroll only when the vertical step is larger than the horizontal one.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                return true;
            }
            return false;
        }
    }

    /**
     * An implementation should end with loadMore or disableLoadMore. Otherwise isLoading stays
     * true and no further request is made.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
