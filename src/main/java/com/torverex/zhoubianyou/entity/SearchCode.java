/*
 * Holds a hot search word and its update time.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/**
 * 热门搜索词与其更新时间（毫秒）
 */
public class SearchCode implements Serializable {

    private String name;
    /**
     * A long of milliseconds, so 60000 is one minute; an int would overflow past about 24.8 days.
     */
    private long updateTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
