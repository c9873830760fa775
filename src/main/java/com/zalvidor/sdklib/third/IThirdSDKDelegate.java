package com.zalvidor.sdklib.third;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

/**
 * Base of every third-party SDK delegate that SDKManager fans out to. The constructor hands its
 * args to preInit, where a delegate reads its config. A delegate sets isInitSuccess in init, and
 * SDKManager forwards events and callbacks only while it is true.
 */
public abstract class IThirdSDKDelegate {

    protected boolean isInitSuccess;

    public IThirdSDKDelegate(Context context, @NonNull String... args) {
        preInit(context, args);
    }

    protected abstract void preInit(Context context, @NonNull String... args);

    protected abstract boolean isCanInit();

    public abstract void init(Context context);

    public abstract void onEvent(Context context, @NonNull SDKEvent sdkEvent, String... args);

    public void onActivityLifeCycleEvent(Context context, Lifecycle.Event event, Object... args) {
    }

    public void onRequestPermissionsResult(Context context, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    }
}
