package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's OverlayOptions (the real SDK is not served): the description
 * BaiduMap.addOverlay turns into an Overlay.
 */
public abstract class OverlayOptions {
}
