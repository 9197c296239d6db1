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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
        r.put("groupon", pr.getIntValue("groupon"));
        r.put("listPrice", pr.getIntValue("listPrice"));
        r.put("minNum", Math.max(1, pr.getIntValue("minNum")));
        r.put("maxNum", pr.containsKey("maxNum") ? pr.getIntValue("maxNum") : 10);
        r.put("manualFeeInclude", pr.getString("description"));
        r.put("manualUseNotice", pr.getString("useNotice"));
        return r;
    }

    /** The keys both product beans share: name, price, sales, notices, cashback, other products of the owner. */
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
            if (o.getIntValue("objectID") == owner.getIntValue("id") && o.getIntValue("id") != pr.getIntValue("id")) {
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
