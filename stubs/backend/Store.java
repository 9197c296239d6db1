/*
 * Backend stand-in: the state the stand-in server keeps while it runs (sessions, users, what they
 * store). Nothing is written to disk; a new start begins empty.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {

    static final class Session {
        final String id;
        final String device;
        Integer userID;

        Session(String id, String device) {
            this.id = id;
            this.device = device;
        }
    }

    static final class User {
        final int id;
        /** null for a user who signed in through WeChat, QQ or Weibo and bound no phone yet */
        String phone;
        String password;
        String nickName;
        /** avatar url, gender (0 unset, 1 male, 2 female), the open-platform account "openType:id" */
        String picture = "";
        int gender;
        String openID;
        /** the invitation code this user registered or signed with, null if none */
        String invitedBy;
        /** favourites as "spot:1001", "hotel:2001", "event:3001" */
        final Set<String> favourites = new LinkedHashSet<>();
        /** travellers, invoices, gift cards and cash records, each with the keys of the app's beans */
        final List<JSONObject> passengers = new ArrayList<>();
        final List<JSONObject> invoices = new ArrayList<>();
        final List<JSONObject> giftCards = new ArrayList<>();
        final List<JSONObject> cashRecords = new ArrayList<>();
        /** cash account balance, in fen */
        int cash;

        User(int id, String phone, String password) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            this.nickName = phone == null ? null : "用户" + phone.substring(phone.length() - 4);
        }
    }

    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    /** usage records the app uploaded (user.UplodeUserRecordsV2), one entry a line */
    final List<String> records = new ArrayList<>();
    /** SMS codes sent, by "phone|type" */
    final Map<String, String> codes = new LinkedHashMap<>();
    /** the last SMS text sent to each phone */
    final Map<String, String> sms = new LinkedHashMap<>();
    /** "phone|type" whose code was checked right */
    final Set<String> verified = new LinkedHashSet<>();
    /** orders by order number, each with "userID" and the keys of the app's order beans */
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    /**
     * reviews users wrote (comment.Write), newest last, each with the keys of the app's review bean
     * (commentID, userIcon, name, rank, text, time "yyyy-MM-dd HH:mm:ss", photos…) and zoneID (the
     * reviewed object) and userID; the catalogue's reviews have the same keys and ids below 100000
     */
    final List<JSONObject> comments = new ArrayList<>();
    /** distributor attributions (appDistributor.SetDistributorUser/Order): "code user:10001", "code order:7" */
    final List<String> attributions = new ArrayList<>();
    /** reviews users found useful (ObjectComment.LikeComment), as "userID:commentID" */
    final Set<String> likes = new LinkedHashSet<>();
    /** pictures uploaded to /upload/photo, by file name */
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** gift card numbers of the catalogue already activated */
    final Set<String> activatedCards = new LinkedHashSet<>();
    /** feedback chats by client id, each message as the app's FeedBackBean */
    final Map<String, List<JSONObject>> feedback = new LinkedHashMap<>();
    /** Ping++ charges made for orders, by charge id */
    final Map<String, JSONObject> charges = new LinkedHashMap<>();
    /** red envelopes paid orders earned, by order number */
    final Map<String, JSONObject> redGifts = new LinkedHashMap<>();
    private int nextUserID = 10001;

    Session newSession(String device) {
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""), device);
        sessions.put(s.id, s);
        return s;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User addUser(String phone, String password) {
        User u = new User(nextUserID++, phone, password);
        users.put(u.id, u);
        return u;
    }
}
