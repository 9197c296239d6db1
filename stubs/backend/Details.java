/*
 * Backend stand-in: the detail pages' methods (spots, hotels, events, products with prices by date,
 * panoramas, nearby places, reviews, share templates), computed from the request, the catalogue
 * (catalog.json) and the stand-in's state (Store).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Details {

    private final Methods m;

    Details(Methods m) {
        this.m = m;
    }

    /*-------------------------------- products and prices by date --------------------------------*/

    /** Zone.GetZoneProductDetail: a spot's ticket product as SpotProductDetailBean, prices by date in yuan. */
    Object zoneProduct(JSONObject p) {
        JSONObject pr = product(p.getIntValue("productID"), 1);
        JSONObject spot = m.find("spot", pr.getIntValue("objectID"));
        JSONObject r = productBase(pr, spot);
        r.put("zoneID", spot.getIntValue("id"));
        r.put("zoneName", spot.getString("name"));
        r.put("zoneCover", m.img("/img/spot-" + spot.getIntValue("id") + ".jpg"));
        r.put("zoneAddress", spot.getString("address"));
        r.put("zoneDescription", spot.getString("oneword"));
        r.put("dayLimit", pr.getString("dayLimit") == null ? "0" : pr.getString("dayLimit"));
        r.put("timeLimit", pr.getString("timeLimit") == null ? "23:59:00" : pr.getString("timeLimit"));
        r.put("minNum", String.valueOf(pr.getIntValue("minNum")));
        r.put("maxNum", String.valueOf(pr.containsKey("maxNum") ? pr.getIntValue("maxNum") : 99));
        r.put("fdPayTime", 2);
        r.put("contactNeed", "1");
        r.put("description", pr.getString("description"));
        r.put("useNotice", pr.getString("useNotice"));
        r.put("buyNotice", pr.containsKey("useNotice") ? "<h4>使用说明</h4><p>" + pr.getString("useNotice") + "</p><h4>退改说明</h4><p>" + pr.getString("refundNotice") + "</p>" : "");
        r.put("priceList", prices(pr, today(), null, true));
        return r;
    }

    /** hotel.GetHotelProductDetail: a hotel's room or group-buy product as HotelProductDetailBean. */
    Object hotelProduct(JSONObject p) {
        JSONObject pr = product(p.getIntValue("productID"), 2);
        JSONObject hotel = m.find("hotel", pr.getIntValue("objectID"));
        JSONObject r = productBase(pr, hotel);
        r.put("hotelID", hotel.getIntValue("id"));
        r.put("hotelName", hotel.getString("name"));
        r.put("hotelCover", m.img("/img/hotel-" + hotel.getIntValue("id") + ".jpg"));
        r.put("hotelAddress", hotel.getString("address"));
        r.put("hotelDescription", hotel.getString("oneword"));
        r.put("roomName", pr.getString("room"));
        r.put("bedType", pr.getString("bedType"));
        List<JSONObject> days = prices(pr, null, null, false);
        if (!days.isEmpty()) {
            // valid over the days it is on sale
            r.put("startTime", days.get(0).getString("date"));
            r.put("endTime", days.get(days.size() - 1).getString("date"));
        }
        r.put("groupon", pr.getIntValue("groupon"));
        r.put("listPrice", pr.getIntValue("listPrice"));
        r.put("minNum", Math.max(1, pr.getIntValue("minNum")));
        r.put("maxNum", pr.containsKey("maxNum") ? pr.getIntValue("maxNum") : 10);
        r.put("manualFeeInclude", pr.getString("description"));
        r.put("manualUseNotice", pr.getString("useNotice"));
        return r;
    }

    /** The keys both product beans share: name, price, sales, notices, cashback, the owner's other products of its kind (group buy or not). */
    private JSONObject productBase(JSONObject pr, JSONObject owner) {
        JSONObject r = new JSONObject(true);
        r.put("code", 0);
        r.put("msg", "");
        r.put("productName", pr.getString("name"));
        r.put("price", pr.getIntValue("price"));
        r.put("sales", owner.getIntValue("sales"));
        r.put("refundNotice", pr.getString("refundNotice"));
        r.put("invoice", "1");
        r.put("canUseGiftCard", 1);
        JSONObject cashback = new JSONObject(true);
        if (pr.getJSONObject("cashback") != null) {
            cashback.putAll(pr.getJSONObject("cashback"));
        }
        cashback.put("showBasisType", 1);
        r.put("cashback", cashback);
        JSONArray album = new JSONArray();
        for (int i = 1; i <= 2; i++) {
            JSONObject a = new JSONObject(true);
            a.put("waterUrl", m.img("/img/product-" + pr.getIntValue("id") + "-" + i + ".jpg"));
            a.put("title", pr.getString("name"));
            album.add(a);
        }
        r.put("album", album);
        JSONArray others = new JSONArray();
        for (JSONObject o : m.objects("products")) {
            if (o.getIntValue("objectID") == owner.getIntValue("id") && o.getIntValue("id") != pr.getIntValue("id") && o.getIntValue("groupon") == pr.getIntValue("groupon")) {
                JSONObject b = new JSONObject(true);
                b.put("productID", o.getIntValue("id"));
                b.put("productName", o.getString("name"));
                b.put("roomName", o.getString("room"));
                b.put("price", o.getIntValue("price"));
                b.put("listPrice", o.getIntValue("listPrice"));
                b.put("sales", owner.getIntValue("sales"));
                others.add(b);
            }
        }
        r.put("productList", others);
        return r;
    }

    /** hotel.HotelProductPriceList: a hotel product's prices (fen) and stock for each day from checkInDate to checkOutDate. */
    Object hotelPrices(JSONObject p) {
        JSONObject pr = product(p.getIntValue("productID"), 2);
        List<JSONObject> list = prices(pr, p.getString("checkInDate"), p.getString("checkOutDate"), false);
        if (list.isEmpty()) {
            throw new Methods.Fail(Methods.NOT_FOUND, "该产品在所选日期内没有价格");
        }
        return list;
    }

    /** A catalogue product; objectType 1 is a spot's, anything else a hotel's (2 hotel, 12 inn). */
    private JSONObject product(int id, int kind) {
        JSONObject pr = m.find("product", id);
        if (pr == null || (pr.getIntValue("objectType") == 1) != (kind == 1)) {
            throw new Methods.Fail(Methods.NOT_FOUND, "没有该产品");
        }
        return pr;
    }

    /**
     * The days on sale of a product between from and to (both included; to null = as far as sold):
     * from today on, for its "days" days (90 when not given), except its "closed" weekdays
     * (1 Monday … 7 Sunday), each with its price on that day and the stock left (-1 = unlimited),
     * as the orders count them.
     */
    List<JSONObject> prices(JSONObject pr, String from, String to, boolean yuan) {
        List<JSONObject> list = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTime(parse(today()));
        Calendar first = Calendar.getInstance();
        first.setTime(parse(from == null || from.isEmpty() ? today() : from));
        Date last = to == null || to.isEmpty() ? null : parse(to);
        int days = pr.containsKey("days") ? pr.getIntValue("days") : 90;
        JSONArray closed = pr.getJSONArray("closed") == null ? new JSONArray() : pr.getJSONArray("closed");
        for (int i = 0; i < days; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            if (day.before(first) || (last != null && day.getTime().after(last))) {
                continue;
            }
            int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            if (closed.contains(weekday)) {
                continue;
            }
            String date = format(day.getTime());
            int price = Orders.priceOn(pr, date);
            JSONObject d = new JSONObject(true);
            d.put("date", date);
            d.put("price", yuan ? price / 100d : price);
            d.put("stock", m.orders.stockLeft(pr, date));
            d.put("overStock", 0);
            list.add(d);
        }
        return list;
    }

    /*-------------------------------- hotels --------------------------------*/

    /** hotel.GetHotelDetail: a hotel as HotelDetailBean; a hotel the catalogue doesn't have gives an empty body. */
    Object hotelDetail(JSONObject p) {
        JSONObject hotel = m.find("hotel", p.getIntValue("zoneID"));
        if (hotel == null) {
            return null;
        }
        int id = hotel.getIntValue("id");
        Store.User viewer = m.viewer(p);
        JSONObject r = new JSONObject(true);
        r.put("zoneID", id);
        r.put("name", hotel.getString("name"));
        r.put("cover", m.img("/img/hotel-" + id + ".jpg"));
        r.put("address", hotel.getString("address"));
        r.put("phone", hotel.getString("phone"));
        r.put("openYear", hotel.getString("openYear"));
        r.put("description", hotel.getString("description"));
        r.put("recommendText", hotel.getString("oneword"));
        r.put("latitude", hotel.getDoubleValue("lat"));
        r.put("longitude", hotel.getDoubleValue("lng"));
        r.put("discountPrice", hotel.getIntValue("price"));
        r.put("ifColl", viewer != null && viewer.favourites.contains("hotel:" + id) ? 1 : 0);
        r.put("panState", panorama(2, id) == null ? 0 : 1);
        r.put("recommendReasonList", new JSONArray(Collections.singletonList(hotel.getString("oneword"))));
        JSONArray tags = new JSONArray();
        JSONObject tag = new JSONObject(true);
        tag.put("key", hotel.getIntValue("type") == 12 ? 2 : 1);
        tag.put("value", hotel.getIntValue("type") == 12 ? "民宿" : hotel.getIntValue("star") + "星级");
        tags.add(tag);
        r.put("tags", tags);
        JSONArray facilities = new JSONArray();
        for (JSONObject f : m.objects("facilities")) {
            JSONObject b = new JSONObject(true);
            b.put("name", f.getString("name"));
            b.put("state", hotel.getJSONArray("facilities").contains(f.getIntValue("key")) ? 1 : 0);
            facilities.add(b);
        }
        r.put("facilities", facilities);
        r.put("album", album("hotel", hotel));
        return r;
    }

    /**
     * hotel.GetHotelProductsByDate: the hotel's rooms (its products that are no group buys), grouped
     * by room as HotelProductBean; with startDate/endDate only those on sale every night from
     * startDate to the night before endDate, priced (yuan) on startDate.
     */
    Object hotelRooms(JSONObject p) {
        String start = p.getString("startDate");
        boolean dated = start != null && !start.isEmpty();
        Map<String, JSONObject> rooms = new LinkedHashMap<>();
        for (JSONObject pr : m.objects("products")) {
            if (pr.getIntValue("objectType") == 1 || pr.getIntValue("objectID") != p.getIntValue("hotelID") || pr.getIntValue("groupon") == 1) {
                continue;
            }
            List<JSONObject> days = prices(pr, start, null, false);
            int price = pr.getIntValue("price");
            if (dated) {
                String end = p.getString("endDate") == null || p.getString("endDate").isEmpty() ? start : format(new Date(parse(p.getString("endDate")).getTime() - 86400000L));
                int nights = 0;
                for (JSONObject d : days) {
                    nights += d.getString("date").compareTo(end) <= 0 && d.getIntValue("stock") != 0 ? 1 : 0;
                }
                long wanted = Math.max(1, (parse(end).getTime() - parse(start).getTime()) / 86400000L + 1);
                if (days.isEmpty() || !days.get(0).getString("date").equals(start) || nights < wanted) {
                    continue;
                }
                price = days.get(0).getIntValue("price");
            } else if (days.isEmpty()) {
                continue;
            }
            JSONObject room = new JSONObject(true);
            room.put("productID", pr.getIntValue("id"));
            room.put("productName", pr.getString("name"));
            room.put("saleStatus", 1);
            room.put("price", price / 100d);
            room.put("bedType", pr.getString("bedType"));
            room.put("manualFeeInclude", pr.getString("description"));
            room.put("refundNotice", pr.getString("refundNotice"));
            room.put("giftCard", 1);
            room.put("cashBack", pr.getJSONObject("cashback") == null ? 0 : pr.getJSONObject("cashback").getIntValue("basisCashback"));
            String name = pr.getString("room") == null ? pr.getString("name") : pr.getString("room");
            if (!rooms.containsKey(name)) {
                JSONObject group = new JSONObject(true);
                group.put("roomName", name);
                group.put("productList", new JSONArray());
                rooms.put(name, group);
            }
            rooms.get(name).getJSONArray("productList").add(room);
        }
        return new ArrayList<>(rooms.values());
    }

    /** hotel.GetHotelProducts: the hotel's group-buy packages as HotelTuanBean (prices in yuan). */
    Object hotelGroupon(JSONObject p) {
        JSONArray list = new JSONArray();
        for (JSONObject pr : m.objects("products")) {
            if (pr.getIntValue("objectType") != 1 && pr.getIntValue("objectID") == p.getIntValue("hotelId") && pr.getIntValue("groupon") == 1) {
                JSONObject t = new JSONObject(true);
                t.put("productId", String.valueOf(pr.getIntValue("id")));
                t.put("productName", pr.getString("name"));
                t.put("bedType", pr.getString("bedType"));
                t.put("price", pr.getIntValue("price") / 100d);
                t.put("listPrice", pr.getIntValue("listPrice") / 100d);
                t.put("giftCardStatus", 1);
                t.put("refundAvailable", 1);
                t.put("saleStatus", 1);
                list.add(t);
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("products", list);
        return r;
    }

    /*-------------------------------- events and sharing --------------------------------*/

    /** CityActivity.GetCityActivityDetail_1_2: an event as ActivityBean; an event the catalogue doesn't have gives an empty body. */
    Object eventDetail(JSONObject p) {
        JSONObject e = m.find("event", p.getIntValue("activityID"));
        if (e == null) {
            return null;
        }
        int id = e.getIntValue("id");
        Store.User viewer = p.getIntValue("userType") == 0 && p.get("value") != null
                ? m.store.users.get(p.getIntValue("value")) : m.viewer(p);
        JSONObject city = m.find("city", e.getIntValue("cityID"));
        JSONObject r = new JSONObject(true);
        r.put("activityID", id);
        r.put("activityName", e.getString("name"));
        r.put("imgUrl", m.img("/img/event-" + id + ".jpg"));
        r.put("oneWord", e.getString("oneword"));
        r.put("zoneName", e.getString("place") != null ? e.getString("place") : city.getString("name") + e.getString("address"));
        r.put("address", e.getString("address"));
        r.put("date", e.getString("start") + " 至 " + e.getString("end"));
        r.put("phone", e.getString("phone"));
        r.put("price", e.getIntValue("price") == 0 ? "免费" : e.getIntValue("price") / 100 + "元起");
        r.put("latitude", e.getDoubleValue("lat"));
        r.put("longitude", e.getDoubleValue("lng"));
        r.put("ifColl", viewer != null && viewer.favourites.contains("event:" + id) ? 1 : 0);
        r.put("orderType", e.getString("orderUrl").isEmpty() ? 0 : 1);
        r.put("orderUrl", e.getString("orderUrl"));
        JSONArray highlights = new JSONArray();
        JSONObject h = new JSONObject(true);
        h.put("highlights", e.getString("oneword"));
        highlights.add(h);
        r.put("highlights", highlights);
        JSONArray imgs = new JSONArray();
        for (JSONObject a : album("event", e).toJavaList(JSONObject.class)) {
            JSONObject img = new JSONObject(true);
            img.put("imgUrl", a.getString("waterUrl"));
            img.put("imgName", a.getString("title"));
            imgs.add(img);
        }
        r.put("imgList", imgs);
        return r;
    }

    /**
     * user.GetAppShareV2: the catalogue's share templates for the object "id" of the share type
     * (1 spot, 2 hotel, 3 event, 4 ticket, 5 room, 6 group buy), ${name} and ${price} filled in,
     * with the object's page as url.
     */
    Object shareTemplates(JSONObject p) {
        int type = p.getIntValue("type");
        String[] kinds = {"", "spot", "hotel", "event", "product", "product", "product"};
        JSONObject o = type > 0 && type < kinds.length ? m.find(kinds[type], p.getIntValue("id")) : null;
        if (o == null) {
            throw new Methods.Fail(Methods.NOT_FOUND, "没有可分享的内容");
        }
        JSONObject share = m.cat.getJSONObject("share");
        String url = share.getJSONObject("urls").getString(String.valueOf(type)).replace("${id}", o.getString("id"));
        JSONArray list = new JSONArray();
        for (JSONObject t : m.objects(share, "templates")) {
            JSONObject r = new JSONObject(true);
            r.put("fdSignID", t.getIntValue("fdSignID"));
            for (String k : new String[]{"fdShareName", "fdNewDescription"}) {
                r.put(k, t.getString(k).replace("${name}", o.getString("name"))
                        .replace("${price}", String.valueOf(o.getIntValue("price") / 100)));
            }
            r.put("fdDescription", r.getString("fdNewDescription"));
            r.put("url", url);
            list.add(r);
        }
        return list;
    }

    /*-------------------------------- spots --------------------------------*/

    /** Zone.GetZoneDetail: a spot as SpotDetailBean; a spot the catalogue doesn't have gives an empty body. */
    Object zoneDetail(JSONObject p) {
        JSONObject spot = m.find("spot", p.getIntValue("zoneID"));
        if (spot == null) {
            return null;
        }
        int id = spot.getIntValue("id");
        Store.User viewer = m.viewer(p);
        JSONObject r = new JSONObject(true);
        r.put("zoneID", id);
        r.put("name", spot.getString("name"));
        r.put("cover", m.img("/img/spot-" + id + ".jpg"));
        r.put("address", spot.getString("address"));
        r.put("openTime", spot.getString("openTime"));
        r.put("introduce", spot.getString("oneword"));
        r.put("discountPrice", String.valueOf(spot.getIntValue("price")));
        r.put("latitude", spot.getDoubleValue("lat"));
        r.put("longitude", spot.getDoubleValue("lng"));
        r.put("ifColl", viewer != null && viewer.favourites.contains("spot:" + id) ? 1 : 0);
        r.put("hasMap", spot.getIntValue("isMap"));
        r.put("panState", panorama(1, id) == null ? 0 : 1);
        r.put("recommendReasonList", new JSONArray(Collections.singletonList(spot.getString("oneword"))));
        r.put("album", album("spot", spot));
        return r;
    }

    /** product.List: the ticket products of a spot ("zone") as SpotProductBean's parallel lists, prices in yuan. */
    Object productList(JSONObject p) {
        JSONObject lists = new JSONObject(true);
        String[] keys = {"id", "name", "price", "listprice", "mode", "aheaddays", "aheadtime", "description", "available", "popularLable"};
        for (String k : keys) {
            lists.put(k, new JSONArray());
        }
        for (JSONObject pr : m.objects("products")) {
            if (pr.getIntValue("objectType") == 1 && pr.getIntValue("objectID") == p.getIntValue("zone")) {
                lists.getJSONArray("id").add(pr.getIntValue("id"));
                lists.getJSONArray("name").add(pr.getString("name"));
                lists.getJSONArray("price").add(pr.getIntValue("price") / 100d);
                lists.getJSONArray("listprice").add(pr.getIntValue("listPrice") / 100d);
                lists.getJSONArray("mode").add("只能预付");
                lists.getJSONArray("aheaddays").add(pr.containsKey("dayLimit") ? pr.getIntValue("dayLimit") : 0);
                lists.getJSONArray("aheadtime").add(pr.getString("timeLimit") == null ? "23:59:00" : pr.getString("timeLimit"));
                lists.getJSONArray("description").add(pr.getString("description") == null ? pr.getString("name") : pr.getString("description"));
                lists.getJSONArray("available").add("");
                lists.getJSONArray("popularLable").add(lists.getJSONArray("id").size() == 1 ? 1 : 0);
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("product", lists);
        return r;
    }

    /** cashback.Achieve: the cashback of each of the "products" ids, in their order, as SpotProductCashBack. */
    Object cashback(JSONObject p) {
        JSONArray data = new JSONArray();
        for (Object id : p.getJSONArray("products") == null ? new JSONArray() : p.getJSONArray("products")) {
            JSONObject pr = m.find("product", Integer.parseInt(String.valueOf(id)));
            JSONObject d = new JSONObject(true);
            if (pr != null && pr.getJSONObject("cashback") != null) {
                d.putAll(pr.getJSONObject("cashback"));
            }
            d.put("productId", String.valueOf(id));
            data.add(d);
        }
        JSONObject r = new JSONObject(true);
        r.put("code", 0);
        r.put("user_type", m.viewer(p) == null ? 0 : 1);
        r.put("data", data);
        return r;
    }

    /**
     * Destination.GetPoiListByGeo: the nearest spots (type 1), hotels (2) or events (3) within 50 km
     * of the point, other than fdObjectID, at most "size", as SearchPoiResult (price in yuan).
     */
    Object poisByGeo(JSONObject p) {
        int type = p.getIntValue("type");
        String kind = type == 1 ? "spot" : type == 2 ? "hotel" : "event";
        JSONObject here = new JSONObject();
        here.put("lat", p.getDoubleValue("latitude"));
        here.put("lng", p.getDoubleValue("longitude"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : m.objects(kind + "s")) {
            double d = Methods.distance(here, o);
            if (o.getIntValue("id") == p.getIntValue("fdObjectID") || d > 50000
                    || (kind.equals("event") && o.getString("end").compareTo(today()) < 0)) {
                continue;
            }
            JSONObject city = m.find("city", o.getIntValue("cityID"));
            JSONObject r = new JSONObject(true);
            r.put("type", type);
            r.put("id", o.getIntValue("id"));
            r.put("name", o.getString("name"));
            r.put("address", o.getString("address"));
            r.put("latitude", o.getDoubleValue("lat"));
            r.put("longitude", o.getDoubleValue("lng"));
            r.put("oneword", o.getString("oneword"));
            r.put("price", o.getIntValue("price") / 100);
            r.put("pictureUrl", m.img("/img/" + kind + "-" + o.getIntValue("id") + ".jpg"));
            r.put("destID", o.getIntValue("cityID"));
            r.put("destName", city == null ? "" : city.getString("name"));
            r.put("star", score(reviews(o.getIntValue("id"))));
            r.put("isMap", o.getIntValue("isMap"));
            r.put("distance", d);
            list.add(r);
        }
        list.sort(Comparator.comparingDouble(r -> r.getDoubleValue("distance")));
        int size = p.containsKey("size") ? p.getIntValue("size") : list.size();
        return new ArrayList<>(list.subList(0, Math.min(size, list.size())));
    }

    /** navigation.PanPic: the panorama of a spot (fdType 1) or hotel (2) as PanPicBean; fdResult 0 when it has none. */
    Object panPic(JSONObject p) {
        JSONObject pan = panorama(p.getIntValue("fdType"), p.getIntValue("fdObjectID"));
        JSONObject r = new JSONObject(true);
        if (pan == null) {
            r.put("fdResult", 0);
            return r;
        }
        JSONObject owner = m.find(p.getIntValue("fdType") == 1 ? "spot" : "hotel", p.getIntValue("fdObjectID"));
        r.put("fdResult", 1);
        r.put("fdPanTitle", pan.getString("title"));
        r.put("fdContent", pan.getString("content"));
        r.put("fdObjectName", owner.getString("name"));
        r.put("fdFile_url", m.img("/img/pan-" + p.getIntValue("fdObjectID") + ".jpg"));
        JSONArray scenes = new JSONArray();
        int i = 0;
        for (Object o : pan.getJSONArray("scenes")) {
            JSONObject sc = (JSONObject) o;
            JSONObject d = new JSONObject(true);
            d.put("fdTitle", sc.getString("title"));
            d.put("fdFile_url", m.img("/img/pan-" + p.getIntValue("fdObjectID") + "-" + (++i) + ".jpg"));
            d.put("fdUrl", sc.getString("url"));
            d.put("fdSize", sc.getString("size"));
            scenes.add(d);
        }
        r.put("panDetail", scenes);
        return r;
    }

    private JSONObject panorama(int type, int id) {
        for (JSONObject pan : m.objects("panoramas")) {
            if (pan.getIntValue("objectType") == type && pan.getIntValue("objectID") == id) {
                return pan;
            }
        }
        return null;
    }

    /** The album of a catalogue object: its "pictures" count (3 when not given) as DetailAlbumBean. */
    private JSONArray album(String kind, JSONObject o) {
        JSONArray album = new JSONArray();
        int n = o.containsKey("pictures") ? o.getIntValue("pictures") : 3;
        for (int i = 1; i <= n; i++) {
            JSONObject a = new JSONObject(true);
            a.put("waterUrl", m.img("/img/" + kind + "-" + o.getIntValue("id") + "-" + i + ".jpg"));
            a.put("title", o.getString("name") + " " + i);
            album.add(a);
        }
        return album;
    }

    /*-------------------------------- reviews --------------------------------*/

    /**
     * comment.List: the reviews of the object zoneID (the catalogue's and those users wrote, newest
     * first), filtered by star ("4,5") and hasPic, from "start", at most "length", as
     * CommentListNewBean with the totals over all its reviews.
     */
    Object comments(JSONObject p) {
        int zone = p.getIntValue("zoneID");
        // MyCommentActivity asks for the user's own review of an order (orderID); none is "no data"
        int order = p.getIntValue("orderID");
        Store.User viewer = order > 0 ? m.user(p) : m.viewer(p);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : order > 0 ? m.store.comments : reviews(zone)) {
            if (order == 0 || c.getIntValue("orderID") == order && c.getIntValue("userID") == viewer.id) {
                all.add(c);
            }
        }
        if (order > 0 && all.isEmpty()) {
            throw new Methods.Fail(OrderActions.NO_DATA, "暂无评论");
        }
        all.sort(Comparator.comparing((JSONObject c) -> c.getString("time")).reversed());
        Set<String> stars = new HashSet<>(Arrays.asList(String.valueOf(p.getString("star") == null ? "" : p.getString("star")).split(",")));
        stars.remove("");
        stars.remove("0");
        int good = 0, medium = 0, bad = 0, pics = 0;
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject c : all) {
            int rank = Math.round(c.getFloatValue("rank"));
            boolean hasPic = c.getJSONArray("photos") != null && !c.getJSONArray("photos").isEmpty();
            good += rank >= 4 ? 1 : 0;
            medium += rank == 2 || rank == 3 ? 1 : 0;
            bad += rank <= 1 ? 1 : 0;
            pics += hasPic ? 1 : 0;
            if ((stars.isEmpty() || stars.contains(String.valueOf(rank))) && (p.getIntValue("hasPic") == 0 || hasPic)) {
                JSONObject r = new JSONObject(true);
                r.putAll(c);
                r.remove("zoneID");
                r.remove("userID");
                JSONArray photos = new JSONArray();
                for (Object ph : hasPic ? c.getJSONArray("photos") : new JSONArray()) {
                    photos.add(String.valueOf(ph).startsWith("/") ? m.img(String.valueOf(ph)) : ph);
                }
                r.put("photos", photos);
                int likes = 0;
                for (String like : m.store.likes) {
                    likes += like.endsWith(":" + c.getIntValue("commentID")) ? 1 : 0;
                }
                r.put("usefulNum", c.getIntValue("usefulNum") + likes);
                r.put("isUseful", viewer != null && m.store.likes.contains(viewer.id + ":" + c.getIntValue("commentID")) ? 1 : 0);
                hits.add(r);
            }
        }
        int from = Math.min(p.getIntValue("start"), hits.size());
        int length = p.containsKey("length") ? p.getIntValue("length") : hits.size();
        JSONObject r = new JSONObject(true);
        r.put("totalStarFloat", score(all));
        r.put("goodPercent", all.isEmpty() ? 0 : (float) good / all.size());
        r.put("hasPicNum", pics);
        r.put("goodNum", good);
        r.put("mediumNum", medium);
        r.put("badNum", bad);
        r.put("feedbacks", String.valueOf(all.size()));
        r.put("comments", new ArrayList<>(hits.subList(from, Math.min(from + length, hits.size()))));
        return r;
    }

    /** The reviews of the spot or hotel zone: the catalogue's and those users wrote. */
    List<JSONObject> reviews(int zone) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : m.objects("comments")) {
            if (c.getIntValue("zoneID") == zone) {
                all.add(c);
            }
        }
        for (JSONObject c : m.store.comments) {
            if (c.getIntValue("zoneID") == zone) {
                all.add(c);
            }
        }
        return all;
    }

    /** The mean rank of the reviews, 0 for none (comment.List's totalStarFloat, the lists' comstar). */
    static float score(List<JSONObject> reviews) {
        float sum = 0;
        for (JSONObject c : reviews) {
            sum += c.getFloatValue("rank");
        }
        return reviews.isEmpty() ? 0 : sum / reviews.size();
    }

    /** ObjectComment.LikeComment: the logged-in user finds a review useful; res 1 counted now, 2 counted before. */
    Object likeComment(JSONObject p) {
        Store.User u = m.user(p);
        JSONObject r = new JSONObject(true);
        r.put("res", m.store.likes.add(u.id + ":" + p.getIntValue("commentID")) ? 1 : 2);
        return r;
    }

    /*-------------------------------- helpers --------------------------------*/

    static String today() {
        return format(new Date());
    }

    static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
    }

    static Date parse(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(s);
        } catch (ParseException e) {
            throw new Methods.Fail(Methods.NOT_FOUND, "日期格式不正确: " + s);
        }
    }
}
