/*
 * Shows the user's gift cards in a pull-to-refresh list that loads more pages as it scrolls. In
 * select mode the user can pick one card and send it back to the caller as the result. init reads
 * the launch extras and then posts the first fetch. getGiftcardData either sends a paged user card
 * list request or, when a product id was given, one unpaged per-product request. onResponse, both
 * error listeners and the load-more listener share pageIndex: it is raised before a page request
 * and lowered again if that page fails, so the next load-more asks for the same page. A
 * GIFT_CARD_REFRESH event, posted after a card is added, reloads from the first page.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.GiftCardAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.GiftCardBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Charge;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class GiftCardActivity extends BaseActivity implements HttpResponse.Listener,KRefreshLayout.KOnRefreshListener {

    @BindView(R.id.actionbar_right)
    TextView actionbarAdd;
    @BindView(R.id.giftcard_use)
    TextView giftcardUse;

    @BindView(R.id.giftcard_swiperefreshlayout)
    KRefreshLayout swipeRefreshLayout;
    @BindView(R.id.giftcard_listview)
    LoadMoreListView loadMoreListView;

    private GiftCardAdapter giftCardAdapter;

    //参数
    private String applyType = "0", status = "1";
    /**
     * These and applyType/status are sent as request parameters. When the intent has extras, init
     * overwrites them, and its fallbacks differ from these field values (status "3", order 3).
     */
    private int order = 4, sort = 2, productId;
    /**
     * True when launched to pick a card: it shows the use button and is passed to the adapter.
     */
    private boolean select = false;
    /**
     * The request offset is pageIndex * length, so page 2 starts at row 200.
     */
    private int pageIndex = 0, length = 100;
    /**
     * In select mode, false means the caller expects no cards. init then shows the no-data view at
     * once, and the first fetch only sets the flag back to true instead of hiding that view.
     */
    private boolean hasGiftcard = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gift_card;
    }

    @Override
    protected void init() {
        initActionBar();
        setNoDataIconText(R.string.ic_no_giftcard);
        setNoDataText(R.string.giftcart_not_data);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            select = getIntent().getBooleanExtra("gift_card_select", false);
            applyType = bundle.getString("gift_card_apply_type", "0");
            status = bundle.getString("gift_card_status", "3");
            order = bundle.getInt("gift_card_order", 3);
            sort = bundle.getInt("gift_card_sort", 2);
            select = bundle.getBoolean("gift_card_select", false);
            productId = bundle.getInt("gift_card_for_product", 0);
            hasGiftcard = bundle.getBoolean("gift_card_hasgiftcard",true);
        }
        // In select mode the use button is shown. Otherwise the list padding is cleared and the
        // button removed from layout.
        if (select) {
            giftcardUse.setVisibility(View.VISIBLE);
            giftcardUse.setOnClickListener(new GiftCardClickListener());
            if(!hasGiftcard){
                showNoDataView();
            }
        } else {
            loadMoreListView.setPadding(0, 0, 0, 0);
            giftcardUse.setVisibility(View.GONE);
        }
        // The per-product request is not paged, so load-more is turned off.
        if (productId > 0) {
            loadMoreListView.setCanLoadMore(false);
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        // The runnable is queued on the UI thread and runs after init returns. By then the adapter
        // below is set, so onResponse always finds it.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                getGiftcardData();
            }
        });
        addHeadView();

        loadMoreListView.setLoadMoreListener(new GiftCardLoadMoreListener());
        giftCardAdapter = new GiftCardAdapter(this, new ArrayList<GiftCardBean>(), select);
        loadMoreListView.setAdapter(giftCardAdapter);
    }

    private void initActionBar() {
        initStatusView(true);
        setActionbarTitle(R.string.my_gift_card_list);
        actionbarAdd.setText(R.string.ic_add);
        actionbarAdd.setVisibility(View.VISIBLE);
        actionbarAdd.setOnClickListener(new GiftCardClickListener());
    }

    private void addHeadView() {
        // Inflated against the list without attaching, so the header gets list layout params. It
        // is added before setAdapter, which older ListView versions require.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_gift_card_top, loadMoreListView, false);
        headView.findViewById(R.id.giftcard_instruction).setOnClickListener(new GiftCardClickListener());
        loadMoreListView.addHeaderView(headView);
    }

    //礼品卡列表关于增加一段记录的监听
    @Subscriber(tag = "com.torverex.zhoubianyou.action.GIFT_CARD_REFRESH")
    private void onGiftcardRefresh(boolean isAdd) {
        // The boolean carried by the event is ignored; the list always restarts from page 0.
        pageIndex = 0;
        getGiftcardData();
    }

    //点击使用礼品卡
    private void onClickGiftCardProduct() {
        // Reuses the launching intent so the chosen card goes back under "gift_card".
        Intent intent = getIntent();
        GiftCardBean gcb = giftCardAdapter.getSelectGiftCard();
        // With no selection, a toast says no card is chosen yet and the screen stays open.
        if (gcb == null) {
            toast("还未选择礼品卡");
        } else {
            intent.putExtra("gift_card", gcb);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onResponse(ResponseBean response) {
        // Responses are told apart by the request method constant.
        if (response.getMethod() == Charge.UserGiftCardList) {
            // Only a first-page load runs under the refresh indicator, so only then is the
            // indicator ended.
            if (pageIndex == 0) {
                swipeRefreshLayout.finishRefreshWithAnimEnd();
            }
            if (response.getHead().getCode() == 0) {
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                if (jsonObject != null) {
                    List<GiftCardBean> giftCardBeans = JSON.parseArray(jsonObject.getString("list"), GiftCardBean.class);
                    if (pageIndex == 0) {
                        if (giftCardBeans != null && giftCardBeans.size() > 0) {
                            giftCardAdapter.refreshData(giftCardBeans);
                            // A short page means there are no more rows. For example, 37 cards
                            // with length 100 ends paging, while exactly 100 keeps load-more
                            // enabled.
                            if (giftCardBeans.size() < length) {
                                loadMoreListView.setLoadFinish();
                            } else {
                                loadMoreListView.setLoadSuccess();
                            }
                        } else {

                            // An empty first page shows the no-data view, and the adapter's rows
                            // are left as they were.
                            showNoDataView();
                        }
                    } else {
                        if (giftCardBeans != null && giftCardBeans.size() > 0) {
                            giftCardAdapter.addData(giftCardBeans);
                            if (giftCardBeans.size() < length) {
                                loadMoreListView.setLoadFinish();
                            } else {
                                loadMoreListView.setLoadSuccess();
                            }
                        } else {
                            loadMoreListView.setLoadFinish();
                        }
                    }
                } else {
                    // The body did not parse to an object. A failed later page is rolled back so
                    // the next load-more retries it.
                    if (pageIndex > 0) {
                        pageIndex--;
                        loadMoreListView.setLoadFailed();
                    }
                    toast("加载失败!");
                }
            } else {
                toast(response.getHead().getMessage());
                // An error code in the head also rolls back a later page.
                if (pageIndex > 0) {
                    pageIndex--;
                    loadMoreListView.setLoadFailed();
                }
            }
        }else if(response.getMethod() == user.GetUserGiftCardByProduct) {
            // This request is never paged, so the indicator is ended every time.
            swipeRefreshLayout.finishRefreshWithAnimEnd();
            if (response.getHead().getCode() == 0) {
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                if (jsonObject != null) {
                    if (jsonObject.getIntValue("code") == 0) {
                        List<GiftCardBean> giftCardBeans = JSON.parseArray(jsonObject.getString("giftCardList"), GiftCardBean.class);
                        if (giftCardBeans != null && giftCardBeans.size() > 0) {
                            giftCardAdapter.refreshData(giftCardBeans);
                        } else {
                            showNoDataView();
                        }
                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                }
            } else {
                toast(response.getHead().getMessage());
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again at page 0, so onResponse replaces the adapter data rather
        // than appending to it.
        pageIndex = 0;
        getGiftcardData();
    }

    @Override
    protected void userSessionError(boolean flag) {
        finish();
    }

    private void getGiftcardData() {
        // On the first fetch in select mode with no cards, the no-data view from init stays and
        // only the flag is reset. Every other fetch hides the special layout first.
        if(select &&!hasGiftcard){
            hasGiftcard = true;
        }else {
            hideSpecialLayout();
        }

        if (productId > 0) {
            getProductGiftCardList(productId);
        } else {
            getUserGiftCardList();
        }
    }

    /**
     * Shared by both request methods and never cleared. productId is fixed after init, so a given
     * screen only ever uses one method, and each call overwrites that method's keys.
     */
    Map<String, Object> reqParams = new HashMap<>();

    private void getUserGiftCardList() {
        reqParams.put("start", pageIndex * length);
        reqParams.put("length", length);
        reqParams.put("apply_type", applyType);
        reqParams.put("order", order);
        reqParams.put("sort", sort);
        reqParams.put("status", status);
        post(Charge.UserGiftCardList, reqParams, this, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                // A failed first page goes to the base network-error handling and ends the
                // refresh. A failed later page is rolled back and the list shows its load-failed
                // state.
                if (pageIndex == 0) {
                    onNetWorkErrorResponse(error);
                    swipeRefreshLayout.finishRefreshWithAnimEnd();
                } else {
                    pageIndex--;
                    loadMoreListView.setLoadFailed();
                }
            }
        });
    }

    private void getProductGiftCardList(int productId) {
        reqParams.put("productID", productId);
        post(user.GetUserGiftCardByProduct, reqParams, this, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                onNetWorkErrorResponse(error);
                swipeRefreshLayout.finishRefreshWithAnimEnd();
            }
        });
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        // After connectivity returns, the list reloads from page 0 with the indicator shown,
        // before the base handling runs.
        swipeRefreshLayout.setRefreshing(true);
        pageIndex = 0;
        getGiftcardData();
        super.onNoNetworkReloadData();
    }

    @Override
    public void onClickScrollToTop(View v) {
        super.onClickScrollToTop(v);
        // The field is null once the binding has been unbound.
        if (loadMoreListView != null) {
            loadMoreListView.smoothScrollToPosition(0);
        }
    }

    //点击事件
    private class GiftCardClickListener implements View.OnClickListener {

        //添加礼品卡   /   使用礼品卡   /   说明
        @Override
        public void onClick(View v) {
            // Separate instances of this listener serve the add button, the use button and the
            // header's instruction link.
            switch (v.getId()) {
                case R.id.actionbar_right:
                    start(GiftcardAddActivity.class);
                    break;
                case R.id.giftcard_use:
                    onClickGiftCardProduct();
                    break;
                case R.id.giftcard_instruction:
                    start(GiftCardInstructionActivity.class);
                    break;
            }
        }
    }

    //加载更多
    private class GiftCardLoadMoreListener implements LoadMoreListView.LoadMoreListener {

        @Override
        public void onLoadingMore() {
            // Only the user card list is paged. For a product this does nothing, matching the
            // load-more that init turned off.
            if (productId == 0) {
                pageIndex++;
                getGiftcardData();
            }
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
