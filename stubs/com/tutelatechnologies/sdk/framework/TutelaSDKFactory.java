package com.tutelatechnologies.sdk.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Stand-in for the Tutela data SDK. The deployment key cannot be checked here, so initialising
 * always answers with the key-status broadcast saying the key was not accepted.
 */
public final class TutelaSDKFactory {
    public static final String KEY_BROADCAST = "SdkDeploymentKeyBroadcast";
    public static final String KEY_STATUS_EXTRA = "SdkDeploymentKeyStatusExtra";

    private static final TutelaSDK SDK = new TutelaSDK();

    private TutelaSDKFactory() {
    }

    public static TutelaSDK getTheSDK() {
        return SDK;
    }

    public static final class TutelaSDK {
        public void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
            context.registerReceiver(receiver, filter);
        }

        public void unRegisterReceiver(Context context, BroadcastReceiver receiver) {
            context.unregisterReceiver(receiver);
        }

        public void initializeWithApiKey(String apiKey, Context context) {
            context.sendBroadcast(new Intent(KEY_BROADCAST).putExtra(KEY_STATUS_EXTRA, false));
        }
    }
}
