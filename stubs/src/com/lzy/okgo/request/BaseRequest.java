/*
 * Sends each request straight over OkHttp. The cache key and mode are stored but never read, so no
 * mode ever answers from a cache the way OkGo's cache modes can.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for OkGo 2.x's BaseRequest (the real library is not served): the fluent part shared
 * by GetRequest and PostRequest. R is the concrete request type, so every fluent method returns
 * it. execute runs the call on OkGo's executor, retrying after an IOException up to OkGo's retry
 * count, calls convertSuccess there, and delivers onSuccess or onError on the main thread. A
 * non-2xx status, an IOException or a throwing convertSuccess all end in onError.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /**
     * The isReplace flag is ignored here, so a later value for a key always replaces the earlier
     * one; in OkGo, passing false keeps both values.
     */
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return self();
    }

    public R params(String key, int value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, double value) {
        params.put(key, String.valueOf(value));
        return self();
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return self();
    }

    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return self();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    /** Builds the okhttp request from the url, the given params (common ones first) and headers. */
    protected abstract Request buildRequest(LinkedHashMap<String, String> allParams, Request.Builder builder);

    public <T> void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final Call call;
        try {
            LinkedHashMap<String, String> allParams = new LinkedHashMap<>(okGo.getCommonParams().urlParamsMap);
            allParams.putAll(params.urlParamsMap);
            Request.Builder builder = new Request.Builder().tag(tag);
            for (Map.Entry<String, String> header : okGo.getCommonHeaders().headersMap.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            call = okGo.getOkHttpClient().newCall(buildRequest(allParams, builder));
        } catch (final Exception e) {
            okGo.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        okGo.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Call current = call;
                Response response = null;
                try {
                    for (int tries = 0; ; tries++) {
                        try {
                            response = current.execute();
                            break;
                        } catch (IOException e) {
                            if (tries >= okGo.getRetryCount()) {
                                throw e;
                            }
                            current = current.clone();
                        }
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    T data = callback.convertSuccess(response);
                    response.close();
                    deliverSuccess(callback, data, current, response);
                } catch (Exception e) {
                    if (response != null) {
                        response.close();
                    }
                    deliverError(callback, current, response, e);
                }
            }
        });
    }

    private static <T> void deliverSuccess(final AbsCallback<T> callback, final T data, final Call call,
                                           final Response response) {
        OkGo.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data, call, response);
            }
        });
    }

    private static void deliverError(final AbsCallback<?> callback, final Call call, final Response response,
                                     final Exception e) {
        OkGo.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        });
    }
}
