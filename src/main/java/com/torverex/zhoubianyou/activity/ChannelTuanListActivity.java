/*
 * Shows a paged, filterable list of group-buy hotel results for one city and lets the user narrow
 * it by sort order, star level and price, location (district, trading area, metro station),
 * discount type and a keyword. Four popup filters each write their selection into plain fields on
 * this activity and usually trigger onRefresh; requestListData then builds the request through
 * getSearchParam, which copies those fields into one shared ConditonSearchParam. Each active
 * selection also becomes a removable chip in the flow layout of the empty view, and closing a chip
 * tells the owning popup to drop that selection. The location popup is built only after the city's
 * region data loads, so every path that touches it checks it for null first. A refresh sequence
 * number discards responses that belong to an older refresh.
 */
package com.torverex.zhoubianyou.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.ChannelTuanListAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.ChannelParameter;
import com.torverex.zhoubianyou.entity.CityRegionBean;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.FilterGroupBean;
import com.torverex.zhoubianyou.entity.FilterItemBean;
import com.torverex.zhoubianyou.entity.FilterSubItemBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.interfaces.KeybordChangedListener;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.url.search;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.widget.ChannelFilterGridPop;
import com.torverex.zhoubianyou.widget.ChannelFilterListPop;
import com.torverex.zhoubianyou.widget.ChannelFilterMultiListPop;
import com.torverex.zhoubianyou.widget.FlowLayout;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for pull-to-refresh, load-more and item clicks on its own list, and as the
 * keyboard-change listener, so those callbacks arrive on the methods below.
 */
