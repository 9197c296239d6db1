/*
 * Base for fragments hosted by a BaseActivity. It inflates and binds the subclass's layout, takes
 * the host's shared preferences and then calls init once the activity exists. Requests, starts,
 * inflation, toasts and error handling are forwarded to the host, so they share its request queue,
 * added parameters and cancellation in onStop. Fragments added from here get animations and a back
 * stack entry, which lets the host's up button pop them.
 */
package com.torverex.commons;

import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torverex.zhoubianyou.IMethod;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.widget.LoadingDialog;

import java.util.Map;

public abstract class BaseFragment extends Fragment implements Response.ErrorListener, RequestQueue.RequestFilter {
	protected LoadingDialog progressDialog;

	/**
	 * Shows the host's error toast, which also closes the host's dialog, then closes this
	 * fragment's own dialog; with no host attached, only the fragment's dialog is closed.
	 */
	@Override
	public void onErrorResponse(VolleyError err) {
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity != null) {
			activity.onErrorResponse(err);
		}
		hideprogressDialog();
	}

	/**
	 * The host must be a BaseActivity; this method and every other method here that forwards to
	 * the host cast it.
	 */
	@Override
	public boolean apply(Request<?> paramRequest) {
		return ((BaseActivity) getActivity()).apply(paramRequest);
	}

	protected abstract int getLayoutResId();

	/**
	 * Root view inflated in onCreateView.
	 */
	protected View v;
	protected SharedPreferences sp;
	private Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		v = inflater.inflate(getLayoutResId(), container, false);
		unbinder = ButterKnife.bind(this, v);
		return v;
	}

	/**
	 * Creates a dialog only when none is showing, so repeated calls do not stack dialogs.
	 */
	public void showprogressDialog() {
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = new LoadingDialog(getActivity());
			progressDialog.show();
		}
	}

	public void hideprogressDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// sp stays null until this runs, so subclasses should read preferences in init or later,
		// not in onCreateView.
		sp = ((BaseActivity) getActivity()).sp;
		init();
	}

	@Override
	public void onDestroyView() {
		unbinder.unbind();
		super.onDestroyView();
	}

	protected void init() {
	}

	/**
	 * enter animates the new fragment in and popExit animates it out when the back stack pops it;
	 * the two zero slots mean no animation. addToBackStack lets the host's up button remove it.
	 */
	protected void add(int containerId, Fragment f, Bundle data, int enter,int popExit) {
		if (data != null) {
			f.setArguments(data);
		}
		getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(enter, 0, 0, popExit)
				.add(containerId, f).addToBackStack(null).commit();
	}
	protected void add(int containerId, Fragment f, Bundle data) {
		add(containerId, f, data, R.anim.default_fragment_enter,R.anim.default_fragment_exit);
	}

	protected void add(int containerId, Fragment f) {
		add(containerId, f, null);
	}

	protected void post(IMethod method, Map<String, Object> reqParams, Response.Listener<ResponseBean> listener) {
		post(method, reqParams, listener, true);
	}

	protected void post(IMethod method, Map<String, Object> reqParams, Response.Listener<ResponseBean> listener,
			boolean autoErrHandle) {
		post(method, reqParams, listener, this, autoErrHandle);
	}

	protected void post(IMethod method, Map<String, Object> reqParams, Response.Listener<ResponseBean> listener,
			Response.ErrorListener eListener, boolean autoErrHandle) {
		((BaseActivity) getActivity()).post(method, reqParams, listener, eListener, autoErrHandle);
	}

	protected void start(Class<? extends ContextWrapper> cls, Bundle data, int requestCode) {
		((BaseActivity) getActivity()).start(cls, data, requestCode);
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
		return ((BaseActivity) getActivity()).inflate(resource);
	}

	/**
	 * Drops the message when the fragment has no host.
	 */
	protected void toast(CharSequence msg) {
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity != null) {
			activity.toast(msg);
		}
	}

	protected void toast(int resId) {
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity != null) {
			activity.toast(resId);
		}
	}
}
