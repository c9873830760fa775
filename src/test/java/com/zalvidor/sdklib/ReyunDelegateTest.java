/*
 * Checks, through the calls logged under tag Tracking, that ReyunDelegate's static reports go out
 * only after an init with both a non-empty OAID and a non-empty app key.
 */
package com.zalvidor.sdklib;

import static com.zalvidor.sdklib.StandIns.calls;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReyunDelegateTest {

    @Test
    public void reportsOnlyAfterAnInitWithOaidAndAppKey() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty OAID, then an empty key: each logs only setDebugMode(true).
        ReyunDelegate.init(app, "", "key");
        ReyunDelegate.init(app, "oaid-1", "");
        // No init has completed yet, so none of these reports may be logged.
        reportAll();
        assertEquals(Arrays.asList("setDebugMode(true)", "setDebugMode(true)"), calls("Tracking"));

        ShadowLog.clear();
        ReyunDelegate.init(app, "oaid-1", "key");
        reportAll();
        // The channel becomes _default, the int amount 6 prints as 6.0, payment type 21 maps to
        // alipay and 5 to unknown, and index 2 names the key param2.
        assertEquals(Arrays.asList("setDebugMode(true)", "initWithKeyAndChannelId(" + app + ", key, _default, oaid-1)",
                "setRegisterWithAccountID(player-1)", "setLoginSuccessBusiness(player-1)", "setOrder(order-1, CNY, 6.5)",
                "setPayment(order-1, alipay, CNY, 6.0)", "setPayment(order-1, unknown, CNY, 6.0)", "setEvent(level, {param2=x})"),
                calls("Tracking"));
    }

    private static void reportAll() {
        ReyunDelegate.register("player-1");
        ReyunDelegate.login("player-1");
        ReyunDelegate.startPay("order-1", 6.5f);
        ReyunDelegate.finishPay("order-1", 21, 6);
        ReyunDelegate.finishPay("order-1", 5, 6);
        ReyunDelegate.setEvent("level", 2, "x");
    }
}
