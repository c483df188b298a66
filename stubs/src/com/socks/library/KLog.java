package com.socks.library;

import android.util.Log;

/**
 * Stand-in for KLog (the real library is not served): error logging to android.util.Log that
 * init(false) switches off.
 */
public class KLog {

    private static boolean enabled = true;

    public static void init(boolean isShowLog) {
        enabled = isShowLog;
    }

    public static void e(String tag, Object... msg) {
        if (!enabled) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Object part : msg) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(part);
        }
        Log.e(tag, text.toString());
    }
}
