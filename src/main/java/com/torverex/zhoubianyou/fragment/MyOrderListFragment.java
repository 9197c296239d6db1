/*
 * Shows a paged list of orders for one order status, with a cached list, page index, total count,
 * has-more flag and local delete count kept per order type key in sparse arrays. init reads status
 * and type from the arguments, seeds the per-type state from a resource array, registers with the
 * hosting MyOrderListActivity for type changes and queues the first request. Pull-to-refresh,
 * load-more, type switches and event-bus subscribers all lead to postOrderData. Its callbacks
 * always update the per-type caches but touch the views only when the responding type is still the
 * selected one. The host must be a MyOrderListActivity, since init and several callbacks cast
 * getActivity() to it.
 */
package com.torverex.zhoubianyou.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.MyOrderListActivity;
import com.torverex.zhoubianyou.adapter.MyOrderListAdapter;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.DeleteOrderBean;
import com.torverex.zhoubianyou.entity.OrderBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.order;
import com.torverex.zhoubianyou.util.OrderUtil;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class MyOrderListFragment extends BaseFragment {
    @BindView(R.id.myorderlist_freshlayout)
    KRefreshLayout orderRefreshLayout;
    @BindView(R.id.myorderlist_listview)
    LoadMoreListView orderListview;

    /**
     * Cached orders per type key; a null or absent entry means the type was never loaded or was
     * invalidated, which makes onChanged fetch instead of reusing the cache.
     */
    private SparseArray<List<OrderBean>> orderListArray;//订单列表数组
    private MyOrderListAdapter orderListAdapter;//订单列表适配器
    private static final String ORDERSTATUS="order_status";//订单状态
    private static final String ORDERTYPE="order_type";//订单类型
    private SparseIntArray orderCountArray;//订单总数列表
    private SparseBooleanArray hasMoreDataArray;//是否还有下页数据列表
    private SparseIntArray pageIndexArray;//页码数组
    /**
     * Orders removed locally from each cached list since the last reset; postOrderData subtracts
     * this from the request offset.
     */
    private SparseIntArray orderDeleteArray;//订单删除数目列表
    private static final int pageSize = 20;
    /**
     * Together with hasLoadData this gates showLoadData: the first call always requests, later
     * calls only while nothing has loaded for the selected type.
     */
    private boolean isFirstIn = true;//第一次进入默认请求一次数据
    private boolean hasLoadData = false;//是否请求过数据
    private int orderStatus = 0;//订单状态
    private int orderType=0;//订单类型

    /**
     * No type is stored, so init falls back to type 0, which postOrderData sends without a type
     * filter.
     */
    public static MyOrderListFragment getInstance(int orderStatus){
        MyOrderListFragment myOrderListFragment=new MyOrderListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(ORDERSTATUS,orderStatus);
        myOrderListFragment.setArguments(bundle);
        return myOrderListFragment;
    }

    public static MyOrderListFragment getInstance(int orderStatus,int orderType){
        MyOrderListFragment myOrderListFragment=new MyOrderListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(ORDERSTATUS,orderStatus);
        bundle.putInt(ORDERTYPE,orderType);
        myOrderListFragment.setArguments(bundle);
        return myOrderListFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_orderlist;
    }

    @Override
    protected void init() {
        setNoDataText("您还没有任何订单");
        if(getArguments()!=null){
            orderStatus=getArguments().getInt(ORDERSTATUS,0);
            orderType=getArguments().getInt(ORDERTYPE,0);
        }
        orderListArray = new SparseArray<List<OrderBean>>();
        orderListAdapter=new MyOrderListAdapter(getActivity(),new ArrayList<OrderBean>(),orderListview);
        orderListview.setAdapter(orderListAdapter);
        orderListview.setOnItemClickListener(new OrderItemClick());
        orderListview.setLoadMoreListener(new OrderLoadmore());
        orderRefreshLayout.setOnRefreshListener(new OrderRefersh());
        hasMoreDataArray = new SparseBooleanArray();
        pageIndexArray = new SparseIntArray();
        orderCountArray = new SparseIntArray();
        orderDeleteArray=new SparseIntArray();
        boolean existOrderType=false;
        // Only types listed in this resource array get their page, count, has-more and delete
        // entries seeded; an argument type not in the array is reset to 0. orderListArray is left
        // empty so every type starts as not loaded.
        int[] orderTypes=getResources().getIntArray(R.array.myorderlist_ordertype);
        for (int type:orderTypes) {
            if(orderType==type){
                existOrderType=true;
            }
            pageIndexArray.put(type, 0);
            orderCountArray.put(type, 0);
            hasMoreDataArray.put(type, true);
            orderDeleteArray.put(type,0);
        }
        if(!existOrderType){
            orderType=0;
        }
        ((MyOrderListActivity) getActivity()).addTypeChangedListener(new OrderTypeChangedListener());
        // Runs after the listeners are registered, so the first response already finds the adapter
        // and tab callbacks in place.
        showLoadData();
    }

    /**
     * 类型变化监听
     */
    private class OrderTypeChangedListener implements MyOrderListActivity.OrderTypeChangedListener {

        @Override
        public void onChanged(int type) {
            orderType=type;
            // Not loaded, or invalidated by onEventRefreshData: clear the list, show the spinner
            // and fetch the page at the stored index, which is 0 in both cases. The tab count
            // shows 0 until the response sets it.
            if (orderListArray.get(type) == null) {
                orderListAdapter.clearData();
                orderRefreshLayout.setRefreshing(true);
                postOrderData(orderType);
                // Cleared after posting; this is safe because the response sets it back to true
                // asynchronously on the selected type.
                hasLoadData=false;
                ((MyOrderListActivity) getActivity()).onUpdateTabText(orderStatus, 0);
            } else {
                // Cached type: restore the list without a network call and rebuild the footer from
                // hasMoreDataArray, or show the empty view if an earlier page-0 response was
                // empty.
                List<OrderBean> orderList = orderListArray.get(type);
                if (orderRefreshLayout.isRefreshing()) {
                    orderRefreshLayout.setRefreshing(false);
                }
                orderListAdapter.refreshData(orderList);
                if (orderListAdapter.getCount() != 0) {
                    orderListview.setSelection(0);
                }
                hideSpecialLayout();
                ((MyOrderListActivity) getActivity()).onUpdateTabText(orderStatus, orderCountArray.get(type));
                if (orderList.size() == 0) {
                    showNoDataView();
                }
                else if (hasMoreDataArray.get(type)) {
                    orderListview.setLoadSuccess();
                } else {
                    orderListview.setLoadFinish();
                }
            }
        }
    }

    /**
     * 数据请求
     */
    private void showLoadData(){
        // Posting to the layout's queue defers the request until the view is attached. The inner
        // check skips it if a refresh or load-more is already running, so two page requests never
        // overlap from here.
        if(orderRefreshLayout!=null && (isFirstIn || !hasLoadData)){
            orderRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!orderRefreshLayout.isRefreshing() && !orderListview.isLoadingMore()) {
                        orderRefreshLayout.setRefreshing(true);
                        postOrderData(orderType);
                    }
                }
            });
            // Cleared at once, not in the callback, so later calls depend only on hasLoadData.
            isFirstIn=false;
        }
    }

    /**
     * 接收退款成功事件
     */
    @Subscriber(tag = "order_refund_success")
    protected void onOrderRefundSuccess(int refundType){
        // Refund type 1 maps to key 1 and 2 to key 4; any other value stays 0, which makes
        // onEventRefreshData invalidate every type.
        int orderType=0;
        if(refundType==1){
            orderType=1;
        }
        if(refundType==2){
            orderType=4;
        }
        onEventRefreshData(orderType);
    }

    /**
     * 接收支付成功事件
     * @param orderType 0 景点门票 1 酒店门票 2 俱乐部 3 套餐
     */
    @Subscriber(tag = "order_finish_event")
    protected void onPaySuccess(int orderType){
        // Maps the event's product code to a list key: 0→1, 1→2, 2→4, 3→5. An unknown code stays 0
        // and triggers a full reset.
        int type=0;
        switch (orderType){
            case 0:
                type= 1;
                break;
            case 1:
                type= 2;
                break;
            case 2:
                type= 4;
                break;
            case 3:
                type= 5;
                break;
        }
        onEventRefreshData(type);
    }

    /**
     * 接收删除订单成功事件
     * @param orderBean
     */
    @Subscriber(tag = "order_delete_success")
    protected void onDeleteSuccess(DeleteOrderBean orderBean){
        // Only the status-0 fragment reacts. The order is removed from the adapter immediately;
        // the cached lists are then pruned so a later tab switch does not bring it back.
        if(orderBean!=null && orderStatus==0){
            int type=0;
            switch (orderBean.getOrdertype()){
                case 0:
                    type= 1;
                    break;
                case 1:
                    type= 2;
                    break;
                case 2:
                    type= 4;
                    break;
                case 3:
                    type= 5;
                    break;
            }
            orderListAdapter.deleteOrder(orderBean.getOrderId());
            if(type==0){
                // Type unresolved: prune every cached list and count a deletion for each key where
                // deleteOrderList reports true.
                for (int i = 0; i < orderListArray.size(); i++) {
                    int key = orderListArray.keyAt(i);
                    if (orderListArray.get(key) != null) {
                        if(OrderUtil.deleteOrderList(orderListArray.get(key),orderBean.getOrderId())) {
                            int orderDeleteCount = orderDeleteArray.get(key);
                            orderDeleteArray.put(key, ++orderDeleteCount);
                        }
                    }
                }
            }
            else {
                // Known type: the order can only be in the unfiltered key-0 list and its own
                // type's list, so only those two are pruned and counted.
                if(orderListArray.get(0)!=null){
                    if (OrderUtil.deleteOrderList(orderListArray.get(0), orderBean.getOrderId())){
                        int orderDeleteCount = orderDeleteArray.get(0);
                        orderDeleteArray.put(0, ++orderDeleteCount);
                    }
                }
                if(orderListArray.get(type)!=null){
                    if(OrderUtil.deleteOrderList(orderListArray.get(type),orderBean.getOrderId())){
                        int orderDeleteCount = orderDeleteArray.get(type);
                        orderDeleteArray.put(type,++orderDeleteCount);
                    }
                }
            }
        }
    }

    /**
     * 接收订单提交成功事件
     * @param orderType 0 景点门票 1 酒店门票 2 俱乐部
     */
    @Subscriber(tag = "order_commit_success")
    protected void onCommitOrderSuccess(int orderType){
        // Same mapping as onPaySuccess without code 3; 3 and anything else fall to 0 and refresh
        // all types.
        int type=0;
        switch (orderType){
            case 0:
                type= 1;
                break;
            case 1:
                type= 2;
                break;
            case 2:
                type= 4;
                break;
        }
        onEventRefreshData(type);
    }

    @Subscriber(tag = "com.torverex.zhoubianyou.action.ACTION_COMMENT_SUCCESS")
    protected void onCommentOrderSuccess(int orderType){
        int type=0;
        switch (orderType){
            case 0:
                type= 1;
                break;
            case 1:
                type= 2;
                break;
            case 2:
                type= 4;
                break;
        }
        onEventRefreshData(type);
    }

    /**
     * 事件触发刷新数据
     */
    private void onEventRefreshData(int orderType){
        // Full invalidation walks only keys already present in orderListArray, nulling each list
        // and zeroing its page and delete count. It then reloads whatever type is currently
        // selected.
        if(orderType==0) {
            for (int i = 0; i < orderListArray.size(); i++) {
                orderListArray.put(orderListArray.keyAt(i), null);
                pageIndexArray.put(orderListArray.keyAt(i), 0);
                orderDeleteArray.put(orderListArray.keyAt(i), 0);
            }
            orderListAdapter.clearData();
            orderRefreshLayout.setRefreshing(true);
            postOrderData(this.orderType);
            hasLoadData=false;
            ((MyOrderListActivity) getActivity()).onUpdateTabText(orderStatus, 0);
        }
        else{
            // Invalidate the event's type and key 0, which is requested without an order_type
            // filter and so also holds orders of that type.
            orderListArray.put(orderType,null);
            pageIndexArray.put(orderType,0);
            orderDeleteArray.put(orderType,0);
            //全部
            orderListArray.put(0, null);
            pageIndexArray.put(0, 0);
            orderDeleteArray.put(0, 0);
            // Reload now only if the visible list is one of the two invalidated keys. Otherwise
            // the null cache makes onChanged fetch fresh data on the next switch.
            if(this.orderType==0 || this.orderType==orderType) {
                orderListAdapter.clearData();
                orderRefreshLayout.setRefreshing(true);
                postOrderData(this.orderType);
                hasLoadData = false;
                ((MyOrderListActivity) getActivity()).onUpdateTabText(orderStatus, 0);
            }
        }
    }

    /**
     * 传递订单数据
     */
    private void postOrderData(final int orderType){
        hideSpecialLayout();//隐藏异常页面
        Map<String, Object> map = new HashMap<>();
        // Offset = page × 20 minus local deletions, so rows that moved up are not skipped.
        // Example: page 2 after 3 deletions gives start 2*20-3 = 37.
        map.put("start", pageIndexArray.get(orderType) * pageSize - orderDeleteArray.get(orderType));
        map.put("length", pageSize);
        // Zero means no filter, so status 0 and type 0 omit their keys entirely.
        if(orderStatus>0) {
            map.put("status", orderStatus);
        }
        if(orderType>0) {
            map.put("order_type", orderType);
        }
        map.put("startTime", "");
        map.put("endTime", "");
        post(order.OrderListV2, map, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean responseBean) {
                // Codes 0 and 10017 take the success path; any other code shows the server message
                // and undoes the page step.
                if (responseBean.getHead().getCode() != 0&&responseBean.getHead().getCode()!=10017) {
                    toast(responseBean.getHead().getMessage());
                    // Compared at response time against the field, so a response for a tab the
                    // user has since left only updates its caches.
                    boolean onCurrentTab=orderType==MyOrderListFragment.this.orderType;
                    if (pageIndexArray.get(orderType) == 0) {
                        if(onCurrentTab) {
                            orderRefreshLayout.finishRefreshWithAnimEnd();
                        }
                    } else {
                        // Undoes the increment done in OrderLoadmore, so a retry asks for the same
                        // page again.
                        pageIndexArray.put(orderType, pageIndexArray.get(orderType) - 1);
                        if(onCurrentTab) {
                            orderListview.setLoadFailed();
                        }
                    }
                } else {
                    // For code 10017 the list is not read and is treated as empty, but count is
                    // still taken from the body.
                    JSONObject dataObject = JSON.parseObject(responseBean.getBody());
                    List<OrderBean> orderProductBeanList;
                    if(responseBean.getHead().getCode() == 0) {
                        orderProductBeanList = JSON.parseArray(dataObject.getString("list"), OrderBean.class);
                    } else {
                        orderProductBeanList = new ArrayList<>();
                    }
                    int count;
                    try {
                        // If count cannot be read, the fallback is the cached list size, then the
                        // fetched page size, then 0.
                        count=dataObject.getIntValue("count");
                    }catch (Exception e){
                        List<OrderBean> cachedList=orderListArray.get(orderType);
                        count=cachedList!=null?cachedList.size():(orderProductBeanList!=null?orderProductBeanList.size():0);
                    }
                    orderCountArray.put(orderType,count);
                    boolean onCurrentTab=orderType==MyOrderListFragment.this.orderType;
                    if(onCurrentTab) {
                        hasLoadData=true;
                        ((MyOrderListActivity) getActivity()).onUpdateTabText(orderStatus, count);
                    }
                    if (orderProductBeanList != null && orderProductBeanList.size() > 0) {
                        // Page 0 replaces the cached list and resets the adapter and scroll
                        // position; later pages append to both the cache and the adapter.
                        if (pageIndexArray.get(orderType) == 0) {
                            orderListArray.put(orderType, orderProductBeanList);
                            if(onCurrentTab) {
                                orderRefreshLayout.finishRefreshWithAnimEnd();
                                orderListAdapter.refreshData(orderProductBeanList);
                                if (orderListAdapter.getCount() != 0) {
                                    orderListview.setSelection(0);
                                }
                            }
                        } else {
                            // Relies on page 0 having stored a non-null list first; the page index
                            // only rises through load-more after a first load.
                            orderListArray.get(orderType).addAll(orderProductBeanList);
                            if(onCurrentTab) {
                                orderListAdapter.addData(orderProductBeanList);
                            }
                        }
                        //请求列表的数量小于页面大小，说明不需要加载更多了
                        if (orderProductBeanList.size() < pageSize) {
                            if(onCurrentTab) {
                                orderListview.setLoadFinish();
                            }
                            hasMoreDataArray.put(orderType, false);
                        } else {
                            if(onCurrentTab) {
                                orderListview.setLoadSuccess();
                            }
                            hasMoreDataArray.put(orderType, true);
                        }
                    } else {
                        // An empty first page stores an empty, non-null list, so onChanged later
                        // shows the no-data view from cache instead of refetching.
                        if (pageIndexArray.get(orderType) == 0) {
                            if(onCurrentTab) {
                                orderListAdapter.clearData();
                                orderRefreshLayout.finishRefreshWithAnimEnd();
                                showNoDataView();
                            }
                            orderListArray.put(orderType, new ArrayList<OrderBean>());
                        } else {
                            if(onCurrentTab) {
                                orderListview.setLoadFinish();
                            }
                        }
                        // An empty page ends paging for this type whatever its index.
                        hasMoreDataArray.put(orderType, false);
                    }
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                boolean onCurrentTab=orderType==MyOrderListFragment.this.orderType;
                // First-page failure: with nothing cached it goes to onNetWorkErrorResponse, with
                // a cached list to the fragment's onErrorResponse.
                if (pageIndexArray.get(orderType) == 0) {
                    if(onCurrentTab) {
                        orderRefreshLayout.finishRefreshWithAnimEnd();
                        if (orderListArray.get(orderType) == null) {
                            onNetWorkErrorResponse(error);
                        } else {
                            MyOrderListFragment.this.onErrorResponse(error);
                        }
                    }
                } else {
                    // A failed later page rolls the index back, like a non-zero response code
                    // does, and marks the footer as failed.
                    pageIndexArray.put(orderType, pageIndexArray.get(orderType) - 1);
                    if(onCurrentTab) {
                        orderListview.setLoadFailed();
                        MyOrderListFragment.this.onErrorResponse(error);
                    }
                }
            }
        });
    }


    /**
     * 订单加载更多监听
     */
    private class OrderLoadmore implements LoadMoreListView.LoadMoreListener {

        @Override
        public void onLoadingMore() {
            // The page advances before the request; both failure paths in postOrderData decrement
            // it again.
            int pageIndex = pageIndexArray.get(orderType);
            pageIndexArray.put(orderType, ++pageIndex);
            postOrderData(orderType);
        }
    }

    /**
     * 订单下拉刷新监听
     */
    private class OrderRefersh implements KRefreshLayout.KOnRefreshListener {

        @Override
        public void onRefresh() {
            // Only the selected type is reset; its cached list stays until page 0 arrives and
            // replaces it. Resetting the delete count keeps the offset at exactly 0.
            pageIndexArray.put(orderType, 0);
            orderDeleteArray.put(orderType, 0);
            postOrderData(orderType);
        }
    }

    /**
     * 点击事件
     */
    private class OrderItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Product types 1, 2 and 4 open their detail pages. Any other type opens a web view
            // only for package orders (flag 1), using the package detail value as the page
            // address.
            OrderBean orderBean=orderListAdapter.getItem(position);
            if(orderBean!=null){
                switch (orderBean.getProduct_type()){
                    case 1:
                        AppPageDispatch.startSpotOrderDetail(getActivity(),orderBean.getOrder_id());
                        break;
                    case 2:
                        AppPageDispatch.startHotelOrderDetail(getActivity(),orderBean.getOrder_id());
                        break;
                    case 4:
                        AppPageDispatch.startTuanOrderDetail(getActivity(),orderBean.getOrder_id());
                        break;
                    default:
                        if(orderBean.getIsPackageOrder()==1){
                            AppPageDispatch.startWebViewPage(getActivity(),"",orderBean.getPackageOrderDetail());
                        }
                        break;

                }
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
        orderRefreshLayout.setRefreshing(true);
        // Restarts the selected type from the first page after the base class's no-network reload.
        pageIndexArray.put(orderType, 0);
        postOrderData(orderType);
    }

    public boolean isTopRefreshing(){
        // Null-checked because the binding sets the view fields to null on unbind.
        return orderRefreshLayout !=null&& orderRefreshLayout.isRefreshing();
    }

    public void scrollToTop() {
        if(orderListview!=null){
            orderListview.smoothScrollToPosition(0);
        }
    }

}
