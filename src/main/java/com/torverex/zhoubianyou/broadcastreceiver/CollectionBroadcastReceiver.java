/*
 * Shows the collection badge whenever a broadcast it is registered for arrives; the badge view is
 * supplied at construction and is never hidden here.
 */
package com.torverex.zhoubianyou.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.readystatesoftware.viewbadger.BadgeView;

public class CollectionBroadcastReceiver extends BroadcastReceiver {

	private BadgeView badgeView;
	
	public CollectionBroadcastReceiver(BadgeView badgeView) {
		this.badgeView = badgeView;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		//显示收藏角标
		badgeView.show();
	}
	
}
