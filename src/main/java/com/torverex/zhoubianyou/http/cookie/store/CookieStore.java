/*
 * Contract for keeping OkHttp cookies by URL: add, look up by URL or all at once, remove one
 * cookie, or clear everything.
 */
package com.torverex.zhoubianyou.http.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * cookie保存器
 */
public interface CookieStore {

    void add(HttpUrl uri, List<Cookie> cookies);

    List<Cookie> get(HttpUrl uri);

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

    boolean removeAll();
}
