/*
 * Builds ExampleActivity with Robolectric and grants READ_PHONE_STATE through its callback. It
 * then sends a login, a PAY and a PAY_FINISH, tears the activity down, and compares the full logs
 * under AppLog, GameReportHelper and Tracking.
 */
package com.zalvidor.sdklib.example;

import static com.zalvidor.sdklib.StandIns.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.zalvidor.commonlib.utils.DeviceUtil;
import com.zalvidor.sdklib.third.SDKEvent;
import com.zalvidor.sdklib.third.SDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the example app: the user grants READ_PHONE_STATE, the game logs in and pays, and the log
 * shows what reached each stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {

    @Before
    public void printLog() {
        // Echoes every log line to standard output; calls() still reads ShadowLog's stored
        // entries.
        ShadowLog.stream = System.out;
    }

    @Test
    public void appReportsToEachSdk() {
        // setup() runs onCreate, onStart and onResume, which is why onResume(activity) follows
        // init in the AppLog list.
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        ExampleActivity activity = controller.get();
        assertEquals(ExampleActivity.REQUEST_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Without the permission, Reyun has not initialised yet.
        assertTrue(calls("Tracking").stream().noneMatch(call -> call.startsWith("initWithKeyAndChannelId")));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Granting the permission calls nothing on its own, so the callback is invoked by hand to
        // reach the second startInit.
        activity.onRequestPermissionsResult(ExampleActivity.REQUEST_PHONE_STATE,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        SDKManager.getInstance().onEvent(activity, SDKEvent.LOGIN, "player-1");
        SDKManager.getInstance().onEvent(activity, SDKEvent.PAY, "6", "order-1");
        SDKManager.getInstance().onEvent(activity, SDKEvent.PAY_FINISH, "21");
        // Of pause, stop and destroy, only pause shows in AppLog.
        controller.pause().stop().destroy();

        assertEquals("[setEncryptAndCompress(true), init(10001, example, Example), onResume(" + activity
                        + "), setUserUniqueID(player-1), onPause(" + activity + ")]",
                calls("AppLog").toString());
        assertEquals("[onEventPurchase(元宝, 元宝, 001, 1, 21, ¥, true, 6)]", calls("GameReportHelper").toString());
        // PAY_FINISH gives no setPayment here; Tracking gets only the order, with amount 6 printed
        // as 6.0, and the OAID that OaidHelper stored in DeviceUtil.
        assertEquals("[setDebugMode(false), initWithKeyAndChannelId(" + activity.getApplication()
                        + ", example-app-key, _default, " + DeviceUtil.getOAID()
                        + "), setLoginSuccessBusiness(player-1), setOrder(order-1, CNY, 6.0)]",
                calls("Tracking").toString());
    }
}
