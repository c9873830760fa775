/*
 * Checks ReyunDelegate through SDKManager: its init waits for READ_PHONE_STATE and sends the
 * stored OAID, and each game event maps to one Tracking call.
 */
package com.zalvidor.sdklib.reyun;

import static com.zalvidor.sdklib.StandIns.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.zalvidor.commonlib.utils.DeviceUtil;
import com.zalvidor.sdklib.oaid.OaidHelper;
import com.zalvidor.sdklib.third.SDKEvent;
import com.zalvidor.sdklib.third.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReyunDelegateTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Constructed with the app key key, which init sends along with channel _default.
     */
    private final SDKManager manager = SDKManager.getInstance().register(new ReyunDelegate(app, "key"));

    @Test
    public void initWaitsForPhoneStatePermissionAndSendsTheOaid() {
        OaidHelper.loadJniLibs(app);
        // The OAID is stored in DeviceUtil before startInit so that init can send it.
        OaidHelper.callFromReflect(app);
        // There is no permission yet, so only setDebugMode(false) is logged, and the LOGIN after
        // it is dropped.
        manager.startInit(app);
        manager.onEvent(app, SDKEvent.LOGIN, "early");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Once the permission is granted, this second pass inits; setDebugMode(false) still
        // appears only once.
        manager.startInit(app);

        assertNotNull(DeviceUtil.getOAID());
        assertEquals(Arrays.asList("setDebugMode(false)",
                "initWithKeyAndChannelId(" + app + ", key, _default, " + DeviceUtil.getOAID() + ")"), calls("Tracking"));
    }

    @Test
    public void eventsReachTracking() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        manager.startInit(app);
        // Drops the init lines so that only event calls remain.
        ShadowLog.clear();
        manager.onEvent(app, SDKEvent.PAY, "6.5", "order-1");
        // PAY_FINISH_BY_SERVER takes the payment type first and the amount second: 21 gives
        // alipay, 30 gives wechat and 99 gives unknown, with 6 logged as 6.0.
        manager.onEvent(app, SDKEvent.PAY_FINISH_BY_SERVER, "21", "6", "player-1");
        // A fourth argument does not stop the report.
        manager.onEvent(app, SDKEvent.PAY_FINISH_BY_SERVER, "30", "6", "player-1", "extra");
        manager.onEvent(app, SDKEvent.PAY_FINISH_BY_SERVER, "99", "6", "player-1");
        manager.onEvent(app, SDKEvent.REGISTER, "player-1");
        manager.onEvent(app, SDKEvent.LOGIN, "player-1");

        assertEquals(Arrays.asList("setOrder(order-1, CNY, 6.5)", "setPayment(order-1, alipay, CNY, 6.0)",
                "setPayment(order-1, wechat, CNY, 6.0)", "setPayment(order-1, unknown, CNY, 6.0)",
                "setRegisterWithAccountID(player-1)", "setLoginSuccessBusiness(player-1)"), calls("Tracking"));
    }
}
