/*
 * Shows one city's scenic spots as a paged list that the user narrows by sort order, subject,
 * level, other options and a typed keyword. init reads the ChannelParameter from the intent,
 * builds the four filter pop-ups and calls onRefresh. Each pop's result listener writes its choice
 * into string or int fields, and getSearchParam copies those fields into the single
 * ConditonSearchParam before every post. refreshSeq and the captured page number let
 * requestListData drop stale responses and decide between replacing and appending rows. Chosen
 * filters also appear as closable chips beside the empty view, and closing a chip undoes its
 * choice through the matching pop.
 */
package com.torverex.zhoubianyou.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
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
import com.torverex.zhoubianyou.adapter.ChannelSpotListAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.ChannelParameter;
import com.torverex.zhoubianyou.entity.CityActivityType;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.FilterGroupBean;
import com.torverex.zhoubianyou.entity.FilterItemBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.interfaces.KeybordChangedListener;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.search;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.widget.ChannelFilterGridPop;
import com.torverex.zhoubianyou.widget.ChannelFilterListPop;
import com.torverex.zhoubianyou.widget.FlowLayout;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity registers itself in init as the refresh, load-more, item-click and keyboard
 * listener, so all list paging and keyboard fading run through the overrides below.
 */
public class ChannelSpotListActivity extends BaseActivity implements KRefreshLayout.KOnRefreshListener, LoadMoreListView.LoadMoreListener, AdapterView.OnItemClickListener, KeybordChangedListener {
    @BindView(R.id.ll_filtrate_sort)
    LinearLayout mLlFiltrateSort;
    @BindView(R.id.ll_filtrate_subject)
    LinearLayout mLlFiltrateSubject;
    @BindView(R.id.ll_filtrate_level)
    LinearLayout mLlFiltrateLevel;
    @BindView(R.id.ll_filtrate_type)
    LinearLayout mLlFiltrateType;
    @BindView(R.id.listView)
    LoadMoreListView mListView;
    @BindView(R.id.refreshlayout)
    KRefreshLayout mRefreshlayout;
    @BindView(R.id.itv_sort_arrow)
    IconTextView mItvSortArrow;
    @BindView(R.id.itv_type_arrow)
    IconTextView mItvTypeArrow;
    @BindView(R.id.itv_subject_arrow)
    IconTextView mItvSubjectArrow;
    @BindView(R.id.itv_level_arrow)
    IconTextView mItvLevelArrow;
    @BindView(R.id.tv_type_text)
    TextView mTvTypeText;
    @BindView(R.id.tv_subject_text)
    TextView mTvSubjectText;
    @BindView(R.id.tv_level_text)
    TextView mTvLevelText;
    @BindView(R.id.tv_sort_text)
    TextView mTvSortText;
    /**
     * Overlay faded in while the soft keyboard is up; tapping it hides the keyboard through
     * onClick.
     */
    @BindView(R.id.view_keybowrd_bg)
    View mKeyboardBgView;
    /**
     * Holds one chip per active filter value; each chip's close icon carries tags that
     * removeFilterItemFromEmptyView and the close handler match on.
     */
    @BindView(R.id.fl_filter_items)
    FlowLayout mFlFilterItems;
    @BindView(R.id.et_actionbar_keyword)
    EditText mEtActionbarKeyword;
    @BindView(R.id.itv_keyword_cancel)
    IconTextView mItvKeywordCancel;
    /**
     * Chip bar under the empty view, shown by showEmptyView only when at least one chip exists.
     */
    @BindView(R.id.ll_filter_bottom)
    LinearLayout mLlFilterBottom;
    @BindView(R.id.view_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.actionbar_right)
    IconTextView mActionbarRight;
    /**
     * 参数
     */
    private ChannelParameter mParameter;

    private ChannelSpotListAdapter mAdapter;
    /**
     * One instance built in init and mutated in place by getSearchParam before each request, so it
     * always reflects the latest filter fields.
     */
    private ConditonSearchParam params;
    /**
     * 1-based page number: reset to 1 by onRefresh, raised by onLoadingMore, and lowered again
     * when a later page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Raised on every onRefresh; each request captures it so that a response from before the
     * newest refresh can be recognised and ignored.
     */
    private int refreshSeq;
    /**
     * Filter fields use "0" for no selection; the other-options flags become "1" when chosen, and
     * levelStr and tagTypeID hold comma-joined ids such as "5,3".
     */
    private String giftcardStr = "0";
    private String cashStr = "0";
    private String levelStr = "0";
    private String holdTime = "0";
    private String tagTypeID = "0";
    private ChannelFilterListPop menuSortListPop;
    private ChannelFilterGridPop menuSubjectGridPop;
    private ChannelFilterGridPop menuFilterGridPop;
    private ChannelFilterGridPop menuLevelGridPop;
    private boolean isLocationCity;
    /**
     * Sort id sent through setSort; initSortPop keeps only 0, 5, 7, 8 or 9 and turns any other
     * value into 0.
     */
    private int orderbyInt;

