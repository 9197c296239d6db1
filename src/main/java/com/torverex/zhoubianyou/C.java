/*
 * Gathers the app's shared names as static constants in nested groups: event ids, key strings,
 * refresh intervals, storage paths, broadcast actions, payment names and product type codes. Every
 * field except the three dir paths is a compile-time constant, so the compiler copies its value
 * into each class that reads it, and changing one means rebuilding those readers too. Only dir
 * does any work when loaded. Within C, the action names depend on their private prefix and the two
 * picture paths depend on ROOT_DIR; no other group depends on another.
 */
package com.torverex.zhoubianyou;

import android.os.Environment;

import java.io.File;

/**
 * 常量
 *
 */
public final class C {

    /**
     * Event id strings. Each value is identical to its field name, so a string seen at runtime can
     * be matched to its constant by eye, and the reverse.
     */
    public static final class eventid {
        public static final String homepage_adpopup = "homepage_adpopup";
        public static final String homepage_adpopup_close = "homepage_adpopup_close";
        public static final String hotel_detail_comment = "hotel_detail_comment";
        public static final String order_comment = "order_comment";
        public static final String order_comment_posted = "order_comment_posted";
        public static final String order_comment_submit = "order_comment_submit";
        public static final String scenery_detail_comment = "scenery_detail_comment";
    }

    /**
     * Key strings. Lookups match the exact, case-sensitive string, so the value decides which
     * entry is read, not the field name. Most values are lower-case forms of the names, but some
     * are not: LATITUDE is "LATITUDE" while LOCATIONLATITUDE is "location_latitude". The two
     * therefore never share an entry.
     */
    public static final class key {
        public static final String ZONE_TYPE = "ZONE_TYPE";
        public static final String ZONE_ID = "ZONE_ID";
        public static final String ZONE_NAME = "ZONE_NAME";
        public static final String DEFAULT_PRICE = "DEFAULT_PRICE";
        public static final String USERINFO = "userinfo";

        public static final String TITLE = "TITLE";//用于分享的标题
        public static final String TYPE_ID = "TYPE_ID";
        public static final String URL = "URL";

        //order
        public static final String ORDER_COMMIT_SUCCESS = "order_commit_success";
        public static final String ORDER_DELETE_SUCCESS = "order_delete_success";
        public static final String ORDERCHOOSETYPE = "order_choose_type";
        public static final String ORDERCHOOSESTATUS = "order_choose_status";
        public static final String ORDERDETAILID = "orderdetail_id";
        public static final String ORDER_ID = "order_id";
        public static final String ORDER_REFUND_DETAIL_OBJ = "order_refund_detail_obj";// 退款_订单记录详情
        public static final String ORDER_REFUND_TYPE = "order_refund_type";// 退款 类型（0=用户退款、1=商家退款）
        public static final String ORDER_REFUND_SUCCESS = "order_refund_success";

        public static final String ORDER_DETAIL_CHECKINVOICEDATA = "order_detail_checkinvoicedata";//发票对象
        public static final String ORDER_DETAIL_CHECKINVOICE_ORDERHIDESTATUS = "order_detail_checkinvoice_orderhidestatus";//发票对象状态
        public static final String ORDER_FINISH_EVENT = "order_finish_event";

        // pay
        public static final String PAY_CHANNEL = "pay_channel";
        public static final String PAY_PRODUCT_ID = "pay_product_id";
        public static final String PAY_ORDER_ID = "pay_order_id";
        public static final String PAY_ORDER_TITLE = "pay_order_title";
        public static final String PAY_ORDER_AMOUNT = "pay_order_amount";

