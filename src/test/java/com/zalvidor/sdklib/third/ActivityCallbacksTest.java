/*
 * Checks which forwarded activity callbacks reach which delegates. ByteDanceDelegate logs only
 * resume and pause to AppLog, and permission and activity results reach a delegate only while its
 * isInitSuccess is true.
 */
package com.zalvidor.sdklib.third;

import static com.zalvidor.sdklib.StandIns.calls;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zalvidor.sdklib.bytedance.ByteDanceDelegate;
import com.zalvidor.sdklib.dmp.DMPDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityCallbacksTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Filled by the observer delegates in the order the callbacks arrive.
     */
    private final List<String> received = new ArrayList<>();

    @Test
    public void activityCallbacksReachOnlyInitialisedDelegates() {
        // The two observers are registered under the names ready and idle, next to an initialised
        // ByteDanceDelegate.
        SDKManager manager = SDKManager.getInstance().register(new ByteDanceDelegate(app, "1|ch|Game"))
                .register("ready", observer("ready", true)).register("idle", observer("idle", false));
        manager.startInit(app);
        // Clears the init lines so that only callback output is compared.
        ShadowLog.clear();

        manager.onActivityCreate(app, null);
        manager.onActivityStart(app);
        manager.onActivityResume(app);
        manager.onActivityPause(app);
        manager.onActivityStop(app);
        manager.onActivityDestroy(app);
        manager.onRequestPermissionsResult(app, 7, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        manager.onActivityResult(app, 8, -1, null);

        assertEquals(Arrays.asList("onResume(" + app + ")", "onPause(" + app + ")"), calls("AppLog"));
        // idle, whose isInitSuccess is false, receives neither result.
        assertEquals(Arrays.asList("ready permissions 7", "ready result 8"), received);
    }

    /** A delegate that records the results it receives; only its isInitSuccess differs. */
    private DMPDelegate observer(String name, boolean initialised) {
        // An anonymous DMPDelegate subclass; startInit never inits DMPDelegate, so the flag set
        // below stays as given.
        DMPDelegate observer = new DMPDelegate(app) {
            @Override
            public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
                received.add(name + " permissions " + requestCode);
            }

            @Override
            public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
                received.add(name + " result " + requestCode);
            }
        };
        // The protected field is reachable because this class shares IThirdSDKDelegate's package.
        observer.isInitSuccess = initialised;
        return observer;
    }
}
