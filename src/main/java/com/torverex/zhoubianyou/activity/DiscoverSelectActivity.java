/*
 * Shows a selection screen that closes from its close icon and plays a closing animation on exit.
 */
package com.torverex.zhoubianyou.activity;

import butterknife.OnClick;

import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.R;

public class DiscoverSelectActivity extends BaseActivity {

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_discover_select;
	}

	@Override
	protected void init() {
		super.init();
	}

	@Override
	public void finish() {
		super.finish();
		// Called right after finish so the exit uses the closing animation; 0 gives the screen
		// underneath no enter animation.
		overridePendingTransition(R.anim.activity_close, 0);
	}

	@OnClick(R.id.ictv_close)
	void onClickClose() {
		finish();
	}
}
