/*
 * Backend stand-in: booking and payment (placing ticket, hotel-room and package orders, their
 * details, travellers, invoices, gift cards at checkout, risk checks, the charge and its webhook,
 * zero pay, red envelopes).
 *
 * A stored order (Store.orders, keyed by its order number) has these keys:
 *   orderID        int, the id the app gets back ("order") and sends as order_id / orderId
 *   orderNumber    String, e.g. "ZBY20261214100001" (the beans' syncID)
 *   userID         int, 0 for an order placed without login
 *   type           "ticket", "hotel" (a room) or "package" (a hotel's groupon product)
 *   productType    int as the order list reads it: 1 ticket, 2 hotel room, 4 package
 *   objectID, objectName, address, lat, lng, objectPhone   the spot or hotel
 *   productID, productName
 *   date           "yyyy-MM-dd": play date (ticket), check-in date (hotel); "" for a package
 *   nights         int, hotel only (else 0)
 *   count          int: tickets, rooms or packages
 *   unitPrice      int fen: the ticket's / package's price on that date; a room's price for all its nights
 *   total          int fen: unitPrice * count
 *   giftCard       String card number used, or ""
 *   giftCardMoney  int fen taken from that card (at most total)
 *   pay            int fen still to pay: total - giftCardMoney
 *   cashback       int fen to be paid back to the cash account after use (0 if not chosen)
 *   contacts       JSONArray of the app's ClientBean keys (clientName, clientPhone, clientCard,
 *                  clientEmail, clientAddress, clientPinyin, clientPasspord)
 *   userName, userPhone   the contact of a hotel/package order (a ticket order: its first contact)
 *   remark         the client remark, invoice: the app's FillOrderInvoiceBean keys or null
 *   submitTime     "yyyy-MM-dd HH:mm:ss", submitMillis long, payDeadline long (submit + 30 min)
 *   payTime        "" until paid, payChannel ("alipay", "wx", "upacp"... or "zero")
 *   status         int, the code OrderUtil.getOrderStatus reads for the productType:
 *                  ticket 0 unpaid, 6 paid (待出行), 4 cancelled, 7 used;
 *                  hotel 0 unpaid, 3 paid (待出行), 1 cancelled, 7 refunding, 9 refunded;
 *                  package 1 unpaid, 2 paid (then grouponStatus decides), 9 cancelled
 *   refundStatus   String, ticket: "" none, "0" refunding, "1" refunded, "2" refused
 *   grouponStatus  String, package: "0" to use, "1" used, "2" refunding, "3" refunded ("" before paying)
 *   (a distributor's attribution of the order is in Store.attributions, "<code> order:<orderID>")
 *   commented      0 / 1
 * statusName(order) gives the text the app shows (app_status_name); unpaid(order) tells an order
 * that may still be paid. Money is in fen throughout, as the app's order beans read it.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class Orders {

    /** a failed order's code (the app's CommitOrderFailedActivity names 10069 date, 10063 count, 10077 over stock, 10080 off sale; others 系统错误) */
    static final int ORDER_FAILED = 10070;
    static final long PAY_WINDOW = 30 * 60 * 1000L;

    private final Methods m;
    private int nextOrderID = 100001;
    private int nextPassengerID = 1;
    private int nextInvoiceID = 1;

    Orders(Methods m) {
        this.m = m;
    }

    /*-------------------------------- placing orders --------------------------------*/

    /** ticketOrder.TicketOrder: product, zone, time, count, price (fen), contacts, giftCard / Card, invoice, clientRemark. */
    Object ticketOrder(JSONObject p) {
        JSONObject product = product(p, 1);
        String date = p.getString("time");
        if (date == null || date.length() < 10) {
            throw new Methods.Fail(10069, "请选择使用日期");
        }
        int count = p.getIntValue("count");
        JSONArray contacts = p.getJSONArray("contacts") == null ? new JSONArray() : p.getJSONArray("contacts");
        JSONObject first = contacts.isEmpty() ? new JSONObject() : contacts.getJSONObject(0);
        JSONObject o = newOrder(p, "ticket", product, date, 0, count, priceOn(product, date));
        o.put("contacts", contacts);
        o.put("userName", first.getString("clientName"));
        o.put("userPhone", first.getString("clientPhone"));
        return placed(o);
    }

    /**
     * HotelOrder.HotelOrder: a room (count = nights, one contact per room, from time) or a package
     * (count = packages, contact userName/userPhone).
     */
    Object hotelOrder(JSONObject p) {
        JSONObject product = product(p, 2);
        boolean pack = product.getIntValue("groupon") == 1;
        JSONArray contacts = p.getJSONArray("contacts") == null ? new JSONArray() : p.getJSONArray("contacts");
        JSONObject o;
        if (pack) {
            o = newOrder(p, "package", product, "", 0, p.getIntValue("count"), product.getIntValue("price"));
        } else {
            String date = p.getString("time");
            int nights = p.getIntValue("count");
            if (date == null || date.length() < 10 || nights < 1) {
                throw new Methods.Fail(10069, "请选择入住日期");
            }
            int perRoom = 0;
            for (int i = 0; i < nights; i++) {
                perRoom += priceOn(product, addDays(date, i));
            }
            o = newOrder(p, "hotel", product, date, nights, contacts.size(), perRoom);
        }
        o.put("contacts", contacts);
        o.put("userName", p.getString("userName"));
        o.put("userPhone", p.getString("userPhone"));
        return placed(o);
    }

    private JSONObject product(JSONObject p, int kind) {
        JSONObject product = m.find("product", p.getIntValue("product"));
        if (product == null || (kind == 1) != (product.getIntValue("objectType") == 1)) {
            throw new Methods.Fail(10080, "产品不存在或已下架");
        }
        return product;
    }

    /** The order's common keys, its price and gift card, after checking count, price and stock. */
    private JSONObject newOrder(JSONObject p, String type, JSONObject product, String date, int nights, int count, int unitPrice) {
        for (int i = 0; !date.isEmpty() && i < Math.max(1, nights); i++) {
            if (m.details.prices(product, addDays(date, i), addDays(date, i), false).isEmpty()) {
                throw new Methods.Fail(10069, "所选日期不可预订");
            }
        }
        if (count < Math.max(1, product.getIntValue("minNum"))
                || (product.containsKey("maxNum") && count > product.getIntValue("maxNum"))) {
            throw new Methods.Fail(10063, "购买数量不符合要求");
        }
        Store.User u = m.viewer(p);
        JSONObject o = new JSONObject(true);
        int id = nextOrderID++;
        o.put("orderID", id);
        o.put("orderNumber", "ZBY" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id);
        o.put("userID", u == null ? 0 : u.id);
        o.put("type", type);
        o.put("productType", type.equals("ticket") ? 1 : type.equals("hotel") ? 2 : 4);
        JSONObject owner = m.find(type.equals("ticket") ? "spot" : "hotel", product.getIntValue("objectID"));
        o.put("objectID", owner.getIntValue("id"));
        o.put("objectName", owner.getString("name"));
        o.put("address", owner.getString("address"));
        o.put("lat", owner.getDoubleValue("lat"));
        o.put("lng", owner.getDoubleValue("lng"));
        o.put("objectPhone", owner.getString("phone") == null ? "" : owner.getString("phone"));
        o.put("productID", product.getIntValue("id"));
        o.put("productName", product.getString("name"));
        o.put("date", date);
        o.put("nights", nights);
        o.put("count", count);
        int left = stockLeft(product, date);
        if (left >= 0 && left < count) {
            throw new Methods.Fail(10077, left == 0 ? "该产品已售完" : "库存不足，仅剩" + left + "份");
        }
        int total = unitPrice * count;
        String card = p.getString("giftCard");
        JSONObject gc = card == null || card.isEmpty() ? null : usableCard(u, card, product);
        int cardMoney = gc == null ? 0 : Math.min(gc.getIntValue("fdBalance"), total);
        // the app sends what it showed: a ticket's unit price, a hotel order's amount after the gift card
        if (p.getIntValue("price") != (type.equals("ticket") ? unitPrice : total - cardMoney)) {
            throw new Methods.Fail(ORDER_FAILED, "价格已变动，请重新下单");
        }
        if (gc != null) {
            gc.put("fdBalance", String.valueOf(gc.getIntValue("fdBalance") - cardMoney));
        }
        o.put("unitPrice", unitPrice);
        o.put("total", total);
        o.put("giftCard", card == null ? "" : card);
        o.put("giftCardMoney", cardMoney);
        o.put("pay", total - cardMoney);
        o.put("cashback", p.containsKey("Card") && cardMoney == 0 ? cashbackOf(product) * 100 * count : 0);
        o.put("remark", p.getString("clientRemark") == null ? "" : p.getString("clientRemark"));
        o.put("invoice", p.getJSONObject("invoice"));
        long now = System.currentTimeMillis();
        o.put("submitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now)));
        o.put("submitMillis", now);
        o.put("payDeadline", now + PAY_WINDOW);
        o.put("payTime", "");
        o.put("payChannel", "");
        o.put("status", type.equals("package") ? 1 : 0);
        o.put("refundStatus", "");
        o.put("grouponStatus", "");
        o.put("commented", 0);
        return o;
    }

    private Object placed(JSONObject o) {
        m.store.orders.put(o.getString("orderNumber"), o);
        JSONObject r = new JSONObject(true);
        r.put("order", o.getIntValue("orderID"));
        r.put("orderNumber", o.getString("orderNumber"));
        return r;
    }

    /** Units of the product still for sale on the date (-1 = no limit): its stock less what live orders hold. */
    int stockLeft(JSONObject product, String date) {
        if (!product.containsKey("stock") || product.getIntValue("stock") < 0) {
            return -1;
        }
        int held = 0;
        for (JSONObject o : m.store.orders.values()) {
            OrderActions.expire(m.store, o);
            if (o.getIntValue("productID") == product.getIntValue("id") && o.getString("date").equals(date) && !cancelled(o)) {
                held += o.getIntValue("count");
            }
        }
        return Math.max(0, product.getIntValue("stock") - held);
    }

    private static int cashbackOf(JSONObject product) {
        JSONObject c = product.getJSONObject("cashback");
        return c == null ? 0 : c.getIntValue("basisCashback") + c.getIntValue("phoneCashback");
    }

    /** The user's card of that number, usable for the product (status 1, type 1 or the product's kind, balance left). */
    private JSONObject usableCard(Store.User u, String number, JSONObject product) {
        for (JSONObject gc : u == null ? new java.util.ArrayList<JSONObject>() : u.giftCards) {
            if (number.equals(gc.getString("fdNumber")) && fits(gc, product)) {
                return gc;
            }
        }
        throw new Methods.Fail(ORDER_FAILED, "礼品卡不可用");
    }

    /** Whether a gift card may pay for the product: usable, with balance, of the general type or the product's. */
    static boolean fits(JSONObject gc, JSONObject product) {
        String kind = product.getIntValue("objectType") == 1 ? "2" : product.getIntValue("groupon") == 1 ? "4" : "3";
        String type = gc.getString("fdApplyType");
        return "1".equals(gc.getString("fdStatus")) && gc.getIntValue("fdBalance") > 0
                && ("1".equals(type) || kind.equals(type));
    }

    /*-------------------------------- order state --------------------------------*/

    static boolean unpaid(JSONObject o) {
        return o.getIntValue("status") == (o.getString("type").equals("package") ? 1 : 0);
    }

    static boolean cancelled(JSONObject o) {
        int s = o.getIntValue("status");
        switch (o.getString("type")) {
            case "ticket":
                return s == 4;
            case "hotel":
                return s == 1;
            default:
                return s == 9;
        }
    }

    /** Seconds left to pay an unpaid order (0 when the time is up or it needs no payment). */
    static long secondsToPay(JSONObject o) {
        return unpaid(o) ? Math.max(0, (o.getLongValue("payDeadline") - System.currentTimeMillis()) / 1000) : 0;
    }

    /** The text the app shows for the order's state (app_status_name). */
    static String statusName(JSONObject o) {
        int s = o.getIntValue("status");
        switch (o.getString("type")) {
            case "ticket":
                switch (o.getString("refundStatus")) {
                    case "0":
                        return "退款中";
                    case "1":
                        return "退款成功";
                    case "2":
                        return "退款不成功";
                    default:
                        return s == 0 ? "待支付" : s == 4 ? "已取消" : s == 7 ? "已游玩" : "待出行";
                }
            case "hotel":
                return s == 0 ? "待支付" : s == 1 ? "已取消" : s == 7 ? "退款中" : s == 9 ? "退款成功" : s == 4 ? "已入住" : "待出行";
            default:
                if (s == 1) {
                    return "待支付";
                }
                if (s == 9) {
                    return "已取消";
                }
                switch (o.getString("grouponStatus")) {
                    case "1":
                        return "已使用";
                    case "2":
                        return "退款中";
                    case "3":
                        return "已退款";
                    default:
                        return "待出行";
                }
        }
    }

    /** The request's order by order_id (or orderId / orderID), the session's user's own. */
    JSONObject order(JSONObject p) {
        int id = p.containsKey("order_id") ? p.getIntValue("order_id") : p.containsKey("orderId") ? p.getIntValue("orderId") : p.getIntValue("orderID");
        for (JSONObject o : m.store.orders.values()) {
            if (o.getIntValue("orderID") == id) {
                Store.User u = m.viewer(p);
                if (o.getIntValue("userID") != 0 && (u == null || u.id != o.getIntValue("userID"))) {
                    throw new Methods.Fail(Methods.NOT_FOUND, "订单不存在");
                }
                OrderActions.expire(m.store, o);
                return o;
            }
        }
        throw new Methods.Fail(Methods.NOT_FOUND, "订单不存在");
    }

    /*-------------------------------- order details --------------------------------*/

    /** order.TicketOrderDetail as the app's SpotOrderDetail. */
    Object ticketDetail(JSONObject p) {
        JSONObject o = order(p);
        JSONObject r = common(o);
        JSONObject product = m.find("product", o.getIntValue("productID"));
        r.put("client", o.getString("userName"));
        r.put("phone", o.getString("userPhone"));
        r.put("giftCardMoney", String.valueOf(o.getIntValue("giftCardMoney")));
        r.put("refund_status", o.getString("refundStatus"));
        r.put("fdRefundStatus", o.getString("refundStatus"));
        r.put("aheadDays", product.getString("dayLimit") == null ? "0" : product.getString("dayLimit"));
        r.put("aheadTime", product.getString("timeLimit") == null ? "23:59:00" : product.getString("timeLimit"));
        r.put("description", product.getString("description"));
        r.put("clientNotice", product.getString("useNotice"));
        r.put("refundNotice", product.getString("refundNotice"));
        r.put("codeUrl", unpaid(o) || cancelled(o) ? "" : m.img("/img/code-" + o.getString("orderNumber") + ".png"));
        JSONArray contacts = new JSONArray();
        for (Object c : o.getJSONArray("contacts")) {
            JSONObject cb = (JSONObject) c;
            JSONObject t = new JSONObject(true);
            t.put("client", cb.getString("clientName"));
            t.put("clientPhone", cb.getString("clientPhone"));
            t.put("clientPinyin", cb.getString("clientPinyin"));
            t.put("clientAddress", cb.getString("clientAddress"));
            t.put("clientEmail", cb.getString("clientEmail"));
            t.put("IDType", cb.getString("clientCard") == null || cb.getString("clientCard").isEmpty() ? "" : "1");
            t.put("IDNumber", cb.getString("clientCard"));
            contacts.add(t);
        }
        r.put("contacts", contacts);
        r.put("backMoney", o.getIntValue("cashback"));
        r.put("backGiftCardMoney", o.getIntValue("giftCardMoney"));
        // a paid ticket not refunded (or refused) may be refunded (OrderActions.ticketRefund)
        r.put("refundTypeCode", o.getIntValue("status") == 6 && !"0".equals(o.getString("refundStatus")) && !"1".equals(o.getString("refundStatus")) ? 1 : 0);
        return r;
    }

    /** order.HotelOrderDetail as the app's HotelOrderDetail. */
    Object hotelDetail(JSONObject p) {
        JSONObject o = order(p);
        JSONObject r = common(o);
        r.put("client", o.getString("userName"));
        r.put("phone", o.getString("userPhone"));
        r.put("clientRemark", o.getString("remark"));
        r.put("start", o.getString("date"));
        r.put("days", String.valueOf(o.getIntValue("nights")));
        r.put("room", String.valueOf(o.getIntValue("count")));
        r.put("image", m.img("/img/hotel-" + o.getIntValue("objectID") + ".jpg"));
        JSONArray names = new JSONArray();
        for (Object c : o.getJSONArray("contacts")) {
            names.add(((JSONObject) c).getString("clientName"));
        }
        r.put("contacts", names);
        r.put("giftCardMoney", o.getIntValue("giftCardMoney"));
        r.put("giftcardPay", o.getIntValue("giftCardMoney"));
        r.put("backMoney", o.getIntValue("cashback"));
        return r;
    }

    /** order.GrouponOrderDetail as the app's HotelTuanOrderDetail. */
    Object grouponDetail(JSONObject p) {
        JSONObject o = order(p);
        JSONObject r = common(o);
        JSONObject product = m.find("product", o.getIntValue("productID"));
        r.put("client", o.getString("userName"));
        r.put("phone", o.getString("userPhone"));
        r.put("zoneImage", m.img("/img/hotel-" + o.getIntValue("objectID") + ".jpg"));
        r.put("productPrice", String.valueOf(o.getIntValue("unitPrice")));
        r.put("productListPrice", String.valueOf(product.getIntValue("listPrice")));
        r.put("productDescription", product.getString("description"));
        r.put("productNotice", product.getString("useNotice"));
        r.put("useNotice", product.getString("useNotice"));
        r.put("realPay", String.valueOf(o.getIntValue("pay")));
        r.put("giftCardMoney", o.getIntValue("giftCardMoney"));
        r.put("giftcardPay", o.getIntValue("giftCardMoney"));
        r.put("cashback", o.getIntValue("cashback") / 100);
        r.put("refundStatus", o.getString("grouponStatus").equals("2") ? "0" : o.getString("grouponStatus").equals("3") ? "1" : "");
        r.put("groupStatus", o.getString("grouponStatus"));
        r.put("expire", addDays(o.getString("submitTime").substring(0, 10), 90));
        JSONArray groupons = new JSONArray();
        for (int i = 0; !unpaid(o) && !cancelled(o) && i < o.getIntValue("count"); i++) {
            JSONObject g = new JSONObject(true);
            g.put("index", i + 1);
            g.put("grouponID", o.getString("orderNumber") + "-" + (i + 1));
            g.put("fdSyncID", String.format(Locale.ROOT, "%08d", (o.getIntValue("orderID") * 10 + i + 1) % 100000000));
            g.put("info", o.getString("productName"));
            g.put("status", o.getString("grouponStatus"));
            groupons.add(g);
        }
        r.put("groupons", groupons);
        JSONArray contacts = new JSONArray();
        JSONObject c = new JSONObject(true);
        c.put("Client", o.getString("userName"));
        c.put("Phone", o.getString("userPhone"));
        contacts.add(c);
        r.put("contacts", contacts);
        r.put("backMoney", o.getIntValue("cashback"));
        r.put("backGiftCardMoney", o.getIntValue("giftCardMoney"));
        r.put("bookingObject", 1);
        // a paid package with unused coupons may be refunded (OrderActions.hotelRefund)
        r.put("refundTypeCode", o.getIntValue("status") == 2 && "0".equals(o.getString("grouponStatus")) ? 1 : 0);
        return r;
    }

    /** The keys the three detail beans share. */
    private JSONObject common(JSONObject o) {
        JSONObject r = new JSONObject(true);
        r.put("zoneID", String.valueOf(o.getIntValue("objectID")));
        r.put("zoneName", o.getString("objectName"));
        r.put("zoneAddress", o.getString("address"));
        r.put("productAddress", o.getString("address"));
        // the beans read coordinates in 1/3600000 degree
        r.put("zoneLat", String.valueOf(Math.round(o.getDoubleValue("lat") * 3600000)));
        r.put("zoneLng", String.valueOf(Math.round(o.getDoubleValue("lng") * 3600000)));
        r.put("zonePhone", o.getString("objectPhone"));
        r.put("productID", String.valueOf(o.getIntValue("productID")));
        r.put("productName", o.getString("productName"));
        r.put("syncID", o.getString("orderNumber"));
        r.put("totalPay", String.valueOf(o.getIntValue("total")));
        r.put("orderStatus", String.valueOf(o.getIntValue("status")));
        r.put("itemStatus", String.valueOf(o.getIntValue("status")));
        r.put("submitTime", o.getString("submitTime"));
        r.put("count", String.valueOf(o.getIntValue("count")));
        r.put("playDate", o.getString("date"));
        r.put("itemID", o.getIntValue("orderID"));
        r.put("fdPayTime", "2");
        r.put("is_tuan", o.getString("type").equals("package") ? 1 : 0);
        r.put("app_status_name", statusName(o));
        r.put("residual_payment_time", secondsToPay(o));
        r.put("cancel", unpaid(o) ? 1 : 0);
        r.put("del", unpaid(o) ? 0 : 1);
        r.put("toComment", OrderActions.commentable(o) ? 1 : 0);
        r.put("alreadyComment", o.getIntValue("commented"));
        return r;
    }

    /*-------------------------------- travellers --------------------------------*/

    /** account.ListPassenger: the user's travellers, the default one first, as PassengerBean. */
    Object passengers(JSONObject p) {
        Store.User u = m.user(p);
        List<JSONObject> list = new ArrayList<>(u.passengers);
        list.sort(Comparator.comparing((JSONObject t) -> !"1".equals(t.getString("fdDefault"))));
        JSONObject r = new JSONObject(true);
        r.put("list", list);
        return r;
    }

    /** account.AddPassenger / UpdatePassenger (contactId): the form's fields; one default at most. */
    Object savePassenger(JSONObject p, boolean update) {
        Store.User u = m.user(p);
        if (p.getString("name") == null || p.getString("name").isEmpty()) {
            throw new Methods.Fail(10104, "请填写姓名");
        }
        if (p.getString("phone") == null || !p.getString("phone").matches("1\\d{10}")) {
            throw new Methods.Fail(Methods.BAD_PHONE, "手机号码格式不正确");
        }
        JSONObject t = update ? passenger(u, p.getString("contactId")) : new JSONObject(true);
        if (!update) {
            t.put("id", String.valueOf(nextPassengerID++));
            u.passengers.add(t);
        }
        t.put("fdName", p.getString("name"));
        t.put("fdCnFirstName", p.getString("cnFirstName"));
        t.put("fdCnLastName", p.getString("cnLastName"));
        t.put("fdEnglish", p.getString("english"));
        t.put("fdEnFirstName", p.getString("enFirstName"));
        t.put("fdEnLastName", p.getString("enLastName"));
        t.put("fdGender", p.getString("sex"));
        t.put("fdBirth", p.getString("birth"));
        t.put("fdPhone", p.getString("phone"));
        t.put("fdEmail", p.getString("email"));
        t.put("fdCountry", p.getString("country"));
        t.put("fdTypeID", "1");
        String[] keys = {"", "fdIDCardNum", "fdPassportNum", "fdHKPassportNum"};
        for (int i = 1; i < keys.length; i++) {
            t.put(keys[i], "");
        }
        JSONArray cards = p.getJSONArray("identityInfo");
        for (int i = 0; cards != null && i < cards.size(); i++) {
            int type = cards.getJSONObject(i).getIntValue("cardType");
            if (type >= 1 && type <= 3) {
                t.put(keys[type], cards.getJSONObject(i).getString("cardNumber"));
            }
        }
        t.put("fdIdNumber", t.getString("fdIDCardNum"));
        if (p.getIntValue("default") == 1) {
            for (JSONObject o : u.passengers) {
                o.put("fdDefault", "0");
            }
        }
        t.put("fdDefault", p.getIntValue("default") == 1 ? "1" : "0");
        JSONObject r = new JSONObject(true);
        r.put("contactId", t.getString("id"));
        return r;
    }

    /** account.DeletePassenger (contactId). */
    Object deletePassenger(JSONObject p) {
        Store.User u = m.user(p);
        JSONObject t = passenger(u, p.getString("contactId"));
        u.passengers.remove(t);
        JSONObject r = new JSONObject(true);
        r.put("contactId", t.getString("id"));
        return r;
    }

    private static JSONObject passenger(Store.User u, String id) {
        for (JSONObject t : u.passengers) {
            if (t.getString("id").equals(id)) {
                return t;
            }
        }
        throw new Methods.Fail(Methods.NOT_FOUND, "没有该旅客");
    }

    /*-------------------------------- invoices --------------------------------*/

    /** user.GetInvoice: the user's invoice titles, as InvoiceBean. */
    Object invoices(JSONObject p) {
        return m.user(p).invoices;
    }

    /** user.InsertInvoice: a new invoice title (id ""), or a change of the one with that id. */
    Object saveInvoice(JSONObject p) {
        Store.User u = m.user(p);
        if (p.getString("fdTitle") == null || p.getString("fdTitle").trim().isEmpty()) {
            throw new Methods.Fail(10072, "请填写发票抬头");
        }
        String id = p.getString("id");
        JSONObject inv = null;
        for (JSONObject i : u.invoices) {
            if (i.getString("id").equals(id)) {
                inv = i;
            }
        }
        if (inv == null) {
            inv = new JSONObject(true);
            inv.put("id", String.valueOf(nextInvoiceID++));
            inv.put("fdUserID", String.valueOf(u.id));
            inv.put("fdTypeID", p.getString("fdTypeID") == null ? "1" : p.getString("fdTypeID"));
            inv.put("fdDefault", u.invoices.isEmpty() ? "1" : "0");
            inv.put("fdStatus", "1");
            inv.put("fdStatusMsg", "");
            u.invoices.add(inv);
        }
        for (String k : new String[]{"fdTitle", "fdAction", "fdAddressee", "fdAddress", "fdPhone"}) {
            inv.put(k, p.getString(k));
        }
        JSONObject r = new JSONObject(true);
        r.put("code", 1);
        r.put("id", inv.getString("id"));
        return r;
    }

    /** user.DelInvoice (id): code 1 when it was the user's. */
    Object deleteInvoice(JSONObject p) {
        Store.User u = m.user(p);
        boolean removed = u.invoices.removeIf(i -> i.getString("id").equals(p.getString("id")));
        JSONObject r = new JSONObject(true);
        r.put("code", removed ? 1 : 0);
        r.put("msg", removed ? "已删除" : "没有该发票信息");
        return r;
    }

    /*-------------------------------- gift cards at checkout --------------------------------*/

    /** user.GetUserGiftCardByProduct: the user's cards that can pay for the product. */
    Object giftCardsFor(JSONObject p) {
        Store.User u = m.user(p);
        JSONObject product = m.find("product", p.getIntValue("productID"));
        JSONArray list = new JSONArray();
        for (JSONObject gc : u.giftCards) {
            if (product != null && fits(gc, product)) {
                list.add(gc);
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("code", 0);
        r.put("giftCardNum", list.size());
        r.put("giftCardList", list);
        return r;
    }

    /*-------------------------------- paying --------------------------------*/

    /** checkHighRisk.CheckRisk (zoneID): 1 all channels; 2 all but the spot's or hotel's closed ones. */
    Object checkRisk(JSONObject p) {
        JSONObject owner = m.find("spot", p.getIntValue("zoneID"));
        owner = owner == null ? m.find("hotel", p.getIntValue("zoneID")) : owner;
        JSONArray closed = owner == null || owner.getJSONArray("closedPayModes") == null ? new JSONArray() : owner.getJSONArray("closedPayModes");
        JSONArray list = new JSONArray();
        for (Object mode : closed) {
            JSONObject o = new JSONObject(true);
            o.put("fdPayMode", mode);
            list.add(o);
        }
        JSONObject r = new JSONObject(true);
        r.put("code", list.isEmpty() ? 1 : 2);
        r.put("list", list);
        return r;
    }

    /** highRisk.CheckHighRisk (orderID, extension): passes for an order that may still be paid. */
    Object checkHighRisk(JSONObject p) {
        JSONObject o = order(p);
        if (!unpaid(o) || secondsToPay(o) <= 0) {
            throw new Methods.Fail(ORDER_FAILED, unpaid(o) ? "订单已过期" : "订单无需支付");
        }
        JSONObject r = new JSONObject(true);
        r.put("res", 1);
        return r;
    }

    /**
     * POST /pingxx/charge {channel, amount, order_no (the order id), product_id, extras}: a
     * Ping++ charge for what the stored order still owes (the amount sent is not trusted). Its
     * notify_url is where the payment service reports the charge paid (the stand-in's webhook).
     */
    Object charge(byte[] body) {
        JSONObject req = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        JSONObject o = null;
        for (JSONObject x : m.store.orders.values()) {
            if (String.valueOf(x.getIntValue("orderID")).equals(req.getString("order_no"))) {
                o = x;
            }
        }
        if (o == null || !unpaid(o) || secondsToPay(o) <= 0 || o.getIntValue("pay") <= 0) {
            return o == null ? "订单不存在" : "订单无法支付";
        }
        JSONObject c = new JSONObject(true);
        c.put("id", "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        c.put("object", "charge");
        c.put("created", System.currentTimeMillis() / 1000);
        c.put("livemode", false);
        c.put("paid", false);
        c.put("app", "app_zhoubianyou");
        c.put("channel", req.getString("channel"));
        c.put("order_no", o.getString("orderNumber"));
        c.put("amount", o.getIntValue("pay"));
        c.put("currency", "cny");
        c.put("subject", req.getJSONObject("extras") == null ? o.getString("productName") : req.getJSONObject("extras").getString("subject"));
        c.put("body", o.getString("productName"));
        c.put("time_expire", o.getLongValue("payDeadline") / 1000);
        c.put("credential", new JSONObject());
        c.put("notify_url", m.base + "/pingxx/webhook");
        m.store.charges.put(c.getString("id"), c);
        return c;
    }

    /** POST /pingxx/webhook, event charge.succeeded: the charge's order is paid. */
    Object webhook(byte[] body) {
        JSONObject event = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        JSONObject sent = event.getJSONObject("data").getJSONObject("object");
        JSONObject c = m.store.charges.get(sent.getString("id"));
        if (!"charge.succeeded".equals(event.getString("type")) || c == null || c.getBooleanValue("paid")) {
            return "ignored";
        }
        c.put("paid", true);
        paid(m.store.orders.get(c.getString("order_no")), c.getString("channel"));
        JSONObject r = new JSONObject(true);
        r.put("code", 0);
        return r;
    }

    /** GET /pay/zeropay?pay=0&session=..&orderId=..: an order that owes nothing is paid. */
    Object zeroPay(String query) {
        JSONObject p = new JSONObject();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            String[] a = kv.split("=", 2);
            p.put(a[0], a.length > 1 ? java.net.URLDecoder.decode(a[1], StandardCharsets.UTF_8) : "");
        }
        JSONObject r = new JSONObject(true);
        try {
            JSONObject o = order(p);
            if (!unpaid(o) || o.getIntValue("pay") != 0) {
                throw new Methods.Fail(ORDER_FAILED, "订单需在线支付");
            }
            paid(o, "zero");
            r.put("code", 200);
            r.put("msg", "支付成功");
        } catch (Methods.Fail f) {
            r.put("code", 400);
            r.put("msg", f.getMessage());
        }
        return r;
    }

    private static void paid(JSONObject o, String channel) {
        o.put("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        o.put("payChannel", channel);
        switch (o.getString("type")) {
            case "ticket":
                o.put("status", 6);
                break;
            case "hotel":
                o.put("status", 3);
                break;
            default:
                o.put("status", 2);
                o.put("grouponStatus", "0");
        }
    }

    /*-------------------------------- after paying --------------------------------*/

    /**
     * redActivity.GenerateRedGift (orderID, actID): the red envelope a paid order earns under the
     * campaign (its rate of the amount paid, between its min and max); res 1 new, 2 already made.
     */
    Object generateRedGift(JSONObject p) {
        JSONObject o = order(p);
        JSONObject act = redActivity(p.getIntValue("actID"));
        JSONObject r = new JSONObject(true);
        if (unpaid(o) || cancelled(o) || act.getIntValue("fdStatus") != 1) {
            r.put("res", 0);
            r.put("msg", "该订单不能领取红包");
            return r;
        }
        JSONObject gift = m.store.redGifts.get(o.getString("orderNumber"));
        r.put("res", gift == null ? 1 : 2);
        if (gift == null) {
            int value = o.getIntValue("total") * act.getIntValue("rate") / 100;
            gift = new JSONObject(true);
            gift.put("redGiftID", m.store.redGifts.size() + 1);
            gift.put("value", Math.max(act.getIntValue("min"), Math.min(act.getIntValue("max"), value)));
            gift.put("orderNumber", o.getString("orderNumber"));
            gift.put("userID", o.getIntValue("userID"));
            m.store.redGifts.put(o.getString("orderNumber"), gift);
        }
        r.put("redGiftID", gift.getIntValue("redGiftID"));
        r.put("value", gift.getIntValue("value"));
        return r;
    }

    /** redActivity.GetRedActivity (actID): the campaign's share texts, as RedActivityBean. */
    Object getRedActivity(JSONObject p) {
        JSONObject act = redActivity(p.getIntValue("actID"));
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"fdBuName", "fdBuContent", "fdContent", "fdURL", "fdStatus"}) {
            r.put(k, act.get(k));
        }
        return r;
    }

    private JSONObject redActivity(int id) {
        for (JSONObject a : m.objects("redActivities")) {
            if (a.getIntValue("id") == id) {
                return a;
            }
        }
        throw new Methods.Fail(Methods.NOT_FOUND, "没有该红包活动");
    }

    /*-------------------------------- helpers --------------------------------*/

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    static String addDays(String date, int days) {
        return java.time.LocalDate.parse(date).plusDays(days).toString();
    }

    /**
     * A product's price in fen on a date: its "prices" entry for that date if the catalogue has
     * one, else its "weekend" price on Fridays and Saturdays if it has one, else its "price". The
     * price lists the app shows and the orders it places both use it.
     */
    static int priceOn(JSONObject product, String date) {
        JSONObject prices = product.getJSONObject("prices");
        int weekday = java.time.LocalDate.parse(date).getDayOfWeek().getValue();
        if (prices == null || !prices.containsKey(date)) {
            return product.containsKey("weekend") && (weekday == 5 || weekday == 6) ? product.getIntValue("weekend") : product.getIntValue("price");
        }
        return prices.getIntValue(date);
    }
}
