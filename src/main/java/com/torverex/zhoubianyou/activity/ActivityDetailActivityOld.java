/*
 * Shows the detail page for one event. The bean passed in the launching intent fills the title and
 * the price, phone and date rows at once; the server's detail reply then replaces that bean and
 * fills the whole page, including highlights, picture captions, map camera and the nearby grid.
 * The custom scroll view reports its offset to onScrollChanged, which fades the action bar in and
 * the round button backgrounds out. updateTopBtnColor then picks text colours from that scroll
 * state and from the collection flag. Detail and collection replies share onResponse; share
 * templates come through inline listeners and are kept once a fetch succeeds. The embedded map
 * view is forwarded every lifecycle callback, starting with onCreate in init(Bundle).
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.ScrollView;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.ActivityHighlightBean;
import com.torverex.zhoubianyou.entity.ActivityNearbyBean;
import com.torverex.zhoubianyou.entity.Gps;
import com.torverex.zhoubianyou.entity.ImgBean;
import com.torverex.zhoubianyou.entity.ShareInfoModel;
import com.torverex.zhoubianyou.entity.ShareTemplate;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.GPSUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.ShareUtil;
import com.torverex.zhoubianyou.util.UrlUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

/**
 * Acts as its own HTTP listener, click listener and scroll callback, so onResponse and onClick
 * switch on the request method or view id.
 */
public class ActivityDetailActivityOld extends BaseActivity implements View.OnClickListener, HttpResponse.Listener, ScrollView.Callbacks {

	private final int SHOWLIMIT = 3;
	@BindView(R.id.actionbar_layout) public View actionbarLayout;
	@BindView(R.id.actionbar_toplayout) public View actionbarTopView;
	@BindView(R.id.actionbar_bottomline) View actionbarBottomLine;
	@BindView(R.id.actionbar_back) public TextView backText;
	@BindView(R.id.actionbar_mark) public TextView markText;
	@BindView(R.id.actionbar_share) public TextView shareText;
	public ShareUtil shareUtil;

	@BindView(R.id.sv_activity_detail) ScrollView sv;
	
	@BindView(R.id.iv_activity_detail) ImageView iv;
	@BindView(R.id.tv_activity_detail_title) TextView tvTitle;

	@BindView(R.id.rl_activity_detail_price) RelativeLayout rlPrice;
	@BindView(R.id.ll_activity_detail_price_detail) LinearLayout llPriceDetail;
	@BindView(R.id.ll_highpoint) LinearLayout ll_Highlight;
	@BindView(R.id.ll_detailcontent) LinearLayout ll_Detailcontent;
	@BindView(R.id.tv_activity_base_price) TextView tvBasePrice;
	@BindView(R.id.tv_activity_detail_price_detail) TextView tvPriceDetail;
	@BindView(R.id.tv_activity_detail_price_arrow_ic) TextView tvPriceArrow;
	@BindView(R.id.tv_activity_detail_zone) TextView tvZone;
	@BindView(R.id.tv_activity_detail_addr) TextView tvAddr;
	@BindView(R.id.tv_activity_detail_date) TextView tvTime;

	@BindView(R.id.ll_activity_detail_nearby) LinearLayout llNearby;
	@BindView(R.id.tl_activity_detail_nearby) LinearLayout tl_Nearby;
	
	private AMap aMap;	
	@BindView(R.id.mv_map) MapView mapView;

	@BindView(R.id.rl_activity_detail_date) RelativeLayout rl_activity_detail_date;
	@BindView(R.id.view_divertime) View view_divertime;
	@BindView(R.id.ll_book_root) LinearLayout ll_book_root;
	
	@BindView(R.id.linear_join) LinearLayout linear_Join;
	@BindView(R.id.btn_activity_detail_contact) Button btnContact;
	@BindView(R.id.lable_telphone) TextView lbTelphone;
	@BindView(R.id.text_phone) TextView text_phone;
	@BindView(R.id.linear_price) LinearLayout linear_price;
	@BindView(R.id.linear_price_bottom_line) View vLinearPriceBottomLine;
	@BindView(R.id.toggle_showmore) ToggleButton toggle_more;
	@BindView(R.id.rl_root) RelativeLayout rlRootView;

