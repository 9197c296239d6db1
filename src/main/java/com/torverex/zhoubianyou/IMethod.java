package com.torverex.zhoubianyou;

/**
 * 方法名
 */
public interface IMethod {
    /**
     * As an interface field, this is implicitly public static final and shared by every
     * implementation.
     */
    String ROOT = "http://open.app.example/oaiv2/";


    String getUrl();
}
