/*
 * Converts coordinates from WGS-84 to GCJ-02, from GCJ-02 back to WGS-84, and from BD-09 to
 * GCJ-02. transform adds the GCJ-02 offset to a WGS-84 point: two polynomial-plus-sine series give
 * an offset in metres, which the ellipsoid constants turn into degrees. Points outside a rough
 * bounding box are returned unchanged. The reverse direction reuses transform, and aMapConvert
 * hands the conversion to the AMap SDK. Results are Gps objects built as (latitude, longitude).
 */
package com.torverex.zhoubianyou.util;

import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.torverex.zhoubianyou.entity.Gps;

/**
 * 坐标系转换：WGS-84（GPS）与GCJ-02（高德、国测局）
 */
public class GPSUtil {

    private static final double PI = Math.PI;
    /** 克拉索夫斯基椭球长半轴 */
    private static final double A = 6378245.0;
    /** 偏心率平方 */
    private static final double EE = 0.00669342162296594323;

    /**
     * GCJ-02 转 WGS-84：先按WGS-84正向加偏，再用2倍原值减去结果（近似逆变换）
     */
    public static Gps gcj_To_Gps84(double lat, double lon) {
        // The offset at the GCJ point stands in for the offset at the unknown WGS point: with
        // offset d, the result 2*lat - (lat + d) is lat - d.
        double[] gcj = transform(lat, lon);
        double longitude = lon * 2 - gcj[1];
        double latitude = lat * 2 - gcj[0];
        return new Gps(latitude, longitude);
    }

    /**
     * WGS-84 转 GCJ-02
     */
    public static Gps gps84_To_Gcj02(double lat, double lon) {
        double[] gcj = transform(lat, lon);
        return new Gps(gcj[0], gcj[1]);
    }

    /**
     * BD-09（百度）转 GCJ-02
     */
    public static Gps bd09_To_Gcj02(double bdLat, double bdLon) {
        double x = bdLon - 0.0065, y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI * 3000.0 / 180.0);
        // The polar result maps back with latitude = z·sin(theta) and longitude = z·cos(theta).
        return new Gps(z * Math.sin(theta), z * Math.cos(theta));
    }

    /**
     * 用高德地图的转换器把其他坐标系（如GPS）的点转到高德坐标系
     */
    public static LatLng aMapConvert(LatLng latLng, CoordinateConverter.CoordType type) {
        // A new converter is built for every call.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(type);
        converter.coord(latLng);
        return converter.convert();
    }

    private static boolean outOfChina(double lat, double lon) {
        // A plain latitude and longitude rectangle, not a border test.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * WGS-84 加偏得到 GCJ-02，返回 {纬度, 经度}；国外的点不加偏
     */
    private static double[] transform(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        // Both series work on offsets from longitude 105 and latitude 35, with x as the longitude
        // offset and y as the latitude offset.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Metres become degrees by dividing by the meridian radius A(1-EE)/(1-EE·sin²lat)^1.5 for
        // latitude, and by the parallel radius A·cos(lat)/sqrt(1-EE·sin²lat) for longitude.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        // Index 0 is latitude and index 1 is longitude, which both callers rely on.
        return new double[]{lat + dLat, lon + dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
