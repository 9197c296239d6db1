/*
 * Database row model for the table app_lifecycle, read and written through AppLifeCycle_Adapter.
 * Each row holds an auto-increment Id, a count, a relocation flag and the last location time.
 */
package com.torverex.zhoubianyou.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * application 生命周期
 */
public class AppLifeCycle extends BaseModel {
    /**
     * The database assigns this on insert. A value of 0 means the row is not yet stored, and
     * exists() treats such a model as absent.
     */
    private int Id;
    private long count;//当前存活的应用数量
    private boolean needReLocation;
    private long lastLocationTime;//上次定位完成时间。

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public boolean isNeedReLocation() {
        return needReLocation;
    }

    public void setNeedReLocation(boolean needReLocation) {
        this.needReLocation = needReLocation;
    }

    public long getLastLocationTime() {
        return lastLocationTime;
    }

    public void setLastLocationTime(long lastLocationTime) {
        this.lastLocationTime = lastLocationTime;
    }
}
