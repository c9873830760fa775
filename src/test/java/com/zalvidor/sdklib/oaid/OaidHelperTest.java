/*
 * Checks that OaidHelper stores an OAID in DeviceUtil only once its native libraries are loaded,
 * and that the stored value is the one the id SDK supplies.
 */
package com.zalvidor.sdklib.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.zalvidor.commonlib.utils.DeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs in a process of its own (surefire's reuseForks=false), so the native libs start unloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class OaidHelperTest {

    @Test
    public void oaidIsStoredOnceTheLibsAreLoaded() {
        Application app = RuntimeEnvironment.getApplication();
        OaidHelper.callFromReflect(app);
        // Before loadJniLibs, nothing is stored.
        assertNull(DeviceUtil.getOAID());

        OaidHelper.loadJniLibs(app);
        OaidHelper.callFromReflect(app);
        // A one-element array lets the lambda hand back the supplied OAID.
        String[] supplied = new String[1];
        MdidSdkHelper.InitSdk(app, false, (isSupport, idSupplier) -> supplied[0] = idSupplier.getOAID());
        assertNotNull(supplied[0]);
        assertEquals(supplied[0], DeviceUtil.getOAID());
    }
}
