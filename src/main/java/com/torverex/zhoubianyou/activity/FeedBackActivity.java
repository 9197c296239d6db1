/*
 * Shows the user's feedback conversation and lets them send new messages. init posts an
 * ObjectComment.Reply request. onResponse replaces dataList with the parsed reply, builds a new
 * adapter and scrolls to the end. Sending adds the message to the list locally and posts it as
 * ObjectComment.FeedBack. A subscriber tagged FEEDBACK_RECEIVE fetches the list again and cancels
 * the matching notification. isTop is true only from onResume until the next onPause, onStop or
 * onDestroy.
 */
package com.torverex.zhoubianyou.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.FeedBackAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.entity.FeedBackBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.ObjectComment;
import com.torverex.zhoubianyou.util.ContextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.simple.eventbus.Subscriber;

/**
 * 反馈列表
 */
public class FeedBackActivity extends BaseActivity implements HttpResponse.Listener, View.OnClickListener {
    /**
     * Public and static, so other classes can read it. It is set only by the lifecycle methods
     * below.
     */
    public static boolean isTop = false;
    @BindView(R.id.list_feedback)
    ListView lv;
    @BindView(R.id.edit_input)
    EditText edit_input;
    @BindView(R.id.bt_send)
    Button Btn_Send;

    /**
     * Swapped for the parsed list on each Reply response, so the adapter is rebuilt around the new
     * list every time.
     */
    private List<FeedBackBean> dataList = new Vector<>();

    private FeedBackAdapter adapter = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        initStatusView(true);
        initKeybord();
        setActionbarTitle(getString(R.string.feedback_title));
        RefreshData();
        Btn_Send.setOnClickListener(this);
    }

    @Override
    public void onResponse(ResponseBean responseBean) {
        if (responseBean.getMethod() == ObjectComment.Reply) {
            if (responseBean.getHead().getCode() == 0) {
                dataList = JSON.parseArray(responseBean.getBody(), FeedBackBean.class);
                if (dataList == null)
                    dataList = new Vector<>();
                adapter = new FeedBackAdapter(this, dataList);
                lv.setAdapter(adapter);
                // Selecting the position equal to the list size scrolls to the last message.
                lv.setSelection(dataList.size());
            }
        }
    }

    private void RefreshData() {
        Map<String, Object> params = new HashMap<>();
        params.put("fdClientID", app.deviceId);
        params.put("userID", DataCountComposeUtil.getUserId());
        post(ObjectComment.Reply, params, this);
    }

    /**
     * 实时接受回复
     */
    @Subscriber(tag = "com.torverex.zhoubianyou.action.FEEDBACK_RECEIVE")
    private void onFeekBackReceive(int notifactionId) {
        // Fetches the conversation again, then cancels the notification whose id came with the
        // event.
        RefreshData();
        ContextUtil.cancelNofification(this, false, notifactionId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_send://发送
                // Until a Reply response has created the adapter, sending is refused. The list is
                // requested again and the R.string.connetfield toast is shown.
                if (adapter == null) {
                    RefreshData();
                    toast(getResources().getString(R.string.connetfield));
                    return;
                }
                // Every space is removed, so "hi there" is sent as "hithere" and input made only
                // of spaces sends nothing. The input box is cleared either way.
                String str = edit_input.getText().toString().replaceAll(" ", "");
                if (!TextUtils.isEmpty(str)) {
                    FeedBackBean item = new FeedBackBean("0", str);
                    Map<String, Object> params = new HashMap<>();
                    params.put("fdClientID", app.deviceId);
                    params.put("userID", DataCountComposeUtil.getUserId());
                    params.put("fdText", item.getText());
                    post(ObjectComment.FeedBack, params, this);
                    if (dataList == null)
                        dataList = new Vector<>();
                    // The message appears at once without waiting for the server. onResponse here
                    // ignores the FeedBack reply.
                    dataList.add(item);
                    adapter.notifyDataSetChanged();
                    lv.setSelection(dataList.size());
                }
                edit_input.setText("");
                break;
        }
    }

    @Override
    protected void onPause() {
        app.analysisUtil.onPause(this);
        isTop = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        isTop = false;
        super.onStop();
    }

    @Override
    protected void onResume() {
        app.analysisUtil.onResume(this);
        isTop = true;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        isTop = false;
        super.onDestroy();
    }


}
