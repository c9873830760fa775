/*
 * Static helpers around the device-identifier SDK. loadJniLibs initialises its native entry point,
 * and callFromReflect starts the SDK and, in its callback, stores the OAID through
 * DeviceUtil.setOAID and logs all three ids. ReyunDelegate.init reads DeviceUtil.getOAID(), so it
 * can pass this OAID on only if the callback has already run.
 */
package com.zalvidor.sdklib.oaid;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.zalvidor.commonlib.utils.DeviceUtil;
import com.zalvidor.commonlib.utils.LogUtil;

public class OaidHelper {
    /**
     * The private constructor prevents instances; the class has only static members.
     */
    private OaidHelper() {
    }

    public static void loadJniLibs(Context context) {
        try {
            // Exceptions are printed and swallowed, so a failure here does not stop the caller.
            JLibrary.InitEntry(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callFromReflect(Context context) {
        // 初始化设备标识SDK，回调中保存OAID
        MdidSdkHelper.InitSdk(context, true, (isSupport, idSupplier) -> {
            // A null supplier returns before setOAID, leaving whatever DeviceUtil already holds.
            if (null == idSupplier) {
                LogUtil.print("OaidHelper------------> idSupplier is null");
                return;
            }

            String oaid = idSupplier.getOAID();
            DeviceUtil.setOAID(oaid);
            String vaid = idSupplier.getVAID();
            String aaid = idSupplier.getAAID();
            LogUtil.print("OaidHelper------------" + "support: " + (isSupport ? "true" : "false") + "\n"
                    + "OAID: " + oaid + "\n" + "VAID: " + vaid + "\n" + "AAID: " + aaid + "\n");
        });
    }


}
