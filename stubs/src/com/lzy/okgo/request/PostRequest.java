package com.lzy.okgo.request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Stand-in for OkGo 2.x's PostRequest (the real library is not served): a POST sending the params
 * as a UTF-8 form body.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(LinkedHashMap<String, String> allParams, Request.Builder builder) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : allParams.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return builder.url(url).post(form.build()).build();
    }
}
