/*
 * Shows the detail screen for one zone, identified by the zoneId intent extra. init reads the
 * extras, sets up the views and calls postSportData, which sends a zone-detail request and a
 * product-list request side by side. The zone-detail reply is parsed into the shared JSONObject
 * zb, which feeds getNearbyHotel, fillBaseData and, through postNearbyLike, a second geo query
 * answered by the activity's own onResponse. The product-list reply is kept in ticketDetail; when
 * it reports products, getSporCashBack adds a cashback array and then calls fillTicketData to draw
 * the ticket rows. Scrolling calls onScrollChanged, which fades the action bar and recolours the
 * top buttons through updateTopBtnColor, sharing the isShowWhiteColor and isMarked flags.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.NearySpotAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.ScrollView;
import com.torverex.zhoubianyou.commons.widget.WideImageView;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.DetailAlbumBean;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.entity.ShareInfoModel;
import com.torverex.zhoubianyou.entity.ShareTemplate;
import com.torverex.zhoubianyou.entity.ZoneBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.Hotel;
import com.torverex.zhoubianyou.url.Zone;
import com.torverex.zhoubianyou.url.cashback;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.url.product;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.ShareUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.DetailPopupWindow;
import com.torverex.zhoubianyou.widget.ProductDetailDialog;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 景点详情
 *
 */
public class SpotDetailActivity extends BaseActivity implements HttpResponse.Listener,View.OnClickListener,ScrollView.Callbacks {

	/**
	 * Action bar background. initActionBar gives it its own ColorDrawable, and onScrollChanged
	 * changes that drawable's alpha between 0 and 240.
	 */
	@BindView(R.id.actionbar_layout)
	public View actionbarLayout;

	/**
	 * Strip above the action bar that fades together with it; initActionBar paints it black
	 * instead of white when black status-bar text was requested but could not be applied.
	 */
	@BindView(R.id.actionbar_toplayout)
	public View actionbarTopView;

	@BindView(R.id.actionbar_bottomline)
	View actionbarBottomLine;

	/**
	 * The back, mark and share buttons have their own backgrounds, which fade opposite to the bar;
	 * updateTopBtnColor sets their text colours.
	 */
	@BindView(R.id.actionbar_back)
	public TextView backText;

	@BindView(R.id.actionbar_mark)
	public TextView markText;

	@BindView(R.id.actionbar_share)
	public TextView shareText;

	@BindView(R.id.tv_fenshu)TextView tvFenshu;
	@BindView(R.id.sv_activity_detail)ScrollView sv;//scrollview
	@BindView(R.id.tv_activity_detail_title)TextView tvTitle;//名称
	/**
	 * Row that expands or collapses the ticket list; fillTicketData hides it when every ticket
	 * fits and there are five or fewer.
	 */
	@BindView(R.id.rl_toggle_more)RelativeLayout rlToggleMoew;
	@BindView(R.id.text_phone)TextView tvPhone;//电话号码
	/**
	 * Its text doubles as the toggle state: ToggleMore checks whether it currently reads the
	 * collapse label to choose a direction.
	 */
	@BindView(R.id.tv_toggle_more)TextView tvTogglemore;
	@BindView(R.id.icontv_toggle_more)IconTextView iconTogglemore;
	@BindView(R.id.tv_activity_detail_date)TextView tvTime;//时间
	@BindView(R.id.tv_activity_detail_addr)TextView tvAddr;//详细地址
	@BindView(R.id.linear_hotel) LinearLayout ll_hotel;
	@BindView(R.id.linear_relationcontent) LinearLayout ll_recommendOrder;//推荐列表容器
	@BindView(R.id.ll_goorder)RelativeLayout ll_goOrder;//直接预订
	@BindView(R.id.lable_telphone)TextView lbTelphone;
    @BindView(R.id.tv_count)TextView tvCount;//评论个数
	@BindView(R.id.ll_introduce_root)LinearLayout ll_introduce_root;//简介根布局
	@BindView(R.id.ll_book_root)LinearLayout ll_book_root;//门票
	/**
	 * Scroll anchor for selectIntroduce and selectBooks, which keep the page from sitting further
	 * down than this view's top minus the action bar height.
	 */
	@BindView(R.id.placeholder)View mPlaceholderView;//占位view
	@BindView(R.id.rl_activity_daolan)RelativeLayout rlDaolan;//导览
    @BindView(R.id.rl_root)RelativeLayout rlRootView;
	@BindView(R.id.rl_activity_detail_date)RelativeLayout rl_activity_detail_date;
	@BindView(R.id.view_divertime)View view_divertime;
	@BindView(R.id.comment_itemuserstar)RatingBar rtDate;//星标
	@BindView(R.id.text_nearby_class_title)TextView tvClasstitle;//周边推荐title
	@BindView(R.id.linear_ticket)LinearLayout ll_ticket;//门票layout
	@BindView(R.id.linear_tictetcontent)LinearLayout ll_tictetcontent;//门票内容layout
	@BindView(R.id.ll_activity_detail_nearby)LinearLayout llNearby;//周边推荐
	@BindView(R.id.tl_activity_detail_nearby)LinearLayout tl_Nearby;//周边推荐
	@BindView(R.id.recycleview_neary_hotel)RecyclerView nearySpotRecycleView;
	/**
	 * Both stubs are inflated only when a list comes back empty; a ViewStub can be inflated only
	 * once, which is why nearyEmptyTipView keeps the inflated result.
	 */
	@BindView(R.id.vs_neary_empty_tips)ViewStub vsNearyEmptyTips;
	@BindView(R.id.vs_youlike_empty_tips)ViewStub vsYoulikeEmptyTips;
	/**
	 * Album pager filled by fillBaseData; imgsCountTextView shows its 1-based position as
	 * "index/count".
	 */
	@BindView(R.id.vp_spot_images)ViewPager imgsViewPage;
	@BindView(R.id.tv_spot_imges_count)TextView imgsCountTextView;

