/*
 * Backend stand-in: what a user does with the orders the app placed (Orders.java): the order list
 * with its filters, cancel, delete, refund, the order's invoice, reviews of an order with their
 * photos (Details.comments lists them, and the user's own review of an order).
 *
 * Keys this file adds to a stored order (see Orders.java for the others):
 *   deleted       1 once the user deleted it (user.DelOrder): no longer listed
 *   refundReason  the reason given with a refund application, refundCount the tickets / packages
 * A review written here (Store.comments, listed by Details.comments) has the keys Store names and
 * orderID, productID, otherName (the product), zoneName; its photos are the addresses the upload
 * (Accounts.upload) answered.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class OrderActions {

    static final int NO_DATA = 10017;
    static final int NOT_ALLOWED = 10031;
    private static final String[] TRAVEL_TYPES = {"", "家庭亲子", "情侣出游", "朋友出游", "独自出游", "商务出差", "其他"};

    private final Methods m;

    OrderActions(Methods m) {
        this.m = m;
    }

    /*-------------------------------- the list --------------------------------*/

    /**
     * order.OrderListV2: the session user's orders, newest first, as the app's OrderBean;
     * status 1 unpaid, 2 to use, 3 refunds; order_type the product type (1, 2, 4); start/length a page.
     */
    Object list(JSONObject p) {
        Store.User u = m.user(p);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : m.store.orders.values()) {
            expire(m.store, o);
            if (o.getIntValue("userID") == 0 && u.phone != null && u.phone.equals(o.getString("userPhone"))) {
                o.put("userID", u.id); // a quick booking without login joins the account of its phone, as its pages promise
            }
            if (o.getIntValue("userID") == u.id && o.getIntValue("deleted") == 0
                    && (!p.containsKey("order_type") || o.getIntValue("productType") == p.getIntValue("order_type"))
                    && (!p.containsKey("status") || stage(o) == p.getIntValue("status"))) {
                mine.add(0, o);
            }
        }
        int from = Math.min(mine.size(), Math.max(0, p.getIntValue("start")));
        int to = Math.min(mine.size(), from + (p.containsKey("length") ? p.getIntValue("length") : mine.size()));
        JSONArray list = new JSONArray();
        for (JSONObject o : mine.subList(from, to)) {
            list.add(bean(o));
        }
        JSONObject r = new JSONObject(true);
        r.put("count", mine.size());
        r.put("list", list);
        return r;
    }

    /** The list tab an order is under: 1 unpaid, 2 to use, 3 refunding or refunded, 0 none of these. */
    private static int stage(JSONObject o) {
        if (Orders.unpaid(o)) {
            return 1;
        }
        int s = o.getIntValue("status");
        switch (o.getString("type")) {
            case "ticket":
                return o.getString("refundStatus").isEmpty() ? (s == 6 ? 2 : 0) : 3;
            case "hotel":
                return s == 3 ? 2 : s == 7 || s == 9 ? 3 : 0;
            default:
                String g = o.getString("grouponStatus");
                return s != 2 ? 0 : g.equals("0") ? 2 : g.equals("2") || g.equals("3") ? 3 : 0;
        }
    }

    private JSONObject bean(JSONObject o) {
        boolean hotel = o.getString("type").equals("hotel");
        JSONObject r = new JSONObject(true);
        r.put("order_id", String.valueOf(o.getIntValue("orderID")));
        r.put("product_type", o.getIntValue("productType"));
        r.put("product_name", o.getString("productName"));
        r.put("zone_name", o.getString("objectName"));
        r.put("address", o.getString("address"));
        r.put("status", o.getIntValue("status"));
        r.put("refund_status", o.getString("refundStatus"));
        r.put("groupon_status", o.getString("grouponStatus").isEmpty() ? -1 : o.getIntValue("grouponStatus"));
        r.put("app_status_name", Orders.statusName(o));
        r.put("sum_price", o.getIntValue("total"));
        r.put("count", o.getIntValue("count"));
        r.put("room_count", hotel ? o.getIntValue("count") : 0);
        r.put("days", hotel ? String.valueOf(o.getIntValue("nights")) : "");
        r.put("enter_time", o.getString("date"));
        r.put("payway", 0);
        r.put("cancel", Orders.unpaid(o) ? 1 : 0);
        r.put("del", Orders.unpaid(o) ? 0 : 1);
        r.put("toComment", commentable(o) ? 1 : 0);
        r.put("QRcode", o.getString("type").equals("ticket") && stage(o) == 2 ? m.img("/img/code-" + o.getString("orderNumber") + ".png") : "");
        r.put("residual_payment_time", Orders.secondsToPay(o));
        return r;
    }

    static boolean commentable(JSONObject o) {
        return !Orders.unpaid(o) && !Orders.cancelled(o) && o.getIntValue("commented") == 0
                && (refundOf(o).isEmpty() || "2".equals(o.getString("refundStatus")));
    }

    /** The request's order by its "order" or "fdOrderID" parameter, the session user's own. */
    private JSONObject order(JSONObject p, String key) {
        m.user(p);
        JSONObject q = new JSONObject();
        q.putAll(p);
        q.put("order_id", p.getIntValue(key));
        JSONObject o = m.orders.order(q);
        if (o.getIntValue("deleted") == 1) {
            throw new Methods.Fail(Methods.NOT_FOUND, "订单不存在");
        }
        return o;
    }

    /*-------------------------------- cancel, delete, refund --------------------------------*/

    /**
     * ticketOrder.TicketCancel, HotelOrder.HotelCancel, PackageOrder.PackageCancel: an unpaid order
     * of that kind is cancelled and a gift card it used gets its money back.
     */
    Object cancel(JSONObject p, String... types) {
        JSONObject o = order(p, "order");
        if (!java.util.Arrays.asList(types).contains(o.getString("type"))) {
            throw new Methods.Fail(Methods.NOT_FOUND, "订单类型不符");
        }
        if (!Orders.unpaid(o)) {
            throw new Methods.Fail(NOT_ALLOWED, "订单当前状态不可取消");
        }
        annul(m.store, o);
        JSONObject r = new JSONObject(true);
        r.put("order", o.getIntValue("orderID"));
        r.put("status", o.getIntValue("status"));
        return r;
    }

    private static void annul(Store store, JSONObject o) {
        o.put("status", o.getString("type").equals("ticket") ? 4 : o.getString("type").equals("hotel") ? 1 : 9);
        Store.User u = store.users.get(o.getIntValue("userID"));
        for (JSONObject gc : u == null ? new ArrayList<JSONObject>() : u.giftCards) {
            if (gc.getString("fdNumber").equals(o.getString("giftCard"))) {
                gc.put("fdBalance", String.valueOf(gc.getIntValue("fdBalance") + o.getIntValue("giftCardMoney")));
            }
        }
    }

    /** An unpaid order whose half hour to pay is over is cancelled, as the pay page says it will be. */
    static void expire(Store store, JSONObject o) {
        if (Orders.unpaid(o) && Orders.secondsToPay(o) <= 0) {
            annul(store, o);
        }
    }

    /** user.DelOrder: an order no longer payable leaves the user's list; body code 1 = deleted. */
    Object delete(JSONObject p) {
        JSONObject o = order(p, "fdOrderID");
        JSONObject r = new JSONObject(true);
        if (Orders.unpaid(o)) {
            r.put("code", 0);
            r.put("msg", "待支付的订单请先取消");
        } else {
            o.put("deleted", 1);
            r.put("code", 1);
            r.put("msg", "订单已删除");
        }
        return r;
    }

    /** ticketOrder.TicketRefund (the signed form): a paid ticket order not yet refunded goes to 退款中. */
    Object ticketRefund(JSONObject p) {
        JSONObject o = order(p, "order");
        if (!o.getString("type").equals("ticket") || o.getIntValue("status") != 6
                || !(o.getString("refundStatus").isEmpty() || o.getString("refundStatus").equals("2"))) {
            throw new Methods.Fail(NOT_ALLOWED, "订单当前状态不可退款");
        }
        o.put("refundStatus", "0");
        return refunding(o, p.getString("refundReason"), p.getIntValue("count"));
    }

    /** HotelOrder.HotelRefundApply: a paid package's unused group-buy coupons (or a paid room) go to 退款中. */
    Object hotelRefund(JSONObject p) {
        JSONObject o = order(p, "order");
        if (o.getString("type").equals("package") && o.getIntValue("status") == 2 && o.getString("grouponStatus").equals("0")) {
            o.put("grouponStatus", "2");
            JSONArray groupons = p.getJSONArray("groupons");
            return refunding(o, p.getString("refundReason"), groupons == null ? o.getIntValue("count") : groupons.size());
        }
        if (o.getString("type").equals("hotel") && o.getIntValue("status") == 3) {
            o.put("status", 7);
            return refunding(o, p.getString("refundReason"), o.getIntValue("count"));
        }
        throw new Methods.Fail(NOT_ALLOWED, "订单当前状态不可退款");
    }

    private Object refunding(JSONObject o, String reason, int count) {
        o.put("refundReason", reason == null ? "" : reason);
        o.put("refundCount", count);
        JSONObject r = new JSONObject(true);
        r.put("order", o.getIntValue("orderID"));
        r.put("app_status_name", Orders.statusName(o));
        return new Methods.Said(r, "Success");
    }

    /*-------------------------------- invoice --------------------------------*/

    /**
     * user.OrderInvoice: the invoice asked for with the order, as the app's InvoiceBean (fdStatus
     * 1 to issue once paid, 2 to issue, 3 issued, 4 void); an order without one gives an empty bean.
     */
    Object invoice(JSONObject p) {
        JSONObject o = order(p, "fdOrderID");
        JSONObject inv = o.getJSONObject("invoice");
        JSONObject r = new JSONObject(true);
        if (inv == null || inv.getString("fdTitle") == null || inv.getString("fdTitle").isEmpty()) {
            return r;
        }
        r.putAll(inv);
        r.put("fdUserID", String.valueOf(o.getIntValue("userID")));
        String status;
        String msg;
        if (Orders.cancelled(o) || !refundOf(o).isEmpty()) {
            status = "4";
            msg = "订单已取消或退款，发票作废";
        } else if (Orders.unpaid(o)) {
            status = "1";
            msg = "订单支付后开具发票";
        } else if (o.getIntValue("status") == 7 || o.getString("grouponStatus").equals("1")) {
            status = "3";
            msg = "发票已开具，将寄送至收件地址";
        } else {
            status = "2";
            msg = "发票将在使用后开具";
        }
        r.put("fdStatus", status);
        r.put("fdStatusMsg", msg);
        return r;
    }

    private static String refundOf(JSONObject o) {
        switch (o.getString("type")) {
            case "ticket":
                return o.getString("refundStatus");
            case "hotel":
                return o.getIntValue("status") == 7 || o.getIntValue("status") == 9 ? "1" : "";
            default:
                return o.getString("grouponStatus").equals("2") || o.getString("grouponStatus").equals("3") ? "1" : "";
        }
    }

    /*-------------------------------- reviews --------------------------------*/

    /** comment.Write: the user's review of a paid order not yet reviewed, with its uploaded photos. */
    Object write(JSONObject p) {
        Store.User u = m.user(p);
        JSONObject o = order(p, "order_id");
        if (!commentable(o)) {
            throw new Methods.Fail(NOT_ALLOWED, o.getIntValue("commented") == 1 ? "该订单已点评" : "订单当前状态不可点评");
        }
        String text = p.getString("content");
        int travelType = p.getIntValue("travelType");
        JSONArray photos = new JSONArray();
        for (Object name : p.getJSONArray("photos") == null ? new JSONArray() : p.getJSONArray("photos")) {
            String url = String.valueOf(name);
            if (!m.store.uploads.containsKey(url.substring(url.lastIndexOf('/') + 1))) {
                throw new Methods.Fail(NOT_ALLOWED, "照片未上传");
            }
            photos.add(name);
        }
        JSONObject c = new JSONObject(true);
        c.put("commentID", 100000 + m.store.comments.size() + 1);
        c.put("orderID", o.getIntValue("orderID"));
        c.put("userID", u.id);
        c.put("zoneID", o.getIntValue("objectID"));
        c.put("productID", o.getIntValue("productID"));
        c.put("name", u.nickName);
        c.put("userIcon", "");
        c.put("otherName", o.getString("productName"));
        c.put("zoneName", o.getString("objectName"));
        c.put("rank", Math.max(1, Math.min(5, p.getIntValue("rank"))));
        c.put("text", text);
        c.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        c.put("from", "android");
        c.put("travelType", travelType > 0 && travelType < TRAVEL_TYPES.length ? TRAVEL_TYPES[travelType] : "");
        c.put("isEssence", 0);
        c.put("isUseful", 0);
        c.put("usefulNum", 0);
        c.put("photos", photos);
        c.put("feedback", new JSONArray());
        m.store.comments.add(c);
        o.put("commented", 1);
        JSONObject r = new JSONObject(true);
        r.put("commentID", c.getIntValue("commentID"));
        return r;
    }
}
