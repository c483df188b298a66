/*
 * Reports whether the device has an active network connection, and whether that connection is
 * Wi-Fi, by asking the system connectivity service through the context held by UpdateHelper.
 */
package com.dou361.update.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dou361.update.UpdateHelper;

/**
 * 描述：网络判断
 */
public class NetworkUtil {

    static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) UpdateHelper.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }


    public static boolean isConnected() {
        NetworkInfo nwInfo = getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so false is returned instead of
        // dereferencing it.
        return nwInfo != null && nwInfo.isConnected();
    }


    public static boolean isConnectedByWifi() {
        NetworkInfo nwInfo = getActiveNetworkInfo();
        return nwInfo != null && nwInfo.isConnected() && nwInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
