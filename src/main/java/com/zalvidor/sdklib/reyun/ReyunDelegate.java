/*
 * Wraps the Reyun Tracking SDK as an IThirdSDKDelegate. preInit takes the app key from args[0],
 * isCanInit requires that key, and init starts Tracking only when READ_PHONE_STATE is granted,
 * passing along the OAID held by DeviceUtil. Once init sets isInitSuccess, onEvent reports
 * registration, login and a two-step payment. PAY records the order with setOrder and keeps
 * orderNo; PAY_FINISH_BY_SERVER then reports the payment under that same orderNo, with a payment
 * type looked up from the source code. Lifecycle events are left to the base class.
 */
package com.zalvidor.sdklib.reyun;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.zalvidor.commonlib.utils.DeviceUtil;
import com.zalvidor.commonlib.utils.LogUtil;
import com.zalvidor.sdklib.third.IThirdSDKDelegate;
import com.zalvidor.sdklib.third.SDKEvent;

import java.util.Arrays;
import java.util.HashMap;

public class ReyunDelegate extends IThirdSDKDelegate {

    /**
     * Maps a payment source code to the name sent to setPayment: "21" becomes "alipay" and "30"
     * becomes "wechat"; any other code is sent as "unknown".
     */
    private final HashMap<String, String> paySource;

    private String appKey;

    // Set by PAY, so that the server-confirmed payment is reported under the same order.
    private String orderNo;

    public ReyunDelegate(Context context, String... args) {
        super(context, args);
        this.paySource = new HashMap<>();
        this.paySource.put("21", "alipay");
        this.paySource.put("30", "wechat");
    }

    @Override
    protected void preInit(Context context, String... args) {
        LogUtil.print("ReyunDelegate start pre init......" + Arrays.toString(args));
        // With no args or an empty key, appKey stays unusable and isCanInit returns false; debug
        // mode is set only when a key is present.
        if (args.length <= 0) {
            return;
        }
        this.appKey = args[0];
        if (TextUtils.isEmpty(this.appKey)) {
            return;
        }

        Tracking.setDebugMode(false);
        LogUtil.print("ReyunDelegate pre init params---->" + this.appKey);

    }

    @Override
    protected boolean isCanInit() {
        return !TextUtils.isEmpty(this.appKey);
    }

    @Override
    public void init(Context context) {
        LogUtil.print("ReyunDelegate start init......" + isCanInit() + "  context---->" + context);
        if (!isCanInit()) {
            return;
        }
        // Prevents a second Tracking initialisation when startInit runs again.
        if (isInitSuccess) {
            return;
        }
        LogUtil.print("ReyunDelegate init params: appKey--->" + this.appKey);
        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        boolean hasPhoneStatePermission = permission == PackageManager.PERMISSION_GRANTED;
        // Returns without setting isInitSuccess. SDKManager.onRequestPermissionsResult skips
        // delegates that are not yet initialised, so a retry after the permission is granted has
        // to come through another startInit call.
        if (!hasPhoneStatePermission) {
            LogUtil.print("ReyunDelegate no PhoneStatePermission, return now!!!!!!!");
            return;
        }

        InitParameters initParameters = new InitParameters();
        initParameters.appKey = this.appKey;
        initParameters.channelId = "_default";
        // Reads whatever OAID OaidHelper's callback has stored by this point; if that callback has
        // not run yet, init goes ahead with the value DeviceUtil currently holds.
        initParameters.oaid = DeviceUtil.getOAID();
        // Tracking takes an Application, hence the cast of the application context.
        Tracking.initWithKeyAndChannelId((Application) context.getApplicationContext(), initParameters);
        isInitSuccess = true;
        LogUtil.print("ReyunDelegate init success......");
    }

    @Override
    public void onEvent(Context context, SDKEvent sdkEvent, String... args) {
        if (!isInitSuccess) {
            return;
        }
        switch (sdkEvent) {
            case PAY:
                // Needs an amount and an order number; extra args are ignored. orderNo is assigned
                // before parsing, so it is kept even when the amount fails to parse.
                if (args.length < 2) {
                    return;
                }
                String payAmount = args[0];
                orderNo = args[1];
                LogUtil.print("ReyunDelegate onEvent " + sdkEvent + " price = " + payAmount + "  orderNo =" + orderNo + "  args--->" + Arrays.toString(args));
                try {
                    // For example, "6" is sent as 6.0f; a non-numeric amount throws, the exception
                    // is printed, and no order is recorded.
                    Tracking.setOrder(orderNo, "CNY", Float.parseFloat(payAmount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PAY_FINISH_BY_SERVER:
                // Uses args[0] as the source code, args[1] as the amount and args[2] as the
                // account id, which is only logged.
                if (args.length < 3) {
                    return;
                }
                String source = args[0];
                payAmount = args[1];
                String accountId = args[2];

                LogUtil.print("ReyunDelegate onEvent " + sdkEvent + " price = " + payAmount + "  userId =" + accountId + "  args--->" + Arrays.toString(args));
                String paymentType = this.paySource.get(source) == null ? "unknown" : this.paySource.get(source);
                try {
                    // orderNo comes from the latest PAY; it is null if no PAY has arrived since
                    // this object was created.
                    Tracking.setPayment(orderNo, paymentType, "CNY", Float.parseFloat(payAmount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REGISTER:
                if (args.length <= 0) {
                    return;
                }
                accountId = args[0];
                LogUtil.print("ReyunDelegate onEvent " + sdkEvent + " userId = " + accountId + "  args--->" + Arrays.toString(args));
                Tracking.setRegisterWithAccountID(accountId);
                break;
            case LOGIN:
                // Accepts one to four arguments, the same range as ByteDanceDelegate's LOGIN
                // check.
                if (args.length <= 0 || args.length >= 5) {
                    return;
                }
                accountId = args[0];
                LogUtil.print("ReyunDelegate onEvent " + sdkEvent + " userId = " + accountId + "  args--->" + Arrays.toString(args));
                Tracking.setLoginSuccessBusiness(accountId);
                break;

            default:
                break;
        }
    }


}