    private String zoneName = "";
	/**
	 * -1 means no zoneId extra was passed; onClickShare fetches share templates only when this
	 * differs from -1.
	 */
	private int zoneId = -1;
	/**
	 * Sent as the type filter of the geo query in postNearbyLike.
	 */
	private int zoneType = 1;
	private int chanelId ;
	private  int columnId ;
	private  int position ;
	/**
	 * Zone detail parsed from the GetZoneDetail body, or from the hotel-detail body in
	 * postHotelData. It stays null until the first successful reply, so click handlers check it
	 * first.
	 */
	private JSONObject zb;
	/**
	 * Controls whether the introduction block is visible in init and selectIntroduce.
	 */
	private boolean isrecommend = false;
	/**
	 * Product object from product.List. It holds parallel arrays keyed by field name (id, name,
	 * price, expire and so on) with one index per ticket, plus the "size" and "cashback" entries
	 * this class adds.
	 */
	private JSONObject ticketDetail = null;
	protected List<SearchPoiResult> nearBylist = new ArrayList<>();
	/**
	 * Collection state of the zone. fillBaseData sets it from ifColl and onResponse sets it after
	 * a toggle; it decides whether the mark button is red.
	 */
	private boolean isMarked = false;
	/**
	 * True while the action bar is not fully opaque, so the top buttons use white text; false once
	 * scrolling has passed twice the bar height.
	 */
	private boolean isShowWhiteColor = true;
	private ProductDetailDialog productDetailDialog;
	private DetailPopupWindow menuWindow;
	/**
	 * Action bar height in pixels, plus app.statusHeight on KitKat and newer; the fade in
	 * onScrollChanged spans twice this distance.
	 */
	private float actionbarHeight;
	/**
	 * Cached result of inflating vsNearyEmptyTips, so a repeated empty reply reuses it instead of
	 * inflating the stub again.
	 */
	private View nearyEmptyTipView;
	private int imgsCount;
	/**
	 * 1-based index of the album page on screen; onPageSelected sets it to position + 1, so page 0
	 * shows as "1/N".
	 */
	private int imgIndex = 1;
    /**
     * Pattern "0.##" drops trailing zeros in the shared price: 12345 / 100 gives "123.45" and 9900
     * / 100 gives "99".
     */
    private DecimalFormat decimalFormat;
    /**
     * Share templates cached after the first successful GetAppShareV2 reply; while this is null,
     * each share tap fetches them again.
     */
    private List<ShareTemplate> shareTemplateList;

    private ShareUtil shareUtil;

