/*
 * Backend stand-in: the account methods (sign-in through WeChat, QQ or Weibo, profile, avatar,
 * invitation codes, registration gift, favourites lists, gift cards, cash account, promotions,
 * feedback chat), each computed from the request, the stand-in's state (Store) and its catalogue.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Accounts {

    private final Methods m;
    private final Store store;

    Accounts(Methods m) {
        this.m = m;
        this.store = m.store;
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject r = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            r.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return r;
    }

    private static String now(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /*-------------------------------- WeChat / QQ / Weibo sign-in --------------------------------*/

    /**
     * album.OpenLoginCheck: type 3 asks whether the platform account (openType, value) already has
     * a user here (code 0) or must bind a phone first (code 1); type 1 sends the binding SMS code
     * to a phone that no user has yet (code 1), else refuses (code 0).
     */
    Object openLoginCheck(JSONObject p) {
        if (p.getIntValue("type") == 1) {
            String phone = p.getString("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Methods.Fail(Methods.BAD_PHONE, "手机号格式不正确");
            }
            if (store.userByPhone(phone) != null) {
                return obj("code", 0, "msg", "该手机号已注册");
            }
            m.sendCode(phone, "openlogin");
            return obj("code", 1, "msg", "验证码已发送");
        }
        String openID = p.getString("openType") + ":" + p.getString("value");
        return obj("code", openUser(openID) == null ? 1 : 0);
    }

    private Store.User openUser(String openID) {
        for (Store.User u : store.users.values()) {
            if (openID.equals(u.openID)) {
                return u;
            }
        }
        return null;
    }

    /**
     * album.SinaLogin (uid), album.QqLogin (uid), accountV2.WeChatLogin (openid): signs in the
     * platform account's user, made on its first sign-in with the platform's name and picture;
     * with phone and phoneCode the phone is checked by its SMS code and bound.
     */
    Object openLogin(JSONObject p, int openType, String idKey, String nameKey, String pictureKey) {
        m.session(p);
        String openID = openType + ":" + p.getString(idKey);
        String phone = p.getString("phone");
        if (phone != null && !phone.isEmpty()) {
            String code = store.codes.get(phone + "|openlogin");
            if (code == null || !code.equals(p.getString("phoneCode"))) {
                throw new Methods.Fail(Methods.WRONG_CODE, "验证码错误");
            }
            if (store.userByPhone(phone) != null) {
                throw new Methods.Fail(Methods.PHONE_REGISTERED, "该手机号已注册");
            }
            store.codes.remove(phone + "|openlogin");
        } else {
            phone = null;
        }
        Store.User u = openUser(openID);
        boolean created = u == null;
        if (created) {
            u = store.addUser(phone, null);
            u.openID = openID;
            u.nickName = p.getString(nameKey);
            u.picture = p.getString(pictureKey) == null ? "" : p.getString(pictureKey);
        } else if (phone != null && u.phone == null) {
            u.phone = phone;
        }
        JSONObject s = m.loggedIn(p, u);
        return obj("code", 1, "userID", u.id, "session", s.getString("session"), "ifInit", created ? 1 : 0);
    }

    /*-------------------------------- profile --------------------------------*/

    /** account.ModifyUser: changes what the request gives (nick_name, gender, picture). */
    Object modifyUser(JSONObject p) {
        Store.User u = m.user(p);
        String nick = p.getString("nick_name");
        if (nick != null) {
            if (!nick.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]{2,16}")) {
                throw new Methods.Fail(Methods.NOT_FOUND, "昵称格式错误");
            }
            u.nickName = nick;
        }
        if (p.get("gender") != null) {
            u.gender = p.getIntValue("gender");
        }
        if (p.getString("picture") != null) {
            u.picture = p.getString("picture");
        }
        return obj("res", 1);
    }

    /** account.Logout: the session forgets its user. */
    Object logout(JSONObject p) {
        m.user(p);
        m.session(p).userID = null;
        return obj("res", 1);
    }

    /** POST /upload/photo (multipart, field "photo"): keeps the picture; replies its address. */
    Object upload(String contentType, byte[] body) {
        String boundary = contentType == null || !contentType.contains("boundary=") ? null
                : contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int field = boundary == null ? -1 : text.indexOf("name=\"photo\"");
        if (field < 0) {
            return obj("code", 1, "message", "没有上传图片");
        }
        int start = text.indexOf("\r\n\r\n", field) + 4;
        int end = text.indexOf("\r\n--" + boundary, start);
        byte[] photo = new byte[end - start];
        System.arraycopy(body, start, photo, 0, photo.length);
        String name = "photo-" + (store.uploads.size() + 1) + ".jpg";
        store.uploads.put(name, photo);
        return obj("code", 0, "message", m.img("/img/upload/" + name));
    }

    /** GET /img/upload/<name>: the uploaded picture, or null. */
    byte[] uploaded(String path) {
        return path.startsWith("/img/upload/") ? store.uploads.get(path.substring("/img/upload/".length())) : null;
    }

    /** album.UploadPhoto: files an uploaded picture in the user's album; replies its address. */
    Object uploadPhoto(JSONObject p) {
        m.user(p);
        String photo = p.getString("photo");
        if (photo == null || !store.uploads.containsKey(photo.substring(photo.lastIndexOf('/') + 1))) {
            throw new Methods.Fail(Methods.NOT_FOUND, "图片不存在");
        }
        return obj("pictureUrl", photo);
    }

    /*-------------------------------- invitation codes, registration gift --------------------------------*/

    static String inviteCode(Store.User u) {
        return String.valueOf(100000 + u.id);
    }

    private Store.User inviter(String code) {
        for (Store.User u : store.users.values()) {
            if (inviteCode(u).equals(code)) {
                return u;
            }
        }
        return null;
    }

    /**
     * user.CheckAppRequestCode: "checkCode" tells whether a code is some user's (res 1) or not
     * (res 0); "checkVerify" gives the code the user signed with ("0" = none); "getMyCode" the
     * user's own code.
     */
    Object checkRequestCode(JSONObject p) {
        String type = p.getString("type");
        if ("checkCode".equals(type)) {
            return obj("res", inviter(p.getString("code")) == null ? 0 : 1);
        }
        Store.User u = m.user(p);
        if ("checkVerify".equals(type)) {
            return obj("res", 1, "code", u.invitedBy == null ? "0" : u.invitedBy);
        }
        return obj("res", 1, "code", inviteCode(u));
    }

    /**
     * user.SetAppRequestCode: the user signs with another user's code, once; the one who invited
     * gets ¥10 in the cash account.
     */
    Object setRequestCode(JSONObject p) {
        Store.User u = m.user(p);
        Store.User by = inviter(p.getString("code"));
        if (by == null || by == u || u.invitedBy != null) {
            return obj("res", 0, "msg", "邀请码错误");
        }
        u.invitedBy = p.getString("code");
        by.cash += 1000;
        by.cashRecords.add(obj("fdAction", "invite", "fdType", "1", "fdSN", "INV" + u.id, "action_name", "邀请好友奖励",
                "submit_time", now(new Date()), "money", 10, "status", 1, "pay_mode_name", "现金账户"));
        return obj("res", 1);
    }

    /**
     * user.RegisterGiftcard: a user who signed with an invitation code gets the catalogue's
     * registration gift card, once (res 1); anyone else gets none (res 0).
     */
    Object registerGiftCard(JSONObject p) {
        Store.User u = m.user(p);
        String number = "ZBYR" + u.id;
        if (u.invitedBy == null) {
            return obj("res", 0);
        }
        for (JSONObject c : u.giftCards) {
            if (number.equals(c.getString("fdNumber"))) {
                return obj("res", 2);
            }
        }
        JSONObject gift = null;
        for (JSONObject c : m.objects("giftCards")) {
            if (c.getBooleanValue("registration")) {
                gift = c;
            }
        }
        u.giftCards.add(giftCard(gift, number));
        return obj("res", 1, "msg", "注册成功，获得¥" + gift.getIntValue("denomination") / 100 + "礼品卡一张，是否立即查看？");
    }

    /*-------------------------------- gift cards --------------------------------*/

    /** A card of the catalogue given to a user, with the keys of the app's GiftCardBean (money in fen). */
    private static JSONObject giftCard(JSONObject c, String number) {
        Calendar until = Calendar.getInstance();
        until.add(Calendar.DAY_OF_MONTH, c.getIntValue("days"));
        return obj("fdNumber", number, "fdBalance", c.getString("denomination"), "fdApplyType", c.getString("applyType"),
                "fdDenomination", c.getString("denomination"), "fdValidDate", c.getIntValue("days") + "天内有效",
                "fdUseType", c.getString("useType"), "fdStatus", "1", "fdAvailableDate", now(new Date()),
                "fdExpireDate", now(until.getTime()));
    }

    /**
     * charge.GiftCardActivation: a card of a catalogue series (its prefix and 8 digits), with the
     * series' password and not yet activated, becomes the user's.
     */
    Object activateGiftCard(JSONObject p) {
        Store.User u = m.user(p);
        String number = p.getString("number") == null ? "" : p.getString("number").toUpperCase(Locale.ROOT);
        for (JSONObject c : m.objects("giftCards")) {
            if (c.getString("series") != null && number.matches(c.getString("series") + "\\d{8}")) {
                if (!c.getString("password").equals(p.getString("password"))) {
                    throw new Methods.Fail(Methods.WRONG_PASSWORD, "礼品卡密码错误");
                }
                if (!store.activatedCards.add(number)) {
                    throw new Methods.Fail(Methods.REGISTERED, "该礼品卡已被激活");
                }
                u.giftCards.add(giftCard(c, number));
                return obj("res", 1);
            }
        }
        throw new Methods.Fail(Methods.NOT_FOUND, "礼品卡不存在");
    }

    /** charge.UserGiftCardList: the user's cards of apply_type ("0" all) and status ("" all), one page. */
    Object giftCards(JSONObject p) {
        Store.User u = m.user(p);
        String type = p.getString("apply_type");
        String status = p.getString("status");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : u.giftCards) {
            if ((type == null || type.equals("0") || type.equals(c.getString("fdApplyType")))
                    && (status == null || status.isEmpty() || status.equals(c.getString("fdStatus")))) {
                list.add(c);
            }
        }
        return obj("count", list.size(), "list", page(list, p.getIntValue("start"), p.containsKey("length") ? p.getIntValue("length") : list.size()));
    }

    private static List<JSONObject> page(List<JSONObject> list, int from, int length) {
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + length, list.size())));
    }

    /*-------------------------------- cash account --------------------------------*/

    /** charge.TakeMoney: takes amount (yuan) from the cash account to Alipay (type 2) or phone credit (type 3). */
    Object takeMoney(JSONObject p) {
        Store.User u = m.user(p);
        int fen = Math.round(p.getFloatValue("amount") * 100);
        if (fen <= 0) {
            throw new Methods.Fail(Methods.NOT_FOUND, "提现金额不正确");
        }
        if (fen > u.cash) {
            throw new Methods.Fail(Methods.NOT_FOUND, "提现金额超出可提现余额");
        }
        u.cash -= fen;
        boolean alipay = p.getIntValue("type") == 2;
        u.cashRecords.add(obj("fdAction", "take", "fdType", p.getString("type"), "fdSN", "TM" + u.id + "-" + u.cashRecords.size(),
                "action_name", alipay ? "提现到支付宝 " + p.getString("number") : "充值话费 " + p.getString("number"),
                "submit_time", now(new Date()), "money", fen / 100f, "status", 0, "pay_mode_name", alipay ? "支付宝" : "话费"));
        return obj("res", 1, "cash", u.cash / 100f);
    }

    /** charge.List: the cash account's records, newest first, one page. */
    Object cashRecords(JSONObject p) {
        Store.User u = m.user(p);
        List<JSONObject> list = new ArrayList<>(u.cashRecords);
        java.util.Collections.reverse(list);
        return obj("count", list.size(), "list", page(list, p.getIntValue("start"), p.containsKey("length") ? p.getIntValue("length") : list.size()));
    }

    /*-------------------------------- favourites --------------------------------*/

    /**
     * CityActivity.GetNearbyZoneList / GetNearbyHotelList / GetCityActivityCollectionList_1_2: the
     * user's favourite spots, hotels or events, as ZoneHotelBean or ActivityBean; page "start" (from 1).
     * Events are asked for by user (type 0, value userID) or by device (type 1), which keeps none.
     */
    Object favourites(JSONObject p, String kind) {
        Store.User u = !"event".equals(kind) ? m.user(p)
                : p.getIntValue("type") == 0 && p.get("value") != null ? store.users.get(p.getIntValue("value")) : m.viewer(p);
        List<JSONObject> list = new ArrayList<>();
        for (String f : u == null ? new ArrayList<String>() : new ArrayList<>(u.favourites)) {
            String[] ref = f.split(":");
            JSONObject o = ref[0].equals(kind) ? m.find(kind, Integer.parseInt(ref[1])) : null;
            if (o == null) {
                continue;
            }
            String cover = m.img("/img/" + kind + "-" + o.getIntValue("id") + ".jpg");
            if (kind.equals("event")) {
                list.add(obj("activityID", o.getIntValue("id"), "activityName", o.getString("name"), "imgUrl", cover,
                        "oneWord", o.getString("oneword"), "address", o.getString("address"),
                        "date", o.getString("start") + " 至 " + o.getString("end"),
                        "price", o.getIntValue("price") == 0 ? "免费" : o.getIntValue("price") / 100 + "元起",
                        "latitude", o.getDoubleValue("lat"), "longitude", o.getDoubleValue("lng"), "ifColl", 1));
            } else {
                list.add(obj("zoneID", o.getIntValue("id"), "name", o.getString("name"), "cover", cover,
                        "address", o.getString("address"), "oneWord", o.getString("oneword"), "ifColl", 1));
            }
        }
        int limit = p.containsKey("limit") ? p.getIntValue("limit") : list.size();
        return page(list, Math.max(0, p.getIntValue("start") - 1) * limit, limit);
    }

    /*-------------------------------- promotions, feedback --------------------------------*/

    /**
     * appChannel.GetInteractive: the catalogue's promotions, newest first, each with its
     * screeningTime (1 coming, 2 running, 3 over) and only those of searchTime if it is not 0 (all);
     * page "page" of "size"; none is an empty body.
     */
    Object interactive(JSONObject p) {
        String now = now(new Date());
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : m.objects("interactive")) {
            int time = a.getString("fdStart").compareTo(now) > 0 ? 1 : a.getString("fdStop").compareTo(now) < 0 ? 3 : 2;
            if (p.getIntValue("searchTime") == 0 || p.getIntValue("searchTime") == time) {
                JSONObject r = a.clone();
                r.put("fdPicURL", m.img(a.getString("fdPicURL")));
                r.put("screeningTime", time);
                list.add(r);
            }
        }
        list.sort((x, y) -> y.getString("fdStart").compareTo(x.getString("fdStart")));
        int size = p.containsKey("size") ? p.getIntValue("size") : list.size();
        List<JSONObject> one = page(list, Math.max(0, p.getIntValue("page") - 1) * size, size);
        return one.isEmpty() ? null : one;
    }

    /** ObjectComment.Reply: the feedback chat of the client (fdClientID), oldest first. */
    Object feedbackChat(JSONObject p) {
        List<JSONObject> chat = store.feedback.get(p.getString("fdClientID"));
        return chat == null ? new JSONArray() : chat;
    }

    /** ObjectComment.FeedBack: the client's message (fdText) joins its chat; [{res}] as CommitOrderFailedActivity reads it. */
    Object feedback(JSONObject p) {
        String text = p.getString("fdText");
        if (text == null || text.trim().isEmpty()) {
            throw new Methods.Fail(Methods.NOT_FOUND, "反馈内容不能为空");
        }
        store.feedback.computeIfAbsent(p.getString("fdClientID"), k -> new ArrayList<>()).add(obj("fdMessageType", "0", "text", text));
        JSONArray reply = new JSONArray();
        reply.add(obj("res", 1));
        return reply;
    }
}