        // bundle
        public static final String NEARBYPARAMETER = "nearbymap_parameter";//附近列表参数
        public static final String GLOBAL_CITYPARAMETER = "global_cityparameter";//用于城市通用城市列表页的入参对象
        public static final String SEARCHRULEPARAMETER = "search_ruleinfo";//搜索对象
        public static final String CHANNEL_PARAMETER = "channel_parameter";//栏目列表参数对象
        public static final String SEARCHPAGEPARAMETER = "searchpage_parameter";//搜索数据
        public static final String CHANNEL_LIST_SORT = "channel_list_sort";//栏目列表排序类型
        public static final String DISCOVERPARAMETER = "discoverrecommend_parameter";//逛起列表页入参
        public static final String SPOT_TICKET_PARAMETER = "spotticket_forcityparameter";//景点门票页入参，从城市列表进入
        public static final String WEBVIEW_PARAMETER = "webview_parameter";//webview入参对象
        public static final String DATA_COUNT_PARAMS = "data_count_params";//计数接口的入参对象
        public static final String DETAILINFO_PARAMETER = "detailinfo_parameter";//详情页入参对象
        public static final String LOCAL_SELECTCITY_CHANGEDEVENT = "local_selectcity_changedevent";//从某城市切换到另一个城市的EVENT（应在城市切换列表中初始化）
        public static final String SELECTCITY_CHANGEDEVENT = "selectcity_changedevent";//从某城市切换到另一个城市的EVENT（应在主页面上初始化）
        public static final String CITYSELECT_GETDATATYPE = "cityselect_getdatatype";//传入城市列表界面获取数据的模式（是否等待数据数据）：0，直接在当前切换城市界面获取，1，跳回主界面获取
        public static final String MAIN_VIEWPAGER_INDEX = "main_viewpager_index";//TAB栏INDEX（用于出入参）
        public static final String LOCATIONLATITUDE = "location_latitude";//定位位置x
        public static final String LOCATIONLONGITUDE = "location_longitude";//定位位置y
        public static final String CHANNEL_IS_INN = "channel_is_inn";//是否为客栈频道

        public final static String END_POINT = "end_point";
        public final static String START_POINT = "start_point";

        public static final String PRODUCT_ID = "product_id";
        public static final String PATH_TYPE = "path_type";
        public static final String PATH_BEAN = "path_bean";
        public static final String PRODUCT_TYPE = "product_type";

        public static final String PARAM_ARROUND_CITY = "param_arround_city";
        public static final String PARAM_PRODUCT_ID = "param_product_id";
        public static final String PARAM_PRODUCT_BEAN = "param_product_bean";
        public static final String PARAM_PRODUCT_ISSHOWTIMER = "param_product_isshowtimer";
        public static final String PARAM_PASSENGER_SELECT = "param_passenger_select";
        public static final String PARAM_PASSENGER_DEFAULT = "param_passenger_default";
        public static final String PARAM_PASSENGER_MAX_SELECT = "param_passenger_max_select";
        public static final String PARAM_PASSENGER_BEAN = "param_passenger_bean";
        public static final String PARAM_PASSENGER_SELECT_IDS = "param_passenger_select_ids";
        public static final String PARAM_INVOICE_SELECT = "param_invoice_select";
        public static final String PARAM_INVOICE_BEAN = "param_invoice_bean";
        public static final String PARAM_INVOICE_READONLY = "param_invoice_readonly";

        public static final String LATITUDE = "LATITUDE";
        public static final String LONGITUDE = "LONGITUDE";

        /**
         * The value is spelled differently from the field name, so readers and writers must both
         * go through this constant rather than a typed-out string.
         */
        public static final String MYRESPONSEBODY = "myresposebody";//网络请求基础结果类
        public static final String SP_HOME_DIALOG_TIME = "sp_home_dialog_time";

        public static final String OAUTH_LOGIN_TYPE = "oauth_login_type";//第三方登陆类型
        public static final String BUY_NOTICE = "buy_notice";//预订须知（json格式）

        public static final String PANPIC_BEAN = "panpic_bean";//风光路轨图集视图
        public static final String ALBUM_BEANS_DATA = "album_beans_data";
        public static final String ALBUM_BEANS_INDEX = "album_beans_index";

        public static final String LOCAL_ICON_DATA = "local_icon_data";//频道icon数据
        public static final String UPDATE_TAB_ICON = "update_tab_icon";//频道tab名称与图片更新
        public static final String GIFT_CARD_APPLY_TYPE = "gift_card_apply_type";//礼品卡界面入口  = 0(结算)   = 1（卡列表）
        public static final String GIFT_CARD_STATUS =  "gift_card_status";// 礼品卡状态
        public static final String NICKNAME =  "nickname";// 昵称
        public static final String EDIT_USERINFO =  "edit_userinfo";//编辑用户信息
        public static final String MODIFY_USERPASSWORD =  "modify_userpassword";//修改用户密码
        public static final String GET_LOGIN_USERINFO =  "get_login_userinfo";//获取登录用户信息
        public static final String USER_SESSIONERROR =  "user_sessionerror";//sessionid错误
        public static final String REGET_USERSESSION =  "reget_usersession";//重新获取sessionid

