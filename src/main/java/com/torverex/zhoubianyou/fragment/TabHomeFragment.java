/*
 * Builds the home tab: a pull-to-refresh list whose header stacks several sections (banner pager,
 * chart pager, promotion grid, scrolling news line, buying and recommendation grids, destination
 * pager, nearby-city tabs) above a main item list. Each refresh calls loadDatas, which posts one
 * column request per section through getColumnDetail with a section type string. Each response
 * handler parses a ColumnBean under the shared lock, records the type-to-cataID pair in columnMap,
 * and shows or hides its section by how many filtered items remain. Click handlers later read
 * columnMap to set the column id on mDataCountParams, and the refresh indicator is closed by the
 * main list request, whether it succeeds, returns a non-zero code or fails. City changes and
 * nearby-city updates arrive as EventBus events, while visibility changes start and stop the news
 * timer and page analytics.
 */
package com.torverex.zhoubianyou.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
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
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.LinePageIndicator;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.DiscoverRecommendActivity;
import com.torverex.zhoubianyou.activity.LoginActivity;
import com.torverex.zhoubianyou.adapter.HomeListAdapter;
import com.torverex.zhoubianyou.adapter.HomePageTopChartPageAdapter;
import com.torverex.zhoubianyou.adapter.HomePageTopImgAdapter;
import com.torverex.zhoubianyou.adapter.HomePageTopPromotionAdapter;
import com.torverex.zhoubianyou.adapter.HomeTopBuyingAdapter;
import com.torverex.zhoubianyou.adapter.HomeTopTargetCityAdapter;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.AutoScrollViewPager;
import com.torverex.zhoubianyou.entity.ActivityCollection;
import com.torverex.zhoubianyou.entity.AllCityBean;
import com.torverex.zhoubianyou.entity.AroundCity;
import com.torverex.zhoubianyou.entity.ColumnBean;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.ZoneBean;
import com.torverex.zhoubianyou.interfaces.AnimatorEndListener;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.appChannel;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.widget.FixedHeightGridView;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.TouchConflictViewPager;
import com.torverex.zhoubianyou.widget.TouchSwipeRefreshLayout;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Home tab fragment. It is its own refresh listener, so a pull or startRefreshWithCallBack leads
 * to onRefresh and a full reload. It is also the list adapter's collect listener, so collect
 * buttons on list rows end in onItemClickForCollect.
 */
