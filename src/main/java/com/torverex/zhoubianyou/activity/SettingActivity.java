/*
 * Runs the settings screen: it shows the app version and the total cache size, toggles push
 * notifications, checks for upgrades, clears the cache and logs out. One listener class dispatches
 * row taps by view id. Three TipsDialogs, built once in initDialog, ask for confirmation before
 * push is stopped, the cache is deleted or the logout request is posted. Cache measuring and
 * deleting run in AsyncTasks whose results update cachesize and the size label. The flags
 * hasgetcache and isgetcache tell clearCache whether a size is known or still being measured, and
 * the logout reply arrives through onResponse.
 */
package com.torverex.zhoubianyou.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.beta.Beta;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Account;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.FileUtil;
import com.torverex.zhoubianyou.util.StringUtil;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 设置（eg:清楚内存等）
 */
public class SettingActivity extends BaseActivity implements HttpResponse.Listener {

	@BindView(R.id.clear_cache_layout)
	LinearLayout clearCacheLayout;
	@BindView(R.id.check_update_layout)
	LinearLayout checkUpdate;
	@BindView(R.id.tv_version)
	TextView tvVersion;
	@BindView(R.id.btn_log_out)
	Button btnLogOut;
	@BindView(R.id.cache_size)
	TextView cacheText;
	@BindView(R.id.receive_push)
	AppCompatCheckBox receive_push;
	@BindView(R.id.ll_setting_version)
	LinearLayout mLlSettingVersion;

	private TipsDialog pushDialog;
	private TipsDialog clearCacheDialog;
	private TipsDialog logOutDialog;

	/**
	 * While false, changes to the push checkbox are ignored. This lets code set the box without
	 * opening the confirmation dialog.
	 */
	private boolean isManualCheck = false;
	/**
	 * hasgetcache becomes true once a size measurement has finished, and isgetcache is true while
	 * one is running.
	 */
	private boolean hasgetcache = false;
	private boolean isgetcache = false;

	/**
	 * Last measured cache size as passed to StringUtil.formatFileSize. It is reset to zero after a
	 * successful delete.
	 */
	private long cachesize;

	// 隐藏测试功能
	private int clickNum;
	/**
	 * Time of the previous tap on the version row, compared with the next tap to decide whether
	 * the tap streak continues.
	 */
	private long lastClickTime;

	private class SettingOnclickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.check_update_layout:
					checkUpdate();
					break;
				case R.id.clear_cache_layout:
					clearCache();
					break;
				case R.id.btn_log_out:
					ContextUtil.safeShowDialog(logOutDialog, SettingActivity.this);
					break;
				case R.id.ll_setting_version:
					// 隐藏测试功能：快速连续点击后显示构建信息
					if (System.currentTimeMillis() - lastClickTime < 800) {
						// Each tap within 800 ms of the previous one adds one, and a slower tap
						// resets the count to zero. Taps at 0, 500, 1000 and 1500 ms give counts
						// 0, 1, 2 and 3, so the fourth quick tap opens the dialog. Further quick
						// taps push the count past 3 without reopening it.
						clickNum++;
						if (clickNum == 3) {
							StringBuilder strBuilder = new StringBuilder();
							// The root line shows the fixed URL with its last seven characters cut
							// off.
							strBuilder.append("[ time ] -> ")
									.append(getString(R.string.build_time))
									.append("\n\n")
									.append("[ host ] -> ")
									.append(getString(R.string.build_host))
									.append("\n\n")
									.append("[  sha ] -> ")
									.append(getString(R.string.build_revision))
									.append("\n\n")
									.append("[ root ] -> ")
									.append("http://open.travel-api.example/oaiv2/".substring(
											0, "http://open.travel-api.example/oaiv2/".length() - 7
									));

							AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
							builder.setMessage(strBuilder);
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});

