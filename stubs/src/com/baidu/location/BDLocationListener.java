package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's BDLocationListener (the real SDK is not served): receives
 * each fix a LocationClient reports, on the main thread.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
