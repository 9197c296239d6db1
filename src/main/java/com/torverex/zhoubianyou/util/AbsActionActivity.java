/*
 * Shared activity base that restores the screen when a popup closes, opens city selection, handles
 * the back button and saves a chosen city. onDismiss clears the foreground of the frame that
 * getCurrentFrameLayout returns. saveCity writes the selection into the shared preferences in one
 * commit and then broadcasts it on the default EventBus, so subscribers run after the values are
 * stored.
 */
package com.torverex.zhoubianyou.util;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.torverex.zhoubianyou.activity.CitySelectActivity;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.url.destination;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

public abstract class AbsActionActivity extends BaseActivity implements 
		AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	@Override
	public void onDismiss() {
		FrameLayout fl = getCurrentFrameLayout();
		fl.setForeground(null);
	}
	/**
	 * Stores the chosen city and the current valid column city with their main flags, and records
	 * under the GetCityList key the save time in whole seconds since the epoch.
	 */
	public void saveCity(int iscityid, String cityname, int ismain, int iCurrentid, String CurrentName, int iCurrentmain) {
		sp.edit().putInt("city_id", iscityid)
				.putString("city_name", cityname)
				.putInt("city_id_ismain", ismain)
				.putInt("city_ValidColumnID", iCurrentid)
				.putString("city_ValidColumnName", CurrentName)
				.putInt("validcity_id_ismain", iCurrentmain)
				.putInt(destination.GetCityList.toString(), (int) (System.currentTimeMillis() / 1000))
				.commit();
		
		// Keeps the station id used by data counting in line with the saved city.
		DataCountComposeUtil.setStationid(iscityid);
		// Event payload holds only strings, so the numeric id is sent as text, for example 12
		// becomes "12", and isshow is the string "false".
		HashMap<String,String> cityvalue = new HashMap<String,String>();
		cityvalue.put("type", "city");
		cityvalue.put("value", iscityid+"");
		cityvalue.put("isshow", "false");
		cityvalue.put("cityname",cityname);
		EventBus.getDefault().post(cityvalue);
	}
	
	public FrameLayout  getCurrentFrameLayout() {
		
		return null;
	}

	@Override
	public void onClickCity(View v) {
		startActivity(new Intent(this, CitySelectActivity.class));
	}
	
	@Override
	public void onClickBack(View v) {
		onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
