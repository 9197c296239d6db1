/*
 * Settings screen that sets its title and places a SettingsFragment into the shared container
 * layout.
 */
package com.torverex.zhoubianyou.activity;

import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.fragment.SettingsFragment;

/**
 * 设置界面
 */
public class SettingsActivity extends BaseActivity
{
	@Override
	protected int getLayoutResId()
	{
		return R.layout.common_container;
	}
	
	@Override
	protected void init()
	{
		setTitle(R.string.settings);
		
		add(R.id.fl_container, new SettingsFragment());
	}
}
