/*
 * Shows a paged, filterable list of hotels or inns for one city, using the ChannelParameter and
 * inn flag passed in the launch intent. Four filter pops (sort, area, level/price, other) each
 * write their choice into activity fields and reload the list; the grid and area pops do so only
 * when their isRefresh flag is set. The grid and area pops also add removable chips to the flow
 * layout inside the empty view. getSearchParam copies those fields into one shared
 * ConditonSearchParam right before each request, and requestListData pages through the results.
 * The area pop exists only after the destination-info request succeeds, so every use of it checks
 * for null.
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
import com.torverex.zhoubianyou.adapter.ChannelHotelListAdapter;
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
 * Acts as the refresh, load-more, row-click and keyboard listener for its own views, so all of
 * these callbacks run on the same shared filter and paging fields.
 */
public class ChannelHotelListActivity extends BaseActivity implements KRefreshLayout.KOnRefreshListener, LoadMoreListView.LoadMoreListener, AdapterView.OnItemClickListener, KeybordChangedListener {
    @BindView(R.id.actionbar_right)
    IconTextView mActionbarRight;
    @BindView(R.id.itv_keyword_cancel)
    IconTextView mItvKeywordCancel;
    /**
     * 排序
     */
    @BindView(R.id.itv_sort_arrow)
    IconTextView mItvSortArrow;
    @BindView(R.id.tv_sort_text)
    TextView mTvSortText;

    /**
     * 位置区域
     */
    @BindView(R.id.itv_area_arrow)
    IconTextView mItvAreaArrow;
    @BindView(R.id.tv_area_text)
    TextView mTvAreaText;

    /**
     * 星级/价格
     */
    @BindView(R.id.itv_level_arrow)
    IconTextView mItvLevelArrow;
    @BindView(R.id.tv_level_text)
    TextView mTvLevelText;

    /**
     * 筛选
     */
    @BindView(R.id.itv_type_arrow)
    IconTextView mItvTypeArrow;
    @BindView(R.id.tv_type_text)
    TextView mTvTypeText;

    @BindView(R.id.refreshlayout)
    KRefreshLayout mRefreshlayout;
    @BindView(R.id.listView)
    LoadMoreListView mListView;
    @BindView(R.id.view_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.ll_filter_bottom)
    LinearLayout mLlFilterBottom;

    @BindView(R.id.fl_filter_items)
    FlowLayout mFlFilterItems;
    @BindView(R.id.et_actionbar_keyword)
    EditText mEtActionbarKeyword;
    /**
     * Created once in init with an empty list. requestListData replaces its rows for page 1 and
     * appends rows for later pages.
     */
    private ChannelHotelListAdapter mAdapter;

    private boolean isInn;//是否为客栈
    private boolean isLocationCity;//是否当前定位城市

    /**
     * Region id of the chosen city, read from the parameter in init; it goes into the search
     * parameter and the destination-info request.
     */
    private int cityId;
    private ChannelParameter mParameter;

    /**
     * The sort, level and other pops are built synchronously in init. The area pop stays null
     * until getDestinationInfo gets a successful reply.
     */
    private ChannelFilterListPop menuSortListPop;
    private ChannelFilterGridPop menuLevelGridPop;
    private ChannelFilterMultiListPop menuAreaMultiListPop;
    private ChannelFilterGridPop menuFilterGridPop;

    /**
     * Launches the hotel variant, the same as passing false for isInn.
     */
    public static void startAct(Context context, ChannelParameter parameter) {
        startAct(context, parameter, false);
    }

    /**
     * The extra keys written here must match the ones init reads back; a missing parameter makes
     * init show an error toast and finish.
     */
    public static void startAct(Context context, ChannelParameter parameter, boolean isInn) {
        Intent intent = new Intent(context, ChannelHotelListActivity.class);
        intent.putExtra("channel_parameter", parameter);
        intent.putExtra("channel_is_inn", isInn);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_channel_hotel_list;
    }

