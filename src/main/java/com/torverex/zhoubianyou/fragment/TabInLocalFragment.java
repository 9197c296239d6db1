/*
 * Runs a local city home page: header with cover, weather and city name, five chart shortcuts, up
 * to three newest activities, and horizontal spot-ranking and nearby-city lists. Set-up and the
 * first load happen once, after onCreate and onCreateView have both run and the tab is visible or
 * the page was opened in back-button mode. After a short delay, six independent requests for
 * currentCity fill or hide their sections. Scrolling fades a shade over the header, moves the
 * header at half speed and fades in the action bar. City-change events replace currentCity and
 * reload, while clicks and pulls open other screens with that city.
 */
package com.torverex.zhoubianyou.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.ArroundCityActivity;
import com.torverex.zhoubianyou.activity.ChannelActListActivity;
import com.torverex.zhoubianyou.activity.ChannelHotelListActivity;
import com.torverex.zhoubianyou.activity.ChannelSpotListActivity;
import com.torverex.zhoubianyou.activity.ChannelTuanListActivity;
import com.torverex.zhoubianyou.adapter.InlocalSpotRankingAdapter;
import com.torverex.zhoubianyou.adapter.InlocalTargetAdapter;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;
import com.torverex.zhoubianyou.entity.AllCityBean;
import com.torverex.zhoubianyou.entity.AroundCity;
import com.torverex.zhoubianyou.entity.ChannelParameter;
import com.torverex.zhoubianyou.entity.CityInfo;
import com.torverex.zhoubianyou.entity.CityParameter;
import com.torverex.zhoubianyou.entity.CityWeatherBean;
import com.torverex.zhoubianyou.entity.ColumnBean;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.interfaces.RecycleViewOnItemClickListener;
import com.torverex.zhoubianyou.url.appChannel;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.url.search;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.widget.HorizontalPullLayout;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * The fragment is its own scroll, pull-more and click listener. onPullRight and onClick dispatch
 * on the view id, so a new view registered with this listener needs a matching case there. Every
 * request and every opened screen reads currentCity, and a null city is sent as ID -1.
 */
