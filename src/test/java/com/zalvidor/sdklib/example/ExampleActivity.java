/*
 * Wires an Activity into SDKManager: in onCreate it stores the OAID, registers the ByteDance,
 * Reyun and DMP delegates, starts them, and then asks for READ_PHONE_STATE if the permission is
 * missing. Each lifecycle, permission and activity-result callback calls super first and then
 * forwards to SDKManager, which passes it on only to delegates whose init succeeded. A granted
 * READ_PHONE_STATE triggers a second startInit.
 */
package com.zalvidor.sdklib.example;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zalvidor.sdklib.bytedance.ByteDanceDelegate;
import com.zalvidor.sdklib.dmp.DMPDelegate;
import com.zalvidor.sdklib.oaid.OaidHelper;
import com.zalvidor.sdklib.reyun.ReyunDelegate;
import com.zalvidor.sdklib.third.SDKManager;

/**
 * The app's part: loads the OAID, registers the delegates, starts them, asks for READ_PHONE_STATE
 * and forwards its callbacks to SDKManager.
 */
public class ExampleActivity extends Activity {

    /**
     * The request code that onRequestPermissionsResult matches before it runs startInit again.
     */
    static final int REQUEST_PHONE_STATE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The libraries must load before callFromReflect, or no OAID is stored for ReyunDelegate
        // to send.
        OaidHelper.loadJniLibs(this);
        OaidHelper.callFromReflect(this);
        SDKManager.getInstance()
                .register(new ByteDanceDelegate(this, "10001|example|Example"))
                .register(new ReyunDelegate(this, "example-app-key"))
                .register(new DMPDelegate(this))
                .startInit(this);
        // This comes after startInit, since only delegates whose init succeeded receive lifecycle
        // callbacks.
        SDKManager.getInstance().onActivityCreate(this, savedInstanceState);
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKManager.getInstance().onActivityStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause reach AppLog as onResume and onPause; ActivityCallbacksTest expects no
        // AppLog call from create, start, stop or destroy.
        SDKManager.getInstance().onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKManager.getInstance().onActivityPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKManager.getInstance().onActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKManager.getInstance().onActivityDestroy(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        // ReyunDelegate.init waits for this permission: start the delegates again once it is granted.
        if (requestCode == REQUEST_PHONE_STATE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // ByteDanceDelegate is already initialised, so this second pass does not call
            // AppLog.init again.
            SDKManager.getInstance().startInit(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
