/*
 * Shows two switchable lists, monthly events and local news, each in its own pull-to-refresh
 * container and each paged through its own reused parameter map holding "page", "cityID" and
 * optional user fields. Loads go through getEveryMonth or getNews, which complete the map and post
 * it with this fragment as listener, and onResponse routes each reply by its request method to the
 * matching list. Which list a refresh or load-more applies to is decided by whether the monthly
 * container is visible, which clickRecommon and clickAround switch. The saved "city_id_ismain"
 * flag decides whether the monthly tab is offered and loaded at all. City changes arrive as bus
 * events while the fragment is registered between init and onDestroy.
 */
package com.torverex.zhoubianyou.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.squareup.otto.Subscribe;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.BusProvider;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.NewsDetailActivity;
import com.torverex.zhoubianyou.adapter.EveryMonthAdapter;
import com.torverex.zhoubianyou.adapter.NewsListAdapter2;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.AllCityBean;
import com.torverex.zhoubianyou.entity.EveryMonthBean;
import com.torverex.zhoubianyou.entity.NewsBean;
import com.torverex.zhoubianyou.url.appChannel;
import com.torverex.zhoubianyou.util.AbsMainFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListFragment extends AbsMainFragment implements
		Response.Listener<ResponseBean>, SwipeRefreshLayout.OnRefreshListener,
		AutoLoadMoreListView.OnLoadMoreListener,
		android.view.View.OnClickListener {
	/**
	 * Besides holding the monthly list, its visibility is the flag onRefresh and onLoadMore read
	 * to pick the active list.
	 */
	@BindView(R.id.srl_every_month_list)
	SwipeRefreshLayout srl_every_month;

	@BindView(R.id.lv_every_month_list)
	AutoLoadMoreListView lv_every_month;

	@BindView(R.id.srl_news_list)
	SwipeRefreshLayout srl_news;
	@BindView(R.id.lv_news_list)
	AutoLoadMoreListView lv_news;

	/**
	 * Kept across requests, so "page" must be put before onLoadMore casts and increments it; init
	 * puts 1 into both maps first.
	 */
	private Map<String, Object> params_every_month = new HashMap<String, Object>();
	private Map<String, Object> params_news = new HashMap<String, Object>();
	/**
	 * Read only in init, so it must be set before init runs to affect the action bar.
	 */
	private boolean isShowActionBar = true;

	public void setIsshowActionBar(boolean isshow) {
		this.isShowActionBar = isshow;
	}

	/**
	 * Resets both lists to page 1 for the new city; the cityID written here is non-null, so
	 * checkRequesData keeps it instead of the saved "city_id".
	 */
	@Subscribe
	public void onCityChanged(AllCityBean city) {
		refreshActionTitle();
		srl_every_month.setRefreshing(true);
		srl_news.setRefreshing(true);
		params_every_month.put("page", 1);
		params_every_month.put("cityID", city.getFdColumnID());
		params_news.put("page", 1);
		params_news.put("cityID", city.getFdColumnID());
		// Only main cities load monthly events, matching refreshActionTitle, which shows the news
		// list alone otherwise.
		if (sp.getInt("city_id_ismain", 0) == 1) {
			getEveryMonth(params_every_month);
			getNews(params_news);
		} else {
			getNews(params_news);
		}
		lv_every_month.init();
		lv_news.init();
	}

	@Override
	public void onResponse(ResponseBean res) {
		// Both request kinds report here, so the method decides which list and bean type the body
		// belongs to.
		if (res.getMethod() == appChannel.GetNewsChannel_1_2) {
			List<NewsBean> newsBeans = JSON.parseArray(res.getBody(),
					NewsBean.class);
			// The page number comes from the response: a reply for page 3 appends rows, while page
			// 1 stops the spinner and replaces the whole adapter.
			if (res.getPage() > 1) {
				// 代表加载更多
				lv_news.loadMore(newsBeans);
			} else {
				// 否则为下拉刷新或者切换数据
				srl_news.setRefreshing(false);
				// 用服务器端返回的数据替换列表内容
				lv_news.setAdapter(new NewsListAdapter2(getActivity(), newsBeans));
			}
		} else if (res.getMethod() == appChannel.GetSideEvents) {
			EveryMonthBean everyMonthBean = JSON.parseObject(res.getBody(),
					EveryMonthBean.class);
			List<EveryMonthBean> everyMonthBeans = new ArrayList<EveryMonthBean>();
			// The server returns a single object, so the list gets one row, or none when its
			// activityList is empty.
			if (!everyMonthBean.getActivityList().isEmpty()) {
				everyMonthBeans.add(everyMonthBean);
			}
			if (res.getPage() > 1) {
				// 代表加载更多
				lv_every_month.loadMore(everyMonthBeans);
			} else {
				// 否则为下拉刷新或者切换数据
				srl_every_month.setRefreshing(false);
				// 用服务器端返回的数据替换列表内容
				lv_every_month.setAdapter(new EveryMonthAdapter(getActivity(),
						everyMonthBeans));
			}

		}

	}

	@Override
	public void onRefresh() {
		// Refreshing restarts the visible list at page 1 before requesting it again.
		if (srl_every_month.getVisibility() == View.VISIBLE) {
			lv_every_month.init();
			params_every_month.put("page", 1);
			getEveryMonth(params_every_month);
		} else {
			lv_news.init();
			params_news.put("page", 1);
			getNews(params_news);
		}

	}

	@Override
	public void onLoadMore() {
		if (srl_every_month.getVisibility() == View.VISIBLE) {
			// The stored page is advanced before the request, e.g. 2 becomes 3, and the reply's
			// page then routes to loadMore.
			params_every_month.put("page",
					(Integer) params_every_month.get("page") + 1);
			getEveryMonth(params_every_month);
		} else {
			params_news
					.put("page", (Integer) params_news.get("page") + 1);
			getNews(params_news);
		}

	}

	/**
	 * Falls back to the saved "city_id", or -1 if unsaved, only when no city has been set; user
	 * fields are added when "user_id" is non-empty and removed otherwise so a reused map never
	 * keeps an earlier login.
	 */
	private void checkRequesData(Map<String, Object> reqmap) {
		if (reqmap.get("cityID") == null) {
			reqmap.put("cityID", sp.getInt("city_id", -1));
		}

		// 判断用户登陆状态，已登录时传入userid
		if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
			reqmap.put("userType", 0);
			reqmap.put("value", sp.getString("user_id", null));
		} else {
			reqmap.remove("userType");
			reqmap.remove("value");
		}
	}

	/**
	 * Completes the fragment's monthly-events map and posts it, with the reply arriving in
	 * onResponse as GetSideEvents.
	 */
	private void getEveryMonth(Map<String, Object> reqParams) {
		checkRequesData(params_every_month);
		post(appChannel.GetSideEvents, params_every_month, this);

	}

	/**
	 * Same as getEveryMonth for the news map; the reply arrives as GetNewsChannel_1_2.
	 */
	private void getNews(Map<String, Object> reqParams) {
		checkRequesData(params_news);
		post(appChannel.GetNewsChannel_1_2, params_news, this);

	}

	/**
	 * Bound only to the news list; monthly rows have no click handling here.
	 */
	@OnItemClick(R.id.lv_news_list)
	void onItemClickAround(View v, int position) {
		onItemClick(v, position);
	}

	private void onItemClick(View v, int position) {
		// The row's bean is carried in the view tag tag_news, so a row without that tag opens
		// nothing and records nothing.
		NewsBean nb = (NewsBean) v.getTag(R.id.tag_news);
		if (nb != null) {
			Bundle data = new Bundle();
			data.putSerializable("NEWS", nb);
			start(NewsDetailActivity.class, data);

			// 记录点击
			DataCountFileUtil.writeCountData2SD(DataCountComposeUtil
					.getDetaileData(200, nb.getId(), position, 22, -1, -1));
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_news_list;
	}

	@Override
	protected void init() {
		super.init();
		// Registration here is paired with the unregister in onDestroy, so city events reach only
		// a live fragment.
		BusProvider.getInstance().register(this);
		refreshActionTitle();
		srl_every_month.setColorSchemeResources(R.color.green);
		srl_every_month.setOnRefreshListener(this);
		lv_every_month.setLoadMoreListener(this);
		srl_news.setColorSchemeResources(R.color.green);
		srl_news.setOnRefreshListener(this);
		lv_news.setLoadMoreListener(this);
		if (this.isShowActionBar) {
			linear_action_title.setVisibility(View.VISIBLE);
		} else {
			linear_action_title.setVisibility(View.GONE);
		}
		tv_actiontitle.setText("");
		tv_recommon.setOnClickListener(this);
		tv_arouns.setOnClickListener(this);
		// No cityID is put here, so the first requests use the saved "city_id" through
		// checkRequesData.
		params_every_month.put("page", 1);
		params_news.put("page", 1);
		if (sp.getInt("city_id_ismain", 0) == 1) {
			getEveryMonth(params_every_month);
			getNews(params_news);
		} else {
			getNews(params_news);
		}
	}

	/**
	 * Main-city users get the two-tab switch starting on monthly events; others get a single title
	 * with the news list.
	 */
	private void refreshActionTitle() {
		tv_singletitle.setText("身边小事");
		tv_recommon.setText("每月大事");
		tv_arouns.setText("身边小事");
		if (sp.getInt("city_id_ismain", 0) == 1) {
			linear_Switch.setVisibility(View.VISIBLE);
			rl_SingleTitle.setVisibility(View.GONE);
			clickRecommon();
		} else {
			linear_Switch.setVisibility(View.GONE);
			rl_SingleTitle.setVisibility(View.VISIBLE);
			clickAround();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_recommon:
			clickRecommon();
			break;
		case R.id.text_around:
			clickAround();
			break;
		default:
			break;
		}
	}

	/**
	 * Showing the monthly container also redirects onRefresh and onLoadMore to monthly events.
	 */
	private void clickRecommon() {
		srl_every_month.setVisibility(View.VISIBLE);
		lv_every_month.setVisibility(View.VISIBLE);
		lv_news.setVisibility(View.GONE);
		srl_news.setVisibility(View.GONE);
		tv_recommon.setTextColor(getResources().getColor(R.color.green));
		tv_arouns.setTextColor(Color.WHITE);
		linear_Switch.setBackgroundResource(R.drawable.bg_action_left);
	}

	private void clickAround() {
		srl_every_month.setVisibility(View.GONE);
		lv_every_month.setVisibility(View.GONE);
		srl_news.setVisibility(View.VISIBLE);
		lv_news.setVisibility(View.VISIBLE);
		tv_recommon.setTextColor(Color.WHITE);
		tv_arouns.setTextColor(getResources().getColor(R.color.green));
		linear_Switch.setBackgroundResource(R.drawable.bg_action_right);
	}

	@Override
	public void onDestroy() {
		// Unregistered before the superclass teardown so no bus event reaches a destroyed
		// fragment.
		BusProvider.getInstance().unregister(this);
		super.onDestroy();
	}
}