    /**
     * Stops early when the parameter or its city is missing, then wires the list and keyword field
     * before any data arrives. params must be assigned before the pops are used or onRefresh runs,
     * because getSearchParam mutates it without a null check; that is why pop setup and the first
     * refresh come last.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStatusView(true);
        initKeybord();
        initKeybord(this);
        mParameter = getIntent().getParcelableExtra("channel_parameter");
        if (mParameter == null || mParameter.getCityParameter() == null) {
            toast("参数错误");
            finish();
        } else {
            cityId = mParameter.getCityParameter().getCityId();
            // Compares the stored city id (-1 when nothing is stored) with this city. The result
            // decides whether the distance sort is offered and is also handed to the adapter.
            isLocationCity = sp.getInt("city_ValidColumnID", -1) == cityId;
            isInn = getIntent().getBooleanExtra("channel_is_inn", false);
            mRefreshlayout.setOnRefreshListener(this);
            mAdapter = new ChannelHotelListAdapter(this, Collections.<ConditonSearchResult>emptyList(), isInn, isLocationCity);
            mListView.setAdapter(mAdapter);
            // Marks loading as finished before any data exists, so no load-more fires on the empty
            // list. requestListData switches it back after a full page.
            mListView.setLoadFinish();
            mListView.setOnItemClickListener(this);
            mListView.setLoadMoreListener(this);
            mEtActionbarKeyword.addTextChangedListener(mKeywordTextWatcher);
            mEtActionbarKeyword.setOnEditorActionListener(mOnEditorActionListener);
            // The field starts unfocused with no cursor. onKeyboardShown and onKeyboardHidden
            // toggle both as the keyboard comes and goes.
            mEtActionbarKeyword.clearFocus();
            mEtActionbarKeyword.setCursorVisible(false);
            // For inns the level header is relabelled to price alone, matching initLevelPop, which
            // drops the star group for inns. The third constructor argument differs between the
            // two list kinds and is set only here.
            if (isInn) {
                mTvLevelText.setText("价格");
                params = new ConditonSearchParam(App.getLongitude(), App.getLatitude(), "12", cityId);
            } else {
                params = new ConditonSearchParam(App.getLongitude(), App.getLatitude(), "2", cityId);
            }
            initSortPop();
            initLevelPop();
            initFilterPop();
            // Runs asynchronously, so the first page can load before the area pop exists.
            getDestinationInfo();
            // The dialog shown here is hidden by the first reply that requestListData does not
            // drop.
            showProgressDialog();
            onRefresh();
        }
    }

    /**
     * Builds the single-choice sort list. Each item's id is sent as the sort value; 0 is the
     * default, which also returns the header to black.
     */
    private void initSortPop() {
        List<FilterItemBean> sortDatas = new ArrayList<>();
        sortDatas.add(new FilterItemBean(0, "推荐排序", true, 0, 0));
        sortDatas.add(new FilterItemBean(9, "销量优先", 0, 1));
        sortDatas.add(new FilterItemBean(7, "低价优先", 0, 2));
        sortDatas.add(new FilterItemBean(8, "高价优先", 0, 3));
        // The distance sort is added only for the stored location city, so index 4 exists only in
        // that case.
        if (isLocationCity) {
            sortDatas.add(new FilterItemBean(5, "离我最近", 0, 4));
        }
        menuSortListPop = new ChannelFilterListPop(this, sortDatas);
        menuSortListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Each pop's dismiss listener records dismissTime and flips its arrow back to the
            // unfolded icon. onClick reads dismissTime to ignore a tap on the same header within
            // 150 ms.
            @Override
            public void onDismiss() {
                dismissTime = System.currentTimeMillis();
                mItvSortArrow.setText(R.string.ic_arrow_unfold);
            }
        });
        menuSortListPop.setOnPopResultListener(new ChannelFilterListPop.OnPopResultListener() {
            // Stores the id in orderbyInt, then colors the header: black for the default, the main
            // color for any other choice. It then reloads from the top. The reload reads
            // orderbyInt through getSearchParam, so the assignment must come before onRefresh.
            @Override
            public void onPopSelectResult(FilterItemBean selectedItem) {
                orderbyInt = selectedItem.getId();
                int color;
                if (selectedItem.getId() == 0) {
                    color = ContextCompat.getColor(ChannelHotelListActivity.this, R.color.black_text);
                } else {
                    color = ContextCompat.getColor(ChannelHotelListActivity.this, R.color.app_main_color);
                }
                mItvSortArrow.setTextColor(color);
                mTvSortText.setTextColor(color);
                mTvSortText.setText(selectedItem.getTitle());
                // Jumps to the first row, since the refreshed page 1 replaces every row.
                mListView.setSelection(0);
                showProgressDialog();
                onRefresh();

                // This local map shadows the params field and only carries the analytics event.
                HashMap<String, String> params = new HashMap<>();
                params.put("type", selectedItem.getTitle());

                AnalysisUtil.getInstance().onEvent(ChannelHotelListActivity.this, isInn ? "innllist_filter_sort" : "hotellist_filter_sort", params);
            }
        });
    }

    /**
     * Builds the level/price grid. Hotels get a multi-choice star group at index 0 and the price
     * group at 1; inns get only the price group at 0, because the price index is taken from the
     * list size. The listener tells price items from star items by title alone.
     */
    private void initLevelPop() {
        List<FilterGroupBean> gridPopDatas = new ArrayList<>();

        if (!isInn) {//酒店列表有星级筛选
            FilterGroupBean levelGroupData = new FilterGroupBean();
            levelGroupData.setIndex(0);
            List<FilterItemBean> levelDatas = new ArrayList<>();
            levelDatas.add(new FilterItemBean(5, "五星级", levelGroupData.getIndex(), 0));
            levelDatas.add(new FilterItemBean(4, "四星级", levelGroupData.getIndex(), 1));
            levelDatas.add(new FilterItemBean(3, "舒适型", levelGroupData.getIndex(), 2));
            levelDatas.add(new FilterItemBean(2, "经济型", levelGroupData.getIndex(), 3));
            levelDatas.add(new FilterItemBean(1, "度假型", levelGroupData.getIndex(), 4));
            levelGroupData.setTitle("星级");
            levelGroupData.setItems(levelDatas);
            levelGroupData.setShowUnlimit(true);
            levelGroupData.setShowTitle(true);
            levelGroupData.setMultiChoice(true);
            gridPopDatas.add(levelGroupData);
        }

        FilterGroupBean priceGroupData = new FilterGroupBean();
        priceGroupData.setIndex(gridPopDatas.size());
        List<FilterItemBean> priceDatas = new ArrayList<>();
        // These price labels must match the listener's case labels exactly. Any other title falls
        // into the star branch and is sent as a star id.
        priceDatas.add(new FilterItemBean(5, "200元以下", priceGroupData.getIndex(), 0));
        priceDatas.add(new FilterItemBean(4, "200-500元", priceGroupData.getIndex(), 1));
        priceDatas.add(new FilterItemBean(3, "500-800元", priceGroupData.getIndex(), 2));
        priceDatas.add(new FilterItemBean(2, "800-1000元", priceGroupData.getIndex(), 3));
        priceDatas.add(new FilterItemBean(1, "1000元以上", priceGroupData.getIndex(), 4));
        priceGroupData.setTitle("价格");
        priceGroupData.setItems(priceDatas);
        priceGroupData.setShowUnlimit(true);
        priceGroupData.setShowTitle(isInn ? false : true);//客栈列表不显示标题
        gridPopDatas.add(priceGroupData);

        menuLevelGridPop = new ChannelFilterGridPop(this, gridPopDatas);
        menuLevelGridPop.setHiddenBottomConfirm(isInn);//客栈列表隐藏确认按钮
        menuLevelGridPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissTime = System.currentTimeMillis();
                mItvLevelArrow.setText(R.string.ic_arrow_unfold);
            }
        });
        menuLevelGridPop.setOnPopResultListener(new ChannelFilterGridPop.OnPopResultListener() {
            // Rebuilds the star and price filters from scratch on each confirm: the fields are
            // reset first, then each selected item is matched by title. A price title sets the
            // bounds, which are the labelled yuan figures times 100, each upper bound 100 below
            // the next band's start. For example, 200-500元 gives 20000 to 49900, and an open end
            // stays -1. Any other title counts as a star, and its id is collected.
            @Override
            public void onPopSelectResult(List<FilterItemBean> selectedItems, boolean isRefresh) {
                int color;
                hotellevelStr = "0";
                hotelMinPrice = -1;
                hotelMaxPrice = -1;

                String priceStr = null;

                StringBuilder levelSb = new StringBuilder();

                // Old level chips are cleared before the loop adds one chip per selected item, so
                // the chips mirror the current selection.
                removeFilterItemFromEmptyView(FILTER_LEVEL_INDEX);

                if (selectedItems != null && selectedItems.size() != 0) {
                    StringBuilder sb = new StringBuilder("");
                    for (FilterItemBean selectedItem : selectedItems) {
                        switch (selectedItem.getTitle()) {
                            case "200元以下":
                                priceStr = selectedItem.getTitle();
                                hotelMaxPrice = 19900;
                                break;
                            case "200-500元":
                                priceStr = selectedItem.getTitle();
                                hotelMinPrice = 20000;
                                hotelMaxPrice = 49900;
                                break;
                            case "500-800元":
                                priceStr = selectedItem.getTitle();
                                hotelMinPrice = 50000;
                                hotelMaxPrice = 79900;
                                break;
                            case "800-1000元":
                                priceStr = selectedItem.getTitle();
                                hotelMinPrice = 80000;
                                hotelMaxPrice = 99900;
                                break;
                            case "1000元以上":
                                priceStr = selectedItem.getTitle();
                                hotelMinPrice = 100000;
                                break;
                            default:
                                levelSb.append(selectedItem.getTitle()).append("/");
                                sb.append(selectedItem.getId()).append(",");
                                break;
                        }

                        addFilterItemToEmptyView(selectedItem.getTitle(), FILTER_LEVEL_INDEX, selectedItem.getGroupPosition(), selectedItem.getIndex(), -1);
                    }
                    // Drops the trailing comma, so 五星级 then 四星级 yield "5,4". With no star chosen,
                    // hotellevelStr stays "0".
                    if (sb.length() > 0) {
                        hotellevelStr = sb.substring(0, sb.length() - 1);
                    }
                    color = ContextCompat.getColor(ChannelHotelListActivity.this, R.color.app_main_color);
                } else {
                    color = ContextCompat.getColor(ChannelHotelListActivity.this, R.color.black_text);
                }

                mTvLevelText.setTextColor(color);
                mItvLevelArrow.setTextColor(color);
                // Reloads only when isRefresh is true, so a caller can update the fields and chips
                // without a request.
                if (isRefresh) {
                    mListView.setSelection(0);
                    showProgressDialog();
                    onRefresh();
                }

                // Builds the analytics text, using a local map that shadows the params field.
                // Hotels start with the star ids or 星级不限, then always add /price or /价格不限;
                // five-star with 200-500元 gives "5/200-500元". Inns get only the part that starts
                // with the slash.
                HashMap<String, String> params = new HashMap<>();
                StringBuilder strBuilder = new StringBuilder();
                if (!isInn) {
                    if (TextUtils.isEmpty(levelSb.toString())) {
                        strBuilder.append("星级不限");
                    } else {
                        strBuilder.append(hotellevelStr);
                    }
                }
                if (TextUtils.isEmpty(priceStr)) {
                    strBuilder.append("/价格不限");
                } else {
                    strBuilder.append("/").append(priceStr);
                }
                params.put("type", strBuilder.toString());
                AnalysisUtil.getInstance().onEvent(ChannelHotelListActivity.this, isInn ? "innlist_filter_price" : "hotellist_filter_levelAndPrice", params);
            }
        });
    }

    /**
     * Builds the other-filter pop with two multi-choice groups at fixed indexes 0 and 1. The
     * listener switches on item id, so ids 11, 1 and 2 here must stay in step with it.
     */
    private void initFilterPop() {
        List<FilterGroupBean> gridPopDatas = new ArrayList<>();
        FilterGroupBean groupBean1 = new FilterGroupBean();
        groupBean1.setIndex(0);
        List<FilterItemBean> datas1 = new ArrayList<>();
        datas1.add(new FilterItemBean(11, "周末有房", groupBean1.getIndex(), 0));
        groupBean1.setItems(datas1);
        groupBean1.setTitle("可订日期");
        groupBean1.setMultiChoice(true);
        gridPopDatas.add(groupBean1);

        FilterGroupBean groupBean2 = new FilterGroupBean();
        groupBean2.setIndex(1);
        List<FilterItemBean> datas2 = new ArrayList<>();
        datas2.add(new FilterItemBean(1, "礼品卡立减", groupBean2.getIndex(), 0));
        datas2.add(new FilterItemBean(2, "返现", groupBean2.getIndex(), 1));
        groupBean2.setItems(datas2);
        groupBean2.setTitle("优惠活动");
        groupBean2.setMultiChoice(true);
        gridPopDatas.add(groupBean2);

        menuFilterGridPop = new ChannelFilterGridPop(this, gridPopDatas);
        menuFilterGridPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissTime = System.currentTimeMillis();
                mItvTypeArrow.setText(R.string.ic_arrow_unfold);
            }
        });
        menuFilterGridPop.setOnPopResultListener(new ChannelFilterGridPop.OnPopResultListener() {
            // Resets all three flags to "0", then sets the one for each selected id: 1 sets
            // giftcardStr, 2 sets cashStr and 11 sets holdTime to "2". getSearchParam later merges
            // the first two into one discount string.
            @Override
            public void onPopSelectResult(List<FilterItemBean> selectedItems, boolean isRefresh) {
                int color;
                holdTime = "0";
                giftcardStr = "0";
                cashStr = "0";
                StringBuilder selectedSb = new StringBuilder();

                // Clears this pop's chips before the loop adds one chip per selected item.
                removeFilterItemFromEmptyView(FILTER_OTHER_INDEX);

                if (selectedItems != null && selectedItems.size() != 0) {
                    for (FilterItemBean selectedItem : selectedItems) {
                        selectedSb.append(selectedItem.getTitle()).append("/");

                        switch (selectedItem.getId()) {
                            case 1://礼品卡立减
                                giftcardStr = "1";
                                break;
                            case 2:
                                cashStr = "1";
                                break;
                            case 11://周末
                                holdTime = "2";
                                break;
                            default:
                                break;
                        }

                        addFilterItemToEmptyView(selectedItem.getTitle(), FILTER_OTHER_INDEX, selectedItem.getGroupPosition(), selectedItem.getIndex(), -1);
                    }
                    color = ContextCompat.getColor(ChannelHotelListActivity.this, R.color.app_main_color);
                } else {
                    color = ContextCompat.getColor(ChannelHotelListActivity.this, R.color.black_text);
                }

                mTvTypeText.setTextColor(color);
                mItvTypeArrow.setTextColor(color);
                if (isRefresh) {
                    mListView.setSelection(0);
                    showProgressDialog();
                    onRefresh();
                }

                HashMap<String, String> params = new HashMap<>();
                // Logs the titles joined with slashes, trailing slash kept, or 不限 when nothing is
                // selected.
                params.put("type", TextUtils.isEmpty(selectedSb.toString()) ? "不限" : selectedSb.toString());
                AnalysisUtil.getInstance().onEvent(ChannelHotelListActivity.this, isInn ? "innllist_filter_others" : "hotellist_filter_others", params);
            }
        });

    }

    /**
     * Requests the city's regions, trading areas and metro lines and builds the area pop from
     * them. On a nonzero code nothing is built, so tapping the area header keeps showing the
     * loading toast.
     */
    private void getDestinationInfo() {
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
     * Builds up to three groups with fixed indexes. Districts (0) are always added; trading areas
     * (1) and metro lines (2) only when the reply has entries. The indexes stay fixed even when a
     * group is absent, which keeps the listener's groupPosition checks for 0 and 1 meaningful.
     * getRegion() is read without a null check, so the reply must carry a region list.
     */
    private void initRegionFilterPop(CityRegionBean cityRegionBean) {

        List<FilterGroupBean> filterDatas = new ArrayList<>();

        FilterGroupBean regionGroup = new FilterGroupBean(0, "行政区");

        List<FilterItemBean> regionItems = new ArrayList<>();
        // A 不限 item with id -1 sits at index 0, so district i lands at i + 1; the third district
        // in the reply gets index 3.
        regionItems.add(new FilterItemBean(-1, "不限", true, regionGroup.getIndex(), 0));
        for (int i = 0; i < cityRegionBean.getRegion().size(); i++) {
            CityRegionBean.RegionBean regionBean = cityRegionBean.getRegion().get(i);
            regionItems.add(new FilterItemBean(regionBean.getR_id(), regionBean.getR_name(), regionGroup.getIndex(), i + 1));
        }
        regionGroup.setItems(regionItems);
        regionGroup.setMultiChoice(true);
        regionGroup.setSelect(true);

        filterDatas.add(regionGroup);

        if (cityRegionBean.getTradingArea() != null && !cityRegionBean.getTradingArea().isEmpty()) {
            FilterGroupBean tradingAreaGroup = new FilterGroupBean(1, "商圈");
            List<FilterItemBean> tradingAreaItems = new ArrayList<>();
            tradingAreaItems.add(new FilterItemBean(-1, "不限", true, tradingAreaGroup.getIndex(), 0));
            for (int i = 0; i < cityRegionBean.getTradingArea().size(); i++) {
                CityRegionBean.TradingAreaBean tradingAreaBean = cityRegionBean.getTradingArea().get(i);
                tradingAreaItems.add(new FilterItemBean(tradingAreaBean.getT_id(), tradingAreaBean.getT_name(), tradingAreaGroup.getIndex(), i + 1));
            }
            tradingAreaGroup.setItems(tradingAreaItems);
            tradingAreaGroup.setMultiChoice(true);
            filterDatas.add(tradingAreaGroup);
        }

        if (cityRegionBean.getMetroLine() != null && !cityRegionBean.getMetroLine().isEmpty()) {
            FilterGroupBean metroLineGroup = new FilterGroupBean(2, "地铁线路");
            List<FilterItemBean> metroLineItems = new ArrayList<>();
            for (int i = 0; i < cityRegionBean.getMetroLine().size(); i++) {
                CityRegionBean.MetroLineBean metroLineBean = cityRegionBean.getMetroLine().get(i);

                // Each metro line is an item whose sub-items are its stations. Only the first line
                // is built with the true flag. Each line's station list starts with its own 不限
                // entry at index 0, which pushes station j to index j + 1.
                FilterItemBean tempItem = new FilterItemBean(metroLineBean.getLine_id(), metroLineBean.getLine_name(), i == 0, metroLineGroup.getIndex(), i);
                List<FilterSubItemBean> tempSubItems = new ArrayList<>();
                tempSubItems.add(new FilterSubItemBean(-1, "不限", true, tempItem.getGroupPosition(), tempItem.getIndex(), 0));
                for (int j = 0; j < metroLineBean.getMetroStation().size(); j++) {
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
            // result1 holds district and trading-area items, told apart by groupPosition 0 or 1;
            // result2 holds metro station sub-items. All three fields are reset to "0" first, then
            // filled with comma-joined ids; districts 12 and 15 give "12,15".
            @Override
            public void onPopSelectResult(List<FilterItemBean> result1, List<FilterSubItemBean> result2, boolean isRefresh) {
                int color;

                conditionDistrictID = "0";
                tradingArea = "0";
                metroStation = "0";

                StringBuilder selectedSb = new StringBuilder();

                removeFilterItemFromEmptyView(FILTER_REGION_INDEX);

                // Both lists empty means no location filter. The header turns black and the
                // analytics text records all three parts as unlimited.
                if (result1.isEmpty() && result2.isEmpty()) {
                    selectedSb.append("行政区不限/商圈不限/地铁不限");
                    color = ContextCompat.getColor(ChannelHotelListActivity.this, R.color.black_text);
                } else {

                    StringBuilder districtTitleSb = new StringBuilder("");
                    StringBuilder districtSb = new StringBuilder("");
                    StringBuilder tradingAreaTitleSb = new StringBuilder("");
                    StringBuilder tradingAreaSb = new StringBuilder("");

                    for (FilterItemBean itemBean : result1) {
                        if (itemBean.getGroupPosition() == 0) {
                            districtTitleSb.append(itemBean.getTitle()).append("/");
                            districtSb.append(itemBean.getId()).append(",");
                        } else if (itemBean.getGroupPosition() == 1) {
                            tradingAreaTitleSb.append(itemBean.getTitle()).append("/");
                            tradingAreaSb.append(itemBean.getId()).append(",");
                        }
                        addFilterItemToEmptyView(itemBean.getTitle(), FILTER_REGION_INDEX, itemBean.getGroupPosition(), itemBean.getIndex(), -1);
                    }
                    if (districtSb.length() > 0) {
                        conditionDistrictID = districtSb.substring(0, districtSb.length() - 1);
                    }
                    if (tradingAreaSb.length() > 0) {
                        tradingArea = tradingAreaSb.substring(0, tradingAreaSb.length() - 1);
                    }

                    StringBuilder metroStationTitleSb = new StringBuilder("");
                    StringBuilder metroStationSb = new StringBuilder("");
                    for (FilterSubItemBean subItemBean : result2) {
                        metroStationTitleSb.append(subItemBean.getTitle()).append("/");
                        metroStationSb.append(subItemBean.getId()).append(",");
                        // Station chips carry group, line and station positions, so closing one
                        // can pass all three to removeSelectedItemForPosition.
                        addFilterItemToEmptyView(subItemBean.getTitle(), FILTER_REGION_INDEX, subItemBean.getGroupPosition(), subItemBean.getItemPosition(), subItemBean.getIndex());
                    }
                    if (metroStationSb.length() > 0) {
                        metroStation = metroStationSb.substring(0, metroStationSb.length() - 1);
                    }

                    // Fills each empty part with its 不限 label, so the analytics text always has
                    // three slash-ended parts.
                    if (TextUtils.isEmpty(districtTitleSb.toString())) {
                        selectedSb.append("行政区不限").append("/");
                    } else {
                        selectedSb.append(districtTitleSb);
                    }
                    if (TextUtils.isEmpty(tradingAreaTitleSb)) {
                        selectedSb.append("商圈不限").append("/");
                    } else {
                        selectedSb.append(tradingAreaTitleSb);
                    }
                    if (TextUtils.isEmpty(metroStationTitleSb)) {
                        selectedSb.append("地铁不限").append("/");
                    } else {
                        selectedSb.append(metroStationTitleSb);
                    }
                    color = ContextCompat.getColor(ChannelHotelListActivity.this, R.color.app_main_color);
                }

                mTvAreaText.setTextColor(color);
                mItvAreaArrow.setTextColor(color);

                if (isRefresh) {
                    mListView.setSelection(0);
                    showProgressDialog();
                    onRefresh();
                }

                HashMap<String, String> params = new HashMap<>();
                // Prefixes the city name and a hyphen, giving for example the name followed by
                // -行政区不限/商圈不限/地铁不限 when nothing is chosen.
                params.put("type", mParameter.getCityParameter().getCityName() + "-" + selectedSb.toString());
                AnalysisUtil.getInstance().onEvent(ChannelHotelListActivity.this, isInn ? "innllist_filter_location" : "hotellist_filter_location", params);
            }
        });
    }

    /**
     * Starts over at page 1 and bumps refreshSeq, which makes any request still in flight stale.
     * Callers show the progress dialog first when they want a visible reload.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        refreshSeq++;
        requestListData();
    }

    /**
     * Advances the page before requesting. Load-more keeps refreshSeq, so its reply is kept unless
     * a refresh starts in the meantime; on failure requestListData steps pageIndex back.
     */
    @Override
    public void onLoadingMore() {
        pageIndex++;
        requestListData();
    }

    /**
     * Sends the current filters with the current page and applies the reply to the adapter,
     * refresh layout, load-more state and empty view. The empty view is hidden first and shown
     * again only when page 1 comes back empty.
     */
    private void requestListData() {
        hiddenEmptyView();
        // The progress dialog is hidden on every reply that is not dropped, whether it succeeds or
        // fails.
        final int requestPage = pageIndex;
        // Page and sequence are captured when the request is sent, because pageIndex and
        // refreshSeq can change before the reply arrives.
        final int requestSeq = refreshSeq;
        post(search.GetSearchResultByConditon, getSearchParam().getMap(), new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                // Responses to requests made before the latest refresh are dropped.
                if (requestSeq != refreshSeq) {
                    return;
                }
                hideProgressDialog();
                if (response.getHead().getCode() == 0) {
                    List<ConditonSearchResult> list = JSON.parseArray(response.getBody(), ConditonSearchResult.class);
                    if (list != null && list.size() > 0) {
                        if (requestPage == 1) {
                            mRefreshlayout.finishRefreshWithAnimEnd();
                            mAdapter.setDatas(list);
                        } else {
                            mAdapter.appendDatas(list);
                        }
                        // A short page ends paging. With pageSize 20, 15 rows stop load-more,
                        // while exactly 20 allow another request even if that next page turns out
                        // empty.
                        if (list.size() < pageSize) {
                            mListView.setLoadFinish();
                        } else {
                            mListView.setLoadSuccess();
                        }
                    } else {
                        // An empty page 1 clears the rows and shows the empty view with any active
                        // chips; an empty later page only ends paging.
                        if (requestPage == 1) {
                            mRefreshlayout.finishRefreshWithAnimEnd();
                            mAdapter.clearDatas();
                            showEmptyView();
                        } else {
                            mListView.setLoadFinish();
                        }
                    }
                } else {
                    toast(response.getHead().getMessage());
                    // On an error code, page 1 only stops the refresh animation and keeps the old
                    // rows. A later page steps pageIndex back so the next load-more asks for the
                    // same page again; a failed page 3 leaves pageIndex at 2.
                    if (requestPage == 1) {
                        mRefreshlayout.finishRefreshWithAnimEnd();
                    } else if (requestPage > 1) {
                        pageIndex--;
                        mListView.setLoadFailed();
                    }
                }
            }
        });
    }

    /**
     * Filter fields written by the pop listeners and the keyword action and read through
     * getSearchParam. "0" and -1 are the values the listeners reset to when a filter is cleared,
     * and getSearchParam sends them unchanged.
     */
    private int orderbyInt = 0;

    private int pageIndex = 1;
    /**
     * Sent as the limit and compared with each reply's length to decide whether more pages exist.
     */
    private int pageSize = 20;
    /**
     * Incremented by every onRefresh; requestListData compares it with the value captured at send
     * time.
     */
    private int refreshSeq;
    private int hotelMinPrice = -1;
    private int hotelMaxPrice = -1;
    private String giftcardStr = "0";
    private String cashStr = "0";
    private String hotellevelStr = "0";
    private String holdTime = "0";//入住日期
    private String tradingArea = "0";//商圈不限
    private String metroStation = "0";//地铁不限
    private String conditionDistrictID = "0";//行政区
    private String searchKeyWord = "";
    private ConditonSearchParam params;

    /**
     * Writes every filter field plus the current location into the single params object and
     * returns that same instance. Each request and the map launch therefore see the values as of
     * this call. It must not run before init assigns params.
     */
    public ConditonSearchParam getSearchParam() {
        params.setLatitude(App.getLatitude());
        params.setLongitude(App.getLongitude());
        params.setKeyword(searchKeyWord);
        params.setHoldTime(holdTime);
        params.setLowestPrice(hotelMinPrice);
        params.setHighestPrice(hotelMaxPrice);
        params.setStar(hotellevelStr);
        // Merges the two discount flags into the ids used by the other-filter pop: both give
        // "1,2", gift card only "1", cash only "2", neither "0".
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

        // The city range depends only on whether a district is chosen: none ("0") sends 1, and any
        // district list sends 6.
        if (conditionDistrictID.equals("0")) {
            params.setCityRange(1);
        } else {
            params.setCityRange(6);
        }
        params.setConditionDistrictID(conditionDistrictID);

        params.setSort(orderbyInt);

        params.setPage(pageIndex);
        params.setLimit(pageSize);
        return params;
    }

    /**
     * Stored as a tag on each chip's close icon to mark which source the chip came from.
     * removeFilterItemFromEmptyView and the close handler use it to act on one source at a time.
     */
    private final int FILTER_LEVEL_INDEX = 1;
    private final int FILTER_REGION_INDEX = 2;
    private final int FILTER_OTHER_INDEX = 3;
    private final int FILTER_KEYWORD_INDEX = 4;

    /**
     * dismissTime is set by every pop's dismiss listener; lastClickFilterId holds the id of the
     * last view that onClick handled.
     */
    private long dismissTime;
    private int lastClickFilterId;

    /**
     * Handles the filter headers, keyword controls, keyboard overlay, reset and map button. A tap
     * on the same view within 150 ms of a pop being dismissed is ignored, so the tap that closes a
     * pop does not reopen it at once. The area header checks for a null pop because that pop
     * exists only after the destination reply.
     */
    @OnClick({R.id.actionbar_right, R.id.itv_keyword_cancel, R.id.ll_filtrate_sort, R.id.ll_filtrate_area, R.id.ll_filtrate_level, R.id.ll_filtrate_type, R.id.view_keybowrd_bg, R.id
            .tv_filter_reset})
    public void onClick(View view) {
        if (System.currentTimeMillis() - dismissTime < 150 && lastClickFilterId == view.getId()) {//避免频繁点击筛选弹出Pop
        } else {
            lastClickFilterId = view.getId();
            switch (view.getId()) {
                case R.id.ll_filtrate_sort:
                    menuSortListPop.show(view);
                    mItvSortArrow.setText(R.string.ic_arrow_fold);

                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("type", "排序");
                    params1.put("city", mParameter.getCityParameter().getCityName());
                    AnalysisUtil.getInstance().onEvent(this, isInn ? "innlist_filter_click" : "hotellist_filter_click", params1);
                    break;
                case R.id.ll_filtrate_level:
                    menuLevelGridPop.show(view);
                    mItvLevelArrow.setText(R.string.ic_arrow_fold);

                    HashMap<String, String> params2 = new HashMap<>();
                    params2.put("type", isInn ? "价格" : "价格星级");
                    params2.put("city", mParameter.getCityParameter().getCityName());
                    AnalysisUtil.getInstance().onEvent(this, isInn ? "innlist_filter_click" : "hotellist_filter_click", params2);
                    break;
                case R.id.ll_filtrate_area:
                    if (menuAreaMultiListPop != null) {
                        menuAreaMultiListPop.show(view);
                        mItvAreaArrow.setText(R.string.ic_arrow_fold);

                        HashMap<String, String> params3 = new HashMap<>();
                        params3.put("type", "位置区域");
                        params3.put("city", mParameter.getCityParameter().getCityName());
                        AnalysisUtil.getInstance().onEvent(this, isInn ? "innlist_filter_click" : "hotellist_filter_click", params3);
                    } else {
                        toast("筛选数据加载中...");
                    }
                    break;
                case R.id.ll_filtrate_type:
                    menuFilterGridPop.show(view);
                    mItvTypeArrow.setText(R.string.ic_arrow_fold);

                    HashMap<String, String> params4 = new HashMap<>();
                    params4.put("type", "筛选");
                    params4.put("city", mParameter.getCityParameter().getCityName());
                    AnalysisUtil.getInstance().onEvent(this, isInn ? "innlist_filter_click" : "hotellist_filter_click", params4);
                    break;
                // Clearing the field leaves searchKeyWord unchanged. The active keyword changes
                // only on a search action, a keyword chip close or a reset.
                case R.id.itv_keyword_cancel:
                    mEtActionbarKeyword.setText("");
                    mEtActionbarKeyword.requestFocus();
                    mItvKeywordCancel.setVisibility(View.INVISIBLE);
                    break;
                // Clears the keyword, its chip and every pop's selection. Only the last confirm is
                // given true, in line with the listeners' isRefresh gate, so the reset can end in
                // a single reload rather than three.
                case R.id.tv_filter_reset:
                    mEtActionbarKeyword.setText("");
                    searchKeyWord = "";
                    removeFilterItemFromEmptyView(FILTER_KEYWORD_INDEX);
                    if (menuLevelGridPop != null) {
                        menuLevelGridPop.resetAction();
                        menuLevelGridPop.confirmAction(false);
                    }
                    if (menuAreaMultiListPop != null) {
                        menuAreaMultiListPop.resetAction();
                        menuAreaMultiListPop.confirmAction(false);
                    }
                    if (menuFilterGridPop != null) {
                        menuFilterGridPop.resetAction();
                        menuFilterGridPop.confirmAction(true);
                    }
                    break;
                case R.id.view_keybowrd_bg:
                    ContextUtil.hideKeyboard(this, this);
                    break;
                // Opens the map with a one-element list holding the current search parameters. The
                // numeric argument differs between inns and hotels.
                case R.id.actionbar_right:
                    List<ConditonSearchParam> paramList = new ArrayList<>();
                    paramList.add(getSearchParam());
                    AppPageDispatch.startNearbyMap(this, paramList, isInn ? 4 : 2, false, mParameter.getCityParameter().getCityName(), mParameter
                            .getCityParameter());

                    HashMap<String, String> params5 = new HashMap<>();
                    params5.put("source", isInn ? "客栈" : "酒店");
                    AnalysisUtil.getInstance().onEvent(this, "map_click", params5);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the detail page for the tapped row and logs the row's name together with the city.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConditonSearchResult result = mAdapter.getItem(position);
        startHotelDetailActivity(result.getId(), result.getName(), null);

        HashMap<String, String> params = new HashMap<>();
        params.put("name", result.getName());
        params.put("city", mParameter.getCityParameter().getCityName());

        AnalysisUtil.getInstance().onEvent(this, isInn ? "innlist_hotel_click" : "hotellist_hotel_click", params);
    }

    /**
     * Inflates a chip showing the title and stores the source, group, item and sub-item positions
     * as tags on its close icon; -1 marks a level that does not apply. Closing a chip asks the
     * matching pop to drop that selection, or, for a keyword, clears it and reloads. It then
     * removes the chip.
     */
    private void addFilterItemToEmptyView(String title, int filterIndex, int groupPosition, int itemPosition, int subItemPosition) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_channel_empty_keyword, mFlFilterItems, false);

        TextView tv = (TextView) itemView.findViewById(R.id.tv_item_title);
        tv.setText(title);

        IconTextView closeItv = (IconTextView) itemView.findViewById(R.id.itv_item_close);
        closeItv.setTag(R.id.tag_filter_item_title, title);
        closeItv.setTag(R.id.tag_filter_item_index, filterIndex);
        closeItv.setTag(R.id.tag_group_position, groupPosition);
        closeItv.setTag(R.id.tag_item_position, itemPosition);
        closeItv.setTag(R.id.tag_subitem_position, subItemPosition);
        closeItv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags are read back from the clicked icon itself, so each chip's handler works
                // from the values it was created with.
                int index = (int) v.getTag(R.id.tag_filter_item_index);
                String titleStr = (String) v.getTag(R.id.tag_filter_item_title);
                int group = (int) v.getTag(R.id.tag_group_position);
                int item = (int) v.getTag(R.id.tag_item_position);
                int subItem = (int) v.getTag(R.id.tag_subitem_position);

                switch (index) {
                    case FILTER_LEVEL_INDEX:
                        if (menuLevelGridPop != null) {
                            menuLevelGridPop.removeSelectedItemForTitle(titleStr, true);
                        }
                        break;
                    case FILTER_REGION_INDEX:
                        if (menuAreaMultiListPop != null) {
                            menuAreaMultiListPop.removeSelectedItemForPosition(group, item, subItem, true);
                        }
                        break;
                    case FILTER_OTHER_INDEX:
                        if (menuFilterGridPop != null) {
                            menuFilterGridPop.removeSelectedItemForTitle(titleStr, true);
                        }
                        break;
                    case FILTER_KEYWORD_INDEX:
                        mEtActionbarKeyword.setText("");
                        searchKeyWord = "";
                        showProgressDialog();
                        onRefresh();
                        break;
                }

                // The chip root is the close icon's parent. If the chip has already been removed
                // from the flow layout, this call has no effect.
                ViewGroup parent = (ViewGroup) v.getParent();
                mFlFilterItems.removeView(parent);
            }
        });
        // The first chip gets no left margin so the row starts flush with the flow layout; later
        // chips keep the margin from their layout.
        if (mFlFilterItems.getChildCount() == 0) {
            ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            marginLP.leftMargin = 0;
            itemView.setLayoutParams(marginLP);
        }
        mFlFilterItems.addView(itemView);
    }

    /**
     * Walks the children from last to first so removals do not shift the indexes still to be
     * visited. Every child must have a close icon carrying an index tag.
     */
    private void removeFilterItemFromEmptyView(int filterIndex) {
        for (int i = mFlFilterItems.getChildCount() - 1; i >= 0; i--) {
            View childView = mFlFilterItems.getChildAt(i);
            IconTextView itvItem = (IconTextView) childView.findViewById(R.id.itv_item_close);
            if (filterIndex == (int) itvItem.getTag(R.id.tag_filter_item_index)) {
                mFlFilterItems.removeView(childView);
            }
        }
    }

    /**
     * Acts only when the empty view is not yet visible. The chip strip shows when filters are
     * active and is otherwise kept INVISIBLE, not GONE.
     */
    private void showEmptyView() {
        if (mEmptyView.getVisibility() != View.VISIBLE) {
            mEmptyView.setVisibility(View.VISIBLE);

            if (mFlFilterItems.getChildCount() > 0) {
                mLlFilterBottom.setVisibility(View.VISIBLE);
            } else {
                mLlFilterBottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Changes visibility only when it differs from INVISIBLE.
     */
    private void hiddenEmptyView() {
        if (mEmptyView.getVisibility() != View.INVISIBLE) {
            mEmptyView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Overlay shown while the keyboard is up; tapping it hides the keyboard through onClick.
     */
    @BindView(R.id.view_keybowrd_bg)
    View mKeyboardBgView;

    /**
     * Gives the field focus and a cursor and fades the overlay in over 200 ms. setListener(null)
     * clears the end listener left by onKeyboardHidden, which would otherwise hide the overlay
     * when this fade ends.
     */
    @Override
    public void onKeyboardShown(int keyboradHeight) {
        mEtActionbarKeyword.requestFocus();
        mEtActionbarKeyword.setCursorVisible(true);

        mKeyboardBgView.setVisibility(View.VISIBLE);
        mKeyboardBgView.setAlpha(0f);
        mKeyboardBgView.animate().alpha(1f).setDuration(200).setListener(null).start();
    }

    /**
     * Fades the overlay out, then sets it GONE and drops the animation's listeners once the fade
     * ends.
     */
    @Override
    public void onKeyboardHidden() {
        mEtActionbarKeyword.clearFocus();
        mEtActionbarKeyword.setCursorVisible(false);

        mKeyboardBgView.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeAllListeners();
                mKeyboardBgView.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * Back closes the first open pop, checking sort, area, level and other in that order. The
     * activity itself goes back only when none is showing.
     */
    @Override
    public void onBackPressed() {
        if (menuSortListPop != null && menuSortListPop.isShowing()) {
            menuSortListPop.dismiss();
        } else if (menuAreaMultiListPop != null && menuAreaMultiListPop.isShowing()) {
            menuAreaMultiListPop.dismiss();
        } else if (menuLevelGridPop != null && menuLevelGridPop.isShowing()) {
            menuLevelGridPop.dismiss();
        } else if (menuFilterGridPop != null && menuFilterGridPop.isShowing()) {
            menuFilterGridPop.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the clear icon only while the field has text; typing alone never changes searchKeyWord
     * or reloads.
     */
    private TextWatcher mKeywordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mEtActionbarKeyword.getText().length() == 0) {
                mItvKeywordCancel.setVisibility(View.INVISIBLE);
            } else {
                mItvKeywordCancel.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Only the search action applies the typed text: it hides the keyboard, replaces the keyword
     * chip and reloads from the top. An empty search clears the keyword and reloads as well.
     * Returning true consumes every editor action, including those that fall to default.
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    ContextUtil.hideKeyboard(ChannelHotelListActivity.this, ChannelHotelListActivity.this);
                    searchKeyWord = mEtActionbarKeyword.getText().toString();

                    removeFilterItemFromEmptyView(FILTER_KEYWORD_INDEX);
                    if (!TextUtils.isEmpty(searchKeyWord)) {
                        addFilterItemToEmptyView(searchKeyWord, FILTER_KEYWORD_INDEX, -1, -1, -1);
                    }

                    mListView.setSelection(0);
                    showProgressDialog();
                    onRefresh();

                    // Only non-empty keywords are logged.
                    if (!TextUtils.isEmpty(searchKeyWord)) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("source", isInn ? "客栈" : "酒店");
                        params.put("keyword", searchKeyWord);
                        AnalysisUtil.getInstance().onEvent(ChannelHotelListActivity.this, "searchBar_search", params);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };
}
