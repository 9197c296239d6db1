/*
 * Backend stand-in: the list pages' methods (the hotel channel's place filter, the searches' hold
 * time, the server-configured lists' rules, guide maps), computed from the request and the
 * catalogue (catalog.json).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class Lists {

    private final Methods m;

    Lists(Methods m) {
        this.m = m;
    }

    /** destination.GetDestinationSearchInfo: a city's districts and its hotels' trading areas, as CityRegionBean. */
    Object destinationSearchInfo(JSONObject p) {
        JSONObject city = m.find("city", p.getIntValue("regionID"));
        if (city == null) {
            throw new Methods.Fail(Methods.NOT_FOUND, "没有该目的地: " + p.get("regionID"));
        }
        JSONArray region = new JSONArray();
        for (Object o : city.getJSONArray("districts")) {
            JSONObject d = (JSONObject) o;
            JSONObject r = new JSONObject(true);
            r.put("r_id", d.getIntValue("id"));
            r.put("r_name", d.getString("name"));
            region.add(r);
        }
        JSONArray areas = new JSONArray();
        List<String> names = tradingAreas(city.getIntValue("id"));
        for (int i = 0; i < names.size(); i++) {
            JSONObject t = new JSONObject(true);
            t.put("t_id", tradingAreaID(city.getIntValue("id"), names.get(i)));
            t.put("t_name", names.get(i));
            areas.add(t);
        }
        JSONObject r = new JSONObject(true);
        r.put("region", region);
        r.put("tradingArea", areas);
        r.put("metroLine", new JSONArray());
        return r;
    }

    /** The trading areas of a city's hotels, in catalogue order. */
    private List<String> tradingAreas(int cityID) {
        List<String> names = new ArrayList<>();
        for (JSONObject h : m.objects("hotels")) {
            if (h.getIntValue("cityID") == cityID && !names.contains(h.getString("tradingArea"))) {
                names.add(h.getString("tradingArea"));
            }
        }
        return names;
    }

    /** A trading area's id: the city's id times 100 plus its place among the city's areas. */
    int tradingAreaID(int cityID, String name) {
        return cityID * 100 + tradingAreas(cityID).indexOf(name) + 1;
    }

    /**
     * The search's holdTime (1 today, 2 this weekend, 3 within a week, else any time): an event that
     * runs on one of those days, or a spot or hotel with a product on sale on one of them.
     */
    boolean held(String kind, JSONObject o, int holdTime) {
        if (holdTime < 1 || holdTime > 3) {
            return true;
        }
        Calendar from = Calendar.getInstance();
        boolean sunday = from.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        if (holdTime == 2 && !sunday) {
            from.add(Calendar.DAY_OF_MONTH, Calendar.SATURDAY - from.get(Calendar.DAY_OF_WEEK));
        }
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DAY_OF_MONTH, holdTime == 3 ? 6 : holdTime == 2 && !sunday ? 1 : 0);
        String first = Details.format(from.getTime()), last = Details.format(to.getTime());
        if (kind.equals("event")) {
            return o.getString("start").compareTo(last) <= 0 && o.getString("end").compareTo(first) >= 0;
        }
        int type = kind.equals("spot") ? 1 : o.getIntValue("type");
        for (JSONObject pr : m.objects("products")) {
            if (pr.getIntValue("objectID") == o.getIntValue("id") && pr.getIntValue("objectType") == type
                    && !m.details.prices(pr, first, last, false).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Zone.GetGuideMapList: the guide maps (spots with a map) as GuideMapTabBean, a tab per city
     * and in it a group per district; the request's city first, then the cities around it, nearest
     * first, or every city when it names none.
     */
    Object guideMaps(JSONObject p) {
        JSONObject asked = m.find("city", p.containsKey("cityID") ? p.getIntValue("cityID") : -1);
        List<JSONObject> cities = asked == null ? m.objects("cities") : m.around(asked);
        if (asked != null) {
            cities.add(0, asked);
        }
        JSONArray tabs = new JSONArray();
        for (JSONObject city : cities) {
            JSONArray groups = new JSONArray();
            for (Object d : city.getJSONArray("districts")) {
                JSONObject district = (JSONObject) d;
                JSONArray maps = new JSONArray();
                for (JSONObject spot : m.objects("spots")) {
                    if (spot.getIntValue("isMap") == 1 && spot.getIntValue("districtID") == district.getIntValue("id")) {
                        JSONObject map = new JSONObject(true);
                        map.put("zoneID", spot.getIntValue("id"));
                        map.put("zoneName", spot.getString("name"));
                        map.put("districtName", district.getString("name"));
                        map.put("picUrl", m.img("/img/spot-" + spot.getIntValue("id") + ".jpg"));
                        map.put("level", spot.getIntValue("star"));
                        maps.add(map);
                    }
                }
                if (!maps.isEmpty()) {
                    JSONObject group = new JSONObject(true);
                    group.put("name", district.getString("name"));
                    group.put("guideMapList", maps);
                    groups.add(group);
                }
            }
            if (!groups.isEmpty()) {
                JSONObject tab = new JSONObject(true);
                tab.put("name", city.getString("name"));
                tab.put("tabs", groups);
                tabs.add(tab);
            }
        }
        return tabs;
    }
}
