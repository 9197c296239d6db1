/*
 * Hosts a DiscoverInsideFragment and relays events into its views. City selections, whether from
 * the event bus or from a clicked city item, set the fragment's city name. The back key closes the
 * fragment's map panel before the screen itself is left. The activity registers with the bus in
 * init and unregisters in onDestroy.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.android.volley.Response;
import com.squareup.otto.Subscribe;
import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.BusProvider;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.CityBean;
import com.torverex.zhoubianyou.fragment.DiscoverInsideFragment;

import java.util.HashMap;

public class DiscoverInsideActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, Response.Listener<ResponseBean> {

	private DiscoverInsideFragment fragment;

	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * Opens search with isdiscover set to true, while onClickSearch opens the same screen without
	 * extras.
	 */
	public void goSearchKeyWord(View v) {
		startActivity(new Intent(this, SearchActivity.class).putExtra("isdiscover", true));
		
	}
	
	public void onClickSearch(View v) {
		start(SearchActivity.class);
	}
	
	@Override
	public void onResponse(ResponseBean res) {
		
	}

	@Override
	public void onBackPressed() {
		// Back first swaps the map panel for the list panel; the activity closes only when the map
		// is not visible.
		if (fragment.Relative_Map.getVisibility()==View.VISIBLE) {
			fragment.Relative_Map.setVisibility(View.GONE);
			fragment.Relative_List.setVisibility(View.VISIBLE);
		} else {
			super.onBackPressed();
		}
	}

	public FrameLayout getCurrentFrameLayout() {
		return null;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.common_container;
	}

	@Override
	protected void init() {
			BusProvider.getInstance().register(this);
		fragment = new DiscoverInsideFragment();
		add(R.id.fl_container, fragment, getIntent().getExtras());
	}
	
		@Override
	public void onDestroy() {
		BusProvider.getInstance().unregister(this);
		super.onDestroy();
	}

	
	/**
	 * Acts only on maps whose "type" is "city". A map missing "type" or "cityname" throws a
	 * NullPointerException inside the try, which is caught and printed.
	 */
	@Subscribe																
	public void SelectConditionChange(HashMap<String, String> value) {
		try {
			if (value!=null) {
				if (value.get("type").toString().equals("city")) {
					fragment.tv_cityname.setText(value.get("cityname").toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,long _id) {
		// The clicked view must carry a CityBean under tag_city.
		fragment.tv_cityname.setText(((CityBean) v.getTag(R.id.tag_city)).getName());
	}
}
