/*
 * Delegate whose SDK-specific hooks do nothing: preInit, init and onEvent have empty bodies and
 * isCanInit always returns false, so no SDK is ever started. Lifecycle events are only passed on
 * to the base class.
 */
package com.zalvidor.sdklib.dmp;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.zalvidor.sdklib.third.IThirdSDKDelegate;
import com.zalvidor.sdklib.third.SDKEvent;

public class DMPDelegate extends IThirdSDKDelegate {


    public DMPDelegate(Context context, String... args) {
        super(context, args);
    }

    @Override
    protected void preInit(Context context, String... args) {

    }

    @Override
    protected boolean isCanInit() {
        return false;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void onEvent(Context context, SDKEvent sdkEvent, String... args) {

    }

    @Override
    public void onActivityLifeCycleEvent(Context context, Lifecycle.Event event, Object... args) {
        super.onActivityLifeCycleEvent(context, event, args);
    }
}
