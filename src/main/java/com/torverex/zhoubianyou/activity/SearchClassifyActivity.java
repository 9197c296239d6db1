/*
 * Shows a list of activities for one category picked by the intent extras, and handles taps on
 * that list. init reads the extras, puts an ActivityListFragment into the container and posts a
 * GetCityActivityType request. The reply's body is not read. Its arrival only triggers building
 * the search parameters from classifyType, the saved city and the current location, which are then
 * posted on the BusProvider bus. onClick sends collect requests, opens another category in a new
 * instance of this screen, or opens an activity's detail page. Collect replies update the matching
 * row and may send a broadcast.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.BusProvider;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.ActivityListAdapter;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.ActivityTypeBean;
import com.torverex.zhoubianyou.fragment.ActivityListFragment;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.util.JpushUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 分类搜索
 */
public class SearchClassifyActivity extends BaseActivity implements Response.Listener<ResponseBean>, View.OnClickListener
{
	public static final int CLASSIFY_OTHER = 0;
	public static final int CLASSIFY_TODAY = 1;
	public static final int CLASSIFY_WEEKEND = 2;
	public static final int CLASSIFY_RECOMMEND = 3;
	public static final int CLASSIFY_NEARBY = 4;
	public static final int CLASSIFY_MAINRECOMMEND = 5;
	public static final int CLASSIFY_MAINTAB = 6;

	private int classifyType;
	private String title;
	private int typeID;
	private String recommend_type;
	private int recommend_id;

	@Override
	protected int getLayoutResId()
	{
		return R.layout.common_container;
	}

	@Override
	protected void init()
	{
		Bundle data = getIntent().getExtras();
		// Bundle.getInt returns 0 for a missing key, so a missing CLASSIFY_TYPE means
		// CLASSIFY_OTHER and a missing TYPE_ID means 0.
		classifyType = data.getInt("CLASSIFY_TYPE");
		typeID = data.getInt("TYPE_ID");
		title = data.getString("TYPE_NAME");
		recommend_type = data.getString("TYPE_RECOMMEND_TYPE");
		recommend_id = data.getInt("TYPE_RECOMMEND_ID");
		setTitle(title);

		ActivityListFragment aFragment = new ActivityListFragment();
		aFragment.setIsshowActionBar(false);
		add(R.id.fl_container, aFragment);

		Map<String, Object> params = new HashMap<String, Object>();
		post(CityActivity.GetCityActivityType, params, this);
	}

	@Override
	public void onResponse(ResponseBean response)
	{
		// Both requests use this class as their listener, so the reply is routed by the request
		// method it answers.
		if (response.getMethod() == CityActivity.SetCityActivityCollection_1_2)//收藏、取消收藏
		{
			ActivityBean ab = JSON.parseObject(response.getBody(), ActivityBean.class);
			if (ab != null)
			{
				ListView lv = (ListView)findViewById(R.id.lv_activity_list);
				// The list's adapter is a HeaderViewListAdapter, so the real ActivityListAdapter
				// has to be unwrapped first. The cast throws if the adapter is not wrapped.
				ActivityListAdapter alAdapter = (ActivityListAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
				alAdapter.mark(ab.getActivityID(), ab.getIfColl());
				
				// Only ifColl == 1 sends the broadcast. Any other value only updates the row's
				// mark.
				if(ab.getIfColl()==1){//收藏一个活动后发送广播
					Intent intent=new Intent("com.torverex.zhoubianyou.action.COLLECTION");
					sendBroadcast(intent);
				}
				
			}
		}
		else if (response.getMethod() == CityActivity.GetCityActivityType)//同城活动搜索
		{
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("classifyType", classifyType);
			// Each type adds its own filter key. For example, CLASSIFY_WEEKEND gives
			// {classifyType:2, toWeekend:1}, and CLASSIFY_MAINTAB sends the rtype and rid extras.
			// A value outside 0–6 adds no filter key, only the shared fields below.
			switch (classifyType)
			{
			case CLASSIFY_TODAY:			params.put("today", 1);			break;
			case CLASSIFY_WEEKEND:			params.put("toWeekend", 1);		break;
			case CLASSIFY_RECOMMEND:		params.put("recommend", 1);		break;

			case CLASSIFY_NEARBY:			params.put("nearby", 1);		break;
			case CLASSIFY_MAINRECOMMEND:	params.put("nearby", 1);		break;
			case CLASSIFY_MAINTAB:			params.put("rtype", recommend_type); params.put("rid", recommend_id); break;
			case CLASSIFY_OTHER:			params.put("uType", typeID);	break;
			}
			
			App application = (App)getApplication();
			// When no city has been saved, -1 is sent as cityID and ismain defaults to 1.
			params.put("cityID", sp.getInt("city_id", -1));
			params.put("ismain", sp.getInt("city_id_ismain", 1));
			// The page is always 1 here, so each reply restarts the search from its first page.
			params.put("page", 1);
			params.put("longitude", App.getLongitude());
			params.put("latitude", App.getLatitude());
			params.put("status", 1);

			BusProvider.getInstance().post(params);
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.itv_activity_mark) {
			// A missing or empty user_id sends the user to the login screen instead of collecting.
			if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
				Map<String, Object> params = new HashMap<String, Object>();
				ActivityBean ab = (ActivityBean) v.getTag(R.id.tag_activity);
				// Items whose type is not "activity" send no request.
				if ("activity".equals(ab.getType())) {
					params.put("activityID", ab.getActivityID());
					params.put("IMEI", JpushUtil.getImei(this));
					post(CityActivity.SetCityActivityCollection_1_2, params, this);
				}
			} else {
			    start(LoginActivity.class);
			}
		}
		else if (v.getId() == R.id.tv_activity_right_tag || v.getId() == R.id.iv_recommend_type || v.getId() == R.id.iv_activity_type)
		{
			// Tapping a type opens a new SearchClassifyActivity with CLASSIFY_OTHER, so that
			// instance filters by uType = this type's ID.
			ActivityTypeBean atb = (ActivityTypeBean) v.getTag();
			Bundle dataType = new Bundle();
			dataType.putInt("CLASSIFY_TYPE", CLASSIFY_OTHER);
			dataType.putInt("TYPE_ID", atb.getTypeID());
			dataType.putString("TYPE_NAME", atb.getTypeName());
			start(SearchClassifyActivity.class, dataType);
		}
		else
		{
			// Any other tap is taken as a list item whose tag is an ActivityBean.
			Bundle data = new Bundle();
			data.putSerializable("ACTIVITY", (ActivityBean) v.getTag());
			start(ActivityDetailActivity.class, data);
		}
	}

}
