/*
 * Wraps the ByteDance AppLog analytics SDK as an IThirdSDKDelegate. preInit parses a single
 * "appId|channel|appName" string into fields, isCanInit checks for a usable appId, and init builds
 * an InitConfig and starts AppLog once. After init sets the inherited isInitSuccess flag, onEvent
 * maps role creation, register, pay, login and logout events to GameReportHelper or AppLog calls,
 * and onActivityLifeCycleEvent forwards resume and pause. A purchase is reported in one of two
 * ways: in two steps, where PAY stores the amount in payMoney and PAY_FINISH supplies the source,
 * or in one step by PAY_FINISH_BY_SERVER. Both paths end in onPayResult.
 */
package com.zalvidor.sdklib.bytedance;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.zalvidor.commonlib.utils.LogUtil;
import com.zalvidor.sdklib.third.IThirdSDKDelegate;
import com.zalvidor.sdklib.third.SDKEvent;

import java.util.Arrays;

public class ByteDanceDelegate extends IThirdSDKDelegate {

    /**
     * Holds the amount string from the last PAY event until PAY_FINISH reads it; it is cleared at
     * the start of every PAY.
     */
    private String payMoney; //支付金额

    /**
     * appId, channel and appName stay null unless preInit receives a config that splits into
     * exactly three parts.
     */
    private String appId;

    private String channel;

    private String appName;

    public ByteDanceDelegate(Context context, @NonNull String... args) {
        super(context, args);
    }


    @Override
    protected void preInit(Context context, @NonNull String... args) {
        // Only args[0] is read; with no args every field stays null and isCanInit returns false.
        if (args.length <= 0) {
            return;
        }
        LogUtil.print("ByteDanceDelegate start preInit......" + Arrays.toString(args));
        String config = args[0];
        // An empty config or the literal "0" turns this SDK off by leaving appId unset.
        if (TextUtils.isEmpty(config) || TextUtils.equals(config, "0")) {
            return;
        }
        // 格式: appId|channel|appName
        String[] configs = config.split("\\|");
        // String.split drops trailing empty parts, so "123|ch|" yields two parts and is ignored
        // like "123|ch", while "123|ch|game" sets appId "123", channel "ch" and appName "game".
        if (configs.length == 3) {
            this.appId = configs[0];
            this.channel = configs[1];
            this.appName = configs[2];
        }
        LogUtil.print("ByteDanceDelegate preInit mAppId--> " + appId + "  channel--->" + channel + "  appName--->" + appName);
    }


    @Override
    protected boolean isCanInit() {
        // Rejects a null or empty appId and also "0", so a config such as "0|ch|game" passes
        // preInit's split but still keeps init from running.
        return !TextUtils.isEmpty(appId) && !TextUtils.equals(appId, "0");
    }

    @Override
    public void init(Context context) {
        LogUtil.print("ByteDanceDelegate start init......" + isCanInit() + "  context---->" + context);
        if (!isCanInit()) {
            return;
        }

        // Prevents a second AppLog.init when startInit is called more than once.
        if (isInitSuccess) {
            return;
        }
        LogUtil.print("ByteDanceDelegate init params mAppId--->" + this.appId + " mChannel---> " + this.channel);
        InitConfig config = new InitConfig(this.appId, this.channel);
        // 配置上报地址
        config.setUriConfig(0);
        //设置您的app name
        config.setAppName(appName);
        // 关闭mac地址收集
        config.setMacEnable(false);
        // 关闭IMEI信息收集
        config.setImeiEnable(false);
        //开启自动采集功能
        config.setAutoTrackEnabled(true);

        config.setLogger((s, throwable) -> {
            LogUtil.print("bytedance logger ---->" + s, throwable);
        });

        config.setEnablePlay(true);
        config.setAbEnable(false);
        config.setAutoStart(true);
        AppLog.setEncryptAndCompress(true);
        // getApplicationContext hands the SDK the app-wide context rather than the caller's
        // context, which may be an Activity.
        AppLog.init(context.getApplicationContext(), config);
        // Set only after AppLog.init returns; SDKManager and onEvent both check this flag before
        // forwarding anything.
        isInitSuccess = true;
        LogUtil.print("ByteDanceDelegate init success......");
    }

