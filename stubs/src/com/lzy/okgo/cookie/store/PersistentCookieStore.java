package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo's PersistentCookieStore (the real library is not served): keeps cookies per
 * host in memory for the life of the process. A cookie replaces an earlier one with the same
 * name, domain and path; expired cookies are dropped when loaded.
 */
public class PersistentCookieStore implements CookieStore {

    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void saveCookies(HttpUrl url, List<Cookie> newCookies) {
        List<Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new ArrayList<>();
            cookies.put(url.host(), hostCookies);
        }
        for (Cookie cookie : newCookies) {
            Iterator<Cookie> it = hostCookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            hostCookies.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = hostCookies.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
