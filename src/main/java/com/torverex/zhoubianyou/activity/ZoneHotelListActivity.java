/*
 * Shows a paged list of zones (ZONE_TYPE 1) or hotels (ZONE_TYPE 2). reqParams holds the page
 * number and query fields across init, pull-to-refresh and load-more, and each of them updates
 * "page" before calling getList. A reply for page 2 or later is appended to the list. A page-1
 * reply stops the refresh spinner and replaces the adapter. Tapping an item's image opens
 * HtmlDetailActivity for that entry.
 */
package com.torverex.zhoubianyou.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.ZoneHotelListAdapter;
import com.torverex.zhoubianyou.entity.ZoneHotelBean;
import com.torverex.zhoubianyou.url.destination;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 景区、酒店列表
 */
public class ZoneHotelListActivity extends BaseActivity implements Response.Listener<ResponseBean>, SwipeRefreshLayout.OnRefreshListener, AutoLoadMoreListView.OnLoadMoreListener, View.OnClickListener
{
	@BindView(R.id.srl)
	SwipeRefreshLayout srlZoneList;
	@BindView(R.id.lv)
	AutoLoadMoreListView lvZoneList;

	private int type;

	/**
	 * "page" must be put in the map before getList runs, because getList unboxes it as an int.
	 */
	private Map<String, Object> reqParams = new HashMap<String, Object>();

	@Override
	public void onResponse(ResponseBean response)
	{
		List<ZoneHotelBean> list = JSON.parseArray(response.getBody(), ZoneHotelBean.class);
		// The page number comes back on the response, so a late reply is still routed by the page
		// it was sent for.
		if (response.getPage() > 1)
		{
			lvZoneList.loadMore(list);
		}
		else
		{
			srlZoneList.setRefreshing(false);
			lvZoneList.setAdapter(new ZoneHotelListAdapter(this, list, type));
		}
	}

	@Override
	public void onRefresh()
	{
		reqParams.put("page", 1);
		getList();
	}

	@Override
	public void onLoadMore()
	{
		// This increments the stored page, for example from 1 to 2, so the next request asks for
		// the following 10 items.
		reqParams.put("page", ((int) reqParams.get("page")) + 1);
		getList();
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.common_refresh_list;
	}

	@Override
	protected void init()
	{
		type = getIntent().getExtras().getInt("ZONE_TYPE");

		srlZoneList.setOnRefreshListener(this);
		lvZoneList.setLoadMoreListener(this);

		reqParams.put("page", 1);
		getList();
	}

	private void getList()
	{
		// When no city has been saved, 236 is used as the columnID. Each request asks for 10
		// items.
		reqParams.put("columnID", sp.getInt("city_id", 236));
		reqParams.put("limit", 10);
		// A type other than 1 or 2 posts no request, but the page-1 reset below still runs.
		if (type == 1)
		{
			setTitle(R.string.zone);
			post(destination.GetZoneList, reqParams, this);
		}
		else if (type == 2)
		{
			setTitle(R.string.hotel);
			post(destination.GetHotelList, reqParams, this);
		}
		// For a first-page request, the spinner is shown and the list is reset with init before
		// the reply arrives.
		if ((int) reqParams.get("page") == 1)
		{
			srlZoneList.setRefreshing(true);
			lvZoneList.init();
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.iv_zone_listitem_bg)
		{
			ZoneHotelBean zhb = (ZoneHotelBean) v.getTag(R.id.iv_zone_listitem_bg);
			Bundle data = new Bundle();
			data.putInt("ZONE_ID", zhb.getZoneID());
			data.putString("ZONE_NAME", zhb.getName());
			// A nonzero screen type is passed on. With type 0, the item's own type is used
			// instead.
			data.putInt("ZONE_TYPE", type != 0 ? type : zhb.getType());
			data.putInt("potion", zhb.getPostion());//传position过去
			start(HtmlDetailActivity.class, data);
		}
	}

}