	@Override
	protected boolean isToastNetworkError() {
		return false;
	}
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_spot_detail;
    }
	/**
	 * Requests up to three points with type "2" and status 1 around the zone's coordinates, so it
	 * needs zb to be set first. A non-empty list fills the horizontal recycler; a null or empty
	 * list shows the empty tip and hides the recycler.
	 */
	private void getNearbyHotel(){
		Map<String, Object> getpoilistParams = new HashMap<>();
		getpoilistParams.put("latitude", zb.getDoubleValue("latitude"));
		getpoilistParams.put("longitude", zb.getDoubleValue("longitude"));
		getpoilistParams.put("status",1);
		getpoilistParams.put("type", "2");
		getpoilistParams.put("size", 3);
		post(destination.GetPoiListByGeo, getpoilistParams, new HttpResponse.Listener() {
			@Override
			public void onResponse(ResponseBean response) {
				// Only the reply to this request is handled, matched by method identity.
				if (response.getMethod()==destination.GetPoiListByGeo){
					List<SearchPoiResult> nearylist = JSON.parseArray(response.getBody(), SearchPoiResult.class);
					if (nearylist!=null&&nearylist.size()>0){
						NearySpotAdapter adapter = new NearySpotAdapter(SpotDetailActivity.this,nearylist);
						nearySpotRecycleView.setAdapter(adapter);
					}else {
						// The tip is inflated and labelled once; later empty replies only hide the
						// recycler again.
						if (nearyEmptyTipView == null) {
							nearyEmptyTipView = vsNearyEmptyTips.inflate();
							((IconTextView) nearyEmptyTipView.findViewById(R.id.itv_tips_icon)).setText(R.string.ic_like_heat);
							((TextView) nearyEmptyTipView.findViewById(R.id.tv_tips_title)).setText("暂无周边精选");
						}
						nearySpotRecycleView.setVisibility(View.GONE);
					}
				}
			}
		});
	}
    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    @OnClick(R.id.layout_service_call)void onClickCall() {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
		startActivity(intent);
	}
	/**
	 * Zones whose hasMap is 0 get a toast; otherwise the zone's guide-map URL opens in
	 * WebViewActivity, titled with the zone name.
	 */
	@OnClick(R.id.rl_activity_daolan) void onClickDaolan(){
		if (zb == null) return;
		if (zb.getIntValue("hasMap")==0){
			toast("该景区暂无导览");
		}else {
			Bundle data = new Bundle();
			data.putString("TITLE", zb.getString("name"));
			data.putString("URL", UrlUtil.zoneMap(zb.getIntValue("zoneID")));
			startActivity(new Intent(this,WebViewActivity.class).putExtras(data));
		}
	}
	/**
	 * Opens the info screen with the zone as JSON, type 1 and select 2; the rating and
	 * introduction handlers send the same data with select 1 and 0.
	 */
	@OnClick(R.id.rl_addr) void onClickAddress() {
		if (zb == null) return;
		startActivity(new Intent(this,ActivityInfoDetailActivity.class).putExtra("data",zb.toJSONString()).putExtra("type",1).putExtra("select",2));
	}
	@OnClick(R.id.rl_activity_detail_star) void onClickPreview() {
		if (zb == null) return;
		startActivity(new Intent(this,ActivityInfoDetailActivity.class).putExtra("data",zb.toJSONString()).putExtra("type",1).putExtra("select",1));
	}
	/**
	 * The status view and action bar are set up first, because initActionBar computes
	 * actionbarHeight, which the scroll callbacks use. The intent extras must be read before
	 * postSportData, since both requests send zoneId.
	 */
	@Override
	protected void init() {
		super.init();
		initStatusView(true);
        initActionBar();
		zoneName = getIntent().getStringExtra("zoneName");
		zoneId = getIntent().getIntExtra("zoneId",-1);
		zoneType = getIntent().getIntExtra("zoneType",1);
		chanelId = getIntent().getIntExtra("chanelId", -1);
		// Extras default to -1 when absent; position, chanelId and columnId are only passed on to
		// the view record written at the end of init.
		position = getIntent().getIntExtra("position", -1);
		columnId = getIntent().getIntExtra("columnId",-1);
        shareUtil = new ShareUtil(SpotDetailActivity.this,rlRootView);
		productDetailDialog = new ProductDetailDialog(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		nearySpotRecycleView.setLayoutManager(layoutManager);
		nearySpotRecycleView.setHasFixedSize(true);
		if (isrecommend){
			ll_introduce_root.setVisibility(View.VISIBLE);
		}else {
			ll_introduce_root.setVisibility(View.GONE);
		}
		postSportData();
		tvClasstitle.setText("周边精选酒店");
		lbTelphone.setText( "景点电话：");
		findViewById(R.id.ll_descript).setOnClickListener(this);
		sv.setCallbacks(this);
		// Called after every layout pass and never removed, so the bar alpha is recomputed
		// whenever the content changes height, for example after the data replies fill the page.
		sv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				onScrollChanged(sv.getScrollY());
			}
		});
        decimalFormat = new DecimalFormat("0.##");
        //写入景点详情浏览数据
        DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetaileData(200, zoneId, position, chanelId, columnId, 1));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()){
			case R.id.ll_tickettag://门票
			case R.id.ll_hoteltag://酒店
			case R.id.ll_descript:
				Bundle data = new Bundle();
				data.putString("TITLE","服务保障");
				data.putString("URL", UrlUtil.getServiceProtUrl(2));
				startActivity(new Intent(this, WebViewActivity.class).putExtras(data));
				break;
		}
	}
	/**
	 * Creates the popup on first use and reuses it afterwards, refreshing its content each time.
	 * Scrolling its inner view back to the top stops a reused popup from opening at the previous
	 * scroll position.
	 */
	private void showDetailPopwindow(String title,String type,String content,String price,Bundle bunder) {
		if (menuWindow==null){
			menuWindow=new DetailPopupWindow(this);
		}
		menuWindow.setContent(title, type, content, price, bunder);
		menuWindow.showAtLocation(rlRootView,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
			}
		});
		menuWindow.sl.scrollTo(0, 0);
	}
	/**
	 * Each of the three bar views gets its own drawable and starts fully transparent (alpha 0), so
	 * the image header shows through until onScrollChanged raises the alpha.
	 */
	private void initActionBar() {
		Drawable layoutDrawable = new ColorDrawable(getResources().getColor(R.color.white));
		Drawable topviewDrawable = new ColorDrawable(getResources().getColor(R.color.white));
		Drawable bottomDrawable = new ColorDrawable(getResources().getColor(R.color.my_line_bg));
		if (isSetBlackStatusBarTextColor && !isSetBlackStatusBarTextColorSuccess) {
			topviewDrawable = getResources().getDrawable(R.color.black);
		}
		actionbarLayout.setBackgroundDrawable(layoutDrawable);
		actionbarTopView.setBackgroundDrawable(topviewDrawable);
		actionbarBottomLine.setBackgroundDrawable(bottomDrawable);
		actionbarLayout.getBackground().setAlpha(0);
		actionbarTopView.getBackground().setAlpha(0);
		actionbarBottomLine.getBackground().setAlpha(0);
        // On KitKat and newer the status bar height is added to the bar height used for the fade
        // and the scroll anchors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			actionbarHeight = getResources().getDimension(R.dimen.actionbar_height) + app.statusHeight;
		} else {
            actionbarHeight = getResources().getDimension(R.dimen.actionbar_height);
        }

	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to shareUtil so that share flows started from startShare get their
        // results back.
        super.onActivityResult(requestCode, resultCode, data);
        shareUtil.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides or shows the introduction block and, if the page is scrolled past the placeholder,
     * moves it back. Example: placeholder top 900 and bar height 150 give a limit of 750; scrollY
     * 1200 is reset to 750.
     */
    private void selectIntroduce(){
		ll_introduce_root.setVisibility(isrecommend?View.VISIBLE:View.GONE);
		if (sv.getScrollY() > mPlaceholderView.getTop() - actionbarHeight) {
			sv.scrollTo(0, mPlaceholderView.getTop() - (int) actionbarHeight);
		}
	}
	/**
	 * Same anchoring as selectIntroduce, except that the introduction block is always hidden.
	 */
	private void selectBooks(){
		ll_introduce_root.setVisibility(View.GONE);
		if (sv.getScrollY() > mPlaceholderView.getTop() - actionbarHeight) {
			sv.scrollTo(0, mPlaceholderView.getTop() - (int) actionbarHeight);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onErrorResponse(Exception error) {
		// Hands errors from requests that use this activity as listener to the base class's
		// network error handling.
		super.onNetWorkErrorResponse(error);
	}

	@Override
	protected void onNoNetworkReloadData() {
		super.onNoNetworkReloadData();
		// Re-sends both initial requests after connectivity returns.
		postSportData();
	}

	/**
	 * Sends two independent requests whose replies can arrive in either order. The zone reply sets
	 * zb and draws the header; the product reply leads to the cashback request and the ticket
	 * rows.
	 */
	private void postSportData(){
		Map<String, Object> sendparm = new HashMap<>();
		sendparm.put("zoneID", zoneId);
		post(Zone.GetZoneDetail, sendparm, new HttpResponse.Listener() {
			@Override
			public void onResponse(ResponseBean response) {
				if (response.getMethod() == Zone.GetZoneDetail) {
					// Head code 0 means success; any other code shows the server's message as a
					// toast.
					if (response.getHead().getCode() == 0) {
						zb = JSON.parseObject(response.getBody());
						// zb is assigned before both calls because getNearbyHotel and fillBaseData
						// read it.
						getNearbyHotel();
						fillBaseData();
					} else {
						toast(response.getHead().getMessage());
					}
				}
			}
		});

		// Asks for the first 100 products of the zone, with labels, for the city stored in
		// preferences, or a default city id when none is stored.
		Map<String, Object> listPara = new HashMap<>();
		listPara.put("zone", zoneId);
		listPara.put("site", -1);
		listPara.put("type", 1);
		listPara.put("start", 0);
		listPara.put("length", 100);
		listPara.put("needLable", 1);
		listPara.put("cityID", sp.getInt("city_id", 115));
		post(product.List, listPara, new HttpResponse.Listener() {
			@Override
			public void onResponse(ResponseBean response) {
				if (response.getMethod() == product.List) {
					if (response.getHead().getCode() == 0) {
						JSONObject obj = JSON.parseObject(response.getBody());
						ticketDetail = obj.getJSONObject("product");
						// The cashback request is sent only when a product object exists and the
						// products count is above zero. That count is stored as "size" so
						// fillTicketData can check that the cashback array lines up with the
						// tickets.
						if (ticketDetail != null && obj.getInteger("products") != null && obj.getInteger("products")>0) {
							ticketDetail.put("size", obj.getIntValue("products"));
							getSporCashBack();
						}
					} else {
						toast(response.getHead().getMessage());
					}
				}
			}
		});
	}

	/**
	 * Hotel version of postSportData: the hotel detail becomes zb, and the hotel's packages are
	 * drawn by refreshTuanList. Any exception while parsing or drawing the package reply is
	 * swallowed, so the list keeps its previous content.
	 */
	private void postHotelData(){
		Map<String, Object> sendparm = new HashMap<>();
		sendparm.put("zoneID", zoneId);
		post(Hotel.GetHotelDetail, sendparm, new HttpResponse.Listener() {
			@Override
			public void onResponse(ResponseBean response) {
				if (response.getMethod() == Hotel.GetHotelDetail) {
					if (response.getHead().getCode() == 0) {
						zb = JSON.parseObject(response.getBody());
						fillBaseData();
					} else {
						toast(response.getHead().getMessage());
					}
				}
			}
		});
		Map<String, Object> listPara = new HashMap<>();
		listPara.put("hotelId", zoneId);
		listPara.put("needLable", 1);
		listPara.put("cityID", sp.getInt("city_id", 115));
		post(Hotel.GetHotelProducts, listPara, new HttpResponse.Listener() {
			@Override
			public void onResponse(ResponseBean response) {
				if (response.getMethod() == Hotel.GetHotelProducts) {
					if (response.getHead().getCode() == 0) {
						try {
							JSONObject jsonObject = JSON.parseObject(response.getBody());
							refreshTuanList(jsonObject);
						} catch (Exception e) {

						}
					} else {
						toast(response.getHead().getMessage());
					}
				}
			}
		});
	}
	/**
	 * Rebuilds the package list from scratch on each call, with one inflated row per entry of the
	 * "products" array. productsObj is final because the row and booking listeners read hotelName
	 * and hotelId from it when clicked.
	 */
	private void refreshTuanList(final JSONObject productsObj){
		ll_hotel.setVisibility(View.VISIBLE);
		ll_recommendOrder.removeAllViews();
		JSONArray products = productsObj.getJSONArray("products");
		for (int i = 0; i < products.size(); i++) {
			final View tuan = inflate(R.layout.item_hoteltuan_activity);
			ViewHolder holder = new ViewHolder(tuan);
			final JSONObject obj = (JSONObject)products.get(i);
			// saleStatus "0" shows the books label; any other value shows the buy-now label.
			holder.tv_Buy.setText(obj.get("saleStatus").toString().equals("0") ? getResources().getString(R.string.books) : getResources().getString(R.string.buy_now));
			int back = obj.getInteger("cashBack");
			// A positive cashBack shows the cashback text and switches the buy button to a
			// background that joins it; otherwise the text becomes INVISIBLE, so the row keeps its
			// layout space.
			if (back > 0) {
				//返现
				holder.tv_cashback.setText(getResources().getString(R.string.cash_back) + back+getResources().getString(R.string.yuan));
				holder.tv_cashback.setVisibility(View.VISIBLE);
				holder.tv_Buy.setBackgroundResource(R.drawable.bg_bottom_circle_appmain_fullimg);
			}else{
				holder.tv_cashback.setVisibility(View.INVISIBLE);
				holder.tv_Buy.setBackgroundResource(R.drawable.bg_fullcircle_appmain_img);
			}
			if (obj.getIntValue("popularLable")==1){
				holder.img_taghot.setVisibility(View.VISIBLE);
			}
			String name = obj.get("productName").toString();
			// Names longer than 63 characters are cut to 61 characters plus "...": a 70-character
			// name becomes 64 characters.
			if (name.length()>63){
				name = name.substring(0,61)+"...";
			}
			holder.tv_Descript.setText(name);
			// Keeps only the first ten characters of the start and end time strings, placed
			// between the validity labels.
			holder.tv_ActiveTime.setText(getResources().getString(R.string.youxiaoqi)+obj.get("startTime").toString().substring(0,10)+getResources().getString(R.string.zhi)+obj.get("endTime").toString().substring(0,10));
			// fromHtml followed by toString removes the markup and keeps only the plain text.
			holder.tv_ShuoMing.setText(Html.fromHtml( obj.get("productDescription").toString()).toString());
			holder.tv_XuZhi.setText(Html.fromHtml(obj.get("buyNotice").toString()).toString());
			holder.tv_nowPrice.setText(obj.get("price").toString());
			holder.tv_oldPrice.setText(getResources().getString(R.string.rmb) + obj.get("listPrice").toString());
			holder.tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.tv_oldPrice.getPaint().setAntiAlias(true);//抗锯齿
			// Description and purchase notice joined by a <br/>; the detail dialog shows them
			// together.
			final String notice = obj.get("productDescription") + "<br/>" + obj.get("buyNotice");
			final String s = getResources().getString(R.string.rmb) + obj.get("price").toString();
			holder.rlOrder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					//跳转到订单详情
					if (!TextUtils.isEmpty(sp.getString("user_id",null))){
						Bundle data = new Bundle();
						data.putString("TITLE",productsObj.get("hotelName").toString());
						data.putString("URL", UrlUtil.HotelTuanDetail(obj.get("productId").toString()));
						Intent intent = new Intent(SpotDetailActivity.this, WebViewActivity.class);
						intent.putExtras( data);
						startActivity(intent);
					}else{
						start(LoginActivity.class);
					}
				}
			});
			// Each service badge is hidden when its flag is "0"; any other value leaves the badge
			// as laid out.
			if (obj.getString("giftCardStatus").equals("0")) {
				holder.btn_Quan.setVisibility(View.GONE);
			}
			if (obj.getString("weekendAvailable").equals("0")) {
				holder.btn_useTime.setVisibility(View.GONE);
			}
			if (obj.getString("refundAvailable").equals("0")) {
				holder.btn_Tui.setVisibility(View.GONE);
			}
			holder.lin_info_show.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					Bundle data = new Bundle();
					data.putString("TITLE", productsObj.get("hotelName").toString());
					data.putString("URL", UrlUtil.orderHotelTuan(productsObj.get("hotelId").toString(), obj.get("productId").toString()));
					data.putInt("ZONE_TYPE", 2);
					productDetailDialog.showSpotTuanDetail(getResources().getString(R.string.title_taocanshuoming), notice);
				}
			});
			ll_recommendOrder.addView(tuan);
		}
		// The direct-booking button is given a new listener on each refresh, so it always uses the
		// latest productsObj.
		ll_goOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);

				//跳转到订单详情
				if (!TextUtils.isEmpty(sp.getString("user_id",null))){
					Bundle data = new Bundle();
					data.putString("TITLE",productsObj.get("hotelName").toString());
					data.putString("URL", UrlUtil.Hotelorder(productsObj.get("hotelId").toString()));
					Intent intent = new Intent(SpotDetailActivity.this, WebViewActivity.class);
					intent.putExtras( data);
					startActivity(intent);
				}else{
					start(LoginActivity.class);
				}
			}
		});
	}

	/**
	 * Binds the views of one package row with ButterKnife; a new holder is made for each inflated
	 * row and is not kept afterwards.
	 */
	static class ViewHolder {
		@BindView(R.id.text_descript)
		TextView tv_Descript;
		@BindView(R.id.tv_buy)
		TextView tv_Buy;
		@BindView(R.id.rl_order)
		RelativeLayout rlOrder;
		@BindView(R.id.text_activetime)
		TextView tv_ActiveTime;
		@BindView(R.id.text_now_price)
		TextView tv_nowPrice;
		@BindView(R.id.text_old_price)
		TextView tv_oldPrice;
		@BindView(R.id.tv_cashback)
		TextView tv_cashback;
		@BindView(R.id.text_shuoming)
		TextView tv_ShuoMing;
		@BindView(R.id.text_xuzhi)
		TextView tv_XuZhi;
		@BindView(R.id.bt_use_quan)
		TextView btn_Quan;
		@BindView(R.id.bt_use_time)
		TextView btn_useTime;
		@BindView(R.id.bt_use_tui)
		TextView btn_Tui;
		@BindView(R.id.img_taghot)
		ImageView img_taghot;
		@BindView(R.id.linear_info_show)
		LinearLayout lin_info_show;

		ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}
	/**
	 * Shared listener for two requests: the geo query from postNearbyLike, handed to
	 * refreshNearyList, and the collection toggle from onClickMark. getNearbyHotel registers its
	 * own listener instead.
	 */
	@Override
	public void onResponse(ResponseBean response) {
        if(response.getMethod() == destination.GetPoiListByGeo){
			refreshNearyList(response);
        }else if (response.getMethod() == CityActivity.SetZoneCollection) {
            ZoneBean zoneBean = JSON.parseObject(response.getBody(), ZoneBean.class);
            // ifColl 1 means the zone is now collected, and a true event is posted with the
            // collection badge tag; the mark colour is refreshed in both cases.
            if (zoneBean.getIfColl() == 1) {
                EventBus.getDefault().post(true, "com.torverex.zhoubianyou.action.BADGE_COLLECTION");
                isMarked = true;
            } else {
                isMarked = false;
            }
			updateTopBtnColor();
        }
	}

	/**
	 * Removes the current zone from its own recommendations by id, then adds rows of two items to
	 * tl_Nearby without clearing it first. count is size / 2, so an odd item at the end is left
	 * out: five results give two rows showing four items.
	 */
	protected void refreshNearyList(ResponseBean response){
		nearBylist = JSON.parseArray(response.getBody(), SearchPoiResult.class);
        for(int i=0;i<nearBylist.size();i++){
            if(nearBylist.get(i).getId() == zoneId){
                nearBylist.remove(i);
            }
        }
        if(nearBylist.size()>0){
			llNearby.setVisibility(View.VISIBLE);
            int count = nearBylist.size()/2;
            for(int row = 0;row<count;row++){
                View v = inflate(R.layout.item_activitydetail_nearby);
                ImageView iv = (ImageView) v.findViewById(R.id.iv_activity_nearby1);
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_activity_nearby_title1);
                TextView tvAddress = (TextView) v.findViewById(R.id.tv_activity_nearby_address1);
                TextView tvPrice = (TextView) v.findViewById(R.id.text_price1);
                v.findViewById(R.id.linear_address1).setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.VISIBLE);
                ImageView iv2 = (ImageView) v.findViewById(R.id.iv_activity_nearby2);
                TextView tvTitle2 = (TextView) v.findViewById(R.id.tv_activity_nearby_title2);
                TextView tvAddress2 = (TextView) v.findViewById(R.id.tv_activity_nearby_address2);
                TextView tvPrice2 = (TextView) v.findViewById(R.id.text_price2);
                v.findViewById(R.id.linear_address2).setVisibility(View.VISIBLE);
                tvPrice2.setVisibility(View.VISIBLE);
                // Row r shows items 2r and 2r+1; row 1 shows items 2 and 3.
                final SearchPoiResult anb1 = nearBylist.get(row * 2);
                final SearchPoiResult anb2 = nearBylist.get(row * 2 + 1);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PicassoImageUtil.loadImage(this,anb1.getPictureUrl(),R.drawable.loading_square_middle,R.drawable.loading_square_middle,iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        Bundle bundle = new Bundle();
                        bundle.putInt("zoneId", anb1.getId());
                        bundle.putInt("zoneType", anb1.getType());
                        bundle.putString("zoneName", anb1.getName());
                        // Type 1 opens the scenic-spot detail screen; any other type opens the
                        // hotel detail screen.
                        if (anb1.getType() == 1) {
                            start(ScenicSpotDetailActivity.class, bundle);
                        } else {
                            start(HotelDetailActivity.class, bundle);
                        }
                    }
                });
                tvTitle.setText(anb1.getName());
                tvAddress.setText(anb1.getAddress());
				SpannableString pricetext = anb1.getPriceFormat(this);
				// Price text shorter than two characters, such as an empty one, hides the price
				// view.
				if (pricetext.length() < 2) {
					tvPrice.setVisibility(View.GONE);
				}
                tvPrice.setText(pricetext);
                iv2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The second item loads without the square loading placeholders that the first
                // item uses.
                PicassoImageUtil.loadImage(this,anb2.getPictureUrl(),iv2);
                iv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        Bundle bundle = new Bundle();
                        bundle.putInt("zoneId", anb2.getId());
                        bundle.putInt("zoneType", anb2.getType());
                        bundle.putString("zoneName", anb2.getName());
                        if (anb2.getType() == 1) {
                            start(ScenicSpotDetailActivity.class, bundle);
                        } else {
                            start(HotelDetailActivity.class, bundle);
                        }
                    }
                });
                tvTitle2.setText(anb2.getName());
                tvAddress2.setText(anb2.getAddress());
				SpannableString pricetext2 = anb2.getPriceFormat(this);
				if (pricetext2.length() < 2) {
					tvPrice2.setVisibility(View.GONE);
				}
                tvPrice2.setText(pricetext2);
                tl_Nearby.addView(v);
            }
        }else{
			// With nothing left after removing the current zone, the "you may like" empty tip is
			// inflated and the row container is hidden.
			View v = vsYoulikeEmptyTips.inflate();
			IconTextView tipsIcon = (IconTextView) v.findViewById(R.id.itv_tips_icon);
			tipsIcon.setText(R.string.ic_like_heat);
			TextView tipsTitle = (TextView) v.findViewById(R.id.tv_tips_title);
			tipsTitle.setText("暂无猜你喜欢");
			tl_Nearby.setVisibility(View.GONE);
        }
	}


	/**
	 * Has the signature of an android:onClick handler and opens the about page titled with the app
	 * name.
	 */
	public void goAbout(View v){
		Bundle data = new Bundle();
		data.putString("TITLE", getResources().getString(R.string.app_name));
		data.putString("URL",UrlUtil.AboutUrl());
		start(WebViewActivity.class,data);
	}


	/**
	 * Sends the ticket id array from ticketDetail to the cashback service. It totals each
	 * product's cashback and then draws the ticket list, capped at five rows.
	 */
	private void getSporCashBack(){
		Map<String, Object>  sendparm = new HashMap<>();
		sendparm.put("product_id", "");
		sendparm.put("product_count", 1);
		sendparm.put("mac", "app");
		sendparm.put("is_show", 0);
		sendparm.put("phone", "");
		sendparm.put("products", ticketDetail.getJSONArray("id"));
		post(cashback.Achieve, sendparm, new HttpResponse.Listener() {
			@Override
			public void onResponse(ResponseBean response) {
				if (response.getMethod() == cashback.Achieve) {
					if (response.getHead().getCode() == 0) {
						JSONObject achieve = JSON.parseObject(response.getBody());
						// An inner code other than 0 stores an empty cashback array, so
						// fillTicketData's length check fails and no cashback label appears.
						if (achieve.getInteger("code")==0){
							String user_Type = achieve.getString("user_type");
							JSONArray data = achieve.getJSONArray("data");
							JSONArray cashback = new JSONArray();
							for (int i=0;i<data.size();i++){
								// Basis, phone and WeChat cashback are added together, plus the
								// VIP amount when user_type is "2": 3 + 2 + 1 = 6, or 10 with a
								// VIP amount of 4.
								int cash = data.getJSONObject(i).getInteger("basisCashback") + data.getJSONObject(i).getInteger("phoneCashback") + data.getJSONObject(i).getInteger("weixinCashback");
								if (user_Type.equals("2")){
									cash += data.getJSONObject(i).getInteger("vipCashback");
								}
								cashback.add(cash);
							}
							ticketDetail.put("cashback",cashback);
						}else{
							ticketDetail.put("cashback", new JSONArray());
						}
						// Draws at most five rows at first: eight ids give 5, three ids give 3.
						fillTicketData(ticketDetail.getJSONArray("id").size() <= 5 ? ticketDetail.getJSONArray("id").size() : 5);
						// Adding the rows can move the scroll position, so the page is put back at
						// the top.
						sv.scrollTo(0, 0);
					} else {
						toast(response.getHead().getMessage());
					}
				}
			}
		});
	}

	@OnClick(R.id.rl_toggle_more)void ToggleMore(){
		// When the toggle offers to collapse, the list collapses back to 5. Otherwise it
		// expands to all ids.
		if ("收起".equals(tvTogglemore.getText().toString())){
			fillTicketData(5);
			// When collapsing from far down the page, the scroll moves back to 1500 so it does not
			// stay past the shortened content.
			if (sv.getScrollY()>2000){
				sv.scrollTo(0, 1500);
			}
		}else {
			fillTicketData(ticketDetail.getJSONArray("id").size());
		}
	}
	@OnClick(R.id.rl_introduce) void onClickIntroduce(){
		if (zb == null) return;
		startActivity(new Intent(this,ActivityInfoDetailActivity.class).putExtra("data",zb.toJSONString()).putExtra("type",1).putExtra("select",0));
	}
	/**
	 * Draws ticket rows from ticketDetail's parallel arrays, all read at the same index i. size is
	 * clamped to the id count. The toggle row then shows "view N other products" with a down
	 * arrow, the collapse label with an up arrow, or disappears: eight ids with size 5 gives N =
	 * 3; size 8 gives collapse; four ids hides the row.
	 */
	private void fillTicketData(int size){
		final JSONArray ids = ticketDetail.getJSONArray("id");
		final JSONArray names = ticketDetail.getJSONArray("name");
		final JSONArray prices = ticketDetail.getJSONArray("price");
		final JSONArray listprices = ticketDetail.getJSONArray("listprice");
		final JSONArray modes = ticketDetail.getJSONArray("mode");
		final JSONArray aheadtimes = ticketDetail.getJSONArray("aheadtime");
		final JSONArray aheaddays = ticketDetail.getJSONArray("aheaddays");
		final JSONArray notices = ticketDetail.getJSONArray("notice");
		final JSONArray cashback = ticketDetail.getJSONArray("cashback");
		final JSONArray descs = ticketDetail.getJSONArray("mode");
		JSONArray available = ticketDetail.getJSONArray("available");
		JSONArray expire = ticketDetail.getJSONArray("expire");
		JSONArray taghot = ticketDetail.getJSONArray("popularLable");
		final JSONArray descriptions = ticketDetail.getJSONArray("description");
		// An empty id array hides the whole ticket section; any other array shows it.
		if (ids.size()==0){
			ll_book_root.setVisibility(View.GONE);
		}else {
			ll_book_root.setVisibility(View.VISIBLE);
		}
		ll_tictetcontent.removeAllViews();
		if (size>ids.size()){
			size = ids.size();
		}
		if (size<ids.size()){
			tvTogglemore.setText("查看其它"+(ids.size()-size)+"个产品");
			iconTogglemore.setText(R.string.ic_arrow_down);
		}else {
			if (size==ids.size()&&size>5){
				tvTogglemore.setText("收起");
				iconTogglemore.setText(R.string.ic_arrow_up);
			}else {
				rlToggleMoew.setVisibility(View.GONE);
			}
		}
		if (ids.size()>0){
			ll_ticket.setVisibility(View.VISIBLE);
		}
		double[] tmpprice = new double[prices.size()];
		for (int i=0;i<prices.size();i++){
			tmpprice[i] = prices.getDouble(i);
		}
		Arrays.sort(tmpprice);
		// A ticket is skipped when its expire time has passed, and also when either its available
		// or expire string fails to parse, so only rows with valid dates are drawn.
		for (int i=0;i<size;i++){
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			try {
				df.parse(available.getString(i));
				Date de = df.parse(expire.getString(i));
				if( new Date().getTime()>de.getTime()) continue;
			} catch (Exception e) {
				continue;
			}
			final View itemview = inflate(R.layout.item_spotticket_activity);
			// The hot tag appears only when the popularity array is as long as the id array. The
			// leading spaces in the name leave room for the tag image placed over the start of the
			// text.
			if (ids.size()==taghot.size()&&taghot.getIntValue(i)==1){
				itemview.findViewById(R.id.img_taghot).setVisibility(View.VISIBLE);
				((TextView)itemview.findViewById(R.id.tv_ticketname)).setText("             "+names.getString(i));
			}else {
				((TextView)itemview.findViewById(R.id.tv_ticketname)).setText(names.getString(i));
			}
			((TextView)itemview.findViewById(R.id.tv_ticketheadtime)).setText(aheaddays.getInteger(i)==0 ? (aheadtimes.getString(i).substring(0, 5) + "前可订今日票") : "可订明日票");
			((TextView)itemview.findViewById(R.id.tv_ticketprice)).setText(prices.getString(i).replace(".00", ""));
			// Two server payment modes are mapped to display labels; any other mode string is
			// shown as received.
			String paymode = "";
			if (modes.getString(i).equals("只能预付")){
				paymode = "在线支付";
			}else{
				if (modes.getString(i).equals("景区到付")){
					paymode = "景区现付";
				}else {
					paymode = modes.getString(i);
				}
			}
			((TextView)itemview.findViewById(R.id.tv_ticketmode)).setText(paymode);
			TextView tvcashback = (TextView)itemview.findViewById(R.id.tv_cashback);
			TextView tvBuy = (TextView) itemview.findViewById(R.id.tv_buy);
			String strback = "";
			RelativeLayout rlOrder = (RelativeLayout) itemview.findViewById(R.id.rl_order);
			// Cashback is shown only when the cashback array has exactly "size" entries and the
			// ticket's value is non-zero. With size 3 and cashback [0,5,2], the second and third
			// rows show 5 and 2 yuan.
			if (cashback.size() == ticketDetail.getInteger("size") && cashback.getInteger(i) != 0) {
				//返现
				 strback = "返现" + cashback.getInteger(i)+"元";
			}
			tvcashback.setText(strback);
			// An empty label is made INVISIBLE rather than GONE, so rows with and without cashback
			// stay aligned.
			if (strback.equals("")){
				tvcashback.setVisibility(View.INVISIBLE);
			}else {
				tvcashback.setVisibility(View.VISIBLE);
			}
			final TextView  tv_oldPrice = (TextView) itemview.findViewById(R.id.tv_ticketlastprice);
			// Removing ".00" turns "120.00" into "120"; "120.50" is left as it is.
			tv_oldPrice.setText("¥" + listprices.getString(i).replace(".00", ""));
			tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			tv_oldPrice.getPaint().setAntiAlias(true);//抗锯齿
			IconTextView itvArrow = (IconTextView) itemview.findViewById(R.id.itv_arrow);
			TextView tv_descript = (TextView) itemview.findViewById(R.id.tv_descript);
			// Final copies of the row's values, because the click listeners below run later and
			// need this row's index and values.
			final  String notice = descriptions.getString(i);
			final  String s = "¥" + prices.getString(i);
			final String name = names.getString(i);
			final  int post = i;
			final String url = UrlUtil.orderTicket("" + zoneId, ids.getString(i));
			tv_descript.setText(Html.fromHtml(notices.getString(i)).toString());

			// Tapping the description area opens the ticket-description dialog with this ticket's
			// description text.
			itemview.findViewById(R.id.linear_ticketdiscript).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					Bundle data = new Bundle();
					data.putString("TITLE", name);
					data.putString("URL", url);
					data.putInt("product_id", ids.getIntValue(post));
					data.putString("DEFAULT_PRICE", prices.getString(post));
					data.putInt("ZONE_ID", zoneId);
					data.putDouble("LATITUDE", zb.getDoubleValue("latitude"));
					data.putDouble("LONGITUDE", zb.getDoubleValue("longitude"));
					data.putInt("ZONE_TYPE", 1);
					productDetailDialog.showSpotTuanDetail(getResources().getString(R.string.title_menpiaoshuoming), notice);
				}
			});
			final int id = ids.getInteger(i);
			// Booking goes straight to TicketOrderActivity with the product id, zone, default
			// price, zb's coordinates and product_type 1; there is no login check here, unlike the
			// package rows.
			rlOrder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					//跳转到订单详情
					Bundle data = new Bundle();
					data.putInt("product_id", id);
					data.putInt("ZONE_ID", zoneId);
					data.putString("DEFAULT_PRICE", prices.getString(post));
					data.putDouble("LATITUDE", zb.getDoubleValue("latitude"));
					data.putDouble("LONGITUDE", zb.getDoubleValue("longitude"));
					data.putInt("product_type", 1);
					start(TicketOrderActivity.class, data);
				}
			});
			ll_tictetcontent.addView(itemview);
		}
	}

	/**
	 * Asks for five points of the current zoneType around the given coordinates; the activity's
	 * own onResponse receives the reply and passes it to refreshNearyList.
	 */
	private void postNearbyLike(double lat,double lon){
		Map<String,Object> sendparm = new HashMap<>();
		sendparm.put("latitude", lat);
		sendparm.put("longitude",lon);
		sendparm.put("status",1);
		sendparm.put("type",zoneType);
		sendparm.put("size",5);
		post(destination.GetPoiListByGeo, sendparm, SpotDetailActivity.this);
	}

	/**
	 * Fills the header from zb: album pager and counter, title, phone, address, opening time,
	 * guide entry, collection state, rating and comment count. It ends by starting the nearby
	 * query and scrolling to the top. Empty strings leave the layout's default texts in place.
	 */
	private void fillBaseData(){
		imgsViewPage.setAdapter(new ImagesViewPageAdapter(JSON.parseArray(zb.getString("album"),DetailAlbumBean.class)));
		// The counter starts at imgIndex, which is 1 unless a page change has already been
		// recorded.
		imgsCount = zb.getJSONArray("album").size();
		imgsCountTextView.setText(imgIndex+"/"+imgsCount);
		imgsViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				imgIndex = position+1;
				imgsCountTextView.setText(imgIndex+"/"+imgsCount);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		if (!TextUtils.isEmpty(zb.getString("name"))) {
			tvTitle.setText(zb.getString("name"));
		}
		if (!TextUtils.isEmpty(zb.getString("phone"))) {
			tvPhone.setText(zb.getString("phone"));
		}
		if (!TextUtils.isEmpty(zb.getString("address"))) {
			tvAddr.setText("地址："+zb.getString("address"));
		}
		if(!TextUtils.isEmpty(zb.getString("openTime"))){
			tvTime.setText(zb.getString("openTime"));
		}
		// Any non-zero hasMap shows the guide row and its divider; 0 leaves them as laid out.
		if (zb.getIntValue("hasMap")!=0){
			rlDaolan.setVisibility(View.VISIBLE);
			view_divertime.setVisibility(View.VISIBLE);
		}
		if(zb.getIntValue("ifColl")==1){
			isMarked = true;
		}else {
			isMarked = false;
		}
		updateTopBtnColor();
		// A rank of 0 is shown as five stars.
		rtDate.setRating(zb.getFloatValue("rank") == 0 ? 5 : zb.getFloatValue("rank"));
		// "#.0" rounds to one decimal: 4.36 becomes "4.4". A zero rank formats as ".0", which is
		// replaced by "5.0" so it matches the five-star default.
		String pingfen = new DecimalFormat("#.0").format(zb.getFloatValue("rank"));
		tvFenshu.setText((pingfen.equals("0") || pingfen.equals("") || pingfen.equals(".0") ? "5.0" : pingfen) + "分");
		// Zero comments shows the no-comments label; otherwise the count is followed by the review
		// suffix.
		tvCount.setText(zb.getIntValue("commentNum")==0?"暂无评论":zb.getIntValue("commentNum")+"人点评");
		postNearbyLike(zb.getDoubleValue("latitude"), zb.getDoubleValue("longitude"));
		sv.scrollTo(0, 0);
	}

	/**
	 * Logged-in users toggle collection on the server, and the reply arrives in onResponse. On a
	 * request error, the toast depends on the current isMarked: a failed removal when it was
	 * marked, a failed collection otherwise. Users who are not logged in are sent to
	 * LoginActivity.
	 */
	public void onClickMark(View v) {
        if(!TextUtils.isEmpty(sp.getString("user_id", null))){
            Map<String,Object> params = new HashMap<>();
            params.put("zoneID",zoneId);
            post(CityActivity.SetZoneCollection, params, this, new HttpResponse.ErrorListener() {
                @Override
                public void onErrorResponse(Exception error) {
                    if (isMarked) {
                        toast("取消收藏失败");
                    } else {
                        toast("收藏失败");
                    }
                }
            });
        }else {
			start(LoginActivity.class);
        }
    }

	/**
	 * Shares at once when templates are cached. Otherwise it fetches them for type 1 and this
	 * zone, then shares whether the fetch succeeded or not, using null templates if it failed.
	 * With no cached templates and zoneId -1, the tap does nothing.
	 */
	public void onClickShare(View v){
        if (shareTemplateList != null) {
            startShare();
        } else if (zoneId != -1) {
            Map<String, Object> params = new HashMap<>();
            params.put("type", 1);
            params.put("id", zoneId);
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
    public void onClickBack(View v) {
        onBackPressed();
    }

    /**
     * Does nothing until zb is loaded. Otherwise it builds the share data from zb: a thumbnail of
     * the cover at the default width, the zone URL, the name, the introduction and discountPrice
     * divided by 100 with decimalFormat, so "12345" becomes "123.45".
     */
    private void startShare() {
        if (zb != null) {
            ShareInfoModel shareInfoModel = new ShareInfoModel(1);
            shareInfoModel.setShareInfo(shareInfoModel.new ShareInfo(PicassoImageUtil.getThumbUrl(zb.getString("cover"), PicassoImageUtil.DEFAULT_WIDTH),
                    UrlUtil.zone(zoneId)));
            shareInfoModel.setSpotShareInfo(shareInfoModel.new SpotShareInfo(zb.getString("name"),
                    decimalFormat.format(Float.valueOf(zb.getString("discountPrice")) / 100),zb.getString("introduce")));
            shareUtil.startShare(shareInfoModel, shareTemplateList, null);
        }
    }
	/**
	 * Creates a new WideImageView for each page and removes it in destroyItem. instantiateItem
	 * returns the view itself, which is why isViewFromObject compares by identity.
	 */
	class ImagesViewPageAdapter extends PagerAdapter {

		List<DetailAlbumBean> imgBeans;

		public ImagesViewPageAdapter(List<DetailAlbumBean> urls) {
			this.imgBeans = urls;
		}

		@Override
		public int getCount() {
			return imgBeans.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			WideImageView imageView = new WideImageView(SpotDetailActivity.this);
			PicassoImageUtil.loadImage(SpotDetailActivity.this,imgBeans.get(position).getWaterUrl(),R.drawable.loading_wide_middle,R.drawable.loading_wide_middle,imageView);
			// Tapping a page opens the full album at that page, passing the whole bean list and
			// the tapped position.
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					Intent intent = new Intent(SpotDetailActivity.this,DetailAlbumActivity.class);
					intent.putExtra("ALBUM_BEANS",(Serializable)imgBeans);
					intent.putExtra("INDEX",position);
					startActivity(intent);
				}
			});
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
        // Reports resume and pause to app.analysisUtil for this screen.
        app.analysisUtil.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
        app.analysisUtil.onPause(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

	@Override
	public void onDownMotionEvent() {}

	@Override
	public void onUpOrCancelMotionEvent() {}

	@Override
	public void onScrollBottom() {}
	/**
	 * Maps scroll offset to alpha in three bands. At 0 or above it, the bar is clear and the
	 * button backgrounds are opaque. At twice the bar height or more, the bar is at 240 and the
	 * button backgrounds are clear. In between both change linearly: with a bar height of 150,
	 * scrollY 150 gives 127 for each, and scrollY 290 gives 246, capped to 240 for the bar.
	 */
	@Override
	public void onScrollChanged(int scrollY) {

		if(scrollY <= 0){ //处理scrollview 下拉的操作，此时显示为透明
			isShowWhiteColor = true;
			actionbarLayout.getBackground().setAlpha(0);
			actionbarTopView.getBackground().setAlpha(0);
			actionbarBottomLine.getBackground().setAlpha(0);
			backText.getBackground().setAlpha(255);
			shareText.getBackground().setAlpha(255);
			markText.getBackground().setAlpha(255);
		}else if(scrollY>=actionbarHeight*2){
			isShowWhiteColor = false;
			actionbarLayout.getBackground().setAlpha(240);
			actionbarTopView.getBackground().setAlpha(240);
			actionbarBottomLine.getBackground().setAlpha(240);
			backText.getBackground().setAlpha(0);
			shareText.getBackground().setAlpha(0);
			markText.getBackground().setAlpha(0);
		}else{
			isShowWhiteColor = true;
			int actionbarBg = (int) (((scrollY / (actionbarHeight*2)) * 255));
			int actionbarTextBg = (int)(((actionbarHeight*2 - scrollY) / (actionbarHeight*2))* 255);
			actionbarLayout.getBackground().setAlpha(actionbarBg>240?240:actionbarBg);
			actionbarTopView.getBackground().setAlpha(actionbarBg>240?240:actionbarBg);
			actionbarBottomLine.getBackground().setAlpha(actionbarBg>240?240:actionbarBg);
			backText.getBackground().setAlpha(actionbarTextBg);
			shareText.getBackground().setAlpha(actionbarTextBg);
			markText.getBackground().setAlpha(actionbarTextBg);
		}
		// Called after every alpha change, so the button colours follow the isShowWhiteColor value
		// just set.
		updateTopBtnColor();
	}

	/**
	 * White text over the transparent header and the app's main colour over the opaque bar. A
	 * marked zone always shows the mark in red, whatever the scroll state.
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



}
