/*
 * Hosts five list pages (spots, hotels, group deals, inns, city activities) in a swipeable tab
 * pager, with one filter grid above them that swaps its entries and click handler whenever the tab
 * changes. Setup is driven by a DiscoverParameter from the intent, which chooses the start tab,
 * the title, whether the filter grid shows, and which filter entry starts selected. Column-type
 * lists for spots and city activities are cached in shared preferences as JSON and refetched after
 * a 24-hour window. Around-city and city-tag lists are fetched one after the other and used to
 * fill place dialogs; any caller that finds them not yet loaded starts the missing request
 * instead.
 */
package com.torverex.zhoubianyou.activity;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.DiscoverRecommendFliterAdapter;
import com.torverex.zhoubianyou.adapter.FragmentWithTitleAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.ConfigFlingViewPager;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.AroundCity;
import com.torverex.zhoubianyou.entity.CityActivityType;
import com.torverex.zhoubianyou.entity.CityTag;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.DiscoverParameter;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliter;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliterCustom;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliterPlace;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliterSortContent;
import com.torverex.zhoubianyou.fragment.DiscoverRecommendCityActivityFragment;
import com.torverex.zhoubianyou.fragment.DiscoverRecommendHotelFragment;
import com.torverex.zhoubianyou.fragment.DiscoverRecommendInnFragment;
import com.torverex.zhoubianyou.fragment.DiscoverRecommendSpotFragment;
import com.torverex.zhoubianyou.fragment.DiscoverRecommendTuanFragment;
import com.torverex.zhoubianyou.interfaces.EventObjectListener;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.util.GlobalGetDataUtil;
import com.torverex.zhoubianyou.widget.DiscoverRecommendFliterCustomDialog;
import com.torverex.zhoubianyou.widget.DiscoverRecommendFliterPlaceDialog;
import com.torverex.zhoubianyou.widget.DiscoverRecommendFliterSortDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Layout, init, the shared preferences field sp, post and toast come from BaseActivity; init is
 * where all tab, filter and request setup happens.
 */
public class DiscoverRecommendActivity extends BaseActivity {

    @BindView(R.id.tablayout_discoverrecommend)
    TabLayout discoverRecommendTabLayout;

    @BindView(R.id.discoverrecommend_viewpager)
    ConfigFlingViewPager discoverRecommendViewPager;

    @BindView(R.id.discoverrecommend_gridview_filter)
    GridView discoverRecommendGridViewFilter;

    /**
     * The right-hand action bar text view, used here as the map button once init makes it visible.
     */
    @BindView(R.id.actionbar_right)
    TextView actionbarMap;


    /**
     * Read from the intent extra "discoverrecommend_parameter"; init rewrites its selected item to
     * 0 when out of range, and initFliter reads that value again, so the rewrite must happen
     * first.
     */
    private DiscoverParameter parameter;


    /**
     * Keys into fliterListMap, one per tab; initFliter lists them in tab order 0 to 4 so a tab
     * index can pick its key.
     */
    public final String SELECTSPOT = "discover_recommend_spot";
    public final String SELECTHOTEL = "discover_recommend_hotel";
    public final String SELECTTUAN = "discover_recommend_tuan";
    public final String SELECTINN = "discover_recommend_inn";
    public final String SELECTCITYACTICITY = "discover_recommend_cityactivity";

    /**
     * Created in init; each receives its filter list and the shared fliterAdapter, and the
     * activity builds each one's inner click listener for the grid.
     */
    private DiscoverRecommendSpotFragment spotFragment;
    private DiscoverRecommendHotelFragment hotelFragment;
    private DiscoverRecommendTuanFragment tuanFragment;
    private DiscoverRecommendInnFragment innFragment;
    private DiscoverRecommendCityActivityFragment cityActivityFragment;

    private DiscoverRecommendFliterAdapter fliterAdapter;

    /**
     * Tab key to filter list; the same list objects go to each fragment's initFliter and to
     * fliterAdapter.refreshData, so a setIsSelect on an entry here is seen through both.
     */
    private HashMap<String, List<DiscoverRecommendFliter>> fliterListMap;

