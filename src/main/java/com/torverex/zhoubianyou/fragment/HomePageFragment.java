/*
 * Builds the home tab: a pull-to-refresh list whose header stacks several sections above a
 * recommended list, including an ad carousel, a chart grid, a rotating news line, a promotion
 * grid, sale, weekend, nearby-city, scenery and product rows. A refresh, started by the pull
 * gesture or by a city-change event, calls loadDatas, which sends one column request per section
 * through getColumnDetail. Each callback fills its adapter under a shared lock and hides its
 * section when the result is empty or too short. Column ids returned by the server are kept in
 * columnMap and copied into the shared analytics params just before any item opens its detail
 * page. The news line rotates on a Handler loop tied to tab visibility, and the list's favourite
 * buttons post collect requests that need a stored user id.
 */
package com.torverex.zhoubianyou.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.viewpagerindicator.CirclePageIndicator;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.LoginActivity;
import com.torverex.zhoubianyou.adapter.HomePageListAdapter;
import com.torverex.zhoubianyou.adapter.HomePageTopBuyingAdapter;
import com.torverex.zhoubianyou.adapter.HomePageTopChartPageAdapter;
import com.torverex.zhoubianyou.adapter.HomePageTopImgAdapter;
import com.torverex.zhoubianyou.adapter.HomePageTopProductAdapter;
import com.torverex.zhoubianyou.adapter.HomePageTopPromotionAdapter;
import com.torverex.zhoubianyou.adapter.HomePageTopSceneryAdapter;
import com.torverex.zhoubianyou.adapter.HomePageTopWeekendAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.AutoScrollViewPager;
import com.torverex.zhoubianyou.entity.ActivityCollection;
import com.torverex.zhoubianyou.entity.AllCityBean;
import com.torverex.zhoubianyou.entity.AroundCity;
import com.torverex.zhoubianyou.entity.CityParameter;
import com.torverex.zhoubianyou.entity.ColumnBean;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.entity.ZoneBean;
import com.torverex.zhoubianyou.interfaces.AnimatorEndListener;
import com.torverex.zhoubianyou.interfaces.EventObjectListener;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.appChannel;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.GlobalGetDataUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.TouchConflictViewPager;
import com.torverex.zhoubianyou.widget.TouchSwipeRefreshLayout;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Registers itself as the refresh listener, so the pull gesture reaches onRefresh, and as the list
 * adapter's collect callback, so favourite taps reach onItemClickForCollect.
 */
public class HomePageFragment extends BaseFragment implements KRefreshLayout.KOnRefreshListener, HomePageListAdapter.HomeCollectItemOnClickListener {

    @BindView(R.id.actionbar_toplayout)
    View actionbarTopLayout;
    @BindView(R.id.homepage_logo)
    View homepageLogo;
    @BindView(R.id.homepage_search)
    View homepageSearch;
    @BindView(R.id.homepage_scancode)
    View homepageScanCode;

    /**
     * refreshLayout is also handed to every horizontal pager in the header, so those pagers can
     * take part in how the pull gesture handles touches.
     */
    @BindView(R.id.homepage_refreshLayout)
    TouchSwipeRefreshLayout refreshLayout;
    @BindView(R.id.homepage_listview)
    LoadMoreListView mListView;

    // header
    private View topAdLayout;
    private AutoScrollViewPager adViewPager;
    private HomePageTopImgAdapter topImgAdapter;
    private CirclePageIndicator adPagerIndicator;

    private View topChartLayout;
    private TouchConflictViewPager chartViewPager;
    private HomePageTopChartPageAdapter chartPageAdapter;
    private CirclePageIndicator chartPagerIndicator;

    private View topNewsLayout;
    private TextSwitcher newsSwitcher;

    private GridView topPromotionGridView;
    private HomePageTopPromotionAdapter promotionAdapter;

    private View topBuyingLayout;
    private TouchConflictViewPager buyingViewPager;
    private CirclePageIndicator buyingPagerIndicator;
    private HomePageTopBuyingAdapter buyingAdapter;

    private View topWeekendLayout;
    private TextView weekendTitle;
    private TextView weekendSubTitle;
    private TouchConflictViewPager weekendViewPager;
    private CirclePageIndicator weekendPagerIndicator;
    private HomePageTopWeekendAdapter weekendAdapter;
    private TabLayout weekendAroundCityTabLayout;

    private View topSceneryLayout;
    private TextView sceneryTitle;
    private TextView scenerySubTitle;
    private TouchConflictViewPager sceneryViewPager;
    private CirclePageIndicator sceneryPagerIndicator;
    private HomePageTopSceneryAdapter sceneryAdapter;

    private View topProductLayout;
    private TextView productTitle;
    private TextView productSubTitle;
    private RecyclerView productRecyclerView;
    private HomePageTopProductAdapter productAdapter;

    private View topLoadingLayout;
    private View topRecommendLayout;
    private TextView recommendTitle;
    private TextView recommendSubTitle;

    /**
     * Read only once, in initViews, so setStatusBar has an effect only if it is called before init
     * runs.
     */
    private boolean isSetStatusBar = false;

    private HomePageListAdapter homepageListAdapter;

    /**
     * Guards setUserVisibleHint, which the framework can call before onCreate; analytics start and
     * end calls happen only after creation.
     */
    protected boolean isCreated = false;

    /**
     * Set once the daily pop-up has actually been shown, so later refreshes in this fragment's
     * lifetime skip the pop-up request in loadDatas.
     */
    private boolean isShowedDialog = false;

    // 当前所在城市
    private AllCityBean allCityBean;

    /**
     * Maps each loaded column's type, as the response reports it, to its catalog id. Click
     * handlers read it with fixed keys such as "homelist", so a column that has not loaded yet
     * gives a null id.
     */
    private Map<String, String> columnMap;
    /**
     * Sent as the "channel" parameter in every column request.
     */
    private static final String channelStr = "home";

    // 大数据埋点参数
    private DataCountParams mDataCountParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flag that lets setUserVisibleHint forward visibility changes from now on.
        isCreated = true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views and listeners are wired before the params object and the map exist; that order is
        // acceptable because those listeners only read them later, on a click or a network
        // response.
        initViews();

        mDataCountParams = new DataCountParams();
        mDataCountParams.setChannelId(1);