        public static final String ISPASSWORDINIT =  "ispasswordinit";//是否设置了密码
        public static final String PHONENUMBER =  "phonenumber";//用户设置手机帐户时返回的手机号
        public static final String LOGIN_EVENT =  "login_enent";//登陆成功事件
        public static final String LOGOUT_EVENT =  "logout_enent";//登出成功事件
        /**
         * SPOTID and HOTELID hold the same string, "zoneId", and SPOTNAME and HOTELNAME both hold
         * "zoneName". In any one key-value store, a spot id and a hotel id therefore occupy the
         * same slot. A later write replaces the earlier one, and the key alone does not show which
         * kind was stored.
         */
        public static final String SPOTID="zoneId";
        public static final String SPOTNAME="zoneName";
        public static final String ACTIVITYID="activityid";
        public static final String ACTIVITYNAME="activityname";
        public static final String HOTELID="zoneId";
        public static final String HOTELNAME="zoneName";
        @Deprecated
        public static final String ALL_CITYS = "all_cits";//城市列表页数据（json格式）
        @Deprecated
        public static final String HOT_CITYS = "hot_citys";//热门城市列表（json格式）
        public static final String SPOTCITYTYPE="spot_citycolumntype";//景点门票选择城市
        public static final String ACTIVITYCITYTYPE="activity_citycolumntype";//超级惊喜选择城市
        public static final String ALLCITYLIST="allcitylist";//内陆选择所有城市列表
        public static final String HOTELINTRODUCTION="hotelintroduction";//酒店介绍
        public static final String CASHCOUNT="cashcount";//抵用券信息
        /**
         * DETAILTYPE is "zoneType" and ZONE_TYPE is "ZONE_TYPE". Because matching is
         * case-sensitive, a value put under one is not found under the other.
         */
        public static final String DETAILTYPE="zoneType";//详情页分享计数类型
        public static final String ACTIVITY="ACTIVITY";//代金券限定的入口（给计数用）


        public static final String WELCOME_PAGES =  "welcome_pages";//欢迎页数据
        public static final String ONLINE_CALL_SERVICE_URL =  "online_call_service_url";//在线客服地址
        public static final String REQUEST_ONLINE_CALL_TIME =  "request_online_call_time";//在线客服地址请求时间
        public static final String ISFIRSTOPENAPP =  "isfirstopenapp";//是否第一次打开应用
        public static final String KEY_LOCAL_PATCH =  "key_local_patch";
        public static final String OAUTH_LOGIN_USER_INFO =  "oauth_login_user_info";//第三方登陆返回信息
        public static final String THIRDPARTY_BINDING_INFO =  "thirdparty_binding_info";//第三方绑定信息
        public static final String THIRDPARTY_BINDING_TYPE =  "thirdparty_binding_type";//第三方绑定类型

        public static final String DISTRIBUTOR_CODE = "DISTRIBUTOR_CODE"; //经销商条码扫描包含经销商id

        // 礼品卡模块
        public static final String GIFT_CARD = "gift_card"; // 礼品卡
        public static final String GIFT_CARD_HASGIFTCARD = "gift_card_hasgiftcard"; // 解锁后礼品卡
        public static final String GIFT_CARD_SORT = "gift_card_sort"; // 礼品卡是否排序
        public static final String GIFT_CARD_SELECT = "gift_card_select"; // 是否勾选礼品卡
        public static final String GIFT_CARD_ORDER = "gift_card_order"; // 是否有排序的礼品卡
        public static final String GIFT_CARD_FOR_PRODUCT = "gift_card_for_product"; // 选择卡界面
        /**
         * The value "history_keyword" differs from HISTORY_SEARCH_KEYWORD
         * ("history_searchkeyword") and from LASTHOT_SEARCH_KEYWORD. Data stored under this
         * deprecated key stays separate from the other two.
         */
        @Deprecated
        public static final String HISTORY_SEARCH_HOTKEY = "history_keyword"; // 缓存历史热门关键字
        public static final String HISTORY_SEARCH_KEYWORD = "history_searchkeyword"; // 缓存历史关键字
        public static final String LASTHOT_SEARCH_KEYWORD = "lasthot_searchkeyword"; // 上一次缓存历史热门关键字

        //分销平台
        public static final String DISTRIBUTOR_URL="http://zb.app.example/distributor.php";
    }

