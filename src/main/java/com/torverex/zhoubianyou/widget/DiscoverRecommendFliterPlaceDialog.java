/*
 * Bottom-anchored dialog that lets the user pick one place filter from up to two lists: a city
 * list, and a destination list shown either as a list or as a grid. Callers pass lists to
 * addPlaceList and removePlaceList, which store them in placeHashMap and mark the views stale.
 * updateInfo then rebuilds the tabs, adapters and visibility, when called from those methods, from
 * onCreate once the views exist, or from show. One shared click listener moves the selection flag
 * inside the stored lists, reports the chosen item to FliterPlaceItemClickListener, resets the
 * other list to its first entry and dismisses the dialog.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliterPlace;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;

import java.util.ArrayList;

public class DiscoverRecommendFliterPlaceDialog extends Dialog {
	/**
	 * Must be an Activity, because the click listener casts it to Activity when dismissing.
	 */
	private Context context;
	/**
	 * 2 when both lists are present and tabs are shown, otherwise 1; only the click listener reads
	 * it, to decide whether the other list needs resetting.
	 */
	private int tabCount = 1;
	private RelativeLayout topLayout;
	private TabLayout tabLayout;
	private ListView cityListView;
	private ListView distinationListView;
	private GridView distinationGridView;
	
	private BaseAdapter cityAdapter;
	private BaseAdapter distinationAdapter;
	/**
	 * Which list the shared click listener updates: true for the city list (key CITYTYPE), false
	 * for the destination list (key DISTINATIONTYPE).
	 */
	private boolean isSelectCity = true;
	/**
	 * Compared against DISTINATIONTYPE: 1 shows destinations in distinationListView, any other
	 * value uses distinationGridView.
	 */
	private int DialogType = 1;//1--原来的模式，2--显示成GridView
	
	/**
	 * DISTINATIONTYPE is both the placeHashMap key of the destination list and the list-mode value
	 * of DialogType; CITYTYPE is the key of the city list.
	 */
	public static final int DISTINATIONTYPE = 1;
	public static final int CITYTYPE = 0;
	
	/**
	 * Index of the item whose select flag is set in each list; updateInfo resets both to 0, the
	 * position of the inserted "不限" entry.
	 */
	private int citySelectId = 0;
	private int distinationSelectId = 0;
	
	private FliterPlaceItemClickListener fliterPlaceItemClickListener;
	/**
	 * Dirty flag: false means updateInfo must rebuild the views; it becomes true only after a
	 * rebuild with all views present.
	 */
	private boolean hasUpdateInfo = false;
	
	/**
	 * Key CITYTYPE (0) holds lists of place type 1 and key DISTINATIONTYPE (1) holds lists of
	 * place type 2, so key = place type - 1.
	 */
	private SparseArray<ArrayList<DiscoverRecommendFliterPlace>> placeHashMap = new SparseArray<>();
	
    public DiscoverRecommendFliterPlaceDialog(Context context) {
        // Uses R.style.TipsDialog as the default theme.
        this(context, R.style.TipsDialog);
    }

    public DiscoverRecommendFliterPlaceDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_discoverrecommend_fliterplace, null);
        setContentView(view);
        topLayout = (RelativeLayout) view.findViewById(R.id.fliterplace_toplayout);
        tabLayout = (TabLayout) view.findViewById(R.id.fliterplace_tablayout);
        cityListView = (ListView) view.findViewById(R.id.fliterplace_citylistview);
        distinationListView = (ListView) view.findViewById(R.id.fliterplace_distinationlistview);
        distinationGridView = (GridView) view.findViewById(R.id.fliterplace_distinationgridview);
        
        // Views exist only from here on, so this is the first call that gets past the null guard
        // in updateInfo and builds the content.
        updateInfo();
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full screen width combined with bottom gravity makes the dialog a bottom sheet.
        params.width = DisplayUtil.getScreenWidth();
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.AnimationDownUp);
    }
    
    public FliterPlaceItemClickListener getFliterPlaceItemClickListener() {
		return fliterPlaceItemClickListener;
	}
    
    public void setFliterPlaceItemClickListener(
    		FliterPlaceItemClickListener fliterPlaceItemClickListener) {
		this.fliterPlaceItemClickListener = fliterPlaceItemClickListener;
	}

	private View getTabLayoutView(String type) {
    	// The TabLayout is passed as parent only so layout params resolve; attachToRoot is false
    	// because setCustomView attaches the view.
    	View view = LayoutInflater.from(context).inflate(R.layout.item_discoverrecommend_fliterplace_tablayout, tabLayout, false);
    	((TextView)view.findViewById(R.id.fliterplace_tabname)).setText(type);
    	return view;
    }
    
    @Override
	public void show() {
		// Refuses to open with no lists at all; otherwise the rebuild below does nothing unless
		// data changed since the last build.
		if(placeHashMap == null || placeHashMap.size() == 0){
			//数据为空
			return;
		}
    	//刷新数据
    	updateInfo();
		super.show();
	}
    
    private void updateInfo(){
    	// Before onCreate the views are null, so calls from addPlaceList only store data and leave
    	// hasUpdateInfo false for onCreate to build later.
    	if(topLayout == null || tabLayout == null || cityListView == null || distinationListView == null
    			|| distinationGridView == null){
    		return;
    	}else{
    		if (hasUpdateInfo) {
				return;
			}
    	}
    	tabLayout.removeAllTabs();
    	// Selection indexes return to the first entry on every rebuild; the items' isSelect flags
    	// are not touched here.
    	citySelectId = 0;
    	distinationSelectId = 0;
    	if (placeHashMap != null) {
			// Only keys 0 and 1 are ever stored, so a size of 2 means both lists exist and tabs
			// are needed.
			if (placeHashMap.size() == 2) {
				//两种类型的数据都有
				//添加city page
				tabCount = 2;
				topLayout.setVisibility(View.VISIBLE);
				if (placeHashMap.get(CITYTYPE) != null) {
					// The city tab is added at position 0 and selected, the destination tab
					// follows at position 1, matching the switch cases below.
					tabLayout.addTab(tabLayout.newTab().setCustomView(getTabLayoutView("城市")), 0 , true);
				}
				if (placeHashMap.get(DISTINATIONTYPE) != null) {
					tabLayout.addTab(tabLayout.newTab().setCustomView(getTabLayoutView("目的地")), false);
				}
				tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
					
					@Override
					public void onTabUnselected(TabLayout.Tab tab) {
						//落选的tab
					}
					
					@Override
					public void onTabSelected(TabLayout.Tab tab) {
						//选中的tab
						switch (tab.getPosition()) {
						case 0:
							//城市
							isSelectCity = true;
							cityListView.setVisibility(View.VISIBLE);
							distinationListView.setVisibility(View.GONE);
							distinationGridView.setVisibility(View.GONE);
							break;
						case 1:
							//目的地
							isSelectCity = false;
							// Tab 1 shows the destination list view in list mode and the grid
							// otherwise.
							if (getDialogType() == DISTINATIONTYPE) {
								cityListView.setVisibility(View.GONE);
								distinationListView.setVisibility(View.VISIBLE);
							}else{
								cityListView.setVisibility(View.GONE);
								distinationGridView.setVisibility(View.VISIBLE);
							}
							break;
		
						default:
							break;
						}
					}
					
					@Override
					public void onTabReselected(TabLayout.Tab tab) {
		
						
					}
				});
				
				// The city tab was selected before the listener was registered, so its visibility
				// is applied here directly.
				isSelectCity = true;
				cityListView.setVisibility(View.VISIBLE);
				distinationListView.setVisibility(View.GONE);
				distinationGridView.setVisibility(View.GONE);
				
				cityAdapter = new CityListAdapter(placeHashMap.get(CITYTYPE));
				cityListView.setAdapter(cityAdapter);
				cityListView.setOnItemClickListener(new PlaceOnItemClickListener());
				
				// In list mode the destination list reuses CityListAdapter; in grid mode it gets
				// DistinationListAdapter.
				if (getDialogType() == DISTINATIONTYPE) {
					distinationAdapter = new CityListAdapter(placeHashMap.get(DISTINATIONTYPE));
					distinationListView.setAdapter(distinationAdapter);
					distinationListView.setOnItemClickListener(new PlaceOnItemClickListener());
				}else{
					distinationAdapter = new DistinationListAdapter(placeHashMap.get(DISTINATIONTYPE));
					distinationGridView.setAdapter(distinationAdapter);
					distinationGridView.setOnItemClickListener(new PlaceOnItemClickListener());
				}
				
				
			}else if(placeHashMap.size() == 1){
				//其中之一为空
				tabCount = 1;
				// A single list needs no tabs, so the top bar is hidden and isSelectCity follows
				// whichever key is present.
				topLayout.setVisibility(View.GONE);
				if (placeHashMap.get(CITYTYPE) != null) {
					isSelectCity = true;
					cityListView.setVisibility(View.VISIBLE);
					distinationListView.setVisibility(View.GONE);
					distinationGridView.setVisibility(View.GONE);
					
					cityAdapter = new CityListAdapter(placeHashMap.get(CITYTYPE));
					cityListView.setAdapter(cityAdapter);
					cityListView.setOnItemClickListener(new PlaceOnItemClickListener());
				}else{
					isSelectCity = false;
					if (getDialogType() == DISTINATIONTYPE) {
						cityListView.setVisibility(View.GONE);
						distinationListView.setVisibility(View.VISIBLE);
						distinationGridView.setVisibility(View.GONE);
						
						distinationAdapter = new CityListAdapter(placeHashMap.get(DISTINATIONTYPE));
						distinationListView.setAdapter(distinationAdapter);
						distinationListView.setOnItemClickListener(new PlaceOnItemClickListener());
					}else{
						cityListView.setVisibility(View.GONE);
						distinationListView.setVisibility(View.GONE);
						distinationGridView.setVisibility(View.VISIBLE);
						
						distinationAdapter = new DistinationListAdapter(placeHashMap.get(DISTINATIONTYPE));
						distinationGridView.setAdapter(distinationAdapter);
						distinationGridView.setOnItemClickListener(new PlaceOnItemClickListener());
					}
				}
			}
    	}else{
    		// Hides every view when no map exists.
    		tabLayout.setVisibility(View.GONE);
    		cityListView.setVisibility(View.GONE);
			distinationListView.setVisibility(View.GONE);
			distinationGridView.setVisibility(View.GONE);
    	}
    	// Also reached with an empty map, in which case nothing was built; show still refuses to
    	// open.
    	hasUpdateInfo = true;
    }
    
    /**
     * 得到 选择的Type ：是选择为第二种模式 还是选择为 原来的模式
     */
	public int getDialogType() {
		return DialogType;
	}
	/**
	 * 设置 选择的Type ： 1--distination第一种模式，2--Place第二种模式
	 */
	public void setDialogType(int DialogType) {
		// Any value other than 1 becomes 2: setDialogType(5) stores 2. It does not clear
		// hasUpdateInfo, so the mode takes effect only at the next rebuild.
		this.DialogType = DialogType == DISTINATIONTYPE ? DISTINATIONTYPE : DISTINATIONTYPE + 1;
	}
	
	/**
	 * 添加要显示的  placeList
	 * @param placeList
	 */
	public void addPlaceList(ArrayList<DiscoverRecommendFliterPlace> placeList) {
		// Routes the list by the place type of its first item: type 1 goes to key CITYTYPE, type 2
		// to key DISTINATIONTYPE, and other types or empty lists store nothing.
		if (placeHashMap == null) {
			placeHashMap = new SparseArray<ArrayList<DiscoverRecommendFliterPlace>>();
		}
		if (placeList != null && placeList.size() > 0) {
			if (placeList.get(0).getPlaceType() == DISTINATIONTYPE) {
				// A "不限" entry, already flagged as selected, is prepended so index 0 is always the
				// default choice that citySelectId starts at.
				DiscoverRecommendFliterPlace place = new DiscoverRecommendFliterPlace(1, 0, "不限");
				place.setIsSelect(true);
				// Identity check: re-adding the list instance already stored skips the insert, so
				// the entry is not added twice.
				if (placeHashMap.get(CITYTYPE) != placeList) {
					placeList.add(0, place);
				}
				// The first list is stored as the caller's own instance, so the insert above also
				// changes the caller's list. Later lists are copied into that stored instance, so
				// adapters holding it see the new content.
				if (placeHashMap.get(CITYTYPE) == null) {
					placeHashMap.put(CITYTYPE, placeList);
				}else if (placeHashMap.get(CITYTYPE) != placeList) {
					placeHashMap.get(CITYTYPE).clear();
					placeHashMap.get(CITYTYPE).addAll(placeList);
				}
			}else if(placeList.get(0).getPlaceType() == DISTINATIONTYPE + 1){
				DiscoverRecommendFliterPlace place = new DiscoverRecommendFliterPlace(2, 0, "不限");
				place.setIsSelect(true);
				if (placeHashMap.get(DISTINATIONTYPE) != placeList) {
					placeList.add(0, place);
				}
				if (placeHashMap.get(DISTINATIONTYPE) == null) {
					placeHashMap.put(DISTINATIONTYPE, placeList);
				}else if (placeHashMap.get(DISTINATIONTYPE) != placeList) {
					placeHashMap.get(DISTINATIONTYPE).clear();
					placeHashMap.get(DISTINATIONTYPE).addAll(placeList);
				}
			}
		}
		// Forces a full rebuild even when nothing was stored.
		hasUpdateInfo = false;
		updateInfo();
	}

	/**
	 * 添加要显示的  placeList ,并设置其对应的CityType
	 * @param placeList ： 要显示的place 列表
	 * @param placeType ：placeList对应的Type
	 */
	public void addPlaceList(ArrayList<DiscoverRecommendFliterPlace> placeList, int placeType){
		if (placeHashMap == null) {
			placeHashMap = new SparseArray<ArrayList<DiscoverRecommendFliterPlace>>();
		}
		// A null list becomes an empty one, so the key still gets a list holding only the "不限"
		// entry.
		if (placeList == null) {
			placeList = new ArrayList<DiscoverRecommendFliterPlace>();
		}
		// Here the explicit placeType (1 or 2) picks the key instead of the first item; any other
		// value stores nothing but still triggers a rebuild.
		if (placeType == CITYTYPE + 1) {
			DiscoverRecommendFliterPlace place = new DiscoverRecommendFliterPlace(1, 0, "不限");
			place.setIsSelect(true);
			if (placeHashMap.get(CITYTYPE) != placeList) {
				placeList.add(0, place);
			}
			if (placeHashMap.get(CITYTYPE) == null) {
				placeHashMap.put(CITYTYPE, placeList);
			}else if (placeHashMap.get(CITYTYPE) != placeList) {
				placeHashMap.get(CITYTYPE).clear();
				placeHashMap.get(CITYTYPE).addAll(placeList);
			}
		}else if(placeType == DISTINATIONTYPE + 1){
			DiscoverRecommendFliterPlace place = new DiscoverRecommendFliterPlace(2, 0, "不限");
			place.setIsSelect(true);
			if (placeHashMap.get(DISTINATIONTYPE) != placeList) {
				placeList.add(0, place);
			}
			if (placeHashMap.get(DISTINATIONTYPE) == null) {
				placeHashMap.put(DISTINATIONTYPE, placeList);
			}else if (placeHashMap.get(DISTINATIONTYPE) != placeList) {
				placeHashMap.get(DISTINATIONTYPE).clear();
				placeHashMap.get(DISTINATIONTYPE).addAll(placeList);
			}
		}
		hasUpdateInfo = false;
		updateInfo();
	}
	
	public SparseArray<ArrayList<DiscoverRecommendFliterPlace>> getPlaceHashMap() {
		return placeHashMap;
	}
	
	/**
	 * 删除 PlaceHashMap中的 placeList
	 * @param placeType  要删除的Type
	 */
	public void removePlaceList(int placeType){
		// placeType follows the addPlaceList convention: 1 removes key CITYTYPE and 2 removes key
		// DISTINATIONTYPE. For example, removing type 2 when both lists exist leaves size 1, so
		// the rebuild shows the city list without tabs.
		if (CITYTYPE + 1 == placeType) {
			// The key is removed, so placeHashMap.size() no longer counts it.
			placeHashMap.remove(CITYTYPE);
		}else if(DISTINATIONTYPE + 1 == placeType){
			placeHashMap.remove(DISTINATIONTYPE);
		}
		hasUpdateInfo = false;
		updateInfo();
	}
    
    /**
     * One instance is attached to each list or grid; all of them share the dialog's isSelectCity
     * and selection indexes.
     */
    private class PlaceOnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (isSelectCity) {
				// Tapping the item that is already selected does nothing: no callback and no
				// dismiss.
				if (citySelectId != position) {
					// Moves the flag within the stored list, which is the same instance the
					// adapter reads, so notifyDataSetChanged redraws the new state.
					placeHashMap.get(CITYTYPE).get(citySelectId).setIsSelect(false);
					citySelectId = position;
					placeHashMap.get(CITYTYPE).get(citySelectId).setIsSelect(true);
					cityAdapter.notifyDataSetChanged();
					if (fliterPlaceItemClickListener != null) {
						fliterPlaceItemClickListener.onItemSelectChanged(placeHashMap.get(CITYTYPE).get(citySelectId));
					}
					// With two tabs only one filter stays active. For example, city 3 selected and
					// destination 2 tapped: destination moves 0→2, the callback gets destination
					// item 2, then city 3 is cleared and city 0 is flagged again.
					if (tabCount == 2 && distinationSelectId != 0) {
						placeHashMap.get(DISTINATIONTYPE).get(distinationSelectId).setIsSelect(false);
						distinationSelectId = 0;
						placeHashMap.get(DISTINATIONTYPE).get(distinationSelectId).setIsSelect(true);
						distinationAdapter.notifyDataSetChanged();
					}
					// Dismisses after every change of selection, so each pick needs a new show.
					ContextUtil.safeDismissDialog(DiscoverRecommendFliterPlaceDialog.this, (Activity)context);
				}
			}else{
				if (distinationSelectId != position) {
					placeHashMap.get(DISTINATIONTYPE).get(distinationSelectId).setIsSelect(false);
					distinationSelectId = position;
					placeHashMap.get(DISTINATIONTYPE).get(distinationSelectId).setIsSelect(true);
					distinationAdapter.notifyDataSetChanged();
					if (fliterPlaceItemClickListener != null) {
						fliterPlaceItemClickListener.onItemSelectChanged(placeHashMap.get(DISTINATIONTYPE).get(distinationSelectId));
					}
					if (tabCount == 2 && citySelectId != 0) {
						placeHashMap.get(CITYTYPE).get(citySelectId).setIsSelect(false);
						citySelectId = 0;
						placeHashMap.get(CITYTYPE).get(citySelectId).setIsSelect(true);
						cityAdapter.notifyDataSetChanged();
					}
					ContextUtil.safeDismissDialog(DiscoverRecommendFliterPlaceDialog.this, (Activity)context);
				}
			}
			
		}
    	
    }
    
    /**
     * Renders rows with a check icon; used for the city list and for destinations in list mode.
     */
    private class CityListAdapter extends BaseAdapter{
    	private ArrayList<DiscoverRecommendFliterPlace> mList;
    	public CityListAdapter(ArrayList<DiscoverRecommendFliterPlace> list) {
			this.mList = list;
		}
    	
		@Override
		public int getCount() {
			// A null list shows zero rows rather than failing.
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
    	
		/**
		 * mList is the list held in placeHashMap, so this clears and refills that same stored
		 * list.
		 */
		public void refreshData(ArrayList<DiscoverRecommendFliterPlace> list){
			if (mList == null) {
				mList = new ArrayList<DiscoverRecommendFliterPlace>();
			}
			mList.clear();
			if (list != null) {
				mList.addAll(list);
			}
			notifyDataSetChanged();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityViewHolder holder = null;
			if (convertView == null) {
				holder = new CityViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_discoverrecommend_fliterplace_city, parent, false);
				convertView.setTag(holder);
			}else{
				holder = (CityViewHolder)convertView.getTag();
			}
			holder.showText = (TextView) convertView.findViewById(R.id.fliterplace_cityshowtext);
			holder.selectedText = (IconTextView)convertView.findViewById(R.id.fliterplace_cityselecttext);
			
			DiscoverRecommendFliterPlace place = mList.get(position);
			if (place != null) {
				holder.showText.setText(place.getPlaceName());
				// Selection is read from the item's flag, not from citySelectId, so the flag is
				// the state that must be kept correct.
				if (place.isSelect()) {
					holder.showText.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
					holder.selectedText.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
				}else{
					holder.showText.setTextColor(ContextCompat.getColor(context, R.color.black_text));
					// The icon is made transparent rather than hidden, so it keeps its space and
					// row text stays aligned.
					holder.selectedText.setTextColor(ContextCompat.getColor(context, R.color.transparent));
				}
			}
			return convertView;
		}
		
		class CityViewHolder{
			TextView showText;
			IconTextView selectedText;
		}
    }
    
    /**
     * Renders grid cells for destinations when DialogType is not 1.
     */
    private class DistinationListAdapter extends BaseAdapter{
    	private ArrayList<DiscoverRecommendFliterPlace> mList;
    	public DistinationListAdapter(ArrayList<DiscoverRecommendFliterPlace> list) {
			this.mList = list;
		}
    	
		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
    	
		public void refreshData(ArrayList<DiscoverRecommendFliterPlace> list){
			if (mList == null) {
				mList = new ArrayList<DiscoverRecommendFliterPlace>();
			}
			mList.clear();
			if (list != null) {
				mList.addAll(list);
			}
			notifyDataSetChanged();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DistinationViewHolder holder = null;
			if (convertView == null) {
				holder = new DistinationViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_discoverrecommend_fliterplace_distination, parent, false);
				convertView.setTag(holder);
			}else{
				holder = (DistinationViewHolder)convertView.getTag();
			}
			holder.showLayout = (LinearLayout) convertView.findViewById(R.id.fliterplace_distinationshowlayout);
			holder.showText = (TextView) convertView.findViewById(R.id.fliterplace_distinationshowtext);
			holder.selectedText = (IconTextView)convertView.findViewById(R.id.fliterplace_distinationselecttext);
			
			DiscoverRecommendFliterPlace place = mList.get(position);
			if (place != null) {
				holder.showText.setText(place.getPlaceName());
				// A selected cell swaps its background drawable and shows the check icon;
				// unselected cells remove the icon from layout.
				if (place.isSelect()) {
					holder.showLayout.setBackgroundResource(R.drawable.discoverrecommend_fliterplace_distination_selected);
					holder.showText.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
					holder.selectedText.setVisibility(View.VISIBLE);
				}else{
					holder.showLayout.setBackgroundResource(R.drawable.discoverrecommend_fliterplace_distination_normal);
					holder.showText.setTextColor(ContextCompat.getColor(context, R.color.black_text));
					holder.selectedText.setVisibility(View.GONE);
				}
			}
			return convertView;
		}
		
		class DistinationViewHolder{
			LinearLayout showLayout;
			TextView showText;
			IconTextView selectedText;
		}
    }

	/**
	 * Called once for each change of selection, with the newly flagged item, before the dialog is
	 * dismissed.
	 */
	public interface FliterPlaceItemClickListener{
		public abstract void onItemSelectChanged(DiscoverRecommendFliterPlace place);
	}
}