        columnMap = new HashMap<>();
    }

    public void setStatusBar() {
        isSetStatusBar = true;
    }

    private void initViews() {
        // Uses isSetStatusBar as it is at this moment, so a later setStatusBar call does not
        // restyle the bar.
        setStatusBarBackground(actionbarTopLayout, isSetStatusBar);
        refreshLayout.setOnRefreshListener(this);

        // Inflates with the list as parent only to get proper layout params; attachToRoot is false
        // because addHeaderView attaches the header itself.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_homepage_topview, mListView, false);
        // Adds the header as non-selectable. It occupies list position 0, so list rows start at
        // position 1, which HomeListOnItemClickListener corrects for.
        mListView.addHeaderView(headerView, null, false);

        // top ad view pager
        topAdLayout = ButterKnife.findById(headerView, R.id.homepage_top_adlayout);
        adViewPager = ButterKnife.findById(headerView, R.id.homepage_top_adviewpager);
        adViewPager.setCheckRefreshOnTouchListener(refreshLayout);
        adPagerIndicator = ButterKnife.findById(headerView, R.id.homepage_top_adpageindicator);
        // Every section adapter starts with an empty list and is refilled by its loader on each
        // refresh.
        topImgAdapter = new HomePageTopImgAdapter(getActivity(), new ArrayList<ConditonSearchResult>());
        adViewPager.setAdapter(topImgAdapter);
        topImgAdapter.setItemOnClickListener(new HomePageTopImgAdapter.HomeTopAdItemOnClickListener() {
            @Override
            public void topAdItemOnClick(View itemView, int position, Object itemObj) {
                // Sets the column id from the "topadvert" entry just before navigating, so the
                // analytics params name this section.
                if (itemObj != null) {
                    mDataCountParams.setColumnId(columnMap.get("topadvert"));
                    startColumnDetail((ConditonSearchResult) itemObj, new CityParameter(allCityBean), mDataCountParams);
                }
            }
        });

        // top chart view pager
        topChartLayout = ButterKnife.findById(headerView, R.id.homepage_top_chartlayout);
        chartViewPager = ButterKnife.findById(headerView, R.id.homepage_top_chartviewpager);
        chartViewPager.setSwipeLayout(refreshLayout);
        chartPagerIndicator = ButterKnife.findById(headerView, R.id.homepage_top_chartpagerindicator);
        chartPageAdapter = new HomePageTopChartPageAdapter(getActivity(), new ArrayList<ConditonSearchResult>());
        chartViewPager.setAdapter(chartPageAdapter);
        // Chart taps play the shrink-and-restore animation first; navigation happens only in the
        // animation's end callback.
        chartPageAdapter.setChartItemOnClickListener(new HomePageTopChartPageAdapter.ChartItemOnClickListener() {
            @Override
            public void itemOnClick(View itemView, int position, Object itemObj) {
                if (itemObj != null) {
                    viewClickZoomAnim(itemView, new AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            mDataCountParams.setColumnId(columnMap.get("homechart"));
                            startColumnDetail((ConditonSearchResult) itemObj, new CityParameter(allCityBean), mDataCountParams);
                        }
                    });
                }
            }
        });

        // top news layout
        topNewsLayout = ButterKnife.findById(headerView, R.id.homepage_top_newslayout);
        newsSwitcher = ButterKnife.findById(headerView, R.id.homepage_top_newsswitcher);
        // TextSwitcher keeps two child views and asks the factory for each one, so both children
        // come from getTextSwitcherItem and both carry the click listener.
        newsSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return getTextSwitcherItem();
            }
        });
        // These animations play on every setText call, including each step of the rotation loop.
        newsSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom));
        newsSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top));

        // promotion grid view
        topPromotionGridView = ButterKnife.findById(headerView, R.id.homepage_top_promotiongridview);
        promotionAdapter = new HomePageTopPromotionAdapter(getActivity(), new ArrayList<ConditonSearchResult>());
        topPromotionGridView.setAdapter(promotionAdapter);

        // buying view pager
        topBuyingLayout = ButterKnife.findById(headerView, R.id.homepage_top_buyinglayout);
        buyingViewPager = ButterKnife.findById(headerView, R.id.homepage_top_buyingviewpager);
        buyingViewPager.setSwipeLayout(refreshLayout);
        buyingPagerIndicator = ButterKnife.findById(headerView, R.id.homepage_top_buyingpagerindicator);
        buyingAdapter = new HomePageTopBuyingAdapter(getActivity(), new ArrayList<ConditonSearchResult>());
        buyingViewPager.setAdapter(buyingAdapter);

        // A sale item has showTimer set to true before it opens; this changes the same result
        // object the adapter holds.
        buyingAdapter.setItemOnClickListener(new HomePageTopBuyingAdapter.HomePageTopBuyingItemOnClickListener() {
            @Override
            public <T> void topAdItemOnClick(View itemView, int position, T itemObj) {
                if (itemObj != null) {
                    mDataCountParams.setColumnId(columnMap.get("panicbuying"));
                    ConditonSearchResult result = (ConditonSearchResult) itemObj;
                    // Sets showTimer on the result the adapter holds, not on a copy.
                    result.setShowTimer(true);
                    startColumnDetail(result, new CityParameter(allCityBean), mDataCountParams);
                }
            }
        });

        // weekend view pager
        topWeekendLayout = ButterKnife.findById(headerView, R.id.homepage_top_weekendlayout);
        weekendTitle = ButterKnife.findById(headerView, R.id.homepage_top_weekendtitle);
        weekendSubTitle = ButterKnife.findById(headerView, R.id.homepage_top_weekendsubtitle);
        weekendViewPager = ButterKnife.findById(headerView, R.id.homepage_top_weekendviewpager);
        weekendViewPager.setSwipeLayout(refreshLayout);
        weekendPagerIndicator = ButterKnife.findById(headerView, R.id.homepage_top_weekendpagerindicator);
        weekendAdapter = new HomePageTopWeekendAdapter(getActivity(), new ArrayList<ConditonSearchResult>());
        weekendViewPager.setAdapter(weekendAdapter);

        // Weekend pager height is a third of the screen width minus 60dp. For example, a 1080 px
        // screen at 3x density gives (1080 - 180) / 3 = 300 px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) weekendViewPager.getLayoutParams();
        lp.height = (int) ((app.screenWidth - DisplayUtil.dp2px(60)) / 3.0f);
        weekendViewPager.setLayoutParams(lp);

        weekendAdapter.setWeekendItemClickListener(new HomePageTopWeekendAdapter.HomePageWeekendItemClickListener() {
            @Override
            public void insideItemOnClick(View view, ConditonSearchResult result) {
                mDataCountParams.setColumnId(columnMap.get("homedestination"));
                startColumnDetail(result, new CityParameter(allCityBean), mDataCountParams);
            }
        });

        // Left empty here; getTopNearbyCityData fills the tabs once a city is known.
        weekendAroundCityTabLayout = ButterKnife.findById(headerView, R.id.homepage_top_weekendaroundcity);

        // scenery layout
        topSceneryLayout = ButterKnife.findById(headerView, R.id.homepage_top_scenerylayout);
        sceneryTitle = ButterKnife.findById(headerView, R.id.homepage_top_scenerytitle);
        scenerySubTitle = ButterKnife.findById(headerView, R.id.homepage_top_scenerysubtitle);
        sceneryViewPager = ButterKnife.findById(headerView, R.id.homepage_top_sceneryviewpager);
        sceneryViewPager.setSwipeLayout(refreshLayout);
        sceneryAdapter = new HomePageTopSceneryAdapter(getActivity(), new ArrayList<ConditonSearchResult>());
        sceneryViewPager.setAdapter(sceneryAdapter);

        // Scenery pager height is 4/15 of the screen width. For example, 1080 px wide gives 1080 /
        // 15 * 4 = 288 px.
        LinearLayout.LayoutParams scenerylp = (LinearLayout.LayoutParams) weekendViewPager.getLayoutParams();
        scenerylp.height = (int) (app.screenWidth / 15.0f * 4);
        sceneryViewPager.setLayoutParams(scenerylp);

        sceneryPagerIndicator = ButterKnife.findById(headerView, R.id.homepage_top_scenerypagerindicator);
        sceneryAdapter.setSceneryItemClickListener(new HomePageTopSceneryAdapter.HomePageSceneryItemClickListener() {
            @Override
            public void insideItemOnClick(View view, ConditonSearchResult result) {
                mDataCountParams.setColumnId(columnMap.get("homegoodscenery"));
                startColumnDetail(result, new CityParameter(allCityBean), mDataCountParams);
            }
        });

        // product recycler view
        topProductLayout = ButterKnife.findById(headerView, R.id.homepage_top_productlayout);
        productTitle = ButterKnife.findById(headerView, R.id.homepage_top_producttitle);
        productSubTitle = ButterKnife.findById(headerView, R.id.homepage_top_productsubtitle);
        productRecyclerView = ButterKnife.findById(headerView, R.id.homepage_top_productrecyclerview);
        // Product cards scroll sideways in a horizontal LinearLayoutManager.
        productRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        productAdapter = new HomePageTopProductAdapter(getActivity(), new ArrayList<ConditonSearchResult>());
        productRecyclerView.setAdapter(productAdapter);

        productAdapter.setOnItemListener(new EventObjectListener() {
            @Override
            public <T> void onFinish(T object) {
                if (object != null) {
                    mDataCountParams.setColumnId(columnMap.get("hometopic"));
                    startColumnDetail((ConditonSearchResult) object, new CityParameter(allCityBean), mDataCountParams);
                }
            }
        });

        // The loading layout stays visible until the list column's callback hides it.
        topLoadingLayout = ButterKnife.findById(headerView, R.id.homepage_top_loadinglayout);
        topRecommendLayout = ButterKnife.findById(headerView, R.id.homepage_top_recommendlayout);
        recommendTitle = ButterKnife.findById(headerView, R.id.homepage_top_recommendtitle);
        recommendSubTitle = ButterKnife.findById(headerView, R.id.homepage_top_recommendsubtitle);

        homepageListAdapter = new HomePageListAdapter(getActivity(), new ArrayList<ConditonSearchResult>());
        // Favourite taps in list rows come back to onItemClickForCollect.
        homepageListAdapter.setCollectItemOnClickListener(this);
        mListView.setAdapter(homepageListAdapter);
        mListView.setLoadFinish();

        // Runs after all indicators have been found, because it styles them directly.
        initPagerIndicator();

        // add onClickListener
        homepageSearch.setOnClickListener(new HomePageClickListener());
        homepageScanCode.setOnClickListener(new HomePageClickListener());
        homepageLogo.setOnClickListener(new HomePageClickListener());
    }

    /**
     * Styles the ad, sale, weekend and scenery indicators with a 3dp dot radius and 2.5dp side
     * padding; the chart indicator keeps its own style.
     */
    private void initPagerIndicator() {
        float radius = DisplayUtil.dp2px(3);
        int padding = DisplayUtil.dp2px(2.5f);
        int grayColor = ContextCompat.getColor(getActivity(), R.color.my_line_bg);

        adPagerIndicator.setRadius(radius);
        // Alpha 204 of 255 is about 80% opaque white, which sets the ad carousel's page-dot colour
        // apart from the gray dots on the other pagers.
        adPagerIndicator.setPageColor(Color.argb(204, 255, 255, 255));
        adPagerIndicator.setPadding(padding, 0, padding, 0);

        buyingPagerIndicator.setRadius(radius);
        buyingPagerIndicator.setPageColor(grayColor);
        buyingPagerIndicator.setPadding(padding, 0, padding, 0);

        weekendPagerIndicator.setRadius(radius);
        weekendPagerIndicator.setPageColor(grayColor);
        weekendPagerIndicator.setPadding(padding, 0, padding, 0);

        sceneryPagerIndicator.setRadius(radius);
        sceneryPagerIndicator.setPageColor(grayColor);
        sceneryPagerIndicator.setPadding(padding, 0, padding, 0);
    }

    /**
     * Handles the event bus tag posted when the user picks a city. A null city only clears
     * allCityBean; a real city scrolls to the top and starts a refresh on the layout this fragment
     * listens to.
     */
    @Subscriber(tag = "selectcity_changedevent")
    protected void selectCityChanged(AllCityBean selectCity) {
        allCityBean = selectCity;
        if (allCityBean != null) {
            // Scrolls back to the header so the reloaded sections are in view as the refresh runs.
            mListView.setSelection(0);

            refreshLayout.startRefreshWithCallBack();
        }
    }

    // text switcher
    private int swithcerIndex = 0;
    /**
     * Filtered titles from the "homehorn" column; replaced on each news load and read by the
     * rotation loop and the click handler.
     */
    private List<ConditonSearchResult> switcherAdTitles;

    /**
     * Every column callback takes this lock while it updates views and shared fields, so section
     * updates run one at a time. The nearby-city callback does not take it.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private Handler switcherHandler = new Handler();
    /**
     * Shows one title per run and reschedules itself. With 3 titles, runs show titles 0, 1 and 2
     * while the index goes 1, 2, 3. The next run sees 3 >= size, resets to 0, shows title 0 and
     * moves the index to 1.
     */
    private Runnable switcherRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the loop without rescheduling when the titles are gone, and resets the index so
            // a new list starts from its first title.
            if (switcherAdTitles == null || switcherAdTitles.size() == 0) {
                swithcerIndex = 0;
                return;
            }

            // Rescheduled before the text update, so the loop keeps running every 5 seconds until
            // the list empties or cancelSwitcherHandler removes it.
            switcherHandler.postDelayed(switcherRunnable, 5000);

            // Wraps around, and also covers a new, shorter list that arrives while the index
            // points past its end.
            if (swithcerIndex >= switcherAdTitles.size()) {
                swithcerIndex = 0;
            }

            if (newsSwitcher != null && swithcerIndex >= 0 && swithcerIndex < switcherAdTitles.size()) {
                newsSwitcher.setText(switcherAdTitles.get(swithcerIndex).getName());
            }

            swithcerIndex++;
        }
    };

    /**
     * Does nothing without titles. Otherwise it removes any pending run before posting, so two
     * loops never interleave and rotate at double speed.
     */
    private void startSwitcherHandler() {
        if (switcherAdTitles == null || switcherAdTitles.size() == 0) {
            return;
        }

        cancelSwitcherHandler();

        // post runs the first step at once; later steps come from the runnable's own 5-second
        // rescheduling.
        switcherHandler.post(switcherRunnable);
    }

    private void cancelSwitcherHandler() {
        // Removes only pending runs of this runnable; a run already executing still reschedules
        // itself.
        if (switcherHandler != null) {
            switcherHandler.removeCallbacks(switcherRunnable);
        }
    }

    private View getTextSwitcherItem() {
        int paddingRight = DisplayUtil.dp2px(8);
        TextView tv = new TextView(getActivity());
        tv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_deep_text));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setBackgroundResource(R.drawable.bg_item_ripple_white);
        tv.setPadding(paddingRight, 0, paddingRight, 0);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the title on screen, which is at swithcerIndex - 1 because the index
                // already points one past it, and tags the params with the "homehorn" column id.
                if (switcherAdTitles != null && switcherAdTitles.size() >= swithcerIndex) {
                    mDataCountParams.setColumnId(columnMap.get("homehorn"));
                    startColumnDetail(switcherAdTitles.get(swithcerIndex - 1), new CityParameter(allCityBean), mDataCountParams);
                }
            }
        });

        return tv;
    }

    /**
     * Fires every section request one after another without waiting, so callbacks can arrive in
     * any order. The pop-up is requested only if it has not been shown yet and the SHOW_HOME_TIPS
     * preference is stored as false.
     */
    private void loadDatas() {
        if (!isShowedDialog && !sp.getBoolean("SHOW_HOME_TIPS", true)){
            getHomeAdDialog();
        }

        // top ad
        getTopAdData();

        // home chart
        getTopChartData();

        // top promotion
        getTopPromotionData();

        // top news
        getTopNewsData();

        // top daily discount
        getTopBuyingData();

        // top weekend about
        getTopweekendData();

        // nearby city hot
        getTopNearbyCityData();

        // good scenery
        getTopGoodSceneryData();

        // product
        getTopProductData();

        // home list
        getListData();
    }

    /**
     * Pattern shared by most section loaders: on a column result, store its type-to-id entry,
     * filter its items, show the section and refresh its adapter when items remain, otherwise hide
     * the section. The ad section also reattaches its indicator at page 0.
     */
    private void getTopAdData() {
        getColumnDetail("topadvert", new EventObjectListener() {
            @Override
            public <T> void onFinish(T object) {
                try {
                    lock.lock();

                    if (object == null) {
                        topAdLayout.setVisibility(View.GONE);
                    } else {
                        ColumnBean columnData = (ColumnBean) object;
                        columnMap.put(columnData.getType(), columnData.getCataID());
                        List<ConditonSearchResult> tempDatas = filterColumnDataSources(columnData.getData());
                        if (tempDatas != null && tempDatas.size() > 0) {
                            topAdLayout.setVisibility(View.VISIBLE);
                            topImgAdapter.refreshData(tempDatas);
                            // Reattaches the indicator at page 0 so its dots match the refreshed
                            // page count.
                            adPagerIndicator.setViewPager(adViewPager, 0);
                        } else {
                            topAdLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    printException(e);
                } finally {
                    lock.unlock();
                }
            }
        });
    }


    /**
     * Chart loader; after refreshing the adapter it sets the adapter on the pager again so the
     * pages are rebuilt from the new data.
     */
    private void getTopChartData() {
        getColumnDetail("homechart", new EventObjectListener() {
            @Override
            public <T> void onFinish(T object) {
                try {
                    lock.lock();

                    if (object == null) {
                        topChartLayout.setVisibility(View.GONE);
                    } else {
                        ColumnBean columnData = (ColumnBean) object;
                        columnMap.put(columnData.getType(), columnData.getCataID());
                        List<ConditonSearchResult> tempDatas = filterColumnDataSources(columnData.getData());
                        if (tempDatas != null && tempDatas.size() > 0) {
                            topChartLayout.setVisibility(View.VISIBLE);
                            chartPageAdapter.refreshData(tempDatas);
                            chartViewPager.setAdapter(chartPageAdapter);
                            // Shows page dots only when the chart spans more than one page.
                            if (chartPageAdapter.pageCount > 1) {
                                chartPagerIndicator.setVisibility(View.VISIBLE);
                                chartPagerIndicator.setViewPager(chartViewPager, 0);
                            } else {
                                chartPagerIndicator.setVisibility(View.GONE);
                            }

                            ViewGroup.LayoutParams llp = chartViewPager.getLayoutParams();
                            // Pager height is the adapter's item height times its row count. For
                            // example, 200 px rows in 2 rows give a 400 px pager.
                            llp.height = chartPageAdapter.itemHeight * chartPageAdapter.rowCount;
                            chartViewPager.setLayoutParams(llp);

                        } else {
                            topChartLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    printException(e);
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    /**
     * News loader. With several titles it starts the 5-second rotation. With one title it sets the
     * text once and stops any loop, so the line stays still.
     */
    private void getTopNewsData() {
        getColumnDetail("homehorn", new EventObjectListener() {
            @Override
            public <T> void onFinish(T object) {
                try {
                    lock.lock();

                    if (object == null) {
                        topNewsLayout.setVisibility(View.GONE);
                        cancelSwitcherHandler();
                    } else {
                        ColumnBean columnData = (ColumnBean) object;
                        columnMap.put(columnData.getType(), columnData.getCataID());
                        // Replaces the list the rotation loop and the click handler read, while
                        // holding the lock.
                        switcherAdTitles = filterColumnDataSources(columnData.getData());
                        if (switcherAdTitles != null && switcherAdTitles.size() > 0) {
                            topNewsLayout.setVisibility(View.VISIBLE);
                            // Resets the index so a new title list starts at its first item.
                            swithcerIndex = 0;
                            if (switcherAdTitles.size() > 1) {
                                startSwitcherHandler();// 开启
                            } else {
                                // 单个更新
                                newsSwitcher.setText(switcherAdTitles.get(swithcerIndex).getName());
                                // Advanced to 1 so the click handler's index - 1 resolves to this
                                // single title, at 0.
                                swithcerIndex++;
                                cancelSwitcherHandler();
                            }
                        } else {
                            topNewsLayout.setVisibility(View.GONE);
                            cancelSwitcherHandler();
                        }
                    }
                } catch (Exception e) {
                    printException(e);
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    /**
     * Promotion loader; the grid is shown only with at least 2 items, and each refresh gives it a
     * new item click listener bound to that result's list.
     */
    private void getTopPromotionData() {
        getColumnDetail("homepromotion", new EventObjectListener() {
            @Override
            public <T> void onFinish(T object) {
                try {
                    lock.lock();

                    if (object == null) {
                        topPromotionGridView.setVisibility(View.GONE);
                    } else {
                        ColumnBean columnData = (ColumnBean) object;
                        columnMap.put(columnData.getType(), columnData.getCataID());
                        List<ConditonSearchResult> tempDatas = filterColumnDataSources(columnData.getData());
                        if (tempDatas != null && tempDatas.size() >= 2) {
                            promotionAdapter.refreshData(tempDatas);
                            // The listener keeps its own reference to tempDatas, so taps resolve
                            // against the list shown by this refresh.
                            topPromotionGridView.setOnItemClickListener(new HomeListOnItemClickListener(R.id.homepage_top_promotiongridview, tempDatas));
                            topPromotionGridView.setVisibility(View.VISIBLE);
                        } else {
                            topPromotionGridView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    printException(e);
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    /**
     * Sale loader. It filters with filterDataSources and the arguments 1, 2 and 12 instead of
     * filterColumnDataSources, and shows page dots only when the adapter has more than one page.
     */
    private void getTopBuyingData() {
        getColumnDetail("panicbuying", new EventObjectListener() {
            @Override
            public <T> void onFinish(T object) {
                try {
                    lock.lock();

                    if (object == null) {
                        topBuyingLayout.setVisibility(View.GONE);
                    } else {
                        ColumnBean columnData = (ColumnBean) object;
                        columnMap.put(columnData.getType(), columnData.getCataID());
                        List<ConditonSearchResult> tempDatas = filterDataSources(columnData.getData(), 1, 2, 12);
                        if (tempDatas != null && tempDatas.size() > 0) {
                            topBuyingLayout.setVisibility(View.VISIBLE);
                            buyingAdapter.refreshData(tempDatas);
                            // Setting the adapter again after refreshData rebuilds the pager's
                            // pages from the new list.
                            buyingViewPager.setAdapter(buyingAdapter);
                            if (buyingAdapter.getCount() > 1) {
                                buyingPagerIndicator.setVisibility(View.VISIBLE);
                                buyingPagerIndicator.setViewPager(buyingViewPager, 0);
                            } else {
                                buyingPagerIndicator.setVisibility(View.GONE);
                            }
                        } else {
                            topBuyingLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    printException(e);
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    /**
     * Weekend loader. The server's title and subtitle replace the fixed defaults when they are
     * non-empty, and the section needs at least 3 items to be shown.
     */
    private void getTopweekendData() {
        getColumnDetail("homedestination", new EventObjectListener() {
            @Override
            public <T> void onFinish(T object) {
                try {
                    lock.lock();

                    if (object == null) {
                        topWeekendLayout.setVisibility(View.GONE);
                    } else {
                        ColumnBean columnData = (ColumnBean) object;
                        columnMap.put(columnData.getType(), columnData.getCataID());

                        String title = columnData.getCataName();
                        if (TextUtils.isEmpty(title)) {
                            title = "即刻出发";
                        }
                        weekendTitle.setText(title);
                        String subTitle = columnData.getCataSubName();
                        if (TextUtils.isEmpty(subTitle)) {
                            subTitle = "周边好玩地";
                        }
                        weekendSubTitle.setText(subTitle);

                        List<ConditonSearchResult> tempDatas = filterColumnDataSources(columnData.getData());
                        // With fewer than 3 items the whole weekend section is hidden, titles
                        // included, even though they were already set above.
                        if (tempDatas != null && tempDatas.size() >= 3) {
                            topWeekendLayout.setVisibility(View.VISIBLE);
                            weekendAdapter.refreshData(tempDatas);
                            weekendViewPager.setAdapter(weekendAdapter);
                            if (weekendAdapter.getCount() > 1) {
                                weekendPagerIndicator.setVisibility(View.VISIBLE);
                                weekendPagerIndicator.setViewPager(weekendViewPager, 0);
                            } else {
                                weekendPagerIndicator.setVisibility(View.GONE);
                            }
                        } else {
                            topWeekendLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    printException(e);
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    /**
     * Nearby-city loader. It needs at least 4 cities, then builds exactly 5 tabs: the first four
     * city names and a fifth "more" tab. Cities beyond the fourth are not shown.
     */
    private void getTopNearbyCityData() {
        if (weekendAroundCityTabLayout != null && allCityBean != null) {
            // This reads the current city's column ID, so it is skipped while no city is set.
            // The callback updates the tab row outside the shared lock.
            GlobalGetDataUtil.getAroundCityList(((BaseActivity) getActivity()), allCityBean.getFdColumnID(), new EventObjectListener() {
                @Override
                public <T> void onFinish(T object) {
                    if (object != null) {
                        final List<AroundCity> aroundCityList = (List<AroundCity>) object;
                        if (aroundCityList.size() >= 4) {
                            weekendAroundCityTabLayout.setVisibility(View.VISIBLE);
                            if (weekendAroundCityTabLayout.getTabCount() > 0) {
                                // Clears the tabs from the previous refresh so they are not
                                // appended twice.
                                weekendAroundCityTabLayout.removeAllTabs();
                            }
                            for (int i = 0; i < 5; i++) {
                                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_homepage_aroundcity, weekendAroundCityTabLayout, false);
                                TextView tv = (TextView) itemView.findViewById(R.id.aroundcity_name);
                                if (i == 4) {
                                    tv.setText("更多");
                                } else {
                                    tv.setText(aroundCityList.get(i).getFdName());
                                }
                                // Adds the tab without selecting it, so building the row does not
                                // fire the selection listener and navigate.
                                weekendAroundCityTabLayout.addTab(weekendAroundCityTabLayout.newTab().setCustomView(itemView), false);
                            }
                            // Replaces any earlier listener, and binds taps to this result's city
                            // list. Reselect navigates as well, so tapping an already selected tab
                            // still opens it.
                            weekendAroundCityTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    aroundCityClickEvent(tab, aroundCityList);
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {

                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {
                                    aroundCityClickEvent(tab, aroundCityList);
                                }
                            });
                        } else {
                            weekendAroundCityTabLayout.setVisibility(View.GONE);
                        }
                    } else {
                        weekendAroundCityTabLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Scenery loader. It follows the weekend pattern: default titles when the server sends none,
     * at least 3 items to show the section, and page dots only past one page.
     */
    private void getTopGoodSceneryData() {
        getColumnDetail("homegoodscenery", new EventObjectListener() {
            @Override
            public <T> void onFinish(T object) {
                try {
                    lock.lock();

                    if (object == null) {
                        topSceneryLayout.setVisibility(View.GONE);
                    } else {
                        ColumnBean columnData = (ColumnBean) object;
                        columnMap.put(columnData.getType(), columnData.getCataID());

                        String title = columnData.getCataName();
                        if (TextUtils.isEmpty(title)) {
                            title = "寻找远方";
                        }
                        sceneryTitle.setText(title);
                        String subTitle = columnData.getCataSubName();
                        if (TextUtils.isEmpty(subTitle)) {
                            subTitle = "这里风景正好";
                        }
                        scenerySubTitle.setText(subTitle);

                        List<ConditonSearchResult> tempDatas = filterColumnDataSources(columnData.getData());
                        if (tempDatas != null && tempDatas.size() >= 3) {
                            topSceneryLayout.setVisibility(View.VISIBLE);
                            sceneryAdapter.refreshData(tempDatas);
                            sceneryViewPager.setAdapter(sceneryAdapter);
                            if (sceneryAdapter.getCount() > 1) {
                                sceneryPagerIndicator.setVisibility(View.VISIBLE);
                                sceneryPagerIndicator.setViewPager(sceneryViewPager, 0);
                            } else {
                                sceneryPagerIndicator.setVisibility(View.GONE);
                            }
                        } else {
                            topSceneryLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    printException(e);
                } finally {
                    lock.unlock();
                }
            }
        });
    }


    /**
     * Product loader; the section is shown with at least one item under the server's title or a
     * fixed default.
     */
    private void getTopProductData() {
        getColumnDetail("hometopic", new EventObjectListener() {
            @Override
            public <T> void onFinish(T object) {
                try {
                    lock.lock();

                    if (object == null) {
                        topProductLayout.setVisibility(View.GONE);
                    } else {
                        ColumnBean columnData = (ColumnBean) object;
                        columnMap.put(columnData.getType(), columnData.getCataID());

                        String title = columnData.getCataName();
                        if (TextUtils.isEmpty(title)) {
                            title = "旅行特辑";
                        }
                        productTitle.setText(title);
                        String subTitle = columnData.getCataSubName();
                        if (TextUtils.isEmpty(subTitle)) {
                            subTitle = "原来可以这么玩";
                        }
                        productSubTitle.setText(subTitle);

                        List<ConditonSearchResult> tempDatas = filterColumnDataSources(columnData.getData());
                        if (tempDatas != null && tempDatas.size() > 0) {
                            topProductLayout.setVisibility(View.VISIBLE);
                            // Scrolls the row back to its first card before the new items load, so
                            // a refresh never leaves the row part-way along.
                            productRecyclerView.getLayoutManager().scrollToPosition(0);
                            productAdapter.refreshData(tempDatas);
                        } else {
                            topProductLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    printException(e);
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    /**
     * Recommended-list loader; its callback is the one that ends the pull-to-refresh animation.
     */
    private void getListData() {
        getColumnDetail("homelist", new EventObjectListener() {
            @Override
            public <T> void onFinish(T object) {
                try {
                    lock.lock();

                    // Hides the loading placeholder as soon as the list column answers, whatever
                    // the result.
                    topLoadingLayout.setVisibility(View.GONE);
                    if (object == null) {
                        // Clears the old rows so a failed or empty load does not leave the
                        // previous city's items under a hidden heading.
                        homepageListAdapter.clearData();
                        topRecommendLayout.setVisibility(View.GONE);
                    } else {
                        ColumnBean columnData = (ColumnBean) object;
                        columnMap.put(columnData.getType(), columnData.getCataID());
                        String title = columnData.getCataName();
                        if (TextUtils.isEmpty(title)) {
                            title = "不容错过";
                        }
                        recommendTitle.setText(title);
                        String subTitle = columnData.getCataSubName();
                        if (TextUtils.isEmpty(subTitle)) {
                            subTitle = "周末度假精选";
                        }
                        recommendSubTitle.setText(subTitle);

                        List<ConditonSearchResult> tempDatas = filterColumnDataSources(columnData.getData());
                        if (tempDatas != null && tempDatas.size() > 0) {
                            topRecommendLayout.setVisibility(View.VISIBLE);
                            homepageListAdapter.refreshData(tempDatas);
                            // The new listener keeps this refresh's list, so row taps match the
                            // rows now shown.
                            mListView.setOnItemClickListener(new HomeListOnItemClickListener(R.id.homepage_listview, tempDatas));
                        } else {
                            homepageListAdapter.clearData();
                            topRecommendLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    printException(e);
                } finally {
                    // Done in finally, so the refresh indicator stops even if filling the list
                    // throws. It does not wait for the other sections' callbacks.
                    refreshLayout.finishRefreshWithAnimEnd();
                    lock.unlock();
                }
            }
        });
    }

    /**
     * Posts one column request and passes the parsed ColumnBean to the listener. Parameters are
     * the user identity, coordinates, the city id when a city is set, the home channel, and the
     * column type.
     */
    private void getColumnDetail(final String type, final EventObjectListener listener) {
        Map<String, Object> params = new HashMap<>();

        // A stored user id is sent with userType 0; otherwise the device id is sent with userType
        // 1.
        if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
            // ID登录
            params.put("userType", 0);
            params.put("value", sp.getString("user_id", null));
        } else {
            // 匿名登录
            params.put("userType", 1);
            params.put("value", app.deviceId);
        }
        params.put("longitude", App.getLongitude());
        params.put("latitude", App.getLatitude());

        // Left out while no city has been chosen, so the server receives coordinates only.
        if (allCityBean != null) {
            params.put("cityID", allCityBean.getFdColumnID());
        }

        params.put("channel", channelStr);

        // 类型
        params.put("type", type);
        post(appChannel.GetColumnDetail2016, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                ColumnBean columnData = null;

                // Only head code 0 is parsed; a nonzero code or a parse failure leaves columnData
                // null.
                if (response.getHead().getCode() == 0) {
                    try {
                        columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
                    } catch (Exception ex) {
                        printException(ex);
                    }
                }

                if (listener != null) {
                    // A missing result is replaced with ColumnBean.buildEmptyColumn() before the
                    // callback runs, so section callbacks receive that bean rather than null from
                    // this path.
                    if (columnData == null) {
                        columnData = ColumnBean.buildEmptyColumn();
                    }
                    listener.onFinish(columnData);
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                printException(error);
                if (listener != null) {
                    // Network errors also deliver an empty column, so each section still runs its
                    // hide logic and the list callback still ends the refresh.
                    listener.onFinish(ColumnBean.buildEmptyColumn());
                }

                // Only the list request shows the error, so a failed refresh gives one toast
                // instead of one per section.
                if (type.equals("homelist")) {
                    toast(getErrorMsg(error));
                }
            }
        });
    }

    /**
     * Shows at most one pop-up per calendar day. The stored date string, formatted year-month-day,
     * is compared with today's. If they match, no request is made.
     */
    public void getHomeAdDialog(){
        String lastShowTimeStr = sp.getString("sp_home_dialog_time", null);
        if (!TextUtils.isEmpty(lastShowTimeStr)){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String dateStr = simpleDateFormat.format(new Date());
            if (lastShowTimeStr.equals(dateStr)){
                return;
            }
        }

        getColumnDetail("popup", new EventObjectListener() {
            @Override
            public <T> void onFinish(T object) {
                // Casts and filters without a null check, relying on getColumnDetail delivering a
                // bean.
                ColumnBean columnData = (ColumnBean)object;
                List<ConditonSearchResult> tempDatas = filterColumnDataSources(columnData.getData());
                // Only the first item is shown; any further pop-up items are ignored.
                if (tempDatas.size() > 0){
                    // Set before the dialog opens so later refreshes skip the pop-up request.
                    isShowedDialog = true;
                    final ConditonSearchResult result = tempDatas.get(0);
                    View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_home_ad, mListView, false);
                    ImageView dialogCover = (ImageView) dialogView.findViewById(R.id.iv_dialog_cover);
                    PicassoImageUtil.loadImage(getActivity(), result.getPictureUrl(), dialogCover);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.TipsDialog);
                    final AlertDialog dialog = builder.setView(dialogView).create();
                    // The window animation is set after create, when the dialog's window exists.
                    dialog.getWindow().setWindowAnimations(R.style.dialogScaleAnimation);
                    dialog.show();
                    dialogCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the detail page with the shared params, whose column id is
                            // left over from the last click, then closes the dialog and logs the
                            // event with the current city name.
                            startColumnDetail(result, new CityParameter(allCityBean), mDataCountParams);
                            dialog.dismiss();

                            HashMap<String, String> param = new HashMap<String, String>();
                            param.put("city", allCityBean.getFdName());
                            AnalysisUtil.getInstance().onEvent(getActivity(), "homepage_adpopup", param);
                        }
                    });
                    dialogView.findViewById(R.id.itv_dialog_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            HashMap<String, String> param = new HashMap<String, String>();
                            param.put("city", allCityBean.getFdName());
                            // Logs the close with the same city parameter as the open event, under
                            // a separate event name.
                            AnalysisUtil.getInstance().onEvent(getActivity(), "homepage_adpopup_close", param);
                        }
                    });
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String dateStr = simpleDateFormat.format(new Date());
                    // Records today's date only after the dialog was shown, so an empty pop-up
                    // column does not block a later try that day.
                    sp.edit().putString("sp_home_dialog_time", dateStr).apply();
                }
            }
        });
    }

    /**
     * 实现收藏按钮点击回调接口
     * @param itemType   1、2=景点或酒店;3=活动
     * @param itemId     活动或景点或酒店ID
     * @param isMarked   是不是被收藏状态
     * @param position   列表中的位置
     */
    @Override
    public void onItemClickForCollect(int itemType, int itemId, boolean isMarked, int position) {
        // Item types 1 and 2 both go to the spot/hotel request and 3 to the activity request; any
        // other value is ignored.
        switch (itemType) {
            case 1:
            case 2:
                sendMarkSpotAndHotelPost(itemId, isMarked, position);
                break;
            case 3:
                sendMarkActivityPost(itemId, isMarked, position);
                break;
        }
    }

    /**
     * 发送收藏/取消收藏活动的请求
     */
    private void sendMarkActivityPost(int activityId, final boolean isMarked, final int position) {
        // Without a stored user id, nothing is posted and the login screen opens instead. The
        // request sends the activity id and the device id.
        if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
            showProgressDialog("正在处理……");

            Map<String, Object> params = new HashMap<>();
            params.put("activityID", activityId);
            params.put("IMEI", app.deviceId);

            post(CityActivity.SetCityActivityCollection_1_2, params, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    hideProgressDialog();

                    if (response.getHead().getCode() == 0) {
                        ActivityCollection actColl = JSON.parseObject(response.getBody(), ActivityCollection.class);
                        // The row's mark state comes from the server's answer, not from isMarked,
                        // so the UI follows what the server stored.
                        homepageListAdapter.updateMarkState(position, actColl.isIfColl());
                        // The badge event is posted only when the item ends up collected, not when
                        // it is removed.
                        if (actColl.isIfColl()) {
                            /**收藏成功的话更新一下徽章未读数*/
                            EventBus.getDefault().post(Boolean.valueOf(true), "com.torverex.zhoubianyou.action.BADGE_COLLECTION");
                        }
                    }
                }
            }, new HttpResponse.ErrorListener() {
                @Override
                public void onErrorResponse(Exception error) {
                    hideProgressDialog();

                    // isMarked is the state before the tap, so true means the failed action was a
                    // removal.
                    if (isMarked) {
                        toast("取消收藏失败");
                    } else {
                        toast("收藏失败");
                    }
                }
            });
        } else {
            start(LoginActivity.class);
        }
    }

    /**
     * 发送收藏/取消收藏景点或酒店的请求
     */
    private void sendMarkSpotAndHotelPost(int zoneId, final boolean isMarked, final int position) {
        // Same flow as the activity request, but sends only the zone id, and reads the result as
        // an int flag where 1 means collected.
        if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
            showProgressDialog("正在处理……");

            Map<String, Object> params = new HashMap<>();
            params.put("zoneID", zoneId);

            post(CityActivity.SetZoneCollection, params, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    hideProgressDialog();

                    if (response.getHead().getCode() == 0) {
                        ZoneBean zoneBean = JSON.parseObject(response.getBody(), ZoneBean.class);
                        // Any value other than 1 leaves the row shown as not collected.
                        if (zoneBean.getIfColl() == 1) {
                            homepageListAdapter.updateMarkState(position, true);
                            /**收藏成功的话更新一下徽章未读数*/
                            EventBus.getDefault().post(Boolean.valueOf(true), "com.torverex.zhoubianyou.action.BADGE_COLLECTION");
                        } else {
                            homepageListAdapter.updateMarkState(position, false);
                        }
                    }
                }
            }, new HttpResponse.ErrorListener() {
                @Override
                public void onErrorResponse(Exception error) {
                    hideProgressDialog();

                    if (isMarked) {
                        toast("取消收藏失败");
                    } else {
                        toast("收藏失败");
                    }
                }
            });
        } else {
            start(LoginActivity.class);
        }
    }

    /**
     * 首页下拉刷新事件
     */
    @Override
    public void onRefresh() {
        // Reloads every section; the pop-up check in loadDatas runs again too.
        loadDatas();
    }

    /**
     * One listener class serves both the recommended list and the promotion grid; the view id
     * chosen at construction picks the branch, and datas is that refresh's item list.
     */
    private class HomeListOnItemClickListener implements AdapterView.OnItemClickListener {

        private int abslistResId;
        private List<ConditonSearchResult> datas;

        HomeListOnItemClickListener(int abslistResId, List<ConditonSearchResult> datas) {
            this.abslistResId = abslistResId;
            this.datas = datas;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (abslistResId) {
                case R.id.homepage_listview:
                    // List positions count the header row. With one header, tapping position 1
                    // opens datas[0].
                    ConditonSearchResult result = datas.get(position - mListView.getHeaderViewsCount());
                    mDataCountParams.setColumnId(columnMap.get("homelist"));
                    startColumnDetail(result, new CityParameter(allCityBean), mDataCountParams);
                    break;
                case R.id.homepage_top_promotiongridview:
                    viewClickZoomAnim(view, new AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            mDataCountParams.setColumnId(columnMap.get("homepromotion"));
                            // The grid has no header, so its position indexes datas directly;
                            // navigation waits for the zoom animation to finish.
                            startColumnDetail(datas.get(position), new CityParameter(allCityBean), mDataCountParams);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Tab 4 is the "more" tab and opens city selection with mode 3. Tabs 0 to 3 index the city
     * list directly, because they were built from its first four entries.
     */
    private void aroundCityClickEvent(TabLayout.Tab tab, List<AroundCity> aroundCityList) {
        if (tab.getPosition() == 4) {
            // 如果是更多的话，跳转到城市列表页面
            AppPageDispatch.startCitySelect(getActivity(), 3, new CityParameter(allCityBean));
        } else {
            AroundCity city = aroundCityList.get(tab.getPosition());
            // 跳转到推荐页
            AppPageDispatch.startSelectCityRecommendActivity(getActivity(), new CityParameter(city));
        }
    }

    /**
     * 实现view点击缩放的动画
     *
     * @param v 当前的view
     */
    private void viewClickZoomAnim(final View v, final AnimatorEndListener endListener) {
        // Shrinks the view to 90% over 80 ms, restores it over 40 ms, then calls endListener, so
        // navigation starts only after the bounce.
        v.animate()
                .scaleX(0.9f)
                .scaleY(0.9f)
                .setDuration(80)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        v.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(40)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);

                                        // A ViewPropertyAnimator keeps its listener across
                                        // animations, so it is cleared here; otherwise the next
                                        // animate() on this view would run this callback again.
                                        v.animate().setListener(null);
                                        if (endListener != null) {
                                            endListener.onAnimationEnd();
                                        }
                                    }
                                })
                                .start();
                    }
                })
                .start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visibility changes before onCreate are ignored; afterwards, showing starts page tracking
        // and the news rotation, and hiding stops both.
        if (isCreated) {
            if (isVisibleToUser) {
                mobclickPageStart();
            } else {
                mobclickPageEnd();
            }
        }
    }

    @Override
    public void mobclickPageStart() {
        super.mobclickPageStart();
        // Also restarts the news rotation, which does nothing while no titles are loaded.
        AnalysisUtil.getInstance().onPageStart(getActivity(), "Tab:HomePageFragment");

        // startSwitcherTitles
        startSwitcherHandler();
    }

    @Override
    public void mobclickPageEnd() {
        super.mobclickPageEnd();
        // Stops the news rotation so it does not keep ticking while the tab is hidden.
        AnalysisUtil.getInstance().onPageEnd(getActivity(), "Tab:HomePageFragment");

        // cancelSwitcherHandler
        cancelSwitcherHandler();
    }

    /**
     * 点击底部按钮首页回到顶部
     */
    public void scrollToTop() {
        // Can be called before the view is bound, so it checks for a null list first.
        if (mListView != null) {
            mListView.setSelection(0);
        }
    }

    @Override
    protected void onUserLogin(MyResposeBody resposeBody) {
        // Only the list is reloaded, since its request carries the user id when one is stored and
        // its rows show favourite state.
        if (resposeBody != null) {
            getListData();
        }
    }

    @Override
    protected void onUserLogout(boolean isLogout) {
        // A logout reloads the list so its request goes out under the device id again.
        if (isLogout) {
            getListData();
        }
    }

    private class HomePageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Opens the screen for the tapped action-bar view: the logo opens city selection in
            // mode 1, the scan view opens the code scanner, and search opens with mode 1. Each
            // carries the current city.
            switch (v.getId()) {
                case R.id.homepage_logo:
                    AppPageDispatch.startCitySelect(getActivity(), 1, new CityParameter(allCityBean));
                    break;
                case R.id.homepage_scancode:
                    AppPageDispatch.startScanCode(getActivity(), new CityParameter(allCityBean));
                    break;
                case R.id.homepage_search:
                    AppPageDispatch.startSearch(getActivity(), new CityParameter(allCityBean), 1);
                    break;
            }

        }
    }
}