    /**
     * Intervals in milliseconds. Each product is worked out in int arithmetic and only then
     * widened to long. The results are 43,200,000, 21,600,000 and 86,400,000, all below
     * Integer.MAX_VALUE (2,147,483,647), so none overflows. A longer span, such as 25 days, would
     * pass that limit and wrap unless one factor is a long literal such as 1000L.
     */
    public static final class date{
        public static final long updateHalfDayMillis = 1000 * 60 * 60 * 12;// 半天更新时间
        public static final long updateSixHourMillis = 1000 * 60 * 60 * 6;// 6小时更新时间
        public static final long updateOneDayMillis = 1000 * 60 * 60 * 24;// 一天更新时间
    }

    /**
     * A second key set, kept apart from key: selected-city and session names, plus column type
     * tags. Several tags differ from their field names: COLUMN_NATIVE_TYPE_INNLIST is
     * "tavernlist", TUANLIST is "grouplist" and NEARBYLIST is "surroundlist". Match against the
     * constant, not a string rebuilt from the name.
     */
    public static final class skey{
        public static final String WELCOME_IMAGE_CACHE_COMPLETE = "welcome_image_cache_complete";// 欢迎页广告缓存完毕
        //选择城市
        public static final String CITY_NAME = "city_name";
        public static final String CITY_ID = "city_id";
        public static final String CITY_CODE = "city_code";
        public static final String CITY_ID_ISMAIN="city_id_ismain";
        /**
         * The three CURRENT_ keys are separate entries from CITY_NAME, CITY_ID and CITY_ID_ISMAIN,
         * so the two sets can hold different cities at the same time. This value is mixed case,
         * and keys are case-sensitive.
         */
        public static final String CURRENT_CITY_NAME="city_ValidColumnName";
        public static final String CURRENT_CITY_ID="city_ValidColumnID";//若在可用栏目城市列表里，为完全匹配
        public static final String CURRENTCITY_ID_ISMAIN="validcity_id_ismain";
        public static final String SESSION = "session";
        public static final String USER_ID = "user_id";
        public static final String PHONENUM = "phonenum";
        public static final String MAC = "mac";
        public static final String FEEDBACK_COUNT = "feedback_count";
        public final static String COLUMN_NATIVE_TYPE_HOTELLIST = "hotellist";
        public final static String COLUMN_NATIVE_TYPE_HOTEL_DETAIL = "hoteldetail";
        public final static String COLUMN_NATIVE_TYPE_ACT_DETAIL = "actdetail";
        public final static String COLUMN_NATIVE_TYPE_ACTLIST = "actlist";
        public final static String COLUMN_NATIVE_TYPE_INNLIST = "tavernlist";
        public final static String COLUMN_NATIVE_TYPE_NAVMAPLIST = "navlist";
        public final static String COLUMN_NATIVE_TYPE_TUANLIST = "grouplist";
        public final static String COLUMN_NATIVE_TYPE_ZONELIST = "zonelist";
        public final static String COLUMN_NATIVE_TYPE_ZONE_DETAIL = "zonedetail";
        public final static String COLUMN_NATIVE_TYPE_NEARBYLIST = "surroundlist";
        public final static String COLUMN_NATIVE_TYPE_ZONE_CITY_LIST = "zonelistcity";
        public final static String COLUMN_NATIVE_TYPE_ZONE_AROUND_CITY_LIST = "zonelistaround";
        public static final String SEARCH_COLUMN_TYPE_FIRSTSEARCH = "firstsearch";//栏目：首页搜索框
        public static final String SEARCH_HOT_CHANNEL = "search";//搜索热门：通道
        public static final String SEARCH_HOT_TYPE = "searchhot";//搜索热门：标识
        /**
         * This tag and HOME_COLUMN_TYPE_CHART carry the same description. Only their values,
         * "localchart" and "homechart", tell the local and home columns apart.
         */
        public static final String INLOCAL_COLUMN_TYPE_CHART = "localchart";//栏目：一图看懂目的地
        public static final String HOME_COLUMN_TYPE_HORN = "homehorn";//首页喇叭（播放动画）
        public static final String HOME_COLUMN_TYPE_CHART = "homechart";//首页栏目：一图看懂目的地
        public static final String HOME_COLUMN_TYPE_PROMOTION = "homepromotion";//首页栏目：促销
        public static final String HOME_COLUMN_TYPE_GOODSCENERY = "homegoodscenery";//首页栏目：本地出行专家推荐
        public static final String HOME_COLUMN_TYPE_DESTINATION = "homedestination";//首页右侧栏目：去这里
        public static final String HOME_COLUMN_TYPE_LIST = "homelist";//首页列表
        public static final String HOME_COLUMN_TYPE_TOPIC = "hometopic";//首页栏目：专题
        /**
         * The top advert, popup dialog and panic-buying tags ("topadvert", "popup", "panicbuying")
         * do not follow the HOME_COLUMN_TYPE_ naming pattern in their values.
         */
        public static final String HOME_COLUMN_TYPE_TOPAD = "topadvert";//首页栏目：顶部广告位
        public static final String HOME_COLUMN_AD_DIALOG = "popup";//首页广告弹框
        public static final String HOME_COLUMN_TYPE_BUYING = "panicbuying";//首页限时抢购
    }

