/*
 * Backend stand-in: the methods the app calls, each computed from the request parameters, the
 * stand-in's state (Store) and its catalogue (catalog.json). Keys in the replies are the bean
 * property names of the app's entity classes (fastjson maps getFdName -> "fdName").
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.imageio.ImageIO;

final class Methods {

    /** A reply with a non-zero head code. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply body with a head message of its own (the refund screens read "Success"). */
    static final class Said {
        final Object body;
        final String message;

        Said(Object body, String message) {
            this.body = body;
            this.message = message;
        }
    }

    static final int SESSION_ERROR = 10016;
    static final int NOT_LOGGED_IN = 10006;
    static final int NOT_FOUND = 10002;
    static final int UNKNOWN_METHOD = 10000;
    static final int WRONG_PASSWORD = 10003;
    static final int UNREGISTERED = 10004;
    static final int REGISTERED = 10005;
    static final int WRONG_CODE = 10007;
    static final int BAD_PHONE = 10008;
    static final int PHONE_REGISTERED = 10123;
    /** a phone that another account holds can't be bound (MyBindPhoneActivity) */
    static final int PHONE_BOUND = 10024;

    final JSONObject cat;
    final Store store = new Store();
    final Orders orders = new Orders(this);
    final Details details = new Details(this);
    private final Discovery discovery = new Discovery(this);
    final OrderActions orderActions = new OrderActions(this);
    final Lists lists = new Lists(this);
    /** base address of the running server, for picture urls */
    String base = "";

    private final Accounts accounts;

    Methods(JSONObject catalog) {
        this.cat = catalog;
        this.accounts = new Accounts(this);
    }

    /** key = "<service>.<method>", e.g. "Destination.GetCityList"; returns the reply body (null = empty). */
    Object call(String key, JSONObject p) {
        switch (key) {
            case "user.UplodeUserRecordsV2":
                return uploadRecords(p);
            case "CityActivity.GetAppWelcome":
                return welcomePages(p);
            case "CityActivity.GetAppUpdate":
                return appUpdate(p);
            case "CityActivity.GetPhoneConfigByType":
                return phoneConfig(p);
            case "CityActivity.GetCityColumnType":
                return cityColumnTypes(p);
            case "appChannel.GetTab":
                return tabs(p);
            case "appChannel.GetColumnDetail2016":
                return column(p);
            case "Destination.GetCityList":
                return cityList();
            case "Destination.GetDestination":
                return destination(p);
            case "Destination.GetDestinationWeather":
                return weather(p);
            case "Destination.GetAroundCityList":
                return aroundCities(p);
            case "Destination.GetDesByGeo":
                return cityByGeo(p);
            case "Destination.GetCityTag":
                return cityTags(p);
            case "Destination.GetDistrictsByCity":
                return districts(p);
            case "search.GetSearchResultByConditon":
                return search(discovery.withRule(p), viewer(p));
            case "search.GetSearchRuleInfoByID":
                return discovery.searchRule(p);
            case "search.GetSearchResult":
                return discovery.searchResult(p);
            case "CityActivity.SetZoneCollection":
                return discovery.setZoneCollection(p);
            case "CityActivity.SetCityActivityCollection_1_2":
                return discovery.setActivityCollection(p);
            case "appDistributor.GetDistributorShowRule":
                return discovery.distributorShowRule(p);
            case "appDistributor.SetDistributorUser":
                return discovery.attribute(p, "user");
            case "appDistributor.SetDistributorOrder":
                return discovery.attribute(p, "order");
            case "accountV2.GenerateSession":
                return generateSession(p);
            case "accountV2.GenerateCode":
                return generateCode(p);
            case "accountV2.VerificationCode":
                return verifyCode(p);
            case "accountV2.Register":
                return register(p);
            case "accountV2.Login":
                return login(p);
            case "accountV2.CheckPassword":
                return checkPassword(p);
            case "accountV2.RePassword":
                return rePassword(p);
            case "account.UserInformation":
                return userInformation(user(p));
            case "charge.UserGiftCardList":
                return accounts.giftCards(p);
            case "ticketOrder.TicketOrder":
                return orders.ticketOrder(p);
            case "HotelOrder.HotelOrder":
                return orders.hotelOrder(p);
            case "order.TicketOrderDetail":
                return orders.ticketDetail(p);
            case "order.HotelOrderDetail":
                return orders.hotelDetail(p);
            case "order.GrouponOrderDetail":
                return orders.grouponDetail(p);
            case "account.ListPassenger":
                return orders.passengers(p);
            case "account.AddPassenger":
                return orders.savePassenger(p, false);
            case "account.UpdatePassenger":
                return orders.savePassenger(p, true);
            case "account.DeletePassenger":
                return orders.deletePassenger(p);
            case "user.GetInvoice":
                return orders.invoices(p);
            case "user.InsertInvoice":
                return orders.saveInvoice(p);
            case "user.DelInvoice":
                return orders.deleteInvoice(p);
            case "user.GetUserGiftCardByProduct":
                return orders.giftCardsFor(p);
            case "checkHighRisk.CheckRisk":
                return orders.checkRisk(p);
            case "highRisk.CheckHighRisk":
                return orders.checkHighRisk(p);
            case "redActivity.GenerateRedGift":
                return orders.generateRedGift(p);
            case "redActivity.GetRedActivity":
                return orders.getRedActivity(p);
            case "Zone.GetZoneProductDetail":
                return details.zoneProduct(p);
            case "hotel.GetHotelProductDetail":
                return details.hotelProduct(p);
            case "hotel.HotelProductPriceList":
                return details.hotelPrices(p);
            case "Zone.GetZoneDetail":
                return details.zoneDetail(p);
            case "product.List":
                return details.productList(p);
            case "cashback.Achieve":
                return details.cashback(p);
            case "Destination.GetPoiListByGeo":
                return details.poisByGeo(p);
            case "navigation.PanPic":
                return details.panPic(p);
            case "comment.List":
                return details.comments(p);
            case "ObjectComment.LikeComment":
                return details.likeComment(p);
            case "hotel.GetHotelDetail":
                return details.hotelDetail(p);
            case "hotel.GetHotelProductsByDate":
                return details.hotelRooms(p);
            case "hotel.GetHotelProducts":
                return details.hotelGroupon(p);
            case "CityActivity.GetCityActivityDetail_1_2":
                return details.eventDetail(p);
            case "user.GetAppShareV2":
                return details.shareTemplates(p);
            case "album.OpenLoginCheck":
                return accounts.openLoginCheck(p);
            case "album.SinaLogin":
                return accounts.openLogin(p, 2, "uid", "screen_name", "avatar_large");
            case "album.QqLogin":
                return accounts.openLogin(p, 6, "uid", "nickname", "figureurl");
            case "accountV2.WeChatLogin":
                return accounts.openLogin(p, 8, "openid", "nickname", "figureurl");
            case "album.UploadPhoto":
                return accounts.uploadPhoto(p);
            case "account.ModifyUser":
                return accounts.modifyUser(p);
            case "account.Logout":
                return accounts.logout(p);
            case "user.CheckAppRequestCode":
                return accounts.checkRequestCode(p);
            case "user.SetAppRequestCode":
                return accounts.setRequestCode(p);
            case "user.RegisterGiftcard":
                return accounts.registerGiftCard(p);
            case "CityActivity.GetNearbyZoneList":
                return accounts.favourites(p, "spot");
            case "CityActivity.GetNearbyHotelList":
                return accounts.favourites(p, "hotel");
            case "CityActivity.GetCityActivityCollectionList_1_2":
                return accounts.favourites(p, "event");
            case "charge.GiftCardActivation":
                return accounts.activateGiftCard(p);
            case "charge.List":
                return accounts.cashRecords(p);
            case "charge.TakeMoney":
                return accounts.takeMoney(p);
            case "appChannel.GetInteractive":
                return accounts.interactive(p);
            case "ObjectComment.Reply":
                return accounts.feedbackChat(p);
            case "ObjectComment.FeedBack":
                return accounts.feedback(p);
            case "order.OrderListV2":
                return orderActions.list(p);
            case "ticketOrder.TicketCancel":
                return orderActions.cancel(p, "ticket");
            case "HotelOrder.HotelCancel":
                return orderActions.cancel(p, "hotel", "package");
            case "PackageOrder.PackageCancel":
                return orderActions.cancel(p, "package");
            case "user.DelOrder":
                return orderActions.delete(p);
            case "ticketOrder.TicketRefund":
                return orderActions.ticketRefund(p);
            case "HotelOrder.HotelRefundApply":
                return orderActions.hotelRefund(p);
            case "user.OrderInvoice":
                return orderActions.invoice(p);
            case "comment.Write":
                return orderActions.write(p);
            case "Destination.GetDestinationSearchInfo":
                return lists.destinationSearchInfo(p);
            case "Zone.GetGuideMapList":
                return lists.guideMaps(p);
            default:
                throw new Fail(UNKNOWN_METHOD, "不支持的方法: " + key);
        }
    }

    /** Plain (non-envelope) addresses; null = not served. */
    Object plain(String path, String query, String contentType, byte[] body) {
        if (path.equals("/disney/confirmation")) {
            // 迪士尼确认函：本替身不出售迪士尼订单，任何会话都没有
            return new JSONArray();
        }
        if (path.equals("/upload/photo")) {
            return accounts.upload(contentType, body);
        }
        synchronized (this) {
            switch (path) {
                case "/pingxx/charge":
                    return orders.charge(body);
                case "/pingxx/webhook":
                    return orders.webhook(body);
                case "/pay/zeropay":
                    return orders.zeroPay(query);
                default:
                    return null;
            }
        }
    }

    /*-------------------------------- sessions and users --------------------------------*/

    private Object generateSession(JSONObject p) {
        Store.Session s = store.newSession(p.getString("mac"));
        JSONObject r = new JSONObject(true);
        r.put("session", s.id);
        return r;
    }

    /** The session the request names; an unknown one is a session error. */
    Store.Session session(JSONObject p) {
        String id = p.getString("session");
        Store.Session s = id == null ? null : store.sessions.get(id);
        if (s == null) {
            throw new Fail(SESSION_ERROR, "会话已失效，请重新登录");
        }
        return s;
    }

    /** The logged-in user of the request's session; none is a login error. */
    Store.User user(JSONObject p) {
        Store.Session s = session(p);
        if (s.userID == null) {
            throw new Fail(NOT_LOGGED_IN, "请先登录");
        }
        return store.users.get(s.userID);
    }

    /** The user behind the request if it has a logged-in session, else null (no error). */
    Store.User viewer(JSONObject p) {
        Store.Session s = p.getString("session") == null ? null : store.sessions.get(p.getString("session"));
        return s == null || s.userID == null ? null : store.users.get(s.userID);
    }

    /** "Sends" a 6-digit code by SMS: it is printed on the console. */
    private Object generateCode(JSONObject p) {
        String phone = p.getString("phone");
        String type = p.getString("type");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(BAD_PHONE, "手机号格式不正确");
        }
        boolean known = store.userByPhone(phone) != null;
        if (type.equals("verification_register") && known) {
            throw new Fail(PHONE_REGISTERED, "该手机号已注册");
        }
        if (type.equals("binding") && known) {
            throw new Fail(PHONE_BOUND, "该手机号已被注册，暂无法完成绑定");
        }
        if (type.equals("reset") && !known) {
            throw new Fail(UNREGISTERED, "该手机号未注册");
        }
        sendCode(phone, type);
        JSONObject r = new JSONObject(true);
        r.put("phone", phone);
        r.put("type", type);
        return r;
    }

    void sendCode(String phone, String type) {
        String code = String.format(Locale.ROOT, "%06d", new java.util.Random().nextInt(1000000));
        store.codes.put(phone + "|" + type, code);
        store.verified.remove(phone + "|" + type);
        store.sms.put(phone, code);
        System.out.println("[SMS to " + phone + "] 验证码 " + code + "（" + type + "），10分钟内有效");
    }

    private Object verifyCode(JSONObject p) {
        String key = p.getString("phone") + "|" + p.getString("type");
        String code = store.codes.get(key);
        if (code == null || !code.equals(p.getString("code"))) {
            throw new Fail(WRONG_CODE, "验证码错误");
        }
        store.codes.remove(key);
        store.verified.add(key);
        JSONObject r = new JSONObject(true);
        r.put("res", 1);
        if (p.getString("type").equals("binding")) {
            // 绑定手机号：手机号归登录的用户，会话不变
            Store.User u = user(p);
            if (store.userByPhone(p.getString("phone")) != null) {
                throw new Fail(PHONE_BOUND, "该手机号已被注册，暂无法完成绑定");
            }
            u.phone = p.getString("phone");
            return loggedIn(p, u);
        }
        if (p.getString("type").equals("login")) {
            // 验证码登录：未注册的手机号就此注册（尚无密码）
            Store.User u = store.userByPhone(p.getString("phone"));
            if (u == null) {
                u = store.addUser(p.getString("phone"), null);
            }
            return loggedIn(p, u);
        }
        return r;
    }

    private Object register(JSONObject p) {
        session(p);
        String phone = p.getString("username");
        if (store.userByPhone(phone) != null) {
            throw new Fail(REGISTERED, "该手机号已注册");
        }
        if (!store.verified.remove(phone + "|verification_register")) {
            throw new Fail(WRONG_CODE, "请先验证手机号");
        }
        if (p.getString("password") == null || !p.getString("password").equals(p.getString("repassword"))) {
            throw new Fail(WRONG_PASSWORD, "两次输入的密码不一致");
        }
        return loggedIn(p, store.addUser(phone, p.getString("password")));
    }

    private Object login(JSONObject p) {
        session(p);
        Store.User u = store.userByPhone(p.getString("username"));
        if (u == null) {
            throw new Fail(UNREGISTERED, "该手机号未注册");
        }
        if (u.password == null || !u.password.equals(p.getString("password"))) {
            throw new Fail(WRONG_PASSWORD, "密码错误");
        }
        return loggedIn(p, u);
    }

    private Object checkPassword(JSONObject p) {
        Store.User u = store.userByPhone(p.getString("phone"));
        JSONObject r = new JSONObject(true);
        r.put("result", u != null && u.password != null ? 1 : 0);
        return r;
    }

    /** Sets a password: after a "reset" code check of the phone, for the session's user, or with the old password. */
    private Object rePassword(JSONObject p) {
        Store.User u;
        String phone = p.getString("phone");
        if ("reset".equals(p.getString("type")) && phone != null && !phone.isEmpty()) {
            u = store.userByPhone(phone);
            if (u == null) {
                throw new Fail(UNREGISTERED, "该手机号未注册");
            }
            if (!store.verified.remove(phone + "|reset") && (viewer(p) == null || viewer(p) != u)) {
                throw new Fail(WRONG_CODE, "请先验证手机号");
            }
        } else {
            u = user(p);
            if (p.containsKey("oldpassword") && !String.valueOf(u.password).equals(p.getString("oldpassword"))) {
                throw new Fail(WRONG_PASSWORD, "原密码错误");
            }
        }
        if (p.getString("password") == null || !p.getString("password").equals(p.getString("repassword"))) {
            throw new Fail(WRONG_PASSWORD, "两次输入的密码不一致");
        }
        u.password = p.getString("password");
        return loggedIn(p, u);
    }

    /** The logged-in user's profile, as the app's UserInfoBean (cash and gift card money in yuan). */
    private Object userInformation(Store.User u) {
        JSONObject r = new JSONObject(true);
        r.put("user_id", String.valueOf(u.id));
        r.put("login_name", u.phone);
        r.put("nick_name", u.nickName);
        r.put("phone", u.phone);
        r.put("phone_verified", u.phone == null ? "" : "1");
        r.put("gender", u.gender);
        r.put("picture", u.picture);
        r.put("cash", u.cash / 100f);
        int money = 0;
        for (JSONObject c : u.giftCards) {
            money += c.getIntValue("fdBalance");
        }
        r.put("money", money / 100f);
        return r;
    }

    /** Binds the user to the request's session (a new one if it has none) and answers user_id and session. */
    JSONObject loggedIn(JSONObject p, Store.User u) {
        Store.Session s = p.getString("session") == null ? null : store.sessions.get(p.getString("session"));
        if (s == null) {
            s = store.newSession(null);
        }
        s.userID = u.id;
        JSONObject r = new JSONObject(true);
        r.put("res", 1);
        r.put("user_id", String.valueOf(u.id));
        r.put("session", s.id);
        return r;
    }

    /*-------------------------------- start-up --------------------------------*/

    private Object uploadRecords(JSONObject p) {
        String file = p.getString("file");
        int count = 0;
        if (file != null) {
            for (String line : file.split("\n")) {
                if (!line.trim().isEmpty()) {
                    store.records.add(line.trim());
                    count++;
                }
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("res", count > 0 ? 1 : 0);
        r.put("msg", count > 0 ? "已接收 " + count + " 条记录，共 " + store.records.size() + " 条" : "没有记录");
        return r;
    }

    private Object welcomePages(JSONObject p) {
        String appKey = p.getString("appKey") == null ? "" : p.getString("appKey");
        JSONArray list = new JSONArray();
        for (JSONObject w : objects("welcome")) {
            String key = w.getString("appKey");
            if (key.isEmpty() || key.equals(appKey)) {
                JSONObject page = copyWithout(w, "appKey");
                page.put("fdUrl", img(w.getString("fdUrl")));
                list.add(page);
            }
        }
        return list;
    }

    private Object appUpdate(JSONObject p) {
        JSONObject r = new JSONObject(true);
        r.put("version", p.getString("version"));
        for (JSONObject patch : objects("patches")) {
            if (patch.getString("version").equals(p.getString("version"))
                    && patch.getString("platform").equals(p.getString("platform"))) {
                r.put("downloadUrl", patch.getString("downloadUrl"));
                r.put("clearHistory", patch.getIntValue("clearHistory"));
            }
        }
        return r;
    }

    private Object phoneConfig(JSONObject p) {
        for (JSONObject c : objects("phoneConfig")) {
            if (c.getIntValue("fdTypeID") == p.getIntValue("fdTypeID")) {
                return c;
            }
        }
        return new JSONObject();
    }

    private Object cityColumnTypes(JSONObject p) {
        JSONArray list = new JSONArray();
        for (JSONObject t : objects("cityColumnTypes")) {
            if (t.getIntValue("objectType") == p.getIntValue("objectType")) {
                list.add(copyWithout(t, "objectType"));
            }
        }
        return list;
    }

    /** The bottom tab icons of the request's fdType, as the app's MainTabItem (position 0 home, 1 local, 2 my). */
    private Object tabs(JSONObject p) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : objects("tabs")) {
            if (t.getIntValue("fdType") == p.getIntValue("fdType")) {
                JSONObject tab = copyWithout(t, "fdType");
                tab.put("selectedIcon", img(t.getString("selectedIcon")));
                tab.put("unselectIcon", img(t.getString("unselectIcon")));
                list.add(tab);
            }
        }
        list.sort(Comparator.comparingInt(t -> t.getIntValue("position")));
        return list;
    }

    /*-------------------------------- cities --------------------------------*/

    private Object cityList() {
        List<JSONObject> cities = new ArrayList<>(objects("cities"));
        cities.sort(Comparator.comparing((JSONObject c) -> c.getString("alif")).thenComparing(c -> c.getIntValue("id")));
        JSONArray all = new JSONArray();
        JSONArray hot = new JSONArray();
        for (JSONObject c : cities) {
            JSONObject city = new JSONObject(true);
            city.put("fdColumnID", c.getIntValue("id"));
            city.put("fdName", c.getString("name"));
            city.put("fdMain", c.getIntValue("main"));
            city.put("fdAlif", c.getString("alif"));
            city.put("nameChars", c.getString("pinyin").replace(" ", ""));
            city.put("nameLetters", c.getString("pinyin").replaceAll("(\\w)\\w*\\s*", "$1"));
            all.add(city);
            if (c.getIntValue("hot") == 1) {
                hot.add(city);
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("columnList", all);
        r.put("hotColumnList", hot);
        return r;
    }

    private JSONObject city(int id) {
        for (JSONObject c : objects("cities")) {
            if (c.getIntValue("id") == id) {
                return c;
            }
        }
        return null;
    }

    private JSONObject requireCity(JSONObject p, String key) {
        JSONObject c = city(p.containsKey(key) ? p.getIntValue(key) : -1);
        if (c == null) {
            throw new Fail(NOT_FOUND, "没有该目的地: " + p.get(key));
        }
        return c;
    }

    private Object destination(JSONObject p) {
        JSONObject c = requireCity(p, "columnID");
        JSONObject r = new JSONObject(true);
        r.put("columnID", c.getIntValue("id"));
        r.put("name", c.getString("name"));
        r.put("oneWord", c.getString("oneWord"));
        r.put("pictureUrl", img(c.getString("picture")));
        r.put("latitude", c.getDoubleValue("lat"));
        r.put("longitude", c.getDoubleValue("lng"));
        return r;
    }

    private Object weather(JSONObject p) {
        JSONObject c = requireCity(p, "columnID");
        JSONObject w = c.getJSONObject("weather");
        JSONObject r = new JSONObject(true);
        r.put("cityName", c.getString("name"));
        r.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        r.put("dayWeather", w.getString("day"));
        r.put("nightWeather", w.getString("night"));
        r.put("lowTemperature", w.getString("low"));
        r.put("highTemperature", w.getString("high"));
        return r;
    }

    /** Other cities within 300 km of the given one, nearest first. */
    List<JSONObject> around(JSONObject c) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : objects("cities")) {
            if (o != c && distance(c, o) <= 300000) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingDouble(o -> distance(c, o)));
        return list;
    }

    private Object aroundCities(JSONObject p) {
        JSONObject c = requireCity(p, "columnID");
        JSONArray list = new JSONArray();
        for (JSONObject o : around(c)) {
            double d = distance(c, o);
            JSONObject a = new JSONObject(true);
            a.put("fdAroundCityID", o.getIntValue("id"));
            a.put("fdcolumnID", c.getIntValue("id"));
            a.put("fdName", o.getString("name"));
            a.put("fdOneWord", o.getString("oneWord"));
            a.put("fdUrl", img(o.getString("picture")));
            a.put("fdMain", d <= 150000 ? "0" : "1");
            a.put("distance", (float) d);
            list.add(a);
        }
        return list;
    }

    /** The nearest city within 150 km of the point, as the app's CityBean; none gives an empty body. */
    private Object cityByGeo(JSONObject p) {
        JSONObject here = new JSONObject();
        here.put("lat", p.getDoubleValue("latitude"));
        here.put("lng", p.getDoubleValue("longitude"));
        JSONObject best = null;
        for (JSONObject c : objects("cities")) {
            if (distance(here, c) <= 150000 && (best == null || distance(here, c) < distance(here, best))) {
                best = c;
            }
        }
        if (best == null) {
            return null;
        }
        JSONObject r = new JSONObject(true);
        r.put("name", best.getString("name"));
        r.put("columnID", best.getIntValue("id"));
        r.put("fdMain", best.getIntValue("main"));
        r.put("validColumnID", best.getIntValue("id"));
        r.put("validname", best.getString("name"));
        r.put("main", best.getIntValue("main"));
        return r;
    }

    /** The destinations (the catalogue's districts) of the cities in the comma-separated columnID, as CityTag. */
    private Object cityTags(JSONObject p) {
        JSONArray list = new JSONArray();
        for (String id : split(p.getString("columnID"), "")) {
            JSONObject c = city(Integer.parseInt(id));
            for (JSONObject d : c == null ? new ArrayList<JSONObject>() : objects(c, "districts")) {
                JSONObject t = new JSONObject(true);
                t.put("tagID", d.getIntValue("id"));
                t.put("tagName", d.getString("name"));
                t.put("columnID", c.getIntValue("id"));
                list.add(t);
            }
        }
        return list;
    }

    /** The districts of the city columnID, as CityDistrict. */
    private Object districts(JSONObject p) {
        JSONArray list = new JSONArray();
        for (JSONObject d : objects(requireCity(p, "columnID"), "districts")) {
            JSONObject r = new JSONObject(true);
            r.put("districtID", d.getIntValue("id"));
            r.put("districtName", d.getString("name"));
            list.add(r);
        }
        return list;
    }

    /*-------------------------------- columns and search --------------------------------*/

    /** A home/local/search column: the one for the request's city, else the general one. */
    private Object column(JSONObject p) {
        String channel = p.getString("channel");
        String type = p.getString("type");
        int cityID = p.containsKey("cityID") ? p.getIntValue("cityID") : -1;
        JSONObject found = null;
        for (JSONObject c : objects("columns")) {
            if (c.getString("channel").equals(channel) && c.getString("type").equals(type)) {
                if (c.containsKey("cityID") ? c.getIntValue("cityID") == cityID : found == null) {
                    found = c;
                }
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("type", type);
        if (found == null) {
            r.put("cataID", "0");
            r.put("data", new JSONArray());
            return r;
        }
        Store.User viewer = p.getIntValue("userType") == 0 && p.get("value") != null
                ? store.users.get(p.getIntValue("value")) : viewer(p);
        r.put("cataID", found.getString("cataID"));
        r.put("cataName", found.getString("cataName"));
        r.put("cataSubName", found.getString("cataSubName"));
        List<JSONObject> data = new ArrayList<>();
        if (found.containsKey("query")) {
            JSONObject q = found.getJSONObject("query").clone();
            for (String k : new String[]{"cityID", "latitude", "longitude"}) {
                if (p.containsKey(k)) {
                    q.put(k, p.get(k));
                }
            }
            data.addAll(search(q, viewer));
        }
        for (JSONObject it : objects(found, "items")) {
            data.add(columnItem(it, p, viewer));
        }
        if (found.getBooleanValue("timer")) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            for (JSONObject d : data) {
                d.put("startTime", f.format(day.getTime()));
                Calendar end = (Calendar) day.clone();
                end.add(Calendar.DAY_OF_MONTH, 3);
                d.put("endTime", f.format(end.getTime()));
                d.put("productID", firstProduct(d.getIntValue("type"), d.getIntValue("id")));
            }
        }
        r.put("data", data);
        return r;
    }

    /** An explicit column entry: a reference to a catalogue object ("spot:1001"), or a link of its own. */
    JSONObject columnItem(JSONObject it, JSONObject p, Store.User viewer) {
        JSONObject item;
        if (it.containsKey("ref")) {
            String[] ref = it.getString("ref").split(":");
            JSONObject o = find(ref[0], Integer.parseInt(ref[1]));
            if (o == null) {
                throw new IllegalStateException("catalog.json: no " + it.getString("ref"));
            }
            item = result(ref[0], o, p, viewer);
        } else {
            item = copyWithout(it, "picture");
        }
        if (it.containsKey("picture")) {
            item.put("pictureUrl", img(it.getString("picture")));
        }
        return item;
    }

    /**
     * search.GetSearchResultByConditon: the catalogue filtered by the request's conditions (type,
     * city range (2: the city and the cities around it), keyword, groupon, star, price (of the group
     * buys when groupon), tags, confirm, offers (discount), hold time), sorted by its sort, one page.
     */
    List<JSONObject> search(JSONObject p, Store.User viewer) {
        Set<String> types = split(p.getString("type"), "1,2,12,3");
        int cityID = p.containsKey("cityID") ? p.getIntValue("cityID") : -1;
        int range = p.containsKey("cityRange") ? p.getIntValue("cityRange") : (cityID > 0 ? 1 : 0);
        Set<Integer> cities = new HashSet<>();
        JSONObject city = city(cityID);
        if (range == 1 || range == 6) {
            cities.add(cityID);
        } else if (range == 2 && city != null) {
            cities.add(cityID);
            for (JSONObject o : around(city)) {
                cities.add(o.getIntValue("id"));
            }
        } else if (range == 4 || range == 3) {
            for (String s : split(p.getString("conditionCityID"), "")) {
                cities.add(Integer.parseInt(s));
            }
        }
        Set<String> districts = filter(p.getString("conditionDistrictID"));
        Set<String> areas = filter(p.getString("tradingArea"));
        Set<String> destinations = filter(p.getString("destinationID"));
        String keyword = p.getString("keyword");
        Set<String> stars = filter(p.getString("star"));
        Set<String> tags = filter(p.getString("userTypeID"));
        tags.addAll(filter(p.getString("tagTypeID")));
        boolean groupon = p.getIntValue("hasGroupon") == 1;
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

        List<JSONObject> hits = new ArrayList<>();
        for (String kind : new String[]{"spot", "hotel", "event"}) {
            for (JSONObject o : objects(kind + "s")) {
                String type = kind.equals("spot") ? "1" : kind.equals("event") ? "3" : o.getString("type");
                if (!types.contains(type)
                        || (range != 0 && !cities.contains(o.getIntValue("cityID")))
                        || (range == 6 && !districts.isEmpty() && !districts.contains(o.getString("districtID")))
                        || (!areas.isEmpty() && !areas.contains(String.valueOf(lists.tradingAreaID(o.getIntValue("cityID"), o.getString("tradingArea")))))
                        || (!destinations.isEmpty() && !destinations.contains(o.getString("districtID")))
                        || (keyword != null && !keyword.isEmpty() && !(o.getString("name") + o.getString("address") + o.getString("oneword")).contains(keyword))
                        || (groupon && grouponProducts(o, p).isEmpty())
                        || (!stars.isEmpty() && !stars.contains(o.getString("star")))
                        || (!groupon && !inPrice(o, p))
                        || (!tags.isEmpty() && !intersects(o.getJSONArray("tags"), tags))
                        || (p.getIntValue("confirm") == 1 && o.getIntValue("confirm") != 1)
                        || !offers(kind, o).containsAll(filter(p.getString("discount")))
                        || !lists.held(kind, o, p.getIntValue("holdTime"))
                        || (kind.equals("event") && o.getString("end").compareTo(today) < 0)) {
                    continue;
                }
                JSONObject r = result(kind, o, p, viewer);
                if (groupon) {
                    // a group-buy row is priced, and sorted, by its cheapest package
                    List<JSONObject> buys = grouponProducts(o, p);
                    buys.sort(Comparator.comparingInt(t -> t.getIntValue("price")));
                    r.put("productList", buys);
                    r.put("price", buys.get(0).getIntValue("price"));
                }
                hits.add(r);
            }
        }
        switch (p.containsKey("sort") ? p.getIntValue("sort") : 0) {
            case 1: // 最新
                hits.sort(Comparator.comparing((JSONObject r) -> r.getString("partTime") == null ? "" : r.getString("partTime")).reversed());
                break;
            case 5: // 离我最近
                hits.sort(Comparator.comparingDouble(r -> r.getDoubleValue("distance")));
                break;
            case 7: // 低价优先
                hits.sort(Comparator.comparingInt(r -> r.getIntValue("price")));
                break;
            case 8: // 高价优先
                hits.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("price")).reversed());
                break;
            case 9: // 销量优先
                hits.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("sales")).reversed());
                break;
            default: // 推荐：好评在前
                hits.sort(Comparator.comparingDouble((JSONObject r) -> r.getDoubleValue("comstar")).reversed());
        }
        int limit = p.containsKey("limit") ? p.getIntValue("limit") : hits.size();
        int from = Math.max(0, (p.containsKey("page") ? p.getIntValue("page") - 1 : 0) * limit);
        return new ArrayList<>(hits.subList(Math.min(from, hits.size()), Math.min(from + limit, hits.size())));
    }

    /** A catalogue object as the app's ConditonSearchResult. */
    private JSONObject result(String kind, JSONObject o, JSONObject p, Store.User viewer) {
        JSONObject city = city(o.getIntValue("cityID"));
        int id = o.getIntValue("id");
        JSONObject r = new JSONObject(true);
        r.put("id", id);
        r.put("name", o.getString("name"));
        r.put("type", kind.equals("spot") ? 1 : kind.equals("event") ? 3 : o.getIntValue("type"));
        r.put("pictureUrl", img("/img/" + kind + "-" + id + ".jpg"));
        r.put("price", o.getIntValue("price"));
        r.put("listPrice", o.containsKey("listPrice") ? o.getIntValue("listPrice") : o.getIntValue("price"));
        r.put("address", o.getString("address"));
        r.put("oneword", o.getString("oneword"));
        r.put("destName", city == null ? "" : city.getString("name"));
        r.put("districtName", district(city, o.getIntValue("districtID")));
        r.put("latitude", o.getDoubleValue("lat"));
        r.put("longitude", o.getDoubleValue("lng"));
        r.put("sales", o.getIntValue("sales"));
        r.put("star", o.getIntValue("star"));
        List<JSONObject> reviews = details.reviews(id);
        r.put("comstar", Details.score(reviews));
        r.put("comtotal", reviews.size());
        r.put("today", lists.held(kind, o, 1) ? 1 : 0);
        r.put("confirm", o.getIntValue("confirm"));
        r.put("isMap", o.getIntValue("isMap"));
        JSONArray discount = new JSONArray();
        for (String key : offers(kind, o)) {
            JSONObject d = new JSONObject(true);
            d.put("key", Integer.parseInt(key));
            d.put("value", key.equals("1") ? "礼品卡立减" : "返现");
            discount.add(d);
        }
        r.put("discount", discount);
        if (kind.equals("hotel")) {
            r.put("tradingArea", o.getString("tradingArea"));
            JSONArray facilities = new JSONArray();
            for (Object key : o.getJSONArray("facilities")) {
                JSONObject f = new JSONObject();
                f.put("key", key);
                facilities.add(f);
            }
            r.put("facilities", facilities);
        }
        if (kind.equals("event")) {
            r.put("partTime", o.getString("start") + " 至 " + o.getString("end"));
        }
        JSONArray userType = new JSONArray();
        for (Object tag : o.getJSONArray("tags") == null ? new JSONArray() : o.getJSONArray("tags")) {
            for (JSONObject t : objects("cityColumnTypes")) {
                if (t.getIntValue("typeID") == ((Number) tag).intValue()) {
                    JSONObject u = new JSONObject(true);
                    u.put("typeID", t.getIntValue("typeID"));
                    u.put("typeName", t.getString("typeName"));
                    userType.add(u);
                }
            }
        }
        r.put("userType", userType);
        if (p.containsKey("latitude") && p.containsKey("longitude") && p.getDoubleValue("latitude") > 0) {
            JSONObject here = new JSONObject();
            here.put("lat", p.getDoubleValue("latitude"));
            here.put("lng", p.getDoubleValue("longitude"));
            r.put("distance", (float) distance(here, o));
        }
        r.put("ifColl", viewer != null && viewer.favourites.contains(kind + ":" + id) ? 1 : 0);
        return r;
    }

    /** The owner's group-buy products within the request's price bounds. */
    private List<JSONObject> grouponProducts(JSONObject owner, JSONObject p) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject pr : objects("products")) {
            if (pr.getIntValue("objectID") == owner.getIntValue("id") && pr.getIntValue("groupon") == 1 && inPrice(pr, p)) {
                JSONObject t = new JSONObject(true);
                t.put("productID", pr.getIntValue("id"));
                t.put("productName", pr.getString("name"));
                t.put("price", pr.getIntValue("price"));
                t.put("listPrice", pr.getIntValue("listPrice"));
                t.put("fdCard", 1);
                t.put("fdCashBack", pr.getJSONObject("cashback") == null ? 0 : 1);
                list.add(t);
            }
        }
        return list;
    }

    /** The offers on an object's products, as the lists' discount keys: "1" gift card (every product takes one), "2" cashback. */
    private Set<String> offers(String kind, JSONObject o) {
        Set<String> keys = new HashSet<>();
        for (JSONObject pr : objects("products")) {
            if (!kind.equals("event") && pr.getIntValue("objectID") == o.getIntValue("id")) {
                keys.add("1");
                if (pr.getJSONObject("cashback") != null) {
                    keys.add("2");
                }
            }
        }
        return keys;
    }

    private static boolean inPrice(JSONObject o, JSONObject p) {
        return !(p.containsKey("lowestPrice") && o.getIntValue("price") < p.getIntValue("lowestPrice"))
                && !(p.containsKey("highestPrice") && o.getIntValue("price") > p.getIntValue("highestPrice"));
    }

    private int firstProduct(int type, int objectID) {
        for (JSONObject pr : objects("products")) {
            if (pr.getIntValue("objectID") == objectID && pr.getIntValue("objectType") == type) {
                return pr.getIntValue("id");
            }
        }
        return 0;
    }

    /*-------------------------------- helpers --------------------------------*/

    /** A catalogue object by kind ("spot", "hotel", "event", "product", "city") and id. */
    JSONObject find(String kind, int id) {
        for (JSONObject o : objects(kind.equals("city") ? "cities" : kind + "s")) {
            if (o.getIntValue("id") == id) {
                return o;
            }
        }
        return null;
    }

    List<JSONObject> objects(String key) {
        return objects(cat, key);
    }

    static List<JSONObject> objects(JSONObject owner, String key) {
        JSONArray a = owner.getJSONArray(key);
        return a == null ? new ArrayList<>() : a.toJavaList(JSONObject.class);
    }

    private static JSONObject copyWithout(JSONObject o, String key) {
        JSONObject c = new JSONObject(true);
        c.putAll(o);
        c.remove(key);
        return c;
    }

    private static String district(JSONObject city, int id) {
        for (JSONObject d : city == null ? new ArrayList<JSONObject>() : objects(city, "districts")) {
            if (d.getIntValue("id") == id) {
                return d.getString("name");
            }
        }
        return "";
    }

    private static Set<String> split(String list, String fallback) {
        String s = list == null || list.isEmpty() ? fallback : list;
        Set<String> set = new HashSet<>();
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) {
                set.add(part.trim());
            }
        }
        return set;
    }

    /** A filter's comma-separated values; "0" (the app's "不限") is no filter. */
    private static Set<String> filter(String list) {
        Set<String> set = split(list, "");
        set.remove("0");
        return set;
    }

    private static boolean intersects(JSONArray tags, Set<String> wanted) {
        for (Object t : tags == null ? new JSONArray() : tags) {
            if (wanted.contains(String.valueOf(t))) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle distance in metres between two objects with lat/lng. */
    static double distance(JSONObject a, JSONObject b) {
        double la1 = Math.toRadians(a.getDoubleValue("lat")), la2 = Math.toRadians(b.getDoubleValue("lat"));
        double dLa = la2 - la1, dLo = Math.toRadians(b.getDoubleValue("lng") - a.getDoubleValue("lng"));
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371000 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** A picture path of the catalogue as a url on this server. */
    String img(String path) {
        return path == null || path.isEmpty() ? "" : base + path;
    }

    /** GET /img/...: an uploaded picture, else a small PNG whose colour follows from the path. */
    byte[] image(String path) {
        byte[] uploaded = accounts.uploaded(path);
        return uploaded != null ? uploaded : picture(path);
    }

    /** GET /img/...: a small PNG whose colour follows from the path. */
    static byte[] picture(String path) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() | 0x404040).getRGB();
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
