/*
 * Holds one int collection flag, ifColl, which defaults to 0 when the response omits it.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 景点/酒店的收藏状态 */
public class ZoneBean implements Serializable {
    private int ifColl;

    public int getIfColl() {
        return ifColl;
    }

    public void setIfColl(int ifColl) {
        this.ifColl = ifColl;
    }
}
