/*
 * Shows a paged list of cash records with pull-to-refresh and scroll-to-load-more, and both
 * gestures go through request, which posts a Charge.List query. onResponse routes each reply by
 * its page number. Page 0 replaces the list adapter and stops the refresh spinner, and later pages
 * are appended through loadMore. The shared reqParams map holds the last requested page, which is
 * how onLoadMore knows which page comes next.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.torverex.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.CashRecordAdapter;
import com.torverex.zhoubianyou.entity.CashRecord;
import com.torverex.zhoubianyou.url.Charge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashRecordListFragment extends BaseFragment implements Response.Listener<ResponseBean>, SwipeRefreshLayout.OnRefreshListener, AutoLoadMoreListView.OnLoadMoreListener {
    /**
     * Page size, and also the multiplier that turns a page number into a start offset.
     */
    private int length=10;
    /**
     * Reused for every request, so its "page" entry holds the page most recently asked for.
     */
    Map<String, Object> reqParams = new HashMap<>();

    @BindView(R.id.srl_cash_record_list)
    SwipeRefreshLayout srl;
    @BindView(R.id.lv_cash_record_list)
    AutoLoadMoreListView lv;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_cash_record_list;
    }

    @Override
    public void onResponse(ResponseBean response) {
        if (response.getMethod() == Charge.List) {
            JSONObject jsonObject = JSON.parseObject(response.getBody());
            if (jsonObject != null) {
                String list = jsonObject.getString("list");
                List<CashRecord> cashRecords = JSON.parseArray(list, CashRecord.class);
                // Page 0 is the first load or a refresh, so the adapter is rebuilt rather than
                // extended.
                if (response.getPage() == 0) {
                    srl.setRefreshing(false);
                    lv.setAdapter(new CashRecordAdapter(getActivity(), cashRecords));
                } else if (response.getPage() > 0) {
                    lv.loadMore(cashRecords);
                }
            }
        }
    }

    @Override
    protected void init() {
        srl.setColorSchemeResources(R.color.green);
        srl.setOnRefreshListener(this);
        lv.setLoadMoreListener(this);
        srl.setRefreshing(true);
        lv.init();
        request(0);
    }

    @Override
    public void onRefresh() {
        request(0);
        lv.init();
    }

    private void request(int page) {
        reqParams.put("type", 4);
        reqParams.put("page", page);
        // Offset in records: page 2 with length 10 gives start 20.
        reqParams.put("start", length * page);
        reqParams.put("length", length);
        reqParams.put("pay_mode","");
        post(Charge.List, reqParams, this);
    }

    @Override
    public void onLoadMore() {
        // The page was stored as a boxed Integer by request, so the cast unboxes it; after page 0
        // this asks for page 1.
        request((int) reqParams.get("page") + 1);
    }
}
