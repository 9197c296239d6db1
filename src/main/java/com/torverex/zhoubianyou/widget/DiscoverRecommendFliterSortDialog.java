/*
 * Shows a bottom-anchored filter-and-sort dialog whose options depend on one of six listing
 * categories, and reports the chosen options as a string map. Setup runs once in updateInfo, after
 * onCreate has bound the views; it fills a left navigation list and one or two content lists from
 * string-array resources, and for some categories the second list comes from setSpotUserType or
 * setCityActivityDistrict. Item clicks only move the working indices firstSelect/secondSelect and
 * the checkboxes. The confirm button turns them into optionHashMap values and calls the listener
 * when the map changed. Any other dismiss rolls the working state back to the last confirmed one.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliterSortContent;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliterSortNavigation;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DiscoverRecommendFliterSortDialog extends Dialog {
	
	/**
	 * Only the value 1 changes behaviour: for the city-activity category updateInfo then drops the
	 * second navigation entry and sets navigationCount to 1. It must be set before the first show,
	 * since updateInfo runs only once.
	 */
	private int customNavigationCount = 0;//< 城市活动专用成员变量，=1时只显示第一个导航栏
	private Context context;
	/**
	 * Number of navigation entries in use (1 or 2). Navigation clicks are ignored unless it is 2,
	 * and content clicks go to firstSelect only when it is 1.
	 */
	private int navigationCount = 1;
	
	//< 点击领取水滴模块
	private LinearLayout cardCashLayout;
	
	//< 关闭时判断是否由确定按钮进入这里, 不是则恢复确定前的选择状态
	private boolean isConfirmChanged = false;

	//< 接口监听
	private FliterSortOptionChangedListener fliterSortOptionChangedListener;
	
	//< 礼券和现金
	private TextView giftCardText;
	private TextView cashText;
	private CheckBox giftCardCheckBox;
	private CheckBox cashCheckBox;
	private TextView clearText;
	private TextView confirmText;
	
	//< 导航栏和两个内容栏
	private ListView navListView;
	private ListView contentListView;
	private NavigationListAdapter navigationAdapter;
	private ArrayList<DiscoverRecommendFliterSortNavigation> navigationArrayList;
	private ContentListAdapter firstContentAdapter;
	private ArrayList<DiscoverRecommendFliterSortContent> firstContentArrayList;
	//< 第二个内容栏的适配器
	private ContentListAdapter secondContentAdapter;
	//< 第二个内容栏的数据, 部分类型由后台数据动态设置
	private ArrayList<DiscoverRecommendFliterSortContent> secondContentArrayList;
	
	//< 导航栏当前的Index
	private int selectNavigation = 0;
	
	//< 当前选中的firstSelect 和 secondSelect, 以及点击确定时记录的选中项
	private int firstSelect = 0;
	private int secondSelect = 0;
	/**
	 * Indices as of the last confirm. dismiss compares the working indices against these and,
	 * without a confirm, restores them.
	 */
	private int confirmFirstSelect = 0;
	private int confirmSecondSelect = 0;
	
	//< 当前dialog使用的类别
	private int dialogType  = SPOTTYPE;
	/**
	 * Category codes accepted by the constructor and setDialogType; any other int is stored as
	 * SPOTTYPE.
	 */
	public static final int SPOTTYPE = 1;
	public static final int HOTELTYPE = 2;
	public static final int TUANTYPE = 3;	
	public static final int INNTYPE = 4;
	public static final int CITYACITIVITYTYPE = 5;	
	public static final int TICKETTYPE = 6;
	
	//< 排序参数集合
	private HashMap<String, String> optionHashMap;
	
	//< 判断菜单栏的更新
	private boolean hasUpdateInfo = false;
	
	/**
	 * Stores the context because updateInfo, the adapters and confirmClick use it, and
	 * confirmClick casts it to Activity, so it should be an Activity. Layout work is left to
	 * onCreate.
	 */
	public DiscoverRecommendFliterSortDialog(Context context, int theme, int type) {
		super(context, theme);
		this.context = context;
		switch (type) {
		case SPOTTYPE:
		case HOTELTYPE:
		case TUANTYPE:
		case INNTYPE:
		case CITYACITIVITYTYPE:
		case TICKETTYPE:
			dialogType = type;
			break;
		default:
			dialogType = SPOTTYPE;
			break;
		}
	}

	//< 城市活动专用, =1时只显示第一个导航栏, 其他值按0处理
	public void setCustomNavigationCount(int count){
		// Keeps 1 or 2 and stores 0 for anything else. For example, 3 becomes 0, so both
		// navigation entries stay.
		if(count > 2 || count < 1){
			customNavigationCount = 0;
		}else{
			customNavigationCount = count;
		}
	}
	
	//< 默认使用SPOTTYPE
	public DiscoverRecommendFliterSortDialog(Context context) {
		// Same as the three-argument constructor with the TipsDialog theme and the spot category.
		this(context, R.style.TipsDialog, SPOTTYPE);
	}
	
	//< 自己指定类别
	public DiscoverRecommendFliterSortDialog(Context context, int type) {
		this(context, R.style.TipsDialog, type);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Dialog.show() runs onCreate the first time, so the views are bound here before
		// updateInfo can do its one-time setup.
		super.onCreate(savedInstanceState);
		
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_discoverrecommend_flitersort, null);
		setContentView(contentView);
		cardCashLayout = (LinearLayout) contentView.findViewById(R.id.flitersort_cardcashlayout);

		giftCardText = (TextView) contentView.findViewById(R.id.flitersort_giftcard_text);
		cashText = (TextView) contentView.findViewById(R.id.flitersort_cash_text);
		clearText = (TextView) contentView.findViewById(R.id.flitersort_clearsort_text);
		confirmText = (TextView) contentView.findViewById(R.id.flitersort_confirm_text);
		
		giftCardCheckBox = (AppCompatCheckBox) contentView.findViewById(R.id.flitersort_giftcard_checkbox);
		cashCheckBox = (AppCompatCheckBox) contentView.findViewById(R.id.flitersort_cash_checkbox);
		
		navListView = (ListView) contentView.findViewById(R.id.flitersort_listview_navigation);
		contentListView = (ListView) contentView.findViewById(R.id.flitersort_listview_content);

		// This is where setup actually runs on the first show: show() calls updateInfo before
		// super.show(), but the view fields are still null then, so that call falls through.
		updateInfo();

		// Anchors the window at the bottom, stretches it to the full screen width and applies the
		// slide animation. The attributes are read, changed and written back because the width
		// change only applies after setAttributes.
		getWindow().setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = DisplayUtil.getScreenWidth();
		getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.AnimationDownUp);
	}
	
	public FliterSortOptionChangedListener getFliterSortOptionChangedListener() {
		return fliterSortOptionChangedListener;
	}

	public void setFliterSortOptionChangedListener(FliterSortOptionChangedListener fliterSortOptionChangedListener) {
		this.fliterSortOptionChangedListener = fliterSortOptionChangedListener;
	}

	@Override
	public void show() {
		// Runs before super.show(). After the first successful setup hasUpdateInfo is true, so
		// later shows keep the existing lists and selections.
		updateInfo();		//< 如果以有数据, 不走更新
		super.show();
	}
	
	/**
	 * One-time setup. It needs every view bound and hasUpdateInfo false. It sets the category's
	 * default option values, builds the navigation and first content lists with index 0
	 * preselected, and wires the click listeners. The second content list is built here only for
	 * hotel/group-buy; spot, ticket and city-activity get it from their setter.
	 */
	private void updateInfo() {
		//< 初始化
		if(cardCashLayout != null && giftCardText != null && cashText != null 
				&& clearText != null && confirmText != null 
				&& giftCardCheckBox != null && cashCheckBox != null 
				&& navListView != null && contentListView != null && !hasUpdateInfo){
			// Each category puts its own keys with default values. confirmClick overwrites the
			// same keys, so the map's key set stays the same and the change check compares only
			// values.
			optionHashMap = new HashMap<String,String>();
			cardCashLayout.setVisibility(View.VISIBLE);
			switch (dialogType) {
			case SPOTTYPE:
			case TICKETTYPE:
				// Spot and ticket share this branch. Their second content list is not built here,
				// so data passed to setSpotUserType before the first show stays in place.
				navigationCount = 2;
				
				optionHashMap.put("giftcard", "0");
				optionHashMap.put("cash", "0");
				optionHashMap.put("spotlevel", "0");
				optionHashMap.put("spottype", "0");
				
				String[] spotNavStrings = context.getResources().getStringArray(R.array.discover_recommend_flitersort_spotnav);
				navigationArrayList = new ArrayList<DiscoverRecommendFliterSortNavigation>();	
				for (int i = 0; i < spotNavStrings.length; i++) {	
					DiscoverRecommendFliterSortNavigation navigation = new DiscoverRecommendFliterSortNavigation(String.valueOf(i), spotNavStrings[i]);
					navigationArrayList.add(navigation);
				}
				navigationAdapter = new NavigationListAdapter(navigationArrayList);
				navListView.setAdapter(navigationAdapter);	
				selectNavigation = 0;
				// Highlights navigation entry 0 in the ListView. The adapter's own colouring uses
				// selectNavigation, which is also reset to 0 here.
				navListView.setItemChecked(selectNavigation, true);
				
				String[] spotLevelStrings  = context.getResources().getStringArray(R.array.discover_recommend_flitersort_spotcontent_level);
				firstContentArrayList = new ArrayList<DiscoverRecommendFliterSortContent>();
				for (int i = 0; i < spotLevelStrings.length; i++) {
					// Element ids are the string indices, and only element 0 starts with its
					// selected flag set, which matches firstSelect being reset to 0 below.
					DiscoverRecommendFliterSortContent content = new DiscoverRecommendFliterSortContent(String.valueOf(i), spotLevelStrings[i], i == 0 ? true : false);
					firstContentArrayList.add(content);
				}
				firstContentAdapter = new ContentListAdapter(firstContentArrayList);
				contentListView.setAdapter(firstContentAdapter);
				
				//< 第二个内容栏由后台数据通过setSpotUserType动态设置
				break;
			//< 2 和 3使用相同处理方法
			case HOTELTYPE:
			case TUANTYPE:
				// Hotel and group-buy share this branch and are the only categories whose second
				// list (levels) is built from resources. Its adapter is created but not attached
				// until navigation entry 1 is clicked.
				navigationCount = 2;
				
				optionHashMap.put("giftcard", "0");   //< "是否支持礼券:0 任意 1 支持"
				optionHashMap.put("cash", "0");
				optionHashMap.put("hotelminprice", "-1");
				optionHashMap.put("hotelmaxprice", "-1");
				optionHashMap.put("hotellevel", "0");
				
				String[] hotelNavStrings = context.getResources().getStringArray(R.array.discover_recommend_flitersort_hotelnav);
				navigationArrayList = new ArrayList<DiscoverRecommendFliterSortNavigation>();	
				for (int i = 0; i < hotelNavStrings.length; i++) {	
					DiscoverRecommendFliterSortNavigation navigation = new DiscoverRecommendFliterSortNavigation(String.valueOf(i), hotelNavStrings[i]);
					navigationArrayList.add(navigation);
				}
				navigationAdapter = new NavigationListAdapter(navigationArrayList);
				navListView.setAdapter(navigationAdapter);	
				selectNavigation = 0;
				navListView.setItemChecked(selectNavigation, true);
				
				String[] hotelPriceStrings  = context.getResources().getStringArray(R.array.discover_recommend_flitersort_hotelcontent_price);	
				firstContentArrayList = new ArrayList<DiscoverRecommendFliterSortContent>();
				for (int i = 0; i < hotelPriceStrings.length; i++) {
					DiscoverRecommendFliterSortContent fliterSortContent = new DiscoverRecommendFliterSortContent(String.valueOf(i), hotelPriceStrings[i], i == 0 ? true : false);
					firstContentArrayList.add(fliterSortContent);
				}	
				firstContentAdapter = new ContentListAdapter(firstContentArrayList);
				contentListView.setAdapter(firstContentAdapter);
				
				String[] hotelLevelStrings = context.getResources().getStringArray(R.array.discover_recommend_flitersort_hotelcontent_level);
				secondContentArrayList = new ArrayList<DiscoverRecommendFliterSortContent>();
				for (int i = 0; i < hotelLevelStrings.length; i++) {
					DiscoverRecommendFliterSortContent fliterSortContent = new DiscoverRecommendFliterSortContent(String.valueOf(i), hotelLevelStrings[i], i == 0 ? true : false);
					secondContentArrayList.add(fliterSortContent);
				}
				secondContentAdapter = new ContentListAdapter(secondContentArrayList);
				break;
			case INNTYPE:
				// The inn category has one navigation entry and no second list, so content clicks
				// always update firstSelect.
				navigationCount = 1;
				
				optionHashMap.put("giftcard", "0");
				optionHashMap.put("cash", "0");
				optionHashMap.put("hotelminprice", "-1");
				optionHashMap.put("hotelmaxprice", "-1");
				
				String[] innNavStrings = context.getResources().getStringArray(R.array.discover_recommend_flitersort_innnav);
				navigationArrayList = new ArrayList<DiscoverRecommendFliterSortNavigation>();	
				for (int i = 0; i < innNavStrings.length; i++) {	
					DiscoverRecommendFliterSortNavigation navigation = new DiscoverRecommendFliterSortNavigation(String.valueOf(i), innNavStrings[i]);
					navigationArrayList.add(navigation);
				}	
				navigationAdapter = new NavigationListAdapter(navigationArrayList);
				navListView.setAdapter(navigationAdapter);
				selectNavigation = 0;
				navListView.setItemChecked(selectNavigation, true);
				
				String[] innPriceStrings  = context.getResources().getStringArray(R.array.discover_recommend_flitersort_inncontent_price);	
				firstContentArrayList = new ArrayList<DiscoverRecommendFliterSortContent>();
				for (int i = 0; i < innPriceStrings.length; i++) {
					DiscoverRecommendFliterSortContent fliterSortContent = new DiscoverRecommendFliterSortContent(String.valueOf(i), innPriceStrings[i], i == 0 ? true : false);
					firstContentArrayList.add(fliterSortContent);
				}	
				firstContentAdapter = new ContentListAdapter(firstContentArrayList);
				contentListView.setAdapter(firstContentAdapter);
				break;
			case CITYACITIVITYTYPE:
				// City activity puts only time and district keys. The card/cash row is hidden at
				// the end of this branch, and dismiss does not restore the checkboxes for this
				// category.
				navigationCount = 2;
				optionHashMap.put("time", "0");
				optionHashMap.put("district", "0");
				
				String[] cityActivityNavStrings = context.getResources().getStringArray(R.array.discover_recommend_flitersort_cityactivitynav);
				navigationArrayList = new ArrayList<DiscoverRecommendFliterSortNavigation>();	
				for (int i = 0; i < cityActivityNavStrings.length; i++) {	
					DiscoverRecommendFliterSortNavigation navigation = new DiscoverRecommendFliterSortNavigation(String.valueOf(i), cityActivityNavStrings[i]);
					navigationArrayList.add(navigation);
				}	
				
				// Removing index 1 leaves only the time entry. This requires the cityactivitynav
				// array to have at least two items.
				if(customNavigationCount == 1){
					navigationCount = 1;
					navigationArrayList.remove(1);
				}
				
				navigationAdapter = new NavigationListAdapter(navigationArrayList);
				navListView.setAdapter(navigationAdapter);
				selectNavigation = 0;
				navListView.setItemChecked(selectNavigation, true);			
				
				String[] cityActivityTimeStrings  = context.getResources().getStringArray(R.array.discover_recommend_flitersort_cityactivitycontent_time);	
				firstContentArrayList = new ArrayList<DiscoverRecommendFliterSortContent>();
				for (int i = 0; i < cityActivityTimeStrings.length; i++) {
					DiscoverRecommendFliterSortContent fliterSortContent = new DiscoverRecommendFliterSortContent(String.valueOf(i), cityActivityTimeStrings[i], i == 0 ? true : false);
					firstContentArrayList.add(fliterSortContent);
				}	
				firstContentAdapter = new ContentListAdapter(firstContentArrayList);
				contentListView.setAdapter(firstContentAdapter);
				
				//< 区域数据由后台通过setCityActivityDistrict动态设置
				cardCashLayout.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			// Listeners are attached for every category, including the default branch where no
			// adapters were built.
			navListView.setOnItemClickListener(new NavOnItemClicListener());
			contentListView.setOnItemClickListener(new ContentOnItemClicListener());
			
			// Working and confirmed indices both start at 0 to match the preselected first items,
			// so an immediate dismiss restores nothing.
			firstSelect = 0;     
			secondSelect = 0; 	
			confirmFirstSelect = 0;
			confirmSecondSelect = 0;
				
			//< 领礼券和使用现金
			giftCardText.setOnClickListener(new SortClickListener());     
			cashText.setOnClickListener(new SortClickListener());
			
			//< 清空筛选 和 确定按钮
			clearText.setOnClickListener(new SortClickListener());
			confirmText.setOnClickListener(new SortClickListener());
			
			// Set last, so the guard skips all of the setup above on every later show.
			hasUpdateInfo = true;
		}
	}

	/**
	 * Turns the working selection into option values. It snapshots the map first, rewrites the
	 * category's keys, records the confirmed indices and dismisses with isConfirmChanged true so
	 * dismiss skips the rollback. The listener is called only when the map's values differ from
	 * the snapshot.
	 */
	private void confirmClick() {
		//< 点击确定按钮之前的排序参数, 用于判断前后是否相等来判断是否刷新
		HashMap<String, String> haSortOptionOld = (HashMap<String, String>)optionHashMap.clone();

		// Each branch writes exactly the keys updateInfo put for that category. Checkboxes give
		// "1" or "0", and the rest comes from the index-to-value helpers below.
		switch (dialogType) {
		case SPOTTYPE:
		case TICKETTYPE:
			optionHashMap.put("giftcard",giftCardCheckBox.isChecked() ? "1" : "0");
			optionHashMap.put("cash",cashCheckBox.isChecked() ? "1" : "0");
			optionHashMap.put("spotlevel",getSpotLevel());
			optionHashMap.put("spottype",getSpotType());
			break;
		case HOTELTYPE:
		case TUANTYPE:
			optionHashMap.put("giftcard",giftCardCheckBox.isChecked() ? "1" : "0");
			optionHashMap.put("cash",cashCheckBox.isChecked() ? "1" : "0");
			optionHashMap.put("hotelminprice",getHotelMinPrice());
			optionHashMap.put("hotelmaxprice",getHotelMaxPrice());
			optionHashMap.put("hotellevel",getHotelLevel());
			break;
		case INNTYPE:
			optionHashMap.put("giftcard",giftCardCheckBox.isChecked() ? "1" : "0");
			optionHashMap.put("cash",cashCheckBox.isChecked() ? "1" : "0");
			optionHashMap.put("hotelminprice",getHotelMinPrice());
			optionHashMap.put("hotelmaxprice",getHotelMaxPrice());
			break;
		case CITYACITIVITYTYPE:
			optionHashMap.put("time",getActivityTime());
			optionHashMap.put("district",getActivityLocation());
			break;
		default:
			break;
		}
		
		//< 记录点击确定按钮之后的导航栏和内容栏的值
		isConfirmChanged = true;
		// Recorded before dismissing, so a later cancel rolls back to this confirmed state and not
		// to the earlier one.
		confirmFirstSelect = firstSelect;
		confirmSecondSelect = secondSelect;
		// isConfirmChanged is true across this call so that a dismiss() reached from it keeps the
		// current selection. The flag is cleared again afterwards, so later cancels restore.
		ContextUtil.safeDismissDialog(this, (Activity) context);
		
		//< 不相等才会刷新
		if (!haSortOptionOld.equals(optionHashMap)) {
			// The listener gets the dialog's own optionHashMap instance, not the snapshot.
			// Example: unchanged selections produce an equal map and no callback.
			if(fliterSortOptionChangedListener != null){
				fliterSortOptionChangedListener.onOptionChanged(optionHashMap);		
			}
		}
		
		//< 重置确定标记
		isConfirmChanged = false;
	}

	/**
	 * Runs on every close. Unless confirmClick is in progress, it puts the content selections,
	 * navigation tick marks and checkboxes back to the last confirmed state, so unconfirmed
	 * changes do not survive to the next show.
	 */
	@Override
	public void dismiss() {
		//< !isConfirmChanged : 没有点击确定按钮, 切换了一些数据点击了外部取消了按钮都会到这里
		//< 取消或返回时必须恢复选中项！！！！
		if (!isConfirmChanged) {			
			//< 恢复导航栏和内容栏的firstSelect和secondSelect
			if(confirmFirstSelect != firstSelect){
				// Moves the selected flag back to the confirmed index. firstSelect now equals
				// confirmFirstSelect, so the tick on navigation 0 shows only for a non-default
				// confirmed choice.
				setFirstAdapterSelect(confirmFirstSelect);
				if(firstSelect == 0){	
					updateNavAdapter(0, false);
				}
				else{
					updateNavAdapter(0, true);
				}
			}
			
			if(confirmSecondSelect != secondSelect){
				// The same rollback for the second list. It only runs when secondSelect moved,
				// which happens only after a second adapter has been attached and clicked.
				setSecondAdapterSelect(confirmSecondSelect);
				if(secondSelect == 0){	
					updateNavAdapter(1, false);
				}
				else{
					updateNavAdapter(1, true);
				}
			}
			
			//< 恢复领取水滴模块选择的成员变量
			switch (dialogType) {
			case SPOTTYPE:
			case HOTELTYPE:
			case TUANTYPE:
			case INNTYPE:
			case TICKETTYPE:
				// Reads the stored "giftcard" and "cash" values and sets the checkboxes to match.
				// Values other than "1" or "0" leave a checkbox as it is.
				Set<Map.Entry<String, String>> set = optionHashMap.entrySet();
				Iterator<Map.Entry<String, String>> iterator =set.iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, String> entry = iterator.next();
					if(entry.getKey().equals("giftcard")){
						if(entry.getValue().equals("1")){		
							giftCardCheckBox.setChecked(true);
						}else if(entry.getValue().equals("0")){
							giftCardCheckBox.setChecked(false);
						}
					}
					else if(entry.getKey().equals("cash")){
						if(entry.getValue().equals("1")){		
							cashCheckBox.setChecked(true);
						}else if(entry.getValue().equals("0")){
							cashCheckBox.setChecked(false);
						}
					}
				}	
				break;
			default:
				break;		
			}
		}
		// Called on both paths, so the window closes whether or not a rollback happened.
		super.dismiss();
	}
	
	//< 等级选项的索引对应的后台等级参数
	private String getSpotLevel(){
		// Converts firstSelect into the level parameter for spot/ticket. For other categories it
		// returns an empty string.
		String level = "";
		switch (dialogType) {
		case SPOTTYPE:
		case TICKETTYPE:
			// Index 0→"0", 1→"5", 2→"4", 3→"3", 4→"-1,1,2", and any other index falls back to "0".
			// Example: firstSelect 2 gives "4".
			level = firstSelect==0?"0":firstSelect==1?"5":firstSelect==2?"4":firstSelect==3?"3":firstSelect==4?"-1,1,2":"0";
			break;
		default:
			break;
		}
		return level;
	}
	
	private String getSpotType(){
		// Returns the id of the selected item in the second list. Index 0 is the "0" entry added
		// by setSpotUserType. With no list yet it returns an empty string.
		String type = "";
		switch (dialogType) {
		case SPOTTYPE:
		case TICKETTYPE:
			if(secondContentArrayList !=null && secondContentArrayList.size()>0){
				type = secondContentArrayList.get(secondSelect).getContentId();
			}
			break;
		default:
			break;
		}
		return type;
	}
	
	/**
	 * Lower price bound for the first-list index. Indices 0 and 1 give "-1". Example: hotel index
	 * 3 gives "50000", which pairs with getHotelMaxPrice's "80000".
	 */
	private String getHotelMinPrice(){
		switch (dialogType) {
		case HOTELTYPE:
		case TUANTYPE:
			// Hotel/group-buy table: 2→"20000", 3→"50000", 4→"80000", 5→"100001".
			if(firstSelect==0||firstSelect==1){
				return "-1";
			}else if(firstSelect==2){
				return "20000";
			}else if(firstSelect==3){
				return "50000";
			}else if(firstSelect==4){
				return "80000";
			}else if(firstSelect==5){
				return "100001";
			}
		case INNTYPE:
			if(firstSelect==0||firstSelect==1){
				return "-1";
			}else if(firstSelect==2){
				return "5000";
			}else if(firstSelect==3){
				return "10000";
			}else if(firstSelect==4){
				return "30000";
			}else if(firstSelect==5){
				return "50001";
			}
		default:
			break;
		}
		return "";
	}
	
	/**
	 * Upper bound for the same index. Index 0 and the last index 5 give "-1". Example: inn index 1
	 * gives "4999", and its minimum is "-1".
	 */
	private String getHotelMaxPrice(){
		switch (dialogType) {
		case HOTELTYPE:
		case TUANTYPE:
			if(firstSelect==1){
				return "19999";
			}else if(firstSelect==2){
				return "50000";
			}else if(firstSelect==3){
				return "80000";
			}else if(firstSelect==4){
				return "100000";
			}else if(firstSelect==5||firstSelect==0){
				return "-1";
			}
		case INNTYPE:
			if(firstSelect==1){
				return "4999";
			}else if(firstSelect==2){
				return "10000";
			}else if(firstSelect==3){
				return "30000";
			}else if(firstSelect==4){
				return "50000";
			}else if(firstSelect==5||firstSelect==0){
				return "-1";
			}
		default:
			break;
		}
		return "";
	}
	
	/**
	 * Maps secondSelect 0..5 to "0","5","4","3","2","1". Example: the second level item, index 1,
	 * gives "5".
	 */
	private String getHotelLevel(){
		switch (dialogType) {
		case HOTELTYPE:
		case TUANTYPE:
			if(secondSelect==0){
				return "0";
			}else if(secondSelect==1){
				return "5";
			}else if(secondSelect==2){
				return "4";
			}else if(secondSelect==3){
				return "3";
			}else if(secondSelect==4){
				return "2";
			}else if(secondSelect==5){
				return "1";
			}
		default:
			break;
		}
		return "";
	}
	/**
	 * For city activity, index 0..3 gives the same digit as a string. Any other index, or any
	 * other category, gives an empty string.
	 */
	private String getActivityTime(){
		String time = "";
		switch (dialogType) {
		case CITYACITIVITYTYPE:
			if(firstSelect==0){
				time = "0";
			}else if(firstSelect==1){
				time = "1";
			}else if(firstSelect==2){
				time = "2";
			}else if(firstSelect==3){
				time = "3";
			}
		default:
			break;
		}
		return time;
	}
	/**
	 * Uses the id of the selected district entry, "0" for the leading item added by
	 * setCityActivityDistrict. With no district list it returns an empty string.
	 */
	private String getActivityLocation(){
		String location = "";
		switch (dialogType) {
			case CITYACITIVITYTYPE:
				
				if(secondContentArrayList != null && secondContentArrayList.size() > 0){
					location = secondContentArrayList.get(secondSelect).getContentId();
				}
			default:
				break;
		}
		return location;
	}
	
	//< 控制选中项
	private void setFirstAdapterSelect(int position){
		// Clears the flag on the old index before moving firstSelect, so exactly one item stays
		// flagged. The position must be a valid index into firstContentArrayList.
		firstContentArrayList.get(firstSelect).setIsSelect(false);
		firstSelect = position;
		firstContentArrayList.get(firstSelect).setIsSelect(true);
		firstContentAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Same as the first-list version. It needs secondContentArrayList and secondContentAdapter to
	 * exist, so it can only run after the second list was built or set.
	 */
	private void setSecondAdapterSelect(int position){
		secondContentArrayList.get(secondSelect).setIsSelect(false);
		secondSelect = position;
		secondContentArrayList.get(secondSelect).setIsSelect(true);
		secondContentAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Sets the tick flag on a navigation entry and redraws. The tick marks that entry's list has a
	 * non-default choice.
	 */
	private void updateNavAdapter(int index, boolean isChoice){
		navigationArrayList.get(index).setIsChoice(isChoice);
		navigationAdapter.notifyDataSetChanged();
	}
	
	//< 内部类：Navigation适配器
	private class NavigationListAdapter extends BaseAdapter{
		/**
		 * Holds the same list instance the dialog keeps in navigationArrayList, so flag changes
		 * made by the dialog show up after notifyDataSetChanged.
		 */
		private ArrayList<DiscoverRecommendFliterSortNavigation> mList;
		public NavigationListAdapter(ArrayList<DiscoverRecommendFliterSortNavigation> data) {
			mList = data;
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
		
		/**
		 * Empties mList and refills it from data. When data is the same instance as mList, the
		 * clear also empties data first.
		 */
		public void refreshData(ArrayList<DiscoverRecommendFliterSortNavigation> data){
			if(mList == null){
				mList = new ArrayList<DiscoverRecommendFliterSortNavigation>();
			}
			mList.clear();
			
			if(data != null){
				mList.addAll(data);
			}
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The holder's views are looked up again on every call, recycled or not, so the holder
			// only carries the references into this method.
			NavigationViewHolder holder;
			if(convertView == null){
				holder = new NavigationViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_discoverrecommend_flitersort_navigation, parent, false);
				convertView.setTag(holder);
			}else{
				holder = (NavigationViewHolder) convertView.getTag();
			}	
			
			holder.showText = (TextView) convertView.findViewById(R.id.flitersort_navigationtext);
			holder.selectedText = (IconTextView) convertView.findViewById(R.id.flitersort_navigationselecttext);
			
			DiscoverRecommendFliterSortNavigation item = mList.get(position);
			if(item != null){
				holder.showText.setText(item.getNavigationName());
				// The label colour follows the dialog's selectNavigation, and the tick colour
				// follows the entry's isChoice flag (transparent hides it).
				if(selectNavigation == position){
					holder.showText.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));		
				}else{
					holder.showText.setTextColor(ContextCompat.getColor(context, R.color.light_gray_text));				
				}
				
				//< yes:选中显示主题色，否则设置透明
				if(item.isChoice() == true){
					holder.selectedText.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
				}else{
					holder.selectedText.setTextColor(ContextCompat.getColor(context, R.color.transparent));
				}
			}
			return convertView;
		}
		
		//< Navigation的ViewHolder 
		class NavigationViewHolder{
			TextView showText;
			IconTextView selectedText;
		}
	}
	
	//< 内部类：Content适配器
	private class ContentListAdapter extends BaseAdapter{
		/**
		 * Used for both content lists; each instance wraps its list directly, so
		 * setFirstAdapterSelect/setSecondAdapterSelect only need notifyDataSetChanged.
		 */
		private ArrayList<DiscoverRecommendFliterSortContent> mList;
		public ContentListAdapter(ArrayList<DiscoverRecommendFliterSortContent> data) {
			mList = data;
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
		
		public void refreshData(ArrayList<DiscoverRecommendFliterSortContent> data){
			if(mList == null){
				mList = new ArrayList<DiscoverRecommendFliterSortContent>();
			}
			mList.clear();
			
			if(data != null){
				mList.addAll(data);
			}
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ContentViewHolder holder;
			if(convertView == null){			
				holder = new ContentViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_discoverrecommend_flitersort_content, parent, false);
				convertView.setTag(holder);
			}else{
				holder = (ContentViewHolder) convertView.getTag();
			}		
			
			holder.showText = (TextView) convertView.findViewById(R.id.flitersort_contenttext);
			holder.selectedText = (IconTextView) convertView.findViewById(R.id.flitersort_contentselecttext);
		
			DiscoverRecommendFliterSortContent item = mList.get(position);
			if(item != null){
				holder.showText.setText(item.getContentName());
				//< 显示选中效果
				if(item.isSelect()){
					holder.showText.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
					holder.selectedText.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));

				}else{
					holder.showText.setTextColor(ContextCompat.getColor(context, R.color.black_text));
					holder.selectedText.setTextColor(ContextCompat.getColor(context, R.color.transparent));
				}
			}		
			return convertView;
		}
		 
		//< Content的ViewHolder 
		class ContentViewHolder{
			TextView showText;
			IconTextView selectedText;
		}		
	}

	//< 点击领取水滴模块
	private class SortClickListener implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			// Handles the two text labels that toggle their checkboxes, the clear button and the
			// confirm button. Nothing here writes optionHashMap except confirmClick.
			switch (view.getId()) {

			//< 点击领取水滴模块
			case R.id.flitersort_giftcard_text:
				//< 设置领水滴的CheckBox状态
				if(giftCardCheckBox.isChecked()){
					giftCardCheckBox.setChecked(false);
				}else{
					giftCardCheckBox.setChecked(true);
				}
				break;
			case R.id.flitersort_cash_text:
				//< 设置使用现金的CheckBox状态
				if(cashCheckBox.isChecked()){
					cashCheckBox.setChecked(false);
				}else{
					cashCheckBox.setChecked(true);
				}
				break;
				
			//< 清空筛选： 1.清空水滴和礼券设置 2.清空导航栏和内容栏的选中项, 并且设置为默认 3.设置导航栏为默认显示颜色状态
			case R.id.flitersort_clearsort_text:
				// Clear only resets the working state: without a later confirm, dismiss restores
				// the previous confirmed choices.
				giftCardCheckBox.setChecked(false);
				cashCheckBox.setChecked(false);
				if(firstSelect != 0){
					setFirstAdapterSelect(0);			
				}
				// The tick on navigation 0 is cleared even when firstSelect was already 0. The
				// tick on entry 1 is cleared only when secondSelect had to be reset.
				navigationArrayList.get(0).setIsChoice(false);
				if (navigationCount==2){
					if(secondSelect != 0){
						setSecondAdapterSelect(0);	
						navigationArrayList.get(1).setIsChoice(false);
					}
				}
				// One redraw covers both tick changes made above.
				navigationAdapter.notifyDataSetChanged();
				break;
				
			//< 确定按钮
			case R.id.flitersort_confirm_text:
				confirmClick();
				break;
			default:
				break;
			}
		}
	}
	
	//< 内部类：单击Navigation的监听, 切换Navigation的样式以及Content的adapter
	private class NavOnItemClicListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			//< Navigation是2个，且当前所点击的item 和上一次的选中item不一样
			//< 切换的时候有个颜色处理
			if((navigationCount ==2)&&(selectNavigation != position)){
				// Stored before the adapter swap, so the navigation redraw highlights the new
				// entry. The null-adapter branch puts it back to 0.
				selectNavigation = position;
				if(position == 0){
					contentListView.setAdapter(firstContentAdapter);
				}else{
					// Happens for spot, ticket or city activity before their setter has supplied
					// data. Selection and highlight go back to entry 0, and no redraw is needed
					// because nothing visible changed.
					if(secondContentAdapter == null){
						Toast.makeText(context, "暂时没有数据", Toast.LENGTH_SHORT).show();
						navListView.setItemChecked(0, true);
						selectNavigation = 0;
						return;
					}
					contentListView.setAdapter(secondContentAdapter);
				}
				navigationAdapter.notifyDataSetChanged();
			}
		}
	}
	
	//< 内部类：单击Content的监听, 通过当前的index改变当前点击的view的颜色,和衬托导航的颜色以及判断选中项是否改变
	private class ContentOnItemClicListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			//< 导航栏2个的情况
			if (navigationCount==2){
				//< 如果选中的是第一个导航栏
				if(selectNavigation == 0){
					//< 设置Adapter内部的content选中的firstContent
					if(firstSelect!=position){
						// Only runs for a different position. The tick on navigation 0 follows
						// whether the new index is the default 0, for example clicking index 3
						// shows the tick.
						setFirstAdapterSelect(position);
						if(firstSelect == 0){	
							updateNavAdapter(0, false);
						}
						else{
							updateNavAdapter(0, true);
						}
					}
				}
				
				//< 如果选中的是第二个导航栏
				else if (selectNavigation == 1){
					//< 设置Adapter内部的content选中的secondContent
					if(secondSelect!=position){
						setSecondAdapterSelect(position);
						if(secondSelect == 0){	
							updateNavAdapter(1, false);
						}
						else{
							updateNavAdapter(1, true);
						}
					}
				}
				// Returns here so the one-navigation logic below never runs when two entries
				// exist.
				return;
			}
			
			//< 导航栏1个的情况
			if(firstSelect!=position){
				// Single-navigation case, used by inn and by city activity with
				// customNavigationCount 1: every content click targets the first list.
				setFirstAdapterSelect(position);
				if(firstSelect == 0){	
					updateNavAdapter(0, false);
				}
				else{
					updateNavAdapter(0, true);
				}
			}
		}
	}
	
	//============================================================================================
	public void setSpotUserType(ArrayList<DiscoverRecommendFliterSortContent> data){
		// Used only by spot/ticket. It rebuilds the second list in place, so an adapter built
		// earlier keeps seeing it and only needs a redraw. It can be called before or after the
		// first show.
		switch (dialogType) {
		case SPOTTYPE:
		case TICKETTYPE:
			if(secondContentArrayList == null){
				secondContentArrayList = new ArrayList<DiscoverRecommendFliterSortContent>();
			}
			secondContentArrayList.clear();
			// Both indices return to 0 because the list contents are replaced. A leading "不限"
			// entry with id "0" is added and marked selected, so getSpotType then returns "0".
			secondSelect = 0;
			confirmSecondSelect = 0;
			
			//< 设置"不限"并且默认选中
			secondContentArrayList.add(new DiscoverRecommendFliterSortContent("0","不限",true));
			if(data != null){
				secondContentArrayList.addAll(data);
			}
			// The adapter is built lazily on the first call. Once it exists, navigation entry 1
			// becomes reachable instead of showing the toast.
			if(secondContentAdapter == null){
				secondContentAdapter = new ContentListAdapter(secondContentArrayList);
			}else{
				secondContentAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same rebuild as setSpotUserType, but only for city activity, supplying the list
	 * getActivityLocation reads.
	 */
	public void setCityActivityDistrict(ArrayList<DiscoverRecommendFliterSortContent> data){

		switch (dialogType) {
		case CITYACITIVITYTYPE:
			if(secondContentArrayList == null){
				secondContentArrayList = new ArrayList<DiscoverRecommendFliterSortContent>();
			}
			secondContentArrayList.clear();
			secondSelect = 0;
			confirmSecondSelect = 0;
			
			//< 设置"不限"并且默认选中
			secondContentArrayList.add(new DiscoverRecommendFliterSortContent("0","不限",true));
			if(data != null){
				secondContentArrayList.addAll(data);
			}
			if(secondContentAdapter == null){
				secondContentAdapter = new ContentListAdapter(secondContentArrayList);
			}else{
				secondContentAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	//< 类型
	public int getDialogType() {
		return dialogType;
	}

	/**
	 * Invalid codes become SPOTTYPE. A change after the first show does not rebuild the lists,
	 * because updateInfo's guard blocks a second setup.
	 */
	public void setDialogType(int type) {
		switch (type) {
		case SPOTTYPE:
		case HOTELTYPE:
		case TUANTYPE:
		case INNTYPE:
		case CITYACITIVITYTYPE:
		case TICKETTYPE:
			this.dialogType = type;
			break;
		default:
			this.dialogType = SPOTTYPE;
			break;
		}
	}
	
	//< 接口：回调选择的类别和状态	
	public interface FliterSortOptionChangedListener{
		/**
		 * Receives the dialog's live option map, whose keys depend on the category set up in
		 * updateInfo.
		 */
		void onOptionChanged(HashMap<String, String> haSortOption);
	}
	
}
