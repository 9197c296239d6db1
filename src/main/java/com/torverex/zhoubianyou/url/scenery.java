/*
 * Holds the scenery detail operation, whose URL is IMethod.backend of the scenery endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * 景点相关
 */
public enum scenery implements IMethod{

    /**
     * 获取景点详情
     */
    SceneryDetail;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/scenery");
    }
}
