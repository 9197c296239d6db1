/*
 * Names reply, feedback, like and comment-list operations on commented objects, all returning
 * IMethod.backend of the ObjectComment endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * 对象(产品,景点等)评论
 */
public enum ObjectComment implements IMethod {
    /**评论回复 */
    Reply,
    /**发现错误反馈*/
    FeedBack,
    /**评论点赞*/
    LikeComment,
    GetCommentList;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/ObjectComment");
    }
}
