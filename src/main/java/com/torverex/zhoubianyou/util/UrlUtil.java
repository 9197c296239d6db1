/*
 * Builds every url the app opens or calls. Backend urls are passed through IMethod.backend before
 * use. Page urls are plain string joins onto the two site roots, with ids inserted as given. The
 * parameter helpers at the end can decorate any of these urls: addUrlParam is the shared building
 * block behind addZmap, getStatsUrl and the confirmation-list url. getShareInfo builds the JSON
 * sent back to a page after sharing.
 */
package com.torverex.zhoubianyou.util;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.IMethod;
import com.torverex.zhoubianyou.entity.Gps;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 地址工具：手机站页面地址（分享、网页打开），以及支付、上传等后台地址（经 IMethod.backend 读取设置）
 */
public class UrlUtil {

    /** 手机站 */
    private static final String WAP = "http://m.travelsite.example";
    /** 活动站 */
    private static final String WAP_ACTIVITY = "http://zb.travelsite.example";

    /*-------------------------------- 后台地址 --------------------------------*/

    /** ping++ 支付凭据（charge）地址，POST 支付请求 JSON，返回 charge JSON */
    public static String getpingxxUrl() {
        return IMethod.backend("http://api.example/pingxx/charge");
    }

    /** 图片上传地址，multipart 字段 photo，返回 {"code":0,"message":"图片名"} */
    public static String upload() {
        return IMethod.backend("http://api.example/upload/photo");
    }

    /** 0元订单支付地址，调用方以 "&session=..&orderId=.." 追加参数 */
    public static String getZeroPayUrl() {
        return IMethod.backend("http://api.example/pay/zeropay?pay=0");
    }

    /** 迪士尼待确认订单列表，返回 JSON 数组 */
    public static String getDisneyConfirmationUrl(String session) {
        // The session is added after backend resolution. It is therefore url-encoded and joined
        // with "?" or "&" depending on whether the resolved url already has a query.
        return addUrlParam(IMethod.backend("http://api.example/disney/confirmation"), "session", session);
    }

    /*-------------------------------- 页面地址 --------------------------------*/

    public static String zone(int zoneId) {
        return WAP + "/zone/" + zoneId;
    }

    public static String hotel(int hotelId) {
        return WAP + "/hotel/" + hotelId;
    }

    public static String activity(int activityId) {
        return WAP_ACTIVITY + "/activity/" + activityId;
    }

    /** 景区导览图 */
    public static String zoneMap(int zoneId) {
        return WAP + "/zone/" + zoneId + "/map";
    }

    public static String zoneProduct(int productId, int zoneId) {
        return WAP + "/zone/" + zoneId + "/product/" + productId;
    }

    public static String hotelProduct(int productId) {
        return WAP + "/hotel/product/" + productId;
    }

    public static String groupProduct(int productId) {
        return WAP + "/groupon/" + productId;
    }

    /** 详情图集 */
    public static String DetailImagelist(int zoneType, int zoneId) {
        return WAP + "/imagelist?type=" + zoneType + "&id=" + zoneId;
    }

    /*------------------------ 旧版界面打开的页面地址 ------------------------*/

    public static String news(int newsId) {
        return WAP + "/news/" + newsId;
    }

    public static String HotelTuanDetail(String productId) {
        return WAP + "/groupon/" + productId;
    }

    /** 订单列表：景区、酒店、团购 */
    public static String orderZone() {
        return WAP + "/order/zone";
    }

    public static String orderHotel() {
        return WAP + "/order/hotel";
    }

    public static String orderTuan() {
        return WAP + "/order/groupon";
    }

    /** 预订页：门票、酒店、酒店团购 */
    public static String orderTicket(String zoneId, String productId) {
        // These ids are inserted raw, unlike values added through addUrlParam, so the string
        // arguments become part of the query exactly as passed.
        return WAP + "/order/ticket?zoneId=" + zoneId + "&productId=" + productId;
    }

    public static String Hotelorder(String hotelId) {
        return WAP + "/order/hotel?hotelId=" + hotelId;
    }

    public static String orderHotelTuan(String hotelId, String productId) {
        return WAP + "/order/groupon?hotelId=" + hotelId + "&productId=" + productId;
    }

    public static String AboutUrl() {
        return WAP + "/about";
    }

    /** 目的地页，带城市与所在位置（无定位时不带） */
    public static String getMddUrl(int cityId, Gps gps) {
        String url = WAP + "/mdd?cityId=" + cityId;
        // Without a location only cityId is sent. With one, the coordinates come from getWgLat and
        // getWgLon.
        return gps == null ? url : url + "&lat=" + gps.getWgLat() + "&lng=" + gps.getWgLon();
    }

    /** 服务保障说明，1 酒店 2 景区 */
    public static String getServiceProtUrl(int type) {
        return WAP + "/service/protection?type=" + type;
    }

    public static String getRedEnvelopeShareUrl(int redGiftId) {
        return WAP + "/redgift?id=" + redGiftId;
    }

    /** 团购券预约记录 */
    public static String getGroupBookingListUrl(String orderId) {
        return WAP + "/groupon/booking/list?orderId=" + orderId;
    }

    /** 团购券预约 */
    public static String getGroupOrderBookingUrl(String orderId) {
        return WAP + "/groupon/booking?orderId=" + orderId;
    }

    /*-------------------------------- 参数 --------------------------------*/

    /**
     * 追加参数，已有 "?" 时用 "&"；值经 URL 编码，空值记为空串
     */
    public static String addUrlParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Only the value is encoded, never the key. For example, addUrlParam("x?a=1", "b", "c d")
        // gives "x?a=1&b=c%20d". An empty url is returned unchanged, so a null url stays null.
        return url + (url.contains("?") ? "&" : "?") + key + "=" + Uri.encode(value == null ? "" : value);
    }

    /**
     * 自家页面标记来源 s=zmapp（app 内打开），已有时不重复
     */
    public static String addZmap(String url) {
        // The check is a plain substring test, so a url containing "s=zmapp" anywhere is returned
        // as is.
        if (TextUtils.isEmpty(url) || url.contains("s=zmapp")) {
            return url;
        }
        return addUrlParam(url, "s", "zmapp");
    }

    /**
     * 统计参数：用户、城市、渠道、版本
     */
    public static String getStatsUrl(App app, SharedPreferences sp, String url) {
        // Appends five parameters in a fixed order, each through addUrlParam. A missing user id
        // gives "userID=", a missing city gives "cityID=-1", and a null channel or version name
        // becomes an empty value.
        String statsUrl = addUrlParam(url, "userID", sp.getString("user_id", ""));
        statsUrl = addUrlParam(statsUrl, "cityID", String.valueOf(sp.getInt("city_ValidColumnID", -1)));
        statsUrl = addUrlParam(statsUrl, "source", app.channelName);
        statsUrl = addUrlParam(statsUrl, "version", app.appVerisonName);
        return addUrlParam(statsUrl, "platform", "android");
    }

    /**
     * 分享成功后回传给网页的信息（JSON），没有平台时为空串
     */
    public static String getShareInfo(App app, SHARE_MEDIA shareMedia) {
        if (shareMedia == null) {
            return "";
        }
        JSONObject info = new JSONObject();
        info.put("platform", shareMedia.toString());
        info.put("deviceId", app.deviceId);
        info.put("version", app.appVerisonName);
        return info.toJSONString();
    }
}
