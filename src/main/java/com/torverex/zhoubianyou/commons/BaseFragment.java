/*
 * Gives screen fragments a shared base: it inflates the subclass layout, binds views with
 * ButterKnife, registers with the EventBus, and passes dialogs, toasts, HTTP posts and error
 * display on to the hosting BaseActivity. The lifecycle runs in a fixed order: onCreateView
 * registers, inflates and binds; onActivityCreated copies the activity's preferences, hides the
 * no-network and no-data panels, then calls both init hooks; onDestroyView unbinds; onDestroy
 * unregisters and dismisses the loading dialog. Request failures reach onErrorResponse or
 * onNetWorkErrorResponse, which either toast through the activity or reveal the no-network panel,
 * whose reload button checks connectivity again. startColumnDetail routes a tapped
 * ConditonSearchResult by its type: it fetches product details first, opens a web page, looks up a
 * search rule, or maps a key to a native page.
 */
package com.torverex.zhoubianyou.commons;

import android.app.Activity;
import android.app.Service;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.AnimRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.IMethod;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.NavigationActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.CityParameter;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.HotelProductDetailBean;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.entity.SearchRuleInfo;
import com.torverex.zhoubianyou.entity.SpotProductDetailBean;
import com.torverex.zhoubianyou.entity.UserInfoBean;
import com.torverex.zhoubianyou.http.exception.NoConnectionException;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.appDistributor;
import com.torverex.zhoubianyou.url.search;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.NetworkUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.LoadingDialog;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public abstract class BaseFragment extends Fragment implements HttpResponse.ErrorListener {

	/**
	 * Set from App.getInstance() in onCreateView; setStatusBarBackground, startColumnDetail and
	 * startSetDistributorOrder read it.
	 */
	public App app;

	/**
	 * Copied from the host activity in onActivityCreated, so it is null before then; isLogined,
	 * isExpired and the type 5 URL path depend on it.
	 */
	protected SharedPreferences sp;

	/**
	 * Created lazily on the first show and reused afterwards.
	 */
	protected LoadingDialog progressDialog;

	protected View fragmentView;

	private Unbinder unbinder;

	@Nullable
	@BindView(R.id.no_network_layout)
	protected View noNetWorkLayout;

	@Nullable
	@BindView(R.id.no_network_reload)
	protected TextView reloadBtn;

	@Nullable
	@BindView(R.id.no_data_layout)
	protected View noDataLayout;

	@Nullable
	@BindView(R.id.not_data_icontext)
	protected IconTextView noDataIconText;

	@Nullable
	@BindView(R.id.no_data_text)
	protected TextView noDataText;

	@Override
	public void onErrorResponse(Exception err) {
		// Skipped once the activity is gone or finishing, so no toast or dismissal is attempted on
		// a closing window.
		if (getActivity() != null && !getActivity().isFinishing()) {
			((BaseActivity)getActivity()).errorResponse(err);
			hideProgressDialog();
		}
	}

	public void onNetWorkErrorResponse(Exception error) {
		if (getActivity() != null && !getActivity().isFinishing()) {
			hideProgressDialog();
			// isToastNetworkError defaults to true, so every error is toasted unless a subclass
			// overrides it; with false, NoConnectionException, ConnectException and
			// TimeoutException reveal the no-network panel and any other error is still toasted.
			// Example: reload tapped offline with the override returning false gives
			// NoConnectionException, then onNetworkError, then showNoNetworkView.
			if (isToastNetworkError()) {
				((BaseActivity)getActivity()).errorResponse(error);
			} else if (error instanceof NoConnectionException
					|| error instanceof ConnectException || error instanceof TimeoutException) {
				onNetworkError();
			} else {
				((BaseActivity)getActivity()).errorResponse(error);
			}
		}
	}

	public CharSequence getErrorMsg(Exception error) {
		return ((BaseActivity)getActivity()).getErrorMsg(error);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		app = App.getInstance();
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		fragmentView = inflater.inflate(getLayoutResId(), container, false);
		unbinder = ButterKnife.bind(this, fragmentView);
		return fragmentView;
	}

	public void showProgressDialog(){
		// The dialog is built with whatever activity is attached at the first call; the finishing
		// check keeps it from showing on a window that is closing.
		if(progressDialog == null){
			progressDialog = new LoadingDialog(getActivity());
		}
		if (!getActivity().isFinishing()) {
			  progressDialog.show();
		}
	}

	public void showProgressDialog(String msg) {
		if(progressDialog == null){
			progressDialog = new LoadingDialog(getActivity());
		}
		if (!getActivity().isFinishing()) {
			progressDialog.show(msg);
		}
	}

	public void hideProgressDialog(){
		// Called from both error paths and from onDestroy; dismissal is handed to ContextUtil
		// together with the activity.
		ContextUtil.safeDismissDialog(progressDialog, getActivity());
	}

	public boolean progressIsShow() {
		// True only while the activity is not finishing and a dialog has been created and is
		// showing.
		return !getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing();
	}

	public void showLoadingLayout() {
		// The loading layout belongs to the activity; when the host is not a BaseActivity these
		// three helpers do nothing or return false.
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity)getActivity()).showLoadingLayout();
		}
	}

	public void hideLoadingLayout() {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity)getActivity()).hideLoadingLayout();
		}
	}

	public boolean layoutIsLoading() {
		if (!(getActivity() instanceof BaseActivity)) {
			return false;
		}
		return ((BaseActivity) getActivity()).layoutIsLoading();
	}

	protected void setStatusBarBackground(View actionbarTopView, boolean isSetBg){
		// On API 19 and above, the placeholder view is sized to app.statusHeight and made visible;
		// with a null view or an older API nothing changes, so the view keeps its layout-declared
		// visibility.
		if(actionbarTopView != null && Build.VERSION.SDK_INT >= 19) {
			ViewGroup.LayoutParams linearParams = actionbarTopView.getLayoutParams();
			linearParams.height = app.statusHeight;
			actionbarTopView.setLayoutParams(linearParams);
			actionbarTopView.setVisibility(View.VISIBLE);
			if (isSetBg) {
				actionbarTopView.setBackgroundResource(R.color.black);
			}
		}
	}

	/**
	 * Returns true only when the permission is already granted or the API is below 23. Otherwise
	 * it returns false and either calls onNotShowRequestPermission when a rationale should be
	 * shown or requests the permission, whose answer arrives in this fragment's
	 * onRequestPermissionsResult with the same requestCode.
	 */
	public boolean baseCheckPermission(@NonNull String permission, int requestCode) {
		boolean result = false;
		if(Build.VERSION.SDK_INT >= 23){
			if((ContextCompat.checkSelfPermission(getActivity(), permission)!= PackageManager.PERMISSION_GRANTED)){
				if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)){
					onNotShowRequestPermission(requestCode);
				}else{
					requestPermissions(new String[]{permission},requestCode);
				}
			}else{
				result = true;
			}
		}else {
			result = true;
		}
		return result;
	}

	public void onNotShowRequestPermission(int requestCode) {}
	/**
	 * Layout resource inflated in onCreateView; it may hold the optional no-network and no-data
	 * views bound above.
	 */
	protected abstract int getLayoutResId();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sp = ((BaseActivity)getActivity()).sp;
		// The panels are hidden before the init hooks run, so a subclass's init can show one of
		// them without it being reset; the no-argument init runs first.
		initNoNetworkView();
		initNoDataView();
		init();
		init(savedInstanceState);
	}

	protected void initNoNetworkView() {
		// Wired only when both the panel and its button exist. Passing null to setOnClickListener
		// still marks the panel clickable, so taps on it are consumed rather than reaching views
		// underneath.
		if (noNetWorkLayout != null && reloadBtn != null) {
			noNetWorkLayout.setVisibility(View.GONE);
			noNetWorkLayout.setOnClickListener(null);
			reloadBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The reload button checks connectivity again: when online the subclass hook
					// reloads, and when offline a new NoConnectionException goes through the
					// normal network-error path.
					if (NetworkUtil.isNetworkOnline(getActivity())) {
						onNoNetworkReloadData();
					} else {
						onNetWorkErrorResponse(new NoConnectionException());
					}
				}
			});
		}
	}

	protected void initNoDataView() {
		if (noDataLayout != null) {
			noDataLayout.setVisibility(View.GONE);
			noDataLayout.setOnClickListener(null);
		}
	}

	protected void showNoNetworkView() {
		// Requires the reload button too, matching initNoNetworkView, so a layout without the
		// button never shows this panel.
		if (noNetWorkLayout != null && reloadBtn != null) {
			noNetWorkLayout.setVisibility(View.VISIBLE);
		}
	}

	protected void hideNoNetworkView() {
		if (noNetWorkLayout != null) {
			noNetWorkLayout.setVisibility(View.GONE);
		}
	}

	protected void onNoNetworkReloadData() {
		// The default only hides the panels; subclasses that override it to fetch data again
		// should also hide them or call super.
		hideSpecialLayout();
	}

	protected void showNoDataView() {
		if (noDataLayout != null) {
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	protected void hideNoDataView() {
		if (noDataLayout != null) {
			noDataLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * These setters silently do nothing when the layout has no matching view.
	 */
	protected void setNoDataIconText(@StringRes int resId) {
		if (noDataIconText != null) {
			noDataIconText.setText(resId);
		}
	}

	protected void setNoDataIconText(CharSequence charSequence) {
		if (noDataIconText != null) {
			noDataIconText.setText(charSequence);
		}
	}

	protected void setNoDataText(@StringRes int resId) {
		if (noDataText != null) {
			noDataText.setText(resId);
		}
	}

	protected void setNoDataText(CharSequence charSequence) {
		if (noDataText != null) {
			noDataText.setText(charSequence);
		}
	}

	protected void hideSpecialLayout() {
		hideNoNetworkView();
		hideNoDataView();
	}

	protected boolean isToastNetworkError() {
		// Returning true sends every network error to a toast; override with false to use the
		// no-network panel for connection failures.
		return true;
	}

	protected void onNetworkError() {
		showNoNetworkView();
	}

	protected void init(){}

	protected void init(Bundle savedInstanceState){}

	public boolean isLogined() {
		// Logged in means a non-empty "user_id" preference; sp must already be set, so this only
		// works after onActivityCreated.
		return !TextUtils.isEmpty(sp.getString("user_id", null));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbinding, the bound views are released, so nothing should use them until
		// onCreateView binds again.
		unbinder.unbind();
	}

	@Override
	public void onDestroy() {
		// Matches the register call in onCreateView; the dialog is dismissed before
		// super.onDestroy while the activity reference is still available.
		EventBus.getDefault().unregister(this);
		hideProgressDialog();
		super.onDestroy();
	}

	/**
	 * 只关注登录成功的类继承该方法并添加tag为login_enent的消息订阅者，即可接收登录成功的回调消息
	 * @param resposeBody 登录成功的返回结果
	 */
	@Subscriber(tag = "login_enent")
	protected void onUserLogin(MyResposeBody resposeBody) {
		// The defaults only log; the EventBus reaches these methods through the register call in
		// onCreateView.
		LogUtil.d("onUserLogin", "" + resposeBody);
	}

	/**
	 * 只关注退出登录的类继承该方法并添加tag为logout_enent的消息订阅者，即可接收退出登录的回调消息
	 * @param isLogout 无意义枚举，true
	 */
	@Subscriber(tag = "logout_enent")
	protected void onUserLogout(boolean isLogout) {
		LogUtil.d("onUserLogout", "" + isLogout);
	}

	/**
	 * 只关注获取登录信息的类继承该方法并添加tag为get_login_userinfo的消息订阅者，即可接收获取登录用户信息的回调消息
	 * @param userInfoBean 用户信息
	 */
	@Subscriber(tag = "get_login_userinfo")
	protected void onGetUserInfo(UserInfoBean userInfoBean) {
		LogUtil.d("onGetUserInfo", "" + userInfoBean);
	}

	/**
	 * 只关注编辑个人信息的类继承该方法并添加tag为edit_userinfo的消息订阅者，即可接收编辑个人信息的回调消息
	 * @param userInfoBean 更新后的用户信息
	 */
	@Subscriber(tag = "edit_userinfo")
	protected void onUpdateUserInfo(UserInfoBean userInfoBean) {
		LogUtil.d("onUpdateUserInfo", "" + userInfoBean);
	}

	/**
	 * 用户 Session失效时，发出一个消息，关注该消息的类继承该方法并添加tag为user_sessionerror的消息订阅者，即可
	 * 在处理返回结果的地方进行相应处理
	 * @param error
	 */
	@Subscriber(tag = "user_sessionerror")
	protected void userSessionError(boolean error) {
		LogUtil.d("userSessionError", "" + error);
	}

	/**
	 * 用户 Session重新获取成功，发出一个消息，关注该消息的类继承该方法并添加tag为reget_usersession的消息
	 * 订阅者，即可在处理返回结果的地方进行相应处理
	 */
	@Subscriber(tag = "reget_usersession")
	protected void reGetUserSession(boolean isSuccess) {
		LogUtil.d("reGetUserSession", "" + isSuccess);
	}

	protected void add(int containerId, Fragment f, Bundle data, @AnimRes int enter, @AnimRes int popExit) {
		// Arguments are replaced only when data is supplied, so existing arguments on f are kept
		// when data is null.
		if (data != null) {
			f.setArguments(data);
		}
		// Uses the activity's fragment manager, so containerId must lie in the activity layout.
		// The enter animation plays on add and popExit on Back; the other two slots are 0, and the
		// unnamed back-stack entry lets Back remove the fragment.
		getActivity().getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(enter, 0, 0, popExit)
				.add(containerId, f)
				.addToBackStack(null)
				.commit();
	}

	protected void add(int containerId, Fragment f, Bundle data) {
		add(containerId, f, data,
				R.anim.default_fragment_enter,
				R.anim.default_fragment_exit);
	}

	protected void add(int containerId, Fragment f) {
		add(containerId, f, null);
	}

	public void post(IMethod method, Map<String, Object> reqParams , HttpResponse.Listener listener){
		// Failures default to this fragment's onErrorResponse.
		post(method, reqParams, listener, this);
	}

	public void post(IMethod method, Map<String, Object> reqParams , HttpResponse.Listener listener, HttpResponse.ErrorListener eListener){
		((BaseActivity)getActivity()).post(method, reqParams,listener,eListener);
	}

	protected void start(Class<? extends ContextWrapper> cls, Bundle data, int requestCode) {
		Intent intent = new Intent(getActivity(), cls);
		if (data != null) {
			intent.putExtras(data);
		}
		// Activity classes start for a result only when requestCode is positive, otherwise
		// plainly; Service classes start through the activity; any other ContextWrapper is
		// ignored. Example: start(cls) passes null data and -1, so an activity opens with
		// startActivity.
		if (Activity.class.isAssignableFrom(cls)) {
			if (requestCode > 0) {
				startActivityForResult(intent, requestCode);
			} else {
				startActivity(intent);
			}
		} else
		if (Service.class.isAssignableFrom(cls)) {
			getActivity().startService(intent);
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

	protected void startSpotDetailActivity(int spotId, String spotName, DataCountParams countParams) {
		// The three detail launchers do nothing when the host is not a BaseActivity.
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity)getActivity()).startSpotDetailActivity(spotId, spotName, countParams);
		}
	}

	protected void startHotelDetailActivity(int hotelId, String hotelName, DataCountParams countParams) {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity)getActivity()).startHotelDetailActivity(hotelId, hotelName, countParams);
		}
	}

	protected void startActivityDetailActivity(int activityId, String activityName, DataCountParams countParams) {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity)getActivity()).startActivityDetailActivity(activityId, activityName, countParams);
		}
	}

	protected boolean isExpired(String keyName, int intervalUpdateTime) {
		// A missing key reads as -1 and counts as expired; otherwise the stored value is compared
		// with elapsedRealtime in milliseconds. Example: stored 10000, now 70000, interval 30000
		// gives a difference of 60000, which is greater, so the data is expired.
		return sp.getInt(keyName, -1) == -1 || Math.abs(SystemClock.elapsedRealtime() - sp.getInt(keyName, -1)) > intervalUpdateTime;
	}

	protected View inflate(int resource) {
		return ((BaseActivity)getActivity()).inflate(resource);
	}

	protected void toast(CharSequence msg) {
		((BaseActivity)getActivity()).toast(msg);
	}

	protected void toast(int resId) {
		((BaseActivity)getActivity()).toast(resId);
	}

	protected void printException(Exception ex) {
		((BaseActivity)getActivity()).printException(ex);
	}

	/**
	 * Empty hooks for subclasses to override.
	 */
	public void mobclickPageStart() {}
	public void mobclickPageEnd() {}

	/**
	 * Keeps, in order, only items whose type is 1 to 7, 11 or 12, the types that startColumnDetail
	 * handles. Example: types 3, 8, 11 give 3, 11. A null list gives a new empty list.
	 */
	protected List<ConditonSearchResult> filterColumnDataSources(List<ConditonSearchResult> datas) {
		List<ConditonSearchResult> tempDatas = new ArrayList<>();
		if (datas != null) {
			for (ConditonSearchResult data : datas) {
				switch (data.getType()) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 11:
					case 12:
						tempDatas.add(data);
						break;
				}
			}
		}
		return tempDatas;
	}

	protected List<ConditonSearchResult> filterDataSources(List<ConditonSearchResult> datas, int... targetTypes) {
		List<ConditonSearchResult> tempDatas = new ArrayList<>();
		if (datas != null) {
			// With target types, an item is kept when it matches any of them, and the break stops
			// duplicate types from adding it twice. With no types, the caller's own list is
			// returned, not a copy, so changes to the result change that list.
			if (targetTypes != null && targetTypes.length != 0) {
				for (ConditonSearchResult data : datas) {
					for (int type : targetTypes) {
						if (data.getType() == type) {
							tempDatas.add(data);
							break;
						}
					}
				}
			} else {
				tempDatas = datas;
			}
		}
		return tempDatas;
	}

	/**
	 * Returns whether navigation was handled. Types 1, 2 and 12 return true at once although their
	 * page opens only after the detail request answers. Type 7 stays false while its lookup runs,
	 * and types not listed return false.
	 */
	protected boolean startColumnDetail(final ConditonSearchResult result, final CityParameter cityParameter, final DataCountParams countParams) {
		boolean isStarted = false;
		if (result == null) {
			isStarted = false;
		} else {
			switch (result.getType()) {
				case 1:
					// Product kind 1 is fetched first. When both the response head code and the
					// parsed body code are 0, the ticket product page opens with the parsed bean;
					// any other code falls back to the plain spot detail page. A transport error
					// only toasts and opens nothing.
					showProgressDialog();
					((BaseActivity) getActivity()).getProductDetail(1, result.getProductID(), new HttpResponse.Listener() {
						@Override
						public void onResponse(ResponseBean response) {
							hideProgressDialog();
							if (response.getHead().getCode() == 0) {
								SpotProductDetailBean detailBean = JSON.parseObject(response.getBody(), SpotProductDetailBean.class);
								if (detailBean.getCode() == 0) {
									AppPageDispatch.startTicketProductDetail(getActivity(), result.getProductID(), detailBean, result.isShowTimer());
									return;
								}
							}
							startSpotDetailActivity(result.getId(), result.getName(), countParams);
						}
					}, new HttpResponse.ErrorListener() {
						@Override
						public void onErrorResponse(Exception error) {
							hideProgressDialog();
							toast("获取信息失败，请稍后重试");
						}
					});
					isStarted = true;
					break;
				case 2:
				case 12:
					// Types 2 and 12 share the hotel path: the same rule applies with product kind
					// 2, falling back to the hotel detail page.
					showProgressDialog();
					((BaseActivity) getActivity()).getProductDetail(2, result.getProductID(), new HttpResponse.Listener() {
						@Override
						public void onResponse(ResponseBean response) {
							hideProgressDialog();
							if (response.getHead().getCode() == 0) {
								HotelProductDetailBean detailBean = JSON.parseObject(response.getBody(), HotelProductDetailBean.class);
								if (detailBean.getCode() == 0) {
									AppPageDispatch.startHotelProductDetail(getActivity(), result.getProductID(), detailBean, result.isShowTimer());
									return;
								}
							}
							startHotelDetailActivity(result.getId(), result.getName(), countParams);
						}
					}, new HttpResponse.ErrorListener() {
						@Override
						public void onErrorResponse(Exception error) {
							hideProgressDialog();
							toast("获取信息失败，请稍后重试");
						}
					});
					isStarted = true;
					break;
				case 3:
					startActivityDetailActivity(result.getId(), result.getName(), countParams);
					isStarted = true;
					break;
				case 4:
				case 5:
				case 6:
					// Only type 5 sends its URL through UrlUtil.getStatsUrl with app and sp; types
					// 4 and 6 open the URL as given.
					if (result.getType() == 5) {
						AppPageDispatch.startWebViewPage(getActivity(), result.getName(), UrlUtil.getStatsUrl(app, sp, result.getUrl()));
					} else {
						AppPageDispatch.startWebViewPage(getActivity(), result.getName(), result.getUrl());
					}
					isStarted = true;
					break;
				case 7:
					// isStarted stays false; a page opens later from the lookup callback, if at
					// all.
					checkSearchRule(result.getId(), cityParameter, countParams);
					break;
				case 11:
					isStarted = startNativePage(result, cityParameter, countParams);
					break;
			}
		}
		return isStarted;
	}

	protected void checkSearchRule(final int Id, final CityParameter cityParameter, final DataCountParams countParams) {
		showProgressDialog();
		Map<String, Object> searchRuleParam = new HashMap<>();
		searchRuleParam.put("searchID", Id);
		// List types 0 to 3 each open a different page, and any other value opens nothing.
		// getDefaultTab() is passed minus one, so a default tab of 2 becomes 1. The dialog is
		// hidden after the response whatever the code, and on failure no message is shown.
		post(search.GetSearchRuleInfoByID, searchRuleParam, new HttpResponse.Listener() {
			@Override
			public void onResponse(ResponseBean response) {
				if (response.getHead().getCode() == 0) {
					SearchRuleInfo ruleInfo = JSON.parseObject(response.getBody(), SearchRuleInfo.class);
					if (ruleInfo != null && ruleInfo.getCode() == 0) {
						switch (ruleInfo.getListType()) {
							case 0:
								AppPageDispatch.startOperateList(getActivity(), Id, ruleInfo, cityParameter, countParams);
								break;
							case 1:
								AppPageDispatch.startSearchRuleRecommendActivity(getActivity(), ruleInfo.getKeyWord(), Id, ruleInfo.getDefaultTab() - 1, cityParameter, countParams);
								break;
							case 2:
								AppPageDispatch.startLeaderboard(getActivity(), Id, ruleInfo, cityParameter, countParams);
								break;
							case 3:
								AppPageDispatch.startOperateListBigImg(getActivity(), Id, ruleInfo, cityParameter, countParams);
								break;
						}
					}
				}
				hideProgressDialog();
			}
		}, new HttpResponse.ErrorListener() {
			@Override
			public void onErrorResponse(Exception error) {
				hideProgressDialog();
			}
		});
	}

	protected boolean startNativePage(ConditonSearchResult result, CityParameter cityParameter, DataCountParams countParams) {
		boolean isStarted = false;
		Bundle bundle = new Bundle();
		if (countParams != null) {
			bundle.putParcelable("data_count_params", countParams);
		}
		// Switching on a String requires a non-null URL, since a null one throws
		// NullPointerException. Keys not listed below return false. The recommend-list keys differ
		// only in the flag and the index they pass.
		switch (result.getUrl()) {
			case "zonelist": // 景点
				AppPageDispatch.startRecommendActivity(getActivity(), false, 0, cityParameter, countParams);
				isStarted = true;
				break;
			case "hotellist": //酒店
				AppPageDispatch.startRecommendActivity(getActivity(), false, 1, cityParameter, countParams);
				isStarted = true;
				break;
			case "actlist": // 活动
				AppPageDispatch.startRecommendActivity(getActivity(), false, 4, cityParameter, countParams);
				isStarted = true;
				break;
			case "tavernlist": //小酒馆
				AppPageDispatch.startRecommendActivity(getActivity(), false, 3, cityParameter, countParams);
				isStarted = true;
				break;
			case "grouplist": //当地人
				AppPageDispatch.startRecommendActivity(getActivity(), false, 2, cityParameter, countParams);
				isStarted = true;
				break;
			case "navlist": // 导航
				start(NavigationActivity.class);
				isStarted = true;
				break;
			case "surroundlist":
				AppPageDispatch.startRecommendActivity(getActivity(), true, 4, cityParameter, countParams);
				isStarted = true;
				break;
			case "zonelistcity": // 城市景点
				AppPageDispatch.startSpotTicketForCity(getActivity(), 0, cityParameter);
				isStarted = true;
				break;
			case "zonelistaround": // 周边景点
				AppPageDispatch.startSpotTicketForCity(getActivity(), 1, cityParameter);
				isStarted = true;
				break;
			case "zonedetail": // 景点
				startSpotDetailActivity(result.getId(), result.getName(), countParams);
				isStarted = true;
				break;
			case "hoteldetail": //酒店
				startHotelDetailActivity(result.getId(), result.getName(), countParams);
				isStarted = true;
				break;
			case "actdetail": // 活动
				startActivityDetailActivity(result.getId(), result.getName(), countParams);
				isStarted = true;
				break;
		}
		return isStarted;
	}

	protected void startSetDistributorOrder(int orderID, HttpResponse.Listener listener) {
		// Failures default to this fragment's onErrorResponse.
		startSetDistributorOrder(orderID, listener, this);
	}

	protected void startSetDistributorOrder(int orderID, HttpResponse.Listener listener, HttpResponse.ErrorListener errorListener) {
		// When app.distributorCode is empty, no request is sent and neither listener is ever
		// called, so callers must not wait for a callback in that case.
		if (!TextUtils.isEmpty(app.distributorCode)) {
			Map<String, Object> params = new HashMap<>();
			params.put("code", app.distributorCode);
			params.put("orderID", orderID);
			post(appDistributor.SetDistributorOrder, params, listener, errorListener);
		}
	}
}
