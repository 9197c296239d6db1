/*
 * Lists photo upload and third-party login operations, all resolving through IMethod.backend to
 * the shared album endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * 相册
 */
public enum Album implements IMethod {
    /**上传图片*/
    UploadPhoto,
    /**验证第三方登录*/
    OpenLoginCheck,
    /**新浪登录*/
    SinaLogin,
    /**QQ登录*/
    QqLogin;


    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/album");
    }
}
