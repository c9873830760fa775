// Stand-in for the device-identifier SDK, which no registry here serves: it logs the call (tag
// MdidSdkHelper) and answers the listener at once, with no ids until JLibrary.InitEntry has run,
// then with this device's ids, each a random UUID made once per process.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class MdidSdkHelper {
    private static final IdSupplier DEVICE_IDS = new IdSupplier() {
        private final String oaid = UUID.randomUUID().toString();
        private final String vaid = UUID.randomUUID().toString();
        private final String aaid = UUID.randomUUID().toString();

        @Override
        public String getOAID() {
            return oaid;
        }

        @Override
        public String getVAID() {
            return vaid;
        }

        @Override
        public String getAAID() {
            return aaid;
        }
    };

    private MdidSdkHelper() {
    }

    public static void InitSdk(Context context, boolean logEnabled, IdListener listener) {
        Log.i("MdidSdkHelper", "InitSdk(" + context + ", " + logEnabled + ", " + listener + ")");
        if (JLibrary.initialized) {
            listener.onSupport(true, DEVICE_IDS);
        } else {
            listener.onSupport(false, null);
        }
    }

    public interface IdListener {
        void onSupport(boolean isSupport, IdSupplier idSupplier);
    }

    public interface IdSupplier {
        String getOAID();

        String getVAID();

        String getAAID();
    }
}
