/*
 * Sends debug messages to Logcat under the single tag LogUtil, with or without a throwable's stack
 * trace.
 */
package com.zalvidor.commonlib.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void print(String msg) {
        Log.d(TAG, msg);
    }

    public static void print(String msg, Throwable throwable) {
        Log.d(TAG, msg, throwable);
    }
}
