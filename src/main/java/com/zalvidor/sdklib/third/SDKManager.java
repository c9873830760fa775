/*
 * Process-wide registry that fans calls out to every registered IThirdSDKDelegate. Delegates are
 * registered by name, and startInit calls init on each one except the excluded names. Every other
 * method forwards an event, permission result, activity result or lifecycle callback only to
 * delegates whose isInitSuccess flag is set. The map is a static LinkedHashMap, so dispatch
 * follows registration order, and a delegate must be registered before startInit to be
 * initialised.
 */
package com.zalvidor.sdklib.third;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class SDKManager {

    /**
     * Keyed by delegate name; reusing a name replaces the earlier delegate but keeps its original
     * position in iteration order.
     */
    private static final Map<String, IThirdSDKDelegate> SDK_DELEGATE_MAP = new LinkedHashMap<>();

    private SDKManager() {
    }

    /**
     * The instance is created once, by the enum constant's constructor, when SDKEnum is first
     * used.
     */
    public static SDKManager getInstance() {
        return SDKEnum.SINGLETON.instance;
    }

    public SDKManager register(@NonNull String delegateName, @NonNull IThirdSDKDelegate delegate) {
        SDK_DELEGATE_MAP.put(delegateName, delegate);
        return this;
    }

    public SDKManager register(@NonNull IThirdSDKDelegate delegate) {
        // Keys by the fully qualified class name, so registering a second instance of the same
        // class replaces the first, and startInit's excludeNames must use that class name.
        SDK_DELEGATE_MAP.put(delegate.getClass().getName(), delegate);
        return this;
    }

    /**
     * Calls init on every delegate that is not excluded, regardless of isInitSuccess, and each
     * delegate's own guards decide whether to start its SDK. Calling this again is how a delegate
     * that returned early gets retried.
     */
    public void startInit(Context context, @NonNull String... excludeNames) {
        for (String name : SDK_DELEGATE_MAP.keySet()) {
            // The exclusion list is rebuilt for each entry; an empty excludeNames excludes
            // nothing.
            if (Arrays.asList(excludeNames).contains(name)) {
                continue;
            }

            IThirdSDKDelegate delegate = SDK_DELEGATE_MAP.get(name);
            if (delegate != null) {
                delegate.init(context);
            }
        }

    }

    public void onEvent(Context context, SDKEvent sdkEvent, @NonNull String... data) {
        for (String name : SDK_DELEGATE_MAP.keySet()) {
            IThirdSDKDelegate delegate = SDK_DELEGATE_MAP.get(name);
            // Events for delegates that are not yet initialised are dropped here, on top of each
            // delegate's own check.
            if (delegate != null && delegate.isInitSuccess) {
                delegate.onEvent(context, sdkEvent, data);
            }
        }
    }

    public void onRequestPermissionsResult(Context context, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (String name : SDK_DELEGATE_MAP.keySet()) {
            IThirdSDKDelegate delegate = SDK_DELEGATE_MAP.get(name);
            if (delegate != null && delegate.isInitSuccess) {
                delegate.onRequestPermissionsResult(context, requestCode, permissions, grantResults);
            }
        }
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        for (String name : SDK_DELEGATE_MAP.keySet()) {
            IThirdSDKDelegate delegate = SDK_DELEGATE_MAP.get(name);
            if (delegate != null && delegate.isInitSuccess) {
                delegate.onActivityResult(context, requestCode, resultCode, data);
            }
        }
    }

    public void onActivityCreate(Context context, Bundle savedInstanceState) {
        for (String name : SDK_DELEGATE_MAP.keySet()) {
            IThirdSDKDelegate delegate = SDK_DELEGATE_MAP.get(name);
            if (delegate != null && delegate.isInitSuccess) {
                // savedInstanceState is passed as the only vararg, so delegates see it as args[0].
                delegate.onActivityLifeCycleEvent(context, Lifecycle.Event.ON_CREATE, savedInstanceState);
            }
        }
    }

    public void onActivityStart(Context context) {
        for (String name : SDK_DELEGATE_MAP.keySet()) {
            IThirdSDKDelegate delegate = SDK_DELEGATE_MAP.get(name);
            if (delegate != null && delegate.isInitSuccess) {
                // Lifecycle methods with no extra data pass an empty args array.
                delegate.onActivityLifeCycleEvent(context, Lifecycle.Event.ON_START);
            }
        }
    }

    public void onActivityResume(Context context) {
        for (String name : SDK_DELEGATE_MAP.keySet()) {
            IThirdSDKDelegate delegate = SDK_DELEGATE_MAP.get(name);
            if (delegate != null && delegate.isInitSuccess) {
                delegate.onActivityLifeCycleEvent(context, Lifecycle.Event.ON_RESUME);
            }
        }
    }

    public void onActivityPause(Context context) {
        for (String name : SDK_DELEGATE_MAP.keySet()) {
            IThirdSDKDelegate delegate = SDK_DELEGATE_MAP.get(name);
            if (delegate != null && delegate.isInitSuccess) {
                delegate.onActivityLifeCycleEvent(context, Lifecycle.Event.ON_PAUSE);
            }
        }
    }


    public void onActivityStop(Context context) {
        for (String name : SDK_DELEGATE_MAP.keySet()) {
            IThirdSDKDelegate delegate = SDK_DELEGATE_MAP.get(name);
            if (delegate != null && delegate.isInitSuccess) {
                delegate.onActivityLifeCycleEvent(context, Lifecycle.Event.ON_STOP);
            }
        }
    }

    public void onActivityDestroy(Context context) {
        for (String name : SDK_DELEGATE_MAP.keySet()) {
            IThirdSDKDelegate delegate = SDK_DELEGATE_MAP.get(name);
            if (delegate != null && delegate.isInitSuccess) {
                delegate.onActivityLifeCycleEvent(context, Lifecycle.Event.ON_DESTROY);
            }
        }
    }

    /**
     * Enum holder for the singleton; the JVM creates SINGLETON once, on first use of SDKEnum.
     */
    private enum SDKEnum {
        SINGLETON;
        private final SDKManager instance;

        SDKEnum() {
            instance = new SDKManager();
        }
    }
}
