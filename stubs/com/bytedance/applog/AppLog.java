// Stand-in for the ByteDance AppLog SDK, which no registry here serves: it logs each call it
// receives (tag AppLog, the method and its arguments in order) so that a caller can see what
// reached the service.
package com.bytedance.applog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class AppLog {
    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void setEncryptAndCompress(boolean enable) {
        record(TAG, "setEncryptAndCompress", enable);
    }

    public static void init(Context context, InitConfig config) {
        String line = record(TAG, "init", config.appId, config.channel, config.appName);
        if (config.logger != null) {
            config.logger.log(line, null);
        }
    }

    public static void setUserUniqueID(String userId) {
        record(TAG, "setUserUniqueID", userId);
    }

    public static void onResume(Context context) {
        record(TAG, "onResume", context);
    }

    public static void onPause(Context context) {
        record(TAG, "onPause", context);
    }

    /** Logs a call that one of this package's stand-ins received, under that stand-in's tag. */
    static String record(String tag, String method, Object... args) {
        String line = method + "(" + TextUtils.join(", ", args) + ")";
        Log.i(tag, line);
        return line;
    }
}
