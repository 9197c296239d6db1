/*
 * Serializable holder of four strings: day and night weather text and high and low temperatures,
 * with plain accessors.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 城市天气 */
public class CityWeatherBean implements Serializable {
    /**
     * Day and night text are separate fields, and either can be null on its own.
     */
    private String dayWeather;
    private String nightWeather;
    /**
     * Temperatures are Strings, so any unit or sign is kept as received and comparing them needs
     * parsing first; null when absent.
     */
    private String highTemperature;
    private String lowTemperature;

    public String getDayWeather() {
        return dayWeather;
    }

    public void setDayWeather(String dayWeather) {
        this.dayWeather = dayWeather;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public void setNightWeather(String nightWeather) {
        this.nightWeather = nightWeather;
    }

    public String getHighTemperature() {
        return highTemperature;
    }

    public void setHighTemperature(String highTemperature) {
        this.highTemperature = highTemperature;
    }

    public String getLowTemperature() {
        return lowTemperature;
    }

    public void setLowTemperature(String lowTemperature) {
        this.lowTemperature = lowTemperature;
    }
}
