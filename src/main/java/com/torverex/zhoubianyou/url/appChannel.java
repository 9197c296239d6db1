/*
 * Names channel operations such as promotion images, home columns, the bottom tab bar, sharing and
 * discovery; all eight constants share IMethod.backend of the appChannel endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

public enum appChannel implements IMethod{

    /*促销图*/
    GetInteractive,
    /*首页专栏*/
    GetColumnDetail2016,
    /*底部导航*/
    GetTab,
    GetAppShare,
    GetAppNewChannel,
    GetNewsChannel_1_2,
    GetSideEvents,
    GetAppDiscoveryChannel;


    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/appChannel");
    }

}
