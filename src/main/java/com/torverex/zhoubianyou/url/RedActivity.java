/*
 * Names the two red-packet operations, both resolving through IMethod.backend to the shared
 * redActivity endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * 红包
 */
public enum RedActivity implements IMethod {
    /**获得入口红包*/
    GenerateRedGift,
    /**获得红包列表*/
    GetRedActivity;
    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/redActivity");
    }
}
