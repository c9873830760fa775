// Stand-in for the ByteDance AppLog SDK's game events, which no registry here serves: it logs
// each call it receives (tag GameReportHelper, the method and its arguments in order).
package com.bytedance.applog;

import android.text.TextUtils;
import android.util.Log;

public class GameReportHelper {
    private static final String TAG = "GameReportHelper";

    private GameReportHelper() {
    }

    public static void onEventCreateGameRole(String roleId) {
        record("onEventCreateGameRole", roleId);
    }

    public static void onEventRegister(String method, boolean success) {
        record("onEventRegister", method, success);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean success, int amount) {
        record("onEventPurchase", contentType, contentName, contentId, contentNumber, paymentChannel, currency, success, amount);
    }

    private static void record(String method, Object... args) {
        Log.i(TAG, method + "(" + TextUtils.join(", ", args) + ")");
    }
}
