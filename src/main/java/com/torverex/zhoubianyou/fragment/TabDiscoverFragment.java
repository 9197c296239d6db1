/*
 * Shows a discover tab as either a scrolling list with a header of server-configured sections or,
 * for one stored city id, a web page. initViews runs only once the fragment is created, its view
 * is created and it is visible to the user, and four flags enforce this. Every section and every
 * tab list is fetched through getColumnDetail, one POST per column type. Each response callback
 * fills its own view or adapter, and the four tab lists are cached and reused on tab switches
 * until a refresh or a city change. The category ids that come back are kept in columnMap, and
 * click handlers copy them into the analytics parameters.
 */
package com.torverex.zhoubianyou.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.viewpagerindicator.LinePageIndicator;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.DiscoverRecommendActivity;
import com.torverex.zhoubianyou.adapter.DiscoverTopImgAdapter;
import com.torverex.zhoubianyou.adapter.DiscoverTopRecommendAdapter;
import com.torverex.zhoubianyou.adapter.TabDiscoverListAdapter;
import com.torverex.zhoubianyou.adapter.WhereGoGridAdapter;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.AutoScrollViewPager;
import com.torverex.zhoubianyou.entity.AllCityBean;
import com.torverex.zhoubianyou.entity.ColumnBean;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.interfaces.AnimatorEndListener;
import com.torverex.zhoubianyou.interfaces.FastWebViewListener;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.appChannel;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.NetworkUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.FastWebView;
import com.torverex.zhoubianyou.widget.FixedHeightGridView;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.TouchSwipeRefreshLayout;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.simple.eventbus.Subscriber;

/**
 * The fragment is its own listener for list scrolling, load-more, pull-to-refresh and clicks, so
 * those callbacks lead straight into the tab and header logic below.
 */
