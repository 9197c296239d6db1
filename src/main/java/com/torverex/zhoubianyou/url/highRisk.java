/*
 * Holds CheckHighRisk, mapped to the highRisk endpoint base rather than to checkHighRisk's.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

public enum highRisk implements IMethod {
    CheckHighRisk;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/highRisk");
    }
}
