/*
 * Names the distribution operations (reading display rules, registering a distributor user,
 * placing an order), all under the appDistributor endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * 分销
 */
public enum appDistributor implements IMethod {
    /**获取分销规则*/
    GetDistributorShowRule,
    /**分销注册*/
    SetDistributorUser,
    /**分销下单*/
    SetDistributorOrder;
    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/appDistributor");
    }
}
