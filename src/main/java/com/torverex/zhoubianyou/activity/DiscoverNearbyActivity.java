/*
 * Shows nearby scenic spots, hotels and activities on three swipeable pages kept in step with a
 * radio group. init inflates one list page per type, attaches the pages to the pager, and fires
 * three location queries with the app's current latitude and longitude. Each response callback is
 * bound to its own type and fills that page's list. Checking a radio button moves the pager to
 * that button's child index, and selecting a page checks the button at the same index, so button
 * order must match page order.
 */
package com.torverex.zhoubianyou.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.commons.widget.ConfigFlingViewPager;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.DIscoverContentAdapter;
import com.torverex.zhoubianyou.adapter.DiscoverViewAdapter;
import com.torverex.zhoubianyou.url.destination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DiscoverNearbyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, AutoLoadMoreListView.OnLoadMoreListener, ViewPager.OnPageChangeListener, View.OnClickListener {
	/**
	 * Each of these values is sent as the request's "type" and also picks which list the response
	 * fills.
	 */
	private static final int TYPE_SPOT = 1; // 1为景点
	private static final int TYPE_HOTEL = 2; // 2为酒店
	private static final int TYPE_ACTIVITY= 3; // 3为活动

	@BindView(R.id.vp_main)
	ConfigFlingViewPager vp;
	@BindView(R.id.rg_pages)
	RadioGroup rgPages;

	@BindView(R.id.tv_back)
	IconTextView tv_back;
	@BindView(R.id.tv_add)
	IconTextView tv_add;
		@BindView(R.id.tv_title)
	TextView tv_title;
	
	/**
	 * Page order here is spot, hotel, activity, and both page-sync listeners rely on this matching
	 * the order of the radio buttons.
	 */
	ArrayList<View> viewList = new ArrayList<View>();
	
	private AutoLoadMoreListView list_Spot;
	private AutoLoadMoreListView list_Hotel;
	private AutoLoadMoreListView list_Activity;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_discover_nearby;
	}

	@Override
	protected void init() {
		super.init();
		vp.setFling(true);
		tv_back.setOnClickListener(this);
		tv_title.setText("我的附近");
		tv_add.setVisibility(View.INVISIBLE);
		
		// The same layout is inflated separately for each page, so each page gets its own
		// list_content view.
		View viewspot = inflate(R.layout.layout_discover_pages);
		list_Spot=(AutoLoadMoreListView) viewspot.findViewById(R.id.list_content);
		View viewhotel = inflate(R.layout.layout_discover_pages);
		list_Hotel=(AutoLoadMoreListView) viewhotel.findViewById(R.id.list_content);
		View viewactivity = inflate(R.layout.layout_discover_pages);
		list_Activity=(AutoLoadMoreListView) viewactivity.findViewById(R.id.list_content);
		viewList.add(viewspot);viewList.add(viewhotel);viewList.add(viewactivity);
		vp.setAdapter(new DiscoverViewAdapter(viewList));
		vp.setOnPageChangeListener(this);
		rgPages.setOnCheckedChangeListener(this);
		
		// The three requests are independent and may finish in any order, because each callback
		// captures its own type.
		postNearby(App.getLatitude(), App.getLongitude(), TYPE_SPOT);
		postNearby(App.getLatitude(), App.getLongitude(), TYPE_HOTEL);
		postNearby(App.getLatitude(), App.getLongitude(), TYPE_ACTIVITY);
	}

	@Override
	public void onLoadMore() {
		// Only shows a toast naming the checked page; no further request is sent.
		switch (rgPages.getCheckedRadioButtonId()) {
		case R.id.rb_spot:
			toast("加载更多景点");
			break;
		case R.id.rb_hotel:
			toast("加载更多酒店");
			break;

		case R.id.rb_activity:
			toast("加载更多活动");
			break;
		}
	}

	/**
	 * Asks for up to 50 results for one type. The captured final type routes the response to the
	 * matching list.
	 */
	private void postNearby(double lat, double lng, final int type) {
		Map<String,Object> sendparm=new HashMap<String, Object>();
		sendparm.put("latitude", lat);
		sendparm.put("longitude", lng);
		sendparm.put("status", 1);
		sendparm.put("type", type); 
		sendparm.put("size", 50);
		post(destination.GetPoiListByGeo, sendparm, new Response.Listener<ResponseBean>() {

			@Override
			public void onResponse(ResponseBean response) {
				JSONArray nearylist=JSON.parseArray(response.getBody());
				switch (type) {
				case TYPE_SPOT:
					// A page above 1 is appended through loadMore; any other page replaces the
					// adapter. For example, page 1 builds a fresh DIscoverContentAdapter and page
					// 2 adds to it.
					if (response.getPage()>1) {
						list_Spot.loadMore(nearylist);
					} else {
					list_Spot.setAdapter(new DIscoverContentAdapter(DiscoverNearbyActivity.this, nearylist));}
					break;
				case TYPE_HOTEL:
					if (response.getPage()>1) {
						list_Hotel.loadMore(nearylist);
					} else 
					list_Hotel.setAdapter(new DIscoverContentAdapter(DiscoverNearbyActivity.this, nearylist));
					break;
				case TYPE_ACTIVITY:
					if (response.getPage()>1) {
						list_Activity.loadMore(nearylist);
					} else 
					list_Activity.setAdapter(new DIscoverContentAdapter(DiscoverNearbyActivity.this, nearylist));
					break;
				}
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		// This listener is set only on the back view, so this click always finishes the screen.
		finish();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Turns the checked id into its child index; checking the second button selects page 1,
		// the hotel list.
		vp.setCurrentItem(rgPages.indexOfChild(ButterKnife.findById(rgPages, checkedId)));
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		// Checking here fires onCheckedChanged, which sets the same current item again, so the
		// round trip ends without a loop.
		rgPages.check(rgPages.getChildAt(position).getId());
	}
	@Override
	public void onPageScrollStateChanged(int state) {}

}
