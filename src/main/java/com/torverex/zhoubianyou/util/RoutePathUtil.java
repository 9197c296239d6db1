/*
 * Stores one AMap route path as JSON in a private preferences file and reads it back as a type
 * chosen by a numeric code. There is a single path_bean slot, so each save replaces the last, and
 * the caller must ask for the type that was saved. The preferences are opened in a static
 * initializer from App.getInstance(), so the app instance must exist before this class is first
 * used.
 */
package com.torverex.zhoubianyou.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.WalkPath;
import com.torverex.zhoubianyou.App;

public class RoutePathUtil {
    private static final SharedPreferences routepathSp;
    private static final String routepathSpName = "torverex_routepath";// 路线信息配置文件名

    static {
        routepathSp = App.getInstance().getSharedPreferences(routepathSpName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getRoutepathSp() {
        return routepathSp;
    }

    public static boolean saveRoutePath(Path busPath) {
        if (busPath != null) {
            String json = JSON.toJSONString(busPath);
            // commit writes synchronously and returns whether it succeeded; a null path returns
            // false and writes nothing.
            return routepathSp.edit().putString("path_bean", json).commit();
        }
        return false;
    }

    public static Path getRoutePath(int pathType) {
        Path path = null;
        // 500 parses as BusPath, 600 as DrivePath and 700 as WalkPath; any other code returns
        // null. With nothing saved, the default {} parses into an empty object of the chosen type.
        switch (pathType) {
            case 500:
                String busPath = routepathSp.getString("path_bean", "{}");
                path = JSON.parseObject(busPath, BusPath.class);
                break;
            case 600:
                String drivePath = routepathSp.getString("path_bean", "{}");
                path = JSON.parseObject(drivePath, DrivePath.class);
                break;
            case 700:
                String walkPath = routepathSp.getString("path_bean", "{}");
                path = JSON.parseObject(walkPath, WalkPath.class);
                break;
        }
        return path;
    }

}
