/*
 * Base for the app's screens. onCreate inflates the subclass's layout, binds its views, loads the
 * default shared preferences and starts monitoring, then calls the init hooks; onResume and
 * onPause report to analytics. Network calls go through one lazily created Volley queue: post adds
 * session, user, platform and channel parameters, and failures map to toasts and close the loading
 * dialog. The activity is also its own request filter, so onStop cancels every queued request and
 * onDestroy stops the queue. Helpers start activities or services, add fragments, show toasts and
 * check refresh intervals.
 */
package com.torverex.commons;

import android.app.Activity;
import android.app.Service;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.networkbench.agent.impl.NBSAppAgent;
import com.umeng.analytics.MobclickAgent;
import com.torverex.commons.http.HttpHelper;
import com.torverex.zhoubianyou.IMethod;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.widget.LoadingDialog;

import java.util.Map;

public abstract class BaseActivity extends ActionBarActivity implements Response.ErrorListener, RequestQueue.RequestFilter {
	public LoadingDialog progressDialog;
	public SharedPreferences sp;
	private Unbinder unbinder;

	/**
	 * Default error listener for post: each listed Volley error type shows its own toast, a
	 * ServerError shows none, and the loading dialog is closed in every case.
	 */
	public void onErrorResponse(VolleyError err) {
		// NoConnectionError extends NetworkError in Volley, so it has to be tested before the
		// NetworkError branch or it would get the generic network message.
		if (err instanceof NoConnectionError) {
			toast(R.string.no_net_err);
		} else if (err instanceof NetworkError) {
			toast(R.string.network_err);
		} else if (err instanceof TimeoutError) {
			toast(R.string.timeout_err);
		} else if (err instanceof AuthFailureError) {
			toast(R.string.authfailure_err);
		} else if (err instanceof ServerError) {
		} else if (err instanceof ParseError) {
			toast(R.string.parse_err);
		}
		hideprogressDialog();
	}

	/**
	 * Creates a new dialog on every call and keeps it in progressDialog, which is the one
	 * hideprogressDialog dismisses.
	 */
	public void showprogressDialog() {
		progressDialog = new LoadingDialog(this);
		progressDialog.show();
	}

	/**
	 * Does nothing when no dialog was ever created or it is already closed.
	 */
	public void hideprogressDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * Created on the first post call and reused after that; it stays null if the activity never
	 * posts, which is why onStop and onDestroy check it.
	 */
	private RequestQueue reqQueue;

