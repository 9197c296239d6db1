/*
 * Two insurance operations, sending and fetching a policy, sharing the Insurance endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * 保险
 */
public enum Insurance implements IMethod {
    SendInsurance,
    GetPolicy;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/Insurance");
    }
}
