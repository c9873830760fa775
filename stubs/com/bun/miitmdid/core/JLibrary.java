// Stand-in for the device-identifier SDK's native-library loader, which no registry here serves:
// there is no native library to load, so it logs the call (tag JLibrary) and remembers that it
// ran, which MdidSdkHelper.InitSdk needs.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class JLibrary {
    static boolean initialized;

    private JLibrary() {
    }

    public static void InitEntry(Context context) {
        Log.i("JLibrary", "InitEntry(" + context + ")");
        initialized = true;
    }
}
