package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's IWXAPI (the real SDK is not served).
 */
public interface IWXAPI {
    boolean registerApp(String appId);
}
