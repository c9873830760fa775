// Stand-in for the ByteDance AppLog SDK's init config, which no registry here serves: it keeps
// what AppLog.init reports and logs each call it receives (tag InitConfig).
package com.bytedance.applog;

public class InitConfig {
    private static final String TAG = "InitConfig";

    final String appId;
    final String channel;
    String appName;
    Logger logger;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
        AppLog.record(TAG, "InitConfig", appId, channel);
    }

    /**
     * The argument is only logged, not kept, so it has no effect on AppLog.init here, whereas the
     * SDK's InitConfig keeps such settings for init.
     */
    public void setUriConfig(int uriConfig) {
        AppLog.record(TAG, "setUriConfig", uriConfig);
    }

    public void setAppName(String appName) {
        this.appName = appName;
        AppLog.record(TAG, "setAppName", appName);
    }

    public void setMacEnable(boolean enable) {
        AppLog.record(TAG, "setMacEnable", enable);
    }

    public void setImeiEnable(boolean enable) {
        AppLog.record(TAG, "setImeiEnable", enable);
    }

    public void setAutoTrackEnabled(boolean enable) {
        AppLog.record(TAG, "setAutoTrackEnabled", enable);
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
        AppLog.record(TAG, "setLogger", logger);
    }

    public void setEnablePlay(boolean enable) {
        AppLog.record(TAG, "setEnablePlay", enable);
    }

    public void setAbEnable(boolean enable) {
        AppLog.record(TAG, "setAbEnable", enable);
    }

    public void setAutoStart(boolean enable) {
        AppLog.record(TAG, "setAutoStart", enable);
    }

    public interface Logger {
        void log(String message, Throwable throwable);
    }
}
