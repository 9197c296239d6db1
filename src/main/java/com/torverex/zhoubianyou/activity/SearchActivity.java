/*
 * Search screen where typed text, debounced by 200 ms, is sent as a keyword request and the
 * grouped results are shown in an expandable list. Before any text is typed, a start layout shows
 * hot-keyword chips (cached in SharedPreferences, then refreshed from the server) and history
 * chips. Tapping a result group or child opens another page. If the edit text still equals the
 * last requested keyword, that keyword is then saved to the history, with the most recent first
 * and at most 16 entries. init() must find the search parameter in the intent, or the activity
 * finishes.
 */
package com.torverex.zhoubianyou.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.SearchResultAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.CityParameter;
import com.torverex.zhoubianyou.entity.ColumnBean;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.SearchParameter;
import com.torverex.zhoubianyou.entity.SearchResultBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.appChannel;
import com.torverex.zhoubianyou.url.search;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.clear_search)
    IconTextView clearSearch;
    @BindView(R.id.edittext_search)
    EditText searchEditText;
    @BindView(R.id.historysearchkey_layout)
    FlowLayout historySearchKeyLayout;
    @BindView(R.id.nohistorysearchkey_text)
    TextView noHistoryKeyText;
    @BindView(R.id.clearhistorykey_text)
    TextView clearHistoryKeyText;
    @BindView(R.id.hotsearch_layout)
    View hotSearchLayout;
    @BindView(R.id.hotsearchkey_layout)
    FlowLayout hotSearchKeyLayout;
    @BindView(R.id.searchdata_layout)
    View searchDataLayout;
    @BindView(R.id.searchdata_listview)
    ExpandableListView resultListView;
    @BindView(R.id.no_data_layout)
    View noDataLayout;
    @BindView(R.id.no_data_text)
    TextView noDataText;
    @BindView(R.id.start_scrollview)
    View startLayout;

    //是否获取到网络数据的标志位
    public boolean hasGetSearchResult = false;

    //从发现页打开（"isdiscover"），关键词搜索按发现页的筛选条件
    public boolean isDiscover;

    //最后一次请求的关键字
    private String searchKeyWord = "";

    private SearchResultAdapter searchResultAdapter;

    private List<ConditonSearchResult> hotSearchData;
    private List<ConditonSearchResult> historySearchData;
    private SearchParameter searchParameter;
    /**
     * Limits JSON output to six properties. It is used when caching hot keywords, when persisting
     * history and when copying a history entry.
     */
    private PropertyPreFilter propertyPreFilter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        initStatusView(true);
        // Everything below reads searchParameter, so a missing extra ends the activity at this
        // point.
        searchParameter = (SearchParameter) getIntent().getSerializableExtra("searchpage_parameter");
        isDiscover = getIntent().getBooleanExtra("isdiscover", false);
        if (searchParameter == null) {
            toast("参数错误");
            finish();
        } else {
            setActionBar();

            noDataText.setText(R.string.search_no_data);
            searchDataLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);

            startLayout.setVisibility(View.VISIBLE);

            hotSearchKeyLayout.setGravityCenter(false);
            historySearchKeyLayout.setGravityCenter(false);

            clearHistoryKeyText.setOnClickListener(this);

            propertyPreFilter = new SimplePropertyPreFilter(ConditonSearchResult.class, "id", "name", "onework", "type", "status", "url");

            searchResultAdapter = new SearchResultAdapter(this, new ArrayList<SearchResultBean>());
            resultListView.setAdapter(searchResultAdapter);
            resultListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id) {
                    SearchResultBean searchResultBean = searchResultAdapter.getGroup(groupPosition);
                    if (searchResultBean != null) {
                        // A type of 2 selects the local recommend page; otherwise the general one
                        // opens. Both receive the result's type minus one, plus its hit type, hit
                        // id and the city.
                        if (searchParameter.getType() == 2) {
                            AppPageDispatch.startSearchLocalRecommendActivity(SearchActivity.this, searchResultBean.getKeyword(),
                                    searchResultBean.getType() - 1, searchResultBean.getHitType(),
                                    searchResultBean.getHitID(), searchParameter.getCityParameter());
                        } else {
                            AppPageDispatch.startSearchRecommendActivity(SearchActivity.this, searchResultBean.getKeyword(),
                                    searchResultBean.getType() - 1, searchResultBean.getHitType(),
                                    searchResultBean.getHitID(), searchParameter.getCityParameter());
                        }

                        // History is only recorded when the text box still matches the keyword
                        // whose results are on screen. The save goes through saveHandler, which
                        // stores searchKeyWord.
                        if (SearchActivity.this.searchKeyWord.equals(getSearchEditTextStr())) {
                            saveHandler.sendEmptyMessage(0);
                        }
                    }
                    // Returning true marks the click as handled, so the list does not collapse or
                    // expand the group.
                    return true;
                }
            });

            resultListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v,
                                            int groupPosition, int childPosition, long id) {
                    SearchResultBean.SearchResultList resultList = searchResultAdapter.getChild(groupPosition, childPosition);
                    if (resultList != null) {
                        // An object type of 1 opens the spot detail page, and 2 or 3 open the
                        // hotel detail page. Any other type opens nothing, but the history save
                        // below still runs.
                        switch (resultList.getObjectType()) {
                            case 1:
                                startSpotDetailActivity(resultList.getObjectID(), resultList.getName(), null);
                                break;
                            case 2:
                            case 3:
                                startHotelDetailActivity(resultList.getObjectID(), resultList.getName(), null);
                                break;
                        }

                        if (SearchActivity.this.searchKeyWord.equals(getSearchEditTextStr())) {
                            saveHandler.sendEmptyMessage(0);
                        }
                    }
                    return false;
                }
            });

            // With a type of 2, the hot section is hidden and no hot-keyword request is made.
            // History is loaded in both cases.
            if (searchParameter.getType() == 2) {
                hotSearchLayout.setVisibility(View.GONE);
            } else {
                hotSearchLayout.setVisibility(View.VISIBLE);
                initHotSearchData();
            }

            initHistorySearchData();
        }
    }

    private void setActionBar() {
        clearSearch.setOnClickListener(this);
        // The type 2 hint is formatted with the current city name.
        searchEditText.setHint(searchParameter.getType() == 2 ?
                getString(R.string.search_local_et_hint, searchParameter.getCityParameter().getCityName()) :
                getString(R.string.search_et_hint));
        searchEditText.setOnEditorActionListener(new SearchEditorAction());
        searchEditText.requestFocus();
        // Focus is requested first so the keyboard opens on the search box.
        ContextUtil.showKeyboard(this, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_search:
                searchEditText.setText("");
                break;
            // Hot and history chips use this id and carry their ConditonSearchResult as a tag.
            // Views without such a tag are ignored.
            case R.id.flow_searchkey:
                if (view.getTag() instanceof ConditonSearchResult) {
                    startColumnDetail((ConditonSearchResult) view.getTag(), searchParameter.getCityParameter(), null);
                }
                break;
            // The list is emptied and then written out, because passing null to
            // saveHistorySearchData only persists the current list.
            case R.id.clearhistorykey_text:
                if (historySearchData != null) {
                    historySearchData.clear();
                }

                saveHistorySearchData(null);
                refreshHistorySearchData();
                break;
        }
    }

    @Override
    protected boolean startNativePage(ConditonSearchResult conditonSearchResult, CityParameter cityParameter, DataCountParams dataCountParams) {
        // "firstsearch" marks a plain keyword entry, which every history chip is forced to carry.
        // Such an entry is searched in place instead of opening a page. Setting the text
        // afterwards fires afterTextChanged, which schedules startSearchData again with the same
        // keyword.
        if (conditonSearchResult.getUrl().equals("firstsearch")) {
            startSearchData(conditonSearchResult.getName());

            searchEditText.setText(conditonSearchResult.getName());
            // The cursor is placed at the end of the name, or at 0 when the name is empty.
            searchEditText.setSelection(TextUtils.isEmpty(conditonSearchResult.getName()) ? 0 :
                    conditonSearchResult.getName().length());

            return true;
        } else {
            return super.startNativePage(conditonSearchResult, cityParameter, null);
        }
    }

    @OnTextChanged(value = R.id.edittext_search,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // Spaces are removed by rewriting the text. That re-enters this callback with space-free
        // text, which then takes one of the other branches. For example, "a b" becomes "ab" and
        // triggers the search on the second pass.
        if (editable.toString().contains(" ")) {
            searchEditText.setText(editable.toString().replaceAll(" ", ""));
            searchEditText.setSelection(searchEditText.getText().length());
        } else if (editable.length() > 0) {
            clearSearch.setVisibility(View.VISIBLE);
            // Debounce: each keystroke cancels the pending search and schedules a new one. Typing
            // "abc" quickly therefore sends a single request, 200 ms after the "c".
            handler.removeCallbacks(timerRunnable);
            handler.postDelayed(timerRunnable, 200);
        } else {
            // Emptying the box returns to the hot/history view. A search already scheduled still
            // runs, but startSearchData ignores the empty string.
            startLayout.setVisibility(View.VISIBLE);
            searchDataLayout.setVisibility(View.GONE);
            clearSearch.setVisibility(View.INVISIBLE);
        }
    }

    private Handler handler = new Handler();
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            startSearchData(getSearchEditTextStr());
        }
    };

    private String getSearchEditTextStr() {
        // Strips spaces the same way afterTextChanged does, so comparisons with searchKeyWord see
        // the same form of the text.
        return searchEditText.getText().toString().replaceAll(" ", "");
    }

    private void initHotSearchData() {
        // The cached list is drawn first so chips appear before the network answer arrives. The
        // response below then replaces them.
        if (sp.contains("lasthot_searchkeyword")) {
            hotSearchData = JSON.parseArray(sp.getString("lasthot_searchkeyword", "[]"), ConditonSearchResult.class);
            if (hotSearchData != null && hotSearchData.size() > 0) {
                hotSearchKeyLayout.removeAllViews();
                for (int i = 0; i < hotSearchData.size(); i++) {
                    addHotHistorySearchKey(hotSearchData.get(i), hotSearchKeyLayout);
                }
            }
        }

        Map<String, Object> params = new HashMap<>();
        // A logged-in user is identified by user_id with userType 0; otherwise the device id is
        // sent with userType 1.
        if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
            params.put("userType", 0);
            params.put("value", sp.getString("user_id", null));
        } else {
            params.put("userType", 1);
            params.put("value", app.deviceId);
        }
        params.put("longitude", App.getLongitude());
        params.put("latitude", App.getLatitude());
        params.put("cityID", searchParameter.getCityParameter().getCityId());
        params.put("channel", "search");
        params.put("type", "searchhot");

        post(appChannel.GetColumnDetail2016, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    ColumnBean columnData = JSON.parseObject(response.getBody(), ColumnBean.class);
                    if (columnData != null) {
                        hotSearchData = filterColumnDataSources(columnData.getData());
                        if (hotSearchData != null && hotSearchData.size() > 0) {
                            hotSearchKeyLayout.removeAllViews();
                            for (int i = 0; i < hotSearchData.size(); i++) {
                                addHotHistorySearchKey(hotSearchData.get(i), hotSearchKeyLayout);
                            }
                            // The cache is only overwritten with a non-empty result, written
                            // through the property filter.
                            sp.edit().putString("lasthot_searchkeyword", JSON.toJSONString(hotSearchData, propertyPreFilter)).apply();
                        }
                    }
                } else {
                    toast(response.getHead().getMessage());
                }
            }
        });
    }

    private void addHotHistorySearchKey(ConditonSearchResult searchkey, ViewGroup parent) {
        // Entries that are null or have no name produce no chip. Each chip routes its click to
        // onClick, which reads the tagged entry back.
        if (searchkey != null && !TextUtils.isEmpty(searchkey.getName())) {
            // The chip is inflated against the parent for its layout params but not attached,
            // because it is added explicitly below.
            TextView textViewItem = (TextView) LayoutInflater.from(this).inflate(R.layout.flowitem_search_key, parent, false);
            textViewItem.setOnClickListener(this);
            textViewItem.setText(searchkey.getName());
            textViewItem.setTag(searchkey);
            parent.addView(textViewItem);
        }
    }

    private void initHistorySearchData() {
        // The current format stores full objects under history_searchkeyword. Otherwise the older
        // history_keyword array of plain strings is migrated into keyword entries (type 11,
        // "firstsearch").
        if (sp.contains("history_searchkeyword")) {
            historySearchData = JSONArray.parseArray(sp.getString("history_searchkeyword", "[]"), ConditonSearchResult.class);
        } else if (sp.contains("history_keyword")) {
            JSONArray jsonArray = JSONArray.parseArray(sp.getString("history_keyword", "[]"));
            if (jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    ConditonSearchResult result = new ConditonSearchResult();
                    result.setUrl("firstsearch");
                    result.setType(11);
                    result.setName(jsonArray.getString(i));
                    if (historySearchData == null) {
                        historySearchData = new ArrayList<>();
                    }
                    historySearchData.add(result);
                }
            }
            // The migrated list is saved under the new key and the old key is removed, so the
            // migration runs at most once.
            saveHistorySearchData(null);
            sp.edit().remove("history_keyword").apply();
        }

        fliterHistoryData();

        refreshHistorySearchData();
    }

    private void fliterHistoryData() {
        if (historySearchData != null && historySearchData.size() > 0) {
            // Every entry is forced to type 11 and "firstsearch", so every history chip acts as a
            // keyword search through startNativePage.
            for (int i = 0; i < historySearchData.size(); i++) {
                historySearchData.get(i).setType(11);
                historySearchData.get(i).setUrl("firstsearch");
            }
            //清除关键字重复的
            for (int i = 0; i < historySearchData.size(); i++) {
                for (int j = historySearchData.size() - 1; j > i; j--) {
                    if (!TextUtils.isEmpty(historySearchData.get(j).getName()) &&
                            !TextUtils.isEmpty(historySearchData.get(i).getName()) &&
                            historySearchData.get(j).getName().equals(historySearchData.get(i).getName())) {
                        historySearchData.remove(j);
                    }
                }
            }
            // This only happens for a non-empty list; initHistorySearchData refreshes the chips
            // again afterwards in every case.
            saveHistorySearchData(null);
            refreshHistorySearchData();
        }
    }

    private void refreshHistorySearchData() {
        // The chips are rebuilt from scratch each time. INVISIBLE, rather than GONE, keeps the
        // clear button's space when the history is empty.
        historySearchKeyLayout.removeAllViews();
        if (historySearchData != null && historySearchData.size() > 0) {
            noHistoryKeyText.setVisibility(View.GONE);
            clearHistoryKeyText.setVisibility(View.VISIBLE);
            for (int i = 0; i < historySearchData.size(); i++) {
                addHotHistorySearchKey(historySearchData.get(i), historySearchKeyLayout);
            }
        } else {
            noHistoryKeyText.setVisibility(View.VISIBLE);
            clearHistoryKeyText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Message 0 stores whatever searchKeyWord holds when the message is handled. Posting it defers
     * the save until after the click handler has launched the next page.
     */
    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    saveHistorySearchKeyWord(searchKeyWord);
                    break;
            }
        }
    };

    private void saveHistorySearchKeyWord(String keyword) {
        ConditonSearchResult result = new ConditonSearchResult();
        result.setUrl("firstsearch");
        result.setType(11);
        result.setName(keyword);

        saveHistorySearchData(result);
    }

    private void saveHistorySearchData(ConditonSearchResult conditonSearchResult) {
        if (historySearchData == null) {
            historySearchData = new ArrayList<>();
        }
        if (conditonSearchResult != null) {
            // Serializing through the filter and parsing back gives a separate object that carries
            // only the six filtered properties.
            ConditonSearchResult transfromResult = JSON.parseObject(JSON.toJSONString(conditonSearchResult, propertyPreFilter), ConditonSearchResult.class);
            // An existing match is removed so the entry moves to the front rather than appearing
            // twice.
            int index = historyIndex(transfromResult);
            if (index != -1) {
                historySearchData.remove(index);
            }
            // Cap at 16: with 16 entries, index 15 (the oldest) is dropped, and inserting at 0
            // brings the size back to 16.
            if (historySearchData.size() >= 16) {
                historySearchData.remove(15);
            }
            historySearchData.add(0, transfromResult);
        }

        // commit() writes synchronously and reports success. Only a successful write schedules the
        // chip rebuild, which happens 2 seconds later.
        if (sp.edit().putString("history_searchkeyword", JSON.toJSONString(historySearchData, propertyPreFilter)).commit()) {
            historySearchKeyLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshHistorySearchData();
                }
            }, 2000);
        }
    }

    private int historyIndex(ConditonSearchResult result) {
        int index = -1;
        // Matching depends on the entry's type. Type 11 entries match on equal url and name. Types
        // 4, 5 and 6 match any entry of those types with equal id, url and name. Any other type
        // matches on id alone. For types 11, 4, 5 and 6, an empty url or name on the new entry
        // gives -1.
        if (result.getType() == 11) {
            if (!TextUtils.isEmpty(result.getUrl()) && !TextUtils.isEmpty(result.getName())) {
                for (int i = 0; i < historySearchData.size(); i++) {
                    if (historySearchData.get(i).getType() == 11 && !TextUtils.isEmpty(historySearchData.get(i).getUrl()) &&
                            !TextUtils.isEmpty(historySearchData.get(i).getName()) && historySearchData.get(i).getUrl().equals(result.getUrl()) &&
                            historySearchData.get(i).getName().equals(result.getName())) {
                        index = i;
                        break;
                    }
                }
            }
        } else if (result.getType() == 4 || result.getType() == 5 || result.getType() == 6) {
            if (!TextUtils.isEmpty(result.getUrl()) && !TextUtils.isEmpty(result.getName())) {
                for (int i = 0; i < historySearchData.size(); i++) {
                    if ((historySearchData.get(i).getType() == 4 || historySearchData.get(i).getType() == 5 ||
                            historySearchData.get(i).getType() == 6) && historySearchData.get(i).getId() == result.getId() &&
                            !TextUtils.isEmpty(historySearchData.get(i).getUrl()) && !TextUtils.isEmpty(historySearchData.get(i).getName()) &&
                            historySearchData.get(i).getUrl().equals(result.getUrl()) && historySearchData.get(i).getName().equals(result.getName())) {
                        index = i;
                        break;
                    }
                }
            }
        } else {
            for (int i = 0; i < historySearchData.size(); i++) {
                if (result.getId() == historySearchData.get(i).getId()) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    private void startSearchData(final String keyword) {
        // An empty keyword does nothing, which covers the debounced call after the box is cleared.
        if (!TextUtils.isEmpty(keyword)) {
            hideSpecialLayout();

            startLayout.setVisibility(View.GONE);
            searchDataLayout.setVisibility(View.VISIBLE);
            // A request is sent when there was no previous keyword, when the keyword changed, or
            // when the last request has not succeeded. Repeating a keyword whose results are
            // loaded only shows the result layout again.
            if (TextUtils.isEmpty(searchKeyWord) || !searchKeyWord.equals(keyword) || !hasGetSearchResult) {
                searchKeyWord = keyword;
                // The flag is reset and the list cleared before the request, so stale groups never
                // sit under a new keyword.
                hasGetSearchResult = false;

                searchResultAdapter.clearData();

                Map<String, Object> params = new HashMap<>();
                params.put("longitude", App.getLongitude());
                params.put("latitude", App.getLatitude());
                params.put("keyword", keyword);
                params.put("cityID", searchParameter.getCityParameter().getCityId());
                // A type of 2 also restricts results by sending the city as conditionCityID.
                if (searchParameter.getType() == 2) {
                    params.put("conditionCityID", searchParameter.getCityParameter().getCityId());
                }
                post(search.GetSearchResult, params, new HttpResponse.Listener() {
                    @Override
                    public void onResponse(ResponseBean response) {
                        // If the user typed another keyword meanwhile, searchKeyWord has changed
                        // and this reply is dropped. The error path below applies the same rule.
                        if (SearchActivity.this.searchKeyWord.equals(keyword)) {
                            if (response.getHead().getCode() == 0) {
                                hasGetSearchResult = true;
                                List<SearchResultBean> resultBeanList = filterSearchDataSources(JSON.parseArray(response.getBody(), SearchResultBean.class));
                                if (resultBeanList != null && resultBeanList.size() > 0) {
                                    searchResultAdapter.refreshData(resultBeanList);
                                    // Every group is expanded so children show without a tap.
                                    for (int i = 0; i < resultBeanList.size(); i++) {
                                        resultListView.expandGroup(i);
                                    }
                                } else {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                toast(response.getHead().getMessage());
                            }
                        }
                    }
                }, new HttpResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(Exception error) {
                        if (SearchActivity.this.searchKeyWord.equals(keyword)) {
                            onNetWorkErrorResponse(error);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        super.onNoNetworkReloadData();
        // The results layout is visible only after a search has started, so a retry searches for
        // the last keyword. It is re-sent because a failed request leaves hasGetSearchResult
        // false. Otherwise the hot keywords are fetched again.
        if (searchDataLayout.getVisibility() == View.VISIBLE) {
            startSearchData(searchKeyWord);
        } else {
            initHotSearchData();
        }
    }

    @Override
    public void onErrorResponse(Exception error) {
        // Generic error callbacks are routed to the base network-error handling.
        super.onNetWorkErrorResponse(error);
    }

    private class SearchEditorAction implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // IME_NULL also accepts the Enter key from a hardware keyboard.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                if (getSearchEditTextStr().length() >= 1) {
                    startSearchData(getSearchEditTextStr());
                    ContextUtil.hideKeyboard(SearchActivity.this, SearchActivity.this);
                    // When results for this keyword were already loaded and are not empty, the
                    // first group is opened as if tapped. Flat position 0 is group 0's header, so
                    // the group click listener above handles it.
                    if (hasGetSearchResult && noDataLayout.getVisibility() == View.GONE) {
                        resultListView.performItemClick(resultListView, 0, searchResultAdapter.getGroupId(0));
                    }
                }
            }
            // The action is always consumed, including when the box is empty.
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause below, so each visit to the page gets a matching start
        // and stop.
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause((this));
    }

}
