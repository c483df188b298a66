package com.dou361.update;

import android.content.Context;

/**
 * Stand-in for the update library's UpdateHelper (the real library is not served): the singleton
 * that holds the context NetworkUtil reads. init must run before getContext is used.
 */
public class UpdateHelper {

    private static UpdateHelper instance;
    private Context context;

    public static synchronized UpdateHelper getInstance() {
        if (instance == null) {
            instance = new UpdateHelper();
        }
        return instance;
    }

    public UpdateHelper init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public Context getContext() {
        return context;
    }
}
