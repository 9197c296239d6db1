/*
 * Shows the user's gift cards of one kind in a paged, pull-to-refresh list. The kind comes from
 * the TYPE_ID argument, and request maps it to a status value. Every load goes through
 * getUserGiftCardList, which rewrites the shared reqParams map and posts it with this fragment as
 * the listener. onResponse replaces the adapter for page 0 and appends for later pages, while
 * load-more derives the next page from the page stored in reqParams. A GIFT_CARD_REFRESH
 * broadcast, registered for the lifetime of the fragment's view, reloads from page 0.
 */
package com.torverex.zhoubianyou.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.torverex.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.GiftCardAdapter;
import com.torverex.zhoubianyou.entity.GiftCardBean;
import com.torverex.zhoubianyou.url.Charge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兑换券列表
 *
 */
public class GiftCardListFragment extends BaseFragment implements Response.Listener<ResponseBean>,
        AutoLoadMoreListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
    /**
     * 全部
     */
    public static final int TYPE_ALL = 3000;
    /**
     * 不可使用的，包括已使用和已过期的
     */
    public static final int TYPE_EXPIRED = 2000;
    /**
     * 可使用的
     */
    public static final int TYPE_VALID = 1000;
    @BindView(R.id.srl_gift_card_list)
    SwipeRefreshLayout srl;
    @BindView(R.id.lv_gift_card)
    AutoLoadMoreListView lv;

    /**
     * Overwritten in init from the TYPE_ID argument; a value matching none of the three constants
     * makes request send nothing.
     */
    private int type = TYPE_VALID;//兑换界面传来的值

    /**
     * Page size, also used to compute the start offset of each page.
     */
    private int length = 20;//分页的每页条数

    private BroadcastReceiver broadcastReceiver;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gift_card_list;
    }

    @Override
    protected void init() {
        type = getArguments().getInt("TYPE_ID");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reloads from the first page and resets the list's load-more state, the same as a
                // pull-to-refresh.
                request(0);
                lv.init();
            }
        };
        IntentFilter intentFilter = new IntentFilter("com.torverex.zhoubianyou.action.GIFT_CARD_REFRESH");
        // Registered on the host activity, so it must be unregistered from the same activity in
        // onDestroyView.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);

        srl.setColorSchemeResources(R.color.green);
        srl.setOnRefreshListener(this);
        lv.setLoadMoreListener(this);
        lv.init();
        request(0);
    }

    @Override
    public void onDestroyView() {
        // Nulling the field after unregistering keeps a later call from unregistering a receiver
        // that is no longer registered.
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        super.onDestroyView();
    }


    @Override
    public void onResponse(ResponseBean response) {
        if (response.getMethod() == Charge.UserGiftCardList) {//获取用户兑换券列表
            // A non-zero head code counts as a failure, and its message is shown as a toast.
            if (response.getHead().getCode() == 0) {
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                if (jsonObject != null) {
                    String list = jsonObject.getString("list");
                    List<GiftCardBean> giftCardBeans = JSON.parseArray(list, GiftCardBean.class);
                    // Pages count from 0: page 0 stops the spinner and builds a fresh adapter, and
                    // higher pages are appended to the existing list.
                    if (response.getPage() == 0) {
                        srl.setRefreshing(false);
                        lv.setAdapter(new GiftCardAdapter(getActivity(), giftCardBeans, false));
                    } else if (response.getPage() > 0) {
                        lv.loadMore(giftCardBeans);
                    }
                }
            } else {
                toast(response.getHead().getMessage());
            }
        }
    }

    @Override
    public void onRefresh() {
        request(0);
        lv.init();
    }

    @Override
    public void onLoadMore() {
        // The page of the last request is read back from reqParams, so a request must already have
        // been sent (init does this); after page 2, for example, this asks for page 3.
        request((Integer)reqParams.get("page") + 1);
    }

    private void request(int page) {
        // Valid cards send an empty status string, expired cards send "0" and all cards send "1".
        if (type == TYPE_VALID) {
            getUserGiftCardList(page, "");
        } else if (type == TYPE_EXPIRED) {
            getUserGiftCardList(page, "0");
        } else if (type == TYPE_ALL) {
            getUserGiftCardList(page, "1");
        }
    }

     /**
      * Reused by every request instead of building a new map, so it still holds the last page
      * requested when onLoadMore reads it.
      */
     Map<String, Object> reqParams = new HashMap<>();
    /**
     * 获取用户兑换券列表
     *
     */
    private void getUserGiftCardList(int page, String status) {
        reqParams.put("page", page);
        // Zero-based offset: page 2 with length 20 gives start 40.
        reqParams.put("start", length * page);
        reqParams.put("length", length);
        reqParams.put("apply_type", 0);//0 用户手机  1门店pos  2商家app
        reqParams.put("order", 1);//排序方式  1序号排序  2接口排序
        reqParams.put("sort", 2);//排序方式  1正序(默认) 2 倒叙
        reqParams.put("status", status);//兑换卷状态
        post(Charge.UserGiftCardList,reqParams,this);
    }
}
