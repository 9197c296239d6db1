/*
 * Shows the feedback conversation between this device and customer service, and sends new
 * messages. On start, and on each tagged event-bus notification, RefreshData posts a Reply
 * request. onResponse replaces the whole list with the parsed server history, rebuilds the adapter
 * and scrolls to the bottom. The send button needs that adapter. It posts the text as FeedBack and
 * appends a local copy at once. The static isTop flag is set true in onResume and false in
 * onPause, onStop and onDestroy, so other code can tell whether this screen is in front.
 */
package com.torverex.zhoubianyou.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.FeedBackAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.entity.FeedBackBean;
import com.torverex.zhoubianyou.url.ObjectComment;
import com.torverex.zhoubianyou.util.ContextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.simple.eventbus.Subscriber;

/** 
 * 客户端反馈界面
 *
 */
public class ActivityFeedBack extends BaseActivity implements HttpResponse.Listener,View.OnClickListener {
	public static boolean isTop=false;
	@BindView(R.id.actionbar_back)TextView actionbarBack;
	@BindView(R.id.actionbar_title)TextView actionbarTitle;
	@BindView(R.id.list_feedback)ListView lv;	
	@BindView(R.id.edit_input)EditText edit_input;
	@BindView(R.id.bt_send)Button Btn_Send;
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_feedback;
	}
	@Override
	protected void init() {
		super.init();
		initStatusView(true);
		initKeybord();
		actionbarTitle.setText(getString(R.string.feedback_title));
		actionbarBack.setOnClickListener(this);
        // The history is requested at once because the send button refuses to send until a
        // successful Reply response has built the adapter.
        RefreshData();
		Btn_Send.setOnClickListener(this);
	}
	/**
	 * Replaced wholesale by each successful sync, and appended to locally on each send.
	 */
	private List<FeedBackBean> dataList=new Vector<FeedBackBean>();;
	private FeedBackAdapter adapter=null;
	@Override
	public void onResponse(ResponseBean response) {	
		//同步
		if (response.getMethod()==ObjectComment.Reply
				&&response.getHead().getCode()==0) {
			dataList=JSON.parseArray(response.getBody(),FeedBackBean.class);
			// Falls back to an empty list when parsing yields null, so the adapter and the later
			// send path always have a list.
			if (dataList==null) {
				dataList=new Vector<FeedBackBean>();
			}
			adapter= new FeedBackAdapter(this,dataList);
			lv.setAdapter(adapter);
			// The position equals the item count, one past the last index, which brings the newest
			// message into view.
			lv.setSelection(dataList.size());
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			onBackPressed();
			break;
		case R.id.bt_send:
			// A null adapter means no sync has succeeded yet. A new sync is started and a toast is
			// shown. Returning here skips the clearing below, so the typed text stays in the box.
			if (adapter==null) {
				RefreshData();
				toast(getResources().getString(R.string.connetfield));
				return;
			}
			// Every space is removed, not only the outer ones, so "a b" is sent as "ab". Input
			// made only of spaces sends nothing, but the box is still cleared.
			String text=edit_input.getText().toString().replaceAll(" ", "");
			if (!TextUtils.isEmpty(text)) {
				// The message is shown right away without waiting for the server. The next
				// successful sync replaces it with the server's list.
				FeedBackBean bean = new FeedBackBean("0",text);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("fdClientID", app.deviceId);
				map.put("userID", DataCountComposeUtil.getUserId());
				map.put("fdText", bean.getText());
				post(ObjectComment.FeedBack, map, this);
				if (dataList==null) {
					dataList=new Vector<FeedBackBean>();
				}
				dataList.add(bean);
				adapter.notifyDataSetChanged();
				lv.setSelection(dataList.size());
			}
			edit_input.setText("");
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 刷新客服数据
	 */
	private void RefreshData() {
		// Posts the device id and user id as a Reply request. The result comes back through
		// onResponse, which rebuilds the list.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("fdClientID", app.deviceId);
		map.put("userID", DataCountComposeUtil.getUserId());
		post(ObjectComment.Reply, map, this);
	}

	/**
	 * 收到通知，刷新客服数据
	 */
	@Subscriber(tag = "com.torverex.zhoubianyou.action.FEEDBACK_RECEIVE")
	private void onFeekBackReceive(int notifactionId) {
		// The history is reloaded first, then the system notification with the given id is
		// dismissed.
		RefreshData();
		ContextUtil.cancelNofification(this, false, notifactionId);
	}
	@Override
	protected void onPause() {
		app.analysisUtil.onPause(this);
		isTop=false;
		super.onPause();
	}
	@Override
	protected void onStop() {
		isTop=false;
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		app.analysisUtil.onResume(this);
		isTop=true;
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		isTop=false;
		super.onDestroy();
		
	}	
	
}
