/*
 * Defines the getUrl contract for implementers and builds the shared ROOT address through backend.
 * ROOT is computed once, when the interface initializes, so zby.backend must be set before that.
 */
package com.torverex.zhoubianyou;

/**
 * 方法名
 */
public interface IMethod {
    String ROOT = backend("http://open.app.example/oaiv2/");


    String getUrl();

    /**
     * 后台地址：系统属性 zby.backend（如 http://127.0.0.1:8080）有值时替换给定地址的协议和主机，
     * 路径不变；没有时用给定地址。
     */
    static String backend(String url) {
        String root = System.getProperty("zby.backend");
        if (root == null || root.isEmpty()) {
            return url;
        }
        // Searching from just past "://" finds the first slash of the path. If there is no such
        // slash, path is -1 and only the root is returned.
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return (root.endsWith("/") ? root.substring(0, root.length() - 1) : root) + (path < 0 ? "" : url.substring(path));
    }
}