	private ActivityBean ab;
	/**
	 * Stays null until a GetAppShareV2 reply arrives with head code 0; onClickShare uses that null
	 * check to decide whether to fetch again.
	 */
	private List<ShareTemplate> shareTemplateList;	//分享模板

	/**
	 * Pixel height of the bar, including app.statusHeight on KitKat and later; the scroll fade
	 * runs over twice this value.
	 */
	private float actionbarHeight;
	
	private String activityName;
	private int activityId;
	/**
	 * The -1 defaults apply when the intent lacks these extras; the values only feed the stats
	 * records written through DataCountFileUtil.
	 */
	private int channelId=-1;
	private int position = 0;
	private int columnId  = -1;
	/**
	 * Mirrors the server's ifColl flag (1 means collected) and makes the mark text red in every
	 * scroll band.
	 */
	private boolean isMarked = false;

	/**
	 * Becomes false only once scrollY reaches twice actionbarHeight; updateTopBtnColor reads it to
	 * choose white or main-colour text.
	 */
	private boolean isShowWhiteColor = true; //是否显示的是白色

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_activity_detail;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// The map view must receive onCreate with the saved state before getMap is used; the
		// matching resume, pause, save and destroy calls are forwarded further down.
		mapView.onCreate(savedInstanceState);
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.getUiSettings().setZoomControlsEnabled(false);// 禁止放大缩小
		}
	}

	@Override
	protected void init() {

		initStatusView(true);

		// Each bar view gets its own drawable so that onScrollChanged can set a separate alpha on
		// each background.
		Drawable layoutDrawable = new ColorDrawable(getResources().getColor(R.color.white));
		Drawable topviewDrawable = new ColorDrawable(getResources().getColor(R.color.white));
		Drawable bottomDrawable = new ColorDrawable(getResources().getColor(R.color.my_line_bg));

		// When black status-bar text was requested but could not be applied, the strip under the
		// status bar is painted black instead of white.
		if(isSetBlackStatusBarTextColor && !isSetBlackStatusBarTextColorSuccess){
			topviewDrawable = getResources().getDrawable(R.color.black);
		}


		actionbarLayout.setBackgroundDrawable(layoutDrawable);
		actionbarTopView.setBackgroundDrawable(topviewDrawable);
		actionbarBottomLine.setBackgroundDrawable(bottomDrawable);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			actionbarHeight = getResources().getDimension(R.dimen.actionbar_height) + app.statusHeight;
		} else {
			actionbarHeight = getResources().getDimension(R.dimen.actionbar_height);
		}
		shareUtil = new ShareUtil(this, rlRootView);
		
		activityName = getIntent().getStringExtra("activityname");
		// The nearby entries start this screen with the tapped event's bean under "ACTIVITY".
		ab = (ActivityBean) getIntent().getSerializableExtra("ACTIVITY");
		// The "activityid" extra wins, and the bean's ID is only the fallback. The default
		// argument is still evaluated, so a missing "ACTIVITY" extra fails here even when
		// "activityid" is present.
		activityId = getIntent().getIntExtra("activityid", ab.getActivityID());
		channelId  =  getIntent().getIntExtra("chanelId",-1);
		
		position = getIntent().getIntExtra("position",-1);
		columnId  = getIntent().getIntExtra("columnId",-1);
		
		// Records a detail-view stats entry before any data loads; onClickBooking later writes a
		// matching record with code 300.
		DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetaileData(200, activityId, position, channelId,columnId,3));

		// The cached pass sets only the title and, for object types 0 to 2, the price, phone and
		// date rows. Everything else waits for the detail reply.
		fillBaseData(true,ab);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("activityID", activityId);
		// The user id comes from shared preferences. When it is set, the request also carries
		// userType 0 and that id, and onResponse reads ifColl from the reply.
		if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
			params.put("userType", 0);
			params.put("value", sp.getString("user_id", null));
		}
		post(CityActivity.GetCityActivityDetail_1_2, params, this);

		sv.setCallbacks(this);
		// Runs onScrollChanged on every layout pass, so the bar alpha matches the current offset
		// before the user scrolls; at offset 0 the bar starts fully transparent. The listener is
		// never removed.
		sv.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						onScrollChanged(sv.getScrollY());
					}
				});

	}

	@Override
	public void onErrorResponse(Exception error) {
		super.onNetWorkErrorResponse(error);		
	}

	@Override
	protected boolean isToastNetworkError() {
		return false;
	}

	@Override
	protected void onNoNetworkReloadData() {
		
		// Rebuilds the same parameters as init(); the two must stay in step or a reload would
		// fetch different data.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("activityID", activityId);

		if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
			params.put("userType", 0);
			params.put("value", sp.getString("user_id", null));
		}
		
		post(CityActivity.GetCityActivityDetail_1_2, params, this);
		
		super.onNoNetworkReloadData();
	}


	@Override
	public void onResponse(ResponseBean response) {
		// Both the collection toggle and the detail request use this listener, so the reply's
		// method picks the branch. A collection reply with ifColl 1 means the event is now
		// collected, and only that case posts the badge event.
		if (response.getMethod() == CityActivity.SetCityActivityCollection_1_2) {
			ActivityBean ab = JSON.parseObject(response.getBody(), ActivityBean.class);
			if (ab.getIfColl() == 1) {
				EventBus.getDefault().post(true, "com.torverex.zhoubianyou.action.BADGE_COLLECTION");
				
				isMarked = true;
			} else {
				isMarked = false;
			}
			updateTopBtnColor();
		} else if (response.getMethod() == CityActivity.GetCityActivityDetail_1_2) {
			// Replaces the field with the server's bean; later clicks, share and booking all read
			// this version.
			ab = JSON.parseObject(response.getBody(), ActivityBean.class);
			fillBaseData(false,ab);
			fillNearByData();
			
			isMarked = ab.getIfColl() == 1;
			updateTopBtnColor();
		}
	}

	@Override
	public void onClickBack(View v) {
		onBackPressed();
	} 

	/**
	 * Logged-out users are sent to LoginActivity. The same request both collects and uncollects.
	 * Success arrives in onResponse, while the error listener words its toast from the current
	 * isMarked.
	 */
	public void onClickMark(View v) {
		if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
			if (ab != null) {
				Map<String, Object> params = new HashMap<String, Object>();
			    params.put("activityID", ab.getActivityID());
			    params.put("IMEI", app.deviceId);
			    post(CityActivity.SetCityActivityCollection_1_2, params, this, new HttpResponse.ErrorListener() {
			     	@Override
			    	public void onErrorResponse(Exception error) {
					if (isMarked) {
					  toast("取消收藏失败");
					} else {
					  toast("收藏失败");
					}

				  }
		     });
		   }
		} else {
			start(LoginActivity.class);
		}
	}

	/**
	 * With cached templates, sharing starts at once. Otherwise the templates are fetched, and
	 * sharing starts whether the reply succeeds, carries an error code or fails, so templates may
	 * still be null. Nothing happens when both the templates and ab are null.
	 */
	public void onClickShare(View v) {
		if (shareTemplateList != null) {
			startShare();
		} else if (ab != null) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("type", 3);
			params.put("id", ab.getActivityID());
			post(user.GetAppShareV2, params, new HttpResponse.Listener() {
				@Override
				public void onResponse(ResponseBean response) {
					if (response.getHead().getCode() == 0) {
						shareTemplateList = JSON.parseArray(response.getBody(), ShareTemplate.class);
					}
					startShare();
				}
			}, new HttpResponse.ErrorListener() {
				@Override
				public void onErrorResponse(Exception error) {
					startShare();
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed on to shareUtil as well, so share flows that return to this activity
		// can complete.
		shareUtil.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Lays out nearby events as rows of two. It runs only after the detail reply and changes the
	 * bean's own list in place.
	 */
	private void fillNearByData(){

		if(ab.getNearbyActivity() != null && ab.getNearbyActivity().size() > 0) {
			List<ActivityNearbyBean> list = ab.getNearbyActivity();
			// drop the current activity from the nearby list
			for(int i = 0; i < list.size(); i++) {
				if(list.get(i).getActivityID() == ab.getActivityID()) {
					list.remove(i);
					i--;
				}
			}
			if(list.size() > 0) {
				llNearby.setVisibility(View.VISIBLE);
				// Each row needs a full pair, so the row count is half the size rounded down and
				// capped at 2. With 5 items, 2 rows show items 0 to 3; with 1 item, the section
				// becomes visible but gets no rows.
				int leng = list.size() / 2;
				View v;
				// at most two rows of two items each
				for(int i=0;i<(leng < 2 ? leng :2) ;i++){
					v=inflate(R.layout.item_activitydetail_nearby);
					ImageView iv = (ImageView) v.findViewById(R.id.iv_activity_nearby1);
					TextView tvTitle = (TextView) v.findViewById(R.id.tv_activity_nearby_title1);
					TextView tvAddress = (TextView) v.findViewById(R.id.tv_activity_nearby_address1);
					TextView tvPrice  = (TextView) v.findViewById(R.id.text_price1);
					View ll_address1 = v.findViewById(R.id.linear_address1);
					ll_address1.setVisibility(View.VISIBLE);
					tvPrice.setVisibility(View.VISIBLE);

					ImageView iv2 = (ImageView) v.findViewById(R.id.iv_activity_nearby2);
					TextView tvTitle2 = (TextView) v.findViewById(R.id.tv_activity_nearby_title2);
					TextView tvAddress2 = (TextView) v.findViewById(R.id.tv_activity_nearby_address2);
					TextView tvPrice2  = (TextView) v.findViewById(R.id.text_price2);
					View ll_address2 = v.findViewById(R.id.linear_address2);
					ll_address2.setVisibility(View.VISIBLE);
					tvPrice2.setVisibility(View.VISIBLE);

					ActivityNearbyBean anb = list.get(i*2);
					ActivityNearbyBean anb2 = list.get(i*2+1);

					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
					int width=0;
					int height=0;
					if(app.screenWidth>0){
						// Two square tiles share the width less 42dp. For example, 1080 px at 3x
						// density gives (1080 - 126) / 2 = 477 px. When screenWidth is 0, a 0×0
						// size is passed to the loader.
						width = (app.screenWidth-DisplayUtil.dp2px(this, 42)) / 2;						
						height = width;
					}
					PicassoImageUtil.loadImage(ActivityDetailActivityOld.this,anb.getPictureUrl(),R.drawable.loading_square_middle,width,height,iv);
					// The tag carries the bean that onClick reads to open that event.
					iv.setTag(anb);
					iv.setOnClickListener(this);
					tvTitle.setText(anb.getActivityName());
					tvAddress.setText(anb.getZoneName());
					tvPrice.setText(anb.getPriceFormat(this));
					if(TextUtils.isEmpty(anb.getPriceFormat(this))){
						tvPrice.setVisibility(View.GONE);
					}else{
						tvPrice.setVisibility(View.VISIBLE);
					}

					iv2.setScaleType(ImageView.ScaleType.CENTER_CROP);

					PicassoImageUtil.loadImage(ActivityDetailActivityOld.this,anb2.getPictureUrl(),R.drawable.loading_square_middle,width,height,iv2);

					iv2.setTag(anb2);
					iv2.setOnClickListener(this);
					tvTitle2.setText(anb2.getActivityName());
					tvAddress2.setText(anb2.getZoneName());

					tvPrice2.setText(anb2.getPriceFormat(this));
					if(TextUtils.isEmpty(anb2.getPriceFormat(this))){
						tvPrice2.setVisibility(View.GONE);
					}else{
						tvPrice2.setVisibility(View.VISIBLE);
					}
					tl_Nearby.addView(v);

				}
			}
		}

	}
	


	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent() {
	}

	@Override
	public void onScrollChanged(int scrollY) {
		// There are three bands: at the top the bar is transparent and the button backgrounds are
		// opaque; from twice actionbarHeight on, the bar is 240 and the buttons are hidden. In
		// between, both scale linearly. For example, with actionbarHeight 200 and scrollY 100, the
		// bar gets 100/400*255 = 63 and the buttons get 300/400*255 = 191.
		if (scrollY <= 0) {
			isShowWhiteColor =true;
			actionbarLayout.getBackground().setAlpha(0);
			actionbarTopView.getBackground().setAlpha(0);
			actionbarBottomLine.getBackground().setAlpha(0);

			backText.getBackground().setAlpha(255);
			shareText.getBackground().setAlpha(255);
			markText.getBackground().setAlpha(255);
		} else if (scrollY >= actionbarHeight * 2) {
			isShowWhiteColor =false;
			actionbarLayout.getBackground().setAlpha(240);
			actionbarTopView.getBackground().setAlpha(240);
			actionbarBottomLine.getBackground().setAlpha(240);

			backText.getBackground().setAlpha(0);
			shareText.getBackground().setAlpha(0);
			markText.getBackground().setAlpha(0);
		} else {
			isShowWhiteColor =true;
			int actionbarBg = (int)((scrollY / (actionbarHeight * 2)) * 255F);
			int actionbarTextBg = (int)(((actionbarHeight * 2 - scrollY) / (actionbarHeight * 2)) * 255F);
					
			actionbarLayout.getBackground().setAlpha(actionbarBg > 240 ? 240 : actionbarBg);
			actionbarTopView.getBackground().setAlpha(actionbarBg > 240 ? 240 : actionbarBg);
			actionbarBottomLine.getBackground().setAlpha(actionbarBg > 240 ? 240 : actionbarBg);
			
			backText.getBackground().setAlpha(actionbarTextBg);
			shareText.getBackground().setAlpha(actionbarTextBg);
			markText.getBackground().setAlpha(actionbarTextBg);
		}
		updateTopBtnColor();
	}
	
	/**
	 * The mark text is red whenever the event is collected. Otherwise all three texts are white
	 * over the image and main-colour over the solid bar.
	 */
	private void updateTopBtnColor() {
		if (isShowWhiteColor) {
			backText.setTextColor(getResources().getColor(R.color.white));
			shareText.setTextColor(getResources().getColor(R.color.white));
			if (isMarked) {
				markText.setTextColor(getResources().getColor(R.color.red_mark));
			} else {
				markText.setTextColor(getResources().getColor(R.color.white));
			}
		} else {
			backText.setTextColor(getResources().getColor(R.color.app_main_color));
			shareText.setTextColor(getResources().getColor(R.color.app_main_color));
			if (isMarked) {
				markText.setTextColor(getResources().getColor(R.color.red_mark));
			} else {
				markText.setTextColor(getResources().getColor(R.color.app_main_color));
			}
		}
	}

	@Override
	public void onScrollBottom() {
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Handles the phone number, the hotel and ticket tags and the nearby images, which all
		// register this activity as their click listener.
		switch (view.getId()) {
		case R.id.text_phone:
			// ACTION_DIAL opens the dialer with the number filled in, without placing the call.
			Intent intent = new Intent("android.intent.action.DIAL",
                    Uri.parse("tel:" + text_phone.getText()));
            startActivity(intent);
			break;
		case R.id.ll_tickettag:
		case R.id.ll_hoteltag:
			Intent hotel = new Intent();
			hotel.setClass(this, DiscriptActivity.class);
			hotel.putExtra("type", ab.getObjectType());
			startActivity(hotel);
			break;
		case R.id.iv_activity_nearby1:
		case R.id.iv_activity_nearby2:
			// Opens a new instance of this screen with a bean holding only the ID and name, so
			// that instance's cached pass shows just the title until its own detail reply arrives.
			// The local ab shadows the field.
			ActivityNearbyBean anb = (ActivityNearbyBean) view.getTag();
			ActivityBean ab = new ActivityBean(anb.getActivityID(), anb.getActivityName());
			Bundle data1 = new Bundle();
			data1.putSerializable("ACTIVITY", ab);
			start(ActivityDetailActivityOld.class, data1);
			break;
		}

		
	}


	private void moveMap(double lat, double lng) {
		// Coordinates with latitude or longitude below 10, or latitude above 90, are ignored,
		// which covers an unset 0,0. Valid points are converted with GPSUtil.gps84_To_Gcj02 before
		// the camera moves to zoom 15.
		if (lat < 10 || lng < 10 || lat > 90) {
			return;
		}
		Gps gps = GPSUtil.gps84_To_Gcj02(lat, lng);
		LatLng point = new LatLng(gps.getWgLat(), gps.getWgLon());
    	aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(point, 15, 0, 0)));
	} 

	@OnClick({R.id.tv_activity_base_price,R.id.tv_activity_detail_price_arrow_ic})
	void onClickPrice() {
		// A price label containing "免", as in "免费", has no detail to expand. Otherwise each tap
		// toggles the detail block, its background, the arrow and the bottom line.
		if (!tvBasePrice.getText().toString().contains("免")) {
			if (llPriceDetail.getVisibility() == View.GONE) {
				vLinearPriceBottomLine.setVisibility(View.GONE);
				llPriceDetail.setVisibility(View.VISIBLE);
                rlPrice.setBackgroundResource(R.drawable.bg_expand_indicator);
				tvPriceArrow.setText(R.string.ic_arrow_up);
			} else {
				vLinearPriceBottomLine.setVisibility(View.VISIBLE);
				llPriceDetail.setVisibility(View.GONE);
				rlPrice.setBackgroundColor(Color.WHITE);
				tvPriceArrow.setText(R.string.ic_arrow_down);
			}
		}
	}

	@OnClick(R.id.ll_activity_detail_map_ic)
	void onClickMap() {
		// Needs a zone name and nonzero coordinates. The map screen gets the point both as
		// separate doubles and as a JSON string under "data".
		if (!TextUtils.isEmpty(ab.getZoneName()) && ab.getLongitude() != 0 && ab.getLatitude() != 0) {
  			Bundle data = new Bundle();
			data.putString("TITLE", ab.getZoneName());
			data.putString("ZONE_NAME", ab.getZoneName());
			data.putDouble("LONGITUDE", ab.getLongitude());
			data.putDouble("LATITUDE", ab.getLatitude());
			
			
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("longitude",ab.getLongitude());
			jsonObject.put("latitude",ab.getLatitude());
			data.putString("data",jsonObject.toJSONString());
			start(MapActivity.class, data);
		}
	}
	
	@OnClick(R.id.btn_activity_detail_booking)
	void onClickBooking() {
		// The order URL is wrapped by UrlUtil.getStatsUrl before opening in WebViewActivity. The
		// stats record is written after the start call.
		if (ab != null && !TextUtils.isEmpty(ab.getOrderUrl())) {
			Bundle data = new Bundle();
			data.putString("TITLE", ab.getActivityName());
			String url = UrlUtil.getStatsUrl(app, sp, ab.getOrderUrl());
			data.putString("URL", url);
			start(WebViewActivity.class, data); 
			DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetaileData(300, ab.getActivityID(), position, channelId,columnId,ab.getObjectType()));

		}
	}
	@OnClick(R.id.btn_activity_detail_contact)  
	void goCall(){
		// Always dials the service number from string resources, unlike text_phone, which may show
		// the event's own number.
		Intent intent = new Intent("android.intent.action.DIAL",
		        Uri.parse("tel:"+getResources().getString(R.string.phone_num)));
		startActivity(intent);
	}

	/**
	 * The thumbnail comes from the first image when there is one, and the link is built from the
	 * activity ID. The templates may be null when the fetch failed.
	 */
	private void startShare() {
		if (ab != null) {
			ShareInfoModel shareInfoModel = new ShareInfoModel(3);
			shareInfoModel.setActivityShareInfo(shareInfoModel.new ActivityShareInfo(ab.getActivityName(), ab.getHighlights()));
			String thumbUrl = null;
			if (ab.getImgList() != null && ab.getImgList().size() > 0) {
				thumbUrl = PicassoImageUtil.getThumbUrl(ab.getImgList().get(0).getImgUrl(), PicassoImageUtil.DEFAULT_WIDTH);
			}
			shareInfoModel.setShareInfo( shareInfoModel.new  ShareInfo(thumbUrl, UrlUtil.activity(ab.getActivityID())));
			shareUtil.startShare(shareInfoModel,shareTemplateList,null);
		}
	}
	
	/**
	 * Rebuilds the picture-and-caption list. The toggle appears only with more than 3 images;
	 * unchecked, it limits the list to 3 (5 images show 3, and 5 when checked).
	 */
	private void showImageListContent(){

		if(ab!=null){
			if(ab.getImgList()!=null && ab.getImgList().size() > 0){ 
				if(ab.getImgList().size()<=3){
					toggle_more.setVisibility(View.GONE);
				}else {
					toggle_more.setVisibility(View.VISIBLE);
				}
				if(ab.getImgList()!=null){
					
					// keep the scroll position when the extra items are removed
					if(ll_Detailcontent.getChildCount()>3){
						// When collapsing, the heights of children past the third are subtracted
						// from the scroll offset. Going from 5 shown items to 3, for example,
						// removes the heights of items 4 and 5, so the view keeps its place.
						int height=0;
						for(int i=ll_Detailcontent.getChildCount();i>3;i--){
							height+=ll_Detailcontent.getChildAt(i-1).getHeight();
						}
						sv.setScrollY(sv.getScrollY()-height);
					}
					
					ll_Detailcontent.removeAllViews();
					// Lists with fewer than 3 images show all of them; 2 images give 2 rows.
					for(int i=0;i<(!toggle_more.isChecked() && ab.getImgList().size()>=3?3:ab.getImgList().size());i++){
						ImgBean imgb= ab.getImgList().get(i); 
						View v=inflate(R.layout.item_dettail_content);
						ImageView img=(ImageView) v.findViewById(R.id.img_content);
						PicassoImageUtil.loadImage(this,imgb.getImgUrl(),R.drawable.loading_wide_big,R.drawable.loading_wide_big,img);

						String content="";
						if( imgb.getImgText() !=null && imgb.getImgText().length()>0 ){
							content = imgb.getImgText();
						}
						// Strips HTML entities such as "&nbsp;" from the caption text. A null
						// caption was already turned into "" above.
						String regex = "&[a-z]+;";   
						Pattern pattern =Pattern.compile(regex);   
						content = pattern.matcher(content).replaceAll(""); 
						
						TextView contentText=(TextView) v.findViewById(R.id.detail_content);
						TextView titleText=(TextView) v.findViewById(R.id.detail_title);
						contentText.setText(content);
						titleText.setText(imgb.getImgName());
						
						if(TextUtils.isEmpty(imgb.getImgName())){
							titleText.setVisibility(View.GONE);
						}else{
							titleText.setVisibility(View.VISIBLE);
						}
						if(TextUtils.isEmpty(content)){
							contentText.setVisibility(View.GONE);
						}else{
							contentText.setVisibility(View.VISIBLE);
						}
						ll_Detailcontent.addView(v); 
					} 
				} 
			} 
		}  
	}
	
	/**
	 * @param iscache true 时不显示图
	 */
	private void fillBaseData(boolean iscache,ActivityBean ab){
		ActivityHighlightBean ahb;
		View v;
		if(!TextUtils.isEmpty(ab.getActivityName())){
			tvTitle.setText(ab.getActivityName());
		}
		
		// Only object types 0 to 2 change the layout in the cached pass; other types keep the XML
		// defaults until the detail reply.
		if(iscache){
			switch(ab.getObjectType()){ 
			case 0:
			case 1:
			case 2:
				linear_price.setVisibility(View.VISIBLE);
				vLinearPriceBottomLine.setVisibility(View.VISIBLE);
				btnContact.setVisibility(View.GONE);
				lbTelphone.setText("联系电话：");
				text_phone.setOnClickListener(this);
				rl_activity_detail_date.setVisibility(View.VISIBLE);
				view_divertime.setVisibility(View.VISIBLE);
				break;
			}
		} else {
			// The join row shows only when orderType is 1 and an order URL exists.
			if(ab.getOrderType() == 1 && !TextUtils.isEmpty(ab.getOrderUrl())){
				linear_Join.setVisibility(View.VISIBLE);
			} else {
				linear_Join.setVisibility(View.GONE);
			}

			if(!TextUtils.isEmpty(ab.getImgUrl())){
				int width=0;
				int height=0;
				if(app.screenWidth>0){
					width=app.screenWidth;
					// The requested height is 16/9 of the width, taller than wide; for example,
					// 1080 gives 1920.
					height=width*16/9;
				}
				PicassoImageUtil.loadImage(this,ab.getImgUrl(),R.drawable.loading_wide_big, width, height, iv);
			}
			// An empty price format hides the whole price row, and "免费" hides only the expand
			// arrow, matching the check in onClickPrice.
			if("".equals(ab.getPriceFormat(this).toString())){
				linear_price.setVisibility(View.GONE);
				vLinearPriceBottomLine.setVisibility(View.GONE);
			}else if("免费".equals(ab.getPriceFormat(this).toString())){
				tvPriceArrow.setVisibility(View.GONE);
			}else {
				tvPriceArrow.setVisibility(View.VISIBLE);
			}

			if(!TextUtils.isEmpty(ab.getPrice())){
				tvBasePrice.setText(ab.getPriceFormat(this));
			}
			if(!TextUtils.isEmpty(ab.getPriceText())){
				tvPriceDetail.setText(Html.fromHtml(ab.getPriceText()));
			}
			if(!TextUtils.isEmpty(ab.getZoneName())){
				tvZone.setText(ab.getZoneName());
			}
			if (!TextUtils.isEmpty(ab.getAddress())) {
				tvAddr.setText(ab.getAddress());
			}
			if(!TextUtils.isEmpty(ab.getDate())){
				tvTime.setText(ab.getDate());
			}
			if(!TextUtils.isEmpty(ab.getPhone())){
				text_phone.setText(ab.getPhone());
			} else  {
				// Falls back to the service number when the event has no phone.
				text_phone.setText(R.string.phone_num);
			}

			if(ab.getHighlights() != null&&ll_Highlight !=null ){

				ll_Highlight.removeAllViews();
				for(int i=0;i<ab.getHighlights().size();i++){
					ahb=ab.getHighlights().get(i);
					v=inflate(R.layout.item_highpoint);
					TextView text=(TextView) v.findViewById(R.id.tv_highpointcontent);
					text.setText(ahb.getHighlights());
					// The last highlight hides its divider line, so no trailing line follows the
					// list.
					if(i==ab.getHighlights().size()-1){
						v.findViewById(R.id.point_line).setVisibility(View.GONE);
					}
					ll_Highlight.addView(v);
				}

			}

			showImageListContent();

			moveMap(ab.getLatitude(), ab.getLongitude());
			
			// Set on every full fill, replacing any earlier listener; each toggle change rebuilds
			// the caption list.
			toggle_more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					showImageListContent();
				} 
			});

			// Type 2 shows the hotel tag and type 1 the ticket tag. Both open DiscriptActivity
			// with the object type.
			if (ab.getObjectType() == 2) {
				ll_book_root.findViewById(R.id.ll_hoteltag).setVisibility(View.VISIBLE);
				ll_book_root.findViewById(R.id.ll_hoteltag).setOnClickListener(this);
			} else if(ab.getObjectType() == 1) { 
				ll_book_root.findViewById(R.id.ll_tickettag).setVisibility(View.VISIBLE);
				ll_book_root.findViewById(R.id.ll_tickettag).setOnClickListener(this);
			}
			
		}
		  
	} 

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map state is saved with the activity state and restored through mapView.onCreate in
		// init(Bundle).
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// The analytics pause and resume calls bracket the time this screen is in the foreground.
		app.analysisUtil.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		app.analysisUtil.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (shareUtil != null) {
			shareUtil.clearShare();
		}
		// The null check covers a destroy before the views were bound; the map must be destroyed
		// to release its resources.
		if (mapView != null) {
			mapView.onDestroy();
		}
	}
}
