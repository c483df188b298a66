package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for OkGo 2.x's AbsCallback (the real library is not served). convertSuccess runs on a
 * background thread and may read response.body(); onSuccess and onError run on the main thread.
 * call and response are null in onError when the request could not be built or sent.
 */
public abstract class AbsCallback<T> {

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed", e);
    }
}
