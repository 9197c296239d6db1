/*
 * Runs a search screen that starts with hot keywords and recent keywords and, once a keyword is
 * submitted, shows results filtered by the checked radio tab. Hot keywords come from a cached
 * preference list or a request, and recent keywords come from a JSON array in preferences. Typing,
 * tapping a hot or recent keyword, and switching tabs all go through startSearchData. It either
 * serves results cached per keyword and tab, or calls searchData, which posts the query and fills
 * that cache. Results and their cache are keyed by the field searchKeyWord together with the
 * checked radio button id.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.DiscoverRecommendSpotHotelAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.SearchCode;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.url.search;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.widget.FixedHeightListView;
import com.torverex.zhoubianyou.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity2 extends BaseActivity implements View.OnClickListener, HttpResponse.Listener {

    @BindView(R.id.edittext_search)
    EditText searchEditText;
    @BindView(R.id.clear_search)
    IconTextView clearSearch;
    @BindView(R.id.searchdata_layout)
    LinearLayout searchDataLayout;
    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.searchdata_listview)
    ListView listView;
    @BindView(R.id.no_data_layout)
    View noDataLayout;

    @BindView(R.id.start_scrollview)
    ScrollView startLayout;
    @BindView(R.id.hotsearchkey_layout)
    FlowLayout hotSearchKeyLayout;
    @BindView(R.id.historykey_listview)
    FixedHeightListView historyKeyListView;
    @BindView(R.id.clearhistorykey_icon)
    TextView clearHistoryKeyIcon;
    @BindView(R.id.clearhistorykey_layout)
    LinearLayout clearHistoryKeyLayout;
    @BindView(R.id.clearhistorykey_text)
    TextView clearHistoryKeyText;

    /**
     * Created on the first refresh and then reused; it holds the same JSONArray instance as
     * historySearchData, so edits to that array appear after notifyDataSetChanged.
     */
    private HistorySearchAdapter historySearchAdapter;
    /**
     * Recent keywords, newest first, mirrored to the "history_keyword" preference on every save.
     */
    private JSONArray historySearchData;

    private List<SearchCode> hotSearchCodeList;

    /**
     * The keyword of the search last started; null until the first search, so a tab change before
     * any search does nothing.
     */
    private String searchKeyWord = null;
    /**
     * Result cache: keyword to a SparseArray keyed by radio button id, holding that tab's result
     * list; cleared whenever a different keyword is searched.
     */
    private HashMap<String, SparseArray<List<ConditonSearchResult>>> searchResultMap;

    private DiscoverRecommendSpotHotelAdapter searchResultAdapter;
    /**
     * Built once in init from the app's coordinates and the saved city id (-1 if none), then
     * mutated by each searchData call.
     */
    private ConditonSearchParam searchParam;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search2;
    }

    @Override
    protected void init() {

        initStatusView(true);
        setActionBar();

        // The start screen (hot and recent keywords) shows first; startSearchData swaps to the
        // results layout on the first new search.
        searchDataLayout.setVisibility(View.GONE);
        startLayout.setVisibility(View.VISIBLE);
        hotSearchKeyLayout.setVisibility(View.VISIBLE);
        hotSearchKeyLayout.setGravityCenter(true);

        initHotSearchData();
        initHistorySearchData();
        radioGroup.setOnCheckedChangeListener(new SearchCheckedChangedListener());

        // searchParam and the result adapter must exist before startSearchData runs, since a tap
        // on a hot or recent key uses both.
        searchParam = new ConditonSearchParam(App.getLongitude(), App.getLatitude(), "", sp.getInt("city_id", -1));
        searchResultAdapter = new DiscoverRecommendSpotHotelAdapter(this, new ArrayList<ConditonSearchResult>());
        listView.setAdapter(searchResultAdapter);
        listView.setOnItemClickListener(new SearchItemClickListener());
    }

    private void setActionBar() {
        clearSearch.setOnClickListener(this);
        searchEditText.setOnEditorActionListener(new SearchEditorAction());
        searchEditText.requestFocus();
        // The search box is focused and the keyboard opened so the user can type at once.
        ContextUtil.showKeyboard(this, this);
    }

    @Override
    public void onResponse(ResponseBean response) {
        hideProgressDialog();
        // Only a successful hot-keyword reply is handled here; the search request in searchData
        // has its own listener.
        if (response.getMethod() == destination.GetSearchCodeList && response.getHead().getCode() == 0) {
            hotSearchCodeList = JSON.parseArray(response.getBody(), SearchCode.class);
            if (hotSearchCodeList != null) {
                addHotSearchKey();
            }
            if (hotSearchCodeList != null && hotSearchCodeList.size() > 0) {
                // The first entry is stamped with the current time before saving, and
                // initHotSearchData reads that stamp to decide whether to reuse the cache.
                hotSearchCodeList.get(0).setUpdateTime(System.currentTimeMillis());
            }
            // The list is saved as JSON under "get_searchcodelist", the key initHotSearchData
            // parses.
            sp.edit().putString("get_searchcodelist", JSON.toJSONString(hotSearchCodeList)).apply();
        }
    }

    private void initHotSearchData() {
        hotSearchCodeList = JSON.parseArray(sp.getString("get_searchcodelist", "[]"), SearchCode.class);
        // The cached list is shown only when it is non-empty and isExpired returns true for the
        // first entry's stamp with a 12*60*1000 ms window. Otherwise twelve hot keys are requested
        // and shown by onResponse.
        if (hotSearchCodeList != null && hotSearchCodeList.size() > 0 && isExpired(hotSearchCodeList.get(0).getUpdateTime(), 12 * 60 * 1000L)) {
            addHotSearchKey();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("size", 12);
            post(destination.GetSearchCodeList, params, this);
        }
    }

    private void addHotSearchKey() {
        for (final SearchCode searchCode : hotSearchCodeList) {
            // Each key is inflated with the flow layout as parent but not attached, then added
            // explicitly so the flow layout lays it out.
            TextView tvItem = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_hotkey, hotSearchKeyLayout, false);
            tvItem.setText(searchCode.getName());
            tvItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTrace.onClickEvent(view);
                    String keyword = ((TextView)view).getText().toString();
                    // The search starts before the box is filled; setting the text then fires
                    // afterTextChanged, which shows the clear icon.
                    startSearchData(keyword);
                    searchEditText.setText(keyword);
                    searchEditText.setSelection(keyword.length());
                }
            });
            hotSearchKeyLayout.addView(tvItem);
        }
    }

    private void initHistorySearchData() {
        // Falls back to "[]" so a fresh install gets an empty array rather than null.
        historySearchData = JSONArray.parseArray(sp.getString("history_keyword", "[]"));
        refreshHistorySearchData();
    }

    private void refreshHistorySearchData() {

        if (historySearchAdapter == null) {
            historySearchAdapter = new HistorySearchAdapter(this, historySearchData);
            historyKeyListView.setAdapter(historySearchAdapter);
            historyKeyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is whatever JSON value sits in the array; toString turns a stored
                    // string back into the keyword.
                    String str = historySearchAdapter.getItem(position).toString();
                    startSearchData(str);
                    searchEditText.setText(str);
                    searchEditText.setSelection(str.length());
                }
            });
        } else {
            historySearchAdapter.notifyDataSetChanged();
        }

        // With no history the clear row gets no click listener and only shows the "no history"
        // text; otherwise it clears on click.
        if(historySearchData == null || historySearchData.size() <= 0) {
            clearHistoryKeyLayout.setOnClickListener(null);
            clearHistoryKeyIcon.setVisibility(View.GONE);
            clearHistoryKeyText.setText("无历史记录");
        } else {
            clearHistoryKeyLayout.setOnClickListener(this);
            clearHistoryKeyIcon.setVisibility(View.VISIBLE);
            clearHistoryKeyText.setText("清除历史记录");
        }
    }

    /**
     * Moves a keyword to the front of history and persists; a null or empty keyword skips the edit
     * but still saves and refreshes, which the clear-history click relies on.
     */
    private void saveHistorySearchData(String keyword) {

        if(!TextUtils.isEmpty(keyword)) {
            // Removing an existing copy first keeps each keyword once, e.g. history [a, b] plus
            // "b" becomes [b, a].
            if(historySearchData.contains(keyword)) {
                historySearchData.remove(keyword);
            }

            // A list of ten drops its last entry before the new one is prepended, so it stays at
            // ten.
            if(historySearchData.size() >= 10) {
                historySearchData.remove(9);
            }

            historySearchData.add(0, keyword);
        }
        sp.edit().putString("history_keyword", historySearchData.toJSONString()).apply();
        refreshHistorySearchData();
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.clear_search:
                searchEditText.setText("");
                break;
            case R.id.clearhistorykey_layout:
                if(historySearchData != null) {
                    // The array is emptied in place so the adapter, which holds the same instance,
                    // sees the change; saveHistorySearchData(null) then writes "[]" and refreshes
                    // the row.
                    historySearchData.clear();
                }
                saveHistorySearchData(null);
                break;
        }
    }

    /**
     * Chooses among three paths for a non-empty keyword: show the cached list for the same keyword
     * and current tab, start a fresh search for a new keyword, or request only the missing tab for
     * the current keyword.
     */
    private void startSearchData(String keyWord){

        if(!TextUtils.isEmpty(keyWord)) {

            // Cache hit: same keyword and a stored list for the checked tab, so no request is
            // sent.
            if (!TextUtils.isEmpty(searchKeyWord) && searchKeyWord.equals(keyWord) && searchResultMap != null
                    && searchResultMap.get(searchKeyWord) != null
                    && searchResultMap.get(searchKeyWord).get(radioGroup.getCheckedRadioButtonId()) != null) {
                // An empty cached list shows the no-data view instead of an empty list.
                if(searchResultMap.get(searchKeyWord).get(radioGroup.getCheckedRadioButtonId()).size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    searchResultAdapter.clearData();
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    searchResultAdapter.refreshData(searchResultMap.get(searchKeyWord).get(radioGroup.getCheckedRadioButtonId()));
                    if(searchResultAdapter != null && searchResultAdapter.getCount() > 0) {
                        listView.setSelection(0);
                    }
                }
            } else if(TextUtils.isEmpty(searchKeyWord) || !searchKeyWord.equals(keyWord) || (searchKeyWord.equals(keyWord) && searchResultMap != null && searchResultMap.get(searchKeyWord) == null)) {

                // The results layout only needs showing once; later searches find it visible
                // already.
                if(searchDataLayout.getVisibility() == View.GONE) {
                    searchDataLayout.setVisibility(View.VISIBLE);
                    startLayout.setVisibility(View.GONE);
                }
                ContextUtil.hideKeyboard(this, this);
                saveHistorySearchData(keyWord);

                if(searchResultMap == null) {
                    searchResultMap = new HashMap<>();
                } else {
                    searchResultMap.clear();
                }

                // searchKeyWord must be set before the request so its reply can tell whether it
                // still matches the visible keyword.
                searchKeyWord = keyWord;
                searchData(searchKeyWord, radioGroup.getCheckedRadioButtonId());
            } else if (searchKeyWord.equals(keyWord) && searchResultMap != null
                    && searchResultMap.get(searchKeyWord) != null
                    && searchResultMap.get(searchKeyWord).get(radioGroup.getCheckedRadioButtonId()) == null) {
                ContextUtil.hideKeyboard(this, this);
                saveHistorySearchData(keyWord);
                searchData(searchKeyWord, radioGroup.getCheckedRadioButtonId());
            }
        }
    }

    @OnTextChanged(R.id.edittext_search)
    void afterTextChanged(Editable s) {

        // The clear icon is INVISIBLE rather than GONE so it keeps its space and the box does not
        // shift.
        if (s.length() > 0) {
            clearSearch.setVisibility(View.VISIBLE);
        } else {
            clearSearch.setVisibility(View.INVISIBLE);
        }

        if (s.length() > 2) {

        }
    }

    /**
     * Maps the tab to type filters and sends the search. The reply is cached under the keyword and
     * tab captured at call time, so a late reply lands in the right slot.
     */
    private void searchData(final String searchkey, final int checkBtn) {

        switch (checkBtn) {

            // "All" asks for types 1, 2, 3 and 12, the same codes the item click listener routes
            // to spot, hotel and activity details.
            case R.id.radiobutton_all:
                searchParam.setType("1,2,3,12");
                searchParam.setZoneMap(-1);
                break;
            case R.id.radiobutton_spot:
                searchParam.setType("1");
                searchParam.setZoneMap(-1);
                break;
            case R.id.radiobutton_hotel:
                searchParam.setType("2,12");
                searchParam.setZoneMap(-1);
                break;
            case R.id.radiobutton_activity:
                searchParam.setType("3");
                searchParam.setZoneMap(-1);
                break;
            // The map tab uses spot type "1" with zone map 1; every other tab sets zone map -1.
            case R.id.radiobutton_map:
                searchParam.setType("1");
                searchParam.setZoneMap(1);
                break;
        }

        hideSpecialLayout();
        // The list is emptied before the request so old results do not show while loading.
        searchResultAdapter.clearData();
        searchParam.setCityRange(0);
        searchParam.setLimit(50);
        searchParam.setKeyword(searchkey);
        showProgressDialog("搜索中……");
        post(search.GetSearchResultByConditon, searchParam.getMap(), new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {

                hideProgressDialog();
                // Only a successful reply changes anything; on a non-zero code the list stays
                // empty.
                if (response.getHead().getCode() == 0) {
                    List<ConditonSearchResult> list = JSON.parseArray(response.getBody(), ConditonSearchResult.class);
                    if(list != null && list.size() > 0) {

                        // The tab's list joins an existing SparseArray for this keyword or starts
                        // a new one.
                        if(searchResultMap.get(searchkey) != null) {
                            searchResultMap.get(searchkey).put(checkBtn, list);
                        } else {
                            SparseArray<List<ConditonSearchResult>> sparseArray = new SparseArray<List<ConditonSearchResult>>();
                            sparseArray.put(checkBtn, list);
                            searchResultMap.put(searchkey, sparseArray);
                        }
                        // The list is shown only if the user is still on the same keyword and tab;
                        // otherwise it just waits in the cache.
                        if(searchkey.equals(searchKeyWord) && checkBtn == radioGroup.getCheckedRadioButtonId()) {
                            if(searchResultAdapter != null && searchResultAdapter.getCount() > 0) {
                                listView.setSelection(0);
                            }
                            searchResultAdapter.refreshData(list);
                        }
                    } else {
                        // An empty reply stores a fresh empty SparseArray for the keyword,
                        // replacing any tab lists already cached for it, so the next visit to any
                        // tab sends a new request.
                        searchResultMap.put(searchkey, new SparseArray<List<ConditonSearchResult>>());
                        if(searchkey.equals(searchKeyWord) && checkBtn == radioGroup.getCheckedRadioButtonId()) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            searchResultAdapter.clearData();
                        }
                    }

                }
            }
        });

    }

    /** 统计参数：频道与在列表中的位置 */
    private DataCountParams countParams(int channelId, int index) {
        DataCountParams params = new DataCountParams();
        params.setChannelId(channelId);
        params.setObjIndex(index);
        return params;
    }

    private class SearchItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped position is shifted by the header count so it indexes the adapter, and
            // positions past the data are ignored.
            position = position - listView.getHeaderViewsCount();
            if (position < searchResultAdapter.getCount()) {
                ConditonSearchResult item = (ConditonSearchResult) searchResultAdapter.getItem(position);
                switch (item.getType()) {
                    case 1:
                        //景点
                        startSpotDetailActivity(item.getId(), item.getName(), countParams(41, position));
                        break;
                    case 2:
                    case 12:
                        //酒店
                        startHotelDetailActivity(item.getId(), item.getName(), countParams(41, position));
                        break;
                    case 3:
                        //活动
                        startActivityDetailActivity(item.getId(), item.getName(), countParams(41, position));
                        break;
                }
            }
        }
    }


    @Override
    protected boolean isToastNetworkError() {
        // Network errors are not toasted here; onErrorResponse passes them to the base class
        // handler.
        return false;
    }

    @Override
    public void onErrorResponse(Exception error) {
        onNetWorkErrorResponse(error);
    }

    @Override
    protected void onNoNetworkReloadData() {
        // A retry repeats whichever step was showing: the hot-key load on the start screen,
        // otherwise the search for the box's current text.
        if(startLayout.getVisibility() == View.VISIBLE){
            initHotSearchData();
        } else {
            startSearchData(searchEditText.getText().toString());
        }
        super.onNoNetworkReloadData();
    }

    private class SearchEditorAction implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // IME_NULL covers the Enter key of a hardware keyboard as well as the IME search
            // action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                String keyword = searchEditText.getText().toString();
                if (keyword.length() >= 1) {
                    startSearchData(keyword);
                }
            }
            // Returns true on every action, so the event is always consumed even when the box is
            // empty.
            return true;
        }
    }

    private class SearchCheckedChangedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Re-runs the current keyword for the new tab, which hits the cache or fetches that
            // tab only.
            startSearchData(searchKeyWord);
        }
    }

    private class HistorySearchAdapter extends BaseAdapter {

        private Context mContext;
        private JSONArray searchData;

        public HistorySearchAdapter(Context context, JSONArray data) {
            mContext = context;
            searchData = data;
        }

        @Override
        public int getCount() {
            // A null array counts as zero rows rather than failing.
            return searchData == null ? 0 : searchData.size();
        }

        @Override
        public Object getItem(int position) {
            return searchData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Views are recycled through the holder stored as the tag; only new rows are
                // inflated.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_historykey, parent, false);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.textView = (TextView) convertView.findViewById(R.id.text_historykey);
            // getString turns the stored JSON value into text for the row.
            holder.textView.setText(searchData.getString(position));

            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics paging is paired with onPause so each visit is tracked after the base class
        // lifecycle call.
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }

    private final long updateTime = 1000 * 60 * 12;
}
