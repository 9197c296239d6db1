/*
 * Shows a paged, filterable list of hotel search results and reloads it whenever the user changes
 * a filter or pulls to refresh. init reads the launch parameters and sets up the list.
 * showLoadData runs the first request only once the fragment is both set up and visible.
 * getSearchParam turns the current filter fields into the request. onResponse and onErrorResponse
 * either replace the list or append to it, depending on pageIndex. Filter changes arrive through
 * the dialog listeners and through HotelFliterItemClickListener, which all write to shared fields
 * and then call fliterChanged. The filter list and its adapter must be handed in through
 * initFliter before any filter change or any non-nearby request.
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
import com.torverex.zhoubianyou.adapter.DiscoverRecommendFliterAdapter;
import com.torverex.zhoubianyou.adapter.DiscoverRecommendSpotHotelAdapter;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DiscoverParameter;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliter;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliterPlace;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.search;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.widget.DiscoverRecommendFliterCustomDialog;
import com.torverex.zhoubianyou.widget.DiscoverRecommendFliterPlaceDialog;
import com.torverex.zhoubianyou.widget.DiscoverRecommendFliterSortDialog;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverRecommendHotelFragment extends BaseFragment implements KRefreshLayout.KOnRefreshListener,HttpResponse.Listener {

    @BindView(R.id.discoverrecommend_swiperefreshlayout)
    KRefreshLayout swipeRefreshLayout;
    @BindView(R.id.discoverrecommend_loadmorelistview)
    LoadMoreListView loadMoreListView;

    private DiscoverRecommendSpotHotelAdapter hotelAdapter;
    /**
     * isFirstIn makes the dialogs get built only on the first showLoadData. hasLoadData lets a
     * later return to the fragment retry if no successful response has arrived yet. isShow records
     * visibility so that init can start loading when it runs after the fragment has already become
     * visible.
     */
    private boolean isCreated=false,isShow=false,isFirstIn=true,isNearBy=false,hasLoadData=false,isInitFliter=false,isFromSearchPage=false,isLocalPage=false;
    private ConditonSearchParam params;
    private List<DiscoverRecommendFliter> fliterList;
    private DiscoverRecommendFliterAdapter fliterAdapter;
    /**
     * The value "0" means a filter option is not set. A value of "1" marks the gift card or cash
     * option as chosen.
     */
    private String giftcardStr="0",cashStr="0",hotellevelStr="0";
    private String conditionCityID="0";
    private String destinationID="0";
    private int orderbyInt=0;
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * A value of -1 means no price bound, and it is also the value the sort filter treats as its
     * default.
     */
    private int hotelMinPrice=-1,hotelMaxPrice=-1;
    /**
     * This is the number of filter bar entries: 4 when the place filter is shown, 3 from the
     * search page or local page. The last entry reflects the order-by choice and the one before it
     * reflects the sort dialog.
     */
    private int fliterLength;
    private DiscoverRecommendFliterSortDialog sortDialog;
    private DiscoverRecommendFliterCustomDialog orderByDialog;
    private DiscoverRecommendFliterPlaceDialog placeDialog;
    /**
     * A value of -1 means no search id was passed in, so the request is built from the individual
     * filter fields instead.
     */
    private int searchId=-1;
    private String searchKeyWord;
    private int searchHitType=0,searchHitId=0;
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
        // An absent parcelable falls back to a default DiscoverParameter, so the reads below do
        // not depend on the caller passing one.
        DiscoverParameter fragmentParameter= getArguments().getParcelable("discoverrecommend_parameter");
        if (fragmentParameter==null) fragmentParameter=new DiscoverParameter();
        isNearBy=fragmentParameter.isNearBy();
        this.searchId=fragmentParameter.getSearchId();
        this.isFromSearchPage=fragmentParameter.isFromSearchPage();
        this.isLocalPage=fragmentParameter.isLocalPage();
        this.searchKeyWord=fragmentParameter.getSearchKeyword();
        int parameterCityID=fragmentParameter.getCityParameter().getCityId();
        int defaultOrderBy= fragmentParameter.getDefaultOrderBy();
        // The caller's default order is applied only when selected item 1 is requested and a value
        // other than -1 is given. The nearby branch below overrides it with 5.
        if (fragmentParameter.getSelectItem()==1&&defaultOrderBy!=-1){
            orderbyInt=defaultOrderBy;
        }
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.hotelAdapter=new DiscoverRecommendSpotHotelAdapter(getActivity(),new ArrayList<ConditonSearchResult>(),this.loadMoreListView);
        hotelAdapter.setShowCity(isLocalPage?false:true);
        this.loadMoreListView.setAdapter(hotelAdapter);
        this.loadMoreListView.setLoadMoreListener(new HotelLoadMoreListener());
        this.loadMoreListView.setOnItemClickListener(new HotelItemClickListener());
        params=new ConditonSearchParam(App.getLongitude(),App.getLatitude(),"2",parameterCityID);
        if (isNearBy){
            this.loadMoreListView.setPadding(0, 10, 0, 0);
            orderbyInt=5;
        }
        if ((!isFromSearchPage)&&!(isLocalPage)){
            fliterLength=4;
        }else{
            fliterLength=3;
            this.searchHitType=fragmentParameter.getSearchpageHitType();
            this.searchHitId=fragmentParameter.getSearchpageHitId();
        }
        // If setUserVisibleHint(true) arrived before the views were bound, showLoadData skipped
        // its work then. This call performs that deferred first load.
        if (isShow){
            showLoadData();
        }
    }
    public void initFliter(List<DiscoverRecommendFliter> fliterList, DiscoverRecommendFliterAdapter fliterAdapter){
        // Only the first pair handed in is kept, and later calls are ignored.
        if (!(this.isInitFliter)){
            this.fliterList=fliterList;
            this.fliterAdapter=fliterAdapter;
            this.isInitFliter=true;
        }
    }
    private void initDialogData() {
        // The place dialog exists only in the four-entry filter layout. Its position 1 is the
        // place filter there.
        if ((!isFromSearchPage)&&!(isLocalPage)){
            placeDialog = new DiscoverRecommendFliterPlaceDialog(getActivity());
            ((DiscoverRecommendActivity)getActivity()).setPlaceData(placeDialog);
            placeDialog.setDialogType(2);
            placeDialog.setFliterPlaceItemClickListener(new HotelPlaceItemClickListener());
        }
        sortDialog = new DiscoverRecommendFliterSortDialog(getActivity(),DiscoverRecommendFliterSortDialog.HOTELTYPE);
        sortDialog.setFliterSortOptionChangedListener(new HotelOptionChangedListener());
        // Keyword hits (type 0) from the search or local page get the search-type order dialog.
        // Every other case gets the hotel-type dialog.
        if ((isFromSearchPage||isLocalPage)&&(searchHitType==0)){
            orderByDialog=new DiscoverRecommendFliterCustomDialog(getActivity(),DiscoverRecommendFliterCustomDialog.SEARCHTYPE);
        }else{
            orderByDialog=new DiscoverRecommendFliterCustomDialog(getActivity(),DiscoverRecommendFliterCustomDialog.HOTELTYPE);
            // If the dialog rejects the current order value, orderbyInt falls back to 0 so the
            // request and the dialog agree.
            if (!orderByDialog.setDefaultOrderBy(orderbyInt)) orderbyInt=0;
        }
        orderByDialog.setFliterOrderByChangedListener(new HotelOrderByChangedListener());
    }
    private void fliterChanged() {
        fliterAdapter.notifyDataSetChanged();
        // Any filter change restarts paging from page 1, so the response replaces the list instead
        // of appending to it.
        pageIndex=1;
        // The list is scrolled to the top only when it has more than one row.
        if (this.hotelAdapter!=null&&this.hotelAdapter.getCount()>1) {
            loadMoreListView.setSelection(0);
        }
        this.swipeRefreshLayout.setRefreshing(true);
        postHotelData();
    }

    private void postHotelData() {
        hideSpecialLayout();
        post(search.GetSearchResultByConditon, getSearchParam().getMap(), this);
    }

    /**
     * The params instance built in init is updated here on every call rather than rebuilt.
     * Location is refreshed each time from App.
     */
    public ConditonSearchParam getSearchParam(){
        params.setLatitude(App.getLatitude());
        params.setLongitude(App.getLongitude());
        if (isNearBy){
            params.setCityRange(0);
            params.setSort(orderbyInt);
        }else{
            if (searchId!=-1){//是搜索进来的，直接根据searchid
                params.setSearchID(searchId);
            }else{
                // Filter entry 0 is a toggle. When it is selected the hold-time value is "2",
                // otherwise "0".
                params.setHoldTime((fliterList.get(0).isSelect())?"2":"0");
                params.setLowestPrice(hotelMinPrice);
                params.setHighestPrice(hotelMaxPrice);
                params.setStar(hotellevelStr);
                // The two discount flags combine into one value. Neither set gives "0", both set
                // gives "1,2", gift card alone gives "1", and cash alone gives "2".
                if (giftcardStr.equals("0")&&cashStr.equals("0")){
                    params.setDiscount("0");
                }else if(giftcardStr.equals("1")&&cashStr.equals("1")){
                    params.setDiscount("1,2");
                }else if(giftcardStr.equals("1")){
                    params.setDiscount("1");
                }else if(cashStr.equals("1")){
                    params.setDiscount("2");
                }
                params.setSort(orderbyInt);
                if (!isFromSearchPage&&!isLocalPage){
                    // With no city chosen the city range is 2. With a chosen city, say id "35",
                    // the range is 4 and condition city "35" is sent.
                    if (conditionCityID.equals("0")){
                        params.setCityRange(2);
                    }else{
                        params.setCityRange(4);
                        params.setConditionCityID(conditionCityID);
                    }
                    params.setDestinationID(destinationID);
                }else {
                    if (isFromSearchPage){
                        params.setCityRange(0);
                    }else{
                        params.setCityRange(1);
                    }
                    // The search hit type picks which id the hit narrows by. For example, a
                    // search-page hit of type 1 with id 12 first sets city range 0, then overrides
                    // it with range 4 and condition city "12". A keyword hit (type 0) sends the
                    // keyword with sort -1 instead of the user's order.
                    switch (searchHitType){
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
                            params.setUserTypeID(String.valueOf(searchHitId));
                            break;
                        case 4:
                            params.setTagTypeID(String.valueOf(searchHitId));
                            break;
                    }
                }
            }
        }

        // pageIndex is the page to request: 1 for refreshes and filter changes, and higher after
        // load-more.
        params.setPage(pageIndex);
        params.setLimit(pageSize);
        return params;
    }
    @Override
    public void onRefresh() {
        pageIndex=1;
        postHotelData();
    }
    @Override
    public void onResponse(ResponseBean response) {
        // A head code of 0 marks success. Any other code shows the server message as a toast.
        if (response.getHead().getCode()==0){
            hasLoadData=true;
            List<ConditonSearchResult> list= JSON.parseArray(response.getBody(),ConditonSearchResult.class);
            // On page 1 a non-empty result replaces the list, and on later pages it is appended. A
            // page shorter than pageSize (20) marks the end, so no further load-more happens. For
            // example, 20 items means more may follow, while 7 items means the list is finished.
            if (list!=null&&list.size()>0){
                if (pageIndex==1){
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                    hotelAdapter.refreshData(list);
                }else{
                    hotelAdapter.addData(list);
                }
                if (list.size()<pageSize){
                    loadMoreListView.setLoadFinish();
                }else{
                    loadMoreListView.setLoadSuccess();
                }
            }else{
                // An empty first page clears the list and shows the no-data view. An empty later
                // page just ends paging.
                if (pageIndex==1){
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                    hotelAdapter.clearData();
                    showNoDataView();
                }else{
                    loadMoreListView.setLoadFinish();
                }
            }
        }else{
            toast(response.getHead().getMessage());
            if (pageIndex==1){
                swipeRefreshLayout.finishRefreshWithAnimEnd();
            }else if (pageIndex>1){
                pageIndex--;
                loadMoreListView.setLoadFailed();
            }
        }
    }
    @Override
    public void onErrorResponse(Exception err) {
        // A first-page failure goes to the base network-error handler. Later pages use the generic
        // error handler and roll back pageIndex so the page can be retried.
        if (pageIndex==1){
            super.onNetWorkErrorResponse(err);
            swipeRefreshLayout.finishRefreshWithAnimEnd();
        }else if (pageIndex>1){
            super.onErrorResponse(err);
            pageIndex--;
            loadMoreListView.setLoadFailed();
        }
    }
    @Override
    protected boolean isToastNetworkError() {
        return false;
    }
    @Override
    protected void onNoNetworkReloadData() {
        // The refresh indicator is shown before re-requesting, matching the state that onResponse
        // and onErrorResponse later close on page 1.
        swipeRefreshLayout.setRefreshing(true);
        postHotelData();
        super.onNoNetworkReloadData();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow=isVisibleToUser;
        if (isVisibleToUser)showLoadData();
        if (!isFirstIn&&isNearBy){
        }
    }
    private void showLoadData() {
        // A null swipeRefreshLayout means the views are not bound yet, so nothing happens until
        // init calls back in. Loading repeats on later visibility only while no successful
        // response has arrived.
        if ((this.swipeRefreshLayout!=null)&&(isFirstIn||!hasLoadData)){
            if (isFirstIn) initDialogData();
            // The request runs in a posted Runnable, so it starts after the view is laid out. It
            // is skipped if a refresh or load-more is already in progress, which avoids duplicate
            // requests.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!swipeRefreshLayout.isRefreshing()&&!loadMoreListView.isLoadingMore()){
                        swipeRefreshLayout.setRefreshing(true);
                        postHotelData();
                    }
                }
            });
            isFirstIn=false;
        }
    }

    public void scrollToTop(){
        if (loadMoreListView!=null){
            loadMoreListView.smoothScrollToPosition(0);
        }
    }

    private class HotelLoadMoreListener implements LoadMoreListView.LoadMoreListener{

        @Override
        public void onLoadingMore() {
            // The page number is advanced before posting. A failure in onResponse or
            // onErrorResponse undoes the increment.
            pageIndex++;
            postHotelData();
        }
    }
    private class HotelOrderByChangedListener implements DiscoverRecommendFliterCustomDialog.FliterOrderByChangedListener{
        @Override
        public void onOrderByChanged(int orderby) {
            LogUtil.d("onOrderByChanged",orderby+"");
            orderbyInt=orderby;
            // Order 0 counts as the default, so the last filter entry is highlighted only for a
            // non-default order.
            if (orderbyInt==0){
                fliterList.get(fliterLength-1).setIsSelect(false);
            }else{
                fliterList.get(fliterLength-1).setIsSelect(true);
            }
            fliterChanged();
        }
    }
    private class HotelOptionChangedListener implements DiscoverRecommendFliterSortDialog.FliterSortOptionChangedListener{
        @Override
        public void onOptionChanged(HashMap<String, String> params) {
            LogUtil.d("onOptionChanged",params.toString());
            // Only keys present in the map change their fields, and other filter values stay as
            // they were. Price values go through Integer.valueOf, which throws
            // NumberFormatException on non-numeric text.
            for (Map.Entry<String,String> map:params.entrySet()){
                if (map.getKey().equals("giftcard")){
                    giftcardStr=map.getValue();
                }else if(map.getKey().equals("cash")){
                    cashStr=map.getValue();
                }else if(map.getKey().equals("hotelminprice")){
                    hotelMinPrice=Integer.valueOf(map.getValue());
                }else if(map.getKey().equals("hotelmaxprice")){
                    hotelMaxPrice=Integer.valueOf(map.getValue());
                }else if(map.getKey().equals("hotellevel")){
                    hotellevelStr=map.getValue();
                }
            }
            // The sort entry (second-last) is highlighted unless every option is back at its
            // default: "0" for the strings and -1 for both prices.
            if (giftcardStr.equals("0")&&cashStr.equals("0")&&hotellevelStr.equals("0")&&hotelMinPrice==-1&&hotelMaxPrice==-1){
                fliterList.get(fliterLength-2).setIsSelect(false);
            }else{
                fliterList.get(fliterLength-2).setIsSelect(true);
            }
            fliterChanged();
        }
    }
    private class HotelPlaceItemClickListener implements DiscoverRecommendFliterPlaceDialog.FliterPlaceItemClickListener {
        @Override
        public void onItemSelectChanged(DiscoverRecommendFliterPlace fliterPlace) {
            if (fliterPlace!=null){
                LogUtil.d("onItemSelectChanged",fliterPlace.toString());
                // A place of type 1 is a city and clears the destination. Type 2 is a destination
                // and clears the city. Any other type leaves both unchanged.
                if(fliterPlace.getPlaceType()==1){
                    conditionCityID=(fliterPlace==null)?"0":String.valueOf(fliterPlace.getPlaceId());
                    destinationID="0";
                }else if (fliterPlace.getPlaceType()==2){
                    destinationID=(fliterPlace==null?"0":String.valueOf(fliterPlace.getPlaceId()));
                    conditionCityID="0";
                }
                // Filter entry 1 is the place entry in the four-entry layout. It is highlighted
                // when either a city or a destination is set.
                if (conditionCityID.equals("0")&&destinationID.equals("0")){
                    fliterList.get(1).setIsSelect(false);
                }else{
                    fliterList.get(1).setIsSelect(true);
                }
                fliterChanged();
            }
        }
    }
    public class HotelFliterItemClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Filter taps are ignored while a refresh or load-more is running, so filter state
            // cannot change in the middle of a request.
            if (!(swipeRefreshLayout.isRefreshing()||loadMoreListView.isLoadingMore())){
                // The positions follow the filter layout. With four entries they are hold time,
                // place, sort, and order. With three there is no place, so sort and order move up
                // by one.
                if ((!isFromSearchPage)&&!(isLocalPage)){
                    switch (position){
                        case 0:
                            if (fliterList.get(0).isSelect()){
                                fliterList.get(0).setIsSelect(false);
                            }else{
                                fliterList.get(0).setIsSelect(true);
                            }
                            fliterChanged();
                            break;
                        case 1:
                            ((DiscoverRecommendActivity)getActivity()).setPlaceData(placeDialog);
                            ContextUtil.safeShowDialog(placeDialog,getActivity());
                            break;
                        case 2:
                            ContextUtil.safeShowDialog(sortDialog,getActivity());
                            break;
                        case 3:
                            ContextUtil.safeShowDialog(orderByDialog,getActivity());
                            break;
                    }
                }else{
                    switch (position){
                        case 0:
                            if (fliterList.get(0).isSelect()){
                                fliterList.get(0).setIsSelect(false);
                            }else{
                                fliterList.get(0).setIsSelect(true);
                            }
                            fliterChanged();
                            break;
                        case 1:
                            ContextUtil.safeShowDialog(sortDialog,getActivity());
                            break;
                        case 2:
                            ContextUtil.safeShowDialog(orderByDialog,getActivity());
                            break;
                    }
                }
            }else{
                toast("正在加载数据中……");
            }
        }
    }
    private class HotelItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List positions include header rows, so the header count is subtracted to get the
            // adapter index. The bounds check drops taps on header and footer rows.
            int code=position-loadMoreListView.getHeaderViewsCount();
            if (code>=0&&code<hotelAdapter.getCount()){
                ConditonSearchResult searchResult= (ConditonSearchResult) hotelAdapter.getItem(code);
                if (searchResult!=null){
                    if (isNearBy){
                        startHotelDetailActivity(searchResult.getId(), searchResult.getName(), null);
                    }else{
                        startHotelDetailActivity(searchResult.getId(), searchResult.getName(), null);
                    }
                }
            }
        }
    }


}