	/**
	 * Matching every request means reqQueue.cancelAll(this) in onStop cancels everything in the
	 * queue; BaseFragment delegates its own filter here.
	 */
	@Override
	public boolean apply(Request<?> paramRequest) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b = true;
		switch (item.getItemId()) 
        {
		// The up button first pops a fragment back stack entry, so fragments added with
		// addToBackStack close one at a time, and it finishes the activity only when the stack is
		// empty.
		case android.R.id.home:
			 if(getSupportFragmentManager().getBackStackEntryCount()>0) 
				 getSupportFragmentManager().popBackStack();
			 else 
			     finish();
		   
			break;
		default:
			b = super.onOptionsItemSelected(item);
		}
		return b;
	}
	protected abstract int getLayoutResId();

	protected void init() {

	}

	protected void init(Bundle savedInstanceState) {

	}
	/**
	 * Order matters: the layout must be set before ButterKnife binds its views, and sp is assigned
	 * before init(Bundle) and then init() run, so both hooks can read preferences and bound views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId());
		unbinder = ButterKnife.bind(this);
		sp=PreferenceManager.getDefaultSharedPreferences(this);
		
		NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true)
		.start(this);
		init(savedInstanceState);
		init();
		
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
     @Override
    protected void onPause()
    {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
	@Override
	protected void onStop() {
		// Passing this selects the RequestFilter overload, and because apply returns true for
		// every request, all pending requests are dropped when the screen stops, so their
		// listeners are not called afterwards.
		if (reqQueue != null) {
			reqQueue.cancelAll(this);
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Releases the view bindings made in onCreate, then stops the queue's dispatcher threads.
		unbinder.unbind();
		if (reqQueue != null)
			reqQueue.stop();
		super.onDestroy();
	}

	/**
	 * Unlike BaseFragment.add, this sets no animations and adds no back stack entry, so the up
	 * button finishes the activity instead of removing the fragment.
	 */
	protected void add(int containerId, Fragment f, Bundle data) {
		if (data != null) {
			f.setArguments(data);
		}
		getSupportFragmentManager().beginTransaction().add(containerId, f).commit();
	}

	protected void add(int containerId, Fragment f) {
		add(containerId, f, null);
	}

	/**
	 * Uses this activity as the error listener, so errors get the toast handling in
	 * onErrorResponse.
	 */
	protected void post(IMethod method, Map<String, Object> reqParams, Response.Listener<ResponseBean> listener,
			boolean autoErrHandle) {
		post(method, reqParams, listener, this, autoErrHandle);
	}

	/**
	 * Writes the shared parameters into reqParams in place, so the caller's map is changed, then
	 * hands everything to HttpHelper.post; a null map is passed on with no parameters added.
	 */
	protected void post(IMethod method, Map<String, Object> reqParams, Response.Listener<ResponseBean> listener,
			Response.ErrorListener eListener, boolean autoErrHandle) {
		if (reqQueue == null) {
			reqQueue = Volley.newRequestQueue(this);
		}
		if (reqParams != null) {
			// A session that the caller already supplied wins; otherwise the stored session is
			// added when it is non-empty.
			if (!reqParams.containsKey("session")) {
				String session = sp.getString("session", null);
				if (!TextUtils.isEmpty(session))
					reqParams.put("session", session);
			}
			// The preference key user_id is sent under the name userID, and platform and source
			// overwrite any value the caller put there.
			String userId = sp.getString("user_id", null);
			if (!TextUtils.isEmpty(userId))
				reqParams.put("userID", userId);
			reqParams.put("platform", "android");
			// source is the UMENG_CHANNEL entry of the manifest metadata; if the package cannot be
			// found, the error is only printed and the request goes out without a source.
			try {
				String source = this.getPackageManager()
						.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA).metaData
						.getString("UMENG_CHANNEL");
				reqParams.put("source", source);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

		}
		HttpHelper.post(reqQueue, method, listener, eListener, reqParams, autoErrHandle);
	}

	/**
	 * Shortcut with autoErrHandle set to true and this activity as the error listener.
	 */
	public void post(IMethod method, Map<String, Object> reqParams, Response.Listener<ResponseBean> listener) {
		post(method, reqParams, listener, true);
	}

	/**
	 * A requestCode above zero starts the activity for a result, while the default -1 from the
	 * shorter overloads starts it plainly. Classes that are neither an Activity nor a Service are
	 * ignored.
	 */
	protected void start(Class<? extends ContextWrapper> cls, Bundle data, int requestCode) {
		Intent intent = new Intent(this, cls);
		if (data != null) {
			intent.putExtras(data);
		}
		if (Activity.class.isAssignableFrom(cls)) {
			if (requestCode > 0)
				startActivityForResult(intent, requestCode);
			else
				startActivity(intent);
		} else if (Service.class.isAssignableFrom(cls)) {
			startService(intent);
		}
	}

	protected void start(Class<? extends ContextWrapper> cls, Bundle data) {
		start(cls, data, -1);
	}

	protected void start(Class<? extends ContextWrapper> cls, int requestCode) {
		start(cls, null, requestCode);
	}

	protected void start(Class<? extends ContextWrapper> cls) {
		start(cls, null);
	}

	protected View inflate(int resource) {
		return View.inflate(this, resource, null);
	}

	protected void toast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	protected void toast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns true when the method has no interval or no stored time. Otherwise it compares the
	 * value stored under method.toString(), read as epoch seconds, with now. Example: stored 1000,
	 * now 1500 s, interval 600 gives 500 > 600, false, so not expired; at 1601 s it is expired.
	 */
	protected boolean isExpired(IMethod method, Map<IMethod, Integer> intervals) {
		if (!intervals.containsKey(method)) {
			return true;
		} else {
			int lastUpdated = sp.getInt(method.toString(), -1);
			if (lastUpdated == -1 || System.currentTimeMillis() / 1000 - lastUpdated > intervals.get(method)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds a hidden, centred ProgressBar on top of the given activity's content frame and returns
	 * it; callers set it to VISIBLE themselves. A null drawable keeps the default spinner.
	 */
	protected ProgressBar createProgressBar(Activity activity, Drawable customIndeterminateDrawable) {
		FrameLayout rootContainer = (FrameLayout) activity.findViewById(android.R.id.content);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		ProgressBar progressBar = new ProgressBar(activity);
		progressBar.setVisibility(View.GONE);
		progressBar.setLayoutParams(lp);
		if (customIndeterminateDrawable != null) {
			progressBar.setIndeterminateDrawable(customIndeterminateDrawable);
		}
		rootContainer.addView(progressBar);

		return progressBar;
	}

}
