/*
 * Feeds an expandable list of search results grouped by category: each SearchResultBean is one
 * group row showing an icon, a title and a result count, and its data list supplies that group's
 * child rows. refreshData and clearData rebuild an adapter-owned list and call
 * notifyDataSetChanged, so the list view asks again for counts and views. A group's type picks its
 * icon and color from two parallel arrays, and types 4 and 5 report no children. Child rows switch
 * between a group-buy layout and a spot/hotel layout by type, and getTitlte colors the keyword
 * characters in each title.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.SearchResultBean;
import com.torverex.zhoubianyou.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseExpandableListAdapter{
	private Context mContext;
	private List<SearchResultBean> searchResultBeans;
	
	/**
	 * Both arrays are indexed by type - 1, so entry k belongs to type k + 1; for example, type 3
	 * gets ic_search_resulttuan in color searchresult_tuan, and getType() must be from 1 to 5 for
	 * getGroupView to bind.
	 */
	private int[] iconFonts = {R.string.ic_search_resultspot,R.string.ic_search_resulthotel,R.string.ic_search_resulttuan,
			R.string.ic_search_resultinn,R.string.ic_search_resultactivity};
	private int[] iconColors = {R.color.searchresult_spot,R.color.searchresult_hotel,R.color.searchresult_tuan,
			R.color.searchresult_inn,R.color.searchresult_activity};
	
	class GroupViewHolder{
		TextView iconText;
		TextView titleText;
		TextView numText;
		View groupLine;
		public GroupViewHolder(View itemView){
			iconText = (TextView) itemView.findViewById(R.id.searchresult_group_icon);
			titleText = (TextView) itemView.findViewById(R.id.searchresult_group_title);
			numText = (TextView) itemView.findViewById(R.id.searchresult_group_resultnum);
			groupLine = itemView.findViewById(R.id.searchresult_group_line);
		}
	}
	
	class ChildViewHolder{
		LinearLayout soptHotelLayout;
		TextView spotHotelTitle;
		TextView spotHotelTag;
		LinearLayout tuanLayout;
		TextView tuanTitle;
		TextView tuanTag;
		TextView priceText;
		View childLine;
		public ChildViewHolder(View itemView){
			soptHotelLayout  = (LinearLayout) itemView.findViewById(R.id.searchresult_child_sopthotellayout);
			spotHotelTitle = (TextView) itemView.findViewById(R.id.searchresult_child_sopthoteltitle);
			spotHotelTag = (TextView) itemView.findViewById(R.id.searchresult_child_sopthoteltag);
			tuanLayout = (LinearLayout) itemView.findViewById(R.id.searchresult_child_tuanlayout);
			tuanTitle = (TextView) itemView.findViewById(R.id.searchresult_child_tuantitle);
			tuanTag = (TextView) itemView.findViewById(R.id.searchresult_child_tuantag);
			priceText = (TextView) itemView.findViewById(R.id.searchresult_child_price);
			childLine = itemView.findViewById(R.id.searchresult_child_line);
		}
	}
	
	public SearchResultAdapter(Context context,List<SearchResultBean> searchResultBeans){
		this.mContext = context;
		refreshData(searchResultBeans);
	}
	
	/**
	 * Elements are copied into the adapter's own list, so the caller's list can change later
	 * without affecting the rows until the next refresh; passing null leaves the adapter empty.
	 */
	public void refreshData(List<SearchResultBean> searchResultBeans){
		if(this.searchResultBeans == null){
			this.searchResultBeans = new ArrayList<>();
		}
		this.searchResultBeans.clear();
		if(searchResultBeans != null){
			this.searchResultBeans.addAll(searchResultBeans);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Same as refreshData(null): the list is created if missing, then emptied, so getGroupCount
	 * never meets a null list.
	 */
	public void clearData(){
		if(this.searchResultBeans == null){
			this.searchResultBeans = new ArrayList<>();
		}
		this.searchResultBeans.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getGroupCount() {
		return searchResultBeans.size();
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		// A group counts zero children when its bean or data list is null or its type is 4 or 5,
		// so those groups show only their header even when the data list has entries.
		return (searchResultBeans.get(groupPosition)==null||searchResultBeans.get(groupPosition).getDataList()==null
				||searchResultBeans.get(groupPosition).getType()==4||searchResultBeans.get(groupPosition).getType()==5)?0:searchResultBeans.get(groupPosition).getDataList().size();
	}
	
	@Override
	public SearchResultBean getGroup(int groupPosition) {
		return searchResultBeans.get(groupPosition);
	}
	
	@Override
	public SearchResultBean.SearchResultList getChild(int groupPosition, int childPosition) {
		// Unlike getChildrenCount this has no type check; it is only reached for positions that
		// getChildrenCount allowed.
		return searchResultBeans.get(groupPosition)==null||searchResultBeans.get(groupPosition).getDataList()==null
				?null:searchResultBeans.get(groupPosition).getDataList().get(childPosition);
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 1;
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder;
		// A recycled row already carries its GroupViewHolder as its tag, so the findViewById
		// lookups run only once per inflated view.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_searchresult_group, parent, false);
			groupViewHolder = new GroupViewHolder(convertView);
			convertView.setTag(groupViewHolder);
		}else{
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}
		
		SearchResultBean searchResultBean = getGroup(groupPosition);
		if(searchResultBean != null){
			groupViewHolder.iconText.setText(iconFonts[searchResultBean.getType() - 1]);
			groupViewHolder.iconText.setTextColor(ContextCompat.getColor(mContext, iconColors[searchResultBean.getType()-1]));
			groupViewHolder.titleText.setText(searchResultBean.getTitle());
			groupViewHolder.numText.setText(mContext.getString(R.string.search_resultnum, searchResultBean.getTotalNum()));
			// The divider is hidden only under the last group when it has no children; if that
			// group has children, the last child's line is hidden instead (see getChildView).
			if(groupPosition == getGroupCount() - 1 && getChildrenCount(groupPosition) == 0){
				groupViewHolder.groupLine.setVisibility(View.GONE);
			}else{
				groupViewHolder.groupLine.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childViewHolder;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_searchresult_child, parent, false);
			childViewHolder = new ChildViewHolder(convertView);
			convertView.setTag(childViewHolder);
		}else{
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}
		SearchResultBean.SearchResultList resultList = getChild(groupPosition, childPosition);
		if(resultList != null){
			// Type 3 rows use the group-buy layout with a product-name tag; every other type uses
			// the spot/hotel layout and sets only its title. Both branches set both layouts'
			// visibility, because a recycled view may come from the other kind.
			if(getGroup(groupPosition).getType() == 3){
				childViewHolder.soptHotelLayout.setVisibility(View.GONE);
				childViewHolder.tuanLayout.setVisibility(View.VISIBLE);
				childViewHolder.tuanTitle.setText(getTitlte(getGroup(groupPosition).getKeyword(), resultList.getName()));
				childViewHolder.tuanTag.setText(resultList.getProductName());
			}else{
				childViewHolder.soptHotelLayout.setVisibility(View.VISIBLE);
				childViewHolder.tuanLayout.setVisibility(View.GONE);
				childViewHolder.spotHotelTitle.setText(getTitlte(getGroup(groupPosition).getKeyword(),resultList.getName()));
			}
			
			// INVISIBLE rather than GONE keeps the price's space in the row, so rows without a
			// price keep the same layout.
			if(resultList.getPrice() <= 0){
				childViewHolder.priceText.setVisibility(View.INVISIBLE);
			}else{
				childViewHolder.priceText.setVisibility(View.VISIBLE);
				childViewHolder.priceText.setText(getPrice(resultList.getPrice()));
			}
			
			// Only the last child of the last group loses its divider, matching the group rule so
			// the list ends without a trailing line.
			if(groupPosition == getGroupCount() - 1 && isLastChild){
				childViewHolder.childLine.setVisibility(View.GONE);
			}else{
				childViewHolder.childLine.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	private String getPrice(int price){
		// The price comes in hundredths; for example, 12850 becomes 128.5f before
		// StringUtil.getDecimalString formats it into discover_price_start.
		float startPrice = price / 100f;
		String st = StringUtil.getDecimalString(startPrice);
		return mContext.getString(R.string.discover_price_start,st);
	}
	
	// Highlights every occurrence of each keyword character in the title
	private CharSequence getTitlte(String keyword,String title){
		CharSequence finalText;
		if(TextUtils.isEmpty(keyword) || TextUtils.isEmpty(title)){
			// An empty title gives ""; a non-empty title with an empty keyword comes back without
			// styling.
			finalText = TextUtils.isEmpty(title)?"":title;
		}else{
			SpannableStringBuilder builder = new SpannableStringBuilder(title);
			for(int i=0;i<keyword.length();i++){
				// The search restarts at 0 for each keyword character and steps past each match;
				// for example, keyword "ab" in title "abca" colors positions 0 and 3 for 'a' and 1
				// for 'b'. A character repeated in the keyword adds a second span on the same
				// positions.
				int index = 0;
				index = title.indexOf(keyword.charAt(i),index);
				while(index != -1){
					builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_main_color)), index, index+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					index++;
					index = title.indexOf(keyword.charAt(i), index);
				}
			}
			finalText = builder;
		}
		return finalText;
	}
	
}
