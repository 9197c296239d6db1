/*
 * Lists the user's collected scenic spots, hotels or activities, chosen by the COLLECT_TYPE extra.
 * init posts one request for that type with the stored user id and the app's current coordinates.
 * onResponse fills the list with the matching adapter, or shows a type-specific empty hint in the
 * reload view. Tapping an activity's mark icon toggles its collection, and list item taps open the
 * HTML detail for spots and hotels or the activity detail page.
 */
package com.torverex.zhoubianyou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.ActivityCollListAdapter;
import com.torverex.zhoubianyou.adapter.ZoneHotelListAdapter;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.ZoneHotelBean;
import com.torverex.zhoubianyou.url.CityActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectActivity extends BaseActivity implements Response.Listener<ResponseBean>, View.OnClickListener {
	/**
	 * Set once in init and read later by onItemClick and showHint. A value outside 1 to 3 sends no
	 * request at all.
	 */
	private int type;

	@BindView(R.id.listView)
	ListView lv;
	@BindView(R.id.reloadView)
	View rv;
	
	private List<ZoneHotelBean> zList;
	
	/**
	 * Filled only by the activity collection response; onItemClick indexes into it by row position
	 * when type is 3.
	 */
	private List<ActivityBean> List;
	private ActivityCollListAdapter adapter;

	private ZoneHotelListAdapter zAdapter;
	
	@Override
	public void onResponse(ResponseBean response) {
		// Zone and hotel responses both parse into ZoneHotelBean. The adapter gets 1 for type 1
		// and 2 for every other type.
		if (response.getMethod() == CityActivity.GetNearbyZoneList || response.getMethod() == CityActivity.GetNearbyHotelList) {
			zList = JSON.parseArray(response.getBody(), ZoneHotelBean.class);
			
			// An empty array switches to the hint view instead of showing an empty list.
			if (zList.size() > 0) {
				lv.setVisibility(View.VISIBLE);
				rv.setVisibility(View.GONE);

				zAdapter = new ZoneHotelListAdapter(this, zList, type == 1 ? 1 : 2);
				lv.setAdapter(zAdapter);
			} else
				showHint();
		} else if (response.getMethod() == CityActivity.GetCityActivityCollectionList_1_2) {
			List = JSON.parseArray(response.getBody(), ActivityBean.class);

			if (List.size() > 0) {
				lv.setVisibility(View.VISIBLE);
				rv.setVisibility(View.GONE);

				adapter = new ActivityCollListAdapter(this, List);
				lv.setAdapter(adapter);
			} else
				showHint();
		} else if (response.getMethod() == CityActivity.SetCityActivityCollection_1_2) {
			ActivityBean ab = JSON.parseObject(response.getBody(), ActivityBean.class);
			// adapter is assigned only by a non-empty collection-list response, so this branch
			// depends on that response having arrived first.
			adapter.mark(ab.getActivityID(), ab.getIfColl());
		}
	}

	@Override
	public void onClick(View v) {
		// 收藏活动
		if (v.getId() == R.id.itv_activity_mark) {
			if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
				Map<String, Object> params = new HashMap<String, Object>();
				// The activity id comes from the keyed tag tag_activity_id, while the plain tag of
				// other views holds the ActivityBean.
				params.put("activityID", v.getTag(R.id.tag_activity_id));
				post(CityActivity.SetCityActivityCollection_1_2, params, this);
			} else
				start(LoginActivity.class);
		} else {// 查看活动详情
			Bundle data = new Bundle();
			data.putSerializable("ACTIVITY", (ActivityBean) v.getTag());
			start(ActivityDetailActivity.class, data);
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_collect;
	}

	@Override
	protected void init() {
		// 1为景区 2为酒店 3为活动
		setTitle(R.string.my_collect);
		// Defaults to 1 when the extra is absent.
		type = getIntent().getIntExtra("COLLECT_TYPE", 1);
		String userId = sp.getString("user_id", null);
		System.out.println("userId:" + userId);
		App application = (App) getApplication();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userID", userId);
		params.put("longitude", App.getLongitude());
		params.put("latitude", App.getLatitude());
		switch (type) {
		case 1:
			post(CityActivity.GetNearbyZoneList, params, this, false);
			break;
		case 2:
			post(CityActivity.GetNearbyHotelList, params, this, false);
			break;
		case 3:
			post(CityActivity.GetCityActivityCollectionList_1_2, params, this);
			break;
		}
	}

	@OnItemClick(R.id.listView)
	void onItemClick(int position) {
		switch (type) {
		case 1:
		case 2:
			// The row position indexes straight into zList, so the list must be the one the
			// adapter was built from; tapping the third row reads zList.get(2). ZONE_TYPE is then
			// 1 for spots and 2 for hotels.
			ZoneHotelBean zb = zList.get(position);
			Bundle zData = new Bundle();
			zData.putInt("ZONE_ID", zb.getZoneID());
			zData.putString("ZONE_NAME", zb.getName());
			zData.putInt("ZONE_TYPE", type == 1 ? 1 : 2);
			start(HtmlDetailActivity.class, zData);
			break;
		case 3:
			Bundle data = new Bundle();
			data.putSerializable("ACTIVITY", List.get(position));
			start(ActivityDetailActivity.class, data);
			break;
		}
	}

	private void showHint() {
		// Hides the list and shows the reload view. For a type other than 1 to 3, the view keeps
		// whatever hint text it already had.
		TextView tvHint = (TextView) rv.findViewById(R.id.tv_hint);
		lv.setVisibility(View.GONE);
		rv.setVisibility(View.VISIBLE);
		switch (type) {
		case 1:
			tvHint.setText(R.string.collect_no_scenery);
			break;
		case 2:
			tvHint.setText(R.string.collect_no_hotel);
			break;
		case 3:
			tvHint.setText(R.string.collect_no_activity);
			break;
		}
	}

}