public class TabInLocalFragment extends BaseFragment implements
        NestedScrollView.OnScrollChangeListener,
        HorizontalPullLayout.OnPullMoreListener, View.OnClickListener {
    /**
     * Sent as the "channel" parameter of every getColumnDetail request.
     */
    private static final String channelStr = "local";
    /**
     * Fraction of the scroll distance applied to the header background's translation in
     * onScrollChange: scrolling 200 px shifts it 100 px, so the header moves at half the content
     * speed.
     */
    private static final float parallax = 0.5f;
    @BindView(R.id.actionbar_layout)
    RelativeLayout mActionbar;
    @BindView(R.id.actionbar_right)
    IconTextView mActionbarRight;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.rv_spot_ranking_title)
    RecyclerView mRvSpotRankingContent;
    @BindView(R.id.rv_nearby_target_content)
    RecyclerView mRvNearbyTargetContent;
    @BindView(R.id.itv_header_weather)
    IconTextView mItvHeaderWeather;
    @BindView(R.id.tv_header_city_name)
    TextView mTvHeaderCityName;
    @BindView(R.id.ll_header_switchcity)
    LinearLayout mLlHeaderSwitchcity;
    @BindView(R.id.rl_header_bg)
    RelativeLayout mRlHeaderBg;
    @BindView(R.id.tv_spot_ranking_title)
    TextView mTvSpotRankingTitle;
    @BindView(R.id.tv_nearby_target_title)
    TextView mTvNearbyTargetTitle;
    @BindView(R.id.view_header_shade)
    View mHeaderShadeView;
    @BindView(R.id.actionbar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_header_search_title)
    TextView mTvSearchTitle;
    @BindView(R.id.tv_new_activity_more)
    TextView mTvNewActivityMore;
    @BindView(R.id.tv_chart_spot_title)
    TextView mTvChartSpotTitle;
    @BindView(R.id.tv_chart_hotel_title)
    TextView mTvChartHotelTitle;
    @BindView(R.id.tv_chart_group_title)
    TextView mTvChartGroupTitle;
    @BindView(R.id.tv_chart_inn_title)
    TextView mTvChartInnTitle;
    @BindView(R.id.tv_chart_activity_title)
    TextView mTvChartActivityTitle;
    @BindView(R.id.ll_inlocal_new_activity)
    LinearLayout mLlInlocalNewActivity;
    @BindView(R.id.ll_inlocal_sopt_ranking)
    LinearLayout mLlInlocalSoptRanking;
    @BindView(R.id.ll_inlocal_nearby_target)
    LinearLayout mLlInlocalNearbyTarget;
    @BindView(R.id.iv_chart_spot_icon)
    ImageView mIvChartSpotIcon;
    @BindView(R.id.iv_chart_hotel_icon)
    ImageView mIvChartHotelIcon;
    @BindView(R.id.iv_chart_group_icon)
    ImageView mIvChartGroupIcon;
    @BindView(R.id.iv_chart_inn_icon)
    ImageView mIvChartInnIcon;
    @BindView(R.id.iv_chart_activity_icon)
    ImageView mIvChartActivityIcon;
    @BindView(R.id.ll_chart_spot)
    LinearLayout mLlChartSpot;
    @BindView(R.id.ll_chart_hotel)
    LinearLayout mLlChartHotel;
    @BindView(R.id.ll_chart_group)
    LinearLayout mLlChartGroup;
    @BindView(R.id.ll_chart_inn)
    LinearLayout mLlChartInn;
    @BindView(R.id.ll_chart_activity)
    LinearLayout mLlChartActivity;
    @BindView(R.id.ll_new_activity_content)
    LinearLayout mLlNewActivityContent;
    @BindView(R.id.hpl_spot_ranking_content)
    HorizontalPullLayout mHplSpotRankingContent;
    @BindView(R.id.hpl_nearby_target_content)
    HorizontalPullLayout mHplNearbyTargetContent;
    @BindView(R.id.tv_inlocal_find_nearby_title)
    TextView mFindNearbyTitle;
    @BindView(R.id.rl_inlocal_find_arround)
    RelativeLayout mFindArroundLayout;
    @BindView(R.id.ll_header_search)
    LinearLayout mSearchLayout;
    @BindView(R.id.actionbar_toplayout)
    View actionbarTopLayout;
    @BindView(R.id.iv_header_cover)
    ImageView mIvHeaderCover;
    @BindView(R.id.actionbar_back)
    IconTextView mItvBack;
    @BindView(R.id.itv_back_white)
    IconTextView mItvBackWhite;
    @BindView(R.id.ll_actionbar_switchcity)
    LinearLayout mLlActionbarSwitchcity;
    /**
     * City the page shows and requests data for. A null value is sent as ID -1, and cityChanged
     * replaces it on each city event.
     */
    private CityParameter currentCity;
    /**
     * When true (set by getCanBackInstance), initViews runs without a visibility hint, the back
     * arrows are shown and both city switchers are disabled.
     */
    private boolean canBack;
    /**
     * Set by cityChanged from a comparison with the stored city_ValidColumnID, and passed on to
     * the nearby map in onClick.
     */
    private boolean isLocationCity;
    private InlocalTargetAdapter mNearbyTargetAdapter;
    private InlocalSpotRankingAdapter mSpotRankingAdapter;
    /**
     * isCreated and isCreatedView record that onCreate and onCreateView have run. initViews needs
     * both and isLoad false, so set-up and the first load happen at most once.
     */
    private boolean isCreated = false;
    /**
     * Pixel sizes set in initViews and read by onScrollChange. The scroll listener is registered
     * only after they are computed, so the divisions there never see 0 from an unset field.
     */
    private int headerHeight;
    private int startAlphaHeight;
    private int actionBarHeight;
    private boolean isCreatedView = false;
    /**
     * isLoad turns true when initViews finishes set-up, and cityChanged reloads only after that.
     * isUserVisible holds the last visibility hint received after onCreate.
     */
    private boolean isLoad = false;
    private boolean isUserVisible = false;
    /**
     * Passed to setStatusBarBackground in initActionBar. setStatusBar must be called before
     * initViews runs for it to have any effect.
     */
    private boolean isSetStatusBar = false;

    /**
     * Builds a standalone page for one city with canBack on, so initViews runs from init without a
     * visibility hint and the page shows back buttons instead of the city switcher.
     */
    public static TabInLocalFragment getCanBackInstance(CityParameter currentCity) {
        TabInLocalFragment inLocalFragment = new TabInLocalFragment();
        inLocalFragment.setCurrentCity(currentCity);
        inLocalFragment.setCanBack(true);
        return inLocalFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One of the gates checked by initViews and by setUserVisibleHint.
        isCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isCreatedView = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_inlocal;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Shows placeholder city name and weather text and the loading overlay, then tries
        // initViews. If the gate there is not met yet, the placeholders stay until a later
        // setUserVisibleHint(true) passes it.
        super.init(savedInstanceState);
        setCityName("N/A");
        mItvHeaderWeather.setText("N/A℃~N/A℃");
        showLoadingLayout();
        initViews();
    }

    private void initViews() {
        // A call that fails either test does nothing and waits for the next call from
        // setUserVisibleHint. Once isLoad is set, later calls are no-ops.
        if (isCreated && isCreatedView && !isLoad) {
            if (isUserVisible || canBack) {
                headerHeight = getResources().getDimensionPixelSize(R.dimen.inlocal_header_height);
                // Adds app.statusHeight to the action bar dimension, and onScrollChange uses the
                // sum as the length of the action bar fade.
                actionBarHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height) + app.statusHeight;
                // Scroll offset where the action bar starts fading in. With headerHeight 600 and
                // actionBarHeight 200, the fade runs from scroll 400 to 600, so it is complete
                // when the header has scrolled fully off.
                startAlphaHeight = headerHeight - actionBarHeight;

                initActionBar();
                mScrollView.setOnScrollChangeListener(this);
                // Action bar, its top strip and the header shade start fully transparent, and only
                // onScrollChange raises their alpha.
                ViewCompat.setAlpha(mActionbar, 0);
                ViewCompat.setAlpha(actionbarTopLayout, 0);
                ViewCompat.setAlpha(mHeaderShadeView, 0);

                // 80 dp of bottom padding for both pull footers, converted to pixels for the
                // current screen density.
                int paddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                        getContext().getResources().getDisplayMetrics());
                LinearLayoutManager rankingLayoutManager = new LinearLayoutManager(getActivity());
                rankingLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRvSpotRankingContent.setLayoutManager(rankingLayoutManager);
                mSpotRankingAdapter = new InlocalSpotRankingAdapter(getActivity());
                mRvSpotRankingContent.setAdapter(mSpotRankingAdapter);
                // Both lists use the same 12 dp spacing, and each gets its own decoration
                // instance.
                mRvSpotRankingContent.addItemDecoration(new SpaceItemDecoration(12));
                mRvSpotRankingContent.setOverScrollMode(View.OVER_SCROLL_NEVER);
                // Pulling either list past its end calls onPullRight, which tells the two layouts
                // apart by view id.
                mHplSpotRankingContent.setPullMoreListener(this);
                mHplSpotRankingContent.setFooterViewPadding(0, 0, 0, paddingBottom);

                LinearLayoutManager targetLayoutManager = new LinearLayoutManager(getActivity());
                targetLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRvNearbyTargetContent.setLayoutManager(targetLayoutManager);
                mNearbyTargetAdapter = new InlocalTargetAdapter(getActivity());
                mRvNearbyTargetContent.setAdapter(mNearbyTargetAdapter);
                mRvNearbyTargetContent.addItemDecoration(new SpaceItemDecoration(12));
                mRvNearbyTargetContent.setOverScrollMode(View.OVER_SCROLL_NEVER);
                mHplNearbyTargetContent.setPullMoreListener(this);
                mHplNearbyTargetContent.setFooterViewPadding(0, 0, 0, paddingBottom);

                mLlChartSpot.setOnClickListener(this);
                mLlChartHotel.setOnClickListener(this);
                mLlChartGroup.setOnClickListener(this);
                mLlChartInn.setOnClickListener(this);
                mLlChartActivity.setOnClickListener(this);
                mFindArroundLayout.setOnClickListener(this);
                mTvNewActivityMore.setOnClickListener(this);
                mSearchLayout.setOnClickListener(this);
                mActionbarRight.setOnClickListener(this);
                mLlHeaderSwitchcity.setOnClickListener(this);
                mLlActionbarSwitchcity.setOnClickListener(this);

                // Standalone mode: the back arrows are shown and routed to onClick, and both city
                // switchers are disabled with their down arrows hidden. The city name comes
                // straight from currentCity. The map entry gets the same title cityChanged uses
                // for a city that is not the stored location city.
                if (canBack) {
                    mScrollView.setPadding(0,0,0,0);
                    mItvBack.setVisibility(View.VISIBLE);
                    mItvBack.setOnClickListener(this);
                    mItvBackWhite.setVisibility(View.VISIBLE);
                    mItvBackWhite.setOnClickListener(this);

                    mLlHeaderSwitchcity.setEnabled(false);
                    mLlActionbarSwitchcity.setEnabled(false);
                    ButterKnife.findById(fragmentView, R.id.actionbar_title_arrowdown).setVisibility(View.GONE);
                    ButterKnife.findById(fragmentView, R.id.tv_header_city_name_arrowdown).setVisibility(View.GONE);
                    if (currentCity != null) {
                        setCityName(currentCity.getCityName());
                    }
                    mFindNearbyTitle.setText("当地地图");
                }

                // The first load runs 100 ms later. isLoad is already true by then, so a city
                // event arriving in between triggers its own loadDatas as well as this one.
                mLlNewActivityContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadDatas();
                    }
                }, 100);

                isLoad = true;
            }
        }
    }

    private void initActionBar() {
        // 设置沉浸式状态栏
        setStatusBarBackground(actionbarTopLayout, isSetStatusBar);
    }

    /**
     * Resets the page and both lists to their start, shows the loading overlay and fires six
     * independent requests for currentCity. Responses can arrive in any order, and only the
     * newest-activity request hides the overlay, on success or on error.
     */
    private void loadDatas() {
        if (currentCity == null) {

        }

        if (mScrollView != null) {
            mScrollView.smoothScrollTo(0, 0);
        }

        if (mRvSpotRankingContent != null) {
            mRvSpotRankingContent.smoothScrollToPosition(0);
        }

        if (mRvNearbyTargetContent != null) {
            mRvNearbyTargetContent.smoothScrollToPosition(0);
        }

        showLoadingLayout();
        getCityInfo();
        getWeatherData();
        getChartData();
        getNewestActData();
        getSpotRankingData();
        getArroundCityData();
    }

    /**
     * Loads the header cover from the destination record. A non-zero code, a null record or an
     * empty picture URL leaves the current cover in place, and no error listener is passed.
     */
    private void getCityInfo() {
        Map<String, Object> reqParams = new HashMap<>();
        // -1 stands for no city, as in every other request built here.
        reqParams.put("columnID", currentCity == null ? -1 : currentCity.getCityId());
        post(destination.GetDestination, reqParams, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    CityInfo cityInfo = JSON.parseObject(response.getBody(), CityInfo.class);
                    if (cityInfo != null && !TextUtils.isEmpty(cityInfo.getPictureUrl())) {
                        PicassoImageUtil.loadImage(getActivity(), cityInfo.getPictureUrl(),
                                R.drawable.loading_square_big, mIvHeaderCover);
                    }
                }
            }
        });
    }

    /**
     * Success hands the parsed bean to showWeather, while a non-zero code or a network error hides
     * the weather view.
     */
    private void getWeatherData() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("columnID", currentCity == null ? -1 : currentCity.getCityId());
        post(destination.GetDestinationWeather, reqParams,
                new HttpResponse.Listener() {
                    @Override
                    public void onResponse(ResponseBean response) {
                        if (response.getHead().getCode() == 0) {
                            CityWeatherBean weatherBean = JSON.parseObject(response.getBody(), CityWeatherBean.class);
                            showWeather(weatherBean);
                        } else {
                            mItvHeaderWeather.setVisibility(View.INVISIBLE);
                        }
                    }
                },
                new HttpResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(Exception error) {
                        mItvHeaderWeather.setVisibility(View.INVISIBLE);
                    }
                }
        );

    }

    /**
     * Picks the day or night description by whether the device clock is before noon, and maps it
     * to an icon string. It shows "icon low℃~high℃" only when both temperatures are non-empty. A
     * null bean leaves the view as it was.
     */
    private void showWeather(CityWeatherBean weatherBean) {
        if (weatherBean != null) {
            String weather;
            if (new GregorianCalendar().get(Calendar.AM_PM) == Calendar.AM) {
                weather = weatherBean.getDayWeather();
            } else {
                weather = weatherBean.getNightWeather();
            }

            String iconStr = "";
            // Keywords are tested in order and the first match wins. A description containing both
            // the ic_weather_snow and the ic_weather_rain keyword gets the snow icon. An unmatched
            // description is shown as text in the icon's place, and an empty one leaves that part
            // blank.
            if (!TextUtils.isEmpty(weather)) {
                if (weather.contains("晴")) {
                    iconStr = getResources().getString(R.string.ic_weather_sunny);
                } else if (weather.contains("多云")) {
                    iconStr = getResources().getString(R.string.ic_weather_cloudy);
                } else if (weather.contains("阴")) {
                    iconStr = getResources().getString(R.string.ic_weather_overcast);
                } else if (weather.contains("雪")) {
                    iconStr = getResources().getString(R.string.ic_weather_snow);
                } else if (weather.contains("雨")) {
                    iconStr = getResources().getString(R.string.ic_weather_rain);
                } else {
                    iconStr = weather;
                }
            }

            if (!TextUtils.isEmpty(weatherBean.getLowTemperature())
                    && !TextUtils.isEmpty(weatherBean.getHighTemperature())) {
                mItvHeaderWeather.setVisibility(View.VISIBLE);
                mItvHeaderWeather.setText(String.format(Locale.getDefault(), "%s %s℃~%s℃",
                        iconStr,
                        weatherBean.getLowTemperature(),
                        weatherBean.getHighTemperature()));
            } else {
                mItvHeaderWeather.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 获取当地频道的推荐图表数据
     */
    private void getChartData() {
        // Fills the five chart shortcuts from the "localchart" column by position: result 0 goes
        // to the spot slot, then 1 hotel, 2 group, 3 inn and 4 activity. Results past the fifth
        // are ignored, and slots without a result keep their layout text and icon. Only labels and
        // icons change, since each slot's click target in onClick is fixed.
        getColumnDetail("localchart", new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
                    if (columnData != null) {
                        List<ConditonSearchResult> tempDatas = columnData.getData();
                        if (tempDatas != null && tempDatas.size() > 0) {
                            ConditonSearchResult result;
                            // Icons are requested at 40 dp square in pixels, with each slot's own
                            // drawable as the placeholder.
                            int wh = DisplayUtil.dp2px(40);
                            for (int i = 0; i < tempDatas.size(); i++) {
                                result = tempDatas.get(i);
                                switch (i) {
                                    case 0:
                                        PicassoImageUtil.loadImage(getContext(), result.getPictureUrl(),
                                                R.drawable.ic_inlocal_spot, wh, wh, mIvChartSpotIcon);
                                        mTvChartSpotTitle.setText(result.getName());
                                        break;
                                    case 1:
                                        PicassoImageUtil.loadImage(getContext(), result.getPictureUrl(),
                                                R.drawable.ic_inlocal_hotel, wh, wh, mIvChartHotelIcon);
                                        mTvChartHotelTitle.setText(result.getName());
                                        break;
                                    case 2:
                                        PicassoImageUtil.loadImage(getContext(), result.getPictureUrl(),
                                                R.drawable.ic_inlocal_group, wh, wh, mIvChartGroupIcon);
                                        mTvChartGroupTitle.setText(result.getName());
                                        break;
                                    case 3:
                                        PicassoImageUtil.loadImage(getContext(), result.getPictureUrl(),
                                                R.drawable.ic_inlocal_inn, wh, wh, mIvChartInnIcon);
                                        mTvChartInnTitle.setText(result.getName());
                                        break;
                                    case 4:
                                        PicassoImageUtil.loadImage(getContext(), result.getPictureUrl(),
                                                R.drawable.ic_inlocal_activity, wh, wh, mIvChartActivityIcon);
                                        mTvChartActivityTitle.setText(result.getName());
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void getNewestActData() {
        ConditonSearchParam searchParam = new ConditonSearchParam(App.getLongitude(), App.getLatitude(), "3", currentCity == null ? -1 : currentCity.getCityId());
        searchParam.setCityRange(1);
        searchParam.setSort(1);
        post(search.GetSearchResultByConditon, searchParam.getMap(),
                new HttpResponse.Listener() {
                    @Override
                    public void onResponse(ResponseBean response) {
                        // Hides the loading overlay as soon as this request answers, whatever the
                        // other five requests are doing.
                        hideLoadingLayout();
                        if (response.getHead().getCode() == 0) {
                            List<ConditonSearchResult> list = JSON.parseArray(response.getBody(), ConditonSearchResult.class);

                            // Old rows are removed first, so a reload after a city change replaces
                            // the section instead of appending to it.
                            mLlNewActivityContent.removeAllViews();
                            if (list != null && list.size() != 0) {
                                mLlInlocalNewActivity.setVisibility(View.VISIBLE);
                                ConditonSearchResult result;
                                View actItemView;
                                ActViewHolder actViewHolder;
                                // At most three rows are shown (indices 0 to 2), and the "more"
                                // link appears only above three results. For example, 5 results
                                // give 3 rows plus the link, while 3 results give 3 rows and no
                                // link.
                                for (int i = 0; i < list.size() && i <= 2; i++) {
                                    result = list.get(i);
                                    actItemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_inlocal_new_activity, mLlNewActivityContent, false);
                                    actViewHolder = new ActViewHolder(actItemView);
                                    actViewHolder.mTvItemTitle.setText(result.getName());
                                    // append keeps any text the item layout already puts in the
                                    // address view and adds the address after it.
                                    actViewHolder.mTvItemAddress.append(" 地址:" + result.getAddress());
                                    PicassoImageUtil.loadImage(getActivity(), result.getPictureUrl(), actViewHolder.mIvItemCover);
                                    mLlNewActivityContent.addView(actItemView);

                                    // Each row's listener holds its own result, so a tap opens
                                    // that item through openSearchResult.
                                    actItemView.setOnClickListener(new SearchResultItemOnClick(result));
                                }

                                if (list.size() > 3) {
                                    mTvNewActivityMore.setVisibility(View.VISIBLE);
                                } else {
                                    mTvNewActivityMore.setVisibility(View.GONE);
                                }
                            } else {
                                mLlInlocalNewActivity.setVisibility(View.GONE);
                            }
                        } else {
                            toast("获取失败 :" + response.getHead().getCode());
                            mLlInlocalNewActivity.setVisibility(View.GONE);
                        }
                    }
                }, new HttpResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(Exception error) {
                        mLlInlocalNewActivity.setVisibility(View.GONE);
                        hideLoadingLayout();
                    }
                });
    }

    /**
     * Uses the same search call as the newest activities, with type "1" and sort 9. On success the
     * adapter gets the whole list and a click handler that maps the tapped position back to its
     * result. An empty list, a non-zero code or an error hides the section.
     */
    private void getSpotRankingData() {
        ConditonSearchParam searchParam = new ConditonSearchParam(App.getLongitude(), App.getLatitude(), "1", currentCity == null ? -1 : currentCity.getCityId());
        searchParam.setCityRange(1);
        searchParam.setSort(9);
        post(search.GetSearchResultByConditon, searchParam.getMap(),
                new HttpResponse.Listener() {
                    @Override
                    public void onResponse(ResponseBean response) {
                        if (response.getHead().getCode() == 0) {
                            List<ConditonSearchResult> list = JSON.parseArray(response.getBody(), ConditonSearchResult.class);
                            if (list != null && list.size() > 0) {
                                mSpotRankingAdapter.setDatas(list);
                                mSpotRankingAdapter.setOnItemClickListener(new RecycleViewOnItemClickListener() {
                                    @Override
                                    public void recycleOnItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                                        ConditonSearchResult result = mSpotRankingAdapter.getItemData(position);
                                        openSearchResult(result);
                                    }
                                });

                                mLlInlocalSoptRanking.setVisibility(View.VISIBLE);
                                // Pull-to-more is enabled only above six items: 6 items leave it
                                // off, 7 turn it on.
                                if (list.size() <= 6) {
                                    mHplSpotRankingContent.setCanPull(false);
                                } else {
                                    mHplSpotRankingContent.setCanPull(true);
                                }
                            } else {
                                // Clearing the adapter drops the previous city's items, so they do
                                // not reappear if the section is shown again.
                                mSpotRankingAdapter.clear();
                                mLlInlocalSoptRanking.setVisibility(View.GONE);
                            }
                        } else {
                            toast("获取失败 :" + response.getHead().getCode());
                            mLlInlocalSoptRanking.setVisibility(View.GONE);
                        }
                    }
                }, new HttpResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(Exception error) {
                        mLlInlocalSoptRanking.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Shared builder for column requests. A logged-in caller is identified by the stored user_id
     * with userType 0, anyone else by app.deviceId with userType 1. It adds position, city (-1 if
     * none), the fixed channel and the column type. Only the success listener is passed, so
     * failures are not handled here.
     */
    private void getColumnDetail(String type, HttpResponse.Listener listener) {
        Map<String, Object> params = new HashMap<>();
        if (isLogined()) {
            params.put("userType", 0);
            params.put("value", sp.getString("user_id", null));
        } else {
            params.put("userType", 1);
            params.put("value", app.deviceId);
        }
        params.put("longitude", App.getLongitude());
        params.put("latitude", App.getLatitude());
        params.put("cityID", currentCity == null ? -1 : currentCity.getCityId());
        params.put("channel", channelStr);
        params.put("type", type);
        post(appChannel.GetColumnDetail2016, params, listener);
    }

    /**
     * 获取周边目的地
     */
    private void getArroundCityData() {
        // Skipped until initViews has built the adapter, since both the reply handler and
        // onPullRight use it.
        if (mNearbyTargetAdapter != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("columnID", currentCity == null ? -1 : currentCity.getCityId());
            post(destination.GetAroundCityList, params,
                    new HttpResponse.Listener() {
                        @Override
                        public void onResponse(ResponseBean response) {
                            if (response.getHead().getCode() == 0) {
                                List<AroundCity> arroundCityList = JSON.parseArray(response.getBody(), AroundCity.class);
                                if (arroundCityList != null && arroundCityList.size() > 0) {
                                    mNearbyTargetAdapter.setDirection(0);
                                    mNearbyTargetAdapter.setDatas(arroundCityList);
                                    // A tap hands a CityParameter built from the tapped city's ID
                                    // and name to AppPageDispatch.startInlocalAct.
                                    mNearbyTargetAdapter.setOnItemClickListener(new RecycleViewOnItemClickListener() {
                                        @Override
                                        public void recycleOnItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                                            AroundCity city = mNearbyTargetAdapter.getItemData(position);
                                            CityParameter cityParameter = new CityParameter(city.getFdAroundCityID(), city.getFdName());
                                            AppPageDispatch.startInlocalAct(getActivity(), cityParameter);
                                        }
                                    });
                                    mLlInlocalNearbyTarget.setVisibility(View.VISIBLE);
                                    // Same six-item threshold as the spot ranking for enabling
                                    // pull-to-more.
                                    if (arroundCityList.size() <= 6) {
                                        mHplNearbyTargetContent.setCanPull(false);
                                    } else {
                                        mHplNearbyTargetContent.setCanPull(true);
                                    }
                                } else {
                                    mNearbyTargetAdapter.clear();
                                    mLlInlocalNearbyTarget.setVisibility(View.GONE);
                                }
                            } else {
                                toast("获取失败 :" + response.getHead().getCode());
                                mLlInlocalNearbyTarget.setVisibility(View.GONE);
                            }
                        }
                    }, new HttpResponse.ErrorListener() {
                        @Override
                        public void onErrorResponse(Exception error) {
                            mLlInlocalNearbyTarget.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Runs two separate fades. The header shade alpha follows scrollY/headerHeight, and the
     * background shifts by scrollY times parallax. Then the action bar fades over actionBarHeight,
     * starting at startAlphaHeight. With headerHeight 600 and actionBarHeight 200: scrollY 300
     * gives shade 0.5, shift 150 and bar 0; scrollY 500 gives shade about 0.83 and bar 0.5;
     * scrollY 700 gives shade 1 and bar 1.
     */
    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY >= 0 && scrollY <= headerHeight) {
            float percentage = (float) Math.abs(scrollY) / (float) headerHeight;
            ViewCompat.setAlpha(mHeaderShadeView, percentage);
            ViewCompat.setTranslationY(mRlHeaderBg, scrollY * parallax);
        } else if (scrollY > headerHeight && mHeaderShadeView.getAlpha() != 1.0f) {
            ViewCompat.setAlpha(mHeaderShadeView, 1);
        }

        // From here scrollY is the offset into the action bar fade: a negative value means the
        // fade has not started, and one above actionBarHeight means it is complete.
        scrollY -= startAlphaHeight;
        if (scrollY >= 0 && scrollY <= actionBarHeight) {
            float percentage = (float) Math.abs(scrollY) / (float) actionBarHeight;
            ViewCompat.setAlpha(mActionbar, percentage);
            ViewCompat.setAlpha(actionbarTopLayout, percentage);
        } else if (scrollY > actionBarHeight && mActionbar.getAlpha() != 1.0f) {
            ViewCompat.setAlpha(mActionbar, 1);
            ViewCompat.setAlpha(actionbarTopLayout, 1);
        } else if (scrollY < 0 && mActionbar.getAlpha() != 0f) {
            ViewCompat.setAlpha(mActionbar, 0);
            ViewCompat.setAlpha(actionbarTopLayout, 0);
        }
    }

    /**
     * Pulling the spot ranking opens the full spot list for currentCity with the extra value 9,
     * the same number the ranking request uses as its sort. Pulling the nearby list opens
     * ArroundCityActivity with the adapter's current items under param_arround_city. The cast
     * needs that list to be Serializable.
     */
    @Override
    public void onPullRight(View v) {
        switch (v.getId()) {
            case R.id.hpl_spot_ranking_content:
                ChannelParameter paramSpot = new ChannelParameter();
                paramSpot.setCityParameter(currentCity);
                ChannelSpotListActivity.startAct(getActivity(), paramSpot, 9);
                break;
            case R.id.hpl_nearby_target_content:
                // 打开周边目的地
                if (mNearbyTargetAdapter != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("param_arround_city", (Serializable) mNearbyTargetAdapter.getDatas());
                    start(ArroundCityActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
            case R.id.itv_back_white:
                // Both back arrows close the hosting activity. They are only wired up in canBack
                // mode.
                getActivity().finish();
                break;
            // With no break, this case falls into the search case. The action bar's right button
            // opens search only once the bar is at least half opaque, so taps on the still-faint
            // bar are ignored.
            case R.id.actionbar_right:
                if (mActionbar.getAlpha() < 0.5f) {
                    return;
                }
            case R.id.ll_header_search:
                /* 搜索 */
                AppPageDispatch.startSearch(getContext(), currentCity, 2);
                break;
            case R.id.ll_header_switchcity:  // 打开城市选择界面
                AppPageDispatch.startCitySelect(getContext(), 2, currentCity);
                break;
            // Same half-opacity rule as the right button, so the faded action bar's switcher
            // ignores taps while the header switcher stays usable.
            case R.id.ll_actionbar_switchcity: // 打开城市选择界面
                if (mActionbar.getAlpha() < 0.5f) {
                    return;
                }
                AppPageDispatch.startCitySelect(getContext(), 2, currentCity);
                break;
            // Each chart slot opens its list screen for currentCity and, when a city is set, logs
            // an analytics event carrying the city name. The inn slot reuses the hotel list with
            // the extra flag true.
            case R.id.ll_chart_spot:
                ChannelParameter paramChartSpot = new ChannelParameter();
                paramChartSpot.setCityParameter(currentCity);
                ChannelSpotListActivity.startAct(getActivity(), paramChartSpot);
                if (currentCity != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("city", currentCity.getCityName());
                    AnalysisUtil.getInstance().onEvent(getActivity(), "local_scenery",params);
                }
                break;
            case R.id.ll_chart_hotel:
                ChannelParameter paramChartHotel = new ChannelParameter();
                paramChartHotel.setCityParameter(currentCity);
                ChannelHotelListActivity.startAct(getActivity(), paramChartHotel);
                if (currentCity != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("city", currentCity.getCityName());
                    AnalysisUtil.getInstance().onEvent(getActivity(), "local_hotel",params);
                }
                break;
            case R.id.ll_chart_group:
                ChannelParameter paramChartGroup = new ChannelParameter();
                paramChartGroup.setCityParameter(currentCity);
                ChannelTuanListActivity.startAct(getActivity(), paramChartGroup);
                if (currentCity != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("city", currentCity.getCityName());
                    AnalysisUtil.getInstance().onEvent(getActivity(), "local_group",params);
                }
                break;
            case R.id.ll_chart_inn:
                ChannelParameter paramChartInn = new ChannelParameter();
                paramChartInn.setCityParameter(currentCity);
                ChannelHotelListActivity.startAct(getActivity(), paramChartInn, true);
                if (currentCity != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("city", currentCity.getCityName());
                    AnalysisUtil.getInstance().onEvent(getActivity(), "local_inn",params);
                }
                break;
            // Logs its event and then falls into the "more" case, so both open the activity list
            // for currentCity.
            case R.id.ll_chart_activity:
                if (currentCity != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("city", currentCity.getCityName());
                    AnalysisUtil.getInstance().onEvent(getActivity(), "local_event",params);
                }
            case R.id.tv_new_activity_more: // 活动列表
                ChannelParameter paramAct = new ChannelParameter();
                paramAct.setCityParameter(currentCity);
                ChannelActListActivity.startAct(getActivity(), paramAct);
                break;
            // Passes isLocationCity and the city name (null when there is no city) to the nearby
            // map along with currentCity.
            case R.id.rl_inlocal_find_arround: // 周边地图
                AppPageDispatch.startNearbyMap(getActivity(), null, 0, isLocationCity,
                        currentCity == null ? null : currentCity.getCityName(), currentCity);
                break;
        }
    }

    /**
     * 打开搜索结果
     */
    private void openSearchResult(ConditonSearchResult result) {
        // Routes by result type: 1 goes to spot detail, 2 and 12 to hotel detail, 3 to activity
        // detail. Other types and a null result do nothing.
        if (result != null) {
            switch (result.getType()) {
                case 1:
                    startSpotDetailActivity(result.getId(), result.getName(), null);
                    break;
                case 2:
                case 12:
                    startHotelDetailActivity(result.getId(), result.getName(), null);
                    break;
                case 3:
                    startActivityDetailActivity(result.getId(), result.getName(), null);
                    break;
            }
        }
    }

    /**
     * 接收城市选择的事件
     *
     * @param city 城市
     */
    @Subscriber(tag = "selectcity_changedevent")
    protected void cityChanged(AllCityBean city) {
        // Replaces currentCity with the chosen city and shows its name. The city's ID is compared
        // with the stored city_ValidColumnID (default -1) to pick the map entry's title and set
        // isLocationCity. Data reloads only if the first load has already been set up; otherwise
        // that first load will use the new city.
        if (city != null) {
            currentCity = new CityParameter(city.getFdColumnID(), city.getFdName());
            setCityName(city.getFdName());
            if (sp.getInt("city_ValidColumnID", -1) == currentCity.getCityId()) {
                mFindNearbyTitle.setText("找身边");
                isLocationCity = true;
            } else {
                mFindNearbyTitle.setText("当地地图");
                isLocationCity = false;
            }
            if (isLoad) {
                loadDatas();
            }
        }
    }

    /**
     * 接收城市选择的事件
     *
     * @param city 城市
     */
    @Subscriber(tag = "local_selectcity_changedevent")
    protected void selectCityChanged(AllCityBean city) {
        // Events under both tags go through the same handling in cityChanged.
        cityChanged(city);
    }

    /**
     * 设置城市名称
     */
    public void setCityName(CharSequence cityName) {
        // Writes the name to the action bar title, the header label and the search hint. The hint
        // embeds the name via its format string, so the "N/A" placeholder from init appears there
        // too.
        mTvTitle.setText(cityName);
        mTvHeaderCityName.setText(cityName);
        mTvSearchTitle.setText(String.format(Locale.getDefault(), "搜搜%s好玩的", cityName));
    }

    public void setStatusBar() {
        // Only sets a flag, which initActionBar reads when initViews runs.
        this.isSetStatusBar = true;
    }

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    public void setCurrentCity(CityParameter currentCity) {
        this.currentCity = currentCity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onCreate are ignored, so isUserVisible keeps its old value.
        // Becoming visible retries initViews, a no-op once loaded, and starts page tracking.
        // Becoming hidden ends it.
        if (isCreated) {
            this.isUserVisible = isVisibleToUser;
            if (isVisibleToUser) {
                initViews();
                mobclickPageStart();
            } else {
                mobclickPageEnd();
            }
        }
    }

    @Override
    public void mobclickPageStart() {
        super.mobclickPageStart();
        // Start and end use the same page name so analytics can pair them.
        AnalysisUtil.getInstance().onPageStart(getActivity(), "Tab:InLocalOutsideFragment");
    }

    @Override
    public void mobclickPageEnd() {
        super.mobclickPageEnd();
        AnalysisUtil.getInstance().onPageEnd(getActivity(), "Tab:InLocalOutsideFragment");
    }

    /**
     * 滚动到头部
     */
    public void scrollToTop() {
        // Does nothing when the scroll view is not bound.
        if (mScrollView != null) {
            mScrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Adds a gap to the left of every item but the first and below every item. The gap is given in
     * dp and converted to pixels once in the constructor. For example, 12 dp at density 2 gives 24
     * px, so neighbours sit 24 px apart with no gap before the first. It reads the fragment's
     * resources, so it must be built while the fragment is attached.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, space,
                    getResources().getDisplayMetrics());
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Fills the list's canvas with the transparent color resource before the items are
            // drawn.
            c.drawColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.left = space;
            }
            outRect.bottom = space;
        }
    }

    /**
     * Holds the views of one newest-activity row. The constructor binds the fields from the
     * inflated item view, and getNewestActData fills them right after.
     */
    static class ActViewHolder {
        @BindView(R.id.iv_item_cover)
        RatioImageView mIvItemCover;
        @BindView(R.id.view_base_line)
        View mViewBaseLine;
        @BindView(R.id.tv_item_title)
        TextView mTvItemTitle;
        @BindView(R.id.tv_item_address)
        IconTextView mTvItemAddress;

        ActViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one result per row, so each row's click opens its own item through openSearchResult.
     */
    class SearchResultItemOnClick implements View.OnClickListener {
        ConditonSearchResult mResult;

        public SearchResultItemOnClick(ConditonSearchResult result) {
            this.mResult = result;
        }

        @Override
        public void onClick(View v) {
            openSearchResult(mResult);
        }
    }
}
