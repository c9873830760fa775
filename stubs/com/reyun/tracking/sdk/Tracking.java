// Stand-in for the Reyun Tracking SDK, which no registry here serves: it logs each call it
// receives (tag Tracking, the method and its arguments in order) so that a caller can see what
// reached the service.
package com.reyun.tracking.sdk;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

public class Tracking {
    private static final String TAG = "Tracking";

    private Tracking() {
    }

    public static void setDebugMode(boolean debugMode) {
        record("setDebugMode", debugMode);
    }

    public static void initWithKeyAndChannelId(Application application, InitParameters parameters) {
        record("initWithKeyAndChannelId", application, parameters.appKey, parameters.channelId, parameters.oaid);
    }

    public static void setRegisterWithAccountID(String accountId) {
        record("setRegisterWithAccountID", accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        record("setLoginSuccessBusiness", accountId);
    }

    public static void setOrder(String orderId, String currency, float amount) {
        record("setOrder", orderId, currency, amount);
    }

    public static void setPayment(String orderId, String paymentType, String currency, float amount) {
        record("setPayment", orderId, paymentType, currency, amount);
    }

    public static void setEvent(String eventName, Map<String, Object> params) {
        record("setEvent", eventName, params);
    }

    private static void record(String method, Object... args) {
        Log.i(TAG, method + "(" + TextUtils.join(", ", args) + ")");
    }
}
