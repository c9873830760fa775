package com.zalvidor.commonlib.utils;

/**
 * Holds the device's OAID for the process, once OaidHelper's callback has stored it.
 */
public class DeviceUtil {
    private static String oaid;

    private DeviceUtil() {
    }

    public static void setOAID(String oaid) {
        DeviceUtil.oaid = oaid;
    }

    public static String getOAID() {
        return oaid;
    }
}
