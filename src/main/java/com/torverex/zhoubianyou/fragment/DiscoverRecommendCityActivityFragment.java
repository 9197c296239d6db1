/*
 * Shows a paged, pull-to-refresh list of activities near the user or in a city, loaded by a
 * conditional search request and narrowed by four filter buttons: free, user type, time and
 * district, and order. init reads a DiscoverParameter from the arguments, wires the list and
 * builds one ConditonSearchParam that is reused for every request. The first time the fragment is
 * shown, showLoadData builds the dialogs and starts a load. Each dialog listener stores the chosen
 * option, sets the highlight of its button in fliterList and calls fliterChanged, which goes back
 * to page 1 and posts again. The listeners, and the default branch of getSearchParam, index
 * fliterList at positions 0 to 3, so initFliter must have supplied that list by then.
 */
package com.torverex.zhoubianyou.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.DiscoverRecommendActivity;
import com.torverex.zhoubianyou.adapter.DiscoverRecommendCityActivityAdapter;
import com.torverex.zhoubianyou.adapter.DiscoverRecommendFliterAdapter;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.CityDistrict;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DiscoverParameter;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliter;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliterSortContent;
import com.torverex.zhoubianyou.interfaces.EventObjectListener;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.search;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.GlobalGetDataUtil;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.widget.DiscoverRecommendFliterCustomDialog;
import com.torverex.zhoubianyou.widget.DiscoverRecommendFliterSortDialog;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 周边活动
 */
public class DiscoverRecommendCityActivityFragment extends BaseFragment implements KRefreshLayout.KOnRefreshListener, HttpResponse.Listener {

    /**
     * Filled by the companion binding class from the inflated layout and set back to null on
     * unbind.
     */
    @BindView(R.id.discoverrecommend_swiperefreshlayout)
    KRefreshLayout swipeRefreshLayout;

    @BindView(R.id.discoverrecommend_loadmorelistview)
    LoadMoreListView loadMoreListView;

    private DiscoverRecommendCityActivityAdapter cityActivityAdapter;

    private List<DiscoverRecommendFliter> fliterList;
    private DiscoverRecommendFliterAdapter fliterAdapter;

    /**
     * The three dialogs are created only in initDialogData, which runs on the first showLoadData,
     * so they are null until the fragment is first shown.
     */
    private DiscoverRecommendFliterCustomDialog userTypeDialog;//达人
    private DiscoverRecommendFliterSortDialog sortDialog;//排序
    private DiscoverRecommendFliterCustomDialog orderByDialog;//默认排序
    private List<CityDistrict> districtList;
    /**
     * Ensures the district options are pushed into sortDialog only once.
     */
    private boolean hasSetDistricts = false;

    private boolean isCreated = false;
    /**
     * Holds the last visibility hint, so init can start the load when the hint arrived before the
     * views were bound.
     */
    private boolean isShow = false;
    /**
     * Stays true until showLoadData first runs, and gates the one-time creation of the dialogs.
     */
    private boolean isFirstIn = true;
    private boolean isNearBy = false;
    /**
     * Set by the first successful response; until then, each time the fragment becomes visible
     * showLoadData tries to load again.
     */
    private boolean hasLoadData=false;
    private boolean isInitFliter=false;
    /**
     * Holds whether the host activity filled userTypeDialog; when false, a click on filter 1
     * retries.
     */
    private boolean isSetCityType=false;
    private boolean isFromSearchPage = false;
    private boolean isLocalPage = false;

    private int cityId;

    private ConditonSearchParam params;

    //当条件筛选时,记录选择的选项
    private String conditionDistrictID = "0";//区域筛选ID
    /**
     * Filter 2 stays unhighlighted only while both this value and conditionDistrictID are "0".
     */
    private String holdTime = "0";//出行时间ID
    /**
     * 0 means no user type is picked, which clears the highlight on filter 1 and lets a hit of
     * search type 3 supply the user type.
     */
    private int userTypeID = 0;//达人ID
    /**
     * 5 is the default order: choosing it clears the highlight on filter 3, and the nearby mode
     * forces it.
     */
    private int orderbyInt = 5;//默认排序ID

