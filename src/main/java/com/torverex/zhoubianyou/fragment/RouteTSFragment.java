/*
 * Fragment that shows one day of a route as a "Day N" label above that day's description rendered
 * from HTML. Callers create it with newInstance and then call setDayList and setDay before the
 * view is created. onCreateView reads both fields once to fill the views, and later setter calls
 * do not refresh what is already shown.
 */
package com.torverex.zhoubianyou.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.entity.RouteDayList;

public class RouteTSFragment extends BaseFragment {

	private RouteDayList dayList;
	private int day;

	public static RouteTSFragment newInstance() {
		return new RouteTSFragment();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.item_route_daylist;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container,
				savedInstanceState);
		// Fills the labels from the root view that the base class returns, so the fields must
		// already be set at this point.
		init(rootView);
		return rootView;
	}

	private void init(View rootView) {
		TextView tvDay = (TextView) rootView.findViewById(R.id.tv_day);
		TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
		// With no day list set, both views keep their layout defaults; the day number is printed
		// as given, so a day of 3 shows "Day 3".
		if (dayList != null) {
			tvDay.setText("Day " + day);
			tvContent.setText(Html.fromHtml(dayList.getDescription()));
		}
	}

	public RouteDayList getDayList() {
		return dayList;
	}

	public void setDayList(RouteDayList dayList) {
		this.dayList = dayList;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}
}