public class ChannelTuanListActivity extends BaseActivity implements KRefreshLayout.KOnRefreshListener,
        LoadMoreListView.LoadMoreListener, AdapterView.OnItemClickListener, KeybordChangedListener {

    @BindView(R.id.actionbar_right)
    IconTextView mActionbarRight;
    @BindView(R.id.refreshlayout)
    KRefreshLayout mRefreshlayout;
    @BindView(R.id.et_actionbar_keyword)
    EditText mEtActionbarKeyword;
    @BindView(R.id.itv_keyword_cancel)
    IconTextView mItvKeywordCancel;

    @BindView(R.id.fl_filter_items)
    FlowLayout mFlFilterItems;

    @BindView(R.id.tv_sort_text)
    TextView mTvSortText;
    @BindView(R.id.itv_sort_arrow)
    IconTextView mItvSortArrow;

    @BindView(R.id.tv_level_text)
    TextView mTvLevelText;
    @BindView(R.id.itv_level_arrow)
    IconTextView mItvLevelArrow;

    @BindView(R.id.tv_area_text)
    TextView mTvAreaText;
    @BindView(R.id.itv_area_arrow)
    IconTextView mItvAreaArrow;

    @BindView(R.id.tv_type_text)
    TextView mTvTypeText;
    @BindView(R.id.itv_type_arrow)
    IconTextView mItvTypeArrow;

    @BindView(R.id.listView)
    LoadMoreListView mListView;
    @BindView(R.id.view_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.ll_filter_bottom)
    LinearLayout mLlFilterBottom;
    @BindView(R.id.view_keybowrd_bg)
    View mKeyboardBgView;

    /** 参数 **/
    private ChannelParameter mParameter;

    /**
     * Id of the city being browsed; it is sent as regionID when loading location filters and
     * passed to the search parameter constructor.
     */
    private int cityId;
    /**
     * True only when the stored "city_ValidColumnID" preference equals cityId; a missing
     * preference reads as -1. It decides whether the "离我最近" sort option is offered and is passed
     * to the adapter.
     */
    private boolean isLocationCity;

    private ChannelTuanListAdapter mAdapter;

    /**
     * The sort, level/price and discount popups are built in init; the location popup stays null
     * until getDestinationInfo succeeds.
     */
    private ChannelFilterListPop menuSortListPop;
    private ChannelFilterGridPop menuLevelGridPop;
    private ChannelFilterMultiListPop menuAreaMultiListPop;
    private ChannelFilterGridPop menuFilterGridPop;

    /**
     * Time of the most recent popup dismissal, set by each popup's dismiss listener and read by
     * onClick to ignore a tap on the same tab within 150 ms.
     */
    private long dismissTime;
    /**
     * Id of the last view handled by onClick; the 150 ms guard applies only when the new click
     * comes from this same view.
     */
    private int lastClickFilterId;

    /**
     * Single request object created in init; getSearchParam overwrites its fields on every call
     * and returns this same instance.
     */
    private ConditonSearchParam params;

    /**
     * Sort id from the chosen sort item (0, 9, 7, 8 or 5 as built in initSortPop); 0 is the
     * preselected first item.
     */
    private int orderbyInt = 0;
    /**
     * Page to request next; onRefresh resets it to 1, onLoadingMore increments it and a failed
     * load-more decrements it back.
     */
    private int pageIndex =1;
    /**
     * Page size sent as the limit; a returned page shorter than this marks the list as fully
     * loaded.
     */
    private int pageSize = 20;
    /**
     * Incremented by each onRefresh; each request captures the value it was sent with, and a
     * response whose captured value no longer matches is ignored.
     */
    private int refreshSeq;
    /**
     * -1 is the reset value written before each level/price selection is applied; the price cases
     * set one or both bounds from the chosen label.
     */
    private int hotelMinPrice = -1;
    private int hotelMaxPrice = -1;
    /**
     * Discount flags hold "0" or "1" and are combined into one discount string by getSearchParam.
     */
    private String giftcardStr = "0";		//礼品卡
    private String cashStr = "0";			//返现
    /**
     * Comma-separated star ids such as "5,4", or "0" when no star level is chosen.
     */
    private String hotellevelStr="0";
    /**
     * tradingArea, metroStation and conditionDistrictID each hold comma-separated ids from the
     * location popup, or "0" when that group has no selection.
     */
    private String tradingArea = "0";		//商圈
    private String metroStation = "0";		//地铁
    private String conditionDistrictID = "0";	//行政区
    /**
     * Keyword sent with the search; it changes only on the IME search action, a keyword chip close
     * or a reset, not on every edit.
     */
    private String searchKeyWord = "";

    /**
     * Filter kinds stored as a tag on every chip, so the chip's close button and
     * removeFilterItemFromEmptyView can tell which filter a chip belongs to.
     */
    private final int FILTER_LEVEL_INDEX = 1;
    private final int FILTER_REGION_INDEX = 2;
    private final int FILTER_OTHER_INDEX = 3;
    private final int FILTER_KEYWORD_INDEX = 4;

    /**
     * The parameter travels as a Parcelable extra under "channel_parameter", the key init reads
     * back.
     */
    public static void startAct(Context context, ChannelParameter parameter) {
        Intent intent = new Intent(context, ChannelTuanListActivity.class);
        intent.putExtra("channel_parameter", parameter);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_channel_tuan_list;
    }

    /**
     * Order matters here: the intent check runs before any view setup that uses the city, and the
     * list adapter, the popups and the request object must exist before the first onRefresh at the
     * end.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStatusView(true);
        initKeybord();
        // The activity implements KeybordChangedListener, so it passes itself here to receive
        // onKeyboardShown and onKeyboardHidden.
        initKeybord(this);

        mParameter = getIntent().getParcelableExtra("channel_parameter");
        if(mParameter == null || mParameter.getCityParameter() == null) {
            toast("参数错误");
            finish();
            return;
        }

        cityId = mParameter.getCityParameter().getCityId();
        isLocationCity = sp.getInt("city_ValidColumnID", -1) ==  cityId;

        mRefreshlayout.setOnRefreshListener(this);
        // Starts with an empty list; the first successful page replaces it through setDatas.
        mAdapter = new ChannelTuanListAdapter(this, Collections.<ConditonSearchResult>emptyList(), isLocationCity);
        mAdapter.setCityName(mParameter.getCityParameter().getCityName());
        mListView.setAdapter(mAdapter);
        // Marks loading as finished up front so load-more does not fire before the first page has
        // arrived.
        mListView.setLoadFinish();
        mListView.setOnItemClickListener(this);
        mListView.setLoadMoreListener(this);

        mEtActionbarKeyword.addTextChangedListener(mKeywordTextWatcher);
        mEtActionbarKeyword.setOnEditorActionListener(mOnEditorActionListener);
        mEtActionbarKeyword.clearFocus();
        // Focus and cursor are turned on only when the keyboard appears, in onKeyboardShown.
        mEtActionbarKeyword.setCursorVisible(false);

        // Built once with the current coordinates and the city id; getSearchParam later refreshes
        // the coordinates and all filter fields before each request.
        params = new ConditonSearchParam(App.getLongitude(), App.getLatitude(), "2,12", cityId);

        initSortPop();
        initLevelPop();
        initFilterPop();
        // Asynchronous: the location popup is created only in the success callback, so it can
        // still be null when the first list request is already out.
        getDestinationInfo(); // 加载筛选数据，加载成功后初始化位置筛选框参数

        showProgressDialog();
        onRefresh();
    }

    /**
     * The first item is created as selected with id 0; the "离我最近" item with id 5 is added only
     * when isLocationCity is true.
     */
    private void initSortPop() {
        List<FilterItemBean> sortDatas = new ArrayList<>();
        sortDatas.add(new FilterItemBean(0, "推荐排序", true, 0, 0));
        sortDatas.add(new FilterItemBean(9, "销量优先", 0, 1));
        sortDatas.add(new FilterItemBean(7, "低价优先", 0, 2));
        sortDatas.add(new FilterItemBean(8, "高价优先", 0, 3));
        if(isLocationCity) {
            sortDatas.add(new FilterItemBean(5, "离我最近", 0, 4));
        }
        menuSortListPop = new ChannelFilterListPop(this, sortDatas);
        menuSortListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Each dismiss listener records the time for the click guard in onClick and resets
                // its tab arrow to the unfolded icon.
                dismissTime = System.currentTimeMillis();
                mItvSortArrow.setText(R.string.ic_arrow_unfold);
            }
        });
        // A sort choice takes effect at once: it stores the id, colours the tab (black for id 0,
        // the main colour otherwise), scrolls to the top and starts a refresh.
        menuSortListPop.setOnPopResultListener(new ChannelFilterListPop.OnPopResultListener() {
            @Override
            public void onPopSelectResult(FilterItemBean result) {
                orderbyInt = result.getId();

                int color;
                if(result.getId() == 0) {
                    color = ContextCompat.getColor(ChannelTuanListActivity.this, R.color.black_text);
                }
                else {
                    color = ContextCompat.getColor(ChannelTuanListActivity.this, R.color.app_main_color);
                }
                mItvSortArrow.setTextColor(color);
                mTvSortText.setTextColor(color);
                mTvSortText.setText(result.getTitle());
                mListView.setSelection(0);
                showProgressDialog();
                onRefresh();

                HashMap<String, String> params = new HashMap<>();
                params.put("type", result.getTitle());
                AnalysisUtil.getInstance().onEvent(ChannelTuanListActivity.this, "grouplist_filter_sort", params);
            }
        });
    }

    /**
     * Builds two groups, star level at group index 0 (multi-choice) and price at group index 1,
     * both with an unlimited option and a shown title.
     */
    private void initLevelPop() {
        List<FilterGroupBean> gridPopDatas = new ArrayList<>();

        FilterGroupBean levelGroupData = new FilterGroupBean();
        levelGroupData.setIndex(0);
        List<FilterItemBean> levelDatas = new ArrayList<>();
        levelDatas.add(new FilterItemBean(5, "五星级", levelGroupData.getIndex(), 1));
        levelDatas.add(new FilterItemBean(4, "四星级",levelGroupData.getIndex(), 2));
        levelDatas.add(new FilterItemBean(3, "舒适型", levelGroupData.getIndex(),3));
        levelDatas.add(new FilterItemBean(2, "经济型",levelGroupData.getIndex(), 4));
        levelDatas.add(new FilterItemBean(1, "度假型", levelGroupData.getIndex(),5));
        levelGroupData.setTitle("星级");
        levelGroupData.setItems(levelDatas);
        levelGroupData.setShowUnlimit(true);
        levelGroupData.setShowTitle(true);
        levelGroupData.setMultiChoice(true);
        gridPopDatas.add(levelGroupData);

        FilterGroupBean priceGroupData = new FilterGroupBean();
        priceGroupData.setIndex(1);
        List<FilterItemBean> priceDatas = new ArrayList<>();
        // The price labels must match the case labels in the result handler exactly, because that
        // switch picks the bounds by title; any other title falls into the star branch.
        priceDatas.add(new FilterItemBean(5, "200元以下", priceGroupData.getIndex(),1));
        priceDatas.add(new FilterItemBean(4, "200-500元",priceGroupData.getIndex(), 2));
        priceDatas.add(new FilterItemBean(3, "500-800元", priceGroupData.getIndex(),3));
        priceDatas.add(new FilterItemBean(2, "800-1000元",priceGroupData.getIndex(), 4));
        priceDatas.add(new FilterItemBean(1, "1000元以上", priceGroupData.getIndex(),5));
        priceGroupData.setTitle("价格");
        priceGroupData.setItems(priceDatas);
        priceGroupData.setShowUnlimit(true);
        priceGroupData.setShowTitle(true);
        gridPopDatas.add(priceGroupData);

        menuLevelGridPop = new ChannelFilterGridPop(this, gridPopDatas);
        menuLevelGridPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissTime = System.currentTimeMillis();
                mItvLevelArrow.setText(R.string.ic_arrow_unfold);
            }
        });
        menuLevelGridPop.setOnPopResultListener(new ChannelFilterGridPop.OnPopResultListener() {
            @Override
            public void onPopSelectResult(List<FilterItemBean> result, boolean isRefresh) {
                hotellevelStr="0";
                hotelMinPrice=-1;
                hotelMaxPrice=-1;

                String priceStr = null;
                StringBuilder levelSb = new StringBuilder();

                // Removes all level chips before the loop re-adds one chip per selected item.
                removeFilterItemFromEmptyView(FILTER_LEVEL_INDEX);

                int color;
                if (result == null || result.size() == 0) {
                    color = ContextCompat.getColor(ChannelTuanListActivity.this, R.color.black_text);
                }
                else {
                    int level=0;
                    StringBuilder sb = new StringBuilder("");
                    for (FilterItemBean data : result) {
                        // For example, picking 五星级, 四星级 and 200-500元 gives levelSb "五星级/四星级/", sb
                        // "5,4," and bounds 20000 to 49900; "200元以下" sets only the maximum 19900
                        // and "1000元以上" only the minimum 100000, leaving the other bound at -1.
                        switch (data.getTitle()) {
                            case "200元以下":
                                priceStr = data.getTitle();
                                hotelMaxPrice=19900;
                                break;
                            case "1000元以上":
                                priceStr = data.getTitle();
                                hotelMinPrice=100000;
                                break;
                            case "200-500元":
                                priceStr = data.getTitle();
                                hotelMinPrice=20000;
                                hotelMaxPrice=49900;
                                break;
                            case "500-800元":
                                priceStr = data.getTitle();
                                hotelMinPrice=50000;
                                hotelMaxPrice=79900;
                                break;
                            case "800-1000元":
                                priceStr = data.getTitle();
                                hotelMinPrice=80000;
                                hotelMaxPrice=99900;
                                break;
                            default:
                                levelSb.append(data.getTitle()).append("/");
                                level = data.getId();
                                sb.append(level).append(",");
                                break;
                        }

                        addFilterItemToEmptyView(data.getTitle(), FILTER_LEVEL_INDEX,
                                data.getGroupPosition(), data.getIndex(), -1);
                    }

                    // Drops the trailing comma, turning "5,4," into "5,4"; with no star chosen
                    // hotellevelStr stays "0".
                    if (sb.length() >0) {
                        hotellevelStr=sb.substring(0, sb.length()-1);
                    }
                    color = ContextCompat.getColor(ChannelTuanListActivity.this, R.color.app_main_color);
                }

                mTvLevelText.setTextColor(color);
                mItvLevelArrow.setTextColor(color);

                // isRefresh is false when a reset confirms several popups in a row, so only the
                // last confirm triggers the refresh.
                if (isRefresh) {
                    mListView.setSelection(0);
                    showProgressDialog();
                    onRefresh();
                }

                // The analytics value joins the star part and the price part with "/", using
                // "星级不限" or "/价格不限" for an empty part; the star part is hotellevelStr, such as
                // "5,4/200-500元".
                HashMap<String, String> params = new HashMap<>();
                StringBuilder strBuilder = new StringBuilder();
                if (TextUtils.isEmpty(levelSb.toString())) {
                    strBuilder.append("星级不限");
                }
                else {
                    strBuilder.append(hotellevelStr);
                }
                if (TextUtils.isEmpty(priceStr)) {
                    strBuilder.append("/价格不限");
                }
                else {
                    strBuilder.append("/").append(priceStr);
                }
                params.put("type", strBuilder.toString());
                AnalysisUtil.getInstance().onEvent(ChannelTuanListActivity.this, "groupllist_filter_levelAndPrice", params);
            }
        });
    }

    /**
     * A single multi-choice group whose item ids 1 and 2 drive the two discount flags in the
     * result handler.
     */
    private void initFilterPop() {
        List<FilterGroupBean> gridPopDatas = new ArrayList<>();

        FilterGroupBean groupBean1 = new FilterGroupBean();
        List<FilterItemBean> datas1 = new ArrayList<>();
        datas1.add(new FilterItemBean(1, "礼品卡立减"));
        datas1.add(new FilterItemBean(2, "返现"));
        groupBean1.setItems(datas1);
        groupBean1.setTitle("优惠活动");
        groupBean1.setMultiChoice(true);
        gridPopDatas.add(groupBean1);

        menuFilterGridPop = new ChannelFilterGridPop(this, gridPopDatas);
        menuFilterGridPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissTime = System.currentTimeMillis();
                mItvTypeArrow.setText(R.string.ic_arrow_unfold);
            }
        });
        menuFilterGridPop.setOnPopResultListener(new ChannelFilterGridPop.OnPopResultListener() {
            @Override
            public void onPopSelectResult(List<FilterItemBean> result, boolean isRefresh) {
                giftcardStr = "0";
                cashStr = "0";
                StringBuilder selectedSb = new StringBuilder();
                removeFilterItemFromEmptyView(FILTER_OTHER_INDEX);

                int color;
                if (result == null || result.size() == 0) {
                    color = ContextCompat.getColor(ChannelTuanListActivity.this, R.color.black_text);
                }
                else {
                    for (FilterItemBean data : result) {
                        selectedSb.append(data.getTitle()).append("/");
                        switch (data.getId()) {
                            case 1:
                                giftcardStr="1";
                                break;
                            case 2:
                                cashStr="1";
                                break;
                        }
                        addFilterItemToEmptyView(data.getTitle(), FILTER_OTHER_INDEX,
                                data.getGroupPosition(), data.getIndex(), -1);
                    }
                    color = ContextCompat.getColor(ChannelTuanListActivity.this, R.color.app_main_color);
                }

                mTvTypeText.setTextColor(color);
                mItvTypeArrow.setTextColor(color);
                if (isRefresh) {
                    mListView.setSelection(0);
                    showProgressDialog();
                    onRefresh();
                }
                HashMap<String, String> params = new HashMap<>();
                // Sends "不限" when nothing is selected; otherwise the titles joined with trailing
                // "/" separators.
                params.put("type", TextUtils.isEmpty(selectedSb.toString()) ? "不限" : selectedSb.toString());
                AnalysisUtil.getInstance().onEvent(ChannelTuanListActivity.this, "grouplist_filter_others", params);
            }
        });
    }

    /**
     * Runs once from init; on a non-zero response code nothing is built and the location tab keeps
     * showing the loading toast.
     */
    private void getDestinationInfo(){
        Map<String, Object> params = new HashMap<>();
        params.put("regionID", cityId);

        post(destination.GetDestinationSearchInfo, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    CityRegionBean cityRegionBean = JSON.parseObject(response.getBody(), CityRegionBean.class);
                    initRegionFilterPop(cityRegionBean);
                }
            }
        });
    }

    /**
     * Group indexes are fixed at 0 for districts, 1 for trading areas and 2 for metro lines, even
     * when trading areas are absent; the result handler routes by these numbers.
     */
    private void initRegionFilterPop(CityRegionBean cityRegionBean) {
        List<FilterGroupBean> filterDatas = new ArrayList<>();
        int i;

        FilterGroupBean regionGroup = new FilterGroupBean(0, "行政区");
        List<FilterItemBean> regionItems = new ArrayList<>();
        // Each flat group starts with a preselected "不限" item with id -1 at index 0, so real
        // entries sit at index i + 1.
        regionItems.add(new FilterItemBean(-1, "不限", true, regionGroup.getIndex(), 0));
        for (i=0; i<cityRegionBean.getRegion().size(); i++){
            CityRegionBean.RegionBean regionBean = cityRegionBean.getRegion().get(i);
            regionItems.add(new FilterItemBean(regionBean.getR_id(), regionBean.getR_name(), regionGroup.getIndex(), i + 1));
        }
        regionGroup.setItems(regionItems);
        regionGroup.setMultiChoice(true);
        regionGroup.setSelect(true);
        filterDatas.add(regionGroup);

        // Trading-area and metro groups are added only when the server list is non-null and
        // non-empty; the district group is always added.
        if(cityRegionBean.getTradingArea() != null && !cityRegionBean.getTradingArea().isEmpty()) {
            FilterGroupBean tradingAreaGroup = new FilterGroupBean(1, "商圈");
            List<FilterItemBean> tradingAreaItems = new ArrayList<>();
            tradingAreaItems.add(new FilterItemBean(-1, "不限", true, tradingAreaGroup.getIndex(), 0));
            for (i=0; i<cityRegionBean.getTradingArea().size(); i++){
                CityRegionBean.TradingAreaBean tradingAreaBean = cityRegionBean.getTradingArea().get(i);
                tradingAreaItems.add(new FilterItemBean(tradingAreaBean.getT_id(), tradingAreaBean.getT_name(), tradingAreaGroup.getIndex(), i + 1));
            }
            tradingAreaGroup.setItems(tradingAreaItems);
            tradingAreaGroup.setMultiChoice(true);
            filterDatas.add(tradingAreaGroup);
        }

        if(cityRegionBean.getMetroLine() != null && !cityRegionBean.getMetroLine().isEmpty()) {
            FilterGroupBean metroLineGroup = new FilterGroupBean(2, "地铁线路");
            List<FilterItemBean> metroLineItems = new ArrayList<>();
            for (i=0; i<cityRegionBean.getMetroLine().size(); i++){
                CityRegionBean.MetroLineBean metroLineBean = cityRegionBean.getMetroLine().get(i);
                // Metro lines have no "不限" entry of their own; the first line (i == 0) starts
                // selected, and each line's station sub-list starts with a preselected "不限" at
                // index 0, with stations at j + 1.
                FilterItemBean tempItem = new FilterItemBean(metroLineBean.getLine_id(), metroLineBean.getLine_name(), (i == 0), metroLineGroup.getIndex(), i);
                List<FilterSubItemBean> tempSubItems = new ArrayList<>();
                tempSubItems.add(new FilterSubItemBean(-1, "不限", true, tempItem.getGroupPosition(), tempItem.getIndex(), 0));

                for (int j=0; j<metroLineBean.getMetroStation().size(); j++){
                    CityRegionBean.MetroLineBean.MetroStationBean stationBean = metroLineBean.getMetroStation().get(j);
                    tempSubItems.add(new FilterSubItemBean(stationBean.getS_id(), stationBean.getS_name(), tempItem.getGroupPosition(), tempItem.getIndex(), j + 1));
                }
                tempItem.setItems(tempSubItems);
                metroLineItems.add(tempItem);
            }
            metroLineGroup.setItems(metroLineItems);
            filterDatas.add(metroLineGroup);
        }

        menuAreaMultiListPop = new ChannelFilterMultiListPop(this, filterDatas, true);
        menuAreaMultiListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissTime = System.currentTimeMillis();
                mItvAreaArrow.setText(R.string.ic_arrow_unfold);
            }
        });
        menuAreaMultiListPop.setOnPopResultListener(new ChannelFilterMultiListPop.OnPopResultListener() {
            @Override
            public void onPopSelectResult(List<FilterItemBean> result1, List<FilterSubItemBean> result2, boolean isRefresh) {

                // All three location fields are reset to "0" before the current selection is
                // applied.
                conditionDistrictID="0";
                tradingArea = "0";
                metroStation = "0";
                StringBuilder selectedSb = new StringBuilder();
                removeFilterItemFromEmptyView(FILTER_REGION_INDEX);

                int color;
                // With nothing selected, the analytics text becomes "行政区不限/商圈不限/地铁不限" and the tab
                // returns to black.
                if (result1.isEmpty() && result2.isEmpty()) {
                    selectedSb.append("行政区不限/商圈不限/地铁不限");
                    color = ContextCompat.getColor(ChannelTuanListActivity.this, R.color.black_text);
                }
                else {
                    int id= 0;
                    StringBuilder districtTitleSb = new StringBuilder("");
                    StringBuilder districtSb = new StringBuilder("");
                    StringBuilder tradingAreaTitleSb = new StringBuilder("");
                    StringBuilder tradingAreaSb = new StringBuilder("");
                    // Items with group position 0 build the district ids and those with 1 build
                    // the trading-area ids; for example, districts with ids 3 and 7 give "3,7".
                    for (FilterItemBean item : result1){
                        if(item.getGroupPosition() == 0) {
                            districtTitleSb.append(item.getTitle()).append("/");
                            id = item.getId();
                            districtSb.append(id).append(",");
                        }
                        else if(item.getGroupPosition() == 1) {
                            tradingAreaTitleSb.append(item.getTitle()).append("/");
                            id = item.getId();
                            tradingAreaSb.append(id).append(",");
                        }
                        // Flat items record -1 as the sub-item position, and station chips pass
                        // line and station positions below, so a chip close can locate the exact
                        // entry again.
                        addFilterItemToEmptyView(item.getTitle(), FILTER_REGION_INDEX,
                                item.getGroupPosition(), item.getIndex(), -1);
                    }
                    if(districtSb.length() > 0){
                        conditionDistrictID = districtSb.substring(0,districtSb.length()-1);
                    }
                    if(tradingAreaSb.length() > 0){
                        tradingArea = tradingAreaSb.substring(0,tradingAreaSb.length()-1);
                    }

                    StringBuilder metroStationTitleSb = new StringBuilder("");
                    StringBuilder metroStationSb = new StringBuilder("");
                    for (FilterSubItemBean item : result2){
                        metroStationTitleSb.append(item.getTitle()).append("/");
                        id = item.getId();
                        metroStationSb.append(id).append(",");
                        addFilterItemToEmptyView(item.getTitle(), FILTER_REGION_INDEX,
                                item.getGroupPosition(), item.getItemPosition(), item.getIndex());
                    }
                    if(metroStationSb.length() > 0){
                        metroStation = metroStationSb.substring(0, metroStationSb.length()-1);
                    }

                    // Each empty part is replaced by its "不限" label, so the analytics text always
                    // has three parts.
                    if (TextUtils.isEmpty(districtTitleSb.toString()))
                        selectedSb.append("行政区不限").append("/");
                    else
                        selectedSb.append(districtTitleSb);

                    if (TextUtils.isEmpty(tradingAreaTitleSb))
                        selectedSb.append("商圈不限").append("/");
                    else
                        selectedSb.append(tradingAreaTitleSb);

                    if (TextUtils.isEmpty(metroStationTitleSb))
                        selectedSb.append("地铁不限").append("/");
                    else
                        selectedSb.append(metroStationTitleSb);

                    color = ContextCompat.getColor(ChannelTuanListActivity.this, R.color.app_main_color);
                }

                mTvAreaText.setTextColor(color);
                mItvAreaArrow.setTextColor(color);
                if (isRefresh) {
                    mListView.setSelection(0);
                    showProgressDialog();
                    onRefresh();
                }

                HashMap<String, String> params = new HashMap<>();
                // The analytics value is the city name, "-" and the joined selection summary.
                params.put("type", mParameter.getCityParameter().getCityName() + "-" + selectedSb.toString());
                AnalysisUtil.getInstance().onEvent(ChannelTuanListActivity.this, "groupllist_filter_location", params);
            }
        });
    }

    @Override
    public void onRefresh() {
        this.pageIndex = 1;
        refreshSeq++;
        requestListData();
    }

    @Override
    public void onLoadingMore() {
        this.pageIndex += 1;
        requestListData();
    }

    /**
     * The page and sequence are captured as finals because the fields can change before the
     * response arrives.
     */
    private void requestListData() {
        hiddenEmptyView();
        final int requestPage = pageIndex;
        final int requestSeq = refreshSeq;
        post(search.GetSearchResultByConditon, getSearchParam().getMap(), new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                // Responses to requests made before the latest refresh are dropped.
                if(requestSeq != refreshSeq) {
                    return;
                }
                // Only the response for the current sequence hides the progress dialog, so a stale
                // reply cannot close the dialog opened for a newer request.
                hideProgressDialog();

                if(response.getHead().getCode() == 0) {
                    List<ConditonSearchResult> list = JSON.parseArray(response.getBody(), ConditonSearchResult.class);
                    if(list != null && list.size() > 0) {
                        // Page 1 replaces the adapter data and ends the pull-to-refresh animation;
                        // later pages append.
                        if(requestPage == 1) {
                            mRefreshlayout.finishRefreshWithAnimEnd();
                            mAdapter.setDatas(list);
                        }
                        else {
                            mAdapter.appendDatas(list);
                        }

                        // A page shorter than pageSize, such as 12 of 20, means no more data, so
                        // load-more is switched off.
                        if(list.size() < pageSize) {
                            mListView.setLoadFinish();
                        }
                        else {
                            mListView.setLoadSuccess();
                        }
                    }
                    else {
                        // An empty first page clears the list and shows the empty view with the
                        // active filter chips; an empty later page only ends loading.
                        if(requestPage == 1) {
                            mRefreshlayout.finishRefreshWithAnimEnd();
                            mAdapter.clearDatas();

                            showEmptyView();
                        }
                        else {
                            mListView.setLoadFinish();
                        }
                    }
                }
                else {
                    toast(response.getHead().getMessage());
                    if(requestPage == 1) {
                        mRefreshlayout.finishRefreshWithAnimEnd();
                    }
                    else if(requestPage > 1){
                        pageIndex -- ;
                        // 失败
                        mListView.setLoadFailed();
                    }
                }
            }
        });
    }

    /**
     * Each chip's close button carries the title, filter kind and positions as view tags, so one
     * listener can undo any filter kind.
     */
    private void addFilterItemToEmptyView(String title, int filterIndex,
                                          int groupPosition, int itemPosition, int subItemPosition) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_channel_empty_keyword, mFlFilterItems, false);
        TextView tv = (TextView)itemView.findViewById(R.id.tv_item_title);
        tv.setText(title);
        IconTextView closeItv = (IconTextView)itemView.findViewById(R.id.itv_item_close);
        closeItv.setTag(R.id.tag_filter_item_title, title);
        closeItv.setTag(R.id.tag_filter_item_index, filterIndex);
        closeItv.setTag(R.id.tag_group_position, groupPosition);
        closeItv.setTag(R.id.tag_item_position, itemPosition);
        closeItv.setTag(R.id.tag_subitem_position, subItemPosition);
        closeItv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unboxing casts assume every tag was set above; all five are set for each
                // chip.
                int index = (int) v.getTag(R.id.tag_filter_item_index);
                String titleStr = (String)v.getTag(R.id.tag_filter_item_title);
                int group = (int) v.getTag(R.id.tag_group_position);
                int item = (int) v.getTag(R.id.tag_item_position);
                int subItem = (int) v.getTag(R.id.tag_subitem_position);
                // For level, location and discount chips the owning popup removes the selection
                // with refresh set to true; for the keyword chip, the keyword is cleared here and
                // a refresh is started directly.
                switch (index) {
                    case FILTER_LEVEL_INDEX:
                        if (menuLevelGridPop != null) menuLevelGridPop.removeSelectedItemForTitle(titleStr, true);
                        break;
                    case FILTER_REGION_INDEX:
                        if (menuAreaMultiListPop != null) menuAreaMultiListPop.removeSelectedItemForPosition(group, item, subItem, true);
                        break;
                    case FILTER_OTHER_INDEX:
                        if (menuFilterGridPop != null) menuFilterGridPop.removeSelectedItemForTitle(titleStr, true);
                        break;
                    case FILTER_KEYWORD_INDEX:
                        mEtActionbarKeyword.setText("");
                        searchKeyWord = "";

                        showProgressDialog();
                        onRefresh();
                        break;
                }

                // Removes the chip that holds this close button from the flow layout after the
                // selection is undone.
                ViewGroup parent = (ViewGroup)v.getParent();
                mFlFilterItems.removeView(parent);
            }
        });
        // The first chip in the layout gets no left margin so it lines up with the layout's edge.
        if(mFlFilterItems.getChildCount() == 0) {
            ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            marginLP.leftMargin = 0;
            itemView.setLayoutParams(marginLP);
        }
        mFlFilterItems.addView(itemView);
    }

    /**
     * Walks the children from the last to the first so that removing a child does not shift the
     * children still to be visited.
     */
    private void removeFilterItemFromEmptyView(int filterIndex) {
        for(int i = mFlFilterItems.getChildCount() - 1; i >= 0; i--) {
            View childView = mFlFilterItems.getChildAt(i);
            // Reads the filter kind from the close button's tag, so every child of the flow layout
            // must have been added by addFilterItemToEmptyView.
            if(filterIndex == (Integer)((IconTextView)childView.findViewById(R.id.itv_item_close))
                    .getTag(R.id.tag_filter_item_index)) {
                mFlFilterItems.removeView(childView);
            }
        }
    }

    /**
     * The reset bar below the chips is shown only when at least one chip exists; INVISIBLE rather
     * than GONE keeps its space in the layout.
     */
    private void showEmptyView() {
        if(mEmptyView.getVisibility() != View.VISIBLE) {
            mEmptyView.setVisibility(View.VISIBLE);
            if(mFlFilterItems.getChildCount() > 0) {
                mLlFilterBottom.setVisibility(View.VISIBLE);
            } else {
                mLlFilterBottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Called at the start of every request, so the empty view disappears while a new page loads.
     */
    private void hiddenEmptyView() {
        if(mEmptyView.getVisibility() != View.INVISIBLE) {
            mEmptyView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Copies the current filter fields and location into the shared request object; calling it
     * again overwrites the same instance.
     */
    public ConditonSearchParam getSearchParam() {
        params.setLatitude(App.getLatitude());
        params.setLongitude(App.getLongitude());
        params.setKeyword(searchKeyWord);
        params.setLowestPrice(hotelMinPrice);
        params.setHighestPrice(hotelMaxPrice);
        params.setStar(hotellevelStr);

        // Combines the two discount flags: "0" and "0" give "0", "1" and "1" give "1,2", the gift
        // card alone gives "1" and cash alone gives "2".
        if (giftcardStr.equals("0") && cashStr.equals("0")) {
            params.setDiscount("0");
        } else if (giftcardStr.equals("1") && cashStr.equals("1")) {
            params.setDiscount("1,2");
        } else if (giftcardStr.equals("1")) {
            params.setDiscount("1");
        } else if (cashStr.equals("1")) {
            params.setDiscount("2");
        }

        params.setTradingArea(tradingArea);
        params.setMetroStation(metroStation);

        // The city range sent is 1 when no district is chosen and 6 when any district id is set.
        if (conditionDistrictID.equals("0")) {
            params.setCityRange(1);
        } else {
            params.setCityRange(6);
        }
        params.setConditionDistrictID(conditionDistrictID);
        params.setSort(orderbyInt);
        params.setPage(pageIndex);
        params.setLimit(pageSize);
        params.setHasGroupon(1);
        return params;
    }

    /**
     * One handler for the map button, the keyword cancel, the reset, the four filter tabs and the
     * keyboard backdrop.
     */
    @OnClick({R.id.itv_keyword_cancel, R.id.tv_filter_reset,
            R.id.ll_filtrate_sort, R.id.ll_filtrate_level, R.id.ll_filtrate_area, R.id.ll_filtrate_type,
            R.id.actionbar_right, R.id.view_keybowrd_bg})
    public void onClick(View view) {
        // A tap on the same view within 150 ms of a popup dismissal is ignored, so the tap that
        // closes a popup over its tab does not open it again at once.
        if(System.currentTimeMillis() - dismissTime < 150 && lastClickFilterId == view.getId()) {
            return;
        }

        this.lastClickFilterId = view.getId();
        switch (view.getId()) {
            case R.id.view_keybowrd_bg:
                // Tapping the backdrop shown behind the keyboard closes the keyboard, and
                // onKeyboardHidden then fades the backdrop out.
                ContextUtil.hideKeyboard(this, this);
                break;
            case R.id.actionbar_right:
                // 地图模式
                List<ConditonSearchParam> paramList = new ArrayList<>();
                // The map screen receives the same request object that getSearchParam fills for
                // list requests, with the current filters and page.
                paramList.add(getSearchParam());
                AppPageDispatch.startNearbyMap(this, paramList, 3, false,
                                    mParameter.getCityParameter().getCityName(), mParameter.getCityParameter());

                // This local map is declared in the switch block, so its name shadows the params
                // field for the rest of the method; the later cases assign it before use.
                HashMap<String, String> params = new HashMap<>();
                params.put("source", "团购");
                AnalysisUtil.getInstance().onEvent(this, "map_click", params);
                break;
            case R.id.itv_keyword_cancel:
                // Clears only the text box; searchKeyWord and the results stay as they are until
                // the next search action.
                mEtActionbarKeyword.setText("");
                mEtActionbarKeyword.requestFocus();
                mItvKeywordCancel.setVisibility(View.INVISIBLE);
                break;
            // Clears the keyword and its chip, then resets and confirms each popup; only the last
            // confirm passes true, so all three results are applied before a single refresh runs.
            case R.id.tv_filter_reset:
                mEtActionbarKeyword.setText("");
                searchKeyWord = "";
                removeFilterItemFromEmptyView(FILTER_KEYWORD_INDEX);

                if (menuLevelGridPop != null) {
                    // 重置数据
                    menuLevelGridPop.resetAction();
                    menuLevelGridPop.confirmAction(false);
                }
                // The location popup is null until its data loads, so reset skips it in that case.
                if (menuAreaMultiListPop != null) {
                    menuAreaMultiListPop.resetAction();
                    menuAreaMultiListPop.confirmAction(false);
                }
                if (menuFilterGridPop != null) {
                    menuFilterGridPop.resetAction();
                    menuFilterGridPop.confirmAction(true);
                }
                break;
            case R.id.ll_filtrate_sort:
                menuSortListPop.show(view);
                mItvSortArrow.setText(R.string.ic_arrow_fold);

                params = new HashMap<>();
                params.put("type", "排序");
                params.put("city", mParameter.getCityParameter().getCityName());
                AnalysisUtil.getInstance().onEvent(this, "grouplist_filter_click", params);
                break;
            case R.id.ll_filtrate_level:
                menuLevelGridPop.show(view);
                mItvLevelArrow.setText(R.string.ic_arrow_fold);

                params = new HashMap<>();
                params.put("type", "价格星级");
                params.put("city", mParameter.getCityParameter().getCityName());
                AnalysisUtil.getInstance().onEvent(this, "grouplist_filter_click", params);
                break;
            case R.id.ll_filtrate_area:
                // Before the region data arrives, the tab shows a loading toast instead of a
                // popup.
                if(menuAreaMultiListPop == null) {
                    toast("筛选数据加载中...");
                }
                else {
                    menuAreaMultiListPop.show(view);
                    mItvAreaArrow.setText(R.string.ic_arrow_fold);

                    params = new HashMap<>();
                    params.put("type", "位置区域");
                    params.put("city", mParameter.getCityParameter().getCityName());
                    AnalysisUtil.getInstance().onEvent(this, "grouplist_filter_click", params);
                }
                break;
            case R.id.ll_filtrate_type:
                menuFilterGridPop.show(view);
                mItvTypeArrow.setText(R.string.ic_arrow_fold);

                params = new HashMap<>();
                params.put("type", "筛选");
                params.put("city", mParameter.getCityParameter().getCityName());
                AnalysisUtil.getInstance().onEvent(this, "grouplist_filter_click", params);
                break;
        }
    }

    private TextWatcher mKeywordTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The cancel icon is visible exactly when the text box holds at least one character.
            if (mEtActionbarKeyword.getText().length() == 0) {
                mItvKeywordCancel.setVisibility(View.INVISIBLE);
            } else {
                mItvKeywordCancel.setVisibility(View.VISIBLE);
            }
        }
    };

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    // 关闭输入法
                    ContextUtil.hideKeyboard(ChannelTuanListActivity.this, ChannelTuanListActivity.this);

                    // The text becomes the active keyword on the search action; the old keyword
                    // chip is removed, and a new one is added only for non-empty text.
                    searchKeyWord = mEtActionbarKeyword.getText().toString();
                    removeFilterItemFromEmptyView(FILTER_KEYWORD_INDEX);
                    if (!TextUtils.isEmpty(searchKeyWord)) {
                        addFilterItemToEmptyView(searchKeyWord, FILTER_KEYWORD_INDEX, -1, -1, -1);
                    }

                    // 进行搜索
                    mListView.setSelection(0);
                    showProgressDialog();
                    onRefresh();

                    if (!TextUtils.isEmpty(searchKeyWord)) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("source", "团购");
                        params.put("keyword", searchKeyWord);
                        AnalysisUtil.getInstance().onEvent(ChannelTuanListActivity.this, "searchBar_search", params);
                    }
                    break;
            }
            return true;
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as the adapter index.
        ConditonSearchResult result = mAdapter.getItem(position);
        startHotelDetailActivity(result.getId(), result.getName(), null);

        HashMap<String, String> params;
        params = new HashMap<>();
        params.put("name", result.getName());
        params.put("city", mParameter.getCityParameter().getCityName());
        AnalysisUtil.getInstance().onEvent(this, "grouplist_hotel_click", params);
    }

    @Override
    public void onKeyboardShown(int keyboradHeight) {
        mEtActionbarKeyword.requestFocus();
        mEtActionbarKeyword.setCursorVisible(true);
        mKeyboardBgView.setVisibility(View.VISIBLE);
        // The backdrop fades in from transparent over 200 ms; the listener is cleared so a hide
        // listener left on the animator does not set the view to GONE when this fade ends.
        mKeyboardBgView.setAlpha(0f);
        mKeyboardBgView.animate().alpha(1f).setDuration(200).setListener(null).start();
    }

    @Override
    public void onKeyboardHidden() {
        mEtActionbarKeyword.clearFocus();
        mEtActionbarKeyword.setCursorVisible(false);
        // The backdrop fades out over 200 ms and becomes GONE only when the fade ends, so it stays
        // visible during the animation.
        mKeyboardBgView.animate().alpha(0f).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Removes this listener from the finished animation so it cannot run
                        // again.
                        animation.removeAllListeners();
                        mKeyboardBgView.setVisibility(View.GONE);
                    }
                }).start();
    }

    @Override
    public void onBackPressed() {
        if(menuSortListPop != null && menuSortListPop.isShowing()) {
            menuSortListPop.dismiss();
        }
        else if(menuAreaMultiListPop != null && menuAreaMultiListPop.isShowing()) {
            menuAreaMultiListPop.dismiss();
        }
        else if(menuLevelGridPop != null && menuLevelGridPop.isShowing()) {
            menuLevelGridPop.dismiss();
        }
        else if(menuFilterGridPop != null && menuFilterGridPop.isShowing()) {
            menuFilterGridPop.dismiss();
        }
        else {
            super.onBackPressed();
        }
    }
}