    /**
     * One-based. It is incremented before a load-more request and decremented again when that
     * request fails.
     */
    private int pageIndex = 1;
    /**
     * A page with fewer items than this marks the list as fully loaded.
     */
    private int pageSize =20;

    private String searchKeyWord;
    /**
     * Any value other than -1 makes getSearchParam send only this id and skip every filter.
     */
    private int searchId=-1;
    /**
     * -1 matches no case in the switch in getSearchParam, so no hit-specific parameter is added.
     */
    private int searchHitType=-1;
    private int searchHitId=-1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated=true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discover_recommend;
    }

    @Override
    protected void init() {

        DiscoverParameter discoverParameter = getArguments().getParcelable("discoverrecommend_parameter");
        // When the arguments carry no parameter, a default DiscoverParameter is used.
        if(discoverParameter==null)
            discoverParameter=new DiscoverParameter();
        isNearBy = discoverParameter.isNearBy();
        searchId = discoverParameter.getSearchId();
        isFromSearchPage =discoverParameter.isFromSearchPage();
        searchKeyWord=discoverParameter.getSearchKeyword();
        isLocalPage=discoverParameter.isLocalPage();
        cityId=discoverParameter.getCityParameter().getCityId();

        int defOrderBy = discoverParameter.getDefaultOrderBy();
        // The default order is taken only when item 4 is selected and a default is given.
        // initDialogData later resets it to 5 if the order dialog does not accept it.
        if(discoverParameter.getSelectItem()==4 && defOrderBy != -1){
            orderbyInt = defOrderBy;
        }


        swipeRefreshLayout.setOnRefreshListener(this);
        cityActivityAdapter = new DiscoverRecommendCityActivityAdapter(getActivity(), new ArrayList<>());
        cityActivityAdapter.setShowCity(!isLocalPage);
        loadMoreListView.setAdapter(cityActivityAdapter);
        loadMoreListView.setLoadMoreListener(new CityActivityLoadMoreListener());
        loadMoreListView.setOnItemClickListener(new CityActivityItemClickListener());


        // Later calls to getSearchParam overwrite fields on this same object, so a field set on
        // one request and not overwritten is sent again on the next.
        params = new ConditonSearchParam(App.getLongitude(), App.getLatitude(), "3", cityId);
        // Districts are fetched for the local page and for the plain city page, but not for the
        // search page. If the fetch finishes before sortDialog exists, setSortDistrict does
        // nothing, and a click on filter 2 fetches again.
        if(isFromSearchPage || isLocalPage) {
            searchHitType=discoverParameter.getSearchpageHitType();
            searchHitId=discoverParameter.getSearchpageHitId();
            if (isLocalPage)
                getdistrictsByCity();
        }
		else getdistrictsByCity();



        // The nearby mode forces order 5, which overrides any default order read above.
        if(isNearBy){
            loadMoreListView.setPadding(0,10,0,0);
            orderbyInt=5;
        }

        // Loads here if the fragment became visible before the views were bound, because
        // showLoadData did nothing at that time.
        if (isShow)
            showLoadData();
    }

    /**
     * Only the first call takes effect; later calls do not replace the list or the adapter.
     */
    public void initFliter(List<DiscoverRecommendFliter> list,DiscoverRecommendFliterAdapter adapter){
        if(!isInitFliter) {
            this.fliterList = list;
            this.fliterAdapter = adapter;
            isInitFliter=true;
        }
    }
	
    private void initDialogData(){
        userTypeDialog = new DiscoverRecommendFliterCustomDialog(getActivity(), DiscoverRecommendFliterCustomDialog.CUSTOMTYPE);
        isSetCityType = ((DiscoverRecommendActivity)getActivity()).setActivityCityType(userTypeDialog);
        userTypeDialog.setFliterOrderByChangedListener(new CityActivityTypeItemClickListener());

        sortDialog = new DiscoverRecommendFliterSortDialog(getActivity(), DiscoverRecommendFliterSortDialog.CITYACITIVITYTYPE);
        sortDialog.setFliterSortOptionChangedListener(new CityActivityOptionChangedListener());
        // On the search page the sort dialog is set to a navigation count of 1.
        if(isFromSearchPage)
            sortDialog.setCustomNavigationCount(1);

        // The plain pages, and any search hit other than type 0, get the city-activity order
        // dialog. A keyword hit (type 0) on the search page or the local page gets the search-type
        // dialog instead, and for it getSearchParam sends sort -1.
        if((!isFromSearchPage && !isLocalPage) || searchHitType != 0) {
            orderByDialog = new DiscoverRecommendFliterCustomDialog(getActivity(), DiscoverRecommendFliterCustomDialog.CITYACITIVITYTYPE);
            // When the dialog rejects the default order, the order falls back to 5.
            if(!orderByDialog.setDefaultOrderBy(orderbyInt)) orderbyInt=5;
        } else {
            orderByDialog = new DiscoverRecommendFliterCustomDialog(getActivity(), DiscoverRecommendFliterCustomDialog.SEARCHTYPE);
        }
        orderByDialog.setFliterOrderByChangedListener(new CityActivityOrderByChangedListener());
    }

    /*
  切换达人
   */
    private class CityActivityTypeItemClickListener implements DiscoverRecommendFliterCustomDialog.FliterOrderByChangedListener {
        @Override
        public void onOrderByChanged(int orderby) {
            userTypeID = orderby;
                if (userTypeID == 0)
                    fliterList.get(1).setIsSelect(false);
                else
                    fliterList.get(1).setIsSelect(true);

                fliterChanged();
        }
    }

    /**
     * 根据城市获取区县
     */
    private void getdistrictsByCity() {
        // The lookup returns asynchronously, and a null result is ignored.
        GlobalGetDataUtil.getDistrictsByCity(this, cityId, new EventObjectListener() {
            @Override
            public <T> void onFinish(T object) {
                if (object != null) {
                    districtList = (List<CityDistrict>) object;
                    setSortDistrict();
                }

            }
        });
    }

    private void setSortDistrict() {
        // Needs both the dialog and a non-empty district list. If either is missing,
        // hasSetDistricts stays false and a later call may try again.
        if (hasSetDistricts || sortDialog==null)
            return;
        if (districtList != null && districtList.size() > 0) {
            ArrayList<DiscoverRecommendFliterSortContent> sortContents = new ArrayList<>();
            for (CityDistrict district : districtList) {
                DiscoverRecommendFliterSortContent content = new DiscoverRecommendFliterSortContent();
                // District ids are turned into strings because the option listener passes each
                // choice back as a string value.
                content.setContentId(String.valueOf(district.getDistrictID()));
                content.setContentName(district.getDistrictName());
                sortContents.add(content);
            }
            sortDialog.setCityActivityDistrict(sortContents);
            hasSetDistricts = true;
        }
    }


    public class CityActivityFliterItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicks are refused with a toast while a refresh or a load-more is in progress, so a
            // new page-1 request cannot overlap a pending one whose response depends on pageIndex.
            if (!swipeRefreshLayout.isRefreshing() && !loadMoreListView.isLoadingMore())
                switch (position) {
                    case 0://免费
                        if (fliterList.get(0).isSelect())
                            fliterList.get(0).setIsSelect(false);
                        else
                            fliterList.get(0).setIsSelect(true);
                        fliterChanged();
                        break;
                    case 1://达人
                        if(!isSetCityType)
                            isSetCityType = ((DiscoverRecommendActivity)getActivity()).setActivityCityType(userTypeDialog);
                        ContextUtil.safeShowDialog(userTypeDialog,getActivity());
                        break;
                    case 2://排序
                        // If the districts were never applied, they are fetched again; the dialog
                        // opens at once and receives them when the fetch returns.
                        if (!hasSetDistricts)
                            getdistrictsByCity();

                        ContextUtil.safeShowDialog(sortDialog,getActivity());
                        break;
                    case 3:
                        ContextUtil.safeShowDialog(orderByDialog,getActivity());
                        break;
                    default:
                        break;
                }
            else
                toast("正在加载数据中……");
        }
    }

    private void fliterChanged() {
        fliterAdapter.notifyDataSetChanged();
        pageIndex = 1;
        // Jumps to the top only when the list has more than one item, then shows the refresh
        // spinner while page 1 loads again.
        if (cityActivityAdapter != null && cityActivityAdapter.getCount()>1)
            loadMoreListView.setSelection(0);
        swipeRefreshLayout.setRefreshing(true);
        postCityActivityData();
    }

    /**
     * 获取网络数据
     */
    private void postCityActivityData() {

        hideSpecialLayout();
        // The response comes back to onResponse or onErrorResponse of this fragment.
        post(search.GetSearchResultByConditon, getSearchParam().getMap(), this);
    }

    /**
     * Nearby mode comes first, then a search id, then the filter fields. Example: on the local
     * page with hit type 1 and district "12", the city range goes 1, then 4 with the hit's city
     * id, then 6 with the district, so the district wins.
     */
    public ConditonSearchParam getSearchParam(){
        params.setLatitude(App.getLatitude());
        params.setLongitude(App.getLongitude());

        if (isNearBy){
            params.setCityRange(0);
            params.setSort(orderbyInt);
        } else if(searchId!=-1) {
            params.setSearchID(searchId);
       } else {
            // The free filter sends price bounds 0 and 0; otherwise it sends -1 and -1.
            if (fliterList.get(0).isSelect()) {
                params.setLowestPrice(0);
                params.setHighestPrice(0);
            } else {
                params.setLowestPrice(-1);
                params.setHighestPrice(-1);
            }
            params.setHoldTime(holdTime);
            params.setUserTypeID(String.valueOf(userTypeID));
            params.setSort(orderbyInt);
            if(isFromSearchPage || isLocalPage) {
                if(isFromSearchPage)
                    params.setCityRange(0);
                else
                    params.setCityRange(1);
                switch (searchHitType) {
                    case 0:
                        params.setSort(-1);
                        params.setKeyword(searchKeyWord);
                        break;
                    case 1:
                        params.setCityRange(4);
                        params.setConditionCityID(String.valueOf(searchHitId));
                        break;
                    case 2:
                        params.setDestinationID(String.valueOf(searchHitId));
                        break;
                    case 3:
                        // The user type of the search hit is used only while the user has not
                        // picked one in the dialog.
                        if(userTypeID==0)
                            params.setUserTypeID(String.valueOf(searchHitId));
                        break;
                    case 4:
                        params.setTagTypeID(String.valueOf(searchHitId));
                        break;
                    default:
                        break;
                }

                if(isLocalPage) {
                    if (!conditionDistrictID.equals("0")) {
                        params.setCityRange(6);
                        params.setConditionDistrictID(conditionDistrictID);
                    }
                }
            } else {
                // On the plain city page the range is the whole city (1) or, once a district is
                // chosen, that district (6).
                if (conditionDistrictID.equals("0"))
                    params.setCityRange(1);
                else {
                    params.setCityRange(6);
                    params.setConditionDistrictID(conditionDistrictID);
                }
            }
        }
        params.setPage(pageIndex);
        params.setLimit(pageSize);
        return params;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh always reloads from page 1.
        pageIndex = 1;
        postCityActivityData();
    }

    @Override
    public void onResponse(ResponseBean response) {
        // Code 0 means success. Page 1 replaces the adapter contents and later pages append to
        // them.
        if (response.getHead().getCode() == 0) {
            hasLoadData=true;
            List<ConditonSearchResult> cityActivities = JSON.parseArray(response.getBody(), ConditonSearchResult.class);
            if (cityActivities != null && cityActivities.size() > 0) {
                if (pageIndex == 1) {
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                    cityActivityAdapter.refreshData(cityActivities);
                } else
                    cityActivityAdapter.addData(cityActivities);

                // Example: a full page of 20 items keeps load-more enabled, while 7 items mark the
                // end of the list.
                if (cityActivities.size() < pageSize)
                    loadMoreListView.setLoadFinish();
                else
                    loadMoreListView.setLoadSuccess();
            } else {
                if (pageIndex == 1) {
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                    cityActivityAdapter.clearData();
                    showNoDataView();
                } else
                    loadMoreListView.setLoadFinish();
            }
        } else {
            // On failure, page 1 only stops the spinner. A later page rolls pageIndex back so that
            // the next load-more asks for the same page again.
            toast(response.getHead().getMessage());
            if (pageIndex == 1)
                swipeRefreshLayout.finishRefreshWithAnimEnd();
            else if (pageIndex > 1) {
                pageIndex--;
                loadMoreListView.setLoadFailed();
            }
        }
    }

    @Override
    public void onErrorResponse(Exception err) {
        // Page 1 errors go to the base class's network-error handler, and later pages go to its
        // generic handler and roll back pageIndex.
        if (pageIndex == 1) {
            super.onNetWorkErrorResponse(err);
            swipeRefreshLayout.finishRefreshWithAnimEnd();
        } else if (pageIndex > 1) {
            super.onErrorResponse(err);
            pageIndex--;
            loadMoreListView.setLoadFailed();
        }
    }

    @Override
    protected boolean isToastNetworkError() {
        // Answers false to the base-class hook on toasting network errors.
        return false;
    }

    private class CityActivityOptionChangedListener implements DiscoverRecommendFliterSortDialog.FliterSortOptionChangedListener {
        @Override
        public void onOptionChanged(HashMap<String, String> option) {
            LogUtil.d("onOptionChanged", option.toString());
            // Only the "time" and "district" keys are read. A key missing from the map leaves the
            // earlier choice in place.
            for (Map.Entry<String, String> entry : option.entrySet())
                if (entry.getKey().equals("time"))
                    holdTime = entry.getValue();
                else if (entry.getKey().equals("district"))
                    conditionDistrictID = entry.getValue();

            if (holdTime.equals("0") && conditionDistrictID.equals("0"))
                fliterList.get(2).setIsSelect(false);
            else
                fliterList.get(2).setIsSelect(true);


            fliterChanged();
        }
    }

    private class CityActivityOrderByChangedListener implements DiscoverRecommendFliterCustomDialog.FliterOrderByChangedListener {
        @Override
        public void onOrderByChanged(int orderby) {
            LogUtil.d("onOrderByChanged",orderby+"");
            orderbyInt = orderby;
            // Choosing the default order 5 clears the highlight on filter 3.
            if(orderbyInt == 5) {
                fliterList.get(3).setIsSelect(false);
            } else {
                fliterList.get(3).setIsSelect(true);
            }
                fliterChanged();
        }
    }

    private class CityActivityItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Header rows are subtracted to get the adapter index. A position outside the adapter,
            // such as a header or footer, is ignored.
            position -= loadMoreListView.getHeaderViewsCount();
            if (position >= 0 && position < cityActivityAdapter.getCount()) {
                ConditonSearchResult cr = (ConditonSearchResult) cityActivityAdapter.getItem(position);
                if (cr == null)
                    return;
                if(isNearBy)
                    startActivityDetailActivity(cr.getId(), cr.getName(), null);
                else
                    startActivityDetailActivity(cr.getId(), cr.getName(), null);
            }
        }
    }

    private class CityActivityLoadMoreListener implements LoadMoreListView.LoadMoreListener {
        public void onLoadingMore() {
            // pageIndex is incremented before the request; if the request fails, the response
            // handlers decrement it.
            pageIndex++;
            postCityActivityData();
        }
    }

    @Override
    protected void onNoNetworkReloadData() {
        // Retries from the no-network view with the spinner shown.
        swipeRefreshLayout.setRefreshing(true);
        postCityActivityData();
        super.onNoNetworkReloadData();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Can run before init; showLoadData then does nothing because the views are unbound, and
        // init checks isShow instead.
        isShow=isVisibleToUser;
        if(isVisibleToUser)
            showLoadData();

        if(!isFirstIn && isNearBy)
            return;
                }

    private void showLoadData(){
        // Runs on the first showing, or on a later showing while no load has succeeded.
        if (swipeRefreshLayout != null && (isFirstIn || !hasLoadData)) {

            if(isFirstIn)
                initDialogData();

            // The load is posted to the refresh layout's queue and skipped if a refresh or
            // load-more is already running.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!swipeRefreshLayout.isRefreshing() && !loadMoreListView.isLoadingMore()) {
                        swipeRefreshLayout.setRefreshing(true);
                        postCityActivityData();
                    }
                }
            });
            // Cleared right away, not on the response, so the dialogs are built only once even
            // while the first request is still pending.
            isFirstIn = false;
        }
    }

    public void scrollToTop() {
        // Safe to call before the views are bound or after they are unbound.
        if (loadMoreListView != null)
            loadMoreListView.smoothScrollToPosition(0);
    }
}
