// Stand-in for the ByteDance AppLog SDK's init config, which no registry here serves: it keeps
// what AppLog.init reports and logs each call it receives (tag InitConfig).
package com.bytedance.applog;

import android.text.TextUtils;
import android.util.Log;

public class InitConfig {
    private static final String TAG = "InitConfig";

    final String appId;
    final String channel;
    String appName;
    Logger logger;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
        record("InitConfig", appId, channel);
    }

    public void setUriConfig(int uriConfig) {
        record("setUriConfig", uriConfig);
    }

    public void setAppName(String appName) {
        this.appName = appName;
        record("setAppName", appName);
    }

    public void setMacEnable(boolean enable) {
        record("setMacEnable", enable);
    }

    public void setImeiEnable(boolean enable) {
        record("setImeiEnable", enable);
    }

    public void setAutoTrackEnabled(boolean enable) {
        record("setAutoTrackEnabled", enable);
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
        record("setLogger", logger);
    }

    public void setEnablePlay(boolean enable) {
        record("setEnablePlay", enable);
    }

    public void setAbEnable(boolean enable) {
        record("setAbEnable", enable);
    }

    public void setAutoStart(boolean enable) {
        record("setAutoStart", enable);
    }

    private static void record(String method, Object... args) {
        Log.i(TAG, method + "(" + TextUtils.join(", ", args) + ")");
    }

    public interface Logger {
        void log(String message, Throwable throwable);
    }
}
