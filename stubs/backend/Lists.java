/*
 * Backend stand-in: the list pages' methods (the hotel channel's place filter, the server-configured
 * lists' rules, guide maps), computed from the request and the catalogue (catalog.json).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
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
}
