/*
 * Marks an object that exposes the CookieStore it keeps cookies in.
 */
package com.torverex.zhoubianyou.http.cookie.store;

public interface HasCookieStore {
    public CookieStore getCookieStore();
}
