/*
 * Names the account operations (logout, profile, email binding, passenger management); getUrl
 * gives every constant the same value, IMethod.backend applied to the account endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * 账户相关
 */
public enum Account implements IMethod {
    /**登出*/
    Logout,
    /**获取用户信息*/
    UserInformation,
    /**修改用户信息*/
    ModifyUser,
    /**绑定邮箱*/
    EmailBinding,
    /**查询乘机人*/
    ListPassenger,
    /**删除乘机人*/
    DeletePassenger,
    /**添加乘机人*/
    AddPassenger,
    /**更新乘机人*/
    UpdatePassenger;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/account");
    }
}
