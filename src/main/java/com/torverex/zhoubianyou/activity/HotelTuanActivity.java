/*
 * Lists the products of one hotel. init reads the hotel id and name from the intent and sets the
 * title. It then shows a progress dialog and posts a product request with this activity as
 * listener. onResponse hides the dialog and, for that request, parses the body and builds a new
 * list adapter from it.
 */
package com.torverex.zhoubianyou.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.HotelTuanAdapter;
import com.torverex.zhoubianyou.url.Hotel;

import java.util.HashMap;
import java.util.Map;

public class HotelTuanActivity extends BaseActivity implements Response.Listener<ResponseBean> {

	@BindView(R.id.listview_tuan)
	ListView list_tuan;

	/**
	 * -1 is kept when the intent has no "hotelid" extra, and is then sent as the hotelId.
	 */
	int zoneId = -1;
	String zoneName = "";

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_hoteltuan;
	}

	@Override
	public void onResponse(ResponseBean response) {
		 // Hidden for every response, before the method is checked.
		 hideprogressDialog();
		 if (response.getMethod() == Hotel.GetHotelProducts) {

		     JSONObject jsonObject = JSON.parseObject(response.getBody());
			 refreshList(jsonObject);
		 }
	}

	private void refreshList(JSONObject products){

		list_tuan.setAdapter(new HotelTuanAdapter(this,products));


	}

	@Override
	protected void init() {

		zoneId = getIntent().getIntExtra("hotelid",-1);
		zoneName = getIntent().getStringExtra("hotelname");

		setTitle(zoneName);

		 showprogressDialog();
		 Map<String, Object> sendparm = new HashMap<>();
		 sendparm.put("hotelId", zoneId);
		 post(Hotel.GetHotelProducts, sendparm, this);

	}
}
