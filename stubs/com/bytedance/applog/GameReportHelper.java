// Stand-in for the ByteDance AppLog SDK's game events, which no registry here serves: it logs
// each call it receives (tag GameReportHelper, the method and its arguments in order).
package com.bytedance.applog;

public class GameReportHelper {
    private static final String TAG = "GameReportHelper";

    private GameReportHelper() {
    }

    public static void onEventCreateGameRole(String roleId) {
        AppLog.record(TAG, "onEventCreateGameRole", roleId);
    }

    public static void onEventRegister(String method, boolean success) {
        AppLog.record(TAG, "onEventRegister", method, success);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean success, int amount) {
        AppLog.record(TAG, "onEventPurchase", contentType, contentName, contentId, contentNumber, paymentChannel, currency, success, amount);
    }
}
