/*
 * Hosts a comment list fragment in a generic container and hands it the launching intent's extras
 * as its arguments, under a custom action bar whose back button finishes the screen.
 */
package com.torverex.zhoubianyou.activity;

import android.view.View;
import android.widget.TextView;

import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.fragment.CommentListFragment;

public class CommentActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected int getLayoutResId() {
		return R.layout.common_container;
	}
	
	@Override
	protected void init() {
		initActionBar();
		
		add(R.id.fl_container, new CommentListFragment(), getIntent().getExtras());
	}
	
	private void initActionBar() {
		// Reuses the gift-card action bar layout, hides its add button and sets the
		// tourist-comment title. The views are looked up only after setCustomView has inflated
		// them.
		getSupportActionBar().setCustomView(inflate(R.layout.actionbar_gift_card));
		
		TextView tvBack = (TextView) findViewById(R.id.tv_back);
		TextView tvAdd = (TextView) findViewById(R.id.tv_add);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		
		tvBack.setOnClickListener(this);
		
		tvAdd.setVisibility(View.INVISIBLE);
		
		tvTitle.setText(R.string.comment_tourist);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_back) {
			finish();
		}
	}

}
