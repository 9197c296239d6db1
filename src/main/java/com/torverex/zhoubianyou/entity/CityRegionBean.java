/*
 * Serializable tree of filter options: three top-level lists of regions, trading areas and metro
 * lines, where each metro line nests its own list of stations. Every level is a static nested
 * Serializable class holding an int id and a name. Accessor names mirror the underscored field
 * names exactly, such as getR_id. All lists stay null until set, so each level needs its own null
 * check.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

/** 城市的区域、商圈、地铁线筛选数据 */
public class CityRegionBean implements Serializable {
    /**
     * The three lists are independent; nothing here links a trading area or a station to a region.
     */
    private List<RegionBean> region;
    private List<TradingAreaBean> tradingArea;
    private List<MetroLineBean> metroLine;

    public List<RegionBean> getRegion() {
        return region;
    }

    public void setRegion(List<RegionBean> region) {
        this.region = region;
    }

    public List<TradingAreaBean> getTradingArea() {
        return tradingArea;
    }

    public void setTradingArea(List<TradingAreaBean> tradingArea) {
        this.tradingArea = tradingArea;
    }

    public List<MetroLineBean> getMetroLine() {
        return metroLine;
    }

    public void setMetroLine(List<MetroLineBean> metroLine) {
        this.metroLine = metroLine;
    }

    /**
     * One region: r_id and r_name, defaulting to 0 and null.
     */
    public static class RegionBean implements Serializable {
        private int r_id;
        private String r_name;

        public int getR_id() {
            return r_id;
        }

        public void setR_id(int r_id) {
            this.r_id = r_id;
        }

        public String getR_name() {
            return r_name;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }
    }

    /**
     * One trading area, shaped like RegionBean but with t_-prefixed names.
     */
    public static class TradingAreaBean implements Serializable {
        private int t_id;
        private String t_name;

        public int getT_id() {
            return t_id;
        }

        public void setT_id(int t_id) {
            this.t_id = t_id;
        }

        public String getT_name() {
            return t_name;
        }

        public void setT_name(String t_name) {
            this.t_name = t_name;
        }
    }

    /**
     * One metro line with its id, name and station list; it is the only level that nests further.
     */
    public static class MetroLineBean implements Serializable {
        private int line_id;
        private String line_name;
        private List<MetroStationBean> metroStation;

        public int getLine_id() {
            return line_id;
        }

        public void setLine_id(int line_id) {
            this.line_id = line_id;
        }

        public String getLine_name() {
            return line_name;
        }

        public void setLine_name(String line_name) {
            this.line_name = line_name;
        }

        public List<MetroStationBean> getMetroStation() {
            return metroStation;
        }

        public void setMetroStation(List<MetroStationBean> metroStation) {
            this.metroStation = metroStation;
        }

        /**
         * One station, nested inside MetroLineBean, so outside code names it
         * CityRegionBean.MetroLineBean.MetroStationBean.
         */
        public static class MetroStationBean implements Serializable {
            private int s_id;
            private String s_name;

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }
        }
    }
}