public class TabHomeFragment extends BaseFragment implements KRefreshLayout.KOnRefreshListener,
        HomeListAdapter.HomeCollectItemOnClickListener,View.OnClickListener {

    /**
     * Top bar whose background initViews adjusts according to isSetStatusBar.
     */
    @BindView(R.id.actionbar_toplayout)
    View actionbarTopLayout;

    /**
     * Written only through setCityName, which skips the update while this view is null.
     */
    TextView cityNameText;//当前城市名称

    // region variable
    private boolean isSetStatusBar = false;//低版本耦合 能否设置一个全局的状态栏背景色
    /**
     * Pull-to-refresh container. The header pagers are given this layout to coordinate their drags
     * with it, and finishRefreshWithAnimEnd is called on it when the main list request ends.
     */
    @BindView(R.id.refreshLayout)
    TouchSwipeRefreshLayout refreshLayout;
    @BindView(R.id.listview_home)
    LoadMoreListView mListView;
    /**
     * Adapter of the main list rows; filled by the homelist response and cleared on a city change
     * or an empty result.
     */
    private HomeListAdapter homeListAdapter;

    /**
     * Inflated once in initViews and added as the list header, so every list position seen by item
     * clicks is shifted by one.
     */
    private View headerView;

    /**
     * Set in onCreate; setUserVisibleHint uses it to ignore visibility changes reported before the
     * fragment has been created.
     */
    protected boolean isCreated = false;
    // region [header view]
    private View topNewsAdLayout;
    private TextSwitcher adTextSwitcher;//文字切换
    /**
     * Current news titles from the homehorn column. They are read by the timer, the UI runnable
     * and the switcher click, and replaced on each homehorn response.
     */
    private List<ConditonSearchResult> switcherAdTitles;
    /**
     * Index of the title the switcher shows. It is advanced on the timer thread and read on the UI
     * thread, and kept between 0 and size minus one.
     */
    private int swithcerIndex = 0;
    /**
     * Timer driving the news switcher. At most one is kept, because startSwitcherTimer cancels the
     * previous one first.
     */
    private Timer switherTimer;//文字切换定时器
    private FrameLayout topScrollImgsLayout;
    private AutoScrollViewPager adViewPager;
    private LinePageIndicator pageIndicator;//滑动下标指示器
    private HomePageTopImgAdapter topImgAdapter;//滑动图片适配器

    private View topChartsLayout;//榜单排行布局
    private TouchConflictViewPager topChartViewPager;//排行榜单图片
    private HomePageTopPromotionAdapter chartImgAdapter;//当前优惠适配器
    private CirclePageIndicator chartPagerIndicator;//滑动下标指示器

    /**
     * Promotion grid; its bottom padding is also set by the news line handler, depending on
     * whether the news line is shown.
     */
    private FixedHeightGridView topGridViewPromotion;//当前优惠
    private View topBuyingLayout;//疯抢布局
    private FixedHeightGridView topBuyingGridView;
    private HomeTopBuyingAdapter buyingAdapter;//疯抢适配器
    private View topTargetLayout;//目的地布局
    private TouchConflictViewPager targetCityViewPager;//目的地
    private LinePageIndicator targetCityIndicator;
    private HomeTopTargetCityAdapter targetAdapter;//目的地适配器

    /**
     * Holds at most five nearby city tabs, rebuilt by getTopNearbyCityData.
     */
    private TabLayout nearbyCityTabLayout; //周边城市TabLayout
    private View topYouLikeLayout;//猜你喜欢布局
    private FixedHeightGridView topYouLikeGridView;
    private HomeTopBuyingAdapter youlikeAdapter;//猜你喜欢适配器

    /**
     * Statistics parameters whose column id the click handlers set from columnMap; created in init
     * with channel id 1.
     */
    private DataCountParams mDataCountParams;//数据统计实体类

    /**
     * Sent as the channel parameter of every column request.
     */
    private final String channelStr = "home";
    /**
     * Maps each column type returned by the server to its cataID. Each column response writes to
     * it and click handlers read it, so a type that has not loaded yet yields null.
     */
    private Map<String, String> columnMap;

    /**
     * Shared by every column response handler. Each handler holds it while parsing and updating
     * its views, so no two handlers change the header at the same time.
     */
    private final ReentrantLock lock = new ReentrantLock();
    // endregion
    // endregion

    // region implementation
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before setUserVisibleHint may forward visibility changes to the analytics
        // and timer methods.
        isCreated = true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_home;
    }

    /**
     * Setup after the base class has inflated the layout and bound the annotated views.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Shows the stored city name, if one was saved and the name view exists.
        setCityName(sp.getString("city_name", null));
        // Views must be found before the refresh starts, because the response handlers write to
        // them. The first load depends on the following startRefreshWithCallBack reaching
        // onRefresh, since loadDatas is called only from onRefresh and selectCityChanged.
        initViews();
        //start refresh
        refreshLayout.startRefreshWithCallBack();

        // Click handlers write the column id into this object, so it must exist before any item
        // can be clicked.
        mDataCountParams = new DataCountParams();
        mDataCountParams.setChannelId(1);

        // Column responses put entries into this map, so it has to exist before the first response
        // handler runs.
        columnMap = new HashMap<>();
    }

    /**
     * A null or empty name leaves the current text in place; for example, no stored city on first
     * start keeps the layout's own text.
     */
    public void setCityName(CharSequence cityName) {
        if (cityNameText != null && !TextUtils.isEmpty(cityName)) {
            cityNameText.setText(cityName);
        }
    }

    /**
     * Only takes effect when called before init, because initViews reads the flag once when it
     * styles the top bar.
     */
    public void setStatusBar() {
        isSetStatusBar = true;
    }

    /**
     * Finds every header view, wires adapters and listeners, and prepares the news switcher. The
     * response handlers assume all these fields are set.
     */
    private void initViews() {
        //actionbar
        setStatusBarBackground(actionbarTopLayout, isSetStatusBar);
        //refresh layout
        refreshLayout.setOnRefreshListener(this);
        //listVIew
        homeListAdapter = new HomeListAdapter(getActivity());
        // Collect taps on list rows come back to onItemClickForCollect.
        homeListAdapter.setCollectItemOnClickListener(this);//收藏按钮
        mListView.setAdapter(homeListAdapter);
        mListView.setLoadFinish();
        //header
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_top_home, null);
        // Adding the header makes it position 0 of the list, so data row n reaches item clicks as
        // position n plus one. The false flag keeps the header itself from being selectable.
        mListView.addHeaderView(headerView, null, false);
        topNewsAdLayout = headerView.findViewById(R.id.layout_home_top_newsad);
        topBuyingLayout = headerView.findViewById(R.id.layout_home_top_buying);
        topTargetLayout = headerView.findViewById(R.id.layout_home_top_taraget);
        topYouLikeLayout = headerView.findViewById(R.id.layout_home_top_youlike);
        /*auto scroll image*/
        topScrollImgsLayout = (FrameLayout) headerView.findViewById(R.id.layout_top_autoscroll);
        adViewPager = (AutoScrollViewPager) headerView.findViewById(R.id.viewpager_top_imgs);
        // Gives the banner pager the refresh layout so its touch handling can coordinate with
        // pull-to-refresh.
        adViewPager.setCheckRefreshOnTouchListener(refreshLayout);
        pageIndicator = (LinePageIndicator) headerView.findViewById(R.id.viewpager_indicator);

        /*排行榜单*/
        topChartsLayout = headerView.findViewById(R.id.layout_top_charts);
        /*设置父类swiperefresh不拦截子view*/
        topChartViewPager = (TouchConflictViewPager) headerView.findViewById(R.id.viewpager_home_top_chart);
        // Lets the chart pager coordinate its horizontal drags with the refresh layout.
        topChartViewPager.setSwipeLayout(refreshLayout);
        chartPagerIndicator = (CirclePageIndicator) headerView.findViewById(R.id.chart_viewpager_indicator);

        /*当前优惠gridview*/
        topGridViewPromotion = (FixedHeightGridView) headerView.findViewById(R.id.gridview_home_top_promotion);
        // Turns off the overscroll edge effect on this grid; the same is done for the two grids
        // below.
        topGridViewPromotion.setOverScrollMode(View.OVER_SCROLL_NEVER);

        /*疯抢*/
        topBuyingGridView = (FixedHeightGridView) headerView.findViewById(R.id.gridview_home_top_buying);
        topBuyingGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        /*猜你喜欢*/
        topYouLikeGridView = (FixedHeightGridView) headerView.findViewById(R.id.gridview_home_top_youlike);
        topYouLikeGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //news
        adTextSwitcher = (TextSwitcher) headerView.findViewById(R.id.ts_news);
        // The factory supplies the switcher's child views. A TextSwitcher asks it for each of its
        // two children, so both share the styling and click handling of getTextSwitcherItem.
        adTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                return getTextSwitcherItem();
            }
        });
        // New titles slide in from the bottom while the old one slides out at the top.
        adTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom));
        adTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top));

        /*target city*/
        targetCityViewPager = (TouchConflictViewPager) headerView.findViewById(R.id.viewpager_home_top_target);
        // The destination pager gets the same refresh-layout coordination as the chart pager.
        targetCityViewPager.setSwipeLayout(refreshLayout);
        targetCityIndicator = (LinePageIndicator) headerView.findViewById(R.id.pager_indicator_top_target);
        /*周边城市*/
        nearbyCityTabLayout = (TabLayout) headerView.findViewById(R.id.tb_home_top_neabycity);
        //列表数据TYPE栏目
        columnTitleBuyingTv = (TextView) headerView.findViewById(R.id.tv_column_title_buying);
        // Column title views; each one is later filled with its column's cataName, or hidden when
        // that name is empty.
        columnTitleTargetTv = (TextView) headerView.findViewById(R.id.tv_column_title_target);
        columnTitleYouLikeTv = (TextView) headerView.findViewById(R.id.tv_column_title_youlike);
        columnTitleListTv = (TextView) headerView.findViewById(R.id.tv_column_title_list);
    }

    /**
     * Builds one switcher line: full size, 14sp, a single line ellipsized at the end, vertically
     * centred, with 17dp right padding and half of that on the left. For example, at density 3
     * hPadding is 51px, so the left padding is 25px after integer division and the right is 51px.
     */
    @NonNull
    private TextView getTextSwitcherItem() {
        int hPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17,
                getResources().getDisplayMetrics());
        TextView tv = new TextView(getActivity());
        FrameLayout.LayoutParams tvflp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(tvflp);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_deep_text));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setBackgroundResource(R.drawable.bg_item_ripple_white);
        tv.setPadding(hPadding/2, 0, hPadding, 0);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the shown index is inside the current titles list; the click
                // then records the homehorn column id.
                if (switcherAdTitles != null
                        && switcherAdTitles.size() > swithcerIndex) {
                    mDataCountParams.setColumnId(columnMap.get("homehorn"));
                }
            }
        });
        return tv;
    }

    /*数据加载*/
    private void loadDatas() {
        //顶部滚动广告
        getTopImgAdData();
        //排行榜单
        getTopDataForGirdChart();
        //优惠
        getTopDataForGirdPromotion();
        //顶部动画滚动通知
        getTopNewsAdData();
        // Each section request is posted in turn, and their responses are handled independently.
        // The refresh indicator is closed only by the homelist request at the end.
        getTopBuyingData();
        //猜你喜欢
        getTopYouLikeData();
        //目的地
        getTopTargetData();
        //周边城市
        getTopNearbyCityData(true);
        //listview
        getListData();
    }

    /**
     * Cycles news titles every 5 seconds. It does nothing when there are no titles, so a homehorn
     * response or page start without data leaves the switcher idle.
     */
    private void startSwitcherTimer() {
        if (switcherAdTitles == null || switcherAdTitles.size() == 0) return;

        // Cancelling first keeps a single timer, because this method runs on every homehorn
        // response and on every page start.
        cancelSwitcherTimer();//cancel old

        // Created as a daemon timer, so its thread does not keep the process alive.
        switherTimer = new Timer(true);
        // The first tick fires at once and advances the index before showing. For example,
        // starting from 0 with three titles, the switcher shows index 1, then 2, then 0, each 5
        // seconds apart.
        switherTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread. The wrap to 0 keeps the index inside the list; for
                // example, a single title stays at index 0.
                swithcerIndex++;
                if (swithcerIndex >= switcherAdTitles.size())
                    swithcerIndex = 0;
                // Views may only be changed on the main thread, so the text update is posted
                // there. A detached fragment has no activity and skips the tick.
                if (getActivity() != null && uiRunnable != null) {
                    getActivity().runOnUiThread(uiRunnable);
                }
            }
        }, 0L, 5000L);
    }

    private Runnable uiRunnable = new Runnable() {
        @Override
        public void run() {
            // Bounds are checked again because switcherAdTitles may have been replaced by a
            // shorter list between the tick and this run.
            if (adTextSwitcher != null
                    && swithcerIndex >= 0
                    && swithcerIndex < switcherAdTitles.size())
                adTextSwitcher.setText(switcherAdTitles.get(swithcerIndex).getName());
        }
    };

    /**
     * Stops and drops the timer; with no timer set, the call does nothing.
     */
    private void cancelSwitcherTimer() {
        if (switherTimer != null) {
            switherTimer.cancel();
            switherTimer = null;
        }
    }

    /*顶部滚动图片广告*/
    private void getTopImgAdData() {

        // Banner section. A non-zero response code returns without touching the section, while a
        // failed request hides it through the error listener in getColumnDetail.
        getColumnDetail("topadvert", new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() != 0) return;

                try {
                    // The finally block releases the lock whether the parse and view updates
                    // finish or throw; any exception is only passed to printException.
                    lock.lock();

                    // fastjson maps the body onto ColumnBean; a malformed body throws and is
                    // caught below.
                    ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
                    // Records this column's cataID under the type the server returned, for later
                    // clicks.
                    columnMap.put(columnData.getType(), columnData.getCataID());

                    List<ConditonSearchResult> tempDatas = filterColumnDataSources(columnData.getData());
                    if (tempDatas != null && tempDatas.size() > 0) {
                        topScrollImgsLayout.setVisibility(View.VISIBLE);

                        // A new adapter is built for each response rather than updating the old
                        // one. The indicator is then rebound and told that the page count changed.
                        topImgAdapter = new HomePageTopImgAdapter(getActivity(), tempDatas);
                        adViewPager.setAdapter(topImgAdapter);
                        pageIndicator.setViewPager(adViewPager);
                        pageIndicator.notifyDataSetChanged();

                        topImgAdapter.setItemOnClickListener(new HomePageTopImgAdapter.HomeTopAdItemOnClickListener() {
                            /*banner点击事件*/
                            @Override
                            public void topAdItemOnClick(View itemView, int position, Object itemObj) {
                                // Only non-null items record the topadvert column id.
                                if (itemObj != null) {
                                    mDataCountParams.setColumnId(columnMap.get("topadvert"));
                                }
                            }
                        });
                    } else {
                        topScrollImgsLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    printException(e);
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    /*排行榜单*/
    private void getTopDataForGirdChart() {
        getColumnDetail("homechart", new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() != 0) return;

                try {
                    lock.lock();

                    ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
                    columnMap.put(columnData.getType(), columnData.getCataID());

                    List<ConditonSearchResult> tempDatas = filterColumnDataSources(columnData.getData());
                    // Needs at least one item. The indicator dots appear only when the adapter
                    // reports more than one page.
                    if (tempDatas != null && tempDatas.size() > 0) {
                        HomePageTopChartPageAdapter chartPageAdapter = new HomePageTopChartPageAdapter(getActivity(), tempDatas);
                        topChartViewPager.setAdapter(chartPageAdapter);
                        chartPagerIndicator.setViewPager(topChartViewPager);

                        topChartsLayout.setVisibility(View.VISIBLE);
                        if (chartPageAdapter.pageCount > 1) {
                            chartPagerIndicator.setVisibility(View.VISIBLE);
                        } else {
                            chartPagerIndicator.setVisibility(View.GONE);
                        }

                        ViewGroup.LayoutParams llp = topChartViewPager.getLayoutParams();
                        // The pager gets an explicit height of one item height per row, e.g.
                        // itemHeight 200 and rowCount 2 give 400, because a ViewPager does not
                        // measure its height from its pages.
                        llp.height = chartPageAdapter.itemHeight * chartPageAdapter.rowCount;
                        topChartViewPager.setLayoutParams(llp);

                        chartPageAdapter.setChartItemOnClickListener(new HomePageTopChartPageAdapter.ChartItemOnClickListener() {
                            @Override
                            public void itemOnClick(View itemView, int position, Object itemObj) {
                                if (itemObj != null) {
                                    // The click plays the zoom animation first and records the
                                    // homechart column id only when the animation ends.
                                    viewClickZoomAnim(itemView, new AnimatorEndListener() {
                                        @Override
                                        public void onAnimationEnd() {
                                            mDataCountParams.setColumnId(columnMap.get("homechart"));
                                        }
                                    });

                                }
                            }
                        });
                    } else {
                        topChartsLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    printException(e);
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    /*当前优惠*/
    private void getTopDataForGirdPromotion() {
        getColumnDetail("homepromotion", new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() != 0) return;

                try {
                    lock.lock();

                    ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
                    columnMap.put(columnData.getType(), columnData.getCataID());

                    List<ConditonSearchResult> tempDatas = filterColumnDataSources(columnData.getData());
                    // The promotion grid needs at least two items; for example, a single item
                    // hides the whole grid.
                    if (tempDatas != null && tempDatas.size() >= 2) {
                        chartImgAdapter = new HomePageTopPromotionAdapter(getActivity(), tempDatas);
                        topGridViewPromotion.setAdapter(chartImgAdapter);
                        topGridViewPromotion.setOnItemClickListener(new HomeListOnItemClickListener(R.id.gridview_home_top_promotion, tempDatas));
                        topGridViewPromotion.setVisibility(View.VISIBLE);
                    } else {
                        topGridViewPromotion.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    printException(e);
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    /*动画滚动广告*/
    private void getTopNewsAdData() {

        // News line section: stores the filtered titles for the switcher and starts the timer when
        // there are any.
        getColumnDetail("homehorn", new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() != 0) return;
                try {
                    lock.lock();

                    ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
                    columnMap.put(columnData.getType(), columnData.getCataID());

                    // Replaces the shared list read by the timer. The timer keeps its current
                    // index, which uiRunnable checks against the new size.
                    switcherAdTitles = filterColumnDataSources(columnData.getData());

                    // Becomes the promotion grid's bottom padding: 0 when the news line is shown,
                    // home_header_grid_space when it is hidden.
                    int topPadding = 0;
                    if (switcherAdTitles != null && switcherAdTitles.size() > 0) {
                        topNewsAdLayout.setVisibility(View.VISIBLE);
                        startSwitcherTimer();
                    } else {
                        topNewsAdLayout.setVisibility(View.GONE);
                        topPadding = getResources().getDimensionPixelSize(R.dimen.home_header_grid_space);
                    }
                    topGridViewPromotion.setPadding(topGridViewPromotion.getPaddingLeft(),
                            topGridViewPromotion.getPaddingTop(),
                            topGridViewPromotion.getPaddingRight(),
                            topPadding);
                } catch (Exception e) {
                    printException(e);
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    /*疯抢*/
    private void getTopBuyingData() {
        // Buying section, which also sets its column title from cataName.
        getColumnDetail("panicbuying", new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() != 0) return;
                try {
                    lock.lock();

                    ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
                    columnMap.put(columnData.getType(), columnData.getCataID());

                    // An empty cataName hides the title instead of showing blank text.
                    if (TextUtils.isEmpty(columnData.getCataName()))
                        columnTitleBuyingTv.setVisibility(View.GONE);
                    else {
                        columnTitleBuyingTv.setVisibility(View.VISIBLE);
                        columnTitleBuyingTv.setText(columnData.getCataName());
                    }

                    // Filtered with filterDataSources and the arguments 1, 2 and 12, instead of
                    // the filterColumnDataSources call the other sections use.
                    List<ConditonSearchResult> tempDatas = filterDataSources(columnData.getData(), 1, 2, 12);
                    if (tempDatas != null && tempDatas.size() > 0) {
                        topBuyingLayout.setVisibility(View.VISIBLE);
                        // The buying grid passes 0 as the last adapter argument, where the
                        // recommendation grid below passes 1.
                        buyingAdapter = new HomeTopBuyingAdapter(getActivity(), tempDatas, 0);
                        topBuyingGridView.setAdapter(buyingAdapter);
                        topBuyingGridView.setOnItemClickListener(new HomeListOnItemClickListener(R.id.gridview_home_top_buying, tempDatas));
                    } else {
                        topBuyingLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    printException(e);
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    /*猜你喜欢*/
    private void getTopYouLikeData() {
        getColumnDetail("homeproduct", new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() != 0) return;
                try {
                    lock.lock();

                    ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
                    columnMap.put(columnData.getType(), columnData.getCataID());
                    if (TextUtils.isEmpty(columnData.getCataName()))
                        columnTitleYouLikeTv.setVisibility(View.GONE);
                    else {
                        columnTitleYouLikeTv.setVisibility(View.VISIBLE);
                        columnTitleYouLikeTv.setText(columnData.getCataName());
                    }

                    List<ConditonSearchResult> tempDatas = filterColumnDataSources(columnData.getData());
                    if (tempDatas != null && tempDatas.size() > 0) {
                        topYouLikeLayout.setVisibility(View.VISIBLE);
                        youlikeAdapter = new HomeTopBuyingAdapter(getActivity(), tempDatas, 1);
                        topYouLikeGridView.setAdapter(youlikeAdapter);
                        topYouLikeGridView.setOnItemClickListener(new HomeListOnItemClickListener(R.id.gridview_home_top_youlike, tempDatas));
                    } else {
                        topYouLikeLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    printException(e);
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    /*目的*/
    private void getTopTargetData() {
        getColumnDetail("homedestination", new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() != 0) return;
                try {
                    lock.lock();

                    ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
                    columnMap.put(columnData.getType(), columnData.getCataID());
                    if (TextUtils.isEmpty(columnData.getCataName()))
                        columnTitleTargetTv.setVisibility(View.GONE);
                    else {
                        columnTitleTargetTv.setVisibility(View.VISIBLE);
                        columnTitleTargetTv.setText(columnData.getCataName());
                    }
                    List<ConditonSearchResult> tempDatas = filterColumnDataSources(columnData.getData());
                    // The destination pager needs at least three items, otherwise the whole
                    // section is hidden.
                    if (tempDatas != null && tempDatas.size() >= 3) {
                        topTargetLayout.setVisibility(View.VISIBLE);

                        LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) targetCityViewPager.getLayoutParams();
                        // Height is the screen width minus four gaps, divided by three. For
                        // example, a 1080px screen and a 12px space give (1080 - 48) / 3 = 344px,
                        // with integer division dropping any remainder.
                        lllp.height = (DisplayUtil.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.home_top_target_space) * 4) / 3;
                        targetCityViewPager.setLayoutParams(lllp);

                        targetAdapter = new HomeTopTargetCityAdapter(getActivity(), tempDatas);
                        targetCityViewPager.setAdapter(targetAdapter);

                        // Puts 8dp between pages, converted to pixels for the current display.
                        targetCityViewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                                getResources().getDisplayMetrics()));
                        targetCityIndicator.setViewPager(targetCityViewPager);
                        targetCityIndicator.notifyDataSetChanged();

                        // Clicks inside a page animate first, then record the homedestination
                        // column id.
                        targetAdapter.setInsideItemClickListener(new HomeTopTargetCityAdapter.HomeTargetPageInsideItemClickListener() {
                            @Override
                            public void insideItemOnClick(View view, ConditonSearchResult result) {
                                viewClickZoomAnim(view, new AnimatorEndListener() {
                                    @Override
                                    public void onAnimationEnd() {
                                        mDataCountParams.setColumnId(columnMap.get("homedestination"));
                                    }
                                });
                            }
                        });
                    } else {
                        topTargetLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    printException(e);
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    //region  周边城市TAB事件
    @Subscriber(tag = "around_city_load_success")
    private void getTopNearbyCityData(boolean isSuccess) {
        // Called directly from loadDatas with true, and also as an EventBus subscriber on
        // around_city_load_success. A false flag or a missing tab layout does nothing.
        if (nearbyCityTabLayout == null || !isSuccess) return;

        // Reads the cached nearby city list stored as JSON; an empty or missing value hides the
        // tabs.
        String aroundCityStr = sp.getString("aroundcitylist","");
        if (TextUtils.isEmpty(aroundCityStr)) {
            nearbyCityTabLayout.setVisibility(View.GONE);
        } else {
            final List<AroundCity> aroundCityList = JSON.parseArray(aroundCityStr, AroundCity.class);
            // At least five cities are required, and only the first five become tabs. For example,
            // seven cities give five tabs, and four cities hide the row.
            if (aroundCityList != null && aroundCityList.size() >= 5) {
                nearbyCityTabLayout.setVisibility(View.VISIBLE);

                // Old tabs are removed so that repeated loads do not append duplicates.
                if (nearbyCityTabLayout.getTabCount() > 0)
                    nearbyCityTabLayout.removeAllTabs();

                TextView tv;
                for (int i = 0; i < 5; i++) {
                    tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_hometop_city_item, nearbyCityTabLayout, false)
                            .findViewById(R.id.tv_item_title);
                    tv.setText(aroundCityList.get(i).getFdName());
                    // Tabs are added unselected, so no tab is selected at first and the first tap
                    // fires onTabSelected.
                    nearbyCityTabLayout.addTab(nearbyCityTabLayout.newTab().setCustomView(tv), false);
                }

                // Replaces any earlier listener, so the captured list is always the one these tabs
                // were built from.
                nearbyCityTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        aroundCityClickEvent(tab,aroundCityList);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {}

                    // A repeated tap on the same tab opens the city again, since reselection does
                    // not call onTabSelected.
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        aroundCityClickEvent(tab,aroundCityList);
                    }
                });
            } else {
                nearbyCityTabLayout.setVisibility(View.GONE);
            }
        }
    }
    //endregion

    private void getListData() {

        // Main list section. Every path through this handler ends the refresh, including a
        // non-zero code.
        getColumnDetail("homelist", new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() != 0) {
                    refreshLayout.finishRefreshWithAnimEnd();
                    return;
                }

                try {
                    lock.lock();

                    ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
                    columnMap.put(columnData.getType(), columnData.getCataID());

                    if (TextUtils.isEmpty(columnData.getCataName()))
                        columnTitleListTv.setVisibility(View.GONE);
                    else {
                        columnTitleListTv.setVisibility(View.VISIBLE);
                        columnTitleListTv.setText(columnData.getCataName());
                    }

                    List<ConditonSearchResult> tempDatas = filterColumnDataSources(columnData.getData());
                    if (tempDatas != null && tempDatas.size() > 0) {
                        // The click listener below is rebuilt with the new list so that its
                        // positions match the adapter's data.
                        homeListAdapter.setDatas(tempDatas);
                        //listview item click 设置监听事件
                        mListView.setOnItemClickListener(new HomeListOnItemClickListener(R.id.listview_home, tempDatas));
                    } else {
                        // An empty result clears rows left from an earlier load and hides the list
                        // title.
                        homeListAdapter.clearData();
                        columnTitleListTv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    printException(e);
                } finally {
                    // Ends the refresh before releasing the lock, also when parsing fails.
                    refreshLayout.finishRefreshWithAnimEnd();
                    lock.unlock();
                }
            }
        });
    }

    /*栏目数据源获取接口*/
    private void getColumnDetail(final String type, HttpResponse.Listener listener) {
        // Builds the shared request for one column type; the identity it sends depends on login
        // state.
        Map<String, Object> params = new HashMap<>();
        // With a stored user id, the request sends userType 0 and that id; otherwise it sends
        // userType 1 and the device id.
        if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
            params.put("userType", 0);
            params.put("value", sp.getString("user_id", null));
        } else {
            params.put("userType", 1);
            params.put("value", app.deviceId);
        }
        // Location and the stored city id go with every request; a missing city id is sent as -1.
        params.put("longitude", App.getLongitude());
        params.put("latitude", App.getLatitude());
        params.put("cityID", sp.getInt("city_id", -1));
        params.put("channel",channelStr);
        params.put("type", type);

        // A failed request hides the section matching the requested type; a type not listed in the
        // switch is left as it is.
        post(appChannel.GetColumnDetail2016, params, listener, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                switch (type) {
                    case "topadvert":
                        topScrollImgsLayout.setVisibility(View.GONE);
                        break;
                    case "homechart":
                        topChartsLayout.setVisibility(View.GONE);
                        break;
                    case "homepromotion":
                        topGridViewPromotion.setVisibility(View.GONE);
                        break;
                    case "homehorn":
                        topNewsAdLayout.setVisibility(View.GONE);
                        break;
                    case "panicbuying":
                        topBuyingLayout.setVisibility(View.GONE);
                        break;
                    case "homedestination":
                        topTargetLayout.setVisibility(View.GONE);
                        break;
                    case "homeproduct":
                        topYouLikeLayout.setVisibility(View.GONE);
                        break;
                    // For the main list, a failure must also end the refresh, since the success
                    // handler never runs.
                    case "homelist":
                        columnTitleListTv.setVisibility(View.GONE);
                        refreshLayout.finishRefreshWithAnimEnd();
                        break;
                }
            }
        });
    }

    //region [监听 控件]

    private void sendMarkActivityPost(final int activityId, final boolean isMarked, final int position) {
        // Without a stored user id, the user is sent to login instead of the request being sent.
        if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
            //判断用户登录是否成功
            showProgressDialog("正在处理...");
            // The activity request sends the activity id together with the device id.
            Map<String, Object> params = new HashMap<>();
            params.put("activityID", activityId);
            params.put("IMEI", app.deviceId);

            post(CityActivity.SetCityActivityCollection_1_2, params,
                    new HttpResponse.Listener() {
                        @Override
                        public void onResponse(ResponseBean response) {
                            hideProgressDialog();
                            // Only a zero code updates the row; any other code just closes the
                            // progress dialog.
                            if (response.getHead().getCode() == 0) {
                                ActivityCollection actColl = JSON.parseObject(response.getBody(), ActivityCollection.class);
                                // The row's mark state follows ifColl from the server, and the
                                // badge event is posted only when the activity ends up collected.
                                homeListAdapter.updateMarkState(position, actColl.isIfColl());
                                //发送消息到消息中心
                                if (actColl.isIfColl())
                                    EventBus.getDefault().post(true, "com.torverex.zhoubianyou.action.BADGE_COLLECTION");
                            }
                        }
                    }
                    , new HttpResponse.ErrorListener() {
                        @Override
                        public void onErrorResponse(Exception error) {
                            hideProgressDialog();
                            // isMarked is the state before the tap, so it picks the message: a
                            // failed uncollect when the item was marked, a failed collect
                            // otherwise.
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
     * Same login check and dialog flow as sendMarkActivityPost, but for a zone id and without the
     * device id.
     */
    private void sendMarkSpotAndHotelPost(final int zoneId, final boolean isMarked, final int position) {
        if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
            //判断用户登录是否成功
            showProgressDialog("正在处理...");
            Map<String, Object> params = new HashMap<>();
            params.put("zoneID", zoneId);

            post(CityActivity.SetZoneCollection, params,
                    new HttpResponse.Listener() {
                        @Override
                        public void onResponse(ResponseBean response) {
                            hideProgressDialog();
                            if (response.getHead().getCode() == 0) {
                                ZoneBean zoneBean = JSON.parseObject(response.getBody(), ZoneBean.class);
                                // An ifColl of 1 marks the row and posts the badge event; any
                                // other value unmarks it.
                                if (zoneBean.getIfColl() == 1) {
                                    //收藏成功
                                    homeListAdapter.updateMarkState(position, true);
                                    //发送消息到消息中心
                                    EventBus.getDefault().post(true, "com.torverex.zhoubianyou.action.BADGE_COLLECTION");
                                } else {
                                    //取消成功
                                    homeListAdapter.updateMarkState(position, false);
                                }
                            }
                        }
                    }
                    , new HttpResponse.ErrorListener() {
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
     * Routes a list collect tap by item type: 1 and 2 go to zone collection, 3 to activity
     * collection, and other types do nothing.
     */
    @Override
    public void onItemClickForCollect(int itemType, int itemId, boolean isMraked, int position) {
        switch (itemType) {
            case 1://景点
            case 2://酒店
                sendMarkSpotAndHotelPost(itemId, isMraked, position);
                break;
            case 3://活动
                sendMarkActivityPost(itemId, isMraked, position);
                break;
        }
    }

    // endregion

    // region [下拉刷新]
    @Override
    public void onRefresh() {
        // Each pull or startRefreshWithCallBack reloads every section.
        loadDatas();
    }
    // endregion

    //region [监听 选择城市]
    @Subscriber(tag = "selectcity_changedevent")
    protected void selectCityChanged(AllCityBean city) {
        // EventBus handler for selectcity_changedevent; a null city is ignored.
        if (city != null) {
            setCityName(city.getFdName());
            //清空之前的 数据
            cleanAllData();
            // Scrolls back to the top before the reload, so the new city's header is in view.
            mListView.setSelection(0);
            // While a refresh is already running, the sections are reloaded directly. Otherwise,
            // starting a refresh leads to onRefresh, which loads them.
            if (refreshLayout.isRefreshing())
                loadDatas();
            else
                refreshLayout.startRefreshWithCallBack();
        }
    }

    /**
     * Empties the adapters created so far; adapters still null because their section never loaded
     * are skipped.
     */
    private void cleanAllData() {
        if (chartImgAdapter != null) chartImgAdapter.clearData();
        if (buyingAdapter != null) buyingAdapter.clearData();
        if (youlikeAdapter != null) youlikeAdapter.clearData();
        if (targetAdapter != null) targetAdapter.clearData();
        if (homeListAdapter != null) homeListAdapter.clearData();
    }
    //endregion

    /*周边城市内容*/
    private void aroundCityClickEvent(TabLayout.Tab tab, List<AroundCity> aroundCityList) {
        // The tab position indexes the same list the tabs were built from, and only five tabs
        // exist, so positions 0 to 4 are in range.
        AroundCity city = aroundCityList.get(tab.getPosition());
        // Opens the discover screen with the chosen city's around-city id and name.
        Intent intent = new Intent(getActivity(), DiscoverRecommendActivity.class);
        intent.putExtra("discoverrecommend_selectcityid", city.getFdAroundCityID());
        intent.putExtra("discoverrecommend_selectcityname", city.getFdName());
        getActivity().startActivity(intent);
    }
    // endregion

    @Override
    public void onClick(View v) {
    }

    /**
     * Besides the base handling, an error routed here also ends the refresh so that the indicator
     * does not keep running.
     */
    @Override
    public void onErrorResponse(Exception err) {
        super.onErrorResponse(err);
        if (refreshLayout != null)
            refreshLayout.finishRefreshWithAnimEnd();
    }

    /**
     * Item click handler for the main list and for the promotion, buying and recommendation grids.
     * abslistResId picks the branch, and datas is the list the view was filled from.
     */
    class HomeListOnItemClickListener implements AdapterView.OnItemClickListener {

        private int abslistResId;
        private List<ConditonSearchResult> datas;

        public HomeListOnItemClickListener(int abslistResId, List<ConditonSearchResult> datas) {
            this.abslistResId = abslistResId;
            this.datas = datas;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (abslistResId) {
                // The main list branch subtracts one for the header and records the homelist
                // column id.
                case R.id.listview_home://列表内容区
                    // header view takes position 0
                    ConditonSearchResult result = datas.get(position - 1);

                    mDataCountParams.setColumnId(columnMap.get("homelist"));
                    break;

                // Promotion items animate first and record the column id when the animation ends.
                case R.id.gridview_home_top_promotion://当前优惠
                    viewClickZoomAnim(view, new AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            mDataCountParams.setColumnId(columnMap.get("homepromotion"));
                        }
                    });
                    break;

                // Grid positions map straight to data, since the grids have no header.
                case R.id.gridview_home_top_buying://crazy buy
                    mDataCountParams.setColumnId(columnMap.get("panicbuying"));
                    result = datas.get(position);
                    break;

                case R.id.gridview_home_top_youlike://猜你喜欢
                    mDataCountParams.setColumnId(columnMap.get("homeproduct"));
                    result = datas.get(position);
                    break;
            }
        }
    }

    /*按钮点击动画*/
    private void viewClickZoomAnim(final View v, final AnimatorEndListener endListener) {
        // Shrinks the view to 90% over 80ms, then restores full size over 40ms, and calls
        // endListener once the second step ends.
        v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        v.animate().scaleX(1f).scaleY(1f).setDuration(40).setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // A ViewPropertyAnimator keeps its listener for later
                                        // animations on the same view, so it is cleared here to
                                        // stop this end callback from firing again on the next
                                        // animation.
                                        v.animate().setListener(null);
                                        if (endListener != null) endListener.onAnimationEnd();
                                    }
                                })
                                .start();
                    }
                }).start();
    }

    /**
     * Page visibility drives analytics and the news timer; calls that arrive before onCreate are
     * ignored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated) {
            if (isVisibleToUser) {
                mobclickPageStart();
            } else {
                mobclickPageEnd();
            }
        }
    }

    /**
     * Starts page tracking and resumes the news cycle when the tab becomes visible.
     */
    @Override
    public void mobclickPageStart() {
        super.mobclickPageStart();
        AnalysisUtil.getInstance().onPageStart(getActivity(), "Tab:HomePageFragment");
        //顶部新闻切换 继续切换
        startSwitcherTimer();
    }

    /**
     * Ends page tracking and stops the news timer while the tab is hidden.
     */
    @Override
    public void mobclickPageEnd() {
        super.mobclickPageEnd();
        AnalysisUtil.getInstance().onPageEnd(getActivity(), "Tab:HomePageFragment");
        //顶部新闻切换 取消
        cancelSwitcherTimer();
    }
    // endregion

    // region 栏目标题
    private TextView columnTitleBuyingTv; //丰富玩法栏目标题
    /**
     * Column title views set up in initViews and updated by the buying, destination,
     * recommendation and list responses.
     */
    private TextView columnTitleTargetTv; //热门目的地栏目标题
    private TextView columnTitleYouLikeTv;//为你推荐栏目标题
    private TextView columnTitleListTv; //listview栏目标题
    // endregion

}
