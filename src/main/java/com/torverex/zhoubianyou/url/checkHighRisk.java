/*
 * Holds CheckRisk, mapped to the checkHighRisk endpoint base, which is separate from the highRisk
 * enum's base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

public enum checkHighRisk implements IMethod{
    CheckRisk;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/checkHighRisk");
    }
}
