/*
 * Names the session, login, registration, verification-code and password operations; every
 * constant's getUrl returns IMethod.backend applied to the one accountV2 endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * V2 账户相关
 */
public enum AccountV2 implements IMethod {
    /**产生会话*/
    GenerateSession,
    /**登入*/
    Login,
    /**注册*/
    Register,
    /**发送验证码*/
    GenerateCode,
    /**验证验证码*/
    VerificationCode,
    /**重置密码*/
    RePassword,
    /**微信登录*/
    WeChatLogin,
    /**检查密码*/
    CheckPassword;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/accountV2");
    }
}
