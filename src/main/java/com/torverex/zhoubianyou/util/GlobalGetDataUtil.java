/*
 * Sends destination API calls that several screens share, through the post method of the given
 * activity or fragment, and reports the result to an EventObjectListener. Each success handler
 * checks the response head code. When the code is 0 it parses the body with fastjson into the
 * stated type; otherwise it passes null. NullErrorListener turns a network error into the same
 * null. Callers therefore always get either parsed data or null and must handle null; they can't
 * tell an error from a non-zero code.
 */
package com.torverex.zhoubianyou.util;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.AroundCity;
import com.torverex.zhoubianyou.entity.CityBean;
import com.torverex.zhoubianyou.entity.CityDistrict;
import com.torverex.zhoubianyou.entity.CityTag;
import com.torverex.zhoubianyou.interfaces.EventObjectListener;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.destination;

import java.util.HashMap;
import java.util.Map;

/**
 * 多个页面共用的目的地数据请求。成功时把解析出的对象交给listener，失败（返回码非0或网络错误）时给null
 */
public class GlobalGetDataUtil {

    /**
     * 城市的周边城市列表 List&lt;AroundCity&gt;
     */
    public static void getAroundCityList(BaseActivity activity, int cityId, final EventObjectListener listener) {
        Map<String, Object> params = new HashMap<>();
        // The city id is sent under the key columnID.
        params.put("columnID", cityId);
        activity.post(destination.GetAroundCityList, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                // Code 0 means success; any other code reaches the listener as null, with the body
                // ignored.
                listener.onFinish(response.getHead().getCode() == 0 ? JSON.parseArray(response.getBody(), AroundCity.class) : null);
            }
        }, new NullErrorListener(listener));
    }

    /**
     * 若干城市（id以逗号分隔）的标签列表 List&lt;CityTag&gt;
     */
    public static void getAroundCityTagList(BaseActivity activity, String cityIds, final EventObjectListener listener) {
        Map<String, Object> params = new HashMap<>();
        // The comma-separated ids go as one string under the same columnID key.
        params.put("columnID", cityIds);
        activity.post(destination.GetCityTag, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                listener.onFinish(response.getHead().getCode() == 0 ? JSON.parseArray(response.getBody(), CityTag.class) : null);
            }
        }, new NullErrorListener(listener));
    }

    /**
     * 经纬度所在的城市 CityBean；数据中没有该城市时为null
     */
    public static void getDesByGeo(BaseActivity activity, double longitude, double latitude, final EventObjectListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        activity.post(destination.GetDesByGeo, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                // Parses a single object rather than a list.
                listener.onFinish(response.getHead().getCode() == 0 ? JSON.parseObject(response.getBody(), CityBean.class) : null);
            }
        }, new NullErrorListener(listener));
    }

    /**
     * 城市下的区县列表 List&lt;CityDistrict&gt;
     */
    public static void getDistrictsByCity(BaseFragment fragment, int cityId, final EventObjectListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("columnID", cityId);
        // Posted through a fragment instead of an activity; the response is handled the same way
        // as in the other list calls.
        fragment.post(destination.GetDistrictsByCity, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                listener.onFinish(response.getHead().getCode() == 0 ? JSON.parseArray(response.getBody(), CityDistrict.class) : null);
            }
        }, new NullErrorListener(listener));
    }

    /**
     * A shared error handler. The Exception is dropped and the listener only gets null.
     */
    private static class NullErrorListener implements HttpResponse.ErrorListener {
        private final EventObjectListener listener;

        NullErrorListener(EventObjectListener listener) {
            this.listener = listener;
        }

        @Override
        public void onErrorResponse(Exception err) {
            listener.onFinish(null);
        }
    }
}
