/*
 * Edits the user's real name and hands it back to the calling screen. The field is filled from the
 * "truename" extra, and the clear icon shows only while the field has text. On submit the text is
 * trimmed and checked with MyCheckUtil.isNickname. If it passes, it is returned with RESULT_OK and
 * the screen closes; otherwise a toast is shown and the screen stays open.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.util.MyCheckUtil;

/**
 * 修改真实姓名
 */
public class TrueNameActivity extends BaseActivity
{
	@BindView(R.id.et_info)
	EditText etInfo;
	@BindView(R.id.tv_tips)
	TextView tvTips;
	@BindView(R.id.layout_clear)
	LinearLayout layoutClear;
	@BindView(R.id.btn_submit)
	Button btnSubmit;

	@Override
	protected int getLayoutResId()
	{
		return R.layout.common_info_edit;
	}

	@Override
	protected void init()
	{
		setTitle(R.string.my_truename_edit);

		tvTips.setText(R.string.my_nickname_tips);

		String truename = getIntent().getStringExtra("truename");
		// When the extra is absent or empty, the field shows a hint instead of text.
		if (!TextUtils.isEmpty(truename))
		{
			etInfo.setText(truename);
		}
		else
		{
			etInfo.setHint(R.string.my_truename_hint);
		}
	}

	@OnTextChanged(R.id.et_info)
	void onTextChangedPhone(CharSequence s)
	{
		showClearView(s, layoutClear);
	}

	@OnClick(R.id.layout_clear)
	void onClickClear()
	{
		etInfo.setText(null);
	};

	/**
	 * 显示或隐藏清空图标
	 */
	protected void showClearView(CharSequence s, LinearLayout ll)
	{
		// INVISIBLE keeps the icon's space in the layout, so the row does not shift as text is
		// typed or cleared.
		if (s.length() > 0)
		{
			ll.setVisibility(View.VISIBLE);
		}
		else
		{
			ll.setVisibility(View.INVISIBLE);
		}
	}

	@OnClick(R.id.btn_submit)
	void onClickBtnSubmit()
	{
		String truename = etInfo.getText().toString().trim();
		boolean isTruename = MyCheckUtil.isNickname(truename);
		if (isTruename)
		{
			// The launching intent is reused as the result, so its other extras go back along with
			// the new "truename".
			Intent intent = getIntent();
			intent.putExtra("truename", truename);
			setResult(RESULT_OK, intent);
			finish();
		}
		else
		{
			toast(R.string.my_nickname_rule);
		}
	}

}
