/*
 * Builds Intents that open the app's pages and starts them, packing each page's arguments under
 * string extra keys that the receiving activities must read back by the same names. Most methods
 * follow one path: create an Intent for a target activity class, fill a parameter object or Bundle
 * from the caller's values, attach it, then call startActivity on the given Context. Some methods
 * check their input first and then either do nothing or show a short toast when it is missing. Two
 * methods hand data over outside the Intent: the album list goes through AlbumUtil and the route
 * through a static field on PathActivity. The product detail overloads funnel into one full
 * variant, so their defaults are applied in one place.
 */
package com.torverex.zhoubianyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.Path;
import com.torverex.zhoubianyou.activity.ActivityInfoDetailActivity;
import com.torverex.zhoubianyou.activity.AddInvoiceActivity;
import com.torverex.zhoubianyou.activity.CitySelectActivity;
import com.torverex.zhoubianyou.activity.CommitOrderFailedActivity;
import com.torverex.zhoubianyou.activity.DetailAlbumActivity;
import com.torverex.zhoubianyou.activity.DiscoverRecommendActivity;
import com.torverex.zhoubianyou.activity.HotelOrderDetailActivity;
import com.torverex.zhoubianyou.activity.HotelProductDetailActivity;
import com.torverex.zhoubianyou.activity.InlocalActivity;
import com.torverex.zhoubianyou.activity.InvoiceListActivity;
import com.torverex.zhoubianyou.activity.LeaderboardActivity;
import com.torverex.zhoubianyou.activity.MyOrderListActivity;
import com.torverex.zhoubianyou.activity.MyPayActivity;
import com.torverex.zhoubianyou.activity.NearbyMapActivity;
import com.torverex.zhoubianyou.activity.OperateListActivity;
import com.torverex.zhoubianyou.activity.OperateListBigImgActivity;
import com.torverex.zhoubianyou.activity.OrderDetailCheckInvoiceActivity;
import com.torverex.zhoubianyou.activity.OrderRefundApplyActivity;
import com.torverex.zhoubianyou.activity.PassengerListActivity;
import com.torverex.zhoubianyou.activity.PathActivity;
import com.torverex.zhoubianyou.activity.ReservePaySuccessActivity;
import com.torverex.zhoubianyou.activity.ScanCodeActivity;
import com.torverex.zhoubianyou.activity.SearchActivity;
import com.torverex.zhoubianyou.activity.SpotOrderDetailActivity;
import com.torverex.zhoubianyou.activity.SpotTicketForCityActivity;
import com.torverex.zhoubianyou.activity.TicketProductDetailActivity;
import com.torverex.zhoubianyou.activity.TuanOrderDetailActivity;
import com.torverex.zhoubianyou.activity.WebViewActivity;
import com.torverex.zhoubianyou.entity.CityParameter;
import com.torverex.zhoubianyou.entity.CommitOrderFailedBean;
import com.torverex.zhoubianyou.entity.ConditonSearchParam;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.DetailAlbumBean;
import com.torverex.zhoubianyou.entity.DetailInfoParameter;
import com.torverex.zhoubianyou.entity.DiscoverParameter;
import com.torverex.zhoubianyou.entity.HotelDetailBean;
import com.torverex.zhoubianyou.entity.HotelProductDetailBean;
import com.torverex.zhoubianyou.entity.HotelTuanOrderDetail;
import com.torverex.zhoubianyou.entity.InvoiceBean;
import com.torverex.zhoubianyou.entity.NearbyMapParameter;
import com.torverex.zhoubianyou.entity.OperateListParameter;
import com.torverex.zhoubianyou.entity.PayOrderBean;
import com.torverex.zhoubianyou.entity.PaySuccessBean;
import com.torverex.zhoubianyou.entity.SearchParameter;
import com.torverex.zhoubianyou.entity.SearchRuleInfo;
import com.torverex.zhoubianyou.entity.SpotDetailBean;
import com.torverex.zhoubianyou.entity.SpotOrderDetail;
import com.torverex.zhoubianyou.entity.SpotProductDetailBean;
import com.torverex.zhoubianyou.entity.SpotTicketForCityParameter;
import com.torverex.zhoubianyou.entity.WebviewParameter;
import com.torverex.zhoubianyou.util.AlbumUtil;
import com.torverex.zhoubianyou.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