							AlertDialog dialog = builder.create();
							// Together with setCancelable(false), this means the dialog can only
							// be closed with its button.
							dialog.setCanceledOnTouchOutside(false);
							dialog.setCancelable(false);
							dialog.show();
						}
					} else {
						clickNum = 0;
					}
					lastClickTime = System.currentTimeMillis();
					break;
			}
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_my_setting;
	}

	@Override
	protected void init() {
		initStatusView(true);
		initDialog();
		tvVersion.setText(app.appVerisonName);
		btnLogOut.setVisibility(isLogined() ? View.VISIBLE : View.GONE);
		// Measures the cache in the background. The size label stays unchanged until GetCacheSize
		// finishes.
		new GetCacheSize().execute();
		// Set while isManualCheck is still false, so onReceivePushCheck ignores this initial
		// change. Handling is switched on just below.
		receive_push.setChecked(!JPushInterface.isPushStopped(this));
		if (!isManualCheck) {
			isManualCheck = true;
		}
		setActionbarTitle("设置");
		// Each row gets its own listener instance, but all four dispatch through the same switch
		// on the view id.
		checkUpdate.setOnClickListener(new SettingOnclickListener());
		clearCacheLayout.setOnClickListener(new SettingOnclickListener());
		btnLogOut.setOnClickListener(new SettingOnclickListener());
		mLlSettingVersion.setOnClickListener(new SettingOnclickListener());
	}

	@OnCheckedChanged(R.id.receive_push)
	void onReceivePushCheck(CompoundButton buttonView, boolean isChecked) {
		// Checking the box while push is stopped resumes it at once. Any other change opens the
		// confirmation dialog, whose buttons decide the final state.
		if (isManualCheck) {
			if (isChecked && JPushInterface.isPushStopped(SettingActivity.this)) {
				JPushInterface.resumePush(SettingActivity.this);
			} else {
				ContextUtil.safeShowDialog(pushDialog, SettingActivity.this);
			}
		}
	}

	public void initDialog() {
		pushDialog = new TipsDialog(this);
		pushDialog.setCanceledOnTouchOutside(false);
		pushDialog.setCancelable(false);
		pushDialog.setLayoutGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		pushDialog.setOkStr("确认");
		pushDialog.setContentStr("关闭新消息通知将无法收到给您推送的优惠信息，确认关闭吗？");
		pushDialog.addConfirmClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JPushInterface.stopPush(SettingActivity.this);
			}
		});
		pushDialog.addCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The box is re-checked with isManualCheck off, so this programmatic change does
				// not reopen the dialog. Handling is then turned back on.
				isManualCheck = false;
				receive_push.setChecked(true);
				isManualCheck = true;
			}
		});

		clearCacheDialog = new TipsDialog(this);
		clearCacheDialog.setLayoutGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		clearCacheDialog.setOkStr("清除");
		clearCacheDialog.setContentStr("确定清除所有缓存吗？");
		clearCacheDialog.addConfirmClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The progress dialog shown here is hidden in DeleteCache.onPostExecute, whether
				// or not the deletion succeeded.
				new DeleteCache().execute();
				showProgressDialog("正在清理……");
			}
		});

		logOutDialog = new TipsDialog(this);
		logOutDialog.setLayoutGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		logOutDialog.setContentStr("确定注销该用户？");
		logOutDialog.addConfirmClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, Object> reqParams = new HashMap<>();
				// The request carries no parameters, and the reply is matched by its method in
				// onResponse.
				post(Account.Logout, reqParams, SettingActivity.this);
				showProgressDialog("正在注销……");
			}
		});
	}

	private void checkUpdate() {
		Beta.checkUpgrade(true, false);
	}

	@Override
	public void onResponse(ResponseBean res) {
		// 注销
		if (res.getMethod() == Account.Logout) {
			// A head code of 0 counts as success: the logout event is posted with true and the
			// activity finishes.
			if (res.getHead().getCode() == 0) {
				EventBus.getDefault().post(true, "logout_enent");
				hideProgressDialog();
				toast(R.string.my_quit_success);
				finish();
			} else {
				hideProgressDialog();
				toast("注销失败，请稍后重试");
			}
			// Runs for both outcomes, so the button reflects the login state after the attempt.
			btnLogOut.setVisibility(isLogined() ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 清楚缓存
	 */
	private void clearCache() {
		// No known size and no running measurement starts a measurement, so the user must tap
		// again to see the dialog. A measurement in progress only shows a toast. A known size of
		// zero shows a toast, and any other size opens the confirmation dialog with the formatted
		// total.
		if (!hasgetcache) {
			if (!isgetcache) {
				new GetCacheSize().execute();
			} else {
				toast("正在获取缓存信息");
			}
		} else {
			if (cachesize != 0l) {
				// Records whether the external cache exists so that DeleteCache knows to delete it
				// as well.
				if (getApplication().getExternalCacheDir() != null) {
					hasExtCache = true;
				}
				clearCacheDialog.setSubContentStr("共" + StringUtil.formatFileSize(cachesize));
				ContextUtil.safeShowDialog(clearCacheDialog, SettingActivity.this);
			} else {
				toast("暂时没有缓存");
			}
		}
	}

	private boolean hasExtCache = false;

	private class DeleteCache extends AsyncTask<Object, Object, Boolean> {
		@Override
		protected Boolean doInBackground(Object... params) {
			// Reports success only when every deletion it tried returned true, so with an external
			// cache both must succeed. Because && short-circuits, the external deletion is skipped
			// when the internal one fails.
			boolean b = FileUtil.deleteDir(getApplication().getCacheDir());
			if (hasExtCache) {
				if (b && FileUtil.deleteDir(getApplication().getExternalCacheDir())) {
					b = true;
				} else {
					b = false;
				}
				// Reset so that a later deletion only touches the external cache if clearCache
				// finds it again.
				hasExtCache = false;
			}
			return b;
		}

		@Override
		protected void onPostExecute(Boolean b) {
			hideProgressDialog();
			if (b) {
				toast("已清除所有缓存");
				cachesize = 0l;
				cacheText.setText(StringUtil.formatFileSize(cachesize));
				// Clears the welcome_image_cache_complete flag in shared preferences along with
				// zeroing the shown size.
				sp.edit().putBoolean("welcome_image_cache_complete", false).apply();
			} else
				toast("清除缓存失败");
		}
	}

	private class GetCacheSize extends AsyncTask<Object, Object, Long> {
		@Override
		protected Long doInBackground(Object... params) {
			// Marks the measurement as running, so clearCache shows a toast instead of starting
			// another one.
			isgetcache = true;
			// The total is the internal cache size plus the external one, added only when
			// getExternalCacheDir returns a directory.
			long cacheSize = FileUtil.getFolderSize(getApplication().getCacheDir());
			if (getApplication().getExternalCacheDir() != null) {
				cacheSize += FileUtil.getFolderSize(getApplication().getExternalCacheDir());
			}

			return cacheSize;
		}

		@Override
		protected void onPostExecute(Long result) {
			isgetcache = false;
			// From here on clearCache uses cachesize instead of measuring again. Apart from a
			// successful delete, only this task updates it.
			hasgetcache = true;
			cachesize = result;
			cacheText.setText(StringUtil.formatFileSize(cachesize));
		}
	}
}
