package com.lzy.okgo.cache;

/**
 * Stand-in for OkGo's CacheMode (the real library is not served). The modes are accepted and
 * kept; this stand-in always goes to the network.
 */
public enum CacheMode {
    DEFAULT,
    NO_CACHE,
    FIRST_CACHE_THEN_REQUEST
}
