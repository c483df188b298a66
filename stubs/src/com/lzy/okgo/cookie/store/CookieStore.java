package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo's CookieStore (the real library is not served): where OkGo's cookie jar
 * keeps the cookies the server sets.
 */
public interface CookieStore {

    void saveCookies(HttpUrl url, List<Cookie> cookies);

    List<Cookie> loadCookies(HttpUrl url);
}
