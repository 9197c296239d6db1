/*
 * Shows one city's activities as a paged, pull-to-refresh list that can be narrowed by sort order,
 * subject, time and district, a free-only toggle and a search keyword. init reads the
 * ChannelParameter extra, builds the sort pop at once and the subject and time/district pops from
 * cached or fetched data, then runs the first refresh. Each filter callback stores its choice in
 * fields, scrolls to the top and calls onRefresh, and requestListData copies those fields into the
 * shared ConditonSearchParam through getSearchParam before posting. Chosen filters are also shown
 * as removable chips in the empty view, and their close buttons route back to the owning pop or to
 * the keyword.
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
import com.torverex.zhoubianyou.adapter.ChannelActListAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.ChannelParameter;
import com.torverex.zhoubianyou.entity.CityActivityType;
import com.torverex.zhoubianyou.entity.CityDistrict;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.FilterGroupBean;
import com.torverex.zhoubianyou.entity.FilterItemBean;
import com.torverex.zhoubianyou.entity.FilterSubItemBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.interfaces.KeybordChangedListener;
import com.torverex.zhoubianyou.url.CityActivity;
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
 * @Description:城市页-活动列表页
 */
public class ChannelActListActivity extends BaseActivity implements KRefreshLayout.KOnRefreshListener, LoadMoreListView.LoadMoreListener,
        AdapterView.OnItemClickListener, KeybordChangedListener {

    /**
     * Header labels and arrow icons of the four filter tabs; the filter callbacks recolour each
     * pair together, switching between the main colour and black.
     */
    @BindView(R.id.tv_sort_text)
    TextView mTvSortText;
    @BindView(R.id.itv_sort_arrow)
    IconTextView mItvSortArrow;
    @BindView(R.id.tv_subject_text)
    TextView mTvSubjectText;
    @BindView(R.id.itv_subject_arrow)
    IconTextView mItvSubjectArrow;
    @BindView(R.id.tv_type_text)
    TextView mTvTypeText;
    @BindView(R.id.itv_type_arrow)
    IconTextView mItvTypeArrow;
    @BindView(R.id.tv_free_text)
    TextView mTvFreeText;
    @BindView(R.id.itv_free_arrow)
    IconTextView mItvFreeArrow;

    @BindView(R.id.listView)
    LoadMoreListView mListView;
    @BindView(R.id.refreshlayout)
    KRefreshLayout mRefreshlayout;
    @BindView(R.id.view_empty)
    LinearLayout mEmptyView;

    @BindView(R.id.et_actionbar_keyword)
    EditText mEtActionbarKeyword;
    @BindView(R.id.view_keybowrd_bg)
    View mKeyboardBgView;
    @BindView(R.id.itv_keyword_cancel)
    IconTextView mItvKeywordCancel;

    /**
     * Holds one chip per active subject, time/district or keyword filter, so the empty view can
     * show what narrowed the results.
     */
    @BindView(R.id.fl_filter_items)
    FlowLayout mFlFilterItems;

    @BindView(R.id.ll_filter_bottom)
    LinearLayout mLlFilterBottom;

    @BindView(R.id.actionbar_right)
    IconTextView mActionbarRight;

    /**
     * Created in init with an empty list; requestListData replaces its contents on page 1 and
     * appends to them on later pages.
     */
    private ChannelActListAdapter mAdapter;
    private ChannelParameter mParameter;
    /**
     * The sort pop is built synchronously in init, but the subject and time/district pops stay
     * null until their data arrives, so every use of those two checks for null.
     */
    private ChannelFilterListPop menuSortListPop;
    private ChannelFilterGridPop menuSubjectGridPop;
    private ChannelFilterMultiListPop menuFilterMultiListPop;
    /**
     * One instance is reused for every request: getSearchParam overwrites most of its fields each
     * time, while the price range is written only by the free toggle and so persists between
     * requests.
     */
    private ConditonSearchParam params;

    /**
     * 1-based page number; onRefresh resets it to 1, onLoadingMore increments it, and a failed
     * load-more decrements it again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Bumped by every onRefresh; each request captures it so that responses from before the latest
     * refresh can be recognised.
     */
    private int refreshSeq;
    /**
     * Sort id sent to the server; it takes the id of the chosen sort item, 1 for the
     * latest-published option or 5 for the nearest option.
     */
    private int orderbyInt = 1;

    /**
     * These string filters use "0" for no restriction: tagTypeID becomes comma-joined subject ids,
     * holdTime a time item id, and conditionDistrictID comma-joined district ids.
     */
    private String conditionDistrictID = "0";
    private String holdTime = "0";
    private String tagTypeID = "0";
    private String searchKeyWord = "";
    private int cityId;
    private boolean isFreeAct;
    private boolean isLocationCity;

    /**
     * Tags stored on each chip's close icon so that a tap or a bulk removal can tell which filter
     * the chip belongs to.
     */
    private final int FILTER_SUBJECT_INDEX = 1;
    private final int FILTER_OTHER_INDEX = 2;
    private final int FILTER_FREE_INDEX = 3;
    private final int FILTER_KEYWORD_INDEX = 4;

    /**
     * The extra key must match the one init reads back with getParcelableExtra; ChannelParameter
     * must therefore be Parcelable.
     */
    public static void startAct(Context context, ChannelParameter parameter) {
        Intent intent = new Intent(context, ChannelActListActivity.class);
        intent.putExtra("channel_parameter", parameter);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_channel_act_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStatusView(true);
        initKeybord();
        initKeybord(this);
        // Without a parameter or its city part, nothing below can build a request, so the activity
        // shows an error toast and closes before any view is wired.
        mParameter = getIntent().getParcelableExtra("channel_parameter");
        if (mParameter == null || mParameter.getCityParameter() == null) {
            toast("参数错误");
            finish();
            return;
        }
        //初始化city
        cityId = mParameter.getCityParameter().getCityId();
        // Stored preference defaults to -1, so a missing value never equals a real city id and the
        // city counts as not the located one.
        isLocationCity = sp.getInt("city_ValidColumnID", -1) == cityId;
        //初始化列表
        mRefreshlayout.setOnRefreshListener(this);
        // isLocationCity has to be known before the adapter and initSortPop are created, since
        // both take it into account.
        mAdapter = new ChannelActListAdapter(this, Collections.<ConditonSearchResult>emptyList(), isLocationCity);
        mListView.setAdapter(mAdapter);
        // Marks loading as finished up front so load-more cannot fire before the first page has
        // arrived.
        mListView.setLoadFinish();
        //item点击事件
        mListView.setOnItemClickListener(this);
        //加载更多
        mListView.setLoadMoreListener(this);

        //监听输入框输入变化
        mEtActionbarKeyword.addTextChangedListener(mKeywordTextWatcher);
        mEtActionbarKeyword.setOnEditorActionListener(mOnEditorActionListener);
        // Keyword box starts unfocused with no cursor; onKeyboardShown and onKeyboardHidden toggle
        // focus and cursor as the soft keyboard appears and goes.
        mEtActionbarKeyword.clearFocus();
        mEtActionbarKeyword.setCursorVisible(false);

        //免费筛选
        mItvFreeArrow.setVisibility(View.INVISIBLE);

        //网络请求参数初始化
        params = new ConditonSearchParam(App.getLongitude(), App.getLatitude(), "3", cityId);

        //初始化popwindow
        initSortPop();
        getActivitySubjectDatas();
        getDistrictsByCity();

        // First load goes through onRefresh so that pageIndex, refreshSeq and the loading dialog
        // follow the same path as a pull-to-refresh.
        showProgressDialog();
        onRefresh();
    }

    /**
     * Loads subject types from the preference cache first, building the subject pop straight away
     * when the cache is non-empty; if isExpired reports the cached stamp older than 24 hours
     * (86,400,000 ms) or the cache is empty, it also fetches from the server, saves the list and
     * rebuilds the pop.
     */
    private void getActivitySubjectDatas() {
        //取缓存
        List<CityActivityType> list = JSON.parseArray(sp.getString("activity_citycolumntype", "[]"), CityActivityType.class);
        if (list != null && list.size() > 0) {
            initSubjectPop(list);
            // Only the first cached element carries an update time, which is the one stamped
            // before saving in the response handler.
            if (!isExpired(list.get(0).getUpdateTime(), 24 * 60 * 60 * 1000)) {
                return;
            }
        }

        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("objectType", 3);
        post(CityActivity.GetCityColumnType, reqParams, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    List<CityActivityType> list = JSON.parseArray(response.getBody(), CityActivityType.class);

                    if (list != null && list.size() > 0) {
                        // Stamp uses SystemClock.elapsedRealtime, so the freshness check above
                        // must compare against the same clock.
                        list.get(0).setUpdateTime(SystemClock.elapsedRealtime());
                    }

                    sp.edit().putString("activity_citycolumntype", JSON.toJSONString(list)).apply();

                    initSubjectPop(list);
                }
            }
        });
    }

    /**
     * Sort options are fixed: latest-published (id 1, selected by default) always, plus nearest
     * (id 5) only for the located city, since distance needs the user's position in that city.
     */
    private void initSortPop() {
        List<FilterItemBean> sortDatas = new ArrayList<>();
        sortDatas.add(new FilterItemBean(1, "最新发布", true, 0, 0));
        if (isLocationCity) {
            sortDatas.add(new FilterItemBean(5, "离我最近", 0, 1));
        }

        menuSortListPop = new ChannelFilterListPop(this, sortDatas);
        menuSortListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Recording the dismiss time lets onClick ignore the tab tap that arrives right
                // after the pop closes from that same touch.
                dismissTime = System.currentTimeMillis();
                mItvSortArrow.setText(R.string.ic_arrow_unfold);
            }
        });
        menuSortListPop.setOnPopResultListener(new ChannelFilterListPop.OnPopResultListener() {
            @Override
            public void onPopSelectResult(FilterItemBean selectedItem) {
                orderbyInt = selectedItem.getId();
                int color;
                // Only the default sort keeps the neutral colour; any other choice highlights the
                // tab to show a non-default sort is active.
                if (selectedItem.getId() == 1) {//最新发布
                    color = ContextCompat.getColor(ChannelActListActivity.this, R.color.black_text);
                } else {
                    color = ContextCompat.getColor(ChannelActListActivity.this, R.color.app_main_color);
                }
                mItvSortArrow.setTextColor(color);
                mTvSortText.setTextColor(color);
                mTvSortText.setText(selectedItem.getTitle());
                // Scrolls to the top before refreshing so the new first page is what the user
                // sees.
                mListView.setSelection(0);
                showProgressDialog();
                onRefresh();

                //统计
                HashMap<String, String> params = new HashMap<>();
                params.put("type", selectedItem.getTitle());
                AnalysisUtil.getInstance().onEvent(ChannelActListActivity.this, "eventlist_filter_sort", params);
            }
        });
    }

    /**
     * Builds a single untitled, multi-choice group with a no-limit entry from the subject types; a
     * null list leaves the pop unset, so the tab keeps showing the loading toast.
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
                    // Starts from no subject filter and clears old subject chips, so the selection
                    // result fully replaces the previous state rather than adding to it.
                    tagTypeID = "0";
                    StringBuilder selectedSb = new StringBuilder();
                    removeFilterItemFromEmptyView(FILTER_SUBJECT_INDEX);
                    int color;
                    if (selectedItems == null || selectedItems.size() == 0) {
                        color = ContextCompat.getColor(ChannelActListActivity.this, R.color.black_text);
                    } else {
                        color = ContextCompat.getColor(ChannelActListActivity.this, R.color.app_main_color);
                        StringBuilder sb = new StringBuilder();
                        // For selections with ids 3 and 7 this builds tagTypeID "3,7", while
                        // selectedSb becomes the titles each followed by a slash, used only for
                        // analytics.
                        for (int i = 0; i < selectedItems.size(); i++) {
                            FilterItemBean selectedItem = selectedItems.get(i);
                            selectedSb.append(selectedItem.getTitle()).append("/");
                            sb.append(selectedItem.getId());
                            if (i != selectedItems.size() - 1) {
                                sb.append(",");
                            }
                            // Each chip records the item's group position and index so that
                            // closing it can target the exact entry in the pop.
                            addFilterItemToEmptyView(selectedItem.getTitle(), FILTER_SUBJECT_INDEX, selectedItem.getGroupPosition(), selectedItem.getIndex(), -1);
                        }
                        tagTypeID = sb.toString();
                    }
                    mTvSubjectText.setTextColor(color);
                    mItvSubjectArrow.setTextColor(color);

                    // Callers can apply a selection without reloading, which the reset button does
                    // for the subject pop so that only one refresh runs.
                    if (isRefresh) {
                        mListView.setSelection(0);
                        showProgressDialog();
                        onRefresh();
                    }

                    //统计
                    HashMap<String, String> params = new HashMap<>();
                    // An empty selection is reported as the no-limit subject label.
                    params.put("type", TextUtils.isEmpty(selectedSb) ? "主题不限" : selectedSb.toString());
                    AnalysisUtil.getInstance().onEvent(ChannelActListActivity.this, "eventlist_filter_theme", params);
                }
            });
        }
    }

    /**
     * Fetches the city's districts and builds the time/district pop from them; a non-zero response
     * code leaves the pop null, so its tab keeps showing the loading toast.
     */
    private void getDistrictsByCity() {
        Map<String, Object> paramsDistricts = new HashMap<>();
        paramsDistricts.put("columnID", cityId);
        post(destination.GetDistrictsByCity, paramsDistricts, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    List<CityDistrict> cityDistrict = JSON.parseArray(response.getBody(), CityDistrict.class);
                    initFilterPop(cityDistrict);
                }
            }
        });
    }

    /**
     * Builds two groups: a single-choice time group with ids -1 (no limit), 1, 2 and 3, and a
     * multi-choice district group whose items follow the server's order at positions 1 onward
     * after a no-limit entry at 0.
     */
    private void initFilterPop(List<CityDistrict> cityDistrict) {
        List<FilterGroupBean> allDatas = new ArrayList<>();
        //创建group1
        FilterGroupBean group1 = new FilterGroupBean(0, "时间");
        group1.setSelect(true);
        List<FilterItemBean> items1 = new ArrayList<>();
        items1.add(new FilterItemBean(-1, "不限", true, group1.getIndex(), 0));
        items1.add(new FilterItemBean(1, "今天", group1.getIndex(), 1));
        items1.add(new FilterItemBean(2, "本周末", group1.getIndex(), 2));
        items1.add(new FilterItemBean(3, "近期活动", group1.getIndex(), 3));
        group1.setItems(items1);
        allDatas.add(group1);
        //创建group2
        FilterGroupBean group2 = new FilterGroupBean(1, "地点");
        List<FilterItemBean> items2 = new ArrayList<>();
        items2.add(new FilterItemBean(-1, "不限", true, group2.getIndex(), 0));
        for (int i = 0; i < cityDistrict.size(); i++) {
            CityDistrict district = cityDistrict.get(i);
            items2.add(new FilterItemBean(district.getDistrictID(), district.getDistrictName(), group2.getIndex(), i + 1));
        }
        group2.setMultiChoice(true);
        group2.setItems(items2);
        allDatas.add(group2);

        menuFilterMultiListPop = new ChannelFilterMultiListPop(this, allDatas);
        menuFilterMultiListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissTime = System.currentTimeMillis();
                mItvTypeArrow.setText(R.string.ic_arrow_unfold);
            }
        });
        menuFilterMultiListPop.setOnPopResultListener(new ChannelFilterMultiListPop.OnPopResultListener() {
            @Override
            public void onPopSelectResult(List<FilterItemBean> result1, List<FilterSubItemBean> result2, boolean isRefresh) {
                // Both filters reset to "0" first, so anything the result lists no longer contain
                // is dropped.
                holdTime = "0";
                conditionDistrictID = "0";
                int color = 0;
                String timeStr = "时间不限";
                StringBuilder selectedSb = new StringBuilder();
                removeFilterItemFromEmptyView(FILTER_OTHER_INDEX);
                if (result1.isEmpty() && result2.isEmpty()) {
                    selectedSb.append(timeStr)
                            .append("/")
                            .append("地点不限");
                    color = ContextCompat.getColor(ChannelActListActivity.this, R.color.black_text);
                } else {
                    StringBuilder addressSb = new StringBuilder();
                    StringBuilder idSb = new StringBuilder();
                    // Time and district items arrive in one list and are told apart only by
                    // matching the three time titles; every other item is treated as a district.
                    for (FilterItemBean itemBean : result1) {
                        if ("今天".equals(itemBean.getTitle()) || "本周末".equals(itemBean.getTitle()) || "近期活动".equals(itemBean.getTitle())) {
                            holdTime = String.valueOf(itemBean.getId());
                            timeStr = itemBean.getTitle();
                        } else {
                            idSb.append(itemBean.getId()).append(",");
                            addressSb.append(itemBean.getTitle()).append("/");
                        }
                        addFilterItemToEmptyView(itemBean.getTitle(), FILTER_OTHER_INDEX, itemBean.getGroupPosition(), itemBean.getIndex(), -1);
                    }
                    if (idSb.toString().length() > 0) {
                        // Strips the trailing comma, so district ids 12 and 15 give "12,15" rather
                        // than "12,15,".
                        conditionDistrictID = idSb.substring(0, idSb.length() - 1);
                    }

                    // The analytics label always has a time part and a place part, each defaulting
                    // to its no-limit text.
                    if (TextUtils.isEmpty(addressSb)) {
                        addressSb.append("地点不限");
                    }
                    selectedSb.append(timeStr)
                            .append("/")
                            .append(addressSb);

                    color = ContextCompat.getColor(ChannelActListActivity.this, R.color.app_main_color);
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
                // Reported with the city name prefixed, for example cityName-today/districtA/.
                params.put("type", mParameter.getCityParameter().getCityName() + "-" + selectedSb.toString());
                AnalysisUtil.getInstance().onEvent(ChannelActListActivity.this, "evnetlist_filter_others", params);
            }
        });
    }

    /**
     * Page 1 and a new sequence number make every in-flight response from earlier requests stale.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        refreshSeq++;
        requestListData();
    }

    /**
     * Paging keeps the current refreshSeq, so a load-more response is only dropped if a refresh
     * has started since it was sent.
     */
    @Override
    public void onLoadingMore() {
        pageIndex++;
        requestListData();
    }

    /**
     * 按当前筛选条件请求列表数据，pageIndex为1时刷新，否则追加
     */
    private void requestListData() {
        hiddenEmptyView();
        // Captured at send time because pageIndex and refreshSeq may have changed by the time the
        // response arrives.
        final int requestPage = pageIndex;
        final int requestSeq = refreshSeq;
        post(search.GetSearchResultByConditon, getSearchParam().getMap(), new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                // Responses to requests made before the latest refresh are dropped.
                if (requestSeq != refreshSeq) {
                    return;
                }
                // Dialog is hidden only for responses that are still current; a stale one returns
                // above and leaves it to the newer request.
                hideProgressDialog();
                if (response.getHead().getCode() == 0) {
                    List<ConditonSearchResult> list = JSON.parseArray(response.getBody(), ConditonSearchResult.class);
                    if (list != null && list.size() > 0) {
                        // The page this request asked for decides: page 1 replaces the list, and
                        // any later page appends to it.
                        if (requestPage == 1) {
                            mRefreshlayout.finishRefreshWithAnimEnd();
                            mAdapter.setDatas(list);
                        } else {
                            mAdapter.appendDatas(list);
                        }
                        // A page shorter than pageSize is taken as the last one: with pageSize 20,
                        // a page of 13 items stops further load-more, while exactly 20 allows
                        // another request.
                        if (list.size() < pageSize) {
                            mListView.setLoadFinish();
                        } else {
                            mListView.setLoadSuccess();
                        }
                    } else {
                        // An empty first page clears the old rows and shows the empty view with
                        // its chips; an empty later page only ends paging.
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
                    if (requestPage == 1) {
                        mRefreshlayout.finishRefreshWithAnimEnd();
                    } else if (requestPage > 1) {
                        // Rolls pageIndex back so the next load-more asks for the same page again;
                        // for example, a failed page 3 resets it to 2 and the retry increments it
                        // back to 3.
                        pageIndex--;
                        mListView.setLoadFailed();
                    }
                }
            }
        });
    }

    /**
     * Adds a chip to the flow layout; its close icon carries the title, filter index and positions
     * as view tags so that one shared listener can undo the matching filter.
     */
    private void addFilterItemToEmptyView(final String title, final int filterIndex, final int groupPosition, final int itemPosition, final int subItemPosition) {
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
                int index = (int) v.getTag(R.id.tag_filter_item_index);
                String titleStr = (String) v.getTag(R.id.tag_filter_item_title);
                int group = (int) v.getTag(R.id.tag_group_position);
                int item = (int) v.getTag(R.id.tag_item_position);
                int subItem = (int) v.getTag(R.id.tag_subitem_position);
                // Subject chips are removed from their pop by title and time/district chips by
                // position; keyword chips clear the box and the keyword and refresh directly,
                // since no pop holds them.
                switch (index) {
                    case FILTER_SUBJECT_INDEX:
                        if (menuSubjectGridPop != null) {
                            menuSubjectGridPop.removeSelectedItemForTitle(titleStr, true);
                        }
                        break;
                    case FILTER_OTHER_INDEX:
                        if (menuFilterMultiListPop != null) {
                            menuFilterMultiListPop.removeSelectedItemForPosition(group, item, subItem, true);
                        }
                        break;
                    case FILTER_KEYWORD_INDEX:
                        mEtActionbarKeyword.setText("");
                        searchKeyWord = "";
                        showProgressDialog();
                        onRefresh();
                        break;
                }
                // Removes the close icon's parent view from the flow layout, which is the chip
                // only if the icon sits directly in the inflated root.
                ViewGroup parent = (ViewGroup) v.getParent();
                mFlFilterItems.removeView(parent);
            }
        });
        // First chip loses its left margin so the row starts flush; the cast works because
        // inflating with mFlFilterItems as parent gives the view that layout's margin params.
        if (mFlFilterItems.getChildCount() == 0) {
            ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            marginLP.leftMargin = 0;
            itemView.setLayoutParams(marginLP);
        }
        mFlFilterItems.addView(itemView);
    }

    /**
     * Walks children from last to first so removing one does not shift the indices still to be
     * visited; every child must have been added by addFilterItemToEmptyView, since each must carry
     * an int index tag on its close icon.
     */
    private void removeFilterItemFromEmptyView(int filterIndex) {
        for (int i = mFlFilterItems.getChildCount() - 1; i >= 0; i--) {
            View childView = mFlFilterItems.getChildAt(i);
            if (filterIndex == (int) ((IconTextView) childView.findViewById(R.id.itv_item_close)).getTag(R.id.tag_filter_item_index)) {
                mFlFilterItems.removeView(childView);
            }
        }
    }

    private void showEmptyView() {
        if (mEmptyView.getVisibility() != View.VISIBLE) {
            mEmptyView.setVisibility(View.VISIBLE);
            // The chips row and its reset button appear only when at least one filter chip exists.
            if (mFlFilterItems.getChildCount() > 0) {
                mLlFilterBottom.setVisibility(View.VISIBLE);
            } else {
                mLlFilterBottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void hiddenEmptyView() {
        if (mEmptyView.getVisibility() != View.INVISIBLE) {
            mEmptyView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Writes the current filter fields into the shared params and returns that same instance, so
     * callers receive the object used for requests rather than a snapshot.
     */
    public ConditonSearchParam getSearchParam() {
        params.setLatitude(App.getLatitude());
        params.setLongitude(App.getLongitude());
        params.setKeyword(searchKeyWord);
        params.setHoldTime(holdTime);
        params.setSort(orderbyInt);
        params.setUserTypeID(tagTypeID);
        params.setPage(pageIndex);
        params.setLimit(pageSize);
        // City range 1 is sent when no district is chosen and 6 when districts are; the district
        // id field is written only in the second case.
        if (conditionDistrictID.equals("0")) {
            params.setCityRange(1);
        } else {
            params.setCityRange(6);
            params.setConditionDistrictID(conditionDistrictID);
        }
        return params;
    }

    /**
     * Shared by all three pops' dismiss listeners and by onClick's tap filter.
     */
    private long dismissTime;
    private int lastClickFilterId;

    /**
     * Debounce lets through taps on a different view, and taps on the same view more than 150 ms
     * after the last pop dismissal.
     */
    @OnClick({R.id.ll_filtrate_sort, R.id.ll_filtrate_subject, R.id.ll_filtrate_type, R.id.ll_filtrate_free, R.id.view_keybowrd_bg, R.id.tv_filter_reset, R.id.itv_keyword_cancel, R.id.actionbar_right})
    public void onClick(View view) {
        //弹窗刚关闭时再次点击同一筛选项不处理
        if (System.currentTimeMillis() - dismissTime < 150 && lastClickFilterId == view.getId()) {
            return;
        }
        lastClickFilterId = view.getId();
        switch (view.getId()) {
            case R.id.actionbar_right: {
                //地图
                List<ConditonSearchParam> paramList = new ArrayList<>();
                paramList.add(getSearchParam());
                // The map page receives the same params object that list requests use, wrapped in
                // a one-element list.
                AppPageDispatch.startNearbyMap(this, paramList, 5, false, mParameter.getCityParameter().getCityName(), mParameter.getCityParameter());

                //统计
                HashMap<String, String> params = new HashMap<>();
                params.put("source", "活动");
                AnalysisUtil.getInstance().onEvent(ChannelActListActivity.this, "map_click", params);
                break;
            }
            case R.id.itv_keyword_cancel:
                mEtActionbarKeyword.setText("");
                // Clearing the text only empties the box; searchKeyWord and the list keep the old
                // keyword until a search action is sent.
                mEtActionbarKeyword.requestFocus();
                mItvKeywordCancel.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_filtrate_sort: {
                menuSortListPop.show(view);
                mItvSortArrow.setText(R.string.ic_arrow_fold);

                //统计
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "排序");
                params.put("city", mParameter.getCityParameter().getCityName());
                AnalysisUtil.getInstance().onEvent(this, "eventlist_filter_click", params);
                break;
            }
            case R.id.ll_filtrate_subject:
                if (menuSubjectGridPop == null) {
                    toast("筛选数据加载中...");
                } else {
                    menuSubjectGridPop.show(view);
                    mItvSubjectArrow.setText(R.string.ic_arrow_fold);

                    //统计
                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("type", "主题");
                    params1.put("city", mParameter.getCityParameter().getCityName());
                    AnalysisUtil.getInstance().onEvent(this, "eventlist_filter_click", params1);
                }
                break;
            case R.id.ll_filtrate_type:
                if (menuFilterMultiListPop == null) {
                    toast("筛选数据加载中...");
                } else {
                    menuFilterMultiListPop.show(view);
                    mItvTypeArrow.setText(R.string.ic_arrow_fold);

                    //统计
                    HashMap<String, String> params2 = new HashMap<>();
                    params2.put("type", "筛选");
                    params2.put("city", mParameter.getCityParameter().getCityName());
                    AnalysisUtil.getInstance().onEvent(this, "eventlist_filter_click", params2);
                }
                break;
            // Toggles the free filter by writing a price range straight into params: 0 to 0 when
            // on, -1 to -1 when off, and getSearchParam never overwrites these.
            case R.id.ll_filtrate_free:
                isFreeAct = !isFreeAct;

                if (isFreeAct) {
                    mTvFreeText.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
                    mItvFreeArrow.setVisibility(View.VISIBLE);
                    params.setLowestPrice(0);
                    params.setHighestPrice(0);

                    //统计
                    HashMap<String, String> params3 = new HashMap<>();
                    params3.put("type", "免费活动");
                    params3.put("city", mParameter.getCityParameter().getCityName());
                    AnalysisUtil.getInstance().onEvent(this, "eventlist_filter_click", params3);
                } else {
                    mTvFreeText.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                    mItvFreeArrow.setVisibility(View.INVISIBLE);
                    params.setLowestPrice(-1);
                    params.setHighestPrice(-1);
                }
                mListView.setSelection(0);
                showProgressDialog();
                onRefresh();
                break;
            case R.id.view_keybowrd_bg:
                //点击背景收起软键盘
                ContextUtil.hideKeyboard(this, this);
                break;
            // Clears the keyword and its chip and resets the subject and time/district pops, but
            // leaves sort order and the free toggle as they are.
            case R.id.tv_filter_reset:
                //重置
                mEtActionbarKeyword.setText("");
                searchKeyWord = "";
                removeFilterItemFromEmptyView(FILTER_KEYWORD_INDEX);
                if (menuSubjectGridPop != null) {
                    menuSubjectGridPop.resetAction();
                    // The two confirm calls pass different flags, and the result listeners above
                    // only scroll and refresh when isRefresh is true, which keeps the reset to a
                    // single reload.
                    menuSubjectGridPop.confirmAction(false);
                }
                if (menuFilterMultiListPop != null) {
                    menuFilterMultiListPop.resetAction();
                    menuFilterMultiListPop.confirmAction(true);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is used directly as the adapter index.
        ConditonSearchResult result = mAdapter.getItem(position);
        startActivityDetailActivity(result.getId(), result.getName(), null);

        //统计
        HashMap<String, String> params = new HashMap<>();
        params.put("name", result.getName());
        params.put("city", mParameter.getCityParameter().getCityName());
        AnalysisUtil.getInstance().onEvent(this, "eventlist_event_click", params);
    }

    /**
     * Shows a full-alpha overlay behind the keyboard over 200 ms; tapping it hides the keyboard
     * through onClick.
     */
    @Override
    public void onKeyboardShown(int keyboradHeight) {
        mEtActionbarKeyword.requestFocus();
        mEtActionbarKeyword.setCursorVisible(true);
        mKeyboardBgView.setVisibility(View.VISIBLE);
        mKeyboardBgView.setAlpha(0f);
        mKeyboardBgView.animate()
                .alpha(1f)
                .setDuration(200)
                .setListener(null)
                .start();
    }

    @Override
    public void onKeyboardHidden() {
        mEtActionbarKeyword.clearFocus();
        mEtActionbarKeyword.setCursorVisible(false);
        mKeyboardBgView.animate()
                .alpha(0f)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Listener detaches itself once the fade-out ends, and only then is the
                        // overlay removed from layout, so it stays visible while fading.
                        animation.removeAllListeners();
                        mKeyboardBgView.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * Back closes at most one open pop per press, in the order sort, subject, filter; the screen
     * closes only when none is showing.
     */
    @Override
    public void onBackPressed() {
        if (menuSortListPop != null && menuSortListPop.isShowing()) {
            menuSortListPop.dismiss();
        } else if (menuSubjectGridPop != null && menuSubjectGridPop.isShowing()) {
            menuSubjectGridPop.dismiss();
        } else if (menuFilterMultiListPop != null && menuFilterMultiListPop.isShowing()) {
            menuFilterMultiListPop.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    private TextWatcher mKeywordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //只有有输入才显示删除按钮
            if (mEtActionbarKeyword.getText().length() == 0) {
                mItvKeywordCancel.setVisibility(View.INVISIBLE);
            } else {
                mItvKeywordCancel.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Returns true for every editor action, consuming it, but only the search action applies the
     * keyword.
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    ContextUtil.hideKeyboard(ChannelActListActivity.this, ChannelActListActivity.this);
                    // Keyword is read only on the search action, so typing alone never changes the
                    // list.
                    searchKeyWord = mEtActionbarKeyword.getText().toString();
                    // Old keyword chip is removed before the new one is added, so at most one
                    // keyword chip exists; an empty search removes it and reloads without a
                    // keyword.
                    removeFilterItemFromEmptyView(FILTER_KEYWORD_INDEX);
                    if (!TextUtils.isEmpty(searchKeyWord)) {
                        addFilterItemToEmptyView(searchKeyWord, FILTER_KEYWORD_INDEX, -1, -1, -1);
                    }
                    mListView.setSelection(0);
                    showProgressDialog();
                    onRefresh();

                    //统计
                    if (!TextUtils.isEmpty(searchKeyWord)) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("source", "活动");
                        params.put("keyword", searchKeyWord);
                        AnalysisUtil.getInstance().onEvent(ChannelActListActivity.this, "searchBar_search", params);
                    }
                    break;
            }
            return true;
        }
    };
}
