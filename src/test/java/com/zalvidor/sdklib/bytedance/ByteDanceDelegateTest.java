/*
 * Drives a ByteDanceDelegate through SDKManager and checks which AppLog and GameReportHelper calls
 * each SDKEvent produces, by reading the calls logged under each tag.
 */
package com.zalvidor.sdklib.bytedance;

import static com.zalvidor.sdklib.StandIns.calls;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zalvidor.sdklib.third.SDKEvent;
import com.zalvidor.sdklib.third.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ByteDanceDelegateTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The config is appId|channel|appName split on pipes, as the expected init(1, ch, Game) shows.
     */
    private final SDKManager manager = SDKManager.getInstance().register(new ByteDanceDelegate(app, "1|ch|Game"));

    @Test
    public void gameEventsReachAppLogAndGameReportHelperOnlyAfterInit() {
        // Sent before startInit, so no setUserUniqueID(early) may appear.
        manager.onEvent(app, SDKEvent.LOGIN, "early");
        manager.startInit(app);
        manager.onEvent(app, SDKEvent.CREATE_ROLE, "role-1");
        manager.onEvent(app, SDKEvent.REGISTER, "player-1");
        manager.onEvent(app, SDKEvent.LOGIN, "player-1");
        // LOGOUT with no argument clears the user id, logged as setUserUniqueID(null).
        manager.onEvent(app, SDKEvent.LOGOUT);

        assertEquals(Arrays.asList("setEncryptAndCompress(true)", "init(1, ch, Game)",
                "setUserUniqueID(player-1)", "setUserUniqueID(null)"), calls("AppLog"));
        assertEquals(Arrays.asList("onEventCreateGameRole(role-1)", "onEventRegister(default, true)"),
                calls("GameReportHelper"));
    }

    @Test
    public void purchaseNeedsAPaidIntegerAmount() {
        manager.startInit(app);
        manager.onEvent(app, SDKEvent.PAY, "6", "order-1");
        manager.onEvent(app, SDKEvent.PAY_FINISH, "21");
        // A PAY with no arguments followed by PAY_FINISH: the expected list has no purchase for
        // this pair.
        manager.onEvent(app, SDKEvent.PAY);
        manager.onEvent(app, SDKEvent.PAY_FINISH, "21");
        // Five arguments instead of four give no purchase, while the four-argument call reports
        // channel 30 and amount 12.
        manager.onEvent(app, SDKEvent.PAY_FINISH_BY_SERVER, "30", "12", "player-1", "order-2", "x");
        manager.onEvent(app, SDKEvent.PAY_FINISH_BY_SERVER, "30", "12", "player-1", "order-2");
        // 6.00 is not an integer amount, so this PAY and its finish report nothing.
        manager.onEvent(app, SDKEvent.PAY, "6.00", "order-3");
        manager.onEvent(app, SDKEvent.PAY_FINISH, "21");

        assertEquals(Arrays.asList("onEventPurchase(元宝, 元宝, 001, 1, 21, ¥, true, 6)",
                "onEventPurchase(元宝, 元宝, 001, 1, 30, ¥, true, 12)"), calls("GameReportHelper"));
    }
}