    @Override
    public void onEvent(Context context, @NonNull SDKEvent sdkEvent, String... args) {
        // Events that arrive before a successful init are dropped, not queued.
        if (!isInitSuccess) {
            return;
        }
        switch (sdkEvent) {
            case CREATE_ROLE:
                // args[0] is the role id; an empty array reports nothing.
                if (args.length <= 0) {
                    return;
                }
                String createRoleId = args[0];
                LogUtil.print("ByteDanceDelegate onEvent " + sdkEvent + "  args--->" + Arrays.toString(args));
                GameReportHelper.onEventCreateGameRole(createRoleId); // 创建角色
                break;
            case REGISTER:
                LogUtil.print("ByteDanceDelegate onEvent " + sdkEvent + "  args--->" + Arrays.toString(args));
                // Arguments are ignored; every registration is reported with method "default" and
                // success true.
                GameReportHelper.onEventRegister("default", true); // 注册
                break;
            case PAY:
                // Clearing first means a PAY without arguments leaves payMoney empty, so the
                // following PAY_FINISH returns early.
                payMoney = "";
                if (args.length <= 0) {
                    return;
                }
                payMoney = args[0];
                LogUtil.print("ByteDanceDelegate onEvent " + sdkEvent + "  payMoney = " + payMoney + "  args--->" + Arrays.toString(args));
                break;
            case PAY_FINISH:
                // Needs both a source in args[0] and an amount from an earlier PAY. payMoney is
                // not cleared here, so it stays available until the next PAY.
                if (args.length <= 0 || TextUtils.isEmpty(payMoney)) {
                    return;
                }
                String paySource = args[0]; // 支付来源
                LogUtil.print("ByteDanceDelegate onEvent " + sdkEvent + "  payMoney = " + payMoney + "  paySource = " + paySource + "  args--->" + Arrays.toString(args));
                onPayResult(paySource, payMoney);
                break;
            case PAY_FINISH_BY_SERVER:
                // Requires exactly five arguments but uses only the first two, source and amount;
                // the stored payMoney plays no part.
                if (args.length != 5) {
                    return;
                }

                String sourceType = args[0]; // 付费来源
                String money = args[1];      // 总计金额
                LogUtil.print("ByteDanceDelegate onEvent " + sdkEvent + "  args--->" + Arrays.toString(args));
                onPayResult(sourceType, money);

                break;
            case LOGIN:
                // Accepts one to four arguments, and args[0] becomes the AppLog user id.
                if (args.length <= 0 || args.length >= 5) {
                    return;
                }
                String userId = args[0];
                LogUtil.print("ByteDanceDelegate onEvent " + sdkEvent + "  userId = " + userId + "  args--->" + Arrays.toString(args));
                AppLog.setUserUniqueID(userId);
                break;
            case LOGOUT:
                LogUtil.print("ByteDanceDelegate onEvent " + sdkEvent + "  args--->" + Arrays.toString(args));
                // Passes null in place of the id that LOGIN set.
                AppLog.setUserUniqueID(null);
                break;

            default:
                break;
        }

    }

    @Override
    public void onActivityLifeCycleEvent(Context context, Lifecycle.Event event, Object... args) {
        // The base class is called before the init check, so it sees every event even when AppLog
        // never started.
        super.onActivityLifeCycleEvent(context, event, args);
        if (!isInitSuccess) {
            return;
        }

        LogUtil.print("ByteDanceDelegate onActivityLifeCycle --->" + event + "  args--->" + Arrays.toString(args));
        switch (event) {
            case ON_CREATE:
                break;
            case ON_START:
                break;
            // Only resume and pause reach AppLog; the other cases do nothing.
            case ON_RESUME:
                AppLog.onResume(context);
                break;
            case ON_PAUSE:
                AppLog.onPause(context);
                break;
            case ON_STOP:
                break;
            case ON_DESTROY:
                break;
            default:
                break;
        }
    }

    /**
     * Reports a single-item purchase with a fixed item name, type and id, count 1, currency "¥"
     * and success true; only the source and the amount vary.
     */
    private void onPayResult(String paySource, String money) {
        try {
            // Integer.parseInt accepts whole numbers only: "30" reports 30, while "30.00" or a
            // null amount throws. The exception is printed and no purchase is reported.
            GameReportHelper.onEventPurchase("元宝", "元宝", "001", 1, paySource, "¥", true, Integer.parseInt(money));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