/**
 * All members are static and the class holds no instance state; the only shared state it touches
 * is PathActivity.path. Renaming an extra key here needs the same change in the target activity,
 * because nothing checks the strings at compile time.
 */
public class AppPageDispatch {

    /**
     * 跳转门票订单详情页
     * @param context
     * @param orderId
     */
    public static void startSpotOrderDetail(Context context, String orderId) {
        // The order id travels in a Bundle under "orderdetail_id". The ticket, product and hotel
        // order detail pages and both refund entries all use this key, so a receiver reads the id
        // the same way whichever method opened it.
        Bundle bundle = new Bundle();
        bundle.putString("orderdetail_id", orderId);
        Intent intent = new Intent(context, SpotOrderDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转商品订单详情页
     * @param context
     * @param orderId
     */
    public static void startTuanOrderDetail(Context context, String orderId) {
        // Identical to the ticket order launcher except for the target class, so both detail pages
        // receive the id under the same key.
        Bundle bundle = new Bundle();
        bundle.putString("orderdetail_id", orderId);
        Intent intent = new Intent(context, TuanOrderDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转酒店订单详情页
     * @param context
     * @param orderId
     */
    public static void startHotelOrderDetail(Context context, String orderId){
        // Same payload as the other two order detail launchers; only HotelOrderDetailActivity
        // differs.
        Bundle bundle = new Bundle();
        bundle.putString("orderdetail_id", orderId);
        Intent intent = new Intent(context, HotelOrderDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到申请退款页面
     * @param context
     * @param hotelTuanOrderDetail
     * @param orderId
     */
    public static void startTuanRefundApply(Context context, HotelTuanOrderDetail hotelTuanOrderDetail, String orderId) {
        Bundle bundle = new Bundle();
        // Refund type 2 marks the product order path, and startSpotRefundApply sends 1 to the same
        // activity. OrderRefundApplyActivity receives both detail objects under the one key
        // "order_refund_detail_obj", so this number is the only thing telling it which detail
        // class to expect. Changing either number without changing the receiver would make it read
        // the wrong type.
        bundle.putInt("order_refund_type", 2);
        bundle.putString("orderdetail_id", orderId);
        // putParcelable requires HotelTuanOrderDetail to be Parcelable. A null detail is stored as
        // null, and the key is still present.
        bundle.putParcelable("order_refund_detail_obj", hotelTuanOrderDetail);
        Intent intent = new Intent(context, OrderRefundApplyActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到票申请退款管理页面
     * @param context
     * @param spotOrderDetail
     * @param orderId
     */
    public static void startSpotRefundApply(Context context, SpotOrderDetail spotOrderDetail, String orderId) {
        Bundle bundle = new Bundle();
        // Type 1 pairs with a SpotOrderDetail object under the shared key; it is the counterpart
        // of the value 2 used for product orders.
        bundle.putInt("order_refund_type", 1);
        bundle.putString("orderdetail_id", orderId);
        bundle.putParcelable("order_refund_detail_obj", spotOrderDetail);
        Intent intent = new Intent(context, OrderRefundApplyActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     *  跳转到支付页
     * @param context
     */
    public static void startGoOnPayment(Context context, PayOrderBean payOrderBean) {
        // The pay order bean is the whole payload, with no separate order id, so MyPayActivity
        // must get everything it needs from "pay_orderdata".
        Intent intent = new Intent(context, MyPayActivity.class);
        intent.putExtra("pay_orderdata", payOrderBean);
        context.startActivity(intent);
    }

    /**
     * 跳转到预订单列表操作页
     * @param context
     */
    public static void startMyOrderList(Context context) {
        Intent intent = new Intent(context, MyOrderListActivity.class);
        // With CLEAR_TOP and SINGLE_TOP together, if a MyOrderListActivity is already in the task,
        // the activities above it are finished and that instance receives the Intent through
        // onNewIntent instead of being recreated. Otherwise a new instance starts normally, so
        // repeated calls do not stack copies of the list.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 跳转到支付成功页
     * @param context
     */
    public static void startPaySuccess(Context context, PaySuccessBean paySuccessBean) {
        Intent intent = new Intent(context, ReservePaySuccessActivity.class);
        // Each result page takes a single bean. Success and failure use different keys,
        // "paysuccess_data" and "commitorderfailed_data", so the two beans never share a name.
        intent.putExtra("paysuccess_data", paySuccessBean);
        context.startActivity(intent);
    }

    /**
     * 跳转到提交失败页
     * @param context
     */
    public static void startCommitOrderFailed(Context context, CommitOrderFailedBean commitOrderFailedBean) {
        Intent intent = new Intent(context, CommitOrderFailedActivity.class);
        intent.putExtra("commitorderfailed_data", commitOrderFailedBean);
        context.startActivity(intent);
    }

    /**
     * 查看订单发票
     * @param context
     * @param invoiceBean
     * @param hideStatus    订单是否取消状态
     */
    public static void startOrderInvoice(Context context, InvoiceBean invoiceBean, boolean hideStatus) {
        // The invoice bean and the boolean travel as two separate extras, so the check page gets
        // the flag without it being stored in the bean.
        Intent intent = new Intent(context, OrderDetailCheckInvoiceActivity.class);
        intent.putExtra("order_detail_checkinvoicedata", invoiceBean);
        intent.putExtra("order_detail_checkinvoice_orderhidestatus", hideStatus);
        context.startActivity(intent);
    }

    /**
     * 填单页选择发票
     * @param activity
     * @param invoiceBean
     * @param isLogin
     * @param requestCode
     * @param <T>
     */
    public static <T extends Activity> void fillOrderSelectInvoice(T activity, InvoiceBean invoiceBean,
                                                                   boolean isLogin, int requestCode) {
        // Logged-in users go to the invoice list for a result, which comes back through the
        // caller's onActivityResult with requestCode. Guests go straight to the add-invoice page
        // through startActivity, so in that branch no result returns and requestCode goes unused.
        // The generic bound makes sure an Activity is passed, which startActivityForResult needs.
        if(isLogin) {
            Intent listIntent = new Intent(activity, InvoiceListActivity.class);
            // "param_invoice_select" set to true is sent only on the list path. The current bean
            // goes under "param_invoice_bean", the same key used in the add-page branch.
            listIntent.putExtra("param_invoice_select", true);
            listIntent.putExtra("param_invoice_bean", invoiceBean);
            activity.startActivityForResult(listIntent, requestCode);
        } else {
            Intent addIntent = new Intent(activity, AddInvoiceActivity.class);
            addIntent.putExtra("param_invoice_bean", invoiceBean);
            activity.startActivity(addIntent);
        }
    }

    /**
     * 跳转到扫描界面
     * @param context
     * @param cityParameter
     */
    public static void startScanCode(Context context, CityParameter cityParameter) {
        Intent intent = new Intent(context, ScanCodeActivity.class);
        // "global_cityparameter" is also used by startCitySelect and startInlocalAct, so every
        // page here that takes the current city reads it under one name.
        intent.putExtra("global_cityparameter", cityParameter);
        context.startActivity(intent);
    }

    /**
     * 跳转到搜索界面
     * @param context
     * @param cityParameter
     * @param type   返回的结果集类型
     */
    public static void startSearch(Context context, CityParameter cityParameter, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        // The city and the result type are wrapped into one SearchParameter, so the search page
        // reads a single extra rather than two.
        SearchParameter parameter = new SearchParameter();
        parameter.setCityParameter(cityParameter);
        parameter.setType(type);
        intent.putExtra("searchpage_parameter", parameter);
        context.startActivity(intent);
    }

    /**
     * 跳转到选择城市页面
     * @param context
     * @param getDataType
     * @param cityParameter
     */
    public static void startCitySelect(Context context, int getDataType, CityParameter cityParameter) {
        Intent intent = new Intent(context, CitySelectActivity.class);
        // getDataType goes in its own int extra, next to the shared city key.
        intent.putExtra("cityselect_getdatatype", getDataType);
        intent.putExtra("global_cityparameter", cityParameter);
        context.startActivity(intent);
    }

    /**
     * 跳转发现列表界面
     * @param context
     * @param isNearby
     * @param selectItem    rules项
     * @param cityParameter
     * @param paramsCount
     */
    public static void startRecommendActivity(Context context, boolean isNearby, int selectItem,
                                              @NonNull CityParameter cityParameter, DataCountParams paramsCount) {
        Intent intent = new Intent(context, DiscoverRecommendActivity.class);
        // Six methods here open DiscoverRecommendActivity, and each fills a different subset of
        // DiscoverParameter; any field a method does not set keeps DiscoverParameter's own
        // default. This variant sets the nearby flag and the selected item. Unlike the select-city
        // variant and the two search-return variants, it also sends the DataCountParams extra.
        DiscoverParameter parameter = new DiscoverParameter();
        parameter.setNearBy(isNearby);
        parameter.setSelectItem(selectItem);
        parameter.setCityParameter(cityParameter);
        intent.putExtra("discoverrecommend_parameter", parameter);
        // A null paramsCount still adds the "data_count_params" key, with a null value.
        intent.putExtra("data_count_params", paramsCount);
        context.startActivity(intent);
    }

    /**
     * 跳转发现列表界面(选择城市后返回后调用)
     * @param context
     * @param cityParameter
     */
    public static void startSelectCityRecommendActivity(Context context, @NonNull CityParameter cityParameter) {
        Intent intent = new Intent(context, DiscoverRecommendActivity.class);
        // Only the city is set, so the list opens with the parameter's defaults for item, nearby
        // and search fields. No data count extra is sent.
        DiscoverParameter parameter = new DiscoverParameter();
        parameter.setCityParameter(cityParameter);
        intent.putExtra("discoverrecommend_parameter", parameter);
        context.startActivity(intent);
    }

    /**
     * 跳转发现列表界面（搜索返回后调用）
     * @param context
     * @param keyword
     * @param selectItem    热门搜索item
     * @param searchHitType
     * @param searchHitId
     * @param cityParameter
     */
    public static void startSearchRecommendActivity(Context context, String keyword, int selectItem,
                                                    int searchHitType, int searchHitId,
                                                    @NonNull CityParameter cityParameter) {
        Intent intent = new Intent(context, DiscoverRecommendActivity.class);
        DiscoverParameter parameter = new DiscoverParameter();
        // fromSearchPage is set to true only in this variant. startSearchLocalRecommendActivity
        // sets the same keyword and hit fields but leaves this flag unset and marks the local page
        // instead.
        parameter.setFromSearchPage(true);
        parameter.setSearchKeyword(keyword);
        parameter.setSelectItem(selectItem);
        parameter.setSearchpageHitType(searchHitType);
        parameter.setSearchpageHitId(searchHitId);
        parameter.setCityParameter(cityParameter);
        intent.putExtra("discoverrecommend_parameter", parameter);
        context.startActivity(intent);
    }

    /**
     * 跳转发现列表界面(操作返回param.id后使用)
     * @param context
     * @param keyword
     * @param searchId
     * @param selectItem    点进来的rules项
     * @param cityParameter
     * @param paramsCount
     */
    public static void startSearchRuleRecommendActivity(Context context, String keyword, int searchId,
                                                        int selectItem, @NonNull CityParameter cityParameter,
                                                        DataCountParams paramsCount) {
        Intent intent = new Intent(context, DiscoverRecommendActivity.class);
        DiscoverParameter parameter = new DiscoverParameter();
        // This variant sends the keyword plus searchId, without the fromSearchPage flag or the hit
        // type and id. That combination is what separates a rule-driven list from one opened by
        // the search page.
        parameter.setSearchKeyword(keyword);
        parameter.setSearchId(searchId);
        parameter.setSelectItem(selectItem);
        parameter.setCityParameter(cityParameter);
        intent.putExtra("discoverrecommend_parameter", parameter);
        intent.putExtra("data_count_params", paramsCount);
        context.startActivity(intent);
    }

    /**
     * 跳转本地列表界面
     * @param context
     * @param selectItem    点进来的rules项
     * @param cityParameter
     * @param defaultSort   默认排序方式
     * @param dataCountParams
     */
    public static void startLocalRecommendActivity(Context context, int selectItem,
                                                   @NonNull CityParameter cityParameter,
                                                   int defaultSort, DataCountParams dataCountParams) {
        Intent intent = new Intent(context, DiscoverRecommendActivity.class);
        DiscoverParameter parameter = new DiscoverParameter();
        // This is the only place that sets the initial sort through defaultOrderBy; the
        // search-return local variant passes no sort.
        parameter.setLocalPage(true);
        parameter.setSelectItem(selectItem);
        parameter.setCityParameter(cityParameter);
        parameter.setDefaultOrderBy(defaultSort);
        intent.putExtra("discoverrecommend_parameter", parameter);
        intent.putExtra("data_count_params", dataCountParams);
        context.startActivity(intent);
    }

    /**
     * 跳转到本地列表界面(搜索返回后使用)
     * @param context
     * @param keyword
     * @param selectItem    点进来的item项
     * @param searchHitType
     * @param searchHitId
     * @param cityParameter
     */
    public static void startSearchLocalRecommendActivity(Context context, String keyword, int selectItem,
                                                         int searchHitType, int searchHitId,
                                                         @NonNull CityParameter cityParameter) {
        Intent intent = new Intent(context, DiscoverRecommendActivity.class);
        DiscoverParameter parameter = new DiscoverParameter();
        // Sets localPage like startLocalRecommendActivity, but adds the search keyword and hit
        // fields instead of a default sort. It also sends no data count extra.
        parameter.setLocalPage(true);
        parameter.setSearchKeyword(keyword);
        parameter.setSearchpageHitType(searchHitType);
        parameter.setSearchpageHitId(searchHitId);
        parameter.setSelectItem(selectItem);
        parameter.setCityParameter(cityParameter);
        intent.putExtra("discoverrecommend_parameter", parameter);
        context.startActivity(intent);
    }

    /**
     * 跳转发现地图界面
     * @param context
     * @param paramList
     * @param selectItem
     * @param cityParameter
     */
    public static void startNearbyMap(Context context, List<ConditonSearchParam> paramList, int selectItem,
                                      boolean isNearBy, String title,
                                      @NonNull CityParameter cityParameter) {
        Intent intent = new Intent(context, NearbyMapActivity.class);
        // The caller's condition list, selected item, nearby flag, title and city arrive together
        // in one NearbyMapParameter under "nearbymap_parameter".
        NearbyMapParameter parameter = new NearbyMapParameter();
        parameter.setParamList(paramList);
        parameter.setSelectItem(selectItem);
        parameter.setNearBy(isNearBy);
        parameter.setTitle(title);
        parameter.setCityParameter(cityParameter);
        intent.putExtra("nearbymap_parameter", parameter);
        context.startActivity(intent);
    }

    /**
     * 跳转到景点主页
     * @param context
     * @param selectItem
     * @param cityParameter
     */
    public static void startSpotTicketForCity(Context context, int selectItem, CityParameter cityParameter) {
        Intent intent = new Intent(context, SpotTicketForCityActivity.class);
        // The item and the city are wrapped in SpotTicketForCityParameter under
        // "spotticket_forcityparameter".
        SpotTicketForCityParameter parameter = new SpotTicketForCityParameter();
        parameter.setSelectItem(selectItem);
        parameter.setCityParameter(cityParameter);
        intent.putExtra("spotticket_forcityparameter", parameter);
        context.startActivity(intent);
    }

    /**
     * 跳转操作列表界面
     * @param context
     * @param searchId
     * @param ruleInfo
     * @param cityParameter
     * @param paramsCount
     */
    public static void startOperateList(Context context, int searchId, SearchRuleInfo ruleInfo,
                                        CityParameter cityParameter, DataCountParams paramsCount) {
        Intent intent = new Intent(context, OperateListActivity.class);
        // startOperateList, startOperateListBigImg and startLeaderboard build the same payload and
        // differ only in the target activity, so the caller picks the page by picking the method.
        // The "search_ruleinfo" key holds the whole OperateListParameter, not the SearchRuleInfo
        // alone.
        OperateListParameter parameter = new OperateListParameter();
        parameter.setSearchId(searchId);
        parameter.setRuleInfo(ruleInfo);
        parameter.setCityParameter(cityParameter);
        intent.putExtra("search_ruleinfo", parameter);
        intent.putExtra("data_count_params", paramsCount);
        context.startActivity(intent);
    }

    /**
     * 跳转大图操作列表界面
     * @param context
     * @param searchId
     * @param ruleInfo
     * @param cityParameter
     * @param paramsCount
     */
    public static void startOperateListBigImg(Context context, int searchId, SearchRuleInfo ruleInfo,
                                              CityParameter cityParameter, DataCountParams paramsCount) {
        Intent intent = new Intent(context, OperateListBigImgActivity.class);
        // Same payload as startOperateList; only OperateListBigImgActivity receives it.
        OperateListParameter parameter = new OperateListParameter();
        parameter.setSearchId(searchId);
        parameter.setRuleInfo(ruleInfo);
        parameter.setCityParameter(cityParameter);
        intent.putExtra("search_ruleinfo", parameter);
        intent.putExtra("data_count_params", paramsCount);
        context.startActivity(intent);
    }

    /**
     * 跳转排行榜界面
     * @param context
     * @param searchId
     * @param ruleInfo
     * @param cityParameter
     * @param paramsCount
     */
    public static void startLeaderboard(Context context, int searchId, SearchRuleInfo ruleInfo,
                                        CityParameter cityParameter, DataCountParams paramsCount) {
        Intent intent = new Intent(context, LeaderboardActivity.class);
        // The leaderboard uses the operate list payload unchanged, so it reads searchId, rule and
        // city from the same key.
        OperateListParameter parameter = new OperateListParameter();
        parameter.setSearchId(searchId);
        parameter.setRuleInfo(ruleInfo);
        parameter.setCityParameter(cityParameter);
        intent.putExtra("search_ruleinfo", parameter);
        intent.putExtra("data_count_params", paramsCount);
        context.startActivity(intent);
    }

    /**
     * 跳转到 详情页(景点)
     * @param context
     * @param selectItem
     */
    public static void startDetailInfoPage(Context context, int selectItem, SpotDetailBean spotDetailBean) {
        Intent intent = new Intent(context, ActivityInfoDetailActivity.class);
        // The spot factory supplies the zone type, so only id, name, item and coordinates are
        // copied from the bean. spotDetailBean must be non-null, because its getters are called
        // without a check.
        DetailInfoParameter parameter = DetailInfoParameter.getSpotParameter();
        parameter.setZoneId(spotDetailBean.getZoneID());
        parameter.setZoneName(spotDetailBean.getName());
        parameter.setSelelctItem(selectItem);
        parameter.setLongitude(spotDetailBean.getLongitude());
        parameter.setLatitude(spotDetailBean.getLatitude());
        intent.putExtra("detailinfo_parameter", parameter);
        context.startActivity(intent);
    }

    /**
     * 跳转到 详情页(酒店)
     * @param context
     * @param selectItem
     */
    public static void startDetailInfoPage(Context context, int selectItem, HotelDetailBean hotelDetailBean) {
        Intent intent = new Intent(context, ActivityInfoDetailActivity.class);
        // Hotel counterpart of the spot variant. The factory presets the hotel type, and the same
        // five values come from the bean, which must be non-null.
        DetailInfoParameter parameter = DetailInfoParameter.getHotelParameter();
        parameter.setZoneId(hotelDetailBean.getZoneID());
        parameter.setZoneName(hotelDetailBean.getName());
        parameter.setSelelctItem(selectItem);
        parameter.setLongitude(hotelDetailBean.getLongitude());
        parameter.setLatitude(hotelDetailBean.getLatitude());
        intent.putExtra("detailinfo_parameter", parameter);
        context.startActivity(intent);
    }

    /**
     * 跳转到详情页
     * @param context
     * @param zoneId
     * @param zoneType
     * @param zoneName
     * @param selectItem  选中项
     */
    public static void startDetailInfoPage(Context context, int zoneId, int zoneType,
                                           String zoneName, int selectItem,
                                           double latitude, double longitude) {
        Intent intent = new Intent(context, ActivityInfoDetailActivity.class);
        // Here the type comes from the caller: it is passed to the constructor and then set again
        // with setZoneType. Latitude comes before longitude in the parameter list, but the setters
        // run longitude first; only the pairing of each argument with its setter matters, not the
        // order of the calls.
        DetailInfoParameter parameter = new DetailInfoParameter(zoneType);
        parameter.setZoneId(zoneId);
        parameter.setZoneType(zoneType);
        parameter.setZoneName(zoneName);
        parameter.setSelelctItem(selectItem);
        parameter.setLongitude(longitude);
        parameter.setLatitude(latitude);
        intent.putExtra("detailinfo_parameter", parameter);
        context.startActivity(intent);
    }

    public static void startWebViewPage(Context context, String title, String url) {
        // TextUtils.isEmpty is true for both null and an empty string, so either case shows the
        // toast instead of opening the page. The title is not checked.
        if(!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            // A new WebviewParameter wraps the title and url, so both overloads deliver the same
            // extra type under "webview_parameter".
            intent.putExtra("webview_parameter", new WebviewParameter(title, url));
            context.startActivity(intent);
        } else {
            ToastUtil.showShortMessage("Url地址不合法");
        }
    }

    public static void startWebViewPage(Context context, WebviewParameter parameter) {
        // The null check on the parameter runs before getUrl is called. If either the object or
        // its url is missing, this overload shows the toast rather than throwing.
        if(parameter != null && !TextUtils.isEmpty(parameter.getUrl())) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("webview_parameter", parameter);
            context.startActivity(intent);
        } else {
            ToastUtil.showShortMessage("Url地址不合法");
        }
    }
    /**
     * 进入到查看大图
     * @param context
     * @param position
     * @param beans
     */
    public static void startDetailAlbum(Context context, int position, List<DetailAlbumBean> beans) {
        // A null or empty list opens nothing and shows nothing. The position is passed as is, with
        // no check against the list size.
        if(beans != null && beans.size() > 0) {
            Intent intent = new Intent(context, DetailAlbumActivity.class);
            // Only the index travels in the Intent; the list itself is handed over through
            // AlbumUtil rather than as an extra.
            intent.putExtra("album_beans_index", position);

            // The activity starts only when saveAlbumList returns true. When it returns false, the
            // call ends with no page and no toast.
            if (AlbumUtil.saveAlbumList(beans)) {  //保存大图集信息，使大图页面能够使用
                context.startActivity(intent);
            }
        }
    }

    public static void startRoutePath(Context context, LatLonPoint start, LatLonPoint end, int type,
                                      Path bean) {
        // A null route opens nothing and gives no feedback.
        if(bean != null) {
            Intent intent = new Intent(context, PathActivity.class);
            // The route type and the start and end points go into the Intent as extras, but the
            // route itself does not.
            intent.putExtra("path_type", type);
            intent.putExtra("start_point", start);
            intent.putExtra("end_point", end);
            // The Path is handed over through the static PathActivity.path, so it must be assigned
            // before startActivity. Each call overwrites the previous route, and the field keeps
            // referring to the last one assigned.
            PathActivity.path = bean;
            context.startActivity(intent);
        }
    }

    public static void startInlocalAct(Context context, CityParameter currentCity) {
        // A null city opens nothing and gives no feedback, unlike the web page launchers, which
        // show a toast.
        if(currentCity != null) {
            Intent intent = new Intent(context, InlocalActivity.class);
            intent.putExtra("global_cityparameter", currentCity);
            context.startActivity(intent);
        }
    }

    /**
     * context must be an Activity, because it is cast to Activity for startActivityForResult; any
     * other Context type throws ClassCastException. The selection comes back to that activity's
     * onActivityResult with requestCode.
     */
    public static void startSelectPassenger(Context context, int requestCode, int maxSelectCount,List<String> selectIds) {
        Intent intent = new Intent(context, PassengerListActivity.class);
        // Selection mode is switched on, and maxSelectCount is passed unchanged. Nothing here
        // checks it, so zero or negative values reach the list page as given.
        intent.putExtra("param_passenger_select", true);
        intent.putExtra("param_passenger_max_select", maxSelectCount);
        // When selectIds is null, the extra is left out, so the list sees no key at all rather
        // than a null value. The cast needs the list to implement Serializable at runtime, as
        // ArrayList does; any other list throws ClassCastException.
        if(selectIds!=null){
            intent.putExtra("param_passenger_select_ids", (Serializable) selectIds);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转酒店产品详情页面
     * @param context
     * @param productId
     */
    public static void startHotelProductDetail(Context context, int productId){
        // Passes false for the timer, and the next overload then passes a null bean, so every
        // hotel product launch ends in the four-argument method.
        startHotelProductDetail(context, productId, false);
    }

    /**
     * 跳转酒店产品详情页面
     * @param context
     * @param productId
     * @param isShowMainTimer
     */
    public static void startHotelProductDetail(Context context, int productId, boolean isShowMainTimer){
        // Passes a null bean. The full method still writes the "param_product_bean" key, with a
        // null value.
        startHotelProductDetail(context, productId, null, isShowMainTimer);
    }

    /**
     * 跳转酒店产品详情页面
     * @param context
     * @param productId
     * @param productDetailBean
     * @param isShowMainTimer
     */
    public static void startHotelProductDetail(Context context, int productId,
                                               @Nullable HotelProductDetailBean productDetailBean,
                                               boolean isShowMainTimer){
        Intent intent = new Intent(context, HotelProductDetailActivity.class);
        // The hotel and ticket product pages share the keys "param_product_id",
        // "param_product_bean" and "param_product_isshowtimer". The id is sent even when a bean is
        // given, and the bean may be null.
        intent.putExtra("param_product_id", productId);
        intent.putExtra("param_product_bean", productDetailBean);
        intent.putExtra("param_product_isshowtimer", isShowMainTimer);
        context.startActivity(intent);
    }

    /**
     * 跳转景点门票产品详情页面
     * @param context
     * @param productId
     */
    public static void startTicketProductDetail(Context context, int productId){
        // Same delegation chain as the hotel variant: false for the timer, then a null bean.
        startTicketProductDetail(context, productId, false);
    }

    /**
     * 跳转景点门票产品详情页面
     * @param context
     * @param productId
     * @param isShowMainTimer
     */
    public static void startTicketProductDetail(Context context, int productId, boolean isShowMainTimer){
        // A null bean flows into the full method, which still writes the bean key.
        startTicketProductDetail(context, productId, null, isShowMainTimer);
    }

    /**
     * 跳转景点门票产品详情页面
     * @param context
     * @param productId
     * @param productDetailBean
     * @param isShowMainTimer
     */
    public static void startTicketProductDetail(Context context, int productId,
                                               @Nullable SpotProductDetailBean productDetailBean,
                                               boolean isShowMainTimer){
        Intent intent = new Intent(context, TicketProductDetailActivity.class);
        // Uses the same three keys as the hotel product launcher, so only the target activity
        // tells the two apart.
        intent.putExtra("param_product_id", productId);
        intent.putExtra("param_product_bean", productDetailBean);
        intent.putExtra("param_product_isshowtimer", isShowMainTimer);
        context.startActivity(intent);
    }
}
