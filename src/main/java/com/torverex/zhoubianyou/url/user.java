/*
 * Names user record upload, request-code, gift-card, sharing, invoice and order deletion
 * operations; each of the eleven constants returns IMethod.backend of the user endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

public enum user implements IMethod {
    /**足迹*/
    UplodeUserRecordsV2,
    /**生成请求码*/
    SetAppRequestCode,
    /**请求码查询*/
    CheckAppRequestCode,
    RegisterGiftcard,
    GetUserGiftCardByProduct,
    GetAppShareV2,
    /**发票列表*/
    GetInvoice,
    /**添加*/
    InsertInvoice,
    /**删除*/
    DelInvoice,
    /**发票提交*/
    OrderInvoice,
    /**删除订单*/
    DelOrder;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/user");
    }
}