    /**
     * Wall-clock time of the last dismissal of any pop, checked together with lastClickFilterId at
     * the top of onClick.
     */
    private long dismissTime;
    private int lastClickFilterId;

    /**
     * Chip categories stored in each chip's tag_filter_item_index, so chips can be removed per
     * category and a closed chip is routed to the right pop.
     */
    private final int FILTER_SUBJECT_INDEX = 0x01;
    private final int FILTER_LEVEL_INDEX = 0x02;
    private final int FILTER_OTHER_INDEX = 0x03;
    private final int FILTER_KEYWORD_INDEX = 0x04;
    /**
     * Changes only when the search action fires or the keyword is cleared, so text typed but not
     * submitted is never sent.
     */
    private String searchKeyWord = "";

    /**
     * 启动获取景点列表
     *
     * @param context
     * @param mParameter 参数
     */
    public static void startAct(Context context, ChannelParameter mParameter) {
        // Uses sort id 0, the default recommended order.
        startAct(context, mParameter, 0);
    }

    /**
     * The sort id travels under "channel_list_sort" and is checked against the allowed ids in
     * initSortPop.
     */
    public static void startAct(Context context, ChannelParameter mParameter, int orderBy) {
        Intent intent = new Intent(context, ChannelSpotListActivity.class);
        intent.putExtra("channel_parameter", mParameter);
        intent.putExtra("channel_list_sort", orderBy);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_channel_spot_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStatusView(true);
        initKeybord();
        initKeybord(this);
        mParameter = getIntent().getParcelableExtra("channel_parameter");
        // Without a city the activity finishes before any pop or params object is built, and the
        // rest of the class assumes mParameter and its city are non-null.
        if (mParameter == null || mParameter.getCityParameter() == null) {
            toast("参数错误");
            finish();
            return;
        }
        int cityId = mParameter.getCityParameter().getCityId();
        orderbyInt = getIntent().getIntExtra("channel_list_sort", 0);
        // True only when the saved city_ValidColumnID equals this city; it adds the nearest-first
        // sort option and is passed to the adapter.
        isLocationCity = sp.getInt("city_ValidColumnID", -1) == cityId;
        mRefreshlayout.setOnRefreshListener(this);
        // Starts empty with loading marked finished, so load-more cannot fire before the first
        // page replaces the data.
        mAdapter = new ChannelSpotListAdapter(this, Collections.<ConditonSearchResult>emptyList(), isLocationCity);
        mListView.setAdapter(mAdapter);
        mListView.setLoadFinish();
        mListView.setOnItemClickListener(this);
        mListView.setLoadMoreListener(this);
        //添加输入框焦点监听器
        mEtActionbarKeyword.addTextChangedListener(mKeywordTextWatcher);
        mEtActionbarKeyword.setOnEditorActionListener(mOnEditorActionListener);
        // The field begins unfocused with no cursor; onKeyboardShown and onKeyboardHidden switch
        // both states as the keyboard appears and goes.
        mEtActionbarKeyword.clearFocus();
        mEtActionbarKeyword.setCursorVisible(false);

        //初始化查询参数
        params = new ConditonSearchParam(App.getLongitude(), App.getLatitude(), "1", cityId);
        //初始化排序窗口
        initSortPop();
        //初始化主题菜单
        getSpotSubjectDatas();
        //初始化级别窗口
        initLevelPop();
        //初始化购卡优惠
        initFilterPop();
        // The dialog is hidden in requestListData's response handler once the current request
        // answers.
        showProgressDialog();
        onRefresh();

    }

