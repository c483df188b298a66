package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu Map SDK's SDKInitializer (the real SDK is not served): the stand-in map
 * needs no set-up, so initialize does nothing.
 */
public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