    private int cityId;
    private String cityName;

    /**
     * hasGetAroundCityList turns true only in setAroundCityList; hasGetCityTagList turns true when
     * tags arrive and false when the tag result is null. The place-dialog helpers test these
     * before using the lists.
     */
    private boolean hasGetAroundCityList = false,hasGetCityTagList = false;
    private List<AroundCity> aroundCityList;
    private List<CityTag> aroundCityTagList;
    /**
     * Comma-joined ids, current city first and then each around city, kept so the tag request can
     * be repeated without refetching cities.
     */
    private String allCityIds;
    private boolean isNearBy = false;

    /**
     * Set while an around-city request is in flight so postAroundCityList does not start a second
     * one; the callback clears it whatever the result.
     */
    private boolean isGetAroundCityList = false;

    /**
     * Either flag drops the second entry from the spot, hotel, deal and inn filter lists and
     * switches the grid column count.
     */
    private boolean isFromSearchPage = false;
    private boolean isLocalPage = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_discover_recommend;
    }

    @Override
    protected void init() {
        initStatusView(true);
        parameter = this.getIntent().getParcelableExtra("discoverrecommend_parameter");


        // With no parameter the screen toasts and finishes; none of the fields below are set,
        // which the null checks in onClickScrollToTop allow for.
        if(parameter == null){
            this.toast("参数错误");
            this.finish();
        }else{
            int searchId = parameter.getSearchId();
            int selectTabItem = parameter.getSelectItem();
            cityId = parameter.getCityParameter().getCityId();
            cityName = parameter.getCityParameter().getCityName();

            // Values outside 1..4 become 0, for example 7 becomes 0 and the spot tab opens.
            // Writing it back into parameter keeps initFliter's switch on the same tab.
            if(selectTabItem <= 0 || selectTabItem >= 5){
                selectTabItem = 0;
                parameter.setSelectItem(0);
            }

            actionbarMap.setVisibility(View.VISIBLE);
            actionbarMap.setText(R.string.ic_discover_map);
            actionbarMap.setOnClickListener(new DiscoverRecommendClickListener());

            // Titles are paired with fragments by index, so this array's order must match the
            // fragment order below.
            String[] tabTitleArray = this.getResources().getStringArray(R.array.discover_recommend_tab);
            List<Fragment> fragmentList = new ArrayList<>();

            spotFragment = new DiscoverRecommendSpotFragment();
            hotelFragment = new DiscoverRecommendHotelFragment();
            tuanFragment = new DiscoverRecommendTuanFragment();
            innFragment = new DiscoverRecommendInnFragment();
            cityActivityFragment = new DiscoverRecommendCityActivityFragment();

            // Every fragment gets the same intent extras bundle as its arguments.
            if (this.getIntent().getExtras() != null) {
                spotFragment.setArguments(this.getIntent().getExtras());
                hotelFragment.setArguments(this.getIntent().getExtras());
                tuanFragment.setArguments(this.getIntent().getExtras());
                innFragment.setArguments(this.getIntent().getExtras());
                cityActivityFragment.setArguments(this.getIntent().getExtras());
            }

            // Adding at size() appends, fixing tab indices spot 0, hotel 1, deal 2, inn 3, city
            // activity 4, which every switch on position in this class assumes.
            fragmentList.add(fragmentList.size(), spotFragment);
            fragmentList.add(fragmentList.size(), hotelFragment);
            fragmentList.add(fragmentList.size(), tuanFragment);
            fragmentList.add(fragmentList.size(), innFragment);
            fragmentList.add(fragmentList.size(), cityActivityFragment);

            FragmentWithTitleAdapter tabAdapter = new FragmentWithTitleAdapter(getSupportFragmentManager(), fragmentList, tabTitleArray);
            discoverRecommendViewPager.setAdapter(tabAdapter);
            discoverRecommendTabLayout.setupWithViewPager(discoverRecommendViewPager);
            // Each tab gets the same custom layout; the assert only runs when assertions are
            // enabled.
            for (int i = 0; i < discoverRecommendTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = discoverRecommendTabLayout.getTabAt(i);
                assert tab != null;
                tab.setCustomView(R.layout.item_discoverrecommend_tablayout);
            }
            discoverRecommendViewPager.addOnPageChangeListener(new ViewpagerOnPageChangeListener());
            // The limit equals the page count (five), so no fragment is torn down while the user
            // switches tabs.
            discoverRecommendViewPager.setOffscreenPageLimit(tabAdapter.getCount());

            isNearBy = parameter.isNearBy();
            isFromSearchPage = parameter.isFromSearchPage();
            isLocalPage = parameter.isLocalPage();
            // Modes are checked in order nearby, search page, local page, default; only the
            // default path requests around cities, so the other modes leave the place lists
            // unloaded until a dialog asks for them.
            if (isNearBy) {
                //附近,隐藏筛选栏
                setActionbarTitle("附近");
                discoverRecommendGridViewFilter.setVisibility(View.GONE);
            } else if (isFromSearchPage) {
                String searchKeyWord = parameter.getSearchKeyword();
                if (TextUtils.isEmpty(searchKeyWord))
                    searchKeyWord = "";
                setActionbarTitle(searchKeyWord);
            } else if (isLocalPage){

                // A hit type of -1 shows the city name; any other value shows the search keyword,
                // or an empty title when there is none.
                if(parameter.getSearchpageHitType() == -1){
                    setActionbarTitle(cityName);
                }else{
                    String searchKeyWord = parameter.getSearchKeyword();
                    if (TextUtils.isEmpty(searchKeyWord))
                        searchKeyWord = "";
                    setActionbarTitle(searchKeyWord);
                }

            }else {
                postAroundCityList();

                setActionbarTitle(cityName);

                // A real search id (not -1) hides the filter grid even in the default mode.
                if(searchId != -1){
                    discoverRecommendGridViewFilter.setVisibility(View.GONE);
                }
            }

            // The adapter must exist before initFliter runs, because initFliter hands it to every
            // fragment; created later, the fragments would get null.
            fliterAdapter = new DiscoverRecommendFliterAdapter(this, new ArrayList<>());
            discoverRecommendGridViewFilter.setAdapter(fliterAdapter);


            initFliter();

            // For tab 0 no page change fires, so its filters, click listener and column count are
            // set here; for any other tab setCurrentItem fires the listener added above, which
            // does the same work.
            if(selectTabItem == 0){
                fliterAdapter.refreshData(fliterListMap.get(SELECTSPOT));
                discoverRecommendGridViewFilter.setOnItemClickListener(spotFragment.new SpotFliterItemClickListener());

                if(isFromSearchPage || isLocalPage){
                    discoverRecommendGridViewFilter.setNumColumns(3);
                }

            }else{
                discoverRecommendViewPager.setCurrentItem(selectTabItem);
            }


            // Fetches or refreshes both cached column-type lists so setSpotCityType and
            // setActivityCityType can later fill dialogs from the cache.
            getSpotCityColumnType();
            getActivityCityColumnType();

            //写入列表统计数据
            DataCountParams countParams = (DataCountParams) this.getIntent().getParcelableExtra("data_count_params");

            // List statistics are written only when the extra is present; a real search id
            // replaces the list object id before writing.
            if(countParams != null){
                if(searchId != -1){
                    countParams.setListObjId(searchId);
                }
                DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getListObjectData(countParams));
            }

        }

    }



    /**
     * Builds each tab's filter list from paired text and icon string arrays, indexed together, so
     * each icon array must be at least as long as its text array.
     */
    private void initFliter() {
        fliterListMap = new HashMap<>();

        List<DiscoverRecommendFliter> spotFliterList = new ArrayList<>();

        for (int i = 0; i < this.getResources().getStringArray(R.array.discover_recommend_fliter_spot_text).length; i++) {
            DiscoverRecommendFliter spotFliter = new DiscoverRecommendFliter();
            spotFliter.setFliterText(this.getResources().getStringArray(R.array.discover_recommend_fliter_spot_text)[i]);
            spotFliter.setFliterIcon(this.getResources().getStringArray(R.array.discover_recommend_fliter_spot_icon)[i]);
            spotFliterList.add(spotFliter);
        }

        // Drops the entry at index 1 in search and local modes, which assumes the spot list has at
        // least two entries.
        if(isFromSearchPage || isLocalPage){
            spotFliterList.remove(1);
        }

        fliterListMap.put(SELECTSPOT, spotFliterList);
        spotFragment.initFliter(fliterListMap.get(SELECTSPOT), fliterAdapter);

        List<DiscoverRecommendFliter> hotelFliterList = new ArrayList<>();

        List<DiscoverRecommendFliter> tuanFliterList = new ArrayList<>();

        List<DiscoverRecommendFliter> innFliterList = new ArrayList<>();

        // Hotel, deal and inn all use the hotel text and icon arrays, but each gets its own
        // objects so a selection on one tab does not show on another.
        for (int i = 0; i < this.getResources().getStringArray(R.array.discover_recommend_fliter_hotel_text).length; i++) {
            DiscoverRecommendFliter hotelFliter = new DiscoverRecommendFliter();
            DiscoverRecommendFliter tuanFliter = new DiscoverRecommendFliter();
            DiscoverRecommendFliter innFliter = new DiscoverRecommendFliter();
            hotelFliter.setFliterText(this.getResources().getStringArray(R.array.discover_recommend_fliter_hotel_text)[i]);
            hotelFliter.setFliterIcon(this.getResources().getStringArray(R.array.discover_recommend_fliter_hotel_icon)[i]);

            tuanFliter.setFliterText(hotelFliter.getFliterText());
            tuanFliter.setFliterIcon(hotelFliter.getFliterIcon());

            innFliter.setFliterText(hotelFliter.getFliterText());
            innFliter.setFliterIcon(hotelFliter.getFliterIcon());

            hotelFliterList.add(hotelFliter);

            tuanFliterList.add(tuanFliter);

            innFliterList.add(innFliter);
        }

        if(isFromSearchPage || isLocalPage){
            hotelFliterList.remove(1);
            tuanFliterList.remove(1);
            innFliterList.remove(1);
        }

        fliterListMap.put(SELECTHOTEL, hotelFliterList);
        fliterListMap.put(SELECTTUAN, tuanFliterList);
        fliterListMap.put(SELECTINN, innFliterList);

        hotelFragment.initFliter(fliterListMap.get(SELECTHOTEL), fliterAdapter);
        tuanFragment.initFliter(fliterListMap.get(SELECTTUAN), fliterAdapter);
        innFragment.initFliter(fliterListMap.get(SELECTINN), fliterAdapter);

        List<DiscoverRecommendFliter> cityActivityFliterList = new ArrayList<>();

        for (int i = 0; i < this.getResources().getStringArray(R.array.discover_recommend_fliter_cityactivity_text).length; i++) {
            DiscoverRecommendFliter cityActivityFliter = new DiscoverRecommendFliter();
            cityActivityFliter.setFliterText(this.getResources().getStringArray(R.array.discover_recommend_fliter_cityactivity_text)[i]);
            cityActivityFliter.setFliterIcon(this.getResources().getStringArray(R.array.discover_recommend_fliter_cityactivity_icon)[i]);

            cityActivityFliterList.add(cityActivityFliter);
        }

        fliterListMap.put(SELECTCITYACTICITY, cityActivityFliterList);
        cityActivityFragment.initFliter(fliterListMap.get(SELECTCITYACTICITY), fliterAdapter);

        // Indexed by the selected tab, so entry i must be the key of tab i.
        String[] filterStrs = {SELECTSPOT, SELECTHOTEL, SELECTTUAN, SELECTINN, SELECTCITYACTICITY};

        int defaultOrderBy = parameter.getDefaultOrderBy();

        // Tabs 0 to 3 check the default order against one id array and tab 4 against another;
        // since init keeps the selected item in 0..4, the array is not left null.
        int[] arrayId = null;
        switch (parameter.getSelectItem()){

            case 0:
            case 1:
            case 2:
            case 3:

                arrayId = getResources().getIntArray(R.array.discover_recommend_fliterorderby_customid);

                break;
            case 4:
                arrayId = getResources().getIntArray(R.array.discover_recommend_fliterorderby_cityactivityid);

                break;

        }

        // The default order is honoured only if it appears in the chosen id array; any other value
        // leaves every filter entry unselected.
        boolean isContains = false;

        if(arrayId != null) {
            for (int id : arrayId) {
                if (id == defaultOrderBy) {
                    isContains = true;
                }
            }

            // A listed order that is not the tab's default marks that tab's last filter entry as
            // selected; -1 never does, nor does 0 on tabs 0 to 3 or 5 on tab 4. For example, tab 2
            // with a listed order of 3 selects the deal list's last entry.
            if(isContains){
                switch (parameter.getSelectItem()){

                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        if (defaultOrderBy != -1 && defaultOrderBy != 0) {
                            List<DiscoverRecommendFliter> normalFliter = fliterListMap.get(filterStrs[parameter.getSelectItem()]);

                            normalFliter.get(normalFliter.size() - 1).setIsSelect(true);
                        }
                        break;
                    case 4:
                        if (defaultOrderBy != -1 && defaultOrderBy != 5) {
                            List<DiscoverRecommendFliter> normalFliter = fliterListMap.get(filterStrs[parameter.getSelectItem()]);

                            normalFliter.get(normalFliter.size() - 1).setIsSelect(true);
                        }
                        break;
                }
            }

        }
    }

    /**
     * Keeps the single filter grid in step with the visible tab; only page selection is handled.
     */
    private class ViewpagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each case points the shared adapter at that tab's list and installs a new listener
            // instance bound to the matching fragment.
            switch (position) {
                case 0:
                    fliterAdapter.refreshData(fliterListMap.get(SELECTSPOT));
                    discoverRecommendGridViewFilter.setOnItemClickListener(spotFragment.new SpotFliterItemClickListener());
                    break;
                case 1:
                    fliterAdapter.refreshData(fliterListMap.get(SELECTHOTEL));
                    discoverRecommendGridViewFilter.setOnItemClickListener(hotelFragment.new HotelFliterItemClickListener());
                    break;
                case 2:
                    fliterAdapter.refreshData(fliterListMap.get(SELECTTUAN));
                    discoverRecommendGridViewFilter.setOnItemClickListener(tuanFragment.new TuanFliterItemClickListener());
                    break;
                case 3:
                    fliterAdapter.refreshData(fliterListMap.get(SELECTINN));
                    discoverRecommendGridViewFilter.setOnItemClickListener(innFragment.new InnFliterItemClickListener());
                    break;
                case 4:
                    fliterAdapter.refreshData(fliterListMap.get(SELECTCITYACTICITY));
                    discoverRecommendGridViewFilter.setOnItemClickListener(cityActivityFragment.new CityActivityFliterItemClickListener());
                    break;
                default:
                    break;
            }

            // In search and local modes the first four tabs use three columns and the
            // city-activity tab uses four; only the first four lists lost an entry in initFliter.
            // In other modes the column count is not changed here.
            if(isFromSearchPage || isLocalPage){
                switch (position){
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        discoverRecommendGridViewFilter.setNumColumns(3);
                        break;
                    case 4:
                        discoverRecommendGridViewFilter.setNumColumns(4);
                        break;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Collects each fragment's current search parameters in tab order and opens the nearby map
     * with the selected tab as a 1-based index, so the hotel tab (position 1) passes 2.
     */
    private class DiscoverRecommendClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.actionbar_right:
                    List<ConditonSearchParam> paramList = new ArrayList<>();
                    paramList.add(spotFragment.getSearchParam());
                    paramList.add(hotelFragment.getSearchParam());
                    paramList.add(tuanFragment.getSearchParam());
                    paramList.add(innFragment.getSearchParam());
                    paramList.add(cityActivityFragment.getSearchParam());

                    AppPageDispatch.startNearbyMap(DiscoverRecommendActivity.this, paramList,discoverRecommendTabLayout.getSelectedTabPosition() + 1,
                            isNearBy,getActionbarTitleStr().toString(),parameter.getCityParameter());
                default:
                    break;
            }
        }
    }

    /**
     * The activity column types are refetched when the cache is empty or isExpired reports the
     * first entry's time outside a 24-hour window (86,400,000 ms); otherwise nothing is requested.
     */
    private void getActivityCityColumnType() {

        List<CityActivityType> list = JSON.parseArray(sp.getString("activity_citycolumntype", "[]"), CityActivityType.class);

        if (list == null || list.size() <= 0 || isExpired(list.get(0).getUpdateTime(), 60 * 60 * 24 * 1000L)) {

            Map<String, Object> reqParams = new HashMap<>();
            // Object type 3 asks for city-activity column types; getSpotCityColumnType sends 1 to
            // the same endpoint.
            reqParams.put("objectType", 3);

            post(CityActivity.GetCityColumnType, reqParams, new HttpResponse.Listener() {

                @Override
                public void onResponse(ResponseBean response) {

                    // Only a response code of 0 touches the cache, so a failed request leaves the
                    // previous list in place.
                    if (response.getHead().getCode() == 0) {

                        List<CityActivityType> list = JSON.parseArray(response.getBody(), CityActivityType.class);

                        if (list != null && list.size() > 0) {
                            // Only the first element carries the fetch time, taken from
                            // elapsedRealtime, and the expiry checks read only that element.
                            list.get(0).setUpdateTime(SystemClock.elapsedRealtime());
                        }
                        // Stores the whole parsed list, timestamp included, as JSON; later reads
                        // start from this string.
                        sp.edit().putString("activity_citycolumntype", JSON.toJSONString(list)).apply();
                    }

                }
            });
        }
    }

    /**
     * The spot-list counterpart of getActivityCityColumnType, cached under its own key with the
     * same 24-hour rule.
     */
    public void getSpotCityColumnType() {

        List<CityActivityType> list = JSON.parseArray(sp.getString("spot_citycolumntype", "[]"), CityActivityType.class);

        if (list == null || list.size() <= 0 || isExpired(list.get(0).getUpdateTime(), 60 * 60 * 24 * 1000L)) {

            Map<String, Object> reqParams = new HashMap<>();
            reqParams.put("objectType", 1);

            post(CityActivity.GetCityColumnType, reqParams, new HttpResponse.Listener() {

                @Override
                public void onResponse(ResponseBean response) {

                    if (response.getHead().getCode() == 0) {

                        List<CityActivityType> list = JSON.parseArray(response.getBody(), CityActivityType.class);

                        if (list != null && list.size() > 0) {
                            list.get(0).setUpdateTime(SystemClock.elapsedRealtime());
                        }
                        sp.edit().putString("spot_citycolumntype", JSON.toJSONString(list)).apply();
                    }

                }
            });
        }
    }

    /**
     * Returns true after giving the dialog one entry per cached type (id and name); with an empty
     * or expired cache it starts a refetch, leaves the dialog unchanged and returns false.
     */
    public boolean setActivityCityType(DiscoverRecommendFliterCustomDialog dialog) {

        boolean result;

        List<CityActivityType> list = JSON.parseArray(sp.getString("activity_citycolumntype", "[]"), CityActivityType.class);

        if (list != null && list.size() > 0 && !isExpired(list.get(0).getUpdateTime(), 60 * 60 * 24 * 1000L)) {

            ArrayList<DiscoverRecommendFliterCustom> customList = new ArrayList<>();

            for (CityActivityType type : list) {

                DiscoverRecommendFliterCustom custom = new DiscoverRecommendFliterCustom();
                custom.setId(type.getTypeID());
                custom.setName(type.getTypeName());

                customList.add(custom);


            }

            dialog.setDataArrayList(customList);
            result = true;
        } else {

            getActivityCityColumnType();
            result = false;
        }

        return result;
    }

    /**
     * Same cache rule as setActivityCityType, but fills the sort dialog's spot user types with ids
     * and names turned into strings.
     */
    public boolean setSpotCityType(DiscoverRecommendFliterSortDialog dialog) {

        boolean result;

        List<CityActivityType> list = JSON.parseArray(sp.getString("spot_citycolumntype", "[]"), CityActivityType.class);

        if (list != null && list.size() > 0 && !isExpired(list.get(0).getUpdateTime(), 60 * 60 * 24 * 1000L)) {

            ArrayList<DiscoverRecommendFliterSortContent> contentList = new ArrayList<>();

            for (CityActivityType type : list) {

                DiscoverRecommendFliterSortContent content = new DiscoverRecommendFliterSortContent();
                content.setContentId(String.valueOf(type.getTypeID()));
                content.setContentName(String.valueOf(type.getTypeName()));

                contentList.add(content);
            }

            dialog.setSpotUserType(contentList);
            result = true;
        } else {

            getSpotCityColumnType();
            result = false;
        }

        return result;
    }

    /**
     * The callback clears the in-flight flag, and on a non-null result keeps at most the first
     * seven around cities and goes on to build the id string and request tags.
     */
    public void postAroundCityList(){

        if(!isGetAroundCityList) {

            isGetAroundCityList = true;

            GlobalGetDataUtil.getAroundCityList(this, cityId, new EventObjectListener() {
                @Override
                public <T> void onFinish(T object) {

                    isGetAroundCityList = false;

                    if (object == null) {
                        isGetAroundCityList = false;
                    } else {
                        aroundCityList = (List<AroundCity>) object;

                        // Removes from the end, so a list of 10 keeps its first 7 entries.
                        while (aroundCityList.size() > 7) {
                            aroundCityList.remove(aroundCityList.size() - 1);
                        }

                        setAroundCityList(cityId);
                    }
                }
            });
        }
    }

    public void postSelectAroundCityList(){

    }


    /**
     * Starting from "10," with around cities 11 and 12 gives "10,11,12,", and the trailing comma
     * is cut to "10,11,12". The string always ends with a comma at this point because it begins
     * with one.
     */
    private void setAroundCityList(int thisCityId) {

        String cityIds = thisCityId + ",";

        for (AroundCity aroundCity : aroundCityList) {
            cityIds += (aroundCity.getFdAroundCityID() + ",");
        }

        if (cityIds.endsWith(",")) {
            cityIds = cityIds.substring(0, cityIds.length() - 1);
        }

        // Marked loaded before the tag request, so addPlaceCity can work even if tags never
        // arrive.
        hasGetAroundCityList = true;

        allCityIds = cityIds;
        postAroundCityTagList(allCityIds);
    }


    /**
     * A null result keeps the tag flag false, so the next addPlaceDistination call repeats this
     * request with the stored ids.
     */
    private void postAroundCityTagList(String cityIds) {

        GlobalGetDataUtil.getAroundCityTagList(this, cityIds, new EventObjectListener() {

            @Override
            public <T> void onFinish(T object) {
                if (object == null) {
                    hasGetCityTagList = false;
                } else {
                    aroundCityTagList = (List<CityTag>) object;

                    hasGetCityTagList = true;

                }
            }
        });
    }


    /**
     * An empty or null map gets both cities and destinations. When the map holds one entry, key 0
     * being present adds destinations and key 1 being present adds cities. With two or more
     * entries nothing is added.
     */
    public void setPlaceData(final DiscoverRecommendFliterPlaceDialog placeDialog){

        if (placeDialog.getPlaceHashMap() == null || placeDialog.getPlaceHashMap().size() == 0) {
            addPlaceCity(placeDialog);
            addPlaceDistination(placeDialog);
        } else if (placeDialog.getPlaceHashMap().size() == 1) {
            if (placeDialog.getPlaceHashMap().get(0) != null) {
                //根据目的地总数判断 用户点击显示
                addPlaceDistination(placeDialog);
            } else if (placeDialog.getPlaceHashMap().get(1) != null) {
                //根据城市数判断 用户点击的显示
                addPlaceCity(placeDialog);
            }
        }
    }

    /**
     * Adds cities only when the dialog's map is null or empty.
     */
    public void setPlaceCityData(final DiscoverRecommendFliterPlaceDialog placeDialog){

        if (placeDialog.getPlaceHashMap() == null || placeDialog.getPlaceHashMap().size() == 0) {
            addPlaceCity(placeDialog);
        }

    }

    /**
     * Adds destinations only when the dialog's map is null or empty.
     */
    public void setPlaceDistinationData(final DiscoverRecommendFliterPlaceDialog placeDialog){

        if (placeDialog.getPlaceHashMap() == null || placeDialog.getPlaceHashMap().size() == 0) {
            addPlaceDistination(placeDialog);
        }

    }


    /**
     * Puts the current city first (place type 1) and then every kept around city. If around cities
     * are not loaded yet, it only starts that request and adds nothing, so the dialog gets no
     * cities from this call.
     */
    private void addPlaceCity(DiscoverRecommendFliterPlaceDialog placeDialog) {
        if (hasGetAroundCityList) {
            ArrayList<DiscoverRecommendFliterPlace> cityList = new ArrayList<>();
            cityList.add(new DiscoverRecommendFliterPlace(1, cityId, cityName));
            DiscoverRecommendFliterPlace city ;
            for (AroundCity aroundCity : aroundCityList) {
                city = new DiscoverRecommendFliterPlace();
                city.setPlaceType(1);
                city.setPlaceId(aroundCity.getFdAroundCityID());

                city.setPlaceName(aroundCity.getFdName());
                cityList.add(city);
            }

            placeDialog.addPlaceList(cityList, 1);
        } else {
            postAroundCityList();
        }
    }

    /**
     * Adds one type-2 place per loaded tag. Without tags it repeats the tag request when city ids
     * are known, or else starts the around-city request, which goes on to request tags.
     */
    private void addPlaceDistination(DiscoverRecommendFliterPlaceDialog placeDialog) {
        if (hasGetCityTagList) {
            ArrayList<DiscoverRecommendFliterPlace> distination = new ArrayList<>();

            DiscoverRecommendFliterPlace place;
            for (CityTag tag : aroundCityTagList) {
                place = new DiscoverRecommendFliterPlace();
                place.setPlaceType(2);
                place.setPlaceId(tag.getTagID());

                place.setPlaceName(tag.getTagName());
                distination.add(place);
            }

            placeDialog.addPlaceList(distination, 2);
        } else {
            if (hasGetAroundCityList) {
                postAroundCityTagList(allCityIds);
            } else {
                postAroundCityList();
            }
        }
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    public void onErrorResponse(Exception error) {
        super.onNetWorkErrorResponse(error);
    }

    @Override
    protected void onNetworkError() {

    }


    /**
     * Runs the base handling, then scrolls only the list of the selected tab; the null checks
     * cover a screen that finished in init before creating the fragments.
     */
    @Override
    public void onClickScrollToTop(View v) {
        super.onClickScrollToTop(v);
        switch (discoverRecommendTabLayout.getSelectedTabPosition()) {
            case 0:
                if (spotFragment != null) {
                    spotFragment.scrollToTop();
                }
                break;
            case 1:
                if (hotelFragment != null) {
                    hotelFragment.scrollToTop();
                }
                break;
            case 2:
                if (tuanFragment != null) {
                    tuanFragment.scrollToTop();
                }
                break;
            case 3:
                if (innFragment != null) {
                    innFragment.scrollToTop();
                }
                break;
            case 4:
                if (cityActivityFragment != null) {
                    cityActivityFragment.scrollToTop();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }

}
