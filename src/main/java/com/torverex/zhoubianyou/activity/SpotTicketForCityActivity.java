/*
 * Shows spot tickets in two pager tabs, one for the home city and one for its surrounding cities,
 * and keeps the filter grid and three kinds of filter dialog (place, sort, order-by) for every
 * city in SparseArrays keyed by city id. The home city uses cityId as its key, each surrounding
 * city uses its own id, and a synthetic "all" entry uses -100. init builds the tabs, pager, and
 * home-city filters and dialogs, then starts two requests: the nearby-city list and the cached
 * column types. The city-list response fills per-city filters and dialogs and requests tags, and
 * the tags fill the place dialogs. The fragments get the shared adapter and dialog maps through
 * initFliterData and initFliterDialog, and boolean flags record which async steps finished so that
 * page changes and the map button can retry the missing ones.
 */
package com.torverex.zhoubianyou.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.DiscoverRecommendFliterAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.AroundCity;
import com.torverex.zhoubianyou.entity.CityActivityType;
import com.torverex.zhoubianyou.entity.CityTag;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliter;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliterPlace;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliterSortContent;
import com.torverex.zhoubianyou.entity.SpotTicketForCityParameter;
import com.torverex.zhoubianyou.fragment.NearbyCitySpotFragment;
import com.torverex.zhoubianyou.fragment.SpotForCityFragment;
import com.torverex.zhoubianyou.http.exception.ServerException;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.widget.DiscoverRecommendFliterCustomDialog;
import com.torverex.zhoubianyou.widget.DiscoverRecommendFliterPlaceDialog;
import com.torverex.zhoubianyou.widget.DiscoverRecommendFliterSortDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpotTicketForCityActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener,ViewPager.OnPageChangeListener {
    @BindView(R.id.tablayout_spot_city)
    TabLayout tablayoutSpotCity;
    @BindView(R.id.viewpager_spot_city)
    ViewPager viewpagerSpotCity;
    @BindView(R.id.spot_gridview_filter)
    GridView gridViewFliter;
    @BindView(R.id.actionbar_right)
    IconTextView actionbarRight;

    /**
     * getCount and getPageTitle read this array, so it fixes the pager at two pages. Entry 0 is
     * rewritten in init when the parameter carries a city name.
     */
    private String tabTitles[] = {"城市景点", "周边城市"};
    private MyFragPagerAdapter fragPagerAdapter;
    private SpotForCityFragment spotForCityFragment;
    private NearbyCitySpotFragment nearbyCitySpotFragment;

    private List<CityActivityType> spotCityTypeList;

    private int cityId;
    /**
     * Key for the "all cities" entry that setAroundCity prepends to citys. setAroundCityTag also
     * pools every non-home tag under it.
     */
    private int allAroundCityID = -100;
    /**
     * Tags grouped by column id. The map is rebuilt from scratch on each non-empty tag response.
     */
    private SparseArray<List<CityTag>> cityTagMap;
    private List<AroundCity> citys;
    /**
     * Filter entry lists per city: cityId from initFliter, then each surrounding city and -100
     * from setAroundCity. The single fliterAdapter is refreshed with whichever list belongs to the
     * page or city on show.
     */
    private SparseArray<List<DiscoverRecommendFliter>> fliterListMap;
    private DiscoverRecommendFliterAdapter fliterAdapter;
    /**
     * The three dialog maps use the same keys as fliterListMap. Nearby entries are replaced each
     * time setNearbyDialog runs.
     */
    private SparseArray<DiscoverRecommendFliterPlaceDialog> placeDialogMap;
    private SparseArray<DiscoverRecommendFliterSortDialog> sortDialogMap;
    private SparseArray<DiscoverRecommendFliterCustomDialog> orderByDialogMap;


    private SpotTicketForCityParameter parameter;
    /**
     * hasSetData turns true once tags reach the place dialogs. hasSetNearbyDialogData turns true
     * once the nearby fragment has received the dialog maps. isSetCityType stays false while any
     * sort dialog still lacks column types.
     */
    private boolean hasSetData = false, hasSetNearbyDialogData = false,isSetCityType=false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_spot_ticket_city;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initStatusView(true);
        super.init(savedInstanceState);
        // Without this extra the activity shows a toast and closes, and none of the setup below
        // runs.
        parameter = (SpotTicketForCityParameter) getIntent().getSerializableExtra("spotticket_forcityparameter");
        if (parameter == null) {
            toast("参数错误");
            finish();
        } else {
            // Only pages 0 and 1 exist, so any other requested page falls back to 0; e.g. 5 or -1
            // become 0.
            int position = parameter.getSelectItem();
            if (position > 1 || position < 0)
                position = 0;
            cityId = parameter.getCityParameter().getCityId();
            String cityName = parameter.getCityParameter().getCityName();
            if (!TextUtils.isEmpty(cityName))
                tabTitles[0] = cityName + "景点";
            initActionBar();
            initTabLayout();
            // The adapter constructor creates both fragments, so spotForCityFragment is non-null
            // by the time initDialogData hands it the home filters.
            fragPagerAdapter = new MyFragPagerAdapter(getSupportFragmentManager());
            viewpagerSpotCity.addOnPageChangeListener(this);
            viewpagerSpotCity.setAdapter(fragPagerAdapter);
            // initFliter must run before initDialogData, because initDialogData reads the list
            // that initFliter stores under cityId.
            initFliter();
            initDialogData();
            getAroundCityList();
            getCityColumnType();
            if (position == 1) {
                // Switching to the nearby tab is posted so it runs after the pager has been laid
                // out with its adapter.
                viewpagerSpotCity.post(new Runnable() {
                    public void run() {
                        viewpagerSpotCity.setCurrentItem(1);
                    }
                });
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void initActionBar() {
        setActionbarTitle("景点门票");
        actionbarRight.setText(R.string.ic_discover_map);
        actionbarRight.setVisibility(View.VISIBLE);
        actionbarRight.setOnClickListener(this);
    }

    private void initTabLayout() {
        // Each tab gets a custom view and is added unselected. The first tab is selected only
        // after the listener is attached, so onTabSelected sees that selection.
        for (String title : tabTitles) {
            View tabItemView = View.inflate(this, R.layout.item_discover_nearbycity_tablayout, null);
            TextView tabTitle = (TextView) tabItemView.findViewById(R.id.fliterplace_tabname);
            tabTitle.setText(title);
            tablayoutSpotCity.addTab(tablayoutSpotCity.newTab().setCustomView(tabItemView), false);
        }
        tablayoutSpotCity.setOnTabSelectedListener(this);
        TabLayout.Tab firstTab = tablayoutSpotCity.getTabAt(0);
        assert firstTab != null;
        firstTab.select();
    }

    private void initFliter() {
        DiscoverRecommendFliter spotFliter;
        List<DiscoverRecommendFliter> fliterList = new ArrayList<>();
        // Text and icon arrays are paired by index, so the icon array must be at least as long as
        // the text array.
        for (int i = 0; i < getResources().getStringArray(R.array.discover_recommend_fliter_spot_text).length; i++) {
            spotFliter = new DiscoverRecommendFliter();
            spotFliter.setFliterText(getResources().getStringArray(R.array.discover_recommend_fliter_spot_text)[i]);
            spotFliter.setFliterIcon(getResources().getStringArray(R.array.discover_recommend_fliter_spot_icon)[i]);
            fliterList.add(spotFliter);
        }
        fliterListMap = new SparseArray<>();
        fliterListMap.put(cityId, fliterList);
        fliterAdapter = new DiscoverRecommendFliterAdapter(this, fliterListMap.get(cityId));
        gridViewFliter.setAdapter(fliterAdapter);
    }

    private void initDialogData() {
        DiscoverRecommendFliterPlaceDialog placeDialog = new DiscoverRecommendFliterPlaceDialog(this);
        // Type 2 matches the place type that addPlaceDistination gives to tag entries.
        placeDialog.setDialogType(2);
        DiscoverRecommendFliterSortDialog sortDialog = new DiscoverRecommendFliterSortDialog(this, DiscoverRecommendFliterSortDialog.SPOTTYPE);
        // If no column types are cached yet this returns false, and onPageSelected retries through
        // setDialogTypeData.
        isSetCityType=setCityType(sortDialog);
        DiscoverRecommendFliterCustomDialog orderByDialog = new DiscoverRecommendFliterCustomDialog(this, DiscoverRecommendFliterCustomDialog.SPOTTYPE);

        if (gridViewFliter != null && spotForCityFragment != null)
            gridViewFliter.setOnItemClickListener(spotForCityFragment.new SpotFliterItemClickListener());
        placeDialogMap = new SparseArray<>();
        sortDialogMap = new SparseArray<>();
        orderByDialogMap = new SparseArray<>();
        placeDialogMap.put(cityId, placeDialog);
        sortDialogMap.put(cityId, sortDialog);
        orderByDialogMap.put(cityId, orderByDialog);
        if (spotForCityFragment != null)
            spotForCityFragment.initFliterData(fliterListMap.get(cityId), fliterAdapter, placeDialog, sortDialog, orderByDialog);
    }

    /**
     * Fills a sort dialog from the column types cached as JSON under "spot_citycolumntype". Each
     * type becomes a sort entry whose id and name are String.valueOf of the type fields, so a null
     * name becomes the text "null". An empty or unparsable cache starts a fetch and returns false,
     * and the dialog is left unfilled until a later call.
     */
    private boolean setCityType(DiscoverRecommendFliterSortDialog sortDialog){
        boolean result;
        spotCityTypeList = JSON.parseArray(sp.getString("spot_citycolumntype", "[]"), CityActivityType.class);
        if (spotCityTypeList !=null&&spotCityTypeList.size()>0) {
            ArrayList<DiscoverRecommendFliterSortContent> contentList = new ArrayList<>();
            for (CityActivityType type : spotCityTypeList) {
                DiscoverRecommendFliterSortContent content = new DiscoverRecommendFliterSortContent();
                content.setContentId(String.valueOf(type.getTypeID()));
                content.setContentName(String.valueOf(type.getTypeName()));
                contentList.add(content);
            }
            sortDialog.setSpotUserType(contentList);
            result=true;
        } else {
            getCityColumnType();
            result=false;
        }
        return result;
    }

    /**
     * Refetches column types when the cache is missing, empty, or older than one day
     * (24*60*60*1000 = 86,400,000 ms). Only the first element carries the timestamp. The response
     * is written back to the cache only; sort dialogs pick it up on a later setCityType call.
     */
    private void getCityColumnType(){
        spotCityTypeList = JSON.parseArray(sp.getString("spot_citycolumntype", "[]"), CityActivityType.class);
        if (spotCityTypeList ==null||spotCityTypeList.size()<1||isExpired(spotCityTypeList.get(0).getUpdateTime(), 24 * 60 * 60 * 1000L)) {
            Map<String, Object> reqParams = new HashMap<>();
            reqParams.put("objectType", 1);
            post(CityActivity.GetCityColumnType,reqParams,new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    if (response.getHead().getCode() == 0) {
                        spotCityTypeList = JSON.parseArray(response.getBody(), CityActivityType.class);
                        if(spotCityTypeList !=null&& spotCityTypeList.size()>0)
                            spotCityTypeList.get(0).setUpdateTime(SystemClock.elapsedRealtime());
                        sp.edit().putString("spot_citycolumntype", JSON.toJSONString(spotCityTypeList)).apply();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The map button opens the map with the search parameters of the visible page. On the
            // nearby page the fragment must have loaded its view and its filter data first.
            case R.id.actionbar_right:
                List<ConditonSearchParam> paramList = new ArrayList<>();
                if (viewpagerSpotCity.getCurrentItem() == 0)
                    paramList.add(spotForCityFragment.getSearchParam());
                else {
                    if (nearbyCitySpotFragment.isLoadViewAndData&&nearbyCitySpotFragment.hasInitFliterData) {
                        paramList.add(nearbyCitySpotFragment.getSearchParam(nearbyCitySpotFragment.getSelectCityId()));
                    } else {
                        // Repeats whichever step is missing: the city list if the fragment never
                        // loaded, otherwise the tag data. After the toast, break skips opening the
                        // map.
                        if(!nearbyCitySpotFragment.isLoadViewAndData)
                            getAroundCityList();
                        else {
                            setPlaceData();
                        }
                        toast("正在获取数据中……");
                        break;
                    }
                }
                AppPageDispatch.startNearbyMap(this, paramList, 1, false, getActionbarTitleStr().toString(),parameter.getCityParameter());
                break;
        }
    }

    @Override
    public void onErrorResponse(Exception error) {
    }

    /**
     * Tab selection drives the pager, and onPageSelected selects the matching tab in return, so
     * swiping and tapping stay in step.
     */
    public void onTabSelected(TabLayout.Tab tab) {
        viewpagerSpotCity.setCurrentItem(tab.getPosition());
    }

    public void onTabUnselected(TabLayout.Tab tab) {

    }

    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Each page switch rebinds the one shared filter grid to the visible fragment: its data list,
     * its click listener and, for page 0, its dialogs.
     */
    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab selectTab = tablayoutSpotCity.getTabAt(position);
        assert selectTab != null;
        selectTab.select();
        // Retries filling all sort dialogs while any still lacks column types, by which time the
        // fetch started earlier may have reached the cache.
        if(!isSetCityType)
            setDialogTypeData();
        switch (position) {
            case 0:
                fliterAdapter.refreshData(fliterListMap.get(cityId));
                if (gridViewFliter != null && spotForCityFragment != null)
                    gridViewFliter.setOnItemClickListener(spotForCityFragment.new SpotFliterItemClickListener());
                if (spotForCityFragment != null)
                    spotForCityFragment.initFliterData(fliterListMap.get(cityId), fliterAdapter, placeDialogMap.get(cityId), sortDialogMap.get(cityId), orderByDialogMap.get(cityId));
                break;
            case 1:
                // A null citys means the city list has not arrived or its request failed, so the
                // nearby fragment is not loaded. Only the grid click listener is switched.
                if(citys!=null) {
                    if(!hasSetNearbyDialogData)
                        setNearbyDialog();
                    if (nearbyCitySpotFragment != null) {
                        nearbyCitySpotFragment.loadViewAndData(citys);
                        // The grid shows the filter list of the city currently chosen inside the
                        // nearby fragment, looked up by that city's id.
                        fliterAdapter.refreshData(fliterListMap.get(nearbyCitySpotFragment.getSelectCityId()));
                    }
                }
                if (gridViewFliter != null && nearbyCitySpotFragment != null)
                    gridViewFliter.setOnItemClickListener(nearbyCitySpotFragment.new SpotFliterItemClickListener());
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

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

    class MyFragPagerAdapter extends FragmentPagerAdapter {

        /**
         * Both fragments are created once and reused by getItem. Each receives the activity's
         * intent extras as its arguments.
         */
        public MyFragPagerAdapter(FragmentManager fm) {
            super(fm);
            if (spotForCityFragment == null) {
                spotForCityFragment = new SpotForCityFragment();
            }
            spotForCityFragment.setArguments(getIntent().getExtras());

            if (nearbyCitySpotFragment == null) {
                nearbyCitySpotFragment = new NearbyCitySpotFragment();
            }
            nearbyCitySpotFragment.setArguments(getIntent().getExtras());
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // Each time page 0 is instantiated, the home fragment is handed the filters
                    // and dialogs stored under cityId.
                    spotForCityFragment.initFliterData(fliterListMap.get(cityId), fliterAdapter, placeDialogMap.get(cityId), sortDialogMap.get(cityId), orderByDialogMap.get(cityId));
                    if (gridViewFliter != null)
                        gridViewFliter.setOnItemClickListener(spotForCityFragment.new SpotFliterItemClickListener());
                    fragment = spotForCityFragment;
                    break;
                case 1:
                    fragment = nearbyCitySpotFragment;
                    // Builds the nearby dialogs here only if the city list already arrived and
                    // they were not built yet. Otherwise setAroundCity builds them when the list
                    // arrives.
                    if(!hasSetNearbyDialogData&&citys!=null)
                        setNearbyDialog();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    public void getAroundCityList() {
        // Cleared first so that, while the request is pending, onPageSelected, getItem and
        // setPlaceData treat the list as absent.
        citys=null;
        Map<String, Object> params = new HashMap<>();
        params.put("columnID", cityId);
        post(destination.GetAroundCityList, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    citys = JSON.parseArray(response.getBody(), AroundCity.class);
                    if(citys==null)
                        citys=new ArrayList<>();
                    // Keeps at most the first 7 cities. setAroundCity then adds the "all" entry,
                    // so citys holds at most 8 items.
                    while (citys.size() > 7) {
                        citys.remove(citys.size() - 1);
                    }
                    setAroundCity();
                } else {
                    toast(response.getHead().getMessage());
                    // A non-zero response code and a transport error both reach the nearby
                    // fragment through onGetCityError.
                    if(nearbyCitySpotFragment!=null)
                        nearbyCitySpotFragment.onGetCityError(new ServerException());
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                if(nearbyCitySpotFragment!=null)
                    nearbyCitySpotFragment.onGetCityError(error);
            }
        });
    }

    /**
     * Builds the comma-separated id list for the tag request before "all" is inserted, so -100 is
     * not included. Example: cityId 10 with neighbours 21 and 22 gives "10,21,22," and the
     * trailing comma is cut to "10,21,22". With no neighbours the result is just "10".
     */
    private void setAroundCity() {
        String cityIdStr = String.valueOf(cityId) + ",";
        for (AroundCity aroundCity : citys) {
            cityIdStr += String.valueOf(aroundCity.getFdAroundCityID()) + ",";
        }
        cityIdStr = cityIdStr.substring(0, cityIdStr.length() - 1);
        AroundCity firstCity = new AroundCity();
        firstCity.setFdAroundCityID(allAroundCityID);
        firstCity.setFdName("全部");
        citys.add(0, firstCity);

        DiscoverRecommendFliter spotFliter;
        // Every surrounding city, including "all", gets its own fresh filter list, so filter state
        // chosen for one city is not shared with another. The home list under cityId is left as it
        // is.
        for (AroundCity city : citys) {
            List<DiscoverRecommendFliter> fliterList = new ArrayList<>();
            for (int i = 0; i < getResources().getStringArray(R.array.discover_recommend_fliter_spot_text).length; i++) {
                spotFliter = new DiscoverRecommendFliter();
                spotFliter.setFliterText(getResources().getStringArray(R.array.discover_recommend_fliter_spot_text)[i]);
                spotFliter.setFliterIcon(getResources().getStringArray(R.array.discover_recommend_fliter_spot_icon)[i]);
                fliterList.add(spotFliter);
            }
            fliterListMap.put(city.getFdAroundCityID(), fliterList);
        }
        // Dialogs must exist before the tag request, because setDialogData looks up place dialogs
        // by the same keys.
        setNearbyDialog();
        getAroundCityTagList(cityIdStr);
        if(nearbyCitySpotFragment!=null) {
            nearbyCitySpotFragment.loadViewAndData(citys);
            nearbyCitySpotFragment.onGetCitySuccess();
        }
    }

    /**
     * columnID is the comma-separated id string from setAroundCity or setPlaceData. A successful
     * response goes to setAroundCityTag, and a failure only shows the server message.
     */
    public void getAroundCityTagList(String columnID) {
        Map<String, Object> params = new HashMap<>();
        params.put("columnID", columnID);
        post(destination.GetCityTag, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    setAroundCityTag(response.getBody());
                } else
                    toast(response.getHead().getMessage());
            }
        });
    }

    /**
     * Groups tags by column. Home-city tags go only under cityId. Any other tag goes under each
     * surrounding city with the same id and also under -100; e.g. a tag with column 21 lands in
     * lists 21 and -100. A tag matching no surrounding city still lands under -100. A null or
     * empty response leaves cityTagMap and hasSetData unchanged.
     */
    private void setAroundCityTag(String jsonStr) {
        List<CityTag> cityTags = JSON.parseArray(jsonStr, CityTag.class);
        if (cityTags != null && cityTags.size() > 0) {
            cityTagMap = new SparseArray<>();
            for (CityTag tag : cityTags) {
                if (tag.getColumnID() == cityId) {
                    if (cityTagMap.get(cityId) == null)
                        cityTagMap.put(cityId, new ArrayList<CityTag>());
                    cityTagMap.get(cityId).add(tag);
                } else {
                    for (AroundCity city : citys) {
                        if (tag.getColumnID() == city.getFdAroundCityID()) {
                            if (cityTagMap.get(tag.getColumnID()) == null)
                                cityTagMap.put(tag.getColumnID(), new ArrayList<CityTag>());
                            cityTagMap.get(tag.getColumnID()).add(tag);
                        }
                    }
                    if(cityTagMap.get(allAroundCityID)==null)
                        cityTagMap.put(allAroundCityID, new ArrayList<CityTag>());
                    cityTagMap.get(allAroundCityID).add(tag);
                }
            }
            setDialogData();
        }
    }

    /**
     * Builds a sort, order-by and place dialog for every entry in citys, including "all", each
     * wired to the nearby fragment's listeners and stored under that city's id. If a sort dialog
     * could not get column types, isSetCityType is cleared so a later page change retries. The
     * flag hasSetNearbyDialogData is set only when the fragment received the maps.
     */
    private void setNearbyDialog() {
        for (AroundCity city : citys) {
            DiscoverRecommendFliterSortDialog sortDialog = new DiscoverRecommendFliterSortDialog(this,DiscoverRecommendFliterSortDialog.SPOTTYPE);
            if(!setCityType(sortDialog))
                isSetCityType=false;
            sortDialog.setFliterSortOptionChangedListener(nearbyCitySpotFragment.new SpotOptionChangedListener());
            sortDialogMap.put(city.getFdAroundCityID(), sortDialog);

            DiscoverRecommendFliterCustomDialog orderByDialog = new DiscoverRecommendFliterCustomDialog(this,DiscoverRecommendFliterCustomDialog.SPOTTYPE);
            orderByDialog.setFliterOrderByChangedListener(nearbyCitySpotFragment.new SpotOrderByChangedListener());
            orderByDialogMap.put(city.getFdAroundCityID(), orderByDialog);

            DiscoverRecommendFliterPlaceDialog placeDialog = new DiscoverRecommendFliterPlaceDialog(this);
            placeDialog.setDialogType(2);
            placeDialog.setFliterPlaceItemClickListener(nearbyCitySpotFragment.new SpotPlaceItemClickListener());
            placeDialogMap.put(city.getFdAroundCityID(), placeDialog);
        }
        if (nearbyCitySpotFragment != null) {
            nearbyCitySpotFragment.initFliterDialog(fliterAdapter, fliterListMap, placeDialogMap, sortDialogMap, orderByDialogMap);
            hasSetNearbyDialogData=true;
        }
    }

    /**
     * Adds each tag group to the place dialog stored under the same key, then marks tag data as
     * applied so the map button stops asking for it.
     */
    private void setDialogData() {
        for (int i = 0; i < cityTagMap.size(); i++){
            addPlaceDistination(placeDialogMap.get(cityTagMap.keyAt(i)),cityTagMap.valueAt(i));
        }
        hasSetData=true;
    }

    /**
     * Starts optimistic and turns false if any sort dialog still lacks column types. Each failure
     * also starts a column-type fetch through setCityType.
     */
    private void setDialogTypeData() {
        isSetCityType = true;
        for (int i = 0; i < sortDialogMap.size(); i++){
            if(!setCityType(sortDialogMap.valueAt(i)))
                isSetCityType = false;
        }
    }

    /**
     * Converts tags into place entries of type 2 and adds them to the dialog under that same type.
     */
    private void addPlaceDistination(DiscoverRecommendFliterPlaceDialog placeDialog, List<CityTag> cityTagList) {
        ArrayList<DiscoverRecommendFliterPlace> distination = new ArrayList<>();
        DiscoverRecommendFliterPlace place;
        for (CityTag tag : cityTagList) {
            place = new DiscoverRecommendFliterPlace();
            place.setPlaceType(2);
            place.setPlaceId(tag.getTagID());
            place.setPlaceName(tag.getTagName());
            distination.add(place);
        }
        placeDialog.addPlaceList(distination, 2);
    }

    /**
     * With no city list, restarts the whole chain, since the city-list response itself requests
     * tags. With a list but no applied tags, rebuilds the id string and requests the tags again.
     * citys now includes the "all" entry, so -100 is skipped; e.g. 10 with entries -100, 21, 22
     * gives "10,21,22".
     */
    public void setPlaceData(){
        if(citys==null)
            getAroundCityList();
        else if(!hasSetData){
        String cityIdStr = String.valueOf(cityId) + ",";
        for (AroundCity aroundCity : citys) {
            if(aroundCity.getFdAroundCityID()!=allAroundCityID)
                cityIdStr += String.valueOf(aroundCity.getFdAroundCityID()) + ",";
        }
        cityIdStr = cityIdStr.substring(0, cityIdStr.length() - 1);
        getAroundCityTagList(cityIdStr);
            }
    }
}
