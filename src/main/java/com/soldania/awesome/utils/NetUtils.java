/*
 * Reports whether a network is connected by asking the system ConnectivityManager for the active
 * network; a missing manager or no active network both count as offline.
 */
package com.soldania.awesome.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetUtils {

    /**
     * True when some network is connected.
     */
    public static boolean hasNetWorkConection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