    /**
     * 获取主题列表
     */
    public void getSpotSubjectDatas() {
        // The cached subject list is kept as JSON; the "[]" default gives an empty list and sends
        // the code straight to the network.
        List<CityActivityType> list = JSON.parseArray(sp.getString("spot_citycolumntype", "[]"), CityActivityType.class);
        if (null != list && list.size() > 0) {
            initSubjectPop(list);
            // Builds the pop from the cache first so the subject filter is usable at once; the
            // fetch time lives only on the first element, and a cache younger than 24 hours skips
            // the network call.
            if (!isExpired(list.get(0).getUpdateTime(), 24 * 60 * 60 * 1000L)) {
                return;
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("objectType", 1);
        // A non-zero response code changes nothing, so with no cache menuSubjectGridPop stays null
        // and tapping the subject header shows the loading toast.
        post(CityActivity.GetCityColumnType, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    List<CityActivityType> list = JSON.parseArray(response.getBody(), CityActivityType.class);
                    if (null != list && list.size() > 0) {
                        // The fetch time is set before serialising so it is saved with the cache
                        // and read back by the isExpired check.
                        list.get(0).setUpdateTime(SystemClock.elapsedRealtime());
                    }
                    sp.edit().putString("spot_citycolumntype", JSON.toJSONString(list)).apply();
                    // When a cache existed, this builds a new pop that replaces the one made from
                    // the cached list.
                    initSubjectPop(list);
                }
            }
        });
    }

    private void initSortPop() {
        // Falls back to the default for any id the sort list has no entry for, so a matching item
        // is marked selected.
        if (orderbyInt != 0 && orderbyInt != 5 && orderbyInt != 7 && orderbyInt != 8 && orderbyInt != 9) {
            orderbyInt = 0;
        }
        List<FilterItemBean> sortDatas = new ArrayList<>();
        sortDatas.add(new FilterItemBean(0, "推荐排序", orderbyInt == 0, 0, 0));
        sortDatas.add(new FilterItemBean(9, "销量优先", orderbyInt == 9, 0, 1));
        sortDatas.add(new FilterItemBean(7, "低价优先", orderbyInt == 7, 0, 2));
        sortDatas.add(new FilterItemBean(8, "高价优先", orderbyInt == 8, 0, 3));
        if (isLocationCity) {
            sortDatas.add(new FilterItemBean(5, "离我最近", orderbyInt == 5, 0, 4));
        }
        menuSortListPop = new ChannelFilterListPop(this, sortDatas);
        // For a non-default sort the header shows the chosen title in the highlight colour; for
        // example, orderbyInt 7 finds "低价优先" at index 2 and selects it in the pop.
        if (orderbyInt != 0) {
            int selectedIndex = 0;
            for (int i = 0; i < sortDatas.size(); i++) {
                if (sortDatas.get(i).isSelect()) {
                    selectedIndex = i;
                    break;
                }
            }
            mItvSortArrow.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
            mTvSortText.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
            mTvSortText.setText(sortDatas.get(selectedIndex).getTitle());
            menuSortListPop.setSelectIndex(selectedIndex);
        }
        menuSortListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Records the dismissal time so onClick can ignore a second tap on the same header
                // within 150 ms.
                dismissTime = System.currentTimeMillis();
                mItvSortArrow.setText(R.string.ic_arrow_unfold);
            }
        });
        menuSortListPop.setOnPopResultListener(new ChannelFilterListPop.OnPopResultListener() {
            @Override
            public void onPopSelectResult(FilterItemBean selectedItem) {
                // Choosing id 0 puts the header back to black; any other id keeps it highlighted.
                orderbyInt = selectedItem.getId();
                int color;
                if (selectedItem.getId() == 0) {
                    color = ContextCompat.getColor(ChannelSpotListActivity.this, R.color.black_text);
                } else {
                    //已选中
                    color = ContextCompat.getColor(ChannelSpotListActivity.this, R.color.app_main_color);
                }
                mItvSortArrow.setTextColor(color);
                mTvSortText.setTextColor(color);
                mTvSortText.setText(selectedItem.getTitle());
                // Scrolls to the top before the page-1 reload so the new first rows are in view.
                mListView.setSelection(0);
                showProgressDialog();
                onRefresh();
                //统计
                HashMap<String, String> params = new HashMap<>();
                params.put("type", selectedItem.getTitle());
                AnalysisUtil.getInstance().onEvent(ChannelSpotListActivity.this, "scenerylist_filter_sort", params);
            }
        });
    }

    /**
     * A null list is ignored, which leaves any earlier pop in place.
     */
    private void initSubjectPop(List<CityActivityType> typeList) {
        if (typeList != null) {
            List<FilterGroupBean> gridPopDatas = new ArrayList<>();
            FilterGroupBean groupBean = new FilterGroupBean();
            List<FilterItemBean> itemDatas = new ArrayList<>();
            for (CityActivityType type : typeList) {
                itemDatas.add(new FilterItemBean(type.getTypeID(), type.getTypeName()));
            }
            groupBean.setTitle("");
            groupBean.setItems(itemDatas);
            groupBean.setShowUnlimit(true);
            groupBean.setShowTitle(false);
            groupBean.setMultiChoice(true);
            gridPopDatas.add(groupBean);
            menuSubjectGridPop = new ChannelFilterGridPop(this, gridPopDatas);
            menuSubjectGridPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissTime = System.currentTimeMillis();
                    mItvSubjectArrow.setText(R.string.ic_arrow_unfold);
                }
            });
            menuSubjectGridPop.setOnPopResultListener(new ChannelFilterGridPop.OnPopResultListener() {
                @Override
                public void onPopSelectResult(List<FilterItemBean> selectedItems, boolean isRefresh) {
                    // Resets to "0" and removes every subject chip first, so an empty selection
                    // means no subject filter and the chips always mirror the latest selection.
                    tagTypeID = "0";
                    StringBuilder selectedSb = new StringBuilder();
                    int color;
                    removeFilterItemFromEmptyView(FILTER_SUBJECT_INDEX);
                    if (selectedItems != null && selectedItems.size() != 0) {
                        color = ContextCompat.getColor(ChannelSpotListActivity.this, R.color.app_main_color);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < selectedItems.size(); i++) {
                            FilterItemBean selectedItem = selectedItems.get(i);
                            selectedSb.append(selectedItem.getTitle()).append("/");
                            sb.append(selectedItem.getId());
                            if (i != selectedItems.size() - 1) {
                                sb.append(",");
                            }
                            addFilterItemToEmptyView(selectedItem.getTitle(), FILTER_SUBJECT_INDEX, selectedItem.getGroupPosition(), selectedItem.getIndex(), -1);
                        }
                        // Ids are joined in selection order without a trailing comma; for example,
                        // ids 3 and 12 give "3,12", sent through setUserTypeID.
                        tagTypeID = sb.toString();
                    } else {
                        color = ContextCompat.getColor(ChannelSpotListActivity.this, R.color.black_text);
                    }
                    mTvSubjectText.setTextColor(color);
                    mItvSubjectArrow.setTextColor(color);
                    // isRefresh lets a caller apply the choice without reloading; the reset button
                    // relies on this to reload only once.
                    if (isRefresh) {
                        mListView.setSelection(0);
                        showProgressDialog();
                        onRefresh();
                    }
                    //统计
                    HashMap<String, String> params = new HashMap<>();
                    // Titles are joined with a trailing slash, such as "A/B/"; an empty selection
                    // is logged with a fixed placeholder instead.
                    params.put("type", TextUtils.isEmpty(selectedSb) ? "主题不限" : selectedSb.toString());
                    AnalysisUtil.getInstance().onEvent(ChannelSpotListActivity.this, "scenerylist_filter_theme", params);
                }
            });
        }
    }

    /**
     * Level items carry fixed ids 5, 4, 3 and 1, and the chosen ids are joined into levelStr and
     * sent through setStar.
     */
    private void initLevelPop() {
        List<FilterGroupBean> gridPopDatas = new ArrayList<>();
        FilterGroupBean groupBean = new FilterGroupBean();
        List<FilterItemBean> itemDatas = new ArrayList<>();
        itemDatas.add(new FilterItemBean(5, "AAAAA"));
        itemDatas.add(new FilterItemBean(4, "AAAA"));
        itemDatas.add(new FilterItemBean(3, "AAA"));

        itemDatas.add(new FilterItemBean(1, "未评级"));
        groupBean.setTitle("");
        groupBean.setItems(itemDatas);
        groupBean.setShowUnlimit(true);
        groupBean.setShowTitle(false);
        groupBean.setMultiChoice(true);

        gridPopDatas.add(groupBean);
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
            public void onPopSelectResult(List<FilterItemBean> selectedItems, boolean isRefresh) {
                // Same reset-then-rebuild pattern as the subject pop: clear the field and the
                // level chips, then add one chip per chosen item.
                levelStr = "0";
                StringBuilder selectedSb = new StringBuilder();
                int color;
                removeFilterItemFromEmptyView(FILTER_LEVEL_INDEX);
                if (selectedItems != null && selectedItems.size() != 0) {
                    color = ContextCompat.getColor(ChannelSpotListActivity.this, R.color.app_main_color);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        FilterItemBean selectedItem = selectedItems.get(i);
                        selectedSb.append(selectedItem.getTitle()).append("/");
                        sb.append(selectedItem.getId());
                        if (i != selectedItems.size() - 1) {
                            sb.append(",");
                        }
                        addFilterItemToEmptyView(selectedItem.getTitle(), FILTER_LEVEL_INDEX, selectedItem.getGroupPosition(), selectedItem.getIndex(), -1);
                    }
                    levelStr = sb.toString();
                } else {
                    color = ContextCompat.getColor(ChannelSpotListActivity.this, R.color.black_text);
                }
                mTvLevelText.setTextColor(color);
                mItvLevelArrow.setTextColor(color);
                if (isRefresh) {
                    mListView.setSelection(0);
                    showProgressDialog();
                    onRefresh();
                }
                //统计
                HashMap<String, String> params = new HashMap<>();
                params.put("type", TextUtils.isEmpty(selectedSb) ? "级别不限" : selectedSb.toString());
                AnalysisUtil.getInstance().onEvent(ChannelSpotListActivity.this, "scenerylist_filter_level", params);
            }
        });
    }

    /**
     * Builds two groups, a play-date group holding id 11 and a discount group holding ids 1 and 2,
     * which the result listener maps onto separate flags.
     */
    private void initFilterPop() {
        List<FilterGroupBean> gridPopDatas = new ArrayList<>();
        FilterGroupBean groupBean1 = new FilterGroupBean();
        List<FilterItemBean> datas1 = new ArrayList<>();
        datas1.add(new FilterItemBean(11, "今日游玩"));
        groupBean1.setItems(datas1);
        groupBean1.setTitle("游玩日期");
        groupBean1.setMultiChoice(true);
        gridPopDatas.add(groupBean1);


        FilterGroupBean groupBean2 = new FilterGroupBean();
        List<FilterItemBean> datas2 = new ArrayList<>();
        datas2.add(new FilterItemBean(1, "礼品卡立减"));
        datas2.add(new FilterItemBean(2, "返现"));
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
            @Override
            public void onPopSelectResult(List<FilterItemBean> selectedItems, boolean isRefresh) {
                // All three flags drop to "0" before the switch, so only the items chosen this
                // time set them; for example, choosing ids 1 and 11 gives giftcardStr "1",
                // holdTime "1" and cashStr "0".
                holdTime = "0";
                giftcardStr = "0";
                cashStr = "0";
                StringBuilder selectedSb = new StringBuilder();
                int color;
                removeFilterItemFromEmptyView(FILTER_OTHER_INDEX);
                if (selectedItems != null && selectedItems.size() != 0) {
                    color = ContextCompat.getColor(ChannelSpotListActivity.this, R.color.app_main_color);
                    for (FilterItemBean selectedItem : selectedItems) {
                        selectedSb.append(selectedItem.getTitle()).append("/");
                        // An id outside 1, 2 and 11 sets no flag but still gets a chip.
                        switch (selectedItem.getId()) {
                            case 1:
                                giftcardStr = "1";
                                break;
                            case 2:
                                cashStr = "1";
                                break;
                            case 11:
                                holdTime = "1";
                                break;
                        }
                        addFilterItemToEmptyView(selectedItem.getTitle(), FILTER_OTHER_INDEX, selectedItem.getGroupPosition(), selectedItem.getIndex(), -1);
                    }
                } else {
                    color = ContextCompat.getColor(ChannelSpotListActivity.this, R.color.black_text);
                }
                mTvTypeText.setTextColor(color);
                mItvTypeArrow.setTextColor(color);
                if (isRefresh) {
                    mListView.setSelection(0);
                    showProgressDialog();
                    onRefresh();
                }
                //统计
                HashMap<String, String> params = new HashMap<>();
                params.put("type", TextUtils.isEmpty(selectedSb) ? "不限" : selectedSb.toString());
                AnalysisUtil.getInstance().onEvent(ChannelSpotListActivity.this, "scenerylist_filter_others", params);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Restarting at page 1 and raising refreshSeq makes any request still in flight from
        // before this refresh get dropped when it answers.
        pageIndex = 1;
        refreshSeq++;
        requestListData();
    }

    @Override
    public void onLoadingMore() {
        // The page is raised before the request; the error branch of requestListData lowers it
        // again so a retry asks for the same page.
        pageIndex++;
        requestListData();
    }

    /**
     * 刷新加载数据
     */
    private void requestListData() {
        // The empty view is hidden at every request and shown again only when page 1 comes back
        // with no rows.
        hiddenEmptyView();
        // Captured because pageIndex and refreshSeq may change before this response arrives.
        final int requestPage = pageIndex;
        final int requestSeq = refreshSeq;
        // getSearchParam reads pageIndex at this moment, so the page requested matches
        // requestPage.
        post(search.GetSearchResultByConditon, getSearchParam().getMap(), new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                // Responses to requests made before the latest refresh are dropped.
                if (requestSeq != refreshSeq) {
                    return;
                }
                // A dropped stale response leaves the dialog for the newer request to hide.
                hideProgressDialog();
                if (response.getHead().getCode() == 0) {
                    List<ConditonSearchResult> list = JSON.parseArray(response.getBody(), ConditonSearchResult.class);
                    if (list != null && list.size() > 0) {
                        // The branch is decided by the page this request asked for, so page 1
                        // replaces the adapter data and later pages append to it.
                        if (requestPage == 1) {
                            mRefreshlayout.finishRefreshWithAnimEnd();
                            mAdapter.setDatas(list);
                        } else {
                            mAdapter.appendDatas(list);
                        }
                        // A short page ends paging; with pageSize 20, 13 rows finish loading,
                        // while exactly 20 allow another load that may return empty and then
                        // finish.
                        if (list.size() < pageSize) {
                            //加载已全部完成
                            mListView.setLoadFinish();
                        } else {
                            //加载一页成功
                            mListView.setLoadSuccess();
                        }
                    } else {
                        //没有数据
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
                    // Only a failed later page lowers pageIndex and marks the load failed; a
                    // failed first page just ends the pull-to-refresh animation.
                    if (requestPage == 1) {
                        mRefreshlayout.finishRefreshWithAnimEnd();
                    } else if (requestPage > 1) {
                        //恢复页码
                        pageIndex--;
                        //设置一页失败
                        mListView.setLoadFailed();
                    }
                }
            }
        });
    }

    /**
     * Inflates one chip and tags its close icon with the title, category and positions; the close
     * handler reads only the category and the title.
     */
    private void addFilterItemToEmptyView(String title, int filterIndex, int groupPosition, int itemPosition, int subItemPosition) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_channel_empty_keyword, mFlFilterItems, false);
        TextView tv = (TextView) itemView.findViewById(R.id.tv_item_title);
        tv.setText(title);
        IconTextView closeItv = (IconTextView) itemView.findViewById(R.id.itv_item_close);
        closeItv.setTag(R.id.tag_filter_item_title, title);//item的标题
        closeItv.setTag(R.id.tag_filter_item_index, filterIndex);//筛选索引 1主题 2级别 3其他 4关键词
        closeItv.setTag(R.id.tag_group_position, groupPosition);//组索引
        closeItv.setTag(R.id.tag_item_position, itemPosition);//item索引
        closeItv.setTag(R.id.tag_subitem_position, subItemPosition);//子item索引

        closeItv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Grid categories hand the removal to their pop by
                                            // title with true as the second argument, while the
                                            // keyword chip clears the keyword and reloads here
                                            // directly.
                                            int index = (int) v.getTag(R.id.tag_filter_item_index);
                                            String titleStr = ((String) v.getTag(R.id.tag_filter_item_title));
                                            switch (index) {
                                                case FILTER_SUBJECT_INDEX:
                                                    if (menuSubjectGridPop != null) {
                                                        menuSubjectGridPop.removeSelectedItemForTitle(titleStr, true);
                                                    }
                                                    break;
                                                case FILTER_LEVEL_INDEX:
                                                    if (menuLevelGridPop != null) {
                                                        menuLevelGridPop.removeSelectedItemForTitle(titleStr, true);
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
                                            // The close icon sits inside the inflated chip, so its
                                            // parent is the view that the flow layout holds.
                                            ViewGroup parent = (ViewGroup) v.getParent();
                                            mFlFilterItems.removeView(parent);
                                        }
                                    }
        );
        // Only the chip added to an empty layout gets a zero left margin; later chips keep their
        // layout margin.
        if (mFlFilterItems.getChildCount() == 0) {
            ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            //设置首个item左边距为0
            marginLP.leftMargin = 0;
            itemView.setLayoutParams(marginLP);
        }
        mFlFilterItems.addView(itemView);
    }

    /**
     * Walks the children backwards so removing one does not shift the indices still to be visited.
     */
    private void removeFilterItemFromEmptyView(int filterIndex) {
        IconTextView closeItv;
        for (int i = mFlFilterItems.getChildCount() - 1; i >= 0; i--) {
            View childView = mFlFilterItems.getChildAt(i);
            closeItv = (IconTextView) childView.findViewById(R.id.itv_item_close);
            if (filterIndex == ((int) closeItv.getTag(R.id.tag_filter_item_index))) {
                mFlFilterItems.removeView(childView);
            }
        }
    }

    /**
     * 展示空View
     */
    private void showEmptyView() {
        // The chip bar uses INVISIBLE rather than GONE when there are no chips, so it keeps its
        // space in the layout.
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
     * 隐藏空View
     */
    private void hiddenEmptyView() {
        // Hidden as INVISIBLE, matching the check in showEmptyView, so each request and each empty
        // result flip between the same two states.
        if (mEmptyView.getVisibility() != View.INVISIBLE) {
            mEmptyView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Copies the current location, keyword, filter fields and page into the shared params and
     * returns that same object, for list requests and for the map screen.
     */
    public ConditonSearchParam getSearchParam() {
        params.setLatitude(App.getLatitude());
        params.setLongitude(App.getLongitude());
        params.setKeyword(searchKeyWord);
        params.setHoldTime(holdTime);
        params.setStar(levelStr);

        // Maps the two flags onto one discount value: neither gives "0", both give "1,2", the gift
        // card alone gives "1", and cash alone gives "2"; in the last branch exactly one flag is
        // "1", so only one setter runs.
        if (giftcardStr.equals("0") && cashStr.equals("0")) {
            params.setDiscount("0");
        } else if (giftcardStr.equals("1") && cashStr.equals("1")) {
            params.setDiscount("1,2");
        } else {
            if (giftcardStr.equals("1")) {
                params.setDiscount("1");
            }
            if (cashStr.equals("1")) {
                params.setDiscount("2");
            }
        }
        params.setSort(orderbyInt);
        params.setCityRange(1);
        params.setUserTypeID(tagTypeID);
        params.setPage(pageIndex);
        params.setLimit(pageSize);
        return params;
    }

    /**
     * view监听器
     */
    private TextWatcher mKeywordTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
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
     * Handles only the search action but returns true for every action, so the editor's default
     * handling never runs.
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    ContextUtil.hideKeyboard(ChannelSpotListActivity.this, ChannelSpotListActivity.this);
                    // Snapshots the submitted text and replaces any keyword chip; an empty keyword
                    // removes the chip and still reloads the list with no keyword.
                    searchKeyWord = mEtActionbarKeyword.getText().toString();
                    removeFilterItemFromEmptyView(FILTER_KEYWORD_INDEX);
                    if (!TextUtils.isEmpty(searchKeyWord)) {
                        addFilterItemToEmptyView(searchKeyWord, FILTER_KEYWORD_INDEX, -1, -1, -1);
                    }
                    mListView.setSelection(0);
                    showProgressDialog();
                    onRefresh();
                    // Only a non-empty keyword is logged.
                    if (!TextUtils.isEmpty(searchKeyWord)) {
                        //统计
                        HashMap<String, String> params = new HashMap<>();
                        params.put("source", "景点");
                        params.put("keyword", searchKeyWord);
                        AnalysisUtil.getInstance().onEvent(ChannelSpotListActivity.this, "searchBar_search", params);
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * One handler serves every header, the cancel icon, the overlay, reset and the map button;
     * lastClickFilterId is updated on every click that passes the 150 ms check.
     */
    @OnClick({R.id.itv_keyword_cancel, R.id.ll_filtrate_sort, R.id.ll_filtrate_level, R.id.ll_filtrate_type, R.id.ll_filtrate_subject, R.id.view_keybowrd_bg, R.id.tv_filter_reset, R.id.actionbar_right})
    public void onClick(View view) {
        //下拉框关闭后150毫秒内同一个View不能再次唤起
        if (System.currentTimeMillis() - dismissTime < 150L && lastClickFilterId == view.getId()) {
            return;
        }
        lastClickFilterId = view.getId();
        switch (view.getId()) {
            case R.id.actionbar_right:
                List<ConditonSearchParam> paramList = new ArrayList<>();
                paramList.add(getSearchParam());
                // Passes the live params object, filled with the current filters and page, in a
                // one-element list.
                AppPageDispatch.startNearbyMap(this, paramList, 1, false, mParameter.getCityParameter().getCityName(), mParameter.getCityParameter());
                //统计
                HashMap<String, String> params = new HashMap<>();
                params.put("source", "景点");
                AnalysisUtil.getInstance().onEvent(this, "map_click", params);
                break;
            case R.id.itv_keyword_cancel:
                // Clears the text and refocuses the field without changing searchKeyWord, so the
                // list keeps the last submitted keyword until the search action fires again.
                mEtActionbarKeyword.setText("");
                mEtActionbarKeyword.requestFocus();
                mItvKeywordCancel.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_filtrate_sort:
                menuSortListPop.show(view);
                mItvSortArrow.setText(R.string.ic_arrow_fold);
                //统计
                HashMap<String, String> params1 = new HashMap<>();
                params1.put("type", "排序");
                params1.put("city", mParameter.getCityParameter().getCityName());
                AnalysisUtil.getInstance().onEvent(this, "scenerylist_filter_click", params1);
                break;
            case R.id.ll_filtrate_subject://主题
                // The subject pop exists only after initSubjectPop has run from the cache or the
                // network response.
                if (menuSubjectGridPop == null) {
                    toast("筛选数据加载中...");
                    return;
                }
                menuSubjectGridPop.show(view);
                mItvSubjectArrow.setText(R.string.ic_arrow_fold);
                //统计
                HashMap<String, String> params2 = new HashMap<>();
                params2.put("type", "主题");
                params2.put("city", mParameter.getCityParameter().getCityName());
                AnalysisUtil.getInstance().onEvent(this, "scenerylist_filter_click", params2);
                break;
            case R.id.ll_filtrate_type://其他
                menuFilterGridPop.show(view);
                mItvTypeArrow.setText(R.string.ic_arrow_fold);
                //统计
                HashMap<String, String> params3 = new HashMap<>();
                params3.put("type", "筛选");
                params3.put("city", mParameter.getCityParameter().getCityName());
                AnalysisUtil.getInstance().onEvent(this, "scenerylist_filter_click", params3);
                break;
            case R.id.view_keybowrd_bg:
                ContextUtil.hideKeyboard(this, this);
                break;

            case R.id.ll_filtrate_level:
                menuLevelGridPop.show(view);
                mItvLevelArrow.setText(R.string.ic_arrow_fold);
                //统计
                HashMap<String, String> params4 = new HashMap<>();
                params4.put("type", "景区级别");
                params4.put("city", mParameter.getCityParameter().getCityName());
                AnalysisUtil.getInstance().onEvent(this, "scenerylist_filter_click", params4);
                break;
            // Clears the keyword and its chip, then resets and confirms each grid pop; only the
            // last confirm passes true, so the list is reloaded once rather than three times.
            case R.id.tv_filter_reset:
                mEtActionbarKeyword.setText("");
                searchKeyWord = "";

                removeFilterItemFromEmptyView(FILTER_KEYWORD_INDEX);
                if (menuSubjectGridPop != null) {
                    menuSubjectGridPop.resetAction();
                    menuSubjectGridPop.confirmAction(false);
                }
                if (menuLevelGridPop != null) {
                    menuLevelGridPop.resetAction();
                    menuLevelGridPop.confirmAction(false);
                }
                if (menuFilterGridPop != null) {
                    menuFilterGridPop.resetAction();
                    menuFilterGridPop.confirmAction(true);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes straight into the adapter's rows, and the spot's id and
        // name are passed to startSpotDetailActivity.
        ConditonSearchResult result = mAdapter.getItem(position);
        startSpotDetailActivity(result.getId(), result.getName(), null);
        //统计
        HashMap<String, String> params5 = new HashMap<>();
        params5.put("name", result.getName());
        params5.put("city", mParameter.getCityParameter().getCityName());
        AnalysisUtil.getInstance().onEvent(this, "scenerylist_scenery_click", params5);
    }

    @Override
    public void onKeyboardShown(int keyboradHeight) {
        mEtActionbarKeyword.requestFocus();
        mEtActionbarKeyword.setCursorVisible(true);
        mKeyboardBgView.setVisibility(View.VISIBLE);
        mKeyboardBgView.setAlpha(0);
        // setListener(null) drops the end listener left by onKeyboardHidden; otherwise that
        // listener would set the overlay GONE when this fade-in ended.
        mKeyboardBgView.animate().alpha(1.0f).setDuration(200).setListener(null).start();
    }

    @Override
    public void onKeyboardHidden() {
        mEtActionbarKeyword.clearFocus();
        mEtActionbarKeyword.setCursorVisible(false);
        // Fades the overlay out over 200 ms and sets it GONE only when the fade ends, so it keeps
        // catching taps while it fades.
        mKeyboardBgView.animate().alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the listener after it runs keeps it from firing again on later
                // animations of the same view.
                animation.removeAllListeners();
                mKeyboardBgView.setVisibility(View.GONE);
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // Back closes the first open pop, checked in a fixed order, and leaves the screen only
        // when no pop is showing.
        if (menuSortListPop != null && menuSortListPop.isShowing()) {
            menuSortListPop.dismiss();
        } else if (menuSubjectGridPop != null && menuSubjectGridPop.isShowing()) {
            menuSubjectGridPop.dismiss();
        } else if (menuLevelGridPop != null && menuLevelGridPop.isShowing()) {
            menuLevelGridPop.dismiss();
        } else if (menuFilterGridPop != null && menuFilterGridPop.isShowing()) {
            menuFilterGridPop.dismiss();
        } else {
            super.onBackPressed();
        }
    }

}
