package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's Overlay (the real SDK is not served): something drawn on a
 * BaiduMap.
 */
public abstract class Overlay {
}
