/*
 * Extends ListView with a footer row that asks a listener for the next page when the user scrolls
 * to the end, and shows loading, success, failure or no-more-data text in that footer. The view is
 * its own scroll listener: onScroll decides whether to start a load, and onScrollStateChanged
 * pauses Picasso requests while the list moves. A round starts through
 * LoadMoreListener.onLoadingMore, and the caller must end it with setLoadSuccess, setLoadFailed or
 * setLoadFinish, which set the three state flags and the footer text. A DataSetObserver on the
 * adapter keeps the footer hidden while the list has no data rows.
 */
package com.torverex.zhoubianyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.torverex.zhoubianyou.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	private AnimationDrawable loadingAnim;
	private ImageView loadingImageView;
	private TextView loadMsgTextView;
	private LinearLayout loadMoreFootView;
	private LinearLayout loadMoreLayout;
	private LoadMoreListener loadMoreListener;
	/**
	 * Receives every onScroll call before the load check, because this view takes the ListView's
	 * single scroll-listener slot for itself.
	 */
	private LMOnScrollListener onScrollListener;
	/**
	 * The adapter the observer is registered on, kept so it can be unregistered when setAdapter
	 * swaps adapters.
	 */
	private ListAdapter baseAdapter;

	private String loadingDataText;// 加载数据中
	private String loadFaileText;// 加载失败
	private String loadFinishText;// 加载完成
	private String loadSuccessText;// 加载数据成功
	private String loadClickStartText;// 点击开始加载
	/**
	 * Master switch: when false, onScroll never starts a load and setFootViewShow hides the footer
	 * row.
	 */
	private boolean canLoadMore = true;
	private boolean autoLoadMore = true;// 滑动到底部自动加载更多，可以通过属性修改
	/**
	 * Set after a failed round; it stops onScroll from starting a load, so a retry only comes from
	 * tapping the footer.
	 */
	private boolean loadMoreFailed = false;
	/**
	 * True from startLoadingMore until the caller reports a result; while set, onScroll only
	 * refreshes the footer, so each round requests once.
	 */
	private boolean isLoadingMore = false;
	/**
	 * Set by setLoadFinish; it blocks further loads until setLoadSuccess or setLoadFailed clears
	 * it.
	 */
	private boolean isLoadFinish = false;

	public interface LoadMoreListener {
		void onLoadingMore();
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
	}

	public boolean isLoadingMore(){
		return isLoadingMore;
	}

	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public void setLMOnScrollListener(LMOnScrollListener onScrollListener){
		this.onScrollListener = onScrollListener;
	}


	public LoadMoreListView(Context context) {
		this(context, null);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Texts come from XML attributes; each falls back to a built-in string when empty or when
		// the list is built in code. Index 4 is the success text and 5 the finish text, which is
		// not the field order.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadMoreListView);
		// Indices 0 and 1 hold the two flags, and both default to true like the field
		// initializers.
		canLoadMore = typedArray.getBoolean(0, true);
		autoLoadMore = typedArray.getBoolean(1, true);
		String loadingText = typedArray.getString(2);
		loadingDataText = (TextUtils.isEmpty(loadingText)) ? "正在加载中……" : loadingText;
		String loadFaileText = typedArray.getString(3);
		this.loadFaileText = (TextUtils.isEmpty(loadFaileText)) ? "加载失败，点击重试" : loadFaileText;
		String loadFinishText = typedArray.getString(5);
		this.loadFinishText = (TextUtils.isEmpty(loadFinishText)) ? "没有更多数据了" : loadFinishText;
		String loadSuccessText = typedArray.getString(4);
		this.loadSuccessText = (TextUtils.isEmpty(loadSuccessText)) ? "加载完成" : loadSuccessText;
		String clickStartText = typedArray.getString(6);
		loadClickStartText = (TextUtils.isEmpty(clickStartText)) ? "点击开始加载" : clickStartText;
		typedArray.recycle();
		initFootView(context);
	}

	private void initFootView(Context context) {
		LayoutInflater singletonInflater = LayoutInflater.from(context);
		// Inflated with the list as parent only to get matching layout params; addFooterView below
		// attaches it.
		loadMoreLayout = (LinearLayout) singletonInflater.inflate(R.layout.layout_loadmorelistview_footview, this, false);
		loadMoreFootView = (LinearLayout) loadMoreLayout.findViewById(R.id.loadmorelistview_footview);
		loadMsgTextView = (TextView) loadMoreLayout.findViewById(R.id.loadmorelistview_msg);
		loadingImageView = (ImageView) loadMoreLayout.findViewById(R.id.loadmorelistview_loadingimage);
		loadingImageView.setImageResource(R.drawable.loadmorefooter_anim);
		// The cast requires loadmorefooter_anim to be an animation-list drawable.
		loadingAnim = (AnimationDrawable) loadingImageView.getDrawable();
		loadMsgTextView.setText(loadingDataText);
		loadingImageView.setVisibility(View.VISIBLE);
		// Only the inner row is hidden; the footer itself stays in the list, and setFootViewShow
		// toggles this row.
		loadMoreFootView.setVisibility(View.GONE);
		// Added during construction, so the footer is present before any setAdapter call, which
		// older platform versions require.
		addFooterView(loadMoreLayout);

		// A later setOnScrollListener call from outside would replace this and stop loading, so
		// outside code uses setLMOnScrollListener instead.
		setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Picasso picasso = Picasso.with(getContext());
		// State 0 is idle: Picasso requests tagged with this context resume when scrolling stops
		// and pause while the list moves.
		if(scrollState==0){
			picasso.resumeTag(getContext());
		}else{
			picasso.pauseTag(getContext());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if(onScrollListener!=null){
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// getAdapter returns the wrapper that also counts header and footer rows, so subtracting
		// them leaves the data rows; 10 items with this one footer and no headers give 11 - 1 - 0
		// = 10.
		if (canLoadMore && getAdapter() != null && getAdapter().getCount() - getFooterViewsCount() - getHeaderViewsCount() > 0) {
			if (isLoadingMore || isLoadFinish) {
				setFootViewShow();
				return;
			}
			setFootViewShow();

			// The last visible position is totalItemCount - 1 only when the footer, the final row,
			// is on screen.
			if (getLastVisiblePosition() == totalItemCount - 1 && loadMoreListener != null && !loadMoreFailed) {
				if (autoLoadMore) {
					startLoadingMore();
				} else {
					// Manual mode: show the tap prompt without the image and let a footer click
					// start the round.
					loadMsgTextView.setText(loadClickStartText);
					loadingImageView.setVisibility(GONE);
					loadMoreFootView.setOnClickListener(new onClickStartLoadMoreListener());
				}
			}
		}
	}

	/**
	 * Re-evaluates footer visibility on every data change, so emptying the adapter hides the
	 * footer.
	 */
	private DataSetObserver dataSetObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			super.onChanged();
			setFootViewShow();
		}

		@Override
		public void onInvalidated() {
			super.onInvalidated();
			setFootViewShow();
		}
	};

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The observer goes on the adapter passed in, not the wrapper that super creates; the
		// previous adapter is unregistered first so it stops driving the footer.
		super.setAdapter(adapter);
		if (baseAdapter != null && dataSetObserver != null) {
			baseAdapter.unregisterDataSetObserver(dataSetObserver);
		}
		baseAdapter = adapter;
		if (baseAdapter != null) {
			baseAdapter.registerDataSetObserver(dataSetObserver);
		}
	}

	/**
	 * Shows the inner row only when there is at least one data row and loading is enabled; the
	 * visibility checks skip redundant setVisibility calls.
	 */
	private void setFootViewShow() {
		if (getAdapter() != null && getAdapter().getCount() - getFooterViewsCount() - getHeaderViewsCount() > 0 && canLoadMore) {
			if (loadMoreFootView.getVisibility() != View.VISIBLE) {
				loadMoreFootView.setVisibility(View.VISIBLE);
			}
		} else {
			if (loadMoreFootView.getVisibility() != View.GONE) {
				loadMoreFootView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Terminal state: each result method sets the three flags so at most one is true; this one
	 * also removes the tap handler.
	 */
	public void setLoadFinish() {
		isLoadingMore = false;
		loadMoreFailed = false;
		isLoadFinish = true;
		loadMsgTextView.setText(loadFinishText);
		hideAndStopAnim();
		loadMoreFootView.setOnClickListener(null);
		setFootViewShow();
	}

	/**
	 * The listener is called after the flags are set, so a listener that reports its result at
	 * once overwrites this state.
	 */
	private void startLoadingMore() {
		isLoadingMore = true;
		loadMoreFailed = false;
		isLoadFinish = false;
		loadMsgTextView.setText(loadingDataText);
		showAndStartAnim();
		loadMoreFootView.setOnClickListener(null);
		if (loadMoreListener != null) {
			loadMoreListener.onLoadingMore();
		}
		setFootViewShow();
	}

	/**
	 * Installs the tap handler and leaves loadMoreFailed set, so the next load waits for a tap
	 * rather than a scroll.
	 */
	public void setLoadFailed() {
		isLoadingMore = false;
		loadMoreFailed = true;
		isLoadFinish = false;
		loadMsgTextView.setText(loadFaileText);
		hideAndStopAnim();
		loadMoreFootView.setOnClickListener(new onClickStartLoadMoreListener());
		setFootViewShow();
	}

	public void setLoadSuccess() {
		isLoadingMore = false;
		loadMoreFailed = false;
		isLoadFinish = false;
		loadMsgTextView.setText(loadSuccessText);
		hideAndStopAnim();
		loadMoreFootView.setOnClickListener(null);
		// After 500 ms the success text turns into the tap prompt, but only if no new load,
		// failure or finish came in between.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isLoadingMore && !isLoadFinish && !loadMoreFailed) {
					loadMsgTextView.setText(loadClickStartText);
				}
			}
		}, 500);
		setFootViewShow();
	}

	/**
	 * While loading, the animation image replaces the text; hideAndStopAnim swaps them back.
	 */
	private void showAndStartAnim() {
		loadMsgTextView.setVisibility(GONE);
		loadingImageView.setVisibility(VISIBLE);
		if (loadingAnim != null) {
			loadingAnim.start();
		}
	}

	private void hideAndStopAnim() {
		loadMsgTextView.setVisibility(VISIBLE);
		loadingImageView.setVisibility(GONE);
		if (loadingAnim != null) {
			loadingAnim.stop();
		}
	}

	/**
	 * The animation runs only while the view is shown and a load is pending; changedView may be
	 * this view or an ancestor.
	 */
	@Override
	protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (visibility == VISIBLE) {
			if (isLoadingMore) {
				if (loadingAnim != null) {
					loadingAnim.start();
				}
			}
		} else {
			if (loadingAnim != null) {
				loadingAnim.stop();
			}
		}
	}

	public void setLoadMoreViewBgColor(int bgColor) {
		if (loadMoreLayout != null) {
			loadMoreLayout.setBackgroundColor(bgColor);
		}
	}

	/**
	 * Used in manual mode and after a failure; a tap just starts a new round.
	 */
	private class onClickStartLoadMoreListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			//点击事件
			startLoadingMore();
		}

	}
	public interface LMOnScrollListener{
		void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}
}
