/*
 * Shows the comments attached to one order. The static starter puts the order id into the intent,
 * and init reads it back and rejects a missing or non-positive id. For a valid id, init installs
 * an empty adapter and queues one list request, whose parsed comments replace the adapter's data.
 * The progress dialog shown before that request is hidden in both the success and error callbacks.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewStub;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.MyCommentListAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.CommentListNewBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.comment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MyCommentActivity extends BaseActivity {
    @BindView(R.id.vs_comment_nodate)
    ViewStub mVsCommentNodate;
    @BindView(R.id.lv_comment_main)
    ListView mLvCommentMain;

    private MyCommentListAdapter mAdapter;
    private int orderId;

    /**
     * Entry point for this screen: it stores the id under "order_id", the key init reads, so a
     * caller that skips it reaches init with the default 0 and the screen closes.
     */
    public static void startMyCommentDetail(Context context, int orderId) {
        Intent starter = new Intent(context, MyCommentActivity.class);
        starter.putExtra("order_id", orderId);
        context.startActivity(starter);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_comment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initStatusView(true);
        setActionbarTitle("我的点评");

        // A missing extra yields 0, so both a missing and a non-positive id take the finish path;
        // the return keeps the adapter and request from being set up on a finishing activity.
        orderId = getIntent().getIntExtra("order_id", 0);
        if (orderId <= 0) {
            toast("缺少必要参数");
            finish();
            return;
        }

        // The list gets an adapter over an empty list right away, and setDatas later swaps in the
        // fetched comments.
        mAdapter = new MyCommentListAdapter(this, Collections.emptyList());
        mLvCommentMain.setAdapter(mAdapter);
        // View.post runs the request on the UI thread after init returns and the current message
        // is handled, not inside init itself.
        mLvCommentMain.post(new Runnable() {
            @Override
            public void run() {
                getCommentData();
            }
        });
    }
    private void getCommentData() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderID", orderId);
        params.put("star", 0);
        params.put("length", 1);
        params.put("status", 0);
        params.put("hasPic", 0);
        params.put("star", "");
        // 如果登陆了, 则附带 userID
        if (isLogined()) {
            params.put("userID", app.userInfo.getUser_id());
        }

        showProgressDialog();
        post(comment.List, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                hideProgressDialog();
                // Only head code 0 counts as success; the body is JSON parsed into
                // CommentListNewBean. Any other code shows the "no comments" toast and leaves the
                // list as it was.
                if (response.getHead().getCode() == 0) {
                    CommentListNewBean tempBean = JSON.parseObject(response.getBody(), CommentListNewBean.class);
                    mAdapter.setDatas(tempBean.getComments());
                } else {
                    toast("暂无评论");
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                // A network failure only dismisses the dialog, with no message and no change to
                // the list.
                hideProgressDialog();
            }
        });
    }
}
