/*
 * A ListView that loads further pages as the user scrolls. It listens to its own scrolling, and
 * when the last row appears and no load is running, it sets isLoading, shows loading text in the
 * footer and calls onLoadMore. The caller answers with loadMore: a non-empty list is appended
 * through the adapter, while an empty list shows "no more" and detaches the scroll listener. init
 * sets this up again for a new load. addCustomFootview keeps at most one of tv or foot as the
 * footer, and touch interception gives way to horizontal drags.
 */
package com.torverex.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torverex.commons.R;
import com.torverex.commons.adapter.IAddMore;

import java.util.List;

public class AutoLoadMoreListView extends ListView implements
        AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public OnLoadMoreListener onLoadMoreListener;

    public boolean isLoading;

    public TextView tv;

    public View foot = null;

    public Context mContext;

    public AttributeSet mAttrs;

    private float xLast;
    private float yLast;
    private float xDistance;
    private float yDistance;

    private GestureDetector mGestureDetector;

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Reports a scroll as vertical only when the Y distance is larger than the X distance;
            // for example, distances of (3, 10) give true and (10, 3) give false.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                return true;
            }
            return false;
        }
    }

    public AutoLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        mAttrs = attrs;

        mGestureDetector = new GestureDetector(context, new YScrollDetector());

        setFadingEdgeLength(0);

        setOnScrollListener(this);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.AutoLoadMoreListView);

        // Bottom padding in pixels for the text footer, read from the view's attributes, with 0 if
        // the attribute is not set.
        int footViewPaddingBottom = t.getDimensionPixelOffset(R.styleable.AutoLoadMoreListView_footerView_paddingBottom,0);

        tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 0, 0, footViewPaddingBottom);
        tv.setTextColor(getResources().getColor(R.color.gray_text));
        // A footer is added at construction, so ListView wraps any adapter set later in a
        // HeaderViewListAdapter, and loadMore relies on that cast.
        addCustomFootview(tv);

        t.recycle();

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /** 设置加载完毕时显示的自定义底部View，未设置时使用tv */
    public void setCustomFoot(View foot){
        this.foot = foot;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // 最后一个item可见时触发下一页加载
        if (getLastVisiblePosition() != -1) {

            // 没有数据
            if (totalItemCount == 1) {
                // totalItemCount includes the footer row, so 1 means the adapter is empty. With 10
                // rows plus the footer (11), a load starts once the last visible position reaches
                // 10.
                tv.setText(R.string.no_data);
            }
            // 数据充足,没在加载中,最后一条可见
            else if (getLastVisiblePosition() == totalItemCount - 1
                    && !isLoading) {
                if (onLoadMoreListener != null) {
                    // This is set before the callback, so further scroll events do not fire while
                    // loading. Only loadMore or init clears it.
                    isLoading = true;
                    tv.setText(R.string.loading);
                    onLoadMoreListener.onLoadMore();
                }
            }
        }
    }

    /** 设置加载更多监听 */
    public void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /** 开始新的加载 */
    public void init(View foot) {
        // Passing null keeps any foot set earlier.
        if (foot != null) this.foot = foot;

        tv.setText(R.string.loading);
        // Puts tv back as the only footer in place of a "no more" footer, and sets the scroll
        // listener again after loadMore or disableLoadMore removed it.
        addCustomFootview(tv);
        setOnScrollListener(this);
        isLoading = false;
    }
    public void init(){
        init(null);
    }

    /** 添加数据 */
    public void loadMore(List data) {
        // 数据为空,加载完毕
        if (data.isEmpty()) {
            // An empty page marks the end of the data.
            tv.setText(R.string.no_more);
            if (foot != null) {
                addCustomFootview(foot);
            } else {
                addCustomFootview(tv);
            }
            // With no scroll listener, onScroll no longer runs, so no more loads start until init
            // is called.
            setOnScrollListener(null);
        } else
            // 数据充足,添加数据
            ((IAddMore) ((HeaderViewListAdapter) getAdapter())
                    .getWrappedAdapter()).addMore(data);

        // The non-empty branch needs the wrapped adapter to implement IAddMore, or the casts
        // throw. isLoading is cleared in both branches so that the next time the end is reached, a
        // load can start again.
        isLoading = false;
    }

    /** 手动加载完毕 显示已全部加载 并移除onScrollListener*/
    public void disableLoadMore(){
        // Gives the same end state as an empty loadMore, but leaves isLoading as it was.
        tv.setText(R.string.no_more);
        if (foot != null) {
            addCustomFootview(foot);
        } else {
            addCustomFootview(tv);
        }
        setOnScrollListener(null);
    }

    /**
     * Takes off both known footers, catching and printing any exception from the removal. v is
     * added only if no footer at all is left, so a footer added elsewhere stops v from showing.
     */
    public void addCustomFootview(View v) {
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
        if (getFooterViewsCount() == 0 && v != null) {
            addFooterView(v);
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Adds up the absolute finger movement since the last ACTION_DOWN.
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            xDistance = yDistance = 0f;
            xLast = ev.getX();
            yLast = ev.getY();
        }
            break;
        case MotionEvent.ACTION_MOVE: {
            final float curX = ev.getX();
            final float curY = ev.getY();

            xDistance += Math.abs(curX - xLast);
            yDistance += Math.abs(curY - yLast);
            xLast = curX;
            yLast = curY;

            // Once the horizontal total is larger, the list stops intercepting so a horizontally
            // scrolling child keeps the gesture; for example, moves of (5,2) and then (4,1) give x
            // 9 and y 3, which returns false.
            if (xDistance > yDistance) {
                return false;
            }
        }
        }

        return super.onInterceptTouchEvent(ev) ;
    }
}
