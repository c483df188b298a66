package com.soldania.awesome.bean;

/**
 * One picture, a path relative to the server.
 */
public class UrlImgBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
