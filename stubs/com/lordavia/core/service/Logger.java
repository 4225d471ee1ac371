// Stand-in for the maker's app library (com.lordavia.core.service): its logger, written to android.util.Log.
package com.lordavia.core.service;

import android.util.Log;

public class Logger {
    private static final String TAG = "lordavia";

    public static void log(String msg) {
        Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
