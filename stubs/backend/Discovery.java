/*
 * Backend stand-in: the discovery methods (search rules and keyword search, favourites,
 * distributor attribution), computed from the request, the Store and catalog.json.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class Discovery {

    /** keyword search groups as SearchResultAdapter shows them: type, title, the search's type and groupon */
    private static final String[][] GROUPS = {
            {"1", "景点", "1", "0"}, {"2", "酒店", "2", "0"}, {"3", "团购", "2,12", "1"}, {"4", "民宿", "12", "0"}, {"5", "活动", "3", "0"}};

    private final Methods m;

    Discovery(Methods m) {
        this.m = m;
    }

    /** search.GetSearchRuleInfoByID: a server-configured list (the catalogue's rules), as SearchRuleInfo. */
    Object searchRule(JSONObject p) {
        JSONObject rule = m.find("rule", p.getIntValue("searchID"));
        if (rule == null) {
            throw new Methods.Fail(Methods.NOT_FOUND, "没有该列表: " + p.get("searchID"));
        }
        JSONObject r = new JSONObject(true);
        r.put("code", 0);
        for (String k : new String[]{"name", "subTitle", "keyWord", "listType", "defaultTab"}) {
            r.put(k, rule.get(k));
        }
        r.put("picUrl", m.img(rule.getString("picture")));
        return r;
    }

    /** The request with the conditions of the rule it names (searchID) put over it. */
    JSONObject withRule(JSONObject p) {
        JSONObject rule = p.containsKey("searchID") ? m.find("rule", p.getIntValue("searchID")) : null;
        if (rule == null) {
            return p;
        }
        JSONObject q = new JSONObject(true);
        q.putAll(p);
        q.putAll(rule.getJSONObject("query"));
        return q;
    }

    /**
     * search.GetSearchResult: what the keyword names (a city, a district, a spot type, else the
     * word itself) and, for each kind, the count and the first three hits, as SearchResultBean.
     */
    Object searchResult(JSONObject p) {
        String keyword = p.getString("keyword") == null ? "" : p.getString("keyword").trim();
        JSONObject q = new JSONObject(true);
        int hitType = 0, hitID = 0;
        for (JSONObject c : m.objects("cities")) {
            if (hitType == 0 && c.getString("name").equals(keyword)) {
                hitType = 1;
                hitID = c.getIntValue("id");
                q.put("cityRange", 4);
                q.put("conditionCityID", String.valueOf(hitID));
            }
            for (Object d : c.getJSONArray("districts")) {
                if (hitType == 0 && ((JSONObject) d).getString("name").equals(keyword)) {
                    hitType = 2;
                    hitID = ((JSONObject) d).getIntValue("id");
                    q.put("destinationID", String.valueOf(hitID));
                }
            }
        }
        for (JSONObject t : m.objects("cityColumnTypes")) {
            if (hitType == 0 && t.getString("typeName").equals(keyword)) {
                hitType = t.getIntValue("objectType") == 1 ? 3 : 4;
                hitID = t.getIntValue("typeID");
                q.put("userTypeID", String.valueOf(hitID));
            }
        }
        if (hitType == 0) {
            q.put("keyword", keyword);
        }
        if (p.containsKey("conditionCityID") && hitType != 1) {
            q.put("cityRange", 4);
            q.put("conditionCityID", p.getString("conditionCityID"));
        }
        JSONArray groups = new JSONArray();
        for (String[] g : GROUPS) {
            q.put("type", g[2]);
            q.put("hasGroupon", Integer.parseInt(g[3]));
            List<JSONObject> hits = m.search(q, null);
            if (hits.isEmpty()) {
                continue;
            }
            JSONArray list = new JSONArray();
            for (JSONObject h : hits.subList(0, Math.min(3, hits.size()))) {
                JSONObject it = new JSONObject(true);
                it.put("objectID", h.getIntValue("id"));
                it.put("objectType", g[0].equals("5") ? 5 : h.getIntValue("type") == 12 ? 3 : h.getIntValue("type"));
                it.put("name", h.getString("name"));
                JSONArray products = h.getJSONArray("productList");
                it.put("productName", products == null ? "" : products.getJSONObject(0).getString("productName"));
                it.put("price", products == null ? h.getIntValue("price") : products.getJSONObject(0).getIntValue("price"));
                list.add(it);
            }
            JSONObject group = new JSONObject(true);
            group.put("type", Integer.parseInt(g[0]));
            group.put("title", keyword + "相关" + g[1]);
            group.put("keyword", keyword);
            group.put("totalNum", hits.size());
            group.put("hitType", hitType);
            group.put("hitID", hitID);
            group.put("dataList", list);
            groups.add(group);
        }
        return groups;
    }

    /** CityActivity.SetZoneCollection: the user's favourite spot or hotel zoneID, on or off, as ZoneBean. */
    Object setZoneCollection(JSONObject p) {
        int id = p.getIntValue("zoneID");
        String kind = m.find("spot", id) != null ? "spot" : m.find("hotel", id) != null ? "hotel" : null;
        if (kind == null) {
            throw new Methods.Fail(Methods.NOT_FOUND, "没有该景点或酒店: " + p.get("zoneID"));
        }
        JSONObject r = new JSONObject(true);
        r.put("zoneID", id);
        r.put("ifColl", toggle(m.user(p), kind + ":" + id) ? 1 : 0);
        return r;
    }

    /** CityActivity.SetCityActivityCollection_1_2: the user's favourite event, on or off, as ActivityCollection. */
    Object setActivityCollection(JSONObject p) {
        int id = p.getIntValue("activityID");
        if (m.find("event", id) == null) {
            throw new Methods.Fail(Methods.NOT_FOUND, "没有该活动: " + p.get("activityID"));
        }
        String key = "event:" + id;
        JSONObject r = new JSONObject(true);
        r.put("activityID", id);
        r.put("ifColl", toggle(m.user(p), key) ? 1 : 0);
        int count = 0;
        for (Store.User u : m.store.users.values()) {
            count += u.favourites.contains(key) ? 1 : 0;
        }
        r.put("collCount", count);
        return r;
    }

    private static boolean toggle(Store.User u, String key) {
        if (!u.favourites.remove(key)) {
            u.favourites.add(key);
        }
        return u.favourites.contains(key);
    }

    /** appDistributor.GetDistributorShowRule: the page the distributor's code opens (type 0: none), as ConditonSearchResult. */
    Object distributorShowRule(JSONObject p) {
        JSONObject d = distributor(p.getString("code"));
        if (d == null || d.getJSONObject("show") == null) {
            JSONObject none = new JSONObject(true);
            none.put("type", 0);
            return none;
        }
        return m.columnItem(d.getJSONObject("show"), p, null);
    }

    /** appDistributor.SetDistributorUser / SetDistributorOrder: records the user or order under the distributor's code. */
    Object attribute(JSONObject p, String what) {
        if (distributor(p.getString("code")) == null) {
            throw new Methods.Fail(Methods.NOT_FOUND, "分销码无效");
        }
        String id = p.getString(what + "ID");
        if (what.equals("user") && (id == null || !m.store.users.containsKey(Integer.parseInt(id)))) {
            throw new Methods.Fail(Methods.NOT_FOUND, "没有该用户");
        }
        m.store.attributions.add(p.getString("code") + " " + what + ":" + id);
        JSONObject r = new JSONObject(true);
        r.put("res", 1);
        return r;
    }

    private JSONObject distributor(String code) {
        for (JSONObject d : m.objects("distributors")) {
            if (d.getString("code").equals(code)) {
                return d;
            }
        }
        return null;
    }
}
