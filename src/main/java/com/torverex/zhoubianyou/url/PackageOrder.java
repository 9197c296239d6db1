/*
 * Holds the one package-order cancellation operation, resolved through IMethod.backend to the
 * PackageOrder endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * 联票订单
 */
public enum PackageOrder implements IMethod {
    /**取消联票订单*/
    PackageCancel;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/PackageOrder");
    }
}
