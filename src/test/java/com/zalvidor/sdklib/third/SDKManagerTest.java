/*
 * Checks SDKManager.startInit: delegates init in registration order, a name passed to startInit is
 * skipped, and DMPDelegate is never initialised. ByteDanceDelegate configs that are empty, too
 * short, have an empty app name or carry an extra part all fail.
 */
package com.zalvidor.sdklib.third;

import static com.zalvidor.sdklib.StandIns.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.zalvidor.sdklib.bytedance.ByteDanceDelegate;
import com.zalvidor.sdklib.dmp.DMPDelegate;
import com.zalvidor.sdklib.reyun.ReyunDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startInitInitsInRegistrationOrderSkipsExcludedNamesAndNeverDmp() {
        // Granted up front so that ReyunDelegate can init once it is no longer skipped.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ReyunDelegate reyun = new ReyunDelegate(app, "key");
        ByteDanceDelegate byteDance = new ByteDanceDelegate(app, "1|ch|Game");
        DMPDelegate dmp = new DMPDelegate(app);
        List<IThirdSDKDelegate> badConfigs = Arrays.asList(new ByteDanceDelegate(app, ""),
                new ByteDanceDelegate(app, "0"), new ByteDanceDelegate(app, "1|ch|"), new ByteDanceDelegate(app, "1|ch|Game|x"));
        SDKManager manager = SDKManager.getInstance().register(reyun).register(byteDance).register(dmp);
        for (int i = 0; i < badConfigs.size(); i++) {
            // Registered under distinct names rather than through the one-argument register.
            manager.register("bad" + i, badConfigs.get(i));
        }

        // The class name of ReyunDelegate serves as the name to skip.
        manager.startInit(app, ReyunDelegate.class.getName());
        assertTrue(byteDance.isInitSuccess);
        assertFalse(reyun.isInitSuccess);

        ShadowLog.clear();
        // Neither pass calls AppLog again for the already initialised ByteDanceDelegate.
        manager.startInit(app);
        manager.startInit(app);
        assertTrue(reyun.isInitSuccess);
        assertFalse(dmp.isInitSuccess);
        assertTrue(badConfigs.stream().noneMatch(delegate -> delegate.isInitSuccess));
        // LogUtil lines read as the simple class name followed by start init......true; the first
        // two must name Reyun before ByteDance, their registration order.
        assertEquals(Arrays.asList("ReyunDelegate", "ByteDanceDelegate"), calls("LogUtil").stream()
                .filter(line -> line.contains(" start init......true")).limit(2)
                .map(line -> line.substring(0, line.indexOf(' '))).collect(Collectors.toList()));
        assertTrue(calls("AppLog").isEmpty());
    }
}
