package com.dou361.dialogui;

import android.content.Context;

/**
 * Stand-in for DialogUI's DialogUIUtils (the real library is not served): only init, which keeps
 * the application context.
 */
public class DialogUIUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
