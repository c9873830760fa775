/*
 * Wraps calls to the Reyun Tracking SDK in static methods that all share one static flag. init
 * must be called first, with a non-null application and a non-empty oaid and appKey. Only then
 * does it set the flag and start the SDK. Until that happens, every reporting method returns
 * without doing anything. Each reporting method logs its arguments and forwards them to the
 * matching Tracking call.
 */
package com.zalvidor.sdklib;

import android.app.Application;

import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.zalvidor.commonlib.utils.LogUtil;

import java.util.HashMap;

public class ReyunDelegate {
    /**
     * Only init sets this, after its checks pass.
     */
    private static boolean useReyun = false; //是否开启热云统计

    /**
     * Maps a payment type code to a channel name. For example, 21 becomes "alipay"; finishPay
     * reports any code not in the map as "unknown".
     */
    private static HashMap<Integer, String> paySource = new HashMap<Integer, String>() {
        {
            put(21, "alipay");
            put(30, "wechat");
        }
    };

    static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static void init(Application application, String oaid, String appKey) {
        // Runs before the checks below, so debug mode is on even when init returns early.
        Tracking.setDebugMode(true);//开启控制台日志
        if (application == null) return; 
        LogUtil.print( "reyun appKey = " + appKey);
        if (isNullOrEmpty(oaid)) return;
        if (isNullOrEmpty(appKey)) return;
        useReyun = true;
        LogUtil.print( "reyun appKey = " + appKey);
        InitParameters initConfig = new InitParameters();
        initConfig.appKey = appKey;
        initConfig.channelId = "_default";
        initConfig.oaid = oaid;
        Tracking.initWithKeyAndChannelId(application, initConfig);//初始化
    }

    public static void register(String userId) {
        if (!useReyun) return;
        LogUtil.print( "reyun register = " + userId);
        Tracking.setRegisterWithAccountID(userId);
    }

    public static void login(String userId) {
        if (!useReyun) return;
        LogUtil.print( "reyun login = " + userId);
        Tracking.setLoginSuccessBusiness(userId);
    }

    public static void startPay(String payToken, float money) {
        if (!useReyun) return;
        LogUtil.print( "reyun startPay = " + payToken + "  money =" + money);
        // Currency is always CNY. The amount is a float here but an int in finishPay.
        Tracking.setOrder(payToken, "CNY", money);
    }

    public static void finishPay(String payToken, int type, int money) {
        if (!useReyun) return;
        LogUtil.print( "reyun finishPay = " + payToken + "  money =" + money);
        Tracking.setPayment(payToken, paySource.get(type) == null ? "unknown" : paySource.get(type), "CNY", money);
    }

    public static void setEvent(String eventId, int index, String label) {
        if (!useReyun) return;
        LogUtil.print( "reyun setEvent = " + eventId + "  paramIndex =" + index + " paramValue = " + label);
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The key comes from the index. For example, index 2 with label "x" sends {"param2": "x"}.
        params.put("param" + index, label);
        Tracking.setEvent(eventId, params);
    }
}
