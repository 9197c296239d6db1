/*
 * Single Achieve operation, resolved through IMethod.backend to the cashback endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

public enum cashback implements IMethod{

   Achieve;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/cashback");
    }
}
