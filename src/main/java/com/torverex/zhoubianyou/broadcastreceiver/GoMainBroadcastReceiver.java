/*
 * Switches the main ViewPager to the page index carried by each received broadcast.
 */
package com.torverex.zhoubianyou.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

public class GoMainBroadcastReceiver extends BroadcastReceiver {
	
	private ViewPager viewPager;
	
	/**
	 * 构造方法
	 * @param viewPager 主界面的viewPager，用来切换页面
	 */
	public GoMainBroadcastReceiver(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	
	/**
	 * The intent must carry extras; if the index key is absent, the pager goes to page 0.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		//切换到广播指定的主界面页面
		viewPager.setCurrentItem(intent.getExtras().getInt("main_viewpager_index",0));
	}
	
}
