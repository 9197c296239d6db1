/*
 * Names writing and listing comments, both resolved through IMethod.backend to the comment
 * endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * 评论
 */
public enum comment implements IMethod {

    /**
     * 写评论
     */

    Write,

    /**
     * 列表
     */
    List;



    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/comment");
    }
}
