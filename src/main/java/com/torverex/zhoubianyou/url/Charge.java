/*
 * Names gift-card, withdrawal and listing operations; getUrl ignores the constant and returns
 * IMethod.backend of the charge endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

public enum Charge implements IMethod {
    /**礼品卡激活*/
    GiftCardActivation,
    /**提现*/
    TakeMoney,
    /**用户礼品卡列表*/
    UserGiftCardList,
    /**列表*/
    List;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/charge");
    }
}
