/*
 * Single List operation for products, resolved through IMethod.backend to the product endpoint
 * base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * 产品相关
 */
public enum product implements IMethod {
    /**
     * 产品列表
     */
    List;


    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/product");
    }
}