    /**
     * Reading any field here runs dir's static initializer, which calls
     * Environment.getExternalStorageDirectory() at that moment. Fields are set top to bottom, so
     * ROOT_DIR has its value before the two picture paths are built from it.
     */
    public static final class dir{
        /**
         * This is not a compile-time constant. It is computed once when dir is first loaded and
         * then stays fixed for the process. For example, external storage at /storage/emulated/0
         * gives /storage/emulated/0/torverex/meizhoumo.
         */
        public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + File.separator + "torverex" + File.separator + "meizhoumo";
        /**
         * This must stay below ROOT_DIR. The qualified name dir.ROOT_DIR can legally be read
         * before it is assigned, and would then yield "null/pic_orig". In the order shown,
         * /storage/emulated/0/torverex/meizhoumo becomes
         * /storage/emulated/0/torverex/meizhoumo/pic_orig.
         */
        public static final String PIC_ORIG_DIR = dir.ROOT_DIR + File.separator + "pic_orig";
        public static final String PIC_CROP_DIR = dir.ROOT_DIR + File.separator + "pic_crop";
    }

    public static final class action{//广播或跳转用的
        /**
         * This prefix is private. The full actions are still compile-time constants, for example
         * ACTION_BADGE_COLLECTION is "com.torverex.zhoubianyou.action.BADGE_COLLECTION".
         */
        private static final String ACTION = "com.torverex.zhoubianyou.action";
        public static final String ACTION_BADGE_COLLECTION = ACTION + ".BADGE_COLLECTION";
        public static final String ACTION_BADGE_FEEDBACK = ACTION + ".BADGE_FEEDBACK";
        public static final String ACTION_BADGE_DISNEYCONFIRMATION = ACTION + ".BADGE_DISNEYCONFIRMATION";
        /**
         * The full value is "com.torverex.zhoubianyou.action.ACTION_COMMENT_SUCCESS", which
         * repeats "ACTION" unlike its siblings. Senders and receivers have to use this same
         * constant to match.
         */
        public static final String ACTION_COMMENT_SUCCESS = ACTION + ".ACTION_COMMENT_SUCCESS";
        public static final String ACTION_FEEDBACK_RECEIVE = ACTION + ".FEEDBACK_RECEIVE";
        public static final String ACTION_GIFT_CARD_REFRESH = ACTION + ".GIFT_CARD_REFRESH"; // 礼品卡刷新

        /**
         * The suffix is ".ADD_PASENGER_SUCCESS", not the field name. An action string built by
         * hand from the field name would not match a receiver filtering on this constant.
         */
        public static final String ACTION_ADD_PASSENGER_SUCCESS = ACTION + ".ADD_PASENGER_SUCCESS"; // 添加出行人成功后通知
        public static final String ACTION_ADD_INVOICE_SUCCESS = ACTION + ".ADD_INVOICE_SUCCESS"; // 添加发票成功通知
    }

    /**
     * The first three values are key names for payment data. The CHANNEL_ values are channel codes
     * used as values, not keys, and they do not copy their field names; for example,
     * CHANNEL_WECHAT is "wx".
     */
    public static final class pay{
        public static final String PAYORDERDATA = "pay_orderdata";
        public static final String PAYSUCCESSDATA = "paysuccess_data";
        public static final String COMMITORDERFAILEDDATA = "commitorderfailed_data";

        public static final String CHANNEL_ALIPAY = "alipay";
        public static final String CHANNEL_WECHAT = "wx";
        public static final String CHANNEL_UPACP="upacp";
    }


    /**
     * Only two product type codes are defined, 1 and 2. As int compile-time constants, they are
     * copied into every comparison or switch that uses them.
     */
    public static final class type{
        public static final int TYPE_SPOT = 1;  //景点
        public static final int TYPE_HOTEL = 2; //酒店
    }

}
