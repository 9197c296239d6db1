/*
 * Single-operation enum for PanPic, whose URL is IMethod.backend of the navigation endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

public enum  Navigation implements IMethod{
    PanPic;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/navigation");
    }
}