public class TabDiscoverFragment extends BaseFragment implements LoadMoreListView.LMOnScrollListener,
		View.OnClickListener, KRefreshLayout.KOnRefreshListener, LoadMoreListView.LoadMoreListener {

	@BindView(R.id.actionbar_toplayout)
	View actionbarTopLayout;
	@BindView(R.id.refreshLayout)
	TouchSwipeRefreshLayout refreshLayout;
	@BindView(R.id.listview_discover_main)
	LoadMoreListView mListView;

	/**
	 * Floating container for the one tabLayout instance while the header's tab slot is scrolled
	 * under the action bar; onScroll moves the tab bar between this view and
	 * headerTabContainerView.
	 */
	@BindView(R.id.ll_tab_container_outside)
	LinearLayout outSideTabContainerView;
	@BindView(R.id.ll_bar_right)
	LinearLayout llBarRight;
	@BindView(R.id.tv_actionbar_city)
	TextView tvActionbarCity;
	@BindView(R.id.webview_layout)
	FrameLayout webviewLayout;
	@BindView(R.id.loadingprogressbar)
	ContentLoadingProgressBar loadingProgressBar;
	/**
	 * Created in init with channel id 2; click handlers set its column id from columnMap.
	 */
	private DataCountParams mDataCountParams;

	private View noDataView;
	/**
	 * FrameLayout wrapper added as the list footer, so noDataView can switch between GONE and
	 * VISIBLE while the footer row itself stays in the list.
	 */
	private ViewGroup noDataLayout;
	private View headerView;
	private LinearLayout headerTabContainerView;
	private TabLayout tabLayout;
	private TabDiscoverListAdapter adapter;
	/**
	 * True from the start of a tab-list request until its response or error arrives; list item
	 * clicks are ignored while it is set.
	 */
	private boolean listDataIsLoading;

	/**
	 * Maps each column type returned by the server to its category id. Response callbacks fill it
	 * and click handlers read it, so a lookup made before the matching response arrives returns
	 * null.
	 */
	private Map<String, String> columnMap;

	private AutoScrollViewPager topImgViewPager;
	private DiscoverTopImgAdapter imgPagerAdapter;
	private LinePageIndicator imgPagerIndicator;
	private ImageView zoneMapImgView;
	/**
	 * Status bar and action bar heights are measured lazily on the first onScroll; zero means not
	 * yet measured.
	 */
	private int statusBarHeight;
	private int actionBarHeight;
	/**
	 * Per-tab list caches. A null or empty cache makes tabSelectedAction fetch again, and a city
	 * change clears all four.
	 */
	private List<ConditonSearchResult> hotelDatas;
	private List<ConditonSearchResult> spotDatas;
	private List<ConditonSearchResult> innDatas;
	private List<ConditonSearchResult> tuanDatas;
	private TextView weekendTitle;
	private FixedHeightGridView gridViewWhereGo;
	private WhereGoGridAdapter weekendAdapter;
	private View weekendGoLayout;
	private RecyclerView businessRecyclerView;
	private RecyclerView recommendRecyclerView;
	private RecyclerView promotionRecyclerView;
	private DiscoverTopRecommendAdapter businessImgAdapter;
	private DiscoverTopRecommendAdapter recommendImgAdapter;
	private DiscoverTopRecommendAdapter promotionImgAdapter;
	private View topScrollImgsLayout;

	private final static String channelStr = "business";
	/**
	 * Built by UrlUtil.getMddUrl for the web mode; while it stays null, initUrl loads nothing.
	 */
	private String loadUrl = null;
	/**
	 * City id in effect when the list data was last loaded; selectCityChanged compares it with the
	 * stored id to decide whether to reload.
	 */
	private int selectedCityId;
	/**
	 * Set by onUserLogin so the next initUrl reloads the page with the session cookie; initUrl
	 * clears it after a load attempt.
	 */
	private boolean isLoginEvent = false;
	/**
	 * Forces initUrl to load the page; cleared after a load attempt while online.
	 */
	private boolean isFirshLoad=true;
	private boolean isSetStatusBar=false;
	/**
	 * When true, the next tab selection shows the refresh spinner instead of scrolling to the
	 * tabs; tabSelectedAction clears it.
	 */
	private boolean isCityChanged=false;
	/**
	 * Lazy-load gate: initViews needs isCreated, isCreatedView and isUserVisible to be true and
	 * isLoad to be false, and it sets isLoad at its end so it runs once.
	 */
	protected boolean isCreated = false;
	protected boolean isCreatedView = false;
	protected boolean isLoad = false;
	protected boolean isUserVisible = false;

	/**
	 * Held by the six header-section callbacks around parsing and view updates, so those sections
	 * are updated one at a time; the four list callbacks do not take it.
	 */
	private final ReentrantLock lock = new ReentrantLock();
	/**
	 * Inflated lazily by initUrl the first time the web mode is used.
	 */
	FastWebView webView;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setUserVisibleHint records visibility only after this flag is set, so visibility hints
		// that arrive before onCreate are dropped.
		this.isCreated = true;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		// Marks view creation for the initViews gate; the base class inflates the layout given by
		// getLayoutResId.
		this.isCreatedView = true;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_tab_discover;
	}

	/**
	 * Shows the stored city name; setCityName leaves the label unchanged when the name is null or
	 * empty.
	 */
	private void initSearchActionBar() {
		setCityName(this.sp.getString("city_name",null));
		setStatusBarBackground(this.actionbarTopLayout,this.isSetStatusBar);
	}

	public void setCityName(CharSequence cityName){
		if (this.tvActionbarCity!=null&& !TextUtils.isEmpty(cityName)){
			this.tvActionbarCity.setText(cityName);
		}
	}

	/**
	 * Must be called before init to take effect, because initSearchActionBar reads isSetStatusBar
	 * there.
	 */
	public void setStatusBar(){
		this.isSetStatusBar = true;
	}

	/**
	 * If the fragment is not yet visible, initViews returns early here, and setUserVisibleHint
	 * calls it again once the fragment is shown.
	 */
	@Override
	protected void init() {
		super.init();
		initSearchActionBar();
		initViews();
		mDataCountParams=new DataCountParams();
		mDataCountParams.setChannelId(2);
		this.columnMap = new HashMap<>();
	}

	/**
	 * Builds the list header, the no-data footer and the list adapter, then chooses web or list
	 * mode from the stored city id.
	 */
	private void initViews() {
		if (!isCreated || !isCreatedView || isLoad || !isUserVisible) {
			return;
		}

		this.refreshLayout.setOnRefreshListener(this);
		this.mListView.setOnItemClickListener(new ListViewOnClickListener());
		this.headerView = View.inflate(getActivity(), R.layout.listview_top_discover, null);
		this.noDataView = View.inflate(getActivity(), R.layout.layout_no_data, null);
		// Padding is in raw pixels, 150 above and below the no-data message.
		this.noDataView.setPadding(0, 150, 0, 150);
		this.noDataView.setOnClickListener(null);
		this.noDataView.setEnabled(false);
		// The wrapper gets AbsListView.LayoutParams because it is added to the ListView as a
		// footer row.
		this.noDataLayout = new FrameLayout(getActivity());
		this.noDataLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
				.LayoutParams.WRAP_CONTENT));
		this.noDataLayout.addView(this.noDataView);
		this.noDataView.setVisibility(View.GONE);

		// Must follow inflation of headerView, since the tab layout is found inside it.
		initTabLayout();
		this.topScrollImgsLayout = this.headerView.findViewById(R.id.layout_top_autoscroll);
		this.headerTabContainerView = (LinearLayout) this.headerView.findViewById(R.id.ll_tab_container);
		this.topImgViewPager = (AutoScrollViewPager) this.headerView.findViewById(R.id.viewpager_top_imgs);
		this.imgPagerIndicator = (LinePageIndicator) this.headerView.findViewById(R.id.viewpager_indicator);
		this.zoneMapImgView = (ImageView) this.headerView.findViewById(R.id.iv_online_map);

		this.weekendTitle = (TextView) this.headerView.findViewById(R.id.tv_weekend_title);
		this.weekendGoLayout = this.headerView.findViewById(R.id.ll_weekend_go);
		// Each header section starts hidden, and its response callback shows it only when enough
		// items came back.
		this.weekendGoLayout.setVisibility(View.GONE);
		this.gridViewWhereGo = (FixedHeightGridView) this.headerView.findViewById(R.id.gridview_top_wherego);
		this.gridViewWhereGo.setOnItemClickListener(new WeekendWhereGoOnClickListener());
		this.businessRecyclerView = (RecyclerView) this.headerView.findViewById(R.id.recycleview_business);
		this.businessRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		this.recommendRecyclerView = (RecyclerView) this.headerView.findViewById(R.id.recycleview_recommend);
		this.recommendRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		this.promotionRecyclerView = (RecyclerView) this.headerView.findViewById(R.id.recycleview_promotion);
		this.promotionRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// Column counts per section are 5, 3 and 2; the matching response callbacks compute each
		// RecyclerView's height from the same constants.
		this.businessRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(DiscoverTopRecommendAdapter.SPAN_COUNT_5, StaggeredGridLayoutManager.VERTICAL));
		this.recommendRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(DiscoverTopRecommendAdapter.SPAN_COUNT_3, StaggeredGridLayoutManager.VERTICAL));
		this.promotionRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(DiscoverTopRecommendAdapter.SPAN_COUNT_2, StaggeredGridLayoutManager.VERTICAL));
		// One-pixel gaps with the line colour painted behind them act as grid dividers (see
		// SpaceItemDecoration).
		this.recommendRecyclerView.addItemDecoration(new SpaceItemDecoration(1));
		this.promotionRecyclerView.addItemDecoration(new SpaceItemDecoration(1));

		this.businessRecyclerView.setVisibility(View.GONE);
		this.recommendRecyclerView.setVisibility(View.GONE);
		this.promotionRecyclerView.setVisibility(View.GONE);

		// Header and footer are added before setAdapter, which ListView requires on older platform
		// versions.
		this.mListView.addHeaderView(this.headerView);
		this.mListView.addFooterView(this.noDataLayout);
		this.adapter = new TabDiscoverListAdapter(getActivity(), this.mListView);
		this.mListView.setAdapter(this.adapter);
		this.mListView.setLoadMoreListener(this);
		this.mListView.setLMOnScrollListener(this);
		this.mListView.setLoadFinish();
		this.mListView.setBackgroundResource(R.color.white);
		this.mListView.setLoadMoreViewBgColor(ContextCompat.getColor(getActivity(), R.color.bg_light_gray));

		// Remembered so that selectCityChanged can tell whether the city actually changed.
		this.selectedCityId = this.sp.getInt("city_id", -1);

		this.llBarRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("discoverrecommend_selectitem", 4);// 传入周边游的Tab position
				bundle.putBoolean("discoverrecommend_isnearby", true);// 是否周边游的标识
				start(DiscoverRecommendActivity.class,bundle);
			}
		});

		this.headerView.findViewById(R.id.ll_more_recommend).setOnClickListener(this);

		this.topImgViewPager.setCheckRefreshOnTouchListener(this.refreshLayout);
		// For stored city id 301 the fragment shows the web page built from that id and the GPS
		// value instead of the list. Any other id loads the header sections and sets
		// isCityChanged, so the tab selection below shows the refresh spinner.
		if (this.sp.getInt("city_id", -1)==301){
			loadUrl=UrlUtil.getMddUrl(this.sp.getInt("city_id",-1),this.app.gps);
			webviewLayout.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
			isFirshLoad=true;
			initUrl();
		}else {
			webviewLayout.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			loadHeaderViewDatas();
			isCityChanged=true;
		}

		// The tabs were added unselected, so select() fires onTabSelected and tabSelectedAction
		// loads the first list; in web mode that call does nothing because the refresh layout is
		// hidden.
		TabLayout.Tab tab = this.tabLayout.getTabAt(0);
		assert tab != null;
		tab.select();
		this.isLoad = true;
	}

	/**
	 * Positions 0 to 3 stand for the spot, hotel, group-buy and inn lists; the switches in
	 * onRefresh, tabSelectedAction and the item click listener rely on this order. Tabs are added
	 * unselected so that the first select() in initViews counts as a new selection.
	 */
	private void initTabLayout() {
		this.tabLayout = (TabLayout) this.headerView.findViewById(R.id.tablayout_recommend);
		this.tabLayout.addTab(this.tabLayout.newTab().setText("景点门票"), false);
		this.tabLayout.addTab(this.tabLayout.newTab().setText("度假酒店"), false);
		this.tabLayout.addTab(this.tabLayout.newTab().setText("团购"), false);
		this.tabLayout.addTab(this.tabLayout.newTab().setText("客栈民宿"), false);
		this.tabLayout.setOnTabSelectedListener(new TabOnClickListener());
	}

	/**
	 * Sends six independent header requests; each callback shows or hides only its own section, so
	 * their completion order does not matter.
	 */
	private void loadHeaderViewDatas() {
		getTopAdData();
		getBusinessDatas();
		getRecommentDatas();
		getPromotionDatas();
		getWeekendDatas();
		getZoneMapDadas();
	}

	/**
	 * Opens the recommend page at the currently selected tab's position.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_more_recommend:
			Bundle bundle=new Bundle();
			bundle.putInt("discoverrecommend_selectitem",tabLayout.getSelectedTabPosition());
			start(DiscoverRecommendActivity.class,bundle);
			break;
		}
	}

	/**
	 * Reloads every header section but only the selected tab's list; the caches of the other tabs
	 * are kept. The spinner stops when that list's response or error arrives.
	 */
	@Override
	public void onRefresh() {
		loadHeaderViewDatas();
		switch (this.tabLayout.getSelectedTabPosition()) {
		case 0:
			getSpotDatas();
			break;
		case 1:
			getHotelDatas();
			break;
		case 2:
			getTuanDatas();
			break;
		case 3:
			getInnDatas();
			break;
		}
	}

	@Override
	public void onLoadingMore() {
		switch (this.tabLayout.getSelectedTabPosition()) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		}
	}

	/**
	 * Parses the advert column and records its category id. The pager is shown only for a
	 * non-empty filtered list; its adapter is created once and updated in place afterwards, and
	 * the indicator is bound to the pager again each time.
	 */
	private void getTopAdData() {
		getColumnDetail("businessadvert",new HttpResponse.Listener() {

			@Override
			public void onResponse(ResponseBean response) {
				// A non-zero head code leaves the section exactly as it was.
				if (response.getHead().getCode()==0){
					try {
						lock.lock();
						ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
						columnMap.put(columnData.getType(),columnData.getCataID());
						List<ConditonSearchResult> tempDatas = filterColumnDataSources(columnData.getData());
						if (tempDatas != null&&tempDatas.size()>0){
							topScrollImgsLayout.setVisibility(View.VISIBLE);
							if (imgPagerAdapter==null){
								imgPagerAdapter =new DiscoverTopImgAdapter(getActivity(), tempDatas);
								imgPagerAdapter.setItemOnClickListener(new TopAdImgsOnItemClickListener());
								topImgViewPager.setAdapter(imgPagerAdapter);
							}else {
								imgPagerAdapter.setDatas(tempDatas);
								imgPagerAdapter.notifyDataSetChanged();
							}
							imgPagerIndicator.setViewPager(topImgViewPager);
						}else {
							topScrollImgsLayout.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						printException(e);
					}finally {
						lock.unlock();
					}
				}
			}
		});
	}

	/**
	 * Shows the business grid only when at least one full row of five items came back, and sizes
	 * the RecyclerView to the number of whole rows.
	 */
	private void getBusinessDatas() {
		getColumnDetail("businessplate",new HttpResponse.Listener() {

			@Override
			public void onResponse(ResponseBean response) {
				if (response.getHead().getCode()==0){
					try {
						lock.lock();
						ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
						List<ConditonSearchResult> tempDatas = filterDataSources(columnData.getData());
						int spanCount=DiscoverTopRecommendAdapter.SPAN_COUNT_5;
						if (tempDatas != null && tempDatas.size() >= spanCount) {
							int lineCount = tempDatas.size()/spanCount;
							// Each row is one fifth of the screen width times 1.18, truncated to
							// an int, then multiplied by the row count. With width 1080 and 12
							// items: 12/5 = 2 rows, 216 * 1.18 = 254.88 truncates to 254, and 254
							// * 2 = 508 px; the two leftover items fall outside the computed
							// height.
							int recyclerViewHeight= (int) ((DisplayUtil.getScreenWidth()/spanCount)*1.18)*lineCount;
							LinearLayout.LayoutParams lllp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams
									.MATCH_PARENT,recyclerViewHeight);
							businessRecyclerView.setLayoutParams(lllp);
							businessRecyclerView.setVisibility(View.VISIBLE);
							if (businessImgAdapter==null){
								businessImgAdapter=new DiscoverTopRecommendAdapter(getActivity(), spanCount);
								businessImgAdapter.setOnItemClickListener(new TopImgViewRecViewOnItemClickListener
										("businessplate"));
								businessRecyclerView.setAdapter(businessImgAdapter);
								businessImgAdapter.setDatas(tempDatas);
							}else {
								businessImgAdapter.setDatas(tempDatas);
							}
						}else {
							businessRecyclerView.setVisibility(View.GONE);
						}
					} catch (Resources.NotFoundException e) {
						printException(e);
					}finally {
						lock.unlock();
					}
				}
			}
		});
	}

	/**
	 * Same pattern as the business grid with three columns, a 0.88 row factor and a 10dp top
	 * margin; it also records the column's category id.
	 */
	private void getRecommentDatas() {
		getColumnDetail("productrecommend",new HttpResponse.Listener() {

			@Override
			public void onResponse(ResponseBean response) {
				if (response.getHead().getCode()==0){
					try {
						lock.lock();
						ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
						columnMap.put(columnData.getType(),columnData.getCataID());
						List<ConditonSearchResult> tempDatas = filterDataSources(columnData.getData());
						int spanCount=DiscoverTopRecommendAdapter.SPAN_COUNT_3;
						if (tempDatas != null&&tempDatas.size()>=spanCount){
							int lineCount = tempDatas.size()/spanCount;
							// With width 1080 and 7 items: 7/3 = 2 rows, 360 * 0.88 = 316.8
							// truncates to 316, and 316 * 2 = 632 px.
							int recyclerViewHeight=(int) ((DisplayUtil.getScreenWidth()/spanCount)*0.88)*lineCount;
							LinearLayout.LayoutParams lllp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams
									.MATCH_PARENT,recyclerViewHeight);
							// Converts 10dp to pixels using the activity's display metrics.
							int margin_top=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,
									getActivity().getResources().getDisplayMetrics());
							lllp.setMargins(0, margin_top, 0, 0);
							recommendRecyclerView.setLayoutParams(lllp);
							recommendRecyclerView.setVisibility(View.VISIBLE);
							if (recommendImgAdapter==null){
								recommendImgAdapter=new DiscoverTopRecommendAdapter(getActivity(), spanCount);
								recommendImgAdapter.setOnItemClickListener(new TopImgViewRecViewOnItemClickListener
										("productrecommend"));
								recommendImgAdapter.setDatas(tempDatas);
								recommendRecyclerView.setAdapter(recommendImgAdapter);
							}else {
								recommendImgAdapter.setDatas(tempDatas);
							}
						}else {
							recommendRecyclerView.setVisibility(View.GONE);
						}
					} catch (Resources.NotFoundException e) {
						printException(e);
					}finally {
						lock.unlock();
					}
				}
			}
		});
	}

	/**
	 * Two-column variant with a 0.33 row factor and no top margin.
	 */
	private void getPromotionDatas() {
		getColumnDetail("promotion",new HttpResponse.Listener() {

			@Override
			public void onResponse(ResponseBean response) {
				if (response.getHead().getCode()==0){
					try {
						lock.lock();
						ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
						columnMap.put(columnData.getType(),columnData.getCataID());
						List<ConditonSearchResult> tempDatas = filterDataSources(columnData.getData());
						int spanCount=DiscoverTopRecommendAdapter.SPAN_COUNT_2;
						if (tempDatas != null&&tempDatas.size()>=spanCount){
							int lineCount = tempDatas.size()/spanCount;
							// With width 1080 and 5 items: 5/2 = 2 rows, 540 * 0.33 = 178.2
							// truncates to 178, and 178 * 2 = 356 px.
							int recyclerViewHeight=(int)((DisplayUtil.getScreenWidth()/spanCount)*0.33)*lineCount;
							LinearLayout.LayoutParams lllp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams
									.MATCH_PARENT,recyclerViewHeight);
							promotionRecyclerView.setLayoutParams(lllp);
							promotionRecyclerView.setVisibility(View.VISIBLE);
							if (promotionImgAdapter==null){
								promotionImgAdapter =new DiscoverTopRecommendAdapter(getActivity(), spanCount);
								promotionImgAdapter.setOnItemClickListener(new TopImgViewRecViewOnItemClickListener
										("promotion"));
								promotionImgAdapter.setDatas(tempDatas);
								promotionRecyclerView.setAdapter(promotionImgAdapter);
							}else {
								promotionImgAdapter.setDatas(tempDatas);
							}
						}else {
							promotionRecyclerView.setVisibility(View.GONE);
						}
					} catch (Resources.NotFoundException e) {
						printException(e);
					}finally {
						lock.unlock();
					}
				}
			}
		});
	}

	/**
	 * Shows only the first item of the zone-map column as a wide image and records its column id
	 * when the image is tapped.
	 */
	private void getZoneMapDadas() {
		getColumnDetail("zonemap",new HttpResponse.Listener() {

			@Override
			public void onResponse(ResponseBean response) {
				if (response.getHead().getCode()==0){
					try {
						lock.lock();
						ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
						columnMap.put(columnData.getType(),columnData.getCataID());
						List<ConditonSearchResult> tempDatas = filterDataSources(columnData.getData());
						if (tempDatas != null&&tempDatas.size()>=1){
							// The cast requires the image's parent in the header layout to be a
							// LinearLayout.
							LinearLayout.LayoutParams lllp= (LinearLayout.LayoutParams) zoneMapImgView
									.getLayoutParams();
							// Height is 0.48 of the screen width, for example 1080 * 0.48 = 518
							// px.
							lllp.height= (int) (DisplayUtil.getScreenWidth()*0.48);
							zoneMapImgView.setLayoutParams(lllp);
							zoneMapImgView.setVisibility(View.VISIBLE);
							ConditonSearchResult result = tempDatas.get(0);
							// When the app knows the screen width, the image is loaded at that
							// width and a fixed height of 172dp; otherwise the loader picks the
							// size.
							if (app.screenWidth>0){
								PicassoImageUtil.loadImage(getActivity(), result.getPictureUrl(), R.drawable
										.loading_wide_middle, app.screenWidth,DisplayUtil.dp2px(172), zoneMapImgView,false);
							}else {
								PicassoImageUtil.loadImage(getActivity(), result.getPictureUrl(), R.drawable
										.loading_wide_middle, zoneMapImgView,false);
							}
							zoneMapImgView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mDataCountParams.setColumnId(columnMap.get("zonemap"));
								}
							});
						}else {
							zoneMapImgView.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						printException(e);
					}finally {
						lock.unlock();
					}
				}
			}
		});
	}

	/**
	 * Sets the section title from the column name, then shows the grid only when at least two
	 * items came back, building a new adapter on every response.
	 */
	private void getWeekendDatas() {
		getColumnDetail("weekend",new HttpResponse.Listener() {

			@Override
			public void onResponse(ResponseBean response) {
				if (response.getHead().getCode()==0){
					try {
						lock.lock();
						ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
						columnMap.put(columnData.getType(),columnData.getCataID());
						weekendTitle.setText(columnData.getCataName());
						List<ConditonSearchResult> tempDatas = filterColumnDataSources(columnData.getData());
						if (tempDatas != null&&tempDatas.size()>=2){
							weekendGoLayout.setVisibility(View.VISIBLE);
							weekendAdapter = new WhereGoGridAdapter(getActivity(), tempDatas);
							gridViewWhereGo.setAdapter(weekendAdapter);
						}else {
							weekendGoLayout.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						printException(e);
					}finally {
						lock.unlock();
					}
				}
			}
		});
	}

	/**
	 * Fetches the tab 0 list. The loading flag is set before the request, and the response clears
	 * it and stops the spinner before the code is checked, so neither stays set on a failed code.
	 */
	private void getSpotDatas() {
		this.listDataIsLoading = true;
		getColumnDetail("hotzone",new HttpResponse.Listener() {

			@Override
			public void onResponse(ResponseBean response) {
				refreshLayout.finishRefreshWithAnimEnd();
				listDataIsLoading = false;
				if (response.getHead().getCode()==0){
					try {
						ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
						columnMap.put(columnData.getType(), columnData.getCataID());
						// The cache is stored even if the user has switched tabs, but the visible
						// list changes only while tab 0 is still selected.
						spotDatas = filterDataSources(columnData.getData(),1);
						if (spotDatas == null || spotDatas.size() == 0) {
							showNoDataView();
						} else {
							noDataView.setVisibility(View.GONE);
							if (tabLayout.getSelectedTabPosition() == 0) {
								updateListDataSource(spotDatas, false);
							}
						}
					}catch (Exception e){
						printException(e);
						toast("解析错误");
					}
				}else {
					// A non-zero code shows the server's message and leaves the cache untouched.
					toast(response.getHead().getMessage());
				}
			}
		});
	}

	/**
	 * Tab 1 version of the same load-and-cache pattern.
	 */
	private void getHotelDatas() {
		this.listDataIsLoading = true;
		getColumnDetail("hothotel",new HttpResponse.Listener() {

			@Override
			public void onResponse(ResponseBean response) {
				refreshLayout.finishRefreshWithAnimEnd();
				listDataIsLoading = false;
				if (response.getHead().getCode()==0){
					try {
						ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
						columnMap.put(columnData.getType(),columnData.getCataID());
						hotelDatas = filterDataSources(columnData.getData(),2);
						if (hotelDatas == null||hotelDatas.size()==0){
							showNoDataView();
						}else {
							noDataView.setVisibility(View.GONE);
							if (tabLayout.getSelectedTabPosition() == 1) {
								updateListDataSource(hotelDatas, false);
							}
						}
					} catch (Exception e) {
						printException(e);
						toast("解析错误");
					}
				}else {
					toast(response.getHead().getMessage());
				}
			}
		});
	}

	/**
	 * Tab 2 version; it puts the adapter in group-buy mode before setting the rows.
	 */
	private void getTuanDatas() {
		this.listDataIsLoading = true;
		getColumnDetail("hotgroupbuy",new HttpResponse.Listener() {

			@Override
			public void onResponse(ResponseBean response) {
				refreshLayout.finishRefreshWithAnimEnd();
				listDataIsLoading = false;
				if (response.getHead().getCode()==0){
					try {
						ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
						columnMap.put(columnData.getType(),columnData.getCataID());
						tuanDatas = filterDataSources(columnData.getData(),2);
						if (tuanDatas == null||tuanDatas.size()==0){
							showNoDataView();
						}else {
							noDataView.setVisibility(View.GONE);
							if (tabLayout.getSelectedTabPosition() == 2) {
								adapter.setTuan(true);
								updateListDataSource(tuanDatas, true);
							}
						}
					}catch (Exception e){
						printException(e);
						toast("解析错误");
					}
				}else {
					toast(response.getHead().getMessage());
				}
			}
		});
	}

	/**
	 * Tab 3 version; the filter gets an extra argument of 12 here.
	 */
	private void getInnDatas() {
		this.listDataIsLoading = true;
		getColumnDetail("hotinn",new HttpResponse.Listener() {

			@Override
			public void onResponse(ResponseBean response) {
				refreshLayout.finishRefreshWithAnimEnd();
				listDataIsLoading = false;
				if (response.getHead().getCode()==0){
					try {
						ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
						columnMap.put(columnData.getType(),columnData.getCataID());
						innDatas = filterDataSources(columnData.getData(),2,12);
						if (innDatas == null||innDatas.size()==0){
							showNoDataView();
						}else {
							noDataView.setVisibility(View.GONE);
							if (tabLayout.getSelectedTabPosition() == 3) {
								updateListDataSource(innDatas, false);
							}
						}
					}catch (Exception e){
						printException(e);
						toast("解析错误");
					}
				}else {
					toast(response.getHead().getMessage());
				}
			}
		});

	}

	/**
	 * The mode flag is set before the rows, so the adapter already knows which row type to draw
	 * when it is notified.
	 */
	private void updateListDataSource(List<ConditonSearchResult> datas, boolean isTuan) {
		this.adapter.setTuan(isTuan);
		this.adapter.setDatas(datas);
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * Logged-in users are identified by their stored user id with userType 0, and other users by
	 * the device id with userType 1. Location comes from App, the city id from preferences (-1 if
	 * none), and type selects the column.
	 */
	private void getColumnDetail(String type,HttpResponse.Listener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		if (isLogined()) {
			params.put("userType", 0);
			params.put("value", this.sp.getString("user_id", null));
		} else {
			params.put("userType", 1);
			params.put("value",app.deviceId);
		}
		params.put("longitude", App.getLongitude());
		params.put("latitude", App.getLatitude());
		params.put("cityID",this.sp.getInt("city_id",-1));
		params.put("channel", "business");
		params.put("type", type);
		post(appChannel.GetColumnDetail2016, params, listener, new HttpResponse.ErrorListener(){

			@Override
			public void onErrorResponse(Exception error) {
				// 只有列表数据的请求失败时才清空列表并结束刷新
				switch (type){
					case "hotzone":
					case "hothotel":
					case "hotgroupbuy":
					case "hotinn":
						// Only the four list types clear the list, stop the spinner and reset the
						// loading flag; a failed header request leaves its section unchanged.
						if (adapter != null) {
							adapter.clearData();
						}
						refreshLayout.finishRefreshWithAnimEnd();
						listDataIsLoading = false;
						break;
				}
			}
		});
	}

	/**
	 * After the base class handles the error, a refresh animation still running is ended.
	 */
	@Override
	public void onErrorResponse(Exception err) {
		super.onErrorResponse(err);
		if (this.refreshLayout.isRefreshing()){
			this.refreshLayout.finishRefreshWithAnimEnd();
		}
	}

	/**
	 * Works only in list mode. The first selection after a city change shows the spinner; any
	 * other selection scrolls the tab bar to the top. A non-empty cache is shown right away, and
	 * an empty one triggers a fetch.
	 */
	private void tabSelectedAction(TabLayout.Tab tab) {
		if (this.refreshLayout.getVisibility()==View.VISIBLE){
			if (isCityChanged){
				// Posted so the spinner is turned on in a later pass of the UI thread rather than
				// inside the selection callback.
				this.refreshLayout.post(new Runnable() {
					@Override
					public void run() {
						refreshLayout.setRefreshing(true);
					}
				});
				isCityChanged=false;
			}else {
				smoothScrollToTabTop();
			}
			switch (tab.getPosition()) {
				case 0:
					if (spotDatas == null || spotDatas.size() == 0) {
						getSpotDatas();
					} else {
						updateListDataSource(spotDatas, false);
					}
					break;
				case 1:
					if (hotelDatas == null || hotelDatas.size() == 0) {
						getHotelDatas();
					} else {
						updateListDataSource(hotelDatas, false);
					}
					break;
				case 2:
					if (tuanDatas == null || tuanDatas.size() == 0) {
						getTuanDatas();
					} else {
						updateListDataSource(tuanDatas, true);
					}
					break;
				case 3:
					if (innDatas == null || innDatas.size() == 0) {
						getInnDatas();
					} else {
						updateListDataSource(innDatas, false);
					}
					break;
			}
		}
	}

	/**
	 * Runs only when the header row (position 0) has scrolled out of view. It brings the first
	 * data row to discover_tab_height from the top, just below the floating tab bar.
	 */
	private void smoothScrollToTabTop() {
		if (this.mListView.getFirstVisiblePosition() > 0) {
			int offsetY = getActivity().getResources().getDimensionPixelSize(R.dimen.discover_tab_height);
			this.mListView.smoothScrollToPositionFromTop(1, offsetY);
		}
	}

	/**
	 * Empties the list and shows the footer message instead.
	 */
	@Override
	protected void showNoDataView() {
		this.adapter.clearData();
		this.adapter.notifyDataSetChanged();
		this.noDataView.setVisibility(View.VISIBLE);
	}

	/**
	 * Receives the city-change event. It updates the label, then switches between web and list
	 * mode. In list mode it reloads only when the stored city differs from selectedCityId and
	 * initViews has already run.
	 */
	@Subscriber(tag = "selectcity_changedevent")
	protected void selectCityChanged(AllCityBean city){
		if(city!=null){
			this.tvActionbarCity.setText(city.getFdName());
		}
		if (this.sp.getInt("city_id", -1)==301){
			loadUrl=UrlUtil.getMddUrl(this.sp.getInt("city_id",-1),this.app.gps);
			webviewLayout.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
			isFirshLoad=true;
			initUrl();
		}else {
			webviewLayout.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			if (this.selectedCityId != this.sp.getInt("city_id", -1)&&isLoad) {
				// Clearing the caches in place makes tabSelectedAction treat every tab as empty
				// and fetch again.
				if (this.spotDatas != null) {
					this.spotDatas.clear();
				}
				if (this.hotelDatas != null) {
					this.hotelDatas.clear();
				}
				if (this.tuanDatas != null) {
					this.tuanDatas.clear();
				}
				if (this.innDatas != null) {
					this.innDatas.clear();
				}
				this.adapter.notifyDataSetChanged();
				this.mListView.setSelection(0);
				isCityChanged=true;
				loadHeaderViewDatas();
				// Selecting the already selected tab fires onTabReselected, which
				// TabOnClickListener routes to tabSelectedAction; because isCityChanged is set,
				// that call shows the spinner and refetches.
				this.tabLayout.getTabAt(this.tabLayout.getSelectedTabPosition()).select();
				// Updated only after the reload starts, so later events for the same city are
				// ignored.
				this.selectedCityId = this.sp.getInt("city_id", -1);
			}
		}
	}

	/**
	 * Keeps the tab bar pinned. With a 63 px status bar and a 144 px action bar the threshold is
	 * 207 px: once the header slot's top reaches 207 or less, the tab moves to the floating
	 * container, and it moves back when the slot is below 207 again.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The top of the window's visible frame is taken as the status bar height.
		if (this.statusBarHeight == 0) {
			Rect frame = new Rect();
			getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			this.statusBarHeight = frame.top;
		}
		if (this.actionBarHeight == 0) {
			this.actionBarHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.actionbar_height);
		}
		// Tab滚到标题栏下方时移入悬浮容器，滚回后再放回列表头
		int location[] = new int[2];
		this.headerTabContainerView.getLocationOnScreen(location);
		// The child-count checks make each move happen once per crossing, and the tab is removed
		// from one parent before it is added to the other, because a view can have only one
		// parent.
		if (location[1] <= this.statusBarHeight + this.actionBarHeight
				&& this.outSideTabContainerView.getChildCount() == 0) {
			this.headerTabContainerView.removeView(this.tabLayout);
			this.outSideTabContainerView.setVisibility(View.VISIBLE);
			this.outSideTabContainerView.addView(this.tabLayout);
		} else if (location[1] > this.statusBarHeight + this.actionBarHeight
				&& this.headerTabContainerView.getChildCount() == 0) {
			this.outSideTabContainerView.removeView(this.tabLayout);
			this.outSideTabContainerView.setVisibility(View.GONE);
			this.headerTabContainerView.addView(this.tabLayout);
		}
	}

	/**
	 * Shrinks the view to 90% over 80 ms, then restores it over 40 ms, and calls endListener about
	 * 120 ms after the tap.
	 */
	private void viewClickZoomAnim(final View v, final AnimatorEndListener endListener) {
		v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).setInterpolator(new DecelerateInterpolator())
				.setListener(new AnimatorListenerAdapter() {

					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						v.animate().scaleX(1f).scaleY(1f).setDuration(40)
								.setInterpolator(new DecelerateInterpolator())
								.setListener(new AnimatorListenerAdapter() {

									@Override
									public void onAnimationEnd(Animator animation) {
										super.onAnimationEnd(animation);
										// ViewPropertyAnimator keeps its listener for later
										// animations on the same view, so it is cleared here to
										// stop this callback from running again.
										v.animate().setListener(null);
										if (endListener != null) {
											endListener.onAnimationEnd();
										}
									}
								}).start();
					}
				}).start();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Turns a list position into an index into the selected tab's cache by subtracting the header
	 * count; with one header, a click at position 3 maps to index 2. Indexes outside the cache,
	 * such as the footer row, are ignored.
	 */
	class ListViewOnClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (TabDiscoverFragment.this.listDataIsLoading) {
				return;
			}
			position = position - TabDiscoverFragment.this.mListView.getHeaderViewsCount();
			ConditonSearchResult result = null;
			switch (TabDiscoverFragment.this.tabLayout.getSelectedTabPosition()) {
			case 0:
				if (TabDiscoverFragment.this.spotDatas != null && position >= 0
						&& position < TabDiscoverFragment.this.spotDatas.size()) {
					result = TabDiscoverFragment.this.spotDatas.get(position);
					mDataCountParams.setColumnId(columnMap.get("hotzone"));
				}
				break;
			case 1:
				if (TabDiscoverFragment.this.hotelDatas != null && position >= 0
						&& position < TabDiscoverFragment.this.hotelDatas.size()) {
					result = TabDiscoverFragment.this.hotelDatas.get(position);
					mDataCountParams.setColumnId(columnMap.get("hothotel"));
				}
				break;
			case 2:
				if (TabDiscoverFragment.this.tuanDatas != null && position >= 0
						&& position < TabDiscoverFragment.this.tuanDatas.size()) {
					result = TabDiscoverFragment.this.tuanDatas.get(position);
					mDataCountParams.setColumnId(columnMap.get("hotgroupbuy"));
				}
				break;
			case 3:
				if (TabDiscoverFragment.this.innDatas != null && position >= 0
						&& position < TabDiscoverFragment.this.innDatas.size()) {
					result = TabDiscoverFragment.this.innDatas.get(position);
					mDataCountParams.setColumnId(columnMap.get("hotinn"));
				}
				break;
			}
		}
	}

	/**
	 * Records the advert column id when the tapped pager item exists.
	 */
	class TopAdImgsOnItemClickListener implements DiscoverTopImgAdapter.DisTopAdItemOnClickListener {

		@Override
		public void topAdItemOnClick(View itemView, final int position) {
			ConditonSearchResult result = TabDiscoverFragment.this.imgPagerAdapter.getItem(position);
			if (result != null) {
				mDataCountParams.setColumnId(columnMap.get("businessadvert"));
			}
		}
	}

	/**
	 * Records the weekend column id only after the press animation has finished.
	 */
	class WeekendWhereGoOnClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			viewClickZoomAnim(view, new AnimatorEndListener() {

				@Override
				public void onAnimationEnd() {
					mDataCountParams.setColumnId(columnMap.get("weekend"));
				}
			});
		}
	}

	/**
	 * One instance per header section, bound to its column type. The column id is set only when
	 * columnMap has a non-empty entry for that type; otherwise the previous id stays.
	 */
	class TopImgViewRecViewOnItemClickListener implements DiscoverTopRecommendAdapter.DisTopRecyViewOnItemClickListener {

		private String columnType;
		public TopImgViewRecViewOnItemClickListener(String columnType){
			this.columnType=columnType;
		}


		@Override
		public void onTopRecyViewItemClick(View itemView, int position) {
			if (!TextUtils.isEmpty(columnMap.get(this.columnType))){
				mDataCountParams.setColumnId(columnMap.get(this.columnType));
			}
			switch (columnType){
				case "businessplate":
					TabDiscoverFragment.this.businessImgAdapter.getItemData(position);
					break;
				case "productrecommend":
					TabDiscoverFragment.this.recommendImgAdapter.getItemData(position);
					break;
				case "promotion":
					TabDiscoverFragment.this.promotionImgAdapter.getItemData(position);
					break;
			}
		}
	}

	/**
	 * A reselection is handled like a selection, which selectCityChanged relies on to reload the
	 * current tab.
	 */
	class TabOnClickListener implements TabLayout.OnTabSelectedListener {

		@Override
		public void onTabSelected(TabLayout.Tab tab) {
			tabSelectedAction(tab);
		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab) {
		}

		@Override
		public void onTabReselected(TabLayout.Tab tab) {
			tabSelectedAction(tab);
		}
	}

	/**
	 * Paints the RecyclerView's canvas in the line colour under the items, then inserts gaps of
	 * space pixels, so the gaps show up as divider lines.
	 */
	class SpaceItemDecoration extends RecyclerView.ItemDecoration{
		private int space;
		public SpaceItemDecoration(int space){
			this.space=space;
		}

		@Override
		public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
			c.drawColor(ContextCompat.getColor(getActivity(),R.color.my_line_bg));
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Only the item at layout position 0 gets no left gap; every item gets a bottom gap.
			if (parent.getChildLayoutPosition(view)!=0){
				outRect.left=space;
			}
			outRect.bottom=space;
		}
	}

	/**
	 * A non-null login response marks a login event so the web page is reloaded with the session
	 * cookie.
	 */
	@Override
	protected void onUserLogin(MyResposeBody resposeBody) {
		super.onUserLogin(resposeBody);
		if(resposeBody!=null){
			isLoginEvent=true;
		}
	}

	/**
	 * Network-error toasts are suppressed while the web page is showing.
	 */
	@Override
	protected boolean isToastNetworkError() {
		return this.webviewLayout==null||this.webviewLayout.getVisibility()!=View.VISIBLE;
	}

	/**
	 * Forces the web page to reload before the base class reloads its own data.
	 */
	@Override
	protected void onNoNetworkReloadData() {
		isFirshLoad=true;
		initUrl();
		super.onNoNetworkReloadData();
	}

	@Override
	protected void onNetworkError() {
		super.onNetworkError();
		// Blanks the loaded page by replacing its body through a javascript URL.
		webView.loadUrl("javascript:document.body.innerHTML=\"\"");
	}

	/**
	 * Inflates the web view on the first call, puts it at index 0 of webviewLayout with a 50dp
	 * bottom margin, and sends every link the user follows to a new web page whose URL is passed
	 * through UrlUtil.addZmap. It then loads loadUrl, but only on a first load or after a login.
	 */
	private void initUrl(){
		if (webView == null) {
			webView = (FastWebView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_webview, this
					.webviewLayout, false);
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, DisplayUtil.dp2px(50));
			this.webviewLayout.addView(webView, 0, layoutParams);
			webView.setActivity(getActivity());
			webView.setLoadingProgressBar(this.loadingProgressBar);
			webView.setFastWebViewListener(new FastWebViewListener() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					AppPageDispatch.startWebViewPage(getActivity(), "", UrlUtil.addZmap(url));
					// Returning true stops this web view from navigating to the link itself.
					return true;
				}
			});
		}

		if (this.isFirshLoad||this.isLoginEvent) {
			// When offline, the flags stay set, so the next call tries again.
			if (!NetworkUtil.isNetworkOnline(getActivity())) {
				onNetworkError();
			} else {
				if (this.loadUrl != null) {
					// 加访问地址到Cookier
					if (!this.loadUrl.contains("alipay")&&FastWebView.isAppDomain(this.loadUrl)) {
						CookieManager cookieManager = CookieManager.getInstance();
						cookieManager.setAcceptCookie(true);
						String cookieStr = "session=";
						cookieStr += (isLogined() || this.isLoginEvent) ? this.sp.getString("session", "") : "";
						cookieManager.setCookie(this.loadUrl, cookieStr);
					}
					webView.loadUrl(this.loadUrl);
				}

				isFirshLoad=false;
				this.isLoginEvent=false;
			}
		}
	}

	/**
	 * Passes the permission callback to the web view only while the web mode is showing.
	 */
	@Override
	public void onNotShowRequestPermission(int requestCode) {
		if (isWebviewShow()){
			this.webView.onNotShowRequestPermission(requestCode);
		}
	}

	/**
	 * The web view handles the result first, then the base class.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (isWebviewShow()){
			this.webView.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (isWebviewShow()){
			this.webView.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hints that arrive before onCreate are dropped. Becoming visible tries initViews, which runs
	 * only once through its gate, and starts page analytics; becoming hidden ends them.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isCreated){
			this.isUserVisible = isVisibleToUser;
			if(this.isUserVisible){
				initViews();
				mobclickPageStart();
			}else {
				mobclickPageEnd();
			}
		}
	}

	/**
	 * In web mode this resumes the web view and reloads the page if a login happened while the
	 * fragment was hidden.
	 */
	@Override
	public void mobclickPageStart(){
		super.mobclickPageStart();
		if (isWebviewShow()){
			this.webView.startResume();
			if (this.isLoginEvent){
				initUrl();
			}
		}
		AnalysisUtil.getInstance().onPageStart(getActivity(), "Tab:DiscoverOutsideFragment");
	}

	@Override
	public void mobclickPageEnd(){
		super.mobclickPageEnd();
		if (isWebviewShow()){
			this.webView.startPause();
		}
		AnalysisUtil.getInstance().onPageEnd(getActivity(), "Tab:DiscoverOutsideFragment");
	}

	/**
	 * True only when the web container exists, is visible and the web view has been created.
	 */
	private boolean isWebviewShow(){
		return this.webviewLayout!=null&&this.webviewLayout.getVisibility()==View.VISIBLE&&this.webView!=null;
	}
}
